/*
 * Turns a set_publisherAssertions XML element into a Set_publisherAssertions object, reading the
 * generic attribute, an authInfo element and any number of publisherAssertion elements. The
 * framework entry point picks a deserialization mapping from the current endpoint or client
 * context. It then either hands the element to an extension deserializer registered for it or runs
 * the built-in path. That path copies the element's attributes, moves the tokenizer to the first
 * child and lets the private worker read the children in a fixed order, authInfo before
 * publisherAssertion. The worker returns the token at which it stopped, so the caller can require
 * the closing tag.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v2.struct.Set_publisherAssertions;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for the UDDI v2 set_publisherAssertions structure.
 */
public class Set_publisherAssertionsDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class holds no per-call state in fields, so one
     * instance can serve every call.
     */
    public static final Set_publisherAssertionsDeserializer deserializer = new Set_publisherAssertionsDeserializer();

    /**
     * Gets instance of this object.
     * @return object
     */
    public static Set_publisherAssertionsDeserializer getInstance() {
        return deserializer;
    }


    //----------------------------- MAIN METHODS -------------------------------

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
    throws MessageProcessingException {
        Set_publisherAssertions deserializedObject = new Set_publisherAssertions();
		// The worker later calls readToken on this same token, so the attributes are copied out
		// first; the worker removes each attribute it recognizes and treats whatever is left as
		// unexpected.
		Vector usedAttribute = new Vector();

        // KEEP ALL INPUT ATTRIBUTES WITHOUT XML-SCHEMA NAMESPACE INTO A VECTOR
     	for(int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type, are skipped so
			// they never count as unexpected.
			if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
        }

        try {
            int tok;
            // Skips whitespace to reach the first child or the closing tag; the worker uses this
            // token code to decide whether any child element is present.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, deserializedObject, usedAttribute, true, tok);
            // 3 is the end token of the enclosing element
            if (tok != Tokenizer.END_TOKEN) {
                // Any token other than the closing tag is a child the worker did not accept, for
                // example a second authInfo, which ends the worker because it is neither an
                // assertion nor mapped as one.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return deserializedObject;
        }
        catch (IOException e) {
            throw new MessageProcessingException(e);

        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            // Every exception, including the MessageProcessingException thrown just above or by
            // the worker's own checks, leaves this method wrapped in a new
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * checkAttribute decides whether attributes still left in usedAttribute after the generic
     * lookup are rejected; tok must be the code of the current token, and the returned code is the
     * token after the last child read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Set_publisherAssertions deserializedObject, Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException {
        try {

            Deserializer deserializer = null;
            // DECLARED AND INITIALIZED LOCAL VARIABLES FOR COMPLEX LIST/CHOICE CASE
            String authInfo = null;
            PublisherAssertionArrayList publisherAssertionArrayList = null;

            String generic = null;

            // DESERIALIZE ATTRIBUTES
            Iterator iterator2 = usedAttribute.iterator();
            while (iterator2.hasNext()) {
                Attribute attribute = (Attribute) iterator2.next();

                if (attribute.value == null) continue;
                if (!"generic".equals(attribute.localName)) continue;
                // Only an attribute named generic with no namespace is accepted; the first match
                // is converted, stored and removed from the vector so the leftover check below
                // does not reject it, and the search stops.
                if (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0)
                    || (attribute.uri != null && attribute.uri.equals(""))) {
                    generic = new String(StringDeserializer.deserialize(attribute.value));
                    deserializedObject.setGeneric(generic);
                    iterator2.remove();
                    break;
                }
            }

            // CHECK THAT ALL INPUT ATTRIBUTES WERE DESERIALIZED
            if (checkAttribute) {
                // For example, an element carrying generic plus one more unqualified attribute
                // fails here, with the extra attribute named in the message, while xsi attributes
                // were already filtered out.
                if (usedAttribute.size() != 0) {
                    String attributes = "";
					for(Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext(); ) {
						Attribute attribute = (Attribute) attributeIterator.next();
						if(attributes.length() != 0) {
							attributes = attributes + ", " + attribute.toString();
						} else {
							attributes = attributes + attribute.toString();
						}
					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + attributes +
								" in " + token.toString());
                }
            }

            // Reads the current token into token, which is then passed as the start token to the
            // child deserializers below.
            dataTokenizer.readToken(token);

            boolean isNotExtension = false;
            // DESERIALIZE SIMPLE ELEMENTS
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    deserializedObject.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    deserializedObject.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Each pass reads one assertion, natively through PublisherAssertionDeserializer
                // or through the deserializer that the mapping lookup in the condition stored,
                // then moves to the next non-whitespace token; the loop ends at the first element
                // that is neither native nor mapped.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only on the first assertion, so when no assertion
                    // element is present setPublisherAssertionArrayList is never called.
                    if (publisherAssertionArrayList == null) publisherAssertionArrayList = new PublisherAssertionArrayList();
                    if (isNotExtension) {
                        publisherAssertionArrayList.add((PublisherAssertion) PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        publisherAssertionArrayList.add((PublisherAssertion) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                deserializedObject.setPublisherAssertionArrayList(publisherAssertionArrayList);
            }


            // CHECK REQUIRED INPUT ELEMENTS
            if (authInfo == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");

            // CHECK REQUIRED INPUT ATTRIBUTES
            if (generic == null)
                throw new MessageProcessingException("Missing required input attribute (generic).");
            // The required checks run only after all children are read, and authInfo is checked
            // before generic, so an element lacking both reports only authInfo; the returned token
            // is left unconsumed for the caller to test.
            return tok;
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /** Deserializes the content without rejecting unrecognized attributes. */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Set_publisherAssertions deserializedObject, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        // Passing false leaves unrecognized attributes in usedAttribute instead of rejecting them,
        // so the caller decides what to do with them.
        return deserialize(dataTokenizer, token, mapping, deserializedObject, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token startToken, Class cls, DeserializationContext ctx, DeserializationChain deserializationChain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // The client context is read after the endpoint context, so when both supply a mapping
            // the client one wins; a client context without the entry sets mapping back to null,
            // and the static extension mapping is then used.
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the standard element name with the actual element name, so a
            // registered extension deserializer takes over this element completely and the
            // built-in path is skipped.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "set_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "set_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, startToken, mapping);
            }
            return deserialize(dataTokenizer, startToken, mapping);
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        // The matching serializer returns the same mechanism string.
        return "ixretia:xmlser/1.0";
    }
}
