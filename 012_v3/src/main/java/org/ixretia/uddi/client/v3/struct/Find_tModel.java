/*
 * Holds the inputs of a find_tModel request: an authInfo string, a list of find-qualifier strings,
 * optional Name, IdentifierBag and CategoryBag children, and maxRows and listHead integers.
 * Qualifier strings are whitespace-collapsed and length-checked as they enter, through
 * addFindQualifier or setFindQualifierArrayList, while the other setters store values as given.
 * The toXML and fromXML overloads hand the object to Helper with the api_v3 namespace, the element
 * name find_tModel and the matching serializer or deserializer singleton. check validates present
 * children, normalize prunes empty ones, and clone, equals and hashCode walk the same seven
 * fields.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.Map;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.Find_tModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;


public class Find_tModel extends UDDIObject implements Cloneable, java.io.Serializable  {

  protected String authInfo;
  /**
    * 0 or more items, at least one is expected
  */
  protected StringArrayList findQualifierArrayList;
  protected Name name;
  protected IdentifierBag identifierBag;
  protected CategoryBag categoryBag;
  /**
   * Stored as given with no range check; null leaves the value unset, and normalize counts any
   * non-null value as content.
   */
  protected Integer maxRows;
  protected Integer listHead;


  public Find_tModel() {
  }
  

  /**
   * Goes through the setters so qualifiers get the same collapsing and length checks as later
   * calls; only setFindQualifierArrayList can throw here, and when it does the fields after it
   * stay unset.
   */
  public Find_tModel(String authInfo, StringArrayList findQualifierArrayList, Name name, IdentifierBag identifierBag, CategoryBag categoryBag, Integer maxRows, Integer listHead  ) throws InvalidParameterException {
    setAuthInfo(authInfo);
    setFindQualifierArrayList(findQualifierArrayList);
    setName(name);
    setIdentifierBag(identifierBag);
    setCategoryBag(categoryBag);
    setMaxRows(maxRows);
    setListHead(listHead);
  }
  
  public String getAuthInfo() {
    return authInfo;
  }
  
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }
  
  /**
   * Rejects null before collapsing, then measures the collapsed form, so the 1 and 255 limits
   * apply to the string actually stored. The list is created on the first successful add, so after
   * that getFindQualifierArrayList no longer returns null.
   */
  public void addFindQualifier(String item) throws InvalidParameterException {
  if (item == null)
    throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                                          ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
    // normalize whiteSpaces
    item = StringHelper.whitespaceCollapse(item);
    // check min length
    if (item.length() < 1) 
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
    // check max length
    if ( item.length() > 255) 
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
    if (findQualifierArrayList == null) {
      findQualifierArrayList = new StringArrayList();
    }
    findQualifierArrayList.add(item);
  }
  

  public StringArrayList getFindQualifierArrayList() {
    return findQualifierArrayList;
  }
  
  /**
   * Each item is checked and stored in its collapsed form, as addFindQualifier does. A null list
   * is accepted and clears the field. If any item fails, the field keeps its old value.
   */
  public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) throws InvalidParameterException {
    // A null argument skips the loop and clears the field; a non-null but empty list yields an
    // empty normalized list, which check later rejects as a missing element.
    if (findQualifierArrayList != null) {
      StringArrayList normalized = new StringArrayList();
      for (StringArrayListIterator it = findQualifierArrayList.stringArrayListIterator(); it.hasNext();) {
        // Items are checked in iteration order; for example if the second item collapses to 256
        // characters the method throws there, and the first item, already copied into normalized,
        // is dropped with it.
        String item = it.next();
        // normalize whiteSpaces
        item = StringHelper.whitespaceCollapse(item);
        // check min length
        if (item.length() < 1) 
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
        // check max length
        if ( item.length() > 255) 
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        normalized.add(item);
      }
      findQualifierArrayList = normalized;
    }
    // A new list is stored, so later changes the caller makes to its own list are not seen here.
    this.findQualifierArrayList = findQualifierArrayList;
  }
  

  public Name getName() {
    return name;
  }
  
  public void setName(Name name) {
    this.name = name;
  }
  

  public IdentifierBag getIdentifierBag() {
    return identifierBag;
  }
  
  public void setIdentifierBag(IdentifierBag identifierBag) {
    this.identifierBag = identifierBag;
  }
  

  public CategoryBag getCategoryBag() {
    return categoryBag;
  }
  
  public void setCategoryBag(CategoryBag categoryBag) {
    this.categoryBag = categoryBag;
  }
  

  public Integer getMaxRows() {
    return maxRows;
  }
  
  public void setMaxRows(Integer maxRows) {
    this.maxRows = maxRows;
  }
  

  public Integer getListHead() {
    return listHead;
  }
  
  public void setListHead(Integer listHead) {
    this.listHead = listHead;
  }
  





  /**
   * Each toXML overload writes the same find_tModel element in the api_v3 namespace and differs
   * only in target: a returned String, an appended StringBuffer, a DOM Element built in doc, a
   * Writer, or a TokenWriter.
   */
  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance()); 
  }
  
  
  public void toXML(StringBuffer buf) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), buf); 
  }
  
  
  public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), doc); 
  }
  
  
  public void toXML(java.io.Writer stream) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), stream); 
  }
  
  
  public void toXML(org.garnetor.xml.TokenWriter stream) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), stream); 
  }

  /**
   * The namespaces map is passed through to Helper together with the stream.
   */
  public void toXML(org.garnetor.xml.TokenWriter stream, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), stream, namespaces); 
  }
  
  /**
   * Each fromXML overload asks Helper to read a find_tModel element from its source and casts the
   * result, so the cast relies on the Find_tModel deserializer producing this type.
   */
  public static Find_tModel fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException,
                                                       org.garnetor.util.WrappedException {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), xml); 
  }

  public static Find_tModel fromXML(org.w3c.dom.Element elem) throws org.ixretia.uddi.InvalidParameterException,
                                                                     org.garnetor.util.WrappedException {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), elem); 
  }

  public static Find_tModel fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException,
                                                                  org.garnetor.util.WrappedException {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), reader); 
  }

  public static Find_tModel fromXML(org.garnetor.xml.Tokenizer stream) throws org.ixretia.uddi.InvalidParameterException,
                                                                          org.garnetor.util.WrappedException {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), stream); 
  }

  public static Find_tModel fromXML(org.garnetor.xml.Tokenizer stream, Map namespaces) throws org.ixretia.uddi.InvalidParameterException,
                                                                                           org.garnetor.util.WrappedException {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), stream, namespaces); 
  }
  

  /**
   * Runs the superclass check first, then rejects a present but empty qualifier list and delegates
   * to each non-null child; absent children pass, and authInfo, maxRows and listHead are not
   * examined.
   */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    super.check();
    if (findQualifierArrayList != null) {
      if (findQualifierArrayList.size() < 1) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Find_tModel.findQualifierArrayList"));
      }
    }
  
    if (name != null) {
      name.check();
    }
  
    if (identifierBag != null) {
      identifierBag.check();
    }
  
    if (categoryBag != null) {
      categoryBag.check();
    }
  
  }
  
  /**
   * Returns true when nothing is left: each child whose own normalize reports empty is set to
   * null, so it disappears from the request. authInfo, maxRows and listHead are never changed,
   * only counted as content when non-null. For example, with only an empty categoryBag set, the
   * bag is dropped and the result is true.
   */
  public boolean normalize() {
    boolean empty = true;

    if (authInfo != null) 
      empty = false;
  
    // check simple type array field
    if (findQualifierArrayList != null) {
      if (findQualifierArrayList.normalize()) { 
        findQualifierArrayList = null;
      } else {
        empty = false;
      }
    }
  
    if (name != null) {
      if (name.normalize()) { 
        name = null;
      } else {
        empty = false;
      }
    }
  
    if (identifierBag != null) {
      if (identifierBag.normalize()) { 
        identifierBag = null;
      } else {
        empty = false;
      }
    }
  
    if (categoryBag != null) {
      if (categoryBag.normalize()) { 
        categoryBag = null;
      } else {
        empty = false;
      }
    }
  
    if (maxRows != null) 
      empty = false;

    if (listHead != null) 
      empty = false;


    return empty;
    
  }

  /**
   * super.clone copies fields shallowly, so the list and the three child objects are cloned here
   * to let the copy change without touching this object; authInfo stays shared as strings are
   * immutable.
   */
  public Object clone() throws CloneNotSupportedException {
    Find_tModel theClone = (Find_tModel)super.clone();
    
    if (findQualifierArrayList != null) {
      theClone.findQualifierArrayList = (StringArrayList)findQualifierArrayList.clone();
    }
  
    if (name != null) {
      theClone.name =  (Name)name.clone();
    }
  
    if (identifierBag != null) {
      theClone.identifierBag =  (IdentifierBag)identifierBag.clone();
    }
  
    if (categoryBag != null) {
      theClone.categoryBag =  (CategoryBag)categoryBag.clone();
    }
  
    // New Integer objects are made holding the same int values as the originals.
    if (maxRows != null) theClone.maxRows = new Integer(maxRows.intValue());
    if (listHead != null) theClone.listHead = new Integer(listHead.intValue());

    return theClone;
  }

  /**
   * Compares all seven fields with a null-safe test where two nulls match; the instanceof test
   * admits subclass instances, and superclass state is not compared.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Find_tModel)) {
      return false;
    }

    Find_tModel other = (Find_tModel)obj;
    
    if (!(authInfo != null ? authInfo.equals(other.authInfo) : other.authInfo == null)) {
      return false;
    }

    if (!(findQualifierArrayList != null ? findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList == null)) {
      return false;
    }

    if (!(name != null ? name.equals(other.name) : other.name == null)) {
      return false;
    }

    if (!(identifierBag != null ? identifierBag.equals(other.identifierBag) : other.identifierBag == null)) {
      return false;
    }

    if (!(categoryBag != null ? categoryBag.equals(other.categoryBag) : other.categoryBag == null)) {
      return false;
    }

    if (!(maxRows != null ? maxRows.equals(other.maxRows) : other.maxRows == null)) {
      return false;
    }

    if (!(listHead != null ? listHead.equals(other.listHead) : other.listHead == null)) {
      return false;
    }

    return true;
  }

  /**
   * Starts from the superclass hash and folds in each field as hash = 29*hash + fieldHash, with 0
   * for null; for fields a then b on a start value h this gives 841*h + 29*a + b, so field order
   * matters and large values wrap in int arithmetic.
   */
  public int hashCode() {
    int hash = super.hashCode();

    hash = 29*hash + (authInfo != null ? authInfo.hashCode() : 0);
    hash = 29*hash + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
    hash = 29*hash + (name != null ? name.hashCode() : 0);
    hash = 29*hash + (identifierBag != null ? identifierBag.hashCode() : 0);
    hash = 29*hash + (categoryBag != null ? categoryBag.hashCode() : 0);
    hash = 29*hash + (maxRows != null ? maxRows.hashCode() : 0);
    hash = 29*hash + (listHead != null ? listHead.hashCode() : 0);

    return hash;
  }

}
