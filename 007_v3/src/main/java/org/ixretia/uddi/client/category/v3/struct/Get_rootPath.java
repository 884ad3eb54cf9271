/*
 * Models the get_rootPath element, which wraps one required KeyedReference. The setter and check()
 * both refuse a null reference, and check() then validates the reference itself. XML conversion is
 * delegated to Helper with a fixed namespace, the local name get_rootPath and the matching
 * serializer and deserializer singletons. clone, equals and hashCode deal with that single field.
 */
package org.ixretia.uddi.client.category.v3.struct;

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
import org.ixretia.uddi.client.category.v3.serialization.Get_rootPathDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.Get_rootPathSerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_rootPath extends UDDIObject implements Cloneable, Serializable {

  protected KeyedReference keyedReference;

  /**
   * Leaves keyedReference null; check() throws until setKeyedReference is called.
   */
  public Get_rootPath() {
  }


  public Get_rootPath(KeyedReference keyedReference) throws InvalidParameterException {
    setKeyedReference(keyedReference);
  }


  public KeyedReference getKeyedReference() {
    return keyedReference;
  }

  /**
   * Rejects null with E_MISSING_REQUIRED_ELEMENT naming Get_rootPath.keyedReference; a non-null
   * reference is stored as is.
   */
  public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
    if (keyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_rootPath.keyedReference"));
    this.keyedReference = keyedReference;
  }


  /**
   * Every toXML overload hands Helper the same namespace and local name, varying only the output
   * target.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathSerializer.getInstance());
  }

  public void toXML(StringBuffer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathSerializer.getInstance(), output);
  }

  public Element toXML(Document output) {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathSerializer.getInstance(), output);
  }

  public void toXML(Writer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathSerializer.getInstance(), output);
  }

  public void toXML(TokenWriter output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathSerializer.getInstance(), output);
  }

  public void toXML(TokenWriter output, Map prefixes) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathSerializer.getInstance(), output, prefixes);
  }


  /**
   * Each fromXML overload casts whatever the deserializer returns; the last one also forwards the
   * prefixes map to Helper.
   */
  public static Get_rootPath fromXML(String data) throws InvalidParameterException, WrappedException {
    return (Get_rootPath)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathDeserializer.getInstance(), data);
  }

  public static Get_rootPath fromXML(Element data) throws InvalidParameterException, WrappedException {
    return (Get_rootPath)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathDeserializer.getInstance(), data);
  }

  public static Get_rootPath fromXML(Reader data) throws InvalidParameterException, WrappedException {
    return (Get_rootPath)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathDeserializer.getInstance(), data);
  }

  public static Get_rootPath fromXML(Tokenizer data) throws InvalidParameterException, WrappedException {
    return (Get_rootPath)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathDeserializer.getInstance(), data);
  }

  public static Get_rootPath fromXML(Tokenizer data, Map prefixes) throws InvalidParameterException, WrappedException {
    return (Get_rootPath)Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", Get_rootPathDeserializer.getInstance(), data, prefixes);
  }


  /**
   * Runs super.check first, then the presence test, then the reference's own check(), so a missing
   * reference fails before any nested validation.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (keyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
      ResourceBundle.getString("EXC_IsNull_P1", "Get_rootPath.keyedReference"));
    keyedReference.check();
  }

  /**
   * The result follows the child alone: true when keyedReference was already null, or when its
   * normalize() returned true, in which case the field is cleared and a later check() throws;
   * false otherwise.
   */
  public boolean normalize() {
    boolean canTrimWs = true;

    if (keyedReference != null) {
      if (keyedReference.normalize()) {
        keyedReference = null;
      } else { canTrimWs = false; }
    }

    return canTrimWs;
  }



  /**
   * After the shallow super.clone, a non-null reference is replaced by its own clone, so the copy
   * and the original do not share it.
   */
  public Object clone() throws CloneNotSupportedException {
    Get_rootPath theClone = (Get_rootPath)super.clone();

    if (keyedReference != null) {
      theClone.keyedReference = (KeyedReference)keyedReference.clone();
    }

    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    // instanceof lets a subclass instance equal a base instance; only keyedReference is compared,
    // with null matching null.
    if (!(obj instanceof Get_rootPath)) return false;

    Get_rootPath other = (Get_rootPath)obj;

    if ((keyedReference != null) ? !keyedReference.equals(other.keyedReference) : other.keyedReference != null) return false;

    return true;
  }

  public int hashCode() {
    int result;

    result = super.hashCode();
    // With base h from UDDIObject.hashCode(), the result is 29*h plus the reference's hash, or
    // exactly 29*h when keyedReference is null; the arithmetic wraps on int overflow.
    result = 29 * result + ((keyedReference != null) ? keyedReference.hashCode() : 0);

    return result;
  }

}
