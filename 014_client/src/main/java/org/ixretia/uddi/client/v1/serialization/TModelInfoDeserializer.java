/*
 * Reads a tModelInfo XML element into a TModelInfo. The framework entry point picks a
 * deserialization mapping the same way the serializers do. It then either delegates to an
 * extension deserializer registered for the element actually present or parses the element here.
 * Parsing copies the element's non-xsi attributes into a working list. A shared worker takes the
 * tModelKey from that list, rejects leftover attributes when asked, and reads a single name child,
 * either standard or mapped. Both values are required. A public variant runs the worker without
 * the leftover check and returns the next token, so a deserializer for a derived element can keep
 * going with the remaining attributes and children.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfoDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance; parsing state lives only in locals and arguments.
     */
    public static final TModelInfoDeserializer deserializer = new TModelInfoDeserializer();

    public static TModelInfoDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer,
                              Token token,
                              Map mapping) throws MessageProcessingException {
        TModelInfo proxy = new TModelInfo();
        // usedAttribute holds copies of the attributes not yet consumed. Attributes in the XML
        // Schema instance namespace, such as xsi:type, are skipped so they never count as
        // unexpected.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // Copying keeps attribute values independent of the token, which the worker later
                // refills with readToken.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // advance to the subelement
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // deserialize
            tok = deserialize(dataTokenizer, token, mapping, proxy, usedAttribute, true, tok);

            // Anything other than the end tag left after the name, for example a second name or an
            // unknown child, is rejected.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other exception is wrapped again in a new MessageProcessingException, including
            // one thrown by the worker.
            throw new MessageProcessingException(e);
        }
        return proxy;
    }

    /**
     * Consumes attributes from usedAttribute and elements from the tokenizer. It returns the token
     * type positioned after what it read, so a caller can continue parsing or check for the end.
     */
    private int deserialize(Tokenizer dataTokenizer,
                            Token token,
                            Map mapping,
                            TModelInfo proxy,
                            Vector usedAttribute,
                            boolean checkAttribute,
                            int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String name = null;

            String tModelKey = null;

            // Takes the first tModelKey attribute with a value and no namespace, then removes it
            // from the list. Because of the break, a second tModelKey stays in the list and, with
            // checkAttribute set, triggers the unexpected-attribute error.
            for (Iterator attIter = usedAttribute.iterator(); attIter.hasNext(); ) {
                Attribute attribute = (Attribute) attIter.next();
                if (attribute.value != null &&
                    "tModelKey".equals(attribute.localName) &&
                    ((attribute.uri == null || attribute.uri.length() == 0) && ("").length() == 0 ||
                     attribute.uri != null && attribute.uri.equals(""))) {

                    tModelKey = new String(StringDeserializer.deserialize(attribute.value));

                    proxy.setTModelKey(tModelKey);
                    attIter.remove();
                    break;
                }
            }

            // With the check on, every attribute left over is reported. Two leftovers a and b give
            // "Unexpected input attribute(s) a, b in ..." followed by the token text.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator attIter = usedAttribute.iterator(); attIter.hasNext(); ) {
                    Attribute attribute = (Attribute) attIter.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            //loop for subelements
            boolean isNotExtension = false;
            // Refreshes token from the tokenizer's current position before any name deserializer
            // receives it.
            dataTokenizer.readToken(token);

            if (tok != Tokenizer.END_TOKEN) {
                // Accepts either the standard UDDI v1 name element, read as a plain string, or an
                // element registered in the mapping as a name extension; only one name is read.
                if (((isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (isNotExtension) {
                        // The standard name is read as plain text.
                        name = StringDeserializer.deserialize(dataTokenizer, token);

                        proxy.setName(name);

                        // After the name, skips whitespace to the next element or the end tag and
                        // refreshes token again, so tok and token agree for the caller.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        // The extension deserializer's result is cast to String. A non-String
                        // result fails here and is wrapped by the catch below.
                        name = (String) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        proxy.setName(name);

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }

            // Also reached when the first child is some other element, because only one name is
            // ever attempted.
            if (name == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}name).");

            // Checked after the name, so an element lacking both reports the missing name first.
            if (tModelKey == null)
                throw new MessageProcessingException("Missing required input attribute (tModelKey).");

            return tok;


        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * This convenience method is used by serializers/delegators
     * that extend this one to deserialize this object.
     *
     * @param dataTokenizer data to be deserialized
     * @param token         token reused while reading
     * @param mapping       extension mapping
     * @param proxy         proxy to be initialized
     * @param usedAttribute attributes not yet used by the current
     *                      class hierarchy
     * @param tok           current token type
     * @return next token to process
     */
    public int deserialize(Tokenizer dataTokenizer,
                           Token token,
                           Map mapping,
                           TModelInfo proxy,
                           Vector usedAttribute,
                           int tok) throws MessageProcessingException {
        // Skips the leftover-attribute check so attributes belonging to a derived element stay in
        // usedAttribute for the caller to consume.
        return deserialize(dataTokenizer, token, mapping, proxy, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. targetClass, context and chain are not consulted, and the mapping is
     * chosen exactly as in the serializer but from the deserializationMapping entry.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token,
                              Class targetClass,
                              DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {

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
            // The key pairs tModelInfo with the element actually present, so a registered
            // substitute element, for example one in another namespace, goes to its own
            // deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer,
                                                                                                                                                                                                                       token,
                                                                                                                                                                                                                       mapping);
            } else {
                // No substitute is registered, so the element is parsed as a plain tModelInfo.
                return deserialize(dataTokenizer, token, mapping);
            }

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Identifier shared with the matching serializers for this serialization scheme.
     */
    public String getMechanismType() {

        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable config) {
    }
}
