/*
 * Holds an assertion status report, which is an optional typed list of status items. Items can be
 * added one at a time, which creates the list on first use, or the whole list can be replaced.
 * check() accepts a missing list and otherwise delegates to it. normalize() drops a list that
 * reports itself empty, so the report then signals that it is empty too. XML conversion uses the
 * element assertionStatusReport in urn:uddi-org:api_v3 through Helper with the report serializer
 * and deserializer singletons.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.util.Helper;

public class AssertionStatusReport extends UDDIObject implements Cloneable, Serializable {

   /**
    * Null means the report has no list at all. check() allows this, and equals treats it as
    * different from an empty list.
    */
   protected AssertionStatusItemArrayList assertionStatusItemArrayList;


   public AssertionStatusReport() {
   }


   /**
    * Sets the list through the setter, so a null list is accepted.
    */
   public AssertionStatusReport(AssertionStatusItemArrayList assertionStatusItemArrayList) throws InvalidParameterException {
      setAssertionStatusItemArrayList(assertionStatusItemArrayList);
   }


   /**
    * Creates the list lazily on the first call, so after one addition the field is no longer null.
    * The item is added without validation.
    */
   public void addAssertionStatusItem(AssertionStatusItem assertionStatusItem) {
      if (this.assertionStatusItemArrayList == null)
         this.assertionStatusItemArrayList = new AssertionStatusItemArrayList();

      assertionStatusItemArrayList.add(assertionStatusItem);
   }


   public AssertionStatusItemArrayList getAssertionStatusItemArrayList() {
      return assertionStatusItemArrayList;
   }


   /**
    * Stores the given reference as is, null included, with no checks; nothing in this body raises
    * the declared exception.
    */
   public void setAssertionStatusItemArrayList(AssertionStatusItemArrayList assertionStatusItemArrayList) throws InvalidParameterException {
      this.assertionStatusItemArrayList = assertionStatusItemArrayList;
   }


   /**
    * Returns the report as XML text. The overloads below send the same element to a buffer, a DOM
    * document, a writer or a token writer.
    */
   public String toXML() {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportSerializer.getInstance());
   }
   
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportSerializer.getInstance(), stringBuffer);
   }
   
   public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
      return Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportSerializer.getInstance(), document);
   }
   
   public void toXML(java.io.Writer writer) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportSerializer.getInstance(), writer);
   }
   
   public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportSerializer.getInstance(), tokenWriter);
   }
   
   public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map namespaces) {
      Helper.serialize(this, "urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportSerializer.getInstance(), tokenWriter, namespaces);
   }


   /**
    * The cast assumes the deserializer yields an AssertionStatusReport for this element name.
    */
   public static AssertionStatusReport fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusReport) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportDeserializer.getInstance(), xml);
   }


   public static AssertionStatusReport fromXML(org.w3c.dom.Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusReport) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportDeserializer.getInstance(), element);
   }


   public static AssertionStatusReport fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusReport) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportDeserializer.getInstance(), reader);
   }


   public static AssertionStatusReport fromXML(org.garnetor.xml.Tokenizer reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusReport) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportDeserializer.getInstance(), reader);
   }


   public static AssertionStatusReport fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
      return (AssertionStatusReport) Helper.deserialize("urn:uddi-org:api_v3", "assertionStatusReport", org.ixretia.uddi.client.v3.serialization.AssertionStatusReportDeserializer.getInstance(), tokenizer, namespaces);
   }


   /**
    * An absent list passes, and a present one is checked by its own check().
    */
   public void check() throws InvalidParameterException {
      super.check();
      if (assertionStatusItemArrayList != null) {
         assertionStatusItemArrayList.check();
      }
   }


   /**
    * Returns true when the report holds no list after normalizing. If the list's normalize()
    * returns true, the field is set to null and the report returns true; any other list keeps the
    * report non-empty and the result false.
    */
   public boolean normalize() {
      boolean empty = true;

      if (assertionStatusItemArrayList != null) {
         if (assertionStatusItemArrayList.normalize())
            assertionStatusItemArrayList = null;
         else
            empty = false;
      }

      return empty;
   }


   /**
    * Gives the clone its own list from the list's clone() rather than the shared reference that
    * super.clone() leaves in place.
    */
   public Object clone() throws CloneNotSupportedException {
      AssertionStatusReport theClone = (AssertionStatusReport) super.clone();
      if (assertionStatusItemArrayList != null)
         theClone.assertionStatusItemArrayList = (AssertionStatusItemArrayList) assertionStatusItemArrayList.clone();
      return theClone;
   }


   /**
    * Two reports are equal when both lists are null or the lists compare equal. An empty list and
    * a null list are not equal, so normalize both sides first when that difference should not
    * matter.
    */
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof AssertionStatusReport)) return false;
      final AssertionStatusReport other = (AssertionStatusReport) o;
      if (assertionStatusItemArrayList != null ? !assertionStatusItemArrayList.equals(other.assertionStatusItemArrayList) : other.assertionStatusItemArrayList != null) return false;
      return true;
   }


   /**
    * Mixes super.hashCode() with the list's hash using multiplier 29, counting a null list as 0.
    */
   public int hashCode() {
      int result = super.hashCode();
      result = 29 * result + (assertionStatusItemArrayList != null ? assertionStatusItemArrayList.hashCode() : 0);
      return result;
   }

}
