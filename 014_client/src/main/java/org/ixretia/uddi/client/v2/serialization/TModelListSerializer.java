/*
 * Writes a TModelList as a UDDI v2 tModelList element through a TokenWriter. The framework entry
 * chooses a serialization mapping from the call context and either hands the object to a
 * serializer registered for its runtime class or uses the built-in writer. The built-in writer
 * opens the element, binds its namespace as the default and writes the generic, operator and
 * truncated attributes. It then always writes a tModelInfos wrapper holding one entry per
 * TModelInfo, each routed through the mapping or TModelInfoSerializer.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModelInfo;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.TModelList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelListSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class holds no per-call state.
	 */
	public static final TModelListSerializer serializer = new TModelListSerializer();

	public static TModelListSerializer getInstance() {
		return serializer;
	}

	/**
	 * Mapping selection matches the other classes: endpoint context first, then the client
	 * context, which overrides whenever a client context exists, then the static ExtensionMapping
	 * table if the result is still null.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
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
		// A registration keyed by the object's class name and the tModelList name supplies both
		// the serializer and the element name actually written.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelList")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "tModelList", mapping);
		}
	}

	/**
	 * data must be a TModelList, or the cast throws ClassCastException; writer IOExceptions are
	 * rethrown as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		TModelList uddiObject = (TModelList) data;
		try {
			dataWriter.enter(namespace, localName);
			// Maps the empty prefix to namespace on the element just opened, making it the default
			// namespace for this element and for descendants in the same namespace.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * All three attributes are unqualified, and each is skipped when Helper.isNull reports it
	 * null. truncated is turned into its string form by EnumHelper.getEnumValue, and any failure
	 * there becomes a MessageCreatingException.
	 */
	public void serializeAttribute(TokenWriter dataWriter, TModelList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		String generic = uddiObject.getGeneric();
		if (!Helper.isNull(generic)) {
			StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}
		String operator = uddiObject.getOperator();
		if (!Helper.isNull(operator)) {
			StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
		}
		Truncated truncated = uddiObject.getTruncated();
		if (!Helper.isNull(truncated)) {
			try {
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
			} catch (Exception e) {
				throw new MessageCreatingException(e);
			}
		}
	}

	public void serializeBody(TokenWriter dataWriter, TModelList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();
		// tModelInfos is entered before the null check, so a null or empty list still yields an
		// empty tModelInfos element, which TModelListDeserializer requires when reading a
		// tModelList back.
		dataWriter.enter("urn:uddi-org:api_v2", "tModelInfos");
		if (!Helper.isNull(tModelInfoArrayList) && tModelInfoArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			TModelInfoArrayListIterator iterator = tModelInfoArrayList.tModelInfoArrayListIterator();
			while (iterator.hasNext()) {
				TModelInfo item = iterator.next();
				// Each item is looked up by its runtime class and the tModelInfo name, so one list
				// may mix mapped and default items; unmapped items are written by
				// TModelInfoSerializer.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelInfo")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					TModelInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "tModelInfo", mapping);
				}
			}
		}
		// Closes tModelInfos; the leave in serialize then closes the tModelList element itself.
		dataWriter.leave();
	}

	/**
	 * Nothing to collect; this serializer tracks no references.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * Returns the same mechanism identifier as the other two classes shown here.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
