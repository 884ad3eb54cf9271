/*
 * Turns a Delete_business object into a delete_business element in the UDDI v2 namespace, holding
 * a generic attribute, an authInfo child and one businessKey child per key. The context-aware
 * serialize entry point chooses a mapping from the call context. With that mapping it either
 * delegates the whole object to a serializer registered for its class, or writes the default
 * element through the five-argument serialize. Writing opens the element and sets the namespace as
 * default, then emits attributes before children and closes the element. The mapping travels down
 * to serializeBody, so each key can also be written by a registered serializer.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.Delete_business;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_businessSerializer implements XMLSerializer, Serializer {
    /**
     * Single shared instance; there are no instance fields, so concurrent calls do not share
     * mutable state here.
     */
    public static final Delete_businessSerializer serializer = new Delete_businessSerializer();

    /**
     * Hands out the shared instance, so no new serializer is constructed per call.
     */
    public static Delete_businessSerializer getInstance() {
        return serializer;
    }

    /**
     * Serializes the object using the serialization mapping of the current context,
     * delegating to a mapped serializer when one is registered.
     */
    public void serialize(TokenWriter dataWriter,
        Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        // The client context's entry overrides the endpoint context's entry whenever a client
        // context exists, even when that entry is null; the static ExtensionMapping table is the
        // fallback only for a null result.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
           mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
           mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
           mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;

        // The key combines data's runtime class name with the delete_business element name, which
        // requires data to be non-null; a registered value supplies both the replacement
        // serializer and the element name it writes under.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "delete_business")))) != null) {
           Serializer serializer = serializationMappingValue.getSerializer();
           String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
           String localPart = serializationMappingValue.getElement().getLocalPart();
           serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
           // Without a registration, the object is written as the standard delete_business
           // element.
           serialize(dataWriter, data, "urn:uddi-org:api_v2", "delete_business", mapping);
        }

    }

    /**
     * Serialize given object into provided TokenWriters.
     */
    public void serialize(TokenWriter dataWriter,
        Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

        // Throws ClassCastException when data is some other type.
        Delete_business uddiObject = (Delete_business)data;
        try {
            //  serialize type element
            dataWriter.enter(namespace, localName);

            // define default namespace
            dataWriter.setPrefixForNamespace("", namespace);


            // serialize attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);


            // serialize element
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            // Delete_business -> :leave() -> output -> Element
            dataWriter.leave();

        } catch (IOException ioe) {
            // Token writer I/O errors are converted to MessageCreatingException, so callers handle
            // a single checked exception.
            throw new MessageCreatingException(ioe);
        }
    }

    /**
     *  serialize plain attributes of type (in format attName=quoted(attValue))
     */

    public void serializeAttribute(TokenWriter dataWriter, Delete_business uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
        // generic has an empty namespace, so it is written unqualified; it is omitted when
        // Helper.isNull reports no value.
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
           StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }


    /**
     *  serialize subelements
     */
    public void serializeBody(TokenWriter dataWriter, Delete_business uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        // authInfo is written first, matching the deserializer, which reads authInfo before the
        // keys.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
           if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo"))) ) {
              SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
              StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
           } else {
              StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
           }
        }
        // A missing or empty list produces no businessKey element, which the deserializer would
        // reject as a missing required element.
        StringArrayList businessKeyArrayList = uddiObject.getBusinessKeyArrayList();
        if (!Helper.isNull(businessKeyArrayList)) {
           if (businessKeyArrayList.size() > 0) {
              Serializer serializer = null;
              String namespaceURI = null;
              String localPart = null;
              SerializationMappingValue serializationMappingValue = null;
              for (StringArrayListIterator i = businessKeyArrayList.stringArrayListIterator(); i.hasNext();) {
                  String businessKeyItem = i.next();
                  // Each key is looked up by its own runtime class, so a mapping can redirect
                  // individual items. With no String entry for businessKey, a list of two keys
                  // becomes two consecutive businessKey elements in the UDDI v2 namespace.
                  if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessKeyItem.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")))) != null) {
                     serializer = serializationMappingValue.getSerializer();
                     namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                     localPart = serializationMappingValue.getElement().getLocalPart();
                     serializer.serialize(dataWriter, businessKeyItem, namespaceURI, localPart, mapping);
                  } else {
                     StringSerializer.serialize(dataWriter, businessKeyItem, "urn:uddi-org:api_v2", "businessKey");
                  }
               }
           }
        }

    }

    /**
     * Grab references.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)  throws MessageCreatingException {
    }

    /**
     * Configuration is ignored; the serializer has nothing to set up.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier as the other serializers and deserializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
