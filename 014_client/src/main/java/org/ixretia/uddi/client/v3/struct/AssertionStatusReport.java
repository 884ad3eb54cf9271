package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.AssertionStatusReportDeserializer;
import org.ixretia.uddi.client.v3.serialization.AssertionStatusReportSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Representation of UDDI v3 API aggregate structure responsible for data
 * describing data returned by <i>get_assertionStatusReport </i> queries.
 */

public class AssertionStatusReport extends UDDIObject implements Cloneable, Serializable {


  /**
   * Default constructor
   */
  public AssertionStatusReport() {
  }

  /**
   * Constructor with data initialization
   */
  public AssertionStatusReport(AssertionStatusItemArrayList assertionStatusItemArrayList) throws InvalidParameterException {
    // Delegates to the setter, which accepts null, so a report may be built with no list.
    setAssertionStatusItemArrayList(assertionStatusItemArrayList);
  }

  /**
   * Optional: null means no items, and normalize also turns an empty list into null.
   */
  protected AssertionStatusItemArrayList assertionStatusItemArrayList;

  /**
   * Add object to assertionStatusItemArrayList property (create lists if necessary)
   *
   * @param assertionStatusItem The assertionStatusItem to be added to the assertionStatusItemArrayList
   */
  public void addAssertionStatusItem(AssertionStatusItem assertionStatusItem) {
    // Created on first add, so callers need not set a list before adding items.
    if (assertionStatusItemArrayList == null) {
      assertionStatusItemArrayList = new AssertionStatusItemArrayList();
    }
    // Adds to the current list object, which may be one the caller passed to the setter and still
    // holds.
    assertionStatusItemArrayList.add(assertionStatusItem);
  }

  /**
   * Getter for assertionStatusItemArrayList property
   *
   * @return The assertionStatusItemArrayList property
   */
  public AssertionStatusItemArrayList getAssertionStatusItemArrayList() {
    return assertionStatusItemArrayList;
  }

  /**
   * Setter for assertionStatusItemArrayList property
   *
   * @param assertionStatusItemArrayList The assertionStatusItemArrayList property
   * @throws InvalidParameterException if the argument does not comply with the constraints
   */
  public void setAssertionStatusItemArrayList(AssertionStatusItemArrayList assertionStatusItemArrayList) throws InvalidParameterException {
    // Unlike the setters of AssertionStatusItem, null is accepted; the list is stored by
    // reference, so the caller and this report share it.
    this.assertionStatusItemArrayList = assertionStatusItemArrayList;
  }

  /**
   * Method responsible for serialization of this AssertionStatusReport object to a String
   *
   * @return This AssertionStatusReport instance serialized to a String
   */
  public String toXML() {
    // Every serialization variant writes the element assertionStatusReport in the UDDI v3 API
    // namespace.
    return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportSerializer.getInstance());
  }

  /**
   * Method responsible for serialization of this AssertionStatusReport object to a StringBuffer
   *
   * @param stringBuffer The StringBuffer to hold the serialized AssertionStatusReport instance
   */
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportSerializer.getInstance(), stringBuffer);
  }

  /**
   * Method responsible for serialization of this AssertionStatusReport object to an DOM Element
   *
   * @param document Document used to create this AssertionStatusReport DOM Element
   * @return A Document Element representing this AssertionStatusReport instance
   */
  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportSerializer.getInstance(), document);
  }

  /**
   * Method responsible for serialization of this AssertionStatusReport object to an Writer
   *
   * @param writer The Writer used to write XML serialized AssertionStatusReport instance
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportSerializer.getInstance(), writer);
  }

  /**
   * Method responsible for serialization of this AssertionStatusReport object to a TokenWriter
   *
   * @param writer The TokenWriter used to write the serialized AssertionStatusReport instance
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportSerializer.getInstance(), writer);
  }

  /**
   * Method responsible for serialization of this AssertionStatusReport object to a TokenWriter
   *
   * @param writer The TokenWriter used to write the serialized AssertionStatusReport instance
   * @param ns The map of namespaces used in this part of the XML document
   */
  public void toXML(TokenWriter writer, Map ns) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportSerializer.getInstance(), writer, ns);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusReport object from a String
   *
   * @param string String from which a AssertionStatusReport instance is deserialized
   * @return AssertionStatusReport instance deserialized from a String
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusReport fromXML(String string) throws InvalidParameterException, WrappedException {
    // The cast relies on the deserializer producing an AssertionStatusReport; parse or constraint
    // failures surface as InvalidParameterException or WrappedException.
    return (AssertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportDeserializer.getInstance(), string);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusReport object from an DOM Element
   *
   * @param element Element from which a AssertionStatusReport instance is deserialized
   * @return AssertionStatusReport instance deserialized from a Element
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusReport fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (AssertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportDeserializer.getInstance(), element);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusReport object from an Reader used to read the XML document
   *
   * @param reader Reader from which a AssertionStatusReport instance is deserialized
   * @return AssertionStatusReport instance deserialized from a Reader
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusReport fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (AssertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportDeserializer.getInstance(), reader);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusReport object from an Tokenizer used to tokenize the XML document
   *
   * @param tokenizer Tokenizer used to tokenize the document from which a AssertionStatusReport instance is deserialized
   * @return AssertionStatusReport instance deserialized from a Tokenizer
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusReport fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (AssertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportDeserializer.getInstance(), tokenizer);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusReport object from an Tokenizer used to tokenize the XML document
   *
   * @param tokenizer Tokenizer used to tokenize the document from which a AssertionStatusReport instance is deserialized
   * @param ns The map of namespaces used in this part of the XML document
   * @return AssertionStatusReport instance deserialized from a Tokenizer
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusReport fromXML(Tokenizer tokenizer, Map ns) throws InvalidParameterException, WrappedException {
    return (AssertionStatusReport)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", AssertionStatusReportDeserializer.getInstance(), tokenizer, ns);
  }

  /**
   * This method checks constraints on members of this class (if any).
   *
   * @throws InvalidParameterException thrown when a constraint is violated.
   * @see <span class="types">AssertionStatusReport </span>
   */
  public void check() throws InvalidParameterException {
    // Check inherited members
    super.check();
    // The list is optional, so it is checked only when present.
    if (assertionStatusItemArrayList != null) {
      assertionStatusItemArrayList.check();
    }
  }

  /**
   * This method recursively "normalizes" this object. Empty or null aggregates and lists are set to null.
   * @return Boolean value, which indicate what there will be leaved something significant in this object or all attributes are empty.
   */
  public boolean normalize() {
    boolean empty = true;

    if (assertionStatusItemArrayList != null) {
      // The cast reaches UDDIList.normalize; a list that reports itself empty is replaced by null,
      // so an empty list and a missing one end up the same.
      if (((UDDIList) assertionStatusItemArrayList).normalize()) {
        assertionStatusItemArrayList = null;
      } else {
        empty = false;
      }
    }
    // True when no list remains, which lets a parent drop this report in turn.
    return empty;
  }

  /**
   * Creates and returns a copy of this object.
   * @return A clone of this object.
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    final AssertionStatusReport theClone = (AssertionStatusReport)super.clone();
    if (assertionStatusItemArrayList != null) {
      // The copy gets a clone of the list instead of this report's list reference.
      theClone.assertionStatusItemArrayList = (AssertionStatusItemArrayList)(((UDDIList) assertionStatusItemArrayList).clone());
    }
    return theClone;
  }

  /**
   * Indicates whether some other object is "equal to" this one.
   * @param o Object with which to compare
   * @return <code>true</code> if this object is the same as the obj argument, <code>false</code> otherwise
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AssertionStatusReport)) return false;

    final AssertionStatusReport theEquals = (AssertionStatusReport)o;

    // Null-safe: two reports with no list are equal, but a null list and an empty list are not,
    // unless normalize has already turned the empty list into null.
    if (assertionStatusItemArrayList != null ? !assertionStatusItemArrayList.equals(theEquals.assertionStatusItemArrayList) : theEquals.assertionStatusItemArrayList != null) return false;
    return true;
  }

  /**
   * Returns a hash code value for the object.
   * @return A 32-bit integer
   */
  public int hashCode() {
    int result;
    result = super.hashCode();
    // Same scheme as AssertionStatusItem: 29 * super hash + list hash, with 0 for a null list; for
    // example super hash 2 and list hash 7 give 65.
    result = 29 * result + (assertionStatusItemArrayList != null ? assertionStatusItemArrayList.hashCode() : 0);
    return result;
  }
}
