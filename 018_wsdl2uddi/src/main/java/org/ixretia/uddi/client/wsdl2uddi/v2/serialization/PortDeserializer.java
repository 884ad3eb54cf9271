/*
 * Reads one port element from a token stream into a Port: its name and optional publishingMethod
 * attributes, then at most one child, either a bindingKey or a bindingTemplate in the UDDI v2
 * namespace. The framework enters through the five-argument deserialize, which picks a mapping and
 * may hand the element to a registered replacement deserializer. The three-argument deserialize
 * collects the attributes, moves the tokenizer to the first child, and calls the private worker.
 * The worker removes each attribute it uses from the shared vector, parses the child, and returns
 * the token where the element should end. Both entry points share the singleton instance and a
 * cached Class for the enumeration.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;

public class PortDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer{

    /**
     * Holds no per-call state, so one shared instance serves every caller; parsing state lives in
     * locals and in the vector passed along.
     */
    public static final PortDeserializer deserializer = new PortDeserializer();

    public static PortDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Throws if the element carries an attribute other than name or publishingMethod, lacks name,
     * or has more than one child element.
     */
    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        int tok = -1;
        Port port = new Port();
        Vector usedAttribute = new Vector();

        // Copies the non-xsi attributes into a working vector that the worker shrinks as it
        // consumes them. For <port name="a" xsi:type="t" extra="x">, the vector holds name and
        // extra, and only extra is left afterward.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // Copied because the token is reused by later readToken calls, which would
                // overwrite the original attribute objects.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves past the start tag to the first child or to the closing tag, so the worker
            // sees the first content token.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, port, usedAttribute, true, tok);

            // The worker stops after at most one child, so any token other than the end tag here
            // means an extra or unknown child element.
            if (tok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return port;
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        } catch (java.lang.Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }


    /**
     * Takes the token type just read in tok and returns the type of the next non-whitespace token
     * after whatever it consumed. With checkAttribute false, leftover attributes stay in
     * usedAttribute for the caller instead of causing an error.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, Port port, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer = null;
            org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod publishingMethod = null;
            org.ixretia.uddi.client.v2.struct.BindingTemplate bindingTemplate = null;
            java.lang.String name = null;
            java.lang.String bindingKey = null;

            for (java.util.Iterator i = usedAttribute.iterator(); i.hasNext();) {
                Attribute attr = (Attribute)i.next();
                // Matches only an attribute named name with no namespace (null or empty uri). The
                // break means only the first such attribute is consumed, so a duplicate stays in
                // the vector and is reported below when checkAttribute is true.
                if (attr.value != null && "name".equals(attr.localName) && ((((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) ) {
                    name = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attr.value));
                    port.setName(name);
                    i.remove();
                    break;
                }
            }
            for (java.util.Iterator i = usedAttribute.iterator(); i.hasNext();) {
                Attribute attr = (Attribute)i.next();
                if (attr.value != null && "publishingMethod".equals(attr.localName) && ((((attr.uri == null || attr.uri.length() == 0) && "".length() == 0) || (attr.uri != null && attr.uri.equals("")))) ) {
                    // The enumeration Class is loaded on first use and kept in
                    // publishingMethodClass, so later calls skip the lookup; the string value is
                    // turned into the enum constant by EnumHelper.
                    publishingMethod = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod) EnumHelper.deserializeEnumeration(publishingMethodClass == null ? publishingMethodClass = loadClass("org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod") : publishingMethodClass, attr.value, new org.garnetor.xml.schema.Type(new javax.xml.namespace.QName("enumeration")));
                    port.setPublishingMethod(publishingMethod);
                    i.remove();
                    break;
                }
            }

            // Runs before readToken so that token.toString() in the message still describes the
            // port start element and its attributes.
            if (checkAttribute && usedAttribute.size() != 0) {
                java.lang.String text = "";
                for (java.util.Iterator i = usedAttribute.iterator(); i.hasNext();) {
                    Attribute attr = (Attribute)i.next();
                    if (text.length() != 0) {
                        text = text + ", " + attr.toString();
                    }
                    else {
                        text = text + attr.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + text + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the current child's data into token; the name and namespace checks below read
            // from the tokenizer.
            dataTokenizer.readToken(token);
            // The assignment inside the condition records whether the element is the plain UDDI
            // bindingKey. Only when it is not does the mapping lookup run, for an element
            // registered as a substitute for bindingKey.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    bindingKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    port.setBindingKey(bindingKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                }
                else {
                    bindingKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    port.setBindingKey(bindingKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            else {
                // Reached only when there is no bindingKey, so a port holds at most one of
                // bindingKey or bindingTemplate. A port with neither is accepted, and tok is
                // returned unchanged.
                if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (isNotExtension) {
                        // The nested deserializer consumes the whole bindingTemplate subtree; the
                        // following nextNonWhitespace then moves to the token after its closing
                        // tag.
                        bindingTemplate = (org.ixretia.uddi.client.v2.struct.BindingTemplate) org.ixretia.uddi.client.v2.serialization.BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        port.setBindingTemplate(bindingTemplate);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    else {
                        // Uses the deserializer registered for this substitute element name
                        // instead of the default BindingTemplateDeserializer.
                        bindingTemplate = (org.ixretia.uddi.client.v2.struct.BindingTemplate) ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        port.setBindingTemplate(bindingTemplate);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);

                    }
                }
            }
            // The name check comes after child parsing, so a port missing name fails here even
            // when its children are well formed.
            if (name == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (name).");
            }
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        } catch (java.lang.Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Public form for callers that have already collected the attributes and advanced the
     * tokenizer; it skips the unexpected-attribute check.
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, Port port, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, port, usedAttribute, false, tok);
    }


    /**
     * Uses the client context's map if present, otherwise the endpoint context's, otherwise the
     * static ExtensionMapping default. The client read comes second and overwrites the endpoint
     * value, even with null, in which case the default is used.
     */
    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class type, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();

        if (serviceClientContext != null) {
            mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the declared port element with the element actually found, so a mapped
            // substitute element goes to its own deserializer with the same mapping.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException((java.lang.Exception) e);
        }
    }

    public java.lang.String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable conf) {
    }

    /* Helpers */
    static Class publishingMethodClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an Error that deserialize's catch of
     * Exception does not wrap.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
