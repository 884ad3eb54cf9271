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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.AuthTokenDeserializer;
import org.ixretia.uddi.client.v1.serialization.AuthTokenSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI struct authToken.
 */

public class AuthToken extends UDDIObject implements Cloneable, Serializable {

  /**
   * Element: authInfo - mandatory - authentication string
   * <br>Max length given by Constants.L_AUTH_INFO
   * <br>Trimmed by setXXX-method
   */
  protected String authInfo;

  /**
   * Empty constructor
   */
  public AuthToken() {
  }

  /**
   * Constructor with mandatory elements and attributes
   */
  public AuthToken( String authInfo, String generic, String operator ) throws InvalidParameterException {
    // Goes through the setters so construction applies the same null, trim and length rules; a
    // null argument throws.
    setAuthInfo( authInfo );
    setGeneric( generic );
    setOperator( operator );
  }

  /**
   * Get authInfo.<br>
   * Element: authInfo - mandatory <br>
   */
  public String getAuthInfo() {
    return authInfo;
  }

  /**
   * Set authInfo.<br>
   * Element: authInfo - mandatory <br>
   *
   * <br>Value is trimmed; on the server an overlong value is cut, elsewhere it is rejected
   * <br /> Magic strings: EXC_IsNull_P1, EXC_NameTooLong_P2
   */
  public void setAuthInfo( String authInfo ) throws InvalidParameterException {
    if ( authInfo == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString( "EXC_IsNull_P1", "AuthToken.authInfo" ) );
    }

    if ( authInfo != null ) {
      // Trimming comes before the length test, so surrounding whitespace never counts toward the
      // limit: "  ab  " is stored as "ab".
      authInfo = authInfo.trim();
      if ( authInfo.length() > Constants.L_AUTH_INFO[0] ) {
        // Over the limit, SERVER_FLAG 1 keeps the first L_AUTH_INFO[0] characters and any other
        // value rejects the call. With a limit of 10, a 12-character value keeps its first 10 on
        // the server.
        if ( Constants.SERVER_FLAG != 1 ) {
          throw new InvalidParameterException( InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString( "EXC_NameTooLong_P2", new Object[]{
              String.valueOf( authInfo.length() ),
              String.valueOf( Constants.L_AUTH_INFO[0] )
            } ) );
        }
        else {
          authInfo = authInfo.substring( 0, Constants.L_AUTH_INFO[0] );
        }
      }
    }

    // Stores the trimmed, possibly cut value rather than the argument.
    this.authInfo = authInfo;
  }

  /**
   * Version of the API.<br>
   * <p>Attribute: generic <br />M - default=1.0</p>
   */
  protected String generic = "1.0";

  /**
   * Operator id - who actually is responsible for the
   * information within UDDI service<br>
   * <p>Attribute: operator <br />M</p>
   */
  protected String operator;

  /**
   * Get generic.<br>
   */
  public String getGeneric() {
    return generic;
  }

  /**
   * Set generic.<br>
   * <p>Mandatory, check for null</p>
   * <br /> Magic strings: EXC_IsNull_P1
   */
  public void setGeneric( String generic ) throws InvalidParameterException {
    // generic is neither trimmed nor length-limited, unlike authInfo and operator; the field
    // starts as "1.0".
    if ( generic == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString( "EXC_IsNull_P1", "AuthToken.generic" ) );
    }

    this.generic = generic;
  }

  /**
   * Get operator.<br>
   */
  public String getOperator() {
    return operator;
  }

  /**
   * Set operator.<br>
   * <p>Mandatory, check for null</p>
   * <br /> Magic strings: EXC_IsNull_P1, EXC_NameTooLong_P2
   */
  public void setOperator( String operator ) throws InvalidParameterException {
    if ( operator == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString( "EXC_IsNull_P1", "AuthToken.operator" ) );
    }

    if ( operator != null ) {
      operator = operator.trim();
      // Same trim-then-limit rule as authInfo, with the limit taken from L_OPERATOR[0].
      if ( operator.length() > Constants.L_OPERATOR[0] ) {
        if ( Constants.SERVER_FLAG != 1 ) {
          throw new InvalidParameterException( InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString( "EXC_NameTooLong_P2", new Object[]{
              String.valueOf( operator.length() ),
              String.valueOf( Constants.L_OPERATOR[0] )
            } ) );
        }
        else {
          operator = operator.substring( 0, Constants.L_OPERATOR[0] );
        }
      }
    }

    this.operator = operator;
  }

  // de/serialization methods for String

  public String toXML() {
    // Every toXML writes element authToken in namespace urn:uddi-org:api, the name and namespace
    // the fromXML methods expect.
    return Helper.serialize( this, "urn:uddi-org:api", "authToken", AuthTokenSerializer.getInstance() );
  }

  public void toXML( StringBuffer buffer ) {
    Helper.serialize( this, "urn:uddi-org:api", "authToken", AuthTokenSerializer.getInstance(), buffer );
  }

  // de/serialization methods for DOM
  public Element toXML( Document document ) {
    return Helper.serialize( this, "urn:uddi-org:api", "authToken", AuthTokenSerializer.getInstance(), document );
  }

  // de/serialization methods for Writer
  public void toXML( Writer writer ) {
    Helper.serialize( this, "urn:uddi-org:api", "authToken", AuthTokenSerializer.getInstance(), writer );
  }

  // de/serialization methods for garnetor.xml.TokenWriter
  public void toXML( TokenWriter tokenWriter ) {
    Helper.serialize( this, "urn:uddi-org:api", "authToken", AuthTokenSerializer.getInstance(), tokenWriter );
  }

  public void toXML( TokenWriter tokenWriter, Map defaultNS ) {
    Helper.serialize( this, "urn:uddi-org:api", "authToken", AuthTokenSerializer.getInstance(), tokenWriter, defaultNS );
  }

  // de/serialization methods for java.lang.String
  public static AuthToken fromXML( String xml ) throws InvalidParameterException, WrappedException {
    // Parses an authToken element in namespace urn:uddi-org:api; failures surface as
    // InvalidParameterException or WrappedException.
    return (AuthToken)Helper
      .deserialize( "urn:uddi-org:api", "authToken", AuthTokenDeserializer.getInstance(), xml );
  }

  // de/serialization methods for org.w3c.dom.Element
  public static AuthToken fromXML( Element root ) throws InvalidParameterException, WrappedException {
    return (AuthToken)Helper.deserialize(
      "urn:uddi-org:api",
      "authToken",
      AuthTokenDeserializer.getInstance(),
      root );
  }

  // de/serialization methods for java.io.Reader
  public static AuthToken fromXML( Reader reader ) throws InvalidParameterException, WrappedException {
    return (AuthToken)Helper.deserialize(
      "urn:uddi-org:api",
      "authToken",
      AuthTokenDeserializer.getInstance(),
      reader );
  }

  // de/serialization methods for garnetor.xml.Tokenizer
  public static AuthToken fromXML( Tokenizer t ) throws InvalidParameterException, WrappedException {
    return (AuthToken)Helper.deserialize( "urn:uddi-org:api", "authToken", AuthTokenDeserializer
      .getInstance(), t );
  }

  public static AuthToken fromXML( Tokenizer t,
    Map defaultNS ) throws InvalidParameterException, WrappedException {
    return (AuthToken)Helper.deserialize(
      "urn:uddi-org:api",
      "authToken",
      AuthTokenDeserializer.getInstance(),
      t,
      defaultNS );
  }

  /**
   * Check a uddi-struct.
   *
   * @throws InvalidParameterException Check failed.
   * <br /> Magic strings: EXC_IsNull_P1
   */
  public void check() throws InvalidParameterException {
    // The empty constructor leaves authInfo and operator null, so this repeats the setter checks;
    // generic normally passes through its "1.0" default. Checks run in field order, so a missing
    // authInfo is reported before operator.
    super.check();
    if ( authInfo == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString( "EXC_IsNull_P1", "AuthToken.authInfo" ) );
    }

    if ( generic == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString( "EXC_IsNull_P1", "AuthToken.generic" ) );
    }

    if ( operator == null ) {
      throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString( "EXC_IsNull_P1", "AuthToken.operator" ) );
    }

  }

  /**
   * Normalize uddi-struct - remove optional-empty elements
   * @return true if object should be set to null
   */
  public boolean normalize() {
    // Always returns false: authInfo, generic and operator are mandatory, so the struct is never
    // dropped, even when every field is null.
    boolean normalized = true;
    // mandatory members keep the object from being empty
    normalized = false;
    normalized = false;
    normalized = false;
    return normalized;
  }

  /**
   * Clone UDDI Struct.
   *
   * @return Cloned object
   * <br />Magic strings: no
   */
  public Object clone() throws CloneNotSupportedException {
    // All fields are immutable Strings, so sharing them with the clone needs no deep copy.
    AuthToken theClone = (AuthToken)super.clone();
    return theClone;
  }

  /**
   * equals
   */
  public boolean equals( Object obj ) {
    if ( this == obj ) {
      return true;
    }

    if ( !( obj instanceof  AuthToken ) ) {
      return false;
    }

    AuthToken other = (AuthToken)obj;

    // Null-safe per field: two nulls match, a null and a value do not.
    if ( ( authInfo != null ) ?  !authInfo.equals( other.authInfo ) : other.authInfo != null ) {
      return false;
    }

    if ( ( generic != null ) ?  !generic.equals( other.generic ) : other.generic != null ) {
      return false;
    }

    if ( ( operator != null ) ?  !operator.equals( other.operator ) : other.operator != null ) {
      return false;
    }

    return true;
  }

  /**
   * Return hash code of object.
   */
  public int hashCode() {
    // Fields are mixed in a fixed order with multiplier 29, a null adding 0; with all three null
    // the result is 24389 times the base hash.
    int result = super.hashCode();
    result = 29 * result + ( ( authInfo != null ) ? authInfo.hashCode() : 0 );
    result = 29 * result + ( ( generic != null ) ? generic.hashCode() : 0 );
    result = 29 * result + ( ( operator != null ) ? operator.hashCode() : 0 );
    return result;
  }
}
