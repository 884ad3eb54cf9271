/*
 * Reads an identifierBag element into an IdentifierBag that holds a list of keyedReference
 * children. The framework entry picks a deserialization mapping from the call context. It then
 * delegates to a deserializer registered for the actual element name, or runs the three-argument
 * deserialize. That method gathers the element's attributes and calls the private worker, which
 * accepts none of them and then reads keyedReference children one by one; finally the element must
 * end. The public six-argument overload lets other UDDI deserializers reuse the child loop on
 * attributes they gathered themselves, without the attribute check.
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.uddi.client.v1.struct.KeyedReference;
import org.ixretia.uddi.client.v1.struct.KeyedReferenceArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class IdentifierBagDeserializer implements XMLDeserializer, Deserializer {
    public static final IdentifierBagDeserializer deserializer = new IdentifierBagDeserializer();

    public static IdentifierBagDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // some declarations
        IdentifierBag identifierBag = new IdentifierBag();
        Attribute attribute = null;
        // Collects the non-XSI attributes. identifierBag recognises none, so under the attribute
        // check any entry here causes a rejection.
        Vector usedAttribute = new Vector();

        // gather attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // get all attributes
            attribute = token.getAttribute(i);
            // is it xsi:type - ignore
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // xsi attributes such as xsi:type are skipped, so they never trigger the
                // unexpected-attribute error.
                continue;
            } else {
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }

        // do the deserialization
        try {
            int tok;
            // tok is the first non-whitespace token after the start tag, and it drives the child
            // loop in the worker.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, identifierBag, usedAttribute, true, tok);

            // 3 is the end element token
            if (tok == Tokenizer.END_TOKEN) {
                // Reached only when the worker stopped on the end token. A child that is neither a
                // standard nor a registered keyedReference stops the loop early and leads to the
                // error below.
                return identifierBag;
            } else {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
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
     * Deserializes input stream into identifierBag object
     *
     * @return the current token type
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, IdentifierBag identifierBag, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        // some useful variables - declaration
        Deserializer deserializer = null;
        Attribute attribute = null;
        Iterator iterator = null;
        // sub elements
        KeyedReferenceArrayList keyedReferenceArrayList = null;

        try {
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
            // Loads the current token into token, so the child deserializer is handed the child's
            // start tag.
            dataTokenizer.readToken(token);
            // parse element keyedReferenceArray
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only once a first child is accepted.
                    if (keyedReferenceArrayList == null) {
                        keyedReferenceArrayList = new KeyedReferenceArrayList();
                    }
                    // deserialize
                    if (isNotExtension) {
                        keyedReferenceArrayList.add((KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        keyedReferenceArrayList.add((KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // After each child, tok advances to the next non-whitespace token and token is
                    // refilled, so the loop condition tests the next sibling. Two keyedReference
                    // children give two list entries, and the loop ends when tok reaches the end
                    // token.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // write it to object
                identifierBag.setKeyedReferenceArrayList(keyedReferenceArrayList);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    /**
     * Deserializes input stream into identifierBag object. This method is intended for
     * UDDI specific deserializers. Some attributes are already gathered by them. StartElement token needs to be read before this method is called.
     *
     * @return the current token type
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, IdentifierBag identifierBag, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Passes checkAttribute false, so attributes the caller gathered for its own element are
        // not rejected here.
        return deserialize(dataTokenizer, token, mapping, identifierBag, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        // Endpoint context first, then the client context entry when a client context exists, then
        // the static ExtensionMapping table if the result is still null.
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
            // The key pairs the expected {urn:uddi-org:api}identifierBag name with the element the
            // tokenizer is on. A registered deserializer then handles the whole element in place
            // of this class.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
