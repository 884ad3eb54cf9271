package org.ixretia.uddi.client.v3.ext.serialization;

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
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for class ContactInfo. It reads the optional useType attribute and at least one
 * personName element, as ContactInfoSerializer writes them.
 */
public class ContactInfoDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared stateless instance; all parsing state lives in the tokenizer and the locals.
     */
    public static final ContactInfoDeserializer deserializer = new ContactInfoDeserializer();

    /**
     * Returns the shared ContactInfoDeserializer instance.
     *
     * @return ContactInfoDeserializer instance.
     */
    public static ContactInfoDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Reads one contactInfo element into a new ContactInfo.
     *
     * @param dataTokenizer Tokenizer used for deserialization. Current token is the start element.
     * @param token empty Token buffer.
     * @param mapping Map containing pairs of DeserializationMappingKey and Deserializer.
     * @return deserialized object.
     * @exception MessageProcessingException is thrown when deserialization fails.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        // A new object per call. Nothing is shared between calls except the mapping.
        ContactInfo uddiObject = new ContactInfo();
        // Attributes outside the XML Schema instance namespace are copied, because the token buffer
        // is reused by later reads; each layer removes the ones it knows.
        Vector usedAttribute = new Vector();
        // Attributes are taken from the start element held in the token buffer. This must happen
        // before any readToken call overwrites that buffer.
        for (int k = 0; k < token.getAttributeCount(); k++) {
            Attribute attribute = token.getAttribute(k);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // Moves past whitespace to the first real child or the end of the element. tok holds
            // that token's type and is passed down.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // True marks this as the outermost level, so leftover attributes are an error here.
            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);

            // 3 marks the end of the element; anything else is content nobody accepted.
            if (tok != Tokenizer.END_TOKEN) {
                // Covers any child left after the personName list, such as a second list separated
                // by another element.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return uddiObject;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Takes the useType attribute and reads the personName elements. Leftover attributes are
     * rejected only when checkAttribute is true, that is at the outermost level.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ContactInfo uddiObject, Vector usedAttribute,
                            boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            // True when the current element is the standard personName; false means a mapped
            // deserializer reads it.
            boolean isNotExtension = false;
            Deserializer deserializer = null;
            Attribute attribute = null;
            PersonNameArrayList personNameArrayList = null;
            // useType is an unqualified attribute; the first one found is taken and removed, so
            // it is not reported as unexpected below.
            Iterator attributes = usedAttribute.iterator();
            while (attributes.hasNext()) {
                attribute = (Attribute) attributes.next();
                // An attribute with a null value is skipped. A null uri and an empty uri both
                // count as unqualified.
                if (attribute.value != null && "useType".equals(attribute.localName) && (attribute.uri == null || attribute.uri.length() == 0)) {
                    uddiObject.setUseType(new String(StringDeserializer.deserialize(attribute.value)));
                    attributes.remove();
                    // Only the first useType is removed. A duplicate stays in the list and is
                    // reported below at the outermost level.
                    break;
                }
            }

            if (checkAttribute && usedAttribute.size() != 0) {
                // Leftovers are joined with ", ", so two of them, a and b, give "a, b" in the
                // message.
                String value = "";
                Iterator usedAttributes = usedAttribute.iterator();
                while (usedAttributes.hasNext()) {
                    attribute = (Attribute) usedAttributes.next();
                    if (value.length() != 0) {
                        value += ", " + attribute.toString();
                    } else {
                        value += attribute.toString();
                    }
                }
                // At this level the buffer has not been read into since the start element, so
                // token.toString() describes that element.
                throw new MessageProcessingException("Unexpected input attribute(s) " + value + " in " + token.toString());
            }

            // Loads the current child into the buffer. The nested deserializers expect it to hold
            // the start element they read attributes from.
            dataTokenizer.readToken(token);

            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("personName".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))
                    || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "personName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // The loop takes consecutive items, each either the standard element or one with a
                // deserializer mapped under its name; the first other token ends the list.
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("personName".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))
                        || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "personName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only when the first item is read, so it stays null when
                    // none are found. The check below relies on that.
                    if (personNameArrayList == null) {
                        personNameArrayList = new PersonNameArrayList();
                    }
                    if (isNotExtension) {
                        // Reads the whole personName element, through its end tag.
                        personNameArrayList.add((PersonName) PersonNameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        personNameArrayList.add((PersonName) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Moves to the next child and reloads the buffer, so the loop test and the
                    // next nested deserializer both see it.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                uddiObject.setPersonNameArrayList(personNameArrayList);
            }

            // At least one personName is required.
            if (personNameArrayList == null) {
                // Raised when the first child is neither a standard nor a mapped personName,
                // including when the element is empty.
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}personNameArrayList).");
            }
            // The caller decides whether this token is acceptable. The outermost caller requires
            // the end of the element.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Entry point for deserializers layered on top of this one; leftover attributes are left to
     * the outermost caller.
     *
     * @param dataTokenizer Tokenizer used for deserialization. Current token is the first subelement.
     * @param token Buffer token.
     * @param mapping Map containing pairs of DeserializationMappingKey and Deserializer.
     * @param uddiObject Object the XML data is read into.
     * @param usedAttribute Attributes not yet consumed.
     * @param tok Type of the current token.
     * @return type of the token after the content read here.
     * @exception MessageProcessingException Is thrown when deserialization fails.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ContactInfo uddiObject, Vector usedAttribute, int tok)
            throws MessageProcessingException {
        // Layered callers get attribute checking off, so they can still take their own attributes
        // afterwards.
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. A mapping set on the client context overrides one set on the endpoint
     * context, and the static extension mapping is used only when neither is set.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class cls, DeserializationContext context,
                              DeserializationChain next)
            throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the current element under the contactInfo key takes over
            // the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The key is built a second time for the lookup; the result is the same as in the
                // containsKey test.
                Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                        new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                // The mapped deserializer reads the whole element, attributes included, instead of
                // this class.
                return deserializer.deserialize(dataTokenizer, token, mapping);
            } else {
                // Any unmapped element is read as a plain ContactInfo, whatever its name. The cls,
                // context and next arguments are not consulted.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Must match the string the serializers in this package return.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
