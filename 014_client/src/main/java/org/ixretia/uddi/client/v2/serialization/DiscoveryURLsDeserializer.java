/*
 * Reads a discoveryURLs element of UDDI v2 into a DiscoveryURLs object that holds a list of
 * DiscoveryURL items. The framework entry point chooses a deserialization mapping from the call
 * context. It either delegates the whole element to a deserializer registered under the element's
 * actual name, or calls the three-argument deserialize. That method collects the element's
 * attributes outside the schema-instance namespace, moves to the first non-whitespace token and
 * runs the private worker. The worker rejects any collected attribute, then loops over child
 * elements, parsing standard discoveryURL children with DiscoveryURLDeserializer and mapped
 * extension children with their registered deserializer. At least one child is required, and only
 * the end tag may follow the children.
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
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLs;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DiscoveryURLsDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public static final DiscoveryURLsDeserializer deserializer = new DiscoveryURLsDeserializer();


    public static DiscoveryURLsDeserializer getInstance() {
        return deserializer;
    }


    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Map mapping) throws MessageProcessingException {

        DiscoveryURLs uddiObject = new DiscoveryURLs();
        Vector usedAttribute = new Vector();
        // Schema-instance attributes such as xsi:type are skipped. Every other attribute is copied
        // into a fresh Attribute and kept, so the worker can report it as unexpected.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }

        try {
            // nextNonWhitespace yields the type of the first child token. Passing true makes the
            // worker reject any attribute collected above.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
            // token type 3 closes the element; anything else is left-over input
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return uddiObject;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }


    }

    /**
     * Parses the children into uddiObject and returns the type of the token that stopped the loop,
     * so the caller can check it. When checkAttribute is false, the attribute check is skipped.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
                            Map mapping, DiscoveryURLs uddiObject, Vector usedAttribute, boolean checkAttribute, int tok
    )
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            DiscoveryURLArrayList discoveryURLArrayList = null;

            if (checkAttribute) {
                // Builds a comma-separated list for the message; for example, attributes a and b
                // give "a, b".
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        Attribute attribute = (Attribute) iterator.next();
                        if (!(attributes.length() == 0)) {
                            attributes = attributes + ", " + attribute.toString();
                        } else {
                            attributes = attributes + attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            boolean isNotExtension = false;

            // Fills token from the tokenizer's current position so it can be handed to a child
            // deserializer.
            dataTokenizer.readToken(token);

            // A child is accepted if it is a non-end token named
            // {urn:uddi-org:api_v2}discoveryURL, or if the mapping holds a deserializer keyed by
            // the discoveryURL element and the current name. The mapping test runs even when tok
            // is the end token. isNotExtension records whether the standard name matched.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Repeats the test from the if, but fetches the mapped deserializer instead of
                // only checking for it. When the standard name matches, || short-circuits and the
                // fetch is skipped, which is fine because the standard deserializer is used in
                // that case.
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created only on the first accepted child, so it is still null
                    // after the loop when no child matched.
                    if (discoveryURLArrayList == null) {
                        discoveryURLArrayList = new DiscoveryURLArrayList();
                    }
                    if (isNotExtension) {
                        discoveryURLArrayList.add((DiscoveryURL) DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        discoveryURLArrayList.add((DiscoveryURL) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // After each child, the tokenizer skips whitespace and token is reloaded, so
                    // the loop tests the next sibling. The loop stops at the end tag or at the
                    // first element it does not accept, and the caller rejects that element.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                uddiObject.setDiscoveryURLArrayList(discoveryURLArrayList);
            }

            // An element with no accepted child, for example an empty discoveryURLs element, fails
            // here.
            if (discoveryURLArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}discoveryURLArrayList).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the child loop without the attribute check, starting from a token type that the caller
     * supplies.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,
                           Map mapping, DiscoveryURLs uddiObject, Vector usedAttribute, int tok
    )
            throws MessageProcessingException {

        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);

    }

    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass,
                              DeserializationContext context,
                              DeserializationChain chain)
            throws MessageProcessingException {

        // The mapping is chosen by the same rules as in the serializers, here under the
        // deserializationMapping key. A client context without the key leaves the mapping null,
        // and the static default is used.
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

            // The key pairs the discoveryURLs element with the current element's real name, so an
            // element mapped to discoveryURLs is parsed by its own deserializer. The map is looked
            // up once to test and once to fetch.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Matches the mechanism string used by the serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
