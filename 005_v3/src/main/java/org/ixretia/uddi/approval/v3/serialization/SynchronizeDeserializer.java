/*
 * Reads a Synchronize structure from an XML token stream whose child elements synchronizationType,
 * requestorName and authInfo must appear in that order, with only synchronizationType required.
 * The framework entry point picks a mapping table from the current client or endpoint context
 * data, falling back to ExtensionMapping, and then either hands the whole element to a mapped
 * deserializer or parses it here. Parsing first gathers the element's attributes outside the XML
 * Schema instance namespace, rejects them if any exist, and then walks the children. A single
 * current-token value is threaded through the steps, and every child reader must leave the shared
 * Tokenizer and Token on the next non-whitespace token. A public overload skips the attribute
 * check and returns the current token instead of checking for the closing tag.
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
import org.ixretia.uddi.approval.v3.struct.SynchronizationType;
import org.ixretia.uddi.approval.v3.struct.Synchronize;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Synchronize object
 *
 *
 */
public class SynchronizeDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Deserializer instance
     */
    public static final SynchronizeDeserializer deserializer = new SynchronizeDeserializer();

    /**
     * Get deserializer instace
     *
     * @return deserializer instance
     */
    public static SynchronizeDeserializer getInstance() {
        // The class keeps no instance state, so this one shared instance serves every call.
        return deserializer;
    }

    /**
     * {@inheritDoc}
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Synchronize synchronize = new Synchronize();

        // Attributes in the XML Schema instance namespace (for example xsi:type) are skipped, and
        // every other attribute is collected so the helper can reject and list it.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (
                !("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
            ) {
                // A copy is stored rather than the Token's own attribute, because the same Token
                // is passed to readToken later in the parse.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
          // Skips whitespace to reach the first child, which becomes the helper's starting token.
          int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          // Passing true makes any attribute collected above abort the parse.
          tok = deserialize(dataTokenizer, token, mapping, synchronize, usedAttribute, true, tok);
          // After the three known children the stream must be at the closing tag, so an unknown
          // element or a repeated child such as a second authInfo is reported by its namespace and
          // local name.
          if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace()
                    + "}" + dataTokenizer.getLocalName()
                    );
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // This final catch wraps every other exception, including the
            // MessageProcessingException thrown just above, in a new MessageProcessingException.
            throw new MessageProcessingException(e);
        }
       return synchronize;
    }

    /**
     * Each child is matched either by its exact name in the approval namespace or by a mapping
     * entry keyed on the property QName and the element's actual QName, so a substituted element
     * can stand for the property. Every matched child advances tok, and the returned value is the
     * token after the last child consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Synchronize synchronize, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            SynchronizationType synchronizationType = null;
            String requestorName = null;
            String authInfo = null;
            // Collected attributes are joined with ", "; two attributes a and b give the message
            // text "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                       attributes = attributes + ", " + attribute.toString();
                    } else {
                       attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // The flag is reassigned in each child test; when the exact-name check fails, the
            // mapping lookup decides the match and the flag stays false, which selects the mapped
            // branch.
            boolean isNotExtension = false;
            // Reading token
            dataTokenizer.readToken(token);

            // Check whether the current element corresponds to a property
            // It must start by an element
            if (tok != Tokenizer.END_TOKEN && (
                (isNotExtension = "synchronizationType".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))
                ||
                mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "synchronizationType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                )) {
                // Calling deserializer of type
                // Invoking set method of property
                // Reading Begin tag
                if (isNotExtension) {
                    // An exact name match uses the built-in SynchronizationTypeDeserializer.
                    synchronizationType = (SynchronizationType) SynchronizationTypeDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    synchronize.setSynchronizationType(synchronizationType);
                    // Moving to the next non-whitespace token and reading it loads the namespace
                    // and local name that the next child test examines.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // For a substituted element, the Deserializer stored under the same key parses
                    // it and its result is cast to SynchronizationType.
                    synchronizationType = (SynchronizationType) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "synchronizationType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    synchronize.setSynchronizationType(synchronizationType);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

            }
            // Check whether the current element corresponds to a property
            // It must start by an element
            if (tok != Tokenizer.END_TOKEN && (
                (isNotExtension = "requestorName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))
                ||
                mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestorName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                )) {
                // Calling deserializer of type
                // Invoking set method of property
                // Reading Begin tag
                if (isNotExtension) {
                    // requestorName is read as text by StringDeserializer in both branches, so a
                    // mapping entry only widens which element names are accepted.
                    requestorName = StringDeserializer.deserialize(dataTokenizer, token);
                    synchronize.setRequestorName(requestorName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    requestorName = StringDeserializer.deserialize(dataTokenizer, token);
                    synchronize.setRequestorName(requestorName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

            }
            // Check whether the current element corresponds to a property
            // It must start by an element
            if (tok != Tokenizer.END_TOKEN && (
                (isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace()))
                ||
                mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                )) {
                // Calling deserializer of type
                // Invoking set method of property
                // Reading Begin tag
                if (isNotExtension) {
                    // authInfo is also read as text by StringDeserializer in both branches; it is
                    // the last child this helper looks for.
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    synchronize.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    synchronize.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

            }

            // Check for mandatory elements
            if (synchronizationType == null) {
                // Only the first child is required: input holding just requestorName fails the
                // first test, reads requestorName, and then throws here.
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}synchronizationType).");
            }
            // On well-formed input this is END_TOKEN, which the three-argument method checks.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * {@inheritDoc}
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Synchronize synchronize, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Passes false, so attributes in usedAttribute are not rejected and the caller decides
        // what the returned token means.
        return deserialize(dataTokenizer, token, mapping, synchronize, usedAttribute, false, tok);
    }

    /**
     * {@inheritDoc}
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // The client context is consulted second and overwrites the endpoint value; a client
        // context without the entry sets the mapping back to null, and the static ExtensionMapping
        // table is then used.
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
            // The key pairs the synchronize property QName with the current element's QName; a
            // match delegates the whole element to the mapped Deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "synchronize"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "synchronize"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
               // Without a mapping entry the element is parsed here, including the attribute and
               // end-tag checks.
               return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getMechanismType() {
        // Returns the same identifier as SynchronizeSerializer.
        return "ixretia:xmlser/1.0";
    }

    /**
     * {@inheritDoc}
     */
    public void init(Configurable configurable) {
    }

}
