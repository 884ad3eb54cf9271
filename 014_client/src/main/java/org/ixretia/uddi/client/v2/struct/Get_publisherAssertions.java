/*
 * Models a version-2 get_publisherAssertions request, which carries only a required authInfo token
 * and a generic version string that defaults to "2.0". Both setters reject null, so the
 * two-argument constructor yields a complete instance. The no-arg constructor leaves authInfo null
 * until it is set, and check() repeats both null checks before use. Every toXML and fromXML
 * overload passes the object to Helper with the urn:uddi-org:api_v2 namespace, the
 * get_publisherAssertions element name, and this type's serializer or deserializer.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Get_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v2.serialization.Get_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;

public class Get_publisherAssertions extends UDDIObject implements Cloneable,Serializable
{

 /**
  * Constructor with mandatory elements/attributes initialized.
  */
  public Get_publisherAssertions(String authInfo, String generic) throws InvalidParameterException
  {
    // The setters run in order, so an invalid authInfo throws before generic is examined.
    setAuthInfo(authInfo);
    setGeneric(generic);
  }
  /**
   * authInfo stays null, so check() fails until setAuthInfo is called.
   */
  public Get_publisherAssertions()
  {
  }

  /**
   * Required. Stored trimmed and no longer than L_AUTH_INFO[1].
   */
  protected String authInfo;

  public String getAuthInfo()
  {
    return authInfo;
  }



  /**
   * Null throws E_MISSING_REQUIRED_ELEMENT. Otherwise the value is trimmed, and if it is still
   * longer than L_AUTH_INFO[1] it is rejected with E_NAME_TOO_LONG, unless SERVER_FLAG is 1, in
   * which case it is cut to that length. A blank string passes and is stored empty.
   */
  public void setAuthInfo(String authInfo) throws InvalidParameterException
  {
    if (authInfo == null) {
      throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_publisherAssertions.authInfo"));
    }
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
   * Default "2.0". The setter refuses only null and keeps any other text as given.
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
        ResourceBundle.getString("EXC_IsNull_P1", "Get_publisherAssertions.generic"));
    }

    this.generic = generic;
  }


  /**
   * The toXML overloads differ only in their target: a returned string, an appended StringBuffer,
   * a DOM element from the given document, a Writer, or a TokenWriter with an optional namespace
   * map.
   */
  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), stringBuffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), document);
  }

  public void toXML(java.io.Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), tokenWriter);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces)
  {
    Helper.serialize(this, "urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsSerializer.getInstance(), tokenWriter, namespaces);
  }


   /**
    * Static inverses of toXML. The deserializer builds the instance and the result is cast to this
    * type.
    */
   public static Get_publisherAssertions fromXML(String data) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_publisherAssertions) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), data);
   }

   public static Get_publisherAssertions fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_publisherAssertions) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), element);
   }

   public static Get_publisherAssertions fromXML(java.io.Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_publisherAssertions) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), reader);
   }

   public static Get_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_publisherAssertions) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), tokenizer);
   }

   public static Get_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, org.garnetor.util.WrappedException
   {
     return (org.ixretia.uddi.client.v2.struct.Get_publisherAssertions) org.ixretia.uddi.client.v2.util.Helper.deserialize("urn:uddi-org:api_v2", "get_publisherAssertions", Get_publisherAssertionsDeserializer.getInstance(), tokenizer, namespaces);
   }






  /**
   * Runs the parent's checks first, then requires both fields to be non-null. Length is not
   * rechecked here; it is enforced only in setAuthInfo.
   */
  public void check() throws InvalidParameterException
  {
    super.check();

    if (authInfo == null) {
      throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Get_publisherAssertions.authInfo"));
    }

      if (generic == null) {
        throw new InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Get_publisherAssertions.generic"));
      }
  }


  /**
   * Has no child lists to normalize and returns false.
   */
  public boolean normalize()
  {
    boolean result = true;
    result = false;

    result = false;
    return result;
  }

  /**
   * A shallow copy is enough for the fields declared here, because both are immutable strings.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Get_publisherAssertions theClone = (Get_publisherAssertions) super.clone();

    return theClone;
  }

  /**
   * Equal when authInfo and generic match, with two nulls counting as equal. Because instanceof is
   * used, a subclass instance can compare equal.
   */
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if ((o == null) || (!(o instanceof Get_publisherAssertions))) return false;



    Get_publisherAssertions other = (Get_publisherAssertions)o;



    if ((authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null ) ) return false;



    if ((generic != null ? !generic.equals(other.generic) : other.generic != null ) ) return false;


    return true;
  }

  /**
   * Seeds the result with the parent's hash, then folds in authInfo and generic, multiplying by 29
   * each time and using 0 for null. With parent hash h and authInfo null, the result is 29*29*h +
   * generic.hashCode().
   */
  public int hashCode()
  {
    int result;
    result = super.hashCode();

    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);

    return result;
  }



}
