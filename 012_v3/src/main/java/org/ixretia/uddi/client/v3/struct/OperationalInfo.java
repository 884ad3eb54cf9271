/*
 * Holds the operational record of one registry entity: its entity key, a node ID, an authorized
 * name and three timestamps. The setters check and tidy the string values and throw
 * InvalidParameterException on bad input. check repeats the required-key rule for objects built
 * without a key. The toXML and fromXML families all delegate to one Helper with the same namespace
 * and element name and differ only in where the XML goes or comes from. clone, equals and hashCode
 * cover all six fields, and clone copies the mutable dates.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Date;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OperationalInfo extends UDDIObject implements Cloneable, Serializable {
   /**
    * The three Date fields are stored and returned as the very objects passed in, so a caller who
    * changes one afterwards changes this record too; only clone makes copies.
    */
   protected Date created;
   protected Date modified;
   protected Date modifiedIncludingChildren;
   /**
    * nodeID, authorizedName and entityKey are each held to 255 characters by their setters; only
    * entityKey must be present and non-empty.
    */
   protected String nodeID;
   protected String authorizedName;
   protected String entityKey;

   /**
    * Leaves entityKey null, which check later reports as a missing required element.
    */
   public OperationalInfo() {
   }

   public OperationalInfo(String entityKey) throws InvalidParameterException {
      setEntityKey(entityKey);
   }

   /**
    * Every value goes through its setter, entityKey first, so a null or badly sized key fails
    * before any other field is set; the dates are taken without checks.
    */
   public OperationalInfo(String entityKey, Date created, Date modified, Date modifiedIncludingChildren, String nodeID, String authorizedName) throws InvalidParameterException {
       setEntityKey(entityKey);
       setCreated(created);
       setModified(modified);
       setModifiedIncludingChildren(modifiedIncludingChildren);
       setNodeID(nodeID);
       setAuthorizedName(authorizedName);
   }

   public Date getCreated() {
      return created;
   }

   public void setCreated(Date value) {
      this.created = value;
   }

   public Date getModified() {
      return modified;
   }

   public void setModified(Date value) {
      this.modified = value;
   }

   public Date getModifiedIncludingChildren() {
      return modifiedIncludingChildren;
   }

   public void setModifiedIncludingChildren(Date value) {
      this.modifiedIncludingChildren = value;
   }

   public String getNodeID() {
      return nodeID;
   }

   public void setNodeID(String value) throws InvalidParameterException {
      if (value != null) {
         // The 255 limit applies after whitespaceCollapse, and the collapsed string is what gets
         // stored; an empty ID is accepted, and null clears the field.
         value = StringHelper.whitespaceCollapse(value);
         if (value.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { String.valueOf(255) }));
         }

      }
      this.nodeID = value;
   }

   public String getAuthorizedName() {
      return authorizedName;
   }

   public void setAuthorizedName(String value) throws InvalidParameterException {
      if (value != null) {
         // Unlike nodeID and entityKey, the name is measured and stored exactly as given, without
         // collapsing: 255 characters pass, while 256 throw E_NAME_TOO_LONG.
         if (value.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { String.valueOf(255) }));
         }

      }
      this.authorizedName = value;
   }

   public String getEntityKey() {
      return entityKey;
   }

   public void setEntityKey(String value) throws InvalidParameterException {
      // Null is refused here, so once a key is set this setter can't clear it back to null.
      if (value == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "OperationalInfo.entityKey"));
      }
      if (value != null) {
         // The checks run on the collapsed value, too-long first and then empty, so a value whose
         // collapsed form is empty fails with E_NAME_TOO_SHORT instead of being stored.
         value = StringHelper.whitespaceCollapse(value);
         if (value.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { String.valueOf(255) }));
         }
         if (value.length() == 0) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" }));
         }

      }
      this.entityKey = value;
   }

   public String toXML() {
      // Every toXML form passes the same namespace, element name and serializer singleton to
      // Helper.serialize; this one returns a String, while the others write into the given buffer,
      // DOM document, Writer or TokenWriter.
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoSerializer.getInstance());
   }

   public void toXML(StringBuffer buffer) {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoSerializer.getInstance(), buffer);
   }

   public Element toXML(Document document) {
      return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoSerializer.getInstance(), document);
   }

   public void toXML(java.io.Writer writer) {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoSerializer.getInstance(), writer);
   }

   public void toXML(org.garnetor.xml.TokenWriter writer) {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoSerializer.getInstance(), writer);
   }

   public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map mapping) {
      org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoSerializer.getInstance(), writer, mapping);
   }

   public static OperationalInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
      // The fromXML forms mirror toXML through Helper.deserialize with the matching deserializer
      // and cast its result to OperationalInfo; they declare InvalidParameterException and
      // WrappedException.
      return (OperationalInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoDeserializer.getInstance(), xml);
   }

   public static OperationalInfo fromXML(Element xml) throws InvalidParameterException, WrappedException {
      return (OperationalInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoDeserializer.getInstance(), xml);
   }

   public static OperationalInfo fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
      return (OperationalInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoDeserializer.getInstance(), reader);
   }

   public static OperationalInfo fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
      return (OperationalInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoDeserializer.getInstance(), tokenizer);
   }

   public static OperationalInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map mapping) throws InvalidParameterException, WrappedException {
      return (OperationalInfo)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "operationalInfo", org.ixretia.uddi.client.v3.serialization.OperationalInfoDeserializer.getInstance(), tokenizer, mapping);
   }

   public void check() throws InvalidParameterException {
      super.check();
      // The setter already refuses null, so this test catches records whose key was never set,
      // such as those made by the no-argument constructor.
      if (entityKey == null) {
         throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "OperationalInfo.entityKey"));
      }
   }

   public boolean normalize() {
      // Reads the fields without changing any of them: the result stays true only when all six are
      // null, so a record that holds only an entity key returns false.
      boolean normalized = true;
      if (created != null) {
         normalized = false;
      }
      if (modified != null) {
         normalized = false;
      }
      if (modifiedIncludingChildren != null) {
         normalized = false;
      }
      if (nodeID != null) {
         normalized = false;
      }
      if (authorizedName != null) {
         normalized = false;
      }
      if (entityKey != null) {
         normalized = false;
      }
      return normalized;
   }

   public Object clone() throws CloneNotSupportedException {
      // After the superclass clone, each non-null Date is replaced by a new Date with the same
      // milliseconds, so the original and the copy don't share mutable dates; Strings are
      // immutable and can be shared.
      OperationalInfo theClone = (OperationalInfo)super.clone();
      if (created != null)
         theClone.created = new Date(created.getTime());
      if (modified != null)
         theClone.modified = new Date(modified.getTime());
      if (modifiedIncludingChildren != null)
         theClone.modifiedIncludingChildren = new Date(modifiedIncludingChildren.getTime());

      return theClone;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }

      if (!(o instanceof OperationalInfo)) {
         return false;
      }

      final OperationalInfo operationalInfo = (OperationalInfo) o;

      // Each field is compared null-safely: two nulls match, while a null and a value don't;
      // Date.equals compares the millisecond times.
      if (created != null ? !created.equals(operationalInfo.created) : operationalInfo.created != null) {
         return false;
      }

      if (modified != null ? !modified.equals(operationalInfo.modified) : operationalInfo.modified != null) {
         return false;
      }

      if (modifiedIncludingChildren != null ? !modifiedIncludingChildren.equals(operationalInfo.modifiedIncludingChildren) : operationalInfo.modifiedIncludingChildren != null) {
         return false;
      }

      if (nodeID != null ? !nodeID.equals(operationalInfo.nodeID) : operationalInfo.nodeID != null) {
         return false;
      }

      if (authorizedName != null ? !authorizedName.equals(operationalInfo.authorizedName) : operationalInfo.authorizedName != null) {
         return false;
      }

      if (entityKey != null ? !entityKey.equals(operationalInfo.entityKey) : operationalInfo.entityKey != null) {
         return false;
      }

      return true;
   }

   public int hashCode() {
      int result;
      // Starts from the superclass hash and folds in each field as result = 29 * result + hash,
      // with null counting as 0; with all fields null and a superclass hash of 1, the result is
      // 29^6 = 594823321, and larger values wrap around in int arithmetic.
      result = super.hashCode();
      result = 29 * result + (created != null ? created.hashCode() : 0);
      result = 29 * result + (modified != null ? modified.hashCode() : 0);
      result = 29 * result + (modifiedIncludingChildren != null ? modifiedIncludingChildren.hashCode() : 0);
      result = 29 * result + (nodeID != null ? nodeID.hashCode() : 0);
      result = 29 * result + (authorizedName != null ? authorizedName.hashCode() : 0);
      result = 29 * result + (entityKey != null ? entityKey.hashCode() : 0);
      return result;
   }
}
