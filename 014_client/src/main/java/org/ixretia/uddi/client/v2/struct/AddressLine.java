package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.v2.serialization.AddressLineDeserializer;
import org.ixretia.uddi.client.v2.serialization.AddressLineSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for addressLine</p>
 * <p>XML Schema fragment that describes the class:</p>
 * <pre>
 * &lt;element name="addressLine" minOccurs="0" maxOccurs="unbounded" >
 * &lt;annotation>
 * &lt;documentation xml:lang="en">
 * When multiple addressLine elements are included, the implied relationship between them is as displayed on a mailing label.
 * &lt;/documentation>
 * &lt;/annotation>
 * &lt;complexType>
 * &lt;simpleContent>
 * &lt;extension base="string">
 * &lt;attribute name="keyName" type="string" use="optional"/>
 * &lt;attribute name="keyValue" type="string" use="optional"/>
 * &lt;/extension>
 * &lt;/simpleContent>
 * &lt;/complexType>
 * &lt;/element>
 */
public class AddressLine extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional attribute; null means absent. Set through the setter, it is stored trimmed and at
     * most L_KEY_NAME[1] characters long.
     */
    protected String keyName;

    protected String keyValue;

    /**
     * Element text. setValue never stores null, but the no-argument constructor leaves it null
     * until set, and check() rejects that state.
     */
    protected String value;

    public AddressLine() {
    }

    public AddressLine(String value) throws InvalidParameterException {
        setValue(value);
    }

    /**
     * Each argument goes through its setter, so the same trimming and length rules apply. A null
     * or too-long value throws before the key fields are assigned.
     */
    public AddressLine(String value, String keyName, String keyValue) throws InvalidParameterException {
        setValue(value);
        setKeyName(keyName);
        setKeyValue(keyValue);
    }

    public String getKeyName() {
        return keyName;
    }

    /**
     * Null is accepted and stored as null. A non-null name is trimmed first, so the length test
     * counts only the trimmed text. With a limit of 10, "  abcdefghijkl " trims to 12 characters.
     * That throws unless SERVER_FLAG is 1, in which case it is cut to "abcdefghij".
     */
    public void setKeyName(String keyName) throws InvalidParameterException {
        if (keyName != null) {
            keyName = keyName.trim();
            if (keyName.length() > Constants.L_KEY_NAME[1]) {
                // Any flag value other than 1 rejects oversize input instead of truncating it.
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",
                                    new Object[]{String.valueOf(keyName.length()), String.valueOf(Constants.L_KEY_NAME[1])}));
                } else {
                    keyName = keyName.substring(0, Constants.L_KEY_NAME[1]);
                }
            }
        }

        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Same rules as setKeyName, bounded by L_KEY_VALUE[1]. It reports the same E_NAME_TOO_LONG
     * code and message key.
     */
    public void setKeyValue(String keyValue) throws InvalidParameterException {
        if (keyValue != null) {
            keyValue = keyValue.trim();
            if (keyValue.length() > Constants.L_KEY_VALUE[1]) {
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",
                                    new Object[]{String.valueOf(keyValue.length()), String.valueOf(Constants.L_KEY_VALUE[1])}));
                } else {
                    keyValue = keyValue.substring(0, Constants.L_KEY_VALUE[1]);
                }
            }
        }

        this.keyValue = keyValue;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null is rejected in every mode as a missing required element. Empty or all-blank text trims
     * to "" and is accepted.
     */
    public void setValue(String value) throws InvalidParameterException {
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AddressLine.value"));
        }

        if (value != null) {
            value = value.trim();
            if (value.length() > Constants.L_ADDRESS_LINE[1]) {
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",
                                    new Object[]{String.valueOf(value.length()), String.valueOf(Constants.L_ADDRESS_LINE[1])}));
                } else {
                    value = value.substring(0, Constants.L_ADDRESS_LINE[1]);
                }
            }
        }

        this.value = value;
    }

    /**
     * Serialize this object to the XML string.
     *
     */
    public String toXML() {
        // Every toXML form uses the same namespace and element name as fromXML, so output can be
        // read back by the matching deserializer.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "addressLine", AddressLineSerializer.getInstance());
    }

    /**
     * Serialize this object into the given StringBuffer.
     *
     * @param buf StringBuffer for serialization
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "addressLine", AddressLineSerializer.getInstance(), buf);
    }

    /**
     * Serialize this object to the XML document.
     *
     * @param doc Document to serialize to.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "addressLine", AddressLineSerializer.getInstance(), doc);
    }

    /**
     * Serialize this object using Writer
     *
     * @param wr Writer to serializer to
     */
    public void toXML(Writer wr) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "addressLine", AddressLineSerializer.getInstance(), wr);
    }

    /**
     * Serialize this object using TokenWriter and namespace mappings.
     *
     * @param tw   TokenWriter to use
     * @param maps java.util.Map with namespace mappings
     */
    public void toXML(TokenWriter tw, Map maps) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "addressLine", AddressLineSerializer.getInstance(), tw, maps);
    }

    /**
     * Serialize this object using TokenWriter
     *
     * @param tw TokenWriter to serializer to
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "addressLine", AddressLineSerializer.getInstance(), tw);
    }

    /**
     * Method creates new object from XML string.
     *
     * @param xml A complete <code>&lt;addressLine></code> element
     * @return New <code>AddressLine</code> instance.
     * @throws InvalidParameterException If input parameter has invalid values.
     * @throws WrappedException          Exception thrown by SAX or IO
     */
    public static AddressLine fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast relies on AddressLineDeserializer producing an AddressLine for this element.
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v2", "addressLine", AddressLineDeserializer.getInstance(), xml);
    }

    /**
     * Method creates new object from XML DOM element.
     *
     * @param elem XML DOM Element representing XML entity
     * @return New <code>AddressLine</code> instance.
     * @throws InvalidParameterException If input parameter has invalid values.
     * @throws WrappedException          Exception thrown by SAX or IO
     */
    public static AddressLine fromXML(Element elem) throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v2", "addressLine", AddressLineDeserializer.getInstance(), elem);
    }

    /**
     * Method creates new object from Reader.
     *
     * @param reader A Reader representing XML entity
     * @return New <code>AddressLine</code> instance.
     * @throws InvalidParameterException If input parameter has invalid values.
     * @throws WrappedException          Exception thrown by SAX or IO
     */
    public static AddressLine fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v2", "addressLine", AddressLineDeserializer.getInstance(), reader);
    }

    /**
     * Method creates new object from Tokenizer.
     *
     * @param tokenizer A Tokenizer representing XML entity
     * @return New <code>AddressLine</code> instance.
     * @throws InvalidParameterException If input parameter has invalid values.
     * @throws WrappedException          Exception thrown by SAX or IO
     */
    public static AddressLine fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v2", "addressLine", AddressLineDeserializer.getInstance(), tokenizer);
    }

    /**
     * Method creates new object from Tokenizer.
     *
     * @param tokenizer              A Tokenizer representing XML entity
     * @param handlingChildTagsNames A Map passed on to the deserialization.
     * @return New <code>AddressLine</code> instance.
     * @throws InvalidParameterException If input parameter has invalid values.
     * @throws WrappedException          Exception thrown by SAX or IO
     */
    public static AddressLine fromXML(Tokenizer tokenizer, Map handlingChildTagsNames) throws InvalidParameterException, WrappedException {
        return (AddressLine) Helper.deserialize("urn:uddi-org:api_v2", "addressLine", AddressLineDeserializer.getInstance(), tokenizer, handlingChildTagsNames);
    }

    /**
     * Catches instances built with the no-argument constructor whose value was never set.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AddressLine.value"));
        }
    }

    /**
     * Leaves the fields untouched.
     *
     * @return always false.
     */
    public boolean normalize() {
        boolean modified = true;

        modified = false;
        modified = false;
        modified = false;

        return modified;
    }


    /**
     * All three fields are immutable Strings, so the clone can share them with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        AddressLine theClone = (AddressLine) super.clone();

        return theClone;
    }

    /**
     * Fields are compared null-safely, so two absent attributes count as equal. Using instanceof
     * lets subclass instances compare equal on these fields.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AddressLine)) {
            return false;
        }

        final AddressLine aLine = (AddressLine) obj;
        if (keyName != null ? !keyName.equals(aLine.keyName) : aLine.keyName != null) {
            return false;
        }

        if (keyValue != null ? !keyValue.equals(aLine.keyValue) : aLine.keyValue != null) {
            return false;
        }

        if (value != null ? !value.equals(aLine.value) : aLine.value != null) {
            return false;
        }
        return true;
    }

    /**
     * Fields are folded in with multiplier 29 on top of the superclass hash, in the order keyName,
     * keyValue, value.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (keyName != null ? keyName.hashCode() : 0);
        result = 29 * result + (keyValue != null ? keyValue.hashCode() : 0);
        result = 29 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
