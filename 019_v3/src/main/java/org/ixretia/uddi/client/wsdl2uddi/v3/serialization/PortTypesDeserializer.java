/*
 * Turns a portTypes XML element into a PortTypes object that holds a PortTypeArrayList of its
 * portType children. The framework entry point picks a deserialization mapping from the current
 * endpoint or client context, falling back to the ExtensionMapping default. It hands the element
 * to an extension deserializer when one is registered for it. Otherwise the three-argument
 * deserialize rejects non-xsi attributes and the private worker walks the child tokens. Children
 * named portType in the wsdl2uddi namespace go to PortTypeDeserializer; other children go to
 * whatever Deserializer the mapping registers under the portType element. The Tokenizer and Token
 * are shared, so each step reads or refreshes them in a fixed order.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypes;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Helper class dedicated to 'portTypes' object deserialization.
 *
 */
public class PortTypesDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance; the class keeps no per-call state, as every method works only on its
     * arguments and locals.
     */
    public static final PortTypesDeserializer deserializer = new PortTypesDeserializer();

    public static PortTypesDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects token to hold the portTypes start tag and the tokenizer to sit on it, and returns
     * the filled PortTypes, failing unless the element ends right after its recognised children.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // creating uddi object
        PortTypes portTypes = new PortTypes();
        // Collects every start-tag attribute outside the XML Schema instance namespace; portTypes
        // accepts none, so any entry here later becomes an error.
        Vector usedAttribute = new Vector();

        // copy attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                // Copies each attribute into a new object because token is reused and overwritten
                // by later readToken calls.
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            //read next token
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // Example: for <portTypes><portType/><portType/></portTypes> tok starts at the first
            // child, the worker consumes both children and returns the end token of portTypes, so
            // the check below passes.
            tok = deserialize(dataTokenizer, token, mapping, portTypes, usedAttribute, true, tok);

            // Any other token means a child was neither a wsdl2uddi portType nor mapped, e.g.
            // <portTypes><foo/></portTypes> stops at foo and reports its qualified name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return portTypes;
        } catch (IOException e) {
            // I/O, tokenizer and any other failure are all rethrown as MessageProcessingException,
            // the only exception the method declares.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker shared by both public entry points: tok is the kind of the token at the current
     * position, and the return value is the kind of the first token left after the children, which
     * callers compare with END_TOKEN.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PortTypes portTypes, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            boolean isNotExtension = false;
            Deserializer deserializer = null;
            PortTypeArrayList portTypeArrayList = null;

            // checking for attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";

                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();

                    // Joins the attributes with commas, e.g. "a, b" for two, for the error
                    // message.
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

            // Children are parsed only if the current element is a wsdl2uddi portType or the
            // mapping pairs the portType element with its qualified name; otherwise the list stays
            // unset and tok is returned unchanged.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "portType".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Since && binds tighter than ||, the loop runs while the token is a wsdl2uddi
                // portType and not the end token, or the mapping yields a Deserializer for it;
                // deserializer is looked up only when the first test fails.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "portType".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // Created lazily, so the list exists only once a child is actually parsed.
                    if (portTypeArrayList == null) {
                        portTypeArrayList = new PortTypeArrayList();
                    }

                    //inner element(s)
                    if (isNotExtension) {
                        // Native children go to the shared PortTypeDeserializer, mapped ones to
                        // the registered deserializer; a result that is not a PortType fails the
                        // cast.
                        portTypeArrayList.add((PortType) PortTypeDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        portTypeArrayList.add((PortType) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // Moves past whitespace and refreshes token so the loop test and the next
                    // child deserializer see that element's name and attributes.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

                portTypes.setPortTypeArrayList(portTypeArrayList);
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same child parsing without the attribute check, for callers that supply their own PortTypes
     * and attribute list; they must check the returned tok themselves.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PortTypes portTypes, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, portTypes, usedAttribute, false, tok);
    }

    /* (non-Javadoc)
     * @see org.garnetor.wasp.serialization.XMLDeserializer#deserialize(org.garnetor.xml.Tokenizer, org.garnetor.xml.Token, java.lang.Class, org.garnetor.wasp.serialization.DeserializationContext, org.garnetor.wasp.serialization.DeserializationChain)
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {
        // The endpoint context's mapping is read first, then replaced by the client context's
        // whenever one exists, even if that entry is missing; a null result falls back to the
        // ExtensionMapping default.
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
            // A deserializer registered under portTypes for the current element's qualified name
            // takes the whole element; otherwise this class parses it. targetClass, context and
            // chain are not used.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /** Returns client type by which this serializer is used. */
    public String getMechanismType() {
        // Mechanism identifier shared with the other serializers in this package.
        return "ixretia:xmlser/1.0";
    }

    // void method for Configurable implementation
    public void init(Configurable conf) {
    }
}
