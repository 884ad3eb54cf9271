/*
 * Turns a UDDI v1 serviceInfo element read from a Tokenizer into a ServiceInfo object. The
 * framework entry point resolves the deserialization mapping, then either hands the element to a
 * substitute deserializer registered for it or runs the three-argument deserialize. That method
 * collects the non-schema-instance attributes, moves to the first child token and calls the
 * private worker. The worker consumes the serviceKey and businessKey attributes, reads a single
 * name child and returns the token after it, which must close the element. serviceKey and name are
 * required, while businessKey is optional.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServiceInfoDeserializer implements XMLDeserializer, Deserializer  {

    public static final ServiceInfoDeserializer deserializer = new ServiceInfoDeserializer();
    
    public static ServiceInfoDeserializer getInstance() {
        return deserializer;
    }    
    
    /**
     * token must hold the serviceInfo start tag. Example: for a serviceInfo with serviceKey k and
     * a name child with text Svc, the worker sets both and returns the end token, so the object is
     * returned. A second child after name would instead be reported as an unexpected input
     * element.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        int tok;
        ServiceInfo serviceInfo = new ServiceInfo();
        
        // Schema-instance attributes are dropped so xsi:type and similar never count as
        // unexpected. The rest are copied because later readToken calls reuse token.
        java.util.Vector usedAttribute = new java.util.Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute inAttr = new Attribute();
                attr.writeTo(inAttr);
                usedAttribute.add(inAttr);
            }
        }
                
        try {
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, serviceInfo, usedAttribute, true, tok);
            // token type 3 closes the current element
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return serviceInfo;
    }
        
    /**
     * Returns the token type reached after the optional name child. Known attributes are removed
     * from usedAttribute, and when checkAttribute is true any that remain are an error. Required
     * values are checked only at the end.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceInfo serviceInfo, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        String name=null;
        String serviceKey=null;
        String businessKey=null;
        try {
            Iterator iter;
            Attribute attr;
            Deserializer deser = null;
            
            boolean isStandard;
            // Only the first unqualified serviceKey is consumed. A duplicate stays in the Vector
            // and is rejected as unexpected when checking is on.
            iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                attr = (Attribute)iter.next();
                if (attr.value != null) {
                    if ("serviceKey".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || 
                                                             attr.uri != null && attr.uri.equals(""))) {
                        serviceKey = new String(StringDeserializer.deserialize(attr.value));
                        serviceInfo.setServiceKey(serviceKey);
                        iter.remove();
                        break;
                    }
                }
	    }
            
            
            iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                attr = (Attribute)iter.next();
                if (attr.value != null) {
                    if ("businessKey".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || 
                                                               attr.uri != null && attr.uri.equals(""))) {
                        businessKey = new String(StringDeserializer.deserialize(attr.value));
                        serviceInfo.setBusinessKey(businessKey);
                        iter.remove();
                        break;
                    }
                }
	    }
            
            // Example: serviceKey, businessKey and an extra lang attribute leave only lang, which
            // is reported together with the token text.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String unexpectedAttr = "";
                    iter = usedAttribute.iterator();
                    while (iter.hasNext()) {
                        attr = (Attribute)iter.next();
                        if (unexpectedAttr.length() != 0) {
                            unexpectedAttr = unexpectedAttr + ", " + attr.toString();
                        } else {
                            unexpectedAttr = unexpectedAttr + attr.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + unexpectedAttr + " in " + token.toString());
                }
            }
            
            // Reloads token so that StringDeserializer sees the child element's start tag and not
            // the serviceInfo one.
            dataTokenizer.readToken(token);
            isStandard = false;
            // In an empty element tok is already the end token, so no child is read and the
            // missing-name error below follows.
            if (!(tok == Tokenizer.END_TOKEN)) {
                // A standard {urn:uddi-org:api}name is accepted, and so is any element the mapping
                // registers as a substitute for name. Both branches read the text with
                // StringDeserializer, so no mapped deserializer is called here.
                if ((isStandard = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))
                    || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    if (isStandard) {
                        name = StringDeserializer.deserialize(dataTokenizer, token);
                        serviceInfo.setName(name);
                        // Moves to the next sibling and reloads token. Anything other than the end
                        // token reaches the caller and is rejected there.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    else {
                        name = StringDeserializer.deserialize(dataTokenizer, token);
                        serviceInfo.setName(name);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            
            // A missing name is reported before a missing serviceKey. Both exceptions are thrown
            // inside the try, so they come back wrapped by the catch below.
            if (name==null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}name).");
            }
            if (serviceKey==null) {
                throw new MessageProcessingException("Missing required input attribute (serviceKey).");
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    /**
     * Same worker with attribute checking off. Attributes it does not know stay in the caller's
     * Vector instead of raising an error; tok must be the first non-whitespace token after the
     * start tag.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceInfo serviceInfo, java.util.Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, serviceInfo, usedAttribute, false, tok);
    }

    /**
     * Mapping lookup follows the same order as in the serviceDetail reader: a client context
     * replaces the endpoint value even with null, and null falls back to ExtensionMapping. A
     * substitute registered for the element found takes over the whole element.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext dc, DeserializationChain next) throws MessageProcessingException {
        Map mapping = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        
        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;
        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                    .deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable config)
    {
    }
}
