/*
 * Reads a tModelInfos XML element into a TModelInfos object holding a list of TModelInfo entries.
 * The framework entry point chooses a deserialization mapping from the current endpoint or client
 * context, falling back to ExtensionMapping. It either delegates the whole element to a
 * deserializer registered for its QName or parses it itself. Parsing rejects any attribute outside
 * the XML Schema instance namespace, then reads consecutive child elements, giving standard
 * tModelInfo children to TModelInfoDeserializer and mapped extension children to their registered
 * deserializers. After the children, the next token must be the element's end, otherwise parsing
 * fails.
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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfosDeserializer implements XMLDeserializer, Deserializer {

    public static final TModelInfosDeserializer deserializer = new TModelInfosDeserializer();

	public static TModelInfosDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects token to hold the start of the tModelInfos element; its attributes are copied into
     * new Attribute objects before readToken later refills the same token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        TModelInfos tModelInfos = new TModelInfos();
        Vector usedAttribute = new Vector();

        // collect non-XSI attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped;
            // every other attribute is kept for the error check.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // tok gets the kind of the first non-whitespace token inside the element, and the
            // helper returns the kind of token where child reading stopped.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, tModelInfos, usedAttribute, true, tok);

            // 3 marks the end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // more than one element during processing content of element found
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return tModelInfos;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * With checkAttribute true, any collected non-XSI attribute is an error; the message joins
     * them with ", ", e.g. attributes a and b give "a, b", followed by the token's text.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfos tModelInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            Deserializer deserializer = null;
            TModelInfoArrayList tModelInfoArrayList = null;

            if (checkAttribute) {
                // check for extension attributes
                if (usedAttribute.size() != 0) {
                    String attributes = new String();
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        Attribute attribute = (Attribute) iterator.next();
                        if (attributes.length() != 0)
                            attributes = attributes + ", " + attribute.toString();
                        else attributes = attributes + attribute.toString();
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
                // no attributes used
            }

            // is current token an extension element?
            boolean isNotExtension = false;
            // Fills token from the tokenizer's current position before the first child is
            // examined.
            dataTokenizer.readToken(token);
            // The block runs when the current element is a standard tModelInfo, or when the
            // mapping registers an extension deserializer for the pair (tModelInfo, current
            // element QName); isNotExtension records which case matched.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = (("tModelInfo".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())))))) ||
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                // The loop re-tests both cases for each child and stops at END_TOKEN or at the
                // first element matching neither, returning that token kind so the caller's end
                // check rejects it. Because of short-circuiting, the mapped deserializer is
                // fetched only when the child is not a standard tModelInfo.
                for (; tok != Tokenizer.END_TOKEN &&
                        ((isNotExtension = (("tModelInfo".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace()))))) ||
                                (((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)));
                        dataTokenizer.readToken(token)) {

                    // The list is created on the first accepted child, so an element without such
                    // children ends with no list object.
                    if (tModelInfoArrayList == null)
                        tModelInfoArrayList = new TModelInfoArrayList();

                    if (isNotExtension) {
                        tModelInfoArrayList.add((TModelInfo)(TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)));
                    } else {
                        tModelInfoArrayList.add((TModelInfo)(deserializer.deserialize(dataTokenizer, token, mapping)));
                    }
                    // Skips whitespace after each child so the loop condition sees the next
                    // element or the end token.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                }

                // set to tModelInfos
                tModelInfos.setTModelInfoArrayList(tModelInfoArrayList);
            }

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Runs the same child reading without the attribute check and returns the token kind where
     * reading stopped, leaving validation of what follows to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInfos tModelInfos, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, tModelInfos, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

        // check current context
        // first is looking for SEC and is used when called service
        // second is looking for SCC and is used when called client

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");

        // As in the serializers, a client context read second overrides the endpoint context; a
        // missing entry leaves mapping null and selects the default table.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");


        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;

        // check ExtensionMapping for mapped values
        try {
            // A deserializer registered for the pair (tModelInfos, current element QName) handles
            // the whole element with the same mapping; otherwise the built-in parsing runs.
            // targetClass, context and next are not consulted.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            else return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
