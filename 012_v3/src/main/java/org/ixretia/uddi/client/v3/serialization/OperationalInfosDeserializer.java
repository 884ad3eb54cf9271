/*
 * Reads a UDDI v3 operationalInfos element from a token stream into an OperationalInfos object.
 * The framework entry point picks a mapping from the current endpoint or client context, or the
 * ExtensionMapping default. It then either hands the whole element to a mapped extension
 * deserializer or parses the element itself. Parsing collects the start tag's non-xsi attributes,
 * lets the private worker consume an optional unqualified truncated attribute and reject any left
 * over, then gathers consecutive operationalInfo children. The worker returns the token where it
 * stopped, and the caller requires that token to be the element's end.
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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.OperationalInfo;
import org.ixretia.uddi.client.v3.struct.OperationalInfoArrayList;
import org.ixretia.uddi.client.v3.struct.OperationalInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The UDDI data type deserializer.
 */
 

public class OperationalInfosDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no other fields, so one object serves every call.
     */
    public static final OperationalInfosDeserializer deserializer =
            new OperationalInfosDeserializer();

    public static OperationalInfosDeserializer getInstance() {
        return deserializer;
    }
    
    /**
     * Parses the element described by token with checking on, so any attribute other than
     * truncated fails the parse.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        OperationalInfos operationalInfos = new OperationalInfos();
        Vector usedAttribute = new Vector();
        
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here,
            // so they are never reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // token is overwritten later by readToken, so the attributes are copied rather
                // than referenced, keeping the collected values independent of token's later
                // contents.
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            
            // tok is the type of the first non-whitespace token inside the element; END_TOKEN here
            // means the element has no children.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, operationalInfos, usedAttribute, true, tok);
            // The worker stops at the first child it cannot place; if that is not the closing tag,
            // the element has extra content, e.g. an unknown child after two operationalInfo
            // items.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace()
                        + "}" + dataTokenizer.getLocalName());
            }
            return operationalInfos;
            
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw  new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);        
        }
    }
    
    /**
     * Worker shared by both entry paths. It returns the token type at which it stopped so the
     * caller can check that the element ended there. It also removes the truncated attribute it
     * consumes from usedAttribute, so a caller sees only the attributes it did not use.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OperationalInfos operationalInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            
            Deserializer deserializer = null;
            OperationalInfoArrayList operationalInfoArrayList = null;

            Boolean truncated = null;
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();
                // Matches only an attribute named truncated with no namespace (null or empty URI)
                // and a non-null value; the break means only the first such attribute is taken.
                if (attribute.value != null && "truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
                            || attribute.uri != null && attribute.uri.equals("") ) ) {

                    // The attribute text passes through StringDeserializer, is wrapped in a
                    // Boolean and is stored on the result.
                    truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    operationalInfos.setTruncated(truncated);
                    iterator.remove();
                    break;
                }
            }
        
            // With checking on, any attribute still in the vector is an error; the message lists
            // the leftovers comma-separated, followed by the start token.
            if (checkAttribute && usedAttribute.size() != 0) {
                // not all input attributes were used
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                                        
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            
            boolean isNotExtension = false; 
            
            // Refreshes token to describe the element now under the tokenizer; this token is what
            // the child deserializers are given.
            dataTokenizer.readToken(token);
    
            // Children are accepted when the current element is
            // {urn:uddi-org:api_v3}operationalInfo, or when the mapping registers a deserializer
            // for that element name under the operationalInfo slot; isNotExtension records which
            // case applies. If neither holds, no list is set and tok is returned unchanged.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "operationalInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // The same test is repeated for each child; on the extension path it also fetches
                // the mapped deserializer that the else branch uses.
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "operationalInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created only once a child is found, so an element with no
                    // operationalInfo children leaves the list unset rather than empty.
                    if (operationalInfoArrayList == null) {
                        operationalInfoArrayList = new OperationalInfoArrayList();
                    }
                    if (isNotExtension) {
                        operationalInfoArrayList.add((OperationalInfo)org.ixretia.uddi.client.v3.serialization.OperationalInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        operationalInfoArrayList.add((OperationalInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Advance past whitespace to the next sibling or the closing tag, and refresh
                    // token for it before the loop tests it.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                       dataTokenizer.readToken(token);
                }
                operationalInfos.setOperationalInfoArrayList(operationalInfoArrayList);
            }
            return tok;
        } catch (TokenizerException e) {
            throw  new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);        
        }        
    }

    /**
     * Runs the worker without rejecting leftover attributes, so a caller passing its own attribute
     * vector keeps everything except truncated. truncated is still consumed and removed from that
     * vector.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OperationalInfos operationalInfos, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, operationalInfos, usedAttribute, false, tok);
    }
    
    /**
     * Framework entry point. The mapping is taken from the endpoint context and then from the
     * client context, which replaces it whenever a client context exists.
     * ExtensionMapping.deserializationMapping is used only when the result is null.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, 
                              Class targetClass,
                              DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {
        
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
            
            // If the mapping registers a deserializer for the current element name under the
            // operationalInfos slot, the whole element goes to that deserializer; otherwise it is
            // parsed here.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw  new MessageProcessingException(e);
        }        
    }
    
    /**
     * Identifies the serialization mechanism; the matching serializer returns the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
    public void init(Configurable conf) {
    }

}
