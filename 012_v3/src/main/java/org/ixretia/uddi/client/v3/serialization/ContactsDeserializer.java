/*
 * Reads a UDDI v3 contacts element into a Contacts object holding one or more Contact entries. The
 * framework entry point takes the deserialization mapping from the current endpoint or client
 * context, or the static extension mapping. It then either hands the element to a mapped
 * deserializer or parses it here. Parsing collects every attribute outside the XMLSchema-instance
 * namespace and rejects any it finds. It then loops over the child elements accepted as contacts,
 * parsing each with ContactDeserializer or a mapped deserializer. At least one contact is
 * required, and the token after the last one must end the element.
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
import org.ixretia.uddi.client.v3.struct.Contact;
import org.ixretia.uddi.client.v3.struct.ContactArrayList;
import org.ixretia.uddi.client.v3.struct.Contacts;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;

public class ContactsDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    public static final ContactsDeserializer deserializer = new ContactsDeserializer();

    public static ContactsDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Expects token to describe the contacts start element, since its attributes are read before
     * any child is reached.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        Contacts contacts = new Contacts();
        Vector usedAttribute = new Vector();

        // Check the attributes - this deserializer expects no attributes.
        // Step through attribute sequence and find if we have only valid
        // attributes.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute a = token.getAttribute(i);
            // Ignore attributes in the XMLSchema-instance namespace
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
                // copy attribute sequence
                Attribute copy = new Attribute();
                // Stores a copy of each attribute outside the XMLSchema-instance namespace. Any
                // entry left here makes the checking overload reject the element.
                a.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Skips whitespace to the first child token, whose type the private overload uses to
            // decide whether a contact follows.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, contacts, usedAttribute, true, tok);

            // Any token other than the end after the last contact means an element that is neither
            // a contact nor a mapped substitute.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return contacts;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e2) {
            throw new MessageProcessingException(e2);
        }
    }


    /**
     * Core loop shared by both overloads. The checkAttribute flag decides whether collected
     * attributes cause a failure. The tok argument is the token type already reached, and the
     * return value is the token type after the last accepted contact.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contacts contacts, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ContactArrayList contactArrayList = null;
            if (checkAttribute && usedAttribute.size() != 0) {
                // Builds a comma-separated list for the message; two attributes give "first,
                // second".
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes += (", " + attribute.toString());
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;
            // Fills token with the tokenizer's current position so the contact deserializer
            // receives it.
            dataTokenizer.readToken(token);
            // An element is accepted when its local name is contact in the urn:uddi-org:api_v3
            // namespace, or when the mapping holds a key pairing the contact QName with the
            // element's actual QName. The flag isNotExtension records only the local-name test.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("contact".equals(dataTokenizer.getLocalName())) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Repeats the test for each element; here the mapping lookup also keeps the
                // deserializer found. When isNotExtension is true ContactDeserializer reads the
                // element, otherwise that mapped deserializer does.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("contact".equals(dataTokenizer.getLocalName())) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created on the first accepted element, so it stays null when
                    // nothing matched.
                    if (contactArrayList == null) {
                        contactArrayList = new ContactArrayList();
                    }
                    if (isNotExtension)
                        contactArrayList.add((Contact) ContactDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    else
                        contactArrayList.add((Contact) deserializer.deserialize(dataTokenizer, token, mapping));

                    // Moves past whitespace to the next sibling and reloads token, so the loop
                    // test sees the following element or the end token.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Reached only after at least one element was accepted, so the stored list is
                // never empty.
                contacts.setContactArrayList(contactArrayList);
            }

            // at least one contact element must occur
            if (contactArrayList == null) {
                // A null list means no child was accepted, so a contacts element without contacts
                // fails here.
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}contactArrayList).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e2) {
            throw new MessageProcessingException(e2);
        }
    }


    /**
     * Runs the same loop with checkAttribute false, so entries in usedAttribute never cause a
     * failure. The caller supplies the Contacts to fill and the token type already reached.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contacts contacts, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, contacts, usedAttribute, false, tok);
    }


    /**
     * Framework entry point. A client context mapping replaces the endpoint one, and the static
     * deserialization mapping is the fallback. An entry keyed by the contacts QName and the
     * current element's QName takes the whole element; otherwise the overload above parses it.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "contacts"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "contacts"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            else
                return deserialize(dataTokenizer, token, mapping);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Same mechanism string as the two serializers, so all three belong to one mechanism.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    /**
     * Reads no configuration.
     */
    public void init(Configurable c) {
    }

}
