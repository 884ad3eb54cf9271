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
import org.ixretia.uddi.client.v3.serialization.BusinessServiceDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessServiceSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * class BusinessService
 *
 */
public class BusinessService extends UDDIObject implements Cloneable, Serializable {


    /**
     * Array of names
     */
    protected NameArrayList nameArrayList;

    /**
     * Array of descriptions
     */
    protected DescriptionArrayList descriptionArrayList;

    /**
     * Array of BindingTemplates
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;

    /**
     * Category Bag
     */
    protected CategoryBag categoryBag;

    /**
     * Array of Signatures
     */
    protected ElementArrayList SignatureArrayList;

    /**
     * Service Key
     */
    protected String serviceKey;

    /**
     * Business Key
     */
    protected String businessKey;

    /**
     * Empty Constructor
     */
    public BusinessService() {
    }

    /**
     * Constructor declaration
     * @param nameArrayList
     * @param descriptionArrayList
     * @param bindingTemplateArrayList
     * @param categoryBag
     * @param SignatureArrayList
     * @param serviceKey
     * @param businessKey
     * @throws InvalidParameterException
     */
    public BusinessService(NameArrayList nameArrayList,
                 DescriptionArrayList descriptionArrayList,
                 BindingTemplateArrayList bindingTemplateArrayList,
                 CategoryBag categoryBag,
                 ElementArrayList SignatureArrayList,
                 String serviceKey,
                 String businessKey) throws InvalidParameterException {
        // The setters run in this order. If a key is longer than 255 characters after whitespace
        // collapsing, setServiceKey or setBusinessKey throws and construction fails with
        // InvalidParameterException.
        this.setNameArrayList(nameArrayList);
        this.setDescriptionArrayList(descriptionArrayList);
        this.setBindingTemplateArrayList(bindingTemplateArrayList);
        this.setCategoryBag(categoryBag);
        this.setSignatureArrayList(SignatureArrayList);
        this.setServiceKey(serviceKey);
        this.setBusinessKey(businessKey);
    }

    /**
     * @param item
     */
    public void addName(Name item) {
        // The list is created on the first add, so getNameArrayList() returns null until a name is
        // added or a list is set.
        if (this.nameArrayList == null) { this.nameArrayList = new NameArrayList(); }
        this.nameArrayList.add(item);
    }

    /**
     * Element nameArrayList
     * @return NameArrayList
     */
    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /**
     * @param nameArrayList
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        // This declares InvalidParameterException but only assigns, so callers must handle an
        // exception this body never raises.
        this.nameArrayList = nameArrayList;
    }

    /**
     * @param item
     */
    public void addDescription(Description item) {
        // The list is created on the first add, the same way as the name list.
        if (this.descriptionArrayList == null) { this.descriptionArrayList = new DescriptionArrayList(); }
        this.descriptionArrayList.add(item);
    }

    /**
     * Element descriptionArrayList
     * @return DescriptionArrayList
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * @param descriptionArrayList
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * @param item
     */
    public void addBindingTemplate(BindingTemplate item) {
        if (this.bindingTemplateArrayList == null) { this.bindingTemplateArrayList = new BindingTemplateArrayList(); }
        this.bindingTemplateArrayList.add(item);
    }

    /**
     * Element bindingTemplateArrayList
     * @return BindingTemplateArrayList
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }

    /**
     * @param bindingTemplateArrayList
     */
    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    /**
     * Element categoryBag
     * @return CategoryBag
     */
    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    /**
     * @param categoryBag
     */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * @param item
     */
    public void addSignature(Element item) {
        // Signatures are held as DOM Elements in a generic ElementArrayList, not in a typed list.
        if (this.SignatureArrayList == null) { this.SignatureArrayList = new ElementArrayList(); }
        this.SignatureArrayList.add(item);
    }

    /**
     * Element SignatureArrayList
     * @return ElementArrayList
     */
    public ElementArrayList getSignatureArrayList() {
        return SignatureArrayList;
    }

    /**
     * @param SignatureArrayList
     */
    public void setSignatureArrayList(ElementArrayList SignatureArrayList) throws InvalidParameterException {
        this.SignatureArrayList = SignatureArrayList;
    }

    /**
     * Attribute serviceKey
     * @return String
     */
    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * @param serviceKey
     */
    public void setServiceKey(String serviceKey) throws InvalidParameterException {
        // A null key is stored as null, meaning the key is absent, and no length check applies to
        // it.
        if (serviceKey != null) {
            // Whitespace is collapsed before the length check, so the limit applies to the
            // collapsed form, and that form is what gets stored. A 300-character value that
            // collapses to 200 characters is accepted.
            serviceKey = StringHelper.whitespaceCollapse(serviceKey);
            // The limit is 255 characters. A longer value throws E_NAME_TOO_LONG, and the field
            // keeps its previous value.
            if (serviceKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        } // end if
        this.serviceKey = serviceKey;
    }

    /**
     * Attribute businessKey
     * @return String
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * @param businessKey
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        // The same rule as for serviceKey: null is kept, whitespace is collapsed first, and the
        // collapsed value must be at most 255 characters.
        if (businessKey != null) {
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            if (businessKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        } // end if
        this.businessKey = businessKey;
    }

    /**
     * Method to return Class BusinessService as a String
     * @return String
     */
    public String toXML() {
        // These overloads all use the namespace and element name that the fromXML methods below
        // expect.
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "businessService",
                                BusinessServiceSerializer.getInstance());
    }

    /**
     * Method to append Class BusinessService as XML to a buffer
     * @param buf
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "businessService",
                         BusinessServiceSerializer.getInstance(), buf);
    }

  /**
   * Method to return Class BusinessService as an Element
   * @param document
   * @return Element
   */
  public Element toXML(Document document) {
    return Helper.serialize(this,
                            "urn:uddi-org:api_v3",
                            "businessService",
                            BusinessServiceSerializer.getInstance(), document);
  }

  /**
   * Method to write Class BusinessService as XML to a writer
   * @param writer
   */
  public void toXML(Writer writer) {
    Helper.serialize(this,
                     "urn:uddi-org:api_v3",
                     "businessService",
                     BusinessServiceSerializer.getInstance(), writer);
  }

    /**
     * @param visitor
     */
    public void toXML(TokenWriter visitor) {
      Helper.serialize(this,
                       "urn:uddi-org:api_v3",
                       "businessService",
                       BusinessServiceSerializer.getInstance(), visitor);
    }

    /**
     * @param visitor
     * @param namespaces
     *
     */
    public void toXML(TokenWriter visitor, Map namespaces) {
      Helper.serialize(this,
                       "urn:uddi-org:api_v3",
                       "businessService",
                       BusinessServiceSerializer.getInstance(), visitor, namespaces);
    }


    /**
     * public static method to create Instance of Class BusinessService from a String
     * @param text
     * @return BusinessService
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessService fromXML (String text) throws InvalidParameterException, WrappedException {
    return (BusinessService) Helper.deserialize(
                    "urn:uddi-org:api_v3",
                    "businessService",
                    BusinessServiceDeserializer.getInstance(),
                    text);
    }

    /**
     * public static method to create Instance of Class BusinessService from an Element
     * @param element
     * @return BusinessService
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessService fromXML (Element element) throws InvalidParameterException, WrappedException {
    return (BusinessService) Helper.deserialize(
                    "urn:uddi-org:api_v3",
                    "businessService",
                    BusinessServiceDeserializer.getInstance(),
                    element);
    }

    /**
     * public static method to create Instance of Class BusinessService from a Reader
     * @param reader
   * @return BusinessService
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessService fromXML (Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessService) Helper.deserialize(
                    "urn:uddi-org:api_v3",
                    "businessService",
                    BusinessServiceDeserializer.getInstance(),
                    reader);
    }

    /**
     * public static method to create Instance of Class BusinessService from a Tokenizer
     * @param tokenizer
     * @return BusinessService
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessService fromXML (Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessService) Helper.deserialize(
                        "urn:uddi-org:api_v3",
                        "businessService",
                        BusinessServiceDeserializer.getInstance(),
                        tokenizer);
    }

    /**
     * public static method to create Instance of Class BusinessService from a Tokenizer
     * @param tokenizer
     * @param namespaces
   * @return BusinessService
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessService fromXML (Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (BusinessService) Helper.deserialize(
                        "urn:uddi-org:api_v3",
                        "businessService",
                        BusinessServiceDeserializer.getInstance(),
                        tokenizer, namespaces);
    }


  /**
   * public void method to check this UDDIObject
   *
   * @throws InvalidParameterException
   */
  public void check() throws InvalidParameterException {
    // The superclass check runs first, and then each child that is present is checked.
    super.check();



      // Check array nameArrayList
      if (nameArrayList != null)
              nameArrayList.check();

      // Check array descriptionArrayList
      if (descriptionArrayList != null)
              descriptionArrayList.check();

      // Check array bindingTemplateArrayList
      if (bindingTemplateArrayList != null) {
          // Only the binding template list has an emptiness rule here. A present but empty list is
          // rejected as a missing required element, while null passes. The name, description and
          // signature lists are checked only for their contents.
          if (bindingTemplateArrayList.size() < 1)
                  throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "BusinessService.bindingTemplateArrayList"));
          bindingTemplateArrayList.check();
        }

      // Check categoryBag
      if (categoryBag != null)
          categoryBag.check();

      // Check array SignatureArrayList
      if (SignatureArrayList != null)
              SignatureArrayList.check();

  }

  /**
   * public boolean normalize method:<br>
   * normalizes all attached objects and drops those that become empty
   *
   * @return boolean
   */
  public boolean normalize() {

    boolean result = true;

    // normalize array
      if (nameArrayList != null) {
        // Each child whose normalize() returns true is dropped by setting its field to null. The
        // key strings are left untouched.
        if (nameArrayList.normalize())
          nameArrayList = null; // mark for removing
        else
          result = false;
      }

    // normalize array
      if (descriptionArrayList != null) {
        if (descriptionArrayList.normalize())
          descriptionArrayList = null; // mark for removing
        else
          result = false;
      }

    // normalize array
      if (bindingTemplateArrayList != null) {
        if (bindingTemplateArrayList.normalize())
          bindingTemplateArrayList = null; // mark for removing
        else
          result = false;
      }

    // The category bag follows the same drop-when-empty rule as the lists.
    if (categoryBag != null) {
      if (categoryBag.normalize()) {
        categoryBag = null;
      } else
        result = false;
    }

    // normalize array
      if (SignatureArrayList != null) {
        if (SignatureArrayList.normalize())
          SignatureArrayList = null; // mark for removing
        else
          result = false;
      }


    // This overrides the children's results, so the method always returns false and never reports
    // a BusinessService as empty.
    result = false; //IT IS NOT NORMALIZED


    return result;
  }

  public Object clone() throws CloneNotSupportedException {
      // The key Strings are immutable, so sharing them through super.clone() is enough. Only the
      // mutable children are cloned below.
      BusinessService theClone = (BusinessService) super.clone();

    if (this.nameArrayList != null) {
        theClone.nameArrayList = (NameArrayList) this.nameArrayList.clone();
      }


    if (this.descriptionArrayList != null) {
        theClone.descriptionArrayList = (DescriptionArrayList) this.descriptionArrayList.clone();
      }


    if (this.bindingTemplateArrayList != null) {
        theClone.bindingTemplateArrayList = (BindingTemplateArrayList) this.bindingTemplateArrayList.clone();
      }


    if (this.categoryBag != null) {
      theClone.categoryBag = (CategoryBag) this.categoryBag.clone();
    }

    if (this.SignatureArrayList != null) {
        theClone.SignatureArrayList = (ElementArrayList) this.SignatureArrayList.clone();
      }


    return theClone;
  }



  /**
   * public boolean equals() method, compares all member variables
   *
   * @param object equal object
   *
   * @return boolean
   *
   */
  public boolean equals(Object object) {

    // All seven fields are compared null-safely, and a field that is null on both sides counts as
    // equal.
    if (this == object) return true;
    if (object instanceof BusinessService == false) return false;
    BusinessService t = (BusinessService) object;



      // test array variables
      if (nameArrayList != null ? !nameArrayList.equals(t.nameArrayList) : t.nameArrayList != null) return false;

    // test array variables
    if (descriptionArrayList != null ? !descriptionArrayList.equals(t.descriptionArrayList) : t.descriptionArrayList != null) return false;

    // test array variables
    if (bindingTemplateArrayList != null ? !bindingTemplateArrayList.equals(t.bindingTemplateArrayList) : t.bindingTemplateArrayList != null) return false;

      // test object
      if (categoryBag != null ? !categoryBag.equals(t.categoryBag) : t.categoryBag != null) return false;

      // test array variables
      if (SignatureArrayList != null ? !SignatureArrayList.equals(t.SignatureArrayList) : t.SignatureArrayList != null) return false;

      // test keys
      if (serviceKey != null ? !serviceKey.equals(t.serviceKey) : t.serviceKey != null) return false;

      // Keys are compared exactly as stored, which is in their whitespace-collapsed form when they
      // were set through the setters.
      if (businessKey != null ? !businessKey.equals(t.businessKey) : t.businessKey != null) return false;




    return true;
  }

  /**
   * public hashCode() override
   *
   * @return int
   */
  public int hashCode() {
      // Each field is folded in as 29 * result + fieldHash, with null counting as 0. Int overflow
      // wraps silently: with all fields null the multiplier 29^7 = 17249876309 becomes 70007125.
      int result = super.hashCode();

      // array
      result = 29 * result + (nameArrayList != null ?  nameArrayList.hashCode() : 0);

      // array
      result = 29 * result + (descriptionArrayList != null ?  descriptionArrayList.hashCode() : 0);

      // array
      result = 29 * result + (bindingTemplateArrayList != null ?  bindingTemplateArrayList.hashCode() : 0);

      // type
      result = 29 * result + (categoryBag != null ?  categoryBag.hashCode() : 0);

      // array
      result = 29 * result + (SignatureArrayList != null ?  SignatureArrayList.hashCode() : 0);

      // type
      result = 29 * result + (serviceKey != null ?  serviceKey.hashCode() : 0);

      // type
      result = 29 * result + (businessKey != null ?  businessKey.hashCode() : 0);


    return result;
  }


}
