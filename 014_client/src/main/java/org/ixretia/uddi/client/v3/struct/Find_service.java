/*
 * Models a UDDI v3 find_service request: up to nine optional search fields, validated as they are
 * set, converted to and from XML, and copied, checked and compared field by field. The setters,
 * the add methods and the constructor enforce per-item limits: a 255-character maximum measured
 * after whitespaceCollapse, plus a one-character minimum on find qualifiers. check() runs later
 * and enforces rules on the whole object, such as rejecting empty lists. normalize() drops child
 * parts that report themselves strippable. Every toXML and fromXML overload hands the work to
 * Helper with the same namespace, element name and singleton serializer or deserializer.
 */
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.Find_serviceDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_serviceSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The find_service request of the UDDI v3 API, serialized as the
 * find_service element in the urn:uddi-org:api_v3 namespace.
 */
public class Find_service
  extends UDDIObject
  implements Cloneable, Serializable
{
  /**
   * Stored exactly as given; no setter or check() inspects it.
   */
  protected String authInfo;
  /**
   * Null means the element is absent; check() rejects a list that is present but empty.
   */
  protected StringArrayList findQualifierArrayList;
  protected NameArrayList nameArrayList;
  protected CategoryBag categoryBag;
  protected StringArrayList tModelKeyArrayList;
  protected Find_tModel find_tModel;
  /**
   * Held as Integer so null can mean not set; clone() gives the copy its own Integer.
   */
  protected Integer maxRows;
  protected String businessKey;
  protected Integer listHead;

  public Find_service()
  {
  }

  /**
   * Every argument goes through its setter, so the same validation applies and the first
   * InvalidParameterException propagates out of the constructor.
   */
  public Find_service(String authInfo, StringArrayList findQualifierArrayList, NameArrayList nameArrayList, CategoryBag categoryBag, StringArrayList tModelKeyArrayList, Find_tModel find_tModel, Integer maxRows, String businessKey, Integer listHead) throws InvalidParameterException
  {
    super();
    setAuthInfo(authInfo);
    setFindQualifierArrayList(findQualifierArrayList);
    setNameArrayList(nameArrayList);
    setCategoryBag(categoryBag);
    setTModelKeyArrayList(tModelKeyArrayList);
    setFind_tModel(find_tModel);
    setMaxRows(maxRows);
    setBusinessKey(businessKey);
    setListHead(listHead);
  }

  public String getAuthInfo()
  {
    return authInfo;
  }

  public void setAuthInfo(String value)
  {
    authInfo = value;
  }

  /**
   * Creates the list on first use, so a request with no qualifiers keeps a null list rather than
   * an empty one.
   */
  public void addFindQualifier(String item) throws InvalidParameterException
  {
    if (item == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));

    // The minimum is tested on the raw input before collapsing, so "" is rejected but a string of
    // only spaces passes this test.
    if (item.length() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));

    // The collapsed form is both measured and stored; a 256-character result is rejected with
    // E_NAME_TOO_LONG, and 255 is accepted.
    item = StringHelper.whitespaceCollapse(item);
    if (item.length() > 255)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    if (findQualifierArrayList == null)
    {
      findQualifierArrayList = new StringArrayList();
    }
    findQualifierArrayList.add(item);
  }

  public StringArrayList getFindQualifierArrayList()
  {
    return findQualifierArrayList;
  }

  /**
   * Applies the same per-item limits as addFindQualifier, but the collapsed strings are used only
   * for measuring; the list is stored as passed, and null clears the field.
   */
  public void setFindQualifierArrayList(StringArrayList value) throws InvalidParameterException
  {
    if (value != null)
    {
      for (final StringArrayListIterator i = value.stringArrayListIterator(); i.hasNext();)
      {
        String x = i.next();
        if (x.length() < 1)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));

        x = StringHelper.whitespaceCollapse(x);
        if (x.length() > 255)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    findQualifierArrayList = value;
  }

  /**
   * Unlike the string add methods, the name is appended without any null or length check.
   */
  public void addName(Name item)
  {
    if (nameArrayList == null)
    {
      nameArrayList = new NameArrayList();
    }
    nameArrayList.add(item);
  }

  public NameArrayList getNameArrayList()
  {
    return nameArrayList;
  }

  /**
   * Assigns the list without inspecting its items.
   */
  public void setNameArrayList(NameArrayList value) throws InvalidParameterException
  {
    nameArrayList = value;
  }

  public CategoryBag getCategoryBag()
  {
    return categoryBag;
  }

  public void setCategoryBag(CategoryBag value)
  {
    categoryBag = value;
  }

  /**
   * Has no minimum length, so an empty key is accepted here, while addFindQualifier would reject
   * it.
   */
  public void addTModelKey(String item) throws InvalidParameterException
  {
    if (item == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));

    item = StringHelper.whitespaceCollapse(item);
    if (item.length() > 255)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    if (tModelKeyArrayList == null)
    {
      tModelKeyArrayList = new StringArrayList();
    }
    tModelKeyArrayList.add(item);
  }

  public StringArrayList getTModelKeyArrayList()
  {
    return tModelKeyArrayList;
  }

  /**
   * Measures each key after collapsing but stores the caller's list unchanged; passing null clears
   * the field.
   */
  public void setTModelKeyArrayList(StringArrayList value) throws InvalidParameterException
  {
    if (value != null)
    {
      for (final StringArrayListIterator i = value.stringArrayListIterator(); i.hasNext();)
      {
        String x = i.next();
        x = StringHelper.whitespaceCollapse(x);
        if (x.length() > 255)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    tModelKeyArrayList = value;
  }

  public Find_tModel getFind_tModel()
  {
    return find_tModel;
  }

  public void setFind_tModel(Find_tModel value)
  {
    find_tModel = value;
  }

  public Integer getMaxRows()
  {
    return maxRows;
  }

  public void setMaxRows(Integer value)
  {
    maxRows = value;
  }

  public String getBusinessKey()
  {
    return businessKey;
  }

  /**
   * Unlike the list setters, the collapsed value is what gets stored; null skips validation and
   * clears the key.
   */
  public void setBusinessKey(String value) throws InvalidParameterException
  {
    if (value != null)
    {
      value = StringHelper.whitespaceCollapse(value);
      if (value.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));

    }
    businessKey = value;
  }

  public Integer getListHead()
  {
    return listHead;
  }

  public void setListHead(Integer value)
  {
    listHead = value;
  }

  /**
   * Returns the XML as a String; the other toXML overloads write the same element into a buffer, a
   * DOM Document, a Writer or a TokenWriter.
   */
  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "find_service", Find_serviceSerializer.getInstance());
  }

  public void toXML(final StringBuffer buffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_service", Find_serviceSerializer.getInstance(), buffer);
  }

  public Element toXML(final Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "find_service", Find_serviceSerializer.getInstance(), document);
  }

  public void toXML(final Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_service", Find_serviceSerializer.getInstance(), writer);
  }

  public void toXML(final TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_service", Find_serviceSerializer.getInstance(), tokenWriter);
  }

  /**
   * The argument map is forwarded to Helper.serialize without being inspected here.
   */
  public void toXML(final TokenWriter tokenWriter, final Map serializerArgMap)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_service", Find_serviceSerializer.getInstance(), tokenWriter, serializerArgMap);
  }

  /**
   * Casts whatever Helper.deserialize returns for the find_service element; parse and validation
   * failures arrive as the declared exceptions.
   */
  public static Find_service fromXML(String string) throws InvalidParameterException, WrappedException
  {
    return (Find_service) Helper.deserialize("urn:uddi-org:api_v3", "find_service", Find_serviceDeserializer.getInstance(), string);
  }

  public static Find_service fromXML(Element element) throws InvalidParameterException, WrappedException
  {
    return (Find_service) Helper.deserialize("urn:uddi-org:api_v3", "find_service", Find_serviceDeserializer.getInstance(), element);
  }

  public static Find_service fromXML(Reader reader) throws InvalidParameterException, WrappedException
  {
    return (Find_service) Helper.deserialize("urn:uddi-org:api_v3", "find_service", Find_serviceDeserializer.getInstance(), reader);
  }

  public static Find_service fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
  {
    return (Find_service) Helper.deserialize("urn:uddi-org:api_v3", "find_service", Find_serviceDeserializer.getInstance(), tokenizer);
  }

  public static Find_service fromXML(Tokenizer tokenizer, Map deserializerArgMap) throws InvalidParameterException, WrappedException
  {
    return (Find_service) Helper.deserialize("urn:uddi-org:api_v3", "find_service", Find_serviceDeserializer.getInstance(), tokenizer, deserializerArgMap);
  }

  /**
   * Runs the base-class checks first, then the whole-object rules that the setters cannot enforce
   * on their own.
   */
  public void check() throws InvalidParameterException
  {
    super.check();
    // A null list passes because the element is optional, but a list that is present must hold at
    // least one item.
    if (findQualifierArrayList != null && findQualifierArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_service.findQualifierArrayList"));

    // Nested parts are checked only when present, and each applies its own rules.
    if (nameArrayList != null)
    {
      nameArrayList.check();
    }
    if (categoryBag != null)
    {
      categoryBag.check();
    }
    if (tModelKeyArrayList != null && tModelKeyArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_service.tModelKeyArrayList"));

    if (find_tModel != null)
    {
      find_tModel.check();
    }
  }

  /**
   * Children are visited in field order, and any child whose normalize() returns true is set to
   * null so it is left out of the request.
   */
  public boolean normalize()
  {
    boolean stripMe = true;
    stripMe = false;
    if (findQualifierArrayList != null)
    {
      if (findQualifierArrayList.normalize())
        findQualifierArrayList = null;
      else
        stripMe = false;
    }
    if (nameArrayList != null)
    {
      if (nameArrayList.normalize())
        nameArrayList = null;
      else
        stripMe = false;
    }
    if (categoryBag != null)
    {
      if (categoryBag.normalize())
        categoryBag = null;
      else
        stripMe = false;
    }
    if (tModelKeyArrayList != null)
    {
      if (tModelKeyArrayList.normalize())
        tModelKeyArrayList = null;
      else
        stripMe = false;
    }
    if (find_tModel != null)
    {
      if (find_tModel.normalize())
        find_tModel = null;
      else
        stripMe = false;
    }
    stripMe = false;
    stripMe = false;
    stripMe = false;
    // Every path assigns false before this line, so the request never reports itself as
    // strippable, whatever its children return.
    return stripMe;
  }

  /**
   * super.clone() copies every field reference; the lists and nested objects are then cloned so
   * the copy shares none of them with the original.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Find_service theClone = (Find_service) super.clone();
    if (findQualifierArrayList != null)
    {
      theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
    }
    if (nameArrayList != null)
    {
      theClone.nameArrayList = (NameArrayList) nameArrayList.clone();
    }
    if (categoryBag != null)
    {
      theClone.categoryBag = (CategoryBag) categoryBag.clone();
    }
    if (tModelKeyArrayList != null)
    {
      theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
    }
    if (find_tModel != null)
    {
      theClone.find_tModel = (Find_tModel) find_tModel.clone();
    }
    if (maxRows != null)
    {
      // Replaces the shared Integer with a new one of the same value; with maxRows 10, the clone
      // gets its own Integer 10.
      theClone.maxRows = new Integer(maxRows.intValue());
    }
    if (listHead != null)
    {
      theClone.listHead = new Integer(listHead.intValue());
    }
    return theClone;
  }

  /**
   * Fields are compared in declaration order, and a null field equals only null; two requests
   * differing only in listHead, say 0 versus null, are not equal.
   */
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof Find_service)) return false;

    final Find_service _find_service = (Find_service) o;

    if (authInfo != null ? ! authInfo.equals(_find_service.authInfo) : _find_service.authInfo != null) return false;
    if (findQualifierArrayList != null ? ! findQualifierArrayList.equals(_find_service.findQualifierArrayList) : _find_service.findQualifierArrayList != null) return false;
    if (nameArrayList != null ? ! nameArrayList.equals(_find_service.nameArrayList) : _find_service.nameArrayList != null) return false;
    if (categoryBag != null ? ! categoryBag.equals(_find_service.categoryBag) : _find_service.categoryBag != null) return false;
    if (tModelKeyArrayList != null ? ! tModelKeyArrayList.equals(_find_service.tModelKeyArrayList) : _find_service.tModelKeyArrayList != null) return false;
    if (find_tModel != null ? ! find_tModel.equals(_find_service.find_tModel) : _find_service.find_tModel != null) return false;
    if (maxRows != null ? ! maxRows.equals(_find_service.maxRows) : _find_service.maxRows != null) return false;
    if (businessKey != null ? ! businessKey.equals(_find_service.businessKey) : _find_service.businessKey != null) return false;
    if (listHead != null ? ! listHead.equals(_find_service.listHead) : _find_service.listHead != null) return false;

    return true;
  }

  /**
   * Starts from super.hashCode() and folds in each field with multiplier 29, counting a null field
   * as 0; with every field null the result is super.hashCode() multiplied by 29 nine times.
   */
  public int hashCode()
  {
    int result = super.hashCode();
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
    result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
    result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
    result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
    result = 29 * result + (find_tModel != null ? find_tModel.hashCode() : 0);
    result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
    result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
    result = 29 * result + (listHead != null ? listHead.hashCode() : 0);
    return result;
  }
}
