/*
 * Models one entry of an assertion status result with two keys, a keyed reference, a keys-owned
 * part and a completion status, and all five are required. The setters reject null. For the keys
 * they also collapse whitespace and cap the result at 255 characters. check() revisits the whole
 * object later and recurses into the three nested structures. toXML and fromXML convert to and
 * from the element assertionStatusItem in the namespace urn:uddi-org:api_v3 through Helper, using
 * the dedicated serializer and deserializer singletons. normalize, clone, equals and hashCode each
 * walk the five fields in the same order.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.util.Helper;

public class AssertionStatusItem extends UDDIObject implements Cloneable, Serializable {

   /**
    * When the keys are written through the setters, both hold the whitespace-collapsed form, so
    * equals compares the collapsed text.
    */
   protected String fromKey;
   protected String toKey;
   /**
    * check(), normalize() and clone() each recurse into these three nested structures.
    */
   protected KeyedReference keyedReference;
   protected KeysOwned keysOwned;
   protected CompletionStatus completionStatus;


   /**
    * Leaves every field null, so check() fails until all five setters have been called.
    */
   public AssertionStatusItem() {
   }


   /**
    * Runs the five setters in field order, and the first one that rejects its argument throws. A
    * null toKey is therefore reported only if fromKey was valid.
    */
   public AssertionStatusItem(String fromKey, String toKey, KeyedReference keyedReference, KeysOwned keysOwned, CompletionStatus completionStatus) throws InvalidParameterException {
      setFromKey(fromKey);
      setToKey(toKey);
      setKeyedReference(keyedReference);
      setKeysOwned(keysOwned);
      setCompletionStatus(completionStatus);
   }


   public String getFromKey() {
      return fromKey;
   }


   /**
    * Throws E_MISSING_REQUIRED_ELEMENT on null; otherwise it stores the collapsed string.
    */
   public void setFromKey(String fromKey) throws InvalidParameterException {
      if (fromKey == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.fromKey"));

      if (fromKey != null) {
         // Collapsing happens before the length test, so the limit applies to the stored text. For
         // example, a 260-character input whose runs of spaces shrink it to 200 characters is
         // accepted.
         fromKey = StringHelper.whitespaceCollapse(fromKey);
         // A length above 255 throws E_NAME_TOO_LONG, while exactly 255 passes.
         if (fromKey.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString( "EXC_ValueTooLong_P1", new Object[] { "255" }));
      }

      this.fromKey = fromKey;
   }


   public String getToKey() {
      return toKey;
   }


   /**
    * Follows the same rules as setFromKey: null is rejected, whitespace is collapsed, and more
    * than 255 characters is then rejected.
    */
   public void setToKey(String toKey) throws InvalidParameterException {
      if (toKey == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.toKey"));

      if (toKey != null) {
         toKey = StringHelper.whitespaceCollapse(toKey);
         if (toKey.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString( "EXC_ValueTooLong_P1", new Object[] { "255" }));
      }

      this.toKey = toKey;
   }


   public KeyedReference getKeyedReference() {
      return keyedReference;
   }


   /**
    * Only nullness is checked here; the reference's own contents are validated later by check().
    */
   public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
      if (keyedReference == null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.keyedReference"));

      this.keyedReference = keyedReference;
   }


   public KeysOwned getKeysOwned() {
      return keysOwned;
   }


   public void setKeysOwned(KeysOwned keysOwned) throws InvalidParameterException {
      if (keysOwned == null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.keysOwned"));

      this.keysOwned = keysOwned;
   }


   public CompletionStatus getCompletionStatus() {
      return completionStatus;
   }


   public void setCompletionStatus(CompletionStatus completionStatus) throws InvalidParameterException {
      if (completionStatus == null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.completionStatus"));

      this.completionStatus = completionStatus;
   }


   /**
    * Returns the XML text. The overloads below write the same element into a buffer, a DOM
    * document, a writer or a token writer instead.
    */
   public String toXML() {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer.getInstance());
   }
   
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer.getInstance(), stringBuffer);
   }
   
   public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer.getInstance(), document);
   }
   
   public void toXML(java.io.Writer writer) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer.getInstance(), writer);
   }
   
   public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer.getInstance(), tokenWriter);
   }
   
   /**
    * Passes the namespaces map through to Helper alongside the token writer.
    */
   public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer.getInstance(), tokenWriter, namespaces);
   }


   /**
    * The throws clause lets parsing report either an InvalidParameterException or a
    * WrappedException. The cast assumes the deserializer returns an AssertionStatusItem for this
    * element name.
    */
   public static AssertionStatusItem fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusItem) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemDeserializer.getInstance(), xml);
   }


   public static AssertionStatusItem fromXML(org.w3c.dom.Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusItem) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemDeserializer.getInstance(), element);
   }


   public static AssertionStatusItem fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusItem) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemDeserializer.getInstance(), reader);
   }


   public static AssertionStatusItem fromXML(org.garnetor.xml.Tokenizer reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusItem) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemDeserializer.getInstance(), reader);
   }


   public static AssertionStatusItem fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusItem) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusItem", org.ixretia.uddi.client.v3.serialization.AssertionStatusItemDeserializer.getInstance(), tokenizer, namespaces);
   }


   /**
    * Runs the base check first, then tests the fields in field order. Each nested structure is
    * checked right after its own null test, so the first problem found is the one thrown. Key
    * lengths are not retested here; that limit is applied only in the setters.
    */
   public void check() throws InvalidParameterException {
      super.check();
      if (fromKey == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.fromKey"));
      if (toKey == null)
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.toKey"));
      if (keyedReference == null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.keyedReference"));

      // Reached only when keyedReference is non-null, because the preceding test throws otherwise.
      keyedReference.check();
      if (keysOwned == null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.keysOwned"));

      keysOwned.check();
      if (completionStatus == null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "AssertionStatusItem.completionStatus"));

      completionStatus.check();
   }


   /**
    * Returns true only when all five fields are null. Nested structures are normalized for their
    * side effects, but their return values are ignored, so a child that reports itself empty is
    * kept.
    */
   public boolean normalize() {
      boolean empty = true;

      if (fromKey != null)
         empty = false;
      if (toKey != null)
         empty = false;
      if (keyedReference != null) {
         keyedReference.normalize();
         empty = false;
      }
      if (keysOwned != null) {
         keysOwned.normalize();
         empty = false;
      }
      if (completionStatus != null) {
         completionStatus.normalize();
         empty = false;
      }

      return empty;
   }


   /**
    * super.clone() copies field references. The strings are immutable and may be shared, while the
    * three nested structures are replaced by their own clones instead of being shared with this
    * object.
    */
   public Object clone() throws CloneNotSupportedException {
      AssertionStatusItem theClone = (AssertionStatusItem) super.clone();
      if (keyedReference != null)
         theClone.keyedReference = (KeyedReference) keyedReference.clone();
      if (keysOwned != null)
         theClone.keysOwned = (KeysOwned) keysOwned.clone();
      if (completionStatus != null)
         theClone.completionStatus = (CompletionStatus) completionStatus.clone();
      return theClone;
   }


   /**
    * Compares the five fields in order, treating two nulls as equal, and returns false at the
    * first mismatch.
    */
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof AssertionStatusItem)) return false;
      final AssertionStatusItem other = (AssertionStatusItem) o;
      if (fromKey != null ? !fromKey.equals(other.fromKey) : other.fromKey != null) return false;
      if (toKey != null ? !toKey.equals(other.toKey) : other.toKey != null) return false;
      if (keyedReference != null ? !keyedReference.equals(other.keyedReference) : other.keyedReference != null) return false;
      if (keysOwned != null ? !keysOwned.equals(other.keysOwned) : other.keysOwned != null) return false;
      if (completionStatus != null ? !completionStatus.equals(other.completionStatus) : other.completionStatus != null) return false;
      return true;
   }


   /**
    * Starts from super.hashCode() and folds in each field with multiplier 29, counting null as 0
    * and letting int arithmetic wrap. With all five fields null, the result is super.hashCode()
    * times 29^5, which is 20511149, wrapped to an int.
    */
   public int hashCode() {
      int result = super.hashCode();
      result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
      result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
      result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
      result = 29 * result + (keysOwned != null ? keysOwned.hashCode() : 0);
      result = 29 * result + (completionStatus != null ? completionStatus.hashCode() : 0);
      return result;
   }

}
