/*
 * Turns a reject element from the token stream into a Reject object by running the shared
 * request-body step first and then reading its own optional authInfo child. The public
 * three-argument deserialize copies the start tag's non-xsi attributes into a vector. It passes
 * the tokenizer, token and vector first to RequestBodyDeserializer and then to the private step
 * method, and afterwards requires the stream to sit on the closing tag. The framework entry point
 * picks a mapping from the current endpoint or client context. It then either hands the element to
 * a mapped custom deserializer or falls back to that built-in path, so calls must begin with the
 * tokenizer on the reject start tag.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.Reject;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RejectDeserializer implements 
        XMLDeserializer , Deserializer  {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one instance
     * can serve every call.
     */
    public final static RejectDeserializer deserializer = new RejectDeserializer();

    public static RejectDeserializer getInstance() {
        return deserializer;
    }

    public RejectDeserializer() {
    }

    /**
     * Builds a Reject from the element the tokenizer is on; mapping supplies custom deserializers
     * for child elements and is passed down unchanged. Any child left over after the authInfo step
     * fails the call, so a repeated authInfo leaves the second one unconsumed and produces
     * "Unexpected input element" naming its namespace and local name.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
         throws MessageProcessingException {
        Reject reject = new Reject();
        Vector usedAttribute = new Vector();
        
        boolean checkAttribute = true;
        // start with first attribute
        for (int i = 0; i< token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // ignore all xsi atributes
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals (attribute.uri)) {
                // Each kept attribute is copied rather than stored directly, because the same
                // Token is refilled by the later readToken calls.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // whitespaces are ignored
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Base-type content is read first with the same vector, and whatever attributes are
            // still in the vector afterwards reach the leftover check in the private step method.
            tok = RequestBodyDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, reject, usedAttribute, tok);
            tok = deserialize(dataTokenizer, token, mapping, reject, usedAttribute , checkAttribute, tok);
            
            // END_TOKEN here means the closing tag of reject was reached; any other value means a
            // child element that no step accepted.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            } 
            return reject;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other failure is wrapped the same way, so callers see only
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Reads the optional authInfo child and returns the token type at which it stopped;
     * checkAttribute decides whether leftover attributes are an error. If the current element is
     * not authInfo, nothing is consumed and the incoming tok is returned unchanged, leaving the
     * caller to reject it.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Reject reject, Vector usedAttribute , boolean checkAttribute, int tok)
        throws MessageProcessingException {
        int collectionTok = tok;
        try {
            Deserializer deserializer = null;
            String authInfo = null;

            // Example: for a start tag with one attribute that the base-type step leaves in the
            // vector, the call fails with that attribute and the start tag in the message; several
            // leftovers are joined with ", ".
            if (checkAttribute && usedAttribute.size() != 0) {
                
                // construct the list of unknown input attributes for the exception
                String attributes = "";
                for (Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
                    Attribute attribute = (Attribute)iter.next();
                    if (attributes.length() != 0) {
                        attributes += ", "+attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                
                throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
            }
                
            // Set inside the match test below to record whether the element matched by its exact
            // name; the readToken that follows reloads token from the tokenizer's current position
            // so a child deserializer receives the child's own start tag.
            boolean isNotExtension = false;
            // read the next element token
            dataTokenizer.readToken(token);
            // try to deserializer all elements we know
            if (collectionTok!=Tokenizer.END_TOKEN) {
                // The element matches either by its exact name in the approval namespace or when
                // the mapping registers its actual name as a substitute for authInfo.
                if ((isNotExtension= ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))
                    || (mapping.containsKey(
                        new DeserializationMappingKey(
                                new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"),
                                new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
                {
                    // In both cases the text is read as a string through StringDeserializer, then
                    // whitespace is skipped and the following start tag is loaded into token for
                    // whoever reads next.
                    if (isNotExtension) {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token) ;
                        reject.setAuthInfo(authInfo);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token) ;
                        reject.setAuthInfo(authInfo);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    }
                }
            }
            collectionTok=tok;
            
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return collectionTok;
    }
    
    /**
     * Entry for another deserializer that embeds this content. It runs the authInfo step without
     * the attribute check, in the same way RequestBodyDeserializer is called above, and returns
     * the stop token instead of testing for END_TOKEN.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Reject reject, Vector usedAttribute , int tok)
        throws MessageProcessingException {
            return deserialize(dataTokenizer, token, mapping, reject, usedAttribute, false , tok);
    }

    /**
     * Framework entry point; targetClass, context and chain are not consulted.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass, DeserializationContext context,
                              DeserializationChain chain)
        throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) (serviceEndpointContext.getContextData().
                get("deserializationMapping"));
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // The client context is read after the endpoint context, so when both exist the client's
        // entry replaces the endpoint's even if it is null; the static ExtensionMapping table is
        // the final fallback.
        if (serviceClientContext != null) {
            mapping = (Map) (serviceClientContext.getContextData().
                get("deserializationMapping"));
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the reject QName with the element actually found, so a mapping can
            // register a custom deserializer for a differently named element standing in for
            // reject.
            if (mapping.containsKey(new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/approval/5.0", "reject"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ( (Deserializer) mapping.get(new DeserializationMappingKey(
                        new QName("http://ixretia.com/uddi/approval/5.0", "reject"),
                        new QName(dataTokenizer.getNamespace(),
                                  dataTokenizer.getLocalName())))).deserialize(
                        dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Same mechanism id as RejectSerializer returns.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) { }

}
