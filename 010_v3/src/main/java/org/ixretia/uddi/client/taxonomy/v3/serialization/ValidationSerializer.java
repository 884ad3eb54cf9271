/*
 * Writes a Validation object as a taxonomy validation element, the mirror image of the
 * deserializer's choice layout. The chain entry resolves the serialization mapping from the
 * endpoint or client context or the static default. It then either passes the whole object to a
 * serializer mapped for its runtime class or frames the element itself. Inside the frame, a
 * present category list is written in a categories wrapper, followed by any bindingTemplate
 * siblings; with no category list, only the bindingTemplate elements are written. Each child is
 * likewise written by a mapped serializer for its runtime class, or by the built-in
 * CategorySerializer or BindingTemplateSerializer.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ValidationSerializer implements XMLSerializer, Serializer {
   
   /**
    * Shared stateless instance; per-call state is passed in as parameters.
    */
   public static final ValidationSerializer serializer = new ValidationSerializer();
   

   public static ValidationSerializer getInstance() {
      return serializer;
   }
   
   
   /**
    * The context and next-in-chain arguments are not consulted; output is decided only by the
    * resolved mapping and the data.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

      Map serializationMapping = null;

      ServiceEndpointContext sec = Current.getServiceEndpointContext();

      if (sec != null) {
         serializationMapping = (Map) sec.getContextData().get("serializationMapping");
      }

      ServiceClientContext scc = Current.getServiceClientContext();

      // As in the deserializer, a client context replaces the endpoint result, even with null,
      // before the default is applied.
      if (scc != null) {
         serializationMapping = (Map) scc.getContextData().get("serializationMapping");
      }

      if (serializationMapping == null) {
         serializationMapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue smv = null;
      // The key uses the object's runtime class name, so a subclass of Validation can be
      // registered to be written under a different element name by its own serializer.
      if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "validation")))) != null) {
         Serializer serializer = smv.getSerializer();
         String namespace = smv.getElement().getNamespaceURI();
         String name = smv.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, name, serializationMapping);
      } else {
         serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "validation", serializationMapping);
      }
   }


   /**
    * Callers must pass a Validation, since the cast fails on any other type. The element is
    * opened, filled and closed in that order, and a writer I/O error is wrapped as
    * MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String xmlNamespaceURI, String xmlLocalName, Map serializationMapping) throws MessageCreatingException {

      Validation uddiObject = (Validation) data;

      try {
         dataWriter.enter(xmlNamespaceURI, xmlLocalName);
         this.serializeAttribute(dataWriter, uddiObject, xmlNamespaceURI, xmlLocalName, serializationMapping);
         this.serializeBody(dataWriter, uddiObject, xmlNamespaceURI, xmlLocalName, serializationMapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   
   /**
    * Validation has no XML attributes, so nothing is written here.
    */
   public void serializeAttribute(TokenWriter dataWriter, Validation uddiObject, String xmlNamespaceURI, String xmlLocalName, Map serializationMapping) throws MessageCreatingException {

   }
   
   
   /**
    * The category list decides the layout: when present, the categories wrapper comes first and
    * binding templates follow; when absent, only binding templates are written.
    */
   public void serializeBody(TokenWriter dataWriter, Validation uddiObject, String xmlNamespaceURI, String xmlLocalName, Map serializationMapping) throws MessageCreatingException, IOException {

      CategoryArrayList anyCategoryArrayList = uddiObject.getCategoryArrayList();
      if (!Helper.isNull( anyCategoryArrayList)) 
      {
         // The wrapper is written even for an empty list, producing an empty categories element,
         // which the deserializer accepts as the categories branch.
         dataWriter.enter("http://ixretia.com/uddi/taxonomy/v3/5.0", "categories");

         SerializationMappingValue smv = null;
         String namespace = null;
         String name = null;
         Serializer serializer = null;

         CategoryArrayListIterator anyCategoryArrayListIterator = anyCategoryArrayList.categoryArrayListIterator();
         while(anyCategoryArrayListIterator.hasNext()) 
         {
            Category tmp = anyCategoryArrayListIterator.next();
            // Each category is looked up by its own runtime class against the category element
            // QName, so mixed subclasses in one list can be written by different serializers.
            if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(tmp.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category")))) != null) {
               serializer = smv.getSerializer();
               namespace = smv.getElement().getNamespaceURI();
               name = smv.getElement().getLocalPart();
               serializer.serialize(dataWriter, tmp, namespace, name, serializationMapping);
            } else {
               CategorySerializer.getInstance().serialize(dataWriter, tmp, "http://ixretia.com/uddi/taxonomy/v3/5.0", "category", serializationMapping);
            }
         }

         // Closing the wrapper first makes the binding templates siblings of categories inside
         // validation, matching what the deserializer reads after the wrapper.
         dataWriter.leave();

         BindingTemplateArrayList tnBindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
         // An empty binding template list writes nothing, the same result as an absent one.
         if (!Helper.isNull( tnBindingTemplateArrayList)  &&  tnBindingTemplateArrayList.size() > 0) 
         {
            smv = null;
            namespace = null;
            name = null;
            serializer = null;

            BindingTemplateArrayListIterator tnBindingTemplateArrayListIterator = tnBindingTemplateArrayList.bindingTemplateArrayListIterator();
            while(tnBindingTemplateArrayListIterator.hasNext()) 
            {
               BindingTemplate tmp = tnBindingTemplateArrayListIterator.next();
               if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(tmp.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {
                  serializer = smv.getSerializer();
                  namespace = smv.getElement().getNamespaceURI();
                  name = smv.getElement().getLocalPart();
                  serializer.serialize(dataWriter, tmp, namespace, name, serializationMapping);
               } else {
                  BindingTemplateSerializer.getInstance().serialize(dataWriter, tmp, "urn:uddi-org:api_v3", "bindingTemplate", serializationMapping);
               }
            }
         }
      } else  {
         // With no category list and no non-empty binding template list, the element is written
         // empty. The deserializer would reject that as missing the required choice.
         BindingTemplateArrayList anyBindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
         if (!Helper.isNull( anyBindingTemplateArrayList)  &&  anyBindingTemplateArrayList.size() > 0) 
         {
            SerializationMappingValue smv = null;
            String namespace = null;
            String name = null;
            Serializer serializer = null;

            BindingTemplateArrayListIterator anyBindingTemplateArrayListIterator = anyBindingTemplateArrayList.bindingTemplateArrayListIterator();
            while(anyBindingTemplateArrayListIterator.hasNext()) 
            {
               BindingTemplate tmp = anyBindingTemplateArrayListIterator.next();
               if ((smv = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(tmp.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {
                  serializer = smv.getSerializer();
                  namespace = smv.getElement().getNamespaceURI();
                  name = smv.getElement().getLocalPart();
                  serializer.serialize(dataWriter, tmp, namespace, name, serializationMapping);
               } else {
                  BindingTemplateSerializer.getInstance().serialize(dataWriter, tmp, "urn:uddi-org:api_v3", "bindingTemplate", serializationMapping);
               }
            }
         }
      }
   }


   /**
    * Validation keeps no shared references to collect, so this does nothing.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

   }


   public void init(Configurable configurable) {
   }


   /**
    * Must match the deserializer's mechanism string so both are registered as the same mechanism.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
