/*
 * Writes a UDDI v3 Name object as an XML element, by default {urn:uddi-org:api_v3}name, with the
 * name text as content and an optional xml:lang attribute. The context-taking serialize first
 * picks a mapping table from the current client or endpoint context, or else the ExtensionMapping
 * default. If that table maps the object's runtime class, the mapped serializer and element name
 * are used; otherwise the five-argument serialize opens the element, writes the attribute, writes
 * the body and closes it.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class NameSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class has no other fields, so one object can
	 * serve every call.
	 */
	public static final NameSerializer serializer = new NameSerializer();

	/**
	 * Get the serializer
	 */
	public static NameSerializer getInstance() {
		return serializer;
	}

	/**
	 * Serialize the object to the token stream
	 */

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        String namespace = "urn:uddi-org:api_v3";
        String element = "name";
        SerializationMappingValue mappingValue = null;
        Map mapping = null;
        // The client context is read last and replaces whatever the endpoint context gave, even
        // with null; a null result falls back to ExtensionMapping.serializationMapping.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        // check for the extension mapping
        if ((mappingValue =
                (SerializationMappingValue)mapping.get(new SerializationMappingKey(
                    data.getClass().getName(), new QName(namespace, element)))) != null) {
            /* override the namespace and element */
            Serializer serializer = mappingValue.getSerializer();
            namespace = mappingValue.getElement().getNamespaceURI();
            element = mappingValue.getElement().getLocalPart();
            // The mapped serializer receives the replaced namespace and local name and the same
            // mapping table.
            serializer.serialize(dataWriter, data, namespace, element, mapping);
        } else {
            // There is no entry for this runtime class and the default QName, so this class writes
            // the element under {urn:uddi-org:api_v3}name.
            serialize(dataWriter, data, namespace, element, mapping);
        }
    }

	/**
	 * Data must be a Name or the cast fails; attributes are written after enter and before any
	 * content, and writer IOExceptions are rethrown as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String element, Map mapping) throws MessageCreatingException {
		Name uddiObject = (Name)data;

		try {
			// begin the element
			dataWriter.enter(namespace, element);

			// serialize the attributes
			this.serializeAttribute(dataWriter, uddiObject, namespace, element, mapping);

			// serialize the body
			this.serializeBody(dataWriter, uddiObject, namespace, element, mapping);

			// close the element
			dataWriter.leave();
		} catch (IOException ex) {
			throw new MessageCreatingException(ex);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, Name uddiObject, String namespace, String element, Map mapping) 
		throws MessageCreatingException {

		// no required attributes
		
		// serialize the optional attributes
		String langField = uddiObject.getLang();
		// The attribute goes in the XML namespace, so it appears as xml:lang; it is left out when
		// Helper.isNull reports the value as null.
		if (!Helper.isNull(langField)) {
			StringSerializer.serializeAttribute(
				dataWriter, 
				langField, 
				"http://www.w3.org/XML/1998/namespace", 
				"lang");
		}
	}

	public void serializeBody(TokenWriter dataWriter, Name uddiObject, String namespace, String element, Map mapping) throws MessageCreatingException, IOException {
		String value = uddiObject.getValue();
		// A null value gives an empty element.
		if (value != null) {
			dataWriter.writeContent(uddiObject.getValue());
		}
	}

	/**
	 * Collect references
	 */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

    public void init(Configurable conf) {
	}

	/**
	 * Return the mechanism type
	 */
	public String getMechanismType(){
		// This is the same mechanism string that the other serializers and deserializers return.
		return "ixretia:xmlser/1.0";
	}	
}
