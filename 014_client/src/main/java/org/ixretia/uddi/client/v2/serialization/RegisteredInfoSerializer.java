/*
 * Writes a RegisteredInfo object as a UDDI v2 registeredInfo element, in the layout the
 * deserializer in this package reads. The framework entry point chooses a serialization mapping
 * from the client or endpoint context, or from the static extension mapping. With it, a registered
 * serializer can replace the default for the object's runtime class. The default path opens the
 * element, writes the generic, operator and truncated attributes, then the businessInfos and
 * tModelInfos wrappers. Each list item's class is looked up in the same mapping before falling
 * back to the standard item serializer.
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
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.RegisteredInfo;
import org.ixretia.uddi.client.v2.struct.TModelInfo;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RegisteredInfoSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance; the class holds no per-call state.
   */
  public static final RegisteredInfoSerializer serializer = new RegisteredInfoSerializer();
  
  public static RegisteredInfoSerializer getInstance() {
	  return serializer;	
  }

  /**
   * The endpoint context is checked first. A client context, when one exists, replaces its result,
   * and ExtensionMapping.serializationMapping is used if the mapping is still null.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) 
		throws MessageCreatingException {
  	Map mapping = null;
  	ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
  	if (serviceEndpointContext != null ) {
  		mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
  	}
  	ServiceClientContext serviceClientContext = Current.getServiceClientContext();
  	if (serviceClientContext != null ) {
  		mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
  	}
  	if (mapping == null) {
  		mapping = ExtensionMapping.serializationMapping;
  	}
  	SerializationMappingValue serializationMappingValue = null;
	// The key is the runtime class name plus the registeredInfo element, so a class registered in
	// the mapping is written under the element name stored with its serializer.
	if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "registeredInfo")))) != null) {
		Serializer serializer = serializationMappingValue.getSerializer();
		String namespace = serializationMappingValue.getElement().getNamespaceURI();
		String localName = serializationMappingValue.getElement().getLocalPart();
		serializer.serialize(dataWriter, data, namespace, localName, mapping);
	} else {
		serialize(dataWriter, data, "urn:uddi-org:api_v2", "registeredInfo", mapping);
	}
  }

  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) 
  		throws MessageCreatingException {
  	RegisteredInfo uddiObject = (RegisteredInfo)data;
	try 
	{
		// The element is opened under the caller's name, which may come from an extension mapping,
		// and the empty prefix is bound to its namespace.
		dataWriter.enter(namespace, localName);
		dataWriter.setPrefixForNamespace("", namespace);

		// Attributes must be written before the body because they belong to the start tag.
		serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
		serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

		dataWriter.leave();
	}
	catch (IOException e) 
	{
		throw new MessageCreatingException(e);
	}
  }

  /**
   * Each attribute is written without a namespace, and only when Helper.isNull reports a value; an
   * absent value is simply omitted.
   */
  public void serializeAttribute(TokenWriter dataWriter, RegisteredInfo uddiObject, String namespace, String localName, Map mapping) 
	  throws MessageCreatingException {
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
			// truncated is written as the enumeration's string value from EnumHelper, and any
			// failure is rethrown as MessageCreatingException.
			StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
		} catch (Exception e) {
			throw new MessageCreatingException(e);
		}
  	}
  }
  
  public void serializeBody(TokenWriter dataWriter, RegisteredInfo uddiObject, String namespace, String localName, Map mapping) 
		throws MessageCreatingException, IOException {
	  
	BusinessInfoArrayList businessInfoArrayList = uddiObject.getBusinessInfoArrayList();
	// The wrapper is always written, so a null or empty list becomes an empty businessInfos
	// element, which the deserializer reads back as an empty list.
	dataWriter.enter("urn:uddi-org:api_v2", "businessInfos");
	if (!Helper.isNull(businessInfoArrayList) && businessInfoArrayList.size() > 0) 
	{
		Serializer serializer = null;
		String namespace2 = null;
		String localName2 = null;
		SerializationMappingValue serializationMappingValue = null;
		for(BusinessInfoArrayListIterator iterator = businessInfoArrayList.businessInfoArrayListIterator(); iterator.hasNext();) 
		{
			BusinessInfo item = iterator.next();
			// Each item is looked up by its own runtime class, so one list can mix default and
			// extension items. A plain BusinessInfo with no entry goes to BusinessInfoSerializer
			// as businessInfo in the v2 namespace.
			if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessInfo")))) != null) {
				serializer = serializationMappingValue.getSerializer();
				namespace2 = serializationMappingValue.getElement().getNamespaceURI();
				localName2 = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, item, namespace2, localName2, mapping);
			} else {
				BusinessInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "businessInfo", mapping);
			}	
		}
	}
	dataWriter.leave();
	  
	TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();
	// tModelInfos follows businessInfos, matching the order the deserializer expects.
	dataWriter.enter("urn:uddi-org:api_v2", "tModelInfos");
	if (!Helper.isNull(tModelInfoArrayList) && tModelInfoArrayList.size() > 0) 
	{
		Serializer serializer = null;
		String namespace2 = null;
		String localName2 = null;
		SerializationMappingValue serializationMappingValue = null;
		for(TModelInfoArrayListIterator iterator = tModelInfoArrayList.tModelInfoArrayListIterator(); iterator.hasNext();) 
		{
			TModelInfo item = iterator.next();
			if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelInfo")))) != null) {
				serializer = serializationMappingValue.getSerializer();
				namespace2 = serializationMappingValue.getElement().getNamespaceURI();
				localName2 = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, item, namespace2, localName2, mapping);
			} else {
				TModelInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "tModelInfo", mapping);
			}	
		}
	}
	dataWriter.leave();
  }

  /**
   * No references are collected; serialize writes everything.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) 
		throws MessageCreatingException {
  }
	
  public void init(Configurable configurable) {
  }
	
  public String getMechanismType() {
  	return "ixretia:xmlser/1.0";
  }
}
