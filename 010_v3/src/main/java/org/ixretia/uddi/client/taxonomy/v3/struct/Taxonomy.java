package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
*      <!-- Taxonomy-specific types -->
*      <!-- taxonomy -->
*
*   
*/
public class Taxonomy
    extends UDDIObject
    implements Cloneable, java.io.Serializable
{
   /**
    * Required element. The setter and check() both reject null, but normalize() can set it back to
    * null.
    */
   protected org.ixretia.uddi.client.v3.struct.TModel tModel;      // cannot be null
   protected CompatibilityArrayList compatibilityArrayList;
   protected CategorizationArrayList categorizationArrayList;
   protected Validation validation;
   protected Boolean check;
   protected Boolean unvalidatable;
   protected Boolean brief;
   
   
   public Taxonomy()
   {
   }
   /**
    * Goes through setTModel, so a null tModel fails here with E_MISSING_REQUIRED_ELEMENT.
    */
   public Taxonomy(org.ixretia.uddi.client.v3.struct.TModel tModel) throws InvalidParameterException
   {
      setTModel(tModel);
   }
   
   public Taxonomy(org.ixretia.uddi.client.v3.struct.TModel tModel,CompatibilityArrayList compatibilityArrayList,CategorizationArrayList categorizationArrayList,Validation validation,Boolean check,Boolean unvalidatable,Boolean brief) throws InvalidParameterException
   {
      // setTModel runs first, so a null tModel throws before any optional member is assigned.
      setTModel(tModel);
      setCompatibilityArrayList(compatibilityArrayList);
      setCategorizationArrayList(categorizationArrayList);
      setValidation(validation);
      setCheck(check);
      setUnvalidatable(unvalidatable);
      setBrief(brief);
   }
   
   public org.ixretia.uddi.client.v3.struct.TModel getTModel()
   {
      return tModel;
   }
   
   /**
    * Only tModel is validated on set; the other setters accept any value, including null.
    */
   public void setTModel(org.ixretia.uddi.client.v3.struct.TModel tModel) throws InvalidParameterException {
      if (tModel == null) {
         throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Taxonomy.tModel")
         );
      }
      this.tModel = tModel;
   }

   
   /**
    * Creates the list on first add, so a Taxonomy without compatibilities keeps the field null
    * rather than holding an empty list.
    */
   public void addCompatibility(Compatibility item)
   {
      if (this.compatibilityArrayList == null) {
         this.compatibilityArrayList = new CompatibilityArrayList();
      }
      this.compatibilityArrayList.add(item);
   }

   public CompatibilityArrayList getCompatibilityArrayList()
   {
      return compatibilityArrayList;
   }
   
   /**
    * An empty list is accepted here, but check() rejects it. Use null to mean "no
    * compatibilities".
    */
   public void setCompatibilityArrayList(CompatibilityArrayList compatibilityArrayList) {
      this.compatibilityArrayList = compatibilityArrayList;
   }

   
   /**
    * Creates the list on first add, as addCompatibility does.
    */
   public void addCategorization(Categorization item)
   {
      if (this.categorizationArrayList == null) {
         this.categorizationArrayList = new CategorizationArrayList();
      }
      this.categorizationArrayList.add(item);
   }

   public CategorizationArrayList getCategorizationArrayList()
   {
      return categorizationArrayList;
   }
   
   /**
    * An empty list is accepted here, but check() rejects it. Use null for "none".
    */
   public void setCategorizationArrayList(CategorizationArrayList categorizationArrayList) {
      this.categorizationArrayList = categorizationArrayList;
   }

   
   
   public Validation getValidation()
   {
      return validation;
   }
   
   public void setValidation(Validation validation) {
      this.validation = validation;
   }

   
   
   
   
   public Boolean getCheck()
   {
      return check;
   }
   
   public void setCheck(Boolean check) {
      this.check = check;
   }
   
   
   
   public Boolean getUnvalidatable()
   {
      return unvalidatable;
   }
   
   public void setUnvalidatable(Boolean unvalidatable) {
      this.unvalidatable = unvalidatable;
   }
   
   
   
   
   public Boolean getBrief()
   {
      return brief;
   }
   
   public void setBrief(Boolean brief) {
      this.brief = brief;
   }
   
   


   /**
    * Serializes as element "taxonomy" in the taxonomy v3 namespace.
    */
   public String toXML() {
      return Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomySerializer.getInstance()
      );
   }
   
   /**
    *  Serializes Taxonomy to XML stored in the StringBuffer passed as parameter.
    *
    * @param stringBuffer Representation of XML.
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomySerializer.getInstance(),
         stringBuffer
      );
   }

   
   /**
    *  Serializes Taxonomy to Element 'taxonomy'.
    *
    * @param document Document used to create node.
    * @return Returns Element taxonomy.
    */
   public Element toXML(Document document) {
      return Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomySerializer.getInstance(),
         document
      );
   }
   
   /**
    *  Serializes Taxonomy to XML stored in the passed Writer.
    *
    * @param writer Writer to write XML to.
    */
   public void toXML(java.io.Writer writer) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomySerializer.getInstance(),
         writer
      );
   }
   
   /**
    *  Serializes Taxonomy to XML stored in the passed TokenWriter.
    *
    * @param tokenWriter TokenWriter to write XML to.
    */
   public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomySerializer.getInstance(),
         tokenWriter
      );
   }

   /**
    *  Serializes Taxonomy to XML stored in the passed TokenWriter with namespace mapping.
    *
    * @param tokenWriter TokenWriter to write XML to.
    * @param namespaceMapping Map of namespace mappings.
    */
   public void toXML(TokenWriter tokenWriter, java.util.Map namespaceMapping) {
      Helper.serialize(
         this,
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomySerializer.getInstance(),
         tokenWriter, namespaceMapping
      );
   }

   /**
    *  Deserializes Taxonomy from XML text.
    *
    * @param xmlText String containing XML used for deserialization.
    * @return Instance of Taxonomy.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static Taxonomy fromXML(String xmlText)
      throws InvalidParameterException, WrappedException
   {
      // The result is cast to Taxonomy, so the deserializer must produce this class for the
      // "taxonomy" element.
      return (Taxonomy) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomyDeserializer.getInstance(),
         xmlText
      );
   }
   
   /**
    *  Deserializes Taxonomy from Element.
    *
    * @param element Element to deserialize with. Node type of Element should by taxonomy.
    * @return Instance of Taxonomy.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static Taxonomy fromXML(Element element)
      throws InvalidParameterException, WrappedException
   {
      return (Taxonomy) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomyDeserializer.getInstance(),
         element
      );
   }
   
   /**
    *  Deserializes Taxonomy from Reader.
    *
    * @param reader Reader to read XML from.
    * @return Instance of Taxonomy.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static Taxonomy fromXML(java.io.Reader reader)
      throws InvalidParameterException, WrappedException
   {
      return (Taxonomy) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomyDeserializer.getInstance(),
         reader
      );
   }   
   
   /**
    *  Deserializes Taxonomy from Tokenizer.
    *
    * @param tokenizer Tokenizer to read XML from.
    * @return Instance of Taxonomy.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static Taxonomy fromXML(Tokenizer tokenizer)
      throws InvalidParameterException, WrappedException
   {
      return (Taxonomy) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomyDeserializer.getInstance(),
         tokenizer
      );
   }   

   /**
    *  Deserializes Taxonomy from Tokenizer with namespace mapping.
    *
    * @param tokenizer Tokenizer to read XML from.
    * @param namespaceMapping Map of namespace mappings.
    * @return Instance of Taxonomy.
    * @see org.ixretia.uddi.InvalidParameterException if XML is not valid.
    */
   public static Taxonomy fromXML(Tokenizer tokenizer, Map namespaceMapping)
      throws InvalidParameterException, WrappedException
   {
      return (Taxonomy) Helper.deserialize(
         "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy",
         TaxonomyDeserializer.getInstance(),
         tokenizer, namespaceMapping
      );
   }   

   /**
    *  Checks whether this Taxonomy represents a valid UDDI structure.
    *  @exception InvalidParameterException Thrown when the structure is not valid.
    */
   public void check() throws InvalidParameterException
   {
      // check the superclass
      super.check();

      // check this instance
      if (tModel == null) {
         // Repeats the setter's null test, because the default constructor and normalize() can
         // both leave tModel null.
         throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Taxonomy.tModel")
         );
      }
      // Validation cascades into the nested TModel, so its own rules (the 255-character key limit
      // among them) apply here.
      tModel.check();
      if (compatibilityArrayList != null) {
         // A present but empty list is invalid. The element is optional, yet it must contain at
         // least one entry when it is given.
         if (compatibilityArrayList.size() < 1) {
            throw new InvalidParameterException(
               InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
               ResourceBundle.getString("EXC_IsNull_P1", "Taxonomy.compatibilityArrayList")
            );
         }
         compatibilityArrayList.check();
      }
      if (categorizationArrayList != null) {
         // Same rule as for compatibilities: null is allowed, an empty list is not.
         if (categorizationArrayList.size() < 1) {
            throw new InvalidParameterException(
               InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
               ResourceBundle.getString("EXC_IsNull_P1", "Taxonomy.categorizationArrayList")
            );
         }
         categorizationArrayList.check();
      }
      // Validation is optional and is checked only when present.
      if (validation != null) {
         validation.check();
      }
   }

   /**
    *  Normalizes the Taxonomy instance.
    */
   public boolean normalize()
   {
      boolean isnulled = true;

      // Each member whose normalize() returns true is replaced by null; otherwise the result is
      // marked not-nulled.
      if (tModel != null)
      {
         if (!((tModel.normalize())))
         {
            isnulled = false; 
         }
         else
         {
            // This can leave the required tModel null, so check() fails after normalizing such an
            // instance.
            tModel = null;
         }
      }
      if (compatibilityArrayList != null)
      {
         if (!((compatibilityArrayList.normalize())))
         {
            isnulled = false; 
         }
         else
         {
            // Dropping the list here keeps check() from seeing an empty list it would reject.
            compatibilityArrayList = null;
         }
      }
      if (categorizationArrayList != null)
      {
         if (!((categorizationArrayList.normalize())))
         {
            isnulled = false; 
         }
         else
         {
            categorizationArrayList = null;
         }
      }
      if (validation != null)
      {
         if (!((validation.normalize())))
         {
            isnulled = false; 
         }
         else
         {
            validation = null;
         }
      }
      // The three Boolean flags keep the result at false whenever they are present.
      isnulled = false;
      isnulled = false;
      isnulled = false;

      return isnulled;
   }

   /**
    *  Clones the Taxonomy instance.
    */
   public Object clone() throws CloneNotSupportedException
   {
      // The superclass clone copies the references; the lines below replace them with copies so
      // the clone does not share mutable members.
      Taxonomy theClone = (Taxonomy) super.clone();
      // Not have to clone inherited members which are clonned properly in super.clone() so just
      // implemented members are cloned in method below.

      // Super class is cloned and simple members as well - need to clone member using notion of clone
      if ( tModel != null )
      {
         // A deep copy of the TModel, so later changes to the clone's tModel do not reach the
         // original.
         theClone.tModel = (org.ixretia.uddi.client.v3.struct.TModel) tModel.clone();
      }
      if ( compatibilityArrayList != null )
      {
         theClone.compatibilityArrayList = (CompatibilityArrayList) compatibilityArrayList.clone();
      }
      if ( categorizationArrayList != null )
      {
         theClone.categorizationArrayList = (CategorizationArrayList) categorizationArrayList.clone();
      }
      if ( validation != null )
      {
         theClone.validation = (Validation) validation.clone();
      }
      if ( check != null )
      {
         // Boolean is immutable, so the new instance only gives the clone a value-equal flag of
         // its own.
         theClone.check = new Boolean( check.booleanValue() );
      }
      if ( unvalidatable != null )
      {
         theClone.unvalidatable = new Boolean( unvalidatable.booleanValue() );
      }
      if ( brief != null )
      {
         theClone.brief = new Boolean( brief.booleanValue() );
      }
      return theClone;
   }

   /**
    *  Compares with other Taxonomy instance.
    *
    * @param obj Instance to compare to.
    * @return Returns true if both Taxonomy instances are equals.
    *         Method returns true if all members of both instances
    *         are null or equal.
    */
   public boolean equals(Object obj)
   {
      if ( this == obj ) return true;
      // Only Taxonomy instances, including subclasses, can be equal; every other type returns
      // false.
      if (!(obj instanceof Taxonomy)) {
         return false;
      }
      // we know that we are instance of Taxonomy so simple cast
      Taxonomy other = (Taxonomy)obj;

      // Each member follows the same rule: both null, or both non-null and equal.
      if ( (this.tModel == null) ?
         (other.tModel != null) : (!this.tModel.equals(other.tModel)))
         return false;
      if ( (this.compatibilityArrayList == null) ?
         (other.compatibilityArrayList != null) : (!this.compatibilityArrayList.equals(other.compatibilityArrayList)))
         return false;
      if ( (this.categorizationArrayList == null) ?
         (other.categorizationArrayList != null) : (!this.categorizationArrayList.equals(other.categorizationArrayList)))
         return false;
      if ( (this.validation == null) ?
         (other.validation != null) : (!this.validation.equals(other.validation)))
         return false;
      if ( (this.check == null) ?
         (other.check != null) : (!this.check.equals(other.check)))
         return false;
      if ( (this.unvalidatable == null) ?
         (other.unvalidatable != null) : (!this.unvalidatable.equals(other.unvalidatable)))
         return false;
      if ( (this.brief == null) ?
         (other.brief != null) : (!this.brief.equals(other.brief)))
         return false;
      return true;
   }

   /**
    *  Computes the bucket for this instance.
    *
    * @return Returns hash code for this instance.
    */
  public int hashCode() {
    // Members are folded in the same order as equals compares them, using 29 as the multiplier,
    // with 0 for any null member.
    int result = super.hashCode();
    // For example, a super hash of 0 and a tModel hashing to 5 give 5 after this step.
    result = 29 * result + (tModel != null ? tModel.hashCode() : 0);
    result = 29 * result + (compatibilityArrayList != null ? compatibilityArrayList.hashCode() : 0);
    result = 29 * result + (categorizationArrayList != null ? categorizationArrayList.hashCode() : 0);
    result = 29 * result + (validation != null ? validation.hashCode() : 0);
    result = 29 * result + (check!=null ? check.hashCode() : 0);
    result = 29 * result + (unvalidatable!=null ? unvalidatable.hashCode() : 0);
    result = 29 * result + (brief!=null ? brief.hashCode() : 0);
    return result;
  }
}
