/*
 * Turns the XML element the tokenizer currently points at into an EntitiesDetail, reading five
 * runs of child elements in a fixed order: businessEntity, businessService, bindingTemplate,
 * tModel and publisherAssertion. The chain entry point first picks a deserializer mapping from the
 * current endpoint or client context, falling back to ExtensionMapping. If that mapping registers
 * a replacement for the element it delegates to it; otherwise the three-argument method copies the
 * attributes and drives the private worker. For each child the worker uses either the built-in v3
 * deserializer for that type or one from the mapping, so substituted element names can be read in
 * the same slots.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.EntitiesDetail;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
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
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for type {@link org.ixretia.uddi.approval.v3.struct.EntitiesDetail}.
 *
 * <p>
 * Deserialization mechanism types supported:
 * </p>
 *
 * <ul>
 * <li>"ixretia:xmlser/1.0"</li>
 * </ul>
 *
 * @see org.ixretia.uddi.approval.v3.struct.EntitiesDetail
 */

public class EntitiesDetailDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance handed out by getInstance; it holds no parse state, since every call keeps
     * its state in locals and in the tokenizer, so one instance can serve any number of calls.
     */
    public static final EntitiesDetailDeserializer deserializer = new EntitiesDetailDeserializer();

    public EntitiesDetailDeserializer() {
        super();
    }

    /**
     * Returns instance of this serializator.
     * @return deserializer
     */
    public static EntitiesDetailDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Entry point for a whole element: gathers its attributes, reads the children through the
     * private worker with the attribute check on, and requires the element's end right after the
     * last recognised child.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        EntitiesDetail entitiesDetail = new EntitiesDetail();
        // Collects every attribute other than those in the XML Schema instance namespace, so an
        // xsi:type or xsi:nil never counts as unexpected while any other attribute does.
        Vector usedAttribute = new Vector();
        for (int i=0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                // Kept as a separate copy because the worker later calls readToken on the same
                // token, which would otherwise replace the attribute being recorded.
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // The worker expects tok to already hold the type of the first non-whitespace item
            // after the start tag, so it is read here before the call.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, entitiesDetail, usedAttribute, true, tok);

            // Anything other than the end of this element means a child appeared that no section
            // accepted, or appeared out of order; for example tModel followed by businessEntity
            // stops after the tModel, and the businessEntity is reported here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return entitiesDetail;
        } catch(java.io.IOException e) {
            // Each failure, including one from a child deserializer, reaches the caller as a
            // MessageProcessingException wrapping the cause.
            throw new MessageProcessingException(e);
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Fills entitiesDetail from the children and returns the token type that follows the last
     * child it consumed, so the caller can check for the closing tag. Each of the five sections
     * below reads only while the current element matches its type, and sections are tried once
     * each in order, so children must come grouped and in that order; a type that is absent simply
     * leaves its list unset.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, EntitiesDetail entitiesDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            // Shadows the static field; holds the deserializer found in the mapping for the
            // current child when it is not the plain v3 element.
            Deserializer deserializer = null;
            // True when the current child is the v3 element of the section's own type, which
            // selects the built-in deserializer instead of a mapped one.
            boolean v3Entity = false;
            // Lists are created only when a section reads its first child, so a missing type
            // leaves the matching EntitiesDetail field untouched.
            BusinessEntityArrayList businessEntityArrayList = null;
            BusinessServiceArrayList businessServiceArrayList = null;
            BindingTemplateArrayList bindingTemplateArrayList = null;
            TModelArrayList tModelArrayList = null;
            PublisherAssertionArrayList publisherAssertionArrayList = null;

            // parse attributes of entitiesDetail
            if (checkAttribute && usedAttribute.size() != 0) {
                // Builds a comma-separated list for the error; with attributes a and b the message
                // reads "Unexpected input attribute(s) a, b in" followed by the element's token.
                String attributes = "";
                for (Iterator iterator=usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute)iterator.next();

                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                // Reached only on the three-argument path, where checkAttribute is true: this
                // element takes no attributes of its own, so any one left in usedAttribute is
                // rejected before the children are read.
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // parse businessEntity
            dataTokenizer.readToken(token);
            // A child belongs to this section when it is businessEntity in the UDDI v3 namespace,
            // or when the mapping has a key pairing the v3 businessEntity name with the child's
            // actual name.
            if (tok != Tokenizer.END_TOKEN &&
                (v3Entity = ("businessEntity".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                // Same test as the enclosing if, but it also fetches the mapped deserializer; the
                // loop goes on for as many consecutive matching children as there are.
                while (tok != Tokenizer.END_TOKEN &&
                       (v3Entity = ("businessEntity".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                        (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                {
                    // Created on the first match and reused for all the following businessEntity
                    // children.
                    if (businessEntityArrayList == null) businessEntityArrayList = new BusinessEntityArrayList();
                    // The built-in v3 deserializer is used for the exact v3 element; any other
                    // matching name goes to the deserializer registered for it in the mapping.
                    if (v3Entity) {
                        businessEntityArrayList.add((BusinessEntity)BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        businessEntityArrayList.add((BusinessEntity)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Moves past the child just read to the next non-whitespace item and loads it
                    // into token, so both the loop test and the next section see the following
                    // sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Set only when this section was entered; the next sections continue from whatever
                // element ended this run.
                entitiesDetail.setBusinessEntityArrayList(businessEntityArrayList);
            }

            // parse businessService
            if (tok != Tokenizer.END_TOKEN &&
                (v3Entity = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                // Same pattern as businessEntity, keyed on the v3 businessService name; it starts
                // from the element at which the previous section stopped.
                while (tok != Tokenizer.END_TOKEN &&
                       (v3Entity = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                        (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                {
                    if (businessServiceArrayList == null) businessServiceArrayList = new BusinessServiceArrayList();
                    if (v3Entity) {
                        businessServiceArrayList.add((BusinessService)BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        businessServiceArrayList.add((BusinessService)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                entitiesDetail.setBusinessServiceArrayList(businessServiceArrayList);
            }

            // parse bindingTemplate
            if (tok != Tokenizer.END_TOKEN &&
                (v3Entity = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                // Same pattern for bindingTemplate: consumes the consecutive run of v3 or mapped
                // bindingTemplate elements and leaves tok and token on the next sibling.
                while (tok != Tokenizer.END_TOKEN &&
                       (v3Entity = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                        (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                {
                    if (bindingTemplateArrayList == null) bindingTemplateArrayList = new BindingTemplateArrayList();
                    if (v3Entity) {
                        bindingTemplateArrayList.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        bindingTemplateArrayList.add((BindingTemplate)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                entitiesDetail.setBindingTemplateArrayList(bindingTemplateArrayList);
            }

            // parse tModel
            if (tok != Tokenizer.END_TOKEN &&
                (v3Entity = ("tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                // Same pattern for tModel, resolving mapped names against the v3 tModel name.
                while (tok != Tokenizer.END_TOKEN &&
                       (v3Entity = ("tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                        (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                {
                    if (tModelArrayList == null) tModelArrayList = new TModelArrayList();
                    if (v3Entity) {
                        tModelArrayList.add((TModel)TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        tModelArrayList.add((TModel)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                entitiesDetail.setTModelArrayList(tModelArrayList);
            }

            // parse publisherAssertion
            if (tok != Tokenizer.END_TOKEN &&
                (v3Entity = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                // Last section, for publisherAssertion; whatever element remains after it is left
                // for the caller to reject.
                while (tok != Tokenizer.END_TOKEN &&
                       (v3Entity = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                        (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
                {
                    if (publisherAssertionArrayList == null) publisherAssertionArrayList = new PublisherAssertionArrayList();
                    if (v3Entity) {
                        publisherAssertionArrayList.add((PublisherAssertion)PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        publisherAssertionArrayList.add((PublisherAssertion)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // The list is attached only after the loop ends, so the EntitiesDetail gets it
                // only once the whole run has been read.
                entitiesDetail.setPublisherAssertionArrayList(publisherAssertionArrayList);
            }

            // END_TOKEN here means every child was accepted; any other value is the type of the
            // first unread item.
            return tok;
        } catch(TokenizerException e) {
            // Tokenizer and other failures are rethrown as MessageProcessingException, matching
            // the declared throws clause.
            throw new MessageProcessingException(e);
        } catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes {@link org.ixretia.uddi.approval.v3.struct.EntitiesDetail} object.
     * @param dataTokenizer a {@link org.garnetor.xml.Tokenizer} instance containing the data for the object
     * @param token token
     * @param mapping mapping of deserializers
     * @param entitiesDetail object to be deserialized
     * @param usedAttribute deserialized attribute
     * @return next token in tokenizer
     * @throws MessageProcessingException
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, EntitiesDetail entitiesDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Runs the same worker with the attribute check off, so attributes in usedAttribute are
        // neither examined nor rejected here, and returns the token after the last child, not the
        // object.
        return deserialize(dataTokenizer, token, mapping, entitiesDetail, usedAttribute, false, tok);
    }

    /**
     * Deserializes object.
     * @param dataTokenizer Tokenizer, which contains XML from which must be object deserialized
     * @param token Token, which has started element
     * @param targetClass not used in this method
     * @param context context of the deserialization (like error context)
     * @param chain just for delegating to next deserializer
     * @return {@link org.ixretia.uddi.approval.v3.struct.EntitiesDetail} object deserialized from XML.
     * @throws MessageProcessingException if the tokenizer is not pointing start
     * element or a deserialization error occurs.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // targetClass, context and chain are not read; the result depends only on the tokenizer,
        // the token and the chosen mapping.
        Map mapping = null;
        // The endpoint context's "deserializationMapping" entry is read first.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // Checked after the endpoint context, so when both contexts exist and the client one holds
        // a mapping, the client mapping is the one used.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        // Default used when neither context is present or neither stores a mapping under that key.
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // If the mapping registers a deserializer for this element name under the approval
            // entitiesDetail name, the whole element is handed to it and none of the parsing here
            // runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

            // Otherwise the element is read by this class, with the chosen mapping passed on so
            // children can be substituted the same way.
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Identifier of the serialization mechanism this deserializer is registered for.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Takes no configuration; the instance needs no setup before use.
     */
    public void init(Configurable conf) {
    }
}
