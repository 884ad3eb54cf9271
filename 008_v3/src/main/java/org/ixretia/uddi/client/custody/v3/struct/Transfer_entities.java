package org.ixretia.uddi.client.custody.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;

/**
 * A transfer request made of an optional authInfo, a transfer token and at least one key. Only the
 * token and the keys are required by the constructors and by check().
 */
public class Transfer_entities extends UDDIObject implements Cloneable, Serializable {


  protected String authInfo;
  protected org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken;
  protected org.ixretia.uddi.client.base.StringArrayList keyArrayList;

  /** Default constructor. */
  public Transfer_entities() {
  }

  /** Constructor initializing required attributes. */
  public Transfer_entities(org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken, org.ixretia.uddi.client.base.StringArrayList keyArrayList) throws InvalidParameterException {
    // The required-fields constructor leaves authInfo null.
    setTransferToken(transferToken);
    setKeyArrayList(keyArrayList);

  }

  /** Constructor initializing all attributes. */
  public Transfer_entities(org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken, org.ixretia.uddi.client.base.StringArrayList keyArrayList, String authInfo) throws InvalidParameterException {
    setTransferToken(transferToken);
    setKeyArrayList(keyArrayList);
    // authInfo is set last and is not validated, so null or any string is accepted.
    setAuthInfo(authInfo);

  }


  /** Get the value of the authInfo attribute. */
  public String getAuthInfo() {
    return authInfo;
  }

  /** Set the value of the authInfo attribute. */
  public void setAuthInfo(String authInfo) {
    // There is no null, length or whitespace check here, unlike the key setters.
    this.authInfo = authInfo;
  }


  /** Get the value of the transferToken attribute. */
  public org.ixretia.uddi.client.custody.v3.struct.TransferToken getTransferToken() {
    return transferToken;
  }

  /** Set the value of the transferToken attribute. */
  public void setTransferToken(org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken) throws InvalidParameterException {
    if (transferToken == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_entities.transferToken"));

    }
    this.transferToken = transferToken;
  }

  /** Adds a String to the keyArrayList vector. */
  public void addKey(String item) throws InvalidParameterException {
    if (item == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList.item"));

    }

    // The key is collapsed before the range check and stored collapsed. A key that is all
    // whitespace becomes empty and is rejected.
    item = StringHelper.whitespaceCollapse(item);
    // Allowed lengths after collapsing are 1 to 255 inclusive.
    if (item.length() > 255) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));

    }
    if (item.length() == 0) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));

    }

    // The list is created on the first add, so the getter returns null until a key or a list is
    // set.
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
    // A non-null empty list passes here. check() is what rejects it.
    if (keyArrayList == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList"));

    }

    // check elements
    if (keyArrayList != null) {
      org.ixretia.uddi.client.base.StringArrayListIterator e = keyArrayList.stringArrayListIterator();
      org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
      while (e.hasNext()) {
        String item = e.next();

        // The collapsed value is checked and stored in a new list, as addKey stores it.
        item = StringHelper.whitespaceCollapse(item);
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

    // A new list is stored, not the caller's list.
    this.keyArrayList = keyArrayList;
  }


  /** Returns this object in XML representation.
    *
    * @return The XML encoded expression.
    */
  public String toXML() {
    // The namespace and element name are shared by all toXML and fromXML overloads and must stay
    // identical across them.
    return(
      org.ixretia.uddi.client.custody.v3.util.Helper.serialize(
          this
        , "urn:uddi-org:custody_v3"
        , "transfer_entities"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesSerializer.getInstance()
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
      , "transfer_entities"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesSerializer.getInstance()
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
      , "transfer_entities"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesSerializer.getInstance()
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
      , "transfer_entities"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesSerializer.getInstance()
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
      , "transfer_entities"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesSerializer.getInstance()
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
      , "transfer_entities"
      , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesSerializer.getInstance()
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
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_entities fromXML(String input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    // The cast assumes the deserializer for this element returns a Transfer_entities.
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_entities)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_entities"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesDeserializer.getInstance()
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
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_entities fromXML(org.w3c.dom.Element input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_entities)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_entities"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesDeserializer.getInstance()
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
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_entities fromXML(java.io.Reader input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_entities)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_entities"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesDeserializer.getInstance()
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
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_entities fromXML(org.garnetor.xml.Tokenizer input) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_entities)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_entities"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesDeserializer.getInstance()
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
  public static org.ixretia.uddi.client.custody.v3.struct.Transfer_entities fromXML(org.garnetor.xml.Tokenizer input, java.util.Map namespaces) throws InvalidParameterException, org.garnetor.util.WrappedException {
    return (
      (org.ixretia.uddi.client.custody.v3.struct.Transfer_entities)org.ixretia.uddi.client.custody.v3.util.Helper.deserialize(
          "urn:uddi-org:custody_v3"
        , "transfer_entities"
        , org.ixretia.uddi.client.custody.v3.serialization.Transfer_entitiesDeserializer.getInstance()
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
    // authInfo is optional and is not checked. The token must be present and valid, and there must
    // be at least one key.
    super.check();

    if (transferToken == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_entities.transferToken"));
    }
    this.transferToken.check();

    // check min occurence
    if (keyArrayList == null || keyArrayList.size() < 1 ) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Transfer_entities.keyArrayList"));
    }

  }

  /**
    * Normalizes the embedded objects, dropping those that become
    * empty. Always returns false, as authInfo is kept.
    */
  public boolean normalize() {
    boolean delMe = true;
    // The flag is forced to false, so normalize() always returns false and this object is never
    // reported as removable, even when its children are dropped.
    delMe = false;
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

    return delMe;
  }


  /** Makes a deep clone of this object. */
  public Object clone() throws CloneNotSupportedException {
    // The authInfo String is shared through the shallow super.clone(), which is fine because
    // strings are immutable. The token and the key list are cloned deeply.
    Transfer_entities theClone = (Transfer_entities)super.clone();
    if (transferToken != null) {
      theClone.transferToken = (org.ixretia.uddi.client.custody.v3.struct.TransferToken)transferToken.clone();
    }
    if (keyArrayList != null) {
      theClone.keyArrayList = (org.ixretia.uddi.client.base.StringArrayList)keyArrayList.clone();
    }
    return theClone;
  }


  /** Compares this object to another. */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof Transfer_entities)) {
      return false;
    }

    Transfer_entities other = (Transfer_entities)o;
    // authInfo takes part in equality, so requests that differ only in authInfo are not equal.
    if ((authInfo != null) ? !authInfo.equals(other.authInfo) : other.authInfo != null) return false;
    if ((transferToken != null) ? !transferToken.equals(other.transferToken) : other.transferToken != null) return false;
    if ((keyArrayList != null) ? !keyArrayList.equals(other.keyArrayList) : other.keyArrayList != null) return false;

    return true;
  }


  /**
    * Override for hashCode()
    */
  public int hashCode() {
    // The hash mixes in the fields in the same order as equals, using the multiplier 29. A null
    // field contributes 0.
    int result = super.hashCode();
    result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
    result = 29 * result + ((transferToken != null) ? transferToken.hashCode() : 0);
    result = 29 * result + ((keyArrayList != null) ? keyArrayList.hashCode() : 0);
    return result;
  }
}
