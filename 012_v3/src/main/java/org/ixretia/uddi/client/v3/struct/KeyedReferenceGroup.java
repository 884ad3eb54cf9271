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
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceGroupDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceGroupSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>The XML document structure is:</p>
 * <pre>
 *	&lt;xsd:complexType name=&quot;keyedReferenceGroup&quot;&gt;
 *		&lt;xsd:sequence minOccurs=&quot;0&quot;&gt;
 *		&lt;xsd:element ref=&quot;keyedReference&quot; maxOccurs=&quot;unbounded&quot;/&gt;
 *		&lt;/xsd:sequence&gt;
 *		&lt;xsd:attribute name=&quot;tModelKey&quot; type=&quot;uddi:uddiKey&quot; use=&quot;required&quot;/&gt;
 *	&lt;/xsd:complexType&gt;
 * </pre><p>
 *
 * Class of {@link KeyedReferenceGroup} type
 */
public class KeyedReferenceGroup extends UDDIObject implements Cloneable, Serializable {
    /**
     * Creates a new instance
     */
    public KeyedReferenceGroup() {
    }

    /**
     * Creates and initializes an instance 
     * @param tModelKey the <code>tModelKey</code>
     * @throws InvalidParameterException
     */
    public KeyedReferenceGroup(String tModelKey) throws InvalidParameterException {
        // Only tModelKey is set. The list stays null until addKeyedReference or
        // setKeyedReferenceArrayList is called.
        setTModelKey(tModelKey);
    }

    /**
     * Creates and initializes an instance according to the parameters
     * @param tModelKey the <code>tModelKey</code>
     * @param keyedReferenceArrayList the collection of {@link KeyedReference}
     * @throws InvalidParameterException
     */
    public KeyedReferenceGroup(String tModelKey, KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // in this group.
        setTModelKey(tModelKey);
        setKeyedReferenceArrayList(keyedReferenceArrayList);
    }

    /**
     * Collection of {@link KeyedReference}.<BR>
     * Optional, there can be 0-unlimited instances of this class
     */
    protected KeyedReferenceArrayList keyedReferenceArrayList;

    /**
     * Adds a new item to the collection of {@link KeyedReference}
     * @param item the instance of {@link KeyedReference} to be added
     */
    public void addKeyedReference(KeyedReference item) {
        // The list is created on the first add, so a group that never had references keeps a null
        // list rather than an empty one.
        if (keyedReferenceArrayList == null) keyedReferenceArrayList = new KeyedReferenceArrayList();
        keyedReferenceArrayList.add(item);
    }


    /**
     * Optional, gets the collection of {@link KeyedReference}
     * @return the collection {@link KeyedReference}
     */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return this.keyedReferenceArrayList;
    }

    /**
     * Optional, sets the collection of {@link KeyedReference}
     * @param keyedReferenceArrayList the collection of {@link KeyedReference}
     * @throws InvalidParameterException
     */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // No validation and no copy. Null is accepted and removes the collection.
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }

    /**
     * Required, Reference to the {@link org.ixretia.uddi.client.v3.struct.TModel} where the collection of
     * {@link KeyedReference} has been presented
     */
    protected String tModelKey;

    /**
     * Required, Gets the reference to the {@link org.ixretia.uddi.client.v3.struct.TModel} where the collection of
     * {@link KeyedReference} has been presented
     * @return the reference to the {@link org.ixretia.uddi.client.v3.struct.TModel} where the collection of
     * {@link KeyedReference} has been presented
     */
    public String getTModelKey() {
        return this.tModelKey;
    }

    /**
     * Required, Sets the reference to the {@link org.ixretia.uddi.client.v3.struct.TModel} where the collection of
     * {@link KeyedReference} has been presented
     * @param tModelKey the reference to the {@link org.ixretia.uddi.client.v3.struct.TModel} where the collection of
     * {@link KeyedReference} has been presented
     * @throws InvalidParameterException
     */
    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        // Same rules as KeyedReference.setTModelKey: null is rejected, then the value is collapsed
        // and limited to 255 collapsed characters.
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "KeyedReferenceGroup.tModelKey"));
        }
        if (tModelKey != null) {
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            if (tModelKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        this.tModelKey = tModelKey;
    }

    /**
     * Serializes an object into a String
     * @return the String representation
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupSerializer.getInstance());
    }

    /**
     * Serializes an object into a StringBuffer
     * @param targetBuffer the targetBuffer serializing into
     */
    public void toXML(StringBuffer targetBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupSerializer.getInstance(), targetBuffer);
    }

    /**
     * Serializes an object into a DOM Element
     * @param document the document
     * @return an Element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupSerializer.getInstance(), document);
    }

    /**
     * Serializes an object into a Writer
     * @param writer the Writer
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupSerializer.getInstance(), writer);
    }

    /**
     * Serializes an object into a TokenWriter
     * @param tokenWriter the tokenWriter serializing into
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes an object into a TokenWriter
     * @param tokenWriter the tokenWriter serializing into
     * @param extraNSDefs prefixes for namespace I can use
     */
    public void toXML(TokenWriter tokenWriter, Map extraNSDefs) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupSerializer.getInstance(), tokenWriter, extraNSDefs);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param xml the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReferenceGroup fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (KeyedReferenceGroup) Helper.deserialize("urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupDeserializer.getInstance(), xml);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param element the DOM Element containing the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReferenceGroup fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (KeyedReferenceGroup) Helper.deserialize("urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupDeserializer.getInstance(), element);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param reader the Reader containing the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReferenceGroup fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (KeyedReferenceGroup) Helper.deserialize("urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupDeserializer.getInstance(), reader);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param tokenizer the Tokenizer containing the XML to parse
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReferenceGroup fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (KeyedReferenceGroup) Helper.deserialize("urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupDeserializer.getInstance(), tokenizer);
    }

    /**
     * Creates and initializes an instance according to supplied XML
     * @param tokenizer the Tokenizer containing the XML to parse
     * @param extraNSDefs prefixes for namespace I can use
     * @return the instance according to supplied XML
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeyedReferenceGroup fromXML(Tokenizer tokenizer, Map extraNSDefs) throws InvalidParameterException, WrappedException {
        return (KeyedReferenceGroup) Helper.deserialize("urn:uddi-org:api_v3", "keyedReferenceGroup", KeyedReferenceGroupDeserializer.getInstance(), tokenizer, extraNSDefs);
    }

    /**
     * Deep checking for the {@link KeyedReferenceGroup} instance<br/>
     * Checks that:<br/>
     * <ul>
     * <li><b>TModelKey</b> != <code>null</code></li>
     * </ul>
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // The child list is checked before this group's own tModelKey. A failing child is
        // therefore reported even when tModelKey is also missing.
        if (this.keyedReferenceArrayList != null)
            this.keyedReferenceArrayList.check();
        if (this.tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "KeyedReferenceGroup.tModelKey"));
        }
    }

    /**
     * Normalizes the <code>KeyedReferenceGroup</code> Structure
     * @return <code>true</code> if nothing remains set after normalization
     */
    public boolean normalize() {
        boolean result = true;

        if (this.keyedReferenceArrayList != null) {
            // A list whose normalize returns true is dropped to null. Any other list keeps the
            // group counted as non-empty.
            if(this.keyedReferenceArrayList.normalize()) {
                this.keyedReferenceArrayList = null;
            } else {
                result = false;
            }
        }

        // tModelKey is never cleared here; its presence alone keeps the result false.
        if(this.tModelKey != null) {
            result = false;
        }

        return result;
    }


    /**
     * Clones the <code>KeyedReferenceGroup</code> object
     * @return clon of the <code>KeyedReferenceGroup</code> object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        KeyedReferenceGroup theClone = (KeyedReferenceGroup) super.clone();

        // The list container is cloned so that adding or removing references on the clone does not
        // change the original. How deep that copy goes is decided by
        // KeyedReferenceArrayList.clone.
        if (this.keyedReferenceArrayList != null)
            theClone.keyedReferenceArrayList = (KeyedReferenceArrayList) this.keyedReferenceArrayList.clone();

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
        if (!(o instanceof KeyedReferenceGroup)) {
            return false;
        }
        KeyedReferenceGroup other = (KeyedReferenceGroup) o;
        // A null list and an empty list are not equal here. An empty KeyedReferenceArrayList never
        // equals null, and null only matches null.
        if (!(keyedReferenceArrayList != null ? keyedReferenceArrayList.equals(other.keyedReferenceArrayList) : other.keyedReferenceArrayList == null)) {
            return false;
        }
        if (!(tModelKey != null ? tModelKey.equals(other.tModelKey) : other.tModelKey == null)) {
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
        // Null fields contribute 0, matching the null handling in equals.
        result = 29 * result + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        return result;
    }

}
