package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.ResultDeserializer;
import org.ixretia.uddi.client.v1.serialization.ResultSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Contains authorized result information for API calls that have no returnable
 * data. These use the dispositionReport element to pass results.
 */
public class Result extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional. Null means the result carries no error information, and check() skips it.
     */
    protected ErrInfo errInfo;

    /**
     * Optional, like errInfo. normalize() sets it to null when the key normalizes to nothing.
     */
    protected KeyType keyType;

    /**
     * Primitive, so a result built with the default constructor reports 0. setErrno stores any int
     * without a range check.
     */
    protected int errno;

    /**
     * Default constructor.
     */
    public Result() {
    }

    /**
     * Creates a result with the given error code.
     * 
     * @param errno
     *            authorized result errno
     * @throws InvalidParameterException
     *             if some fields are not set well
     */
    public Result(int errno) throws InvalidParameterException {

        // errInfo and keyType stay null here, so this result has only a code.
        setErrno(errno);
    }

    /**
     * Creates a result with the given error code, error information and key.
     * 
     * @param errno
     *            authorized result errno
     * @param errInfo
     *            error information
     * @param keyType
     *            object key
     * @throws InvalidParameterException
     *             if some fields are not set well
     */
    public Result(int errno, ErrInfo errInfo, KeyType keyType) throws InvalidParameterException {

        // None of these setters validates or rejects null. Bad nested values only surface when
        // check() is called.
        setErrno(errno);
        setErrInfo(errInfo);
        setKeyType(keyType);
    }

    /**
     * Retrieve the error information
     * 
     * @return the error information
     */
    public ErrInfo getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(ErrInfo errInfo) {
        this.errInfo = errInfo;
    }

    /**
     * Retrieves the object key, the UUID of the registered entity.
     * 
     * @return the key attribute
     */
    public KeyType getKeyType() {
        return keyType;
    }

    public void setKeyType(KeyType keyType) {
        this.keyType = keyType;
    }

    /**
     * Returns the error code for this report.
     * 
     * @return the error code as int
     */
    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * For convenience a string is returned that contains a
     * character-representation of the XML tree.
     *
     * @return a string that holds this object in XML
     */
    public String toXML() {
        // The namespace "urn:uddi-org:api" and element name "result" must match those used by the
        // fromXML methods, or the output will not read back in.
        return Helper.serialize(this, "urn:uddi-org:api", "result", ResultSerializer.getInstance());
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * The character-representation of the XML tree is appended
     * to the given buffer.
     *
     * @param buffer the buffer to be appended with the string
     */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "result", ResultSerializer.getInstance(), buffer);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * For convenience an XML DOM-tree is returned that contains the
     * representation of this object in XML.
     *
     * @param parent The document to be used during the serialization
     *               process.
     *
     * @return a hierarchy of XML-Element that holds this object in XML
     */
    public Element toXML(Document parent) {
        return Helper.serialize(this, "urn:uddi-org:api", "result", ResultSerializer.getInstance(), parent);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * Its content is written by <code>w</code>.
     *
     * @param w A writer for the serialized instance.
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api", "result", ResultSerializer.getInstance(), w);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * Its content is written by <code>w</code>.
     *
     * @param w The writer to be used during the serialization
     *               process.
     */
    public void toXML(TokenWriter w) {
        Helper.serialize(this, "urn:uddi-org:api", "result", ResultSerializer.getInstance(), w);
    }

    /**
     * Serializes this object into a suitable representation in XML.
     * Its content is written by <code>w</code>.
     *
     * @param w The writer to be used during the serialization
     *               process.
     * @param namespaces if a namespace needs to be added again, including during the toplevel element.
     */
    public void toXML(TokenWriter w, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api", "result", ResultSerializer.getInstance(), w, namespaces);
    }

    /**
     * Deserializes a string that holds an XML object
     * to a real Java object. The string is parsed for that.
     *
     * @param xml a XML representation of this object in a string
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during string parsing
     *
     * @return a newly allocated object
     */
    public static Result fromXML(String xml)
        throws InvalidParameterException, WrappedException
    {
        // The cast assumes ResultDeserializer builds a Result. Any other type would raise
        // ClassCastException here.
        return (Result)Helper.deserialize("urn:uddi-org:api", "result", ResultDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes a DOM-hierarchy that holds an XML object
     * to a real Java object. The DOM-tree is parsed for that.
     *
     * @param element a XML representation of this object in DOM
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during DOM parsing
     *
     * @return a newly allocated object
     */
    public static Result fromXML(Element element)
        throws InvalidParameterException, WrappedException
    {
        return (Result)Helper.deserialize("urn:uddi-org:api", "result", ResultDeserializer.getInstance(), element);
    }

    /**
     * Deserializes a character stream that holds an XML object
     * to a real Java object. The stream is parsed for that.
     *
     * @param r a XML representation of this object in a character stream
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during stream parsing
     * (i.e. XML format error)
     *
     * @return a newly allocated object
     */
    public static Result fromXML(Reader r)
        throws InvalidParameterException, WrappedException
    {
        return (Result)Helper.deserialize("urn:uddi-org:api", "result", ResultDeserializer.getInstance(), r);
    }

    /**
     * Deserializes a character stream that holds an XML object (or a part of it)
     * to a real Java object. The stream is parsed for that.
     *
     * @param r a characterTokenizer for this object
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during stream parsing
     * (i.e. XML format error)
     *
     * @return a newly allocated object
     */
    public static Result fromXML(Tokenizer r)
        throws InvalidParameterException, WrappedException
    {
        return (Result)Helper.deserialize("urn:uddi-org:api", "result", ResultDeserializer.getInstance(), r);
    }

    /**
     * Deserializes a character stream that holds an XML object (or a part of it)
     * to a real Java object. The stream is parsed for that.
     *
     * @param r a characterTokenizer for this object
     * @param namespace the list of namespaces that is already defined for this type.
     * @throws InvalidParameterException if some fields are not set well
     * @throws WrappedException if an error occurs during stream parsing
     * (i.e. XML format error)
     *
     * @return a newly allocated object
     */
    public static Result fromXML(Tokenizer r, Map namespace)
        throws InvalidParameterException, WrappedException
    {
        return (Result)Helper.deserialize("urn:uddi-org:api", "result", ResultDeserializer.getInstance(), r, namespace);
    }


    /**
     * Checks if this object is well formed.
     * This checks the nested error information and key.
     *
     * @throws InvalidParameterException If some fields are not set well.
     * The exception holds a message what went wrong.
     */
    public void check()
        throws InvalidParameterException
    {
        // The base rules are checked first. Nested objects are checked only when present, because
        // both are optional.
        super.check();
        if (errInfo != null) errInfo.check();
        if (keyType != null) keyType.check();
    }

    /**
     * Removes redundancy from the object. Nested objects that normalize
     * to nothing are dropped.
     *
     * @return true if the object had been erased completely (not the
     * case here)
     */
    public boolean normalize()
    {
        boolean rc = true;
        if (errInfo != null) {
            // A nested object that reports itself fully erased is replaced by null, so the field
            // reads as absent afterwards.
            if (((UDDIObject)errInfo).normalize()) {
                errInfo = null;
            }
            else
                rc = false;
        }
        if (keyType != null) {
            if (((UDDIObject)keyType).normalize()) {
                keyType = null;
            }
            else
                rc = false;
        }
        rc = false;  // a result is never erased completely
        return rc;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone copies errno and the nested references as they are. The lines below replace
        // those references with copies, so changing a nested object in the clone does not affect
        // this result.
        Result theClone = (Result)super.clone();
        if (errInfo != null) theClone.errInfo = (ErrInfo)errInfo.clone();
        if (keyType != null) theClone.keyType = (KeyType)((UDDIObject)keyType).clone();
        return theClone;
    }

    public boolean equals(Object obj) {

        if (this==obj) return true;

        if (!(obj instanceof Result)) return false;

        Result other = (Result)obj;

        // Null-tolerant comparison: two null fields count as equal, and a null field against a
        // non-null one counts as different.
        if ((this.errInfo != null ?
            !this.errInfo.equals(other.errInfo)
            :
            other.errInfo != null))
            return false;

        if ((this.keyType != null ?
            !this.keyType.equals(other.keyType)
            :
            other.keyType != null))
            return false;

        if (this.errno != other.errno) return false;

        return true;
    }

    public int hashCode()
    {
        int result = super.hashCode();

        // Each field is folded in with a factor of 29, and a null field contributes 0. For
        // example, with base hash h, both nested fields null and errno 5, the result is
        // 29*(29*(29*h)) + 5 = 24389*h + 5.
        result = 29 * result + (errInfo != null ? errInfo.hashCode() : 0);
        result = 29 * result + (keyType != null ? ((UDDIObject)keyType).hashCode() : 0);
        result = 29 * result + errno;

        return result;
    }



}
