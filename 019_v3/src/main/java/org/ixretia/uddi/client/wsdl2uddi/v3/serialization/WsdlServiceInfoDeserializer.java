/*
 * Reads one wsdlServiceInfo XML element into a WsdlServiceInfo object, taking name, namespace and
 * serviceKey from unqualified attributes and wsdlLocation plus an optional portInfos list from
 * child elements. The framework entry first picks an extension mapping from the current endpoint
 * or client context, falling back to ExtensionMapping, and hands the element to a registered
 * deserializer if one matches. Otherwise the three-argument deserialize copies the start tag's
 * attributes and calls the private worker, which consumes attributes, then children, in a fixed
 * order. The worker then checks required values and returns the token type it stopped on. The
 * public overload with usedAttribute lets a caller run the same worker but handle any leftover
 * attributes itself.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * WsdlServiceInfo deserializer.
 *
 **/
public class WsdlServiceInfoDeserializer implements XMLDeserializer, Deserializer {

    /**
     * One shared instance is enough because the class holds no per-call state in fields.
     */
    public final static WsdlServiceInfoDeserializer deserializer = new WsdlServiceInfoDeserializer();

    public static WsdlServiceInfoDeserializer getInstance() {
     return deserializer;
    }

    /**
     * Expects the tokenizer to sit on the start tag whose attributes are in token, and consumes
     * the element through its end.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
     WsdlServiceInfo wsdlServiceInfo = new WsdlServiceInfo();
     // Attributes are copied rather than referenced because readToken refills token later, which
     // would overwrite them.
     Vector usedAttribute = new Vector();
     for (int i = 0; i < token.getAttributeCount(); i++) {
     Attribute attribute = token.getAttribute(i);
     // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here so they
     // never count as unexpected.
     if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
     Attribute copy = new Attribute();
     attribute.writeTo(copy);
     usedAttribute.add(copy);
     }
     }
     try {
     // Moves to the first non-whitespace token inside the element before the worker looks at
     // children.
     int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
     tok = deserialize(dataTokenizer, token, mapping, wsdlServiceInfo, usedAttribute, true, tok);
     // After the content the element must close; anything else here is an extra child the worker
     // did not consume.
     if (tok != Tokenizer.END_TOKEN) {
     throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
     }
     return wsdlServiceInfo;
     }
     catch (IOException e) {
     throw new MessageProcessingException(e);
     }
     catch (TokenizerException e) {
     throw new MessageProcessingException(e);
     }
     catch (Exception e) {
     // Every failure, including parse errors raised by the worker, reaches the caller as a
     // MessageProcessingException.
     throw new MessageProcessingException(e);
     }
    }

    /**
     * checkAttribute decides whether leftover attributes are an error, and tok is the type of the
     * current token; the returned value is the token type after the parsed content.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlServiceInfo wsdlServiceInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
     try {
     Deserializer deserializer = null;
     String wsdlLocation = null;
     PortInfoArrayList portInfoArrayList = null;
     String name = null;
     String namespace = null;
     String serviceKey = null;
     // This loop and the next two each take the first attribute with the given local name and an
     // empty or absent namespace. They decode it, store it on the object and remove it from
     // usedAttribute. A repeated attribute therefore leaves its second copy in the list.
     for (Iterator nameIterator=usedAttribute.iterator(); nameIterator.hasNext();) {
     Attribute attribute = (Attribute)nameIterator.next();
     if (attribute.value != null && "name".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
     name = new String(StringDeserializer.deserialize(attribute.value));
     wsdlServiceInfo.setName(name);
     nameIterator.remove();
     break;
     }
     }
     for (Iterator namespaceIterator=usedAttribute.iterator(); namespaceIterator.hasNext();) {
     Attribute attribute = (Attribute)namespaceIterator.next();
     if (attribute.value != null && "namespace".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
     namespace = new String(StringDeserializer.deserialize(attribute.value));
     wsdlServiceInfo.setNamespace(namespace);
     namespaceIterator.remove();
     break;
     }
     }
     for (Iterator serviceKeyIterator=usedAttribute.iterator(); serviceKeyIterator.hasNext();) {
     Attribute attribute = (Attribute)serviceKeyIterator.next();
     if (attribute.value != null && "serviceKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
     serviceKey = new String(StringDeserializer.deserialize(attribute.value));
     wsdlServiceInfo.setServiceKey(serviceKey);
     serviceKeyIterator.remove();
     break;
     }
     }
     // Example: with attributes name, namespace, serviceKey and lang, the three loops remove the
     // first three. Because lang remains, the error lists it along with the start tag.
     if (checkAttribute && usedAttribute.size() != 0) {
     String attributes = "";
     for (Iterator attributesIterator=usedAttribute.iterator(); attributesIterator.hasNext();) {
     Attribute attribute = (Attribute)attributesIterator.next();
     if (attributes.length() != 0) {
     attributes = attributes + ", " + attribute.toString();
     }
     else {
     attributes = attributes + attribute.toString();
     }
     }
     throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
     }
     boolean isNotExtension = false;
     // Reloads token at the current position so the name checks below see the current child
     // element.
     dataTokenizer.readToken(token);
     // wsdlLocation is accepted either as the element in this namespace or as any element that the
     // mapping registers in its place. It is optional at this point, and its absence is caught by
     // the required check further down.
     if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "wsdlLocation".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
     if (isNotExtension) {
     wsdlLocation = StringDeserializer.deserialize(dataTokenizer, token);
     wsdlServiceInfo.setWsdlLocation(wsdlLocation);
     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
     dataTokenizer.readToken(token);
     }
     else {
     wsdlLocation = StringDeserializer.deserialize(dataTokenizer, token);
     wsdlServiceInfo.setWsdlLocation(wsdlLocation);
     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
     dataTokenizer.readToken(token);
     }
     }
     // portInfos is an optional wrapper in this namespace and must carry no attributes.
     if (tok != Tokenizer.END_TOKEN && "portInfos".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) {
     dataTokenizer.readToken(token);
     if (token.getAttributeCount() != 0) {
     throw new MessageProcessingException("Unexpected input attribute " + "{" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
     }
     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
     dataTokenizer.readToken(token);
     if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "portInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
     // Each pass reads one child. isNotExtension is recomputed in the condition; when it is false,
     // deserializer holds the one the mapping registers for that child. The loop stops at the
     // first child that is neither form.
     while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "portInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
     // The list is created on the first item, so an object with no portInfos element keeps
     // whatever list it had when constructed.
     if (portInfoArrayList == null) {
     portInfoArrayList = new PortInfoArrayList();
     }
     if (isNotExtension) {
     portInfoArrayList.add((PortInfo)PortInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
     }
     else {
     portInfoArrayList.add((PortInfo)deserializer.deserialize(dataTokenizer, token, mapping));
     }
     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
     dataTokenizer.readToken(token);
     }
     wsdlServiceInfo.setPortInfoArrayList(portInfoArrayList);
     }
     // Steps past the token that ended the port list so the returned tok describes what follows
     // portInfos.
     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
     dataTokenizer.readToken(token);
     }
     // Required values are checked only after all children are consumed, and wsdlLocation is
     // tested first. An element missing both wsdlLocation and name therefore reports wsdlLocation.
     if (wsdlLocation == null) {
     throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdlLocation).");
     }
     if (name == null) {
     throw new MessageProcessingException("Missing required input attribute (name).");
     }
     if (namespace == null) {
     throw new MessageProcessingException("Missing required input attribute (namespace).");
     }
     if (serviceKey == null) {
     throw new MessageProcessingException("Missing required input attribute (serviceKey).");
     }
     return tok;
     }
     catch (TokenizerException e) {
     throw new MessageProcessingException(e);
     }
     catch (Exception e) {
     throw new MessageProcessingException(e);
     }
    }



    /**
     * Deserializes the content without rejecting leftover attributes.
    **/
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlServiceInfo wsdlServiceInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
     // The caller's vector is changed in place, with matched name, namespace and serviceKey
     // entries removed, so what remains is left for the caller to handle.
     return deserialize(dataTokenizer, token, mapping, wsdlServiceInfo, usedAttribute, false, tok);
    }

    /**
     * Uses a registered extension deserializer for this element if there is one.
    **/
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
     // The client context is read after the endpoint context, so when both exist the client's map
     // is the one used. If neither supplies a map, the shared ExtensionMapping table applies.
     Map mapping = null;
     ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
     if (serviceEndpointContext != null) {
     mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
     }
     ServiceClientContext serviceClientContext = Current.getServiceClientContext();
     if (serviceClientContext != null) {
     mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
     }
     if (mapping == null) {
     mapping = ExtensionMapping.deserializationMapping;
     }
     try {
     // The key pairs this type's standard element name with the element actually found. A hit
     // means another deserializer is registered for this element and takes over completely.
     if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
     return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
     }
     else {
     return deserialize(dataTokenizer, token, mapping);
     }
     }
     catch (TokenizerException e) {
     throw new MessageProcessingException(e);
     }
    }

    /**
     * Returns the same mechanism string as WsdlServiceInfoSerializer.
     */
    public String getMechanismType() {
     return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
