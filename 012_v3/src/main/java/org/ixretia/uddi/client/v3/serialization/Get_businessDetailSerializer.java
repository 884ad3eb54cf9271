/*
 * Writes a Get_businessDetail object as a UDDI v3 get_businessDetail XML element, the reverse of
 * the matching deserializer. The framework entry point chooses a serialization mapping from the
 * current call context. A serializer registered for the object's class and this element takes over
 * if present; otherwise the element is written here. The element is opened, given its namespace as
 * the default, filled with authInfo and then each businessKey in list order, and closed. Each
 * businessKey can also be redirected to a registered serializer and element name.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the single shared instance can serve every call.
 */
public class Get_businessDetailSerializer implements XMLSerializer, Serializer {
static final public Get_businessDetailSerializer serializer = new Get_businessDetailSerializer();
	static public Get_businessDetailSerializer getInstance() {
		return serializer;
	}
/**
 * Framework entry point. It resolves the mapping, then delegates or writes the element itself.
 */
public void serialize(TokenWriter dataWriter,Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
Map mapping = null;
ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
if(serviceEndpointContext != null){
mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
}
// A client context takes precedence whenever one exists. If its data has no mapping, the default
// mapping below is used instead of the endpoint's.
ServiceClientContext serviceClientContext = Current.getServiceClientContext();
if(serviceClientContext != null){
mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
}
if(mapping==null){
mapping =  ExtensionMapping.serializationMapping;
}
SerializationMappingValue serializationMappingValue = null;
// The key pairs the runtime class name with the get_businessDetail element. A hit writes the
// object through the registered serializer, under the element name stored in the mapping.
if(((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:api_v3","get_businessDetail")))) != null)){
Serializer serializer = serializationMappingValue.getSerializer();
String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
String localPart = serializationMappingValue.getElement().getLocalPart();
serializer.serialize(dataWriter,data,namespaceURI, localPart,mapping);
}else{
serialize(dataWriter,data,"urn:uddi-org:api_v3","get_businessDetail",mapping);
}
}
/**
 * data must be a Get_businessDetail, or the cast fails. namespace and localName name the outer
 * element, which the entry point above may have replaced with mapped values.
 */
public void serialize(TokenWriter dataWriter,Object data,String namespace, String localName, Map mapping) throws MessageCreatingException {
Get_businessDetail uddiObject = (Get_businessDetail)data;
try {
dataWriter.enter(namespace, localName);
// Binds the empty prefix, so the element's namespace is the default for the children written
// below.
dataWriter.setPrefixForNamespace("", namespace);
serializeAttribute(dataWriter,uddiObject,namespace, localName, mapping);
serializeBody(dataWriter,uddiObject,namespace, localName, mapping);
// Closes the element opened by enter. Every write above must finish first so the children end up
// nested inside it.
dataWriter.leave();
} catch (IOException ex) {
throw new MessageCreatingException(ex);
}
}
/**
 * Writes nothing, because get_businessDetail carries no attributes.
 */
public void serializeAttribute(TokenWriter dataWriter,Get_businessDetail uddiObject,String namespace, String localName, Map mapping) throws MessageCreatingException

{
}
/**
 * Children are written in the order the deserializer reads them: authInfo first, then the
 * businessKey run.
 */
public void serializeBody(TokenWriter dataWriter, Get_businessDetail uddiObject,String namespace, String localName, Map mapping) throws MessageCreatingException,java.io.IOException {
String authInfoField = uddiObject.getAuthInfo();
// authInfo is written only when Helper.isNull does not report it. Both branches write it as a
// plain string under the v3 name.
if(!Helper.isNull(authInfoField)){
if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3","authInfo")))){
SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3","authInfo")));
StringSerializer.serialize(dataWriter,authInfoField,"urn:uddi-org:api_v3","authInfo");
}else{
StringSerializer.serialize(dataWriter,authInfoField,"urn:uddi-org:api_v3","authInfo");
}
}
StringArrayList businessKeyArrayList = uddiObject.getBusinessKeyArrayList();
// A null or empty list writes no businessKey at all. The matching deserializer rejects that
// message as missing its required element.
if(!Helper.isNull(businessKeyArrayList) && businessKeyArrayList.size()>0){
Serializer serializer = null;
String namespaceURI = null;
String localPart = null;
SerializationMappingValue serializationMappingValue = null;
StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator();
while(iterator.hasNext()){
String item = iterator.next();
// Each item is looked up separately. A key with a registered serializer is written under the
// mapped element name, and any other key is written as a plain v3 businessKey.
if(((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(),new QName("urn:uddi-org:api_v3","businessKey")))) != null)){
serializer = serializationMappingValue.getSerializer();
namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
localPart = serializationMappingValue.getElement().getLocalPart();
serializer.serialize(dataWriter,item, namespaceURI, localPart, mapping);
}else{
StringSerializer.serialize(dataWriter,item,"urn:uddi-org:api_v3","businessKey");
}
}
}
}
/**
 * Has nothing to collect, so it does nothing.
 */
public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
}
        public void init(Configurable configurable) {}

public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
