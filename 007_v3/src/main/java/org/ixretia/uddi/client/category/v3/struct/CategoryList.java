/*
 * Holds one UDDI category search result: an optional list description, an optional list of
 * categories and a truncated flag, any of which may be null. The constructor goes through the
 * setters, and addCategory() grows the category list on demand. The toXML and fromXML overloads
 * hand the object to a shared Helper together with the categoryList element name, the category
 * namespace and the matching serializer or deserializer singleton. check() and normalize() walk
 * the two nested objects, while clone(), equals() and hashCode() handle all three fields
 * null-safely.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;
import java.util.Map;

import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.struct.ListDescription;

/**
 *
 * List of UDDI categories.
 */
public class CategoryList
  extends UDDIObject
  implements Cloneable, Serializable
{

  // data members

  protected ListDescription listDescription;

  /**
   * Null until it is set or until addCategory() first runs; normalize() may set it back to null.
   */
  protected CategoryArrayList categoryArrayList;

  /**
   * Boxed so that an absent value (null) can be told apart from false; clone(), equals() and
   * hashCode() treat null as its own value.
   */
  protected Boolean truncated;


  // constructors

  public CategoryList()
  {
  }

  public CategoryList(ListDescription listDescription,
                      CategoryArrayList categoryArrayList, Boolean truncated)
    throws org.ixretia.uddi.InvalidParameterException
  {
    // The values go through the setters, none of which rejects null, so any argument may be null
    // here.
    setListDescription(listDescription);
    setCategoryArrayList(categoryArrayList);
    setTruncated(truncated);
  }


  // property accessors

  public ListDescription getListDescription()
  {
    return listDescription;
  }

  public void setListDescription(ListDescription listDescription)
  {
    this.listDescription = listDescription;
  }

  public void addCategory(org.ixretia.uddi.client.category.v3.struct.Category item)
  {
    if (categoryArrayList == null)
    {
      // Created lazily so that adding works after the no-argument constructor or after normalize()
      // has cleared the list; a list supplied through setCategoryArrayList() is appended to rather
      // than replaced.
      categoryArrayList = new org.ixretia.uddi.client.category.v3.struct.CategoryArrayList();
    }
    categoryArrayList.add(item);
  }

  public CategoryArrayList getCategoryArrayList()
  {
    return categoryArrayList;
  }

  public void setCategoryArrayList(CategoryArrayList categoryArrayList)
  {
    this.categoryArrayList = categoryArrayList;
  }

  public Boolean getTruncated()
  {
    return truncated;
  }

  public void setTruncated(Boolean truncated)
  {
    this.truncated = truncated;
  }


  // methods for object serialization & deserialization

  public String toXML()
  {
    // Every toXML overload passes the same namespace, the element name categoryList and the
    // CategoryListSerializer singleton to Helper.serialize, and only the output target differs;
    // this one returns the XML as a String.
    return org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "categoryList",
      org.ixretia.uddi.client.category.v3.serialization.CategoryListSerializer.
      getInstance());
  }

  public void toXML(StringBuffer buffer)
  {
    // Appends the XML to the caller's buffer instead of returning it.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "categoryList",
      org.ixretia.uddi.client.category.v3.serialization.CategoryListSerializer.
      getInstance(), buffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document)
  {
    // Returns a DOM Element produced against the given document.
    return org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "categoryList",
      org.ixretia.uddi.client.category.v3.serialization.CategoryListSerializer.
      getInstance(), document);
  }

  public void toXML(java.io.Writer writer)
  {
    // Streams the XML to the given Writer.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "categoryList",
      org.ixretia.uddi.client.category.v3.serialization.CategoryListSerializer.
      getInstance(), writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
  {
    // Sends the output to a TokenWriter.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "categoryList",
      org.ixretia.uddi.client.category.v3.serialization.CategoryListSerializer.
      getInstance(), tokenWriter);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map seenElementsMap)
  {
    // Also forwards seenElementsMap to Helper unchanged; this method neither reads nor fills it.
    org.ixretia.uddi.client.category.v3.util.Helper.serialize
    (this,
      "http://ixretia.com/uddi/category/v3/5.0",
      "categoryList",
      org.ixretia.uddi.client.category.v3.serialization.CategoryListSerializer.
      getInstance(), tokenWriter, seenElementsMap);
  }

  public static CategoryList fromXML(String xmlStart)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // Each fromXML overload gives Helper.deserialize the same namespace, the categoryList element
    // name and the CategoryListDeserializer singleton, then casts the result to CategoryList; this
    // one parses a String.
    return (org.ixretia.uddi.client.category.v3.struct.CategoryList)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "categoryList",
       org.ixretia.uddi.client.category.v3.serialization.
       CategoryListDeserializer.getInstance(), xmlStart);
  }

  public static CategoryList fromXML(org.w3c.dom.Element xmlStart)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // Reads from an existing DOM element.
    return (org.ixretia.uddi.client.category.v3.struct.CategoryList)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "categoryList",
       org.ixretia.uddi.client.category.v3.serialization.
       CategoryListDeserializer.getInstance(), xmlStart);
  }

  public static CategoryList fromXML(java.io.Reader reader)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // Reads from a character stream.
    return (org.ixretia.uddi.client.category.v3.struct.CategoryList)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "categoryList",
       org.ixretia.uddi.client.category.v3.serialization.
       CategoryListDeserializer.getInstance(), reader);
  }

  public static CategoryList fromXML(org.garnetor.xml.Tokenizer tokenizer)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // Reads from a Tokenizer.
    return (org.ixretia.uddi.client.category.v3.struct.CategoryList)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "categoryList",
       org.ixretia.uddi.client.category.v3.serialization.
       CategoryListDeserializer.getInstance(), tokenizer);
  }

  public static CategoryList fromXML(org.garnetor.xml.Tokenizer tokenizer,
                                     Map startTokenMap)
    throws org.ixretia.uddi.InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    // startTokenMap is forwarded to Helper untouched.
    return (org.ixretia.uddi.client.category.v3.struct.CategoryList)
      org.ixretia.uddi.client.category.v3.util.Helper.deserialize
      ("http://ixretia.com/uddi/category/v3/5.0",
       "categoryList",
       org.ixretia.uddi.client.category.v3.serialization.
       CategoryListDeserializer.getInstance(), tokenizer, startTokenMap);
  }


  // methods for object validation

  public void check()
    throws org.ixretia.uddi.InvalidParameterException
  {
    // Runs the base class checks first, then validates each nested object that is present; absent
    // parts are allowed, and the truncated flag is not checked at all.
    super.check();
    if (listDescription != null)
    {
      listDescription.check();
    }
    if (categoryArrayList != null)
    {
      categoryArrayList.check();
    }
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
    // Each nested object whose own normalize() reports empty content is replaced by null so it
    // drops out of the structure; for example, a category list whose normalize() returns true
    // leaves categoryArrayList null afterwards, and a later addCategory() starts a new one.
    if (listDescription != null)
    {
      if (listDescription.normalize())
      {
        listDescription = null;
      }
      else
      {
        result = false;
      }
    }
    if (categoryArrayList != null)
    {
      if (categoryArrayList.normalize())
      {
        categoryArrayList = null;
      }
      else
      {
        result = false;
      }
    }
    result = false;
    return result;
  }


  // object cloning

  public Object clone()
    throws CloneNotSupportedException
  {
    // super.clone() yields the copy; the steps below replace its references to the description and
    // the list with the results of their own clone() calls so the copy does not share them with
    // this object.
    CategoryList theClone = (org.ixretia.uddi.client.category.v3.struct.CategoryList)
      super.clone();
    if (listDescription != null)
    {
      theClone.listDescription = (org.ixretia.uddi.client.v3.struct.ListDescription)
        listDescription.clone();
    }
    if (categoryArrayList != null)
    {
      theClone.categoryArrayList =
        (org.ixretia.uddi.client.category.v3.struct.CategoryArrayList)
        categoryArrayList.clone();
    }
    if (truncated != null)
    {
      // A new Boolean with the same value; a null flag is not touched here.
      theClone.truncated = new Boolean(truncated.booleanValue());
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
    if (!(obj instanceof CategoryList))
    {
      return false;
    }
    CategoryList other = (org.ixretia.uddi.client.category.v3.struct.CategoryList) obj;
    // Each field test treats two nulls as equal and a null against a non-null as different, and
    // the first mismatch ends the comparison.
    if (listDescription != null ? !listDescription.equals(other.listDescription) :
        (other.listDescription != null))
    {
      return false;
    }
    if (categoryArrayList != null ? !categoryArrayList.equals(other.categoryArrayList) :
        (other.categoryArrayList != null))
    {
      return false;
    }
    if (truncated != null ? !truncated.equals(other.truncated) :
        (other.truncated != null))
    {
      return false;
    }
    return true;
  }


  // obtain hash code

  public int hashCode()
  {
    // Starts from the base class hash and folds in each field as result = 29 * result + fieldHash,
    // with 0 for null; with base hash h and all three fields null the result is 29 * 29 * 29 * h =
    // 24389h.
    int result = super.hashCode();
    result = (29 * result) + (listDescription != null ? listDescription.hashCode() :
                              0);
    result = (29 * result) + (categoryArrayList != null ?
                              categoryArrayList.hashCode() : 0);
    // Boolean.hashCode() is 1231 for true and 1237 for false, so with the other two fields null
    // and base hash h a list whose truncated flag is true hashes to 24389h + 1231.
    result = (29 * result) + (truncated != null ? truncated.hashCode() : 0);
    return result;
  }


}
