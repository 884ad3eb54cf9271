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
import org.ixretia.uddi.client.v1.serialization.Discard_authTokenDeserializer;
import org.ixretia.uddi.client.v1.serialization.Discard_authTokenSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>Discard_authToken</code> contains the <code>authInfo</code>
 * element of the <code>authToken</code> which should be discarded.
 */
public class Discard_authToken extends UDDIObject implements Cloneable, Serializable {

  /**
   * The <code>authInfo</code> token which should be discarded.
   */
  protected String authInfo;

  /**
   * default constructor for <code>Discard_authToken</code>.
   */
  public Discard_authToken() {
  }

  /**
   * full constructor for <code>Discard_authToken</code>.
   *
   * @param authInfo The <code>authInfo</code> token which should be discarded.
   * @param generic Indicates UDDI specification conformance.
   * @throws InvalidParameterException will be thrown if one or more parameters
   * do not match the schema. This may be caused by different reasons (missing
   * or invalid data).
   */
  public Discard_authToken(String authInfo, String generic)
      throws InvalidParameterException {
    // Order matters only for which error is reported first: a null authInfo fails before generic
    // is looked at, and the object is then left half set.
    setAuthInfo(authInfo);
    setGeneric(generic);
  }

  /**
   * Getter for the <code>authInfo</code>.
   * @return Returns the <code>authInfo</code> token which should be
   * discarded.
   */
  public String getAuthInfo() {
    return authInfo;
  }

  /**
   * Setter for <code>authInfo</code>. The value is trimmed; a value longer
   * than the allowed length is cut on the server and rejected otherwise.
   *
   * @param authInfo The <code>authInfo</code> token which should be
   * discarded.
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public void setAuthInfo(String authInfo) throws InvalidParameterException {
    if (authInfo == null) {
      // A null token is refused before trimming, so trim below never sees null.
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                         ResourceBundle.getString("EXC_IsNull_P1",
                                                  "Discard_authToken.authInfo"));
    }

    // Always true here, since null was rejected above.
    if (authInfo != null) {
      // Surrounding whitespace is dropped before the length check, so for example "  abc  " counts
      // as 3 characters.
      authInfo = authInfo.trim();
      // The limit is the first entry of Constants.L_AUTH_INFO; a trimmed value exactly that long
      // passes.
      if (authInfo.length() > Constants.L_AUTH_INFO[0]) {
        // With SERVER_FLAG set to 1, an overlong value is cut to the limit instead of rejected, so
        // server and client treat the same input differently.
        if (Constants.SERVER_FLAG == 1) {
          authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
        } else {
          // On the client, an overlong value raises an error and leaves the field unchanged.
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString("EXC_NameTooLong_P2",
                                       new Object[] {
                                       String.valueOf(authInfo.length()),
                                       String.valueOf(Constants.L_AUTH_INFO[0])}));
        }
      }
    }
    // Only the trimmed, and on the server possibly cut, value is stored.
    this.authInfo = authInfo;

  }

  /**
   * Indicates UDDI specification conformance.
   */
  protected String generic = "1.0";

  /**
   * Getter for <code>generic</code>.
   * @return Returns a string that represents UDDI specification conformance.
   */
  public String getGeneric() {
    return generic;
  }

  /**
   * Setter for <code>generic</code>.
   *
   * @param generic Specifies UDDI specification conformance (string).
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public void setGeneric(String generic) throws InvalidParameterException {
    // The empty branch means any non-null value is accepted as is, with no trim or length check.
    if (generic != null) {

    } else {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
                                   "Discard_authToken.generic"));
    }
    // Replaces the default "1.0".
    this.generic = generic;
  }

  /*
   * Serialization methods.
   */

  /**
   * Serializes the object into xml.
   *
   * @return String XML representation of the object.
   */
  public String toXML() {
    // All toXML forms use the same namespace and element name; they must match the ones used by
    // fromXML for a round trip to work.
    return Helper.serialize(this, "urn:uddi-org:api",
                            "discard_authToken",
                            Discard_authTokenSerializer.getInstance());
  }

  /**
   * Serializes the object into xml.
   *
   * @param buffer StringBuffer
   */
  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discard_authToken",
                     Discard_authTokenSerializer.getInstance(), buffer);
  }

  /**
   * Serializes the object into xml.
   *
   * @param into Document
   * @return Element XML Element representation of the object.
   */
  public Element toXML(Document into) {
    return Helper.serialize(this, "urn:uddi-org:api",
                            "discard_authToken",
                            Discard_authTokenSerializer.getInstance(), into);
  }

  /**
   * Serializes the object into xml.
   *
   * @param out Writer
   */
  public void toXML(Writer out) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discard_authToken",
                     Discard_authTokenSerializer.getInstance(), out);
  }

  /**
   * Serializes the object into xml.
   *
   * @param out TokenWriter
   */
  public void toXML(TokenWriter out) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discard_authToken",
                     Discard_authTokenSerializer.getInstance(), out);
  }

  /**
   * Serializes the object into xml.
   *
   * @param out TokenWriter
   * @param namespaces Map
   */
  public void toXML(TokenWriter out, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discard_authToken",
                     Discard_authTokenSerializer.getInstance(), out, namespaces);
  }

  /*
   * De-serialization methods.
   */

  /**
   * Reads the XML stream and creates a Discard_authToken object.
   *
   * @param xmlString A xml string which represents a Discard_authToken object.
   * @return the Discard_authToken object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static Discard_authToken fromXML(String xmlString) throws
      InvalidParameterException, WrappedException {
    // Deserialization goes through the deserializer, so the values it sets may not pass through
    // the setters' trim and length rules.
    return (Discard_authToken) Helper.deserialize("urn:uddi-org:api",
        "discard_authToken",
        Discard_authTokenDeserializer.getInstance(), xmlString);
  }

  /**
   * Reads the XML stream and creates a Discard_authToken object.
   *
   * @param xmlElement A Element object which represents a Discard_authToken
   * object.
   * @return the Discard_authToken object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static Discard_authToken fromXML(Element xmlElement) throws
      InvalidParameterException, WrappedException {
    return (Discard_authToken) Helper.deserialize("urn:uddi-org:api",
        "discard_authToken",
        Discard_authTokenDeserializer.getInstance(), xmlElement);
  }

  /**
   * Reads the XML stream and creates a Discard_authToken object.
   *
   * @param in A Reader object, representing a Discard_authToken object in XML
   * representation.
   * @return the Discard_authToken object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static Discard_authToken fromXML(Reader in) throws
      InvalidParameterException, WrappedException {
    return (Discard_authToken) Helper.deserialize("urn:uddi-org:api",
        "discard_authToken",
        Discard_authTokenDeserializer.getInstance(), in);
  }

  /**
   * Reads the XML stream and creates a Discard_authToken object.
   *
   * @param in A Tokenizer object, representing a Discard_authToken object in
   * XML representation.
   * @return the Discard_authToken object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static Discard_authToken fromXML(Tokenizer in) throws
      InvalidParameterException, WrappedException {
    return (Discard_authToken) Helper.deserialize("urn:uddi-org:api",
        "discard_authToken",
        Discard_authTokenDeserializer.getInstance(), in);
  }

  /**
   * Reads the XML stream and creates a Discard_authToken object.
   *
   * @param in A Tokenizer object, representing a Discard_authToken object in
   * XML representation.
   * @param namespaces A <code>Map</code> containing namespaces, mapped to
   * prefixes.
   * @return the Discard_authToken object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static Discard_authToken fromXML(Tokenizer in, Map namespaces) throws
      InvalidParameterException, WrappedException {
    return (Discard_authToken) Helper.deserialize("urn:uddi-org:api",
        "discard_authToken",
        Discard_authTokenDeserializer.getInstance(), in, namespaces);
  }

  /**
   * Checks that all required elements are set.
   *
   * @throws InvalidParameterException will be thrown if a required element is
   * missing.
   */
  public void check() throws InvalidParameterException {
    // Parent checks run first, so its errors are reported before the missing fields here.
    super.check();
    // Still needed because a default-constructed or deserialized object can have null fields the
    // setters never saw.
    if (authInfo == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                         ResourceBundle.getString("EXC_IsNull_P1",
                                                  "Discard_authToken.authInfo"));
    }
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                         ResourceBundle.getString("EXC_IsNull_P1",
                                                  "Discard_authToken.generic"));
    }
  }

  /**
   * Nothing is normalized here, so this always returns false.
   */
  public boolean normalize() {
    // No field is rewritten, so callers always get false.
    boolean isModified = false;
    return isModified;
  }

  /**
   * Provides a copy of the object.
   *
   * @return Object a copy of the object.
   */
  public Object clone() throws CloneNotSupportedException {
    // A shallow copy is enough here, because both fields are immutable Strings.
    Discard_authToken theClone = (Discard_authToken) super.clone();
    return theClone;
  }

  /**
   * indicates whether some other object is "equal to" to this.
   *
   * @param obj Object the reference object with which to compare.
   * @return true if this object is the same as the obj argument; false
   *               otherwise.
   */
  public boolean equals(Object obj) {
    if( this == obj ) {
      return true;
    }

    if( !(obj instanceof Discard_authToken) ) {
      return false;
    }

    Discard_authToken aDiscard_authToken = (Discard_authToken) obj;

		 // Null-safe comparison: two null values count as equal.
		 if ( (this.authInfo != null ? !this.authInfo.equals(aDiscard_authToken.authInfo) : aDiscard_authToken.authInfo != null) ) {
		 	return false;
		 }

		 if ( (this.generic != null ? !this.generic.equals(aDiscard_authToken.generic) : aDiscard_authToken.generic != null) ) {
		 	return false;
		 }

    return true;
  }

  /**
   * returns a hash code value for this object.
   *
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    // Starts from the parent's hash, which keeps it in step with equals only if the parent's hash
    // ignores identity.
    int result = super.hashCode();

    // 29 is the multiplier used at each step; a null field adds 0.
    result = 29 * result +  (authInfo != null ?  authInfo.hashCode() : 0);
    result = 29 * result +  (generic != null ?  generic.hashCode() : 0);

    return result;
  }
}
