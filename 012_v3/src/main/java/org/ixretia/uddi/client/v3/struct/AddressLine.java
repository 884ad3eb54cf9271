/*
 * Holds one UDDI v3 addressLine: a text value that check requires, plus an optional keyName and
 * keyValue. Each setter passes its argument through StringHelper.whitespaceCollapse and stores the
 * collapsed result only after its length passes the limit. All toXML overloads and static fromXML
 * factories hand the object to Helper with namespace "urn:uddi-org:api_v3", element name
 * "addressLine" and the matching serializer or deserializer singleton. The overloads differ only
 * in where the XML goes to or comes from: a string, a DOM element, a Writer or Reader, or a token
 * stream. equals compares the three fields, and hashCode mixes them into the superclass hash.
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
import org.ixretia.uddi.client.v3.serialization.AddressLineDeserializer;
import org.ixretia.uddi.client.v3.serialization.AddressLineSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AddressLine
        extends UDDIObject
        implements Cloneable, Serializable {

    /**
     * Null means absent; otherwise at most 255 characters after collapsing.
     */
    private String keyName;
    private String keyValue;
    /**
     * Null until set; once setValue accepts a non-null string, it holds 1 to 80 characters after
     * collapsing.
     */
    private String value;

    /**
     * Leaves all three fields null, so check fails until a value is set.
     */
    public AddressLine() {
    }

    public AddressLine(String value)
            throws InvalidParameterException {
        setValue(value);
    }

    /**
     * Each argument goes through its setter, so the same collapsing and limits apply; null key
     * fields are accepted.
     */
    public AddressLine(String value, String keyName, String keyValue)
            throws InvalidParameterException {
        setValue(value);
        setKeyName(keyName);
        setKeyValue(keyValue);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) throws InvalidParameterException {

        if (value != null) {
            // Limits are measured on the collapsed string, not the raw argument, and the collapsed
            // string is what gets stored.
            value = StringHelper.whitespaceCollapse(value);
            // Text that collapses to nothing is rejected with E_NAME_TOO_SHORT, while null is
            // accepted and clears the field; check rejects that null later.
            if (value.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                        ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            }
            // Exactly 80 characters is allowed; 81 raises E_NAME_TOO_LONG.
            if (value.length() > 80) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"80"}));
            }
        }
        this.value = value;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) throws InvalidParameterException {

        if (keyName != null) {
            keyName = StringHelper.whitespaceCollapse(keyName);
            // No minimum applies here, so an empty string after collapsing is stored; only more
            // than 255 characters is rejected.
            if (keyName.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) throws InvalidParameterException {

        if (keyValue != null) {
            keyValue = StringHelper.whitespaceCollapse(keyValue);
            // Same bound as keyName: 255 characters pass, 256 raise E_NAME_TOO_LONG.
            if (keyValue.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.keyValue = keyValue;
    }

    /**
     * Returns the element as a string; the overloads below write the same element into a caller's
     * buffer, DOM document, Writer or TokenWriter.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "addressLine", AddressLineSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "addressLine", AddressLineSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "addressLine", AddressLineSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "addressLine", AddressLineSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "addressLine", AddressLineSerializer.getInstance(), tokenWriter);
    }

    /**
     * The mapping is passed through unchanged to Helper along with the token writer.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "addressLine", AddressLineSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Casts whatever the deserializer builds; parse or validation failures surface as the declared
     * InvalidParameterException or WrappedException.
     */
    public static AddressLine fromXML(String string)
            throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v3", "addressLine", AddressLineDeserializer.getInstance(), string);
    }

    public static AddressLine fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v3", "addressLine", AddressLineDeserializer.getInstance(), element);
    }

    public static AddressLine fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v3", "addressLine", AddressLineDeserializer.getInstance(), reader);
    }

    public static AddressLine fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v3", "addressLine", AddressLineDeserializer.getInstance(), tokenizer);
    }

    public static AddressLine fromXML(Tokenizer tokenizer, Map mapping)
            throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v3", "addressLine", AddressLineDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * After the superclass checks, only value is required; the key fields were already
     * length-bounded when they were set.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "AddressLine.value"));
        }
    }

    /**
     * Returns true only when value, keyName and keyValue are all null, and changes no field; a
     * line with value "x" and no keys returns false.
     */
    public boolean normalize() {

        boolean result = true;

        if (value != null) {
            result = false;
        }

        if (keyName != null) {
            result = false;
        }

        if (keyValue != null) {
            result = false;
        }

        return result;
    }

    /**
     * super.clone copies the three field references; they are Strings, which are immutable, so no
     * deeper copy is made.
     */
    public Object clone() throws CloneNotSupportedException {

        AddressLine theClone = (AddressLine) super.clone();

        return theClone;
    }

    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressLine)) {
            return false;
        }

        final AddressLine other = (AddressLine) o;

        // Null-aware comparison: two nulls match, a null against a non-null does not; keyName and
        // keyValue below follow the same pattern.
        if (value != null ? !value.equals(other.value) : other.value != null) {
            return false;
        }
        if (keyName != null ? !keyName.equals(other.keyName) : other.keyName != null) {
            return false;
        }
        if (keyValue != null ? !keyValue.equals(other.keyValue) : other.keyValue != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starting from the superclass hash h, the result is ((h*29 + value)*29 + keyName)*29 +
        // keyValue, with each null field contributing 0.
        int result = super.hashCode();
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + (keyName != null ? keyName.hashCode() : 0);
        result = 29 * result + (keyValue != null ? keyValue.hashCode() : 0);
        return result;
    }
}
