/*
 * Writes a CleanSubscriptionHistory as an XML element. The framework entry point selects a
 * serialization mapping from the current endpoint or client context or from ExtensionMapping's
 * default. If that mapping registers a serializer for the object's class under
 * cleanSubscriptionHistory, it delegates to that serializer with the entry's element name and
 * namespace. Otherwise the five-argument serialize writes the element itself: an opening tag with
 * no attributes, the optional authInfo and olderThan children, and then the closing tag.
 */
package org.ixretia.uddi.admin.serialization;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.admin.struct.CleanSubscriptionHistory;
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public  class CleanSubscriptionHistorySerializer implements XMLSerializer, Serializer {
    public static final CleanSubscriptionHistorySerializer serializer = new CleanSubscriptionHistorySerializer();

    public static CleanSubscriptionHistorySerializer getInstance() {
        return serializer;
    }

    /**
     * As in the deserializer, a client context's map replaces an endpoint's, and a null result
     * falls back to the default mapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext serializationContext, SerializationChain chain) throws MessageCreatingException {
        SerializationMappingValue value = null;
        Map mapping = null;
        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if (endpointContext != null) {
            mapping = (Map)endpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        // The key uses the runtime class name of data, so a subclass can be mapped to its own
        // serializer and element; for example, an entry whose element is {ns}other makes that
        // serializer write an element named other instead.
        if ((value = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory"))))) != null) {
            Serializer serializer = value.getSerializer();
            String entryName = value.getElement().getLocalPart();
            String entryNS = value.getElement().getNamespaceURI();
            serializer.serialize(dataWriter, data, entryNS, entryName, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/administrationUtils/5.0", "cleanSubscriptionHistory", mapping);
        }
    }

    public  void serialize(TokenWriter dataWriter, Object data, String _namespaceURI, String _localName, Map _defaultMapping) throws MessageCreatingException {
        CleanSubscriptionHistory uddiObject = (CleanSubscriptionHistory)data;
        try {
            dataWriter.enter(_namespaceURI, _localName);
            // Binding the empty prefix makes the element's namespace the default namespace for its
            // content.
            dataWriter.setPrefixForNamespace("", _namespaceURI);
            // Attributes are written before the body, because an element's attributes must be
            // complete before any child content is written.
            serializeAttribute(dataWriter, uddiObject, _namespaceURI, _localName, _defaultMapping);
            serializeBody(dataWriter, uddiObject, _namespaceURI, _localName, _defaultMapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }

    }
    /**
     * Writes nothing, since this element carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, CleanSubscriptionHistory uddiObject, String _namespaceURI, String _localName, Map _defaultMapping)throws MessageCreatingException{
    }

    /**
     * Children are written in a fixed order, authInfo before olderThan, which the deserializer
     * requires. A field for which Helper.isNull is true is left out, and whether or not the
     * mapping has an entry, the child is written under its standard name.
     */
    public void serializeBody(TokenWriter dataWriter, CleanSubscriptionHistory uddiObject, String _namespaceURI, String _localName, Map _defaultMapping)throws MessageCreatingException, IOException{
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (_defaultMapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                SerializationMappingValue value = (SerializationMappingValue)_defaultMapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }
        Date olderThan = uddiObject.getOlderThan();
        if (!Helper.isNull(olderThan)) {
            if (_defaultMapping.containsKey(new SerializationMappingKey(olderThan.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "olderThan")))) {
                SerializationMappingValue value = (SerializationMappingValue)_defaultMapping.get(new SerializationMappingKey(olderThan.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "olderThan")));
                DateSerializer.serialize(dataWriter, olderThan, "http://ixretia.com/uddi/administrationUtils/5.0", "olderThan");
            } else {
                DateSerializer.serialize(dataWriter, olderThan, "http://ixretia.com/uddi/administrationUtils/5.0", "olderThan");
            }
        }
    }

    /**
     * Collects no references, since neither field is written as a separately referenced object.
     */
    public void grabReferences(Object data, SerializationContext referenceCollector, SerializationChain chain) throws MessageCreatingException {
    }

    public void init(Configurable confArg) {
    }

    /**
     * Matches the deserializer's mechanism string, so both sides use the same mechanism.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
