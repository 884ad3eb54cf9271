/*
 * Turns a delete_service XML element in the urn:uddi-org:api_v3 namespace into a Delete_service
 * object, reading an optional authInfo child and then one or more serviceKey children. The
 * framework entry point picks a deserialization mapping from the current endpoint or client
 * context, or from ExtensionMapping if neither supplies one. If that mapping registers a
 * replacement for the element, the replacement takes over. Otherwise the public three-argument
 * method collects the element's non-xsi attributes and runs the private parser, which rejects
 * those attributes, fills the object and returns the tokenizer code of the first child it left
 * unread.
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
import org.ixretia.uddi.client.v3.struct.Delete_service;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_serviceDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no instance fields, so each call keeps its state in
     * parameters and locals.
     */
    public static final Delete_serviceDeserializer deserializer = new Delete_serviceDeserializer();

    public static Delete_serviceDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Collects the start tag's attributes, moves to the first child and lets the private parser
     * consume the children. I/O, tokenizer and other exceptions are rethrown wrapped in a
     * MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Delete_service delete_service = new Delete_service();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped, so
            // they never count as unexpected input.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // A copy is kept because token is reused by later readToken calls, which would
                // otherwise overwrite the attribute data before it is reported.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Skips whitespace to reach the first child or the closing tag; the private parser
            // tests this code against END_TOKEN.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, delete_service, usedAttribute, true, tok);
            // The parser stops at the first child it cannot place, so leftover content is rejected
            // here; for example, an authInfo that appears after the serviceKeys.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return delete_service;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Reads the children in schema order: at most one authInfo, then a run of serviceKey elements.
     * checkAttribute decides whether collected attributes are an error, and tok is the tokenizer
     * code on entry.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_service delete_service, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer;
            String authInfo;
            StringArrayList serviceKeyArrayList;
            authInfo = null;
            deserializer = null;
            serviceKeyArrayList = null;

            // Joins the attributes for the message: the first is added bare and each later one
            // after ", ", so two attributes a and b give "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // process child elements
            boolean isNotExtension = false;

            // Loads the current element into token so the child deserializers below read from the
            // element the tokenizer is positioned on.
            dataTokenizer.readToken(token);
            // An authInfo child is accepted under its standard UDDI v3 name, or under a name the
            // mapping registers for authInfo. The assignment records which case matched, and in
            // both cases the text is read with StringDeserializer.
            if (tok != Tokenizer.END_TOKEN &&
                    (((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                    )) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    delete_service.setAuthInfo(authInfo);
                    // Skips to the next sibling and refreshes token so that the serviceKey test
                    // below sees that sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    delete_service.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Only a serviceKey-like child opens the loop. If none follows, the list stays null
            // and the required-element check below throws.
            if (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = ("serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                            || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Each pass accepts either a standard serviceKey, or an element whose name the
                // mapping binds to serviceKey. In the second case the mapped deserializer is held
                // in deserializer and its result is cast to String. The loop ends at the closing
                // tag or at the first unrelated element.
                while (tok != Tokenizer.END_TOKEN &&
                        (isNotExtension = ("serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                                || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created lazily, so it is non-null only once at least one key has
                    // been read.
                    if (serviceKeyArrayList == null) {
                        serviceKeyArrayList = new StringArrayList();
                    }
                    if (isNotExtension) {
                        serviceKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        serviceKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Keys are stored in document order; for example, three serviceKey children give a
                // three-entry list.
                delete_service.setServiceKeyArrayList(serviceKeyArrayList);
            }

            // At least one key is required. Input such as
            // <delete_service><authInfo>t</authInfo></delete_service> sets authInfo, leaves the
            // list null and fails here.
            if (serviceKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element (" + "{urn:uddi-org:api_v3}" + "serviceKeyArrayList" + ").");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same parse with the attribute check turned off, so whatever usedAttribute holds is ignored.
     * A serviceKey is still required.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_service delete_service, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, delete_service, usedAttribute, false, tok);
    }


    /**
     * Return the actual mechanism type which the serialization mechanism proceeds.
     * @return actual mechanism type
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Deserializes data from XML representation into object Object data = new
     * object(); check content of Tokenizer, Token and call other deserialization
     * mechanisms
     *
     * @param dataTokenizer - XML reader (Tokenizer) token - current token
     * @param token         - current token
     * @param targetClass   - guide how to deserialize
     * @param context       - current deserialization context could be null if no context available
     * @param chain         - next deserialization to call, null if there are no other deserializators
     * @return object representation of data in XML
     * @throws MessageProcessingException if errors occured
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // The mapping comes from endpoint context data first; if a client context exists, its
        // entry replaces the endpoint one. If the result is null, the static ExtensionMapping
        // table is used.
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
            // The key pairs the standard delete_service name with the element's actual name. A
            // registered deserializer for that pair handles the whole element instead of this
            // class.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "delete_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "delete_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable conf) {
    }

}
