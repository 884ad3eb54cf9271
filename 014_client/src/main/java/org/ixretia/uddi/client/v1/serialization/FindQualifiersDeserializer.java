/*
 * Reads a findQualifiers element into a FindQualifiers object that holds its findQualifier child
 * strings in a StringArrayList. The interface entry point selects a deserialization mapping from
 * the endpoint or client context, or the static extension table. It delegates to a mapped
 * deserializer when one is registered for the current element name. Otherwise the built-in path
 * rejects the element's attributes and the private worker gathers consecutive children. Each child
 * is either a standard findQualifier in the UDDI namespace or an element with a mapped
 * deserializer, and the closing tag must follow the last one.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.FindQualifiers;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * FindQualifiersDeserializer
 *
 */
public class FindQualifiersDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Holds the deserializer instance.
     */
    public static final FindQualifiersDeserializer deserializer = new FindQualifiersDeserializer();

    /**
     * Returns the singleton instance of the deserializer.
     *
     * @return The deserializer.
     */
    public static FindQualifiersDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Called with the tokenizer on the findQualifiers start tag. This type takes no attributes, so
     * in this strict path every collected attribute is reported as unexpected.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        FindQualifiers findQualifiers = new FindQualifiers();
        Vector usedAttribute = new Vector();
        Attribute attribute;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            // Schema instance attributes are skipped, and the rest are copied into new Attribute
            // objects.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute	copiedAttribute = new Attribute();
		attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // Whitespace between the start tag and the first child is skipped, because this
            // element holds child elements rather than text.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, findQualifiers, usedAttribute, true, tok);
            // 3: end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // A child element that neither rule accepted stops the loop and is reported here
                // by its qualified name.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every failure inside the try block, including the one thrown above, leaves as a new
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        return findQualifiers;
    }


    /**
     * Worker shared by both entry points. It returns the token found after the last accepted
     * child.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifiers findQualifiers, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            StringArrayList findQualifierArrayList = null;
            // No attribute is consumed for this type, so in strict mode any remaining attribute is
            // an error and the message lists them all, separated by commas.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Attribute attribute;
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Refreshes token for the current child before that child is tested and passed on to a
            // child deserializer.
            dataTokenizer.readToken(token);
            // standard findQualifier elements or extension elements registered in the mapping
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Because && binds tighter than ||, the mapping lookup runs whenever the first
                // part is false, which includes the end tag. For a standard child the lookup is
                // short-circuited and isNotExtension, now true, selects StringDeserializer below.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // No list is built until a child is accepted, so FindQualifiers gets a list
                    // only when the loop runs at least once.
                    if (findQualifierArrayList == null) findQualifierArrayList = new StringArrayList();
                    if (isNotExtension) {
                        findQualifierArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        // An extension child is parsed by its mapped deserializer, whose result
                        // must be a String or the cast fails.
                        findQualifierArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Example: two findQualifier children with exactNameMatch and sortByNameAsc
                    // add those strings in document order. Advancing then reaches the closing tag,
                    // and the loop stops unless the mapping has an entry for that tag's name.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                findQualifiers.setFindQualifierArrayList(findQualifierArrayList);
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifiers findQualifiers, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Non-strict variant: the attribute check is skipped, so any attributes the caller passes
        // are ignored.
        return deserialize(dataTokenizer, token, mapping, findQualifiers, usedAttribute, false, tok);
    }


    /**
     * The interface method for deserialization.
     *
     * @param dataTokenizer XML pull parser.
     * @param targetClass   Class of the object to be instantiated.
     * @param context       Helper context for all deserializers.
     * @param chain         Next deserializer in the chain.
     * @return New object.
     * @throws MessageProcessingException Wrapper for an underlying exception.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // The client context's entry, when that context exists, replaces the endpoint's. If
        // neither supplies a mapping, the static ExtensionMapping table is used.
        Map mapping = null;

        //check for server context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        //check for client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        //check spec context
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the findQualifiers type with the current element's name. A matching
            // entry means a registered deserializer parses the whole element instead of the
            // built-in path.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifiers"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifiers"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Gets the mechanism type.
     *
     * @return ixretia:xmlser/1.0
     */
    public String getMechanismType() {
        // Returns the same mechanism string as the other serializers and deserializers in this
        // package.
        return "ixretia:xmlser/1.0";
    }


    /**
     * init
     *
     * @param conf Configurable
     */
    public void init(Configurable conf) {

    }
}
