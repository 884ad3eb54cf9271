/*
 * Holds a request to discard a custody transfer. It carries an optional authInfo and exactly one
 * of two alternatives: a TransferToken or a list of key strings. The setters for the two
 * alternatives clear each other through clearChoice, so setting one drops the other, and check
 * rejects the object when neither or both are present. Keys are collapsed and length-checked on
 * entry, one at a time by addKey or as a whole list by setKeyArrayList. The object is written to
 * and read from the custody_v3 discard_transferToken XML element through Helper, using the
 * matching serializer and deserializer singletons.
 */
package org.ixretia.uddi.client.custody.v3.struct;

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
import org.ixretia.uddi.client.custody.v3.serialization.Discard_transferTokenDeserializer;
import org.ixretia.uddi.client.custody.v3.serialization.Discard_transferTokenSerializer;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Discard_transferToken extends UDDIObject implements Cloneable, Serializable {

   /**
    * The field definition for authInfo
    */
   protected String authInfo;

   /**
    * The field definition for transferToken
    */
   protected TransferToken transferToken;

   /**
    * The field definition for keyArrayList
    */
   protected org.ixretia.uddi.client.base.StringArrayList keyArrayList;

   /**
    * Leaves both alternatives null, so check fails until setTransferToken, setKeyArrayList or
    * addKey supplies one.
    */
   public Discard_transferToken() {
   }

   /**
    * A null token throws here, because setTransferToken rejects null.
    */
   public Discard_transferToken(TransferToken transferToken) throws InvalidParameterException {
      setTransferToken(transferToken);
   }

   /**
    * The token is set before authInfo, so a null token throws before authInfo is stored.
    */
   public Discard_transferToken(TransferToken transferKeyBag, String authInfo) throws InvalidParameterException {
      setTransferToken(transferKeyBag);
      setAuthInfo(authInfo);
   }

   /**
    * A null list or any bad item throws here. An empty list is accepted and leaves the object in
    * the key-list alternative.
    */
   public Discard_transferToken(org.ixretia.uddi.client.base.StringArrayList keyArrayList) throws InvalidParameterException {
      setKeyArrayList(keyArrayList);
   }

   public Discard_transferToken(org.ixretia.uddi.client.base.StringArrayList keyArrayList, String authInfo) throws InvalidParameterException {
      setKeyArrayList(keyArrayList);
      setAuthInfo(authInfo);
   }

   public String getAuthInfo() {
      return authInfo;
   }

   /**
    * authInfo lies outside the choice, so clearChoice never touches it and any value, null
    * included, is stored as given.
    */
   public void setAuthInfo(String s) {
      authInfo = s;
   }

   public TransferToken getTransferToken() {
      return transferToken;
   }

   public void setTransferToken(TransferToken transferToken) throws InvalidParameterException {
      // Null is rejected before clearChoice runs, so a failed call leaves the current token or key
      // list in place.
      if (transferToken == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Discard_transferToken.transferToken"));
      }

      // Drops any key list so that only the token alternative remains.
      clearChoice();
      this.transferToken = transferToken;
   }

   public void addKey(String key) throws InvalidParameterException {
      if (key == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList.item"));
      }

      // The limits apply to the collapsed value, not the raw input. A key whose collapsed form is
      // empty fails with E_NAME_TOO_SHORT, and one longer than 255 characters fails with
      // E_NAME_TOO_LONG, in both cases before the list is touched.
      key = StringHelper.whitespaceCollapse(key);
      if (key.length() > 255) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }

      if (key.length() < 1) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
      }

      // The list is created on the first key.
      if (keyArrayList == null) {
         keyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
      }
      
      // clearChoice nulls both alternatives, so the list is held in temp and put back. Adding a
      // key therefore discards any TransferToken but keeps the keys added so far. For example,
      // setTransferToken(t) followed by addKey("k") leaves the token null and the list holding
      // just "k".
      org.ixretia.uddi.client.base.StringArrayList temp = keyArrayList;
      clearChoice();
      this.keyArrayList = temp;    

      keyArrayList.add(key);
   }

   /**
    * Returns the stored list itself, so items added through it skip the checks in addKey.
    */
   public org.ixretia.uddi.client.base.StringArrayList getKeyArrayList() {
      return keyArrayList;
   }

   /**
    * Each item is validated and stored in collapsed form, in a new list, as addKey does. An empty
    * list passes here and is caught only by check.
    */
   public void setKeyArrayList(org.ixretia.uddi.client.base.StringArrayList keyArrayList) throws InvalidParameterException {
      if (keyArrayList == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList"));
      }

      if (keyArrayList != null) {
         // Items are copied into a fresh list, so the caller's list is not stored. If any item
         // throws midway, both alternatives keep their old values.
         org.ixretia.uddi.client.base.StringArrayList normalized = new org.ixretia.uddi.client.base.StringArrayList();
         for (org.ixretia.uddi.client.base.StringArrayListIterator it = keyArrayList.stringArrayListIterator(); it.hasNext();) {
            String v_item = it.next();

            v_item = StringHelper.whitespaceCollapse(v_item);
            if (v_item.length() > 255) {
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
            }

            if (v_item.length() < 1) {
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
            }

            normalized.add(v_item);
         }
         keyArrayList = normalized;
      }

      // Runs only after every item has passed, and drops any TransferToken.
      clearChoice();
      this.keyArrayList = keyArrayList;
   }

   /**
    * Called by both setters and addKey to keep the token and the key list mutually exclusive. It
    * leaves authInfo alone.
    */
   private void clearChoice() {
      this.transferToken = null;
      this.keyArrayList = null;
   }

   /**
    * Every toXML overload passes this object, the custody_v3 namespace, the discard_transferToken
    * element name and the serializer singleton to Helper. The overloads differ only in where the
    * output goes.
    */
   public String toXML() {
      return Helper.serialize(this, "urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenSerializer.getInstance());
   }

   public void toXML(StringBuffer buffer) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenSerializer.getInstance(), buffer);
   }

   public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenSerializer.getInstance(), document);
   }

   public void toXML(Writer writer) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenSerializer.getInstance(), writer);
   }

   public void toXML(TokenWriter writer) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenSerializer.getInstance(), writer);
   }

   public void toXML(TokenWriter writer, Map namespaceMapping) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenSerializer.getInstance(), writer, namespaceMapping);
   }

   /**
    * Each fromXML overload reads the discard_transferToken element in the custody_v3 namespace
    * with the deserializer singleton and casts Helper's result to this type.
    */
   public static Discard_transferToken fromXML(String input) throws InvalidParameterException, WrappedException {
      return (Discard_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenDeserializer.getInstance(), input);
   }

   public static Discard_transferToken fromXML(Element input) throws InvalidParameterException, WrappedException {
      return (Discard_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenDeserializer.getInstance(), input);
   }

   public static Discard_transferToken fromXML(Reader input) throws InvalidParameterException, WrappedException {
      return (Discard_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenDeserializer.getInstance(), input);
   }

   public static Discard_transferToken fromXML(Tokenizer input) throws InvalidParameterException, WrappedException {
      return (Discard_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenDeserializer.getInstance(), input);
   }

   public static Discard_transferToken fromXML(Tokenizer input, Map namespaceMapping) throws InvalidParameterException, WrappedException {
      return (Discard_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "discard_transferToken", Discard_transferTokenDeserializer.getInstance(), input, namespaceMapping);
   }

   public void check() throws InvalidParameterException {
      // The base checks run first, then exactly one alternative is required. A present token is
      // checked recursively and must not be paired with a key list, while an object with neither
      // alternative throws E_UNSUPPORTED.
      super.check();

      if (transferToken != null) {
         transferToken.check();
         if (keyArrayList != null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Discard_transferToken"));
         }

      } else { // transferToken == null
         if (keyArrayList != null) {
         } else {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Discard_transferToken"));
         }
         if (transferToken != null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Discard_transferToken"));
         }
      }

   }

   /**
    * Normalize this element
    * @return true, if this element is marked for removal
    */
   public boolean normalize() {
      boolean toRemove = true;

      // toRemove starts false and is only ever set to false afterwards, so this element is not
      // reported for removal. Only children whose own normalize returns true are nulled out.
      toRemove = false;
      if (transferToken != null) {
         if (transferToken.normalize()) {
            transferToken = null;
         } else {
            toRemove = false;
         }
      }

      if (keyArrayList != null) {
         if (keyArrayList.normalize()) {
            keyArrayList = null;
         } else {
            toRemove = false;
         }
      }

      return toRemove;
   }

   public Object clone() throws CloneNotSupportedException {
      // super.clone copies field references. The token and the key list are then cloned so that
      // the copy does not share them, while the authInfo String is shared.
      Discard_transferToken newOne = (Discard_transferToken) super.clone();

      if (transferToken != null) {
         newOne.transferToken = (TransferToken) transferToken.clone();
      }
      if (keyArrayList != null) {
         newOne.keyArrayList = (org.ixretia.uddi.client.base.StringArrayList) keyArrayList.clone();
      }

      return newOne;
   }

   /**
    * Two objects are equal when authInfo, the token and the key list each match by equals or are
    * both null.
    */
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof Discard_transferToken)) {
         return false;
      }

      Discard_transferToken other = (Discard_transferToken) obj;

      if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) {
         return false;
      }

      if (transferToken != null ? !transferToken.equals(other.transferToken) : other.transferToken != null) {
         return false;
      }

      if (keyArrayList != null ? !keyArrayList.equals(other.keyArrayList) : other.keyArrayList != null) {
         return false;
      }

      return true;
   }

   public int hashCode() {
      // Folds the base hash and the three fields together with multiplier 29, and a null field
      // adds 0. For example, with a base hash of 1 and all three fields null, the result is
      // 29*(29*(29*1)) = 24389.
      int hash = super.hashCode();

      hash = 29 * hash + (authInfo != null ? authInfo.hashCode() : 0);
      hash = 29 * hash + (transferToken != null ? transferToken.hashCode() : 0);
      hash = 29 * hash + (keyArrayList != null ? keyArrayList.hashCode() : 0);

      return hash;
   }

}
