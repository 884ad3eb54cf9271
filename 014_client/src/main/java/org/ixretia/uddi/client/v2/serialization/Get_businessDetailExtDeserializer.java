/*
 * Reads a get_businessDetailExt element from a Tokenizer into a Get_businessDetailExt object,
 * following the same steps as the plain get_businessDetail reader. The framework entry deserialize
 * chooses a deserialization mapping from the current endpoint or client context, or
 * ExtensionMapping.deserializationMapping when neither supplies one. It delegates to a
 * Deserializer registered for the element, or else the three-argument deserialize copies the
 * non-xsi attributes and runs the private worker. The worker takes the required generic attribute,
 * optionally rejects other attributes, reads an optional authInfo and at least one businessKey,
 * and returns the token after them, which must close the element.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_businessDetailExt;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_businessDetailExtDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields.
     */
    final static public Get_businessDetailExtDeserializer deserializer = new Get_businessDetailExtDeserializer();

    public static Get_businessDetailExtDeserializer getInstance() {
        return deserializer;
    }

    /**
     *  Reads a get_businessDetailExt element from the specified dataTokenizer
     *  and stores it in a newly created object that is returned as function result.
     *  @param dataTokenizer  input stream where serialized data (XML) are placed.
     *  @param nextNonWhitespaceToken is current opened token from parameter dataTokenizer.
     *  @param mapping deserialization mapping used for extended elements.
     *  @return deserialized Get_businessDetailExt object.
     *  @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Map mapping)
            throws MessageProcessingException {

        Get_businessDetailExt dObject = new Get_businessDetailExt();
        Attribute a;
        // The attributes are copied into new objects because nextNonWhitespaceToken is later
        // handed to readToken, which may overwrite it.
        Vector usedAttribute = new Vector();

        /* Copying attributes of actual tokens, skipping 'xsi:type' attributes. */
        for (int i = 0; i < nextNonWhitespaceToken.getAttributeCount(); i++) {
            a = nextNonWhitespaceToken.getAttribute(i);

            // Schema instance attributes such as xsi:type are skipped so they are never reported
            // as unexpected.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(a.uri) == false) {
                Attribute newA = new Attribute();
                a.writeTo(newA);
                usedAttribute.add(newA);
            }
        }

        try {

            // token starts as the type of the first non-whitespace token after the start tag; the
            // worker returns the type of the token after the last child it read.
            int token = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Passing true makes the worker fail on any attribute left after generic is taken.
            token = deserialize(dataTokenizer, nextNonWhitespaceToken, mapping, dObject, usedAttribute, true, token);

            /* token 3 marks the end of the enclosing element */
            if (token != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return dObject;

        } catch (IOException ioe) {
            throw new MessageProcessingException(ioe);
        } catch (TokenizerException tokenex) {
            throw new MessageProcessingException(tokenex);
        } catch (Exception ex) {
            // This also wraps the MessageProcessingException thrown above for an unexpected
            // element, since it is raised inside this try.
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Worker used by both entry points: fills dObject from usedAttribute and from the children
     * beginning at token, and returns the type of the first token not consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Map mapping, Get_businessDetailExt dObject,
                            Vector usedAttribute, boolean checkAttributes, int token)
            throws MessageProcessingException {

        try {
            boolean isSerializationMethod = false;
            Deserializer gotht = null;
            String tmp = null;
            StringArrayList a1 = null;
            String generic;
            generic = null;

            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attr = (Attribute)iterator.next();
                if (attr.value == null) {
                    continue;
                }
                // Only attributes named generic whose value is not null are examined.
                if ("generic".equals(attr.localName) == false) {
                    continue;
                }
                // This test amounts to an empty or null namespace; the first match is taken and
                // removed from usedAttribute, leaving only unknown attributes for the check below.
                if (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals(""))) {
                    generic = new String(StringDeserializer.deserialize(attr.value));
                    dObject.setGeneric(generic);
                    iterator.remove();
                    break;
                }
            }

            if (checkAttributes) {
                // For example, if the element has generic and bar, only bar remains, tmp2 holds
                // its text, and the message is rejected.
                if (usedAttribute.size() != 0) {
                    String tmp2 = "";
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        Attribute attr = (Attribute)iterator.next();
                        if (tmp2.length() != 0) {
                            tmp2 += ", " + attr.toString();
                        } else {
                            tmp2 += attr.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + tmp2 + " in " + nextNonWhitespaceToken.toString());
                }
            }

            // readToken loads the current child token into nextNonWhitespaceToken, which the child
            // deserializers below are given.
            dataTokenizer.readToken(nextNonWhitespaceToken);

            if (token != Tokenizer.END_TOKEN) {
                // authInfo may be absent and is read at most once; it is recognised by its v2 name
                // or by a mapping entry registered for authInfo and the element being read.
                if ((isSerializationMethod = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (isSerializationMethod) {
                        tmp = StringDeserializer.deserialize(dataTokenizer, nextNonWhitespaceToken);
                        dObject.setAuthInfo(tmp);
                        // Each child read is followed by fetching the next token type and
                        // refreshing nextNonWhitespaceToken, so both describe the same next child.
                        token = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(nextNonWhitespaceToken);
                    } else { // mapped authInfo element, read as a plain string
                        tmp = StringDeserializer.deserialize(dataTokenizer, nextNonWhitespaceToken);
                        dObject.setAuthInfo(tmp);
                        token = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(nextNonWhitespaceToken);
                    }
                }
            }
            if (((token != Tokenizer.END_TOKEN) && (isSerializationMethod = ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Reads businessKey children while they are v2 businessKey elements or elements
                // mapped to businessKey; for a mapped one, gotht is the Deserializer found and its
                // result is cast to String.
                while (((token != Tokenizer.END_TOKEN) && ((isSerializationMethod = ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) == true)) || ((gotht = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is only created when the first key is read, so a1 is null when
                    // there were none.
                    if (a1 == null) {
                        a1 = new StringArrayList();
                    }
                    if (isSerializationMethod) {
                        a1.add(StringDeserializer.deserialize(dataTokenizer, nextNonWhitespaceToken));
                    } else {
                        a1.add((String)gotht.deserialize(dataTokenizer, nextNonWhitespaceToken, mapping));
                    }
                    token = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(nextNonWhitespaceToken);
                }
                dObject.setBusinessKeyArrayList(a1);
            }
            // One or more businessKey elements are required; a body with only authInfo leaves a1
            // null and fails here.
            if (a1 == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessKeyArrayList).");
            }
            // The generic attribute is required too, though this is only checked after the body
            // has been consumed.
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }

            // A normal element yields END_TOKEN here, which the three-argument caller insists on.
            return token;
        } catch (TokenizerException tokenex) {
            throw new MessageProcessingException(tokenex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Overload for callers that embed this structure in a larger one: attributes are not checked,
     * and any left over remain in usedAttribute for the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Map mapping, Get_businessDetailExt dObject,
                           Vector usedAttribute, int token)
            throws MessageProcessingException {

        return deserialize(dataTokenizer, nextNonWhitespaceToken, mapping, dObject, usedAttribute, false, token);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Class targetClass, DeserializationContext dc, DeserializationChain dch)
            throws MessageProcessingException {

        Map mapping = null;

        // When both contexts exist the client context's entry wins, and a null from that last
        // lookup falls back to the static default below.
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
            // The key combines the get_businessDetailExt QName with the name of the element being
            // read, so a registered Deserializer can handle that element whatever it is called.
            if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_businessDetailExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_businessDetailExt"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, nextNonWhitespaceToken, mapping);
            } else {
                return deserialize(dataTokenizer, nextNonWhitespaceToken, mapping);
            }
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Mechanism identifier reported to the framework; it is the same string used by the other
     * classes in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable c) {
        // intentionaly empty
    }
}
