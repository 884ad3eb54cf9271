/*
 * Represents one business record with a required name and key, plus optional discovery URLs,
 * descriptions, contacts, services, identifier and category bags, operator and authorized name.
 * The setters clean values as they are stored: they trim text, enforce length limits (truncating
 * when Constants.SERVER_FLAG is 1, throwing otherwise) and require the key to be blank or
 * UUID-shaped. XML conversion in both directions goes through Helper with the serializer and
 * deserializer singletons, always under the "urn:uddi-org:api" namespace and the "businessEntity"
 * element. check() validates a finished object, normalize() drops empty optional structures, and
 * clone(), equals() and hashCode() each walk every field.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessEntitySerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The name and businessKey fields are the only ones whose setters reject null. The collection
 * fields hold null when their part is absent, and the add methods create each list the first time
 * an element is added.
 */
public class BusinessEntity extends UDDIObject implements Cloneable, Serializable {

    /**
     * A null list means no discovery URLs. check() accepts null but rejects a non-null list with
     * no elements, and normalize() sets the field back to null when the list reports itself empty.
     */
    protected DiscoveryURLArrayList discoveryURLArrayList;
    /**
     * After setName this value is trimmed, non-empty and no longer than Constants.L_NAME[0].
     */
    protected String name;
    protected DescriptionArrayList descriptionArrayList;
    protected ContactArrayList contactArrayList;
    protected BusinessServiceArrayList businessServiceArrayList;
    protected IdentifierBag identifierBag;
    protected CategoryBag categoryBag;

    /**
     * Leaves name null and businessKey as "", so check() throws on the missing name until setName
     * is called.
     */
    public BusinessEntity() {
    }

    /**
     * Constructor which assigns values to all REQUIRED attributes and elements. @param name Name. @param businessKey Business key.
     */
    public BusinessEntity(String name, String businessKey) throws InvalidParameterException {
        // Both setters validate their input, so an invalid name or key makes construction fail
        // with InvalidParameterException.
        setName(name);
        setBusinessKey(businessKey);
    }

    /**
     * Constructor which assigns values to all attributes and elements accessible through the public API. @param name Name. @param businessKey Business key. @param discoveryURLArrayList Collection of DiscoveryURL objects. @param descriptionArrayList Collection of Description objects. @param contactArrayList Collection of Contact objects. @param businessServiceArrayList Collection of BusinessService objects. @param identifierBag IdentifierBag object. @param categoryBag CategoryBag object. @param operator Operator (may be NULL). @param authorizedName Authorized name (may be NULL).
     */
    public BusinessEntity(String name, String businessKey, DiscoveryURLArrayList discoveryURLArrayList, DescriptionArrayList descriptionArrayList, ContactArrayList contactArrayList, BusinessServiceArrayList businessServiceArrayList, IdentifierBag identifierBag, CategoryBag categoryBag, String operator, String authorizedName) throws InvalidParameterException {
        // Every argument goes through its setter, so this constructor applies the same trimming,
        // truncation and key format rules as later calls. Null collections are stored as null.
        setName(name);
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
     * Creates the list on first use, so callers can add URLs without building a list first.
     */
    public void addDiscoveryURL(DiscoveryURL discoveryURL) {
        if (discoveryURLArrayList == null) {
            discoveryURLArrayList = new DiscoveryURLArrayList();
        }
        discoveryURLArrayList.add(discoveryURL);
    }

    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return discoveryURLArrayList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up in this entity. No emptiness check is done here; check() does it later.
     */
    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    public String getName() {
        return name;
    }

    /**
     * A null name fails with E_MISSING_REQUIRED_ELEMENT and a blank one with E_UNSUPPORTED. For
     * example, "  Shop  " is stored as "Shop", and "   " throws.
     */
    public void setName(String name) throws InvalidParameterException {

        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.name"));
        }

        // This test always passes, because null was already rejected above.
        if (name != null) {
            name = name.trim();
            if (name.length() == 0) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_IsNull_P1", "Name.name"));
            }
            // The length is measured after trimming, so leading and trailing spaces never count
            // against the limit.
            if (name != null && name.length() > Constants.L_NAME[0]) {
                // if SERVER_FLAG then truncate, exception otherwise
                if (Constants.SERVER_FLAG == 1) {
                    name = name.substring(0, Constants.L_NAME[0]);
                }
                else
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(name.length()), String.valueOf(Constants.L_NAME[0])}));
            }
        }
        // Stores the trimmed, and possibly truncated, value rather than the caller's original
        // string.
        this.name = name;
    }


    /**
     * Same lazy creation as addDiscoveryURL: the first description creates the list.
     */
    public void addDescription(Description description) {
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(description);
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * Does no validation, although the signature declares InvalidParameterException, so callers
     * must still handle it.
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }


    /**
     * The first contact creates the list, and later calls append to it.
     */
    public void addContact(Contact contact) {
        if (contactArrayList == null) {
            contactArrayList = new ContactArrayList();
        }
        contactArrayList.add(contact);
    }

    public ContactArrayList getContactArrayList() {
        return contactArrayList;
    }

    public void setContactArrayList(ContactArrayList contactArrayList) {
        this.contactArrayList = contactArrayList;
    }


    /**
     * The first service creates the list. The services are stored as given and are only validated
     * when check() reaches this list.
     */
    public void addBusinessService(BusinessService businessService) {
        if (businessServiceArrayList == null) {
            businessServiceArrayList = new BusinessServiceArrayList();
        }
        businessServiceArrayList.add(businessService);
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
        this.businessServiceArrayList = businessServiceArrayList;
    }


    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    }

    /**
     * Stores the reference without validation; check() calls identifierBag.check() only when it is
     * non-null.
     */
    public void setIdentifierBag(IdentifierBag identifierBag) {
        this.identifierBag = identifierBag;
    }


    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    /**
     * Stores the reference without validation; check() and normalize() handle a null bag by
     * skipping it.
     */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * Starts as "" rather than null, and setBusinessKey also stores "" for blank input, so the
     * null test in check() passes for entities built through these setters.
     */
    protected String businessKey = "";
    protected String operator;
    protected String authorizedName;

    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Processing order is: reject null, trim, map blank to "", cut an over-long key down (or
     * reject it), require exactly Constants.L_UUID[0] characters, then check the 8-4-4-4-12
     * layout. For example, " 1a2b3c4d-0000-ABCD-1111-223344556677 " is trimmed and passes; on the
     * server it is stored lowercased.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {

        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.businessKey"));
        }

        if (businessKey != null) {
            businessKey = businessKey.trim();

            if (businessKey.length() != 0) {

                // over-long keys are rejected for versions -1 and 0, truncated otherwise
                if (businessKey.length() > Constants.L_BASE_KEY[0]) {
                    // Whether an over-long key is rejected depends on the version. In the
                    // truncating case the shortened key still has to pass the length and format
                    // checks below, so truncation alone does not make a key valid.
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 0:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", businessKey}));
                        default:
                            businessKey = businessKey.substring(0, Constants.L_BASE_KEY[0]);
                    }
                }
                char[] ch = businessKey.toCharArray();

                // a non-empty key must have the length of a UUID
                if (ch.length != Constants.L_UUID[0])
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));

                // Walks each character. Positions 8, 13, 18 and 23 must be hyphens and every other
                // position must be a hexadecimal digit in either case.
                for (int i = 0; i < ch.length; i++) {

                    // The continue skips the hex test for hyphen positions. For example,
                    // "1a2b3c4d_0000..." fails at index 8, and a 'g' anywhere else fails the test
                    // below.
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                            }
                            continue;
                    }
                    // Both upper and lower case hex letters are accepted here. Case is only
                    // normalized below, and only on the server.
                    if (!(ch[i] >= '0' && ch[i] <= '9' || ch[i] >= 'a' && ch[i] <= 'f' || ch[i] >= 'A' && ch[i] <= 'F')) {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                    }
                }
                // On the client the key keeps its original case. Because equals() compares
                // case-sensitively, keys differing only in case make two client-side entities
                // unequal.
                if (Constants.SERVER_FLAG == 1)
                    businessKey = businessKey.toLowerCase();
            } else
                businessKey = "";
        }
        this.businessKey = businessKey;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Null is allowed and stored as null. Otherwise the value is trimmed, and a string that is
     * empty after trimming is stored as "" rather than rejected. Over-long values follow the same
     * truncate-or-throw rule as setName.
     */
    public void setOperator(String operator) throws InvalidParameterException {
        if (operator != null) {
            operator = operator.trim();
            if (operator.length() > Constants.L_OPERATOR[0]) {
                // if SERVER_FLAG then truncate, exception otherwise
                if (Constants.SERVER_FLAG == 1) {
                    operator = operator.substring(0, Constants.L_OPERATOR[0]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[0])}));
                }
            }
        }
        this.operator = operator;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    /**
     * Works exactly like setOperator but with the Constants.L_AUTHORIZED_NAME[0] limit: null stays
     * null, the value is trimmed and an over-long value is truncated or rejected.
     */
    public void setAuthorizedName(String authorizedName) throws InvalidParameterException {

        if (authorizedName != null) {
            authorizedName = authorizedName.trim();
            if (authorizedName.length() > Constants.L_AUTHORIZED_NAME[0]) {
                // if SERVER_FLAG then truncate, exception otherwise
                if (Constants.SERVER_FLAG == 1) {
                    authorizedName = authorizedName.substring(0, Constants.L_AUTHORIZED_NAME[0]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(authorizedName.length()), String.valueOf(Constants.L_AUTHORIZED_NAME[0])}));
                }
            }
        }
        this.authorizedName = authorizedName;
    }

    /**
     * Every toXML overload passes the same namespace, element name and serializer singleton to
     * Helper; they differ only in where the output goes.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "businessEntity", BusinessEntitySerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api", "businessEntity", BusinessEntitySerializer.getInstance(), sb);
    }

    /**
     * Returns the element built in the given DOM document.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api", "businessEntity", BusinessEntitySerializer.getInstance(), doc);
    }

    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api", "businessEntity", BusinessEntitySerializer.getInstance(), w);
    }

    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "urn:uddi-org:api", "businessEntity", BusinessEntitySerializer.getInstance(), tw);
    }

    /**
     * The namespaceNames map is handed on to Helper unchanged, together with the token writer.
     */
    public void toXML(TokenWriter tw, Map namespaceNames) {
        Helper.serialize(this, "urn:uddi-org:api", "businessEntity", BusinessEntitySerializer.getInstance(), tw, namespaceNames);
    }

    /**
     * Every fromXML overload expects the "businessEntity" element in the "urn:uddi-org:api"
     * namespace and casts the Helper result, so the deserializer must produce a BusinessEntity.
     */
    public static BusinessEntity fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api", "businessEntity", BusinessEntityDeserializer.getInstance(), xml);
    }

    public static BusinessEntity fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api", "businessEntity", BusinessEntityDeserializer.getInstance(), element);
    }

    public static BusinessEntity fromXML(Reader r) throws InvalidParameterException, WrappedException {
        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api", "businessEntity", BusinessEntityDeserializer.getInstance(), r);
    }

    public static BusinessEntity fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException {
        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api", "businessEntity", BusinessEntityDeserializer.getInstance(), tk);
    }

    /**
     * Like fromXML(Tokenizer), but also hands the caller's namespaceNames map to Helper.
     */
    public static BusinessEntity fromXML(Tokenizer tk, Map namespaceNames) throws InvalidParameterException, WrappedException {
        return (BusinessEntity) Helper.deserialize("urn:uddi-org:api", "businessEntity", BusinessEntityDeserializer.getInstance(), tk, namespaceNames);
    }

    /**
     * Checks fields.
     *
     * @throws InvalidParameterException thrown if check fails
     */
    public void check() throws InvalidParameterException {

        // Base-class validation runs first, so its failures are reported before any field of this
        // class is checked.
        super.check();

        // Only the discovery URL list gets a size check; the other lists are checked through their
        // own check() only when non-null.
        if (discoveryURLArrayList != null) {
            if (discoveryURLArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.discoveryURLArrayList"));
            }

            discoveryURLArrayList.check();
        }

        // This can fail for an entity built with the no-arg constructor whose setName was never
        // called.
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.name"));
        }

        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }


        if (contactArrayList != null) {
            contactArrayList.check();
        }


        if (businessServiceArrayList != null) {
            businessServiceArrayList.check();
        }


        if (identifierBag != null) {
            identifierBag.check();
        }


        if (categoryBag != null) {
            categoryBag.check();
        }


        // Fields set through this class's methods never hold null here, because setBusinessKey
        // never stores null and the default is "".
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.businessKey"));
        }

    }

    /**
     * Removes all optional data structures which are empty. Always returns false, as the entity has required fields.
     */
    public boolean normalize() {
        // Each optional structure whose own normalize() returns true is replaced by null. The
        // result is forced to false afterwards, so callers always get false and never discard the
        // entity.
        boolean ret = true;

        if (discoveryURLArrayList != null) {
            if (discoveryURLArrayList.normalize()) {
                discoveryURLArrayList = null;
            } else ret = false;
        }

        // Overwrites whatever the discovery URL step decided, so the method cannot report the
        // entity as empty.
        ret = false;

        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else ret = false;
        }

        if (contactArrayList != null) {
            if (contactArrayList.normalize()) {
                contactArrayList = null;
            } else ret = false;
        }

        if (businessServiceArrayList != null) {
            if (businessServiceArrayList.normalize()) {
                businessServiceArrayList = null;
            } else ret = false;
        }

        if (identifierBag != null) {
            if (identifierBag.normalize()) {
                identifierBag = null;
            } else ret = false;
        }

        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            } else ret = false;
        }

        // The final assignments fix the return value at false regardless of what the collection
        // steps set.
        ret = false;
        ret = false;
        ret = false;

        return ret;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the fields shallowly. The code below then gives the clone its own
        // copy of each non-null collection, so adding to the clone's lists does not change this
        // entity's lists; the Strings stay shared.
        BusinessEntity theClone = (BusinessEntity) super.clone();


        if (discoveryURLArrayList != null) {
            theClone.discoveryURLArrayList = (DiscoveryURLArrayList) discoveryURLArrayList.clone();
        }


        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        }


        if (contactArrayList != null) {
            theClone.contactArrayList = (ContactArrayList) contactArrayList.clone();
        }


        if (businessServiceArrayList != null) {
            theClone.businessServiceArrayList = (BusinessServiceArrayList) businessServiceArrayList.clone();
        }


        if (identifierBag != null) {
            theClone.identifierBag = (IdentifierBag) identifierBag.clone();
        }


        if (categoryBag != null) {
            theClone.categoryBag = (CategoryBag) categoryBag.clone();
        }


        return theClone;
    }

    /**
     * Compares all elements of object.
     */
    public boolean equals(Object obj) {

        // Compares the ten fields of this class in order and returns false at the first
        // difference. Null equals null, but null never equals a non-null value.
        if (this == obj) {
            return true;
        }


        if (!(obj instanceof BusinessEntity))
            return false;

        BusinessEntity another = (BusinessEntity) obj;


        // A null-safe pattern is used for each field: if this side is non-null, its equals
        // decides; otherwise the other side must also be null.
        if (this.discoveryURLArrayList != null ? !this.discoveryURLArrayList.equals(another.discoveryURLArrayList) : another.discoveryURLArrayList != null)
            return false;

        if (this.name != null ? !this.name.equals(another.name) : another.name != null)
            return false;

        if (this.descriptionArrayList != null ? !this.descriptionArrayList.equals(another.descriptionArrayList) : another.descriptionArrayList != null)
            return false;

        if (this.contactArrayList != null ? !this.contactArrayList.equals(another.contactArrayList) : another.contactArrayList != null)
            return false;

        if (this.businessServiceArrayList != null ? !this.businessServiceArrayList.equals(another.businessServiceArrayList) : another.businessServiceArrayList != null)
            return false;

        if (this.identifierBag != null ? !this.identifierBag.equals(another.identifierBag) : another.identifierBag != null)
            return false;

        if (this.categoryBag != null ? !this.categoryBag.equals(another.categoryBag) : another.categoryBag != null)
            return false;


        // The key comparison is case-sensitive, so on the client two keys that differ only in hex
        // letter case are unequal.
        if (this.businessKey != null ? !this.businessKey.equals(another.businessKey) : another.businessKey != null)
            return false;

        if (this.operator != null ? !this.operator.equals(another.operator) : another.operator != null)
            return false;

        if (this.authorizedName != null ? !this.authorizedName.equals(another.authorizedName) : another.authorizedName != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Starts from the base class hash and folds in each field as result = 29 * result +
        // fieldHash, with 0 for null. For example, with a start value h and two fields a and b,
        // the result is (29h + a) * 29 + b, so field order changes the result.
        int result = super.hashCode();


        result = 29 * result + (discoveryURLArrayList != null ? (discoveryURLArrayList).hashCode() : 0);

        result = 29 * result + (name != null ? name.hashCode() : 0);

        result = 29 * result + (descriptionArrayList != null ? (descriptionArrayList).hashCode() : 0);

        result = 29 * result + (contactArrayList != null ? (contactArrayList).hashCode() : 0);

        result = 29 * result + (businessServiceArrayList != null ? (businessServiceArrayList).hashCode() : 0);

        result = 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);

        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);


        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);

        result = 29 * result + (operator != null ? operator.hashCode() : 0);

        result = 29 * result + (authorizedName != null ? authorizedName.hashCode() : 0);

        // Overflow during the multiplications simply wraps around in int arithmetic, which is
        // harmless for a hash.
        return result;
    }

}
