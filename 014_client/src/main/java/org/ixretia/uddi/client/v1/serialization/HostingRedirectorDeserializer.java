/*
 * Reads a hostingRedirector element back into a HostingRedirector object, whose only content is
 * the required bindingKey attribute. The framework entry picks a deserialization mapping from the
 * call context. It then either delegates to a deserializer registered for the element name
 * actually found, or runs the three-argument deserialize. That method collects the element's
 * attributes and calls the private worker, which takes bindingKey from them and rejects any
 * leftovers; the caller then checks that the element ends right there. Other UDDI deserializers
 * that have already gathered attributes call the public six-argument overload, which skips the
 * leftover check.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.HostingRedirector;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class HostingRedirectorDeserializer implements XMLDeserializer, Deserializer {
    public static final HostingRedirectorDeserializer deserializer = new HostingRedirectorDeserializer();

    public static HostingRedirectorDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // some declarations
        HostingRedirector hostingRedirector = new HostingRedirector();
        Attribute attribute = null;
        // Holds the attributes still to be consumed. The worker removes each one it recognises, so
        // anything left afterwards is unexpected.
        Vector usedAttribute = new Vector();

        // gather attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // get all attributes
            attribute = token.getAttribute(i);
            // is it xsi:type - ignore
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // XML Schema instance attributes such as xsi:type are dropped here, so they never
                // count as unexpected.
                continue;
            } else {
                // Each kept attribute goes into a new Attribute through writeTo, so the list is
                // built before the worker reads the token again.
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }

        // do the deserialization
        try {
            int tok;
            // tok is the type of the first non-whitespace token after the start tag. For an empty
            // element such as <hostingRedirector bindingKey="k"/> that is the end token, and the
            // object is returned.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, hostingRedirector, usedAttribute, true, tok);

            // 3 is the end element token
            if (tok == Tokenizer.END_TOKEN) {
                return hostingRedirector;
            } else {
                // Any child element makes tok differ from END_TOKEN, and the error names that
                // element as {namespace}localName.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other exception from the worker or tokenizer is wrapped in
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes input stream into hostingRedirector object. This method is intended for
     * UDDI specific deserializers. Some attributes are already gathered by them, so there is just one
     * attribute to extract. StartElement token needs to be read before this method is called.
     *
     * @return the current token type
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, HostingRedirector hostingRedirector, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Passes checkAttribute false, so attributes the caller collected for its own element
        // remain without error for the caller to handle.
        return deserialize(dataTokenizer, token, mapping, hostingRedirector, usedAttribute, false, tok);
    }

    /**
     * Deserializes input stream into hostingRedirector object
     *
     * @return the current token type
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, HostingRedirector hostingRedirector, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        // some useful variables - declaration
        Deserializer deserializer = null;
        Attribute attribute = null;
        Iterator iterator = null;
        // attributes
        String bindingKey = null;

        try {
            // parse attribute
            // for all used attributes
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                attribute = (Attribute) iterator.next();
                // Matches the first attribute that has a non-null value, local name bindingKey and
                // no namespace; a null URI and an empty URI both count as no namespace.
                if (attribute.value != null && "bindingKey".equals(attribute.localName)
                        && ((attribute.uri == null || attribute.uri.length() == 0)
                        && ("").length() == 0
                        || (attribute.uri != null && attribute.uri.equals((""))))) {
                    bindingKey = new String(StringDeserializer.deserialize(attribute.value));
                    hostingRedirector.setBindingKey(bindingKey);
                    // optimization. remove found attribute
                    iterator.remove();
                    break;
                }
            }
            // any unused attributes ?
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                // iterate
                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // read the next token
            boolean isNotExtension = false;
            // Refills token from the tokenizer's current position; the method still returns the
            // tok value it was given.
            dataTokenizer.readToken(token);

            // postProcessed data
            if (bindingKey == null)
                throw new MessageProcessingException("Missing required input attribute (bindingKey).");
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // Same selection as the serializers: endpoint context first, then the client context entry
        // when a client context exists, then the static ExtensionMapping table if the result is
        // still null.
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
            // The key pairs the expected {urn:uddi-org:api}hostingRedirector name with the element
            // name the tokenizer is on. An extension registered for, say, a renamed element in
            // another namespace therefore takes over the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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

    public void init(Configurable conf) {    // nothing to do
    }

}
