/*
 * Builds a Contact from a UDDI v3 contact element read off a streaming tokenizer. The framework
 * entry point picks a mapping of extension deserializers, then either hands the element to a
 * registered substitute or parses it itself. Parsing first sorts the element's attributes: it
 * drops schema-instance ones, takes useType, and rejects any others. It then reads the children in
 * a fixed order: description, personName, phone, email, address. Each child goes to its stock
 * deserializer or to one registered in the mapping for that slot. The tokenizer and the Token
 * buffer are passed along and moved forward by every child deserializer, so calls must stay in
 * document order.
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
import org.ixretia.uddi.client.v3.struct.Address;
import org.ixretia.uddi.client.v3.struct.AddressArrayList;
import org.ixretia.uddi.client.v3.struct.Contact;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.Email;
import org.ixretia.uddi.client.v3.struct.EmailArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.ixretia.uddi.client.v3.struct.Phone;
import org.ixretia.uddi.client.v3.struct.PhoneArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serves both the framework's XMLDeserializer contract and the project's own Deserializer
 * contract, so other deserializers can call it directly with an explicit mapping.
 */
public class ContactDeserializer implements XMLDeserializer, Deserializer {

    /**
     * The class keeps no per-call state in fields; all parsing state lives in locals and in the
     * tokenizer passed in, so this one instance is reused for every contact.
     */
    public final static ContactDeserializer deserializer = new ContactDeserializer();

    static public ContactDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses a whole contact element whose start token is current in dataTokenizer and fails
     * unless the content ends right after the last recognised child. Every exception, including
     * the ones thrown here, leaves wrapped in a new MessageProcessingException.
     */
    public Object deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {

        Contact contact = new Contact();
        // Collects the attributes that still need handling; the private overload removes useType
        // from it and rejects whatever is left.
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the schema-instance namespace, such as xsi:type or xsi:nil, are
            // routine markup and are not checked against the allowed set.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Copies the attribute rather than keeping a reference, because the token is
                // refilled by later readToken calls and the original would change under it.
                Attribute copy = new org.garnetor.xml.Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves to the first child start tag, or to the end tag if the element is empty,
            // skipping whitespace text.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, contact, usedAttribute, true, tok);
            // Any token left here is a child out of order or unknown. For example, children
            // personName, phone, description parse the first two, none of the remaining groups
            // matches description, and the error names {urn:uddi-org:api_v3}description.
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" +
                                                        dataTokenizer.getNamespace() + "}" +
                                                        dataTokenizer.getLocalName());
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return contact;
    }

    /**
     * Consumes the contact's attributes and children starting at the token tok and returns the
     * first token it did not consume. With checkAttribute false, leftover attributes stay in
     * usedAttribute for the caller to judge.
     */
    private int deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping, Contact contact, Vector usedAttribute, boolean checkAttribute, int tok)

        throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            DescriptionArrayList descriptionArrayList = null;
            PersonNameArrayList personNameArrayList = null;
            PhoneArrayList phoneArrayList = null;
            EmailArrayList emailArrayList = null;
            AddressArrayList addressArrayList = null;
            // Each ArrayList local stays null until its first element is read, so a group that
            // never appears leaves the matching Contact list unset.
            String useType = null;

            // Only the first useType with no namespace (null or empty uri) is taken; removing it
            // from the vector keeps it out of the unexpected-attribute check below.
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute)iterator.next();
                if (attribute.value != null
                        && "useType".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))
                   ) {
                    useType = new String(StringDeserializer.deserialize(attribute.value));
                    contact.setUseType(useType);
                    iterator.remove();
                    break;
                }
            }
            // For example, useType="technical" plus foo="1" sets the use type and then fails,
            // listing foo="1" together with the contact token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                    Attribute attribute = (Attribute)attributeIterator.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();

                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;

            // Loads the current child's start tag into token so that the child deserializer sees
            // its name and attributes.
            dataTokenizer.readToken(token);

            // Enters the description group when the current element is a v3 description. It also
            // enters when the mapping registers a substitute deserializer for the description slot
            // under the element's actual qualified name. Because && binds tighter than ||, the
            // mapping lookup is not guarded by the END_TOKEN test.
            if ((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(
                                            new QName("urn:uddi-org:api_v3", "description"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Repeats while consecutive elements fit the slot; the assignment records whether
                // the stock deserializer applies, and the mapping lookup yields the substitute
                // otherwise.
                while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                           (deserializer = (Deserializer)mapping.get(
                                                   new DeserializationMappingKey(
                                                       new QName("urn:uddi-org:api_v3", "description"),
                                                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (descriptionArrayList == null) {
                        descriptionArrayList  = new DescriptionArrayList();
                    }
                    // isNotExtension selects the built-in DescriptionDeserializer for the plain v3
                    // element; otherwise the deserializer fetched from the mapping in the loop
                    // test is used.
                    if (isNotExtension) {
                        descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Each child deserializer leaves the tokenizer at that child's end, so the
                    // next non-whitespace token is the following sibling or the contact's end tag,
                    // and readToken refreshes token to match.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                contact.setDescriptionArrayList(descriptionArrayList);
            }

            // Same slot matching as for description, applied to personName, which unlike the other
            // groups is required below.
            if ((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = "personName".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(
                                            new QName("urn:uddi-org:api_v3", "personName"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Repeats for each consecutive personName or registered substitute, reusing the
                // isNotExtension and deserializer locals that the description loop also wrote.
                while ((tok != Tokenizer.END_TOKEN) &&
                           (isNotExtension = "personName".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                           (deserializer = (Deserializer)mapping.get(
                                                   new DeserializationMappingKey(
                                                       new QName("urn:uddi-org:api_v3", "personName"),
                                                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (personNameArrayList == null) {
                        personNameArrayList  = new PersonNameArrayList();
                    }
                    if (isNotExtension) {
                        personNameArrayList.add((PersonName)PersonNameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        personNameArrayList.add((PersonName)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                contact.setPersonNameArrayList(personNameArrayList);
            }

            // Phone group, reached only after every description and personName has been consumed,
            // so a phone placed before a personName is not read here.
            if ((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = "phone".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(
                                            new QName("urn:uddi-org:api_v3", "phone"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN) &&
                           (isNotExtension = "phone".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                           (deserializer = (Deserializer)mapping.get(
                                                   new DeserializationMappingKey(
                                                       new QName("urn:uddi-org:api_v3", "phone"),
                                                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (phoneArrayList == null) {
                        phoneArrayList  = new PhoneArrayList();
                    }
                    if (isNotExtension) {
                        phoneArrayList.add((Phone)PhoneDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        phoneArrayList.add((Phone)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                contact.setPhoneArrayList(phoneArrayList);
            }

            // Email group; it uses the same pattern and has the same dependence on the order of
            // the groups before it.
            if ((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = "email".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(
                                            new QName("urn:uddi-org:api_v3", "email"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN) &&
                           (isNotExtension = "email".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                           (deserializer = (Deserializer)mapping.get(
                                                   new DeserializationMappingKey(
                                                       new QName("urn:uddi-org:api_v3", "email"),
                                                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (emailArrayList == null) {
                        emailArrayList  = new EmailArrayList();
                    }
                    if (isNotExtension) {
                        emailArrayList.add((Email)EmailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        emailArrayList.add((Email)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                contact.setEmailArrayList(emailArrayList);
            }

            // Address group, the last slot; whatever token remains after it is returned to the
            // caller to judge.
            if ((tok != Tokenizer.END_TOKEN) &&
                    (isNotExtension = "address".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(
                                            new QName("urn:uddi-org:api_v3", "address"),
                                            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN) &&
                           (isNotExtension = "address".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
                           (deserializer = (Deserializer)mapping.get(
                                                   new DeserializationMappingKey(
                                                       new QName("urn:uddi-org:api_v3", "address"),
                                                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (addressArrayList == null) {
                        addressArrayList  = new AddressArrayList();
                    }
                    if (isNotExtension) {
                        addressArrayList.add((Address)AddressDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        addressArrayList.add((Address)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                contact.setAddressArrayList(addressArrayList);
            }

            // A contact without at least one personName or registered substitute is rejected even
            // when all other children parsed.
            if (personNameArrayList == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}personNameArrayList).");

            // The public entry point requires END_TOKEN here; callers of the six-argument overload
            // decide for themselves.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Parses the contact content into a Contact the caller supplies, without rejecting leftover
     * attributes, and returns the token where parsing stopped so the caller can keep reading from
     * it.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contact contact, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, contact, usedAttribute, false, tok);
    }


    /**
     * Framework entry point: finds the extension mapping for the current call, then either
     * delegates the whole element to a registered contact substitute or parses it here.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException {

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // Takes the mapping stored under deserializationMapping in the server endpoint
            // context, if a request is being served.
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // When a client context is present its lookup replaces the endpoint one, even if that
        // lookup returns null.
        if (serviceClientContext != null) {
            /* this can overwrite previously stored mapping, but which one should we use anyway ? */
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        // Falls back to the static mapping in ExtensionMapping so the checks below never run
        // against a null map.
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {

            // The key pairs the contact slot with the element's actual qualified name, so an
            // element in another namespace can be routed to its own deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(
                                        new QName("urn:uddi-org:api_v3", "contact"),
                                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "contact"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
                    deserialize(dataTokenizer, token, mapping);
            } else
                return deserialize(dataTokenizer, token, mapping);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    /**
     * Returns the serialization mechanism identifier under which the framework registers this
     * deserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
