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
import org.ixretia.uddi.approval.v3.struct.RequestBody;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <structure>
 *   <element name="requestId" type="#string" map="true"/>
 *   <element name="message" type="#string" minOccurs="0" map="true"/>
 *   <element name="sender" type="#string" minOccurs="0" map="true"/>
 * </structure>
 */
public class RequestBodyDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared stateless instance; every parse state lives in locals and the tokenizer passed in.
     */
    public static final RequestBodyDeserializer deserializer = new RequestBodyDeserializer();

    public static RequestBodyDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        RequestBody requestBody = new RequestBody();
        // Collects attributes outside the XML Schema instance namespace, so xsi attributes such as
        // type hints are allowed. Any other attribute makes the checked parse fail.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }
        try {
            // tok holds the current token kind. The parse stops when tok equals 3, which this code
            // treats as the end of the requestBody element.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, requestBody, usedAttribute, true, tok);
            // If a child is left over after the known ones, it is reported as unexpected instead
            // of being silently dropped.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + '}' + dataTokenizer.getLocalName());
            } else {
                return requestBody;
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
  
    /**
     * checkAttribute is true only for a top-level parse. The public overload passes false, so a
     * caller embedding this body can handle the attributes itself.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
                            Map mapping, RequestBody requestBody,
                            Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String requestId = null;
            String message = null;
            String sender = null;
            // The message lists every leftover attribute separated by ", ", for example two
            // attributes give "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Attribute attribute;
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); attributes = attributes + attribute.toString()) {
                    attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", ";
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
			dataTokenizer.readToken(token);
            // A child matches when it is requestId in the approval namespace, or when the mapping
            // registers its QName as standing in for requestId. isNotExtension records which case
            // applied, but both branches parse the same way.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "requestId".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(
                            new QName("http://ixretia.com/uddi/approval/5.0", "requestId"),
                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    requestId =  StringDeserializer.deserialize(dataTokenizer, token);
                    requestBody.setRequestId(requestId);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
                } else {
					requestId =  StringDeserializer.deserialize(dataTokenizer, token);
					requestBody.setRequestId(requestId);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
                }
            }

            // The order is fixed: requestId, then message, then sender. An element that appears
            // out of order is not matched and ends as an unexpected element.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "message".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(
                            new QName("http://ixretia.com/uddi/approval/5.0", "message"),
                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    message = StringDeserializer.deserialize(dataTokenizer, token);
                    requestBody.setMessage(message);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
                } else {
					message = StringDeserializer.deserialize(dataTokenizer, token);
					requestBody.setMessage(message);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "sender".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new DeserializationMappingKey(
                            new QName("http://ixretia.com/uddi/approval/5.0", "sender"),
                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    sender =  StringDeserializer.deserialize(dataTokenizer, token);
                    requestBody.setSender(sender);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
                } else {
					sender =  StringDeserializer.deserialize(dataTokenizer, token);
					requestBody.setSender(sender);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
                }
            }
            // requestId is the only required child. A body without it fails even when the other
            // children are valid.
            if (requestId == null) {
               throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestId).");
           }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Entry point for embedding this body inside another structure; attributes are not checked
     * here.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,
                           Map mapping, RequestBody requestBody,
                           Vector usedAttribute, int tok)
            throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, requestBody, usedAttribute, false, tok);
    }

    /**
     * <p>Deserializes the data from the given <code>dataTokenizer</code> and creates an
     * object which is an instance of the class <code>targetClass</code> or subclass of it.
     * Namespace and the local name of the element are taken from the given <code>token</code>.
     * A deserializer registered in the current deserialization mapping is used if there is one.</p>
     *
     * @param dataTokenizer
     *          The Tokenizer from which the data should be deserialized.
     * @param token
     *          The Token which specifies namespace and the local name of the element to deserialize.
     * @param targetClass
     *          The Class of the result or its subclass to return.
     * @param context
     *          The DeserializationContext.
     * @param next
     *          The DeserializationChain.
     *
     * @return
     *          An object of the class which is or is subclass of <code>targetClass</code>,
     *          initialized with the data found in <code>dataTokenizer</code>.
     *
     * @throws org.garnetor.xmlrpc.MessageProcessingException
     *          if the deserialization fails.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass, DeserializationContext context,
                              DeserializationChain next) throws MessageProcessingException {
        // Same lookup order as the serializers: the client context overrides the endpoint context,
        // then the static mapping is used.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the expected requestBody QName with the actual element name, so a
            // registered deserializer can accept a renamed or extended element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestBody"),
                                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestBody"),
                                                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * By "realizer-type" we mean the representation the Mechanism uses
     * to work with the data it serializes/deserializes. It might be
     * Java DOM, JAXP DOM or some other document representation. Each
     * MessageMechanism used by the application has to have the same
     * realizer-type. This method is used by the platform to check that.
     *
     * @return The "realizer-type" of the MessageMechanism.
     */
    public String getMechanismType() {
        // Must match the mechanism type of the serializers so the platform accepts them together.
        return "ixretia:xmlser/1.0";
    }

    /**
     * This is the first thing called after the instance is created.
     * Nothing needs to be configured here.
     *
     * @param conf
     *          This parameters specifies the config.
     */
    public void init(Configurable conf) {
    }
}
