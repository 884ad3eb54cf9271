/*
 * Holds a list of keyed references for a UDDI v3 identifierBag element, and moves it to and from
 * XML through the shared Helper. The list starts null under the default constructor. It gets
 * filled either by the setter, which refuses null, or by adding items one at a time, which creates
 * it on first use. The toXML and fromXML overloads all pass the same namespace and element name
 * and differ only in where the XML goes or comes from. The check method then enforces a non-empty
 * list, normalize can null it out again, and clone, equals and hashCode all treat the list as the
 * bag's only state.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.w3c.dom.Element;

/**
 * Identifier bags are used to list business identifier information for the
 *                 purposes of indexing for later searching on various properties of
 *                 businessEntity structures.
 */
public class IdentifierBag extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable {
    /**
     * Null until the setter runs or the first item is added, so every method below tests for null
     * before touching it.
     */
    protected KeyedReferenceArrayList keyedReferenceArrayList;

    /**
     * Creates new instance of IdentifierBag
     */
    public IdentifierBag() {
    }

    /**
     * Creates new instance of IdentifierBag
     */
    public IdentifierBag(KeyedReferenceArrayList keyedReferenceArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Goes through the setter so a null list is rejected here too, with
        // E_MISSING_REQUIRED_ELEMENT.
        setKeyedReferenceArrayList(keyedReferenceArrayList);
    }

    /**
     * Adds to internal structure of IdentifierBag.
     */
    public void addKeyedReference(KeyedReference item) {
        // Lazy creation lets a bag built by the default constructor accept items without a prior
        // set call.
        if (keyedReferenceArrayList == null)
            keyedReferenceArrayList = new KeyedReferenceArrayList();
        keyedReferenceArrayList.add(item);
    }

    /**
     * Gets mandatory attribute.
     */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    /**
     * Sets mandatory attribute.
     */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Only null is refused here; an empty list is accepted and is caught later by check.
        if (keyedReferenceArrayList == null)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "keyedReferenceArrayList"));
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }

    /**
     * Serializes IdentifierBag into String
     */
    public String toXML() {
        // The serializer singleton does the element writing; this class supplies only the
        // namespace and the element name.
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance());
    }

    /**
     * Serializes IdentifierBag into StringBuffer
     */
    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serializes IdentifierBag into Element
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), document);
    }

    /**
     * Serializes IdentifierBag into Writer
     */
    public void toXML(java.io.Writer writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), writer);
    }

    /**
     * Serializes IdentifierBag into TokenWriter
     */
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes IdentifierBag into TokenWriter
     */
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map mapping) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Deserializes IdentifierBag from String.
     */
    public static IdentifierBag fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        // Uses the same namespace and element name as toXML, so output from toXML can be read back
        // here; the Helper's result is cast to IdentifierBag.
        return (IdentifierBag) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes IdentifierBag from Element.
     */
    public static IdentifierBag fromXML(Element element) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (IdentifierBag) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), element);
    }

    /**
     * Deserializes IdentifierBag from Reader.
     */
    public static IdentifierBag fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (IdentifierBag) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes IdentifierBag from Tokenizer.
     */
    public static IdentifierBag fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (IdentifierBag) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes IdentifierBag from Tokenizer.
     */
    public static IdentifierBag fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mapping) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (IdentifierBag) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Performs logical validation of instance.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // Superclass rules are checked before the bag's own rule.
        super.check();
        // A null list and an empty one fail the same way, so a bag whose list has size 0 is
        // invalid even though the setter accepted it.
        if (keyedReferenceArrayList == null || keyedReferenceArrayList.size() < 1)
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "IdentifierBag.keyedReferenceArrayList"));
        // Reached only with at least one entry, and hands validation of each reference to the
        // list.
        keyedReferenceArrayList.check();
    }

    /**
     * Normalizes instance by removing unnecessary empty lists.
     */
    public boolean normalize() {
        // Returns true when the bag holds nothing after normalizing; a bag whose list is already
        // null returns true at once.
        boolean result = true;
        if (keyedReferenceArrayList != null) {
            // When the list reports itself empty it is dropped to null, so serializing a
            // normalized bag writes no empty list; a bag normalized this way then fails check.
            if (keyedReferenceArrayList.normalize()) keyedReferenceArrayList = null;
            else result = false;
        }
        return result;
    }

    /**
     * Creates copy of instance. Clones all complex sub-objects.
     */
    public Object clone() throws CloneNotSupportedException {
        IdentifierBag theClone = (IdentifierBag) super.clone();
        // super.clone copies the field's reference, so the list is cloned here so that adding to
        // the clone does not change the original.
        if (keyedReferenceArrayList != null) theClone.keyedReferenceArrayList = (KeyedReferenceArrayList) keyedReferenceArrayList.clone();
        return theClone;
    }

    /**
     * Compares two IdentifierBag objects.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdentifierBag)) return false;
        final IdentifierBag other = (IdentifierBag) o;
        // Null-safe comparison: two bags with null lists are equal, but a null list and an empty
        // list are not.
        if (keyedReferenceArrayList != null ? !keyedReferenceArrayList.equals(other.keyedReferenceArrayList) : other.keyedReferenceArrayList != null) return false;
        return true;
    }

    /**
     * Computes hash code of this IdentifierBag object.
     */
    public int hashCode() {
        int result = super.hashCode();
        // Folds the list's hash into the superclass hash with multiplier 29; a null list adds 0,
        // so the result is 29 times the superclass hash.
        result = 29 * result + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);
        return result;
    }
}
