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
import org.ixretia.uddi.client.v2.serialization.DiscoveryURLDeserializer;
import org.ixretia.uddi.client.v2.serialization.DiscoveryURLSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds a useType and a URL value, both required; useType is trimmed and length-limited, value is
 * kept as given.
 */
public class DiscoveryURL extends UDDIObject implements Cloneable, Serializable {
  protected String useType;
  protected String value;

  /**
   * Creates a new DiscoveryURL object.
   *
   */
  public DiscoveryURL() {}

  /**
   * Creates a new DiscoveryURL object.
   *
   * @param useType   a String
   * @param value     a String
   *
   * @throws InvalidParameterException
   */
  public DiscoveryURL(
    String useType,
    String value)
    throws InvalidParameterException {

    // A null useType fails before value is checked.
    setUseType(useType);
    setValue(value);
  }

  /**
   * Method getUseType
   *
   * @return   a String
   */
  public String getUseType() {
    return (useType);
  }

  /**
   * Method setUseType
   *
   * @param useType   a String
   *
   * @throws InvalidParameterException
   */
  public void setUseType(String useType) throws InvalidParameterException {
    if (useType == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURL.useType"));
    if (useType != null) {
      // Trimmed before measuring, so only inner text counts toward L_USE_TYPE[1].
      useType = useType.trim();
      if (useType.length() > Constants.L_USE_TYPE[1]) {
        // Throws on an overlong value unless SERVER_FLAG is 1, in which case the text is cut to
        // the bound, e.g. bound 3 turns "abcde" into "abc".
        if (Constants.SERVER_FLAG != 1) {
          throw
            new InvalidParameterException(
              InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {
                String.valueOf(useType.length()),
                String.valueOf(Constants.L_USE_TYPE[1]) }));
        } else
          useType = useType.substring(0, Constants.L_USE_TYPE[1]);
      }
    }
    this.useType = useType;
  }

  /**
   * Method getValue
   *
   * @return   a String
   */
  public java.lang.String getValue() {
    return (value);
  }

  /**
   * Method setValue
   *
   * @param value   a String
   *
   * @throws InvalidParameterException
   */
  public void setValue(java.lang.String value)
    throws InvalidParameterException {
    // Value is stored untrimmed and without a length check; only null is refused.
    if (value == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURL.value"));
    this.value = value;
  }

  /**
   * Method toXML
   *
   * @return   a String
   */
  public String toXML() {
    // All toXML overloads emit element discoveryURL in namespace urn:uddi-org:api_v2 via one
    // serializer, varying only the output target.
    return
      Helper.serialize(
        this,
      "urn:uddi-org:api_v2",
        "discoveryURL",
        DiscoveryURLSerializer.getInstance());
  }

  /**
   * Method toXML
   *
   * @param Buffer   a StringBuffer
   */
  public void toXML(StringBuffer Buffer) {
    Helper.serialize(this,
      "urn:uddi-org:api_v2",
      "discoveryURL",
      DiscoveryURLSerializer.getInstance(),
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
        "discoveryURL",
        DiscoveryURLSerializer.getInstance(),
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
      "discoveryURL",
      DiscoveryURLSerializer.getInstance(),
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
      "discoveryURL",
      DiscoveryURLSerializer.getInstance(),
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
      "discoveryURL",
      DiscoveryURLSerializer.getInstance(),
      writer,
namespaceMap);
  }

  /**
   * Method fromXML
   *
   * @param xml   a String
   *
   * @return      a DiscoveryURL
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static DiscoveryURL fromXML(String xml)
    throws InvalidParameterException, WrappedException {
    // All fromXML overloads parse element discoveryURL with the matching deserializer and cast the
    // result.
    return (DiscoveryURL) Helper.deserialize(
      "urn:uddi-org:api_v2",
      "discoveryURL",
      DiscoveryURLDeserializer.getInstance(),
      xml);
  }

  /**
   * Method fromXML
   *
   * @param xml   an Element
   *
   * @return      a DiscoveryURL
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static DiscoveryURL fromXML(Element xml)
    throws InvalidParameterException, WrappedException {
    return (DiscoveryURL) Helper.deserialize(
      "urn:uddi-org:api_v2",
      "discoveryURL",
      DiscoveryURLDeserializer.getInstance(),
      xml);
  }

  /**
   * Method fromXML
   *
   * @param xml   a Reader
   *
   * @return      a DiscoveryURL
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static DiscoveryURL fromXML(Reader xml)
    throws InvalidParameterException, WrappedException {
    return (DiscoveryURL) Helper.deserialize(
      "urn:uddi-org:api_v2",
      "discoveryURL",
      DiscoveryURLDeserializer.getInstance(),
      xml);
  }

  /**
   * Method fromXML
   *
   * @param tokenizer   a Tokenizer
   *
   * @return            a DiscoveryURL
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static DiscoveryURL fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {
    return
      (DiscoveryURL) Helper.deserialize(
        "urn:uddi-org:api_v2",
        "discoveryURL",
        DiscoveryURLDeserializer.getInstance(),
        tokenizer);
  }

  /**
   * Method fromXML
   *
   * @param tokenizer      a Tokenizer
   * @param namespaceMap   a Map
   *
   * @return               a DiscoveryURL
   *
   * @throws InvalidParameterException
   * @throws WrappedException
   */
  public static DiscoveryURL fromXML(Tokenizer tokenizer, Map namespaceMap)
    throws InvalidParameterException, WrappedException {
    return
      (DiscoveryURL) Helper.deserialize(
        "urn:uddi-org:api_v2",
        "discoveryURL",
        DiscoveryURLDeserializer.getInstance(),
        tokenizer,
namespaceMap);
  }

  /**
   * Method check
   *
   * @throws InvalidParameterException
   */
  public void check() throws InvalidParameterException {
    // Catches null fields left by the no-argument constructor, which bypasses the setters.
    super.check();

    if (useType == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURL.useType"));
    if (value == null)
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURL.value"));
  }

  /**
   * Method normalize
   *
   * @return   a boolean
   */
  public boolean normalize() {
    // Always reports false and changes nothing.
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
    // Shallow copy suffices since both fields are strings.
    DiscoveryURL theClone = (DiscoveryURL) super.clone();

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
    if (!(o instanceof DiscoveryURL))
      return false;

    DiscoveryURL other = (DiscoveryURL) o;

    // Null-safe field comparison; two nulls match.
    if (this.useType != null
      ? !this.useType.equals(other.useType) : other.useType != null)
      return false;
    if (this.value != null
      ? !this.value.equals(other.value) : other.value != null)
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

    // Parent hash folded with each field using multiplier 29; null contributes 0.
    result = 29 * result + (useType != null ? useType.hashCode() : 0);
    result = 29 * result + (value != null ? value.hashCode() : 0);
    return result;
  }
}
