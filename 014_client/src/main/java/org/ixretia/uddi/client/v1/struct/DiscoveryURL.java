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
import org.ixretia.uddi.client.v1.serialization.DiscoveryURLDeserializer;
import org.ixretia.uddi.client.v1.serialization.DiscoveryURLSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>DiscoveryURL</code> is an element used to locate a business via
 * associated files. It consists of a <code>useType</code> and a
 * <code>value</code>, both of which are required.
 */
public class DiscoveryURL extends UDDIObject implements Cloneable, Serializable {

  /**
   * The type of file referred to in the discovery URL.
   */
  protected String useType;

  /**
   * Contains a URL or information about the location of a business-related file.
   */
  protected String value;

  /**
   * default constructor for <code>DiscoveryURL</code>.
   */
  public DiscoveryURL() {
  }

  /**
   * full constructor for <code>DiscoveryURL</code>.
   *
   * @param useType Identifier for the type of file referred to by the
   * <code>DiscoveryURL</code>.
   * @param value Contains a URL or information about the location of a
   * business-related file.
   * @throws InvalidParameterException will be thrown if one or more parameters
   * do not match the schema. This may be caused by different reasons (missing
   * or invalid data).
   */
  public DiscoveryURL(String useType, String value)
      throws InvalidParameterException {
    // useType is set first, so a bad useType is reported before value is looked at.
    setUseType(useType);
    setValue(value);
  }

  /**
   * Getter for the <code>useType</code>.
   * @return Returns the type of file referred to in the discovery URL.
   */
  public String getUseType() {
    return useType;
  }

  /**
   * Setter for <code>useType</code>. The value is trimmed; a value longer
   * than the allowed length is cut on the server and rejected otherwise.
   *
   * @param useType Identifier for the type of file referred to by the
   * <code>DiscoveryURL</code>.
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public void setUseType(String useType) throws InvalidParameterException {
    if (useType == null) {
      // Null is rejected first, so the trim below never sees null.
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
                                   "DiscoveryURL.useType"));
    }

    // Always true here, since null was rejected above.
    if (useType != null) {
      // Trimming happens before the length check, so padding does not count against the limit.
      useType = useType.trim();
      // The limit is the first entry of Constants.L_USE_TYPE; a trimmed value exactly that long
      // passes.
      if (useType.length() > Constants.L_USE_TYPE[0]) {
        // On the server an overlong value is cut to the limit; elsewhere it is rejected.
        if (Constants.SERVER_FLAG == 1) {
          useType = useType.substring(0, Constants.L_USE_TYPE[0]);
        } else {
          // On rejection the field keeps its old value.
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString("EXC_NameTooLong_P2",
                                       new Object[] {
                                       String.valueOf(useType.length()),
                                       String.valueOf(Constants.L_USE_TYPE[0])}));
        }
      }
    }
    this.useType = useType;


  }

  /**
   * Getter for <code>value</code>.
   * @return Returns the information about the location of a business-related file.
   */
  public String getValue() {
    return value;
  }

  /**
   * Setter for <code>value</code>.
   *
   * @param value Contains a URL or information about the location of a
   * business-related file.
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public void setValue(String value) throws InvalidParameterException {
    // Empty branch: any non-null value, even an empty or padded one, is stored without trim or
    // length limit, unlike useType.
    if (value != null) {

    } else {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1",
                                   "DiscoveryURL.value"));
    }
    this.value = value;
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
    // All toXML forms write the element discoveryURL in the same namespace that fromXML reads.
    return Helper.serialize(this, "urn:uddi-org:api",
                            "discoveryURL",
                            DiscoveryURLSerializer.getInstance());
  }

  /**
   * Serializes the object into xml.
   *
   * @param buffer StringBuffer
   */
  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discoveryURL",
                     DiscoveryURLSerializer.getInstance(), buffer);
  }

  /**
   * Serializes the object into xml.
   *
   * @param into Document
   * @return Element XML Element representation of the object.
   */
  public Element toXML(Document into) {
    return Helper.serialize(this, "urn:uddi-org:api",
                            "discoveryURL",
                            DiscoveryURLSerializer.getInstance(), into);
  }

  /**
   * Serializes the object into xml.
   *
   * @param out Writer
   */
  public void toXML(Writer out) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discoveryURL",
                     DiscoveryURLSerializer.getInstance(), out);
  }

  /**
   * Serializes the object into xml.
   *
   * @param out TokenWriter
   */
  public void toXML(TokenWriter out) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discoveryURL",
                     DiscoveryURLSerializer.getInstance(), out);
  }

  /**
   * Serializes the object into xml.
   *
   * @param out TokenWriter
   * @param namespaces Map
   */
  public void toXML(TokenWriter out, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api",
                     "discoveryURL",
                     DiscoveryURLSerializer.getInstance(), out, namespaces);
  }

  /*
   * De-serialization methods.
   */

  /**
   * Reads the XML stream and creates a DiscoveryURL object.
   *
   * @param xmlString A xml string which represents a DiscoveryURL object.
   * @return the DiscoveryURL object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static DiscoveryURL fromXML(String xmlString) throws
      InvalidParameterException, WrappedException {
    // The deserializer fills the fields, so setter trimming and length checks may not be applied.
    return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api",
                                             "discoveryURL",
                                             DiscoveryURLDeserializer.getInstance(), xmlString);
  }

  /**
   * Reads the XML stream and creates a DiscoveryURL object.
   *
   * @param xmlElement A Element object which represents a DiscoveryURL
   * object.
   * @return the DiscoveryURL object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static DiscoveryURL fromXML(Element xmlElement) throws
      InvalidParameterException, WrappedException {
    return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api",
                                             "discoveryURL",
                                             DiscoveryURLDeserializer.getInstance(), xmlElement);
  }

  /**
   * Reads the XML stream and creates a DiscoveryURL object.
   *
   * @param in A Reader object, representing a DiscoveryURL object in XML
   * representation.
   * @return the DiscoveryURL object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static DiscoveryURL fromXML(Reader in) throws
      InvalidParameterException, WrappedException {
    return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api",
                                             "discoveryURL",
                                             DiscoveryURLDeserializer.getInstance(), in);
  }

  /**
   * Reads the XML stream and creates a DiscoveryURL object.
   *
   * @param in A Tokenizer object, representing a DiscoveryURL object in XML
   * representation.
   * @return the DiscoveryURL object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static DiscoveryURL fromXML(Tokenizer in) throws
      InvalidParameterException, WrappedException {
    return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api",
                                             "discoveryURL",
                                             DiscoveryURLDeserializer.getInstance(), in);
  }

  /**
   * Reads the XML stream and creates a DiscoveryURL object.
   *
   * @param in A Tokenizer object, representing a DiscoveryURL object in XML
   * representation.
   * @param namespaces A <code>Map</code> containing namespaces, mapped to
   * prefixes.
   * @return the DiscoveryURL object
   * @throws WrappedException
   * @throws InvalidParameterException will be thrown if a parameter does not
   * match the schema. This may be caused by different reasons (missing or
   * invalid data).
   */
  public static DiscoveryURL fromXML(Tokenizer in, Map namespaces) throws
      InvalidParameterException, WrappedException {
    return (DiscoveryURL) Helper.deserialize("urn:uddi-org:api",
                                             "discoveryURL",
                                             DiscoveryURLDeserializer.getInstance(), in, namespaces);
  }

  /**
   * Checks that all required elements are set.
   *
   * @throws InvalidParameterException will be thrown if a required element is
   * missing.
   */
  public void check() throws InvalidParameterException {
    // Parent checks run before the field checks.
    super.check();
    // Needed because the default constructor and deserialization can leave fields null.
    if (useType == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                         ResourceBundle.getString("EXC_IsNull_P1",
                                                  "DiscoveryURL.useType"));
    }
    if (value == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                         ResourceBundle.getString("EXC_IsNull_P1",
                                                  "DiscoveryURL.value"));
    }
  }

  /**
   * Nothing is normalized here, so this always returns false.
   */
  public boolean normalize() {
    // No field is rewritten, so this always returns false.
    boolean isModified = false;
    return isModified;
  }

  /**
   * Provides a copy of the object.
   *
   * @return Object a copy of the object.
   */
  public Object clone() throws CloneNotSupportedException {
    // A shallow copy is enough, because both fields are immutable Strings.
    DiscoveryURL theClone = (DiscoveryURL) super.clone();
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

    if( !(obj instanceof DiscoveryURL) ) {
      return false;
    }

    DiscoveryURL aDiscoveryURL = (DiscoveryURL) obj;

		 // Null-safe: both null count as equal; comparison is case-sensitive and exact.
		 if ( (this.useType != null ? !this.useType.equals(aDiscoveryURL.useType) : aDiscoveryURL.useType != null) ) {
		 	return false;
		 }

		 if ( (this.value != null ? !this.value.equals(aDiscoveryURL.value) : aDiscoveryURL.value != null) ) {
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
    // Combines the parent's hash with the fields using multiplier 29; a null field adds 0.
    int result = super.hashCode();

    result = 29 * result +  (useType != null ?  useType.hashCode() : 0);
    result = 29 * result +  (value != null ?  value.hashCode() : 0);

    return result;
  }
}
