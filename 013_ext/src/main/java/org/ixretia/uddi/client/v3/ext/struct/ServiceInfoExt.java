package org.ixretia.uddi.client.v3.ext.struct;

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
import org.ixretia.uddi.client.v3.ext.serialization.ServiceInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.ServiceInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This element changes the structure used to express Simple, UDDIv3 version
 * of this element. Do not mix those two representations !
 * 
 * @see org.ixretia.uddi.client.v3.struct.ServiceInfo
 */
public class ServiceInfoExt extends ServiceInfo implements Cloneable, Serializable {

   /**
    * List of <code>Description</code> objects
    * 
    * @see Description
    */
   protected DescriptionArrayList descriptionArrayList;

   /**
    * List of <code>BindingTemplate</code> objects
    * 
    * @see BindingTemplate
    */
   protected BindingTemplateArrayList bindingTemplateArrayList;

   ///////////////////////////////////////////////////////////////
   //
   // Constructors
   //
   ///////////////////////////////////////////////////////////////	      

   /**
    * Creates an empty ServiceInfoExt object.
    */
   public ServiceInfoExt() {
   }

   /**
    * ServiceInfoExt expresses technical information about a specific business service. This element is used within the 
    * <code>BusinessServiceExt</code> with Simple schema, UDDIv3 version.
    * <p/>
    * 
    * @param descriptionArrayList a <code>DescriptionArrayList</code> instance to add descriptions for this building block
    * @param bindingTemplateArrayList a <code>BindingTemplateArrayList</code> used as a container for 
    *        <code>BindingTemplate</code> objects that correspond to the bindings supported per service
    *        describing a single service capability.
    * @throws InvalidParameterException if at least one of the parameters is invalid.
    * @see Description
    * @see DescriptionArrayList
    * @see BindingTemplate
    * @see BindingTemplateArrayList
    */
   public ServiceInfoExt(DescriptionArrayList descriptionArrayList,
                         BindingTemplateArrayList bindingTemplateArrayList)
           throws InvalidParameterException {
      // Both setters are used so that subclasses overriding them also see values given through
      // this constructor.
      setDescriptionArrayList(descriptionArrayList);
      setBindingTemplateArrayList(bindingTemplateArrayList);
   }

   ///////////////////////////////////////////////////////////////
   //
   // Description methods
   //
   ///////////////////////////////////////////////////////////////	         

   /**
    * Adds <code>Description</code> to this <code>ServiceInfoExt</code>.
    * Map to the "<code>description</code>" UDDI element.
    *
    * @param item <code>Description object</code> to be added to this <code>ServiceInfoExt</code>
    * @see Description
    */
   public void addDescription(Description item) {
      // The list is created lazily, so the getter returns null until the first add or set.
      if (descriptionArrayList == null) {
         descriptionArrayList = new DescriptionArrayList();
      }
      descriptionArrayList.add(item);
   }

   /**
    * Returns a list of descriptions for this building block.
    *
    * @return <code>descriptionArrayList</code> is a list of descriptions for this building block.
    * @see DescriptionArrayList
    * @see Description
    */
   public DescriptionArrayList getDescriptionArrayList() {
      return descriptionArrayList;
   }

   /**
    * Sets a list of descriptions for this building block.
    * Map to the "<code>description</code>" UDDI element.
    *
    * @param descriptionArrayList a <code>DescriptionArrayList</code> of descriptions for this building
    *                             block. This parameter can be null.
    * @see DescriptionArrayList
    */
   public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
           throws InvalidParameterException {
      this.descriptionArrayList = descriptionArrayList;
   }

   ///////////////////////////////////////////////////////////////
   //
   // BindingTemplate methods
   //
   ///////////////////////////////////////////////////////////////	         

   /**
    * Adds <code>BindingTemplate</code> to this <code>ServiceInfoExt</code>.
    * Map to the "<code>bindingTemplate</code>" UDDI element.
    *
    * @param item <code>BindingTemplate</code> object to be added to this <code>ServiceInfoExt</code>.
    * @see BindingTemplate
    */
   public void addBindingTemplate(BindingTemplate item) {
      if (bindingTemplateArrayList == null) {
         bindingTemplateArrayList = new BindingTemplateArrayList();
      }
      bindingTemplateArrayList.add(item);
   }

   /**
    * Returns a list of <code>BindingTemplate</code> objects. Each
    * <code>BindingTemplate</code> object corresponds to the bindings
    * supported per service describing a single service capability.
    *
    * @return bindingTemplateArrayList a list of <code>BindingTemplate</code> objects.
    * @see BindingTemplateArrayList
    * @see BindingTemplate
    */
   public BindingTemplateArrayList getBindingTemplateArrayList() {
      return bindingTemplateArrayList;
   }

   /**
    * Sets a list of <code>BindingTemplate</code> objects. Each
    * <code>BindingTemplate</code> object corresponds to the bindings
    * supported per service describing a single service capability.
    * Map to the "<code>bindingTemplate</code>" UDDI element.
    *
    * @param bindingTemplateArrayList a list of <code>BindingTemplate</code> objects.
    * @see BindingTemplateArrayList
    * @see BindingTemplate
    */
   public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
      this.bindingTemplateArrayList = bindingTemplateArrayList;
   }

   /**
    * Gets the XML document representing this object.
    */
   public String toXML() {
      // Every toXML variant writes the same namespace and local name, and the fromXML methods read
      // the same pair, so the two must change together.
      return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance());
   }

   /**
    * The whole object is first serialized to a String and then appended, so nothing is appended
    * when serialization fails.
    */
   public void toXML(StringBuffer stringBuffer) {
      Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance(), stringBuffer);
   }

   public Element toXML(Document doc) {
      return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance(), doc);
   }

   public void toXML(Writer writer) {
      Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance(), writer);
   }

   public void toXML(TokenWriter writer) {
      Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance(), writer);
   }

   public void toXML(TokenWriter writer, Map serializationMapping) {
      Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtSerializer.getInstance(),
         writer, serializationMapping);
   }

   ///////////////////////////////////////////////////////////////
   //
   // Deserialization methods
   //
   ///////////////////////////////////////////////////////////////   

   /**
    * Creates a <code>ServiceInfoExt</code> instance from XML document.
    * 
    * @param xml XML document representing <code>ServiceInfoExt</code>
    *
    * @return <code>ServiceInfoExt</code> instance
    * @throws InvalidParameterException if the XML document is not valid
    */
   public static ServiceInfo fromXML(String xml)
           throws InvalidParameterException, WrappedException {
      // The cast checks that the deserializer produced a ServiceInfoExt; any other result type
      // fails here with ClassCastException before the caller sees it.
      return (ServiceInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtDeserializer.getInstance(), xml);
   }

   /**
    * Creates a <code>ServiceInfoExt</code> instance from XML document.
    * 
    * @param e <code>Element</code> representing <code>ServiceInfoExt</code>
    *
    * @return <code>ServiceInfoExt</code> instance
    * @throws InvalidParameterException if the XML document is not valid
    */
   public static ServiceInfo fromXML(Element e)
           throws InvalidParameterException, WrappedException {
      return (ServiceInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtDeserializer.getInstance(), e);
   }

   public static ServiceInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
      return (ServiceInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtDeserializer.getInstance(), reader);
   }

   public static ServiceInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
      return (ServiceInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtDeserializer.getInstance(), tokenizer);
   }

   public static ServiceInfo fromXML(Tokenizer tokenizer, Map deserializationMapping) throws InvalidParameterException, WrappedException {
      return (ServiceInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", ServiceInfoExtDeserializer.getInstance(), tokenizer, deserializationMapping);
   }

   ///////////////////////////////////////////////////////////////
   //
   // Utility methods
   //
   ///////////////////////////////////////////////////////////////

   /**
    * Checks if attributes are within scope of UDDI requirements.
    * 
    * @exception InvalidParameterException If any of the attributes are outside UDDI requirements.
    */
   public void check() throws InvalidParameterException {
      super.check();
      if (descriptionArrayList != null) {
         descriptionArrayList.check();
      }
      if (bindingTemplateArrayList != null) {
         // A present but empty binding template list is rejected, while a null list passes; so
         // normalize() should run before check() to turn an empty list into null.
         if (bindingTemplateArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfoExt.bindingTemplateArrayList"));
         }
         bindingTemplateArrayList.check();
      }
   }

   /**
    * Normalizes this instance.
    *
    * @return True if structure is empty and can be set to null.
    */
   public boolean normalize() {
      // Each list found empty by its own normalize() is set to null, so later serialization and
      // check() see null instead of an empty list.
      boolean normalized = true;
      if (descriptionArrayList != null) {
         if (descriptionArrayList.normalize()) {
            descriptionArrayList = null;
         } else {
            normalized = false;
         }
      }
      if (bindingTemplateArrayList != null) {
         if (bindingTemplateArrayList.normalize()) {
            bindingTemplateArrayList = null;
         } else {
            normalized = false;
         }
      }
      // The superclass is always normalized, even when a list here is not empty, so its own empty
      // members get cleared too; the result is true only when both levels are empty.
      normalized = super.normalize() && normalized;

      return normalized;
   }

   /**
    * Creates and returns a copy of this object. 
    *  
    * @return cloned object.
    */
   public Object clone() throws CloneNotSupportedException {
      // The lists are cloned separately because super.clone() copies only the references, and
      // without this the copy and the original would share one list.
      ServiceInfoExt theClone = (ServiceInfoExt) super.clone();

      if (descriptionArrayList != null) {
         theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
      }
      if (bindingTemplateArrayList != null) {
         theClone.bindingTemplateArrayList = (BindingTemplateArrayList) bindingTemplateArrayList.clone();
      }
      return theClone;
   }

   /**
    * Compares two <code>ServiceInfoExt</code> objects.
    *
    * @param o can be a <code>ServiceInfoExt</code> object.
    *
    * @return true if <code>ServiceInfoExt</code> objects are equal.
    */
   public boolean equals(Object o) {
      if (this == o)
         return true;

      if (!(o instanceof ServiceInfoExt))
         return false;

      if (!super.equals(o))
         return false;

      ServiceInfoExt serviceInfoExt = (ServiceInfoExt) o;

      // A null list equals only a null list, so an instance holding an empty list is not equal to
      // one holding null; normalize both first when that difference should not count.
      if (descriptionArrayList != null ? 
              !descriptionArrayList.equals(serviceInfoExt.descriptionArrayList) : 
              serviceInfoExt.descriptionArrayList != null)
         return false;
      if (bindingTemplateArrayList != null ? 
              !bindingTemplateArrayList.equals(serviceInfoExt.bindingTemplateArrayList) : 
              serviceInfoExt.bindingTemplateArrayList != null)
         return false;
      return true;
   }

   /**
    * Returns hash code of this object.
    *
    * @return hash code of this object.
    */
   public int hashCode() {
      int result;

      result = super.hashCode();
      // The list hashes are mixed with the same null checks as equals(), so equal objects get
      // equal hashes. For example, super hash 1 with both lists null gives 29 * (29 * 1 + 0) + 0 =
      // 841.
      result = 29 * result +
              (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
      result = 29 * result +
              (bindingTemplateArrayList != null ? bindingTemplateArrayList.hashCode() : 0);
      return result;
   }

}
