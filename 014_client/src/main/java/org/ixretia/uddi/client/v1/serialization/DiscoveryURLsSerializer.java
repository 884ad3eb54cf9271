/*
 * Writes a DiscoveryURLs object as a discoveryURLs element with no attributes, followed by one
 * child element per list entry. The framework entry chooses a serialization mapping and may pass
 * the whole object to another Serializer and element name registered for its runtime class. The
 * body looks up each list item separately by its own runtime class and uses DiscoveryURLSerializer
 * for any item with no registered override. A null or empty list produces an empty element, which
 * DiscoveryURLsDeserializer rejects because it requires at least one child.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLs;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * DiscoveryURLsSerializer serializer class
 */
public class DiscoveryURLsSerializer implements XMLSerializer, Serializer
{

    /**
     * Stateless shared instance used by callers in place of constructing one.
     */
    public static final DiscoveryURLsSerializer serializer = new DiscoveryURLsSerializer();


    public static DiscoveryURLsSerializer getInstance()
    {
      return serializer;
    }



    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
      // Endpoint context first, then the client context's entry whenever a client context exists,
      // even if that entry is null.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }
      // Falls back to the static table only when no context supplied a mapping.
      if (mapping == null) {
        mapping = ExtensionMapping.serializationMapping;
      }
      SerializationMappingValue serializationMappingValue = null;
      // The lookup is keyed by runtime class name and the discoveryURLs element name, so a
      // subclass can be written by its own serializer under another element.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "discoveryURLs")))) != null) {
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
        serialize(dataWriter, data, "urn:uddi-org:api", "discoveryURLs", mapping);
      }
    }



    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
      // A non-DiscoveryURLs argument fails here with ClassCastException.
      DiscoveryURLs uddiObject = (DiscoveryURLs)data;

      try {
        // Opens the element before attributes and body, which must be written in that order before
        // leave.
        dataWriter.enter(namespace, localName);
        serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
        serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
        dataWriter.leave();

      } catch(IOException e) {
        // I/O failures from the writer are wrapped as MessageCreatingException.
        throw new MessageCreatingException(e);
      }
    }

    /**
     * Left empty because discoveryURLs carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, DiscoveryURLs uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
    }





    public void serializeBody(TokenWriter dataWriter, DiscoveryURLs uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
    {
      DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();
      // Children are written only for a list that is present and non-empty.
      if (!Helper.isNull(discoveryURLArrayList) && (discoveryURLArrayList.size() > 0)) {
        {
          Serializer serializer = null;
          String namespaceURI = null;
          String localPart = null;
          SerializationMappingValue serializationMappingValue = null;
          DiscoveryURL item = null;
          DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator();
          while(iterator.hasNext()) {
             item = iterator.next();
             // Each item is looked up by its own runtime class, so one list can mix standard and
             // overridden items; for example, a registered subclass is written under its mapped
             // element while plain DiscoveryURL items use the default.
             if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "discoveryURL")))) != null) {
                serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
             } else {
              // The same mapping is passed on, so DiscoveryURLSerializer does not repeat the
              // context lookup.
              DiscoveryURLSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "discoveryURL", mapping);
             }
          }
        }
      }
    }

    /**
     * Does nothing, because the list is written inline with no references to collect.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
    }


    public void init(Configurable configurable)
    {
    }


    public String getMechanismType()
    {
        // Mechanism identifier shared with the other serializers and deserializers here.
        return "ixretia:xmlser/1.0";
    }



}
