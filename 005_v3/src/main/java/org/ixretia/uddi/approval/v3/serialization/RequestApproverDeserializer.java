/*
 * Turns a requestApprover element into a RequestApprover by reading up to four children in a fixed
 * order: approvalKeys, requestorName, message and authInfo. The public three-argument deserialize
 * copies the start tag's non-xsi attributes, runs the private step method with attribute checking
 * on, and requires the stream to end at the closing tag. The step method tests each child name in
 * turn against the current element and consumes it only on a match. As a result, children must
 * come in that order and at most once, approvalKeys is required and the others are optional. The
 * framework entry point selects a mapping from the service context and may hand the whole element
 * to a mapped custom deserializer.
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
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestApproverDeserializer implements 
        XMLDeserializer , Deserializer  {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one instance
     * can serve every call.
     */
    public final static RequestApproverDeserializer deserializer = new RequestApproverDeserializer();

    public static RequestApproverDeserializer getInstance() {
        return deserializer;
    }

    public RequestApproverDeserializer() {
    }

    /**
     * Unlike RejectDeserializer there is no base-type step here, so any non-xsi attribute on the
     * start tag makes the call fail.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
         throws MessageProcessingException {
        RequestApprover requestApprover = new RequestApprover();
        Vector usedAttribute = new Vector();
        
        boolean checkAttribute = true;
        // start with first attribute
        for (int i = 0; i< token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // ignore all xsi atributes
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals (attribute.uri)) {
                // Copied rather than stored directly, because the same Token is refilled by the
                // later readToken calls.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // whitespaces are ignored
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Whitespace before the first child is skipped first. For an element with no children
            // the type is END_TOKEN, no step matches, and the required approvalKeys check fails.
            tok = deserialize(dataTokenizer, token, mapping, requestApprover, usedAttribute , checkAttribute, tok);
            
            // For example, two message elements leave the second unconsumed, so the call fails
            // naming {approval namespace}message.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            } 
            return requestApprover;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Runs the four child steps in order and returns the token type at which the last step
     * stopped. Each step does nothing when the stream is already at END_TOKEN or when the current
     * element has a different name, so an unconsumed element passes through to the caller.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RequestApprover requestApprover, Vector usedAttribute , boolean checkAttribute, int tok)
        throws MessageProcessingException {
        int collectionTok = tok;
        try {
            Deserializer deserializer = null;
            // Held in a local so the required-element check can run after all four steps.
            ApprovalKeys approvalKeys = null;
            String requestorName = null;
            String message = null;
            String authInfo = null;

            // Leftover attributes are collected into one message, separated by ", ", together with
            // the start tag, and the call fails before any child is read.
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
                
            // Set inside each match test to record whether the element matched by its exact name;
            // the readToken that follows reloads token so the child deserializer sees the child's
            // own start tag.
            boolean isNotExtension = false;
            // read the next element token
            dataTokenizer.readToken(token);
            // try to deserializer all elements we know
            if (collectionTok!=Tokenizer.END_TOKEN) {
                // The element matches either by its exact name in the approval namespace or when
                // the mapping registers its actual name as a substitute for approvalKeys.
                if ((isNotExtension= ("approvalKeys".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))
                    || (mapping.containsKey(
                        new DeserializationMappingKey(
                                new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"),
                                new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
                {
                    if (isNotExtension) {
                        // ApprovalKeysDeserializer consumes the approvalKeys subtree; then
                        // whitespace is skipped and the next start tag is loaded into token.
                        approvalKeys = (ApprovalKeys) ApprovalKeysDeserializer.getInstance().deserialize(dataTokenizer, token, mapping) ;
                        requestApprover.setApprovalKeys(approvalKeys);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    } else {
                        // For a substitute element, the Deserializer registered under that key
                        // reads it. Its result is cast to ApprovalKeys, so a mapped deserializer
                        // returning another type fails with ClassCastException, which is wrapped
                        // below.
                        approvalKeys = (ApprovalKeys) ( (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"),
                                new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(
                                    dataTokenizer, token, mapping) ;
                        requestApprover.setApprovalKeys(approvalKeys);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    }
                }
            }
            // Carries the latest token type forward, so later steps are skipped once the closing
            // tag has been reached.
            collectionTok=tok;
            // try to deserializer next element
            if (collectionTok!=Tokenizer.END_TOKEN) {
                // requestorName is optional; if the current element has another name, nothing is
                // consumed and the message step sees the same element.
                if ((isNotExtension= ("requestorName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))
                    || (mapping.containsKey(
                        new DeserializationMappingKey(
                                new QName("http://ixretia.com/uddi/approval/5.0", "requestorName"),
                                new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
                {
                    // Both the exact and the mapped case read the text as a string through
                    // StringDeserializer.
                    if (isNotExtension) {
                        requestorName = StringDeserializer.deserialize(dataTokenizer, token) ;
                        requestApprover.setRequestorName(requestorName);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    } else {
                        requestorName = StringDeserializer.deserialize(dataTokenizer, token) ;
                        requestApprover.setRequestorName(requestorName);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    }
                }
            }
            collectionTok=tok;
            // try to deserializer next element
            if (collectionTok!=Tokenizer.END_TOKEN) {
                // message follows the same pattern: optional, read as a string in both cases.
                if ((isNotExtension= ("message".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))
                    || (mapping.containsKey(
                        new DeserializationMappingKey(
                                new QName("http://ixretia.com/uddi/approval/5.0", "message"),
                                new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
                {
                    if (isNotExtension) {
                        message = StringDeserializer.deserialize(dataTokenizer, token) ;
                        requestApprover.setMessage(message);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    } else {
                        message = StringDeserializer.deserialize(dataTokenizer, token) ;
                        requestApprover.setMessage(message);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    }
                }
            }
            collectionTok=tok;
            // try to deserializer next element
            if (collectionTok!=Tokenizer.END_TOKEN) {
                // authInfo is the last optional child; an element still unconsumed after this step
                // makes the public caller fail.
                if ((isNotExtension= ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))
                    || (mapping.containsKey(
                        new DeserializationMappingKey(
                                new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"),
                                new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
                {
                    if (isNotExtension) {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token) ;
                        requestApprover.setAuthInfo(authInfo);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token) ;
                        requestApprover.setAuthInfo(authInfo);
                        // read next non-wite sapace token
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        // read the next element token
                        dataTokenizer.readToken(token);
                    }
                }
            }
            collectionTok=tok;
            
            // Checked only after all steps. Example: with authInfo placed before approvalKeys, the
            // first three steps pass over authInfo, the fourth consumes it, approvalKeys stays
            // null and the call fails here.
            if ( approvalKeys == null ) {
              throw new MessageProcessingException ("Missing required input element ({http://ixretia.com/uddi/approval/5.0}approvalKeys).");
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other failure, including the ClassCastException above, leaves as a
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }

        return collectionTok;
    }
    
    /**
     * Entry for another deserializer that embeds this content. It skips the attribute check but
     * still enforces the required approvalKeys, and it returns the stop token instead of testing
     * for END_TOKEN.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,RequestApprover requestApprover, Vector usedAttribute , int tok)
        throws MessageProcessingException {
            return deserialize(dataTokenizer, token, mapping, requestApprover, usedAttribute, false , tok);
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
        // The client context is read after the endpoint context, so its entry wins when both exist
        // even if it is null; the static ExtensionMapping table is the final fallback.
        if (serviceClientContext != null) {
            mapping = (Map) (serviceClientContext.getContextData().
                get("deserializationMapping"));
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the requestApprover QName with the element actually found, letting a
            // mapping supply a custom deserializer for a substitute element.
            if (mapping.containsKey(new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/approval/5.0", "requestApprover"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ( (Deserializer) mapping.get(new DeserializationMappingKey(
                        new QName("http://ixretia.com/uddi/approval/5.0", "requestApprover"),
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
        // The same mechanism id is returned by the other serializers and deserializers in this
        // package.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) { }

}
