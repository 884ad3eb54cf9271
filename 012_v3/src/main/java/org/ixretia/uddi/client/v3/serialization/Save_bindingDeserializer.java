/*
 * Turns a UDDI v3 save_binding element into a Save_binding: an optional authInfo string followed
 * by one or more bindingTemplate children collected into a BindingTemplateArrayList. The
 * context-aware entry point picks a deserialization mapping from the endpoint or client context or
 * the ExtensionMapping default and may pass the whole element to a registered extension
 * deserializer. Otherwise the three-argument method copies the non-xsi attributes, the private
 * worker reads the children in schema order, and the element must end right after the last
 * bindingTemplate. The element accepts no attributes, so in strict mode any copied one is an
 * error.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Save_binding;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_bindingDeserializer implements XMLDeserializer, Deserializer {
    public static final Save_bindingDeserializer deserializer = new Save_bindingDeserializer();

    public Save_bindingDeserializer() {
    }

    public static Save_bindingDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer just past the start tag held in token; returns the filled Save_binding
     * or a MessageProcessingException wrapping any failure.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Save_binding save_binding = new Save_binding();
        Vector usedAttribute = new Vector();

        // Copies every attribute outside the XML Schema instance namespace; for this element each
        // copy later counts as unexpected.
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attr = new Attribute();
                attribute.writeTo(attr);
                usedAttribute.add(attr);
            }
        }

        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = this.deserialize(dataTokenizer, token, mapping, save_binding, usedAttribute, true, tok);
            // Any remaining item other than the end tag is reported, e.g. an authInfo after a
            // bindingTemplate, because children are read only in the order authInfo then
            // bindingTemplate.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            } else {
                return save_binding;
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Reads children in sequence starting from token code tok and returns the code of the item
     * after the last child consumed. Example: authInfo "x" followed by two bindingTemplate
     * children yields authInfo x, a list of two templates and the end tag's code.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_binding save_binding, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;
            BindingTemplateArrayList bindingTemplateArrayList = null;
            // With checking on, the element fails if any attribute was copied; their names are
            // joined with commas for the message.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";

                Attribute attribute;
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); attributes = attributes + attribute.toString()) {
                    attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", ";
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            } else {
                boolean isNotExtension = false;
                // Loads the current item into token so child deserializers receive its start tag.
                dataTokenizer.readToken(token);
                BindingTemplate bindingTemplate;
                if (tok != Tokenizer.END_TOKEN) {
                    if ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                        isNotExtension = true;
                    }

                    // authInfo is optional and read at most once; a v3 authInfo or a name the
                    // mapping registers as its substitute is read as plain text by
                    // StringDeserializer in either branch.
                    if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        if (isNotExtension) {
                            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                            save_binding.setAuthInfo(authInfo);
                            // Moves past authInfo and loads the next item, ready for the
                            // bindingTemplate test.
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        } else {
                            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                            save_binding.setAuthInfo(authInfo);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    }
                }

                // The list is entered when the current item is a v3 bindingTemplate or the mapping
                // registers its name as a substitute for bindingTemplate; the v3 test result is
                // kept in isNotExtension to pick the branch below.
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // Each pass re-tests the current item; when it is not a v3 bindingTemplate the
                    // registered deserializer is fetched into deserializer during the test, so the
                    // loop stops at the first child that is neither.
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                            || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        // Created lazily so it stays null when no template is read, which the
                        // required-element check below relies on.
                        if (bindingTemplateArrayList == null) {
                            bindingTemplateArrayList = new BindingTemplateArrayList();
                        }

                        if (isNotExtension) {
                            bindingTemplate = (BindingTemplate) BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                            bindingTemplateArrayList.add(bindingTemplate);
                        } else {
                            bindingTemplate = (BindingTemplate) deserializer.deserialize(dataTokenizer, token, mapping);
                            bindingTemplateArrayList.add(bindingTemplate);
                        }

                        // Moves to the item after the child just read; the loop condition then
                        // examines it.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }

                    save_binding.setBindingTemplateArrayList(bindingTemplateArrayList);
                }

                // At least one bindingTemplate is required; without it the element is rejected
                // even if authInfo was read.
                if (bindingTemplateArrayList == null) {
                    throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}bindingTemplateArrayList).");
                } else {
                    return tok;
                }
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same worker without the attribute check; unmatched attributes stay in usedAttribute and are
     * not reported.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_binding save_binding, Vector usedAttribute, int tok) throws MessageProcessingException {
        return this.deserialize(dataTokenizer, token, mapping, save_binding, usedAttribute, false, tok);
    }

    /**
     * The client context's deserializationMapping takes precedence over the endpoint's, and the
     * ExtensionMapping default is used when neither has one.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext sepc = Current.getServiceEndpointContext();
        if (sepc != null) {
            mapping = (Map) sepc.getContextData().get("deserializationMapping");
        }

        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            mapping = (Map) scc.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the current element as a substitute for save_binding
            // takes over completely; otherwise the built-in reading runs. targetClass, context and
            // chain are unused.
            return mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "save_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ? ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "save_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping) : this.deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier that ResultSerializer and ResultDeserializer report.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
