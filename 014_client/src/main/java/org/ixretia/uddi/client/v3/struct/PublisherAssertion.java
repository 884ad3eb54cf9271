/*
 * Models an assertion that relates two keys. fromKey and toKey are required and are stored after
 * whitespace collapsing, at most 255 characters each. A KeyedReference is required, and a list of
 * signature DOM Elements is optional. The setters reject null required values at once, but the
 * no-argument constructor leaves them null, so check() tests them again and then calls check on
 * keyedReference and the signature list. XML conversion goes through Helper with the
 * "publisherAssertion" element in the "urn:uddi-org:api_v3" namespace. equals and hashCode cover
 * all four fields.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionDeserializer;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PublisherAssertion extends UDDIObject implements Cloneable, Serializable{
  //Required Elements
  protected String fromKey;

  protected String toKey;

  protected KeyedReference keyedReference;

  //Optional Elements
  protected ElementArrayList SignatureArrayList;

  public PublisherAssertion() {
    super();
  }

  /**
   * Setters run in this order, so a null toKey throws after fromKey is already stored, and the
   * constructor then fails without returning an object.
   */
  public PublisherAssertion(String fromKey, String toKey, KeyedReference keyedReference) throws InvalidParameterException {
    setFromKey(fromKey);
    setToKey(toKey);
    setKeyedReference(keyedReference);
  }

  public PublisherAssertion(String fromKey, String toKey, KeyedReference keyedReference, ElementArrayList SignatureArrayList) throws InvalidParameterException {
    setFromKey(fromKey);
    setToKey(toKey);
    setKeyedReference(keyedReference);
    setSignatureArrayList(SignatureArrayList);
  }

  //Get/Set Methods
  public String getFromKey() {
    return fromKey;
  }

  public void setFromKey(String fromKey) throws InvalidParameterException {
    if (fromKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.fromKey"));
    }
    // adjust/check fromKey string
    if (fromKey != null) {
      // The 255 limit applies to the collapsed string, and that collapsed string is what gets
      // stored.
      fromKey = StringHelper.whitespaceCollapse(fromKey);
      if (fromKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
    }

    this.fromKey = fromKey;
  }

  public String getToKey() {
    return toKey;
  }

  public void setToKey(String toKey) throws InvalidParameterException {
    if (toKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.toKey"));
    }
    // adjust/check toKey string
    if (toKey != null) {
      // Same rule as fromKey: the text is collapsed first, then limited to 255 chars, then stored.
      toKey = StringHelper.whitespaceCollapse(toKey);
      if (toKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
    }

    this.toKey = toKey;
  }

  public KeyedReference getKeyedReference() {
    return keyedReference;
  }

  public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
    if (keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.keyedReference"));
    }

    // Keeps the caller's object itself, so later changes the caller makes to it show up in this
    // assertion.
    this.keyedReference = keyedReference;
  }

  public void addSignature(Element item){
    // The list is created on the first signature, so an assertion with no signatures keeps a null
    // list.
    if(SignatureArrayList==null){
      SignatureArrayList = new ElementArrayList();
    }

    SignatureArrayList.add(item);
  }

  public ElementArrayList getSignatureArrayList(){
    return this.SignatureArrayList;
  }

  public void setSignatureArrayList(ElementArrayList SignatureArrayList) throws InvalidParameterException{
    // No validation here: null is accepted and removes all signatures.
    this.SignatureArrayList = SignatureArrayList;
  }

  //Conversion Functions
  public String toXML() {
    // Returns the serialized text; the other overloads write the same element to a buffer,
    // Document, Writer or TokenWriter.
    return Helper.serialize(this,"urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this,"urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionSerializer.getInstance(),buffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this,"urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionSerializer.getInstance(),document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this,"urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionSerializer.getInstance(),writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this,"urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionSerializer.getInstance(),tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map map) {
    Helper.serialize(this,"urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionSerializer.getInstance(),tokenWriter,map);
  }

  public static PublisherAssertion fromXML(String string) throws InvalidParameterException, WrappedException {
    // Casts Helper's result from the "publisherAssertion" element; failures reach the caller as
    // InvalidParameterException or WrappedException.
    return (PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionDeserializer.getInstance(),string);
  }

  public static PublisherAssertion fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionDeserializer.getInstance(),element);
  }

  public static PublisherAssertion fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionDeserializer.getInstance(),reader);
  }

  public static PublisherAssertion fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionDeserializer.getInstance(),tokenizer);
  }

  public static PublisherAssertion fromXML(Tokenizer tokenizer, Map map) throws InvalidParameterException, WrappedException {
    return (PublisherAssertion)Helper.deserialize("urn:uddi-org:api_v3","publisherAssertion",PublisherAssertionDeserializer.getInstance(),tokenizer,map);
  }


  public void check() throws InvalidParameterException {
    super.check();


    // Needed even though the setters reject null, because a default-constructed instance reaches
    // this point with unset keys.
    if (fromKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.fromKey"));
    }

    if (toKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.toKey"));
    }

    if (keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.keyedReference"));
    } else {
      // Errors from the nested KeyedReference check propagate unchanged, so a valid assertion also
      // requires a valid reference.
      keyedReference.check();
    }

    // The optional signatures are checked only when a list exists; a null list passes.
    if (SignatureArrayList != null) {
      SignatureArrayList.check();
    }

  }

  public boolean normalize(){
    // resultFlag is false before any child is examined and nothing sets it back to true, so the
    // method returns false in every case. A child whose own normalize() returns true is replaced
    // with null.
    boolean resultFlag = true;

    resultFlag = false;
    resultFlag = false;
    if (keyedReference != null) {
      if(keyedReference.normalize()){
        keyedReference = null;
      }else{
        resultFlag = false;
      }
    }
    if (SignatureArrayList != null) {
      if(SignatureArrayList.normalize()){
        SignatureArrayList = null;
      }else{
        resultFlag = false;
      }
    }

    return resultFlag;
  }

  public Object clone() throws CloneNotSupportedException {
    PublisherAssertion theClone = (PublisherAssertion)super.clone();
    // Both object fields are replaced with the results of their own clone() calls, so the clone
    // does not share those references with the original; the key Strings are immutable and stay
    // shared.
    if (keyedReference != null) {
      theClone.keyedReference = (KeyedReference)keyedReference.clone();
    }

    if (SignatureArrayList != null) {
      theClone.SignatureArrayList = (ElementArrayList)SignatureArrayList.clone();
    }

    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof PublisherAssertion)) {
      return false;
    }

    PublisherAssertion another = (PublisherAssertion) obj;

    // Compares fromKey, toKey, keyedReference and then the signature list, null-aware: two nulls
    // match, and null against non-null does not.
    if ((fromKey != null ? !fromKey.equals(another.fromKey) : another.fromKey != null)) {
      return false;
    }
    if ((toKey != null ? !toKey.equals(another.toKey) : another.toKey != null)) {
      return false;
    }
    if ((keyedReference != null ? !keyedReference.equals(another.keyedReference) : another.keyedReference != null)) {
      return false;
    }
    if ((SignatureArrayList != null ? !SignatureArrayList.equals(another.SignatureArrayList) : another.SignatureArrayList != null)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Starts from super.hashCode() and folds in the four fields with multiplier 29, each null
    // field adding 0, in the same order that equals compares them.
    result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
    result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
    result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
    result = 29 * result + (SignatureArrayList != null ? SignatureArrayList.hashCode() : 0);
    return result;
  }
}
