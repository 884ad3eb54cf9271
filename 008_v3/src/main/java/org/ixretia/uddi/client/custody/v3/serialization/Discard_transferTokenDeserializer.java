/*
 * Reads a discard_transferToken element from a token stream into a Discard_transferToken object.
 * The framework entry point picks a deserialization mapping from the current endpoint or client
 * context, or else the default extension mapping. It then either hands the whole element to a
 * deserializer registered for it or falls through to the built-in parser. The built-in path
 * rejects any attribute outside the XML Schema instance namespace, reads an optional authInfo and
 * then a required choice of one transferToken or one keyBag of key strings, and finally demands
 * the element's end token. Elements with non-standard names are accepted wherever the mapping
 * pairs them with the standard name.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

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
import org.ixretia.uddi.client.custody.v3.struct.Discard_transferToken;
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Discard_transferTokenDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {


    /**
     * Shared single instance; the class keeps no per-call state, so one object serves every
     * caller.
     */
    public static final Discard_transferTokenDeserializer deserializer = new Discard_transferTokenDeserializer();

    public static Discard_transferTokenDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Parses the element whose start token is in t. Non-xsi attributes are copied because t is
     * refilled by later readToken calls; the copies serve only to name the offending attributes in
     * the error.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token t, Map deserializationMapping) throws MessageProcessingException {
        Discard_transferToken uddiObject = new Discard_transferToken();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < t.getAttributeCount(); i++) {
            Attribute attribute = t.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped. Any
            // other attribute lands in usedAttribute and makes the inner parse fail.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attr = new Attribute();
                attribute.writeTo(attr);
                usedAttribute.add(attr);
            }
        }

        try {
            // Steps past whitespace to the first child token, or to the end token of an empty
            // element.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, t, deserializationMapping, uddiObject, usedAttribute, true, tok);

            // The inner parse returns the token after the last recognised child. Anything other
            // than this element's end token is an unknown or out-of-order child, e.g. a keyBag
            // placed before authInfo.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return uddiObject;
        }
        catch (IOException e) {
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
     * Parses the children in schema order. tok holds the kind of the current token, and t is
     * refreshed by readToken after every step so that the name checks see the current element.
     * Each branch consumes its element and advances to the next non-whitespace token before the
     * next check runs. Returns the token kind left after the last child.
     */
    private int deserialize(Tokenizer dataTokenizer, Token t, Map deserializationMapping, Discard_transferToken uddiObject, Vector usedAttribute, boolean attributeCheckNeeded, int tok) throws MessageProcessingException {
        // Set by the assignments inside each condition below. It is true when the element has
        // exactly the standard name and namespace, and false when only a mapping entry matched;
        // that choice selects the parser in each branch.
        boolean isNotExtension = false;
        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

            String authInfo = null;
            org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken = null;
            StringArrayList keyArrayList = null;

            if (attributeCheckNeeded) {
                // When attributeCheckNeeded is set, any collected attribute is an error. The
                // message joins the attributes with commas, so two attributes a and b give "a, b".
                if (usedAttribute.size() != 0) {
                    String attEleName = "";
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        Attribute att = (Attribute) iterator.next();
                        if (attEleName.length() != 0) {
                            attEleName = attEleName + ", " + att.toString();
                        }
                        else {
                            attEleName = attEleName + att.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attEleName + " in " + t.toString());
                }
            }
            // Refreshes t from the current token; until now t still held the parent's start token.
            dataTokenizer.readToken(t);

            // Optional authInfo from the api_v3 namespace. It is matched either by its exact name
            // or by a mapping key that pairs the standard authInfo name with the element's actual
            // name, and its text is read as a string in both cases.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, t);
                    uddiObject.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(t);
                }
                else {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, t);
                    uddiObject.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(t);
                }
            }

            // Start of the required choice. A transferToken, matched exactly or through the
            // mapping, is parsed by TransferTokenDeserializer or by the mapped deserializer, and
            // then no keyBag is looked for.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "transferToken".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())) || deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                if (isNotExtension) {
                    transferToken = (TransferToken) TransferTokenDeserializer.getInstance().deserialize(dataTokenizer, t, deserializationMapping);
                    uddiObject.setTransferToken(transferToken);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(t);
                }
                else {

                    transferToken = (TransferToken) ((org.ixretia.uddi.client.serialization.Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, t, deserializationMapping);
                    uddiObject.setTransferToken(transferToken);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(t);
                }
            }
            else {
                // The other alternative is a keyBag in the custody_v3 namespace, matched only by
                // its exact name with no mapping lookup.
                if (tok != Tokenizer.END_TOKEN && "keyBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())) {
                    keyArrayList = new StringArrayList();
                    uddiObject.setKeyArrayList(keyArrayList);
                    dataTokenizer.readToken(t);
                    // The keyBag element may carry no attributes at all, not even xsi ones.
                    if (t.getAttributeCount() != 0) {
                        throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(t);
                    // Keys are read one after another for as long as the current element is a
                    // standard key or a mapped one. Standard keys are read as text; mapped ones go
                    // through the deserializer fetched in the loop condition.
                    if (tok != Tokenizer.END_TOKEN && (isNotExtension = "key".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())) || deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        // The loop condition stores the mapped deserializer in deserializer, and
                        // the else branch below uses it.
                        while (tok != Tokenizer.END_TOKEN && (isNotExtension = "key".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                            if (keyArrayList == null) {
                                keyArrayList = new StringArrayList();
                            }

                            if (isNotExtension) {

                                keyArrayList.add(StringDeserializer.deserialize(dataTokenizer, t));
                            }
                            else {

                                keyArrayList.add((String) deserializer.deserialize(dataTokenizer, t, deserializationMapping));
                            }

                            // Advances to the next sibling key or to the keyBag's end token.
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(t);
                        }
                        uddiObject.setKeyArrayList(keyArrayList);
                    }

                    // Moves from the keyBag end token to the next sibling or to the parent's end.
                    // An empty keyBag still satisfies the check below because keyArrayList was
                    // created and set above.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(t);
                }
            }

            // Enforces the choice: a body holding only authInfo, for example, has neither
            // alternative and fails here.
            if ((transferToken == null) && (keyArrayList == null)) {

                throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:custody_v3}transferToken, {urn:uddi-org:custody_v3}keyArrayList).");
            }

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
     * Entry without the attribute check, so usedAttribute is never read. tok must already be the
     * first non-whitespace token after the start tag.
     */
    public int deserialize(Tokenizer dataTokenizer, Token t, Map deserializationMapping, Discard_transferToken uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, t, deserializationMapping, uddiObject, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The mapping comes from the endpoint context when one is current, is
     * replaced by the client context's entry when a client context is current, and falls back to
     * ExtensionMapping.deserializationMapping if the result is null.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class aClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        Map deserializationMapping = null;


        ServiceEndpointContext sec = Current.getServiceEndpointContext();

        if (sec != null) {

            deserializationMapping = (Map) sec.getContextData().get("deserializationMapping");
        }

        ServiceClientContext scc = Current.getServiceClientContext();

        if (scc != null) {

            deserializationMapping = (Map) scc.getContextData().get("deserializationMapping");
        }


        if (deserializationMapping == null) {

            deserializationMapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A mapping entry keyed by the standard discard_transferToken name plus this element's
            // actual name takes over the whole element; otherwise the built-in parser runs.
            // aClass, the context and the chain are not consulted.
            if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "discard_transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                return ((org.ixretia.uddi.client.serialization.Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "discard_transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
            }

            return deserialize(dataTokenizer, token, deserializationMapping);
        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Reads no configuration.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Names the serialization mechanism; the matching serializer returns the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
