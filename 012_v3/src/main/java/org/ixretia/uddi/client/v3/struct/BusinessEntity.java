/*
 * Models a UDDI v3 businessEntity record: names, discovery URLs, descriptions, contacts, services,
 * identifier and category bags, signature elements and a business key, each held in its own field.
 * Values come in through the constructors, the setters, the add methods (which create a list on
 * first use) or the static fromXML readers. They go out through the getters or the toXML writers,
 * which all pass the object to Helper with the same namespace and element name plus the serializer
 * or deserializer singleton. Setters enforce only two rules: names must be non-null, and the key
 * may be at most 255 characters after whitespace collapsing. The fuller structural rules live in
 * check(), so an object built field by field can be invalid until check() passes. equals, hashCode
 * and normalize each cover all nine fields, and clone copies the eight non-string ones.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessEntitySerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BusinessEntity extends UDDIObject implements Cloneable, Serializable {
  /**
   * All list and bag fields start null, and a null field means the element is absent. The add
   * methods create the list on first use, so getters may return null.
   */
  protected DiscoveryURLArrayList discoveryURLArrayList;
  protected NameArrayList nameArrayList;
  protected DescriptionArrayList descriptionArrayList;
  protected ContactArrayList contactArrayList;
  protected BusinessServiceArrayList businessServiceArrayList;
  protected IdentifierBag identifierBag;
  protected CategoryBag categoryBag;
  /**
   * Holds raw DOM Element objects, so check(), normalize() and clone() on it go through the
   * generic ElementArrayList rather than a typed list.
   */
  protected ElementArrayList SignatureArrayList;
  /**
   * When set through setBusinessKey this holds the whitespace-collapsed value; null is allowed and
   * means no key.
   */
  protected String businessKey;

  /**
   * Leaves every field null, including the name list that setNameArrayList refuses as null, so
   * check() fails until a name is added.
   */
  public BusinessEntity() {

  }

  public BusinessEntity(
      NameArrayList nameArrayList)
      throws InvalidParameterException {
    // Rejects a null list with E_MISSING_REQUIRED_ELEMENT; an empty list is accepted here and is
    // only rejected by check().
    setNameArrayList(nameArrayList);
  }

  public BusinessEntity(
      NameArrayList nameArrayList,
      DiscoveryURLArrayList discoveryURLArrayList,
      DescriptionArrayList descriptionArrayList,
      ContactArrayList contactArrayList,
      BusinessServiceArrayList businessServiceArrayList,
      IdentifierBag identifierBag,
      CategoryBag categoryBag,
      ElementArrayList SignatureArrayList,
      String businessKey
  )
      throws InvalidParameterException {
    // Names are set first, so a null name list throws before any other argument is stored. The
    // business key is set last and can also throw if it is longer than 255 characters after
    // collapsing. Every other argument may be null.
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
   * Creates the list on first use, so on a fresh instance the first call turns a null
   * discoveryURLArrayList into a one-element list. addName, addDescription, addContact,
   * addBusinessService and addSignature follow the same pattern.
   */
  public void addDiscoveryURL(DiscoveryURL item) {
    if (discoveryURLArrayList == null) {
      discoveryURLArrayList = new DiscoveryURLArrayList();
    }
    discoveryURLArrayList.add(item);
  }

  /**
   * Discovery URLs that help to access the businessEntity data.
   *
   * @element
   */
  public DiscoveryURLArrayList getDiscoveryURLArrayList() {
    return discoveryURLArrayList;
  }

  /**
   * Accepts null, which removes the element; an empty list is also accepted here but makes check()
   * throw.
   */
  public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
    this.discoveryURLArrayList = discoveryURLArrayList;
  }

  public void addName(Name item) {
    if (nameArrayList == null) {
      nameArrayList = new NameArrayList();
    }
    nameArrayList.add(item);
  }

  /**
   * A name for this @see businessEntity data element.
   * This may be the name of a business, organization or group.
   *
   * @element
   */
  public NameArrayList getNameArrayList() {
    return nameArrayList;
  }

  public void setNameArrayList(NameArrayList nameArrayList)
      throws InvalidParameterException {
    // Only null is refused here; size is left to check(), which also demands at least one name.
    if (nameArrayList == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));
    }
    this.nameArrayList = nameArrayList;
  }

  public void addDescription(Description item) {
    if (descriptionArrayList == null) {
      descriptionArrayList = new DescriptionArrayList();
    }
    descriptionArrayList.add(item);
  }

  /**
   * A description of this @see businessEntity data element.
   *
   * @element
   */
  public DescriptionArrayList getDescriptionArrayList() {
    return descriptionArrayList;
  }

  public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
      throws InvalidParameterException {
    // Unlike the discovery, contact and service lists, an empty description list passes check(),
    // which only checks its entries.
    this.descriptionArrayList = descriptionArrayList;
  }

  public void addContact(Contact item) {
    if (contactArrayList == null) {
      contactArrayList = new ContactArrayList();
    }
    contactArrayList.add(item);
  }

  /**
   * A @see contact for this @see businessEntity.
   *
   * @element
   */
  public ContactArrayList getContactArrayList() {
    return contactArrayList;
  }

  public void setContactArrayList(ContactArrayList contactArrayList) {
    this.contactArrayList = contactArrayList;
  }

  public void addBusinessService(BusinessService item) {
    if (businessServiceArrayList == null) {
      businessServiceArrayList = new BusinessServiceArrayList();
    }
    businessServiceArrayList.add(item);
  }

  /** @element */
  public BusinessServiceArrayList getBusinessServiceArrayList() {
    return businessServiceArrayList;
  }

  public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
    this.businessServiceArrayList = businessServiceArrayList;
  }

  /**
   * Specifies a standard, validatable identifier for a business.
   *
   * @element
   */
  public IdentifierBag getIdentifierBag() {
    return identifierBag;
  }

  public void setIdentifierBag(IdentifierBag identifierBag) {
    this.identifierBag = identifierBag;
  }

  /** @element */
  public CategoryBag getCategoryBag() {
    return categoryBag;
  }

  public void setCategoryBag(CategoryBag categoryBag) {
    this.categoryBag = categoryBag;
  }

  public void addSignature(Element item) {
    if (SignatureArrayList == null) {
      SignatureArrayList = new ElementArrayList();
    }
    SignatureArrayList.add(item);
  }

  /** @element */
  public ElementArrayList getSignatureArrayList() {
    return SignatureArrayList;
  }

  public void setSignatureArrayList(ElementArrayList SignatureArrayList)
      throws InvalidParameterException {
    this.SignatureArrayList = SignatureArrayList;
  }

  /**
   * The unique identifier for this data element.
   *
   * @attribute
   */
  public String getBusinessKey() {
    return businessKey;
  }

  public void setBusinessKey(String businessKey)
      throws InvalidParameterException {
    if (businessKey != null) {
      // The length limit applies to the collapsed value, which is also the value stored. For
      // example, a 255-character result is accepted and a 256-character one throws
      // E_NAME_TOO_LONG.
      businessKey = StringHelper.whitespaceCollapse(businessKey);
      if (businessKey.length() > 255) {
        throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString(
                "EXC_ValueTooLong_P1",
                new Object[] {"255"}
            )
        );
      }
    }
    // A null key reaches here unchanged and clears any earlier key.
    this.businessKey = businessKey;
  }

  public String toXML() {
    // Every toXML overload passes the same namespace, element name and serializer singleton. They
    // differ only in the output target: a returned String, an appended StringBuffer, a new Element
    // built in doc, a Writer or a TokenWriter.
    return Helper.serialize(this,
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntitySerializer.getInstance());
  }

  public void toXML(final StringBuffer buf) {
    Helper.serialize(this,
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntitySerializer.getInstance(),
        buf);
  }

  public Element toXML(final Document doc) {
    return Helper.serialize(this,
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntitySerializer.getInstance(),
        doc);
  }

  public void toXML(final Writer out) {
    Helper.serialize(this,
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntitySerializer.getInstance(),
        out);
  }

  public void toXML(final TokenWriter wr) {
    Helper.serialize(this,
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntitySerializer.getInstance(),
        wr);
  }

  public void toXML(final TokenWriter wr, final Map nsMapping) {
    Helper.serialize(this,
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntitySerializer.getInstance(),
        wr,
        nsMapping);
  }

  public static BusinessEntity fromXML(final String text)
      throws InvalidParameterException, WrappedException {
    // The fromXML overloads mirror toXML using the deserializer singleton and cast Helper's result
    // to BusinessEntity; the declared exceptions come from that call.
    return (BusinessEntity)Helper.deserialize(
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntityDeserializer.getInstance(),
        text);
  }

  public static BusinessEntity fromXML(final Element elem)
      throws InvalidParameterException, WrappedException {
    return (BusinessEntity)Helper.deserialize(
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntityDeserializer.getInstance(),
        elem);
  }

  public static BusinessEntity fromXML(final Reader in)
      throws InvalidParameterException, WrappedException {
    return (BusinessEntity)Helper.deserialize(
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntityDeserializer.getInstance(),
        in);
  }

  public static BusinessEntity fromXML(final Tokenizer t)
      throws InvalidParameterException, WrappedException {
    return (BusinessEntity)Helper.deserialize(
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntityDeserializer.getInstance(),
        t);
  }

  public static BusinessEntity fromXML(final Tokenizer t, final Map nsMapping)
      throws InvalidParameterException, WrappedException{
    return (BusinessEntity)Helper.deserialize(
        "urn:uddi-org:api_v3",
        "businessEntity",
        BusinessEntityDeserializer.getInstance(),
        t,
        nsMapping);
  }

  public void check()
      throws InvalidParameterException {
    // Runs the inherited checks first, then the rules for this element in field order, and throws
    // on the first failure.
    super.check();
    // Discovery URLs, contacts and services may be null but, if present, must hold at least one
    // entry. For example, setting contactArrayList to an empty list makes this throw, while
    // leaving it null passes.
    if (discoveryURLArrayList != null) {
      if (discoveryURLArrayList.size() < 1) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.discoveryURLArrayList"));
      }
      discoveryURLArrayList.check();
    }
    // The name list is the one required child: null and empty both fail with
    // E_MISSING_REQUIRED_ELEMENT.
    if (nameArrayList == null || nameArrayList.size() < 1) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.nameArrayList"));
    }
    nameArrayList.check();
    // Descriptions have no size rule, so an empty list passes.
    if (descriptionArrayList != null) {
      descriptionArrayList.check();
    }
    if (contactArrayList != null) {
      if (contactArrayList.size() < 1) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.contactArrayList"));
      }
      contactArrayList.check();
    }
    if (businessServiceArrayList != null) {
      if (businessServiceArrayList.size() < 1) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntity.businessServiceArrayList"));
      }
      businessServiceArrayList.check();
    }
    // Bags and signatures are checked only when present, with no size rule at this level.
    if (identifierBag != null) {
      identifierBag.check();
    }
    if (categoryBag != null) {
      categoryBag.check();
    }
    if (SignatureArrayList != null) {
      SignatureArrayList.check();
    }
  }

  public boolean normalize() {
    // Starts true and becomes false once any field keeps content. Each child whose own normalize()
    // returns true is set to null here.
    boolean normalized = true;
    if (discoveryURLArrayList != null) {
      if (discoveryURLArrayList.normalize()) {
        discoveryURLArrayList = null;
      } else {
        normalized = false;
      }
    }
    if (nameArrayList != null) {
      // A name list that normalizes to true is dropped as well, so a later check() reports the
      // names as missing.
      if (nameArrayList.normalize()) {
        nameArrayList = null;
      } else {
        normalized = false;
      }
    }
    if (descriptionArrayList != null) {
      if (descriptionArrayList.normalize()) {
        descriptionArrayList = null;
      } else {
        normalized = false;
      }
    }
    if (contactArrayList != null) {
      if (contactArrayList.normalize()) {
        contactArrayList = null;
      } else {
        normalized = false;
      }
    }
    if (businessServiceArrayList != null) {
      if (businessServiceArrayList.normalize()) {
        businessServiceArrayList = null;
      } else {
        normalized = false;
      }
    }
    if (identifierBag != null) {
      if (identifierBag.normalize()) {
        identifierBag = null;
      } else {
        normalized = false;
      }
    }
    if (categoryBag != null) {
      if (categoryBag.normalize()) {
        categoryBag = null;
      } else {
        normalized = false;
      }
    }
    if (SignatureArrayList != null) {
      if (SignatureArrayList.normalize()) {
        SignatureArrayList = null;
      } else {
        normalized = false;
      }
    }
    // A business key is never dropped and always makes the result false. For example, an entity
    // whose only content is a key returns false and keeps the key.
    if (businessKey != null) {
      normalized = false;
    }
    // True only when every field is null after the pass.
    return normalized;
  }

  public Object clone()
      throws CloneNotSupportedException {
    // super.clone copies field references, including businessKey, which is an immutable String.
    // The steps below replace each non-null child with its own clone, so the copy gets its own
    // child objects instead of sharing this object's.
    BusinessEntity theClone = (BusinessEntity)super.clone();
    if (discoveryURLArrayList != null) {
      theClone.discoveryURLArrayList = (DiscoveryURLArrayList)discoveryURLArrayList.clone();
    }
    if (nameArrayList != null) {
      theClone.nameArrayList = (NameArrayList)nameArrayList.clone();
    }
    if (descriptionArrayList != null) {
      theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
    }
    if (contactArrayList != null) {
      theClone.contactArrayList = (ContactArrayList)contactArrayList.clone();
    }
    if (businessServiceArrayList != null) {
      theClone.businessServiceArrayList = (BusinessServiceArrayList)businessServiceArrayList.clone();
    }
    if (identifierBag != null) {
      theClone.identifierBag = (IdentifierBag)identifierBag.clone();
    }
    if (categoryBag != null) {
      theClone.categoryBag = (CategoryBag)categoryBag.clone();
    }
    if (SignatureArrayList != null) {
      theClone.SignatureArrayList = (ElementArrayList)SignatureArrayList.clone();
    }
    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BusinessEntity)) {
      return false;
    }
    final BusinessEntity that = (BusinessEntity)o;
    // Each field is compared null-safely: two nulls match, null against non-null does not, and
    // otherwise the child's equals decides. The instanceof test lets a subclass instance compare
    // equal.
    if (discoveryURLArrayList != null ? !discoveryURLArrayList.equals(that.discoveryURLArrayList) : that.discoveryURLArrayList != null) {
      return false;
    }
    if (nameArrayList != null ? !nameArrayList.equals(that.nameArrayList) : that.nameArrayList != null) {
      return false;
    }
    if (descriptionArrayList != null ? !descriptionArrayList.equals(that.descriptionArrayList) : that.descriptionArrayList != null) {
      return false;
    }
    if (contactArrayList != null ? !contactArrayList.equals(that.contactArrayList) : that.contactArrayList != null) {
      return false;
    }
    if (businessServiceArrayList != null ? !businessServiceArrayList.equals(that.businessServiceArrayList) : that.businessServiceArrayList != null) {
      return false;
    }
    if (identifierBag != null ? !identifierBag.equals(that.identifierBag) : that.identifierBag != null) {
      return false;
    }
    if (categoryBag != null ? !categoryBag.equals(that.categoryBag) : that.categoryBag != null) {
      return false;
    }
    if (SignatureArrayList != null ? !SignatureArrayList.equals(that.SignatureArrayList) : that.SignatureArrayList != null) {
      return false;
    }
    if (businessKey != null ? !businessKey.equals(that.businessKey) : that.businessKey != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Starts from the inherited hash and folds in each field with multiplier 29, where a null
    // field adds 0. With every field null the result is super.hashCode() multiplied by 29 nine
    // times, with int overflow wrapping.
    int result = super.hashCode();
    result = 29 * result + (discoveryURLArrayList != null ? discoveryURLArrayList.hashCode() : 0);
    result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
    result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
    result = 29 * result + (contactArrayList != null ? contactArrayList.hashCode() : 0);
    result = 29 * result + (businessServiceArrayList != null ? businessServiceArrayList.hashCode() : 0);
    result = 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);
    result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
    result = 29 * result + (SignatureArrayList != null ? SignatureArrayList.hashCode() : 0);
    result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
    return result;
  }
}
