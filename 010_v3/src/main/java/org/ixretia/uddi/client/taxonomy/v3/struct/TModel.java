package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TModelSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
*      <!-- UDDI partial specialization of TModel -->
*      <!-- tModel -->
*
*   
*/
public class TModel
    extends org.ixretia.uddi.client.v3.struct.TModel
    implements Cloneable, java.io.Serializable
{
   /**
    * Optional key, stored after whitespace collapsing; the setter limits it to at most 255
    * characters.
    */
   protected String tModelKeyV2;            // maxLength="255"
   
   public TModel()
   {
   }

   /**
    * Goes through the setter, so the same collapsing and length limit apply as for later updates.
    */
   public TModel(String tModelKeyV2) throws InvalidParameterException
   {
      setTModelKeyV2(tModelKeyV2);
   }
   
   
   
   public String getTModelKeyV2()
   {
      return tModelKeyV2;
   }
   
   /**
    * Null is accepted and clears the key. Any other value is whitespace-collapsed first, and the
    * 255-character limit is checked on the collapsed form.
    */
   public void setTModelKeyV2(String tModelKeyV2) throws InvalidParameterException {
      if (tModelKeyV2 != null) {
         // Collapsing comes before the length check, so a value longer than 255 only because of
         // extra whitespace can still pass.
         tModelKeyV2 = StringHelper.whitespaceCollapse(tModelKeyV2);
         if (tModelKeyV2.length() > 255) {
            // A value still over 255 characters after collapsing is rejected, and the stored key
            // is left unchanged.
            throw new InvalidParameterException(
               InvalidParameterErrorCodes.E_NAME_TOO_LONG,
               ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" })
            );
         }
      }
      // Stores the collapsed value, not the caller's original string.
      this.tModelKeyV2 = tModelKeyV2;
   }
   


   /**
    * Serializes as element "tModel" in the taxonomy v3 namespace, not the base v3 one, so the
    * tModelKeyV2 extension can be written.
    */
   public String toXML() {
      return Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelSerializer.getInstance()
      );
   }
   
   /**
    *  Serializes TModel to XML stored in the StringBuffer passed as parameter.
    *
    * @param stringBuffer Representation of XML.
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelSerializer.getInstance(),
         stringBuffer
      );
   }

   
   /**
    *  Serializes TModel to Element 'tModel'.
    *
    * @param document Document used to create node.
    * @return Returns Element tModel.
    */
   public Element toXML(Document document) {
      return Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelSerializer.getInstance(),
         document
      );
   }
   
   /**
    *  Serializes TModel to XML stored in the passed Writer.
    *
    * @param writer Writer to write XML to.
    */
   public void toXML(java.io.Writer writer) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelSerializer.getInstance(),
         writer
      );
   }
   
   /**
    *  Serializes TModel to XML stored in the passed TokenWriter.
    *
    * @param tokenWriter TokenWriter to write XML to.
    */
   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelSerializer.getInstance(),
         tokenWriter
      );
   }

   /**
    *  Serializes TModel to XML stored in the passed TokenWriter with namespace mapping.
    *
    * @param tokenWriter TokenWriter to write XML to.
    * @param namespaceMapping Map of namespace mappings.
    */
   public void toXML(TokenWriter tokenWriter, java.util.Map namespaceMapping) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelSerializer.getInstance(),
         tokenWriter, namespaceMapping
      );
   }

   /**
    *  Deserializes TModel from XML text.
    *
    * @param xmlText String containing XML used for deserialization.
    * @return Instance of TModel.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static org.ixretia.uddi.client.v3.struct.TModel fromXML(String xmlText)
      throws InvalidParameterException, WrappedException
   {
      // The declared return type is the base v3 TModel, but the deserializer's result is cast to
      // this subclass. Callers can downcast to reach getTModelKeyV2.
      return (TModel) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelDeserializer.getInstance(),
         xmlText
      );
   }
   
   /**
    *  Deserializes TModel from Element.
    *
    * @param element Element to deserialize with. Node type of Element should by tModel.
    * @return Instance of TModel.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static org.ixretia.uddi.client.v3.struct.TModel fromXML(Element element)
      throws InvalidParameterException, WrappedException
   {
      // Same cast as the text variant; the element is expected to be a "tModel" in the taxonomy v3
      // namespace.
      return (TModel) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelDeserializer.getInstance(),
         element
      );
   }
   
   /**
    *  Deserializes TModel from Reader.
    *
    * @param reader Reader to read XML from.
    * @return Instance of TModel.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static org.ixretia.uddi.client.v3.struct.TModel fromXML(java.io.Reader reader)
      throws InvalidParameterException, WrappedException
   {
      return (TModel) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelDeserializer.getInstance(),
         reader
      );
   }   
   
   /**
    *  Deserializes TModel from Tokenizer.
    *
    * @param tokenizer Tokenizer to read XML from.
    * @return Instance of TModel.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static org.ixretia.uddi.client.v3.struct.TModel fromXML(Tokenizer tokenizer)
      throws InvalidParameterException, WrappedException
   {
      return (TModel) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelDeserializer.getInstance(),
         tokenizer
      );
   }   

   /**
    *  Deserializes TModel from Tokenizer with namespace mapping.
    *
    * @param tokenizer Tokenizer to read XML from.
    * @param namespaceMapping Map of namespace mappings.
    * @return Instance of TModel.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static org.ixretia.uddi.client.v3.struct.TModel fromXML(Tokenizer tokenizer, Map namespaceMapping)
      throws InvalidParameterException, WrappedException
   {
      return (TModel) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel",
         TModelDeserializer.getInstance(),
         tokenizer, namespaceMapping
      );
   }   

   /**
    *  Checks whether this TModel represents a valid UDDI structure.
    *  @exception InvalidParameterException Thrown when the structure is not valid.
    */
   public void check() throws InvalidParameterException
   {
      // check the superclass
      super.check();
   }

   /**
    *  Normalizes the TModel instance.
    */
   public boolean normalize()
   {
      // The return value is combined with the superclass result using AND.
      boolean isnulled = true;

      isnulled = false;

      // Normalize the superclass
      isnulled = super.normalize() && isnulled;

      return isnulled;
   }

   /**
    *  Clones the TModel instance.
    */
   public Object clone() throws CloneNotSupportedException
   {
      // Only a shallow copy is needed here, because tModelKeyV2 is an immutable String and can be
      // shared with the clone.
      TModel theClone = (TModel) super.clone();
      // Inherited members are cloned in super.clone(); the only own member is an immutable String.
      return theClone;
   }

   /**
    *  Compares with other TModel instance.
    *
    * @param obj Instance to compare to.
    * @return Returns true if both TModel instances are equals.
    *         Method returns true if all members of both instances
    *         are null or equal.
    */
   public boolean equals(Object obj)
   {
      if ( this == obj ) return true;
      // A plain base v3 TModel never equals an instance of this class, because it lacks
      // tModelKeyV2.
      if (!(obj instanceof TModel)) {
         return false;
      }
      // Inherited members are compared first, and only then the extra key.
      if ( !super.equals( obj ) ) return false;
      // we know that we are instance of TModel so simple cast
      TModel other = (TModel)obj;

      // Two null keys count as equal. A null key and a non-null key do not.
      if ( (this.tModelKeyV2 == null) ?
         (other.tModelKeyV2 != null) : (!this.tModelKeyV2.equals(other.tModelKeyV2)))
         return false;
      return true;
   }

   /**
    *  Computes the bucket for this instance.
    *
    * @return Returns hash code for this instance.
    */
   public int hashCode() {
      int result = super.hashCode();
      // Folds in the key the same way equals compares it, so equal objects hash alike. A null key
      // adds 0; for example, a super hash of 1 with a null key gives 29.
      result = 29 * result  +  (tModelKeyV2 != null ? tModelKeyV2.hashCode() : 0);
      return result;
   }
}
