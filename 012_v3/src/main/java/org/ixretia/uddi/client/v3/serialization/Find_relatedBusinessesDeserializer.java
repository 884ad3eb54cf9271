/*
 * Turns a UDDI v3 find_relatedBusinesses XML element into a Find_relatedBusinesses object, reading
 * tokens from a shared Tokenizer. The framework entry method chooses a deserialization mapping
 * from the current endpoint or client context, or falls back to the ExtensionMapping default. It
 * then either hands the whole element to a mapped deserializer or calls the three-argument
 * deserialize. That method collects the element's non-xsi attributes and passes them to the
 * private worker. The worker reads the attributes, then the child elements in fixed schema order,
 * and returns the token after the last element it consumed. Every step advances the same tokenizer
 * and refills the same Token, so calls must follow document order.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_relatedBusinessesDeserializer implements XMLDeserializer,
                                                           Deserializer {

    /**
     * Single shared instance returned by getInstance; the class keeps no per-call fields, so one
     * instance can serve every call.
     */
    public static final Find_relatedBusinessesDeserializer deserializer = new Find_relatedBusinessesDeserializer();

    public static Find_relatedBusinessesDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Builds a new Find_relatedBusinesses from the element described by token, with the tokenizer
     * positioned on that element's start. Parsing must end exactly on the element's closing tag,
     * otherwise the call fails.
     */
    public Object deserialize(final Tokenizer dataTokenizer, final Token token,
                              final Map mapping) throws MessageProcessingException {

        final Find_relatedBusinesses value = new Find_relatedBusinesses();

        Attribute attribute;

        // Holds copies of the attributes that are still unread; the worker removes each attribute
        // it recognises, and any left over are reported as unexpected.
        final Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {

            attribute = token.getAttribute(i);

            // Attributes in the XML Schema instance namespace, such as a type marker, are dropped
            // here and so never count as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                final Attribute copiedAttribute = new Attribute();
                // A copy is stored rather than the token's own Attribute because the same token
                // object is refilled by readToken as parsing continues.
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // Moves to the first child element or the end tag, skipping whitespace, and passes
            // that token type to the worker.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, value, usedAttribute, true, tok);

            // The worker stops on the first token it does not recognise, so anything other than
            // END_TOKEN here is a child out of order or unknown, for example a second businessKey.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                                                     + dataTokenizer.getLocalName());
            }

            return value;
        }
        catch (IOException e) {
            // I/O, tokenizer and any other exceptions all reach callers as
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
          catch (Exception e) {
              throw new MessageProcessingException(e);
          }

    }

    /**
     * Worker shared by both public entry points. tok is the type of the current token. Children
     * are accepted in this order: authInfo, findQualifiers, exactly one of
     * businessKey/fromKey/toKey, then keyedReference. Each optional element is checked once, and a
     * mismatch just falls through to the next check.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_relatedBusinesses value,
                        Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            Attribute attribute;

            String authInfo = null;
            StringArrayList findQualifierArrayList = null;
            String businessKey = null;
            String fromKey = null;
            String toKey = null;
            KeyedReference keyedReference = null;
            Integer maxRows = null;
            Integer listHead = null;
            // Takes the first maxRows attribute with no namespace (null or empty uri) and sets it
            // on value. It is then removed from usedAttribute so it is not later flagged; a
            // duplicate stays behind because of the break.
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                attribute = (Attribute) iterator.next();
                if (attribute.value != null) {
                    if ("maxRows".equals(attribute.localName) && (((attribute.uri == null) || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null &&
                                                                                                                                                    attribute.uri.equals(""))) {
                        // A non-numeric value makes the Integer constructor throw
                        // NumberFormatException, which the outer catch rewraps as
                        // MessageProcessingException.
                        maxRows = new Integer(StringDeserializer
                            .deserialize(attribute.value));
                        value.setMaxRows(maxRows);
                        iterator.remove();
                        break;
                    }
                }
            }
            // Same handling for listHead: first unqualified match only, parsed as an Integer and
            // removed from the pending list.
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                attribute = (Attribute) iterator.next();
                if (attribute.value != null) {
                    if ("listHead".equals(attribute.localName) && (((attribute.uri == null) || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null &&
                                                                                                                                                    attribute.uri.equals(""))) {
                        listHead = new Integer(StringDeserializer
                            .deserialize(attribute.value));
                        value.setListHead(listHead);
                        iterator.remove();
                        break;
                    }
                }
            }
            // Only the three-argument entry passes true. The public six-argument variant passes
            // false, so attributes left in usedAttribute are not rejected here.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    // Builds a comma-separated list; with two leftover attributes a and b the
                    // message contains "a, b".
                    String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) "
                                                     + attributes + " in "
                                                     + token.toString());
                }
            }
            boolean isNotExtension = false;
            // Refreshes token from the tokenizer's current position so the element deserializers
            // below read the element that tok refers to.
            dataTokenizer.readToken(token);
            // An element matches either by its exact v3 name or through a mapping entry keyed by
            // the standard QName and the actual element QName. The assignment records which case
            // matched; when tok is END_TOKEN it is skipped and the flag keeps its previous value.
            if ((tok != Tokenizer.END_TOKEN) &&
                     ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) &&
                                        "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"),
                         new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                // Both branches read authInfo as plain text with StringDeserializer; the mapping
                // only widens which element names are accepted.
                if (isNotExtension) {
                    authInfo = StringDeserializer
                            .deserialize(dataTokenizer, token);
                    value.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer
                        .deserialize(dataTokenizer, token);
                    value.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

            }
            // The findQualifiers wrapper is matched only by its exact v3 name, never through the
            // mapping.
            if ((tok != Tokenizer.END_TOKEN) &&
                     (("findQualifiers".equals(dataTokenizer.getLocalName()) &&
                          "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))
            {
                dataTokenizer.readToken(token);

                Attribute attr;
                // Only xsi attributes are tolerated on the wrapper; any other attribute fails the
                // whole call.
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    attr = token.getAttribute(i);
                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                        throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}"
                                                             + dataTokenizer.getLocalName());
                    }
                }

                // Steps inside the wrapper to its first child, or to its end tag when it is empty.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) &&
                                                                        "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                                                       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    // Reads consecutive findQualifier children. An exact-name child is read as
                    // text; otherwise the deserializer found in the mapping for this element is
                    // used, and its result must be a String. The loop stops at the first child
                    // that matches neither.
                    while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) &&
                                                                                "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                                                               (((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {

                        // The list is created lazily, so value's list is set only when at least
                        // one qualifier was read.
                        if (findQualifierArrayList == null) {
                            findQualifierArrayList = new StringArrayList();
                        }

                        if (isNotExtension) {
                            findQualifierArrayList.add(StringDeserializer.
                                deserialize(dataTokenizer, token));
                        } else {
                            findQualifierArrayList.add((String) deserializer.
                                deserialize(dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }

                    value.setFindQualifierArrayList(findQualifierArrayList);

                }
                // The loop stopped on the wrapper's closing tag, so this advances past
                // findQualifiers to the next sibling.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
            }

            // The else-if chain reads at most one of businessKey, fromKey and toKey. Once one
            // matches, a following sibling from the choice is left unread and is later reported by
            // the caller as unexpected input.
            if ((tok != Tokenizer.END_TOKEN) &&
                     ((isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) &&
                                        "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessKey"),
                         new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    businessKey = StringDeserializer
                            .deserialize(dataTokenizer, token);
                    value.setBusinessKey(businessKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {
                    // In the mapped case the key is still read as text by StringDeserializer; only
                    // the accepted element name differs.
                    businessKey = StringDeserializer
                        .deserialize(dataTokenizer, token);
                    value.setBusinessKey(businessKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

            }
            else if ((tok != Tokenizer.END_TOKEN) &&
                          ((isNotExtension = "fromKey".equals(dataTokenizer.getLocalName()) &&
                                             "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                            (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "fromKey"),
                              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    fromKey = StringDeserializer
                            .deserialize(dataTokenizer, token);
                    value.setFromKey(fromKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {
                    fromKey = StringDeserializer
                        .deserialize(dataTokenizer, token);
                    value.setFromKey(fromKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

            }
            else if ((tok != Tokenizer.END_TOKEN) &&
                          ((isNotExtension = "toKey".equals(dataTokenizer.getLocalName()) &&
                                             "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                            (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "toKey"),
                              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    toKey = StringDeserializer.deserialize(dataTokenizer,
                        token);
                    value.setToKey(toKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {
                    toKey = StringDeserializer
                        .deserialize(dataTokenizer, token);
                    value.setToKey(toKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

            }
            // Both branches parse a structured element: the exact name uses the
            // KeyedReferenceDeserializer instance, and a mapped name uses the deserializer
            // registered for it, with the result cast to KeyedReference.
            if ((tok != Tokenizer.END_TOKEN) &&
                     ((isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) &&
                                        "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"),
                         new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    keyedReference = (KeyedReference) KeyedReferenceDeserializer
                            .getInstance()
                            .deserialize(dataTokenizer, token, mapping);
                    value.setKeyedReference(keyedReference);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {
                    keyedReference = (KeyedReference) ( (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
                        deserialize(dataTokenizer, token, mapping);
                    value.setKeyedReference(keyedReference);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }

            }

            // The choice is required. The check uses the locals, which are non-null only if a
            // choice element was read in this call and its deserializer returned a value.
            if ((businessKey == null) && (fromKey == null) &&
                   (toKey == null)) {
                throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}businessKey, {urn:uddi-org:api_v3}fromKey, {urn:uddi-org:api_v3}toKey).");
            }

            // Returns the token after the last consumed child; the caller decides whether it must
            // be END_TOKEN.
            return tok;
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
          catch (Exception e) {
              throw new MessageProcessingException(e);
          }
    }

    /**
     * Public variant that fills a caller-supplied value and attribute list without rejecting
     * leftover attributes. The caller must have already advanced tok past the start element.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                            Find_relatedBusinesses value, Vector usedAttribute,
                            int tok)
        throws MessageProcessingException {
          return deserialize(dataTokenizer, token, mapping, value, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. If a client context is present, its mapping replaces the endpoint
     * one, even when that lookup returns null. When neither context supplies a mapping, the static
     * ExtensionMapping default is used, so mapping is never null below.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass,
                              DeserializationContext context,
                              DeserializationChain chain)
            throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // If the mapping registers a deserializer for the find_relatedBusinesses element under
            // the current element's QName, that deserializer handles the whole element. Otherwise
            // this class parses it itself.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_relatedBusinesses"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ( (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_relatedBusinesses"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else {
            return deserialize(dataTokenizer, token, mapping);
            }
          }
            catch (TokenizerException e) {
                throw new MessageProcessingException(e);
            }
    }

    /**
     * Reads no configuration; the instance has no settings to initialise.
     */
    public void init(Configurable conf) {
    }

    /**
     * Fixed identifier of the serialization mechanism this deserializer belongs to.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
