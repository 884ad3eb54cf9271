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
import org.ixretia.uddi.client.v3.serialization.DiscoveryURLDeserializer;
import org.ixretia.uddi.client.v3.serialization.DiscoveryURLSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Structure with a mandatory value of 1 to 4096 characters and an optional useType of at most 255
 * characters. Both are whitespace-collapsed before they are stored.
 */
public class DiscoveryURL extends UDDIObject implements Cloneable, Serializable {
    /* Structure start */
    private String useType;
    private String value;

    /*
     * Default constructor.
     */
    public DiscoveryURL() {
        super();
    }

    /*
     * Constructor.
     * @param value String
     * @throws InvalidParameterException
     *         If argument is not valid value for {@link #setValue(String)}.
     */
    public DiscoveryURL(String value) throws InvalidParameterException {
        // Goes through the setter so that length and whitespace rules apply to constructed objects
        // as well.
        setValue(value);
    }

    /*
     * Constructor.
     * @param value String
     * @param useType String
     * @throws InvalidParameterException
     *         If argument is not valid value for {@link #setValue(String)} or {@link #setUseType(String)}.
     */
    public DiscoveryURL(String value, String useType) throws InvalidParameterException {
        // value is validated first. If it throws, the constructor fails before useType is looked
        // at.
        setValue(value);
        setUseType(useType);
    }

    public String getValue() {
        return value;
    }

    /*
     * <li>mandatory</li>
     * <li>whitespace-cleaned</li>
     * <li>1 - 4096 characters</li>
     * @param value The parameter indicates String to set.
     * @throws InvalidParameterException
     */

    public void setValue(String value) throws InvalidParameterException {
        // A null value skips validation and is stored, so setValue(null) clears a mandatory field.
        // Only check() reports this.
        if (value != null) {
            // Length limits apply to the collapsed form, and that form is stored instead of the
            // caller's string. Input that collapses to an empty string is rejected as too short.
            value = StringHelper.whitespaceCollapse(value);
            if (value.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle
                        .getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            // Boundary is inclusive: 4096 characters are accepted and 4097 are rejected.
            if (value.length() > 4096)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle
                        .getString("EXC_ValueTooLong_P1", new Object[] { "4096" }));
        }
        this.value = value;
    }

    public String getUseType() {
        return useType;
    }

    /*
     * <li>whitespace-cleaned</li>
     * <li>max 255 characters</li>
     * @param useType The parameter indicates String to set.
     *                Can be any valid String.
     * @throws InvalidParameterException
     */

    public void setUseType(String useType) throws InvalidParameterException {
        if (useType != null) {
            // useType has no minimum length, so a collapsed empty string is stored. Null clears
            // the field.
            useType = StringHelper.whitespaceCollapse(useType);
            if (useType.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle
                        .getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.useType = useType;
    }

    /* Structure end */

    /*
     * Serialization using default namespace in default format.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLSerializer.getInstance());
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLSerializer.getInstance(), sb);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public Element toXML(Document doc) {
        return Helper
                .serialize(this, "urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLSerializer.getInstance(), doc);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLSerializer.getInstance(), writer);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLSerializer.getInstance(), writer);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(TokenWriter writer, Map namespaceTable) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLSerializer.getInstance(), writer,
                namespaceTable);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param xml XML from which it is deserialized.
     * @return org.ixretia.uddi.client.v3.struct.DiscoveryURL
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static DiscoveryURL fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLDeserializer
                .getInstance(), xml);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param element Element to deserialize.
     * @return org.ixretia.uddi.client.v3.struct.DiscoveryURL
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static DiscoveryURL fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLDeserializer
                .getInstance(), element);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param reader Reader from which it is deserialized.
     * @return org.ixretia.uddi.client.v3.struct.DiscoveryURL
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static DiscoveryURL fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLDeserializer
                .getInstance(), reader);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param tokenizer Tokenizer from which it is deserialized.
     * @return org.ixretia.uddi.client.v3.struct.DiscoveryURL
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static DiscoveryURL fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLDeserializer
                .getInstance(), tokenizer);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param tokenizer Tokenizer from which it is deserialized.
     * @param nsTable Table with namespace mapping.
     * @return org.ixretia.uddi.client.v3.struct.DiscoveryURL
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static DiscoveryURL fromXML(Tokenizer tokenizer, Map nsTable) throws InvalidParameterException,
            WrappedException {
        return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURL", DiscoveryURLDeserializer
                .getInstance(), tokenizer, nsTable);
    }

    /*
     * Checks object integrity.
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Catches a null value left by the default constructor or by setValue(null).
        super.check();

        // Mandatory elements check
        if (this.value == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURL.value"));
    }

    /*
     * Normalizes object.
     * @return boolean If true, object has been modified by normalization.
     *                 Otherwise object has not been modified by normalization.
     */
    public boolean normalize() {
        boolean lChanged = true;

        // The setters have already collapsed whitespace, so normalization changes nothing and
        // returns false.
        lChanged = false;
        lChanged = false;

        return lChanged;
    }

    public Object clone() throws CloneNotSupportedException {
        DiscoveryURL theClone = null;

        // The clone shares the value and useType Strings, which are immutable.
        theClone = (DiscoveryURL) super.clone();

        return theClone;

    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof DiscoveryURL))
            return false;

        DiscoveryURL o2 = (DiscoveryURL) obj;

        // Both fields are compared null-safely, and a null field only matches another null.
        if (value != null ? !value.equals(o2.value) : o2.value != null)
            return false;

        if (useType != null ? !useType.equals(o2.useType) : o2.useType != null)
            return false;

        return true;
    }

    public int hashCode() {
        int result;

        result = super.hashCode();
        // Each field is folded in with a factor of 29. With both fields null the result is 29 * 29
        // * super.hashCode().
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + (useType != null ? useType.hashCode() : 0);

        return result;
    }
}
