/*
 * Turns a UDDI v1 serviceDetail element read from a Tokenizer into a ServiceDetail object. The
 * framework entry point picks the deserialization mapping for the current call. If that mapping
 * registers a substitute deserializer for the element, the element goes to it; otherwise the
 * three-argument deserialize runs. That method copies the element's non-schema-instance attributes
 * into a Vector, moves past the start tag and calls the private worker. The worker consumes the
 * known attributes, reads zero or more businessService children and returns the token that stopped
 * it, which the caller requires to close the element.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no instance state; the only shared data is the static truncatedClass cache, so one
 * instance can serve every call.
 */
public class ServiceDetailDeserializer implements XMLDeserializer, Deserializer  {

    public static final ServiceDetailDeserializer deserializer = new ServiceDetailDeserializer();
    
    public static ServiceDetailDeserializer getInstance() {
        return deserializer;
    }    
    
    /**
     * token must hold the serviceDetail start tag on entry, because its attributes are read before
     * the tokenizer moves on.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        int tok;
        ServiceDetail serviceDetail = new ServiceDetail();
        
        // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here so
        // they never count as unexpected. Each kept attribute is copied into a fresh Attribute
        // because token is overwritten by later readToken calls.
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
            // The worker needs the first non-whitespace token after the start tag to tell an empty
            // element from one with children.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, serviceDetail, usedAttribute, true, tok);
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
        return serviceDetail;
    }
        
    /**
     * Fills serviceDetail from usedAttribute and the child elements, then returns the token type
     * that ended the businessService run. Known attributes are removed from the Vector, and when
     * checkAttribute is true anything left over is an error. The required attributes are checked
     * only after the children have been read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceDetail serviceDetail, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        String generic=null;
        String operator=null;
        Truncated truncated=null;
        try {
            Iterator iter;
            Attribute attr;
            Deserializer deser = null;
            BusinessServiceArrayList businessServiceArrayList = null;
            
            boolean isStandard;
            // Each attribute pass stops at its first match and accepts only a name with no
            // namespace or an empty one. A duplicate generic therefore stays in the Vector, and
            // with checkAttribute set it is reported as unexpected.
            iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                attr = (Attribute)iter.next();
                if (attr.value != null) {
                    if ("generic".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || 
                                                             attr.uri != null && attr.uri.equals(""))) {
                        generic = new String(StringDeserializer.deserialize(attr.value));
                        serviceDetail.setGeneric(generic);
                        iter.remove();
                        break;
                    }
                }
	    }
            
            
            iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                attr = (Attribute)iter.next();
                if (attr.value != null) {
                    if ("operator".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || 
                                                             attr.uri != null && attr.uri.equals(""))) {
                        operator = new String(StringDeserializer.deserialize(attr.value));
                        serviceDetail.setOperator(operator);
                        iter.remove();
                        break;
                    }
                }
	    }
            
            
            iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                attr = (Attribute)iter.next();
                if (attr.value != null) {
                    if ("truncated".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || 
                                                               attr.uri != null && attr.uri.equals(""))) {
                        // truncated is optional. EnumHelper maps its text onto a Truncated
                        // constant, and the Truncated class object is resolved once and cached in
                        // truncatedClass.
                        truncated = (Truncated)EnumHelper.deserializeEnumeration(truncatedClass==null?(truncatedClass = classForName("org.ixretia.uddi.client.v1.struct.Truncated")):truncatedClass, attr.value, new Type(new javax.xml.namespace.QName("enumeration")));
                        serviceDetail.setTruncated(truncated);
                        iter.remove();
                        break;
                    }
                }
	    }
            
            if (checkAttribute) {
                // Example: with generic, operator and an extra foo attribute, the passes remove
                // the first two and foo remains, so the message names foo and the token text.
                // Several leftovers are joined with a comma and a space.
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
            
            // Reloads token from the tokenizer so a child deserializer receives the child
            // element's start tag rather than the serviceDetail one.
            dataTokenizer.readToken(token);
            isStandard = false;
            // The run starts for a standard {urn:uddi-org:api}businessService element or for any
            // element the mapping registers as a substitute for businessService. The key pairs the
            // standard name with the name of the element actually found.
            if (tok != Tokenizer.END_TOKEN && (isStandard = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while (tok != Tokenizer.END_TOKEN && (isStandard = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))

|| (deser = (Deserializer) mapping.get(
    new DeserializationMappingKey(
        new QName("urn:uddi-org:api", "businessService"),
        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
)) != null) {

                    // The list is built only when a first matching child is reached, so a
                    // serviceDetail without businessService children never gets one.
                    if (businessServiceArrayList == null) {
                        businessServiceArrayList = new BusinessServiceArrayList();
                    }
                    // Standard elements go to BusinessServiceDeserializer. Mapped ones go to the
                    // deserializer that the loop condition's assignment left in deser.
                    if (isStandard)
                        businessServiceArrayList.add((BusinessService) BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    else
                        businessServiceArrayList.add((BusinessService) deser.deserialize(dataTokenizer, token, mapping));
                    // After each child, skip whitespace and reload token so the loop condition
                    // tests the next sibling. A sibling that does not match ends the run, and its
                    // token type is returned for the caller to reject.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                
                serviceDetail.setBusinessServiceArrayList(businessServiceArrayList);
            }
            
            // Because these checks come last, a missing generic or operator is reported only after
            // the whole body has been consumed.
            if (generic==null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            if (operator==null) {
                throw new MessageProcessingException("Missing required input attribute (operator).");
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
     * Vector instead of raising an error, so the caller can deal with them; tok must be the first
     * non-whitespace token after the start tag.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceDetail serviceDetail, java.util.Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, serviceDetail, usedAttribute, false, tok);
    }

    /**
     * The endpoint context's mapping is read first. Whenever a client context exists, its value
     * replaces the endpoint one, even when it holds no mapping, and a null result falls back to
     * the ExtensionMapping defaults.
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
            // A substitute registered for the element found in place of serviceDetail takes over
            // the whole element. targetClass, dc and next are not consulted.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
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
    /**
     * Class object for Truncated, filled on the first truncated attribute seen and reused
     * afterwards.
     */
    static Class truncatedClass;
    /**
     * Turns a missing class into a NoClassDefFoundError that carries the original message, so
     * callers need not handle the checked exception.
     */
    static Class classForName(String className){try {return Class.forName(className);} catch (ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}
}
