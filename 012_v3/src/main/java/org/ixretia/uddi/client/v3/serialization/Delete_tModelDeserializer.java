/*
 * Turns a delete_tModel XML element in the urn:uddi-org:api_v3 namespace into a Delete_tModel
 * object, reading an optional authInfo child followed by one or more tModelKey children. The
 * framework entry point resolves the deserialization mapping from the endpoint or client context,
 * falling back to ExtensionMapping. It delegates to a mapped deserializer when one is registered
 * for the element. Otherwise the three-argument method gathers non-xsi attributes and calls the
 * private parser, which rejects them, fills the object and returns the tokenizer code left after
 * the last consumed child. That code must be END_TOKEN, or the element is reported as having
 * unexpected content.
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
import org.ixretia.uddi.client.v3.struct.Delete_tModel;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_tModelDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class holds no fields besides this one, so every call works only on its
     * own locals.
     */
    public static final Delete_tModelDeserializer deserializer = new Delete_tModelDeserializer();

    public static Delete_tModelDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Records the start tag's attributes, steps to the first child and runs the private parser.
     * Any I/O, tokenizer or other failure is rethrown wrapped in a MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Delete_tModel delete_tModel = new Delete_tModel();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace are not collected, so xsi:type and
            // similar never trigger the unexpected-attribute error.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Copied because token is refilled by readToken during parsing, which would lose
                // the original attribute data.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Positions on the first non-whitespace item, either a child start or the end of
            // delete_tModel.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, delete_tModel, usedAttribute, true, tok);
            // Anything after the accepted children fails here; for example, an authInfo placed
            // after the tModelKeys stops the key loop and leaves a non-END code.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return delete_tModel;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Consumes at most one authInfo and then a run of tModelKey elements, in that order. tok is
     * the tokenizer code on entry, and the return value is the code of the first child not
     * consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_tModel delete_tModel, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer;
            String authInfo;
            StringArrayList tModelKeyArrayList;
            authInfo = null;
            deserializer = null;
            tModelKeyArrayList = null;

            // With checking on, any collected attribute is an error. The message lists them joined
            // by ", ", for example "a, b" for two attributes.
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

            // Refreshes token with the element the tokenizer is now on, so the child deserializers
            // receive it.
            dataTokenizer.readToken(token);
            // authInfo matches by its standard v3 name, or by a name the mapping registers as a
            // substitute. isNotExtension records which case applied, and both read the text as a
            // string.
            if (tok != Tokenizer.END_TOKEN &&
                    (((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                    )) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    delete_tModel.setAuthInfo(authInfo);
                    // Advances to the next sibling and reloads token before the tModelKey test.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    delete_tModel.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The first tModelKey-like child enters the loop. Without one the list stays null and
            // the required check below throws.
            if (tok != Tokenizer.END_TOKEN &&
                    (isNotExtension = ("tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                            || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Accepts standard tModelKey elements, or elements mapped to tModelKey. In the
                // mapped case deserializer is set by the lookup and its result is cast to String.
                // Reading stops at the closing tag or at the first other element.
                while (tok != Tokenizer.END_TOKEN &&
                        (isNotExtension = ("tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                                || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // Created on the first key, so a non-null list always holds at least one
                    // entry.
                    if (tModelKeyArrayList == null) {
                        tModelKeyArrayList = new StringArrayList();
                    }
                    if (isNotExtension) {
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Keys keep document order; for example, two tModelKey children give a two-entry
                // list.
                delete_tModel.setTModelKeyArrayList(tModelKeyArrayList);
            }

            // The element is rejected without any key; for example, <delete_tModel/> or one
            // holding only authInfo throws here.
            if (tModelKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element (" + "{urn:uddi-org:api_v3}" + "tModelKeyArrayList" + ").");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the same parse without the attribute check, so usedAttribute is ignored. At least one
     * tModelKey is still required.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_tModel delete_tModel, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, delete_tModel, usedAttribute, false, tok);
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
        // The mapping is taken from endpoint context data, then replaced by the client context's
        // entry whenever a client context exists. If the value is still null,
        // ExtensionMapping.deserializationMapping is used.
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
            // Looks up the pair of the standard delete_tModel name and the element's actual name.
            // A registered deserializer for that pair reads the whole element instead of this
            // class.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "delete_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "delete_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
