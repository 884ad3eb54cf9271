package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Find_businessDeserializer;
import org.ixretia.uddi.client.v1.serialization.Find_businessSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Find_business message.
 */   
public class Find_business extends UDDIObject implements Cloneable, Serializable {
  
  protected String authInfo;
  
  protected StringArrayList findQualifierArrayList;
  
  protected String name;
  
  protected IdentifierBag identifierBag;
  
  protected CategoryBag categoryBag;
  
  protected StringArrayList tModelKeyArrayList;
  
  protected DiscoveryURLArrayList discoveryURLArrayList;
  
  /**
   * generic keeps its default "1.0".
   */
  public Find_business() {
  }
  
  /**
   * generic must be non-null, and the other fields stay unset.
   */
  public Find_business(String generic) throws InvalidParameterException {      
    setGeneric(generic);      
  }
  
  /**
   * Arguments are applied through the setters in this order, so they get the same trimming and
   * validation. The first invalid argument throws.
   */
  public Find_business(String generic, String authInfo, StringArrayList findQualifierArrayList, String name, IdentifierBag identifierBag, CategoryBag categoryBag, StringArrayList tModelKeyArrayList, DiscoveryURLArrayList discoveryURLArrayList, Integer maxRows) throws InvalidParameterException {      
    setGeneric(generic);      
    setAuthInfo(authInfo);
    setFindQualifierArrayList(findQualifierArrayList);
    setName(name);
    setIdentifierBag(identifierBag);
    setCategoryBag(categoryBag);
    setTModelKeyArrayList(tModelKeyArrayList);
    setDiscoveryURLArrayList(discoveryURLArrayList);
    setMaxRows(maxRows);      
  }


  /**
   * Returns element authInfo. 
   *
   * @return authInfo element
   */ 

  public String getAuthInfo() {
    return authInfo;
  }
  
  /**
   * Sets authInfo element. 
   *
   * @param authInfo Sets authInfo.
   */ 
  
  public void setAuthInfo(String authInfo) throws InvalidParameterException {
    // authInfo is trimmed before its length is checked. Null is stored as null.
    if (authInfo != null) {
      authInfo = authInfo.trim();
      // Over-long authInfo throws unless SERVER_FLAG is 1. In that case it is cut to
      // L_AUTH_INFO[0] characters. The length is measured after trimming.
      if (authInfo.length() > Constants.L_AUTH_INFO[0])    
        if (Constants.SERVER_FLAG != 1)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[0]) }));
        else
          authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
    }      
    this.authInfo = authInfo;
  }
  
  /**
   * Add findQualifier to the list. 
   *
   * @param item FindQualifier
   */ 
  
  public void addFindQualifier(String item) {
    // The list is created on first use. Items are added without validation, and null is accepted.
    if (findQualifierArrayList == null)
      findQualifierArrayList = new StringArrayList();
    findQualifierArrayList.add(item);
  }
  
  /**
   * Returns list of findQualifiers. 
   *
   * @return list of findQualifier elements
   */ 
  
  public StringArrayList getFindQualifierArrayList() {
    return findQualifierArrayList;
  }
  
  /**
   * Sets findQualifierArrayList element. 
   *
   * @param findQualifierArrayList Sets findQualifierArrayList.
   */ 
  
  public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) {
    this.findQualifierArrayList = findQualifierArrayList;
  }
  
  /**
   * Returns element name. 
   *
   * @return name element
   */ 
  
  public String getName() {
    return name;
  }
  
  /**
   * Sets name element. 
   *
   * @param name Sets name.
   */ 
  
  public void setName(String name) throws InvalidParameterException {
    if (name != null) {
      name = name.trim();
      // A name that is blank after trimming is rejected. Null is allowed and clears the name.
      if (name.length() == 0)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_IsNull_P1", "Name.name"));
      // Same overflow rule as authInfo: it throws outside server mode and truncates to L_NAME[0]
      // in server mode.
      if (name != null && name.length() > Constants.L_NAME[0])
        if (Constants.SERVER_FLAG != 1)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(name.length()), String.valueOf(Constants.L_NAME[0]) }));
        else
          name = name.substring(0, Constants.L_NAME[0]);
    }
    
    this.name = name;
  }
  
  /**
   * Returns element identifierBag. 
   *
   * @return identifierBag element
   */ 
  
  public IdentifierBag getIdentifierBag() {
    return identifierBag;
  }
  
  /**
   * Sets identifierBag element. 
   *
   * @param identifierBag Sets identifierBag.
   */ 
  
  public void setIdentifierBag(IdentifierBag identifierBag) {
    this.identifierBag = identifierBag;
  }
  
  /**
   * Returns element categoryBag. 
   *
   * @return categoryBag element
   */ 
  
  public CategoryBag getCategoryBag() {
    return categoryBag;
  }
  
  /**
   * Sets categoryBag element. 
   *
   * @param categoryBag Sets categoryBag.
   */ 
  
  public void setCategoryBag(CategoryBag categoryBag) {
    this.categoryBag = categoryBag;
  }
  
  /**
   * Add tModelKey to the list. 
   *
   * @param item TModelKey
   */ 
  
  public void addTModelKey(String item) throws InvalidParameterException {
    // A null key is rejected, but a key that is blank after trimming is stored as "" without any
    // syntax check.
    if (item == null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
    item = item.trim();
    
     if (item.length() != 0) {
       // check length
       if (item.length() > Constants.L_TMODEL_KEY[0])     
         switch (UDDIVersion.getCurrentVersion()) {
           // Keys longer than L_TMODEL_KEY[0] are rejected when the current UDDI version is -1 or
           // 0. Any other version cuts the key down to that length, and the shortened key then
           // goes through the syntax checks below.
           case -1 : case 0 : 
             throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", item }));           
           default : 
             item = item.substring(0, Constants.L_TMODEL_KEY[0]);
             break;
         } 
       
       // check syntax if uuid_key
       String tmpitem = item.toLowerCase();
       // The prefix is tested on the lowercased copy, so "UUID:" and "uuid:" are both accepted.
       if (!tmpitem.startsWith("uuid:"))
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", item }));  
       // The "uuid:" prefix is five characters, so the text after it is what must match the UUID
       // length and pattern checked below.
       char[] ch = item.substring(5).toCharArray();
       // The length is checked before the character loop, so the loop never indexes past the
       // expected layout.
       if (ch.length != Constants.L_UUID[0])
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength")); 
       for (int i = 0 ; i<ch.length; i++) {
         // Positions 8, 13, 18 and 23 must hold '-', which splits the hex digits into groups of 8,
         // 4, 4 and 4 followed by the rest. Every other position must be a hex digit of either
         // case.
         switch (i) {
           case 8 : case 13 : case 18: case 23: 
             if (ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
             break;
           default : 
             // This check accepts only '0'-'9', 'a'-'f' and 'A'-'F'.
             if (((ch[i]<'0') || (ch[i]>'9')) && ((ch[i]<'a') || (ch[i]>'f')) && ((ch[i]<'A') || (ch[i]>'F'))) 
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);       
             break;
         }         
       }
       
       // server mode: translate the key to the lower case
       if (Constants.SERVER_FLAG == 1)
         item = tmpitem;
                            
     } else 
       item = "";
    
    // The list is created lazily, so a key added to an unset list starts a new one.
    if (tModelKeyArrayList == null)
      tModelKeyArrayList = new StringArrayList();
    tModelKeyArrayList.add(item);
  }
  
  /**
   * Returns list of tModelKeys. 
   *
   * @return list of tModelKey elements
   */ 
  
  public StringArrayList getTModelKeyArrayList() {
    return tModelKeyArrayList;
  }
  
  /**
   * Sets tModelKeyArrayList element. 
   *
   * @param tModelKeyArrayList Sets tModelKeyArrayList.
   */ 
  
  public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
    if (tModelKeyArrayList != null) {
      // Each entry goes through the same trim, length and syntax rules as addTModelKey. The first
      // invalid entry throws, and then the field is not assigned.
      StringArrayList normalized = new StringArrayList();
      for( StringArrayListIterator it = tModelKeyArrayList.stringArrayListIterator(); it.hasNext(); ) { 
         String item = it.next();
         item = item.trim();
       
         // Blank entries skip the syntax checks, as in addTModelKey.
         if (item.length() != 0) {
           // check length
           if (item.length() > Constants.L_TMODEL_KEY[0])     
             switch (UDDIVersion.getCurrentVersion()) {
               case -1 : case 0 : 
                 throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", item }));            
               default : 
                 item = item.substring(0, Constants.L_TMODEL_KEY[0]);
                 break;
             } 
 
           // check syntax if uuid_key
           String tmpitem = item.toLowerCase();
           // The prefix test uses the lowercased copy, so the prefix is case-insensitive.
           if (!tmpitem.startsWith("uuid:"))
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", item }));  
           char[] ch = item.substring(5).toCharArray();
           if (ch.length != Constants.L_UUID[0])
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength")); 
           for (int i = 0 ; i<ch.length; i++) {
             switch (i) {
               case 8 : case 13 : case 18: case 23: 
                 if (ch[i] != '-') throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                 break;
               default : 
                 if (((ch[i]<'0') || (ch[i]>'9')) && ((ch[i]<'a') || (ch[i]>'f')) && ((ch[i]<'A') || (ch[i]>'F'))) 
                   throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);       
                 break;
             }         
           }

           // server mode: translate the key to the lower case
           if (Constants.SERVER_FLAG == 1)
             item = tmpitem;
       
         } else 
            item = "";
         normalized.add(item);
      }
      tModelKeyArrayList = normalized;
    } 
    
    // The list is assigned only after every entry has passed validation.
    this.tModelKeyArrayList = tModelKeyArrayList;
  }
  
  /**
   * Add discoveryURL to the list. 
   *
   * @param item DiscoveryURL
   */ 
  
  public void addDiscoveryURL(DiscoveryURL item) {
    // The list is created on first use, and the item is added without a check.
    if (discoveryURLArrayList == null)
      discoveryURLArrayList = new DiscoveryURLArrayList();
    discoveryURLArrayList.add(item);
  }
  
  /**
   * Returns list of discoveryURLs. 
   *
   * @return list of discoveryURL elements
   */ 
  
  public DiscoveryURLArrayList getDiscoveryURLArrayList() {
    return discoveryURLArrayList;
  }
  
  /**
   * Sets discoveryURLArrayList element. 
   *
   * @param discoveryURLArrayList Sets discoveryURLArrayList.
   */ 
  
  public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
    this.discoveryURLArrayList = discoveryURLArrayList;
  }
  
  // ------------------------ attributes --------------------------
  
  protected String generic = "1.0";
  
  /**
   * No range check is applied, and null means the attribute is absent.
   */
  protected Integer maxRows;
  
  /**
   * Returns attribute generic. 
   *
   * @return generic attribute
   */ 
  
  public String getGeneric() {
    return generic;
  }
  
  /**
   * Sets generic attribute. 
   *
   * @param generic Sets generic.
   */ 
  
  public void setGeneric(String generic) throws InvalidParameterException {
    // generic is required, so null is rejected instead of falling back to the default.
    if (generic == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.generic"));
    this.generic = generic;
  }
  
  /**
   * Returns attribute maxRows. 
   *
   * @return maxRows attribute
   */ 
  
  public Integer getMaxRows() {
    return maxRows;
  }
  
  /**
   * Sets maxRows attribute. 
   *
   * @param maxRows Sets maxRows.
   */ 
  
  public void setMaxRows(Integer maxRows) {
    this.maxRows = maxRows;
  }
  
  
  //------------  marshalling ----------------------
  
  /**
   * Marshalls object to its XML form and returns it as a string. 
   *
   * @return object's XML representation
   */ 
  
  public String toXML() {
    // Every toXML variant writes the element "find_business" in namespace "urn:uddi-org:api".
    // fromXML reads the same pair, so the two must change together.
    return Helper.serialize(this, "urn:uddi-org:api", "find_business", Find_businessSerializer.getInstance());
  }
  
  /**
   * Marshalls object to its XML form and appends it to the passed string buffer. 
   *
   * @param stringBuffer string buffer
   */ 
  
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "find_business", Find_businessSerializer.getInstance(), stringBuffer);
  }
  
  /**
   * Marshalls object to DOM and appends it to the passed document. 
   *
   * @param document document to which object is appended.
   * @return appended DOM element
   */
  
  public Element toXML(Document document) {
     return Helper.serialize(this, "urn:uddi-org:api", "find_business", Find_businessSerializer.getInstance(), document);  
  }  
  
  /**
   * Marshalls object to its XML form and writes it to the writer. 
   *
   * @param writer writer
   */ 
  
  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "find_business", Find_businessSerializer.getInstance(), writer);
  }
  
  /**
   * Marshalls object to its XML form and puts it to the passed token writer. 
   *
   * @param tokenWriter token writer
   */ 
  
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api", "find_business", Find_businessSerializer.getInstance(), tokenWriter);
  }
  
  /**
   * Marshalls object to its XML form and puts it to the passed token writer,
   * using the given namespace mapping.
   *
   * @param tokenWriter token writer
   * @param mapping namespace mapping
   */ 
  
  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api", "find_business", Find_businessSerializer.getInstance(), tokenWriter, mapping);
  }
  
  
  //---------------- unmarshalling --------------------
  
  /**
   * Creates object from its XML representation.
   *
   * @param string string with object's XML representation.
   * @return created object.
   */
  
  public static Find_business fromXML(String string) throws InvalidParameterException, WrappedException {
    // The result is cast to Find_business, so the deserializer must produce this type for this
    // element.
    return (Find_business) Helper.deserialize("urn:uddi-org:api", "find_business", Find_businessDeserializer.getInstance(), string); 
  }
  
  /**
   * Creates object from its DOM representation.
   *
   * @param element DOM element with object's DOM representation.
   * @return created object.
   */
  
  public static Find_business fromXML(Element element) throws InvalidParameterException, WrappedException {
     return (Find_business) Helper.deserialize("urn:uddi-org:api", "find_business", Find_businessDeserializer.getInstance(), element); 
  }  
  
  /**
   * Creates object from its XML representation.
   *
   * @param reader reader with object's XML representation.
   * @return created object.
   */
  
  public static Find_business fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Find_business) Helper.deserialize("urn:uddi-org:api", "find_business", Find_businessDeserializer.getInstance(), reader); 
  }
  
  /**
   * Creates object from its XML representation.
   *
   * @param tokenizer token reader with object's XMl representation.
   * @return created object.
   */
  
  public static Find_business fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Find_business) Helper.deserialize("urn:uddi-org:api", "find_business", Find_businessDeserializer.getInstance(), tokenizer); 
  }
  
  /**
   * Creates object from its XML representation.
   *
   * @param tokenizer token reader with object's XMl representation.
   * @param mapping namespace mapping
   * @return created object.
   */
  
  public static Find_business fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (Find_business) Helper.deserialize("urn:uddi-org:api", "find_business", Find_businessDeserializer.getInstance(), tokenizer, mapping); 
  }
  
  
  //---------------- validation operations ---------------
  
  /**
   * Checks the consistency and validity of object and all objects under this one. 
   *
   * @exception InvalidParameterException thrown if the object or some object under this one is not consistent or valid.
   */ 
  
  public void check() throws InvalidParameterException {
    super.check();
    if (identifierBag != null)
      identifierBag.check();
    if (categoryBag != null)
      categoryBag.check();
    // A tModelKey list that is present but empty is rejected, while a null list is allowed. The
    // discoveryURL list below follows the same rule.
    if (tModelKeyArrayList != null && tModelKeyArrayList.size() < 1)
     throw  new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.tModelKeyArrayList"));   
    if (discoveryURLArrayList != null) {
      if (discoveryURLArrayList.size() < 1)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.discoveryURLArrayList"));   
      // Each discoveryURL is checked only after the list is known to be non-empty.
      discoveryURLArrayList.check();
    }
    // Guards against subclasses or direct field writes, since the field can be null despite
    // setGeneric rejecting null.
    if (generic == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.generic"));
  }
  
  /**
   * Normalizes object and all objects under this one. 
   * Sub-elements that normalize to empty are dropped.
   *
   * @return normalization result
   */ 
  
  public boolean normalize() {
    boolean result = true;
    result = false;
    // Each sub-list or bag whose own normalize returns true is dropped by setting it to null. This
    // keeps empty containers out of the serialized message.
    if (findQualifierArrayList != null)
      if (findQualifierArrayList.normalize())
        findQualifierArrayList = null;
      else
        result = false;
   
    
    
    result = false;
    if (identifierBag != null)
      if (identifierBag.normalize())
        identifierBag = null;
      else
        result = false;
    if (categoryBag != null)
      if (categoryBag.normalize())
        categoryBag = null;
      else
        result = false;
    if (tModelKeyArrayList != null)
      if (tModelKeyArrayList.normalize())
        tModelKeyArrayList = null;
      else
        result = false;
    if (discoveryURLArrayList != null)
      if (discoveryURLArrayList.normalize())
        discoveryURLArrayList = null;
      else
        result = false;
    result = false;
    result = false;
    return result;
  }
  
  /**
   * Returns a copy of this object.
   *
   * @return a copy of this object.
   */
  
  public Object clone() throws CloneNotSupportedException {
    // Lists, bags and maxRows are copied so that changing the clone leaves this object untouched.
    // The strings are immutable and stay shared.
    Find_business theClone = (Find_business) super.clone();
    if (findQualifierArrayList != null)
      theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
    if (identifierBag != null)
      theClone.identifierBag = (IdentifierBag) identifierBag.clone();
    if (categoryBag != null)
      theClone.categoryBag = (CategoryBag) categoryBag.clone();
    if (tModelKeyArrayList != null)
      theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
    if (discoveryURLArrayList != null)
      theClone.discoveryURLArrayList = (DiscoveryURLArrayList) discoveryURLArrayList.clone();
    // A new Integer with the same value is created for the clone.
    if (maxRows != null)
      theClone.maxRows = new Integer(maxRows.intValue());
    return theClone;
  }
  
  /**
   * Checks whether object is equal to this one
   *
   * @return true of object is equal to this one
   */
  
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Find_business)) return false;
    Find_business other= (Find_business) o;
    // Each field is compared null-safely, and two nulls count as equal.
    if ((authInfo != null) ? !authInfo.equals(other.authInfo) : other.authInfo != null) return false;
    if ((findQualifierArrayList != null) ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null) return false;
    if ((name != null) ? !name.equals(other.name) : other.name != null) return false;
    if ((identifierBag != null) ? !identifierBag.equals(other.identifierBag) : other.identifierBag != null) return false;
    if ((categoryBag != null) ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null) return false;
    if ((tModelKeyArrayList != null) ? !tModelKeyArrayList.equals(other.tModelKeyArrayList) : other.tModelKeyArrayList != null) return false;
    if ((discoveryURLArrayList != null) ? !discoveryURLArrayList.equals(other.discoveryURLArrayList) : other.discoveryURLArrayList != null) return false;
    if ((generic != null) ? !generic.equals(other.generic) : other.generic != null) return false;
    if ((maxRows != null) ? !maxRows.equals(other.maxRows) : other.maxRows != null) return false;
    return true;
  }
  
  /**
   * Returns object's hash code
   *
   * @return object's hash code
   */
  
  public int hashCode() {
    int result= super.hashCode();
    // Each field is folded in with multiplier 29, and a null field contributes 0. For example, a
    // null authInfo turns result r into 29*r.
    result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
    result = 29 * result + ((findQualifierArrayList != null) ? findQualifierArrayList.hashCode() : 0);
    result = 29 * result + ((name != null) ? name.hashCode() : 0);
    result = 29 * result + ((identifierBag != null) ? identifierBag.hashCode() : 0);
    result = 29 * result + ((categoryBag != null) ? categoryBag.hashCode() : 0);
    result = 29 * result + ((tModelKeyArrayList != null) ? tModelKeyArrayList.hashCode() : 0);
    result = 29 * result + ((discoveryURLArrayList != null) ? discoveryURLArrayList.hashCode() : 0);
    result = 29 * result + ((generic != null) ? generic.hashCode() : 0);
    result = 29 * result + ((maxRows != null) ? maxRows.hashCode() : 0);
    return result;
  }
  
}
