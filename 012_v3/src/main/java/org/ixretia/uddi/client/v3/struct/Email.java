/*
 * Holds an email address with an optional use type as a UDDI version 3 structure, serialized as
 * the "email" element of "urn:uddi-org:api_v3". Both setters pass their input through
 * StringHelper.whitespaceCollapse and then check the length of the collapsed text: value must be 1
 * to 255 characters and useType at most 255. The setters accept null for either field, but check
 * later requires a value. The XML overloads hand the namespace, the element name and the
 * serializer or deserializer singleton to Helper.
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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.EmailDeserializer;
import org.ixretia.uddi.client.v3.serialization.EmailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Email extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional. It is either null or a collapsed string of up to 255 characters, and an empty
     * string is allowed because no minimum is checked.
     */
    private String useType;
    /**
     * Required by check(). When non-null, it has been collapsed and is 1 to 255 characters long.
     */
    private String value;

    public Email() {
    }

    public Email(
        String value)
        throws InvalidParameterException {
        setValue(value);
    }

    public Email(
        String value,
        String useType)
        throws InvalidParameterException {
        // value is validated first, so an invalid value throws before useType is looked at.
        setValue(value);
        setUseType(useType);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) throws InvalidParameterException {
        // Null skips every check and is stored as it is, which clears the field; only check()
        // rejects it later.
        if (value != null) {
            value = StringHelper.whitespaceCollapse(value);
            // The length is measured on the collapsed string, so any input whose collapsed form is
            // empty fails with E_NAME_TOO_SHORT.
            if (value.length() < 1)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                    ResourceBundle.getString(
                        "EXC_ValueTooShort_P1",
                        new Object[] { "1"}));
            // For example, a collapsed value of 256 characters fails with E_NAME_TOO_LONG, while
            // one of 255 is accepted.
            if (value.length() > 255)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString(
                        "EXC_ValueTooLong_P1",
                        new Object[] { "255"}));
        }

        // Stores the collapsed form, not the caller's original string.
        this.value = value;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) throws InvalidParameterException {
        if (useType != null) {
            useType = StringHelper.whitespaceCollapse(useType);
            // Only the upper limit is checked here, and it is the same 255 used for value.
            if (useType.length() > 255)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString(
                        "EXC_ValueTooLong_P1",
                        new Object[] { "255"}));
        }

        this.useType = useType;
    }

    public String toXML() {
        return Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "email",
            EmailSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "email",
            EmailSerializer.getInstance(),
            stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "email",
            EmailSerializer.getInstance(),
            document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "email",
            EmailSerializer.getInstance(),
            writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "email",
            EmailSerializer.getInstance(),
            tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map args) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "email",
            EmailSerializer.getInstance(),
            tokenWriter,
            args);
    }

    public static Email fromXML(String xml)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "email",
            EmailDeserializer.getInstance(),
            xml);
    }

    public static Email fromXML(Element element)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "email",
            EmailDeserializer.getInstance(),
            element);
    }

    public static Email fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "email",
            EmailDeserializer.getInstance(),
            reader);
    }

    public static Email fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "email",
            EmailDeserializer.getInstance(),
            tokenizer);
    }

    public static Email fromXML(Tokenizer tokenizer, Map args)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "email",
            EmailDeserializer.getInstance(),
            tokenizer,
            args);
    }

    public void check() throws InvalidParameterException {
        // The inherited checks run first. useType may stay null.
        super.check();

        if (value == null)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "Email.value"));
    }

    public boolean normalize() {
        // Returns true only when both value and useType are null; the strings themselves are not
        // changed here.
        boolean result = true;

        if (value != null) {
            result = false;
        }

        if (useType != null) {
            result = false;
        }

        return result;
    }

    public Object clone()
        throws CloneNotSupportedException {
        // A shallow copy is enough because both fields are Strings, which are immutable, so
        // neither object can change the text they share.
        Email theClone = (Email) super.clone();
        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Email))
            return false;
        final Email other = (Email) obj;

        // Compares the exact, case-sensitive text of both fields with null-safe checks; two nulls
        // match.
        if (value != null ? !value.equals(other.value) : other.value != null)
            return false;
        if (useType != null ? !useType.equals(other.useType) : other.useType != null)
            return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // With super hash h and a null useType, the result is 29 * (29 * h + value.hashCode()) +
        // 0.
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + (useType != null ? useType.hashCode() : 0);

        return result;
    }

}
