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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Get_businessDetailDeserializer;
import org.ixretia.uddi.client.v2.serialization.Get_businessDetailSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The method get_businessDetail is used to get all of the
 * information in the core data structures associated with one or more
 * businesses. The businessDetail   structure for each business that is referenced
 * by a business key is returned.
 **/
public class Get_businessDetail
  extends UDDIObject
  implements Cloneable, Serializable {
  
  /** Auth token to be passed on to syntactic security **/
  protected String authInfo;
  
  /** create empty object **/
  public Get_businessDetail() {
  }
  
  /** create full required object **/
  public Get_businessDetail(StringArrayList businessKeyArrayList, String generic)
    throws InvalidParameterException {
    // The setters run their validation, so an invalid key list or a null generic makes the
    // constructor throw.
    setBusinessKeyArrayList(businessKeyArrayList);
    setGeneric(generic);
  }
  
  /** create full required object and all optional fields **/
  public Get_businessDetail(StringArrayList businessKeyArrayList, String generic, String authInfo)
    throws InvalidParameterException {
    setBusinessKeyArrayList(businessKeyArrayList);
    setGeneric(generic);
    
    // authInfo is optional. Passing null here leaves it null.
    setAuthInfo(authInfo);
    
  }
  
  
  /**
   * Gets authInfo (Auth token to be passed on to syntactic security)
   * @return String authInfo
   */
  public String getAuthInfo() {
    return authInfo;
  }
  
  /**
   * Sets authInfo (Auth token to be passed on to syntactic security)
   * @param authInfo as String
   * @throws InvalidParameterException if authInfo is too long and this is not the server side
   */
  public void setAuthInfo(String authInfo)
    throws InvalidParameterException {
    // A null token stays null. Anything else is trimmed before the length is checked, so
    // surrounding whitespace never counts against the limit.
    if(authInfo != null) {
      authInfo = authInfo.trim();
      if(authInfo.length() > Constants.L_AUTH_INFO[1]) {
        // Only the client side rejects a token that is too long. The server side truncates it to
        // the maximum length and stores it.
        if (Constants.SERVER_FLAG != 1) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_NameTooLong_P2",
            new Object[]{String.valueOf(authInfo.length()),String.valueOf(Constants.L_AUTH_INFO[1])}));
        }
        authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
      }
    }
    this.authInfo = authInfo;
  }
  
  protected StringArrayList businessKeyArrayList;
  
  public void addBusinessKey(String item)
    throws InvalidParameterException {
    // A null key is rejected, but a blank key is trimmed to "" and added without the UUID check.
    if (item == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item"));
    }
    item = item.trim();
    if(item.length() == 0) {
      item = "";
    }
    else {
      if(item.length() > Constants.L_BASE_KEY[1]) {
        // A key longer than the base-key limit is rejected when the current version is -1 or 1.
        // For any other version it is cut to the limit and still has to pass the UUID check below.
        switch(UDDIVersion.getCurrentVersion()) {
          case -1:
          case 1:
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
              ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", item}));
          default:
            item = item.substring(0, Constants.L_BASE_KEY[1]);
        }
      }
      // check UUID
      char[] ch =  item.toCharArray();
      // After trimming and truncation the key must be exactly the UUID length. Shorter keys are
      // not padded.
      if(ch.length != Constants.L_UUID[0])
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
          ResourceBundle.getString("EXC_InvalidUUIDLength"));
      for(int i = 0; i < ch.length; i++) {
        // The expected shape is four groups of 8, 4, 4 and 4 hex digits, each followed by a
        // hyphen, then the remaining hex digits. Hex may be upper or lower case.
        switch(i) {
          case 8:
          case 13:
          case 18:
          case 23:
            if(ch[i] != '-')
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
            break;
          default:
            if(!(((ch[i] >= '0') && (ch[i] <= '9')) || ((ch[i] >= 'a') && (ch[i] <= 'f')) || ((ch[i] >= 'A') && (ch[i] <= 'F'))))
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
        }
      }
      // On the server side keys are stored in lower case, so "ABCDEF01-..." and "abcdef01-..."
      // become the same value.
      if (Constants.SERVER_FLAG == 1) {
        item = item.toLowerCase();
      }
    }
    // The list is created lazily, so an object built with the empty constructor accepts its first
    // key here.
    if (businessKeyArrayList == null) {
      businessKeyArrayList = new StringArrayList();
    }
    businessKeyArrayList.add(item);
  }
  
  /**
   * Gets businessKeyArrayList
   * @return StringArrayList businessKeyArrayList
   */
  public StringArrayList getBusinessKeyArrayList() {
    return businessKeyArrayList;
  }
  
  /**
   * Sets businessKeyArrayList
   * @param businessKeyArrayList as StringArrayList
   * @throws InvalidParameterException if businessKeyArrayList is null
   */
  public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList)
    throws InvalidParameterException {
    // Unlike addBusinessKey, a null list is an error here and not a lazy start.
    if (businessKeyArrayList == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList"));
    }
    StringArrayList normalizedKeys = new StringArrayList();
    if(businessKeyArrayList != null) {
      // Every item gets the same trim, length and UUID rules as in addBusinessKey. One invalid
      // item throws before the assignment below, so the field keeps its previous list.
      for (StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator(); iterator.hasNext();) {
        String item = iterator.next();
        item = item.trim();
        if(item.length() == 0) {
          item = "";
        }
        else {
          if(item.length() > Constants.L_BASE_KEY[1]) {
            switch(UDDIVersion.getCurrentVersion()) {
              case -1:
              case 1:
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                  ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", item}));
              default:
                item = item.substring(0, Constants.L_BASE_KEY[1]);
            }
          }
          // check UUID
          char[] ch =  item.toCharArray();
          if(ch.length != Constants.L_UUID[0])
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
              ResourceBundle.getString("EXC_InvalidUUIDLength"));
          for(int i = 0; i < ch.length; i++) {
            switch(i) {
              case 8:
              case 13:
              case 18:
              case 23:
                if(ch[i] != '-')
                  throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                break;
              default:
                if(!(((ch[i] >= '0') && (ch[i] <= '9')) || ((ch[i] >= 'a') && (ch[i] <= 'f')) || ((ch[i] >= 'A') && (ch[i] <= 'F'))))
                  throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
            }
          }
          if (Constants.SERVER_FLAG == 1) {
            item = item.toLowerCase();
          }
        }
        normalizedKeys.add(item);
      }
    }
    this.businessKeyArrayList = normalizedKeys;
  }
  
  
  /**
   * Defaults to "2.0", so an object built with the empty constructor carries this value unless it
   * is changed.
   */
  protected String generic = "2.0";
  
  
  public String getGeneric() {
    return generic;
  }
  
  public void setGeneric(String generic)
    throws InvalidParameterException {
    // Null is rejected, but any other string, including "", is accepted without further checks.
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_businessDetail.generic"));
    }
    this.generic = generic;
  }
  
  
  /**
   * Serializes object to XML
   * @return String containing XML
   */
  public String toXML() {
    // The namespace and element name must match the ones used by fromXML, or a serialized request
    // cannot be read back.
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailSerializer.getInstance());
  }
  
  /**
   * Serializes object to XML
   * @param sb StringBuffer to serialize to
   */
  public void toXML(StringBuffer sb) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailSerializer.getInstance(), sb);
  }
  
  /**
   * Serializes object to XML
   * @param doc Document model to serialize to
   * @return Element Root element
   */
  public Element toXML(Document doc) {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailSerializer.getInstance(), doc);
  }
  
  /**
   * Serializes object to XML
   * @param out Writer to serialize to
   */
  public void toXML(Writer out) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailSerializer.getInstance(), out);
  }
  
  /**
   * Serializes object to XML
   * @param tw TokenWriter to serialize to
   */
  public void toXML(TokenWriter tw) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailSerializer.getInstance(), tw);
  }
  
  /**
   * Serializes object to XML
   * @param tw TokenWriter to serialize to
   * @param namespaces Prefixes to namespace map
   */
  public void toXML(TokenWriter tw, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailSerializer.getInstance(), tw, namespaces);
  }
  
  
  /**
   * Deserializes object from XML
   * @param string String representation to parse
   * @return deserialized object
   * @throws InvalidParameterException when can not deserialize
   * @throws WrappedException caused by
   */
  public static Get_businessDetail fromXML(String string)
    throws InvalidParameterException, WrappedException {
    return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailDeserializer.getInstance(), string);
  }
  
  /**
   * Deserializes object from XML
   * @param el DOM representation to parse
   * @return deserialized object
   * @throws InvalidParameterException when can not deserialize
   * @throws WrappedException caused by
   */
  public static Get_businessDetail fromXML(Element el)
    throws InvalidParameterException, WrappedException {
    return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailDeserializer.getInstance(), el);
  }
  
  /**
   * Deserializes object from XML
   * @param in Reader representation to parse
   * @return deserialized object
   * @throws InvalidParameterException when can not deserialize
   * @throws WrappedException caused by
   */
  public static Get_businessDetail fromXML(Reader in)
    throws InvalidParameterException, WrappedException {
    return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailDeserializer.getInstance(), in);
  }
  
  /**
   * Deserializes object from XML
   * @param tokenizer Tokenizer representation to parse
   * @return deserialized object
   * @throws InvalidParameterException when can not deserialize
   * @throws WrappedException caused by
   */
  public static Get_businessDetail fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {
    return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailDeserializer.getInstance(), tokenizer);
  }
  
  /**
   * Deserializes object from XML
   * @param tokenizer Tokenizer representation to parse
   * @param namespaces Prefixes to namespace map
   * @return deserialized object
   * @throws InvalidParameterException when can not deserialize
   * @throws WrappedException caused by
   */
  public static Get_businessDetail fromXML(Tokenizer tokenizer, Map namespaces)
    throws InvalidParameterException, WrappedException {
    return (Get_businessDetail)Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetail",
      Get_businessDetailDeserializer.getInstance(), tokenizer, namespaces);
  }
  
  
  /**
   * Checks according to structures schema
   * @throws InvalidParameterException if some of object components are not valid.
   */
  public void check()
    throws InvalidParameterException {
    // The schema check needs at least one business key and a generic value. authInfo may be
    // absent. Key format is not checked again here; it is checked only when keys are set or added.
    super.check();
    if((businessKeyArrayList == null) ||
       (businessKeyArrayList.size() < 1))
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_businessDetail.businessKeyArrayList"));
    if(generic == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_businessDetail.generic"));
  }
  
  public boolean normalize() {
    boolean result = true;
    result = false;
    if (businessKeyArrayList != null) {
      if (businessKeyArrayList.normalize())
        businessKeyArrayList = null;
      else
        result = false;
    }
    result = false;
    return result;
  }
  
  
  public Object clone()
    throws CloneNotSupportedException {
    Get_businessDetail theClone = (Get_businessDetail)super.clone();
    // The key list is copied, so adding keys to the clone does not change the original. The String
    // fields are immutable and are shared.
    if(businessKeyArrayList != null)
      theClone.businessKeyArrayList = (StringArrayList)businessKeyArrayList.clone();
    return theClone;
  }
  
  public boolean equals(Object that) {
    if(this == that)
      return true;
    if(!(that instanceof Get_businessDetail))
      return false;
    Get_businessDetail thatObject = (Get_businessDetail)that;
    /** check authInfo for nonequality **/
    if(!((this.authInfo != null)?
         this.authInfo.equals(thatObject.authInfo) == true:
         this.authInfo == thatObject.authInfo))
      return false;
    /** check businessKeyArrayList for nonequality **/
    if(!((this.businessKeyArrayList != null)?
         this.businessKeyArrayList.equals(thatObject.businessKeyArrayList) == true:
         this.businessKeyArrayList == thatObject.businessKeyArrayList))
      return false;
    /** check generic for nonequality **/
    if(!((this.generic != null)?
         this.generic.equals(thatObject.generic) == true:
         this.generic == thatObject.generic))
      return false;
    return true;
  }
  
  public int hashCode() {
    int h = super.hashCode();
    // Uses the same three fields that equals compares, combined with the multiplier 29 on top of
    // the superclass hash.
    h = 29 * h + ((authInfo != null)?(authInfo.hashCode()):0);
    h = 29 * h + ((businessKeyArrayList != null)?(businessKeyArrayList.hashCode()):0);
    h = 29 * h + ((generic != null)?(generic.hashCode()):0);
    return h;
  }
  
}
