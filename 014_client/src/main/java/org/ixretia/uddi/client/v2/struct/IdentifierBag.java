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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.IdentifierBagDeserializer;
import org.ixretia.uddi.client.v2.serialization.IdentifierBagSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * IdentifierBag element.
 */
public class IdentifierBag extends UDDIObject implements Cloneable, Serializable {

    /**
     * Stays null until a list is set or the first item is added, so every method here handles
     * null. Only normalize() can set it back to null.
     */
    protected KeyedReferenceArrayList keyedReferenceArrayList;

    /**
      * Constructs an IdentifierBag.
      */
    public IdentifierBag() {
    }

    /**
     * Constructs an IdentifierBag.
     *
     * @param keyedReferenceArrayList The keyedReferenceArrayList to set.
     */
    public IdentifierBag(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // Goes through the setter, so a null list is rejected here just as it is by the setter.
        setKeyedReferenceArrayList(keyedReferenceArrayList);
    }


    /**
     * Adds item to keyedReferenceArrayList.
     *
     * @param item KeyedReference to add to keyedReferenceArrayList.
     */
    public void addKeyedReference(KeyedReference item) {
        // Creates the list lazily, so a bag built with the no-arg constructor can be filled item
        // by item.
        if (keyedReferenceArrayList == null) {
            keyedReferenceArrayList = new KeyedReferenceArrayList();
        }

        // The item is not validated here; check() is where the list contents are validated.
        keyedReferenceArrayList.add(item);
    }


    /**
     * Returns the keyedReferenceArrayList.
     *
     * @return The keyedReferenceArrayList.
     */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        // Returns the live list, so changes made through it change this bag. It is null until one
        // is set or added.
        return keyedReferenceArrayList;
    }


    /**
     * Sets the keyedReferenceArrayList.
     *
     * @param keyedReferenceArrayList The keyedReferenceArrayList to set.
     */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // Null is rejected, but an empty list is accepted here; check() is what rejects the empty
        // case.
        if (keyedReferenceArrayList == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "keyedReferenceArrayList")
            );
        }
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }


    /**
     * Serializes this object to XML format.
     *
     * @return The String that contains the XML document.
     */
    public String toXML() {
        // All serialize overloads use the same namespace and element name. The fromXML methods
        // must use the same pair for a round trip to work.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "identifierBag", IdentifierBagSerializer.getInstance());
    }

    /**
     * Serializes this object to XML format.
     *
     * @param buffer The StringBuffer where to put the XML document.
     */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "identifierBag", IdentifierBagSerializer.getInstance(), buffer);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param document The Document to set XML document.
     *
     * @return Element with the XML serialized form of this object.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "identifierBag", IdentifierBagSerializer.getInstance(), document);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param writer The Writer to put the XML document.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "identifierBag", IdentifierBagSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param writer The TokenWriter to put the XML document.
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "identifierBag", IdentifierBagSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param writer The TokenWriter to put the XML document.
     * @param nsMap Specifies namespace mapping
     */
    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "identifierBag", IdentifierBagSerializer.getInstance(), writer, nsMap);
    }


    /**
     * Deserializes this object from XML format.
     *
     * @param str String with the XML document.
     *
     * @return IdentifierBag object.
     */
    public static IdentifierBag fromXML(String str) throws InvalidParameterException, WrappedException {
        // The cast relies on IdentifierBagDeserializer producing an IdentifierBag for the
        // identifierBag element.
        return (IdentifierBag) Helper.deserialize("urn:uddi-org:api_v2", "identifierBag", IdentifierBagDeserializer.getInstance(), str);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param el Element with the XML document.
     *
     * @return IdentifierBag object.
     */
    public static IdentifierBag fromXML(Element el) throws InvalidParameterException, WrappedException {
        return (IdentifierBag) Helper.deserialize("urn:uddi-org:api_v2", "identifierBag", IdentifierBagDeserializer.getInstance(), el);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param reader Reader with the XML document.
     *
     * @return IdentifierBag object.
     */
    public static IdentifierBag fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (IdentifierBag) Helper.deserialize("urn:uddi-org:api_v2", "identifierBag", IdentifierBagDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param tokenizer Tokenizer with the XML document.
     *
     * @return IdentifierBag object.
     */
    public static IdentifierBag fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (IdentifierBag) Helper.deserialize("urn:uddi-org:api_v2", "identifierBag", IdentifierBagDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param tokenizer Tokenizer with the XML document.
     * @param nsMap Specifies namespace mapping
     *
     * @return IdentifierBag object.
     */
    public static IdentifierBag fromXML(Tokenizer tokenizer, Map nsMap) throws InvalidParameterException, WrappedException {
        return (IdentifierBag) Helper.deserialize("urn:uddi-org:api_v2", "identifierBag", IdentifierBagDeserializer.getInstance(), tokenizer, nsMap);
    }


    /**
     * Checks required fields; keyedReferenceArrayList must be present and non-empty.
     *
     * @throw InvalidParameterException Thrown when the object contains data that are inconsistent or
     *                                  invalid.
     */
    public void check() throws InvalidParameterException {
        super.check();

        // Both null and size 0 fail with the same missing-element error, so an empty bag is
        // invalid.
        if (keyedReferenceArrayList == null  ||  keyedReferenceArrayList.size() < 1) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "IdentifierBag.keyedReferenceArrayList")
            );
        }
        // Only reached with at least one entry, so the nested check never runs on an empty list.
        keyedReferenceArrayList.check();
    }


    /**
     * Normalizes the object.
     *
     * @return true if the object can be safely removed
     */
    public boolean normalize() {
        // Starts true so that a bag with no list at all reports itself as removable.
        boolean retval = true;

        if (keyedReferenceArrayList != null) {
            // When the list reports it can be removed, it is dropped and this bag becomes
            // removable too. Afterwards check() would fail on it.
            if (keyedReferenceArrayList.normalize()) {
                keyedReferenceArrayList = null;
            } else {
                retval = false;
            }
        }

        return retval;
    }


    /**
     * Creates a copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        IdentifierBag obj = (IdentifierBag) super.clone();

        if (keyedReferenceArrayList != null) {
            // super.clone() copies the field reference; replacing it keeps the copy's list
            // separate from this one's.
            obj.keyedReferenceArrayList = (KeyedReferenceArrayList) keyedReferenceArrayList.clone();
        }

        return obj;
    }

    /**
     * Two objects are considered as equal when they have equal type and values of all fields.
     *
     * @param obj Object to test.
     * @return Boolean flag indicating equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof IdentifierBag)) {
            return false;
        }

        IdentifierBag x = (IdentifierBag) obj;

        // Two null lists count as equal; otherwise the list's own equals decides.
        if ((keyedReferenceArrayList != null ? !keyedReferenceArrayList.equals(x.keyedReferenceArrayList) : x.keyedReferenceArrayList != null)) {
            return false;
        }

        return true;
    }

    /**
     * Returns hashCode of this object.
     */
    public int hashCode() {
        int hash = super.hashCode();
        // Combines with 29 as the multiplier. For example, super hash 1 and list hash 5 give 29 *
        // 1 + 5 = 34; a null list adds 0.
        hash = 29 * hash + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);
        return  hash;
    }
}
