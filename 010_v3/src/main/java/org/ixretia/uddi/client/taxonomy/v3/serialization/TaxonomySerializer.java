/*
 * Writes a Taxonomy object as an XML element through a TokenWriter, in the taxonomy v3 namespace.
 * The framework entry point picks a serialization mapping from the current service endpoint or
 * client context, or falls back to the static ExtensionMapping table. It then hands the object
 * either to a serializer registered for its runtime class or to this class's own element writer.
 * That writer opens the element, adds the optional Boolean attributes, then writes the tModel, the
 * compatibility and categorization bags and the validation child. Each child is dispatched through
 * the same mapping, so a registered serializer replaces the built-in one for any nested type.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TaxonomySerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance handed out by getInstance; the class holds no other fields, so one instance
	 * serves every call.
	 */
	public final static TaxonomySerializer serializer =
		new TaxonomySerializer();

	public static TaxonomySerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
		SerializationContext context, SerializationChain next)
		throws MessageCreatingException {
		// Looked up on every call, so each call uses whichever context is current at that moment.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext;
		if ((serviceEndpointContext = Current.getServiceEndpointContext())
			!= null) {
			mapping =
				(Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");
		}
		ServiceClientContext serviceClientContext;
		// Checked after the endpoint context, so when both contexts exist the client context's
		// entry wins, even if that entry is null.
		if ((serviceClientContext = Current.getServiceClientContext()) != null) {
			mapping =
				(Map) serviceClientContext.getContextData().get(
					"serializationMapping");
		}
		// Covers no context at all, or a context without a "serializationMapping" entry: for
		// example, both contexts present but the client map missing gives null here and the static
		// table is used.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the object's runtime class name with the taxonomy element name, so a
		// registered subclass of Taxonomy gets its own serializer and element name while an
		// unregistered one falls to the default below.
		if ((
			serializationMappingValue =
				(SerializationMappingValue) mapping.get(
					new SerializationMappingKey(
						data.getClass().getName(),
						new QName(
							"http://ixretia.com/uddi/taxonomy/v3/5.0",
							"taxonomy"))))
			!= null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI =
				serializationMappingValue.getElement().getNamespaceURI();
			String localPart =
				serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(
				dataWriter,
				data,
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"taxonomy",
				mapping);
	}

	public void serialize(
		TokenWriter dataWriter,
		Object data,
		String namespace,
		String localName,
		Map mapping)
		throws MessageCreatingException {
		// An argument that is not a Taxonomy fails this cast with a ClassCastException before
		// anything is written.
		Taxonomy uddiObject = (Taxonomy) data;
		try {
			// 	<enter the tag>
			dataWriter.enter(namespace, localName);

			//	<attributes>
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			//	<body>
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			// Closes the element opened above; any IOException from the writer, including those
			// from serializeBody, is rethrown as MessageCreatingException.
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Attributes belong to the start tag, so this runs right after enter and before any child
	 * element is written.
	 */
	public void serializeAttribute(
		TokenWriter dataWriter,
		Taxonomy uddiObject,
		String namespace,
		String localName,
		Map mapping)
		throws MessageCreatingException {

		// Each of the three Boolean attributes is unqualified (empty namespace) and written only
		// when set, in the order check, unvalidatable, brief.
		Boolean check;
		check = uddiObject.getCheck();
		if (!Helper.isNull(check)) {
			BooleanSerializer.serializeAttribute(dataWriter, check, "", "check");
		}
		Boolean unvalidatable;
		unvalidatable = uddiObject.getUnvalidatable();
		if (!Helper.isNull(unvalidatable)) {
			BooleanSerializer.serializeAttribute(
				dataWriter,
				unvalidatable,
				"",
				"unvalidatable");
		}
		Boolean brief;
		brief = uddiObject.getBrief();
		if (!Helper.isNull(brief)) {
			BooleanSerializer.serializeAttribute(dataWriter, brief, "", "brief");
		}
	}

	public void serializeBody(
		TokenWriter dataWriter,
		Taxonomy uddiObject,
		String namespace,
		String localName,
		Map mapping)
		throws MessageCreatingException, IOException {

		// The tModel child uses the core UDDI v3 namespace rather than the taxonomy namespace,
		// both in its mapping key and in the default element name.
		TModel tModel;
		tModel = uddiObject.getTModel();
		if (!Helper.isNull(tModel)) {
			// Looked up by the tModel's runtime class; when absent, the core TModelSerializer
			// writes it under the default name.
			if (mapping.containsKey(
				new SerializationMappingKey(
					tModel.getClass().getName(),
					new QName("urn:uddi-org:api_v3", "tModel")))) {
				SerializationMappingValue serializationMappingValue =
					(SerializationMappingValue) mapping.get(
						new SerializationMappingKey(
							tModel.getClass().getName(),
							new QName("urn:uddi-org:api_v3", "tModel")));

				serializationMappingValue.getSerializer().serialize(
					dataWriter,
					tModel,
					serializationMappingValue.getElement().getNamespaceURI(),
					serializationMappingValue.getElement().getLocalPart(),
					mapping);
			} else {
				org.ixretia.uddi.client.v3.serialization.TModelSerializer.getInstance().serialize(
					dataWriter,
					tModel,
					"urn:uddi-org:api_v3",
					"tModel",
					mapping);
			}
		}

		Compatibility compatibility;
		CompatibilityArrayList compatibilityArrayList;
		compatibilityArrayList = uddiObject.getCompatibilityArrayList();
		// The wrapper is emitted only for a non-null list with at least one entry: an empty list
		// writes no compatibilityBag at all rather than an empty element.
		if (!Helper.isNull(compatibilityArrayList)
			&& compatibilityArrayList.size() > 0) {
			dataWriter.enter(
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"compatibilityBag");
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			CompatibilityArrayListIterator compatibilityArrayListIterator =
				compatibilityArrayList.compatibilityArrayListIterator();
			while (compatibilityArrayListIterator.hasNext()) {
				compatibility = compatibilityArrayListIterator.next();

				// Each entry is looked up separately by its own runtime class, so one bag can mix
				// entries written by different serializers.
				if ((
					serializationMappingValue =
						(SerializationMappingValue) mapping.get(
							new SerializationMappingKey(
								compatibility.getClass().getName(),
								new QName(
									"http://ixretia.com/uddi/taxonomy/v3/5.0",
									"compatibility"))))
					!= null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI =
						serializationMappingValue.getElement().getNamespaceURI();
					localPart =
						serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, compatibility, namespaceURI, localPart, mapping);
				} else
					CompatibilitySerializer.getInstance().serialize(
						dataWriter,
						compatibility,
						"http://ixretia.com/uddi/taxonomy/v3/5.0",
						"compatibility",
						mapping);
			}
			// Closes compatibilityBag after the last entry; this must pair with the enter above or
			// later siblings would nest inside the bag.
			dataWriter.leave();
		}

		Categorization categorization;
		CategorizationArrayList categorizationArrayList;
		categorizationArrayList = uddiObject.getCategorizationArrayList();
		// Same rule as the compatibility bag: categorizationBag appears only when the list has
		// entries, and each entry is dispatched by its runtime class.
		if (!Helper.isNull(categorizationArrayList)
			&& categorizationArrayList.size() > 0) {
			dataWriter.enter(
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"categorizationBag");
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			CategorizationArrayListIterator categorizationArrayListIterator =
				categorizationArrayList.categorizationArrayListIterator();
			while (categorizationArrayListIterator.hasNext()) {
				categorization = categorizationArrayListIterator.next();

				if ((
					serializationMappingValue =
						(SerializationMappingValue) mapping.get(
							new SerializationMappingKey(
								categorization.getClass().getName(),
								new QName(
									"http://ixretia.com/uddi/taxonomy/v3/5.0",
									"categorization"))))
					!= null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI =
						serializationMappingValue.getElement().getNamespaceURI();
					localPart =
						serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, categorization, namespaceURI, localPart, mapping);
				} else
					CategorizationSerializer.getInstance().serialize(
						dataWriter,
						categorization,
						"http://ixretia.com/uddi/taxonomy/v3/5.0",
						"categorization",
						mapping);
			}
			dataWriter.leave();
		}

		// Validation is written last, so the body order is tModel, compatibilityBag,
		// categorizationBag, validation.
		Validation validation;
		validation = uddiObject.getValidation();
		if (!Helper.isNull(validation)) {
			if (mapping.containsKey(
				new SerializationMappingKey(
					validation.getClass().getName(),
					new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "validation")))) {
				SerializationMappingValue serializationMappingValue =
					(SerializationMappingValue) mapping.get(
						new SerializationMappingKey(
							validation.getClass().getName(),
							new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "validation")));

				serializationMappingValue.getSerializer().serialize(
					dataWriter,
					validation,
					serializationMappingValue.getElement().getNamespaceURI(),
					serializationMappingValue.getElement().getLocalPart(),
					mapping);
			} else {
				ValidationSerializer.getInstance().serialize(
					dataWriter,
					validation,
					"http://ixretia.com/uddi/taxonomy/v3/5.0",
					"validation",
					mapping);
			}
		}
	}

	/**
	 * Does nothing: this type registers no references with the framework before writing.
	 */
	public void grabReferences(
		Object data,
		SerializationContext context,
		SerializationChain next)
		throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
