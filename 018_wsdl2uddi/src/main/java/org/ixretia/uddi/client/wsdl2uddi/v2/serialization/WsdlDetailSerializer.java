/*
 * Writes a WsdlDetail object as an XML element in the wsdl2uddi v2 namespace through a
 * TokenWriter. The framework entry point picks a serialization mapping from the current call
 * context. If a serializer is registered for the object's class, that serializer writes the whole
 * element; otherwise this class opens the element itself. The body writes the wsdl child before
 * the wsdlMapping child, each through a mapped serializer or its default serializer. The same
 * mapping is passed down so nested types resolve extensions the same way.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlDetailSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so one object can
	 * serve every call.
	 */
	public static final WsdlDetailSerializer serializer = new WsdlDetailSerializer();

	public WsdlDetailSerializer() {
	}

	public static WsdlDetailSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// The endpoint mapping is read first and the client mapping second. When both contexts
		// exist the client entry wins, even if it is absent and leaves mapping null for the
		// fallback below.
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
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name of data with the default element QName. A hit means
		// another serializer and element name replace both this class's output and the wsdlDetail
		// name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// Any object that is not a WsdlDetail fails here with a ClassCastException before anything
		// is written.
		WsdlDetail uddiObject = (WsdlDetail) data;
		try {
			dataWriter.enter(namespace, localName);
			// Makes the element's namespace the default namespace for everything written inside
			// it, so children in that namespace need no prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			// I/O failures from the writer surface as MessageCreatingException, the only checked
			// exception this method declares.
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, WsdlDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	/**
	 * Child order is fixed: wsdl, then wsdlMapping. A child for which Helper.isNull is true is
	 * left out entirely rather than written empty.
	 */
	public void serializeBody(TokenWriter dataWriter, WsdlDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		Wsdl wsdlField;
		WsdlMapping wsdlMappingField;
		wsdlField = uddiObject.getWsdl();
		//serialization of element from java field 'wsdlField'
		if (!Helper.isNull(wsdlField)) {
			// The mapping lookup uses the field's runtime class, so a subclass of Wsdl can be
			// routed to its own serializer and element name.
			if (mapping.containsKey(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl")));
				serializationMappingValue.getSerializer().serialize(dataWriter, (Object) wsdlField,
						serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				WsdlSerializer.getInstance().serialize(dataWriter, (Object) wsdlField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", mapping);
			}
		}
		// Same lookup as for wsdl, keyed on the wsdlMapping element name.
		wsdlMappingField = uddiObject.getWsdlMapping();
		//serialization of element from java field 'wsdlMappingField'
		if (!Helper.isNull(wsdlMappingField)) {
			if (mapping.containsKey(new SerializationMappingKey(wsdlMappingField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlMappingField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping")));
				serializationMappingValue.getSerializer().serialize(dataWriter, (Object) wsdlMappingField,
						serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				WsdlMappingSerializer.getInstance().serialize(dataWriter, (Object) wsdlMappingField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", mapping);
			}
		}
	}

	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable conf) {
	}

	/**
	 * Returns the same mechanism string as WsdlMappingDeserializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
