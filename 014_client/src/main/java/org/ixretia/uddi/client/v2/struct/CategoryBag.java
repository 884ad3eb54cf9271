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
import org.ixretia.uddi.client.v2.serialization.CategoryBagDeserializer;
import org.ixretia.uddi.client.v2.serialization.CategoryBagSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* Class CategoryBag
* <br><b>Contains</b> <b><a href='KeyedReference.html'>org.ixretia.uddi.client.v2.struct.KeyedReference</a></b> keyedReferenceArrayList.
*/
public class CategoryBag extends UDDIObject implements Cloneable, Serializable {

    /** <b><a href='KeyedReference.html'>org.ixretia.uddi.client.v2.struct.KeyedReference</a></b> */
    protected KeyedReferenceArrayList keyedReferenceArrayList;

    /**
     * The list starts null, which check rejects until at least one KeyedReference is added.
     */
    public CategoryBag() {
        super();
    }

    /**
     * Goes through the setter, so a null list throws InvalidParameterException right away.
     */
    public CategoryBag(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        setKeyedReferenceArrayList(keyedReferenceArrayList);
    }

    /**
    * Appends the specified KeyedReference element into the <b><a href='KeyedReference.html'>org.ixretia.uddi.client.v2.struct.KeyedReference</a></b> keyedReferenceArrayList.
    * @param item element to be appended to this list.
    */
    public void addKeyedReference(KeyedReference item) {
        // The list is created on first add, which also gives check the one element it needs.
        if (keyedReferenceArrayList == null) keyedReferenceArrayList = new KeyedReferenceArrayList();
        keyedReferenceArrayList.add(item);
    }

    /**
    * Gets <b><a href='KeyedReference.html'>org.ixretia.uddi.client.v2.struct.KeyedReference</a></b>
    * @return keyedReferenceArrayList
    */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    /**
    * Puts <b><a href='KeyedReference.html'>org.ixretia.uddi.client.v2.struct.KeyedReference</a></b>
    */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // Null is rejected with E_MISSING_REQUIRED_ELEMENT, but an empty list is accepted here;
        // the minimum of one element is enforced only by check.
        if (keyedReferenceArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyedReferenceArrayList"));
        }
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }

    /**
    * Converts this <code>CategoryBag</code> object to XML representation
    * @return string containing XML representation of this object
    */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance());
    }

    /**
    * Converts this <code>CategoryBag</code> object to XML representation
    * @param buff string buffer where to write the XML representation of the object
    */
    public void toXML(StringBuffer buff) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), buff);
    }

    /**
    * Converts this <code>CategoryBag</code> object to XML representation
    * @param doc DOM document in which the XML representation should be created.
    * @return XML reprezentation of the object
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), doc);
    }

    /**
    * Converts this <code>CategoryBag</code> object to XML representation
    * @param writer stream performing the writing
    */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), writer);
    }

    /**
    * Converts this <code>CategoryBag</code> object to XML representation
    * @param writer tokenizer perfoming the writing
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), writer);
    }

    /**
    * Converts this object to XML representation
    * @param writer tokenizer perfoming the writing
    * @param attribs Map of Attributes attribs
    */
    public void toXML(TokenWriter writer, Map attribs) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), writer, attribs);
    }

    /**
    * Creates instance of this object from the string containg its XML representation.
    * @param xml string with the XML representation
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static CategoryBag fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast relies on the CategoryBagDeserializer producing a CategoryBag instance.
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v2", "categoryBag", CategoryBagDeserializer.getInstance(), xml);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param elm element containing XML representation of the object
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static CategoryBag fromXML(Element elm) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v2", "categoryBag", CategoryBagDeserializer.getInstance(), elm);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param reader stream with the XML representation
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static CategoryBag fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v2", "categoryBag", CategoryBagDeserializer.getInstance(), reader);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param tokenizer stream with the XML representation
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static CategoryBag fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v2", "categoryBag", CategoryBagDeserializer.getInstance(), tokenizer);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param tokenizer stream with the XML representation
    * @param attribs Map of attributes
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static CategoryBag fromXML(Tokenizer tokenizer, Map attribs) throws InvalidParameterException, WrappedException {
        return (CategoryBag)Helper.deserialize("urn:uddi-org:api_v2", "categoryBag", CategoryBagDeserializer.getInstance(), tokenizer, attribs);
    }

    /**
    * Check data consistency of object.
    * @throws InvalidParameterException
    */
    public void check() throws InvalidParameterException {
        // Superclass rules are applied first, then the presence of the list, then its elements.
        super.check();
        // A category bag needs at least one KeyedReference: a null list and a list of size 0 both
        // fail with E_MISSING_REQUIRED_ELEMENT.
        if ((keyedReferenceArrayList == null) || (keyedReferenceArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "CategoryBag.keyedReferenceArrayList"));
        }
        // Runs only once the list is known to be non-null and non-empty.
        keyedReferenceArrayList.check();
    }

    /**
    * Normalize object from null lists
    * @return true if object is empty
    */
    public boolean normalize() {
        // A bag whose list normalizes to empty gets a null list and returns true; such a bag then
        // fails check, and the setter cannot put null back.
        boolean empty = true;
        if (keyedReferenceArrayList != null) {
            if (keyedReferenceArrayList.normalize()) {
                keyedReferenceArrayList = null;
            } else {
                empty = false;
            }
        }
        return empty;
    }

    /**
    * Clone object
    * @throws CloneNotSupportedException
    * @return clonned object
    */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field reference; the list is cloned next so the copy does not
        // share it with the original.
        CategoryBag cl = (CategoryBag)super.clone();
        // copy contained objects
        if (keyedReferenceArrayList != null) cl.keyedReferenceArrayList = (KeyedReferenceArrayList)keyedReferenceArrayList.clone();
        return cl;
    }

    /**
    * Equals
    * @param obj UDDI object to compare with
    * @return true if value of the objects is equal. False otherwise.
    */
    public boolean equals(Object obj) {
        // identical is never changed, so once the list test passes the result is always true.
        boolean identical = true;
        if (this == obj) return true;
        if (!(obj instanceof CategoryBag)) return false;
        CategoryBag compWith = (CategoryBag)obj;
        // check susidiary objects
        if ((this.keyedReferenceArrayList == null ? (compWith.keyedReferenceArrayList != null) : !this.keyedReferenceArrayList.equals(compWith.keyedReferenceArrayList))) return false;
        return identical;
    }

    /**
    * Compute hashCode of the object
    * @return objects hashCode
    */
    public int hashCode() {
        // The inherited hash is combined with the list's hash using multiplier 29; a null list
        // contributes 0.
        int hash = super.hashCode();
        // hashCode for susidiary objects
        hash = 29 * hash + (this.keyedReferenceArrayList != null ? this.keyedReferenceArrayList.hashCode() : 0);
        return hash;
    }
}
