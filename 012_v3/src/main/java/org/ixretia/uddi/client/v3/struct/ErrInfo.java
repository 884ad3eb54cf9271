/*
 * Models a UDDI v3 errInfo element as two required strings, an error code and a value, and
 * converts it to and from XML. The setters and the two-argument constructor reject null with
 * E_MISSING_REQUIRED_ELEMENT. The no-arg constructor leaves both fields null until the setters
 * run, and check() reports that state. Each toXML overload passes this object, the
 * urn:uddi-org:api_v3 namespace, the element name errInfo and the shared ErrInfoSerializer to
 * Helper.serialize. Each fromXML overload does the same with ErrInfoDeserializer and casts the
 * result.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ErrInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.ErrInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ErrInfo extends UDDIObject
        implements Cloneable, Serializable {

    /**
     * Protected, so subclasses and package code can store null here without going through
     * setErrCode; check() catches that case.
     */
    protected String errCode;

    protected String value;


    public ErrInfo() {
    }


    /**
     * Runs setErrCode before setValue, so when both arguments are null the exception names
     * ErrInfo.errCode.
     */
    public ErrInfo(String errCode, String value)
            throws InvalidParameterException {
        setErrCode(errCode);
        setValue(value);
    }


    /**
     * @return Return the errCode
     */
    public String getErrCode() {
        return errCode;
    }


    /**
     * @param errCode The errCode to set.
     */
    public void setErrCode(String errCode)
            throws InvalidParameterException {
        // Only null is refused; an empty string is stored as given, with no whitespace or length
        // rule, unlike FindQualifiers.
        if (errCode == null)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.errCode"));
        this.errCode = errCode;
    }


    /**
     * @return Return the value
     */
    public String getValue() {
        return value;
    }


    /**
     * @param value The value to set.
     */
    public void setValue(String value)
            throws InvalidParameterException {
        // Same rule as setErrCode, but the message is filled with ErrInfo.value so a caller can
        // tell which field failed.
        if (value == null)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.value"));
        this.value = value;
    }


    /***************************************************************************
     ** CONVERSIONS
     **************************************************************************/


    public String toXML() {
        // The toXML overloads differ only in where the output goes: a returned string, a caller's
        // StringBuffer, a DOM element made in the given Document, a Writer or a TokenWriter.
        return Helper.serialize(this,
                "urn:uddi-org:api_v3", "errInfo", ErrInfoSerializer.getInstance());
    }


    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "errInfo", ErrInfoSerializer.getInstance(), buffer);
    }


    public Element toXML(Document document) {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3", "errInfo", ErrInfoSerializer.getInstance(), document);
    }


    public void toXML(Writer writer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "errInfo", ErrInfoSerializer.getInstance(), writer);
    }


    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "errInfo", ErrInfoSerializer.getInstance(), tokenWriter);
    }


    /**
     * Hands the caller's mapping on to Helper.serialize; the other overloads pass none.
     */
    public void toXML(TokenWriter tokenWriter, Map serializationMapping) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "errInfo", ErrInfoSerializer.getInstance(), tokenWriter,
                serializationMapping);
    }


    public static ErrInfo fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        // Each fromXML casts the deserializer's result, so any type other than ErrInfo raises
        // ClassCastException.
        return (ErrInfo) Helper.deserialize(
                "urn:uddi-org:api_v3", "errInfo", ErrInfoDeserializer.getInstance(), xml);
    }


    public static ErrInfo fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize(
                "urn:uddi-org:api_v3", "errInfo", ErrInfoDeserializer.getInstance(), element);
    }


    public static ErrInfo fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize(
                "urn:uddi-org:api_v3", "errInfo", ErrInfoDeserializer.getInstance(), reader);
    }


    public static ErrInfo fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize(
                "urn:uddi-org:api_v3", "errInfo", ErrInfoDeserializer.getInstance(), tokenizer);
    }


    public static ErrInfo fromXML(Tokenizer tokenizer, Map deserializationMapping)
            throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize(
                "urn:uddi-org:api_v3", "errInfo", ErrInfoDeserializer.getInstance(),
                tokenizer, deserializationMapping);
    }


    /***************************************************************************
     ** UTILITY
     **************************************************************************/


    public void check()
            throws InvalidParameterException {
        // Parent checks run first, then errCode before value, so the first missing field found is
        // the one reported.
        super.check();
        if (errCode == null)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.errCode"));
        if (value == null)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.value"));
    }


    /**
     * Returns true only when both fields are null and changes nothing; errCode set with value null
     * gives false.
     */
    public boolean normalize() {
        boolean empty = true;
        if (errCode != null)
            empty = false;
        if (value != null)
            empty = false;
        return empty;
    }


    public Object clone()
            throws CloneNotSupportedException {
        // The two String fields are shared with the copy; Java strings cannot change, so nothing
        // more is copied.
        ErrInfo theClone = (ErrInfo) super.clone();
        return theClone;
    }


    /**
     * Two null fields count as equal; instanceof lets a subclass instance equal an ErrInfo holding
     * the same strings.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ErrInfo))
            return false;
        ErrInfo obj = (ErrInfo) object;
        if (errCode != null ? !errCode.equals(obj.errCode) : obj.errCode != null)
            return false;
        if (value != null ? !value.equals(obj.value) : obj.value != null)
            return false;
        return true;
    }


    public int hashCode() {
        // Folds each field into the parent's hash by multiplying by 29 and adding; a null field
        // adds 0, so with both null the result is 841 times the parent's hash.
        int result = super.hashCode();
        result = 29 * result + (errCode != null ? errCode.hashCode() : 0);
        result = 29 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
