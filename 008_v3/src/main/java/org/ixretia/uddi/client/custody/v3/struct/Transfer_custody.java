package org.ixretia.uddi.client.custody.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;

/**
 * Holds a transfer token, the list of keys it covers and the operational info for the transfer.
 * Setters reject null and malformed keys, but fields set by the default constructor or by
 * normalize() may still be null, so check() is the full validation.
 */
public class Transfer_custody extends UDDIObject implements Cloneable, Serializable {


  protected org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken;
  protected org.ixretia.uddi.client.base.StringArrayList keyArrayList;
  protected org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo transferOperationalInfo;

  /** Default constructor. */
  public Transfer_custody() {
  }

  /** Constructor initializing all attributes. */
  public Transfer_custody(org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken, org.ixretia.uddi.client.base.StringArrayList keyArrayList, org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo transferOperationalInfo) throws InvalidParameterException {
    // The order of these setters matters. If one of them throws, the fields set before it are
    // already assigned, though the exception means the caller never gets the object.
    setTransferToken(transferToken);
    setKeyArrayList(keyArrayList);
    setTransferOperationalInfo(transferOperationalInfo);
  }


  /** Get the value of the transferToken attribute. */
  public org.ixretia.uddi.client.custody.v3.struct.TransferToken getTransferToken() {
    return transferToken;
  }

  /** Set the value of the transferToken attribute. */
  public void setTransferToken(org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken) throws InvalidParameterException {
    if (transferToken == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_custody.transferToken"));

    }
    this.transferToken = transferToken;
  }

  /** Adds a String to the keyArrayList vector. */
  public void addKey(String item) throws InvalidParameterException {
    if (item == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList.item"));

    }

    // The key is whitespace-collapsed before the length checks, so the limits apply to the stored
    // form. For example, "  a   b " is checked and stored as the collapsed string, not the raw
    // input.
    item = StringHelper.whitespaceCollapse(item);
    // A collapsed length of 256 is rejected and a length of 255 is accepted.
    if (item.length() > 255) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));

    }
    // An all-whitespace key collapses to length 0 and is rejected here, so addKey never stores an
    // empty key.
    if (item.length() == 0) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));

    }

    // The list is created lazily on the first add, so before any key is added the getter can
    // return null.
    if (keyArrayList == null) {
      keyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
    }
    keyArrayList.add(item);
  }

  /** Returns the vector containing the String items. */
  public org.ixretia.uddi.client.base.StringArrayList getKeyArrayList() {
    return keyArrayList;
  }

  /** Used to set the whole vector. */
  public void setKeyArrayList(org.ixretia.uddi.client.base.StringArrayList keyArrayList) throws InvalidParameterException {
    // An empty but non-null list passes this setter. Requiring at least one key is enforced only
    // by check().
    if (keyArrayList == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList"));

    }

    // check elements
    if (keyArrayList != null) {
      org.ixretia.uddi.client.base.StringArrayListIterator e = keyArrayList.stringArrayListIterator();
      org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
      while (e.hasNext()) {
        String item = e.next();

        // The collapsed value is validated and stored in a new list, as addKey stores it.
        item = StringHelper.whitespaceCollapse(item);
        // The same bounds as addKey apply, 1 to 255 characters after collapsing. The first bad
        // element aborts the call and leaves the previous list in place.
        if (item.length() > 255) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        if (item.length() == 0) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
        }

        normalized.add(item);
      }
      keyArrayList = normalized;
    }

    // A new list is stored, so later changes the caller makes to its own list do not reach it.
    this.keyArrayList = keyArrayList;
  }

  /** Get the value of the transferOperationalInfo attribute. */
  public org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo getTransferOperationalInfo() {
    return transferOperationalInfo;
  }

  /** Set the value of the transferOperationalInfo attribute. */
  public void setTransferOperationalInfo(org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo transferOperationalInfo) throws InvalidParameterException {
    if (transferOperationalInfo == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_custody.transferOperationalInfo"));

    }
    this.transferOperationalInfo = transferOperationalInfo;
  }


  /** Returns this object in XML representation.
    *
    * @return The XML encoded expression.
    */
  public String toXML() {
    // Every toXML variant uses the same namespace and element name. Changing one without the
    // others would make the output forms differ, and they must match the names fromXML expects.
    return(
      org.ixretia.uddi.client.custody.v3.util.Helper.serialize(
          this
        , "urn:uddi-org:custody_v3"
        , "transfer_custody"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodySerializer.getInstance()
      )
    );
  }

  /** Returns this object's XML representation in a StringBuffer.
    * See toXML() method for more detailed information.
    *
    * @param result The StringBuffer where to print XML.
    */
  public void toXML(StringBuffer result) {
    org.ixretia.uddi.client.custody.v3.util.Helper.serialize(
        this
      , "urn:uddi-org:custody_v3"
      , "transfer_custody"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodySerializer.getInstance()
      , result
    );
  }

  /** Appends the object's XML representation in the Document
    * specified. See toXML() method for more detailed information.
    *
    * @param root The root document of the target tree.
    * @return The newly created tree.
    */
  public org.w3c.dom.Element toXML(org.w3c.dom.Document root) {
    return org.ixretia.uddi.client.custody.v3.util.Helper.serialize(
        this
      , "urn:uddi-org:custody_v3"
      , "transfer_custody"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodySerializer.getInstance()
      , root
    );
  }

  /** Writes this object's XML representation to a Writer.
    * See toXML() method for more detailed information.
    *
    * @param result The Writer for writing the output to.
    */
  public void toXML(java.io.Writer result) {
    org.ixretia.uddi.client.custody.v3.util.Helper.serialize(
        this
      , "urn:uddi-org:custody_v3"
      , "transfer_custody"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodySerializer.getInstance()
      , result
    );
  }

  /** Appends the object's XML representation in the TokenWriter specified.
    * See toXML() method for more detailed information.
    *
    * @param output The TokenWriter to write to.
    */
  public void toXML(org.garnetor.xml.TokenWriter output) {
    org.ixretia.uddi.client.custody.v3.util.Helper.serialize(
        this
      , "urn:uddi-org:custody_v3"
      , "transfer_custody"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodySerializer.getInstance()
      , output
    );
  }

  /** Appends the object's XML representation in the TokenWriter specified.
    * See toXML() method for more detailed information.
    *
    * @param output The TokenWriter to write to.
    * @param namespaces The namespace mapping.
    */
  public void toXML(org.garnetor.xml.TokenWriter output, java.util.Map namespaces) {
    org.ixretia.uddi.client.custody.v3.util.Helper.serialize(
        this
      , "urn:uddi-org:custody_v3"
      , "transfer_custody"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodySerializer.getInstance()
      , output
      , namespaces
    );
  }

  /** Constructs an object from its XML representation.
    * @param input The XML String to construct the object from.
    * @return The newly constructed object.
    *
    * @throws org.garnetor.util.WrappedException if an exception is thrown
    *    while parsing the document, this exception wraps and propagates it further.
    */
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_custody fromXML(String input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    // The result is cast to this class, so the deserializer must produce a Transfer_custody for
    // this element name.
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_custody)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_custody"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodyDeserializer.getInstance()
        , input
      )
    );
  }

  /** Constructs an object from its XML representation.
    * @param input The XML Element to construct the object from.
    * @return The newly constructed object.
    *
    * @throws org.garnetor.util.WrappedException if an exception is thrown
    *    while parsing the document, this exception wraps and propagates it further.
    */
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_custody fromXML(org.w3c.dom.Element input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_custody)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_custody"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodyDeserializer.getInstance()
        , input
      )
    );
  }

  /** Constructs an object from its XML representation.
    * @param input The Reader to read the XML document from.
    * @return The newly constructed object.
    *
    * @throws org.garnetor.util.WrappedException if an exception is thrown
    *    while parsing the document, this exception wraps and propagates it further.
    */
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_custody fromXML(java.io.Reader input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_custody)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_custody"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodyDeserializer.getInstance()
        , input
      )
    );
  }

  /** Constructs an object from its XML representation.
    * @param input The Tokenizer to read the XML document from.
    * @return The newly constructed object.
    *
    * @throws org.garnetor.util.WrappedException if an exception is thrown
    *    while parsing the document, this exception wraps and propagates it further.
    */
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_custody fromXML(org.garnetor.xml.Tokenizer input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_custody)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_custody"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodyDeserializer.getInstance()
        , input
      )
    );
  }

  /** Constructs an object from its XML representation.
    * @param input The Tokenizer to read the XML document from.
    * @param namespaces The namespace mapping.
    * @return The newly constructed object.
    *
    * @throws org.garnetor.util.WrappedException if an exception is thrown
    *    while parsing the document, this exception wraps and propagates it further.
    */
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_custody fromXML(org.garnetor.xml.Tokenizer input, java.util.Map namespaces) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_custody)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_custody"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_custodyDeserializer.getInstance()
        , input
        , namespaces
      )
    );
  }


  /**
    * Checks the object to adhere to its constraints defined by
    * boundaries on its attributes. On the first violation an
    * InvalidParameterException is thrown. The embedded struct
    * objects are checked as well.
    */
  public void check() throws InvalidParameterException {
    // Validation stops at the first failure: the superclass first, then the token, the keys and
    // the operational info. Nested structs are checked recursively.
    super.check();

    if (transferToken == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_custody.transferToken"));
    }
    this.transferToken.check();

    // check min occurence
    if (keyArrayList == null || keyArrayList.size() < 1 ) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_custody.keyArrayList"));
    }

    if (transferOperationalInfo == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_custody.transferOperationalInfo"));
    }
    this.transferOperationalInfo.check();
  }

  /**
    * Normalizes the embedded objects, dropping those that become
    * empty. Returns true if all of them were dropped.
    */
  public boolean normalize() {
    // The method returns true only if every non-null child normalized to empty and was dropped. A
    // null child does not clear the flag, so an object with no fields returns true.
    boolean delMe = true;
    if (transferToken != null) {
      if (!transferToken.normalize()) {
        delMe = false;
      }
      else transferToken = null;
    }

    if (keyArrayList != null) {
      if (!keyArrayList.normalize()) {
        delMe = false;
      }
      else keyArrayList = null;
    }

    if (transferOperationalInfo != null) {
      if (!transferOperationalInfo.normalize()) {
        delMe = false;
      }
      else transferOperationalInfo = null;
    }

    return delMe;
  }


  /** Makes a deep clone of this object. */
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies the fields shallowly, and the mutable children are then replaced with
    // their own clones so the copy shares no state with the original.
    Transfer_custody theClone = (Transfer_custody)super.clone();
    if (transferToken != null) {
      theClone.transferToken = (org.ixretia.uddi.client.custody.v3.struct.TransferToken)transferToken.clone();
    }
    if (keyArrayList != null) {
      theClone.keyArrayList = (org.ixretia.uddi.client.base.StringArrayList)keyArrayList.clone();
    }
    if (transferOperationalInfo != null) {
      theClone.transferOperationalInfo = (org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo)transferOperationalInfo.clone();
    }
    return theClone;
  }


  /** Compares this object to another. */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof Transfer_custody)) {
      return false;
    }

    Transfer_custody other = (Transfer_custody)o;
    // Fields are compared null-safely, so two objects with the same fields all null are equal.
    if ((transferToken != null) ? !transferToken.equals(other.transferToken) : other.transferToken != null) return false;
    if ((keyArrayList != null) ? !keyArrayList.equals(other.keyArrayList) : other.keyArrayList != null) return false;
    if ((transferOperationalInfo != null) ? !transferOperationalInfo.equals(other.transferOperationalInfo) : other.transferOperationalInfo != null) return false;

    return true;
  }


  /**
    * Override for hashCode()
    */
  public int hashCode() {
    // The hash starts from super.hashCode() while equals does not call super.equals. Equal objects
    // get the same hash only if the superclass hash does not depend on identity.
    int result = super.hashCode();
    result = 29 * result + ((transferToken != null) ? transferToken.hashCode() : 0);
    result = 29 * result + ((keyArrayList != null) ? keyArrayList.hashCode() : 0);
    result = 29 * result + ((transferOperationalInfo != null) ? transferOperationalInfo.hashCode() : 0);
    return result;
  }
}
