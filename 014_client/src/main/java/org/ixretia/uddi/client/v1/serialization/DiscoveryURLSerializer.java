/*
 * Writes one DiscoveryURL object as an XML element, by default {urn:uddi-org:api}discoveryURL with
 * an optional unqualified useType attribute and the URL value as its text. The framework entry
 * point picks a serialization mapping and may hand the object to another Serializer and element
 * name registered for its runtime class. Otherwise it calls the five-argument overload, which
 * opens the element, writes attributes, writes the body and closes it. DiscoveryURLsSerializer
 * calls that overload directly for each list item.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * DiscoveryURLSerializer serializer class
 */
public class DiscoveryURLSerializer implements XMLSerializer, Serializer
{

    /**
     * Shared instance returned by getInstance; the class keeps no per-call state, so one instance
     * serves every caller.
     */
    public static final DiscoveryURLSerializer serializer = new DiscoveryURLSerializer();


    public static DiscoveryURLSerializer getInstance()
    {
      return serializer;
    }


    public DiscoveryURLSerializer()
    {
    }


    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
      Map mapping = null;
      // The mapping comes from the endpoint context first; when a client context exists, its entry
      // replaces that value even if the entry is absent.
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }
      // The static ExtensionMapping table is used only when both contexts gave null.
      if (mapping == null) {
        mapping = ExtensionMapping.serializationMapping;
      }
      SerializationMappingValue serializationMappingValue = null;
      // The key pairs the runtime class name with the default element name, so a registered
      // subclass can get its own serializer and element name.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "discoveryURL")))) != null) {
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
        // No override is registered, so the object is written under the standard discoveryURL
        // element name.
        serialize(dataWriter, data, "urn:uddi-org:api", "discoveryURL", mapping);
      }
    }



    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
      // A non-DiscoveryURL argument fails here with ClassCastException.
      DiscoveryURL uddiObject = (DiscoveryURL)data;

      try {
        // Attributes must be written after enter and before any content, so this order is
        // required.
        dataWriter.enter(namespace, localName);
        serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
        serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
        dataWriter.leave();

      } catch(IOException e) {
        // Writer I/O failures reach the caller as MessageCreatingException.
        throw new MessageCreatingException(e);
      }
    }


    public void serializeAttribute(TokenWriter dataWriter, DiscoveryURL uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
            String useType = uddiObject.getUseType();
      if (!Helper.isNull(useType)) {
        // useType is written with an empty namespace, so it is unqualified, and it is omitted when
        // Helper.isNull reports it as absent.
        StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
      }
    }





    public void serializeBody(TokenWriter dataWriter, DiscoveryURL uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
    {
      dataWriter.writeContent(uddiObject.getValue());
    }


    /**
     * Does nothing, because a discoveryURL holds no references to collect.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
    }


    public void init(Configurable configurable)
    {
    }


    public String getMechanismType()
    {
        // Mechanism identifier, the same value returned by the other serializers and deserializers
        // here.
        return "ixretia:xmlser/1.0";
    }



}
