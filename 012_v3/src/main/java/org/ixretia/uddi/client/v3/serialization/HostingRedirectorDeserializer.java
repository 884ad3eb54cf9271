/*
 * Reads a hostingRedirector element from a token stream into a HostingRedirector. The
 * context-aware entry point picks a deserialization mapping from the current client or endpoint
 * context. It hands the element to a registered extension deserializer when one matches the
 * element's actual name, and otherwise runs the three-argument method here. That method copies the
 * element's non-xsi attributes, and the private worker takes the unqualified bindingKey from that
 * copy, rejects any leftovers when asked to, and requires bindingKey to be present. The element
 * may have no child content: the first non-whitespace token after its start must be its end.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.HostingRedirector;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class HostingRedirectorDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no instance fields, so this one object serves every call.
     */
    public static final HostingRedirectorDeserializer deserializer = new HostingRedirectorDeserializer();

    public static HostingRedirectorDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        HostingRedirector hostingRedirector = new HostingRedirector();
        // Working list of unclaimed attributes; the worker removes each one it consumes, so
        // whatever is left is what it reports as unexpected.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are left out here
            // so they are never reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // tok is the first non-whitespace token after the start tag; the worker hands it back
            // unchanged, so anything but END_TOKEN means a child element appeared, and it is
            // reported as unexpected.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, hostingRedirector, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return hostingRedirector;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Fills hostingRedirector from the attribute list and returns tok untouched, because a
     * hostingRedirector has no child elements to consume. With checkAttribute true any attribute
     * other than bindingKey is an error; with false the leftovers stay in usedAttribute for the
     * caller.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, HostingRedirector hostingRedirector, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String bindingKey = null;
            Iterator bindingKeyIterator = usedAttribute.iterator();
            Attribute attribute = null;
            // Only the first bindingKey that has a value and no namespace is taken; it is removed
            // from the list and the search stops, so any later bindingKey entry stays in the list
            // as a leftover.
            while (bindingKeyIterator.hasNext()) {
                attribute = (Attribute) bindingKeyIterator.next();
                if (attribute.value != null && "bindingKey".equals(attribute.localName)) {
                    // The test reduces to the attribute's uri being null or empty, so only an
                    // unqualified bindingKey is accepted.
                    if ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals("")) {
                        bindingKey = new String(StringDeserializer.deserialize(attribute.value));
                        hostingRedirector.setBindingKey(bindingKey);
                        bindingKeyIterator.remove();
                        break;
                    }
                }
            }

            if (checkAttribute) {
                // Leftover attributes are joined with ", " into one message; for example, two
                // stray attributes a and b produce "a, b".
                if (usedAttribute.size() != 0) {
                    String s = "";
                    Iterator attributeIterator = usedAttribute.iterator();
                    while (attributeIterator.hasNext()) {
                        attribute = (Attribute) attributeIterator.next();
                        if (s.length() != 0) {
                            s += ", " + attribute.toString();
                        } else {
                            s += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + s + " in " + token.toString());
                }
            }
            boolean isNotExtension = false;
            dataTokenizer.readToken(token);

            // The stray-attribute check runs first, so an element that has both a stray attribute
            // and no bindingKey reports the stray attribute.
            if (bindingKey == null) {
                throw new MessageProcessingException("Missing required input attribute (bindingKey).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public entry that skips the leftover-attribute check, leaving unmatched attributes in
     * usedAttribute after bindingKey has been removed.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, HostingRedirector hostingRedirector, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, hostingRedirector, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        // The client context is read last, so when it exists its entry replaces the endpoint one,
        // even if that entry is null; only a final null falls back to the static ExtensionMapping
        // default.
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) mapping = (Map) sec.getContextData().get("deserializationMapping");
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) mapping = (Map) scc.getContextData().get("deserializationMapping");
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;

        try {
            // The key pairs the standard element name with the name of the element being read, so
            // an extension element standing in for hostingRedirector goes to its registered
            // deserializer instead of the built-in parsing.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "hostingRedirector"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            return this.deserialize(dataTokenizer, token, mapping);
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
