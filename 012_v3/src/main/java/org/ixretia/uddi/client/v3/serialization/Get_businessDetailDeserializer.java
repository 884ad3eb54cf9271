/*
 * Turns a UDDI v3 get_businessDetail XML element into a Get_businessDetail object. The framework
 * entry point picks a deserialization mapping from the current call context. If a deserializer is
 * registered for the incoming element it takes over; otherwise the built-in parser runs. That
 * parser rejects attributes outside the XML Schema instance namespace, reads an optional authInfo
 * and then one or more businessKey children, in that order, and finally requires the end token.
 * The tokenizer and the reused token carry all position state, so each step depends on the one
 * before it having advanced them.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the single shared instance can serve every call.
 */
public class Get_businessDetailDeserializer implements XMLDeserializer, Deserializer {
static final public Get_businessDetailDeserializer deserializer = new Get_businessDetailDeserializer();
static public Get_businessDetailDeserializer getInstance() {
		return deserializer;
}
/**
 * Builds a new Get_businessDetail for the element being read. token must describe that element,
 * because its attributes are taken from it before the tokenizer moves on.
 */
public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
Get_businessDetail get_businessDetail = new Get_businessDetail();
Vector usedAttribute = new Vector();
for (int i = 0; i < token.getAttributeCount(); i++) {
Attribute attribute = token.getAttribute(i);
 // Schema instance attributes such as xsi:type are skipped. Every other attribute is copied,
 // because later reads overwrite token, and the copies are then reported as unexpected.
 if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
Attribute copiedAttribute =  new Attribute();
attribute.writeTo(copiedAttribute);
usedAttribute.add(copiedAttribute);
}
}
try {
// Skips whitespace so the body parser starts on the first child, or on the end token when the
// element is empty.
int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
tok = deserialize(dataTokenizer,token,mapping,get_businessDetail,usedAttribute,true,tok);
// Any child left after the businessKey run leaves tok on that element, and it fails here. A second
// authInfo or an unknown element are examples.
if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
}
return get_businessDetail;
} catch (IOException ex) {throw new MessageProcessingException(ex);} catch (org.garnetor.xml.TokenizerException ex) {
throw new MessageProcessingException(ex);}
catch (Exception ex) {
throw new MessageProcessingException(ex);
}

}
/**
 * Fills get_businessDetail from the child elements and returns the token type where parsing
 * stopped, so the caller can check for the end.
 */
private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_businessDetail get_businessDetail, Vector usedAttribute,boolean checkAttribute,int tok) throws MessageProcessingException {
try{
Deserializer deserializer = null;
String authInfo = null;
StringArrayList businessKeyArrayList = null;
// With checkAttribute true, a single copied attribute fails the parse. For foo="1" and bar="2" the
// message lists both, joined by a comma, followed by the element token.
if (checkAttribute && (usedAttribute.size() != 0)) {
String attributes = "";
Iterator iterator = usedAttribute.iterator();
while (iterator.hasNext()) {
Attribute attribute = (Attribute)iterator.next();
if (attributes.length() != 0) {
attributes = attributes + ", " + attribute.toString();
} else {
attributes = attributes + attribute.toString();
}
}
throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
}
boolean isNotExtension = false;
// Refreshes token from the tokenizer before the current element's name is tested.
dataTokenizer.readToken(token);
// authInfo is optional and read at most once. It matches either the v3 authInfo name or any
// element name the mapping registers for authInfo, and isNotExtension records which case matched.
if((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))||mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","authInfo"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
if(isNotExtension){
authInfo = StringDeserializer.deserialize(dataTokenizer, token);
get_businessDetail.setAuthInfo(authInfo);
tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
dataTokenizer.readToken(token);
}else{
authInfo = StringDeserializer.deserialize(dataTokenizer, token);
get_businessDetail.setAuthInfo(authInfo);
tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
dataTokenizer.readToken(token);
}
}
// businessKey is matched the same way: by its v3 name, or by a name the mapping registers for it.
if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))||mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessKey"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
// Consumes consecutive businessKey elements. In the mapped case the lookup result is kept in
// deserializer, so that element is parsed by its registered deserializer. Three keys in a row give
// a list of size three and leave tok on whatever follows them.
while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))||((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessKey"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null)){
if (businessKeyArrayList == null) {
businessKeyArrayList = new StringArrayList();
}
if(isNotExtension){
businessKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
}else{
businessKeyArrayList.add((String)deserializer.deserialize(dataTokenizer,token,mapping));
}
tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
dataTokenizer.readToken(token);
}
get_businessDetail.setBusinessKeyArrayList(businessKeyArrayList);
}
// At least one businessKey is required. With none the list stays null and parsing fails, even if
// authInfo was read.
if (businessKeyArrayList == null) {
throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}businessKeyArrayList).");
}
return tok;
}catch (TokenizerException ex) {
throw new MessageProcessingException(ex);}
catch (Exception ex) {
throw new MessageProcessingException(ex);
}

}
/**
 * Runs the same body parse without the attribute check, so usedAttribute is not inspected. The
 * caller supplies the target object and must check the returned tok for the end itself.
 */
public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_businessDetail get_businessDetail, Vector usedAttribute,int tok) throws MessageProcessingException {
return deserialize(dataTokenizer,token,mapping,get_businessDetail,usedAttribute,false,tok);
}
/**
 * Framework entry point. It resolves the mapping and then either delegates to a registered
 * deserializer or uses the built-in parse.
 */
public Object deserialize( Tokenizer dataTokenizer, Token token, Class targetClass,
					  DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
Map mapping = null;
ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
if(serviceEndpointContext != null){
mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
}
// A client context takes precedence whenever one exists. If its data has no mapping, the
// endpoint's mapping is dropped and the default below is used.
ServiceClientContext serviceClientContext = Current.getServiceClientContext();
if(serviceClientContext != null){
mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
}
if(mapping==null){
mapping =  ExtensionMapping.deserializationMapping;
}
try{
// The key pairs the schema name get_businessDetail with the incoming element's name. A hit hands
// the whole element to the registered deserializer.
if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","get_businessDetail"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","get_businessDetail"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
}else{
return deserialize(dataTokenizer, token, mapping);
}
}catch (TokenizerException ex) {
throw new MessageProcessingException(ex);}
}
/**
 * Matches the identifier the serializers return for the same mechanism.
 */
public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Takes no configuration.
	 */
	public void init( Configurable conf ) {
	}
}
