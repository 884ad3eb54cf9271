/*
 * Holds one publisher assertion: a fromKey, a toKey, a required KeyedReference and optional
 * signature DOM elements, and converts it to and from UDDI v3 XML. The setters validate values as
 * they arrive, check re-validates the whole object, and normalize prunes parts that are empty.
 * Every toXML and fromXML overload delegates to Helper with the urn:uddi-org:api_v3 namespace and
 * the publisherAssertion element name, and the overloads differ only in the source or target form.
 * clone, equals and hashCode walk the same four fields.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.Map;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionDeserializer;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Element;

public class PublisherAssertion extends org.ixretia.uddi.client.base.UDDIObject
  implements Cloneable, java.io.Serializable {

  /**
   * Holds the whitespace-collapsed value, at most 255 characters once set; stays null until set
   * when the no-arg constructor is used.
   */
  protected String fromKey;
  protected String toKey;
  /**
   * Required; validated and normalized along with this object.
   */
  protected KeyedReference keyedReference;
  /**
   * Optional; null means no signatures, and addSignature creates the list on first use.
   */
  protected ElementArrayList SignatureArrayList;

  /**
   * Leaves every field null, so check fails until all three required fields are set.
   */
  public PublisherAssertion() {
  }

  /**
   * Runs each setter, so a null or over-long key throws before the object is returned.
   */
  public PublisherAssertion(String fromKey, String toKey, KeyedReference keyedReference)
    throws InvalidParameterException {
    setFromKey(fromKey);
    setToKey(toKey);
    setKeyedReference(keyedReference);
  }

  /**
   * Same as the three-argument form, plus a signature list stored as given, null allowed.
   */
  public PublisherAssertion(String fromKey, String toKey, KeyedReference keyedReference,
    ElementArrayList SignatureArrayList) throws InvalidParameterException {
    setFromKey(fromKey);
    setToKey(toKey);
    setKeyedReference(keyedReference);
    setSignatureArrayList(SignatureArrayList);
  }

  public String getFromKey() {
    return (fromKey);
  }

  /**
   * Rejects null, then stores the value returned by StringHelper.whitespaceCollapse rather than
   * the raw argument.
   */
  public void setFromKey(String fromKey) throws InvalidParameterException {
    if (fromKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.fromKey"));
    }
    if (fromKey != null) {
      fromKey = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(fromKey);
      // Measured after collapsing: a collapsed result of 256 characters throws E_NAME_TOO_LONG,
      // while 255 passes.
      if (fromKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
          ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    this.fromKey = fromKey;
  }

  public String getToKey() {
    return (toKey);
  }

  /**
   * Same rules as setFromKey, with error text naming toKey.
   */
  public void setToKey(String toKey) throws InvalidParameterException {
    if (toKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.toKey"));
    }
    if (toKey != null) {
      toKey = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(toKey);
      if (toKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
          ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    this.toKey = toKey;
  }

  public KeyedReference getKeyedReference() {
    return (keyedReference);
  }

  /**
   * Only null is rejected here; the reference itself is validated later by check.
   */
  public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
    if (keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.keyedReference"));
    }
    this.keyedReference = keyedReference;
  }

  /**
   * Creates the list lazily on the first signature.
   */
  public void addSignature(Element item) {
    if (SignatureArrayList == null) {
      SignatureArrayList = new ElementArrayList();
    }
    SignatureArrayList.add(item);
  }

  public ElementArrayList getSignatureArrayList() {
    return (SignatureArrayList);
  }

  /**
   * Replaces the list wholesale without validation; null drops all signatures.
   */
  public void setSignatureArrayList(ElementArrayList SignatureArrayList)
    throws InvalidParameterException {
    this.SignatureArrayList = SignatureArrayList;
  }

  /**
   * Returns the XML as a String; the other overloads write the same element into a buffer, DOM
   * document, Writer or TokenWriter.
   */
  public String toXML() {
    return (Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertion",
      PublisherAssertionSerializer.getInstance()));
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertion",
      PublisherAssertionSerializer.getInstance(), buffer);
  }

  public Element toXML(org.w3c.dom.Document doc) {
    return (Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertion",
      PublisherAssertionSerializer.getInstance(), doc));
  }

  public void toXML(java.io.Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertion",
      PublisherAssertionSerializer.getInstance(),writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tw) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertion",
      PublisherAssertionSerializer.getInstance(), tw);
  }

  /**
   * The prefixes map is passed on to Helper together with the TokenWriter.
   */
  public void toXML(org.garnetor.xml.TokenWriter tw, Map prefixes) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertion",
      PublisherAssertionSerializer.getInstance(), tw, prefixes);
  }

  /**
   * Each fromXML overload reads a publisherAssertion element from its own input form, using the
   * instance from PublisherAssertionDeserializer.getInstance, and casts the result.
   */
  public static PublisherAssertion fromXML(String document)
    throws InvalidParameterException, org.garnetor.util.WrappedException {
    return ((PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3",
        "publisherAssertion", PublisherAssertionDeserializer.getInstance(), document));
  }

  public static PublisherAssertion fromXML(Element e)
    throws InvalidParameterException, org.garnetor.util.WrappedException {
    return ((PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3",
        "publisherAssertion", PublisherAssertionDeserializer.getInstance(), e));
  }

  public static PublisherAssertion fromXML(java.io.Reader reader)
    throws InvalidParameterException, org.garnetor.util.WrappedException {
    return ((PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3",
        "publisherAssertion", PublisherAssertionDeserializer.getInstance(), reader));
  }

  public static PublisherAssertion fromXML(org.garnetor.xml.Tokenizer t)
    throws InvalidParameterException, org.garnetor.util.WrappedException {
    return ((PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3",
        "publisherAssertion", PublisherAssertionDeserializer.getInstance(), t));
  }

  public static PublisherAssertion fromXML(org.garnetor.xml.Tokenizer t, Map prefixes)
    throws InvalidParameterException, org.garnetor.util.WrappedException {
    return ((PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3",
        "publisherAssertion", PublisherAssertionDeserializer.getInstance(), t, prefixes));
  }

  /**
   * Repeats the setters' null checks because the no-arg constructor or direct field access can
   * leave required fields unset. It then validates the nested reference and any signatures, but
   * does not re-test key length.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (fromKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.fromKey"));
    }
    if (toKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.toKey"));
    }
    if (keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.keyedReference"));
    }
    keyedReference.check();
    if (SignatureArrayList != null) {
      SignatureArrayList.check();
    }
  }

  /**
   * Returns true only when nothing is present. Each non-null key or reference clears isNull, while
   * a signature list whose own normalize returns true is dropped to null instead. Example: with
   * only toKey set the result is false.
   */
  public boolean normalize() {
    boolean isNull = true;
    if (!(fromKey == null)) {
      isNull = false;
    }
    if (!(toKey == null)) {
      isNull = false;
    }
    if (!(keyedReference == null)) {
      // Its return value is not used; a present reference always counts as content.
      keyedReference.normalize();
      isNull = false;
    }
    if (SignatureArrayList != null) {
      if (SignatureArrayList.normalize()) {
        SignatureArrayList = null;
      } else {
        isNull = false;
      }
    }
    return (isNull);
  }

  /**
   * super.clone gives a shallow copy; the reference and signature list are then cloned, so the
   * copy holds its own KeyedReference and list objects, while the immutable key strings stay
   * shared.
   */
  public Object clone() throws CloneNotSupportedException {
    PublisherAssertion theClone = (PublisherAssertion)super.clone();
    if (keyedReference != null) {
      theClone.keyedReference = (KeyedReference)keyedReference.clone();
    }
    if (SignatureArrayList != null) {
      theClone.SignatureArrayList = (ElementArrayList)SignatureArrayList.clone();
    }
    return (theClone);
  }

  /**
   * Compares the four fields pairwise, treating two nulls as equal.
   */
  public boolean equals(Object arg) {
    if (this == arg) {
      return true;
    }
    if (!(arg instanceof PublisherAssertion)) {
      return false;
    }
    PublisherAssertion that = (PublisherAssertion) arg;

    if ((this.fromKey != null) ? !this.fromKey.equals(that.fromKey) : (that.fromKey != null)) {
      return false;
    }
    if ((this.toKey != null) ? !this.toKey.equals(that.toKey) : (that.toKey != null)) {
      return false;
    }
    if ((this.keyedReference != null) ? !this.keyedReference.equals(that.keyedReference) : (that.keyedReference != null)) {
      return false;
    }
    if ((this.SignatureArrayList != null) ? !this.SignatureArrayList.equals(that.SignatureArrayList) : (that.SignatureArrayList != null)) {
      return false;
    }
    return true;
  }
  /**
   * Starts from the superclass hash and, in field order, computes result = 29 * result + field
   * hash, using 0 for a null field.
   */
  public int hashCode() {
    int result = super.hashCode();
    result = 29 * result + ((this.fromKey != null) ? this.fromKey.hashCode() : 0);
    result = 29 * result + ((this.toKey != null) ? this.toKey.hashCode() : 0);
    result = 29 * result + ((this.keyedReference != null) ? this.keyedReference.hashCode() : 0);
    result = 29 * result + ((this.SignatureArrayList != null) ? this.SignatureArrayList.hashCode() : 0);
    return result;
  }
}
