/*
 * Turns a validate_values XML element into a Validate_values bean by reading tokens in order from
 * a shared Tokenizer. The framework entry point picks a deserialization mapping from the current
 * call context. It then either hands the whole element to a mapped replacement deserializer or
 * calls the bean deserialize. The bean deserialize rejects foreign attributes, reads an optional
 * authInfo and then one run of same-kind entity elements. Entities go to the standard v3
 * deserializers, or to a mapped deserializer when the mapping registers the element name as a
 * substitute. Each step returns the type of the next token, so the caller can check that the
 * element ends where expected.
 */
package org.ixretia.uddi.client.valueset.validation.v3.serialization;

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
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessServiceDeserializer;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.ixretia.uddi.client.valueset.validation.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.valueset.validation.v3.struct.Validate_values;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Bean deserializer for class org.ixretia.uddi.client.valueset.validation.v3.struct.Validate_values.
 */

public class Validate_valuesDeserializer implements XMLDeserializer, Deserializer {

    /**
     * The class has no instance fields, so this one instance serves every call; all working state
     * lives in parameters and locals.
     */
    public static final Validate_valuesDeserializer deserializer = new Validate_valuesDeserializer();

    public static Validate_valuesDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException {
        // Bean that collects authInfo and the one entity list; it is returned only if the whole
        // element parses.
        Validate_values validate_values = new Validate_values();
        Vector usedAttribute = new Vector();

        // Every attribute outside the XML Schema instance namespace is kept. xsi attributes such
        // as a type marker are allowed, and any other attribute is later treated as an error.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // The attribute is copied into a fresh Attribute, so the list does not depend on
                // the Token that readToken refills later.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Yields the type of the first non-whitespace token inside the element: a start token
            // for the first child, or END_TOKEN when the element is empty.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, validate_values, usedAttribute, true, tok);
            // After the children are read, tok must be the closing tag of validate_values. Any
            // other value means an element was left unread, and its namespace and local name are
            // reported.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                                + dataTokenizer.getLocalName());
            }
            return validate_values;
        } catch (IOException e) {
            // All failures, including a MessageProcessingException from the inner routine, reach
            // the caller wrapped in a MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Reads the children of validate_values in schema order, starting from the token type tok. It
     * returns the token type that follows the last child it consumed. When checkAttribute is true,
     * any entry in usedAttribute is an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
            Validate_values validate_values, Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            // Holds the mapped deserializer found by the latest loop condition; it is used only
            // when that condition did not match a standard element name.
            Deserializer deserializer = null;
            String authInfo = null;
            BusinessEntityArrayList businessEntityArrayList = null;
            BusinessServiceArrayList businessServiceArrayList = null;
            BindingTemplateArrayList bindingTemplateArrayList = null;
            TModelArrayList tModelArrayList = null;
            PublisherAssertionArrayList publisherAssertionArrayList = null;

            // The message lists the kept attributes separated by commas. For example, two
            // attributes a and b give "Unexpected input attribute(s) a, b in" followed by the
            // token.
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
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes
                        + " in " + token.toString());
            }

            // Set by each name test below: true when the current element is the standard v3 name,
            // false when it matched only through the mapping.
            boolean isNotExtension = false;

            // Loads the current element's data into token; the child deserializers receive this
            // token.
            dataTokenizer.readToken(token);

            if (tok != Tokenizer.END_TOKEN) {
                isNotExtension = "authInfo".equals(dataTokenizer.getLocalName())
                        && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace());
                if (isNotExtension
                        || mapping.containsKey(new DeserializationMappingKey(
                        new QName("urn:uddi-org:api_v3", "authInfo"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer
                                .getLocalName())))) {
                    if (isNotExtension) {
                        // The element's text becomes the authInfo string on the bean.
                        authInfo = StringDeserializer.deserialize(dataTokenizer,
                                token);

                        validate_values.setAuthInfo(authInfo);

                        // Advances past whitespace to the next token and reloads token, so the
                        // entity tests below look at the element after authInfo.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer,
                                token);

                        validate_values.setAuthInfo(authInfo);

                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }

            // only one element kind of the choice is read
            if (tok != Tokenizer.END_TOKEN
                    && (isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "businessEntity"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer
                            .getLocalName())))) {
                // Adds consecutive businessEntity siblings. A standard name short-circuits the
                // condition, so the mapping is not consulted. Otherwise isNotExtension becomes
                // false and deserializer takes the mapped value, and the loop ends at the first
                // element that matches neither. Example: three businessEntity followed by a tModel
                // adds three entities and stops at the tModel. The later branches are not
                // revisited, so the tModel stays unread, and the public deserialize reports it as
                // unexpected.
                while (tok != Tokenizer.END_TOKEN
                        && (isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName())
                                && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "businessEntity"),
                                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only when a first entity is read, so a null list means
                    // none was present; the check after the branches relies on this.
                    if (businessEntityArrayList == null) {
                        businessEntityArrayList = new BusinessEntityArrayList();
                    }
                    // Standard elements use the dedicated BusinessEntityDeserializer. Mapped
                    // substitutes use the deserializer that the loop condition just fetched.
                    if (isNotExtension) {
                        businessEntityArrayList
                                .add((BusinessEntity) BusinessEntityDeserializer.getInstance()
                                        .deserialize(dataTokenizer, token, mapping));
                    } else {
                        businessEntityArrayList.add((BusinessEntity) deserializer
                                .deserialize(dataTokenizer, token, mapping));
                    }

                    // Moves to the next sibling and reloads token before the loop condition tests
                    // its name again.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } // in array loop

                // Stores the list on the bean; the other four lists stay unset.
                validate_values.setBusinessEntityArrayList(businessEntityArrayList);
            } else if (tok != Tokenizer.END_TOKEN
                    && (isNotExtension = "businessService".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "businessService"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer
                            .getLocalName())))) {
                // Reached only when the first entity is not a businessEntity. It follows the same
                // pattern for businessService, using BusinessServiceDeserializer for standard
                // elements.
                while (tok != Tokenizer.END_TOKEN
                        && (isNotExtension = "businessService".equals(dataTokenizer.getLocalName())
                                && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "businessService"),
                                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (businessServiceArrayList == null) {
                        businessServiceArrayList = new BusinessServiceArrayList();
                    }
                    if (isNotExtension) {
                        businessServiceArrayList
                                .add((BusinessService) BusinessServiceDeserializer
                                        .getInstance().deserialize(dataTokenizer, token,
                                                mapping));
                    } else {
                        businessServiceArrayList.add((BusinessService) deserializer
                                .deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } // in array loop
                // Stores the businessService list read by the loop.
                validate_values.setBusinessServiceArrayList(businessServiceArrayList);
            } else if (tok != Tokenizer.END_TOKEN
                    && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "bindingTemplate"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer
                            .getLocalName())))) {
                // Handles bindingTemplate runs with the same loop, using
                // BindingTemplateDeserializer for standard elements and the mapped deserializer
                // otherwise.
                while (tok != Tokenizer.END_TOKEN
                        && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())
                                && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "bindingTemplate"),
                                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (bindingTemplateArrayList == null) {
                        bindingTemplateArrayList = new BindingTemplateArrayList();
                    }
                    if (isNotExtension) {
                        bindingTemplateArrayList
                                .add((BindingTemplate) BindingTemplateDeserializer
                                        .getInstance().deserialize(dataTokenizer, token,
                                                mapping));
                    } else {
                        bindingTemplateArrayList.add((BindingTemplate) deserializer
                                .deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } // in array loop
                // Stores the bindingTemplate list read by the loop.
                validate_values.setBindingTemplateArrayList(bindingTemplateArrayList);
            } else if (tok != Tokenizer.END_TOKEN
                    && (isNotExtension = "tModel".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "tModel"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer
                            .getLocalName())))) {
                // Handles tModel runs with the same loop, using TModelDeserializer for standard
                // elements.
                while (tok != Tokenizer.END_TOKEN
                        && (isNotExtension = "tModel".equals(dataTokenizer.getLocalName())
                                && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "tModel"),
                                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (tModelArrayList == null) {
                        tModelArrayList = new TModelArrayList();
                    }
                    if (isNotExtension) {
                        tModelArrayList
                                .add((TModel) TModelDeserializer.getInstance().deserialize(
                                        dataTokenizer, token, mapping));
                    } else {
                        tModelArrayList.add((TModel) deserializer.deserialize(dataTokenizer,
                                token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } // in array loop
                // Stores the tModel list read by the loop.
                validate_values.setTModelArrayList(tModelArrayList);
            } else if (tok != Tokenizer.END_TOKEN
                    && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName())
                            && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "publisherAssertion"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer
                            .getLocalName())))) {
                // Last choice, publisherAssertion; if no branch matches, nothing is consumed here
                // and every list stays null.
                while (tok != Tokenizer.END_TOKEN
                        && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName())
                                && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "publisherAssertion"),
                                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (publisherAssertionArrayList == null) {
                        publisherAssertionArrayList = new PublisherAssertionArrayList();
                    }
                    if (isNotExtension) {
                        publisherAssertionArrayList
                                .add((PublisherAssertion) PublisherAssertionDeserializer
                                        .getInstance().deserialize(dataTokenizer, token,
                                                mapping));
                    } else {
                        publisherAssertionArrayList.add((PublisherAssertion) deserializer
                                .deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } // in array loop
                // Stores the publisherAssertion list read by the loop.
                validate_values.setPublisherAssertionArrayList(publisherAssertionArrayList);
            }

            // we have to be sure the element is set properly for choice
            if (businessEntityArrayList == null && businessServiceArrayList == null
                    && bindingTemplateArrayList == null && tModelArrayList == null
                    && publisherAssertionArrayList == null) {
                // Thrown when no entity was read, for example when the element holds only an
                // authInfo or is empty.
                throw new MessageProcessingException("Missing required input element. "
                        + "The following elements from the choice must be "
                        + "set better ({urn:uddi-org:api_v3}businessEntityArrayList, "
                        + "{urn:uddi-org:api_v3}businessServiceArrayList, "
                        + "{urn:uddi-org:api_v3}bindingTemplateArrayList, "
                        + "{urn:uddi-org:api_v3}tModelArrayList, "
                        + "{urn:uddi-org:api_v3}publisherAssertionArrayList).");
            }
            // The type of the token after the last consumed child; the public deserialize expects
            // END_TOKEN.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any failure, including the messages thrown above, is wrapped in a
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Variant that skips the attribute check, so usedAttribute is not inspected.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
            Validate_values validate_values, Vector usedAttribute, int tok)
            throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, validate_values, usedAttribute, false,
                tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
            DeserializationContext context, DeserializationChain chain)
            throws MessageProcessingException {
        // The mapping comes from the current call context. The client context is read second, so
        // it wins when both are present.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // A client context without a deserializationMapping entry sets mapping to null, even
            // if an endpoint mapping was found, so the default below applies.
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            // Default mapping when neither context supplies one.
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // A mapping entry for {urn:uddi-org:vs_v3}validate_values, keyed by the current
            // element's QName, takes over the whole element; the bean deserialize is then not
            // used.
            if (mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:vs_v3", "validate_values"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer
                            .getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName(
                        "urn:uddi-org:vs_v3","validate_values"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer
                                .getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            // No replacement is registered, so the element is read as a plain Validate_values bean
            // with this mapping.
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            // Only tokenizer failures are wrapped here; a MessageProcessingException from either
            // path propagates unchanged.
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Fixed identifier of the serialization mechanism this deserializer belongs to.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Takes no configuration; the call has no effect.
     */
    public void init(Configurable conf) {
    }
}
