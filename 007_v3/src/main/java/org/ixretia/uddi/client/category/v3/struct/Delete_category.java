/*
 * Represents a request to delete one category, identified by a required keyed reference, plus
 * optional authentication text. setKeyedReference() and check() both reject a null reference with
 * E_MISSING_REQUIRED_ELEMENT. The constructors that take a reference therefore fail on null, while
 * the no-argument constructor leaves the object invalid until a reference is set. Serialization
 * and parsing go through Helper with the delete_category element name and the matching serializer
 * or deserializer singleton. equals and hashCode cover both fields, and clone copies the reference
 * again.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;
import java.util.Map;

import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.struct.KeyedReference;

/**
 *
 * <p>Deletes a category from registry.</p>
 * <pre>In delete_category message partition is not allowed.
 * Example of delete_category message:
 * &lt;delete_category xmlns="urn:uddi-org:category_v3" generic="3.0" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xsi:schemaLocation="urn:uddi-org:category_v3 category.xsd"&gt;
 * 	&lt;categoryKeyedReference tModelKey="uddi:uddi.org:category:langcode-iso-639-1" keyName="English" keyValue="EN"/&gt;
 * &lt;/delete_category&gt;</pre>
 */
public class Delete_category
  extends UDDIObject
  implements Cloneable, Serializable
{

  // data members

  protected String authInfo;

  /**
   * Mandatory: while this is null, check() throws.
   */
  protected KeyedReference keyedReference;


  // constructors

  public Delete_category()
  {
  }

  public Delete_category(KeyedReference keyedReference)
    throws org.ixretia.uddi.InvalidParameterException
  {
    // The setter throws InvalidParameterException on a null reference, so this constructor never
    // completes with the field unset.
    setKeyedReference(keyedReference);
  }

  public Delete_category(KeyedReference keyedReference, String authInfo)
    throws org.ixretia.uddi.InvalidParameterException
  {
    // The reference is set first, so a null reference throws before authInfo is stored.
    setKeyedReference(keyedReference);
    setAuthInfo(authInfo);
  }


  // property accessors

  public String getAuthInfo()
  {
    return authInfo;
  }

  public void setAuthInfo(String authInfo)
  {
    // No validation: null and any string are accepted, and check() does not look at this field.
    this.authInfo = authInfo;
  }

  public KeyedReference getKeyedReference()
  {
    return keyedReference;
  }

  public void setKeyedReference(KeyedReference keyedReference)
    throws org.ixretia.uddi.InvalidParameterException
  {
    // Rejected up front so a null reference can never be stored through this setter; the message
    // key EXC_IsNull_P1 is filled with the field name Delete_category.keyedReference.
    if (keyedReference == null)
    {
      throw new org.ixretia.uddi.InvalidParameterException
        (org.ixretia.uddi.InvalidParameterErrorCodes.
         E_MISSING_REQUIRED_ELEMENT,
         org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1",
      "Delete_category.keyedReference"));
    }
    this.keyedReference = keyedReference;
  }


  // methods for object serialization & deserialization

  public String toXML()
  {
    // All toXML overloads pass the same namespace, the element name delete_category and the
    // Delete_categorySerializer singleton to Helper.serialize; this one returns the XML as a
    // String.
    return org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "delete_category",
      org.ixretia.uddi.client.category.v3.serialization.Delete_categorySerializer.
      getInstance());
  }

  public void toXML(StringBuffer buffer)
  {
    // Appends the XML to the caller's StringBuffer.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "delete_category",
      org.ixretia.uddi.client.category.v3.serialization.Delete_categorySerializer.
      getInstance(), buffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document)
  {
    // Returns a DOM Element produced against the given document.
    return org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "delete_category",
      org.ixretia.uddi.client.category.v3.serialization.Delete_categorySerializer.
      getInstance(), document);
  }

  public void toXML(java.io.Writer writer)
  {
    // Streams the XML to the given Writer.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "delete_category",
      org.ixretia.uddi.client.category.v3.serialization.Delete_categorySerializer.
      getInstance(), writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
  {
    // Sends the output to a TokenWriter.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "delete_category",
      org.ixretia.uddi.client.category.v3.serialization.Delete_categorySerializer.
      getInstance(), tokenWriter);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map seenElementsMap)
  {
    // seenElementsMap is forwarded to Helper unchanged.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "delete_category",
      org.ixretia.uddi.client.category.v3.serialization.Delete_categorySerializer.
      getInstance(), tokenWriter, seenElementsMap);
  }

  public static Delete_category fromXML(String xmlStart)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // All fromXML overloads use the same namespace, the element name delete_category and the
    // Delete_categoryDeserializer singleton, then cast the result to Delete_category; this one
    // parses a String.
    return (org.ixretia.uddi.client.category.v3.struct.Delete_category)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "delete_category",
       org.ixretia.uddi.client.category.v3.serialization.
       Delete_categoryDeserializer.getInstance(), xmlStart);
  }

  public static Delete_category fromXML(org.w3c.dom.Element xmlStart)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // Reads from an existing DOM element.
    return (org.ixretia.uddi.client.category.v3.struct.Delete_category)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "delete_category",
       org.ixretia.uddi.client.category.v3.serialization.
       Delete_categoryDeserializer.getInstance(), xmlStart);
  }

  public static Delete_category fromXML(java.io.Reader reader)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // Reads from a character stream.
    return (org.ixretia.uddi.client.category.v3.struct.Delete_category)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "delete_category",
       org.ixretia.uddi.client.category.v3.serialization.
       Delete_categoryDeserializer.getInstance(), reader);
  }

  public static Delete_category fromXML(org.garnetor.xml.Tokenizer tokenizer)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // Reads from a Tokenizer.
    return (org.ixretia.uddi.client.category.v3.struct.Delete_category)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "delete_category",
       org.ixretia.uddi.client.category.v3.serialization.
       Delete_categoryDeserializer.getInstance(), tokenizer);
  }

  public static Delete_category fromXML(org.garnetor.xml.Tokenizer tokenizer,
                                        Map startTokenMap)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // startTokenMap is forwarded to Helper unchanged.
    return (org.ixretia.uddi.client.category.v3.struct.Delete_category)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "delete_category",
       org.ixretia.uddi.client.category.v3.serialization.
       Delete_categoryDeserializer.getInstance(), tokenizer, startTokenMap);
  }


  // methods for object validation

  public void check()
    throws org.ixretia.uddi.InvalidParameterException
  {
    super.check();
    // Repeats the setter's null test because the no-argument constructor and normalize() can both
    // leave the field null; after that the reference validates itself.
    if (keyedReference == null)
    {
      throw new org.ixretia.uddi.InvalidParameterException
        (org.ixretia.uddi.InvalidParameterErrorCodes.
         E_MISSING_REQUIRED_ELEMENT,
         org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1",
         "Delete_category.keyedReference"));
    }
    keyedReference.check();
  }


  /*
   *

   In structures with one mandatory element it is checked if non-mandatory
   elements are not null. If so, the structure does not have
   a default content.

   In structures containing lists it is checked if these list are empty.
   If so, the structure does not have a default content.

   This method manipulates objects on which it was invoked.
   * */

  public boolean normalize()
  {
    boolean result = true;
    result = false;
    // If the reference reports empty content through its own normalize(), the field is cleared to
    // null, and after that check() throws for the missing element until a new reference is set.
    if (keyedReference != null)
    {
      if (keyedReference.normalize())
      {
        keyedReference = null;
      }
      else
      {
        result = false;
      }
    }
    return result;
  }


  // object cloning

  public Object clone()
    throws CloneNotSupportedException
  {
    // Only the keyed reference is cloned again below so the copy does not share it; authInfo keeps
    // whatever super.clone() gave it.
    Delete_category theClone = (org.ixretia.uddi.client.category.v3.struct.Delete_category)
      super.clone();
    if (keyedReference != null)
    {
      theClone.keyedReference = (org.ixretia.uddi.client.v3.struct.KeyedReference)
        keyedReference.clone();
    }
    return theClone;
  }


  // comparing objects

  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof Delete_category))
    {
      return false;
    }
    Delete_category other = (org.ixretia.uddi.client.category.v3.struct.Delete_category) obj;
    // Null-safe field comparisons: two nulls match, null against non-null does not; authInfo takes
    // part, so the same reference with different auth text counts as unequal.
    if (authInfo != null ? !authInfo.equals(other.authInfo) :
        (other.authInfo != null))
    {
      return false;
    }
    if (keyedReference != null ? !keyedReference.equals(other.keyedReference) :
        (other.keyedReference != null))
    {
      return false;
    }
    return true;
  }


  // obtain hash code

  public int hashCode()
  {
    // Same 29-multiplier scheme as in the other structures: with base hash h, authInfo "a" (hash
    // 97) and no reference, the result is 29 * (29h + 97) + 0 = 841h + 2813.
    int result = super.hashCode();
    result = (29 * result) + (authInfo != null ? authInfo.hashCode() : 0);
    result = (29 * result) + (keyedReference != null ? keyedReference.hashCode() :
                              0);
    return result;
  }


}
