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
import org.ixretia.uddi.client.v1.serialization.Get_bindingDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.Get_bindingDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Requests the details of the bindingTemplate structures indicated by the
 * given binding keys.
 * <p>Java class for get_bindingDetail element.
 *
 * @see org.ixretia.uddi.client.v1.struct.Get_serviceDetail
 * @see org.ixretia.uddi.client.v1.struct.Get_businessDetail
 * @see org.ixretia.uddi.client.v1.struct.Get_tModelDetail
 * @see org.ixretia.uddi.client.v1.struct.BindingDetail
 */
public class Get_bindingDetail extends UDDIObject
  implements Cloneable, Serializable
{
  /**
   * Optional string containing the UDDI token value obtained via
   * get_authToken.
   */
  protected String authInfo;

  /**
   * Keys of the bindingTemplates to fetch. The field stays null until a key is added or a list is
   * set, and check() requires at least one entry.
   */
  protected StringArrayList bindingKeyArrayList;

  /**
   * Constructs an empty {@link Get_bindingDetail} object.
   */
  public Get_bindingDetail() {
    // generic keeps its default "1.0" and no keys are set, so check() fails until keys are added.
    ;
  }

  /**
   * Constructs a {@link Get_bindingDetail} object.
   *
   * @param bindingKeyArrayList specifies bindingKey(s)
   * @param generic             specifies UDDI API version
   * @exception InvalidParameterException if <CODE>bindingKeyArrayList</CODE> is not valid or if <CODE>generic</CODE>
   *                                      is not valid
   */
  public Get_bindingDetail(StringArrayList bindingKeyArrayList,
      String generic) throws InvalidParameterException {
    // Both values go through the validating setters, so a null list or a null generic throws here
    // rather than later in check().
    setBindingKeyArrayList(bindingKeyArrayList);
    setGeneric(generic);
  }

  /**
   * Constructs a {@link Get_bindingDetail} object.
   *
   * @param bindingKeyArrayList specifies bindingKey(s)
   * @param generic             specifies UDDI API version
   * @param authInfo            is UDDI token value
   * @exception InvalidParameterException if <CODE>bindingKeyArrayList</CODE> is not valid or if <CODE>generic</CODE>
   *                                      is not valid or if <CODE>authInfo</CODE> is not valid
   */
  public Get_bindingDetail(StringArrayList bindingKeyArrayList,
      String generic,
      String authInfo) throws InvalidParameterException {
    setBindingKeyArrayList(bindingKeyArrayList);
    setGeneric(generic);
    setAuthInfo(authInfo);
  }

  /**
   * Returns the UDDI token string
   */
  public String getAuthInfo() {
    return authInfo;
  }

  /**
   * Sets the UDDI token string
   */
  public void setAuthInfo(String authInfo)
    throws InvalidParameterException {

    // A null token is stored as null. Otherwise it is trimmed before the length test, so
    // surrounding blanks never count toward Constants.L_AUTH_INFO[0]. When the token is too long,
    // the server side (SERVER_FLAG == 1) cuts it to that length and the class library throws
    // E_NAME_TOO_LONG instead.
    if (authInfo != null) {
      authInfo = authInfo.trim();
      if (authInfo.length() > Constants.L_AUTH_INFO[0]) {
        if (Constants.SERVER_FLAG == 1) {
          // we are in UDDI server
          // truncate value
          authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
        } else {
          // we are in class library, raise exception
          throw new InvalidParameterException(
              InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString("EXC_NameTooLong_P2",
                  new Object[] {String.valueOf(authInfo.length()),
                      String.valueOf(Constants.L_AUTH_INFO[0])}));
        }
      }
    }
    this.authInfo = authInfo;
  }

  /**
   * Appends one binding key. A null key throws. A blank key is stored as "" and skips all format
   * checks. Any other key must pass the same length and UUID-form rules that
   * setBindingKeyArrayList applies.
   */
  public void addBindingKey(String item)
      throws InvalidParameterException {
    if (item == null) {
      // case: the item must be legal
      throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
              "bindingKeyArrayList.item"));
    }
    item = item.trim();
    if (item.length() == 0) {
      // case: an empty key is interpreted as an unknown key value
      item = "";
    } else {
      // case: the item is a known value
      // check length constraint
      if (item.length() > Constants.L_BASE_KEY[0]) {
        // Only current versions -1 and 0 reject an overlong key. Every other version truncates it,
        // and the truncated key must still match Constants.L_UUID[0] exactly below.
        switch (UDDIVersion.getCurrentVersion()) {
        case -1:
        case 0:
          // V1 API versions reject overlong keys
          throw new InvalidParameterException(
              InvalidParameterErrorCodes.E_UNSUPPORTED,
              ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                  new Object[] {"BaseKey", item}));
        default:
          // other versions truncate the key to the allowed length
          item = item.substring(0, Constants.L_BASE_KEY[0]);
        }
      }

      char ch[] = item.toCharArray();
      // the key must be in UUID form
      if (ch.length != Constants.L_UUID[0]) {
        throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_UNSUPPORTED,
            ResourceBundle.getString("EXC_InvalidUUIDLength"));
      }
      // Dashes are required at 8, 13, 18 and 23, so the groups before the last hold 8, 4, 4 and 4
      // hex digits. Every other position accepts 0-9, a-f and A-F, which means mixed case passes.
      for (int i = 0; i < ch.length; i++) {
        switch (i) {
        case 8:
        case 13:
        case 18:
        case 23:
          if (ch[i] != '-') {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_UNSUPPORTED,
                item);
          }
          break;
        default:
          if (! ((ch[i] >= (int)'0' && ch[i] <= (int)'9') ||
              (ch[i] >= (int)'a' && ch[i] <= (int)'f') ||
              (ch[i] >= (int)'A' && ch[i] <= (int)'F'))) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_UNSUPPORTED,
                item);
          }
        }
      }
      // the UDDI server keeps keys in lower case
      if (Constants.SERVER_FLAG == 1) {
        // On the server "AB..." and "ab..." become the same stored key. In the class library the
        // caller's case is kept.
        item = item.toLowerCase();
      }
    } // end of item is known value
    // The list is created on first use. Keys are appended in call order, and duplicates are not
    // removed.
    if (bindingKeyArrayList == null) {
      bindingKeyArrayList = new StringArrayList();
    }
    bindingKeyArrayList.add(item);
  }

  /**
   * Returns the binding keys.
   */
  public StringArrayList getBindingKeyArrayList() {
    return bindingKeyArrayList;
  }

  /**
   * Sets the binding keys.
   */
  public void setBindingKeyArrayList(StringArrayList bindingKeyArrayList)
      throws InvalidParameterException {
    // Only a null list is refused here. An empty list is accepted, but check() rejects it later.
    if (bindingKeyArrayList == null) {
      // case: the bindingKeyArrayList must be assigned
      throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
              "bindingKeyArrayList"));
    }
    // Any invalid item throws before the field is assigned, so a failed call leaves the previous
    // list in place.
    StringArrayList normalizedKeys = new StringArrayList();
    if (bindingKeyArrayList != null) {
      // validate each key of the arrayList
      StringArrayListIterator iter = bindingKeyArrayList.stringArrayListIterator();
      while (iter.hasNext()) {
        String item = iter.next();
        item = item.trim();
        if (item.length() == 0) {
          // case: an empty key is interpreted as an unknown key value
          item = "";
        } else {
          // case: the item is a known value
          // check length constraint
          if (item.length() > Constants.L_BASE_KEY[0]) {
            switch (UDDIVersion.getCurrentVersion()) {
            case -1:
            case 0:
              // V1 API versions reject overlong keys
              throw new InvalidParameterException(
                  InvalidParameterErrorCodes.E_UNSUPPORTED,
                  ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                      new Object[] {"BaseKey", item}));
            default:
              // other versions truncate the key to the allowed length
              item = item.substring(0, Constants.L_BASE_KEY[0]);
            }
          }

          char ch[] = item.toCharArray();
          // the key must be in UUID form
          if (ch.length != Constants.L_UUID[0]) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_UNSUPPORTED,
                ResourceBundle.getString("EXC_InvalidUUIDLength"));
          }
          for (int i = 0; i < ch.length; i++) {
            switch (i) {
            case 8:
            case 13:
            case 18:
            case 23:
              if (ch[i] != '-') {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                    item);
              }
              break;
            default:
              if (! ((ch[i] >= (int)'0' && ch[i] <= (int)'9') ||
                  (ch[i] >= (int)'a' && ch[i] <= (int)'f') ||
                  (ch[i] >= (int)'A' && ch[i] <= (int)'F'))) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                    item);
              }
            }
          }
          // the UDDI server keeps keys in lower case
          if (Constants.SERVER_FLAG == 1) {
            item = item.toLowerCase();
          }
        } // end of item is known value
        normalizedKeys.add(item);
      } // end of iteration through arrayList
    } // end of if not null arrayList
    // A new list holding the normalized keys is stored, so later changes to the caller's list do
    // not show through this request.
    this.bindingKeyArrayList = normalizedKeys;
  }

  /**
   * Specifies version of UDDI API.
   */
  protected String generic = "1.0";

  /**
   * Returns an UDDI API version.
   */
  public String getGeneric() {
    return generic;
  }

  /**
   * Sets an UDDI API version.
   * @exception InvalidParameterException if <CODE>generic</CODE> is null
   */
  public void setGeneric(String generic)
      throws InvalidParameterException {
    // Only null is refused. Any other version string is accepted unchanged.
    if (generic == null) {
      // case: Get_bindingDetail.generic assigned null value
      throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
              "Get_bindingDetail.generic"));
    }
    this.generic = generic;
  }

  /**
   * Converts the data object into an XML document.
   */
  public String toXML() {
    // Every toXML variant writes the element "get_bindingDetail" in namespace "urn:uddi-org:api"
    // through the same serializer singleton. Keep these arguments identical across the overloads
    // and the fromXML methods.
    return Helper.serialize(this,
        "urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailSerializer.getInstance());
  }

  /**
   * Converts the data object into an XML document.
   */
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this,
        "urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailSerializer.getInstance(),
        stringBuffer);
  }

  /**
   * Converts the data object into an XML subtree.
   */
  public Element toXML(Document document) {
    return Helper.serialize(this,
        "urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailSerializer.getInstance(),
        document);
  }

  /**
   * Converts the data object into an XML document and writes it to an output
   * stream.
   */
  public void toXML(Writer writer) {
    Helper.serialize(this,
        "urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailSerializer.getInstance(),
        writer);
  }

  /**
   * Converts the data object into an XML tokens and writes them into
   * {@link org.garnetor.xml.TokenWriter}.
   */
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this,
        "urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailSerializer.getInstance(),
        tokenWriter);
  }

  /**
   * Converts the data object into an XML tokens and writes them into
   * {@link org.garnetor.xml.TokenWriter}, using the given mapping.
   */
  public void toXML(TokenWriter tokenWriter, Map issuers) {
    Helper.serialize(this,
        "urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailSerializer.getInstance(),
        tokenWriter,
        issuers);
  }

  /**
   * Converts the XML document into a data object.
   */
  public static Get_bindingDetail fromXML(String xml)
      throws org.ixretia.uddi.InvalidParameterException,
      WrappedException {

    // The deserializer must yield a Get_bindingDetail, otherwise this cast throws
    // ClassCastException.
    return (Get_bindingDetail) Helper.deserialize("urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailDeserializer.getInstance(),
        xml);
  }

  /**
   * Converts the XML subtree into a data object.
   */
  public static Get_bindingDetail fromXML(Element element)
      throws org.ixretia.uddi.InvalidParameterException,
      WrappedException {

    return (Get_bindingDetail) Helper.deserialize("urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailDeserializer.getInstance(),
        element);
  }

  /**
   * Converts the XML character stream into a data object.
   */
  public static Get_bindingDetail fromXML(Reader reader)
      throws org.ixretia.uddi.InvalidParameterException,
      WrappedException {

    return (Get_bindingDetail) Helper.deserialize("urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailDeserializer.getInstance(),
        reader);
  }

  /**
   * Converts the XML tokens into a data object.
   */
  public static Get_bindingDetail fromXML(Tokenizer tokenizer)
      throws org.ixretia.uddi.InvalidParameterException,
      WrappedException {

    return (Get_bindingDetail) Helper.deserialize("urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailDeserializer.getInstance(),
        tokenizer);
  }

  /**
   * Converts the XML tokens into a data object.
   */
  public static Get_bindingDetail fromXML(final Tokenizer tokenizer,
      final java.util.Map declarations)
      throws org.ixretia.uddi.InvalidParameterException,
      org.garnetor.util.WrappedException {

    return (Get_bindingDetail) Helper.deserialize("urn:uddi-org:api",
        "get_bindingDetail",
        Get_bindingDetailDeserializer.getInstance(),
        tokenizer,
        declarations);
  }

  /**
   * Checks whether the data object is filled correctly.
   *
   * @exception InvalidParameterException	Thrown when there is a missing required
   * 					element or an attribute contains an illegal value.
   * @see org.ixretia.uddi.InvalidParameterErrorCodes#E_MISSING_REQUIRED_ELEMENT
   */
  public void check()
      throws InvalidParameterException {

    // The superclass rules run first. After them, the key list must be non-null and hold at least
    // one item, and "" entries count toward that minimum.
    super.check();
    // check bounds for bindingKey
    if (bindingKeyArrayList == null ||
        bindingKeyArrayList.size() < 1) {
      throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
              "Get_bindingDetail.bindingKeyArrayList"));
    }
    if (generic == null) {
      throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
              "Get_bindingDetail.generic"));
    }
  }

  /**
   * Removes empty element items.
   */
  public boolean normalize() {
    boolean empty = true;

    _has_content:
    {
      empty = false;
      break _has_content;
    }
    if (bindingKeyArrayList != null) {
      // When the list reports itself empty it is dropped to null, and a following check() will
      // then throw E_MISSING_REQUIRED_ELEMENT.
      if (bindingKeyArrayList.normalize()) {
        bindingKeyArrayList = null;
      } else {
        empty = false;
      }
    }
    return empty;
  }

  /**
   * Returns a copy of this object.
   */
  public Object clone()
    throws CloneNotSupportedException {
    // The key list container is copied so that adding to the clone leaves this object's list
    // unchanged. authInfo and generic are immutable strings and can be shared.
    Get_bindingDetail theClone = (Get_bindingDetail) super.clone();

    if (bindingKeyArrayList != null) {
      theClone.bindingKeyArrayList = (StringArrayList) bindingKeyArrayList.clone();
    }
    return theClone;
  }

  /**
   * Equality covers authInfo, the key list and generic. Keep hashCode in step with any field added
   * here.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (! (o instanceof Get_bindingDetail)) {
      return false;
    }

    final Get_bindingDetail get_bindingDetail = (Get_bindingDetail) o;

    if (authInfo != null ?
        ! (authInfo.equals(get_bindingDetail.authInfo)) :
        get_bindingDetail.authInfo != null) {
      return false;
    }
    if (bindingKeyArrayList != null ?
        ! (bindingKeyArrayList.equals(get_bindingDetail.bindingKeyArrayList)) :
        get_bindingDetail.bindingKeyArrayList != null) {
      return false;
    }
    if (generic != null ?
        ! (generic.equals(get_bindingDetail.generic)) :
        get_bindingDetail.generic != null) {
      return false;
    }

    return true;
  }

  public int hashCode() {
    // The superclass hash is folded in, then each field with multiplier 29. A null field
    // contributes 0.
    int result = super.hashCode();
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (bindingKeyArrayList != null ?
                            bindingKeyArrayList.hashCode() :
                            0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);
    return result;
  }
}
