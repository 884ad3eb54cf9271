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
import org.ixretia.uddi.client.v2.serialization.EmailDeserializer;
import org.ixretia.uddi.client.v2.serialization.EmailSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One e-mail contact entry: a required value and an optional useType.
 */
public class Email extends UDDIObject implements Cloneable, Serializable {

  protected String useType;

  protected String value;

  public Email() {
  }

  /**
   * Constructor.
   * @throws InvalidParameterException if validation of the input parameters failed.
   */
  public Email(String value) throws InvalidParameterException {

    // Only value is required here. useType stays null.
    setValue(value);
  }


  /**
   * Constructor.
   * @throws InvalidParameterException if validation of the input parameters failed.
   */
  public Email(String value, String useType) throws InvalidParameterException {

    setValue(value);
    setUseType(useType);
  }

  /**
   * Gets useType.
   */
  public String getUseType() {

    return useType;
  }

  /**
   * Sets useType.
   * @throws InvalidParameterException if useType is too long.
   */
  public void setUseType(String useType)
          throws InvalidParameterException {

    // useType is optional. Null is stored as is and clears any earlier value.
    if (useType != null) {
      // Trimming happens before the length check, so surrounding whitespace does not count toward
      // the limit.
      useType = useType.trim();
      if (useType.length() > Constants.L_USE_TYPE[1]) {
        // Off the server, a too-long useType throws E_NAME_TOO_LONG. For example, with a limit of
        // 10, "  abcdefghijkl " trims to 12 characters and throws on the client but becomes
        // "abcdefghij" on the server.
        if (Constants.SERVER_FLAG != 1) // on the server, too long values are truncated instead
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(useType.length()), String.valueOf(Constants.L_USE_TYPE[1])}));
        else
          useType = useType.substring(0, Constants.L_USE_TYPE[1]);
      }
    }

    this.useType = useType;
  }

  /**
   * Gets value.
   */
  public String getValue() {

    return value;
  }

  /**
   * Sets value.
   * @throws InvalidParameterException if validation of the input parameters failed.
   */
  public void setValue(String value)
          throws InvalidParameterException {

    // Only null is rejected. Unlike useType, value is neither trimmed nor length-checked here, so
    // an empty string is accepted.
    if (value == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Email.value"));

    this.value = value;
  }

  /**
   * Serializes this struct to string.
   */
  public String toXML() {

    return Helper.serialize(this, "urn:uddi-org:api_v2", "email", EmailSerializer.getInstance());
  }

  /**
   * Serializes this struct to string buffer.
   */
  public void toXML(StringBuffer dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "email", EmailSerializer.getInstance(), dest);
  }

  /**
   * Serializes this struct to XML DOM element.
   */
  public Element toXML(Document document) {

    return Helper.serialize(this, "urn:uddi-org:api_v2", "email", EmailSerializer.getInstance(), document);
  }

  /**
   * Serializes this struct to writer.
   */
  public void toXML(Writer dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "email", EmailSerializer.getInstance(), dest);
  }

  /**
  * Serializes this struct to token writer.
  */
  public void toXML(TokenWriter dest) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "email", EmailSerializer.getInstance(), dest);
  }

  /**
  * Serializes this struct to token writer.
  */
  public void toXML(TokenWriter dest, Map namespacePrefixMap) {

    Helper.serialize(this, "urn:uddi-org:api_v2", "email", EmailSerializer.getInstance(), dest, namespacePrefixMap);
  }

  /*
   * Deserializer methods.
   */

  /**
  * Creates an instance of the class and de-serializes it from given string.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static Email fromXML(String source) throws InvalidParameterException, WrappedException {

    return (Email) Helper.deserialize("urn:uddi-org:api_v2", "email", EmailDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the class and de-serializes it from given DOM element.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static Email fromXML(Element source) throws InvalidParameterException, WrappedException {

    return (Email) Helper.deserialize("urn:uddi-org:api_v2", "email", EmailDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the class and de-serializes it from given Reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static Email fromXML(Reader source) throws InvalidParameterException, WrappedException {

    return (Email) Helper.deserialize("urn:uddi-org:api_v2", "email", EmailDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the struct and de-serializes it from given token reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static Email fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {

    return (Email) Helper.deserialize("urn:uddi-org:api_v2", "email", EmailDeserializer.getInstance(), source);
  }

  /**
  * Creates an instance of the struct and de-serializes it from given token reader.
  * @throws InvalidParameterException if validation of the input parameters failed.
   * @throws WrappedException if input source cannot be parsed.
  */
  public static Email fromXML(Tokenizer source, Map namespaceURIMap) throws InvalidParameterException, WrappedException {

    return (Email) Helper.deserialize("urn:uddi-org:api_v2", "email", EmailDeserializer.getInstance(), source, namespaceURIMap);
  }

  /*
   * Validator methods.
   */

  /**
   * Validates the object.
   * @throws InvalidParameterException if validation of the struct failed.
   */
  public void check() throws InvalidParameterException {

    super.check();

    // Repeats the setter's null rule because the no-arg constructor leaves value null.
    if (this.value == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Email.value"));
  }

  /**
   * Normalizes the object.
   * @return true if Object is empty else false.
   */
  public boolean normalize() {

    boolean ret = true;
    // useType and value are strings, so the object is never treated as empty
    ret = false;
    ret = false;
    // Returns false even for a no-arg instance whose value is still null.
    return ret;
  }

  public Object clone() throws CloneNotSupportedException {

    // A shallow copy suffices because both fields are Strings, which are immutable.
    Email theClone = (Email) super.clone();
    return theClone;
  }

  /**
  * Compares Email with this object
  * @param obj object to compare
  */
  public boolean equals(Object obj) {

    if (this == obj) return true;
    if (!(obj instanceof Email)) return false;

    Email theObject = (Email) obj;

    // String.equals is case-sensitive, so entries differing only in letter case are unequal.
    if (this.useType != null ? !this.useType.equals(theObject.useType) : theObject.useType != null)
      return false;
    if (this.value != null ? !this.value.equals(theObject.value) : theObject.value != null)
      return false;
    return true;
  }

  /**
  * Get the hash code of this object.
  */
  public int hashCode() {

    int result = super.hashCode();

    // With a super hash of 1, a useType hash of 2 and a value hash of 3, this gives (29 * 1 + 2) *
    // 29 + 3 = 902. A null field contributes 0.
    result = 29 * result + (this.useType != null ? this.useType.hashCode() : 0);
    result = 29 * result + (this.value != null ? this.value.hashCode() : 0);
    return result;
  }
}
