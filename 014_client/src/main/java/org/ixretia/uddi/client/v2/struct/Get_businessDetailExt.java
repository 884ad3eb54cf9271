/*
 * Models a version-2 get_businessDetailExt request with three parts: a required list of business
 * keys, an optional authInfo token, and a generic version string that defaults to "2.0". The
 * setters and addBusinessKey trim and validate each value as it arrives, and the constructors go
 * through them so the same rules apply. check() then confirms that the required parts are present
 * before use. Every toXML and fromXML overload hands the object to Helper with the
 * urn:uddi-org:api_v2 namespace, the get_businessDetailExt element name, and this type's
 * serializer or deserializer.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Get_businessDetailExtDeserializer;
import org.ixretia.uddi.client.v2.serialization.Get_businessDetailExtSerializer;
import org.ixretia.uddi.client.v2.util.Helper;

public class Get_businessDetailExt extends UDDIObject implements Cloneable,Serializable
{
  /**
   * Leaves businessKeyArrayList null and generic at "2.0", so check() fails until a key is added
   * or a list is set.
   */
  public Get_businessDetailExt()
  {
  }
 /**
  * Constructor with mandatory elements/attributes initialized.
  */
  public Get_businessDetailExt(StringArrayList businessKeyArrayList, String generic) throws InvalidParameterException
  {
    // Going through the setters applies the same trimming and key validation as later calls, so a
    // bad key throws and no object is returned.
    setBusinessKeyArrayList(businessKeyArrayList);
    setGeneric(generic);
  }
 /**
  * Constructor with mandatory elements/attributes and the authInfo initialized.
  */
  public Get_businessDetailExt(StringArrayList businessKeyArrayList, String generic, String authInfo) throws InvalidParameterException
  {
    // authInfo is set last. An over-long token throws, unless SERVER_FLAG is 1, in which case it
    // is cut to size.
    setBusinessKeyArrayList(businessKeyArrayList);
    setGeneric(generic);
    setAuthInfo(authInfo);
  }



  /**
   * Optional. Null is kept as null, and any other value is stored trimmed and no longer than
   * L_AUTH_INFO[1].
   */
  protected String authInfo;

  public String getAuthInfo()
  {
    return authInfo;
  }



  /**
   * Null bypasses every check. Otherwise the value is trimmed first, so surrounding spaces never
   * count toward the limit. An over-long value is rejected with E_NAME_TOO_LONG, reporting the
   * actual and allowed lengths. When SERVER_FLAG is 1 it is instead cut to its first
   * L_AUTH_INFO[1] characters.
   */
  public void setAuthInfo(String authInfo) throws InvalidParameterException
  {
    if (authInfo != null) {
      authInfo = authInfo.trim();
      if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
        if (org.ixretia.uddi.client.Constants.SERVER_FLAG != 1) {
          throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_NameTooLong_P2",
            new Object[] { String.valueOf(authInfo.length()),
            String.valueOf(Constants.L_AUTH_INFO[1]) }));
        } else {
          authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
        }
      }
    }

    this.authInfo = authInfo;
  }



  /**
   * Validates one key and appends it, creating the list on first use. Null throws
   * E_MISSING_REQUIRED_ELEMENT. After trimming, a blank key is stored as an empty string with no
   * further checks. A non-blank key longer than L_BASE_KEY[1] throws when UDDIVersion reports -1
   * or 1 and is truncated for any other version, and the result must then pass the UUID shape
   * check.
   */
  public void addBusinessKey(String item) throws InvalidParameterException
  {
    if (item == null) {
      throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item"));
    }
    item = item.trim();
    if (item.length() == 0) {
      item = "";
    } else {
      if (item.length() > Constants.L_BASE_KEY[1]) {
        switch (UDDIVersion.getCurrentVersion()) {
          case -1:
          case 1:
            throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
              ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
              new Object[] {"BaseKey", item}));
          default:
            item = item.substring(0, Constants.L_BASE_KEY[1]);
        }
      }
      // Checking UUIDKey style
        char[] ch = item.toCharArray();
        if (ch.length != Constants.L_UUID[0])
          throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
            ResourceBundle.getString("EXC_InvalidUUIDLength"));
        for (int i = 0; i < ch.length; i++) {
          switch (i) {
            case 8:
            case 13:
            case 18:
            case 23:
              if (ch[i] != '-')
                throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
              break;
            default:
              // The nested range tests accept 0-9, a-f and A-F, and only a character outside all
              // three ranges throws.
              if ((ch[i] < '0') || (ch[i] > '9')) {
                if ((ch[i] < 'a') || (ch[i] > 'f')) {
                  if ((ch[i] < 'A') || (ch[i] > 'F'))
                    throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                }
              }
          }
        }
        // With SERVER_FLAG 1 keys are stored lower-case; otherwise the caller's case is kept.
        if (Constants.SERVER_FLAG == 1) {
          item = item.toLowerCase();
        }
    }
    // Lazy creation lets an instance built with the no-arg constructor accept keys one at a time.
    if (businessKeyArrayList == null) {
      businessKeyArrayList = new StringArrayList();
    }

    businessKeyArrayList.add(item);

  }


  /**
   * check() requires this list to hold at least one entry. The getter returns the field itself, so
   * edits made through the returned list are not validated by this class.
   */
  protected StringArrayList businessKeyArrayList;

  public StringArrayList getBusinessKeyArrayList()
  {
    return businessKeyArrayList;
  }




  /**
   * Rejects null, then builds a fresh list that holds each element trimmed and validated by the
   * same rules as addBusinessKey. The caller's list object is not the one stored. The field is
   * assigned only after every element passes, so a bad key throws and leaves the previous list in
   * place.
   */
  public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList) throws InvalidParameterException
  {
    if (businessKeyArrayList == null) {
      throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList"));
    }
    if (businessKeyArrayList != null ) {
      StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator();
      StringArrayList normalized = new StringArrayList();
      String item;

      while (iterator.hasNext()) {
        item = iterator.next();
        item = item.trim();
        if (item.length() == 0) {
          item = "";
        } else {
          if (item.length() > Constants.L_BASE_KEY[1]) {
            switch (UDDIVersion.getCurrentVersion()) {
              case -1:
              case 1:
                throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
                  ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                  new Object[] {"BaseKey", item}));
              default:
                item = item.substring(0, Constants.L_BASE_KEY[1]);
            }
          }
          // Checking UUIDKey style
            char[] ch = item.toCharArray();
            if (ch.length != Constants.L_UUID[0])
              throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
                ResourceBundle.getString("EXC_InvalidUUIDLength"));
            for (int i = 0; i < ch.length; i++) {
              switch (i) {
                case 8:
                case 13:
                case 18:
                case 23:
                  if (ch[i] != '-')
                    throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                  break;
                default:
                  if ((ch[i] < '0') || (ch[i] > '9')) {
                    if ((ch[i] < 'a') || (ch[i] > 'f')) {
                      if ((ch[i] < 'A') || (ch[i] > 'F'))
                        throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                    }
                  }
              }
            }
            if (Constants.SERVER_FLAG == 1) {
              item = item.toLowerCase();
            }
        }
        normalized.add(item);
      }
      businessKeyArrayList = normalized;
    }

    this.businessKeyArrayList = businessKeyArrayList;
  }


  /**
   * Defaults to "2.0". setGeneric accepts any non-null text without trimming or format checks.
   */
  protected String generic = "2.0";

  public String getGeneric()
  {
    return generic;
  }



  public void setGeneric(String generic) throws InvalidParameterException
  {
    if (generic == null) {
      throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_businessDetailExt.generic"));
    }

    this.generic = generic;
  }


  /**
   * The toXML overloads differ only in their target: a returned string, an appended StringBuffer,
   * a DOM element built from the given document, a Writer, or a TokenWriter with an optional
   * namespace map.
   */
  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtSerializer.getInstance(), stringBuffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtSerializer.getInstance(), document);
  }

  public void toXML(java.io.Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtSerializer.getInstance(), writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtSerializer.getInstance(), tokenWriter);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtSerializer.getInstance(), tokenWriter, namespaces);
  }


   /**
    * Static inverses of toXML. The deserializer builds the instance and the result is cast to this
    * type, and parse problems surface as the declared exceptions.
    */
   public static Get_businessDetailExt fromXML(String data) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_businessDetailExt) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtDeserializer.getInstance(), data);
   }

   public static Get_businessDetailExt fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_businessDetailExt) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtDeserializer.getInstance(), element);
   }

   public static Get_businessDetailExt fromXML(java.io.Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_businessDetailExt) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtDeserializer.getInstance(), reader);
   }

   public static Get_businessDetailExt fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_businessDetailExt) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtDeserializer.getInstance(), tokenizer);
   }

   public static Get_businessDetailExt fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_businessDetailExt) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetailExt", Get_businessDetailExtDeserializer.getInstance(), tokenizer, namespaces);
   }













  /**
   * Runs the parent's checks first, then requires a non-null, non-empty key list and a non-null
   * generic. Key format is not rechecked here; it is enforced only when keys are set or added.
   */
  public void check() throws InvalidParameterException
  {
    super.check();


    if ((businessKeyArrayList == null) || ( businessKeyArrayList.size() < 1)) {
      throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_businessDetailExt.businessKeyArrayList"));
    }


      if (generic == null) {
        throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Get_businessDetailExt.generic"));
      }
  }


  /**
   * Passes the key list through its own normalize(), and when that reports true the field is set
   * to null. The method returns false on every path.
   */
  public boolean normalize()
  {
    boolean result = true;
    result = false;

    if (businessKeyArrayList != null) {
      if (businessKeyArrayList.normalize()) {
        businessKeyArrayList = null;
      } else {
        result = false;
      }
    }

    result = false;
    return result;
  }

  /**
   * super.clone() copies the fields shallowly, so the key list gets its own clone() call rather
   * than sharing the reference. The strings are immutable and can be shared.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Get_businessDetailExt theClone = (Get_businessDetailExt) super.clone();

    if (businessKeyArrayList != null) {
      theClone.businessKeyArrayList = (StringArrayList) businessKeyArrayList.clone();
    }
    return theClone;
  }

  /**
   * Compares authInfo, the key list and generic field by field, treating two nulls as equal.
   * Because instanceof is used, a subclass instance can compare equal.
   */
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if ((o == null) || (!(o instanceof Get_businessDetailExt))) return false;



    Get_businessDetailExt other = (Get_businessDetailExt)o;



    if ((authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null ) ) return false;



    if ((businessKeyArrayList != null ? !businessKeyArrayList.equals(other.businessKeyArrayList) : other.businessKeyArrayList != null ) ) return false;



    if ((generic != null ? !generic.equals(other.generic) : other.generic != null ) ) return false;


    return true;
  }

  /**
   * Seeds the result with the parent's hash, then for each field multiplies by 29 and adds the
   * field's hash, using 0 for null. For example, with parent hash h, authInfo and the list null,
   * and generic "2.0", the result is 29*29*29*h + "2.0".hashCode().
   */
  public int hashCode()
  {
    int result;
    result = super.hashCode();

    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (businessKeyArrayList != null ? businessKeyArrayList.hashCode() : 0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);

    return result;
  }



}
