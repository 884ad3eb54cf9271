/*
 * Writes a Delete_binding object as one XML element whose default namespace is the UDDI v2
 * namespace, with a generic attribute, an authInfo child and one child per binding key. The
 * context-aware serialize entry point first picks a serialization mapping from the current call
 * context. It then either hands the whole object to a serializer registered for its class and
 * element, or falls back to the five-argument serialize. That method opens the element, calls
 * serializeAttribute and then serializeBody, and closes the element. The same mapping is passed
 * down, so each binding key can also be redirected to a registered serializer.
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
import org.ixretia.uddi.client.v2.struct.Delete_binding;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_bindingSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance; the class has no instance fields, so one object can serve every call.
     */
    public static final Delete_bindingSerializer serializer = new Delete_bindingSerializer();

    /**
     * Returns the shared instance, so callers need not construct a new serializer each time.
     */
    public static Delete_bindingSerializer getInstance() {
        return serializer;
    }

    /**
     * Serializes the object using the serialization mapping of the current context,
     * delegating to a mapped serializer when one is registered.
     */
    public void serialize(TokenWriter dataWriter,
        Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        // The endpoint context's entry is read first and then replaced by the client context's
        // entry whenever a client context exists, even when that entry is null; only when the
        // result is still null does the static ExtensionMapping table apply.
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

        // The lookup key pairs the runtime class name of data with the delete_binding element
        // name, so data must be non-null; on a hit, the registered serializer writes the object
        // under the element name stored in the mapping.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "delete_binding")))) != null) {
           Serializer serializer = serializationMappingValue.getSerializer();
           String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
           String localPart = serializationMappingValue.getElement().getLocalPart();
           serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
           // With no registration, the object is written as the default delete_binding element in
           // the UDDI v2 namespace.
           serialize(dataWriter, data, "urn:uddi-org:api_v2", "delete_binding", mapping);
        }

    }

    /**
     * Serialize given object into provided TokenWriters.
     */
    public void serialize(TokenWriter dataWriter,
        Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

        // The cast throws ClassCastException when data is not a Delete_binding.
        Delete_binding uddiObject = (Delete_binding)data;
        try {
            //  serialize type element
            dataWriter.enter(namespace, localName);

            // define default namespace
            dataWriter.setPrefixForNamespace("", namespace);


            // serialize attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);


            // serialize element
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            // Delete_binding -> :leave() -> output -> Element
            dataWriter.leave();

        } catch (IOException ioe) {
            // Write failures from the token writer reach callers as MessageCreatingException, the
            // only checked exception this method declares.
            throw new MessageCreatingException(ioe);
        }
    }

    /**
     *  serialize plain attributes of type (in format attName=quoted(attValue))
     */

    public void serializeAttribute(TokenWriter dataWriter, Delete_binding uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
        // generic is written as an unqualified attribute with an empty namespace, and it is left
        // out entirely when Helper.isNull reports it absent.
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
           StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }


    /**
     *  serialize subelements
     */
    public void serializeBody(TokenWriter dataWriter, Delete_binding uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        // authInfo is written before any binding key, so the children come out in the order
        // authInfo, then keys.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
           if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo"))) ) {
              SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
              StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
           } else {
              StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
           }
        }
        // An absent or empty key list writes no bindingKey children; otherwise one element is
        // written per item, in iterator order.
        StringArrayList bindingKeyArrayList = uddiObject.getBindingKeyArrayList();
        if (!Helper.isNull(bindingKeyArrayList)) {
           if (bindingKeyArrayList.size() > 0) {
              Serializer serializer = null;
              String namespaceURI = null;
              String localPart = null;
              SerializationMappingValue serializationMappingValue = null;
              for (StringArrayListIterator i = bindingKeyArrayList.stringArrayListIterator(); i.hasNext();) {
                  String bindingKeyItem = i.next();
                  // The mapping is looked up for each item with that item's runtime class. For
                  // example, when the mapping has no entry for String with bindingKey, every key
                  // is written by StringSerializer as a plain bindingKey element in the UDDI v2
                  // namespace.
                  if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(bindingKeyItem.getClass().getName(), new QName("urn:uddi-org:api_v2", "bindingKey")))) != null) {
                     serializer = serializationMappingValue.getSerializer();
                     namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                     localPart = serializationMappingValue.getElement().getLocalPart();
                     serializer.serialize(dataWriter, bindingKeyItem, namespaceURI, localPart, mapping);
                  } else {
                     StringSerializer.serialize(dataWriter, bindingKeyItem, "urn:uddi-org:api_v2", "bindingKey");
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
     * No configuration is read, because the serializer keeps no settings.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Names the serialization mechanism this serializer belongs to; the deserializers in this
     * package return the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
