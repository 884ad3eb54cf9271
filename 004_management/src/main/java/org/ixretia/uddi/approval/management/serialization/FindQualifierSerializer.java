package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.FindQualifier;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializes a FindQualifier enumeration value as the text content of an element.
 */
public class FindQualifierSerializer implements XMLSerializer, Serializer {
	/**
	 * One shared, stateless instance, also used by FindApproverSerializer when no other serializer
	 * is registered for a qualifier.
	 */
	public final static FindQualifierSerializer serializer = new FindQualifierSerializer();

	public static FindQualifierSerializer getInstance() {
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
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if(serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		// When both contexts are present, the client context's mapping is the one used.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;
		// The runtime class of data together with the findQualifier element selects a registered
		// serializer, if any.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "findQualifier")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "findQualifier", mapping);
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

		FindQualifier uddiObject = (FindQualifier) data;
		try {

			// tag
			
				dataWriter.enter(namespace, localName);
		
			// serialize attribute
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
		
			// serialize body
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			// The element is closed only when writing its body succeeded.
			dataWriter.leave();
		}
		catch (IOException e) {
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
	public void serializeAttribute(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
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
	public void serializeBody(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException,IOException {
		
			// enumeration 
		if (!Helper.isNull(uddiObject)) {
			// serialize enumeration value
			try {
				// Writes the enum's string form; any reflection failure becomes
				// MessageCreatingException.
				String value = EnumHelper.getEnumValue(uddiObject);
				dataWriter.writeContent(value);
			}
			catch (Exception e) {
				throw new MessageCreatingException(e);
			}
		}
	}
	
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


	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}


}
