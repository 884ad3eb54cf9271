/*
 * Writes a Transformation as an XML element in the 5.5 taxonomy namespace. Its content is either a
 * tModel with an optional bindingTemplate or a tModelKey, named in the UDDI v3 namespace. The
 * framework entry point picks the serialization mapping from the current call context, then either
 * delegates to a serializer registered for the object's class or writes the element itself. That
 * mapping is passed down so nested tModel and bindingTemplate serializers resolve overrides from
 * the same table. TaxonomySerializer calls the five-argument serialize for a taxonomy's
 * transformation child.
 */
package org.ixretia.uddi.client.taxonomy.v31.serialization;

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
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v31.struct.Transformation;
import org.ixretia.uddi.client.taxonomy.v31.util.Helper;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.serialization.TModelSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TransformationSerializer implements XMLSerializer,Serializer{

    //************************* Singleton pattern *************************//
	public static final TransformationSerializer serializer = new TransformationSerializer();

	public static TransformationSerializer getInstance() {
		return serializer;
	}

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
			throws MessageCreatingException {

		// When both contexts exist, the client context entry replaces the endpoint one, null
		// included. Only a null result falls back to the static ExtensionMapping table.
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
		// The key is the object's runtime class name with the default transformation name; a
		// registered entry supplies both the serializer and the element name written.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation")))) != null) {
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
		    serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.5", "transformation", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
			throws MessageCreatingException {
		Transformation uddiObject = (Transformation)data;
		try {
			// Opens the element, writes attributes (none here) and then the child content, and
			// closes it. An IOException from the writer becomes a MessageCreatingException.
			dataWriter.enter(namespace, localName);

			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

    public void serializeAttribute(TokenWriter dataWriter, Transformation uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException {
        
    }

	/**
	 * Writes exactly one branch of the choice: the tModel and then the bindingTemplate when set,
	 * or tModelKey only when tModel is absent. For example, an object holding both tModel and
	 * tModelKey emits only the tModel branch, and an object with neither emits an empty element.
	 */
	public void serializeBody(TokenWriter dataWriter, Transformation uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {
		/** serialize choice element (tModel|bindingTemplate|tModelKey). [Content] */

		TModel tModelField = uddiObject.getTModel();
		if (!Helper.isNull(tModelField)) {
			/** serialize element tModel */

			if (mapping.containsKey(new SerializationMappingKey(tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")))) {
				// A mapping entry keyed by the child's class name and its default UDDI v3 element
				// name replaces the v3 default serializer and element name.
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")));
				serializationMappingValue.getSerializer().serialize(dataWriter, tModelField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
	            TModelSerializer.getInstance().serialize(dataWriter, tModelField, "urn:uddi-org:api_v3", "tModel", mapping);
			}

			BindingTemplate bindingTemplateField = uddiObject.getBindingTemplate();
			// bindingTemplate is written only inside the tModel branch, so it follows the tModel
			// in document order, which is the order TransformationDeserializer expects.
			if (!Helper.isNull(bindingTemplateField)) {
				/** serialize element bindingTemplate */

				if (mapping.containsKey(new SerializationMappingKey(bindingTemplateField.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(bindingTemplateField.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")));
					serializationMappingValue.getSerializer().serialize(dataWriter, bindingTemplateField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
				} else {
					BindingTemplateSerializer.getInstance().serialize(dataWriter, bindingTemplateField, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
				}
			}
		} else {
			String tModelKeyField = uddiObject.getTModelKey();
			// The key is written as a plain text element named {urn:uddi-org:api_v3}tModelKey.
			if (!Helper.isNull(tModelKeyField)) {
				/** serialize element tModelKey */

				if (mapping.containsKey(new SerializationMappingKey(tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")));
					StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v3", "tModelKey");
				} else {
					StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v3", "tModelKey");
				}
			}
		}

	}

	/**
	 * No references are collected; all content is written inline.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		//not needed
	}

	public void init(Configurable configurable) {
	}

    public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
