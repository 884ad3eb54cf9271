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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.BusinessListDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessListSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * class BusinessList
 *
 */
public class BusinessList extends UDDIObject implements Cloneable, Serializable {


    /**
     * List Description
     */
    protected ListDescription listDescription;

    /**
     * Array of businessInfos
     */
    protected BusinessInfoArrayList businessInfoArrayList;

    /**
     * When the list is truncated, this element is present
     */
    protected Boolean truncated;

    /**
     * Empty Constructor
     */
    public BusinessList() {
    }

    /**
     * Constructor declaration
     * @param listDescription
     * @param businessInfoArrayList
     * @param truncated
     * @throws InvalidParameterException
     */
    public BusinessList(ListDescription listDescription,
                 BusinessInfoArrayList businessInfoArrayList,
                 Boolean truncated) throws InvalidParameterException {
        // These setters only assign, so no argument is validated or copied here. A null argument
        // leaves that part of the list absent.
        this.setListDescription(listDescription);
        this.setBusinessInfoArrayList(businessInfoArrayList);
        this.setTruncated(truncated);
    }

    /**
     * Element listDescription
     * @return ListDescription
     */
    public ListDescription getListDescription() {
        return listDescription;
    }

    /**
     * @param listDescription
     */
    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

    /**
     * @param item
     */
    public void addBusinessInfo(BusinessInfo item) {
        // The list is created on the first add. Until then getBusinessInfoArrayList() returns
        // null, not an empty list.
        if (this.businessInfoArrayList == null) { this.businessInfoArrayList = new BusinessInfoArrayList(); }
        this.businessInfoArrayList.add(item);
    }

    /**
     * Element businessInfoArrayList
     * @return BusinessInfoArrayList
     */
    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    /**
     * @param businessInfoArrayList
     */
    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) {
        this.businessInfoArrayList = businessInfoArrayList;
    }

    /**
     * Element truncated
     * @return Boolean
     */
    public Boolean getTruncated() {
        return truncated;
    }

    /**
     * @param truncated
     */
    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    /**
     * Method to return Class BusinessList as a String
     * @return String
     */
    public String toXML() {
        // Every toXML overload and every fromXML overload uses the same namespace and element
        // name. Changing the pair on one side only breaks round trips between them.
        return Helper.serialize(this,
                                "urn:uddi-org:api_v3",
                                "businessList",
                                BusinessListSerializer.getInstance());
    }

    /**
     * Method to append Class BusinessList as XML to a buffer
     * @param buf
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this,
                         "urn:uddi-org:api_v3",
                         "businessList",
                         BusinessListSerializer.getInstance(), buf);
    }

  /**
   * Method to return Class BusinessList as an Element
   * @param document
   * @return Element
   */
  public Element toXML(Document document) {
    return Helper.serialize(this,
                            "urn:uddi-org:api_v3",
                            "businessList",
                            BusinessListSerializer.getInstance(), document);
  }

  /**
   * Method to write Class BusinessList as XML to a writer
   * @param writer
   */
  public void toXML(Writer writer) {
    Helper.serialize(this,
                     "urn:uddi-org:api_v3",
                     "businessList",
                     BusinessListSerializer.getInstance(), writer);
  }

    /**
     * @param visitor
     */
    public void toXML(TokenWriter visitor) {
      Helper.serialize(this,
                       "urn:uddi-org:api_v3",
                       "businessList",
                       BusinessListSerializer.getInstance(), visitor);
    }

    /**
     * @param visitor
     * @param namespaces
     *
     */
    public void toXML(TokenWriter visitor, Map namespaces) {
      Helper.serialize(this,
                       "urn:uddi-org:api_v3",
                       "businessList",
                       BusinessListSerializer.getInstance(), visitor, namespaces);
    }


    /**
     * public static method to create Instance of Class BusinessList from a String
     * @param text
     * @return BusinessList
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessList fromXML (String text) throws InvalidParameterException, WrappedException {
    // The result is cast to BusinessList, so the deserializer passed here must build a
    // BusinessList for this element.
    return (BusinessList) Helper.deserialize(
                    "urn:uddi-org:api_v3",
                    "businessList",
                    BusinessListDeserializer.getInstance(),
                    text);
    }

    /**
     * public static method to create Instance of Class BusinessList from an Element
     * @param element
     * @return BusinessList
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessList fromXML (Element element) throws InvalidParameterException, WrappedException {
    return (BusinessList) Helper.deserialize(
                    "urn:uddi-org:api_v3",
                    "businessList",
                    BusinessListDeserializer.getInstance(),
                    element);
    }

    /**
     * public static method to create Instance of Class BusinessList from a Reader
     * @param reader
   * @return BusinessList
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessList fromXML (Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessList) Helper.deserialize(
                    "urn:uddi-org:api_v3",
                    "businessList",
                    BusinessListDeserializer.getInstance(),
                    reader);
    }

    /**
     * public static method to create Instance of Class BusinessList from a Tokenizer
     * @param tokenizer
     * @return BusinessList
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessList fromXML (Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessList) Helper.deserialize(
                        "urn:uddi-org:api_v3",
                        "businessList",
                        BusinessListDeserializer.getInstance(),
                        tokenizer);
    }

    /**
     * public static method to create Instance of Class BusinessList from a Tokenizer
     * @param tokenizer
     * @param namespaces
   * @return BusinessList
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessList fromXML (Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (BusinessList) Helper.deserialize(
                        "urn:uddi-org:api_v3",
                        "businessList",
                        BusinessListDeserializer.getInstance(),
                        tokenizer, namespaces);
    }


  /**
   * public void method to check this UDDIObject
   *
   * @throws InvalidParameterException
   */
  public void check() throws InvalidParameterException {
    // The superclass check runs first, and only then are the children checked.
    super.check();

      // Check listDescription
      if (listDescription != null) {
          listDescription.check();
      }


      // Check array businessInfoArrayList
      if (businessInfoArrayList != null) {
          // A null list passes, but a list that is present and empty is rejected as a missing
          // required element. For example, setBusinessInfoArrayList(new BusinessInfoArrayList())
          // followed by check() throws here.
          if (businessInfoArrayList.size() < 1)
                  throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.businessInfoArrayList"));
          businessInfoArrayList.check();
        }

  }

  /**
   * public boolean normalize method:<br>
   * normalizes all attached objects and drops those that become empty
   *
   * @return boolean
   */
  public boolean normalize() {

    boolean result = true;

      // A child whose normalize() returns true is taken as empty and dropped by setting its field
      // to null. The truncated flag is never dropped.
      if (listDescription != null) {
        if (listDescription.normalize())
          listDescription = null; // mark for removing
        else
          result = false;
      }

    // normalize array
      if (businessInfoArrayList != null) {
        if (businessInfoArrayList.normalize())
          businessInfoArrayList = null; // mark for removing
        else
          result = false;
      }


    // This overrides whatever the children reported, so this method always returns false and never
    // reports a BusinessList as empty.
    result = false; //IT IS NOT NORMALIZED


    return result;
  }

  public Object clone() throws CloneNotSupportedException {
      // super.clone() copies only references. The children are cloned below so that the copy and
      // the original do not share mutable lists.
      BusinessList theClone = (BusinessList) super.clone();

    if (this.listDescription != null) {
        theClone.listDescription = (ListDescription) this.listDescription.clone();
      }


    if (this.businessInfoArrayList != null) {
        theClone.businessInfoArrayList = (BusinessInfoArrayList) this.businessInfoArrayList.clone();
      }


    if (this.truncated != null) {
        // A new Boolean with the same value is stored, so the clone never refers to the original's
        // truncated object.
        theClone.truncated = new Boolean(this.truncated.booleanValue());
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

    // The three fields are compared null-safely, and a field that is null on both sides counts as
    // equal.
    if (this == object) return true;
    if (object instanceof BusinessList == false) return false;
    BusinessList t = (BusinessList) object;

      if (listDescription != null ? !listDescription.equals(t.listDescription) : t.listDescription != null) return false;

    if (businessInfoArrayList != null ? !businessInfoArrayList.equals(t.businessInfoArrayList) : t.businessInfoArrayList != null) return false;

    if (truncated != null ? !truncated.equals(t.truncated) : t.truncated != null) return false;




    return true;
  }

  /**
   * public hashCode() override
   *
   * @return int
   */
  public int hashCode() {
      // Each field is folded in as 29 * result + fieldHash, with null counting as 0. With all
      // fields null the result is super.hashCode() * 24389 (29^3). Reordering the lines changes
      // every hash value.
      int result = super.hashCode();

      // type
      result = 29 * result + (listDescription != null ?  listDescription.hashCode() : 0);

      // array
      result = 29 * result + (businessInfoArrayList != null ?  businessInfoArrayList.hashCode() : 0);

    // type
    result = 29 * result + (truncated != null ?  truncated.hashCode() : 0);


    return result;
  }


}
