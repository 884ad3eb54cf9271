package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.Find_tModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

/**
 * Class implementing interface element "find_tModel" in namespace
 * "urn:uddi-org:api_v3". 
 * 
 *A call to find_tModel returns a list summary of matching entries found in the 
 *registry based on the conditions specified in the arguments of the find_tModel 
 *message.
 *The list summary may be empty, if no matches are found. This might, for example, 
 *occur if the find 
 *qualifiers specified result in over conditioning the query. To learn more about 
 *refining the findinquiry,
 *see approachesto Using the find APIs. Alternatively, to retrieve information 
 *for a specific known
 *uuid_key value, one of the following APIs should be used: get_tModelDetail, 
 *get_bindingDetail, 
 *get_businessDetail, or get_serviceDetail.
 *
 *
 *
 * <p>
 * Interface defintion: <blockquote><pre>
 * &lt;xsd:element name=&quot;find_tModel&quot; type=&quot;tns:find_tModel&quot;/&gt;
 * </pre></blockquote>
 * </p>
 *
 */
public class Find_tModel extends UDDIObject implements Cloneable, Serializable {
  /**
   *Authentication token used for Publisher API calls.	
   *For Publisher API calls, this element is required.
   *If it is missing, the response will have the E_authTokenRequired error code.
   *The authInfo value cannot be expressed as an empty string: <authInfo/> and 
   *<authInfo></authInfo> are both considered illegal authInfo tokens.
   */
  protected String authInfo;

  /**
   *The findQualifier element provides a method for modifying the behavior of the 
   *API using one or more simply encoded text strings. The following table details 
   *the allowed 
   *settings for findQualifier.
   */
  protected StringArrayList findQualifierArrayList;

  /**
   *Each tModel or business structure has a **name* value as part of its structure. 
   *Since 
   *finds are name oriented, wildcard matching for names was included in the 
   *find_x APIs. The name element specifies a string usable in matching and 
   *searching. To 
   *use the name element as part of an inquiry against the UDDI databases, the xml:lang
   *attribute is required.
   *The xml:lang attribute isrequired to support international registries, where 
   *names may be expressed in different languages.
   */
  protected Name name;

  /**
   *Complex element structure containing any number of keyedReference elements. 
   *This structure contains any number of identifier constructs associated with a 
   *single specific 
   *entity.
   */
  protected IdentifierBag identifierBag;

  /**
   *Container for category information. Operators of a UDDI Registry may establish 
   *which taxonomies, if any, are supported through the primary interface (subject 
   *to later standardization through a UDDI consensus profile specification).You 
   *can consult the tModel database to learn what taxonomies are supported by a 
   *given Operator, you can use the find_tModel interface to search on the basis 
   *of taxonomy names (allowing you engage in broad taxonomy discovery), and you 
   *can get the keyValue and keyName values to be used when referencing a particular 
   *category in other calls. To learn how to use this container for categorizing 
   *registrations in a UDDI Registry, see 5.2.1	 Adding Categorizations to Information 
   *in the Registry.	
   */
  protected CategoryBag categoryBag;

  /**
   *An attribute that specifies the maximum number of rows to be returned in a 
   *query response. Operators may establish a node-specific administratively 
   *configured maximum 
   *value for this attribute.
   */
  protected Integer maxRows;

  /**
   *The listHead attribute is used to return a specific sub-set of data from the 
   *list that would have been returned had the **list all** form of the 
   *get_xxxList hadbeen used. For example, a find_tModel call using a ListHead 
   *value of 50 would return the first50 entries that would have been returned 
   *had a get_tModelList call been made. To obtain non-overlapping sequences of 
   *values ina list, the subsequent call should modify the maxRows value to be ListHead
   *-1.	
   */
  protected Integer listHead;


  // public constructor
  public Find_tModel () {
    
  } /* constructor */

  /**
   * Constructor initializing the object with required values
   */
  public Find_tModel(String authInfo, StringArrayList findQualifierArrayList, Name name, IdentifierBag identifierBag, CategoryBag categoryBag, Integer maxRows, Integer listHead)
  throws org.ixretia.uddi.InvalidParameterException {
    // Only the find-qualifier setter validates, so this constructor throws just when a qualifier
    // is empty or longer than 255 characters. The other arguments are stored as given, and check()
    // is not run.
    setAuthInfo(authInfo);
    setFindQualifierArrayList(findQualifierArrayList);
    setName(name);
    setIdentifierBag(identifierBag);
    setCategoryBag(categoryBag);
    setMaxRows(maxRows);
    setListHead(listHead);
  } /* constructor */

  /**
   * Gets element "authInfo" from the object.
   * 
   * @return String value
   * 
   */
  public String getAuthInfo() {
    return this.authInfo;
  } /* getAuthInfo () */

  /**
   * Sets element "authInfo" to the object.
   * 
   * @param String value
   * 
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  } /* setAuthInfo () */

  /**
   * Adds element "findQualifier" to the object.
   * 
   * @param item find qualifier to add
   * 
   */
  public void addFindQualifier(java.lang.String item)
  throws org.ixretia.uddi.InvalidParameterException {
    // A null qualifier is rejected as a missing required element rather than skipped.
    if(item != null) {
      
      // The minimum-length test sees the raw value, before whitespace collapsing.
      if(item.length() < 1) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
      } /* if */
      item = StringHelper.whitespaceCollapse(item);
      // The 255-character limit is measured on the collapsed form, and the collapsed form is what
      // gets added below.
      if(item.length() > 255) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      } /* if */
    }
    else {
      throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
    } /* if */
    
    // The list is created on the first add, so a new object keeps a null list until a qualifier
    // arrives.
    if(this.findQualifierArrayList == null) {
      this.findQualifierArrayList = new StringArrayList();
    } /* if */
    this.findQualifierArrayList.add(item);
  } /* addFindQualifier () */

  /**
   * Gets element "findQualifier" from the object.
   * 
   * @return StringArrayList value
   * 
   */
  public StringArrayList getFindQualifierArrayList() {
    // This returns the live list, so changes made through it affect this object and skip the
    // checks in the setters.
    return this.findQualifierArrayList;
  } /* getFindQualifierArrayList () */

  /**
   * Sets element "findQualifier" to the object.
   * 
   * @param StringArrayList findQualifierArrayList
   * 
   */
  public void setFindQualifierArrayList(StringArrayList findQualifierArrayList)
  throws org.ixretia.uddi.InvalidParameterException {
    // Every item is validated before the field is replaced, so a failing item leaves the previous
    // list in place. A null argument skips validation and clears the field.
    if(findQualifierArrayList != null) {
      for(StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator(); iterator.hasNext();) {
        java.lang.String item = iterator.next();
        
        if(item.length() < 1) {
          throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
        } /* if */
        // The collapsed value only feeds the length test. The list is stored with its items
        // exactly as the caller passed them.
        item = StringHelper.whitespaceCollapse(item);
        if(item.length() > 255) {
          throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        } /* if */
      } /* for */
    } /* if */
    // The caller's list is stored by reference. Items added to it later do not pass through these
    // checks.
    this.findQualifierArrayList = findQualifierArrayList;
    
  } /* setFindQualifierArrayList () */

  /**
   * Gets element "name" from the object.
   * 
   * @return Name value
   * 
   */
  public Name getName() {
    return this.name;
  } /* getName () */

  /**
   * Sets element "name" to the object.
   * 
   * @param Name value
   * 
   */
  public void setName(Name name) {
    this.name = name;
  } /* setName () */

  /**
   * Gets element "identifierBag" from the object.
   * 
   * @return IdentifierBag value
   * 
   */
  public IdentifierBag getIdentifierBag() {
    return this.identifierBag;
  } /* getIdentifierBag () */

  /**
   * Sets element "identifierBag" to the object.
   * 
   * @param IdentifierBag value
   * 
   */
  public void setIdentifierBag(IdentifierBag identifierBag) {
    this.identifierBag = identifierBag;
  } /* setIdentifierBag () */

  /**
   * Gets element "categoryBag" from the object.
   * 
   * @return CategoryBag value
   * 
   */
  public CategoryBag getCategoryBag() {
    return this.categoryBag;
  } /* getCategoryBag () */

  /**
   * Sets element "categoryBag" to the object.
   * 
   * @param CategoryBag value
   * 
   */
  public void setCategoryBag(CategoryBag categoryBag) {
    this.categoryBag = categoryBag;
  } /* setCategoryBag () */

  /**
   * Gets attribute "maxRows" from the object.
   * 
   * @return Integer value
   * 
   */
  public Integer getMaxRows() {
    return this.maxRows;
  } /* getMaxRows () */

  /**
   * Sets attribute "maxRows" to the object.
   * 
   * @param Integer value
   * 
   */
  public void setMaxRows(Integer maxRows) {
    this.maxRows = maxRows;
  } /* setMaxRows () */

  /**
   * Gets attribute "listHead" from the object.
   * 
   * @return Integer value
   * 
   */
  public Integer getListHead() {
    return this.listHead;
  } /* getListHead () */

  /**
   * Sets attribute "listHead" to the object.
   * 
   * @param Integer value
   * 
   */
  public void setListHead(Integer listHead) {
    this.listHead = listHead;
  } /* setListHead () */


  /**
   * Serializes this object.
   *
   * @return String XML representation of this element
   */
  public String toXML() {
    // Every serialization overload writes the element find_tModel in namespace urn:uddi-org:api_v3
    // through the same serializer. They differ only in the output target.
    return Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance());
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param writer stream for printing the XML representation of the object
   */
  public void toXML(java.io.Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), writer);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param buffer string buffer to print XML into
   */
  public void toXML(java.lang.StringBuffer buffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), buffer);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param document XML document where to store serialized form of the object
   * @return XML element for optional insertion into XML document <code>document</code>
   */
  public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), document);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param tokenWriter token writer for printing the XML representation of the object
   */
  public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), tokenWriter);
  } /* toXML () */

  /**
   * Serializes this object.
   *
   * @param tokenWriter token writer for printing the XML representation of the object
   * @param namespaces where to store newly defined namespaces
   */
  public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "find_tModel", Find_tModelSerializer.getInstance(), tokenWriter, namespaces);
  } /* toXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param xml XML representation of this object
   * @return a new object from XML representation.
   */
  public static Find_tModel fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    // Every deserialization overload reads the same element name and namespace, and the result is
    // cast to Find_tModel.
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), xml);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param element XML representation of this object
   * @return a new object from XML representation.
   */
  public static Find_tModel fromXML(org.w3c.dom.Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), element);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param reader XML representation of this object
   * @return a new object from XML representation.
   */
  public static Find_tModel fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), reader);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param tokenizer XML representation of this object
   * @return a new object from XML representation.
   */
  public static Find_tModel fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), tokenizer);
  } /* fromXML () */

  /**
   * Extracts this object from XML representation.
   *
   * @param tokenizer XML representation of this object
   * @return a new object from XML representation.
   */
  public static Find_tModel fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces)
  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Find_tModel)Helper.deserialize("urn:uddi-org:api_v3", "find_tModel", Find_tModelDeserializer.getInstance(), tokenizer, namespaces);
  } /* fromXML () */

  /**
   * Checks validity of this object.
   *
   * @exception InvalidParameterException Thrown when some attributes or elements are not set or
   *                                      they contain invalid values
   */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    // Superclass checks run first.
    super.check();
    if(findQualifierArrayList != null) {
      // A list that is present but empty fails as a missing required element, while a null list
      // passes.
      if(findQualifierArrayList.size() < 1) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Find_tModel.findQualifierArrayList"));
      } /* if */
    } /* if */

    // Nested structures are checked only when present. maxRows and listHead get no range check
    // here.
    if(name != null) {
      name.check();
    } /* if */
    if(identifierBag != null) {
      identifierBag.check();
    } /* if */
    if(categoryBag != null) {
      categoryBag.check();
    } /* if */
  } /* check() */

  /**
   * Normalization transforms the object into canonical form, for example: empty ArrayLists are removed
   * from the object. Forms of logical element such as VoidType or Empty can be changed to some other
   * equivalent form, or unnecessary elements (for example elements having some default values) can be
   * removed. However, the normalization should aggressively change the order of values in arrays.
   * Consider the following example. There is an object which has array element
   * <code>arrayElement</code>
   * of the array <code>ArrayList</code>. The order of elements in the array is "b", "a" and "c".
   * The object is not normalized. After normalization, function equalsNormalized will return true
   * on this object and the same object, where order of elements in the array <code>arrayElement</code>
   * is "a", "b" and "c".
   *
   * @return <code>true</code> when this object will be empty after normalization, <code>false</code>
   *  otherwise
   */
  public boolean normalize() {
    boolean empty = true;

    // The loop body runs exactly once. The do-while(false) form gives a block that a break could
    // leave early.
    do { // try
      empty = false;

      // A child whose normalize() returns true is set to null, so equals() and hashCode() then
      // treat it as absent. authInfo, maxRows and listHead are left as they are.
      if(this.findQualifierArrayList != null) {
        if(this.findQualifierArrayList.normalize()) {
          this.findQualifierArrayList = null;
        }
        else {
          empty = false;
        } /* if */
      } /* if */

      if(this.name != null) {
        if(this.name.normalize()) {
          this.name = null;
        }
        else {
          empty = false;
        } /* if */
      } /* if */

      if(this.identifierBag != null) {
        if(this.identifierBag.normalize()) {
          this.identifierBag = null;
        }
        else {
          empty = false;
        } /* if */
      } /* if */

      if(this.categoryBag != null) {
        if(this.categoryBag.normalize()) {
          this.categoryBag = null;
        }
        else {
          empty = false;
        } /* if */
      } /* if */
    
    } while(false);
    
    return empty;
  } /* normalize */

  public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
    // Mutable children are cloned below, so editing the copy cannot change this object. authInfo
    // is a String and is not reassigned here.
    Find_tModel theClone = (Find_tModel) super.clone();
    if(this.findQualifierArrayList != null) {
      theClone.findQualifierArrayList = (StringArrayList) this.findQualifierArrayList.clone();
    }
    if(this.name != null) {
      theClone.name = (Name) this.name.clone();
    }
    if(this.identifierBag != null) {
      theClone.identifierBag = (IdentifierBag) this.identifierBag.clone();
    }
    if(this.categoryBag != null) {
      theClone.categoryBag = (CategoryBag) this.categoryBag.clone();
    }
    if(this.maxRows != null) {
      // Each Integer field gets its own instance holding the same value.
      theClone.maxRows = new Integer(this.maxRows.intValue());
    }
    if(this.listHead != null) {
      theClone.listHead = new Integer(this.listHead.intValue());
    }
    return (java.lang.Object) theClone;
  } /* clone */

  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof Find_tModel)) {
      return false;
    }
    Find_tModel rhs = (Find_tModel) other;
    // Fields are compared null-safely: two nulls match, and null against non-null does not.
    // Superclass state is not compared.
    if(this.authInfo!=null?!this.authInfo.equals(rhs.authInfo):rhs.authInfo!=null) {
      return false;
    }
    if(this.findQualifierArrayList!=null?!this.findQualifierArrayList.equals(rhs.findQualifierArrayList):rhs.findQualifierArrayList!=null) {
      return false;
    }
    if(this.name!=null?!this.name.equals(rhs.name):rhs.name!=null) {
      return false;
    }
    if(this.identifierBag!=null?!this.identifierBag.equals(rhs.identifierBag):rhs.identifierBag!=null) {
      return false;
    }
    if(this.categoryBag!=null?!this.categoryBag.equals(rhs.categoryBag):rhs.categoryBag!=null) {
      return false;
    }
    if(this.maxRows!=null?!this.maxRows.equals(rhs.maxRows):rhs.maxRows!=null) {
      return false;
    }
    if(this.listHead!=null?!this.listHead.equals(rhs.listHead):rhs.listHead!=null) {
      return false;
    }
    return true;
  } /* equals() */

  public int hashCode() {
    // Each field folds in as c = 29*c + h, with a null field counting 0, over the same fields that
    // equals() compares. For example, if super.hashCode() gave 0 and only listHead were set to 5,
    // every earlier step would stay 0 and c would end as 5. Int arithmetic wraps on overflow.
    int c=super.hashCode();
    c=29*c+(this.authInfo != null?this.authInfo.hashCode():0);
    c=29*c+(this.findQualifierArrayList != null?this.findQualifierArrayList.hashCode():0);
    c=29*c+(this.name != null?this.name.hashCode():0);
    c=29*c+(this.identifierBag != null?this.identifierBag.hashCode():0);
    c=29*c+(this.categoryBag != null?this.categoryBag.hashCode():0);
    c=29*c+(this.maxRows != null?this.maxRows.hashCode():0);
    c=29*c+(this.listHead != null?this.listHead.hashCode():0);
    return c;
  } /* hashCode() */

} /* Find_tModel */
