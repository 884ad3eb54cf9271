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
import org.ixretia.uddi.client.v3.serialization.BusinessInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Structure: [element][sequence]
 * ......[element]businessInfoArrayList
 * ..........[element]businessInfo[0..n]
 * 
 */
public class BusinessInfos extends UDDIObject implements Cloneable, Serializable {
   
   /**
    * check() requires this list to be non-null and to hold at least one BusinessInfo. The getter
    * returns this object directly, not a copy, so edits through it change this instance.
    */
   protected BusinessInfoArrayList businessInfoArrayList;
   
   /**
    * Leaves the list null. check() fails until addBusinessInfo or setBusinessInfoArrayList
    * supplies entries.
    */
   public BusinessInfos() {
   }
   
   public BusinessInfos(
      BusinessInfoArrayList businessInfoArrayList
   ) throws InvalidParameterException { 
      // A null list throws. An empty list is accepted here and rejected only by check().
      setBusinessInfoArrayList(businessInfoArrayList); 
   }
   
   /**
    * @optional
    */
   public void addBusinessInfo(BusinessInfo item) { 
      // Creates the list on first use, so items can be added to a default-constructed instance.
      if (businessInfoArrayList == null)
         businessInfoArrayList = new BusinessInfoArrayList();
      businessInfoArrayList.add(item);
   }
   
   /**
    * @optional
    */
   public BusinessInfoArrayList getBusinessInfoArrayList() { 
      return businessInfoArrayList ;        
   }
   
   /*
    * @required
    * @see addBusinessInfo
    */
   public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) throws InvalidParameterException { 
      // Null is rejected, so entries can be cleared only through the list itself, not by passing
      // null here.
      if (businessInfoArrayList == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "businessInfoArrayList"));
      this.businessInfoArrayList = businessInfoArrayList;
   }
   
   /**
    * Serialize this object to XML string
    *
    * @return a newly allocated String
    */
   public String toXML() {
      // All serialize and deserialize calls in this class use element businessInfos in the UDDI v3
      // namespace. Keep them matched so toXML output can be read back by fromXML.
      return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos", BusinessInfosSerializer.getInstance());
   }
   
   /**
    * Serialize this object to XML and append to a string buffer
    * @param stringBuffer appended with XML representation
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos", BusinessInfosSerializer.getInstance(), stringBuffer);
   }
   
   /**
    * Serialize this object to XML representation (by DOM) in the given document.
    * @param document XML DOM document used to create the XML representation
    * @return XML DOM representation of this object
    */
   public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos", BusinessInfosSerializer.getInstance(), document);
   }
   
   /**
    * Serialize this object to given writer
    * @param out writer to serialize into
    */
   public void toXML(Writer out) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos", BusinessInfosSerializer.getInstance(), out);
   }

   /**
    * Serialize this object to given token writer using an optimal serialization implementation
    * @param tokenWriter token writer to serialize into
    */
   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos", BusinessInfosSerializer.getInstance(), tokenWriter);
   }

   /**
    * Serialize this object to given token writer using an optimal serialization implementation
    * @param tokenWriter token writer to serialize into
    * @param prefixMappings map containing required prefix to URI mappings (may be null)
    */
   public void toXML(TokenWriter tokenWriter, Map prefixMappings) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos", BusinessInfosSerializer.getInstance(), tokenWriter, prefixMappings);
   }
 
   /**
    * Unserialize an object from XML string
    * @param xml source of XML
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfos fromXML(String xml) throws InvalidParameterException, WrappedException {
      return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "businessInfos", BusinessInfosDeserializer.getInstance(), xml);
   }

   /**
    * Unserialize an object from XML rooted in 'element'
    * @param element document rooted in this element will be used as a source of XML
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfos fromXML(Element element) throws InvalidParameterException, WrappedException {
      return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "businessInfos", BusinessInfosDeserializer.getInstance(), element);
   }

   /**
    * Unserialize an object from XML represented by the given reader
    * @param reader reader containing the XML resource
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "businessInfos", BusinessInfosDeserializer.getInstance(), reader);
   }

   /**
    * Unserialize an object from a token stream
    * @param tokenizer tokenizer supplying the XML tokens
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
      return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "businessInfos", BusinessInfosDeserializer.getInstance(), tokenizer);
   }

   /**
    * Unserialize an object from a token stream
    * @param tokenizer tokenizer supplying the XML tokens
    * @param prefixMappings map containing prefix to URI mappings
    * @return created object
    * @exception InvalidParameterException if unserialization or validation fails
    * @exception WrappedException indicates an internal error
    */
   public static BusinessInfos fromXML(Tokenizer tokenizer, Map prefixMappings) throws InvalidParameterException, WrappedException {
      return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "businessInfos", BusinessInfosDeserializer.getInstance(), tokenizer, prefixMappings);
   }

   
   /**
    * A missing or empty list is rejected before the list's own check() runs. The list check
    * therefore never sees a null or empty list.
    */
   public void check() throws InvalidParameterException {
      super.check();
      if (
            (businessInfoArrayList == null) ||
            (businessInfoArrayList.size() < 1)
         ) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfos.businessInfoArrayList"));
      }
      businessInfoArrayList.check();
      
   }
   
   /**
    * Returns true when there is no list, or when the list's normalize() returns true. In the
    * second case the list is dropped to null, which a later check() rejects.
    */
   public boolean normalize() {
      boolean normalized = true;
                       
      if (businessInfoArrayList != null) {
          if (businessInfoArrayList.normalize()) {
         businessInfoArrayList = null; 
      } else normalized = false;
       }                    
                       
      return normalized;
   }
                
   public Object clone() throws CloneNotSupportedException {
      // The list is replaced with its own clone, so the copy can add or remove entries without
      // changing this instance.
      BusinessInfos theClone = (BusinessInfos) super.clone();

      if (businessInfoArrayList != null) {
         theClone.businessInfoArrayList = (BusinessInfoArrayList) businessInfoArrayList.clone();
      }
      

      return theClone;
   }
         
   /**
    * Only the list decides equality, and null matches only null.
    */
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof BusinessInfos)) return false;
      BusinessInfos other = (BusinessInfos) o;
      if (!(businessInfoArrayList != null ? businessInfoArrayList.equals(other.businessInfoArrayList) : other.businessInfoArrayList == null)) {
         return false;
      }
      
      return true;
   }
   
   
      public int hashCode() {
         // Inherited hash times 29 plus the list hash, with 0 for null. An instance with no list
         // hashes to 29 * super.hashCode().
         int result = super.hashCode();
         
         result = 29 * result + (businessInfoArrayList != null ? businessInfoArrayList.hashCode() : 0);
         
         return result;
      } 
      
}
