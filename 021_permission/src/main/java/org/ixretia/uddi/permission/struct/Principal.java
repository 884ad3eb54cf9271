/*
 * Holds a principal for the permission API: a value string of 1 to 255 characters plus an optional
 * PrincipalType. Setters validate values as they arrive, while check() verifies the whole object
 * before use, because the no-argument constructor and setValue(null) both leave value unset. Every
 * toXML and fromXML overload hands the object to Helper with the same namespace, the element name
 * "principal" and the singleton PrincipalSerializer or PrincipalDeserializer; the overloads differ
 * only in the source or target form. clone, equals and hashCode all cover value and principalType
 * together.
 */
package org.ixretia.uddi.permission.struct;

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
import org.ixretia.uddi.permission.serialization.PrincipalDeserializer;
import org.ixretia.uddi.permission.serialization.PrincipalSerializer;
import org.ixretia.uddi.permission.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Principal extends UDDIObject implements Cloneable, Serializable {

  /* Fields */
  private PrincipalType principalType;
  /**
   * Required by check(), but it may be null between construction and check; when it is non-null,
   * setValue keeps it within 1 to 255 characters.
   */
  private String value;



  /* Constructors */
  public Principal() {    
    super();
  }

  /**
   * Goes through setValue so the length rules apply; a null value is accepted here and is only
   * rejected later by check().
   */
  public Principal(String value)  throws InvalidParameterException {    
    this.setValue(value);
  }

  public Principal(String value, PrincipalType principalType)  throws InvalidParameterException {    
    this.setValue(value);
    this.setPrincipalType(principalType);
  }


  /* Accessor methods */
  public String getValue() {
    return value;
  }

  /**
   * Null passes with no checks, so callers can clear the value. A non-null string must have a
   * length from 1 to 255: "" fails with E_NAME_TOO_SHORT, a 256-character string fails with
   * E_NAME_TOO_LONG, and exactly 255 characters is stored. On failure the old value is kept.
   */
  public void setValue(String value) throws InvalidParameterException {
    if (value != null) {
      if (value.length() < 1) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
      } else if (value.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }
    }
    this.value = value;
  }

  public PrincipalType getPrincipalType() {
    return principalType;
  }

  public void setPrincipalType(PrincipalType principalType) {
    this.principalType = principalType;
  }


  /* Serialization methods */
  public String toXML() {
    // The element name and namespace are passed with the serializer so Helper can write the
    // wrapping element; the other overloads differ only in where the output goes.
    return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principal", PrincipalSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principal", PrincipalSerializer.getInstance(), buffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principal", PrincipalSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principal", PrincipalSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principal", PrincipalSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespacesMapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principal", PrincipalSerializer.getInstance(), tokenWriter, namespacesMapping);
  }


  /* Deserialization methods */
  public static Principal fromXML(String xml) throws InvalidParameterException, WrappedException {
    // The result is cast to Principal, so the deserializer must build that type for the
    // "principal" element.
    return (Principal)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principal", PrincipalDeserializer.getInstance(), xml);
  }

  public static Principal fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Principal)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principal", PrincipalDeserializer.getInstance(), element);
  }

  public static Principal fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Principal)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principal", PrincipalDeserializer.getInstance(), reader);
  }

  public static Principal fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Principal)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principal", PrincipalDeserializer.getInstance(), tokenizer);
  }

  public static Principal fromXML(Tokenizer tokenizer, Map namespacesMapping) throws InvalidParameterException, WrappedException {
    return (Principal)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principal", PrincipalDeserializer.getInstance(), tokenizer, namespacesMapping);
  }


  /* Check */
  public void check() throws InvalidParameterException {
    // Runs the inherited checks first, then requires value; principalType is optional and is
    // validated only when present.
    super.check();

    if (value == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Principal.value"));
    }
    if (principalType != null) {
      principalType.check();
    } 
  }

  /* Normalize */
  public boolean normalize() {
    boolean del = true;

    del = false;
    // A type that reports itself removable after normalizing is dropped rather than kept.
    if (principalType != null) {
      if (principalType.normalize()) {
        principalType = null;
      } else {
        del = false;
      }
    } 
    return del;
  }

  /* Copy & Equals */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies the fields. value is an immutable String and can be shared, but
    // principalType is replaced by its own clone so the copy does not hold the same object.
    Principal theClone = (Principal)super.clone();

    if (principalType != null) {
      theClone.principalType = (PrincipalType)principalType.clone();
    } 
    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Principal)) {
      return false;
    } else {
      Principal other = (Principal) obj;

      // Null-safe comparison: two null values match, while one null and one non-null value do not.
      if (!((value != null) ? value.equals(other.value) : (other.value == null))) {
        return false;
      } else if (!((principalType != null) ? principalType.equals(other.principalType) : (other.principalType == null))) {
        return false;
      } else {
        return true;
      }
    }
  }

  public int hashCode() {
    int r = super.hashCode();

    // Folds each field into the inherited hash with multiplier 29, and a null field contributes 0.
    // For a super hash h and a null type the result is 29*(29*h + value.hashCode()).
    r = 29 * r + (value != null ? value.hashCode() : 0);
    r = 29 * r + (principalType != null ? principalType.hashCode() : 0);
    return r;
  }

}
