/*
 * Turns a set_category XML element into a Set_category object. The framework entry point picks a
 * deserialization mapping from the current endpoint or client context, or from the default
 * ExtensionMapping table. It then either hands the element to a deserializer registered for it or
 * parses the element here. Parsing rejects attributes outside the xsi namespace, then reads the
 * optional authInfo, the required oldKeyedReference and the required category children in that
 * fixed order. Each child is matched either by its own name in the category namespace or through a
 * mapping entry for a substitute element. The tokenizer is shared state: each step leaves it on
 * the next non-whitespace token, and the caller checks that only the end token remains.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Set_category;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class is deserializer for the type
 * "set_category".
 */
public class Set_categoryDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class has no other fields, so one object serves
     * every call.
     */
    public static final Set_categoryDeserializer deserializer = new Set_categoryDeserializer();

    public static Set_categoryDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses the element whose start token is in token, using mapping to find substitute elements,
     * and returns the filled Set_category. Any IOException, TokenizerException or other exception
     * from the steps below, including the error thrown for trailing input, reaches the caller
     * wrapped in a MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException {
        Set_category set_category = new Set_category();
        // Collects the attributes that count as unexpected; the private overload throws if any
        // remain when it is asked to check them.
        Vector usedAttribute = new Vector();
        int i;
        for (i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            {
                // Attributes in the XML Schema instance namespace, such as xsi:type or xsi:nil,
                // are allowed and left out. Every other attribute is copied, because token is
                // overwritten by the readToken calls that follow.
                if (!"http://www.w3.org/2001/XMLSchema-instance"
                        .equals(attribute.uri)) {
                    Attribute copy = new Attribute();
                    attribute.writeTo(copy);
                    usedAttribute.add(copy);
                }
            }
        }
        try {
            // Moves past whitespace to the first child or to the end token; this token kind is
            // passed in and comes back advanced past every child that was consumed.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = this.deserialize(dataTokenizer, token, mapping, set_category,
                    usedAttribute, true, tok);
            // Anything other than the end token here is a child that did not fit the expected
            // sequence, for example a second category element or an unknown element after the last
            // expected one.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {"
                                + dataTokenizer.getNamespace() + "}"
                                + dataTokenizer.getLocalName());
            }
            return set_category;
        } catch (IOException x) {
            throw new MessageProcessingException(x);
        } catch (TokenizerException x) {
            throw new MessageProcessingException(x);
        } catch (Exception x) {
            throw new MessageProcessingException(x);
        }
    }

    /**
     * Core parser shared by both public overloads. checkAttribute decides whether leftover
     * attributes are an error. tok is the kind of the current token, and the returned value is the
     * kind of the token after the last consumed child; when that is not the end, the tokenizer's
     * current name and namespace describe it.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
            Set_category set_category, Vector usedAttribute,
            boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            boolean isNotExtension = false;
            Deserializer deserializer = null;
            String authInfo = null;
            {
                org.ixretia.uddi.client.v3.struct.KeyedReference oldKeyedReference = null;
                {
                    org.ixretia.uddi.client.category.v3.struct.Category category = null;
                    {
                        // The error text joins every leftover attribute with a comma: two
                        // attributes give "first, second", and only the first is written without a
                        // leading separator.
                        if ((checkAttribute) && (usedAttribute.size() != 0)) {
                            String attributes = "";
                            for (Iterator iterator = usedAttribute.iterator(); iterator
                                    .hasNext();) {
                                Attribute attribute = (Attribute) iterator
                                        .next();
                                if (attributes.length() != 0) {
                                    attributes = attributes + ", "
                                            + attribute.toString();
                                }
                                else {
                                    attributes = attributes
                                            + attribute.toString();
                                }
                            }
                            throw new MessageProcessingException(
                                    "Unexpected input attribute(s) "
                                            + attributes + " in "
                                            + token.toString());
                        }
                        // Loads the current token's details into token, so the name checks below
                        // and the child deserializers see the element the tokenizer is now on.
                        dataTokenizer.readToken(token);
                        // authInfo is optional. isNotExtension is set true only when the local
                        // name and the namespace both match exactly. Otherwise the mapping is
                        // asked whether the actual element QName is registered as a substitute for
                        // authInfo.
                        if ((tok != Tokenizer.END_TOKEN)
                                && (((isNotExtension = ("authInfo"
                                        .equals(dataTokenizer.getLocalName()))
                                        && ("http://ixretia.com/uddi/category/v3/5.0"
                                                .equals(dataTokenizer
                                                        .getNamespace())))
                                        || (mapping
                                                .containsKey(new DeserializationMappingKey(
                                                        new QName(
                                                                "http://ixretia.com/uddi/category/v3/5.0",
                                                                "authInfo"),
                                                        new QName(
                                                                dataTokenizer
                                                                        .getNamespace(),
                                                                dataTokenizer
                                                                        .getLocalName()))))))) {
                            // Both branches read the element as plain text, so a substitute for
                            // authInfo only changes which element name is accepted, not how it is
                            // parsed.
                            if (isNotExtension) {
                                authInfo = StringDeserializer.deserialize(
                                        dataTokenizer, token);
                                set_category.setAuthInfo(authInfo);
                                // Each consumed child advances to the next non-whitespace token
                                // and reloads token, leaving the state the next check expects.
                                tok = SerializationHelper
                                        .nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            else {
                                authInfo = StringDeserializer.deserialize(
                                        dataTokenizer, token);
                                set_category.setAuthInfo(authInfo);
                                tok = SerializationHelper
                                        .nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                        }
                        // oldKeyedReference must come after any authInfo. If the current element
                        // is neither it nor a registered substitute, the variable stays null and
                        // the required check below fails.
                        if ((tok != Tokenizer.END_TOKEN)
                                && (((isNotExtension = ("oldKeyedReference"
                                        .equals(dataTokenizer.getLocalName()))
                                        && ("http://ixretia.com/uddi/category/v3/5.0"
                                                .equals(dataTokenizer
                                                        .getNamespace())))
                                        || (mapping
                                                .containsKey(new DeserializationMappingKey(
                                                        new QName(
                                                                "http://ixretia.com/uddi/category/v3/5.0",
                                                                "oldKeyedReference"),
                                                        new QName(
                                                                dataTokenizer
                                                                        .getNamespace(),
                                                                dataTokenizer
                                                                        .getLocalName()))))))) {
                            if (isNotExtension) {
                                // An exact match uses the standard KeyedReference deserializer
                                // with the same mapping, so substitutes still apply to its own
                                // children.
                                oldKeyedReference = (org.ixretia.uddi.client.v3.struct.KeyedReference) KeyedReferenceDeserializer
                                        .getInstance().deserialize(
                                                dataTokenizer, token, mapping);
                                set_category
                                        .setOldKeyedReference(oldKeyedReference);
                                tok = SerializationHelper
                                        .nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            else {
                                // For a substitute element, the deserializer registered under the
                                // pair of expected QName and actual QName parses it. It must
                                // return a KeyedReference, or the cast fails and the error is
                                // wrapped below.
                                oldKeyedReference = (org.ixretia.uddi.client.v3.struct.KeyedReference) ((Deserializer) mapping
                                        .get(new DeserializationMappingKey(
                                                new QName(
                                                        "http://ixretia.com/uddi/category/v3/5.0",
                                                        "oldKeyedReference"),
                                                new QName(dataTokenizer
                                                        .getNamespace(),
                                                        dataTokenizer
                                                                .getLocalName()))))
                                        .deserialize(dataTokenizer, token,
                                                mapping);
                                set_category
                                        .setOldKeyedReference(oldKeyedReference);
                                tok = SerializationHelper
                                        .nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                        }
                        // category is matched last. So a sequence of category followed by
                        // oldKeyedReference consumes category, leaves oldKeyedReference null and
                        // fails with the missing-element error, not an unexpected-element one.
                        if ((tok != Tokenizer.END_TOKEN)
                                && (((isNotExtension = ("category"
                                        .equals(dataTokenizer.getLocalName()))
                                        && ("http://ixretia.com/uddi/category/v3/5.0"
                                                .equals(dataTokenizer
                                                        .getNamespace())))
                                        || (mapping
                                                .containsKey(new DeserializationMappingKey(
                                                        new QName(
                                                                "http://ixretia.com/uddi/category/v3/5.0",
                                                                "category"),
                                                        new QName(
                                                                dataTokenizer
                                                                        .getNamespace(),
                                                                dataTokenizer
                                                                        .getLocalName()))))))) {
                            if (isNotExtension) {
                                // An exact match is parsed by CategoryDeserializer, which receives
                                // the same mapping for its own children.
                                category = (org.ixretia.uddi.client.category.v3.struct.Category) CategoryDeserializer
                                        .getInstance().deserialize(
                                                dataTokenizer, token, mapping);
                                set_category.setCategory(category);
                                tok = SerializationHelper
                                        .nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                            else {
                                category = (org.ixretia.uddi.client.category.v3.struct.Category) ((Deserializer) mapping
                                        .get(new DeserializationMappingKey(
                                                new QName(
                                                        "http://ixretia.com/uddi/category/v3/5.0",
                                                        "category"),
                                                new QName(dataTokenizer
                                                        .getNamespace(),
                                                        dataTokenizer
                                                                .getLocalName())))).deserialize(
                                        dataTokenizer, token, mapping);
                                set_category.setCategory(category);
                                tok = SerializationHelper
                                        .nextNonWhitespace(dataTokenizer);
                                dataTokenizer.readToken(token);
                            }
                        }
                        // Required children are checked only after all three matches have run, so
                        // a missing or misplaced one is reported by name.
                        if (oldKeyedReference == null) {
                            throw new MessageProcessingException(
                                    "Missing required input element ({http://ixretia.com/uddi/category/v3/5.0}oldKeyedReference).");
                        }
                        if (category == null) {
                            throw new MessageProcessingException(
                                    "Missing required input element ({http://ixretia.com/uddi/category/v3/5.0}category).");
                        }
                    }
                }
            }
            // Returns the kind of the token after category; the public caller requires this to be
            // the end token.
            return tok;
        } catch (TokenizerException x) {
            throw new MessageProcessingException(x);
        } catch (Exception x) {
            // Wraps everything else, including the missing-element errors thrown above and any
            // ClassCastException from a substitute deserializer.
            throw new MessageProcessingException(x);
        }
    }

    /**
     * Entry for callers that deal with the element's attributes themselves. The attribute check is
     * skipped, so usedAttribute is not inspected, and the caller must check the returned token
     * kind.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
            Set_category set_category, Vector usedAttribute, int tok)
            throws MessageProcessingException {
        return this.deserialize(dataTokenizer, token, mapping, set_category,
                usedAttribute, false, tok);
    }

    /**
     * Framework entry point. targetClass, context and chain are not consulted; the mapping comes
     * from the thread's current call contexts instead.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
            Class targetClass, DeserializationContext context,
            DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current
                .getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get(
                    "deserializationMapping");
        }
        // Read after the endpoint context, so when both contexts exist the client context's map
        // wins. This holds even if the client context has no deserializationMapping entry and
        // leaves mapping null.
        ServiceClientContext serviceClientContext = Current
                .getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get(
                    "deserializationMapping");
        }
        // ExtensionMapping's static table is the fallback when neither context supplies a map.
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // A deserializer registered for the whole element, keyed by set_category and the
            // actual element QName, takes over completely; otherwise the element is parsed here.
            if (mapping
                    .containsKey(new DeserializationMappingKey(new QName(
                            "http://ixretia.com/uddi/category/v3/5.0",
                            "set_category"), new QName(
                            dataTokenizer.getNamespace(), dataTokenizer
                                    .getLocalName())))) {
                return ((Deserializer) mapping
                        .get(new DeserializationMappingKey(new QName(
                                "http://ixretia.com/uddi/category/v3/5.0",
                                "set_category"), new QName(dataTokenizer
                                .getNamespace(), dataTokenizer.getLocalName()))))
                        .deserialize(dataTokenizer, token, mapping);
            }
            else {
                return this.deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException x) {
            throw new MessageProcessingException(x);
        }
    }

    /**
     * Same mechanism identifier as the matching serializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
