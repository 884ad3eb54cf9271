/*
 * Holds an optional list of keyed references and converts it to and from the "identifierBag"
 * element in the "urn:uddi-org:api" namespace. Every toXML and fromXML overload hands Helper the
 * same namespace, element name and a shared serializer or deserializer. The overloads differ only
 * in the source or target: a string, a DOM node, a Reader or Writer, or a token stream with an
 * optional context map. The list starts out null and is created lazily by addKeyedReference.
 * check, normalize, clone, equals and hashCode each handle a null list without failing.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.IdentifierBagDeserializer;
import org.ixretia.uddi.client.v1.serialization.IdentifierBagSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IdentifierBag extends UDDIObject implements Cloneable, Serializable {

  /**
   * May be null, both after the no-arg constructor and after normalize has dropped a list whose
   * own normalize returned true.
   */
  protected KeyedReferenceArrayList keyedReferenceArrayList;

  public IdentifierBag () {}

  /**
   * Goes through the setter, which stores the given list reference as is, null included.
   */
  public IdentifierBag (KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
      setKeyedReferenceArrayList(keyedReferenceArrayList);
  }

  /**
   * Creates the list on first use, so adding works after the no-arg constructor or after normalize
   * has set the list to null.
   */
  public void addKeyedReference(KeyedReference keyedReference) {
      if (this.keyedReferenceArrayList == null) this.keyedReferenceArrayList = new KeyedReferenceArrayList();
      this.keyedReferenceArrayList.add(keyedReference);
  }

  public KeyedReferenceArrayList getKeyedReferenceArrayList() {
    return this.keyedReferenceArrayList;
  }

  public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
      this.keyedReferenceArrayList = keyedReferenceArrayList;
  }

  /**
   * Returns the serialized text, while the other overloads write into the caller's buffer,
   * document, writer or token stream instead.
   */
  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api", "identifierBag", IdentifierBagSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "identifierBag", IdentifierBagSerializer.getInstance(), stringBuffer);
  }
  public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:api", "identifierBag", IdentifierBagSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
      Helper.serialize(this, "urn:uddi-org:api", "identifierBag", IdentifierBagSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
      Helper.serialize(this, "urn:uddi-org:api", "identifierBag", IdentifierBagSerializer.getInstance(), writer);
  }
  public void toXML (TokenWriter writer, Map context) {
      Helper.serialize(this, "urn:uddi-org:api", "identifierBag", IdentifierBagSerializer.getInstance(), writer, context);
  }

  /**
   * The cast relies on the deserializer producing an IdentifierBag for this element name, as in
   * every fromXML overload here.
   */
  public static IdentifierBag fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (IdentifierBag)Helper.deserialize("urn:uddi-org:api", "identifierBag", IdentifierBagDeserializer.getInstance(), xml);
  }

  public static IdentifierBag fromXML(Element element) throws InvalidParameterException, WrappedException {
      return (IdentifierBag)Helper.deserialize("urn:uddi-org:api", "identifierBag", IdentifierBagDeserializer.getInstance(), element);
  }

  public static IdentifierBag fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (IdentifierBag)Helper.deserialize("urn:uddi-org:api", "identifierBag", IdentifierBagDeserializer.getInstance(), reader);
  }

  public static IdentifierBag fromXML(Tokenizer source) throws InvalidParameterException, WrappedException {
      return (IdentifierBag)Helper.deserialize("urn:uddi-org:api", "identifierBag", IdentifierBagDeserializer.getInstance(), source);
  }

  public static IdentifierBag fromXML(Tokenizer source, Map context) throws InvalidParameterException, WrappedException {
     return (IdentifierBag)Helper.deserialize("urn:uddi-org:api", "identifierBag", IdentifierBagDeserializer.getInstance(), source, context);
  }

  /**
   * Validates the base part first, then the list if there is one; a null list passes unchecked.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (this.keyedReferenceArrayList != null)
      this.keyedReferenceArrayList.check();
  }

  /**
   * Returns true when nothing is left to keep. That happens when there is no list, or when the
   * list's own normalize returns true, in which case the field is cleared to null. If the list's
   * normalize returns false, the list is kept and the bag reports false.
   */
  public boolean normalize () {
      boolean result = true;
      if (keyedReferenceArrayList != null) {
          if (keyedReferenceArrayList.normalize())
              keyedReferenceArrayList = null;
          else
              result = false;
      }
      return result;
  }

  /**
   * super.clone copies only the field reference, so the list is replaced with its own clone to
   * keep the copy's list independent of the original.
   */
  public Object clone() throws CloneNotSupportedException {
    IdentifierBag theClone = (IdentifierBag)super.clone();

    if (keyedReferenceArrayList != null)
      theClone.keyedReferenceArrayList = (KeyedReferenceArrayList)this.keyedReferenceArrayList.clone();

    return theClone;
  }

  public boolean equals(Object that) {
    if (this == that) return true;
    if (!(that instanceof IdentifierBag)) return false;

    IdentifierBag other = (IdentifierBag)that;

    // Null-safe comparison: two null lists are equal, and a null list never equals a non-null one.
    if (keyedReferenceArrayList != null ? !keyedReferenceArrayList.equals(other.keyedReferenceArrayList) : other.keyedReferenceArrayList != null) return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Mixes the list hash into the base hash with multiplier 29; for example, base 1 and list hash
    // 5 give 34, and a null list adds 0.
    result = 29 * result + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);
    return result;
  }

}
