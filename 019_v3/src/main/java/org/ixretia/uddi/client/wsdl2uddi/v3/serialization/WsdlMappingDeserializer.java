/*
 * Reads a wsdlMapping XML element from a Tokenizer into a WsdlMapping object. The framework entry
 * point picks a deserialization mapping with the same precedence as the serializers: client
 * context, then endpoint context, then the static ExtensionMapping table. If the mapping registers
 * a Deserializer for this element, the element is handed to it; otherwise the three-argument
 * deserialize collects the non-xsi attributes, moves to the first child and calls the private
 * worker. The worker reads a choice of businessKey or businessEntity, then the optional services,
 * bindings and portTypes wrappers in that order, each holding repeated children. It returns the
 * token code it stopped on, and the caller requires that code to be END_TOKEN.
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
import org.ixretia.uddi.client.v3.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.BindingArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ServiceArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlMappingDeserializer
    implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; no per-call state is kept in fields, so all calls can use this one object.
     */
    public static final WsdlMappingDeserializer deserializer = new WsdlMappingDeserializer();

    public static WsdlMappingDeserializer getInstance() {
        return deserializer;
    }

    public void init(Configurable c) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    // XMLDeserializer method
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass,
                              DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;

        // mapping held by the service endpoint context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // mapping held by the service client context, overrides the endpoint one
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // A client context replaces the endpoint result even when its lookup yields null; that
        // null then falls to the static table, not back to the endpoint mapping.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        Deserializer deserializer = null;
        Object wsdlMapping = null;

        try {
            // The key pairs the expected QName with the name the tokenizer is actually on, so a
            // registered deserializer can claim a differently named element in place of
            // wsdlMapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                wsdlMapping = deserializer.deserialize(dataTokenizer, token, mapping);
            } else {
                // No override is registered, so this class parses the element itself.
                wsdlMapping = deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        return wsdlMapping;
    }

    // Deserializer method
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Map mapping) throws MessageProcessingException {

        WsdlMapping wsdlMapping = new WsdlMapping();
        // Every attribute outside the xsi namespace is collected here; the worker is then called
        // with checkAttribute true, so even one collected attribute fails the parse. For example,
        // <wsdlMapping foo="1"> is rejected, while xsi:type is skipped.
        Vector usedAttribute = new Vector();

        // extension attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // do not read attributes from XMLSchema instance namespace
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                continue;
            }
            // Copies the attribute because the same token object is refilled by later readToken
            // calls.
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
        }

        try {
            int tok;
            // Skips whitespace to the first child or to the element's end; tok holds that token's
            // kind code.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, wsdlMapping, usedAttribute, true, tok);

            // Anything left unconsumed makes the worker stop before the end, for example a second
            // businessKey or an unknown element, and that causes this rejection.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" +
                        dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return wsdlMapping;
    }

    // variant without the check for unexpected attributes
    public int deserialize(Tokenizer dataTokenizer, Token token,
                           Map mapping, WsdlMapping wsdlMapping, Vector usedAttribute, int tok)
            throws MessageProcessingException {
        // Public entry that skips the attribute check, so any attributes already placed in
        // usedAttribute are tolerated; otherwise the parsing is the same as in the worker below.
        return deserialize(dataTokenizer, token, mapping, wsdlMapping, usedAttribute, false, tok);
    }

    /**
     * On entry, tok is the kind code of the current node, and token is refreshed from it by
     * readToken below. Each section reads its elements and advances, and the method returns the
     * code of the first token it did not consume. Sections must appear in order: choice, services,
     * bindings, portTypes. An element out of place stops the parsing and is reported by the
     * caller.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
                            Map mapping, WsdlMapping wsdlMapping,
                            Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            Deserializer deserializer1 = null;
            String businessKeyOccurrence1 = null;
            BusinessEntity businessEntityOccurrence1 = null;
            ServiceArrayList serviceArrayListOccurrence1 = null;
            BindingArrayList bindingArrayListOccurrence1 = null;
            PortTypeArrayList portTypeArrayListOccurrence1 = null;
            Attribute attribute;

            // Reports all collected attributes at once, joined with ", ", together with the
            // element's token text.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String badAttrs = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    attribute = (Attribute) iterator.next();
                    if (badAttrs.length() != 0) {
                        badAttrs += (", " + attribute.toString());
                    } else {
                        badAttrs += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " +
                        badAttrs + " in " + token.toString());
            }

            // Set by assignments inside the conditions below: true when the element has the
            // standard name and namespace, false when it matched only through a mapping entry.
            boolean isNotExtension = false;
            dataTokenizer.readToken(token);

            // A businessKey element, or any element the mapping registers for businessKey, is read
            // as text. Both branches use StringDeserializer, so a mapping entry only widens which
            // element names are accepted.
            if ((tok != Tokenizer.END_TOKEN) &&
                    ((isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                
                if (isNotExtension) {
                    businessKeyOccurrence1 = StringDeserializer.deserialize(dataTokenizer, token);
                    wsdlMapping.setBusinessKey(businessKeyOccurrence1);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    businessKeyOccurrence1 = StringDeserializer.deserialize(dataTokenizer, token);
                    wsdlMapping.setBusinessKey(businessKeyOccurrence1);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            } else if ((tok != Tokenizer.END_TOKEN) &&
                    ((isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                
                // The standard name goes to BusinessEntityDeserializer, and any other name goes to
                // the registered deserializer. Because of the else-if, only one choice element is
                // read, so businessKey followed by businessEntity leaves the second one unconsumed
                // and the caller rejects it.
                if (isNotExtension) {
                    businessEntityOccurrence1 = (BusinessEntity) BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    wsdlMapping.setBusinessEntity(businessEntityOccurrence1);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    businessEntityOccurrence1 = (BusinessEntity) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    wsdlMapping.setBusinessEntity(businessEntityOccurrence1);


                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // The services wrapper must have exactly this name and namespace, and no mapping
            // alternative is checked. It may carry no attributes.
            if ((tok != Tokenizer.END_TOKEN) && (("services".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) {
                dataTokenizer.readToken(token);

                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" +
                            dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }

                // Moves inside the wrapper to its first child, or to its end if it is empty.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                // The list is created only when a child is found, so an empty services wrapper
                // leaves serviceArrayList unset instead of setting an empty list.
                if (((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = ("service".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) ||
                     mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    

                    // Loops while the current node is a standard service element or has a
                    // registered deserializer. The mapping.get result is stored in deserializer1
                    // and used in the non-standard branch below.
                    while (((tok != Tokenizer.END_TOKEN) &&
                            
                            (isNotExtension = ("service".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) ||
                            ((deserializer1 = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                        if (serviceArrayListOccurrence1 == null) {
                            serviceArrayListOccurrence1 = new ServiceArrayList();
                        }

                        
                        if (isNotExtension) {
                            serviceArrayListOccurrence1.add((Service) ServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));

                        } else {
                            serviceArrayListOccurrence1.add((Service) deserializer1.deserialize(dataTokenizer, token, mapping));
                        }


                        // Advances to the next sibling after each child has been consumed.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }

                    wsdlMapping.setServiceArrayList(serviceArrayListOccurrence1);

                }

                // Steps past the token the loop stopped on, treated as the end of services, to
                // reach the next sibling section.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

            }

            // Same pattern as services: a strict wrapper name, no attributes allowed, binding
            // children read by name or through the mapping, and a list created only if at least
            // one child exists.
            if ((tok != Tokenizer.END_TOKEN) && (("bindings".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) {
                dataTokenizer.readToken(token);

                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" +
                            dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                if (((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = ("binding".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) ||
                     mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    

                    while (((tok != Tokenizer.END_TOKEN) &&
                            
                            (isNotExtension = ("binding".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) ||
                            ((deserializer1 = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                        if (bindingArrayListOccurrence1 == null) {
                            bindingArrayListOccurrence1 = new BindingArrayList();
                        }

                        
                        if (isNotExtension) {
                            bindingArrayListOccurrence1.add((Binding) org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));

                        } else {
                            bindingArrayListOccurrence1.add((Binding) deserializer1.deserialize(dataTokenizer, token, mapping));
                        }


                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }

                    wsdlMapping.setBindingArrayList(bindingArrayListOccurrence1);

                }

                // Leaves the bindings wrapper to reach the next section.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

            }

            // Same pattern again, for portTypes holding portType children.
            if ((tok != Tokenizer.END_TOKEN) && (("portTypes".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) {
                dataTokenizer.readToken(token);

                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" +
                            dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                if (((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = ("portType".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) ||
                     mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    

                    while (((tok != Tokenizer.END_TOKEN) &&
                            
                            (isNotExtension = ("portType".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0").equals(dataTokenizer.getNamespace()))) ||
                            ((deserializer1 = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                        if (portTypeArrayListOccurrence1 == null) {
                            portTypeArrayListOccurrence1 = new PortTypeArrayList();
                        }

                        
                        if (isNotExtension) {
                            portTypeArrayListOccurrence1.add((PortType) org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypeDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));

                        } else {
                            portTypeArrayListOccurrence1.add((PortType) deserializer1.deserialize(dataTokenizer, token, mapping));
                        }


                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }

                    wsdlMapping.setPortTypeArrayList(portTypeArrayListOccurrence1);

                }

                // Leaves the portTypes wrapper; the returned tok should now be the end of
                // wsdlMapping.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

            }

            // The choice is required, and this check runs only after all sections are parsed, so
            // errors inside the lists are reported first. For example, a wsdlMapping with only a
            // services wrapper fails here.
            if ((businessKeyOccurrence1 == null) && (businessEntityOccurrence1 == null)) {
                throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}businessKey, {urn:uddi-org:api_v3}businessEntity).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {

            throw new MessageProcessingException(e);

        }
    }
}
