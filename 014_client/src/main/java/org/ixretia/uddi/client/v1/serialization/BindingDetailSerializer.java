/*
 * Writes a BindingDetail as an XML element carrying optional generic, operator and truncated
 * attributes, followed by one child element per binding template. The framework entry point picks
 * a serialization mapping and uses it to send the whole object to a registered serializer and
 * element name when one exists for its runtime class. Otherwise the element is written here under
 * urn:uddi-org:api. Each template goes through the same mapping lookup, and falls back to the
 * binding template serializer. Attributes are written right after entering the element and before
 * any child content.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.BindingDetail;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingDetailSerializer implements XMLSerializer, Serializer {
   /**
    * Shared instance returned by getInstance; the class has no instance fields, so one object can
    * serve every call.
    */
   public static final BindingDetailSerializer serializer = new BindingDetailSerializer();

   public static BindingDetailSerializer getInstance() {
      return serializer;
   }

   public BindingDetailSerializer() {
   }

   /**
    * Framework entry point: finds the mapping, then delegates; context and next are not used.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      Map mapping = null;

      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }
      // The client context is read after the endpoint context, so when one exists its value
      // replaces the endpoint's mapping, even when that value is null.
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();

      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }

      // With no context mapping, the static extension mapping is used, so mapping is never null
      // below.
      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue smv = null;

      // A registered mapping for this runtime class under the bindingDetail element routes
      // serialization to a custom serializer and element name. Otherwise the default v1 element is
      // written by this class.
      if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "bindingDetail")))) != null) {
         Serializer serializer = smv.getSerializer();
         String namespaceUri = smv.getElement().getNamespaceURI();
         String localName = smv.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceUri, localName, mapping);
      } else
         serialize(dataWriter, data, "urn:uddi-org:api", "bindingDetail", mapping);
   }

   /**
    * Opens the element, writes attributes, then children, then closes it; any IOException from the
    * writer is rethrown as MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespaceUri, String localName, Map mapping) throws MessageCreatingException {
      BindingDetail uddiObject = (BindingDetail)data;

      try {
         dataWriter.enter(namespaceUri, localName);
         // Makes namespaceUri the default namespace, so unprefixed child names resolve to it.
         dataWriter.setPrefixForNamespace("", namespaceUri);

         serializeAttribute(dataWriter, uddiObject, namespaceUri, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespaceUri, localName, mapping);

         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Each attribute is written only when Helper.isNull reports it present, and always without a
    * namespace; truncated is turned into its text form by EnumHelper, and any failure there is
    * wrapped.
    */
   public void serializeAttribute(TokenWriter dataWriter, BindingDetail uddiObject, String namespaceUri, String localName, Map mapping) throws MessageCreatingException {
      String generic = uddiObject.getGeneric();
      if (!Helper.isNull(generic)) {
         StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
      }

      String operator = uddiObject.getOperator();
      if (!Helper.isNull(operator)) {
         StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
      }

      Truncated truncated = uddiObject.getTruncated();
      if (!Helper.isNull(truncated)) {
         try {
            StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
         } catch (Exception e) {
            throw new MessageCreatingException(e);
         }
      }
   }

   /**
    * Writes nothing when the template list is null or empty. The mapping is checked per template
    * by runtime class name, so templates of different classes in one list can go to different
    * serializers and element names.
    */
   public void serializeBody(TokenWriter dataWriter, BindingDetail uddiObject, String namespaceUri, String localName, Map mapping) throws MessageCreatingException, IOException {
      BindingTemplateArrayList _bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
      if (Helper.isNull(_bindingTemplateArrayList)) {
         return;
      }

      if (!(_bindingTemplateArrayList.size() > 0)) {
         return;
      }

      Serializer serializer = null;
      String uri = null;
      String name = null;
      SerializationMappingValue smv = null;

      for(BindingTemplateArrayListIterator _arraylistIterator = _bindingTemplateArrayList.bindingTemplateArrayListIterator(); _arraylistIterator.hasNext();) {
         BindingTemplate object = _arraylistIterator.next();
         if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(object.getClass().getName(), new QName("urn:uddi-org:api", "bindingTemplate")))) != null) {
            serializer = smv.getSerializer();
            uri = smv.getElement().getNamespaceURI();
            name = smv.getElement().getLocalPart();
            serializer.serialize(dataWriter, object, uri, name, mapping);
         } else
            BindingTemplateSerializer.getInstance().serialize(dataWriter, object, "urn:uddi-org:api", "bindingTemplate", mapping);
      }
   }

   /**
    * Does nothing; this serializer collects no references.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

   /**
    * Same mechanism string as the matching deserializers in this package.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
