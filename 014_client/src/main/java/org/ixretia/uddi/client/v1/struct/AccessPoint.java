/*
 * Holds a UDDI accessPoint, made of a required URLType and a required string value, with XML
 * conversion and validity checks. The two-argument constructor and both setters reject null with
 * E_MISSING_REQUIRED_ELEMENT. The no-argument constructor leaves both fields null, so check()
 * repeats those tests before use. Every toXML overload writes element accessPoint in
 * urn:uddi-org:api through AccessPointSerializer, and every fromXML overload reads it back through
 * AccessPointDeserializer and casts the result.
 */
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AccessPoint extends UDDIObject implements Cloneable, Serializable {
  protected URLType URLType;
  protected String value;

  /**
   * Leaves URLType and value null; set both before check() can pass.
   */
  public AccessPoint() {
  }


  /**
   * Goes through the setters so the same null checks apply. URLType is set first, so a null
   * URLType fails before value is looked at.
   */
  public AccessPoint(URLType URLType, String value) throws InvalidParameterException {
    this.setURLType(URLType);
    this.setValue(value);
  }

  // URLType
  public URLType getURLType() {
    return this.URLType;
  }


  /**
   * Null is refused up front, and the error message names the field as AccessPoint.URLType.
   */
  public void setURLType(URLType URLType) throws InvalidParameterException {
    if (URLType == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.URLType"));
    this.URLType = URLType;
  }


  // value
  public String getValue() {
    return this.value;
  }


  /**
   * Any non-null string is accepted, including an empty one; no trimming or length limit is
   * applied here.
   */
  public void setValue(String value) throws InvalidParameterException {
    if (value == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.value"));
    this.value = value;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointSerializer.getInstance());
  }


  public void toXML(StringBuffer buf) {
    Helper.serialize(this, "urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointSerializer.getInstance(), buf);
  }


  public Element toXML(Document doc) {
    return Helper.serialize(this, "urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointSerializer.getInstance(), doc);
  }


  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointSerializer.getInstance(), writer);
  }


  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointSerializer.getInstance(), writer);
  }


  public void toXML(TokenWriter writer, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointSerializer.getInstance(), writer, mapping);
  }


  /**
   * Parses an accessPoint element from the string and casts the deserializer's result to
   * AccessPoint.
   */
  public static AccessPoint fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (AccessPoint) Helper.deserialize("urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointDeserializer.getInstance(), xml);
  }


  public static AccessPoint fromXML(Element doc) throws InvalidParameterException, WrappedException {
    return (AccessPoint) Helper.deserialize("urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointDeserializer.getInstance(), doc);
  }


  public static AccessPoint fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (AccessPoint) Helper.deserialize("urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointDeserializer.getInstance(), reader);
  }


  public static AccessPoint fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (AccessPoint) Helper.deserialize("urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointDeserializer.getInstance(), tokenizer);
  }


  public static AccessPoint fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (AccessPoint) Helper.deserialize("urn:uddi-org:api", "accessPoint", org.ixretia.uddi.client.v1.serialization.AccessPointDeserializer.getInstance(), tokenizer, mapping);
  }


  /**
   * Runs the superclass checks first, then requires URLType, then validates it with its own
   * check(), and finally requires value. The first failure stops the rest.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (this.URLType == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.URLType"));
    this.URLType.check();

    if (this.value == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.value"));
  }

  /**
   * URLType is dropped when its own normalize() returns true. value is kept, and the method
   * returns false whatever URLType reports.
   */
  public boolean normalize() {
    boolean result = true;

    if (this.URLType != null) {
      if (this.URLType.normalize())
        this.URLType = null;
      else
        result = false;
    }

    result = false;

    return result;
  }


  /**
   * super.clone() copies both references, and URLType is then replaced by its own clone so the
   * copy can change without touching this object. value is an immutable String and stays shared.
   */
  public Object clone() throws CloneNotSupportedException {
    AccessPoint theClone = (AccessPoint) super.clone();

    if (URLType != null)
      theClone.URLType = (URLType) ((UDDIObject) this.URLType).clone();

    return theClone;
  }


  public boolean equals(Object obj) {
    if (this == obj)
      return true;

    if (!(obj instanceof AccessPoint))
      return false;

    AccessPoint that = (AccessPoint) obj;

    // Null-safe comparison: two null URLTypes count as equal, but null against non-null does not.
    if ((this.URLType != null ? !this.URLType.equals(that.URLType) : (that.URLType != null)))
      return false;

    if ((this.value != null ? !this.value.equals(that.value) : (that.value != null)))
      return false;

    return true;
  }


  /**
   * Starts from the superclass hash and folds in each field with multiplier 29, using 0 for a null
   * field. For example, a base of 1, a null URLType and a value hashing to 5 give (1*29+0)*29+5 =
   * 846.
   */
  public int hashCode() {
    int result = super.hashCode();
    result = result * 29 + (this.URLType != null ? this.URLType.hashCode() : 0);
    result = result * 29 + (this.value != null ? this.value.hashCode() : 0);

    return result;
  }

}
