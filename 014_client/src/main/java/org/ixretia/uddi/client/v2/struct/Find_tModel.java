/*
 * Represents a find_tModel request as a mutable bean. Its optional search criteria (auth token,
 * find qualifiers, name, identifier and category bags, row limit) sit beside a required generic
 * version string that defaults to "2.0". Setters enforce the rules for each field, check()
 * validates the whole tree by recursing into nested parts, and normalize() drops parts that report
 * themselves empty. All XML conversion goes through Helper with the same namespace, element name
 * and singleton serializer or deserializer, so the overloads differ only in source or target.
 * clone(), equals() and hashCode() cover the same seven fields.
 */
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Find_tModelDeserializer;
import org.ixretia.uddi.client.v2.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Find_tModel holds the find_tModel request
 */
public class Find_tModel
  extends UDDIObject
  implements Cloneable, Serializable
{

  
  //
  // authInfo ///////////////
  //

  protected String authInfo;

  /**
   * Returns the authInfo
   *
   * @return authInfo
   */
  public String getAuthInfo()
  {
    return authInfo;
  }

  /**
   * Sets the authInfo
   *
   * @param authInfo - the new value
   */
  public void setAuthInfo(String authInfo)
    throws InvalidParameterException
  {
    // A null value skips trimming and the length test and is stored as null, because authInfo is
    // optional in this request.
    if (authInfo != null)
    {
      // Surrounding whitespace is removed before the length test, so "  abc  " is stored as "abc"
      // and padding never counts toward the limit.
      String checkedString = authInfo.trim();
      if (checkedString.length() > Constants.L_AUTH_INFO[1])
      {
        // With SERVER_FLAG equal to 1, an over-long value is cut to the limit in element 1 of
        // Constants.L_AUTH_INFO; with a limit of 10, a trimmed 15-character value keeps its first
        // 10 characters. Any other flag value raises the exception below.
        if (Constants.SERVER_FLAG == 1)
        {
          // take only allowed length
          checkedString = checkedString.substring(0, Constants.L_AUTH_INFO[1]);
        }
        else
        {
          // The message carries the actual trimmed length and the allowed length, for example 15
          // and 10 in the case above.
          throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_NameTooLong_P2", new
            Object[]
            {
              String.valueOf(checkedString.length()),
              String.valueOf(Constants.L_AUTH_INFO[1])
            }));
        }
      }
      // Reassigning the parameter lets the single store below serve both the null and the non-null
      // paths.
      authInfo = checkedString;
    }
    this.authInfo = authInfo;
  }
  
  //
  // findQualifierArrayList ///////////////
  //

  protected StringArrayList findQualifierArrayList;

  /**
   * Creates the qualifier list on first use, so getFindQualifierArrayList returns null until an
   * item is added or a list is set.
   */
  public void addFindQualifier(String item)
  {
    if (findQualifierArrayList == null)
    {
      findQualifierArrayList = new StringArrayList();
    }
    findQualifierArrayList.add(item);
  }
  
  /**
   * Returns the findQualifierArrayList
   *
   * @return findQualifierArrayList
   */
  public StringArrayList getFindQualifierArrayList()
  {
    return findQualifierArrayList;
  }

  /**
   * Sets the findQualifierArrayList
   *
   * @param findQualifierArrayList - the new value
   */
  public void setFindQualifierArrayList(StringArrayList findQualifierArrayList)
  {
    // Keeps the caller's list object itself rather than a copy, so later changes made by the
    // caller show up in this request; passing null removes all qualifiers.
    this.findQualifierArrayList = findQualifierArrayList;
  }
  
  //
  // name ///////////////
  //

  protected Name name;

  /**
   * Returns the name
   *
   * @return name
   */
  public Name getName()
  {
    return name;
  }

  /**
   * Sets the name
   *
   * @param name - the new value
   */
  public void setName(Name name)
  {
    this.name = name;
  }
  
  //
  // identifierBag ///////////////
  //

  protected IdentifierBag identifierBag;

  /**
   * Returns the identifierBag
   *
   * @return identifierBag
   */
  public IdentifierBag getIdentifierBag()
  {
    return identifierBag;
  }

  /**
   * Sets the identifierBag
   *
   * @param identifierBag - the new value
   */
  public void setIdentifierBag(IdentifierBag identifierBag)
  {
    this.identifierBag = identifierBag;
  }
  
  //
  // categoryBag ///////////////
  //

  protected CategoryBag categoryBag;

  /**
   * Returns the categoryBag
   *
   * @return categoryBag
   */
  public CategoryBag getCategoryBag()
  {
    return categoryBag;
  }

  /**
   * Sets the categoryBag
   *
   * @param categoryBag - the new value
   */
  public void setCategoryBag(CategoryBag categoryBag)
  {
    this.categoryBag = categoryBag;
  }
  
  //
  // generic ///////////////
  //

  protected String generic = "2.0";

  /**
   * Returns the generic
   *
   * @return generic
   */
  public String getGeneric()
  {
    return generic;
  }

  /**
   * Sets the generic
   *
   * @param generic - the new value
   */
  public void setGeneric(String generic)
    throws InvalidParameterException
  {
    // Null is rejected because generic is a required element, and the field keeps its previous
    // value when this throws.
    if (generic == null)
    {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1","Find_tModel.generic"));
    }
    this.generic = generic;
  }
  
  //
  // maxRows ///////////////
  //

  protected Integer maxRows;

  /**
   * Returns the maxRows
   *
   * @return maxRows
   */
  public Integer getMaxRows()
  {
    return maxRows;
  }

  /**
   * Sets the maxRows
   *
   * @param maxRows - the new value
   */
  public void setMaxRows(Integer maxRows)
  {
    this.maxRows = maxRows;
  }
  
  /**
   * Leaves generic at its "2.0" default and every optional field null.
   */
  public Find_tModel()
  {
  }

  /**
   * You have to set all required elements
   *
   */
  public Find_tModel(String generic)
    throws InvalidParameterException
  {
    setGeneric(generic);
  }

  /**
   * You have to set all required elements without defaults and optional
   *
   */
  public Find_tModel(
    String generic,
    String authInfo,
    StringArrayList findQualifierArrayList,
    Name name,
    IdentifierBag identifierBag,
    CategoryBag categoryBag,
    Integer maxRows
    )
    throws InvalidParameterException
  {
    // Fields are set in this order, so a null generic fails before authInfo is trimmed or checked.
    // An authInfo failure aborts construction before the later fields are set.
    setGeneric(generic);
    setAuthInfo(authInfo);
    setFindQualifierArrayList(findQualifierArrayList);
    setName(name);
    setIdentifierBag(identifierBag);
    setCategoryBag(categoryBag);
    setMaxRows(maxRows);
  }

  /**
   * Builds and returns the XML text. The other toXML overloads use the same namespace, element
   * name and serializer, but append to a buffer, create an element in a given Document, or write
   * to a Writer or TokenWriter.
   */
  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel",
      Find_tModelSerializer.getInstance());
  }
  
  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel",
      Find_tModelSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel",
      Find_tModelSerializer.getInstance(), document);
  }

  public void toXML(Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel",
                     Find_tModelSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel",
      Find_tModelSerializer.getInstance(), tokenWriter);
  }

  /**
   * The map supplies bindings from namespace URI to prefix for the TokenWriter output.
   */
  public void toXML(TokenWriter tokenWriter,Map nsURIToPrefixMapping)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel",
                     Find_tModelSerializer.getInstance(),
                     tokenWriter,nsURIToPrefixMapping);
  }
  
  /**
   * Each fromXML overload parses find_tModel in the v2 namespace from a different source and casts
   * Helper's result to this type. Callers must handle the declared InvalidParameterException and
   * WrappedException.
   */
  static public Find_tModel fromXML(String xml)
    throws InvalidParameterException, WrappedException
  {
    return (Find_tModel) Helper.deserialize("urn:uddi-org:api_v2",
      "find_tModel", Find_tModelDeserializer.getInstance(), xml);
  }

  static public Find_tModel fromXML(Element element)
    throws InvalidParameterException, WrappedException
  {
    return (Find_tModel) Helper.deserialize("urn:uddi-org:api_v2",
      "find_tModel", Find_tModelDeserializer.getInstance(), element);
  }

  static public Find_tModel fromXML(Reader reader)
    throws InvalidParameterException, WrappedException
  {
    return (Find_tModel) Helper.deserialize("urn:uddi-org:api_v2",
      "find_tModel", Find_tModelDeserializer.getInstance(), reader);
  }

  static public Find_tModel fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException
  {
    return (Find_tModel) Helper.deserialize("urn:uddi-org:api_v2",
      "find_tModel", Find_tModelDeserializer.getInstance(), tokenizer);
  }

  /**
   * The map gives the bindings from prefix to namespace URI that the tokenizer should treat as
   * already in scope.
   */
  static public Find_tModel fromXML(Tokenizer tokenizer,Map prefixToNSURIMapping)
    throws InvalidParameterException, WrappedException
  {
    return (Find_tModel) Helper.deserialize("urn:uddi-org:api_v2",
      "find_tModel", Find_tModelDeserializer.getInstance(), tokenizer,prefixToNSURIMapping);
  }

  /**
   * Runs the base check first, then checks each nested part that is present, so a null optional
   * part is skipped rather than reported.
   */
  public void check()
    throws InvalidParameterException
  {
    super.check();
    if (name != null)
    {
      name.check();
    }
    if (identifierBag != null)
    {
      identifierBag.check();
    }
    if (categoryBag != null)
    {
      categoryBag.check();
    }
    // generic is tested again here because the protected field can be assigned directly, bypassing
    // setGeneric.
    if (generic == null)
    {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1","Find_tModel.generic"));
    }
  }

  /**
   * Each present child whose own normalize() returns true is replaced with null, so empty parts
   * drop out of the request. authInfo, generic and maxRows are left as they are, and the returned
   * flag is false on every path.
   */
  public boolean normalize()
  {
    boolean modified = true;
    modified = false;
    if (findQualifierArrayList != null)
    {
      if (findQualifierArrayList.normalize() == true)
      {
        findQualifierArrayList = null;
      }
      else
      {
        modified = false;
      }
    }
    if (name != null)
    {
      if (name.normalize() == true)
      {
        name = null;
      }
      else
      {
        modified = false;
      }
    }
    if (identifierBag != null)
    {
      if (identifierBag.normalize() == true)
      {
        identifierBag = null;
      }
      else
      {
        modified = false;
      }
    }
    if (categoryBag != null)
    {
      if (categoryBag.normalize() == true)
      {
        categoryBag = null;
      }
      else
      {
        modified = false;
      }
    }
    modified = false;
    modified = false;
    return modified;
  }
  
  /**
   * Mutable children are cloned so the copy can be changed without touching this request. The
   * String fields are shared, which has no effect because Strings are immutable, and maxRows gets
   * a fresh Integer of the same value.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // first have shallow clone
    Find_tModel theClone = (Find_tModel)super.clone();
    if (findQualifierArrayList != null)
    {
      theClone.findQualifierArrayList =
        (StringArrayList)findQualifierArrayList.clone();
    }
    if (name != null)
    {
      theClone.name = (Name)name.clone();
    }
    if (identifierBag != null)
    {
      theClone.identifierBag = (IdentifierBag)identifierBag.clone();
    }
    if (categoryBag != null)
    {
      theClone.categoryBag = (CategoryBag)categoryBag.clone();
    }
    if (maxRows != null)
    {
      theClone.maxRows = new Integer(maxRows.intValue());
    }
    return theClone;
  }
  
  /**
   * Compares all seven fields with null-safe equality, in which two nulls match; because the test
   * uses instanceof, any Find_tModel instance, subclasses included, can compare equal.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof Find_tModel))
    {
      return false;
    }
    Find_tModel test = (Find_tModel)obj;
    if (authInfo != null ? !authInfo.equals(test.authInfo) : test.authInfo != null)
    {
      return false;
    }
    if (findQualifierArrayList != null ? !findQualifierArrayList.equals(test.findQualifierArrayList) : test.findQualifierArrayList != null)
    {
      return false;
    }
    if (name != null ? !name.equals(test.name) : test.name != null)
    {
      return false;
    }
    if (identifierBag != null ? !identifierBag.equals(test.identifierBag) : test.identifierBag != null)
    {
      return false;
    }
    if (categoryBag != null ? !categoryBag.equals(test.categoryBag) : test.categoryBag != null)
    {
      return false;
    }
    if (generic != null ? !generic.equals(test.generic) : test.generic != null)
    {
      return false;
    }
    if (maxRows != null ? !maxRows.equals(test.maxRows) : test.maxRows != null)
    {
      return false;
    }
    return true;
  }

  /**
   * Starts from the base class hash, then folds in each field as 29 times the previous result plus
   * the field's hash, with null adding 0. For example, a base of 1 and an authInfo hash of 5 give
   * 34 after the first step.
   */
  public int hashCode()
  {
    int result = super.hashCode();
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);
    result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);
    result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
    return result;
  }
}
