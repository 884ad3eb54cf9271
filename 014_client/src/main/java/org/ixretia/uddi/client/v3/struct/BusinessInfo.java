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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Structure: [element][sequence]
 * ......[element]nameArrayList
 * ..........[element]name[0..n]
 * ......[element]descriptionArrayList[optional]
 * ..........[element]description[0..n]
 * ......[element]serviceInfoArrayList[optional]
 * ..........[element]serviceInfo[0..n]
 * ......[attribute]businessKey
 * 
 */
public class BusinessInfo extends UDDIObject implements Cloneable, Serializable {
   
   /**
    * These fields are protected and the getters return them as they are, not copies. Changes made
    * through a returned list show up in this object.
    */
   protected NameArrayList nameArrayList;
   protected DescriptionArrayList descriptionArrayList; 
   protected ServiceInfoArrayList serviceInfoArrayList; 
   /**
    * setBusinessKey collapses whitespace and limits the length to 255. check() repeats only the
    * null test, not the length test.
    */
   protected String businessKey;
   
   /**
    * Leaves every field null. Such an instance fails check() until a name list with at least one
    * entry and a business key are supplied.
    */
   public BusinessInfo() {
   }
   
   /**
    * Both arguments are required, and a null for either throws InvalidParameterException. An empty
    * name list is accepted here and rejected only by check().
    */
   public BusinessInfo(
      NameArrayList nameArrayList,
      String businessKey
   ) throws InvalidParameterException { 
      setNameArrayList(nameArrayList); 
      setBusinessKey(businessKey); 
   }
   
   /**
    * The name list and key get the same null checks as in the two-argument form. The description
    * and service info lists may be null.
    */
   public BusinessInfo(
      NameArrayList nameArrayList,
      String businessKey,
      DescriptionArrayList descriptionArrayList,
      ServiceInfoArrayList serviceInfoArrayList
   ) throws InvalidParameterException { 
      setNameArrayList(nameArrayList); 
      setBusinessKey(businessKey); 
      setDescriptionArrayList(descriptionArrayList); 
      setServiceInfoArrayList(serviceInfoArrayList); 
   }
   
   /**
    * @optional
    */
   public void addName(Name item) { 
      // Creates the list on first use, so a default-constructed instance can be filled one item at
      // a time.
      if (nameArrayList == null)
         nameArrayList = new NameArrayList();
      nameArrayList.add(item);
   }
   
   /**
    * @optional
    */
   public NameArrayList getNameArrayList() { 
      return nameArrayList ;        
   }
   
   /*
    * @required
    * @see addName
    */
   public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException { 
      // Null is rejected here but an empty list is accepted. check() is what requires at least one
      // name.
      if (nameArrayList == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));
      this.nameArrayList = nameArrayList;
   }
   
   /**
    * @optional
    */
   public void addDescription(Description item) { 
      if (descriptionArrayList == null)
         descriptionArrayList = new DescriptionArrayList();
      descriptionArrayList.add(item);
   }
   
   /**
    * @optional
    */
   public DescriptionArrayList getDescriptionArrayList() { 
      return descriptionArrayList ;        
   }
   
   /*
    * @optional
    * @see addDescription
    */
   public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException { 
      // Null clears the descriptions, which check() treats as optional.
      this.descriptionArrayList = descriptionArrayList;
   }
   
   /**
    * @optional
    */
   public void addServiceInfo(ServiceInfo item) { 
      if (serviceInfoArrayList == null)
         serviceInfoArrayList = new ServiceInfoArrayList();
      serviceInfoArrayList.add(item);
   }
   
   /**
    * @optional
    */
   public ServiceInfoArrayList getServiceInfoArrayList() { 
      return serviceInfoArrayList ;        
   }
   
   /*
    * @optional
    * @see addServiceInfo
    */
   public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) { 
      // Null clears the service infos. check() rejects a non-null empty list, so pass null rather
      // than an empty list to mean none.
      this.serviceInfoArrayList = serviceInfoArrayList;
   }
   
   /*
    * @required
    */
   public String getBusinessKey() { 
      return businessKey ;        
   }
   
   /*
    * @required
    */
   public void setBusinessKey(String businessKey) throws InvalidParameterException { 
      if (businessKey == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.businessKey"));
      } else {
         // The 255-character limit applies to the collapsed value, and the collapsed value is the
         // one stored.
         businessKey = businessKey ==  null ? null : StringHelper.whitespaceCollapse(businessKey);
         if ((businessKey != null) && (businessKey.length() > 255))
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }            
      this.businessKey = businessKey;
   }
   
   /**
    * Serialize this object to XML string
    *
    * @return a newly allocated String
    */
   public String toXML() {
      // Every toXML overload writes element businessInfo in the UDDI v3 namespace with the same
      // serializer instance. Keep name and namespace matched with the fromXML calls so output can
      // be read back.
      return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance());
   }
   
   /**
    * Serialize this object to XML and append to a string buffer
    * @param stringBuffer appended with XML representation
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance(), stringBuffer);
   }
   
   /**
    * Serialize this object to XML representation (by DOM) in the given document.
    * @param document XML DOM document used to create the XML representation
    * @return XML DOM representation of this object
    */
   public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance(), document);
   }
   
   /**
    * Serialize this object to given writer
    * @param out writer to serialize into
    */
   public void toXML(Writer out) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance(), out);
   }

   /**
    * Serialize this object to given token writer using an optimal serialization implementation
    * @param tokenWriter token writer to serialize into
    */
   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance(), tokenWriter);
   }

   /**
    * Serialize this object to given token writer using an optimal serialization implementation
    * @param tokenWriter token writer to serialize into
    * @param prefixMappings map containing required prefix to URI mappings (may be null)
    */
   public void toXML(TokenWriter tokenWriter, Map prefixMappings) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance(), tokenWriter, prefixMappings);
   }
 
   /**
    * Unserialize an object from XML string
    * @param xml source of XML
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
      // The cast relies on BusinessInfoDeserializer producing a BusinessInfo. Nothing is caught
      // here, so the declared exceptions reach the caller.
      return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "businessInfo", BusinessInfoDeserializer.getInstance(), xml);
   }

   /**
    * Unserialize an object from XML rooted in 'element'
    * @param element document rooted in this element will be used as a source of XML
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
      return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "businessInfo", BusinessInfoDeserializer.getInstance(), element);
   }

   /**
    * Unserialize an object from XML represented by the given reader
    * @param reader reader containing the XML resource
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "businessInfo", BusinessInfoDeserializer.getInstance(), reader);
   }

   /**
    * Unserialize an object from a token stream
    * @param tokenizer tokenizer supplying the XML tokens
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
      return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "businessInfo", BusinessInfoDeserializer.getInstance(), tokenizer);
   }

   /**
    * Unserialize an object from a token stream
    * @param tokenizer tokenizer supplying the XML tokens
    * @param prefixMappings map containing prefix to URI mappings
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfo fromXML(Tokenizer tokenizer, Map prefixMappings) throws InvalidParameterException, WrappedException {
      return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "businessInfo", BusinessInfoDeserializer.getInstance(), tokenizer, prefixMappings);
   }

   
   /**
    * Order is inherited checks, then names, descriptions, service infos and finally the key. The
    * first failure throws, so later problems only surface once earlier ones are resolved.
    */
   public void check() throws InvalidParameterException {
      super.check();
      if (
            (nameArrayList == null) ||
            (nameArrayList.size() < 1)
         ) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.nameArrayList"));
      }
      nameArrayList.check();
      
      if (descriptionArrayList != null) {
         descriptionArrayList.check();
      }
      

      // Service infos are optional, but a list that is present must hold at least one entry. An
      // empty list fails with the same missing-element code as an absent required one.
      if (serviceInfoArrayList != null) {
         if (serviceInfoArrayList.size() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.serviceInfoArrayList"));
         serviceInfoArrayList.check();
      }
      // Needed because the key can stay null without going through the setter, for example after
      // the no-argument constructor.
      if (businessKey == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.businessKey"));
      }
   }
   
   /**
    * Each child list whose own normalize() returns true is dropped to null. Dropping the name list
    * makes a later check() fail.
    */
   public boolean normalize() {
      boolean normalized = true;
                       
      if (nameArrayList != null) {
          if (nameArrayList.normalize()) {
         nameArrayList = null; 
      } else normalized = false;
       }                       
      if (descriptionArrayList != null) {
          if (descriptionArrayList.normalize()) {
         descriptionArrayList = null; 
      } else normalized = false;
       }                       
      if (serviceInfoArrayList != null) {
          if (serviceInfoArrayList.normalize()) {
         serviceInfoArrayList = null; 
      } else normalized = false;
       }                    
      normalized = false;
                       
      return normalized;
   }
                
   public Object clone() throws CloneNotSupportedException {
      // super.clone() shares the key reference, which is harmless for an immutable String. The
      // three lists are replaced with their own clones so the copy does not hold this instance's
      // list objects.
      BusinessInfo theClone = (BusinessInfo) super.clone();

      if (nameArrayList != null) {
         theClone.nameArrayList = (NameArrayList) nameArrayList.clone();
      }
      
      if (descriptionArrayList != null) {
         theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
      }
      
      if (serviceInfoArrayList != null) {
         theClone.serviceInfoArrayList = (ServiceInfoArrayList) serviceInfoArrayList.clone();
      }
      

      return theClone;
   }
         
   /**
    * Equal when all four fields match, with null matching only null.
    */
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof BusinessInfo)) return false;
      BusinessInfo other = (BusinessInfo) o;
      if (!(nameArrayList != null ? nameArrayList.equals(other.nameArrayList) : other.nameArrayList == null)) {
         return false;
      }
      
      if (!(descriptionArrayList != null ? descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList == null)) {
         return false;
      }
      
      if (!(serviceInfoArrayList != null ? serviceInfoArrayList.equals(other.serviceInfoArrayList) : other.serviceInfoArrayList == null)) {
         return false;
      }
      if (!(businessKey != null ? businessKey.equals(other.businessKey) : other.businessKey == null)) {
         return false;
      }
      
      return true;
   }
   
   
      public int hashCode() {
         // Starts from the inherited hash and folds in each field with multiplier 29, using 0 for
         // null. With only businessKey set, the result is 29^4 * super.hashCode() +
         // businessKey.hashCode().
         int result = super.hashCode();
         
         result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
         result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
         result = 29 * result + (serviceInfoArrayList != null ? serviceInfoArrayList.hashCode() : 0);
         result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
         
         return result;
      } 
      
}
