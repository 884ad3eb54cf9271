/*
 * Writes a Find_tModel object as a find_tModel XML element. The framework entry point resolves the
 * serialization mapping from the endpoint context, then the client context, then ExtensionMapping.
 * If the object's runtime class is registered for find_tModel, it hands the whole object to that
 * serializer under the registered element name. Otherwise the five-argument method opens the
 * element and writes generic and maxRows as attributes. It then writes authInfo, a findQualifiers
 * wrapper, name, identifierBag and categoryBag as children. Every child lookup reuses the same
 * mapping, so one set of registrations governs the element and its children.
 */
package org.ixretia.uddi.client.v2.serialization;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_tModelSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

	// Find_tModelSerializer class fields

	public final static org.ixretia.uddi.client.v2.serialization.Find_tModelSerializer serializer = new org.ixretia.uddi.client.v2.serialization.Find_tModelSerializer();

	// Find_tModelSerializer class methods

	public static org.ixretia.uddi.client.v2.serialization.Find_tModelSerializer getInstance() {
		// One shared instance suffices because the class has no instance fields and all state
		// passes through arguments.
		return serializer;
	}

	// Find_tModelSerializer instance methods

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		// A client context that is present but has no entry overwrites an endpoint mapping with
		// null, which leaves ExtensionMapping to be used.
		java.util.Map mapping = null;
		ServiceEndpointContext serviceEndpointContext;
		serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (java.util.Map) serviceEndpointContext.getContextData().get("serializationMapping");

		ServiceClientContext serviceClientContext;
		serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");

		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
		// The key uses the runtime class name of data, so a subclass of Find_tModel is redirected
		// only if it is registered under its own name. The registered entry also decides the
		// namespace and local name that are written.
		if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "find_tModel"))))) != null) {
			org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "find_tModel", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		// data must be a Find_tModel; otherwise the cast throws ClassCastException, which the
		// catch below does not wrap.
		org.ixretia.uddi.client.v2.struct.Find_tModel uddiObject = (org.ixretia.uddi.client.v2.struct.Find_tModel) data;

		try {
			dataWriter.enter(namespace, localName);

			// Placed after enter and before the attributes and children, so the binding is in
			// place for everything written inside this element. ErrInfoSerializer has no such
			// step.
			dataWriter.setPrefixForNamespace("", namespace);

			// Attributes go first, then the body, then leave closes the element. An IOException at
			// any step becomes a MessageCreatingException, while a MessageCreatingException from a
			// nested serializer propagates unchanged.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();
		} catch (java.io.IOException e) {
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
		}
	}

	public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v2.struct.Find_tModel uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		// Both attributes are written unqualified, with an empty namespace. Each is skipped when
		// Helper.isNull reports it absent, so with neither one set the start tag carries no
		// attributes.
		String generic = uddiObject.getGeneric();
		if (!Helper.isNull(generic)) {
			StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}

		java.lang.Integer maxRows = uddiObject.getMaxRows();
		if (!Helper.isNull(maxRows)) {
			// maxRows is an Integer, so it goes through IntegerSerializer rather than
			// StringSerializer.
			IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
		}

	}

	/**
	 * Children are written in this fixed order: authInfo, findQualifiers, name, identifierBag,
	 * categoryBag. Moving a block changes the order in the output.
	 */
	public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v2.struct.Find_tModel uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
		java.lang.String authInfo;
		org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList;
		org.ixretia.uddi.client.v2.struct.Name name;
		org.ixretia.uddi.client.v2.struct.IdentifierBag identifierBag;
		org.ixretia.uddi.client.v2.struct.CategoryBag categoryBag;

		authInfo = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfo)) {
			// Even when a mapping exists for authInfo, the plain StringSerializer is used, so both
			// branches produce the same output.
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
			}
		}

		findQualifierArrayList = uddiObject.getFindQualifierArrayList();
		// An absent or empty list writes nothing, not even an empty findQualifiers wrapper.
		// Example: a list of two strings yields one findQualifiers element holding two
		// findQualifier children.
		if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
			dataWriter.enter("urn:uddi-org:api_v2", "findQualifiers");
			{
				org.ixretia.uddi.client.serialization.Serializer serializer = null;
				String namespaceURI = null;
				String localPart = null;
				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

				org.ixretia.uddi.client.base.StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
				while (iterator.hasNext()) {
					java.lang.String item = iterator.next();

					// Each item is a String, so the key is always built from java.lang.String and
					// the findQualifier QName. A registered entry therefore replaces the writer
					// and element name for every item alike.
					if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "findQualifier")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					} else {
						StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v2", "findQualifier");
					}
				}
			}
			// Closes the wrapper opened above, and stays inside the if so that each enter is
			// paired with exactly one leave.
			dataWriter.leave();
		}
		name = uddiObject.getName();
		if (!Helper.isNull(name)) {
			// The name is looked up by its runtime class name, as identifierBag and categoryBag
			// are below. A registered serializer writes it under its registered element name;
			// otherwise NameSerializer writes it as name in urn:uddi-org:api_v2.
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")))) {
				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")));
				serializationMappingValue.getSerializer().serialize(dataWriter, name, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				NameSerializer.getInstance().serialize(dataWriter, name, "urn:uddi-org:api_v2", "name", mapping);
			}
		}

		identifierBag = uddiObject.getIdentifierBag();
		if (!Helper.isNull(identifierBag)) {
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")))) {
				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")));
				serializationMappingValue.getSerializer().serialize(dataWriter, identifierBag, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				// Default path: the shared IdentifierBagSerializer instance writes the bag, and
				// the same mapping is passed on to it.
				org.ixretia.uddi.client.v2.serialization.IdentifierBagSerializer.getInstance().serialize(dataWriter, identifierBag, "urn:uddi-org:api_v2", "identifierBag", mapping);
			}
		}

		categoryBag = uddiObject.getCategoryBag();
		if (!Helper.isNull(categoryBag)) {
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")))) {
				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")));
				serializationMappingValue.getSerializer().serialize(dataWriter, categoryBag, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				// Default path for categoryBag, again passing the same mapping to the shared
				// CategoryBagSerializer instance.
				org.ixretia.uddi.client.v2.serialization.CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBag, "urn:uddi-org:api_v2", "categoryBag", mapping);
			}
		}

	}

	// implementation of XMLSerializer

	public void init(Configurable configurable) {
	}

	/**
	 * Nothing is collected here, so this serializer adds no references.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public java.lang.String getMechanismType() {
		// Same identifier that ErrInfoSerializer and the deserializers return.
		return "ixretia:xmlser/1.0";
	}

};
