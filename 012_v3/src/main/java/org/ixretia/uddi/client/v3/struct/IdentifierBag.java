package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Writer;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 *         IdentifierBag structures contain general 
 *         purpose identification information about
 *         UDDI data with the service that owns it.
 *         These can include D-U-N-S numbers, tax 
 *         identification numbers, tModelKeys, 
 *         ISBN numbers, or any other basis for
 *         identification that the user may wish to
 *         include. Each of these types of identification
 *         are represented by a KeyedReference.
 *       
 */
 
public
class IdentifierBag extends UDDIObject implements Cloneable, java.io.Serializable {
    /**
     * The keyed references. This stays null until it is set or the first item is added, and
     * normalize resets it to null when the list reports itself empty.
     */
    protected KeyedReferenceArrayList   keyedReferenceArrayList;

    /**
     * Constructs new object.
     *
     */
    public IdentifierBag() {
    }
    
    /**
     * Constructs new object.
     *
     * @param keyedReferenceArrayList   KeyedReferenceArrayList
     * @exception InvalidParameterException
     */
    public IdentifierBag(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // Goes through the setter, so a null list is refused here just as in
        // setKeyedReferenceArrayList.
        setKeyedReferenceArrayList(keyedReferenceArrayList);
    }
    

    //* ADDER  ***************************************************************************************

    /**
     * This method adds a new KeyedReference to <code>keyedReferenceArrayList</code> list.
     *
     * If <code>keyedReferenceArrayList</code> list does not exist, it will be created. 
     *
     * @param  item KeyedReference to add
     * @see    org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList
     */
    public void addKeyedReference(org.ixretia.uddi.client.v3.struct.KeyedReference item) {
        // Items are appended in call order. No null or duplicate check is made at this point.
        if (keyedReferenceArrayList==null) {
            keyedReferenceArrayList = new KeyedReferenceArrayList(); 
        }
        keyedReferenceArrayList.add(item);
    }
    

    //* GETTER  **************************************************************************************

    /** 
     * keyedReferenceArrayList element 
     */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        // Returns the field itself, so changes made through the result alter this bag. May be
        // null.
        return keyedReferenceArrayList;
    }


    //* SETTER  **************************************************************************************

    /**
     * Sets keyedReferenceArrayList element 
     *
     * @param keyedReferenceArrayList   KeyedReferenceArrayList
     * @exception InvalidParameterException
     */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // Null is refused with E_MISSING_REQUIRED_ELEMENT. An empty list is accepted here and only
        // rejected later by check.
        if (keyedReferenceArrayList==null)       throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","keyedReferenceArrayList"));
        // Stores the caller's list itself, so later changes to that list show up in this bag.
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }


    //* XML SERIALIZATION ******************************************************************************

    /**
     * Generates XML representation of this object.
     * 
     * @return XML representation of this object.
     */
    public String toXML() {
        // Every serialization form uses the UDDI v3 namespace and the element name
        // "identifierBag". fromXML passes the same pair, so output can be read back.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance());
    }
    
    /**
     * Generates XML representation of this object.
     * 
     * @param sb Generated XML representation is appended to sb.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), sb);
    }
    
    /**
     * Generates XML representation of this object.
     * 
     * @param doc parent Document of generated XML representation.
     * @return element with new generated XML representation.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), doc);
    }
    
    /**
     * Generates XML representation of this object.
     * 
     * @param writer target Writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), writer);
    }
    
    /**
    * Generates XML representation of this object.
    *
    */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), tokenWriter);
    }
    
    /**
    * Generates XML representation of this object.
    *
    */
    public void toXML(TokenWriter tokenWriter, java.util.Map prefixMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance(), tokenWriter, prefixMap);
    }
    
    /**
     * Creates IdentifierBag instance based on XML representation
     *
     * @param xml XML to parse
     * @return    IdentifierBag instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static IdentifierBag fromXML(final String xml) throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer registered for "identifierBag" producing an
        // IdentifierBag.
        return (IdentifierBag)Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), xml);
    }

    /**
     * Creates IdentifierBag instance based on XML representation
     *
     * @param elem XML to parse
     * @return     IdentifierBag instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static IdentifierBag fromXML(final Element elem) throws InvalidParameterException, WrappedException {
        return (IdentifierBag)Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), elem);
    }
    
    /**
     * Creates IdentifierBag instance based on XML representation
     *
     * @param reader XML Reader
     * @return     IdentifierBag instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static IdentifierBag fromXML(final Reader reader) throws InvalidParameterException, WrappedException {
        return (IdentifierBag)Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), reader);
    }

    /**
     * Creates IdentifierBag instance based on XML representation
     *
     * @param tokenizer Tokenizer
     * @return    IdentifierBag instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static IdentifierBag fromXML(final Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (IdentifierBag)Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), tokenizer);
    }
    
    /**
     * Creates IdentifierBag instance based on XML representation
     *
     * @param tokenizer Tokenizer
     * @param prefixMap Map of prefixes
     * @return    IdentifierBag instance
     * @exception WrappedException if supplied xml was not valid
     * @exception InvalidParameterException if some attribute in xml was found invalid
     */
    public static IdentifierBag fromXML(final Tokenizer tokenizer, final java.util.Map prefixMap) throws InvalidParameterException, WrappedException {
        return (IdentifierBag)Helper.deserialize("urn:uddi-org:api_v3", "identifierBag", org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance(), tokenizer, prefixMap);
    }
    
    
    //* CHECK    *************************************************************************************

    /**
     * Performs validation.
     *
     * @exception InvalidParameterException if something was invalid
     */    
    public void check() throws InvalidParameterException {
        // Base validation runs first, so its failures are reported before any about the list.
        super.check();
        // An identifier bag must hold at least one keyed reference. A null list and an empty list
        // both fail with the same missing-element error.
        if (keyedReferenceArrayList==null || keyedReferenceArrayList.size()<1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","IdentifierBag.keyedReferenceArrayList"));
        // Reached only with a non-empty list; each entry is then validated by the list.
        if (keyedReferenceArrayList!=null) keyedReferenceArrayList.check();
    }


    //* NORMALIZE  *************************************************************************************

    /**
     * Normalizes this object. It removes empty lists if list.size()==0 and so on.
     *
     * @return true if this object is empty, otherwise false
     */
    public boolean normalize() {
        // Starts as empty. It stays true only when there is no list or the list itself normalizes
        // to empty.
        boolean ret = true;
        if (keyedReferenceArrayList!=null) {
            if (keyedReferenceArrayList.normalize()) {
                // An empty list is replaced by null. After normalize the bag either has a
                // non-empty list or none, and a bag with none is then rejected by check.
                keyedReferenceArrayList = null;
            } else {
                ret = false;
            }
        }
        return ret;
    }


    //* CLONE/EQUALS/HASHCODE ***********************************************************

    /**
     * Creates a copy of this object.
     *
     * @return A copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        IdentifierBag theClone = (IdentifierBag)super.clone();
        // The clone gets its own list, so adding to or removing from it leaves the original's list
        // alone. Whether the keyed references are shared depends on the list's clone.
        if (keyedReferenceArrayList!=null) theClone.keyedReferenceArrayList = (KeyedReferenceArrayList)keyedReferenceArrayList.clone();
        return theClone;
    }

    /**
     * Compares the specified object with this object for equality.  Returns
     * true if all fields are equal, otherwise false.
     */
    public boolean equals(Object obj) {
        if (this==obj) return true;
        if (!(obj instanceof IdentifierBag)) return false;

        final IdentifierBag other = (IdentifierBag)obj;
        // Two bags are equal when both lists are null or the lists are equal. A null list and an
        // empty list count as different.
        if ((keyedReferenceArrayList!=null)?!keyedReferenceArrayList.equals(other.keyedReferenceArrayList):other.keyedReferenceArrayList !=null) return false;
        return true;
    }

    /**
     * Generates hash code value for this element.
     */
    public int hashCode() {
        // The base class hash is mixed in first, then the list with factor 29. A null list
        // contributes 0.
        int result = super.hashCode();
        result = 29 * result + ((keyedReferenceArrayList!=null)?keyedReferenceArrayList.hashCode():0);
        return result;
    }
}
