package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ResultDeserializer;
import org.ixretia.uddi.client.v3.serialization.ResultSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A single UDDI result entry: an error number with optional error detail and key information.
 * errno is a primitive, so it always holds a value and is 0 unless set.
 */
public class Result extends UDDIObject implements java.lang.Cloneable, java.io.Serializable {

    /**
     * Contains result error information.
     */
    protected ErrInfo errInfo;

    /**
     * The KeyType complex type structure contains the single unique key of the tModel being published at the time of the publication request.
     */
    protected KeyType keyType;

    /**
     * The error number.
     */
    protected int errno;

    //  ::: Constructors :::

    public Result() {
    }

    /**
     * Creates object with errno set to errno.
     *
     * @param errno The error number.
     *
     * @throws InvalidParameterException if set value does not correspond to
     * UDDI restrictions.
     */
    public Result(int errno) throws InvalidParameterException {
        setErrno(errno);
    }

    /**
     * Creates object and sets all attributes.
     *
     * @param errno The error number.
     * @param errInfo Contains result error information.
     * @param keyType The KeyType complex type structure contains the single unique key of the tModel being published at the time of the publication request.
     *
     * @throws InvalidParameterException if set value does not correspond to
     * UDDI restrictions.
     */
    public Result(int errno, ErrInfo errInfo, KeyType keyType) throws InvalidParameterException {
        // errno is set first. The remaining setters accept any value, including null.
        setErrno(errno);
        setErrInfo(errInfo);
        setKeyType(keyType);
    }

    //  ::: Methods for [ErrInfo errInfo] :::

    /**
     * Returns value of errInfo.
     *
     * @return value of errInfo
     */
    public ErrInfo getErrInfo() {
        return errInfo;
    }


    /**
     * Sets value of errInfo.
     *
     * @param errInfo the value to set
     */
    public void setErrInfo(ErrInfo errInfo) {
        this.errInfo = errInfo;
    }


    //  ::: Methods for [KeyType keyType] :::

    /**
     * Returns value of keyType.
     *
     * @return value of keyType
     */
    public KeyType getKeyType() {
        return keyType;
    }


    /**
     * Sets value of keyType.
     *
     * @param keyType the value to set
     */
    public void setKeyType(KeyType keyType) {
        this.keyType = keyType;
    }


    //  ::: Methods for [int errno] :::

    /**
     * Returns value of errno.
     *
     * @return value of errno
     */
    public int getErrno() {
        return errno;
    }


    /**
     * Sets value of errno.
     *
     * @param errno the value to set
     */
    public void setErrno(int errno) {
        // Any int is stored as given, and check() does not examine errno either.
        this.errno = errno;
    }


    //  ::: XML methods [ toXML(StringBuffer), fromXML(String), ... ] :::

    /**
     * Serializes Result object
     *
     * @return Result object serialized to XML
     */
    public String toXML() {
        // The element name "result" in namespace urn:uddi-org:api_v3 must stay the same here and
        // in the fromXML overloads, or serialized output cannot be read back.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance());
    }


    /**
     * Serializes Result object
     *
     * @param stringBuffer StringBuffer to serialize object to
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), stringBuffer);
    }


    /**
     * Serializes Result object
     *
     * @param document W3C DOM Document to serialize object to
     *
     * @return Document object with serialized structure
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), document);
    }


    /**
     * Serializes Result object
     *
     * @param writer Writer object to serialize object to
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), writer);
    }


    /**
     * Serializes Result object
     *
     * @param tokenWriter TokenWriter to serialize object to
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), tokenWriter);
    }


    /**
     * Serializes Result object
     *
     * @param tokenWriter TokenWriter to serialize object to
     */
    public void toXML(TokenWriter tokenWriter, Map namespaceTable) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), tokenWriter, namespaceTable);
    }


    /**
     * Deserializes Result object
     *
     * @param xml XML string to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Result fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), xml);
    }


    /**
     * Deserializes Result object
     *
     * @param element DOM Element to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Result fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), element);
    }


    /**
     * Deserializes Result object
     *
     * @param reader Reader to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Result fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), reader);
    }


    /**
     * Deserializes Result object
     *
     * @param tokenizer Tokenizer to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Result fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), tokenizer);
    }


    /**
     * Deserializes Result object
     *
     * @param tokenizer Tokenizer to deserialize object from
     * @param namespaceTable Map used to store used XML namespaces
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Result fromXML(Tokenizer tokenizer, Map namespaceTable) throws InvalidParameterException, WrappedException {
        return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), tokenizer, namespaceTable);
    }


    //  ::: UDDI methods :::

    /**
     * Checks object data. Validates all mandatory and optional data and all
     * UDDI constraints.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Only the optional parts are checked, and only when present. An object from the
        // no-argument constructor passes as long as the base check does.
        super.check();
        if (errInfo != null) {
            errInfo.check();
        }
        if (keyType != null) {
            keyType.check();
        }
    }


    /**
     * Performs normalization of object data. After this method is
     * called all optional empty data is set to null.
     *
     * @return true if all data is null, otherwise returns false
     */
    public boolean normalize() {
        boolean nulls = true;
        // Nested parts that normalize to empty are replaced by null.
        if (errInfo != null) {
            if (errInfo.normalize()) {
                errInfo = null;
            } else {
                nulls = false;
            }
        }
        if (keyType != null) {
            if (keyType.normalize()) {
                keyType = null;
            } else {
                nulls = false;
            }
        }
        // errno cannot be nulled, so the object never counts as empty and the method always
        // returns false.
        nulls = false;
        return nulls;
    }


    //  ::: other methods :::

    /**
     * Returns a clone of this object
     *
     * @return a clone of this object
     *
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the primitive errno, so only errInfo and keyType are cloned below to
        // keep them from being shared with the original.
        Result theClone = (Result)super.clone();
        if (errInfo != null) {
            theClone.errInfo = (ErrInfo)errInfo.clone();
        }
        if (keyType != null) {
            theClone.keyType = (KeyType)keyType.clone();
        }
        return theClone;
    }


    /**
     * Compares this object to the target object
     *
     * @param o object to compare this object to
     *
     * @return boolean value of comparison
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Result)) {
            return false;
        }
        final Result target = (Result)o;
        if (errInfo != null ? !errInfo.equals(target.errInfo) : target.errInfo != null) {
            return false;
        }
        if (keyType != null ? !keyType.equals(target.keyType) : target.keyType != null) {
            return false;
        }
        // Compared by value. All three fields must match for equality.
        if (errno != target.errno) {
            return false;
        }
        return true;
    }


    /**
     * Returns a hash code of this object
     *
     * @return a hash code of this object
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (errInfo != null ? errInfo.hashCode() : 0);
        result = 29 * result + (keyType != null ? keyType.hashCode() : 0);
        // errno is added directly. Overflow wraps silently as in all int arithmetic, which only
        // changes the hash value.
        result = 29 * result + errno;
        return result;
    }


}
