/*
 * Holds the categorization for a UDDI v3 categoryBag: an optional list of KeyedReference entries
 * and an optional list of KeyedReferenceGroup entries. Both lists start null and are filled
 * through the constructors, the setters or the add methods. Each of these passes through
 * clearChoice before it writes the field. XML conversion is handed to Helper with the v3
 * namespace, the categoryBag element name and the matching serializer or deserializer. check
 * accepts the bag when at least one list is present and validates every present list. normalize
 * may drop lists back to null, and clone, equals and hashCode all cover both lists.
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
import org.ixretia.uddi.client.v3.serialization.CategoryBagDeserializer;
import org.ixretia.uddi.client.v3.serialization.CategoryBagSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CategoryBag extends UDDIObject implements Cloneable, Serializable {
    /**
     * May be null; check passes as long as this list or the group list is set.
     */
    protected KeyedReferenceArrayList keyedReferenceArrayList;
    /**
     * Follows the same null rule as the reference list; either list alone satisfies check.
     */
    protected KeyedReferenceGroupArrayList keyedReferenceGroupArrayList;

    public CategoryBag() {
    }

    /**
     * Leaves the group list null.
     */
    public CategoryBag(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        setKeyedReferenceArrayList(keyedReferenceArrayList);
    }

    /**
     * Sets both lists; null values pass through, because neither setter rejects them.
     */
    public CategoryBag(
        KeyedReferenceArrayList keyedReferenceArrayList,
        KeyedReferenceGroupArrayList keyedReferenceGroupArrayList) throws InvalidParameterException {
        setKeyedReferenceArrayList(keyedReferenceArrayList);
        setKeyedReferenceGroupArrayList(keyedReferenceGroupArrayList);
    }

    /**
     * Leaves the reference list null.
     */
    public CategoryBag(KeyedReferenceGroupArrayList keyedReferenceGroupArrayList)
        throws InvalidParameterException {
        setKeyedReferenceGroupArrayList(keyedReferenceGroupArrayList);
    }

    public void addKeyedReference(KeyedReference item) {
        if (keyedReferenceArrayList == null) keyedReferenceArrayList = new KeyedReferenceArrayList();

        // The current list is held in temp across clearChoice and then put back, so entries
        // already added stay in place and the new item is appended after them.
        KeyedReferenceArrayList temp = keyedReferenceArrayList;
        clearChoice("keyedReferenceArrayList");
        keyedReferenceArrayList = temp;
        keyedReferenceArrayList.add(item);
    }

    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    /**
     * Null is accepted and simply unsets the list, unlike the BusinessServices setter.
     */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList)
        throws InvalidParameterException {
        clearChoice("keyedReferenceArrayList");
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }

    public void addKeyedReferenceGroup(KeyedReferenceGroup item) {
        if (keyedReferenceGroupArrayList == null)
            keyedReferenceGroupArrayList = new KeyedReferenceGroupArrayList();

        // Uses the same save-and-restore around clearChoice as addKeyedReference, so existing
        // groups are kept before the new one is appended.
        KeyedReferenceGroupArrayList temp = keyedReferenceGroupArrayList;
        clearChoice("keyedReferenceGroupArrayList");
        keyedReferenceGroupArrayList = temp;
        keyedReferenceGroupArrayList.add(item);
    }

    public KeyedReferenceGroupArrayList getKeyedReferenceGroupArrayList() {
        return keyedReferenceGroupArrayList;
    }

    public void setKeyedReferenceGroupArrayList(KeyedReferenceGroupArrayList keyedReferenceGroupArrayList)
        throws InvalidParameterException {
        clearChoice("keyedReferenceGroupArrayList");
        this.keyedReferenceGroupArrayList = keyedReferenceGroupArrayList;
    }

    /**
     * Receives the name of the field about to be written and compares it with the two list names.
     * Neither branch changes any state, and any other name is ignored.
     */
    private void clearChoice(String fieldName) {
        if (fieldName.equals("keyedReferenceArrayList")) {
        }
        else if (fieldName.equals("keyedReferenceGroupArrayList")) {
        }
    }
    
    /**
     * Returns the XML as text; the other toXML overloads write the same element into a buffer, DOM
     * document, writer or token writer.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "categoryBag", CategoryBagSerializer.getInstance());
    }
    
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "categoryBag", CategoryBagSerializer.getInstance(), stringBuffer);
    }
    
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "categoryBag", CategoryBagSerializer.getInstance(), document);
    }
    
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "categoryBag", CategoryBagSerializer.getInstance(), writer);
    }
    
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "categoryBag", CategoryBagSerializer.getInstance(), writer);
    }
        
    public void toXML(TokenWriter writer, Map prefixMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "categoryBag", CategoryBagSerializer.getInstance(), writer, prefixMap);
    }            
    
    /**
     * Each fromXML parses its input as the v3 categoryBag element and casts the deserializer's
     * result to CategoryBag.
     */
    public static CategoryBag fromXML(String str) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v3", "categoryBag", CategoryBagDeserializer.getInstance(), str);
    }
    
    public static CategoryBag fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v3", "categoryBag", CategoryBagDeserializer.getInstance(), element);
    }
    
    public static CategoryBag fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v3", "categoryBag", CategoryBagDeserializer.getInstance(), reader);
    }
    
    public static CategoryBag fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v3", "categoryBag", CategoryBagDeserializer.getInstance(), tokenizer);
    }
    
    public static CategoryBag fromXML(Tokenizer tokenizer, Map prefixMap) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v3", "categoryBag", CategoryBagDeserializer.getInstance(), tokenizer, prefixMap);
    }    

    public void check() throws InvalidParameterException {
        super.check();

        // When the reference list is present it is checked first, then the group list if it is
        // also set, so having both lists is allowed. When both are null, check throws
        // E_UNSUPPORTED.
        if (keyedReferenceArrayList != null) {
            keyedReferenceArrayList.check();
            if (keyedReferenceGroupArrayList != null) keyedReferenceGroupArrayList.check();
        }
        else if (keyedReferenceGroupArrayList != null) {
            // Reached only when the reference list is null, so here the group list alone is
            // validated.
            keyedReferenceGroupArrayList.check();
            if (keyedReferenceArrayList != null)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                    ResourceBundle.getString("EXC_CheckMethod_P1", "CategoryBag"));
        }
        else
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_UNSUPPORTED,
                ResourceBundle.getString("EXC_CheckMethod_P1", "CategoryBag"));
    }

    public boolean normalize() {
        boolean result=true;
        // Each present list is set to null when its normalize returns true. Any list that returns
        // false makes the method return false.
        if (keyedReferenceArrayList != null) {
            if (keyedReferenceArrayList.normalize()) keyedReferenceArrayList = null;
            else result=false;
        }
        if (keyedReferenceGroupArrayList != null) {
            if (keyedReferenceGroupArrayList.normalize()) keyedReferenceGroupArrayList = null;
            else result=false;
        }

        if (keyedReferenceGroupArrayList != null) {
            if (keyedReferenceGroupArrayList.normalize()) keyedReferenceGroupArrayList = null;
            else result=false;
        }

        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone shares the list references, so each present list is replaced with its own
        // clone.
        CategoryBag theClone = (CategoryBag) super.clone();
        if (keyedReferenceArrayList != null)
            theClone.keyedReferenceArrayList = (KeyedReferenceArrayList) keyedReferenceArrayList.clone();
        if (keyedReferenceGroupArrayList != null)
            theClone.keyedReferenceGroupArrayList = (KeyedReferenceGroupArrayList) keyedReferenceGroupArrayList.clone();
        if (keyedReferenceGroupArrayList != null)
            theClone.keyedReferenceGroupArrayList = (KeyedReferenceGroupArrayList) keyedReferenceGroupArrayList.clone();

        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryBag)) return false;

        final CategoryBag categoryBag = (CategoryBag)o;

        // Each list is compared with its own equals, and a null list equals only a null list.
        if (keyedReferenceArrayList != null ? !keyedReferenceArrayList.equals(categoryBag.keyedReferenceArrayList) : categoryBag.keyedReferenceArrayList != null) return false;
        if (keyedReferenceGroupArrayList != null ? !keyedReferenceGroupArrayList.equals(categoryBag.keyedReferenceGroupArrayList) : categoryBag.keyedReferenceGroupArrayList != null) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Example: with superclass hash h, reference-list hash R and group-list hash G, the result
        // is 29*(29*h + R) + G, where a null list counts as 0.
        result = 29 * result + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);
        result = 29 * result + (keyedReferenceGroupArrayList != null ? keyedReferenceGroupArrayList.hashCode() : 0);
        return result;
    }
}
