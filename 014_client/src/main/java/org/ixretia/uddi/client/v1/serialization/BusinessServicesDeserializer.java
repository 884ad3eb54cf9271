/*
 * Reads a businessServices element from a token stream into a BusinessServices object that holds
 * one BusinessService per child element. The framework entry point picks a mapping table from the
 * current endpoint or client context, or the default extension table, and may hand the whole
 * element to an extension deserializer registered for it. Otherwise the three-argument method
 * rejects stray attributes and the private worker collects the children, reading each through
 * BusinessServiceDeserializer or through the deserializer the mapping registers for that child's
 * name. Every call shares one tokenizer and one token, and each call leaves the stream just past
 * what it consumed.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessServices;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Used to read data in XML-Schema types in UDDI API objects
 */
public class BusinessServicesDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    public BusinessServicesDeserializer() {
    }

    /**
     * The class has no instance fields, so this one instance is handed out by getInstance and
     * reused by every caller.
     */
    public static final BusinessServicesDeserializer deserializer = new BusinessServicesDeserializer();

    public static BusinessServicesDeserializer getInstance() {
        return BusinessServicesDeserializer.deserializer;
    }

    /**
     * Expects the tokenizer to sit on the businessServices start element, with token holding that
     * element and its attributes; it succeeds only if the children are followed by the element's
     * end token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        BusinessServices businessServices = new BusinessServices();
        // Gathers every attribute outside the XML Schema instance namespace; copies are stored
        // because the same token is refilled by readToken in the worker.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }
        try {
            // Skips whitespace so the worker starts on the first child element or on the closing
            // tag of an empty businessServices.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, businessServices, usedAttribute, true, tok);
            // 3 marks the end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // Reached when the worker stops on something that is neither an accepted child nor
                // the end token, such as an element of another name.
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            } else {
                return businessServices;
            }
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Collects businessService children into a list and stores it on the target, returning the
     * type of the token left unread so the caller can check that it closes the element. With
     * checkAttribute set, any collected attribute causes a failure, because businessServices
     * accepts no attributes of its own.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
                            Map mapping, BusinessServices businessServices, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            BusinessServiceArrayList businessServiceArrayList = null;
            // For example, two stray attributes a and b give the message text "a, b", with the
            // comma added only before the second and later entries.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                    Attribute attribute = (Attribute) it.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the current start element's details into token before its name is tested and
            // before a child deserializer reads it.
            dataTokenizer.readToken(token);
            // Entered when the current element is a businessService in the urn:uddi-org:api
            // namespace, or when the mapping registers an extension deserializer for this element
            // in the businessService role.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Each pass sets isNotExtension and, for an extension, stores the mapped
                // deserializer, so the body knows which reader to call.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only once a child is found, so a businessServices with
                    // no children never has its list set.
                    if (businessServiceArrayList == null) {
                        businessServiceArrayList = new BusinessServiceArrayList();
                    }
                    if (isNotExtension) {
                        businessServiceArrayList.add((BusinessService) BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        businessServiceArrayList.add((BusinessService) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // After a child is read, advances to the next non-whitespace token and loads
                    // it, so the loop test sees the next sibling or the closing tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token); // next start element
                }
                businessServices.setBusinessServiceArrayList(businessServiceArrayList);
            }
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Public variant that always skips the attribute check, so a caller that handles the attribute
     * vector itself can reuse the child parsing.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,
                           Map mapping, BusinessServices businessServices, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, businessServices, usedAttribute, false, tok);
    }

    /**
     * The targetClass, context and chain arguments play no part; only the current thread's
     * contexts and the tokenizer position decide the result.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        // get ServiceEndpointContext
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // get ServiceClientContext
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // Checked after the endpoint context, so whenever a client context exists its entry
        // replaces the endpoint's, even when that entry is absent.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        // get default deserialization mapping
        if (mapping == null) {
            // Used when neither context supplies a table, so lookups below never run against a
            // null map.
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // test if hiearchy element is in Mapping Map
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessServices"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // An extension registered for the businessServices role and this element name
                // reads the whole element, and the built-in parsing is skipped.
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessServices"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Obtain serialization mechanism type.
     *
     * @return Serialization mechanism type.
     */

    public String getMechanismType() {
        // Same identifier as the matching serializer, so both belong to one serialization
        // mechanism.
        return "ixretia:xmlser/1.0";
    }


    public void init(org.garnetor.config.Configurable config) {
    }
}
