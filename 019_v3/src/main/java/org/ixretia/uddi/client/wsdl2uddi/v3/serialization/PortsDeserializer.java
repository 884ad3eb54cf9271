/*
 * Turns a ports XML element into a Ports object that holds a PortArrayList of its port children.
 * The framework entry point chooses a deserialization mapping from the endpoint context, then the
 * client context, then the ExtensionMapping default. It delegates the whole element when an
 * extension deserializer is registered for it. Otherwise the three-argument deserialize copies the
 * start tag's attributes, rejects any outside the xsi namespace, and the private worker consumes
 * the children one by one. Children named port in the wsdl2uddi namespace go to PortDeserializer,
 * and other elements to the Deserializer mapped under the port element. Token and Tokenizer are
 * shared across these calls and kept in step after every child.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Ports;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Helper class dedicated to 'ports' object deserialization.
 *
 */
public class PortsDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Stateless shared instance; no method touches any field, so one object serves every call.
     */
    public static final PortsDeserializer deserializer = new PortsDeserializer();

    public static PortsDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Token must hold the ports start tag with the tokenizer on it; the result is the filled
     * Ports, or an error if anything but the closing tag follows the recognised children.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // creating uddi object
        Ports ports = new Ports();
        // Holds the non-xsi attributes; ports allows none, so a non-empty list causes a failure in
        // the worker.
        Vector usedAttribute = new Vector();

        // copy attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                // Copied because token is overwritten by each later readToken.
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            //read next token
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // Example: <ports><port/></ports> enters with tok at the port start, the worker parses
            // that child and returns the end token of ports.
            tok = deserialize(dataTokenizer, token, mapping, ports, usedAttribute, true, tok);

            // A leftover start token, e.g. <ports><bar/></ports>, means an unmapped foreign child,
            // and its qualified name is reported.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return ports;
        } catch (IOException e) {
            // Each failure kind is wrapped in MessageProcessingException, the sole declared
            // exception.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * tok is the kind of the current token on entry; the returned kind is that of the first token
     * after the parsed children.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Ports ports, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            boolean isNotExtension = false;
            Deserializer deserializer = null;
            PortArrayList portArrayList = null;

            // checking for attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";

                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();

                    // Builds a comma-separated list, e.g. "x, y", for the message.
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " +
                        attributes + " in " + token.toString());
            }

            // check for incorrect structure
            dataTokenizer.readToken(token);

            // If the first child is neither a wsdl2uddi port nor mapped under the port element,
            // nothing is parsed, the list stays unset and tok comes back unchanged.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "port".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // With && binding tighter than ||, the loop continues while the token is a
                // wsdl2uddi port and not the end token, or the mapping returns a Deserializer for
                // the current element.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "port".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // Made on the first child only, so an empty element never creates a list.
                    if (portArrayList == null) {
                        portArrayList = new PortArrayList();
                    }

                    //inner element(s)
                    if (isNotExtension) {
                        // Native port elements use the shared PortDeserializer; others use the
                        // mapped deserializer, whose result must be a Port.
                        portArrayList.add((Port) PortDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        portArrayList.add((Port) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // Skips whitespace and reloads token so the next loop test and child parser
                    // see the following element.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

                ports.setPortArrayList(portArrayList);
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Parses the children into a supplied Ports with no attribute check; the caller must test the
     * returned tok itself.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Ports ports, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, ports, usedAttribute, false, tok);
    }

    /* (non-Javadoc)
     * @see org.garnetor.wasp.serialization.XMLDeserializer#deserialize(org.garnetor.xml.Tokenizer, org.garnetor.xml.Token, java.lang.Class, org.garnetor.wasp.serialization.DeserializationContext, org.garnetor.wasp.serialization.DeserializationChain)
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {
        // A client context overrides the endpoint mapping even when its entry is absent, and null
        // then falls back to ExtensionMapping.deserializationMapping.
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
            // An extension deserializer registered under ports for this element's qualified name
            // handles it entirely; targetClass, context and chain are ignored.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /** Returns client type by which this serializer is used. */
    public String getMechanismType() {
        // Same mechanism identifier as the sibling serializers.
        return "ixretia:xmlser/1.0";
    }

    // void method for Configurable implementation
    public void init(Configurable conf) {
    }
}
