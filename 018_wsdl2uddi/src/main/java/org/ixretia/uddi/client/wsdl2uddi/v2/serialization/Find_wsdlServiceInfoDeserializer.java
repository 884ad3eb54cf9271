/*
 * Reads a find_wsdlServiceInfo element from a token stream into a Find_wsdlServiceInfo object. The
 * framework entry point first resolves an extension mapping. It takes this from the current
 * endpoint or client context, or else from ExtensionMapping's default. It then either hands the
 * whole element to a mapped deserializer or runs the built-in path. The built-in path rejects
 * every attribute outside the XML Schema instance namespace. It then reads children in a fixed
 * order: an optional authInfo, a required wsdl, and then one of find_service, find_binding or
 * find_tModel. Each child is matched by its default qualified name or by a mapping entry keyed on
 * the expected and actual names, and the matching deserializer reads it.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.v2.serialization.Find_bindingDeserializer;
import org.ixretia.uddi.client.v2.serialization.Find_serviceDeserializer;
import org.ixretia.uddi.client.v2.serialization.Find_tModelDeserializer;
import org.ixretia.uddi.client.v2.struct.Find_binding;
import org.ixretia.uddi.client.v2.struct.Find_service;
import org.ixretia.uddi.client.v2.struct.Find_tModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializes the find_wsdlServiceInfo element.
 */
public class Find_wsdlServiceInfoDeserializer implements XMLDeserializer, Deserializer {
    // Member Variables
    public static final Find_wsdlServiceInfoDeserializer deserializer = new Find_wsdlServiceInfoDeserializer();

    /** Returns the shared instance. */
    public static Find_wsdlServiceInfoDeserializer getInstance() {
        // The class has no instance fields, so this one instance can serve every call.
        return deserializer;
    }

    /**
     * De-serialize an object.
     *
     * @param dataTokenizer a tokenizer for the serialized data
     * @param token a token for re-use, e.g., storing the last read
     * @return a de-serialized object of this deserializer's type
     * @throws MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {

        // Entry point for a tokenizer positioned on the find_wsdlServiceInfo start tag, with that
        // tag held in token; the children fill this object through its setters.
        Find_wsdlServiceInfo find_wsdlServiceInfo = new Find_wsdlServiceInfo();
        // Attributes in the XML Schema instance namespace (such as xsi:type) are skipped. Every
        // other attribute is copied, since token is overwritten by later reads, and each one
        // causes a rejection in the private deserialize because checkAttribute is true here.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // Moves past whitespace to the first child token; its type is passed on as tok so the
            // child checks can tell the element's end from a child.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, find_wsdlServiceInfo, usedAttribute, true, tok);
            // The private method stops at the first token it does not recognise, so anything other
            // than the closing tag left here is an extra or out-of-order child. For example,
            // find_service followed by find_binding leaves find_binding unread and raises
            // "Unexpected input element {urn:uddi-org:api_v2}find_binding".
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"
                    + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            // Tokenizer I/O and parse failures, and any other exception from the child
            // deserializers, reach callers only as MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return find_wsdlServiceInfo;

    }
    /**
     * Shared body of both deserialize forms: it checks attributes when asked, consumes the
     * children in schema order and returns the type of the first token after them. tok is the type
     * of the current token, already read from the tokenizer but not yet loaded into token.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_wsdlServiceInfo find_wsdlServiceInfo, Vector usedAttribute, boolean checkAttribute, int tok)
    throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;
            Wsdl wsdl = null;
            Find_service find_service = null;
            Find_binding find_binding = null;
            Find_tModel find_tModel = null;
            // Joins the leftover attributes' toString forms with ", " for the error message;
            // reaching the throw means any non-XSI attribute fails the whole read.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                        continue;
                    }
                    attributes += attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) "
                    + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the current child's start tag into token so the name checks below and the
            // child deserializers see it.
            dataTokenizer.readToken(token);
            // The assignment inside the condition records whether the child has the default
            // qualified name. When it does, the || short-circuits and the mapping is not
            // consulted, so a mapping entry only redirects differently named elements. When tok is
            // END_TOKEN the assignment is skipped. authInfo is optional: if neither test matches,
            // the token stays in place for the wsdl check.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Both branches read authInfo as plain text with StringDeserializer; a mapped name
                // changes which element is accepted, not how it is read.
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    find_wsdlServiceInfo.setAuthInfo(authInfo);
                    // After each child, the code advances to the next non-whitespace token and
                    // loads it, so the next check sees the following sibling or the end tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    find_wsdlServiceInfo.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // wsdl is required, but it is only looked for right after the optional authInfo; if it
            // appears anywhere else, wsdl stays null and the read fails below.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("wsdl".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    wsdl = (Wsdl)WsdlDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setWsdl(wsdl);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // Extension case: the Deserializer registered for this pair of expected and
                    // actual names reads the element, and its result is cast to Wsdl.
                    wsdl = (Wsdl)((Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setWsdl(wsdl);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The if and its two else-if branches form a choice: at most one of find_service,
            // find_binding or find_tModel is consumed, tested in that order. A second choice
            // element is left unread, and the caller then reports it as unexpected.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("find_service".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_service"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    find_service = (Find_service)Find_serviceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setFind_service(find_service);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    find_service = (Find_service)((Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_service"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setFind_service(find_service);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            } else if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("find_binding".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_binding"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    find_binding = (Find_binding)Find_bindingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setFind_binding(find_binding);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    find_binding = (Find_binding)((Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_binding"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setFind_binding(find_binding);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            } else if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("find_tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    find_tModel = (Find_tModel)Find_tModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setFind_tModel(find_tModel);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    find_tModel = (Find_tModel)((Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    find_wsdlServiceInfo.setFind_tModel(find_tModel);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The required-element checks run after all children are read, so a missing-wsdl error
            // can also mean that wsdl appeared out of order.
            if (wsdl == null) {
                throw new MessageProcessingException("Missing required input element " + "({http://ixretia.com/uddi/wsdl2uddi/v2/5.0}wsdl)" + ".");
            }
            // At least one choice element must have been consumed; because the branches exclude
            // each other, exactly one was consumed when this check passes.
            if (find_service == null && find_binding == null && find_tModel == null) {
                throw new MessageProcessingException("Missing required input element." + " The following elements from the choice must be set better " + "({urn:uddi-org:api_v2}find_service, {urn:uddi-org:api_v2}find_binding, {urn:uddi-org:api_v2}find_tModel)" + ".");
            }
        } catch (TokenizerException e) {
            // Tokenizer errors and exceptions from child deserializers are rethrown as
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        // The returned type belongs to the first token not consumed here: END_TOKEN for a
        // well-formed element, otherwise whichever child followed the last accepted one.
        return tok;
    }

    /**
     * De-serialize an object and return the next token to process.
     *
     * @param dataTokenizer a tokenizer for the serialized data
     * @param token a token for re-use, e.g., storing the last read
     * @param mapping extension mapping overriding default deserialization mechanism
     * @param usedAttribute attributes to process
     * @param tok the type of the token already read
     * @return the type of the next token to process
     * @throws MessageProcessingException
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_wsdlServiceInfo find_wsdlServiceInfo, Vector usedAttribute, int tok)
    throws MessageProcessingException {
        // Passes checkAttribute as false, so usedAttribute is not checked. tok must be the type of
        // the token after the start tag, already read but not yet loaded into token.
        return deserialize(dataTokenizer, token, mapping, find_wsdlServiceInfo, usedAttribute, false, tok);
    }


    /**
     * De-serialize an object.
     *
     * @param dataTokenizer a tokenizer for the serialized data
     * @param token a token for re-use, e.g., storing the last read
     * @param targetClass the class type to be de-serialized and returned
     * @param context deserialization context
     * @param chain next deserializers in chain
     * @return an object of the target type
     * @throws MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException {
        // A mapping from the client context replaces one from the endpoint context because it is
        // assigned second. If a client context exists without a deserializationMapping entry,
        // mapping becomes null again and the default below applies.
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
            // Falls back to the static ExtensionMapping.deserializationMapping, so mapping is not
            // null for the lookups that follow.
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // Unlike the child checks, this consults the mapping first: a deserializer registered
            // for this element's actual name takes over the whole element, including its
            // attributes and children.
            if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                // Otherwise the built-in path runs; token is expected to hold this element's start
                // tag.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Returns the target mechanism type.
     *
     * @return the mechanism type this deserializer supports
     */
    public String getMechanismType() {
        // Identifier of the serialization mechanism this deserializer serves; the matching
        // serializer returns the same value.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Initialize with the given configuration.
     *
     * @param conf a configuration
     */
    public void init(Configurable conf) {}

}
