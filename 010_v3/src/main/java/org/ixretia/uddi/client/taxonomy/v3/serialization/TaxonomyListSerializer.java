/*
 * Writes a TaxonomyList as a taxonomyList XML element, mirroring the deserializer. The framework
 * entry chooses a serialization mapping from the current service context. It delegates to a
 * registered serializer for the object's runtime class, or writes the element itself. Writing
 * opens the element, adds the truncated attribute, then writes listDescription and the
 * taxonomyInfo items inside a taxonomyInfos wrapper. Each child is again routed through the
 * mapping by its runtime class.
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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.v3.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no instance state, so one static instance serves all calls.
 */
public class TaxonomyListSerializer implements XMLSerializer, Serializer {

   public static final TaxonomyListSerializer serializer =
      new TaxonomyListSerializer();

   public static TaxonomyListSerializer getInstance() {
      return serializer;
   }

   public void serialize(
      TokenWriter dataWriter,
      Object data,
      SerializationContext context,
      SerializationChain next)
      throws MessageCreatingException {
      //              get extension mapping  ...
      Map mapping = null;
      // The client context's map takes precedence over the endpoint's. A present client context
      // with no map falls through to the static ExtensionMapping default.
      ServiceEndpointContext sec = Current.getServiceEndpointContext();
      if (sec != null) {
         mapping =
            (Map) sec.getContextData().get("serializationMapping");
      }
      ServiceClientContext scc = Current.getServiceClientContext();
      if (scc != null) {
         mapping =
            (Map) scc.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue smv = null;
      // The lookup key is the data's runtime class name plus the schema element. A registered
      // subclass is therefore written by its own serializer under the element name the mapping
      // gives, not as taxonomyList.
      if ((smv =
         (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(
               data.getClass().getName(),
               new QName(
                  "http://ixretia.com/uddi/taxonomy/v3/5.0",
                  "taxonomyList"))))
         != null) {

         Serializer ser = smv.getSerializer();
         String elmNs = smv.getElement().getNamespaceURI();
         String elmName = smv.getElement().getLocalPart();

         ser.serialize(dataWriter, data, elmNs, elmName, mapping);

      } else {
         serialize(
            dataWriter,
            data,
            "http://ixretia.com/uddi/taxonomy/v3/5.0",
            "taxonomyList",
            mapping);
      }
   }

   public void serialize(
      TokenWriter dataWriter,
      Object data,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {
      TaxonomyList uddiObject = (TaxonomyList) data;
      try {
         // Making the element's namespace the default keeps its unprefixed children in that
         // namespace.
         dataWriter.enter(namespace, localName);
         // define default namespace
         dataWriter.setPrefixForNamespace("", namespace);

         // Attributes are written before any child so they land on the start tag just opened.
         serializeAttribute(
            dataWriter,
            uddiObject,
            namespace,
            localName,
            mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      }
      catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   public void serializeAttribute(
      TokenWriter dataWriter,
      TaxonomyList uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {
      Boolean truncated = uddiObject.getTruncated();
      // truncated is written only when present, as an unqualified attribute. That matches the
      // deserializer, which accepts truncated only without a namespace.
      if (!Helper.isNull(truncated)) {
         BooleanSerializer.serializeAttribute(
            dataWriter,
            truncated,
            "",
            "truncated");
      }
   }

   public void serializeBody(
      TokenWriter dataWriter,
      TaxonomyList uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException, IOException {
      ListDescription listDescription = uddiObject.getListDescription();
      if (!Helper.isNull(listDescription)) {
         // A listDescription subclass registered in the mapping is written by its own serializer
         // and element name; otherwise the standard UDDI v3 element is used.
         if (mapping.containsKey(
            new SerializationMappingKey(
               listDescription.getClass().getName(),
               new QName("urn:uddi-org:api_v3", "listDescription")))) {

            SerializationMappingValue smv =
               (SerializationMappingValue) mapping.get(
                  new SerializationMappingKey(
                     listDescription.getClass().getName(),
                     new QName("urn:uddi-org:api_v3", "listDescription")));
            smv.getSerializer().serialize(
               dataWriter,
               listDescription,
               smv.getElement().getNamespaceURI(),
               smv.getElement().getLocalPart(),
               mapping);

         } else {
            ListDescriptionSerializer.getInstance().serialize(
               dataWriter,
               listDescription,
               "urn:uddi-org:api_v3",
               "listDescription",
               mapping);
         }
      }

      TaxonomyInfoArrayList taxonomyInfoArrayList =
         uddiObject.getTaxonomyInfoArrayList();
      // The wrapper is emitted only for a non-empty list. An empty or absent list writes nothing,
      // so reading it back leaves the list unset.
      if (!Helper.isNull(taxonomyInfoArrayList) && taxonomyInfoArrayList.size() > 0) {
         dataWriter.enter(
            "http://ixretia.com/uddi/taxonomy/v3/5.0",
            "taxonomyInfos");
         Serializer ser = null;
         String elmNs = null;
         String elmName = null;
         SerializationMappingValue smv = null;
         TaxonomyInfoArrayListIterator it =
            taxonomyInfoArrayList.taxonomyInfoArrayListIterator();
         while (it.hasNext()) {
            TaxonomyInfo item = it.next();
            // The mapping is checked per item, so a list mixing TaxonomyInfo subclasses writes
            // each with the serializer registered for its own class.
            if ((smv =
               (SerializationMappingValue) mapping.get(
                  new SerializationMappingKey(
                     item.getClass().getName(),
                     new QName(
                        "http://ixretia.com/uddi/taxonomy/v3/5.0",
                        "taxonomyInfo"))))
               != null) {
               ser = smv.getSerializer();
               elmNs = smv.getElement().getNamespaceURI();
               elmName = smv.getElement().getLocalPart();
               ser.serialize(dataWriter, item, elmNs, elmName, mapping);

            } else {
               TaxonomyInfoSerializer.getInstance().serialize(
                  dataWriter,
                  item,
                  "http://ixretia.com/uddi/taxonomy/v3/5.0",
                  "taxonomyInfo",
                  mapping);
            }
         }
         // Closes taxonomyInfos; the enclosing taxonomyList is closed by the caller.
         dataWriter.leave();
      }
   }

   /**
    * Does nothing: this type's output collects no references ahead of writing.
    */
   public void grabReferences(
      Object data,
      SerializationContext context,
      SerializationChain next)
      throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
