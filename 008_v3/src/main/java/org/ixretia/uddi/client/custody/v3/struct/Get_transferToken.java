/*
 * Holds a get_transferToken request made of an optional authInfo and a list of key strings.
 * Whether keys are added one at a time by addKey or as a whole list by setKeyArrayList, each is
 * collapsed and must be 1 to 255 characters long. check requires a list with at least one key. The
 * object moves to and from the custody_v3 get_transferToken XML element through Helper, using the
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
import org.ixretia.uddi.client.custody.v3.serialization.Get_transferTokenDeserializer;
import org.ixretia.uddi.client.custody.v3.serialization.Get_transferTokenSerializer;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_transferToken extends UDDIObject implements Cloneable, Serializable {

   /**
    * The field definition for authInfo
    */
   protected String authInfo;

   /**
    * The field definition for keyArrayList
    */
   protected org.ixretia.uddi.client.base.StringArrayList keyArrayList;

   /**
    * Leaves the key list null, so check fails until keys are added.
    */
   public Get_transferToken() {
   }

   /**
    * A null list throws here. An empty list is accepted until check rejects it.
    */
   public Get_transferToken(org.ixretia.uddi.client.base.StringArrayList keyArrayList) throws InvalidParameterException {
      setKeyArrayList(keyArrayList);
   }

   /**
    * The key list is set first, so a bad list throws before authInfo is stored.
    */
   public Get_transferToken(org.ixretia.uddi.client.base.StringArrayList keyArrayList, String authInfo) throws InvalidParameterException {
      setKeyArrayList(keyArrayList);
      setAuthInfo(authInfo);
   }

   public String getAuthInfo() {
      return authInfo;
   }

   public void setAuthInfo(String s) {
      // Any value, null included, is stored as given. check does not require authInfo.
      authInfo = s;
   }

   public void addKey(String key) throws InvalidParameterException {
      // Null is rejected before collapsing. The length limits then apply to the collapsed value,
      // so a key whose collapsed form is empty fails with E_NAME_TOO_SHORT and one over 255
      // characters fails with E_NAME_TOO_LONG.
      if (key == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList.item"));
      }

      key = StringHelper.whitespaceCollapse(key);
      if (key.length() > 255) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }

      if (key.length() < 1) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
      }

      // The list is created on the first key. Later keys append to the existing list, because this
      // class has no competing alternative to clear.
      if (keyArrayList == null) {
         keyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
      }

      keyArrayList.add(key);
   }

   /**
    * Returns the stored list itself, so items added through it skip the checks in addKey.
    */
   public org.ixretia.uddi.client.base.StringArrayList getKeyArrayList() {
      return keyArrayList;
   }

   /**
    * Items are checked and stored in collapsed form, in a new list, as addKey does; an empty list is
    * accepted here and rejected by check.
    */
   public void setKeyArrayList(org.ixretia.uddi.client.base.StringArrayList keyArrayList) throws InvalidParameterException {
      if (keyArrayList == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList"));
      }

      if (keyArrayList != null) {
         // Items are copied into a fresh list, so the caller's list is not stored. If any item
         // throws midway, the field keeps its previous list.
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

      // Replaces any keys added earlier rather than appending to them. For example, addKey("a")
      // followed by setKeyArrayList of a list holding "b" leaves only "b".
      this.keyArrayList = keyArrayList;
   }

   /**
    * Every toXML overload passes this object, the custody_v3 namespace, the get_transferToken
    * element name and the serializer singleton to Helper. The overloads differ only in the output
    * target.
    */
   public String toXML() {
      return Helper.serialize(this, "urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenSerializer.getInstance());
   }

   public void toXML(StringBuffer buffer) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenSerializer.getInstance(), buffer);
   }

   public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenSerializer.getInstance(), document);
   }

   public void toXML(Writer writer) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenSerializer.getInstance(), writer);
   }

   public void toXML(TokenWriter writer) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenSerializer.getInstance(), writer);
   }

   public void toXML(TokenWriter writer, Map namespaceMapping) {
      Helper.serialize(this, "urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenSerializer.getInstance(), writer, namespaceMapping);
   }

   /**
    * Each fromXML overload reads the get_transferToken element in the custody_v3 namespace with
    * the deserializer singleton and casts Helper's result to this type.
    */
   public static Get_transferToken fromXML(String input) throws InvalidParameterException, WrappedException {
      return (Get_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenDeserializer.getInstance(), input);
   }

   public static Get_transferToken fromXML(Element input) throws InvalidParameterException, WrappedException {
      return (Get_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenDeserializer.getInstance(), input);
   }

   public static Get_transferToken fromXML(Reader input) throws InvalidParameterException, WrappedException {
      return (Get_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenDeserializer.getInstance(), input);
   }

   public static Get_transferToken fromXML(Tokenizer input) throws InvalidParameterException, WrappedException {
      return (Get_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenDeserializer.getInstance(), input);
   }

   public static Get_transferToken fromXML(Tokenizer input, Map namespaceMapping) throws InvalidParameterException, WrappedException {
      return (Get_transferToken) Helper.deserialize("urn:uddi-org:custody_v3", "get_transferToken", Get_transferTokenDeserializer.getInstance(), input, namespaceMapping);
   }

   public void check() throws InvalidParameterException {
      super.check();

      // After the base checks, a null or empty list fails with E_MISSING_REQUIRED_ELEMENT.
      if (keyArrayList == null || keyArrayList.size() < 1) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_transferToken.keyArrayList"));
      }

   }

   /**
    * Normalize this element
    * @return true, if this element is marked for removal
    */
   public boolean normalize() {
      boolean toRemove = true;

      // toRemove is only ever false from here on, so this element is not reported for removal. The
      // key list is nulled only when its own normalize returns true.
      toRemove = false;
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
      // super.clone copies references, then the key list is cloned so the copy does not share it.
      // authInfo is shared.
      Get_transferToken newOne = (Get_transferToken) super.clone();

      if (keyArrayList != null) {
         newOne.keyArrayList = (org.ixretia.uddi.client.base.StringArrayList) keyArrayList.clone();
      }

      return newOne;
   }

   /**
    * Two objects are equal when authInfo and the key list each match by equals or are both null.
    */
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof Get_transferToken)) {
         return false;
      }

      Get_transferToken other = (Get_transferToken) obj;

      if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) {
         return false;
      }

      if (keyArrayList != null ? !keyArrayList.equals(other.keyArrayList) : other.keyArrayList != null) {
         return false;
      }

      return true;
   }

   public int hashCode() {
      // Mixes the base hash with both fields using multiplier 29, and a null field adds 0. For
      // example, a base hash of 2 with both fields null gives 29*(29*2) = 1682.
      int hash = super.hashCode();

      hash = 29 * hash + (authInfo != null ? authInfo.hashCode() : 0);
      hash = 29 * hash + (keyArrayList != null ? keyArrayList.hashCode() : 0);

      return hash;
   }

}
