/*
 * Reads a wsdl2uddi binding element into a Binding. The name and namespace attributes are
 * required, publishingMethod is optional, and the body may hold one tModelKey or one tModel
 * element from the UDDI v3 namespace. The chain entry point chooses a deserialization mapping from
 * the current endpoint or client context, falling back to ExtensionMapping. It then hands off
 * either to a deserializer registered for the actual element name or to the built-in path. The
 * built-in path copies the non-xsi attributes into a vector, which the private worker empties as
 * it consumes attributes and then checks for leftovers; the worker returns the tokenizer state
 * after the body so the caller can confirm the element ended.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields.
     */
    public static final BindingDeserializer deserializer = new BindingDeserializer();

    /**
     * PublishingMethod Class, looked up by name when the first publishingMethod attribute is seen
     * and reused afterwards.
     */
    static Class publishingMethodClass;

    public static BindingDeserializer getInstance() {
        return deserializer;  
    }

    /**
     * Built-in path once the mapping is known; expects the tokenizer on the binding start element
     * whose attributes are held in token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Binding binding = new Binding();
        Attribute attribute;
        Vector usedAttribute = new Vector();
            // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here
            // so they are never reported as unexpected; the others are copied because the worker
            // later reuses token through readToken.
            for (int i = 0; i < token.getAttributeCount(); i++) {
                attribute = token.getAttribute(i);
                // reject xsi: attributes
                if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                    Attribute copy = new Attribute();
                    attribute.writeTo(copy);
                    usedAttribute.add(copy);
                }
            }
        try {
            // Moves past the start element to the first child or the closing tag, skipping
            // whitespace; the worker reads from this position.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok =  deserialize(dataTokenizer, token, mapping, binding, usedAttribute, true, tok);
            // Anything left after the optional child is an element the worker did not recognise.
            // Example: a body with tModelKey followed by tModel reads the key, returns the tModel
            // start token, and fails here naming tModel.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                                        + dataTokenizer.getLocalName());
            }
            return binding;
        } catch (IOException e) {
            // Every failure type leaves this method as a MessageProcessingException.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker shared by both overloads: fills binding from usedAttribute and from at most one child
     * element, and returns the token code where it stopped, END_TOKEN when the body was fully
     * consumed. With checkAttribute false, unconsumed attributes stay in usedAttribute for the
     * caller instead of causing a failure.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Binding binding, Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        Attribute attribute;
        String attributes;
        try {
            Deserializer deserializer = null;
            String tModelKeyField = null;
            TModel tModelField = null;
            String nameField = null;
            String namespaceField = null;
            PublishingMethod publishingMethodField = null;
                // Each of the three scans takes the first matching attribute that has a non-null
                // value and a null or empty namespace URI, stores it, removes it from the vector
                // and stops; a second match, or the same name in another namespace, stays behind
                // as a leftover.
                for (Iterator o = usedAttribute.iterator(); o.hasNext();) {
                    attribute = (Attribute) o.next();
                    if ((attribute.value != null) && "name".equals(attribute.localName) && ((attribute.uri == null
                            || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                        // The text goes through StringDeserializer, and the value is also kept in
                        // nameField for the required-attribute check at the end.
                        nameField = new String(StringDeserializer.deserialize(attribute.value));
                        binding.setName(nameField);
                        o.remove();
                        break;
                    }
                }
                for (Iterator o = usedAttribute.iterator(); o.hasNext();) {
                    attribute = (Attribute) o.next();
                    if ((attribute.value != null) && "namespace".equals(attribute.localName) && ((attribute.uri == null
                            || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                        namespaceField = new String(StringDeserializer.deserialize(attribute.value));
                        binding.setNamespace(namespaceField);
                        o.remove();
                        break;
                    }
                }
                for (Iterator o = usedAttribute.iterator(); o.hasNext();) {
                    attribute = (Attribute) o.next();
                    if ((attribute.value != null) && "publishingMethod".equals(attribute.localName) && ((attribute.uri == null
                            || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                        // EnumHelper maps the attribute text to a PublishingMethod constant of the
                        // cached enum Class.
                        publishingMethodField = (PublishingMethod) EnumHelper.deserializeEnumeration((publishingMethodClass == null ? (publishingMethodClass = classForName("org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod")) : publishingMethodClass), attribute.value, new Type(new QName("enumeration")));
                        binding.setPublishingMethod(publishingMethodField);
                        o.remove();
                        break;
                    }
                }
            // Only in strict mode: whatever remains after the three scans is listed,
            // comma-separated, in the error together with token, which at this point still
            // describes the binding start element. Example: name, namespace and foo present leaves
            // only foo, so the message names foo.
            if (checkAttribute && !(usedAttribute.size() == 0)) {
                attributes = "";
                for (Iterator o = usedAttribute.iterator(); o.hasNext();) {
                    attribute = (Attribute)o.next();
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                        continue;
                    }
                    attributes += attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean knownExtension = false;
                // Reloads token with the tokenizer's current item, so the child deserializers
                // below receive the child element rather than the binding start tag.
                dataTokenizer.readToken(token);
                if (tok != Tokenizer.END_TOKEN) {
                    // A child counts as tModelKey when it is literally the UDDI v3 tModelKey
                    // element or when the mapping registers its actual name as a substitute for
                    // it; in both cases it is read as a string. Because the tModel test is the
                    // else branch, one body never fills both fields.
                    if ((knownExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                        mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        // optional element tModelKey
                        if (knownExtension) {
                            tModelKeyField = StringDeserializer.deserialize(dataTokenizer, token);
                            binding.setTModelKey(tModelKeyField);
                            // After each child the tokenizer advances to the next non-whitespace
                            // item and token is reloaded, so tok shows whether anything follows.
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        } else {
                            tModelKeyField = StringDeserializer.deserialize(dataTokenizer, token);
                            binding.setTModelKey(tModelKeyField);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    } else if (tok != Tokenizer.END_TOKEN && (((knownExtension = "tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                                mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                        // optional element tModel
                        if (knownExtension) {
                            // The built-in TModelDeserializer handles the literal tModel element;
                            // a mapped substitute goes to the deserializer registered for its
                            // name.
                            tModelField = (TModel) TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                            binding.setTModel(tModelField);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        } else {
                             deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                            tModelField = (TModel) deserializer.deserialize(dataTokenizer, token, mapping);
                            binding.setTModel(tModelField);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }

                    }
                }
            // name and namespace are mandatory; publishingMethod and both child elements may be
            // absent.
            if (nameField == null) {
                throw new MessageProcessingException("Missing required input attribute (name).");
            }
            if (namespaceField == null) {
                throw new MessageProcessingException("Missing required input attribute (namespace).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Non-strict variant: leftover attributes are neither checked nor reported, and the caller
     * handles them and the returned token code.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map context, Binding binding, Vector usedAttribute, int tok)
            throws MessageProcessingException {
        return deserialize(dataTokenizer, token, context, binding , usedAttribute, false, tok);
    }

    /**
     * Serialization-chain entry point; expectedClass, context and next are not used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class expectedClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        // The client-context entry is read after the endpoint one, so when both contexts exist the
        // client value wins; if that value is absent, the static ExtensionMapping default applies.
        Map mapping = null;

        /** server side mapping */
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        /** client side mapping */
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        /** if no mapping then take it from ExtensionMapping class */
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        // use a mapped deserializer if one is registered, otherwise the default one
        try {
            // Keys pair the schema element with the element actually read, so a registered
            // deserializer replaces the built-in one for that specific element name.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier as BindingSerializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the lookup fits inside the
     * conditional expression that caches publishingMethodClass.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
