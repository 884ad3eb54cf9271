/*
 * Writes a Compatibility value as an XML element whose text is the value's enumeration string. The
 * framework entry point resolves a serialization mapping from the call context. It then either
 * delegates to a serializer registered for the value's class and the compatibility element name,
 * or writes the element itself. The element writer also serves CompatibilityBagSerializer, which
 * calls it for each bag entry and passes along its own mapping.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CompatibilitySerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance with no other fields, also used by the bag serializer's default path.
     */
    public static final CompatibilitySerializer serializer = new CompatibilitySerializer();

    public static CompatibilitySerializer getInstance() {
        return serializer;
    }

    /**
     * There is nothing to collect for this type.
     */
    public void grabReferences(Object data, SerializationContext context,
        SerializationChain next) throws MessageCreatingException {}

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
        SerializationChain next) throws MessageCreatingException {
        // Mapping order: endpoint context, then client context (which replaces the endpoint value
        // whenever that context exists), then the static default.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current
            .getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get(
                "serializationMapping");
        } 
        ServiceClientContext serviceClientContext = Current
            .getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get(
                "serializationMapping");
        } 
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping; 
        } 
        SerializationMappingValue serializationMappingValue = null;
        // The lookup uses the runtime class name plus the element name; a hit hands the value and
        // the registered element name to that serializer.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility")))) != null) {
        	Serializer serializer = serializationMappingValue.getSerializer();
        	String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        	String localPart = serializationMappingValue.getElement().getLocalPart();
        	serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
        	serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility", mapping);
        }
    }

	/**
	 * Opens the element, writes attributes and body, and closes it; an IOException is rethrown as
	 * MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Compatibility uddiObject = (Compatibility) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ioe) {
            throw new MessageCreatingException(ioe);
        }
	}

	/**
	 * This type has no attributes.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Compatibility uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

	public void serializeBody(TokenWriter dataWriter, Compatibility uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // When Helper.isNull reports the value as null, only the empty element is written.
        if (!Helper.isNull(uddiObject)) {
			try {
				// EnumHelper supplies the string form of the value; any failure there or in
				// writing is wrapped as MessageCreatingException.
				String content = EnumHelper.getEnumValue(uddiObject);
				dataWriter.writeContent(content);
			} catch (Exception e) {
	            throw new MessageCreatingException(e);
			}
		}
	}

    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {}

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
