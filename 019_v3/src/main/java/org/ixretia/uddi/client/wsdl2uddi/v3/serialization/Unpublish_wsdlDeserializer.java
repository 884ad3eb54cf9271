/*
 * Reads an unpublish_wsdl element into an Unpublish_wsdl object, taking an optional authInfo child
 * in the urn:uddi-org:api_v3 namespace followed by a required wsdlDetail child. As in the other
 * deserializers, the framework entry point chooses a mapping from the endpoint context, the client
 * context or the static default. If a substitute deserializer is registered for the element, it
 * delegates to that. Otherwise the three-argument deserialize collects the non-xsi attributes,
 * advances to the first child and runs the private worker. The worker checks the children in a
 * fixed order and returns the first token it did not consume. Anything left before the closing
 * token causes an unexpected-element error.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Unpublish_wsdlDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance. The class has no instance fields, so one instance
     * serves every call.
     */
    public static final Unpublish_wsdlDeserializer deserializer = new Unpublish_wsdlDeserializer();

    ////////////////////////////////////////////////////////////
    //Static methods
    ////////////////////////////////////////////////////////////
    public static Unpublish_wsdlDeserializer getInstance() {
        return deserializer;
    }

    ////////////////////////////////////////////////////////////
    //Deserializer interface
    ////////////////////////////////////////////////////////////
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Unpublish_wsdl unpublish_wsdl = new Unpublish_wsdl();

        // Any attribute collected here makes the private worker fail, because unpublish_wsdl is
        // checked with checkAttribute set to true.
        Vector/*<Attribute>*/ usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes from the XMLSchema-instance namespace are ignored rather than rejected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }

        try {
            // Positions the tokenizer on the first child or on the closing tag; the returned token
            // type is what the worker tests.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, unpublish_wsdl, usedAttribute, true, tok);
            // The worker stops at the first child it does not recognise. For
            // <unpublish_wsdl><wsdlDetail/><authInfo/></unpublish_wsdl>, authInfo is left over,
            // because it is only accepted before wsdlDetail, and this error names
            // {urn:uddi-org:api_v3}authInfo.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return unpublish_wsdl;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Unpublish_wsdl unpublish_wsdl, Vector/*<Attribute>*/ usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;
            WsdlDetail wsdlDetail = null;

            // Builds one comma-separated list of every offending attribute and fails before any
            // child is parsed.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;

            // Loads the current element into token so its name can be compared and token passed on
            // to child deserializers.
            dataTokenizer.readToken(token);
            // authInfo is optional: if the first child neither is authInfo nor maps to it, nothing
            // is consumed and the same token is tested for wsdlDetail below.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Both branches read the element as text with StringDeserializer, so a mapped
                // substitute for authInfo is accepted but parsed the same way.
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    unpublish_wsdl.setAuthInfo(authInfo);

                    // Steps past authInfo so that the wsdlDetail test sees the next sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    unpublish_wsdl.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Tested after authInfo, fixing the child order. Accepts wsdlDetail in the wsdl2uddi
            // v3 namespace or any element mapped as its substitute.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "wsdlDetail".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    // A plain wsdlDetail element goes to WsdlDetailDeserializer.
                    wsdlDetail = (WsdlDetail) WsdlDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    unpublish_wsdl.setWsdlDetail(wsdlDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // A substitute element is parsed by the deserializer registered for it under
                    // the wsdlDetail name.
                    wsdlDetail = (WsdlDetail) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    unpublish_wsdl.setWsdlDetail(wsdlDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // wsdlDetail is required. An empty unpublish_wsdl, or one holding only authInfo, fails
            // here.
            if (wsdlDetail == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdlDetail).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same worker with the attribute check off, leaving attribute handling to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Unpublish_wsdl unpublish_wsdl, Vector/*<Attribute>*/ usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, unpublish_wsdl, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The mapping comes from the client context if one exists, otherwise
     * from the endpoint context, with the static ExtensionMapping default used when the chosen
     * entry is null.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;
        // pull out the client/endpoint context

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        // get mapping from endpoint context
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // get mapping from client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        // get default mapping from static-generated mappings
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the current element under the unpublish_wsdl name
            // takes over the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    ////////////////////////////////////////////////////////////
    //Configurable interface
    ////////////////////////////////////////////////////////////
    public void init(Configurable conf) {
        //nop
    }

    ////////////////////////////////////////////////////////////
    //MechanismType interface
    ////////////////////////////////////////////////////////////
    public String getMechanismType() {
        // Same mechanism identifier as the other serializers and deserializers in this package.
        return "ixretia:xmlser/1.0";
    }
}
