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
import org.ixretia.uddi.client.v3.serialization.Add_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.Add_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The add_publisherAssertions message is used to add assertions to the
 * assertion collection associated with a publisher.
 */
public class Add_publisherAssertions
      extends UDDIObject
      implements Cloneable, Serializable
{
   //---- Fields ----
   protected PublisherAssertionArrayList publisherAssertionArrayList;
   protected String authInfo;

   //---- Constructors ----
   public Add_publisherAssertions()
   {
   }

   /**
    * Constructor for class Add_publisherAssertions
    * @param publisherAssertionArrayList assertions to be added
    * @throws InvalidParameterException if any argument is invalid
    */
   public Add_publisherAssertions(PublisherAssertionArrayList publisherAssertionArrayList)
      throws InvalidParameterException
   {
      setPublisherAssertionArrayList(publisherAssertionArrayList);
   }

   /**
    * Constructor for class Add_publisherAssertions
    * @param publisherAssertionArrayList assertions to be added
    * @param authInfo Publisher's authentication
    * @throws InvalidParameterException if any argument is invalid
    */
   public Add_publisherAssertions(PublisherAssertionArrayList publisherAssertionArrayList, String authInfo)
      throws InvalidParameterException
   {
      // The list is set first; a null list throws before authInfo is assigned, and construction
      // fails as a whole.
      setPublisherAssertionArrayList(publisherAssertionArrayList);
      setAuthInfo(authInfo);
   }


   //---- Methods ----

   /**
    * Returns publisher's authentication.
    * @return authentication token
    */
   public String getAuthInfo()
   {
      return authInfo;
   }

   /**
    * Sets publisher's authentication (optional).
    * @param authInfo new authentication
    */
   public void setAuthInfo(String authInfo)
   {
      // The authentication token is stored as given, with no trimming, length limit or null check.
      // It is also not examined by check().
      this.authInfo = authInfo;
   }

   public void addPublisherAssertion(PublisherAssertion value) {
      // The list is created lazily, so adding works after the no-argument constructor. The
      // assertion itself is not validated here; that waits for check().
      if (publisherAssertionArrayList == null) publisherAssertionArrayList = new PublisherAssertionArrayList();
      publisherAssertionArrayList.add(value);
   }

   /**
    * Returns list of assertions to be added.
    * @return PublisherAssertionArrayList publisherAssertionArrayList
    */
   public PublisherAssertionArrayList getPublisherAssertionArrayList()
   {
      return publisherAssertionArrayList;
   }

   /**
    * Sets the PublisherAssertion list (mandatory)
    * @param value new value
    * @throws InvalidParameterException if argument is invalid
    */
   public void setPublisherAssertionArrayList(PublisherAssertionArrayList value)
      throws InvalidParameterException
   {
      // Null is rejected at once, but an empty list is accepted here and only refused by check().
      if (value == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "publisherAssertionArrayList"));
      this.publisherAssertionArrayList = value;
   }

   /**
    * Serializes this Add_publisherAssertions to the XML string.
    * @return String xml string
    */
   public String toXML()
   {
      // The element name "add_publisherAssertions" and the UDDI v3 namespace are repeated in every
      // toXML and fromXML overload. They must stay in step for round trips to work.
      return Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsSerializer.getInstance());
   }

   /**
    * Serializes this Add_publisherAssertions to the XML string.
    * @param out output string buffer
    */
   public void toXML(StringBuffer out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsSerializer.getInstance(), out);
   }

   /**
    * Serializes this Add_publisherAssertions to the XML DOM element.
    * @param document DOM document
    * @return Element xml
    */
   public Element toXML(Document document)
   {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsSerializer.getInstance(), document);
   }

   /**
    * Serializes this Add_publisherAssertions to the XML stream.
    * @param out output writer stream
    */
   public void toXML(Writer out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsSerializer.getInstance(), out);
   }

   /**
    * Serializes this Add_publisherAssertions to the XML token writer.
    * @param out token writer
    */
   public void toXML(TokenWriter out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsSerializer.getInstance(), out);
   }

   /**
    * Serializes this Add_publisherAssertions to the XML token writer.
    * @param out token writer
    * @param namespaces map of namespaces
    */
   public void toXML(TokenWriter out, Map namespaces)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsSerializer.getInstance(), out, namespaces);
   }

   /**
    * Deserializes Add_publisherAssertions from XML string.
    * @param in XML string
    * @return Add_publisherAssertions this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Add_publisherAssertions fromXML(String in)
      throws InvalidParameterException, WrappedException
   {
      return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Add_publisherAssertions from XML DOM element.
    * @param in XML DOM element
    * @return Add_publisherAssertions this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Add_publisherAssertions fromXML(Element in)
      throws InvalidParameterException, WrappedException
   {
      return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Add_publisherAssertions from XML stream.
    * @param in input reader stream
    * @return Add_publisherAssertions this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Add_publisherAssertions fromXML(Reader in)
      throws InvalidParameterException, WrappedException
   {
      return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Add_publisherAssertions from XML tokenizer.
    * @param in input tokenizer
    * @return Add_publisherAssertions this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Add_publisherAssertions fromXML(Tokenizer in)
      throws InvalidParameterException, WrappedException
   {
      return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Add_publisherAssertions from XML tokenizer.
    * @param in input tokenizer
    * @param namespaces map of namespaces
    * @return Add_publisherAssertions this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Add_publisherAssertions fromXML(Tokenizer in, Map namespaces)
      throws InvalidParameterException, WrappedException
   {
      return (Add_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "add_publisherAssertions", Add_publisherAssertionsDeserializer.getInstance(), in, namespaces);
   }

   /**
    * Checks whether this Add_publisherAssertions is valid.
    * @throws InvalidParameterException if any field has invalid value
    */
   public void check()
      throws InvalidParameterException {
      // Superclass validation runs first, so its errors take precedence over the list errors.
      super.check();
      // The setter accepts an empty list, so emptiness is caught only here. A null list and a list
      // of size 0 both fail with the same missing-element error.
      if ((publisherAssertionArrayList == null) || (publisherAssertionArrayList.size() < 1))
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Add_publisherAssertions.publisherAssertionArrayList"));
      // The per-assertion validation is delegated to the list only after the list is known to be
      // non-null and non-empty. Reordering this would risk a NullPointerException.
      publisherAssertionArrayList.check();
   }

   /**
    * Normalizes this Add_publisherAssertions if it is possible (too long lists, ...).
    * @return true when after normalization object has no data
    */
   public boolean normalize() {
      boolean result = true;

      // This unconditional assignment means normalize always returns false, whatever the list
      // reports. The object is never reported as having no data.
      result = false; // unable to normalize null String
      if (publisherAssertionArrayList != null) {
         // If the list reports that it has no data after normalizing, the field is set to null.
         // The setter never allows that state, so a later check() on this object will then fail
         // with a missing required element.
         if (((UDDIList)publisherAssertionArrayList).normalize())
            publisherAssertionArrayList = null;
         else
            result = false;
      }
      return result;
   }

   /**
    * Clones this Add_publisherAssertions.
    * @return Object clone
    */
   public Object clone() throws CloneNotSupportedException {
      Add_publisherAssertions theClone = (Add_publisherAssertions)super.clone();

      // The list is cloned so that adding to or removing from the clone's list does not change the
      // original. The String authInfo is shared, which is fine because it is immutable.
      if (publisherAssertionArrayList != null)
         theClone.publisherAssertionArrayList = (PublisherAssertionArrayList)((UDDIList)publisherAssertionArrayList).clone();
      return theClone;
   }

   /**
    * Comparison method for class Add_publisherAssertions.
    * @param obj object
    * @return boolean true only when given object is equal to this one
    */
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (!(obj instanceof Add_publisherAssertions))
         return false;
      Add_publisherAssertions rhs = (Add_publisherAssertions)obj;
      // Both authInfo and the list take part in equality, so two requests with the same assertions
      // but different tokens are not equal.
      if (((authInfo != null) ? !authInfo.equals(rhs.authInfo) : (rhs.authInfo != null)))
         return false;
      if (((publisherAssertionArrayList != null) ? !publisherAssertionArrayList.equals(rhs.publisherAssertionArrayList) : (rhs.publisherAssertionArrayList != null)))
         return false;
      return true;
   }

   /**
    * Computes a hash code of class Add_publisherAssertions.
    * @return int hash code
    */
   public int hashCode() {
      int result = super.hashCode();

      // The hash chains authInfo and then the list, each as 29 * previous + field hash, with 0 for
      // null. For example, a superclass hash of 1 with both fields null gives 29 * 29 = 841.
      result = 29 * result + ( (authInfo != null) ? authInfo.hashCode() : 0 );
      result = 29 * result + ( (publisherAssertionArrayList != null) ? ((UDDIList)publisherAssertionArrayList).hashCode() : 0 );
      return result;
   }
}
