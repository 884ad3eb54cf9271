/*
 * Writes a ServiceInfo as a UDDI v3 serviceInfo element. The framework entry point picks a
 * serialization mapping from the current endpoint or client context, the client's taking
 * precedence. A mapping entry keyed by the object's runtime class can redirect the write to
 * another serializer and element name. Otherwise the element is opened, the two keys are written
 * as unqualified attributes, each Name is written as a child, and the element is closed.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 ** Serializes org.ixretia.uddi.client.v3.struct.ServiceInfo
 */

public class ServiceInfoSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class holds no per-call state.
	 */
	public final static ServiceInfoSerializer serializer = new ServiceInfoSerializer();

	public static ServiceInfoSerializer getInstance() {
		return serializer;
	}

	public void serialize(
		TokenWriter dataWriter,
		Object data,
		org
			.garnetor
			.wasp
			.serialization
			.SerializationContext serializationContext,
		org
			.garnetor
			.wasp
			.serialization
			.SerializationChain serializationChain)
		 throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext sec = Current.getServiceEndpointContext();

		if (sec != null) {
			mapping =
				(Map) sec.getContextData().get(
					"serializationMapping");
		}

		ServiceClientContext scc = Current.getServiceClientContext();

		if (scc != null) {
			mapping =
				(Map) scc.getContextData().get(
					"serializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue smv = null;

		// The key uses data.getClass().getName(), so a subclass of ServiceInfo can be registered
		// with its own serializer and element QName.
		if ((smv =
			(SerializationMappingValue) mapping.get(
				new SerializationMappingKey(
					data.getClass().getName(),
					new QName("urn:uddi-org:api_v3", "serviceInfo"))))
			!= null) {
			org
				.ixretia
				.uddi
				.client
				.serialization
				.Serializer ser =
				smv.getSerializer();
			String namespace = smv.getElement().getNamespaceURI();
			String name = smv.getElement().getLocalPart();
			ser.serialize(dataWriter, data, namespace, name, mapping);
		} else {
			serialize(
				dataWriter,
				data,
				"urn:uddi-org:api_v3",
				"serviceInfo",
				mapping);
		}
	}

	public void serialize(
		TokenWriter dataWriter,
		Object data,
		String namespace,
		String name,
		Map mapping)
		 throws MessageCreatingException {
		// The cast throws ClassCastException for other types, and only IOException is wrapped
		// below.
		ServiceInfo uddiObject = (ServiceInfo) data;

		try {
			// Attributes are written straight after enter and before any child, so they land on
			// this element's start tag; leave closes it after the body.
			dataWriter.enter(namespace, name);
			serializeAttribute(
				dataWriter,
				uddiObject,
				namespace,
				name,
				mapping);
			serializeBody(dataWriter, uddiObject, namespace, name, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(
		TokenWriter dataWriter,
		ServiceInfo uddiObject,
		String namespace,
		String name,
		Map mapping)
		 throws MessageCreatingException {
		String serviceKey = uddiObject.getServiceKey();

		// An empty namespace makes the attribute unqualified, which is the form the deserializer's
		// serviceKey match accepts. A key for which Helper.isNull holds is not written.
		if (!Helper.isNull(serviceKey)) {
			StringSerializer.serializeAttribute(
				dataWriter,
				serviceKey,
				"",
				"serviceKey");
		}

		String businessKey = uddiObject.getBusinessKey();

		if (!Helper.isNull(businessKey)) {
			StringSerializer.serializeAttribute(
				dataWriter,
				businessKey,
				"",
				"businessKey");
		}
	}

	public void serializeBody(
		TokenWriter dataWriter,
		ServiceInfo uddiObject,
		String namespace,
		String name,
		Map mapping)
		 throws MessageCreatingException, IOException {
		NameArrayList nameArrayList = uddiObject.getNameArrayList();

		// A null or empty list writes no name children at all, and the deserializer then leaves
		// the list unset.
		if ((!Helper.isNull(nameArrayList)) && nameArrayList.size() > 0) {
			org
				.ixretia
				.uddi
				.client
				.serialization
				.Serializer ser = null;
			String _namespace = null;
			String _name = null;
			SerializationMappingValue smv = null;

			NameArrayListIterator nameArrayListIterator =
				nameArrayList.nameArrayListIterator();

			while (nameArrayListIterator.hasNext()) {
				Name name_elem = nameArrayListIterator.next();

				// The lookup is done for each element by its runtime class, so one list can mix
				// Names that use mapped serializers with Names that fall back to NameSerializer
				// under {urn:uddi-org:api_v3}name.
				if ((smv =
					(SerializationMappingValue) mapping.get(
						new SerializationMappingKey(
							name_elem.getClass().getName(),
							new QName("urn:uddi-org:api_v3", "name"))))
					!= null) {
					ser =
						smv.getSerializer();
					_namespace = smv.getElement().getNamespaceURI();
					_name = smv.getElement().getLocalPart();
					ser.serialize(
						dataWriter,
						name_elem,
						_namespace,
						_name,
						mapping);
				} else {
					NameSerializer.getInstance().serialize(
						dataWriter,
						name_elem,
						"urn:uddi-org:api_v3",
						"name",
						mapping);
				}
			}
		}
	}

	/**
	 * No referenced objects are registered for this type.
	 */
	public void grabReferences(
		Object data,
		org
			.garnetor
			.wasp
			.serialization
			.SerializationContext serializationContext,
		org
			.garnetor
			.wasp
			.serialization
			.SerializationChain serializationChain)
		 throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
