/*
 * Reads a tModelInfos element from a token stream into a TModelInfos and gathers its tModelInfo
 * children into a TModelInfoArrayList. The framework entry point chooses a deserialization mapping
 * from the current call context. It then either passes the whole element to a deserializer
 * registered for its name or runs the built-in path. The built-in path copies the element's
 * non-schema-instance attributes and rejects any that remain. It then loops over consecutive
 * children that are either the standard v2 tModelInfo or registered as a replacement for it, and
 * stops at the first token that is neither. The six-argument public overload runs the same loop
 * but skips the attribute check.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModelInfo;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v2.struct.TModelInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfosDeserializer implements XMLDeserializer, Deserializer {
    
    /**
     * Holds default instance of <code>TModelInfosDeserializer</code>.
     */
    public static final TModelInfosDeserializer deserializer = new TModelInfosDeserializer();
    
    /** 
     * Returns an instance of <code>TModelInfosDeserializer</code>.
     *
     * @return     instance of <code>TModelInfosDeserializer</code>. 
     */
    public static TModelInfosDeserializer getInstance() {
        return deserializer;
    }
    
    /**
     * Built-in path: the returned object is complete only if the tokenizer ends up on the
     * element's end token after the children.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        
        TModelInfos tModelInfos = new TModelInfos();
        
        // Holds copies of the element's attributes; any entry left here causes the attribute check
        // to fail.
        Vector usedAttribute = new Vector();
        
        Attribute attribute;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            // Schema-instance attributes such as xsi:type or xsi:nil are allowed and are not
            // counted as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // The same Token is refilled later by readToken, so each attribute is copied out
                // before that happens.
                attribute.writeTo(copy);
                
                usedAttribute.add(copy);
            }
        }
        
        try {
            // Moves past whitespace to the first child start or to the element's end token.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            tok = deserialize(dataTokenizer, token, mapping,
                tModelInfos, usedAttribute, true, tok);
            
            // Any token other than the end token means a child that the loop did not accept, so
            // parsing fails.
            if (tok == Tokenizer.END_TOKEN) {
                return tModelInfos;
                
            } 
            // The unexpected element is reported as {namespace}localName.
            throw new MessageProcessingException("Unexpected input element " + "{" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfos tModelInfos,
        Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
        
            Deserializer deserializer = null;
        
            TModelInfoArrayList tModelInfoArrayList = null;
            
            // With checkAttribute set, a single collected attribute is enough to reject the
            // element. For example, attributes a and b produce the message "Unexpected input
            // attribute(s) a, b in ...".
            if (checkAttribute && usedAttribute.size() != 0) {
                
                String attributes = "";
                
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next();
                    // The comma separator goes only between entries, not in front of the first
                    // one.
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + (attribute).toString();
                    }
                }
                
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes
                    + " in " + token.toString());
                
            }
        
            boolean isNotExtension = false; 
            dataTokenizer.readToken(token);
            // A child is accepted if it is the standard v2 tModelInfo (this also sets
            // isNotExtension) or if the mapping pairs {urn:uddi-org:api_v2}tModelInfo with the
            // child's name. Because of short-circuiting, the mapping is consulted only for
            // non-standard children.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = (("tModelInfo").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2").equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The loop re-runs the same test; for a mapped child it also fetches the
                // deserializer that handles it. For a standard child, isNotExtension is true, so a
                // stale deserializer value is never used.
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = (("tModelInfo").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v2").equals(dataTokenizer.getNamespace())))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    
                    // The list is created only after a first child is accepted, so a tModelInfos
                    // with no accepted children leaves the array list unset.
                    if (tModelInfoArrayList == null) {
                        tModelInfoArrayList = new TModelInfoArrayList();
                    }
                    
                    if (isNotExtension) {
                        // Standard children go to the default TModelInfoDeserializer; mapped
                        // children go to their registered deserializer.
                        tModelInfoArrayList.add((TModelInfo)TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        tModelInfoArrayList.add((TModelInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Moves to the next non-whitespace token and reloads the shared token before
                    // the loop condition examines the next child.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            
                tModelInfos.setTModelInfoArrayList(tModelInfoArrayList);
                
            }
            
            // The caller receives the token that stopped the loop and decides whether it is
            // acceptable.
            return tok;
             
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        
    }
    
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfos tModelInfos,
        Vector usedAttribute, int tok) throws MessageProcessingException {

        // Runs the child loop with the attribute check turned off; the usedAttribute vector is
        // ignored in this case.
        return deserialize(dataTokenizer, token, mapping, tModelInfos, usedAttribute, false, tok);
        
    }
    
    /**
     * Framework entry point: resolves the mapping, with a client context entry replacing an
     * endpoint one and the default used when neither supplies one.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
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
            // The key pairs the standard tModelInfos name with the current element's name. A match
            // means a registered deserializer reads the whole element instead of the built-in
            // path.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
             
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        
    }
    
    public String getMechanismType() {
        
        return "ixretia:xmlser/1.0";
        
    }
    
    public void init(Configurable conf) {
        
    }
    
}
