/*
 * Writes a Get_rootPath object as one XML element through a TokenWriter. The framework entry point
 * takes the serialization mapping from the current endpoint or client context, or falls back to
 * ExtensionMapping.serializationMapping. It then hands the object either to an extension
 * serializer registered for it or to the five-argument serialize. That method opens the wrapper
 * element, writes attributes (none) and body, then closes the element. The body writes only the
 * optional keyedReference child and consults the same mapping, so an extension can replace the
 * default KeyedReferenceSerializer.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Get_rootPath;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <br>UDDI category Get_rootPath class serializer implementation.
 */
public class Get_rootPathSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; the class has no other fields, so one object can
	 * serve every call.
	 */
	public static final Get_rootPathSerializer serializer = new Get_rootPathSerializer();
	
	public static Get_rootPathSerializer getInstance() {
		return serializer;
	}

	/*
	 * Implementation of org.garnetor.wasp.serialization.XMLSerializer.
	 */

	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {

		// Extension mapping
        Map mapping = null;

        // handle case if we are on a server.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // The endpoint lookup runs first and the client lookup second. When both contexts exist,
        // the client context's entry replaces the endpoint's. If that entry is absent, mapping
        // becomes null and the generated default below is used.
        if (serviceEndpointContext != null)
                mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        // handle case if we called a server.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
                mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

        // as fallback the generated mapping is used
        if (mapping == null)
        	mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "get_rootPath")))) != null) {
                // call own specific serializer
                Serializer serializer = serializationMappingValue.getSerializer();

                // The registered element QName replaces the default wrapper name, so the extension
                // writes under the namespace and local part the mapping supplies.
                String namespace = serializationMappingValue.getElement().getNamespaceURI();
                String localName = serializationMappingValue.getElement().getLocalPart();

                // The same mapping is passed down so nested children resolve extensions from the
                // same table.
                serializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else {
                serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "get_rootPath", mapping);
        }
	}

	/*
	 * Implementation of org.ixretia.uddi.client.serialization.Serializer.
	 */

	public void serialize(TokenWriter dataWriter, Object data, String namespace,
			String localName, Map mapping) throws MessageCreatingException {
	
			// Any other type fails this cast with ClassCastException, since the entry point
			// forwards whatever object it received.
			Get_rootPath uddiObject = (Get_rootPath) data;

	
			// Entering comes first and leaving last, so the default-namespace binding, the
			// attributes and the body all land inside this wrapper element.
			try {
				// enter the right namespace of wrapper element
				dataWriter.enter(namespace, localName);

				// register required namespaces
				dataWriter.setPrefixForNamespace("", namespace);

				serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
				serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

				// finallize element
				dataWriter.leave();
			} catch (IOException e) {
				// Writer IOExceptions are wrapped, so callers only see MessageCreatingException.
				throw new MessageCreatingException(e);
			}
	}

	/**
	 * Get_rootPath has no XML attributes, so this writes nothing; it is still called between
	 * entering the element and writing the body.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
			Get_rootPath uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, Get_rootPath uddiObject,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {
	
			// Helper.isNull decides whether the child is written; when it reports null, the
			// wrapper element stays empty.
			KeyedReference keyedReference = uddiObject.getKeyedReference();
			if (!Helper.isNull(keyedReference)) {
		
				// Extension support
				if (mapping.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) {
					// The key uses the child's runtime class and the UDDI v3 keyedReference QName.
					// A match hands the child to the registered serializer under the registered
					// element name; otherwise it is written as
					// {urn:uddi-org:api_v3}keyedReference.
					SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")));
					value.getSerializer().serialize(dataWriter, keyedReference, value.getElement().getNamespaceURI(), value.getElement().getLocalPart(), mapping);
				}
				else 
					KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReference, "urn:uddi-org:api_v3", "keyedReference", mapping);
				
			}
	}

	/**
	 * No reference graph is collected; the object tree is written inline by serialize.
	 */
	public void grabReferences(Object obj, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {
		
	}

	/**
	 * The same mechanism identifier is returned by the serializers and the deserializer in this
	 * package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable configurable) {
	}

}
