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

/**
 * Implementation class for &lt;name&gt; element
 */
public class Name extends UDDIObject implements
        Cloneable, Serializable {

    private String lang;
    private String value;

    /**
     * Constructor. Creates instance of object.
     * Properties are initialized with default values.
     */
    public Name() {
        super();
    }

    /**
     * Constructor. Creates instance of object with specified properties.
     *
     * @param value
     */
    public Name(String value) throws InvalidParameterException {
        super();
        setValue(value);
    }

    /**
     * Constructor. Creates instance of object with specified properties.
     *
     * @param value
     * @param lang
     */
    public Name(String value, String lang) throws InvalidParameterException {
        super();
        setValue(value);
        setLang(lang);
    }

    /**
     * Return value of &lt;name&gt; element.
     *
     * @return Return value of &lt;name&gt; element.
     */
    public String getValue() {
        return value;
    }

    /**
     * Set value of &lt;name&gt; element.
     *
     * @param value New value of &lt;name&gt; element.
     */
    public void setValue(String value) throws InvalidParameterException {
        // Null skips validation here and is stored; check rejects it later.
        if (value != null) {
            // Collapsing comes before the length tests, so text that is only whitespace may
            // collapse to empty and fail the minimum of 1.
            value = StringHelper.whitespaceCollapse(value);
            if (value.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            } else if (value.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.value = value;
    }

    /**
     * Return language of &lt;name&gt; element.
     *
     * @return Return language of &lt;name&gt; element.
     */
    public String getLang() {
        return lang;
    }

    /**
     * Set language of &lt;name&gt; element.
     *
     * @param lang New language of &lt;name&gt; element.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @return XML representation of &lt;name&gt; object.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance());
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out StringBuffer in which the result will be returned
     */
    public void toXML(StringBuffer out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param document Document to contain this objects XML serialization
     * @return &lt;name&gt; element in DOM document format
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), document);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out Writer in which the result will be returned
     */
    public void toXML(Writer out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out TokenWriter in which the result will be returned
     */
    public void toXML(TokenWriter out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out TokenWriter in which the result will be returned
     * @param ns  Namespaces for serialization.
     */
    public void toXML(TokenWriter out, Map ns) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "name", NameSerializer.getInstance(), out, ns);
    }

    /**
     * Return instance of created object respecting input string.
     *
     * @param in XML representation of &lt;name&gt; object.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Name fromXML(String in) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Element.
     *
     * @param element Element with &lt;name&gt; element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Name fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), element);
    }

    /**
     * Return instance of created object respecting input Reader.
     *
     * @param in Reader in which containing &lt;name&gt; element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Name fromXML(Reader in) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Tokenizer.
     *
     * @param in Tokenizer in which containing &lt;name&gt; element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Name fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Tokenizer and given namespaces.
     *
     * @param in Tokenizer in which containing &lt;name&gt; element.
     * @param ns Namespaces for deserialization.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Name fromXML(Tokenizer in, Map ns) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v3", "name", NameDeserializer.getInstance(), in, ns);
    }

    /**
     * Recursively check values for UDDI data constraints.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // A name needs a value; lang may be null.
        super.check();
        /*
        * --------------------------------------
        * --------- simple children ------------
        * --------------------------------------
        */
        /*
        * ---------------->value<----------------
        */
        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Name.value"));
        }
    }

    /**
     * Normalize this object (enlist all strings).
     *
     * @return True if normalization was successful.
     */
    public boolean normalize() {
        // Returns false whenever value or lang is set; true only when both are null.
        boolean result = true;

        if (value != null) {
            result = false;
        }

        if (lang != null) {
            result = false;
        }

        return result;
    }

    /**
     * Create a copy of this object.
     *
     * @return the copy of this object.
     */
    public Object clone()
            throws CloneNotSupportedException {
        // A shallow copy is enough because both fields are immutable Strings.
        Name theClone = (Name) super.clone();
        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Name)) {
            return false;
        }
        Name castObj = (Name) obj;
        if (value != null ? !value.equals(castObj.value) : castObj.value != null) {
            return false;
        }
        if (lang != null ? !lang.equals(castObj.lang) : castObj.lang != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same fields as equals, so equal names hash alike.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + (lang != null ? lang.hashCode() : 0);
        return result;
    }

}
