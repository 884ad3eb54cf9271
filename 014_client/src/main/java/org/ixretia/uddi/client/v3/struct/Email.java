/*
 * Holds one UDDI v3 email entry, an address string plus an optional useType label. It converts to
 * and from XML as the email element in the urn:uddi-org:api_v3 namespace through Helper, using the
 * Email serializer and deserializer singletons. Both setters pass non-null input through
 * StringHelper.whitespaceCollapse and check length limits on the returned text before storing it.
 * Null is stored as is, and check() later requires only the value.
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
     * Optional; when set, it is at most 255 characters after whitespace collapsing, and it may be
     * empty.
     */
    private String useType;
    /**
     * Required by check(); when set, it is 1 to 255 characters after whitespace collapsing.
     */
    private String value;

    public Email() {
    }

    public Email(String value) throws InvalidParameterException {
        this.setValue(value);
    }

    /**
     * value is set before useType, so an invalid value throws before useType is examined.
     */
    public Email(String value,
                 String useType) throws InvalidParameterException {
        this.setValue(value);
        this.setUseType(useType);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) throws InvalidParameterException {
        if(value != null) {
            // The length checks below measure the string returned by whitespaceCollapse, and that
            // string, not the raw input, is what gets stored.
            value = StringHelper.whitespaceCollapse(value);
            // A value that is empty after collapsing fails with E_NAME_TOO_SHORT; on any throw,
            // the field keeps its previous value.
            if(value.length() < 1) {throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));}
            // A collapsed value of 256 characters fails with E_NAME_TOO_LONG, while 255 characters
            // are accepted.
            if(value.length() > 255) {throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));}
        }
        this.value = value;
    }

    public String getUseType() {
        return this.useType;
    }

    public void setUseType(String useType) throws InvalidParameterException {
        // Unlike value, useType has no minimum length, so an empty collapsed useType is stored.
        if(useType != null) {
            useType = StringHelper.whitespaceCollapse(useType);
            if(useType.length() > 255) {throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));}
        }
        this.useType = useType;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "email", EmailSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "email", EmailSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document ownerDocument) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "email", EmailSerializer.getInstance(), ownerDocument);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "email", EmailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "email", EmailSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map nsContext) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "email", EmailSerializer.getInstance(), tokenWriter, nsContext);
    }

    public static Email fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api_v3", "email", EmailDeserializer.getInstance(), xml);
    }

    public static Email fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api_v3", "email", EmailDeserializer.getInstance(), element);
    }

    public static Email fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api_v3", "email", EmailDeserializer.getInstance(), reader);
    }

    public static Email fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api_v3", "email", EmailDeserializer.getInstance(), tokenizer);
    }

    public static Email fromXML(Tokenizer tokenizer, Map nsContext) throws InvalidParameterException, WrappedException {
        return (Email) Helper.deserialize("urn:uddi-org:api_v3", "email", EmailDeserializer.getInstance(), tokenizer, nsContext);
    }

    public void check() throws InvalidParameterException {
        super.check();
        // Only value is required; a null useType is valid.
        if(this.value == null) {throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Email.value"));}
    }

    /**
     * Always returns false: the two fields are plain Strings with no child lists to drop, so an
     * email never reports itself empty.
     */
    public boolean normalize() {
        boolean isEmpty = true;

        isEmpty = false;
        isEmpty = false;
        return isEmpty;
    }

    public Object clone() throws CloneNotSupportedException {
        // A field-by-field copy is enough, because both fields are immutable Strings.
        Email theClone = (Email)super.clone();
        return theClone;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof Email)) {
            return false;
        }

        Email dobj = (Email) obj;
        // Null-safe comparison of value and then useType, where null equals only null.
        if((this.value != null)?(!this.value.equals(dobj.value)):(dobj.value != null)) { return false; }
        if((this.useType != null)?(!this.useType.equals(dobj.useType)):(dobj.useType != null)) { return false; }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Folds each field in with multiplier 29, using 0 for null.
        result = 29 * result + ((this.value != null)?this.value.hashCode():0);
        result = 29 * result + ((this.useType != null)?this.useType.hashCode():0);
        return result;
    }
}
