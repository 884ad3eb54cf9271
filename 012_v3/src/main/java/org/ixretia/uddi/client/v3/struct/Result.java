/*
 * Carries a result element in the urn:uddi-org:api_v3 namespace: an integer errno plus optional
 * ErrInfo and KeyType parts. Serializing and parsing go through Helper.serialize and
 * Helper.deserialize with the ResultSerializer and ResultDeserializer instances, with one overload
 * for each kind of input or output. check validates only the nested parts that are present,
 * normalize prunes them, and clone, equals and hashCode cover all three fields.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ResultDeserializer;
import org.ixretia.uddi.client.v3.serialization.ResultSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Result extends UDDIObject implements Cloneable, Serializable {

  protected ErrInfo errInfo;
  protected KeyType keyType;
  /**
   * A primitive, so it always has a value and is 0 when the no-arg constructor is used.
   */
  protected int errno;

  public Result() {
  }

  public Result(int errno) throws InvalidParameterException {
    setErrno(errno);
  }

  /**
   * errno is set first, then the two optional parts; null is accepted for both.
   */
  public Result(int errno, ErrInfo errInfo, KeyType keyType) throws InvalidParameterException {
    setErrno(errno);
    setErrInfo(errInfo);
    setKeyType(keyType);
  }

  public ErrInfo getErrInfo() {
    return errInfo;
  }

  public void setErrInfo(ErrInfo errInfo) {
    this.errInfo = errInfo;
  }

  public KeyType getKeyType() {
    return keyType;
  }

  public void setKeyType(KeyType keyType) {
    this.keyType = keyType;
  }

  public int getErrno() {
    return errno;
  }

  public void setErrno(int errno) {
    this.errno = errno;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "result", ResultSerializer.getInstance(), tokenWriter, mapping);
  }

  public static Result fromXML(String string) throws InvalidParameterException, WrappedException {
    return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), string);
  }

  public static Result fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), element);
  }

  public static Result fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), reader);
  }

  public static Result fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), tokenizer);
  }

  public static Result fromXML(Tokenizer tokenizer, Map mapping)
          throws InvalidParameterException, WrappedException {
    return (Result) Helper.deserialize("urn:uddi-org:api_v3", "result", ResultDeserializer.getInstance(), tokenizer,
            mapping);
  }

  /**
   * errno gets no range check here; only a present errInfo or keyType is validated, each by its
   * own check.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (errInfo != null) {
      errInfo.check();
    }

    if (keyType != null) {
      keyType.check();
    }
  }

  /**
   * Nested parts whose own normalize returns true are set to null. The final assignment still
   * makes this method return false in every case, so a Result is never reported as empty, even
   * when both parts were dropped.
   */
  public boolean normalize() {
    boolean result = true;

    if (errInfo != null) {
      if (errInfo.normalize()) {
        errInfo = null;
      } else {
        result = false;
      }
    }

    if (keyType != null) {
      if (keyType.normalize()) {
        keyType = null;
      } else {
        result = false;
      }
    }

    result = false;

    return result;
  }

  /**
   * errno is a primitive and is copied by super.clone, so only the two object fields need cloning
   * to avoid sharing them with the original.
   */
  public Object clone() throws CloneNotSupportedException {
    Result theClone = (Result) super.clone();

    if (errInfo != null) {
      theClone.errInfo = (ErrInfo) errInfo.clone();
    }

    if (keyType != null) {
      theClone.keyType = (KeyType) keyType.clone();
    }

    return theClone;
  }

  /**
   * errno is compared by value; the two object fields use null-safe equals.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Result)) return false;

    final Result other = (Result) o;

    if (errInfo != null ? !errInfo.equals(other.errInfo) : other.errInfo != null) return false;
    if (keyType != null ? !keyType.equals(other.keyType) : other.keyType != null) return false;
    if (errno != other.errno) return false;

    return true;
  }

  /**
   * With both object fields null and errno 5, the result is 29*(29*(29*h)) + 5 = 24389*h + 5,
   * where h is the inherited hash.
   */
  public int hashCode() {
    int result = super.hashCode();

    result = 29 * result + (errInfo != null ? errInfo.hashCode() : 0);
    result = 29 * result + (keyType != null ? keyType.hashCode() : 0);
    result = 29 * result + errno;

    return result;
  }
}
