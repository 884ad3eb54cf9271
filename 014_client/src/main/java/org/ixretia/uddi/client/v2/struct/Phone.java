package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.PhoneDeserializer;
import org.ixretia.uddi.client.v2.serialization.PhoneSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI v2 phone element: a required value plus an optional useType.
 */
public class Phone extends UDDIObject implements Cloneable, Serializable {

   public Phone() {
   }

   /**
    * value is required, so a null here throws before any object can be used.
    */
   public Phone(String value) throws InvalidParameterException {
      setValue(value);
   }

   /**
    * value is set first, so a null value fails before useType is looked at.
    */
   public Phone(String value, String useType) throws InvalidParameterException {
      setValue(value);
      setUseType(useType);
   }


   public String getUseType() {
      return useType;
   }

   /**
    * Same rule as the overview URL. Null is kept, anything else is trimmed. Text longer than
    * Constants.L_USE_TYPE[1] throws unless SERVER_FLAG is 1, in which case it is cut to that
    * length.
    */
   public void setUseType(String useType) throws InvalidParameterException {
      if (useType != null) {
         useType = useType.trim();
         if (useType.length() > Constants.L_USE_TYPE[1]) {
            if (Constants.SERVER_FLAG != 1) {
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(useType.length()), String.valueOf(Constants.L_USE_TYPE[1])}));
            } else {
               useType = useType.substring(0, Constants.L_USE_TYPE[1]);
            }
         }
      }
      this.useType = useType;
   }

   protected String useType;


   public String getValue() {
      return value;
   }

   /**
    * Only null is rejected. The value is neither trimmed nor length-limited, unlike useType.
    */
   public void setValue(String value) throws InvalidParameterException {
      if (value == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Phone.value"));
      }
      this.value = value;
   }

   protected String value;


   /**
    * Serialize this object to XML string. Uses PhoneSerializer.
    */
   public String toXML() {
      return Helper.serialize(this, "urn:uddi-org:api_v2", "phone", PhoneSerializer.getInstance());
   }


   /**
    * Serialize this object to XML and write the XML string into given string buffer. Uses PhoneSerializer.
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "phone", PhoneSerializer.getInstance(), stringBuffer);
   }


   /**
    * Serialize this object to XML element. Uses PhoneSerializer.
    */
   public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:api_v2", "phone", PhoneSerializer.getInstance(), document);
   }


   /**
    * Serialize this object to output character stream writer. Uses PhoneSerializer.
    */
   public void toXML(Writer writer) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "phone", PhoneSerializer.getInstance(), writer);
   }


   /**
    * Serialize this object to token writer. Uses PhoneSerializer.
    */
   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "phone", PhoneSerializer.getInstance(), tokenWriter);
   }


   /**
    * Serialize this object to token writer. Uses PhoneSerializer.
    */
   public void toXML(TokenWriter tokenWriter, Map namespaces) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "phone", PhoneSerializer.getInstance(), tokenWriter, namespaces);
   }


   /**
    * Deserialize object from XML string. Uses PhoneDeserializer.
    */
   public static Phone fromXML(String xmlString) throws InvalidParameterException, WrappedException {
      return (Phone) Helper.deserialize("urn:uddi-org:api_v2", "phone", PhoneDeserializer.getInstance(), xmlString);
   }


   /**
    * Deserialize object from XML element. Uses PhoneDeserializer.
    */
   public static Phone fromXML(Element element) throws InvalidParameterException, WrappedException {
      return (Phone) Helper.deserialize("urn:uddi-org:api_v2", "phone", PhoneDeserializer.getInstance(), element);
   }


   /**
    * Deserialize object from input character stream reader. Uses PhoneDeserializer.
    */
   public static Phone fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (Phone) Helper.deserialize("urn:uddi-org:api_v2", "phone", PhoneDeserializer.getInstance(), reader);
   }


   /**
    * Deserialize object from token reader. Uses PhoneDeserializer.
    */
   public static Phone fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
      return (Phone) Helper.deserialize("urn:uddi-org:api_v2", "phone", PhoneDeserializer.getInstance(), tokenizer);
   }


   /**
    * Deserialize object from token reader. Uses PhoneDeserializer.
    */
   public static Phone fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
      return (Phone) Helper.deserialize("urn:uddi-org:api_v2", "phone", PhoneDeserializer.getInstance(), tokenizer, namespaces);
   }


   /**
    * Check all members of this class.
    */
   public void check() throws InvalidParameterException {
      super.check();

      // The no-argument constructor leaves value null, so the setter's null test is repeated here.
      if (value == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Phone.value"));
      }
   }


   /**
    * Normalize this object by removing all empty elements recursively.
    *
    * @return always false
    */
   public boolean normalize() {
      // Both fields are Strings with nothing nested to prune, so a Phone is never reported as
      // empty.
      boolean empty = true;


      empty = false;


      empty = false;

      return empty;
   }


   /**
    * Returns the deep copy of this Phone object.
    */
   public Object clone() throws CloneNotSupportedException {
      // Both fields are immutable Strings, so the shallow copy from super.clone is already
      // independent.
      Phone theClone = (Phone) super.clone();

      return theClone;
   }


   /**
    * Returns true if all attributes are the same in both Phone objects.
    */
   public boolean equals(Object obj) {
      if (this == obj)
         return true;

      if (!(obj instanceof Phone))
         return false;

      Phone objPhone = (Phone) obj;

      boolean different;

      // Null-safe comparison: two null useTypes are equal, while null and "" differ.
      different = (useType != null ? !useType.equals(objPhone.useType) : objPhone.useType != null);

      if (different)
         return false;

      different = (value != null ? !value.equals(objPhone.value) : objPhone.value != null);

      if (different)
         return false;


      return true;
   }


   /**
    * Returns hashcode of this Phone object.
    */
   public int hashCode() {
      // Multiplier 29 over the same two fields that equals compares.
      int result = super.hashCode();

      result = 29 * result + (useType != null ? useType.hashCode() : 0);

      result = 29 * result + (value != null ? value.hashCode() : 0);


      return result;
   }
}
