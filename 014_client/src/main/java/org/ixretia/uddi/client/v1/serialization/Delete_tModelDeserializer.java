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
import org.ixretia.uddi.client.v1.struct.Delete_tModel;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Delete_tModel struct.
 */
public class Delete_tModelDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Static instance of the deserializer.
     */
    public static final Delete_tModelDeserializer deserializer = new Delete_tModelDeserializer();

    /**
     * Return static deserializer.
     * @return deserializer
     */
    public static Delete_tModelDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Deserializes object from data from <code>dataTokenizer</code>.
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param mapping mapping of elements and deserializers for them
     * @return null or deserialized object
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // A fresh struct is built per call, so the shared static instance keeps no per-message
        // state.
        Delete_tModel delete_tModel = new Delete_tModel();
        Vector usedAttribute = new Vector();
        /* goes trough all attributes and stores it into vector */
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here
            // so they are never reported as unexpected.
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                // The token is reused by later reads, so each attribute is copied before it is
                // kept.
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // Whitespace between the start tag and the first child is skipped, so the first real
            // token decides what follows.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            /* deserializes */
            tok = deserialize(dataTokenizer, token, mapping, delete_tModel, usedAttribute, true, tok);
            // anything other than the end of the struct element is unexpected here
            if (tok != Tokenizer.END_TOKEN) {
                // Any element left after authInfo and the tModelKey run lands here, including a
                // second authInfo or an element out of order.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return delete_tModel;
        } catch (IOException e) {
            // Every failure, I/O, tokenizer or otherwise, reaches the caller as a
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes object from data from <code>dataTokenizer</code>
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param mapping mapping of elements and deserializers for them
     * @param delete_tModel deserialized object
     * @param usedAttribute used attributes
     * @param checkAttribute whether leftover attributes are reported as errors
     * @return current token type
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_tModel delete_tModel, Vector usedAttribute, boolean checkAttribute, int tok)
                     throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            boolean isNotExtension = false;
            // attribute deserialization
            String authInfo = null;
            StringArrayList tModelKeyArrayList = null;
            String generic = null;
/* looks for and deserializes atribute generic */
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();

                // Matches an unqualified "generic" attribute only: a null or empty namespace
                // passes, and any other namespace is left in the vector.
                if ((attribute.value != null) && ("generic".equals(attribute.localName)) && (((((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || ((attribute.uri != null) && (attribute.uri.equals(""))))))) {
                    generic = new String(StringDeserializer.deserialize(attribute.value));
                    delete_tModel.setGeneric(generic);
                    // Removing the matched attribute is what keeps it out of the leftover check
                    // below.
                    iterator.remove();
                    // Only the first matching generic attribute is read; any duplicate stays
                    // behind and is reported when checkAttribute is true.
                    break;
                }
            }
            // When called from a parent deserializer, checkAttribute is false and leftover
            // attributes are left for the parent.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                for (Iterator errorIterator = usedAttribute.iterator(); errorIterator.hasNext();) {
                    Attribute attribute = (Attribute) errorIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // Loads the current element's name and attributes into the token before the name
            // checks below.
            dataTokenizer.readToken(token);
            // if current element is not an end Struct element, then do the following
            if (tok != Tokenizer.END_TOKEN &&
                ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                 mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            ) {
                // Both branches read authInfo as a plain string, so a mapped extension element is
                // treated the same as the standard one.
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    delete_tModel.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // Advances the token so the tModelKey checks see the next element.
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    delete_tModel.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // if current element is not an end Struct element, then do the following
            // array - so it can start with tModelKey or with extension
            if (tok != Tokenizer.END_TOKEN &&
                 (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                 (
                  mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                 )
               ) {
                // with isExtension check so the array can finish if end str element is here
                while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                       ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // if we meet type or extension , then save it in the array
                    if (tModelKeyArrayList == null) {
                        // The list is created only on the first key, so an empty run leaves it
                        // null and triggers the missing-element error below.
                        tModelKeyArrayList = new StringArrayList();
                    }
                        // Standard tModelKey elements use the string deserializer, while extension
                        // elements use the deserializer found in the mapping.
                        if (isNotExtension) {
                            tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                        } else {
                            tModelKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // The loop continues only while the next element is a tModelKey or a mapped
                    // extension of it.
                    dataTokenizer.readToken(token);
                }
                delete_tModel.setTModelKeyArrayList(tModelKeyArrayList);
            }
            // authInfo, at least one tModelKey and the generic attribute are all required; a
            // missing one fails the whole struct.
            if (authInfo == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
            }
            if (tModelKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelKeyArrayList).");
            }
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            // Returns the token type that follows the last element read, so the caller can check
            // for the end of the struct.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes object from data from <code>dataTokenizer</code>. This method is called from parent struct deserializers.
     * The deserialization is then continued from <code>checkAttribute</code> = false.
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param mapping mapping of elements and deserializers for them
     * @param delete_tModel deserialized object
     * @param usedAttribute used attributes
     * @return current token type
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_tModel delete_tModel, Vector usedAttribute, int tok)
                     throws MessageProcessingException {
        // Entry point for parent structs, which handle their own attribute checks.
        return deserialize(dataTokenizer, token, mapping, delete_tModel, usedAttribute, false, tok);
    }


    /**
     * Deserializes object from data from <code>dataTokenizer</code>.
     * In this method the correct deserializer from mapping will be found. The deserialization proces will be then forwarded into it.
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param targetClass class of deserialized object
     * @param context deserialization context
     * @param next next chain of deserializers
     * @return null or deserialized object
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next)
                       throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // The endpoint mapping is read first; if a client context also exists, its mapping
            // takes precedence.
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            // Falls back to the static default mapping when neither context supplies one.
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // If a subtype deserializer is registered for the current element name, the whole
            // element is handed to it.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "delete_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "delete_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the mechanism this deserializer should work with
     *
     * @return mechanism type
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Inits the deserializer
     *
     * @param conf config file
     */
    public void init(Configurable conf) {}
}
