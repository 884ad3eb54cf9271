/*
 * Represents one phone entry made of a required value string and an optional useType attribute.
 * The setters enforce the rules for these fields: a null value is rejected, and useType is trimmed
 * and either cut to a length limit or rejected when too long. XML conversion goes through Helper,
 * using the namespace "urn:uddi-org:api", the element name "phone" and the shared PhoneSerializer
 * or PhoneDeserializer instance. check() re-validates an object after it is built, and
 * equals/hashCode compare the two fields.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.PhoneDeserializer;
import org.ixretia.uddi.client.v1.serialization.PhoneSerializer;
import org.ixretia.uddi.client.v1.util.Helper;

public class Phone extends UDDIObject implements Cloneable, Serializable {

    /**
     * Leaves value null, so check() fails until setValue has been called with a non-null string.
     */
    public Phone() {
    }

    /**
     * The value goes through setValue, so a null argument throws instead of creating a phone
     * without a value.
     */
    public Phone(String value) throws InvalidParameterException {
        this.setValue(value);
    }

    /**
     * The value is validated before useType, so a null value throws before useType is examined.
     */
    public Phone(String value, String useType) throws InvalidParameterException {
        this.setValue(value);
        this.setUseType(useType);
    }

    /**
     * Optional attribute; null means it is absent, and any non-null value is stored trimmed.
     */
    protected String useType;

    /**
     *
     * gets useType (attribute)
     */
    public String getUseType() {

        return useType;
    }

    /**
     *
     * sets useType (attribute)
     */
    public void setUseType(String useType) throws InvalidParameterException {

        // A null useType skips trimming and the length check and is stored as null.
        if (useType != null) {
            useType = useType.trim();
            // The length is measured after trimming, so surrounding blanks do not count: with a
            // limit of 5, "  home  " becomes "home" and passes.
            if (useType.length() > Constants.L_USE_TYPE[0]) {
                // When SERVER_FLAG is 1, a value over the limit is silently cut to its first
                // L_USE_TYPE[0] characters. Otherwise it throws E_NAME_TOO_LONG, with the actual
                // length and the limit as message arguments.
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(useType.length()), String.valueOf(Constants.L_USE_TYPE[0])}));
                } else {
                    useType = useType.substring(0, Constants.L_USE_TYPE[0]);
                }
            }
        }
        this.useType = useType;
    }

    protected String value;

    /**
     *
     * gets value (mandatory)
     */
    public String getValue() {

        return value;
    }

    /**
     *
     * sets value (mandatory)
     */
    public void setValue(String value) throws InvalidParameterException {

        // Only null is rejected. An empty or blank value is accepted as it is, without trimming
        // and without a length limit.
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Phone.value"));
        }
        this.value = value;
    }
    /**
     *
     * serializes this
     */
    public String toXML() {

        // Every toXML overload passes the same namespace and element name and differs only in
        // where the output goes: a returned string, a buffer, a DOM element, a Writer or a
        // TokenWriter.
        return Helper.serialize(this, "urn:uddi-org:api", "phone", PhoneSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {

        Helper.serialize(this, "urn:uddi-org:api", "phone", PhoneSerializer.getInstance(), buffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {

        return Helper.serialize(this, "urn:uddi-org:api", "phone", PhoneSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer writer) {

        Helper.serialize(this, "urn:uddi-org:api", "phone", PhoneSerializer.getInstance(), writer);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {

        Helper.serialize(this, "urn:uddi-org:api", "phone", PhoneSerializer.getInstance(), tokenWriter);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map attributes) {

        Helper.serialize(this, "urn:uddi-org:api", "phone", PhoneSerializer.getInstance(), tokenWriter, attributes);
    }

    public static Phone fromXML(String string) throws InvalidParameterException, org.garnetor.util.WrappedException {

        // The result of the deserializer is cast to Phone, so each fromXML overload returns a
        // typed object built from the "phone" element.
        return (Phone) Helper.deserialize("urn:uddi-org:api", "phone", PhoneDeserializer.getInstance(), string);
    }

    public static Phone fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (Phone) Helper.deserialize("urn:uddi-org:api", "phone", PhoneDeserializer.getInstance(), element);
    }

    public static Phone fromXML(java.io.Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (Phone) Helper.deserialize("urn:uddi-org:api", "phone", PhoneDeserializer.getInstance(), reader);
    }

    public static Phone fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (Phone) Helper.deserialize("urn:uddi-org:api", "phone", PhoneDeserializer.getInstance(), tokenizer);
    }

    public static Phone fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map attributes) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (Phone) Helper.deserialize("urn:uddi-org:api", "phone", PhoneDeserializer.getInstance(), tokenizer, attributes);
    }

    /**
     * The null test is repeated here because the no-arg constructor can leave value null without
     * any setter running.
     */
    public void check() throws InvalidParameterException {

        super.check();
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Phone.value"));
        }
    }

    /**
     * returns true if emptyObject; a phone is never reported as empty
     */
    public boolean normalize() {
        boolean result = true;
        result = false;
        result = false;
        return result;
    }

    /**
     * A shallow copy is enough here because both fields are Strings, which cannot be changed in
     * place.
     */
    public Object clone() throws CloneNotSupportedException {
        Phone theClone = (Phone) super.clone();
        return theClone;
    }

    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }
        if (!(object instanceof Phone)) {
            return false;
        }
        Phone theObject = (Phone) object;
        // Comparison is null-aware: a null field equals only a null field, and otherwise
        // String.equals decides.
        if ((useType == null) ? (theObject.useType != null) : !useType.equals(theObject.useType)) {
            return false;
        }
        if ((value == null) ? (theObject.value != null) : !value.equals(theObject.value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {

        int hashCode = super.hashCode();
        // Each field is folded in with a factor of 29, starting from super.hashCode(): h =
        // (29*base + useTypeHash) * 29 + valueHash, where a null field contributes 0.
        hashCode = 29 * hashCode + (useType == null ? 0 : useType.hashCode());
        hashCode = 29 * hashCode + (value == null ? 0 : value.hashCode());
        return hashCode;
    }
}
