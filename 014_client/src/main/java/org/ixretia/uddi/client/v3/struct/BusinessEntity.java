/*
 * Holds one UDDI v3 business entity: lists of names, discovery URLs, descriptions, contacts,
 * services and signature elements, an identifier bag, a category bag and a key. Callers fill it
 * through the constructors, the add methods (which create a list on first use) or the setters.
 * setNameArrayList rejects null, and setBusinessKey collapses whitespace and limits the key to 255
 * characters. Before sending, check() requires a non-empty name list, rejects any other list that
 * is present but empty, and lets each present part check itself. toXML and fromXML pass the object
 * to Helper with the "urn:uddi-org:api_v3" namespace, the "businessEntity" element name and the
 * matching serializer or deserializer instance.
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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessEntitySerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Wrapper for BusinessEntity class. Element send to publish or receive during UDDI operation.
 */
public class BusinessEntity extends UDDIObject
    implements Cloneable, Serializable
{
    /** List of discovery urls. Can be null.*/
    protected DiscoveryURLArrayList discoveryURLArrayList;
    /** List of names. Mandatory. At least one.*/
    protected NameArrayList nameArrayList;
    /** List of descriptions. Can be null.*/
    protected DescriptionArrayList descriptionArrayList;
    /** List of contacts. Can be null.*/
    protected ContactArrayList contactArrayList;
    /** List of business service. */
    protected BusinessServiceArrayList businessServiceArrayList;
    /**
     *  The reserved structure that is available to describe and identify
     *          a business entity to which a business service belongs.
     */
    protected IdentifierBag identifierBag;
    /**
    *   An unbounded collection of KeyedReference object structures that
    *           provides information about UDDI categories, available from some taxonomy (category system).
    *
    */
    protected CategoryBag categoryBag;

    /**
     * Holds DOM Element items, appended through addSignature or replaced through
     * setSignatureArrayList. check(), clone, equals and hashCode each treat this list like the
     * other parts.
     */
    protected ElementArrayList SignatureArrayList;

    /**
     * Can be null. A non-null value stored by setBusinessKey is already whitespace-collapsed and
     * at most 255 characters long.
     */
    protected String businessKey;

    /**
     * Default constructor
     */
    public BusinessEntity()			{
    }

    /**
     * Goes through setNameArrayList, so a null list makes construction throw
     * E_MISSING_REQUIRED_ELEMENT. An empty list is accepted here and is rejected only later by
     * check().
     */
    public BusinessEntity(NameArrayList nameArrayList)
        throws InvalidParameterException
    {
        setNameArrayList(nameArrayList);
    }

    /**
     * Full contructor.
     *
     * @param discoveryURLArrayList             discovery url values
     * @param nameArrayList                             publisher's name values
     * @param descriptionArrayList              description values
     * @param contactArrayList                  contact values
     * @param categoryBag                       pointer to taxonomy definitions
     * @param businessServiceArrayList  list of business using this business entity
     * @param identifierBag                     pointer to taxonomy definitios
     * @param SignatureArrayList                list of signature elements
     * @param businessKey                               business entity key
     */
    public BusinessEntity(NameArrayList nameArrayList, DiscoveryURLArrayList discoveryURLArrayList, DescriptionArrayList descriptionArrayList, ContactArrayList contactArrayList, BusinessServiceArrayList businessServiceArrayList, IdentifierBag identifierBag, CategoryBag categoryBag, ElementArrayList SignatureArrayList, String businessKey) throws InvalidParameterException
    {
        // Each value goes through its setter, so the same null-name and key-length rules apply.
        // The names are set first and the key last, and a failure in either one throws out of the
        // constructor.
        setNameArrayList(nameArrayList);
        setDiscoveryURLArrayList(discoveryURLArrayList);
        setDescriptionArrayList(descriptionArrayList);
        setContactArrayList(contactArrayList);
        setBusinessServiceArrayList(businessServiceArrayList);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setSignatureArrayList(SignatureArrayList);
        setBusinessKey(businessKey);
    }

    /**
     * The list is created on the first add. After any add the field is therefore non-null and
     * non-empty, which is what check() requires of a list that is present.
     */
    public void addDiscoveryURL(DiscoveryURL item) {
        if (this.discoveryURLArrayList == null) this.discoveryURLArrayList = new DiscoveryURLArrayList();
        this.discoveryURLArrayList.add(item);
    }

    /**
     * Discovery urls getter.
     *
     * @return array of discovery urls, may be null
     */
    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return this.discoveryURLArrayList;
    }

    /**
     * Discovery urls setter.
     *
     * @param discoveryURLArrayList array of discovery urls, may be null
     */
    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    public void addName(Name item) {
        if (this.nameArrayList == null) this.nameArrayList = new NameArrayList();
        this.nameArrayList.add(item);
    }

    /**
     * Publisher's names getter.
     *
     * @return      array of the names
     */
    public NameArrayList getNameArrayList() {
        return this.nameArrayList;
    }

    /**
     * Publisher's names setter.
     *
     * @param nameArrayList     array of the names
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException
    {
        // Only null is rejected here. A NameArrayList of size 0 passes and is caught by check()
        // before serialization.
        if( nameArrayList == null ) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","nameArrayList"));
         }
        this.nameArrayList=nameArrayList;
    }

    public void addDescription(Description item) {
        if (this.descriptionArrayList == null) this.descriptionArrayList = new DescriptionArrayList();
        this.descriptionArrayList.add(item);
    }

    /**
     * Descriptions getter.
     *
     * @return array of descriptions, may be null.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return this.descriptionArrayList;
    }

    /**
     * Descriptions setter.
     *
     * @param descriptionArrayList      array of descriptions, may be null
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException
    {
        // Stores the list as given with no checks. Null is allowed, and check() also accepts an
        // empty description list.
        this.descriptionArrayList=descriptionArrayList;
     }

    public void addContact(Contact item) {
        if (this.contactArrayList == null) this.contactArrayList = new ContactArrayList();
        this.contactArrayList.add(item);
    }

    /**
     * Contacts getter.
     *
     * @return array of contacts, may be null
     */
    public ContactArrayList getContactArrayList()	{
        return this.contactArrayList;
    }

    /**
     * Contacts setter.
     *
     * @param contactArrayList  array of contacts, may be null
     */
    public void setContactArrayList(ContactArrayList contactArrayList)	{
        this.contactArrayList = contactArrayList;
    }

    public void addBusinessService(BusinessService item) {
        if (this.businessServiceArrayList == null) this.businessServiceArrayList = new BusinessServiceArrayList();
        this.businessServiceArrayList.add(item);
    }

    /**
    * Business services getter.
    *
    * @return array of business services, may be null
    */
    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return this.businessServiceArrayList;
    }

    /**
     * Business services setter.
     *
     * @param businessServiceArrayList array of business services, may be null
     */
    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList)	{
        this.businessServiceArrayList = businessServiceArrayList;
    }


    /**
    *   The getter method for IdentifierBag.
    *
    *   @return          the specified IdentifierBag.
    */
    public IdentifierBag getIdentifierBag()
    {
        return this.identifierBag;
    }

    /**
    *   The setter method for IdentifierBag.
    *
    *   @param identifierBag the specified IdentifierBag
    */
    public void setIdentifierBag(IdentifierBag identifierBag)
    {
        this.identifierBag=identifierBag;
    }


    /**
    *   The getter method for CategoryBag.
    *
    *   @return  This operation returns a categoryBag for this businessEntity
    */
    public CategoryBag getCategoryBag()
    {
        return this.categoryBag;
    }

    /**
    *   The setter method for CategoryBag.
    *
    *   @param categoryBag The categoryBag you want to set for this businessEntity
    *
    */
    public void setCategoryBag(CategoryBag categoryBag)
    {
        this.categoryBag=categoryBag;
    }


    /**
     * Like the other add methods, this creates the ElementArrayList on first use and then appends
     * the element.
     */
    public void addSignature(Element item) {
        if( this.SignatureArrayList == null)
            this.SignatureArrayList = new ElementArrayList();
         this.SignatureArrayList.add(item);
    }

    public ElementArrayList getSignatureArrayList()	{
        return this.SignatureArrayList;
    }

    /**
     *   The setter method for SignatureArrayList.
            */
    public void setSignatureArrayList(ElementArrayList SignatureArrayList) throws InvalidParameterException
    {
        this.SignatureArrayList=SignatureArrayList;
     }


    /**
     * Business key getter.
     *
     * @return  business key
     */
    public String getBusinessKey() {
        return this.businessKey;
    }

    /**
     * Business key setter. Whitespace is collapsed; at most 255 characters.
     *
     * @param businessKey business entity key
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException
    {
        // A null key skips the validation and clears the stored key.
        if(businessKey!=null)
        {
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            // The 255 limit is measured on the collapsed value, not the raw input. The error code
            // reused for this case is E_NAME_TOO_LONG, with "255" as the message argument.
            if( businessKey.length() > 255 )
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        this.businessKey=businessKey;
     }


    /**
     * Serializer.
     */
    public String toXML()
    {
        // Returns the serialized entity as a String. The other toXML overloads use the same
        // namespace, element name and serializer and differ only in where the output goes.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessEntity", BusinessEntitySerializer.getInstance());
    }

    public void toXML(StringBuffer s)
    {
        // Appends the output to the caller's StringBuffer instead of returning a new String.
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessEntity", BusinessEntitySerializer.getInstance(), s);
    }

    public Element toXML(Document document)
    {
        // Builds the element inside the caller's Document and returns it. Attaching it to a parent
        // is left to the caller.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessEntity", BusinessEntitySerializer.getInstance(), document);
    }

    public void toXML(Writer w)
    {
        // Writes the XML straight to the given Writer.
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessEntity", BusinessEntitySerializer.getInstance(), w);
    }

    public void toXML(TokenWriter w)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessEntity", BusinessEntitySerializer.getInstance(), w);
    }

    public void toXML(TokenWriter w, Map m)
    {
        // Same as the TokenWriter overload, but also passes the map m through to Helper.
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessEntity", BusinessEntitySerializer.getInstance(), w, m);
    }

    /**
     * Deserializer.
     */
    public static BusinessEntity fromXML(String s) throws InvalidParameterException, WrappedException
    {
        // Helper returns a general object, which is cast to BusinessEntity. Parse or validation
        // problems surface as InvalidParameterException or WrappedException, as declared.
        return (BusinessEntity)Helper.deserialize("urn:uddi-org:api_v3", "businessEntity", BusinessEntityDeserializer.getInstance(), s);
    }

    public static BusinessEntity fromXML(Element e) throws InvalidParameterException, WrappedException
    {
        return (BusinessEntity)Helper.deserialize("urn:uddi-org:api_v3", "businessEntity", BusinessEntityDeserializer.getInstance(), e);
    }

    public static BusinessEntity fromXML(Reader r) throws InvalidParameterException, WrappedException
    {
        return (BusinessEntity)Helper.deserialize("urn:uddi-org:api_v3", "businessEntity", BusinessEntityDeserializer.getInstance(), r);
    }

    public static BusinessEntity fromXML(Tokenizer t) throws InvalidParameterException, WrappedException
    {
        // The Tokenizer overloads read from a token stream. The version below also passes a map
        // through to Helper.
        return (BusinessEntity)Helper.deserialize("urn:uddi-org:api_v3", "businessEntity", BusinessEntityDeserializer.getInstance(), t);
    }

    public static BusinessEntity fromXML(Tokenizer t, Map m) throws InvalidParameterException, WrappedException
    {
        return (BusinessEntity)Helper.deserialize("urn:uddi-org:api_v3", "businessEntity", BusinessEntityDeserializer.getInstance(), t, m);
    }

    /**
        *  Check beffor serialization for mandatory and schema based collections.
        *
     */
    public void check() throws InvalidParameterException
    {
        // The superclass check runs first, so its failures are reported before any field-level
        // failure.
        super.check();

        // A null discovery list is allowed, but a present list of size 0 throws
        // E_MISSING_REQUIRED_ELEMENT. For example, setDiscoveryURLArrayList(new
        // DiscoveryURLArrayList()) followed by check() fails here.
        if (this.discoveryURLArrayList != null && this.discoveryURLArrayList.size()<1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessEntity.discoveryURLArrayList"));
        if (this.discoveryURLArrayList != null) this.discoveryURLArrayList.check();

        // Names are mandatory. Either null or size 0 throws, so the nameArrayList.check() call
        // that follows never sees a null list.
        if (this.nameArrayList == null || this.nameArrayList.size()<1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessEntity.nameArrayList"));
        nameArrayList.check();
        // Unlike discovery URLs, contacts and services, an empty description list is not rejected
        // here. Only its own check() runs.
        if (this.descriptionArrayList != null) this.descriptionArrayList.check();

        // Contacts and services follow the same rule as discovery URLs: they may be absent, but a
        // list that is present must hold at least one item.
        if (this.contactArrayList != null && this.contactArrayList.size()<1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessEntity.contactArrayList"));
        if (this.contactArrayList != null) this.contactArrayList.check();

        if (this.businessServiceArrayList != null && this.businessServiceArrayList.size()<1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","BusinessEntity.businessServiceArrayList"));
        if (this.businessServiceArrayList != null) this.businessServiceArrayList.check();

        // Both bags and the signature list are optional. They are checked only when present, with
        // no size rule applied at this level.
        if (this.identifierBag != null) this.identifierBag.check();

        if (this.categoryBag != null) this.categoryBag.check();

        if (this.SignatureArrayList != null) this.SignatureArrayList.check();
    }

    /**
     * Calls normalize on each non-null list and bag. Any part whose normalize returns true is
     * dropped by setting its field to null, and the key is never touched. The returned value is
     * always false.
     */
    public boolean normalize() {
        boolean result = true;
        if (discoveryURLArrayList != null) {
            if (discoveryURLArrayList.normalize()) {
                discoveryURLArrayList = null;
            } else {
                result = false;
            }
        }
        if (nameArrayList != null) {
            if (nameArrayList.normalize()) {
                nameArrayList = null;
            } else {
                result = false;
            }
        }
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                result = false;
            }
        }
        if (contactArrayList != null) {
            if (contactArrayList.normalize()) {
                contactArrayList = null;
            } else {
                result = false;
            }
        }
        if (businessServiceArrayList != null) {
            if (businessServiceArrayList.normalize()) {
                businessServiceArrayList = null;
            } else {
                result = false;
            }
        }
        if (identifierBag != null) {
            if (identifierBag.normalize()) {
                identifierBag = null;
            } else {
                result = false;
            }
        }
        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            } else {
                result = false;
            }
        }
        if (SignatureArrayList != null) {
            if (SignatureArrayList.normalize()) {
                SignatureArrayList = null;
            } else {
                result = false;
            }
        }
        result = false;
        return result;
    }

    public Object clone() throws CloneNotSupportedException
    {
        // super.clone supplies the copy, including the shared businessKey String. Each non-null
        // list or bag is then replaced by the result of its own clone(), so the copy does not
        // point at the same container objects.
        BusinessEntity theClone = (BusinessEntity)super.clone();
        if (discoveryURLArrayList != null) theClone.discoveryURLArrayList = (DiscoveryURLArrayList)discoveryURLArrayList.clone();
        if (nameArrayList != null) theClone.nameArrayList = (NameArrayList)nameArrayList.clone();
        if (descriptionArrayList != null) theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
        if (contactArrayList != null) theClone.contactArrayList = (ContactArrayList)contactArrayList.clone();
        if (businessServiceArrayList != null) theClone.businessServiceArrayList = (BusinessServiceArrayList)businessServiceArrayList.clone();
        if (identifierBag != null) theClone.identifierBag = (IdentifierBag)identifierBag.clone();
        if (categoryBag != null) theClone.categoryBag = (CategoryBag)categoryBag.clone();
        if (SignatureArrayList != null) theClone.SignatureArrayList = (ElementArrayList)SignatureArrayList.clone();
        return theClone;
    }

    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof BusinessEntity)) return false;
        BusinessEntity obj = (BusinessEntity)other;
        // Each field comparison is null-safe: two nulls match, and a null never matches a
        // non-null. The first mismatching field ends the comparison with false.
        if ((discoveryURLArrayList != null)?!discoveryURLArrayList.equals(obj.discoveryURLArrayList):obj.discoveryURLArrayList!=null) return false;
        if ((nameArrayList != null)?!nameArrayList.equals(obj.nameArrayList):obj.nameArrayList!=null) return false;
        if ((descriptionArrayList != null)?!descriptionArrayList.equals(obj.descriptionArrayList):obj.descriptionArrayList!=null) return false;
        if ((contactArrayList != null)?!contactArrayList.equals(obj.contactArrayList):obj.contactArrayList!=null) return false;
        if ((businessServiceArrayList != null)?!businessServiceArrayList.equals(obj.businessServiceArrayList):obj.businessServiceArrayList!=null) return false;
        if ((identifierBag != null)?!identifierBag.equals(obj.identifierBag):obj.identifierBag!=null) return false;
        if ((categoryBag != null)?!categoryBag.equals(obj.categoryBag):obj.categoryBag!=null) return false;
        if ((SignatureArrayList != null)?!SignatureArrayList.equals(obj.SignatureArrayList):obj.SignatureArrayList!=null) return false;

        // The key is compared with String.equals, so the match is exact and case-sensitive.
        if ((businessKey!= null)?!businessKey.equals(obj.businessKey):obj.businessKey!=null) return false;
        return true;
    }

    public int hashCode()
    {
        // Starts from the superclass hash and folds in each field as 29 * result + fieldHash, with
        // null counting as 0. With every field null, the result is the superclass hash multiplied
        // by 29 nine times.
        int result = super.hashCode();
        result = 29 * result + ((discoveryURLArrayList != null)?((UDDIList)(discoveryURLArrayList)).hashCode():0);
        result = 29 * result + ((nameArrayList != null)?((UDDIList)(nameArrayList)).hashCode():0);
        result = 29 * result + ((descriptionArrayList != null)?((UDDIList)(descriptionArrayList)).hashCode():0);
        result = 29 * result + ((contactArrayList != null)?((UDDIList)(contactArrayList)).hashCode():0);
        result = 29 * result + ((businessServiceArrayList != null)?((UDDIList)(businessServiceArrayList)).hashCode():0);
        result = 29 * result + ((identifierBag != null)?identifierBag.hashCode():0);
        result = 29 * result + ((categoryBag != null)?categoryBag.hashCode():0);
        result = 29 * result + ((SignatureArrayList != null)?SignatureArrayList.hashCode():0);

        result = 29 * result + ((businessKey != null)?businessKey.hashCode():0);
        return result;
    }
}
