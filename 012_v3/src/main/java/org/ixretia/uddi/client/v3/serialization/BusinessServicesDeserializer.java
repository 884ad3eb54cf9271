/*
 * Reads a businessServices element from a Tokenizer into a BusinessServices object holding a list
 * of BusinessService items. The framework entry point picks the deserialization mapping from the
 * endpoint context, then the client context, then the static default. It then either hands the
 * whole element to an extension registered under the expected QName paired with the actual element
 * QName, or calls the public three-argument deserialize. That method collects non-xsi attributes,
 * and the private worker rejects them, reads consecutive businessService children and requires at
 * least one. The public six-argument overload runs the same child loop without rejecting
 * attributes.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessServices;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class deserializes BusinessServices object.
 */
public class BusinessServicesDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in fields.
     */
    public final static BusinessServicesDeserializer deserializer = new BusinessServicesDeserializer();

    /**
     * Gets a singleton.
     *
     * @return deserializer
     */
    public static BusinessServicesDeserializer getInstance() {
        return deserializer;
    }

    // for Deserializer
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping) throws MessageProcessingException {

        BusinessServices businessServices;
        // Collects every attribute this type does not recognise; since businessServices accepts
        // none, any non-xsi attribute ends up here.
        Vector usedAttribute = new Vector();
        Attribute attr;

        businessServices = new BusinessServices();
        for (int i = 0; i < dataToken.getAttributeCount(); i++) {
            attr = dataToken.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped so
            // they never trigger the rejection.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute attribute = new Attribute();
                // Copied into a fresh Attribute because dataToken is overwritten later by
                // readToken.
                attr.writeTo(attribute);
                usedAttribute.add(attribute);
            }
        }

        try {
            // handle body
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // nextNonWhitespace moves to the first child and its token type is passed to the
            // worker, which returns the token type after the last child it consumed.
            tok = deserialize(dataTokenizer, dataToken, mapping, businessServices, usedAttribute, true, tok);

            // After the children, the next token must close businessServices; an unrecognised
            // trailing child is reported by its namespace and local name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return businessServices;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    // deserializes the body, optionally rejecting unhandled attributes
    private int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, BusinessServices data, Vector usedAttribute, boolean attrChecking, int tok) throws MessageProcessingException {
        // Comma-separated attribute list for the error message; for attributes a and b it becomes
        // "a, b".
        String attrs = "";

        try {
            Deserializer extension = null;
            BusinessServiceArrayList businessServiceArrayList = null;
            BusinessService businessServiceElement = null;

            // attributes checking
            if (attrChecking && usedAttribute.size() != 0) {
                // Builds the list from all collected attributes before throwing, so the message
                // names every offender.
                for (Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
                    final Attribute attr = (Attribute)iter.next();
                    if (attrs.length() != 0) {
                        attrs = attrs + ", " + attr.toString();
                    } else {
                        attrs = attrs + attr.toString();
                    }
                }
                // Thrown before any child is read, so nothing is consumed from the tokenizer.
                throw new MessageProcessingException("Unexpected input attribute(s) " + attrs + " in " + dataToken.toString());
            }

            // start of subelement
            boolean defaultNS = false;
            // Loads the current child's start token into dataToken, which is then handed to the
            // item deserializer.
            dataTokenizer.readToken(dataToken);

            // deserializing arraylist
            if (!(tok == Tokenizer.END_TOKEN) && (defaultNS = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // One child per pass: defaultNS is set when the element is
                // {urn:uddi-org:api_v3}businessService; otherwise extension is the deserializer
                // registered for the businessService QName paired with the actual element QName.
                // The loop stops at the first child that matches neither.
                while (!(tok == Tokenizer.END_TOKEN) && (defaultNS = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (extension = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created lazily, so it stays null when no child matched, and the
                    // required-element check below then fails.
                    if (businessServiceArrayList == null) {
                        businessServiceArrayList = new BusinessServiceArrayList();
                    }
                    if (defaultNS) {
                        businessServiceElement = (BusinessService)BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, dataToken, mapping);
                    } else {
                        // The extension's result is cast to BusinessService; any other type raises
                        // ClassCastException, which is wrapped below.
                        businessServiceElement = (BusinessService)extension.deserialize(dataTokenizer, dataToken, mapping);
                    }

                    businessServiceArrayList.add(businessServiceElement);
                    // Advances to the next non-whitespace token and refreshes dataToken so the
                    // loop test sees the next element's name.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(dataToken);
                }
                data.setBusinessServiceArrayList(businessServiceArrayList);
            }

            // checking required subelement
            if (businessServiceArrayList == null) {
                // At least one businessService child is required; an empty businessServices
                // element fails here.
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}businessServiceArrayList).");
            }

            // The last token type goes back to the caller, which checks it for END_TOKEN.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    // deserializes the body without attribute checking
    public int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, BusinessServices data, Vector usedAttribute, int token) throws MessageProcessingException {
        // Runs the child loop with attribute checking off, so any attributes the caller gathered
        // are ignored here.
        return deserialize(dataTokenizer, dataToken, mapping, data, usedAttribute, false, token);
    }

    // for XMLDeserializer
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Class type, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

        // Same mapping order as the serializers: endpoint context, then client context, then the
        // static default; a client context lacking the entry resets mapping to null.
        Map mapping = null;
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
            Object ret = null;

            // The key pairs the standard businessServices QName with the element QName at the
            // tokenizer position, so an extension can take over the element under another name.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessServices"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                ret = ((Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessServices"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, dataToken, mapping);
            } else {
                // No extension registered: the standard three-argument path, with attribute
                // rejection, handles the element.
                ret = deserialize(dataTokenizer, dataToken, mapping);
            }

            return ret;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    // for XMLDeserializer
    public String getMechanismType() {
        // Returns the same mechanism identifier as the serializers in this package.
        return "ixretia:xmlser/1.0";
    }

    // for XMLDeserializer
    public void init(Configurable configurable) {
    }
}
