package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.EmailDeserializer;
import org.ixretia.uddi.client.v1.serialization.EmailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A publisher may supply email contacts in their business registration.
 */
public class Email extends UDDIObject implements Cloneable, Serializable {

    /**
     * Construct empty instance.
     */
    public Email() {
    }

    /**
     * Construct instance with required attributes.
     */
    public Email(String value) throws InvalidParameterException {
        // Going through the setter means a null value is rejected at construction.
        setValue(value);
    }

    /**
     * Construct instance with required attributes and with optional useType attribute.
     */
    public Email(String value, String useType) throws InvalidParameterException {
        // value is validated before useType, so a null value is reported even when useType is also
        // invalid.
        setValue(value);
        setUseType(useType);
    }

    /**
     * Use type attribute is provided as a way to categorize types of e-mail addresses. Identifies the
     * intended use or type of the information provided within the instance of the email element.
     */
    protected String useType;

    /**
     * Return use type attribute.
     *
     * @return use type attribute
     */
    public String getUseType() {
        return this.useType;
    }

    /**
     * Set useType attribute.
     *
     * @param useType a value to set
     */
    public void setUseType(String useType) throws InvalidParameterException {
        // useType is optional. Null skips both trimming and the length check and is stored as
        // null.
        if (useType != null) {
            // The length is measured after trimming. For example, " home " is stored and compared
            // as "home".
            useType = useType.trim();
            if (useType.length() > Constants.L_USE_TYPE[0]) {
                // With SERVER_FLAG equal to 1, an over-long useType is silently cut to the limit.
                // Any other flag value makes it an E_NAME_TOO_LONG error that reports the trimmed
                // length and the limit.
                if (Constants.SERVER_FLAG == 1) {
                    useType = useType.substring(0, Constants.L_USE_TYPE[0]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(useType.length()), String.valueOf(Constants.L_USE_TYPE[0])}));
                }
            }
        }
        this.useType = useType;
    }

    /**
     * Contains the e-mail address value applicable to this E-Mail address. Format should comply with standards
     * for E-Mail address format since no other editing will be performed on this string data.
     */
    protected String value;

    /**
     * Return e-mail address.
     *
     * @return e-mail address
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Set value attribute.
     *
     * @param value a value to set
     * @throws InvalidParameterException if value is null
     */
    public void setValue(String value) throws InvalidParameterException {
        // Only null is refused. Unlike useType, the value is not trimmed or length-limited and is
        // stored exactly as given.
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "Email.value"));
        }
        this.value = value;
    }

    /**
     * Serialize object to string. Default namespace is set.
     *
     * @return xml string representation of this object
     */
    public String toXML() {
        // All serialization overloads and fromXML use the same namespace and element name, so they
        // must be changed together.
        return Helper.serialize(this, "urn:uddi-org:api", "email", EmailSerializer.getInstance());
    }

    /**
     * Serialize object and put it into string buffer. Default namespace is set.
     *
     * @param stringBuffer to fill
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api", "email", EmailSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serialize object to DOM element. Default namespace is set.
     *
     * @param document instance
     * @return a DOM element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "email", EmailSerializer.getInstance(), document);
    }

    /**
     * Serialize object and write it to the stream writer. Default namespace is set.
     *
     * @param writer to write to
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "email", EmailSerializer.getInstance(), writer);
    }

    /**
     * Serialize object and write it to token writer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled. Use this method if you need to serialize objects
     * composed with objects created from different namespaces.
     *
     * @param tokenWriter to use
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "email", EmailSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serialize object and write it to token writer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled. Use this method if you need to serialize objects
     * composed with objects created from different namespaces.
     *
     * @param tokenWriter to use
     * @param nsMap predefined namespace mapping
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api", "email", EmailSerializer.getInstance(), tokenWriter, nsMap);
    }

    /**
     * Construct an object from XML string. Default namespace is set.
     *
     * @param xml string to be parsed
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static Email fromXML(String xml)
        throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer builds an Email. Any other result surfaces here as a
        // ClassCastException.
        return (Email) Helper.deserialize("urn:uddi-org:api", "email", EmailDeserializer.getInstance(), xml);
    }

    /**
     * Construct an object from XML DOM element. Default namespace is set.
     *
     * @param element to be parsed
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static Email fromXML(Element element)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api", "email", EmailDeserializer.getInstance(), element);
    }

    /**
     * Construct an object from stream reader. Default namespace is set.
     *
     * @param reader to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static Email fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api", "email", EmailDeserializer.getInstance(), reader);
    }

    /**
     * Construct an object from tokenizer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled and must be expected at right places instead of default namespaces.
     *
     * @param tokenizer to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static Email fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api", "email", EmailDeserializer.getInstance(), tokenizer);
    }

    /**
     * Construct an object from tokenizer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled and must be expected at right places instead of default namespaces.
     *
     * @param tokenizer to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     * @param  nsmap predefined namespace mapping
     */
    public static Email fromXML(Tokenizer tokenizer, Map nsmap)
        throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api", "email", EmailDeserializer.getInstance(), tokenizer, nsmap);
    }


    /**
     * Object check.
     *
     * @throws InvalidParameterException if value is null
     */
    public void check() throws InvalidParameterException {
        super.check();

        // Only value is required. useType is limited by its setter, but a direct write to the
        // protected field is not rechecked here.
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "Email.value"));
        }

    }

    /**
     * Try to normalize this object.
     * @return whether object can be removed or not.
     *
     * Object can be removed if:
     *  - all object's elements are empty
     *  - all objects's attributes are empty
     *  - objects's < numberOfelements >= minOccurs attributes are not set
     */
    public boolean normalize() {
        // Both fields are treated as always present, so this method always returns false, even
        // when useType is null.
        boolean removeMe = true;

        /* useType */
        removeMe = false;

        /* value */
        removeMe = false;

        return removeMe;
    }

    /**
     * Clone object.
     *
     * @return shallow copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough because both fields are immutable Strings.
        Email theClone = (Email) super.clone();


        return theClone;
    }

    /**
     * Compare object.
     *
     * @param that object to compare with
     * @return compare result
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof Email)) {
            return false;
        }

        // Both fields are compared as stored. A useType set through the setter as " home"
        // therefore equals one set as "home".
        Email thatCast = (Email) that;

        /* useType */
        if (useType != null ? !useType.equals(thatCast.useType) : thatCast.useType != null) return false;

        /* value */
        if (value != null ? !value.equals(thatCast.value) : thatCast.value != null) return false;


        return true;
    }

    /**
     * Get hash code of object.
     *
     * @return the hash code
     */
    public int hashCode() {
        // Each field is folded in as 29 * result plus its hash. For example, a base of 2, a
        // useType hash of 5 and a value hash of 7 give 29 * (29 * 2 + 5) + 7 = 1834.
        int result = super.hashCode();

        /* useType */
        result = 29 * result + (useType != null ? useType.hashCode() : 0);

        /* value */
        result = 29 * result + (value != null ? value.hashCode() : 0);

        return result;
    }


}
