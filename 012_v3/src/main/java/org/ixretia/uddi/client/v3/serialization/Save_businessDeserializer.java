/*
 * Reads a save_business element into a Save_business object: an optional authInfo string followed
 * by one or more businessEntity elements. The framework entry picks a deserialization mapping from
 * the call context, then either delegates to a deserializer registered for the element's name or
 * runs the local parse. The local parse collects the attributes that are not xsi attributes, then
 * walks the child elements in order with the tokenizer, skipping whitespace after each one, and
 * finally requires the closing end token. Through the mapping, an element with another name can
 * stand in for authInfo or businessEntity.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Save_business;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_businessDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    public static final Save_businessDeserializer deserializer = new Save_businessDeserializer();

    public static Save_businessDeserializer getInstance() { return deserializer; }

    public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws MessageProcessingException {
	Save_business uddiObject = new Save_business();
	// Each attribute is copied with writeTo into a new Attribute object instead of being kept by
	// reference. Attributes in the XML Schema instance namespace are left out, so they never count
	// as unexpected.
	java.util.Vector attributeVector = new java.util.Vector();
	for (int i = 0; i < token.getAttributeCount(); i++) {
	    Attribute attr = token.getAttribute(i);
	    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
		Attribute a = new Attribute();
		attr.writeTo(a);
		attributeVector.add(a);
	    }
	}
	try {
	    // Moves to the first non-whitespace token inside the element; the child parse receives
	    // that token kind as tok.
	    int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
	    tok = deserialize(dataTokenizer, token, mapping, uddiObject, attributeVector, true, tok);
	    // After the children, the next token must close save_business. Anything else, such as an
	    // extra element after the last businessEntity, is reported with its {namespace}localName.
	    if (tok != Tokenizer.END_TOKEN)
		throw new MessageProcessingException("Unexpected input element "+"{"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
	} catch (java.io.IOException ioe) {
	    throw new MessageProcessingException(ioe);
	} catch (TokenizerException tex) { 
	    throw new MessageProcessingException(tex);
	} catch (Exception ex) { 
	    throw new MessageProcessingException(ex);
	}

	return uddiObject;
    }

    /**
     * Runs the same parse with the attribute check turned off, so attributes left in
     * attributeVector raise no error. It returns the token kind after the last child it read, for
     * the caller to check.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, Save_business uddiObject, java.util.Vector attributeVector, int tok) throws MessageProcessingException {
	return deserialize(dataTokenizer, token, mapping, uddiObject, attributeVector, false, tok);
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, Save_business uddiObject, java.util.Vector attributeVector, boolean checkAtt, int tok) throws MessageProcessingException {
	try {
    	    org.ixretia.uddi.client.serialization.Deserializer ser = null;
	    java.lang.String authInfo = null;
	    BusinessEntityArrayList businessEntityArrayList = null;

	    /* Any remaining attributes are unexpected. */
	    if (checkAtt && attributeVector.size() != 0){
		// Reached only when checkAtt is set and attributes remain. Each leftover attribute goes
		// into the error message, joined by commas; for example, attributes a and b give "a, b".
		java.lang.String atts = "";
		java.util.Iterator attrs = attributeVector.iterator();
		while (attrs.hasNext()) {
		    Attribute a = (Attribute) attrs.next();
		    if (atts.length() != 0)
			atts += ", " + a.toString();
		    else
			atts += a.toString();
		}
		throw new MessageProcessingException("Unexpected input attribute(s) "+atts+" in "+token.toString());
	    } 
	    boolean extension = false;
	    // Loads the current tokenizer position into token, so the checks below see the first child
	    // element rather than the parent.
	    dataTokenizer.readToken(token);

	    if (tok != Tokenizer.END_TOKEN) { 
		// authInfo is optional. It matches either the standard element name or any element the
		// mapping registers as a substitute for it; every other element falls through to the
		// businessEntity check.
		if (((extension = "authInfo".equals(dataTokenizer.getLocalName())
		     && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
		    mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
		    if (extension) {
			authInfo = StringDeserializer.deserialize(dataTokenizer, token);
			uddiObject.setAuthInfo(authInfo);
			// After a child is consumed, whitespace is skipped and token is refilled, so the next
			// check sees the following element.
			tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
			dataTokenizer.readToken(token);
		    } else {
			authInfo = StringDeserializer.deserialize(dataTokenizer, token);
			uddiObject.setAuthInfo(authInfo);
			tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
			dataTokenizer.readToken(token);
		    }
		} 
	    } 

	    // The loop below is entered only when the first remaining element is businessEntity or a
	    // registered substitute for it.
	    if ((tok != Tokenizer.END_TOKEN && (extension = "businessEntity".equals(dataTokenizer.getLocalName())
		 && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
		mapping.containsKey(
		    new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "businessEntity"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
		// Consumes consecutive businessEntity elements. For a substitute, the lookup stores its
		// deserializer in ser. The loop stops at the first element that is neither, or at the end
		// token.
		while ((tok != Tokenizer.END_TOKEN && (extension = "businessEntity".equals(dataTokenizer.getLocalName())
		      && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
		      (ser = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(
			new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "businessEntity"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
		    // The list is created on the first element, so it stays null when no businessEntity
		    // element was read.
		    if (businessEntityArrayList == null)
			businessEntityArrayList = new BusinessEntityArrayList();
		    // When the flag is set, the element has the standard name and
		    // BusinessEntityDeserializer reads it; otherwise the deserializer taken from the
		    // mapping does.
		    if (extension)
			businessEntityArrayList.add((BusinessEntity)BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
		    else
			businessEntityArrayList.add((BusinessEntity)ser.deserialize(dataTokenizer, token, mapping));
		    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
		    dataTokenizer.readToken(token);
		}
		uddiObject.setBusinessEntityArrayList(businessEntityArrayList);
	    } 
	
	    // At least one businessEntity is required; with none, the parse fails here even if
	    // authInfo was read.
	    if (businessEntityArrayList == null)
		throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}businessEntityArrayList).");
	    return tok;
	} catch (TokenizerException tex) { 
	    throw new MessageProcessingException(tex);
	} catch (Exception ex) { 
	    throw new MessageProcessingException(ex);
	} 
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class clazz, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
	// The mapping is chosen as in the framework serializers: the endpoint context's entry, then
	// the client context's entry replacing it whenever a client context exists, then the static
	// default map for a null result.
	java.util.Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
	    mapping = (java.util.Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
	    mapping = (java.util.Map)serviceClientContext.getContextData().get("deserializationMapping");
	if (mapping == null)
	    mapping = ExtensionMapping.deserializationMapping;
	try {
	    // The key pairs the expected save_business name with the name of the element actually
	    // found, so a registered deserializer can take over the whole element.
	    if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "save_business"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
		return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "save_business"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
	    } else
		return deserialize(dataTokenizer, token, mapping);
	} catch (TokenizerException tex) { 
	    throw new MessageProcessingException(tex);
	} 
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) { 
    }
}
