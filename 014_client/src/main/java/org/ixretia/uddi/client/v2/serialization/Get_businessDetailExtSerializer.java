/*
 * Writes a Get_businessDetailExt request as a UDDI v2 XML element through a TokenWriter. The
 * framework entry serialize picks a serialization mapping from the current call context. It then
 * either writes the default get_businessDetailExt element itself or hands the object to a
 * serializer registered for its class and element name. Writing goes in order: enter the element,
 * set the default namespace, write the generic attribute, write the body (authInfo, then each
 * businessKey), then leave. The same mapping is passed down, so each child element can also be
 * redirected to a registered serializer.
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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_businessDetailExt;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no instance fields, so the single shared instance carries no state from one call to the
 * next.
 */
public class Get_businessDetailExtSerializer implements XMLSerializer, Serializer {
    // singleton
    public static final Get_businessDetailExtSerializer serializer = new Get_businessDetailExtSerializer();

    public static Get_businessDetailExtSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        // A client context replaces any mapping taken from an endpoint context, even with null.
        // When both lookups leave the mapping null, ExtensionMapping.serializationMapping is used
        // instead.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext;
        if ((serviceEndpointContext = Current.getServiceEndpointContext()) != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext;
        if ((serviceClientContext = Current.getServiceClientContext()) != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the default element, so a subclass of
        // Get_businessDetailExt gets its own lookup. With no entry the object is written here as
        // {urn:uddi-org:api_v2}get_businessDetailExt; otherwise the registered serializer writes
        // it under its mapped element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "get_businessDetailExt")))) == null) {
            this.serialize(dataWriter, data, "urn:uddi-org:api_v2", "get_businessDetailExt", mapping);
        } else {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localName, mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespaceURI, String localName, Map mapping)
            throws MessageCreatingException {
        Get_businessDetailExt uddiObject = (Get_businessDetailExt) data;
        try {
            // Attributes must come after enter and before serializeBody because they belong to the
            // start tag. The element's namespace is made the default so that children in the same
            // namespace need no prefix.
            dataWriter.enter(namespaceURI, localName);
            dataWriter.setPrefixForNamespace("", namespaceURI);
            this.serializeAttribute(dataWriter, uddiObject, namespaceURI, localName, mapping);
            this.serializeBody(dataWriter, uddiObject, namespaceURI, localName, mapping);
            dataWriter.leave();
        } catch (IOException exc) {
            throw new MessageCreatingException(exc);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Get_businessDetailExt uddiObject, String namespaceURI, String localName, Map mapping)
            throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        // generic is written as an attribute with no namespace, and is left out when Helper.isNull
        // reports it absent.
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Get_businessDetailExt uddiObject, String namespaceURI, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        // authInfo is written before the business keys, so the output order is authInfo followed
        // by the businessKey elements.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        StringArrayList businessKeyList = uddiObject.getBusinessKeyArrayList();
        // A null or empty key list writes no businessKey element. Each key is looked up by its
        // class name and the businessKey element name, so a mapping entry can redirect keys to
        // another serializer and element name. For example, keys k1 and k2 with no entries give
        // two businessKey elements, in list order.
        if (!Helper.isNull(businessKeyList) && businessKeyList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI_0 = null;
            String localName_0 = null;
            SerializationMappingValue serializationMappingValue = null;
            StringArrayListIterator it = businessKeyList.stringArrayListIterator();
            while (it.hasNext()) {
                String businessKey = it.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")))) == null) {
                    StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");
                } else {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI_0 = serializationMappingValue.getElement().getNamespaceURI();
                    localName_0 = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, businessKey, namespaceURI_0, localName_0, mapping);
                }
            }
        }
    }

    /**
     * Empty: nothing is gathered before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
    }

    public void init(Configurable conf) {
    }

    /**
     * Identifies the serialization mechanism this serializer belongs to.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
