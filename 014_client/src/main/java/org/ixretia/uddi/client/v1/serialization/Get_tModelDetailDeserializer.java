/*
 * Turns a get_tModelDetail XML element into a Get_tModelDetail object. The framework entry point
 * chooses a deserialization mapping from the current endpoint or client context, or the
 * ExtensionMapping default, and passes the element to a mapped replacement deserializer or to the
 * three-argument deserialize. That method copies the element's attributes, moves to the first
 * child, and lets the private worker read the generic attribute, an optional authInfo and one or
 * more tModelKey children. The token returned by the worker must be the element's end.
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
import org.ixretia.uddi.client.v1.struct.Get_tModelDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_tModelDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance handed out by getInstance; there are no instance fields, so one object
     * serves every call.
     */
    public static final Get_tModelDetailDeserializer deserializer = new Get_tModelDetailDeserializer();

    public static Get_tModelDetailDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer on the start tag held in token. XML Schema instance attributes such as
     * xsi:type are skipped; the rest are copied, since later readToken calls overwrite token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {
        Get_tModelDetail get_tModelDetail = new Get_tModelDetail();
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
            // tok starts at the first significant event after the start tag, skipping whitespace.
            int tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok=deserialize(dataTokenizer, token, mapping, get_tModelDetail,usedAttribute, true, tok);
            // 3 is the end token of the enclosing element
            if (tok != Tokenizer.END_TOKEN) {
                // The worker stopped on a start tag it does not know, such as a stray element
                // after the last tModelKey, so its qualified name goes into the message.
                throw new MessageProcessingException("Unexpected input element {"+ dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName() );
            }
            return get_tModelDetail;
        } catch (IOException e) {
            // Every failure, including a MessageProcessingException from the worker, comes out
            // wrapped in a new MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker for both public entry points. checkAttribute true rejects any attribute other than
     * generic; false leaves extras in usedAttribute. It reads at most one authInfo, then
     * consecutive tModelKey children, and returns the token where it stopped.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_tModelDetail get_tModelDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            Attribute attr;
            java.lang.String authInfo = null;
            StringArrayList tModelKeyArrayList = null;
            java.lang.String generic = null;

            // deserialize attributes
            Iterator iter = usedAttribute.iterator();
            // Only the first generic attribute without a namespace is used; removing it leaves
            // just the unrecognised attributes in the vector.
            while (iter.hasNext()) {
                attr = (Attribute) iter.next();
                if (attr.value != null && "generic".equals(attr.localName) && (((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) {
                    generic = new String(StringDeserializer.deserialize(attr.value));
                    get_tModelDetail.setGeneric(generic);
                    iter.remove();
                    break;
                }
            }
            // Each leftover attribute's toString form is joined with ", " and reported with the
            // element token.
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
            // Refreshes token from the current position so StringDeserializer can read the child
            // that tok points at.
            dataTokenizer.readToken(token);
            // authInfo is optional and read once at most, matched either as
            // {urn:uddi-org:api}authInfo or as an element the mapping registers as an authInfo
            // extension; isNotExtension tells the two apart.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) { 
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_tModelDetail.setAuthInfo(authInfo);
                    // tok and token advance together after each child so the next test sees the
                    // following element.
                    tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_tModelDetail.setAuthInfo(authInfo);
                    tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } 
            } 
            // At least one tModelKey is required; all consecutive tModelKey children, or children
            // mapped to a Deserializer under tModelKey, go into one list.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) { 
                // isNotExtension is recomputed each pass, and when it is false deserializer holds
                // the Deserializer the same condition just fetched from the mapping.
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // Created only when the first key is read, so null after the loop means none
                    // were present.
                    if (tModelKeyArrayList == null) {
                        tModelKeyArrayList = new StringArrayList();
                    }
                    if (isNotExtension) {
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        // The mapped deserializer's result must be a String or the cast throws,
                        // which the catch below wraps.
                        tModelKeyArrayList.add((java.lang.String) deserializer.deserialize(dataTokenizer, token, mapping));
                    } 
                    tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                get_tModelDetail.setTModelKeyArrayList(tModelKeyArrayList);
            }
            // Rejects a request that contained no tModelKey child.
            if (tModelKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelKeyArrayList).");
            }
            // generic is required whether or not checkAttribute is set.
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
     * For callers that read the attributes themselves: extras are not rejected and stay in
     * usedAttribute. tok must already point at the first significant event after the start tag.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_tModelDetail get_tModelDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_tModelDetail,usedAttribute, false, tok);
    }

    /**
     * Mapping precedence is endpoint context, then client context, which overrides it when both
     * are set, then the static ExtensionMapping default.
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
            // A replacement deserializer registered for get_tModelDetail under the current
            // element's name takes over the whole element; otherwise the built-in reader is used.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "get_tModelDetail"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                Deserializer deser = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "get_tModelDetail"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deser.deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Names the serialization scheme shared with the matching serializer.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Reads no configuration.
     */
    public void init(Configurable conf) {}
}
