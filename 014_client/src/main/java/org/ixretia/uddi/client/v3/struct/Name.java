/*
 * Represents a UDDI v3 name: a text value with an optional language tag, serialized as the name
 * element of the api_v3 namespace. setValue collapses whitespace and enforces 1 to 255 characters
 * on non-null values, while setLang stores its argument without checks. The constructors go
 * through these setters and so throw the same InvalidParameterException. check requires the value
 * to be present, and the toXML and fromXML overloads delegate to Helper with NameSerializer and
 * NameDeserializer.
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
import org.ixretia.uddi.client.v3.serialization.NameDeserializer;
import org.ixretia.uddi.client.v3.serialization.NameSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Name extends UDDIObject implements Cloneable, Serializable {


    /**
     * Optional: neither check nor setLang constrains it, and equals treats null as a distinct
     * value.
     */
    private String lang;
    private String value;

    public Name() {
    }

    public Name(String value) throws InvalidParameterException {
        setValue(value);
    }

    /**
     * Sets value before lang, so an invalid value throws before lang is stored.
     */
    public Name(String value, String lang) throws InvalidParameterException {
        setValue(value);
        setLang(lang);
    }

    public String getValue() {
        return value;
    }

    /**
     * Null is stored without checks, leaving the missing value for check() to report later.
     */
    public void setValue(String value) throws InvalidParameterException {
        if (value == null) {
        } else {
            value = StringHelper.whitespaceCollapse(value);
            // The bounds apply after collapsing. Input that collapses to an empty string fails
            // with E_NAME_TOO_SHORT, and a collapsed length of 256 fails with E_NAME_TOO_LONG,
            // while 255 passes.
            if (value.length() < 1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            if (value.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }



    /**
     * Every serializing variant passes this object, the namespace and the element name to
     * Helper.serialize; only the destination changes.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Each parsing factory casts the deserializer's result to Name. The Tokenizer overload that
     * takes a map passes it on to Helper.deserialize.
     */
    public static Name fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), xml);
    }

    public static Name fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), element);
    }

    public static Name fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), reader);
    }

    public static Name fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), tokenizer);
    }

    public static Name fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Runs the inherited check first, then rejects a null value with E_MISSING_REQUIRED_ELEMENT;
     * lang may stay null.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (value == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Name.value"));
    }

    /**
     * The final assignment leaves result false, so normalize reports false and changes nothing.
     */
    public boolean normalize() {
        boolean result = true;

        result = false;

        result = false;

        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        Name theClone = (Name) super.clone();

        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Name)) return false;

        Name other = (Name) o;
        // value and lang are both compared null-safely, so a Name with lang "en" differs from one
        // with the same value and a null lang.
        if (!(value == null? other.value == null : value.equals(other.value))) return false;
        if (!(lang == null? other.lang == null : lang.equals(other.lang))) return false;

        return true;
    }

    public int hashCode() {
        // Mixes the inherited hash with value and then lang, using multiplier 29 and 0 for a null
        // field, in the same field order as equals.
        int result = super.hashCode();
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + (lang != null ? lang.hashCode() : 0);
        return result;
    }
}
