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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BusinessServiceDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessServiceSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Container description of service. A structure used to describe a single web
 *  service, including information about how to bind to the service and details
 *  about specifications that the service implements.
 *
 */
public class BusinessService extends UDDIObject
      implements Cloneable, Serializable {

    /**
    * Required
    *
    */
    protected String name;

    /**
     *  Empty constructor.
     */
    public BusinessService() {}

    /**
     *  Constructor.
     *
    * @param name Required
    * @param serviceKey Required; empty or in UUID form (8-4-4-4-12).
    * @exception InvalidParameterException 
     */
    public BusinessService(String name, String serviceKey)
          throws InvalidParameterException {
       // The name is set first, so a null or blank name is reported before any problem with the
       // service key.
       setName(name);
       setServiceKey(serviceKey);
    }

    /**
     *  Constructor.
     *
    * @param name Required
    * @param serviceKey Required; empty or in UUID form (8-4-4-4-12).
    * @param descriptionArrayList
    * @param bindingTemplateArrayList
    * @param categoryBag
    * @param businessKey Empty or in UUID form (8-4-4-4-12).
    * @exception InvalidParameterException 
     */
    public BusinessService(String name,
                           String serviceKey,
                           DescriptionArrayList descriptionArrayList,
                           BindingTemplateArrayList bindingTemplateArrayList,
                           CategoryBag categoryBag, String businessKey)
          throws InvalidParameterException {
       setName(name);
       setServiceKey(serviceKey);
       setDescriptionArrayList(descriptionArrayList);
       setBindingTemplateArrayList(bindingTemplateArrayList);
       setCategoryBag(categoryBag);
       setBusinessKey(businessKey);
    }

    /**
     *  Gets the name property.
     *
     * @return Value of property.
     */
    public String getName() {
       return name;
    }

    /**
     *  Sets the name property.
     *
     * @param name New value for property.
     * @exception InvalidParameterException 
     */
    public void setName(String name) throws InvalidParameterException {
       // Null is rejected with a missing-element error; a blank name gets a different error code
       // below.
       if (name == null) {
          throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1",
                "BusinessService.name"));
       }
       if (name != null) {
          // Whitespace is trimmed before the empty and length checks, so "  x  " is stored as "x"
          // and counts as one character.
          name = name.trim();
          // A name of only whitespace trims to empty and is rejected as unsupported rather than as
          // missing.
          if (name.length() == 0) {
             throw new InvalidParameterException(
                   InvalidParameterErrorCodes.E_UNSUPPORTED,
                   ResourceBundle.getString("EXC_IsNull_P1", "Name.name"));
          }
          if (name != null && name.length() > Constants.L_NAME[0]) {
             // With SERVER_FLAG set to 1, a name over L_NAME[0] is cut to that length and
             // accepted. Otherwise the caller gets E_NAME_TOO_LONG with the actual and the allowed
             // length.
             if (Constants.SERVER_FLAG == 1) {
                name = name.substring(0, Constants.L_NAME[0]);
             } else {
                throw new InvalidParameterException(
                      InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                      ResourceBundle.getString("EXC_NameTooLong_P2",
                      new Object[] {String.valueOf(name.length()), String.valueOf(Constants.L_NAME[0])}));
             }
          }
       }
       // Reached only when every check passes, so a rejected call leaves the previous name in
       // place.
       this.name = name;
    }

    /**
     * Null until it is set or until the first addDescription call; normalize can set it back to
     * null.
     */
    protected DescriptionArrayList descriptionArrayList;

    /**
     *  Adds an element to the descriptionArrayList. If <CODE>descriptionArrayList</CODE>
     * is null, new instance of <CODE>DescriptionArrayList</CODE> is created.
     *
     * @param item Item to add.
     */
    public void addDescription(Description item) {
       // Created lazily, so a service without descriptions keeps this field null.
       if (this.descriptionArrayList == null) {
          this.descriptionArrayList = new DescriptionArrayList();
       }
       this.descriptionArrayList.add(item);
    }

    /**
     *  Gets the descriptionArrayList property.
     *
     * @return Value of property.
     */
    public DescriptionArrayList getDescriptionArrayList() {
       return descriptionArrayList;
    }

    /**
     *  Sets the descriptionArrayList property.
     *
     * @param descriptionArrayList New value for property.
     * @exception InvalidParameterException 
     */
    public void setDescriptionArrayList(
          DescriptionArrayList descriptionArrayList)
          throws InvalidParameterException {

       this.descriptionArrayList = descriptionArrayList;
    }

    protected BindingTemplateArrayList bindingTemplateArrayList;

    /**
     *  Adds an element to the bindingTemplateArrayList. If <CODE>bindingTemplateArrayList</CODE>
     * is null, new instance of <CODE>BindingTemplateArrayList</CODE> is created.
     *
     * @param item Item to add.
     */
    public void addBindingTemplate(BindingTemplate item) {
       if (this.bindingTemplateArrayList == null) {
          this.bindingTemplateArrayList = new BindingTemplateArrayList();
       }
       this.bindingTemplateArrayList.add(item);
    }

    /**
     *  Gets the bindingTemplateArrayList property.
     *
     * @return Value of property.
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
       return bindingTemplateArrayList;
    }

    /**
     *  Sets the bindingTemplateArrayList property.
     *
     * @param bindingTemplateArrayList New value for property.
     * @exception InvalidParameterException 
     */
    public void setBindingTemplateArrayList(
          BindingTemplateArrayList bindingTemplateArrayList)
          throws InvalidParameterException {

       this.bindingTemplateArrayList = bindingTemplateArrayList;
    }

    /**
     *  Gets the categoryBag property.
     *
     * @return Value of property.
     */
    public CategoryBag getCategoryBag() {
       return categoryBag;
    }

    /**
     *  Sets the categoryBag property.
     *
     * @param categoryBag New value for property.
     */
    public void setCategoryBag(CategoryBag categoryBag) {
       this.categoryBag = categoryBag;
    }

    /**
     *  Gets the serviceKey property.
     *
     * @return Value of property.
     */
    public String getServiceKey() {
       return serviceKey;
    }
    /**
     * Defaults to empty rather than null, so an object from the empty constructor already passes
     * the serviceKey null test in check.
     */
    protected String serviceKey = "";

    /**
     *  Sets the serviceKey property.
     *
     * @param serviceKey New value for property; empty or in UUID form (8-4-4-4-12).
     * @exception InvalidParameterException 
     */
    public void setServiceKey(String serviceKey)
          throws InvalidParameterException {

       // The service key is required, so null is rejected here, unlike in setBusinessKey.
       if (serviceKey == null) {
          throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1",
                "BusinessService.serviceKey"));
       }
       if (serviceKey != null) {
          // A key that trims to empty is stored as "" with no format check.
          serviceKey = serviceKey.trim();
          if (serviceKey.length() != 0) {
             // A key longer than L_BASE_KEY[0] is refused when the current version is -1 or 0. Any
             // other version cuts it to that length, and the rest is then validated.
             if (serviceKey.length() > Constants.L_BASE_KEY[0]) {
                switch (UDDIVersion.getCurrentVersion()) {
                   case -1:
                   case 0:
                      throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                            new Object[] {"BaseKey", serviceKey}));
                   default:
                      serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[0]);
                      break;
                }
             }
             // The original or shortened key must then have exactly L_UUID[0] characters; any
             // other length is rejected.
             char[] ch = serviceKey.toCharArray();
             if (ch.length != Constants.L_UUID[0]) {
                throw new InvalidParameterException(
                      InvalidParameterErrorCodes.E_UNSUPPORTED,
                      ResourceBundle.getString("EXC_InvalidUUIDLength"));
             }
             // Positions 8, 13, 18 and 23 are the hyphens between the 8-4-4-4-12 groups, and every
             // other position must be a hex digit in either case. For example,
             // "0123abcd-4567-89AB-cdef-0123456789AB" passes, while a space or a 'g' anywhere
             // fails with the key as the message.
             for (int i = 0; i < ch.length; i++) {
                switch (i) {
                   case 8:
                   case 13:
                   case 18:
                   case 23:
                      if (ch[i] != '-') {
                         throw new InvalidParameterException(
                               InvalidParameterErrorCodes.E_UNSUPPORTED,
                               serviceKey);
                      }
                      break;
                   default:
                      if ( !((ch[i] >= '0' && ch[i] <= '9') ||
                            (ch[i] >= 'a' && ch[i] <= 'f') ||
                            (ch[i] >= 'A' && ch[i] <= 'F'))) {
                         throw new InvalidParameterException(
                               InvalidParameterErrorCodes.E_UNSUPPORTED,
                               serviceKey);
                      }

                }
             }
             // The key is lowercased only with SERVER_FLAG set to 1; otherwise its case is kept.
             // equals compares case-sensitively, so there keys differing only in case are not
             // equal.
             if (Constants.SERVER_FLAG == 1) {
                serviceKey = serviceKey.toLowerCase();
	     }
          } else {
             serviceKey = "";
          }
       }
       // As with setName, a rejected key leaves the field unchanged.
       this.serviceKey = serviceKey;
    }

    protected CategoryBag categoryBag;

    /**
     * Defaults to empty, but setBusinessKey(null) stores null, which equals and hashCode both
     * allow for.
     */
    protected String businessKey = "";

    /**
     *  Gets the businessKey property.
     *
     * @return Value of property.
     */
    public String getBusinessKey() {
       return businessKey;
    }

    /**
     *  Sets the businessKey property.
     *
     * @param businessKey New value for property; empty or in UUID form (8-4-4-4-12).
     * @exception InvalidParameterException 
     */
    public void setBusinessKey(String businessKey)
          throws InvalidParameterException {

       // A null business key is accepted and stored as null. Any other value follows the same
       // trim, length, format and lowercase rules as setServiceKey.
       if (businessKey != null) {
          businessKey = businessKey.trim();
          if (businessKey.length() != 0) {
             if (businessKey.length() > Constants.L_BASE_KEY[0]) {
                switch (UDDIVersion.getCurrentVersion()) {
                   case -1:
                   case 0:
                      throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                            new Object[] {"BaseKey", businessKey}));
                   default:
                      businessKey =
                            businessKey.substring(0, Constants.L_BASE_KEY[0]);
                      break;
                }
             }
             char[] ch = businessKey.toCharArray();
             if (ch.length != Constants.L_UUID[0]) {
                throw new InvalidParameterException(
                      InvalidParameterErrorCodes.E_UNSUPPORTED,
                      ResourceBundle.getString("EXC_InvalidUUIDLength"));
             }
             for (int i = 0; i < ch.length; i++) {
                switch (i) {
                   case 8:
                   case 13:
                   case 18:
                   case 23:
                      if (ch[i] != '-') {
                         throw new InvalidParameterException(
                               InvalidParameterErrorCodes.E_UNSUPPORTED,
                               businessKey);
                      }
                      break;
                   default:
                      if ( !((ch[i] >= '0' && ch[i] <= '9') ||
                            (ch[i] >= 'a' && ch[i] <= 'f') ||
                            (ch[i] >= 'A' && ch[i] <= 'F'))) {
                         throw new InvalidParameterException(
                               InvalidParameterErrorCodes.E_UNSUPPORTED,
                               businessKey);
                      }

                }
             }
             if (Constants.SERVER_FLAG == 1) {
                businessKey = businessKey.toLowerCase();
	     }
          } else {
             businessKey = "";
          }
       }
       this.businessKey = businessKey;
    }

    /**
     *  Returns XML representation of this object.
     *
     * @return XML representation of object.
     */
    public String toXML() {
       // Every toXML and fromXML overload uses the namespace "urn:uddi-org:api" and the element
       // name "businessService". Both sides must use the same pair for a round trip to work.
       return Helper.serialize(this, "urn:uddi-org:api", "businessService",
                               BusinessServiceSerializer.getInstance());
    }

    /**
     *  Appends XML representation of this object to <CODE>StringBuffer</CODE>.
     *
     * @param stringBuffer <CODE>StringBuffer</CODE> to which will be appended XML
     * representation of this object.
     */
    public void toXML(StringBuffer stringBuffer) {
       Helper.serialize(this, "urn:uddi-org:api", "businessService",
                        BusinessServiceSerializer.getInstance(), stringBuffer);
    }

    /**
     *  Serializes XML representation of this object into <CODE>Document</CODE>.
     *
     * @param document <CODE>Document</CODE> used to create XML
     * representation of this object.
     * @return <CODE>Element</CODE> holding the XML representation.
     */
    public Element toXML(Document document) {
       return Helper.serialize(this, "urn:uddi-org:api", "businessService",
                               BusinessServiceSerializer.getInstance(), document);
    }

    /**
     *  Outputs XML representation of this object to <CODE>Writer</CODE>.
     *
     * @param writer Output <CODE>Writer</CODE>.
     */
    public void toXML(Writer writer) {
       Helper.serialize(this, "urn:uddi-org:api", "businessService",
                        BusinessServiceSerializer.getInstance(), writer);
    }

    /**
     *  Outputs XML representation of this object to <CODE>TokenWriter</CODE>.
     *
     * @param tokenWriter Output <CODE>TokenWriter</CODE>.
     */
    public void toXML(TokenWriter tokenWriter) {
       Helper.serialize(this, "urn:uddi-org:api", "businessService",
                        BusinessServiceSerializer.getInstance(), tokenWriter);
    }

    /**
     *  Outputs XML representation of this object to <CODE>TokenWriter</CODE>
     * using the given mapping.
     *
     * @param tokenWriter Output <CODE>TokenWriter</CODE>.
     * @param mapping Mapping passed to the serializer.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
       Helper.serialize(this, "urn:uddi-org:api", "businessService",
                        BusinessServiceSerializer.getInstance(), tokenWriter,
                        mapping);
    }

    /**
     *  Deserializes XML representation from <CODE>String</CODE>.
     *
     * @param string XML to deserialize.
     * @return Deserialized object.
     * @exception InvalidParameterException 
     * @exception WrappedException 
     */
    public static BusinessService fromXML(String string)
          throws InvalidParameterException,
                 WrappedException {

       // The cast expects BusinessServiceDeserializer to produce a BusinessService.
       return (BusinessService) Helper.deserialize("urn:uddi-org:api",
             "businessService",
             BusinessServiceDeserializer.getInstance(), string);
    }

    /**
     *  Deserializes XML representation from <CODE>Element</CODE>.
     *
     * @param element Root <CODE>Element</CODE> to deserialize.
     * @return Deserialized object.
     * @exception InvalidParameterException 
     * @exception WrappedException 
     */
    public static BusinessService fromXML(Element element)
          throws InvalidParameterException,
                 WrappedException {

       return (BusinessService) Helper.deserialize("urn:uddi-org:api",
             "businessService",
             BusinessServiceDeserializer.getInstance(), element);
    }

    /**
     *  Deserializes XML representation from <CODE>Reader</CODE>.
     *
     * @param reader <CODE>Reader</CODE> to read XML representation from.
     * @return Deserialized object.
     * @exception InvalidParameterException 
     * @exception WrappedException 
     */
    public static BusinessService fromXML(Reader reader)
          throws InvalidParameterException,
                 WrappedException {

       return (BusinessService) Helper.deserialize("urn:uddi-org:api",
             "businessService",
             BusinessServiceDeserializer.getInstance(), reader);
    }

    /**
     *  Deserializes XML representation from <CODE>Tokenizer</CODE>.
     *
     * @param tokenizer <CODE>Tokenizer</CODE> to deserialize from.
     * @return Deserialized object.
     * @exception InvalidParameterException 
     * @exception WrappedException 
     */
    public static BusinessService fromXML(Tokenizer tokenizer)
          throws InvalidParameterException,
                 WrappedException {

       return (BusinessService) Helper.deserialize("urn:uddi-org:api",
             "businessService",
             BusinessServiceDeserializer.getInstance(), tokenizer);
    }

    /**
     *  Deserializes XML representation from <CODE>Tokenizer</CODE>.
     *
     * @param tokenizer <CODE>Tokenizer</CODE> to deserialize from.
     * @param mapping Mapping passed to the deserializer.
     * @return Deserialized object.
     * @exception InvalidParameterException 
     * @exception WrappedException 
     */
    public static BusinessService fromXML(Tokenizer tokenizer, Map mapping)
          throws InvalidParameterException,
                 WrappedException {

       return (BusinessService) Helper.deserialize("urn:uddi-org:api",
             "businessService",
             BusinessServiceDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     *  Checks this object.
     *
     * @exception InvalidParameterException If a required element is missing
     * or a nested structure is invalid.
     */
    public void check() throws InvalidParameterException {
       // Only presence is checked here. Key formats are enforced by the setters, and businessKey
       // is not tested.
       super.check();
       if (name == null) {
          throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "BusinessService.name"));
       }
       if (descriptionArrayList != null) {
          descriptionArrayList.check();
       }
       if (bindingTemplateArrayList != null) {
          bindingTemplateArrayList.check();
       }
       if (categoryBag != null) {
          categoryBag.check();
       }
       // The setter and the field default never store null, so this fails only when the protected
       // field was assigned directly.
       if (serviceKey == null) {
          throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1",
                "BusinessService.serviceKey"));
       }
    }

    /**
     *  Normalizes object, dropping nested lists and category bag that
     * normalize to empty.
     *
     * @return Always false.
     */
    public boolean normalize() {
       // A nested list or category bag whose normalize returns true is replaced with null. It then
       // compares and hashes the same as a field that was never set. The result is false whatever
       // the contents.
       boolean result = true;
       result = false;
       if (descriptionArrayList != null) {
          if (((UDDIList) descriptionArrayList).normalize()) {
             descriptionArrayList = null;
          } else {
             result = false;
          }
       }

       if (bindingTemplateArrayList != null) {
          if (((UDDIList) bindingTemplateArrayList).normalize()) {
             bindingTemplateArrayList = null;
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

       result = false;

       result = false;

       return result;
    }

    public Object clone()
          throws CloneNotSupportedException {

       // super.clone copies fields shallowly. The strings are immutable and can be shared, but
       // both lists and the category bag are cloned below, so edits to the clone's collections
       // leave this object's collections untouched.
       BusinessService theClone = (BusinessService) super.clone();
       if (descriptionArrayList != null) {
          theClone.descriptionArrayList =
                (DescriptionArrayList) ((UDDIList) descriptionArrayList).clone();
       }
       if (bindingTemplateArrayList != null) {
          theClone.bindingTemplateArrayList =
                (BindingTemplateArrayList) ((UDDIList) bindingTemplateArrayList).
                clone();
       }
       if (categoryBag != null) {
          theClone.categoryBag = (CategoryBag) categoryBag.clone();
       }
       return theClone;

    }

    public boolean equals(Object o) {
       if (this == o) {
          return true;
       }
       if (! (o instanceof BusinessService)) {
          return false;
       }

       final BusinessService other = (BusinessService) o;

       // Every field is compared null-safely; an empty key and a null key are not equal.
       if (name != null ? !name.equals(other.name) : other.name != null) {
          return false;
       }
       if (descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null) {
          return false;
       }
       if (bindingTemplateArrayList != null ? !bindingTemplateArrayList.equals(other.bindingTemplateArrayList) : other.bindingTemplateArrayList != null) {
          return false;
       }
       if (categoryBag != null ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null) {
          return false;
       }
       if (serviceKey != null ? !serviceKey.equals(other.serviceKey) : other.serviceKey != null) {
          return false;
       }
       if (businessKey != null ? !businessKey.equals(other.businessKey) : other.businessKey != null) {
          return false;
       }

       return true;
    }

    public int hashCode() {
       int result;
       // Fields are combined with multiplier 29 in the same order as equals. A field added to
       // equals must also be added here.
       result = super.hashCode();
       result = 29 * result + (name != null ? name.hashCode() : 0);
       result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
       result = 29 * result + (bindingTemplateArrayList != null ? bindingTemplateArrayList.hashCode() : 0);
       result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
       result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
       result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
       return result;
    }
}
