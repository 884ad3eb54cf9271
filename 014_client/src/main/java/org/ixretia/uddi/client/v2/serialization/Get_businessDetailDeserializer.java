/*
 * Reads a get_businessDetail element from a Tokenizer into a Get_businessDetail object. The
 * framework entry deserialize picks a deserialization mapping from the current endpoint or client
 * context, falling back to ExtensionMapping.deserializationMapping, and hands the element to a
 * mapped Deserializer when one is registered for it. Otherwise the three-argument deserialize
 * copies the element's attributes, dropping those in the XML Schema instance namespace, and passes
 * them with the first child token to the private worker. The worker takes the generic attribute,
 * rejects leftover attributes when asked, reads an optional authInfo and one or more businessKey
 * children, and returns the token after them, which the caller requires to be the element end.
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
import org.ixretia.uddi.client.v2.struct.Get_businessDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_businessDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields.
     */
    final static public Get_businessDetailDeserializer deserializer = new Get_businessDetailDeserializer();

    public static Get_businessDetailDeserializer getInstance() {
        return deserializer;
    }

    /**
     *  Reads a get_businessDetail element from the specified dataTokenizer
     *  and stores it in a newly created object that is returned as function result.
     *  @param dataTokenizer  input stream where serialized data (XML) are placed.
     *  @param nextNonWhitespaceToken is current opened token from parameter dataTokenizer.
     *  @param mapping deserialization mapping used for extended elements.
     *  @return deserialized Get_businessDetail object.
     *  @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Map mapping)
            throws MessageProcessingException {

        Get_businessDetail dObject = new Get_businessDetail();
        Attribute a;
        // Attributes are copied into new objects because nextNonWhitespaceToken is later passed to
        // readToken, which may overwrite its contents.
        Vector usedAttribute = new Vector();

        /* Copying attributes of actual tokens, skipping 'xsi:type' attributes. */
        for (int i = 0; i < nextNonWhitespaceToken.getAttributeCount(); i++) {
            a = nextNonWhitespaceToken.getAttribute(i);

            // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped so
            // they never count as unexpected attributes.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(a.uri) == false) {
                Attribute newA = new Attribute();
                a.writeTo(newA);
                usedAttribute.add(newA);
            }
        }

        try {

            // token holds the type of the first non-whitespace token after the start tag; the
            // worker consumes the children and returns the type of the token that follows them.
            int token = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttributes is true here, so any remaining attribute other than generic makes
            // the call fail.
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
            // This also catches the MessageProcessingException thrown above for an unexpected
            // element and wraps it once more.
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Worker shared by both entry points; it fills dObject from the attributes in usedAttribute
     * and from the children starting at token, and returns the type of the first token it did not
     * consume.
     */
    private int deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Map mapping, Get_businessDetail dObject,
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
                // Only attributes named generic with a non-null value are considered.
                if ("generic".equals(attr.localName) == false) {
                    continue;
                }
                // The condition reduces to a namespace that is null or empty; the first such
                // generic attribute is used and removed, so the check below sees only the
                // leftovers.
                if (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals(""))) {
                    generic = new String(StringDeserializer.deserialize(attr.value));
                    dObject.setGeneric(generic);
                    iterator.remove();
                    break;
                }
            }

            if (checkAttributes) {
                // Example: an element carrying generic and foo leaves only foo here, so tmp2
                // becomes foo's text and the message fails.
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

            // readToken fills nextNonWhitespaceToken with the current child token, which is what
            // the child deserializers below receive.
            dataTokenizer.readToken(nextNonWhitespaceToken);

            if (token != Tokenizer.END_TOKEN) {
                // authInfo is optional and read at most once; it matches either by its own name in
                // the v2 namespace or through a mapping entry that lets another element stand for
                // authInfo.
                if ((isSerializationMethod = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (isSerializationMethod) {
                        tmp = StringDeserializer.deserialize(dataTokenizer, nextNonWhitespaceToken);
                        dObject.setAuthInfo(tmp);
                        // After each child the next token type is fetched and readToken refreshes
                        // nextNonWhitespaceToken, keeping both in step for the following check.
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
                // The loop keeps reading while the current child is a v2 businessKey or an element
                // mapped to businessKey; for a mapped element gotht holds the Deserializer found,
                // and its result is cast to String.
                while (((token != Tokenizer.END_TOKEN) && ((isSerializationMethod = ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) == true)) || ((gotht = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created lazily, so a1 stays null when no businessKey was read.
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
            // At least one businessKey is required; for example, a body holding only authInfo
            // leaves a1 null and fails here.
            if (a1 == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessKeyArrayList).");
            }
            // generic is required as well; this check runs after the body has been read.
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }

            // END_TOKEN here means the element closed right after its children.
            return token;
        } catch (TokenizerException tokenex) {
            throw new MessageProcessingException(tokenex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Overload for callers that read this structure as part of a larger one: leftover attributes
     * are not checked, so they stay in usedAttribute for the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Map mapping, Get_businessDetail dObject,
                           Vector usedAttribute, int token)
            throws MessageProcessingException {

        return deserialize(dataTokenizer, nextNonWhitespaceToken, mapping, dObject, usedAttribute, false, token);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token nextNonWhitespaceToken, Class targetClass, DeserializationContext dc, DeserializationChain dch)
            throws MessageProcessingException {

        Map mapping = null;

        // The client context's entry replaces the endpoint's when both contexts exist, and a null
        // from the last lookup falls back to the static default.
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
            // The key pairs the get_businessDetail QName with the element actually being read, so
            // a registered Deserializer can take over for that element under any name.
            if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, nextNonWhitespaceToken, mapping);
            } else {
                return deserialize(dataTokenizer, nextNonWhitespaceToken, mapping);
            }
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Mechanism identifier reported to the framework; it matches the serializer's string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable c) {
        // intentionaly empty
    }
}
