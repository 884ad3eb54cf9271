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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.AssertionStatusItemDeserializer;
import org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Representation of UDDI v3 API aggregate structure responsible for data used in
 * <i>get_assertionStatusReport </i> queries.
 */

public class AssertionStatusItem extends UDDIObject implements Cloneable, Serializable {


  /**
   * Default constructor
   */
  public AssertionStatusItem() {
  }

  /**
   * Constructor with data initialization
   *
   * @param fromKey Constraints: Not longer than 255 characters.
   * @param toKey Constraints: Not longer than 255 characters.
   */
  public AssertionStatusItem(String fromKey, String toKey, KeyedReference keyedReference, KeysOwned keysOwned, CompletionStatus completionStatus) throws InvalidParameterException {
    // Setters run in field order and each rejects null, so the first missing or invalid argument
    // aborts construction with that setter's exception.
    setFromKey(fromKey);
    setToKey(toKey);
    setKeyedReference(keyedReference);
    setKeysOwned(keysOwned);
    setCompletionStatus(completionStatus);
  }

  protected String fromKey;
  protected String toKey;
  protected KeyedReference keyedReference;
  protected KeysOwned keysOwned;
  protected CompletionStatus completionStatus;

  /**
   * Getter for fromKey property
   *
   * @return The fromKey property
   */
  public String getFromKey() {
    return fromKey;
  }

  /**
   * Setter for fromKey property
   *
   * @param fromKey The fromKey property
   * @throws InvalidParameterException if the argument does not comply with the constraints
   */
  public void setFromKey(String fromKey) throws InvalidParameterException {
    if (fromKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.fromKey"));
    }
    if (fromKey != null) {
      // Whitespace is collapsed before the length test, so the 255 limit applies to the collapsed
      // text, and the collapsed text is what gets stored and later returned by the getter.
      fromKey = StringHelper.whitespaceCollapse(fromKey);
      // The limit is inclusive: a collapsed key of exactly 255 characters is accepted, one of 256
      // is rejected.
      if (fromKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
    }
    this.fromKey = fromKey;
  }

  /**
   * Getter for toKey property
   *
   * @return The toKey property
   */
  public String getToKey() {
    return toKey;
  }

  /**
   * Setter for toKey property
   *
   * @param toKey The toKey property
   * @throws InvalidParameterException if the argument does not comply with the constraints
   */
  public void setToKey(String toKey) throws InvalidParameterException {
    if (toKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.toKey"));
    }
    if (toKey != null) {
      // Same rule as fromKey: collapse first, then measure, so a raw value longer than 255
      // characters still passes if collapsing shortens it to 255 or fewer.
      toKey = StringHelper.whitespaceCollapse(toKey);
      if (toKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
    }
    this.toKey = toKey;
  }

  /**
   * Getter for keyedReference property
   *
   * @return The keyedReference property
   */
  public KeyedReference getKeyedReference() {
    return keyedReference;
  }

  /**
   * Setter for keyedReference property
   *
   * @param keyedReference The keyedReference property
   * @throws InvalidParameterException if the argument does not comply with the constraints
   */
  public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
    // Required; the given object is stored by reference, so later changes the caller makes to it
    // are visible through this item.
    if (keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keyedReference"));
    }
    this.keyedReference = keyedReference;
  }

  /**
   * Getter for keysOwned property
   *
   * @return The keysOwned property
   */
  public KeysOwned getKeysOwned() {
    return keysOwned;
  }

  /**
   * Setter for keysOwned property
   *
   * @param keysOwned The keysOwned property
   * @throws InvalidParameterException if the argument does not comply with the constraints
   */
  public void setKeysOwned(KeysOwned keysOwned) throws InvalidParameterException {
    // Required like the other members; stored by reference, not copied.
    if (keysOwned == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keysOwned"));
    }
    this.keysOwned = keysOwned;
  }

  /**
   * Getter for completionStatus property
   *
   * @return The completionStatus property
   */
  public CompletionStatus getCompletionStatus() {
    return completionStatus;
  }

  /**
   * Setter for completionStatus property
   *
   * @param completionStatus The completionStatus property
   * @throws InvalidParameterException if the argument does not comply with the constraints
   */
  public void setCompletionStatus(CompletionStatus completionStatus) throws InvalidParameterException {
    if (completionStatus == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.completionStatus"));
    }
    this.completionStatus = completionStatus;
  }

  /**
   * Method responsible for serialization of this AssertionStatusItem object to a String
   *
   * @return This AssertionStatusItem instance serialized to a String
   */
  public String toXML() {
    // Every serialization variant uses the same namespace and element name, so the output root is
    // always assertionStatusItem in the UDDI v3 API namespace.
    return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemSerializer.getInstance());
  }

  /**
   * Method responsible for serialization of this AssertionStatusItem object to a StringBuffer
   *
   * @param stringBuffer The StringBuffer to hold the serialized AssertionStatusItem instance
   */
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), stringBuffer);
  }

  /**
   * Method responsible for serialization of this AssertionStatusItem object to an DOM Element
   *
   * @param document Document used to create this AssertionStatusItem DOM Element
   * @return A Document Element representing this AssertionStatusItem instance
   */
  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), document);
  }

  /**
   * Method responsible for serialization of this AssertionStatusItem object to an Writer
   *
   * @param writer The Writer used to write XML serialized AssertionStatusItem instance
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), writer);
  }

  /**
   * Method responsible for serialization of this AssertionStatusItem object to a TokenWriter
   *
   * @param writer The TokenWriter used to write the serialized AssertionStatusItem instance
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), writer);
  }

  /**
   * Method responsible for serialization of this AssertionStatusItem object to a TokenWriter
   *
   * @param writer The TokenWriter used to write the serialized AssertionStatusItem instance
   * @param ns The map of namespaces used in this part of the XML document
   */
  public void toXML(TokenWriter writer, Map ns) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), writer, ns);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusItem object from a String
   *
   * @param string String from which a AssertionStatusItem instance is deserialized
   * @return AssertionStatusItem instance deserialized from a String
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusItem fromXML(String string) throws InvalidParameterException, WrappedException {
    // The cast relies on the deserializer building an AssertionStatusItem for this element name;
    // parse or constraint failures surface as InvalidParameterException or WrappedException.
    return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), string);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusItem object from an DOM Element
   *
   * @param element Element from which a AssertionStatusItem instance is deserialized
   * @return AssertionStatusItem instance deserialized from a Element
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusItem fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), element);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusItem object from an Reader used to read the XML document
   *
   * @param reader Reader from which a AssertionStatusItem instance is deserialized
   * @return AssertionStatusItem instance deserialized from a Reader
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusItem fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), reader);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusItem object from an Tokenizer used to tokenize the XML document
   *
   * @param tokenizer Tokenizer used to tokenize the document from which a AssertionStatusItem instance is deserialized
   * @return AssertionStatusItem instance deserialized from a Tokenizer
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusItem fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), tokenizer);
  }

  /**
   * Method responsible for deserialization of a AssertionStatusItem object from an Tokenizer used to tokenize the XML document
   *
   * @param tokenizer Tokenizer used to tokenize the document from which a AssertionStatusItem instance is deserialized
   * @param ns The map of namespaces used in this part of the XML document
   * @return AssertionStatusItem instance deserialized from a Tokenizer
   * @throws InvalidParameterException thrown in case of deserialization problems
   * @throws WrappedException thrown in case of general deserialization problems
   */
  public static AssertionStatusItem fromXML(Tokenizer tokenizer, Map ns) throws InvalidParameterException, WrappedException {
    return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), tokenizer, ns);
  }

  /**
   * This method checks constraints on members of this class (if any).
   *
   * @throws InvalidParameterException thrown when a constraint is violated.
   * @see <span class="types">AssertionStatusItem </span>
   */
  public void check() throws InvalidParameterException {
    // Check inherited members
    super.check();
    // The fields are protected and can be set without going through the setters, so presence is
    // tested again here; the 255-character length is enforced only in the setters.
    if (fromKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.fromKey"));
    }
    if (toKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.toKey"));
    }
    if (keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keyedReference"));
    }
    // A nested member is checked only after its null test passes, and members are checked in field
    // order, so the first failing member decides which error is reported.
    keyedReference.check();
    if (keysOwned == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keysOwned"));
    }
    keysOwned.check();
    if (completionStatus == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.completionStatus"));
    }
    completionStatus.check();
  }

  /**
   * This method recursively "normalizes" this object. Empty or null aggregates and lists are set to null.
   * @return Boolean value, which indicate what there will be leaved something significant in this object or all attributes are empty.
   */
  public boolean normalize() {
    // Starts as empty but is cleared unconditionally below, so this method always returns false
    // and the item is never dropped by a parent's normalization, even when all nested members end
    // up null.
    boolean empty = true;
    // fromKey and toKey always count as significant
    empty = false;
    empty = false;

    // A nested member that normalizes to empty is set to null; since keyedReference, keysOwned and
    // completionStatus are required, check() afterwards reports that member as missing.
    if (keyedReference != null) {
      if (((UDDIObject) keyedReference).normalize()) {
        keyedReference = null;
      } else {
        empty = false;
      }
    }
    if (keysOwned != null) {
      if (((UDDIObject) keysOwned).normalize()) {
        keysOwned = null;
      } else {
        empty = false;
      }
    }
    if (completionStatus != null) {
      if (((UDDIObject) completionStatus).normalize()) {
        completionStatus = null;
      } else {
        empty = false;
      }
    }
    return empty;
  }

  /**
   * Creates and returns a copy of this object.
   * @return A clone of this object.
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone gives a shallow copy; the two keys are immutable Strings and may be shared,
    // while the nested members are cloned separately instead of shared by reference.
    final AssertionStatusItem theClone = (AssertionStatusItem)super.clone();
    if (keyedReference != null) {
      theClone.keyedReference = (KeyedReference)(keyedReference.clone());
    }
    if (keysOwned != null) {
      theClone.keysOwned = (KeysOwned)(keysOwned.clone());
    }
    if (completionStatus != null) {
      theClone.completionStatus = (CompletionStatus)(((UDDIObject) completionStatus).clone());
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
    // instanceof rather than a class comparison, so a subclass instance with equal members
    // compares equal.
    if (!(o instanceof AssertionStatusItem)) return false;

    final AssertionStatusItem theEquals = (AssertionStatusItem)o;

    // Each member is compared null-safely: two nulls are equal, null against non-null is not.
    if (fromKey != null ? !fromKey.equals(theEquals.fromKey) : theEquals.fromKey != null) return false;
    if (toKey != null ? !toKey.equals(theEquals.toKey) : theEquals.toKey != null) return false;
    if (keyedReference != null ? !keyedReference.equals(theEquals.keyedReference) : theEquals.keyedReference != null) return false;
    if (keysOwned != null ? !keysOwned.equals(theEquals.keysOwned) : theEquals.keysOwned != null) return false;
    if (completionStatus != null ? !completionStatus.equals(theEquals.completionStatus) : theEquals.completionStatus != null) return false;
    return true;
  }

  /**
   * Returns a hash code value for the object.
   * @return A 32-bit integer
   */
  public int hashCode() {
    int result;
    result = super.hashCode();
    // Each step is result = 29 * result + memberHash, with 0 for a null member; for example result
    // 1 and member hash 5 give 34.
    result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
    result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
    result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
    result = 29 * result + (keysOwned != null ? keysOwned.hashCode() : 0);
    result = 29 * result + (completionStatus != null ? completionStatus.hashCode() : 0);
    return result;
  }
}
