/*
 * Models a UDDI v2 overviewDoc made of an optional list of descriptions and an optional URL. The
 * URL setter trims the value and enforces the length limit Constants.L_OVERVIEW_URL[1], either
 * rejecting or cutting the string depending on Constants.SERVER_FLAG. Every toXML and fromXML
 * overload hands the same namespace and element name to Helper, together with the
 * OverviewDocSerializer or OverviewDocDeserializer instance. check, normalize and clone work on
 * the description list, while equals and hashCode combine both members.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.OverviewDocDeserializer;
import org.ixretia.uddi.client.v2.serialization.OverviewDocSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OverviewDoc extends UDDIObject implements Cloneable, Serializable {

   public OverviewDoc() {
   }

   /**
    * Goes through both setters, so the URL is trimmed and length-checked exactly as a later
    * setOverviewURL call would be, and the list is stored as passed.
    */
   public OverviewDoc(DescriptionArrayList descriptionArrayList, String overviewURL) throws InvalidParameterException {
      setDescriptionArrayList(descriptionArrayList);
      setOverviewURL(overviewURL);
   }

   public void addDescription(Description item) {
      // Creates the list on first use, so descriptions can be added to an object built with the
      // no-argument constructor.
      if (descriptionArrayList == null)
         descriptionArrayList = new DescriptionArrayList();
      descriptionArrayList.add(item);
   }

   public DescriptionArrayList getDescriptionArrayList() {
      return descriptionArrayList;
   }

   public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
      // Assigns without any check: null is accepted, and the caller's list object itself becomes
      // the field, so later changes to it show here.
      this.descriptionArrayList = descriptionArrayList;
   }

   protected DescriptionArrayList descriptionArrayList;


   public String getOverviewURL() {
      return overviewURL;
   }

   public void setOverviewURL(String overviewURL) throws InvalidParameterException {
      if (overviewURL != null) {
         // Trimming comes before the length test, so surrounding whitespace never counts toward
         // the limit and is not stored.
         overviewURL = overviewURL.trim();
         if (overviewURL.length() > Constants.L_OVERVIEW_URL[1]) {
            // Outside server mode the setter throws E_NAME_TOO_LONG with the trimmed length and
            // the limit. In server mode it keeps only the first L_OVERVIEW_URL[1] characters, so a
            // value five characters over the limit loses its last five characters.
            if (Constants.SERVER_FLAG != 1) {
               throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(overviewURL.length()), String.valueOf(Constants.L_OVERVIEW_URL[1])}));
            } else {
               overviewURL = overviewURL.substring(0, Constants.L_OVERVIEW_URL[1]);
            }
         }
      }
      // A null URL skips all checks and is stored as null.
      this.overviewURL = overviewURL;
   }

   protected String overviewURL;


   /**
    * Serialize this object to XML string. Uses OverviewDocSerializer.
    */
   public String toXML() {
      // All toXML overloads pass the same namespace and element name and differ only in the target
      // they hand to Helper.
      return Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance());
   }


   /**
    * Serialize this object to XML and write the XML string into given string buffer. Uses OverviewDocSerializer.
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), stringBuffer);
   }


   /**
    * Serialize this object to XML element. Uses OverviewDocSerializer.
    */
   public Element toXML(Document document) {
      return Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), document);
   }


   /**
    * Serialize this object to output character stream writer. Uses OverviewDocSerializer.
    */
   public void toXML(Writer writer) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), writer);
   }


   /**
    * Serialize this object to token writer. Uses OverviewDocSerializer.
    */
   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), tokenWriter);
   }


   /**
    * Serialize this object to token writer. Uses OverviewDocSerializer.
    */
   public void toXML(TokenWriter tokenWriter, Map namespaces) {
      Helper.serialize(this, "urn:uddi-org:api_v2", "overviewDoc", OverviewDocSerializer.getInstance(), tokenWriter, namespaces);
   }


   /**
    * Deserialize object from XML string. Uses OverviewDocDeserializer.
    */
   public static OverviewDoc fromXML(String xmlString) throws InvalidParameterException, WrappedException {
      // The object Helper returns is cast to OverviewDoc; the fromXML overloads differ only in the
      // source they pass.
      return (OverviewDoc) Helper.deserialize("urn:uddi-org:api_v2", "overviewDoc", OverviewDocDeserializer.getInstance(), xmlString);
   }


   /**
    * Deserialize object from XML element. Uses OverviewDocDeserializer.
    */
   public static OverviewDoc fromXML(Element element) throws InvalidParameterException, WrappedException {
      return (OverviewDoc) Helper.deserialize("urn:uddi-org:api_v2", "overviewDoc", OverviewDocDeserializer.getInstance(), element);
   }


   /**
    * Deserialize object from input character stream reader. Uses OverviewDocDeserializer.
    */
   public static OverviewDoc fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (OverviewDoc) Helper.deserialize("urn:uddi-org:api_v2", "overviewDoc", OverviewDocDeserializer.getInstance(), reader);
   }


   /**
    * Deserialize object from token reader. Uses OverviewDocDeserializer.
    */
   public static OverviewDoc fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
      return (OverviewDoc) Helper.deserialize("urn:uddi-org:api_v2", "overviewDoc", OverviewDocDeserializer.getInstance(), tokenizer);
   }


   /**
    * Deserialize object from token reader. Uses OverviewDocDeserializer.
    */
   public static OverviewDoc fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
      return (OverviewDoc) Helper.deserialize("urn:uddi-org:api_v2", "overviewDoc", OverviewDocDeserializer.getInstance(), tokenizer, namespaces);
   }


   /**
    * Check all members of this class.
    */
   public void check() throws InvalidParameterException {
      // The description list is checked only when present. The URL is not re-checked here because
      // its length rule is applied when it is set.
      super.check();


      if (descriptionArrayList != null)
         descriptionArrayList.check();
   }


   /**
    * Normalize this object by removing all empty elements recursively.
    *
    * @return always false
    */
   public boolean normalize() {
      boolean empty = true;

      // If the list reports itself empty after normalizing, it is replaced by null so no empty
      // description list remains.
      if (descriptionArrayList != null && ((UDDIList) descriptionArrayList).normalize())
         descriptionArrayList = null;
      else
         empty = false;


      // Whatever the branch above decided, empty is set to false, so the method returns false even
      // when both members are null.
      empty = false;

      return empty;
   }


   /**
    * Returns the deep copy of this OverviewDoc object.
    */
   public Object clone() throws CloneNotSupportedException {
      // After super.clone, the description list is replaced by its own clone so the two objects do
      // not hold the same list object; the URL string is kept as is.
      OverviewDoc theClone = (OverviewDoc) super.clone();

      if (descriptionArrayList != null)
         theClone.descriptionArrayList = (DescriptionArrayList) ((UDDIList) descriptionArrayList).clone();

      return theClone;
   }


   /**
    * Returns true if all attributes and descriptionArrayList are the same in both OverviewDoc objects.
    */
   public boolean equals(Object obj) {
      if (this == obj)
         return true;

      if (!(obj instanceof OverviewDoc))
         return false;

      OverviewDoc objOverviewDoc = (OverviewDoc) obj;

      boolean different;

      // Null-safe comparison: two null lists count as equal, and a null on only one side makes the
      // objects differ. The URL below is compared the same way.
      different = (descriptionArrayList != null ? !descriptionArrayList.equals(objOverviewDoc.descriptionArrayList) : objOverviewDoc.descriptionArrayList != null);

      if (different)
         return false;

      different = (overviewURL != null ? !overviewURL.equals(objOverviewDoc.overviewURL) : objOverviewDoc.overviewURL != null);

      if (different)
         return false;


      return true;
   }


   /**
    * Returns hashcode of this OverviewDoc object.
    */
   public int hashCode() {
      int result = super.hashCode();

      // Each member is folded in with the multiplier 29 and a null member contributes 0, so equal
      // lists and URLs give equal contributions.
      result = 29 * result + (descriptionArrayList != null ? ((UDDIList) descriptionArrayList).hashCode() : 0);

      result = 29 * result + (overviewURL != null ? overviewURL.hashCode() : 0);


      return result;
   }
}
