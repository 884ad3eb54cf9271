/*
 * Writes a FindApprover object to XML through a TokenWriter. The framework entry point picks a
 * serialization mapping from the current endpoint or client context, or the static default. It
 * then either hands the object to a serializer registered for its class and the findApprover
 * element, or falls back to this class's own element writer. That writer opens the element and
 * writes the maxRows and listHead attributes. It then writes the approverName, findQualifier and
 * authInfo children in that fixed order and closes the element. Each qualifier is routed through
 * the mapping or to FindQualifierSerializer.
 */
package org.ixretia.uddi.approval.management.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.FindApprover;
import org.ixretia.uddi.approval.management.struct.FindQualifier;
import org.ixretia.uddi.approval.management.struct.FindQualifierArrayList;
import org.ixretia.uddi.approval.management.struct.FindQualifierArrayListIterator;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindApproverSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class declares no instance fields, so one
	 * object can serve every call.
	 */
	public final static FindApproverSerializer serializer = new FindApproverSerializer();

	public static FindApproverSerializer getInstance() {
		return serializer;
	}
	
	

	/**
	* Serializes the given object, using a serializer registered in the mapping if there is one.
	*
	*
	* @param dataWriter data writer
	* @param data given data
	* @param context serialization context
	* @param next next serializer in the chain
	*/
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// The endpoint lookup runs before the client lookup, so when both contexts exist the
		// client's entry replaces the endpoint's, even if that entry is null.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if(serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}

		// Reached when neither context exists or neither supplies a "serializationMapping" entry;
		// the static extension mapping is then used, so mapping is not null below.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name of data with the fixed findApprover QName, so a
		// subclass needs its own entry to be matched; a registered serializer writes under the
		// element name stored in the mapping value, not necessarily findApprover.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "findApprover")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			// No registered serializer, so this class writes the object itself under the default
			// findApprover element.
			serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "findApprover", mapping);
		}
		
	}

	/**
	 * Serializes the given object as an element with its attributes and body.
	 *
	 *
	 * @param dataWriter data writer
	 * @param data given data
	 * @param namespace
	 * @param localName
	 * @param mapping serialization mapping
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

		// A ClassCastException follows here if data is not a FindApprover.
		FindApprover uddiObject = (FindApprover) data;
		try {

			// tag
			
				dataWriter.enter(namespace, localName);
			// Maps the empty prefix to this element's namespace; attributes are written next,
			// before any body content, because they belong to the start tag.
			dataWriter.setPrefixForNamespace("", namespace);
			// serialize attribute
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
		
			// serialize body
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			// Closes the element opened by enter; it is skipped if an IOException occurs, which is
			// rethrown below.
			dataWriter.leave();
		}
		catch (IOException e) {
			// Only IOException is wrapped here; MessageCreatingException from nested serializers
			// passes through unchanged.
			throw new MessageCreatingException(e);
		}
	}
	
	/**
	 * serialize attributes of the class
	 *
	 *
	 * @param dataWriter data writer
	 * @param uddiObject given data
	 * @param namespace
	 * @param localName
	 */
	public void serializeAttribute(TokenWriter dataWriter, FindApprover uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
			{
				// Attributes are written with an empty namespace, and each is omitted when
				// Helper.isNull reports it absent, so a request with neither value carries no
				// attributes.
				Integer maxRows = uddiObject.getMaxRows();
				if (!Helper.isNull(maxRows)) {
					IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
				}
			}
			{
				Integer listHead = uddiObject.getListHead();
				if (!Helper.isNull(listHead)) {
					IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
				}
			}
	
	}
	/**
	 * serialize Body of the class
	 *
	 *
	 * @param dataWriter data writer
	 * @param uddiObject given data
	 * @param namespace
	 * @param localName
	 */
	public void serializeBody(TokenWriter dataWriter, FindApprover uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException,IOException {
		

		// ApproverName
		{
			// Body children are written in a fixed order: approverName, then every findQualifier,
			// then authInfo.
			String approverName = uddiObject.getApproverName();
			if (!Helper.isNull(approverName)) {
				if (mapping.containsKey(new SerializationMappingKey(approverName.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approverName")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(approverName.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approverName")));
					StringSerializer.serialize(dataWriter, approverName, "http://ixretia.com/uddi/approval_management/5.0", "approverName");
				}
				else {
					StringSerializer.serialize(dataWriter, approverName, "http://ixretia.com/uddi/approval_management/5.0", "approverName");
				}
			}
		}

		// FindQualifierArrayList
		{
			FindQualifierArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
			// A null list and an empty list both produce no findQualifier elements.
			if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
				// These locals are reassigned for each item; the mapping lookup below runs again
				// for every qualifier.
				Serializer serializer = null;
				String namespaceURI = null;
				String localPart = null;
				SerializationMappingValue serializationMappingValue = null;
				FindQualifierArrayListIterator findQualifierArrayListIterator = findQualifierArrayList.findQualifierArrayListIterator();
				while(findQualifierArrayListIterator.hasNext()) {
					FindQualifier findQualifier = findQualifierArrayListIterator.next();
					// Lookup uses the item's runtime class name with the findQualifier QName; for
					// example, three qualifiers with no registered entry give three calls to
					// FindQualifierSerializer.
					if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(findQualifier.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "findQualifier")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, findQualifier, namespaceURI, localPart, mapping);
					}
					else {
						// The default writer emits a findQualifier element whose text is the
						// enumeration value.
						FindQualifierSerializer.getInstance().serialize(dataWriter, findQualifier, "http://ixretia.com/uddi/approval_management/5.0", "findQualifier", mapping);
					}
				}
			}
		}

		//simple type authInfo
		{
			// authInfo is written last and is omitted when absent.
			String authInfo = uddiObject.getAuthInfo();
			if (!Helper.isNull(authInfo)) {
				if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")));
					StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
				}
				else {
					StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
				}
			}
		}
	}
	
	/**
	 * No-op, so this serializer contributes no references during the grab phase.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	* Initialization.
	*
	* @param configurable configuration
	* @see Configurable
	*/
	public void init(Configurable configurable) {
	}


	/**
	 * Same mechanism identifier as the findQualifier serializer and deserializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}


}
