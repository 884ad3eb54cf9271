/*
 * Reads a UDDI v3 overviewDoc element into an OverviewDoc object. The framework entry point
 * resolves the deserialization mapping from the endpoint or client context, or the
 * ExtensionMapping default. If the mapping registers an extension deserializer for the element's
 * name, the element goes there; otherwise this class parses it. Parsing accepts no attributes
 * apart from xsi ones. It then reads zero or more description children followed by an optional
 * overviewURL, or an overviewURL alone, each either native or resolved through the mapping. At
 * least one of the two must be present, and the caller requires the closing tag right after them.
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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.OverviewDoc;
import org.ixretia.uddi.client.v3.struct.OverviewURL;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The UDDI data type deserializer.
 */
 

public class OverviewDocDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no other fields.
     */
    public static final OverviewDocDeserializer deserializer =
            new OverviewDocDeserializer();

    public static OverviewDocDeserializer getInstance() {
        return deserializer;
    }
    
    /**
     * With checking on, any non-xsi attribute on overviewDoc is rejected, since the worker
     * consumes none. Example: <overviewDoc><description/><overviewURL/></overviewDoc> yields one
     * description and the URL, while <overviewDoc/> fails because neither is present.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        OverviewDoc overviewDoc = new OverviewDoc();
        Vector usedAttribute = new Vector();
        
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // xsi attributes are dropped here, so they are never reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // token is overwritten later by readToken, so each attribute is copied rather than
                // referenced.
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            
            // tok is the type of the first non-whitespace token in the element; END_TOKEN means it
            // has no content, which the worker then rejects because neither choice is present.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, overviewDoc, usedAttribute, true, tok);
            // Reached when something follows the accepted content, e.g. a description placed after
            // overviewURL: the worker stops there and returns a non-end token.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace()
                        + "}" + dataTokenizer.getLocalName());
            }
            return overviewDoc;
            
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw  new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);        
        }
    }
    
    /**
     * Worker for both entry paths; it reads the content in schema order and returns the token type
     * where it stopped. Unlike the operationalInfos worker it consumes no attributes, so with
     * checking on, any entry in usedAttribute is an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OverviewDoc overviewDoc, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            
            Deserializer deserializer = null;
            DescriptionArrayList descriptionArrayList = null;
            OverviewURL overviewURL = null;

        
            // The message lists each leftover attribute, comma-separated, followed by the start
            // token.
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
            
            // Refreshes token to describe the element under the tokenizer; child deserializers
            // receive this token.
            dataTokenizer.readToken(token);
    
            // First branch: the current element is a native {urn:uddi-org:api_v3}description, or
            // an element the mapping registers under the description slot. The loop then takes
            // every consecutive such element, and isNotExtension selects either the native
            // DescriptionDeserializer or the mapped deserializer.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created lazily, so it stays null when no description was read;
                    // the final required-content check relies on that.
                    if (descriptionArrayList == null) {
                        descriptionArrayList = new DescriptionArrayList();
                    }
                    if (isNotExtension) {
                        descriptionArrayList.add((Description)org.ixretia.uddi.client.v3.serialization.DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Move to the next sibling or the closing tag, and refresh token before the
                    // next test.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                       dataTokenizer.readToken(token);
                }
                overviewDoc.setDescriptionArrayList(descriptionArrayList);
                    
                // After the descriptions an overviewURL may follow; at most one is read, and the
                // token after it is left in tok for the caller's end check.
                if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "overviewURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    
                    if (isNotExtension) {
                        // A native overviewURL is parsed by OverviewURLDeserializer, and the
                        // tokenizer is then advanced as after each description.
                        overviewURL  = (OverviewURL)org.ixretia.uddi.client.v3.serialization.OverviewURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        overviewDoc.setOverviewURL(overviewURL);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                        dataTokenizer.readToken(token);
                    } else {
                        // A mapped overviewURL is parsed by the deserializer registered for this
                        // element name under the overviewURL slot.
                        overviewURL  = (OverviewURL)((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        overviewDoc.setOverviewURL(overviewURL);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                        dataTokenizer.readToken(token);
                    } 
                }
            
            } else if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "overviewURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    
                // Second branch: no description came first, so the content may be a single
                // overviewURL, read the same way as in the first branch.
                if (isNotExtension) {
                    overviewURL  = (OverviewURL)org.ixretia.uddi.client.v3.serialization.OverviewURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    overviewDoc.setOverviewURL(overviewURL);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                    dataTokenizer.readToken(token);
                } else {
                    overviewURL  = (OverviewURL)((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    overviewDoc.setOverviewURL(overviewURL);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
                    dataTokenizer.readToken(token);
                } 
            }
            
            // The content is a choice that needs at least one part. An empty overviewDoc fails
            // here, and so does one whose first child is neither a description nor an overviewURL.
            if (descriptionArrayList == null && overviewURL == null) {
                throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}descriptionArrayList, {urn:uddi-org:api_v3}overviewURL).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw  new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);        
        }        
    }

    /**
     * Public variant with checking off: usedAttribute is not examined at all, so a caller can pass
     * attributes it handles itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, OverviewDoc overviewDoc, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, overviewDoc, usedAttribute, false, tok);
    }
    
    /**
     * Resolves the mapping as the other entry points do: the client context's mapping wins over
     * the endpoint's, and ExtensionMapping is used when the result is null.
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
            
            // A deserializer registered for the current element name under the overviewDoc slot
            // takes the whole element; otherwise the element is parsed here.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw  new MessageProcessingException(e);
        }        
    }
    
    /**
     * Mechanism identifier, the same string the operationalInfos serializer and deserializer
     * return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
    public void init(Configurable conf) {
    }

}
