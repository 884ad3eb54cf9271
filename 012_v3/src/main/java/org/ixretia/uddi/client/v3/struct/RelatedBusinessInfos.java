/*
 * Holds a required, non-empty list of related-business entries and converts it to and from XML as
 * the element relatedBusinessInfos in the urn:uddi-org:api_v3 namespace. Each toXML overload
 * passes this object, the namespace, the element name and the shared serializer instance to
 * Helper.serialize, and they differ only in the output target. Each static fromXML overload passes
 * its input to Helper.deserialize with the deserializer instance and casts what comes back. The
 * list can be built up one item at a time, validated with check, pruned with normalize and
 * deep-copied with clone.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RelatedBusinessInfos extends UDDIObject implements Cloneable, Serializable {

  /**
   * Null until it is set or the first item is added; the setter refuses null but accepts an empty
   * list, so an empty list is caught only by check.
   */
  protected RelatedBusinessInfoArrayList relatedBusinessInfoArrayList;

  /**
   * Leaves the list null, so check fails until a list is set or an item is added.
   */
  public RelatedBusinessInfos() {
  }

  public RelatedBusinessInfos(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList)
          throws InvalidParameterException {
    // Goes through the setter, so a null list throws InvalidParameterException here instead of
    // producing an object with no list.
    setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
  }

  public void addRelatedBusinessInfo(RelatedBusinessInfo item) {
    // Creates the list lazily on the first add, so callers can start from the no-arg constructor
    // and append entries one at a time.
    if (relatedBusinessInfoArrayList == null) {
      relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();
    }

    relatedBusinessInfoArrayList.add(item);
  }

  /**
   * Returns the field itself, not a copy, so changes made through the returned list alter this
   * object.
   */
  public RelatedBusinessInfoArrayList getRelatedBusinessInfoArrayList() {
    return relatedBusinessInfoArrayList;
  }

  public void setRelatedBusinessInfoArrayList(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList)
          throws InvalidParameterException {
    if (relatedBusinessInfoArrayList == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "relatedBusinessInfoArrayList"));
    }

    this.relatedBusinessInfoArrayList = relatedBusinessInfoArrayList;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosSerializer.getInstance(), tokenWriter, mapping);
  }

  public static RelatedBusinessInfos fromXML(String string) throws InvalidParameterException, WrappedException {
    // The cast expects the deserializer to produce a RelatedBusinessInfos for this element name;
    // the other fromXML overloads rely on the same thing.
    return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosDeserializer.getInstance(), string);
  }

  public static RelatedBusinessInfos fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosDeserializer.getInstance(), element);
  }

  public static RelatedBusinessInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosDeserializer.getInstance(), reader);
  }

  public static RelatedBusinessInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosDeserializer.getInstance(), tokenizer);
  }

  public static RelatedBusinessInfos fromXML(Tokenizer tokenizer, Map mapping)
          throws InvalidParameterException, WrappedException {
    return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos",
            RelatedBusinessInfosDeserializer.getInstance(), tokenizer,
            mapping);
  }

  /**
   * Runs the inherited check first, then requires a non-null list with at least one entry, then
   * delegates to the list's own check. For example, an empty list passes the setter but throws
   * E_MISSING_REQUIRED_ELEMENT here.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (relatedBusinessInfoArrayList == null || relatedBusinessInfoArrayList.size() < 1) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfos.relatedBusinessInfoArrayList"));
    }

    relatedBusinessInfoArrayList.check();
  }

  /**
   * Returns true only when nothing is left: either no list was set, or the list's own normalize
   * returned true and the field was set to null. A list whose normalize returns false is kept, and
   * the result becomes false.
   */
  public boolean normalize() {
    boolean result = true;

    if (relatedBusinessInfoArrayList != null) {
      if (relatedBusinessInfoArrayList.normalize()) {
        relatedBusinessInfoArrayList = null;
      } else {
        result = false;
      }
    }

    return result;
  }

  /**
   * super.clone copies only the field reference, so the list is cloned separately to keep the copy
   * from sharing it with the original.
   */
  public Object clone() throws CloneNotSupportedException {
    RelatedBusinessInfos theClone = (RelatedBusinessInfos) super.clone();

    if (relatedBusinessInfoArrayList != null) {
      theClone.relatedBusinessInfoArrayList = (RelatedBusinessInfoArrayList) relatedBusinessInfoArrayList.clone();
    }

    return theClone;
  }

  /**
   * Two instances are equal when both lists are null or the lists are equal by the list's own
   * equals.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RelatedBusinessInfos)) return false;

    final RelatedBusinessInfos other = (RelatedBusinessInfos) o;

    if (relatedBusinessInfoArrayList != null ? !relatedBusinessInfoArrayList.equals(other.relatedBusinessInfoArrayList) : other.relatedBusinessInfoArrayList != null) return false;

    return true;
  }

  /**
   * Folds the list's hash into the inherited hash with the multiplier 29. A null list adds 0, so
   * the result is then 29 times the inherited hash.
   */
  public int hashCode() {
    int result = super.hashCode();

    result = 29 * result + (relatedBusinessInfoArrayList != null ? relatedBusinessInfoArrayList.hashCode() : 0);

    return result;
  }
}
