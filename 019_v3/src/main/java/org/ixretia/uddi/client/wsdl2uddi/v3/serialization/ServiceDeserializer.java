/*
 * Reads a Service structure from an XML token stream and reports any unexpected or missing content
 * as MessageProcessingException. The three-argument entry copies the start tag's attributes. The
 * private worker then takes the name, namespace and publishingMethod attributes, one of
 * serviceKey, businessKey or businessService, and an optional ports wrapper of port children,
 * advancing the shared tokenizer and token after each child. A caller-supplied mapping lets other
 * element names stand in for these children and can supply other deserializers for them. The
 * framework entry takes that mapping from the current endpoint or client context, or falls back to
 * ExtensionMapping, and the worker returns the token type it stopped on, which the entry requires
 * to be the end token.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Tokenizer;

/**
 * Has no instance fields, so parse state lives only in locals, the tokenizer and the token, and
 * one shared instance serves every call.
 */
public class ServiceDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    // static
    // ----------------------------------------------------------------------------
    public static final ServiceDeserializer deserializer = new ServiceDeserializer();

    /** Cached PublishingMethod class, resolved on first use */
    static Class class$org$ixretia$uddi$client$wsdl2uddi$v3$struct$PublishingMethod;

    // public static
    // ------------------------------------------------------------------
    public static ServiceDeserializer getInstance() {
        return ServiceDeserializer.deserializer;
    }

    /**
     * Expects the tokenizer to stand on the Service element's start tag, with token holding that
     * tag, and returns a new Service; the mapping is consulted whenever a child does not carry its
     * default qualified name.
     */
    public Object deserialize(org.garnetor.xml.Tokenizer inputTokenizer,
            org.garnetor.xml.Token token, java.util.Map mapping)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service toReturn = new org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service();

        // Holds the attributes the worker may still consume; it removes each one it recognizes,
        // and whatever remains is reported as unexpected.
        java.util.Vector usedAttribute = new java.util.Vector();
        org.garnetor.xml.Attribute attribute;

        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace are neither stored nor reported as
            // unexpected.
            if ("http://www.w3.org/2001/XMLSchema-instance"
                    .equals(attribute.uri)) {
                continue;
            }
            // Copies the attribute into a fresh object because the same token is overwritten by
            // the later readToken calls, which would otherwise change what the vector holds.
            attribute = new org.garnetor.xml.Attribute();
            token.getAttribute(i).writeTo(attribute);
            usedAttribute.add(attribute);
        }

        try {

            // Moves to the first non-whitespace item after the start tag; its type is passed to
            // the worker as the token already read.
            int tok = com.garnetor.wasp.serialization.SerializationHelper
                    .nextNonWhitespace(inputTokenizer);

            // checkAttribute is true here, so any attribute other than name, namespace and
            // publishingMethod fails the call.
            tok = deserialize(inputTokenizer, token, mapping, toReturn,
                    usedAttribute, true, tok);

            // The worker returns after the last child it recognizes, so anything but the end of
            // this element is an unknown or misordered child. For example, serviceKey followed by
            // businessKey leaves tok on the businessKey start, because only one of the three keys
            // is read, and this throws naming businessKey.
            if (tok != Tokenizer.END_TOKEN) {

                throw new org.garnetor.xmlrpc.MessageProcessingException(
                        "Unexpected input element {"
                                + inputTokenizer.getNamespace() + "}"
                                + inputTokenizer.getLocalName());
            }

            return toReturn;

        } catch (java.io.IOException exc) {
            // I/O and tokenizer failures are converted so that callers see a single exception
            // type.
            throw new org.garnetor.xmlrpc.MessageProcessingException(exc);
        } catch (org.garnetor.xml.TokenizerException exc) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(exc);
        } catch (Exception exc) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(exc);
        }
    }

    /**
     * Fills toReturn from the attributes in usedAttribute and from the children, starting at the
     * token whose type is allreadyRead, and returns the type of the first token it did not
     * consume. Recognized attributes are removed from usedAttribute whether or not checkAttribute
     * is set.
     */
    private int deserialize(org.garnetor.xml.Tokenizer inputTokenizer,
            org.garnetor.xml.Token token, java.util.Map mapping,
            org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service toReturn,
            java.util.Vector usedAttribute, boolean checkAttribute,
            int allreadyRead)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        try {

            org.garnetor.xml.Attribute attribute;

            // Set by the ports loop when a port child is accepted through the mapping instead of
            // by its default name.
            org.ixretia.uddi.client.serialization.Deserializer ws = null;
            String service;
            String business;
            org.ixretia.uddi.client.v3.struct.BusinessService businessService;
            org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortArrayList ports = null;
            String name = null;
            String namespace = null;
            org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod publishingMethod = null;

            // Extract attributes name
            {

                java.util.Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext()) {
                    attribute = (org.garnetor.xml.Attribute) iterator.next();

                    // Matches only an unqualified name attribute, meaning a null or empty URI, so
                    // a name attribute in any other namespace stays in the vector for the leftover
                    // check.
                    if ((attribute.value != null)
                            && "name".equals(attribute.localName)
                            && (((attribute.uri == null)
                                    || (attribute.uri.length() == 0))
                                    || (attribute.uri != null)
                                    && attribute.uri
                                    .equals(""))) {
                        name = new String(
                                org.ixretia.uddi.client.serialization.StringDeserializer
                                        .deserialize(attribute.value));
                        toReturn.setName(name);
                        // Removing the match keeps it out of the leftover check and out of the
                        // vector seen by callers of the six-argument method.
                        iterator.remove();
                        // Stops at the first match, so any later attribute matching the same test
                        // stays in the vector.
                        break;
                    }
                }
            }

            // Extract attributes namespace
            {

                java.util.Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext()) {
                    attribute = (org.garnetor.xml.Attribute) iterator.next();

                    // Uses the same unqualified matching rule as for name.
                    if ((attribute.value != null)
                            && "namespace".equals(attribute.localName)
                            && (((attribute.uri == null)
                                    || (attribute.uri.length() == 0))
                                    || (attribute.uri != null)
                                    && attribute.uri
                                    .equals(""))) {
                        namespace = new String(
                                org.ixretia.uddi.client.serialization.StringDeserializer
                                        .deserialize(attribute.value));
                        toReturn.setNamespace(namespace);
                        iterator.remove();
                        break;
                    }
                }
            }

            // Extract attributes publishingMethod
            {

                java.util.Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext()) {
                    attribute = (org.garnetor.xml.Attribute) iterator.next();

                    if ((attribute.value != null)
                            && "publishingMethod".equals(attribute.localName)
                            && (((attribute.uri == null)
                                    || (attribute.uri.length() == 0))
                                    || (attribute.uri != null)
                                    && attribute.uri
                                    .equals(""))) {
                        // Resolves the value through EnumHelper against the PublishingMethod
                        // class, which is loaded by name and cached in the static field the first
                        // time; any exception from this lookup is rewrapped by the catch-all
                        // below.
                        publishingMethod = (org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod) com.garnetor.wasp.serialization.EnumHelper
                                .deserializeEnumeration(
                                        class$org$ixretia$uddi$client$wsdl2uddi$v3$struct$PublishingMethod == null ? (class$org$ixretia$uddi$client$wsdl2uddi$v3$struct$PublishingMethod = class$("org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod"))
                                                : class$org$ixretia$uddi$client$wsdl2uddi$v3$struct$PublishingMethod,
                                        attribute.value,
                                        new org.garnetor.xml.schema.Type(
                                                new javax.xml.namespace.QName(
                                                        "enumeration")));
                        toReturn.setPublishingMethod(publishingMethod);
                        iterator.remove();
                        break;
                    }
                }
            }

            // Runs after all three extractions, so only unrecognized attributes remain. With name,
            // namespace and foo present, the message lists just foo.
            if (checkAttribute && (usedAttribute.size() != 0)) {

                // Builds a comma-separated list of the leftover attributes' string forms for the
                // message.
                String names = "";
                java.util.Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext()) {

                    attribute = (org.garnetor.xml.Attribute) iterator.next();
                    if (names.length() != 0) {
                        names += ", " + attribute.toString();
                    } else {
                        names += attribute.toString();
                    }
                }

                throw new org.garnetor.xmlrpc.MessageProcessingException(
                        "Unexpected input attribute(s) " + names + " in "
                                + token.toString());
            }

            int tok = allreadyRead;
            // next records whether the child matched its default qualified name exactly. When it
            // is false but the mapping holds a key from the default name to the actual name, the
            // child is still accepted.
            boolean next = false;
            // Loads the current child into the shared token, so child deserializers receive the
            // child's start tag and not this element's.
            inputTokenizer.readToken(token);

            // ELEMENT serviceKey
            if ((tok != Tokenizer.END_TOKEN)
                    && ((next = ("urn:uddi-org:api_v3"
                            .equals(inputTokenizer.getNamespace()))
                            && "serviceKey"
                                    .equals(inputTokenizer.getLocalName()))
                            || mapping
                                    .containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                            new javax.xml.namespace.QName(
                                                    "urn:uddi-org:api_v3",
                                                    "serviceKey"),
                                            new javax.xml.namespace.QName(
                                                    inputTokenizer.getNamespace(),
                                                    inputTokenizer
                                                            .getLocalName()))))) {

                // Only one of serviceKey, businessKey and businessService is read, tested in that
                // order. Both branches parse the text the same way, so for the keys the mapping
                // only widens which element names are accepted.
                if (next) {
                    service = org.ixretia.uddi.client.serialization.StringDeserializer
                            .deserialize(inputTokenizer, token);
                    toReturn.setServiceKey(service);

                    // Each child read is followed by skipping whitespace and reloading token,
                    // which leaves tok and token on the next sibling or on this element's end.
                    tok = com.garnetor.wasp.serialization.SerializationHelper
                            .nextNonWhitespace(inputTokenizer);
                    inputTokenizer.readToken(token);
                } else {
                    service = org.ixretia.uddi.client.serialization.StringDeserializer
                            .deserialize(inputTokenizer, token);
                    toReturn.setServiceKey(service);

                    tok = com.garnetor.wasp.serialization.SerializationHelper
                            .nextNonWhitespace(inputTokenizer);
                    inputTokenizer.readToken(token);
                }

                // ELEMENT businessKey
            } else if ((tok != Tokenizer.END_TOKEN)
                    && ((next = ("urn:uddi-org:api_v3"
                            .equals(inputTokenizer.getNamespace()))
                            && "businessKey"
                                    .equals(inputTokenizer.getLocalName()))
                            || mapping
                                    .containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                            new javax.xml.namespace.QName(
                                                    "urn:uddi-org:api_v3",
                                                    "businessKey"),
                                            new javax.xml.namespace.QName(
                                                    inputTokenizer.getNamespace(),
                                                    inputTokenizer
                                                            .getLocalName()))))) {

                // Reached only when the first child is not serviceKey; it is parsed as plain text,
                // like serviceKey.
                if (next) {
                    business = org.ixretia.uddi.client.serialization.StringDeserializer
                            .deserialize(inputTokenizer, token);
                    toReturn.setBusinessKey(business);

                    tok = com.garnetor.wasp.serialization.SerializationHelper
                            .nextNonWhitespace(inputTokenizer);
                    inputTokenizer.readToken(token);
                } else {
                    business = org.ixretia.uddi.client.serialization.StringDeserializer
                            .deserialize(inputTokenizer, token);
                    toReturn.setBusinessKey(business);

                    tok = com.garnetor.wasp.serialization.SerializationHelper
                            .nextNonWhitespace(inputTokenizer);
                    inputTokenizer.readToken(token);
                }

                // ELEMENT business_service
            } else if ((tok != Tokenizer.END_TOKEN)
                    && ((next = ("urn:uddi-org:api_v3"
                            .equals(inputTokenizer.getNamespace()))
                            && "businessService"
                                    .equals(inputTokenizer.getLocalName()))
                            || mapping
                                    .containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                            new javax.xml.namespace.QName(
                                                    "urn:uddi-org:api_v3",
                                                    "businessService"),
                                            new javax.xml.namespace.QName(
                                                    inputTokenizer.getNamespace(),
                                                    inputTokenizer
                                                            .getLocalName()))))) {

                // A default-named businessService goes to the shared BusinessServiceDeserializer,
                // and the same mapping is passed down to it.
                if (next) {
                    businessService = (org.ixretia.uddi.client.v3.struct.BusinessService) org.ixretia.uddi.client.v3.serialization.BusinessServiceDeserializer
                            .getInstance().deserialize(inputTokenizer, token,
                                    mapping);
                    toReturn.setBusinessService(businessService);

                    tok = com.garnetor.wasp.serialization.SerializationHelper
                            .nextNonWhitespace(inputTokenizer);
                    inputTokenizer.readToken(token);
                } else {
                    // Uses the key that containsKey has just accepted, so the deserializer
                    // registered for that name parses the element.
                    businessService = (org.ixretia.uddi.client.v3.struct.BusinessService) ((org.ixretia.uddi.client.serialization.Deserializer) mapping
                            .get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                    new javax.xml.namespace.QName(
                                            "urn:uddi-org:api_v3",
                                            "businessService"),
                                    new javax.xml.namespace.QName(
                                            inputTokenizer.getNamespace(),
                                            inputTokenizer.getLocalName()))))
                            .deserialize(inputTokenizer, token, mapping);
                    toReturn.setBusinessService(businessService);

                    tok = com.garnetor.wasp.serialization.SerializationHelper
                            .nextNonWhitespace(inputTokenizer);
                    inputTokenizer.readToken(token);
                }
            }

            // ELEMENT ports array
            if ((tok != Tokenizer.END_TOKEN)
                    && "ports".equals(inputTokenizer.getLocalName())
                    && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0"
                            .equals(inputTokenizer.getNamespace())) {

                // The ports wrapper is accepted only under its exact name in this namespace, with
                // no mapping alternative; its token is loaded so that any attribute on it fails
                // the parse.
                inputTokenizer.readToken(token);

                if (token.getAttributeCount() != 0) {

                    throw new org.garnetor.xmlrpc.MessageProcessingException(
                            "Unexpected input attribute {"
                                    + inputTokenizer.getNamespace() + "}"
                                    + inputTokenizer.getLocalName());
                }

                // Moves to the first child inside ports.
                tok = com.garnetor.wasp.serialization.SerializationHelper
                        .nextNonWhitespace(inputTokenizer);
                inputTokenizer.readToken(token);

                // The loop is entered when the first child is a port, or when the mapping binds
                // the port name to the child actually present. When neither holds,
                // setPortArrayList is never called.
                if (((tok != Tokenizer.END_TOKEN)
                        && (next = ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0"
                                .equals(inputTokenizer.getNamespace()))
                                && "port"
                                        .equals(inputTokenizer.getLocalName())))
                        || mapping
                                .containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                        new javax.xml.namespace.QName(
                                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                                "port"),
                                        new javax.xml.namespace.QName(
                                                inputTokenizer
                                                        .getNamespace(),
                                                inputTokenizer
                                                        .getLocalName())))) {

                    // Each pass takes one port child, either by default name or through the
                    // deserializer looked up in the mapping, and stops at the first item that is
                    // neither.
                    while (((tok != Tokenizer.END_TOKEN)
                            && (next = ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0"
                                    .equals(inputTokenizer.getNamespace()))
                                    && "port"
                                            .equals(inputTokenizer
                                                    .getLocalName()))) || (ws = (org.ixretia.uddi.client.serialization.Deserializer) mapping
                                    .get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                            new javax.xml.namespace.QName(
                                                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                                    "port"),
                                            new javax.xml.namespace.QName(
                                                    inputTokenizer
                                                            .getNamespace(),
                                                    inputTokenizer
                                                            .getLocalName())))) != null) {

                        // Created lazily, so a list exists only once at least one port has been
                        // read.
                        if (ports == null) {
                            ports = new org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortArrayList();
                        }

                        if (next) {
                            // A default-named port goes to the shared PortDeserializer together
                            // with the current mapping.
                            ports.add((org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port) org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortDeserializer
                                    .getInstance().deserialize(inputTokenizer,
                                            token, mapping));
                        } else {
                            ports.add((org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port) ws
                                    .deserialize(inputTokenizer, token, mapping));
                        }

                        tok = com.garnetor.wasp.serialization.SerializationHelper
                                .nextNonWhitespace(inputTokenizer);
                        inputTokenizer.readToken(token);
                    }

                    toReturn.setPortArrayList(ports);
                }

                // Advances past the ports end tag, so tok normally holds the Service end token
                // that the caller checks.
                tok = com.garnetor.wasp.serialization.SerializationHelper
                        .nextNonWhitespace(inputTokenizer);
                inputTokenizer.readToken(token);
            }

            // These checks run only after the body has been read, and they apply even when
            // checkAttribute is false, so the six-argument entry also rejects a Service that lacks
            // name or namespace.
            if (name == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException(
                        "Missing required input attribute (name).");
            }

            if (namespace == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException(
                        "Missing required input attribute (namespace).");
            }

            return tok;

        } catch (org.garnetor.xml.TokenizerException exc) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(exc);
        } catch (Exception exc) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(exc);
        }
    }

    /**
     * For callers that have already collected the attributes and read the first token: recognized
     * attributes are removed from usedAttribute, and unrecognized ones are left there instead of
     * failing the call.
     */
    public int deserialize(org.garnetor.xml.Tokenizer inputTokenizer,
            org.garnetor.xml.Token token, java.util.Map mapping,
            org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service toReturn,
            java.util.Vector usedAttribute, int allreadyRead)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        return deserialize(inputTokenizer, token, mapping, toReturn,
                usedAttribute, false, allreadyRead);
    }

    // XMLDeserializer implementation
    // ------------------------------------------------------------------
    public Object deserialize(org.garnetor.xml.Tokenizer inputTokenizer,
            org.garnetor.xml.Token token, Class type,
            org.garnetor.wasp.serialization.DeserializationContext context,
            org.garnetor.wasp.serialization.DeserializationChain next)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        // Takes the mapping from the endpoint context first. If a client context exists, its
        // lookup replaces that result even when the lookup yields null, and only a null result
        // falls back to ExtensionMapping.deserializationMapping.
        java.util.Map map = null;

        org.ixretia.wasp.webservice.ServiceEndpointContext ctx = org.ixretia.wasp.webservice.Current
                .getServiceEndpointContext();

        if (ctx != null) {
            map = (java.util.Map) ctx.getContextData().get(
                    "deserializationMapping");
        }

        org.ixretia.wasp.webservice.ServiceClientContext c = org.ixretia.wasp.webservice.Current
                .getServiceClientContext();

        if (c != null) {
            map = (java.util.Map) c.getContextData().get(
                    "deserializationMapping");
        }

        if (map == null) {
            map = org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping.deserializationMapping;
        }

        try {

            // When the mapping binds the service qualified name to the element actually present,
            // the deserializer registered there handles the whole element in place of this class
            // and receives the same mapping.
            if (map
                    .containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                            new javax.xml.namespace.QName(
                                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                    "service"),
                            new javax.xml.namespace.QName(inputTokenizer
                                    .getNamespace(), inputTokenizer
                                    .getLocalName())))) {

                return ((org.ixretia.uddi.client.serialization.Deserializer) map
                        .get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(
                                new javax.xml.namespace.QName(
                                        "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                        "service"),
                                new javax.xml.namespace.QName(inputTokenizer
                                        .getNamespace(), inputTokenizer
                                        .getLocalName())))).deserialize(
                        inputTokenizer, token, map);

            } else {
                return deserialize(inputTokenizer, token, map);
            }

        } catch (org.garnetor.xml.TokenizerException exc) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(exc);
        }
    }

    public String getMechanismType() {
        // Returns the same identifier as ServiceSerializer.
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable conf) {
    }

    // resolves a class by name for the cached class fields
    static Class class$(String className) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping only its
        // message, so callers such as the field-caching expression need no try block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
