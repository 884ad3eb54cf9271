package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.FindQualifiersDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.FindQualifiersSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds an optional list of FindQualifier. A null list and an empty list are distinct states until
 * normalize merges them.
 */
public class FindQualifiers extends UDDIObject implements Cloneable, Serializable {

  protected FindQualifierArrayList findQualifierArrayList;

  /**
   * Creates a new FindQualifiers.
   */
  public FindQualifiers() {

  }

  /**
   * Creates a new FindQualifiers with some data.
   *
   * @param findQualifierArrayList Data to be used in this instance.
   */
  public FindQualifiers(FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
    // Stores the given list as is; null is accepted.
    setFindQualifierArrayList(findQualifierArrayList);
  }

  /**
   * Adds an element to the array.
   *
   * @param item Element to be added to the array.
   */
  public void addFindQualifier(FindQualifier item) {
    // The list is created on first add, so an instance that never had an element added keeps a
    // null list.
    if (findQualifierArrayList == null) {
      findQualifierArrayList = new FindQualifierArrayList();
    }
    findQualifierArrayList.add(item);
  }

  /**
   * Returns array FindQualifierArrayList.
   *
   * @return Array FindQualifierArrayList.
   */
  public FindQualifierArrayList getFindQualifierArrayList() {
    // Returns the held list itself, not a copy, so caller changes show up here. May be null.
    return findQualifierArrayList;
  }

  /**
   * Sets array FindQualifierArrayList.
   *
   * @param findQualifierArrayList New array.
   */
  public void setFindQualifierArrayList(FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
    // Assigns the reference without copying or validating; validation happens only in check.
    this.findQualifierArrayList = findQualifierArrayList;
  }

  /**
   * Returns a string that represents this FindQualifiers as an XML document.
   */
  public String toXML() {
    // All toXML and fromXML overloads share this namespace and element name. Changing one without
    // the others breaks round-tripping.
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance());
  }

  /**
   * Fills a StringBuffer with the content of this FindQualifiers in an XML document format.
   */
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), stringBuffer);
  }

  /**
   * Converts this FindQualifiers into an XML document.
   *
   * @param document Owner DOM document of newly created DOM nodes.
   *
   * @return XML document.
   */
  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), document);
  }

  /**
   * Writes this FindQualifiers to a Writer in an XML document format.
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), writer);
  }

  /**
   * Writes this FindQualifiers to a TokenWriter in an XML document format.
   */
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), tokenWriter);
  }

  /**
   * Writes this FindQualifiers to a TokenWriter in an XML document format with namespace aliases.
   */
  public void toXML(TokenWriter tokenWriter, Map namespaceToAlias) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), tokenWriter, namespaceToAlias);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml String containing XML document representing an instance of FindQualifiers.
   *
   * @return An instance of FindQualifiers created from the XML document representation.
   */
  public static FindQualifiers fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (FindQualifiers)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml Element containing XML document representing an instance of FindQualifiers.
   *
   * @return An instance of FindQualifiers created from the XML document representation.
   */
  public static FindQualifiers fromXML(Element xml) throws InvalidParameterException, WrappedException {
    return (FindQualifiers)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml Reader containing XML document representing an instance of FindQualifiers.
   *
   * @return An instance of FindQualifiers created from the XML document representation.
   */
  public static FindQualifiers fromXML(Reader xml) throws InvalidParameterException, WrappedException {
    return (FindQualifiers)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation.
   *
   * @param xml Tokenizer containing XML document representing an instance of FindQualifiers.
   *
   * @return An instance of FindQualifiers created from the XML document representation.
   */
  public static FindQualifiers fromXML(Tokenizer xml) throws InvalidParameterException, WrappedException {
    return (FindQualifiers)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml);
  }

  /**
   * Creates a new instance from its XML document representation with namespace aliases.
   *
   * @param xml Tokenizer containing XML document representing an instance of FindQualifiers.
   *
   * @return An instance of FindQualifiers created from the XML document representation.
   */
  public static FindQualifiers fromXML(Tokenizer xml, Map aliasToNamespace) throws InvalidParameterException, WrappedException {
    return (FindQualifiers)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml, aliasToNamespace);
  }

  /**
   * Checks validity of the instance data.
   */
  public void check() throws InvalidParameterException {
    // A null list is valid; only a present list is checked.
    super.check();
    if (findQualifierArrayList != null) {
      findQualifierArrayList.check();
    }
  }

  /**
   * Sets empty collections or strings which are allowed including null to null.
   */
  public boolean normalize() {
    // Returns true when no content remains. A list whose own normalize reports it empty is dropped
    // to null, so afterwards null and empty no longer compare unequal.
    boolean isNull = true;
    if (findQualifierArrayList != null) {
      if (findQualifierArrayList.normalize()) {
        findQualifierArrayList = null;
      } else {
        isNull = false;
      }
    }
    return isNull;
  }

  /**
   * Creates and returns a copy of this FindQualifiers.
   * @return a copy of this FindQualifiers
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies the reference only, so the list is cloned to keep later list changes on
    // the copy from reaching the original.
    FindQualifiers theClone = (FindQualifiers)super.clone();
    if (findQualifierArrayList != null) {
      theClone.findQualifierArrayList = (FindQualifierArrayList)findQualifierArrayList.clone();
    }
    return theClone;
  }

  /**
   * Compares this FindQualifiers with the specified object for equality. Returns "true" if the specified object is either equal to this FindQualifiers or a FindQualifiers with the
   * same data.
   *
   * @param o Object against which to test for equality.
   *
   * @return "true" if the objects are equal; "false" otherwise.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FindQualifiers)) {
      return false;
    }
    FindQualifiers other = (FindQualifiers)o;
    // Two null lists are equal, but null and an empty list are not.
    if (findQualifierArrayList != null ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Each field is folded in with factor 29; a null list contributes 0.
    result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
    return result;
  }
}
