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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.AddressDeserializer;
import org.ixretia.uddi.client.v3.serialization.AddressSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The address structure describes a physical location by a list of address
 * lines, optionally qualified by use type, sort code, address format tModel
 * key and language.
 */
public class Address
      extends UDDIObject
      implements Cloneable, Serializable
{
   //---- Fields ----
   protected AddressLineArrayList addressLineArrayList;
   protected String useType;
   protected String sortCode;
   protected String tModelKey;
   protected String lang;

   //---- Constructors ----
   public Address()
   {
   }

   /**
    * Constructor for class Address
    * @param addressLineArrayList List of AddressLine elements
    * @throws InvalidParameterException if any argument is invalid
    */
   public Address(AddressLineArrayList addressLineArrayList)
      throws InvalidParameterException
   {
      setAddressLineArrayList(addressLineArrayList);
   }

   /**
    * Constructor for class Address
    * @param addressLineArrayList List of AddressLine elements
    * @param lang Language code describing locale
    * @param useType Determines how this address should interpreted
    * @param sortCode Sort code
    * @param tModelKey tModelKey of an applicable addressFormat
    * @throws InvalidParameterException if any argument is invalid
    */
   public Address(AddressLineArrayList addressLineArrayList, String lang, String useType, String sortCode, String tModelKey)
      throws InvalidParameterException
   {
      // Each setter may throw; the first invalid argument aborts construction, so no partially
      // valid Address is returned. A null list fails first, before the optional fields are
      // checked.
      setAddressLineArrayList(addressLineArrayList);
      setLang(lang);
      setUseType(useType);
      setSortCode(sortCode);
      setTModelKey(tModelKey);
   }


   //---- Methods ----

   public void addAddressLine(AddressLine value) {
      // The list is created lazily so lines can be added after the no-argument constructor. Added
      // lines are validated only by check().
      if (addressLineArrayList == null) addressLineArrayList = new AddressLineArrayList();
      addressLineArrayList.add(value);
   }

   /**
    * Returns List of AddressLine elements
    * @return AddressLineArrayList addressLineArrayList
    */
   public AddressLineArrayList getAddressLineArrayList()
   {
      return addressLineArrayList;
   }

   /**
    * Sets New list of AddressLine elements (mandatory).
    * @param value new value
    * @throws InvalidParameterException if argument is invalid
    */
   public void setAddressLineArrayList(AddressLineArrayList value)
      throws InvalidParameterException
   {
      // Null is refused at once, but emptiness is left to check(), so an Address can hold an empty
      // list until it is validated.
      if (value == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "addressLineArrayList"));
      this.addressLineArrayList = value;
   }

   /**
    * Returns the language code.
    * @return lang
    */
   public String getLang()
   {
      return lang;
   }

   /**
    * Sets language code (optional).
    * @param value new value
    */
   public void setLang(String value)
   {
      // Unlike the other optional fields, lang is stored as given, with no whitespace collapsing
      // and no length limit.
      this.lang = value;
   }

   /**
    * Returns the use type of the address.
    * @return use type
    */
   public String getUseType()
   {
      return useType;
   }

   /**
    * Sets the use type of the address (optional).
    * @param value new use type
    * @throws InvalidParameterException if argument is invalid
    */
   public void setUseType(String value)
      throws InvalidParameterException
   {
      // Null skips validation and clears the field, which is allowed because the use type is
      // optional.
      if (value != null)
      {
         // The collapsed form is what gets stored, so getUseType may not return the exact string
         // that was passed in.
         value = StringHelper.whitespaceCollapse(value);
         if (value.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }
      this.useType = value;
   }

   /**
    * Returns the sort code.
    * @return sortCode sort code
    */
   public String getSortCode()
   {
      return sortCode;
   }

   /**
    * Sets sort code (optional).
    * @param value new value
    * @throws InvalidParameterException if argument is too long
    */
   public void setSortCode(String value)
      throws InvalidParameterException
   {
      if (value != null)
      {
         // Sort codes are limited to 10 characters after whitespace collapsing, far tighter than
         // the 255 limit on useType and tModelKey. For example, "  AB   12  " is checked in its
         // collapsed form.
         value = StringHelper.whitespaceCollapse(value);
         if (value.length() > 10)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "10" }));
      }
      this.sortCode = value;
   }

   /**
    * Returns the key of the tModel representing an address format.
    * @return tModelKey tModel key
    */
   public String getTModelKey()
   {
      return tModelKey;
   }

   /**
    * Sets tModel key (optional).
    * @param value new value
    * @throws InvalidParameterException if argument is invalid
    */
   public void setTModelKey(String value)
      throws InvalidParameterException
   {
      if (value != null)
      {
         // As with useType, the tModel key is limited to 255 characters after collapsing, with no
         // minimum and no check of the key format.
         value = StringHelper.whitespaceCollapse(value);
         if (value.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }
      this.tModelKey = value;
   }

   /**
    * Serializes this Address to the XML string.
    * @return String xml string
    */
   public String toXML()
   {
      // The element name "address" and the UDDI v3 namespace must match across all toXML and
      // fromXML overloads for round trips to work.
      return Helper.serialize(this, "urn:uddi-org:api_v3", "address", AddressSerializer.getInstance());
   }

   /**
    * Serializes this Address to the XML string.
    * @param out output string buffer
    */
   public void toXML(StringBuffer out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "address", AddressSerializer.getInstance(), out);
   }

   /**
    * Serializes this Address to the XML DOM element.
    * @param document DOM document
    * @return Element xml
    */
   public Element toXML(Document document)
   {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "address", AddressSerializer.getInstance(), document);
   }

   /**
    * Serializes this Address to the XML stream.
    * @param out output writer stream
    */
   public void toXML(Writer out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "address", AddressSerializer.getInstance(), out);
   }

   /**
    * Serializes this Address to the XML token writer.
    * @param out token writer
    */
   public void toXML(TokenWriter out)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "address", AddressSerializer.getInstance(), out);
   }

   /**
    * Serializes this Address to the XML token writer.
    * @param out token writer
    * @param namespaces map of namespaces
    */
   public void toXML(TokenWriter out, Map namespaces)
   {
      Helper.serialize(this, "urn:uddi-org:api_v3", "address", AddressSerializer.getInstance(), out, namespaces);
   }

   /**
    * Deserializes Address from XML string.
    * @param in XML string
    * @return Address this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Address fromXML(String in)
      throws InvalidParameterException, WrappedException
   {
      return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address", AddressDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Address from XML DOM element.
    * @param in XML DOM element
    * @return Address this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Address fromXML(Element in)
      throws InvalidParameterException, WrappedException
   {
      return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address", AddressDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Address from XML stream.
    * @param in input reader stream
    * @return Address this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Address fromXML(Reader in)
      throws InvalidParameterException, WrappedException
   {
      return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address", AddressDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Address from XML tokenizer.
    * @param in input tokenizer
    * @return Address this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Address fromXML(Tokenizer in)
      throws InvalidParameterException, WrappedException
   {
      return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address", AddressDeserializer.getInstance(), in);
   }

   /**
    * Deserializes Address from XML tokenizer.
    * @param in input tokenizer
    * @param namespaces map of namespaces
    * @return Address this object
    * @throws InvalidParameterException if any argument is invalid
    * @throws WrappedException in case of xml error
    */
   public static Address fromXML(Tokenizer in, Map namespaces)
      throws InvalidParameterException, WrappedException
   {
      return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address", AddressDeserializer.getInstance(), in, namespaces);
   }

   /**
    * Checks whether this Address is valid.
    * @throws InvalidParameterException if any field has invalid value
    */
   public void check()
      throws InvalidParameterException {
      // Superclass validation comes first; the optional String fields are not re-validated here,
      // only in their setters.
      super.check();
      // An empty list passes the setter but fails here, and a null list fails with the same
      // message. The lines themselves are checked only after this guard.
      if ((addressLineArrayList == null) || (addressLineArrayList.size() < 1))
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Address.addressLineArrayList"));
      addressLineArrayList.check();
   }

   /**
    * Normalizes this Address if it is possible (too long lists, ...).
    * @return true when after normalization object has no data
    */
   public boolean normalize() {
      boolean result = true;

      if (addressLineArrayList != null) {
         // An address-line list that normalizes to no data is replaced by null. That leaves the
         // Address in a state that check() rejects and that setAddressLineArrayList would refuse.
         if (((UDDIList)addressLineArrayList).normalize())
            addressLineArrayList = null;
         else
            result = false;
      }
      // These four "&& false" lines stand for the String fields lang, useType, sortCode and
      // tModelKey. They force normalize to return false even when the line list was emptied, so an
      // Address is never reported as empty.
      result = result && false; // unable to normalize null String
      result = result && false; // unable to normalize null String
      result = result && false; // unable to normalize null String
      result = result && false; // unable to normalize null String
      return result;
   }

   /**
    * Clones this Address.
    * @return Object clone
    */
   public Object clone() throws CloneNotSupportedException {
      Address theClone = (Address)super.clone();

      // The line list is cloned so that edits to the clone's lines do not affect the original. All
      // other fields are immutable Strings and are shared.
      if (addressLineArrayList != null)
         theClone.addressLineArrayList = (AddressLineArrayList)((UDDIList)addressLineArrayList).clone();
      return theClone;
   }

   /**
    * Comparison method for class Address.
    * @param obj object
    * @return boolean true only when given object is equal to this one
    */
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (!(obj instanceof Address))
         return false;
      Address rhs = (Address)obj;
      // All five fields must match, with null equal only to null. The list comparison is delegated
      // to the list's own equals.
      if (((addressLineArrayList != null) ? !addressLineArrayList.equals(rhs.addressLineArrayList) : (rhs.addressLineArrayList != null)))
         return false;
      if (((lang != null) ? !lang.equals(rhs.lang) : (rhs.lang != null)))
         return false;
      if (((useType != null) ? !useType.equals(rhs.useType) : (rhs.useType != null)))
         return false;
      if (((sortCode != null) ? !sortCode.equals(rhs.sortCode) : (rhs.sortCode != null)))
         return false;
      if (((tModelKey != null) ? !tModelKey.equals(rhs.tModelKey) : (rhs.tModelKey != null)))
         return false;
      return true;
   }

   /**
    * Computes a hash code of class Address.
    * @return int hash code
    */
   public int hashCode() {
      int result = super.hashCode();

      // The fields are folded in the same order as in equals, each as 29 * previous + field hash,
      // with 0 for null. With all fields null and a superclass hash h, the result is h*29^5 =
      // h*20511149, wrapping on int overflow.
      result = 29 * result + ( (addressLineArrayList != null) ? ((UDDIList)addressLineArrayList).hashCode() : 0 );
      result = 29 * result + ( (lang != null) ? lang.hashCode() : 0 );
      result = 29 * result + ( (useType != null) ? useType.hashCode() : 0 );
      result = 29 * result + ( (sortCode != null) ? sortCode.hashCode() : 0 );
      result = 29 * result + ( (tModelKey != null) ? tModelKey.hashCode() : 0 );
      return result;
   }
}
