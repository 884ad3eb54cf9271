package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessEntitySerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents the UDDI data structure (a.k.a UDDI complex type): BusinessEntity.
 *
 */
public class BusinessEntity extends UDDIObject implements java.lang.Cloneable, java.io.Serializable {
    // Methods for Collection.discoveryURLArrayList

    /**
    * Adds an instance of type discoveryURL to the collection
    *
    * @param item The instance to be added
    */
    public void addDiscoveryURL(DiscoveryURL item) {

        // The list is created on the first add, so a null list (the default, or set through the
        // setter) never makes addDiscoveryURL fail. The same lazy creation is used by addName,
        // addDescription, addContact and addBusinessService.
        if (discoveryURLArrayList == null) {
            discoveryURLArrayList = new DiscoveryURLArrayList();
        }

        discoveryURLArrayList.add(item);
    }

    protected DiscoveryURLArrayList discoveryURLArrayList;

    /**
    * Gets the value of the collection discoveryURLArrayList
    *
    * @return the collection
    */
    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return discoveryURLArrayList;
    }

    /**
    * Sets the value of the collection discoveryURLArrayList
    *
    * @param discoveryURLArrayList the value to be set
    */

    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    // Methods for Collection.nameArrayList

    /**
    * Adds an instance of type name to the collection
    *
    * @param item The instance to be added
    */
    public void addName(Name item) {

        if (nameArrayList == null) {
            nameArrayList = new NameArrayList();
        }

        nameArrayList.add(item);
    }

    protected NameArrayList nameArrayList;

    /**
    * Gets the value of the collection nameArrayList
    *
    * @return the collection
    */
    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /**
    * Sets the value of the collection nameArrayList
    *
    * @param nameArrayList the value to be set
    */

    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {

        // Names are the only collection whose setter rejects null, because check() requires at
        // least one name. An empty NameArrayList still passes here and is rejected only later, by
        // check().
        if (nameArrayList == null) {

            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));
        }

        this.nameArrayList = nameArrayList;
    }

    // Methods for Collection.descriptionArrayList

    /**
    * Adds an instance of type description to the collection
    *
    * @param item The instance to be added
    */
    public void addDescription(Description item) {

        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }

        descriptionArrayList.add(item);
    }

    protected DescriptionArrayList descriptionArrayList;

    /**
    * Gets the value of the collection descriptionArrayList
    *
    * @return the collection
    */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
    * Sets the value of the collection descriptionArrayList
    *
    * @param descriptionArrayList the value to be set
    */

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
        throws InvalidParameterException {
        // Unlike setNameArrayList, null is accepted here, and so is an empty list: check() applies
        // no size rule to descriptions.
        this.descriptionArrayList = descriptionArrayList;
    }

    // Methods for Collection.contactArrayList

    /**
    * Adds an instance of type contact to the collection
    *
    * @param item The instance to be added
    */
    public void addContact(Contact item) {

        if (contactArrayList == null) {
            contactArrayList = new ContactArrayList();
        }

        contactArrayList.add(item);
    }

    protected ContactArrayList contactArrayList;

    /**
    * Gets the value of the collection contactArrayList
    *
    * @return the collection
    */
    public ContactArrayList getContactArrayList() {
        return contactArrayList;
    }

    /**
    * Sets the value of the collection contactArrayList
    *
    * @param contactArrayList the value to be set
    */

    public void setContactArrayList(ContactArrayList contactArrayList) {
        this.contactArrayList = contactArrayList;
    }

    // Methods for Collection.businessServiceArrayList

    /**
    * Adds an instance of type businessService to the collection
    *
    * @param item The instance to be added
    */
    public void addBusinessService(BusinessService item) {

        if (businessServiceArrayList == null) {
            businessServiceArrayList = new BusinessServiceArrayList();
        }

        businessServiceArrayList.add(item);
    }

    protected BusinessServiceArrayList businessServiceArrayList;

    /**
    * Gets the value of the collection businessServiceArrayList
    *
    * @return the collection
    */
    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    /**
    * Sets the value of the collection businessServiceArrayList
    *
    * @param businessServiceArrayList the value to be set
    */

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
        this.businessServiceArrayList = businessServiceArrayList;
    }

    protected IdentifierBag identifierBag;

    /**
    * Gets the value of the field identifierBag
    *
    * @return the field
    */
    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    }

    /**
    * Sets the value of the field identifierBag
    *
    * @param identifierBag the value to be set
    */
    public void setIdentifierBag(IdentifierBag identifierBag) {
        this.identifierBag = identifierBag;
    }

    protected CategoryBag categoryBag;

    /**
    * Gets the value of the field categoryBag
    *
    * @return the field
    */
    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    /**
    * Sets the value of the field categoryBag
    *
    * @param categoryBag the value to be set
    */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    //Method for field businessKey
    protected String businessKey = "";

    /**
    * Gets the value of the field businessKey
    *
    * @return the field
    */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
    * Sets the value of the field businessKey
    * <p>
    * The key is trimmed; an empty key is stored as an empty string.
    * A key longer than L_BASE_KEY[1] is rejected when the current UDDI
    * version is -1 or 1 and truncated to the first L_BASE_KEY[1]
    * positions otherwise. The key must then be a valid UUID. At the
    * server side (<code>SERVER_FLAG == 1</code>) it is converted to
    * lower case.
    *
    * @param businessKey the value to be set
    * @throws InvalidParameterException if <code>businessKey == null</code> or
    * the key is not a valid UUID
    */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {

        // this is a required field, so a null key is rejected here

        if (businessKey == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.businessKey"));
        }

        if (businessKey != null) {

            // The key is trimmed before any length test, so surrounding whitespace never counts
            // against L_BASE_KEY[1] or L_UUID[0].
            businessKey = businessKey.trim();

            if (businessKey.length() != 0) {

                // Truncation happens before the exact length test below. A truncated key therefore
                // still fails unless L_BASE_KEY[1] equals L_UUID[0].
                if (businessKey.length() > Constants.L_BASE_KEY[1])
                    {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1 :
                        case 1 :
                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                ResourceBundle.getString(
                                    "EXC_InvalidKeyPassed_P2",
                                    new Object[] { "BaseKey", businessKey }));

                        default :
                            // For any version other than -1 or 1, the surplus is cut off silently.
                            // The exception messages below then carry the shortened key.
                            businessKey = businessKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }

                char[] ch = businessKey.toCharArray();

                // The key must have exactly L_UUID[0] characters, which is stricter than the
                // L_BASE_KEY[1] upper bound above.
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }

                // The zero-based positions 8, 13, 18 and 23 must hold '-', and every other
                // position must be a hex digit in either case. For example, a key starting
                // "1a2B3c4d-" passes the first nine positions, while a '-' at position 7 fails.
                for (int i = 0; i < ch.length; i++) {

                    switch (i) {

                        case 8 :
                        case 13 :
                        case 18 :
                        case 23 : if (ch[i] != '-')
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,businessKey);
                            break;
                        default : if (ch[i] >= '0' && ch[i] <= '9' ||
                                     ch[i] >= 'a' && ch[i] <= 'f'  ||
                                     ch[i] >= 'A' && ch[i] <= 'F' )
                                      break;
                                  else
                                      throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,businessKey);
                    }
                }

                // Lower-casing happens only after validation and only on the server side. A client
                // therefore keeps the caller's case, and equals() and hashCode() treat keys
                // differing only in case as different.
                if (Constants.SERVER_FLAG == 1) {
                    businessKey = businessKey.toLowerCase();
                }
            } else {
                // A blank or whitespace-only key is stored as "" and skips the UUID checks.
                // check() accepts "" because it only rejects null.
                businessKey = "";
            }
        }

        this.businessKey = businessKey;
    }

    //Method for field operator
    protected String operator;

    /**
    * Gets the value of the field operator
    *
    * @return the field
    */
    public String getOperator() {
        return operator;
    }

    /**
    * Sets the value of the field operator<br>
    * <p>
    * Trims the passed string. At the client side an
    * InvalidParameterException will be thrown if the trimmed string length
    * is greater than Constants.L_OPERATOR[1]. At the server side
    * (<code>SERVER_FLAG == 1</code>) the trimmed string will be truncated
    * to the first Constants.L_OPERATOR[1] position.
    * 
    * @param operator the value to be set 
    * @throws InvalidParameterException if trimmed string length > 
    * Constants.L_OPERATOR[1] && <code>SERVER_FLAG != 1</code>
    */
    public void setOperator(String operator) throws InvalidParameterException {

        if (operator != null) {

            // The trimmed value is what gets stored, even when it is within the limit. A null
            // operator is stored as null without any checks.
            operator = operator.trim();

            // The exception message reports the trimmed length, not the length that was passed in.
            if (operator.length() > Constants.L_OPERATOR[1]) {

                if (Constants.SERVER_FLAG == 1) {
                    operator = operator.substring(0, Constants.L_OPERATOR[1]);
                } else {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString(
                            "EXC_NameTooLong_P2",
                            new Object[] {
                                String.valueOf(operator.length()),
                                String.valueOf(Constants.L_OPERATOR[1]) }));
                }
            }
        }

        this.operator = operator;
    }

    //Method for field authorizedName
    protected String authorizedName;

    /**
    * Gets the value of the field authorizedName
    *
    * @return the field
    */
    public String getAuthorizedName() {
        return authorizedName;
    }

    /**
    * Sets the value of the field authorizedName
    * <p>
    * Trims the passed string. At the client side an
    * InvalidParameterException will be thrown if the trimmed string length
    * is greater than Constants.L_AUTHORIZED_NAME[1]. At the server side
    * (<code>SERVER_FLAG == 1</code>) the trimmed string will be truncated
    * to the first Constants.L_AUTHORIZED_NAME[1] position.
    *
    * @param authorizedName the value to be set 
    * @throws InvalidParameterException if trimmed string length > 
    * Constants.L_AUTHORIZED_NAME[1] && <code>SERVER_FLAG != 1</code>
    */
    public void setAuthorizedName(String authorizedName) throws InvalidParameterException {

        if (authorizedName != null) {

            // Same rules as setOperator: null is stored unchanged, and only the trimmed length is
            // compared with L_AUTHORIZED_NAME[1].
            authorizedName = authorizedName.trim();

            if (authorizedName.length() > Constants.L_AUTHORIZED_NAME[1]) {

                if (Constants.SERVER_FLAG == 1) {
                    authorizedName = authorizedName.substring(0, Constants.L_AUTHORIZED_NAME[1]);
                } else {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString(
                            "EXC_NameTooLong_P2",
                            new Object[] {
                                String.valueOf(authorizedName.length()),
                                String.valueOf(Constants.L_AUTHORIZED_NAME[1]) }));
                }
            }
        }

        this.authorizedName = authorizedName;
    }

    /**
     * Creates an instance of the class BusinessEntity
     *
     */
    public BusinessEntity() {
    }

    /**
     * Creates an instance of the class BusinessEntity
     * by using the mandatory fields
     *
     * @param nameArrayList of type NameArrayList
     * @param businessKey of type String
     * @throws InvalidParameterException if arguments are invalid according to the UDDI spec
     */
    public BusinessEntity(NameArrayList nameArrayList, String businessKey)
        throws InvalidParameterException {

        // The names are set first, so a null list fails before the key is examined. Either failure
        // leaves a partly built object unreachable, since the constructor throws.
        setNameArrayList(nameArrayList);
        setBusinessKey(businessKey);
    }

    /**
     * Creates an instance of the class BusinessEntity
     * by using all fields
     *
     * @param nameArrayList of type NameArrayList
     * @param businessKey of type String
     * @param discoveryURLArrayList of type DiscoveryURLArrayList
     * @param descriptionArrayList of type DescriptionArrayList
     * @param contactArrayList of type ContactArrayList
     * @param businessServiceArrayList of type BusinessServiceArrayList
     * @param identifierBag of type IdentifierBag
     * @param categoryBag of type CategoryBag
     * @param operator of type String
     * @param authorizedName of type String
     * @throws InvalidParameterException if arguments are invalid according to the UDDI spec
     */
    public BusinessEntity(
        NameArrayList nameArrayList,
        String businessKey,
        DiscoveryURLArrayList discoveryURLArrayList,
        DescriptionArrayList descriptionArrayList,
        ContactArrayList contactArrayList,
        BusinessServiceArrayList businessServiceArrayList,
        IdentifierBag identifierBag,
        CategoryBag categoryBag,
        String operator,
        String authorizedName)
        throws InvalidParameterException {

        // The setters run in this order and the first exception aborts the rest. Only the names
        // and the key are mandatory; every other argument may be null.
        setNameArrayList(nameArrayList);
        setBusinessKey(businessKey);
        setDiscoveryURLArrayList(discoveryURLArrayList);
        setDescriptionArrayList(descriptionArrayList);
        setContactArrayList(contactArrayList);
        setBusinessServiceArrayList(businessServiceArrayList);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setOperator(operator);
        setAuthorizedName(authorizedName);
    }

    /**
     * Returns a String which is a XML representation of the object
     *
     * @return String The resulting XML
     */
    public String toXML() {
        // Every toXML and fromXML variant uses the same namespace and element name. A change to
        // one must be mirrored in all of them, or serialized output will no longer read back.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity",
            BusinessEntitySerializer.getInstance());
    }

    /**
     * Appends the XML representation of the object to a StringBuffer
     *
     * @param buffer StringBuffer for serialization
     */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity",
            BusinessEntitySerializer.getInstance(), buffer);
    }

    /**
     * Returns an org.w3c.dom.Element which is a XML representation of the object
     *
     * @param doc The creator for the node
     * @return Element The resulting XML
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity",
            BusinessEntitySerializer.getInstance(), doc);
    }

    /**
     * Writes the XML representation of the object to a Writer
     *
     * @param writer Writer for serialization
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity",
            BusinessEntitySerializer.getInstance(), writer);
    }

    /**
     * Writes the XML representation of the object to a TokenWriter
     *
     * @param writer TokenWriter for serialization
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity",
            BusinessEntitySerializer.getInstance(), writer);
    }

    /**
     * Writes the XML representation of the object to a TokenWriter
     *
     * @param writer TokenWriter for serialization
     * @param params Map of dependency parameters
     */
    public void toXML(TokenWriter writer, Map params) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntity",
            BusinessEntitySerializer.getInstance(), writer, params);
    }

    /**
     * Creates an object of type BusinessEntity
     * represented by the passed XML.
     *
     * @param xml XML representation of the object
     * @return BusinessEntity The object
     * @throws InvalidParameterException If the XML is not valid according to UDDI specs
     * @throws WrappedException If an error occurs in the underlying implementation of the XML parser
     */
    public static BusinessEntity fromXML(String xml)
        throws InvalidParameterException, WrappedException {

        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api_v2", "businessEntity",
            BusinessEntityDeserializer.getInstance(), xml);
    }

    /**
     * Creates an object of type BusinessEntity
     * represented by the passed XML.
     *
     * @param xml org.w3c.dom.Element representation of the object
     * @return BusinessEntity The object
     * @throws InvalidParameterException If the XML is not valid according to UDDI specs
     * @throws WrappedException If an error occurs in the underlying implementation of the XML parser
     */
    public static BusinessEntity fromXML(Element xml)
        throws InvalidParameterException, WrappedException {

        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api_v2", "businessEntity",
            BusinessEntityDeserializer.getInstance(), xml);
    }

    /**
     * Creates an object of type BusinessEntity
     * represented by the passed XML.
     *
     * @param reader Reader for deserialization
     * @return BusinessEntity The object
     * @throws InvalidParameterException If the XML is not valid according to UDDI specs
     * @throws WrappedException If an error occurs in the underlying implementation of the XML parser
     */
    public static BusinessEntity fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {

        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api_v2", "businessEntity",
            BusinessEntityDeserializer.getInstance(), reader);
    }

    /**
     * Creates an object of type BusinessEntity
     * represented by the passed XML.
     *
     * @param tokenizer Tokenizer for deserialization
     * @return BusinessEntity The object
     * @throws InvalidParameterException If the XML is not valid according to UDDI specs
     * @throws WrappedException If an error occurs in the underlying implementation of the XML parser
     */
    public static BusinessEntity fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {

        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api_v2", "businessEntity",
            BusinessEntityDeserializer.getInstance(), tokenizer);
    }

    /**
     * Creates an object of type BusinessEntity
     * represented by the passed XML.
     *
     * @param tokenizer Tokenizer for deserialization
     * @param params Map of dependency parameters
     * @return BusinessEntity The object
     * @throws InvalidParameterException If the XML is not valid according to UDDI specs
     * @throws WrappedException If an error occurs in the underlying implementation of the XML parser
     */
    public static BusinessEntity fromXML(Tokenizer tokenizer, Map params)
        throws InvalidParameterException, WrappedException {

        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api_v2", "businessEntity",
            BusinessEntityDeserializer.getInstance(), tokenizer, params);
    }

    // Inspects an instance of BusinessEntity to see if it meets the UDDI specification
    public void check() throws InvalidParameterException {

        // The base class rules are checked before any field of this class.
        super.check();

        if (this.discoveryURLArrayList != null) {

            // A discovery URL list may be absent, but if it is present it must hold at least one
            // element. The contact list below follows the same rule, whereas descriptions and
            // services may be present but empty.
            if (this.discoveryURLArrayList.size() < 1) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString(
                        "EXC_IsNull_P1",
                        "BusinessEntity.discoveryURLArrayList"));
            }

            this.discoveryURLArrayList.check();
        }

        // Names are mandatory and must be non-empty. A list that normalize() reduced to null fails
        // here.
        if (this.nameArrayList == null || this.nameArrayList.size() < 1) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.nameArrayList"));
        }

        this.nameArrayList.check();

        if (this.descriptionArrayList != null) {

            this.descriptionArrayList.check();
        }

        if (this.contactArrayList != null) {

            if (this.contactArrayList.size() < 1) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.contactArrayList"));
            }

            this.contactArrayList.check();
        }

        if (this.businessServiceArrayList != null) {

            this.businessServiceArrayList.check();
        }

        if (this.identifierBag != null) {

            this.identifierBag.check();
        }

        if (this.categoryBag != null) {

            this.categoryBag.check();
        }

        // setBusinessKey never stores null and the field starts as "". A null key therefore
        // appears only through direct assignment to the protected field.
        if (this.businessKey == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.businessKey"));
        }
    }

    // Method to normalize an object of type BusinessEntity
    public boolean normalize() {

        // A true result from a child's normalize() means that child is empty, so it is dropped to
        // null.
        boolean bRet = true;

        if (discoveryURLArrayList != null) {

            if (((UDDIList) this.discoveryURLArrayList).normalize()) {

                this.discoveryURLArrayList = null;
            } else {

                bRet = false;
            }
        }

        if (nameArrayList != null) {

            if (((UDDIList) this.nameArrayList).normalize()) {

                // If all names normalize away, the mandatory name list becomes null, and a
                // following check() throws.
                this.nameArrayList = null;
            } else {

                bRet = false;
            }
        }

        if (descriptionArrayList != null) {

            if (((UDDIList) this.descriptionArrayList).normalize()) {

                this.descriptionArrayList = null;
            } else {

                bRet = false;
            }
        }

        if (contactArrayList != null) {

            if (((UDDIList) this.contactArrayList).normalize()) {

                this.contactArrayList = null;
            } else {

                bRet = false;
            }
        }

        if (businessServiceArrayList != null) {

            if (((UDDIList) this.businessServiceArrayList).normalize()) {

                this.businessServiceArrayList = null;
            } else {

                bRet = false;
            }
        }

        if (identifierBag != null) {

            if (this.identifierBag.normalize()) {

                this.identifierBag = null;
            } else {

                bRet = false;
            }
        }

        if (categoryBag != null) {

            if (this.categoryBag.normalize()) {

                this.categoryBag = null;
            } else {

                bRet = false;
            }
        }

        // the simple fields businessKey, operator and authorizedName keep the object from being empty
        bRet = false;
        // Because of these assignments, normalize() always returns false, so the entity itself is
        // never reported as empty. It still prunes empty children.
        bRet = false;
        bRet = false;

        return bRet;
    }

    public Object clone() throws java.lang.CloneNotSupportedException {

        // The result of super.clone() shares every field. Each list and bag is replaced below with
        // its own clone, while the Strings stay shared because they are immutable.
        BusinessEntity theClone = (BusinessEntity) super.clone();

        if (this.discoveryURLArrayList != null) {
            // The cast to UDDIList reaches its clone(); the result is cast back to the concrete
            // list type.
            theClone.discoveryURLArrayList = (DiscoveryURLArrayList) ((UDDIList) discoveryURLArrayList)
                .clone();
        }

        if (this.nameArrayList != null) {
            theClone.nameArrayList = (NameArrayList) ((UDDIList) nameArrayList).clone();
        }

        if (this.descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList) ((UDDIList) descriptionArrayList)
                .clone();
        }

        if (this.contactArrayList != null) {
            theClone.contactArrayList = (ContactArrayList) ((UDDIList) contactArrayList).clone();
        }

        if (this.businessServiceArrayList != null) {
            theClone.businessServiceArrayList = (BusinessServiceArrayList) ((UDDIList) businessServiceArrayList)
                .clone();
        }

        if (this.identifierBag != null) {
            theClone.identifierBag = (IdentifierBag) this.identifierBag.clone();
        }

        if (this.categoryBag != null) {
            theClone.categoryBag = (CategoryBag) this.categoryBag.clone();
        }

        return theClone;
    }

    /**
    * Verify another object of type BusinessEntity
    * for value equality with <code>this</code> instance
    *
    * @param obj of type Object
    * @return true on equality, false otherwise
    */

    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BusinessEntity)) {
            return false;
        }

        final BusinessEntity value = (BusinessEntity) obj;

        // Every field is compared by value, and a null field equals only another null. A null list
        // and an empty list therefore differ, so an addX call followed by a removal changes
        // equality.
        if ((discoveryURLArrayList == null)
            ? value.discoveryURLArrayList != null
            : !discoveryURLArrayList.equals(value.discoveryURLArrayList)) {
            return false;
        }

        if ((nameArrayList == null)
            ? value.nameArrayList != null
            : !nameArrayList.equals(value.nameArrayList)) {
            return false;
        }

        if ((descriptionArrayList == null)
            ? value.descriptionArrayList != null
            : !descriptionArrayList.equals(value.descriptionArrayList)) {
            return false;
        }

        if ((contactArrayList == null)
            ? value.contactArrayList != null
            : !contactArrayList.equals(value.contactArrayList)) {
            return false;
        }

        if ((businessServiceArrayList == null)
            ? value.businessServiceArrayList != null
            : !businessServiceArrayList.equals(value.businessServiceArrayList)) {
            return false;
        }

        if ((identifierBag == null)
            ? value.identifierBag != null
            : !identifierBag.equals(value.identifierBag)) {
            return false;
        }

        if ((categoryBag == null)
            ? value.categoryBag != null
            : !categoryBag.equals(value.categoryBag)) {
            return false;
        }

        if ((businessKey == null)
            ? value.businessKey != null
            : !businessKey.equals(value.businessKey)) {
            return false;
        }

        if ((operator == null) ? value.operator != null : !operator.equals(value.operator)) {
            return false;
        }

        if ((authorizedName == null)
            ? value.authorizedName != null
            : !authorizedName.equals(value.authorizedName)) {
            return false;
        }

        return true;
    }

    /**
    * Returns the hashCode representation for <code>this</code> instance
    *
    * @return int hashCode
    */

    public int hashCode() {

        // Fields are folded in a fixed order with multiplier 29, and null fields add 0. With h0
        // from super.hashCode(), after two fields the value is 29 * (29 * h0 + a) + b, so
        // reordering these lines changes every hash.
        int hash = super.hashCode();

        hash = 29 * hash
            + ((discoveryURLArrayList != null) ? discoveryURLArrayList.hashCode() : 0);
        hash = 29 * hash + ((nameArrayList != null) ? nameArrayList.hashCode() : 0);
        hash = 29 * hash
            + ((descriptionArrayList != null) ? descriptionArrayList.hashCode() : 0);
        hash = 29 * hash + ((contactArrayList != null) ? contactArrayList.hashCode() : 0);
        hash = 29 * hash
            + ((businessServiceArrayList != null) ? businessServiceArrayList.hashCode() : 0);
        hash = 29 * hash + ((identifierBag != null) ? identifierBag.hashCode() : 0);
        hash = 29 * hash + ((categoryBag != null) ? categoryBag.hashCode() : 0);
        hash = 29 * hash + ((businessKey != null) ? businessKey.hashCode() : 0);
        hash = 29 * hash + ((operator != null) ? operator.hashCode() : 0);
        hash = 29 * hash + ((authorizedName != null) ? authorizedName.hashCode() : 0);

        return hash;
    }

}
