/*
 * Turns a get_serviceDetail XML element into a Get_serviceDetail object. The framework entry point
 * picks a deserialization mapping from the current endpoint or client context, falling back to
 * ExtensionMapping, and hands the element either to a mapped replacement deserializer or to the
 * three-argument deserialize. That method copies the element's attributes, moves to the first
 * child, and lets the private worker read the generic attribute, an optional authInfo and one or
 * more serviceKey children. The worker returns the token where it stopped, which must be the
 * element's end.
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
import org.ixretia.uddi.client.v1.struct.Get_serviceDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_serviceDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance handed out by getInstance; the class has no instance fields, so one object
     * can serve every call.
     */
    public static final Get_serviceDetailDeserializer deserializer = new Get_serviceDetailDeserializer();

    public static Get_serviceDetailDeserializer getInstance() {
        return deserializer;
    }

    /**
     * The tokenizer must sit on the start tag described by token. Attributes in the XML Schema
     * instance namespace, such as xsi:type, are dropped; each other attribute is copied into
     * usedAttribute, because token is overwritten by the readToken calls that follow.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {
        Get_serviceDetail get_serviceDetail = new Get_serviceDetail();
        Vector usedAttribute = new Vector();
        Attribute attr;
        for (int i=0; i<token.getAttributeCount(); i++) {
            attr = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute xatt = new Attribute();
                attr.writeTo(xatt);
                usedAttribute.add(xatt);
            }
        }
        try {
            // Skips whitespace so that tok holds the first significant event after the start tag,
            // which the worker tests before reading any child.
            int tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok=deserialize(dataTokenizer, token, mapping, get_serviceDetail,usedAttribute, true, tok);
            // 3 is the end token of the enclosing element
            if (tok != Tokenizer.END_TOKEN) {
                // Reached when the worker stopped on a start tag it does not recognise, for
                // example an unknown element after the last serviceKey, so that element's
                // qualified name is reported.
                throw new MessageProcessingException("Unexpected input element {"+ dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName() );
            }
            return get_serviceDetail;
        } catch (IOException e) {
            // I/O, tokenizer and any other failure, including a MessageProcessingException thrown
            // by the worker, are wrapped in a new MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker shared by both public entry points. With checkAttribute true, any attribute left
     * after generic is consumed is rejected; with false, leftovers stay in usedAttribute for the
     * caller. Children must come in order: at most one authInfo, then consecutive serviceKey
     * elements.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_serviceDetail get_serviceDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            Attribute attr;
            java.lang.String authInfo = null;
            StringArrayList serviceKeyArrayList = null;
            java.lang.String generic = null;

            // deserialize attributes
            Iterator iter = usedAttribute.iterator();
            // Takes the first attribute named generic that has no namespace, removes it from the
            // vector so only unrecognised attributes remain, and stops at that match.
            while (iter.hasNext()) {
                attr = (Attribute) iter.next();
                if (attr.value != null && "generic".equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
                    generic = new String(StringDeserializer.deserialize(attr.value));
                    get_serviceDetail.setGeneric(generic);
                    iter.remove();
                    break;
                }
            }
            // The leftover attributes' toString forms are joined with ", " into one message
            // together with the element token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String errorMessage = "";
                for (iter = usedAttribute.iterator(); iter.hasNext();) {
                    attr = (Attribute) iter.next();
                    if (errorMessage.length() != 0)
                        errorMessage += (", " + attr.toString());
                    else
                        errorMessage += attr.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + errorMessage + " in " + token.toString());
            }

            // deserialize sub-elements
            boolean isNotExtension = false; 
            // Fills token from the tokenizer's current position so that StringDeserializer can
            // read the child that tok points at.
            dataTokenizer.readToken(token);
            // authInfo is read at most once, either when the child is {urn:uddi-org:api}authInfo
            // or when the mapping registers the child's name as an extension of authInfo;
            // isNotExtension records which of the two matched.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) { 
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_serviceDetail.setAuthInfo(authInfo);
                    // After each child, tok advances to the next significant event and token is
                    // refreshed, so both stay in step for the next check.
                    tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_serviceDetail.setAuthInfo(authInfo);
                    tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } 
            } 
            // serviceKey is required and repeatable: every consecutive serviceKey child, or child
            // mapped to a Deserializer under serviceKey, is appended to the same list.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) { 
                // The condition is re-evaluated on every pass; when isNotExtension is false,
                // deserializer holds the mapped Deserializer fetched by the same condition, so the
                // assignment inside the condition must stay.
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created lazily, so it stays null when no serviceKey child was
                    // read, which the check after the loop relies on.
                    if (serviceKeyArrayList == null) {
                        serviceKeyArrayList = new StringArrayList();
                    }
                    if (isNotExtension) {
                        serviceKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        // A mapped deserializer must return a String; anything else fails this
                        // cast and is wrapped by the catch below.
                        serviceKeyArrayList.add((java.lang.String) deserializer.deserialize(dataTokenizer, token, mapping));
                    } 
                    tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                get_serviceDetail.setServiceKeyArrayList(serviceKeyArrayList);
            }
            // A null list means no serviceKey child appeared, which makes the request invalid.
            if (serviceKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}serviceKeyArrayList).");
            }
            // generic is required in both modes, including when checkAttribute is false.
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Entry for callers that handle attributes themselves: leftovers are not rejected and remain
     * in usedAttribute. tok must already point at the first significant event after the start tag.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_serviceDetail get_serviceDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_serviceDetail,usedAttribute, false, tok);
    }

    /**
     * The mapping comes from the endpoint context, then the client context, which wins when both
     * are present, and finally the static ExtensionMapping default.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;

        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if(endpointContext != null) {
            mapping = (Map) endpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext clientContext = Current.getServiceClientContext();
        if(clientContext != null) {
            mapping = (Map) clientContext.getContextData().get("deserializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // If the mapping registers a replacement deserializer for get_serviceDetail under the
            // current element's name, it reads the whole element; otherwise the built-in reader
            // runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "get_serviceDetail"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                Deserializer deser = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "get_serviceDetail"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deser.deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Names the serialization scheme; the matching serializer reports the same string.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Reads no configuration.
     */
    public void init(Configurable conf) {}
}
