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
import org.ixretia.uddi.client.v3.serialization.AccessPointDeserializer;
import org.ixretia.uddi.client.v3.serialization.AccessPointSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The AccessPoint holds a reference value of an access point together with
 * an optional use type.
 */
public class AccessPoint
      extends UDDIObject
      implements Cloneable, Serializable
{
   //---- Fields ----
   private String useType;
   private String value;

   //---- Constructors ----
   public AccessPoint()
   {
   }

   /**
    * Constructor for class AccessPoint
    * @param value Reference value
    * @throws InvalidParameterException if any argument is invalid
    */
   public AccessPoint(String value)
      throws InvalidParameterException
   {
      setValue(value);
   }

   /**
    * Constructor for class AccessPoint
    * @param value Reference value
    * @param useType Reference's use type in the context
    * @throws InvalidParameterException if any argument is invalid
    */
   public AccessPoint(String value, String useType)
      throws InvalidParameterException
   {
      setValue(value);
      setUseType(useType);
   }


   //---- Methods ----

   /**
    * Returns reference value
    * @return value
    */
   public String getValue()
   {
      return value;
   }

   /**
    * Sets reference value (optional)
    * @param value new value
    * @throws InvalidParameterException if argument is invalid
    */
   public void setValue(String value)
      throws InvalidParameterException
   {
      // Null skips all checks and clears the value. A null value is only rejected later by
      // check(), so the setter alone does not enforce the required element.
      if (value != null)
      {
         // Collapsing comes before the length checks, so the 1..4096 range applies to the
         // collapsed text, not to what the caller passed.
         value = StringHelper.whitespaceCollapse(value);
         if (value.length() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
         // The upper bound is inclusive: a collapsed value of exactly 4096 characters is accepted,
         // and 4097 throws.
         if (value.length() > 4096)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "4096" }));
      }
      this.value = value;
   }

   /**
    * Returns the use type of the access point.
    * @return use type
    */
   public String getUseType()
   {
      return useType;
   }

   /**
    * Sets the use type of the access point (optional).
    * @param useType new use type
    * @throws InvalidParameterException if argument is invalid
    */
   public void setUseType(String useType)
      throws InvalidParameterException
   {
      // Null is accepted and stored, because the use type is optional and check() does not look at
      // it.
      if (useType != null)
      {
         // As with the value, the 255 limit is measured after collapsing. There is no minimum, so
         // a short or empty collapsed use type is stored as given.
         useType = StringHelper.whitespaceCollapse(useType);
         if (useType.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }
      this.useType = useType;
   }

   /**
    * Serializes this AccessPoint to the XML string.
    * @return String xml string
    */
   public String toXML()
   {
      // All toXML overloads use the UDDI v3 namespace and the "accessPoint" element name. Keep
      // them identical to the fromXML ones so a serialized object reads back.
      return Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance());
   }

   /**
    * Serializes this AccessPoint to the XML string.
    * @param out output string buffer
    */
   public void toXML(StringBuffer out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance(), out);
   }

   /**
    * Serializes this AccessPoint to the XML DOM element.
    * @param document DOM document
    * @return Element xml
    */
   public Element toXML(Document document)
   {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance(), document);
   }

   /**
    * Serializes this AccessPoint to the XML stream.
    * @param out output writer stream
    */
   public void toXML(Writer out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance(), out);
   }

   /**
    * Serializes this AccessPoint to the XML token writer.
    * @param out token writer
    */
   public void toXML(TokenWriter out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance(), out);
   }

   /**
    * Serializes this AccessPoint to the XML token writer.
    * @param out token writer
    * @param namespaces map of namespaces
    */
   public void toXML(TokenWriter out, Map namespaces)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance(), out, namespaces);
   }

   /**
    * Deserializes AccessPoint from XML string.
    * @param in XML string
    * @return AccessPoint this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static AccessPoint fromXML(String in)
      throws InvalidParameterException, WrappedException
   {
      return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3", "accessPoint", AccessPointDeserializer.getInstance(), in);
   }

   /**
    * Deserializes AccessPoint from XML DOM element.
    * @param in XML DOM element
    * @return AccessPoint this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static AccessPoint fromXML(Element in)
      throws InvalidParameterException, WrappedException
   {
      return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3", "accessPoint", AccessPointDeserializer.getInstance(), in);
   }

   /**
    * Deserializes AccessPoint from XML stream.
    * @param in input reader stream
    * @return AccessPoint this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static AccessPoint fromXML(Reader in)
      throws InvalidParameterException, WrappedException
   {
      return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3", "accessPoint", AccessPointDeserializer.getInstance(), in);
   }

   /**
    * Deserializes AccessPoint from XML tokenizer.
    * @param in input tokenizer
    * @return AccessPoint this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static AccessPoint fromXML(Tokenizer in)
      throws InvalidParameterException, WrappedException
   {
      return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3", "accessPoint", AccessPointDeserializer.getInstance(), in);
   }

   /**
    * Deserializes AccessPoint from XML tokenizer.
    * @param in input tokenizer
    * @param namespaces map of namespaces
    * @return AccessPoint this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static AccessPoint fromXML(Tokenizer in, Map namespaces)
      throws InvalidParameterException, WrappedException
   {
      return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3", "accessPoint", AccessPointDeserializer.getInstance(), in, namespaces);
   }

   /**
    * Checks whether this AccessPoint is valid.
    * @throws InvalidParameterException if any field has invalid value
    */
   public void check()
      throws InvalidParameterException {
      super.check();
      // The value is the only required field. The use type may stay null and still pass.
      if (value == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.value"));
   }

   /**
    * Normalizes this AccessPoint if it is possible (too long lists, ...).
    * @return true when after normalization object has no data
    */
   public boolean normalize() {
      boolean result = true;

      // Each field contributes "&& false", so normalize always returns false. Callers therefore
      // never treat an AccessPoint as empty and never drop it.
      result = result && false; // unable to normalize null String
      result = result && false; // unable to normalize null String
      return result;
   }

   /**
    * Clones this AccessPoint.
    * @return Object clone
    */
   public Object clone() throws CloneNotSupportedException {
      // The shallow copy from super.clone() is enough because both fields are immutable Strings.
      AccessPoint theClone = (AccessPoint)super.clone();
      return theClone;
   }

   /**
    * Comparison method for class AccessPoint.
    * @param obj object
    * @return boolean true only when given object is equal to this one
    */
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (!(obj instanceof AccessPoint))
         return false;
      AccessPoint rhs = (AccessPoint)obj;
      // A null field equals only a null field on the other side. Otherwise String.equals decides,
      // so the comparison is case-sensitive and exact.
      if (((value != null) ? !value.equals(rhs.value) : (rhs.value != null)))
         return false;
      if (((useType != null) ? !useType.equals(rhs.useType) : (rhs.useType != null)))
         return false;
      return true;
   }

   /**
    * Computes a hash code of class AccessPoint.
    * @return int hash code
    */
   public int hashCode() {
      int result = super.hashCode();

      // Each step multiplies by 29 and adds the field hash, with null counting as 0. With both
      // fields null the result is h*29*29 = h*841, where h is the superclass hash; int overflow
      // wraps silently.
      result = 29 * result + ( (value != null) ? value.hashCode() : 0 );
      result = 29 * result + ( (useType != null) ? useType.hashCode() : 0 );
      return result;
   }
}
