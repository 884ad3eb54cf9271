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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Discard_authTokenDeserializer;
import org.ixretia.uddi.client.v2.serialization.Discard_authTokenSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds an authInfo token and a generic version string; both setters reject null, so a built
 * instance always has both set unless created by the no-argument constructor.
 */
public class Discard_authToken extends UDDIObject implements Cloneable, Serializable {
  protected String authInfo;

  /**
   * Creates a new Discard_authToken object.
   *
   */
  public Discard_authToken() {}

  /**
   * Creates a new Discard_authToken object.
   *
   * @param authInfo   a String
   * @param generic    a String
   *
   * @throws InvalidParameterException
   */
  public Discard_authToken(
    String authInfo,
    String generic)
    throws InvalidParameterException {

    // Setter order matters only for which error is reported first: a null authInfo fails before
    // generic is checked.
    setAuthInfo(authInfo);
    setGeneric(generic);
  }

  /**
   * Method getAuthInfo
   *
   * @return   a String
   */
  public String getAuthInfo() {
    return (authInfo);
  }

  /**
   * Method setAuthInfo
   *
   * @param authInfo   a String
   *
   * @throws InvalidParameterException
   */
  public void setAuthInfo(String authInfo) throws InvalidParameterException {
    // Null is rejected first, so the later non-null test always holds.
    if (authInfo == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.authInfo"));
    if (authInfo != null) {
      // Trimming happens before the length test, so surrounding whitespace never counts toward the
      // limit.
      authInfo = authInfo.trim();
      // Index 1 of L_AUTH_INFO is taken as the upper length bound.
      if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
        // Outside SERVER_FLAG 1 an overlong value throws; with SERVER_FLAG 1 it is cut to the
        // bound instead, e.g. a bound of 4 turns "abcdef" into "abcd".
        if (Constants.SERVER_FLAG != 1) {
          throw
            new InvalidParameterException(
              InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {
                String.valueOf(authInfo.length()),
                String.valueOf(Constants.L_AUTH_INFO[1]) }));
        } else
          authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
      }
    }
    this.authInfo = authInfo;
  }

  /**
   * Defaults to "2.0" when the no-argument constructor is used.
   */
  protected String generic = "2.0";

  /**
   * Method getGeneric
   *
   * @return   a String
   */
  public String getGeneric() {
    return (generic);
  }

  /**
   * Method setGeneric
   *
   * @param generic   a String
   *
   * @throws InvalidParameterException
   */
  public void setGeneric(String generic) throws InvalidParameterException {
    // Only null is rejected; generic is neither trimmed nor length-checked.
    if (generic == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.generic"));
    this.generic = generic;
  }

  /**
   * Method toXML
   *
   * @return   a String
   */
  public String toXML() {
    // Every toXML overload writes the element discard_authToken in the urn:uddi-org:api_v2
    // namespace through the same serializer, differing only in the output target.
    return
      Helper.serialize(
        this,
      "urn:uddi-org:api_v2",
        "discard_authToken",
        Discard_authTokenSerializer.getInstance());
  }

  /**
   * Method toXML
   *
   * @param Buffer   a StringBuffer
   */
  public void toXML(StringBuffer Buffer) {
    Helper.serialize(this,
      "urn:uddi-org:api_v2",
      "discard_authToken",
      Discard_authTokenSerializer.getInstance(),
      Buffer);
  }

  /**
   * Method toXML
   *
   * @param doc   a Document
   *
   * @return      an Element
   */
  public Element toXML(Document doc) {
    return
      Helper.serialize(this,
      "urn:uddi-org:api_v2",
        "discard_authToken",
        Discard_authTokenSerializer.getInstance(),
        doc);
  }

  /**
   * Method toXML
   *
   * @param writer   a Writer
   */
  public void toXML(Writer writer) {
    Helper.serialize(this,
      "urn:uddi-org:api_v2",
      "discard_authToken",
      Discard_authTokenSerializer.getInstance(),
      writer);
  }

  /**
   * Method toXML
   *
   * @param writer   a TokenWriter
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this,
      "urn:uddi-org:api_v2",
      "discard_authToken",
      Discard_authTokenSerializer.getInstance(),
      writer);
  }

  /**
   * Method toXML
   *
   * @param writer         a TokenWriter
   * @param namespaceMap   a Map
   */
  public void toXML(TokenWriter writer,  Map namespaceMap) {
    Helper.serialize(this,
      "urn:uddi-org:api_v2",
      "discard_authToken",
      Discard_authTokenSerializer.getInstance(),
      writer,
namespaceMap);
  }

  /**
   * Method fromXML
   *
   * @param xml   a String
   *
   * @return      a Discard_authToken
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static Discard_authToken fromXML(String xml)
    throws InvalidParameterException, WrappedException {
    // Every fromXML overload reads the same element name and namespace through the matching
    // deserializer and casts the result.
    return (Discard_authToken) Helper.deserialize(
      "urn:uddi-org:api_v2",
      "discard_authToken",
      Discard_authTokenDeserializer.getInstance(),
      xml);
  }

  /**
   * Method fromXML
   *
   * @param xml   an Element
   *
   * @return      a Discard_authToken
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static Discard_authToken fromXML(Element xml)
    throws InvalidParameterException, WrappedException {
    return (Discard_authToken) Helper.deserialize(
      "urn:uddi-org:api_v2",
      "discard_authToken",
      Discard_authTokenDeserializer.getInstance(),
      xml);
  }

  /**
   * Method fromXML
   *
   * @param xml   a Reader
   *
   * @return      a Discard_authToken
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static Discard_authToken fromXML(Reader xml)
    throws InvalidParameterException, WrappedException {
    return (Discard_authToken) Helper.deserialize(
      "urn:uddi-org:api_v2",
      "discard_authToken",
      Discard_authTokenDeserializer.getInstance(),
      xml);
  }

  /**
   * Method fromXML
   *
   * @param tokenizer   a Tokenizer
   *
   * @return            a Discard_authToken
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static Discard_authToken fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {
    return
      (Discard_authToken) Helper.deserialize(
        "urn:uddi-org:api_v2",
        "discard_authToken",
        Discard_authTokenDeserializer.getInstance(),
        tokenizer);
  }

  /**
   * Method fromXML
   *
   * @param tokenizer      a Tokenizer
   * @param namespaceMap   a Map
   *
   * @return               a Discard_authToken
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static Discard_authToken fromXML(Tokenizer tokenizer, Map namespaceMap)
    throws InvalidParameterException, WrappedException {
    return
      (Discard_authToken) Helper.deserialize(
        "urn:uddi-org:api_v2",
        "discard_authToken",
        Discard_authTokenDeserializer.getInstance(),
        tokenizer,
namespaceMap);
  }

  /**
   * Method check
   *
   * @throws InvalidParameterException
   */
  public void check() throws InvalidParameterException {
    // Repeats the setter null rules so instances filled without setters, such as the no-argument
    // one with authInfo unset, are caught.
    super.check();

    if (authInfo == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.authInfo"));
    if (generic == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.generic"));
  }

  /**
   * Method normalize
   *
   * @return   a boolean
   */
  public boolean normalize() {
    // Always returns false; no field is changed.
    boolean isNormalized = true;

    isNormalized = false;
    isNormalized = false;
    return isNormalized;
  }

  /**
   * Method clone
   *
   * @return                            an Object
   *
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    // Shallow copy is enough because both fields are immutable strings.
    Discard_authToken theClone = (Discard_authToken) super.clone();

    return (theClone);
  }

  /**
   * Method equals
   *
   * @param o   an Object
   *
   * @return    a boolean
   */
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Discard_authToken))
      return false;

    Discard_authToken other = (Discard_authToken) o;

    // Null-safe comparison: two null fields count as equal.
    if (this.authInfo != null
      ? !this.authInfo.equals(other.authInfo) : other.authInfo != null)
      return false;
    if (this.generic != null
      ? !this.generic.equals(other.generic) : other.generic != null)
      return false;

    return true;
  }

  /**
   * Method hashCode
   *
   * @return   an int
   */
  public int hashCode() {
    int result = super.hashCode();

    // Combines the parent hash with each field using multiplier 29; a null field adds 0.
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);
    return result;
  }
}
