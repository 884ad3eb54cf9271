/*
 * Reads a UDDI v3 sharedRelationships element from a token stream into a SharedRelationships
 * object. The attributes are read first: a required direction attribute is turned into a Direction
 * value, and any other non-schema-instance attribute is rejected. The element body must then hold
 * at least one keyedReference child, optionally followed by publisherAssertion children. Each
 * child goes either to its built-in deserializer or to an extension deserializer found in a
 * mapping. The framework entry point picks that mapping from the current endpoint or client
 * context, and can hand the whole element to a mapped replacement deserializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v3.struct.Direction;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.SharedRelationships;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class SharedRelationshipsDeserializer implements XMLDeserializer, Deserializer {
    /**
     * One shared instance, returned by getInstance; it keeps no per-call state in fields.
     */
    public static final SharedRelationshipsDeserializer deserializer = new SharedRelationshipsDeserializer();
    // lazily loaded Direction class
    static Class directionClass;

    public static SharedRelationshipsDeserializer getInstance() {
        return SharedRelationshipsDeserializer.deserializer;
    }

    /**
     * Parses the element whose start tag is in token and returns the populated object; the stream
     * must sit on the element's end tag once the body is read.
     */
    public Object deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping) throws MessageProcessingException {
        final SharedRelationships sharedRelationships = new SharedRelationships();
        final Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            final Attribute attribute = token.getAttribute(i);
            // Attributes in the schema-instance namespace, such as xsi:type, are skipped. Every
            // other attribute is copied into a new Attribute, so the list does not depend on the
            // later readToken calls that reuse token.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                final Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }
        try {
            // Moves past whitespace to the first child, or to the end tag when the element is
            // empty.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, sharedRelationships, usedAttribute, true, tok);
            // Any token left that is not the end tag is a child the body parser did not accept.
            // For example, an unknown {x}extra after the keyedReferences ends up here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return sharedRelationships;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Fills sharedRelationships from the attribute list and the child elements and returns the
     * current token type. Children must come in order: every keyedReference first, then every
     * publisherAssertion.
     */
    private int deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping, final SharedRelationships sharedRelationships, final Vector usedAttribute, final boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deser = null;
            KeyedReferenceArrayList keyedReferenceArrayList = null;
            PublisherAssertionArrayList publisherAssertionArrayList = null;
            Direction direction = null;
            Iterator attrIterator = usedAttribute.iterator();
            while (attrIterator.hasNext()) {
                final Attribute attribute = (Attribute) attrIterator.next();
                // Matches an attribute named direction that has no namespace, or an empty one.
                if (attribute.value != null && "direction".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
                    direction = (Direction) EnumHelper.deserializeEnumeration((SharedRelationshipsDeserializer.directionClass == null) ? (SharedRelationshipsDeserializer.directionClass = loadClass("org.ixretia.uddi.client.v3.struct.Direction")) : SharedRelationshipsDeserializer.directionClass, attribute.value, new Type(new QName("enumeration")));
                    sharedRelationships.setDirection(direction);
                    // Removing the matched attribute leaves only unrecognised attributes for the
                    // check below; the break stops after the first match.
                    attrIterator.remove();
                    break;
                }
            }
            // Only the top-level call rejects leftovers. For example, direction plus an
            // unqualified foo attribute leaves foo in the list, and the message names it along
            // with the token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String badAttrs = "";
                final Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    final Attribute badAttr = (Attribute) iterator.next();
                    if (badAttrs.length() != 0) {
                        badAttrs = badAttrs + ", " + badAttr.toString();
                    } else {
                        badAttrs += badAttr.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + badAttrs + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the current element's start tag into token so that the child deserializers
            // read the right element.
            dataTokenizer.readToken(token);
            // A child counts as a keyedReference when it is the v3 keyedReference element, or when
            // the mapping has an extension entry for its actual name under the keyedReference
            // slot.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // In each pass, the mapping lookup that is evaluated leaves its deserializer in
                // deser, and isNotExtension selects the built-in deserializer instead. After each
                // child the stream moves on and token is refilled, so the loop stops at the first
                // element that does not qualify.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deser = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (keyedReferenceArrayList == null) {
                        keyedReferenceArrayList = new KeyedReferenceArrayList();
                    }
                    if (isNotExtension) {
                        keyedReferenceArrayList.add((KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        keyedReferenceArrayList.add((KeyedReference) deser.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                sharedRelationships.setKeyedReferenceArrayList(keyedReferenceArrayList);
            }
            // Same matching as for keyedReference, using the publisherAssertion slot, and it
            // starts from wherever the keyedReference loop stopped.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deser = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (publisherAssertionArrayList == null) {
                        publisherAssertionArrayList = new PublisherAssertionArrayList();
                    }
                    if (isNotExtension) {
                        publisherAssertionArrayList.add((PublisherAssertion) PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        publisherAssertionArrayList.add((PublisherAssertion) deser.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                sharedRelationships.setPublisherAssertionArrayList(publisherAssertionArrayList);
            }
            // At least one keyedReference is required; publisherAssertions are optional.
            if (keyedReferenceArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReferenceArrayList).");
            }
            // Direction is checked only after the body has been consumed, so a missing attribute
            // is reported after the children are read.
            if (direction == null) {
                throw new MessageProcessingException("Missing required input attribute (direction).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * For callers that handle the attributes themselves: checkAttribute is false, so unknown
     * attributes left in usedAttribute are tolerated.
     */
    public int deserialize(final Tokenizer dataTokenizer, final Token token, final Map mapping, final SharedRelationships sharedRelationships, final Vector usedAttribute, final int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, sharedRelationships, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. A client-context mapping overrides an endpoint-context one, and
     * ExtensionMapping's default is used when neither supplies one.
     */
    public Object deserialize(final Tokenizer dataTokenizer, final Token token, final Class targetClass, final DeserializationContext context, final DeserializationChain chain) throws MessageProcessingException {
        Map map = null;
        final ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            map = (Map) sec.getContextData().get("deserializationMapping");
        }
        final ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            map = (Map) scc.getContextData().get("deserializationMapping");
        }
        if (map == null) {
            map = ExtensionMapping.deserializationMapping;
        }
        try {
            // If the mapping registers a deserializer for this element's actual name under the
            // sharedRelationships slot, the whole element goes to it.
            if (map.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "sharedRelationships"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) map.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "sharedRelationships"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
            }
            return deserialize(dataTokenizer, token, map);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(final Configurable configurable) {
    }

    /**
     * Turns a missing class into NoClassDefFoundError, keeping the original exception as the
     * cause.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
