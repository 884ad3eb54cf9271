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
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>The XML document structure is:</p>
 * <pre>
 *&lt;xsd:complexType name=&quot;keyedReference&quot;&gt;
 *	&lt;xsd:attribute name=&quot;tModelKey&quot; type=&quot;uddi:uddiKey&quot; use=&quot;required&quot;/&gt;
 *	&lt;xsd:attribute name=&quot;keyName&quot; default=&quot;&quot;&gt;
 *		&lt;xsd:simpleType&gt;
 *			&lt;xsd:restriction base=&quot;xsd:token&quot;&gt;
 *				&lt;xsd:maxLength value=&quot;255&quot;/&gt;
 *			&lt;/xsd:restriction&gt;
 *		&lt;/xsd:simpleType&gt;
 *	&lt;/xsd:attribute&gt;
 *	&lt;xsd:attribute name=&quot;keyValue&quot; use=&quot;required&quot;&gt;
 *		&lt;xsd:simpleType&gt;
 *			&lt;xsd:restriction base=&quot;xsd:token&quot;&gt;
 *				&lt;xsd:maxLength value=&quot;255&quot;/&gt;
 *			&lt;/xsd:restriction&gt;
 *		&lt;/xsd:simpleType&gt;
 *	&lt;/xsd:attribute&gt;
 *&lt;/xsd:complexType&gt;
 *</pre><p>
 *
 * Class of {@link KeyedReference} type
 */
public class KeyedReference extends UDDIObject implements Cloneable, Serializable {
    /**
     * Creates a new instance
     */
    public KeyedReference() {
    }

    /**
     * Creates and initializes a new instance
     * @param tModelKey
     * @param keyValue
     * @throws InvalidParameterException
     */
    public KeyedReference(String tModelKey, String keyValue) throws InvalidParameterException {
        // Both values go through their setters, so a null or over-long argument throws here and no
        // instance is returned. keyName keeps its default empty string.
        setTModelKey(tModelKey);
        setKeyValue(keyValue);
    }

    /**
     * Creates and initializes a new instance
     * @param tModelKey
     * @param keyValue
     * @param keyName
     * @throws InvalidParameterException
     */
    public KeyedReference(String tModelKey, String keyValue, String keyName) throws InvalidParameterException {
        // The required values are set in the same order as in the two-argument form. keyName goes
        // last and, unlike them, may be null, which replaces the empty-string default with null.
        setTModelKey(tModelKey);
        setKeyValue(keyValue);
        setKeyName(keyName);
    }


    /**
     * Required, reference to the <code>tModel</code>
     */    
    protected String tModelKey;

    /**
     * Required, gets the reference to the <code>tModel</code>
     * @return the reference to the <code>tModel</code>
     */    
    public String getTModelKey() {
        return this.tModelKey;
    }

    /**
     * Required, sets the reference to the <code>tModel</code>
     * @param tModelKey the reference to the <code>tModel</code>
     * @throws InvalidParameterException
     */    
    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        // tModelKey is required, so null is rejected first with the missing-element code rather
        // than the too-long code.
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "KeyedReference.tModelKey"));
        }
        if (tModelKey != null) {
            // The value is collapsed before the length test, so the 255 limit applies to the
            // collapsed form, and that form is what gets stored. A collapsed length of 255 passes;
            // 256 throws E_NAME_TOO_LONG.
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            if (tModelKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.tModelKey = tModelKey;
    }

    /**
     * Optional, the keyname of the piece of data being attached.
     */
    protected String keyName = "";

    /**
     * Optional, gets the keyname of the piece of data being attached.
     * @return the keyname of the piece of data being attached.
     */
    public String getKeyName() {
        return this.keyName;
    }

    /**
     * Optional, sets the keyname of the piece of data being attached.
     * @param keyName the keyname of the piece of data being attached.
     * @throws InvalidParameterException
     */
    public void setKeyName(String keyName) throws InvalidParameterException {
        // keyName is optional. Null skips collapsing and the length test and is stored as null, so
        // getKeyName can return null even though the field starts as an empty string.
        if (keyName != null) {
            keyName = StringHelper.whitespaceCollapse(keyName);
            if (keyName.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.keyName = keyName;
    }

    /**
     * Required, the value of the piece of data being attached
     */
    protected String keyValue;

    /**
     * Required, gets the value of the piece of data being attached
     * @return the value of the piece of data being attached
     */
    public String getKeyValue() {
        return this.keyValue;
    }

    /**
     * Required, sets the value of the piece of data being attached
     * @param keyValue the value of the piece of data being attached
     * @throws InvalidParameterException
     */

    public void setKeyValue(String keyValue) throws InvalidParameterException {
        // Same rule as tModelKey: null is rejected as a missing required element, then the value
        // is collapsed and capped at 255 characters.
        if (keyValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "KeyedReference.keyValue"));
        }
        if (keyValue != null) {
            keyValue = StringHelper.whitespaceCollapse(keyValue);
            if (keyValue.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.keyValue = keyValue;
    }

    /**
     * Serializes an object into a String
     * @return the String representation
     */
    public String toXML() {
        // Every toXML and fromXML overload uses this namespace and element name. Keep them matched
        // so that output written here can be read back by fromXML.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReference", KeyedReferenceSerializer.getInstance());
    }

    /**
     * Serializes an object into a StringBuffer
     * @param targetBuffer the targetBuffer serializing into
     */
    public void toXML(StringBuffer targetBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReference", KeyedReferenceSerializer.getInstance(), targetBuffer);
    }

    /**
     * Serializes an object into a DOM Element
     * @param document the document
     * @return an Element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReference", KeyedReferenceSerializer.getInstance(), document);
    }

    /**
     * Serializes an object into a Writer
     * @param writer the Writer
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReference", KeyedReferenceSerializer.getInstance(), writer);
    }

    /**
     * Serializes an object into a TokenWriter
     * @param tokenWriter the tokenWriter serializing into
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReference", KeyedReferenceSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes an object into a TokenWriter
     * @param tokenWriter the tokenWriter serializing into
     * @param extraNSDefs prefixes for namespace I can use
     */
    public void toXML(TokenWriter tokenWriter, Map extraNSDefs) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReference", KeyedReferenceSerializer.getInstance(), tokenWriter, extraNSDefs);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param xml the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReference fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer producing a KeyedReference for this element name.
        // Bad input is reported through the declared exceptions.
        return (KeyedReference) Helper.deserialize("urn:uddi-org:api_v3", "keyedReference", KeyedReferenceDeserializer.getInstance(), xml);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param element the DOM Element containing the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReference fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (KeyedReference) Helper.deserialize("urn:uddi-org:api_v3", "keyedReference", KeyedReferenceDeserializer.getInstance(), element);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param reader the Reader containing the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReference fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (KeyedReference) Helper.deserialize("urn:uddi-org:api_v3", "keyedReference", KeyedReferenceDeserializer.getInstance(), reader);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param tokenizer the Tokenizer containing the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReference fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (KeyedReference) Helper.deserialize("urn:uddi-org:api_v3", "keyedReference", KeyedReferenceDeserializer.getInstance(), tokenizer);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param tokenizer the Tokenizer containing the XML to parse
     * @param extraNSDefs prefixes for namespace I can use
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReference fromXML(Tokenizer tokenizer, Map extraNSDefs) throws InvalidParameterException, WrappedException {
        return (KeyedReference) Helper.deserialize("urn:uddi-org:api_v3", "keyedReference", KeyedReferenceDeserializer.getInstance(), tokenizer, extraNSDefs);
    }

    /**
     * Deep checking for the {@link KeyedReference} instance<br/>
     * Checks that:<br/>
     * <ul>
     * <li><b>TModelKey</b> != <code>null</code></li>
     * <li><b>KeyValue</b> != <code>null</code></li>
     * </ul>
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // The setters already reject null for both required fields. The no-argument constructor
        // leaves them null, though, so this is what catches an instance that was never fully set.
        super.check();
        if (this.tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "KeyedReference.tModelKey"));
        }
        if (this.keyValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "KeyedReference.keyValue"));
        }
    }

    /**
     * Normalizes the <code>KeyedReference</code> Structure
     * @return <code>true</code> if no field is set
     */
    public boolean normalize() {
        // Starts true and becomes false as soon as any field is non-null. Because keyName starts
        // as an empty string, a new instance reports false unless keyName was explicitly set to
        // null. No field is cleared here.
        boolean result = true;

        if(this.tModelKey != null) {
            result = false;
        }
        if(this.keyName != null) {
            result = false;
        }
        if(this.keyValue != null) {
            result = false;
        }
        return result;
    }

    /**
     * Clones the <code>KeyedReference</code> object
     * @return clon of the <code>KeyedReference</code> object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // All fields are Strings, which are immutable, and the setters replace the reference
        // rather than modify it. So the shallow copy from super.clone() needs no further copying.
        KeyedReference theClone = (KeyedReference) super.clone();
        return theClone;
    }

    /**
     * Tests for equality of this instance and supplied Object
     * @param o the instance to compare for equality
     * @return false if the specified object is not equal to this
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyedReference)) {
            return false;
        }
        KeyedReference other = (KeyedReference) o;
        // Fields compare by exact String equality on the collapsed values. An empty keyName and a
        // null keyName are not equal.
        if (!(tModelKey != null ? tModelKey.equals(other.tModelKey) : other.tModelKey == null)) {
            return false;
        }
        if (!(keyName != null ? keyName.equals(other.keyName) : other.keyName == null)) {
            return false;
        }
        if (!(keyValue != null ? keyValue.equals(other.keyValue) : other.keyValue == null)) {
            return false;
        }

        return true;
    }

    /**
     * Computes a hash code for the receiver
     * @return hash code
     */
    public int hashCode() {
        int result = super.hashCode();
        // The same three fields that equals compares feed the hash, with null counting as 0. Each
        // step multiplies by 29: a prior result of 1 and a tModelKey hash of 5 give 29 * 1 + 5 =
        // 34. The arithmetic wraps on int overflow.
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        result = 29 * result + (keyName != null ? keyName.hashCode() : 0);
        result = 29 * result + (keyValue != null ? keyValue.hashCode() : 0);
        return result;
    }
}
