/*
 * Reads a get_wsdlServiceInfo XML element from a token stream into a Get_wsdlServiceInfo object.
 * The framework entry point takes a name-to-deserializer mapping from the current endpoint or
 * client context, or else the ExtensionMapping default. It then either hands the element to a
 * deserializer registered for the element's name or parses the element here. Parsing copies the
 * element's non-schema-instance attributes and rejects any that remain, then reads an optional
 * authInfo child followed by one of wsdl, serviceKey, bindingKey or tModelKey. The tokenizer and
 * the Token are shared by every step and advanced after each child, so the steps must run in this
 * order.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no instance state; the single shared instance in the deserializer field serves every call,
 * since each method works only on its arguments and the current context data.
 */
public class Get_wsdlServiceInfoDeserializer implements XMLDeserializer, Deserializer {

    public static final Get_wsdlServiceInfoDeserializer deserializer = new Get_wsdlServiceInfoDeserializer();

    public static Get_wsdlServiceInfoDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses the element whose start tag the tokenizer is on, using token for its attributes, and
     * returns a filled Get_wsdlServiceInfo; any failure surfaces as MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException {
        Get_wsdlServiceInfo get_wsdlServiceInfo = new Get_wsdlServiceInfo();

        // collect not processed attributes and copy them into Vector
        Vector temp = new Vector();
        Attribute attribute;
        // token is refilled by readToken during parsing, so each kept attribute is copied out
        // before that happens.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            // skip attributes from the XMLSchema-instance namespace
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // copy the attribute
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                temp.add(copy);
            }
        }

        try {
            // Moves to the first non-whitespace token inside the element; its type is passed on as
            // tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute true makes any collected attribute an error.
            tok = deserialize(dataTokenizer, token, mapping, get_wsdlServiceInfo, temp, true, tok);

            // After the children, tok must be the element's end. A second choice child, such as
            // serviceKey followed by bindingKey, is not consumed by the else-if chain and is
            // reported here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return get_wsdlServiceInfo;
    }


    /**
     * Core parser for both public deserialize overloads. tok is the type of the current token, and
     * the returned value is the type of the token after the last child read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_wsdlServiceInfo get_wsdlServiceInfo, Vector temp, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            // Shadows the static field and holds the deserializer looked up for a mapped wsdl
            // element.
            Deserializer deserializer = null;

            // elements
            String authInfo = null;
            Wsdl wsdl = null;
            String serviceKey = null;
            String bindingKey = null;
            String tModelKey = null;
            // Leftover attributes are joined into one message; for example, two attributes a and b
            // give "a, b".
            if (checkAttribute && temp.size() != 0) {
                String attributes = "";
                for (Iterator it = temp.iterator(); it.hasNext();) {
                  Attribute attribute = (Attribute)it.next();
                  if (attributes.length() != 0) {
                      attributes = attributes + ", " + attribute.toString();
                  } else {
                      attributes = attributes + attribute.toString();
                  }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // true when the element has its default name, false when it is matched through the mapping
            boolean isDefault;

            // Loads the current token's details into token, so the child deserializers below
            // receive the child's own token.
            dataTokenizer.readToken(token);

            // authInfo element
            if (tok != Tokenizer.END_TOKEN &&
                    ((isDefault = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // isDefault is set inside the condition: true for the default authInfo name, false
                // when only the mapping matched. If tok is END_TOKEN the condition stops before
                // assigning it and the block is skipped. For authInfo, both branches read the text
                // the same way.
                if (isDefault) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setAuthInfo(authInfo);


                    // Advances past the child to the next non-whitespace token and loads it, so
                    // the next name check sees the following child.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
            }

            // wsdl element
            if (tok != Tokenizer.END_TOKEN &&
                    ((isDefault = ("wsdl".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) ||
                            mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // This block and the three below form an else-if chain, so at most one of wsdl,
                // serviceKey, bindingKey and tModelKey is read. A default-named wsdl goes to
                // WsdlDeserializer.
                if (isDefault) {
                    wsdl = (Wsdl)WsdlDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    get_wsdlServiceInfo.setWsdl(wsdl);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // The lookup uses the same key that matched in the condition, pairing the
                    // default wsdl name with the name actually found.
                    deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                    wsdl = (Wsdl)deserializer.deserialize(dataTokenizer, token, mapping);
                    get_wsdlServiceInfo.setWsdl(wsdl);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
            } else

            // serviceKey element
            if (tok != Tokenizer.END_TOKEN &&
                    ((isDefault = ("serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Reached only when the current child was not a wsdl element; key values are read
                // as plain text in either branch.
                if (isDefault) {
                    serviceKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setServiceKey(serviceKey);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    serviceKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setServiceKey(serviceKey);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
            } else

            // bindingKey element
            if (tok != Tokenizer.END_TOKEN &&
                    ((isDefault = ("bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isDefault) {
                    bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setBindingKey(bindingKey);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setBindingKey(bindingKey);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
            } else

            // tModelKey element
            if (tok != Tokenizer.END_TOKEN &&
                    ((isDefault = ("tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                            mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isDefault) {
                    // Last alternative of the choice. If none of the four matched, tok and token
                    // stay on the unmatched element.
                    tModelKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setTModelKey(tModelKey);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    tModelKey = StringDeserializer.deserialize(dataTokenizer, token);
                    get_wsdlServiceInfo.setTModelKey(tModelKey);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
            }

            // At least one choice value must be non-null. An element holding only authInfo, or no
            // children at all, fails here.
            if (!(wsdl != null || serviceKey != null || bindingKey != null || tModelKey != null)) {
                throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdl, {urn:uddi-org:api_v3}serviceKey, {urn:uddi-org:api_v3}bindingKey, {urn:uddi-org:api_v3}tModelKey).");
            }

            // Returned to the caller, which decides what may follow; the attribute-checking entry
            // point requires END_TOKEN.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Same parsing without the attribute check. The caller supplies the object to fill and
     * receives the token type after the last child, so the end-of-element check is left to it.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_wsdlServiceInfo get_wsdlServiceInfo, Vector temp, int tok)
            throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_wsdlServiceInfo, temp, false, tok);
    }


    /**
     * Framework entry point; targetClass, context and chain are not consulted.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
            Class targetClass, DeserializationContext context,
            DeserializationChain chain)
            throws MessageProcessingException {

        // get mapping form current context
        Map mapping = null;
        // The client context is checked after the endpoint context, so it wins when both exist. A
        // client context without a "deserializationMapping" entry sets mapping back to null, and
        // the default then applies.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            // if hasn't set default mapping
            mapping = ExtensionMapping.deserializationMapping;
        }


        try {
            // The key pairs the default get_wsdlServiceInfo name with the current element's name,
            // so an element registered under that pair is parsed by its own deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize(dataTokenizer, token, mapping);

            } else {

                // With no entry, the element is parsed here, and the selected mapping still
                // governs how its children are matched.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Returns mechanism type for deserializer.
     *
     * @return mechanism type
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Initialize configurable.
     *
     * @param conf Configurable object.
     */
    public void init(Configurable conf) {
    }


}
