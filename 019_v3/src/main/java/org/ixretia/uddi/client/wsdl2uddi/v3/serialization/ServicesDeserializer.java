/*
 * Reads a services element from the tokenizer into a Services object whose list holds one Service
 * per service child element. The framework entry point picks a deserialization mapping from the
 * current endpoint or client context, or else the static ExtensionMapping default. It then either
 * hands the whole element to a deserializer registered for a substitute of services, or runs the
 * three-argument deserialize. That method gathers the element's non-xsi attributes, steps to the
 * first child and lets the private worker consume the service children, each parsed by
 * ServiceDeserializer or by a mapped substitute deserializer. Parsing must stop on the element's
 * closing token; anything else raises an unexpected-element error.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ServiceArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Services;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServicesDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance. The class has no instance fields and all parsing
     * state lives in parameters and locals, so one instance serves every call.
     */
    public static final ServicesDeserializer deserializer = new ServicesDeserializer();

    ////////////////////////////////////////////////////////////
    //static methods
    ////////////////////////////////////////////////////////////
    public static ServicesDeserializer getInstance() {
        return deserializer;
    }

    ////////////////////////////////////////////////////////////
    //Deserializer interface
    ////////////////////////////////////////////////////////////
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Services services = new Services();

        // Attributes kept here are later reported as unexpected, because the private worker
        // rejects any attribute when checkAttribute is true.
        Vector/*<Attribute>*/ usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XMLSchema-instance namespace, such as xsi:type, are skipped and
            // never count as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }

        try {
            // Moves past whitespace to the first child element or the closing tag, and returns
            // that token type for the worker to test.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, services, usedAttribute, true, tok);
            // The worker returns the first token it did not consume, so anything other than
            // END_TOKEN means a child element that services does not accept.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return services;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Services services, Vector/*<Attribute>*/ usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ServiceArrayList serviceArrayList = null;

            // Joins every collected attribute into one comma-separated message, for example "a,
            // b", and fails before any child is read.
            if (checkAttribute && usedAttribute.size() != 0) {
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

            // Loads the current element's details into token before the worker compares names and
            // hands the token to child deserializers.
            dataTokenizer.readToken(token);
            // A child is accepted either as service in the wsdl2uddi v3 namespace, or as any
            // element the mapping registers as a substitute for service.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "service".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // Repeats the same test for each following sibling, so
                // <services><service/><service/></services> yields a two-entry list and ends with
                // tok at END_TOKEN.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "service".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only on the first matching child.
                    if (serviceArrayList == null) {
                        serviceArrayList = new ServiceArrayList();
                    }
                    if (isNotExtension) {
                        // isNotExtension marks a plain service element, which goes to
                        // ServiceDeserializer; a mapped substitute goes to the deserializer
                        // fetched in the loop condition.
                        serviceArrayList.add((Service) ServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        serviceArrayList.add((Service) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Advances past the child just read, so the next loop test sees the following
                    // sibling or the closing tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Reached only after at least one child matched, so a services element with no
                // service children never calls setServiceArrayList.
                services.setServiceArrayList(serviceArrayList);
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the worker with the attribute check turned off, so the caller decides what to do with
     * the attributes it passes in.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Services services, Vector/*<Attribute>*/ usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, services, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The client-context lookup runs after the endpoint one, so when a
     * client context exists its entry wins; a null result then falls back to the static default.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;
        // pull out the client/endpoint context

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        // get mapping from endpoint context
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // get mapping from client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        // get default mapping from static-generated mappings
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // Looks for a deserializer registered for the current element under the services name,
            // letting a substitute element replace services as a whole.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    ////////////////////////////////////////////////////////////
    //Configurable interface
    ////////////////////////////////////////////////////////////
    public void init(Configurable conf) {
        //nop
    }

    ////////////////////////////////////////////////////////////
    //DeserializationMechanism interface
    ////////////////////////////////////////////////////////////
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
