/*
 * Reads a get_registeredInfo element into a Get_registeredInfo object. The framework entry
 * deserialize(..., Class, ..., DeserializationChain) picks a deserialization mapping from the call
 * context. It hands the element to a deserializer registered for the actual element name if the
 * mapping has one, and otherwise to deserialize(Tokenizer, Token, Map). That method copies the
 * element's non-xsi attributes and runs the private worker, which takes the generic attribute and
 * the authInfo child and requires both. The caller then checks that the element ends right after
 * authInfo. The public six-argument overload runs the same worker but leaves unknown attributes in
 * the vector instead of rejecting them.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_registeredInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_registeredInfoDeserializer implements XMLDeserializer, Deserializer {
    /**
     * The class has no instance fields, so this single instance can be shared.
     */
    public static final Get_registeredInfoDeserializer deserializer = new Get_registeredInfoDeserializer();

    public static Get_registeredInfoDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Get_registeredInfo get_registeredInfo = new Get_registeredInfo();
        // Holds copies of the element's attributes; the worker removes each one it consumes, and
        // whatever remains is treated as unexpected.
        Vector usedAttribute = new Vector();
        Attribute attribute;

        // Gather the attributes...
        for (int i = 0; i < token.getAttributeCount(); ++i) {
            attribute = token.getAttribute(i);
            // ... skipping "http://www.w3.org/2001/XMLSchema-instance" namespace
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // The copy is needed because the worker later calls readToken(token), which
                // refills the same Token and would otherwise replace these attributes.
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // tok is the type of the first non-whitespace token after the start tag; END_TOKEN
            // here means the element is empty.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, get_registeredInfo, usedAttribute, true, tok);

            // After authInfo the next token must close get_registeredInfo; any other token is an
            // extra child element and is reported by its name.
            if (tok != Tokenizer.END_TOKEN) {
                    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other failure, including runtime exceptions from the worker, is wrapped so
            // callers see only MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        return get_registeredInfo;
    }

    /**
     * Returns the token type that follows the authInfo child, so the caller can check it for the
     * closing tag.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,  Get_registeredInfo get_registeredInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Iterator it;
            Attribute attribute;
            String attributes;

            // TypeDeseializers other then StringDeserializer are not used for attributes on elements!
            Deserializer deserializer = null;
            String authInfo = null;
            String generic = null;
            it = usedAttribute.iterator();
            // Takes the first generic attribute that has no namespace and a non-null value,
            // removes it from the vector and stops. A duplicate generic therefore stays behind and
            // is reported as unexpected when checkAttribute is true.
            while (it.hasNext()) {
                attribute = (Attribute)it.next();
                if (attribute.value != null) {
                    if ("generic".equals(attribute.localName)) {
                        // Accepts the attribute whether its uri is null or empty.
                        if (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) {
                            generic = new String(StringDeserializer.deserialize(attribute.value));
                            get_registeredInfo.setGeneric(generic);
                            it.remove();
                            break;
                        }
                    }
                }
            }

            // Runs only in strict mode. Leftovers are joined with ", ", so two leftovers a and b
            // give "a, b" in the message.
            if (checkAttribute && usedAttribute.size() != 0) {
                // Throw exception, something wrong
                attributes = "";
                it = usedAttribute.iterator();
                while (it.hasNext()) {
                    attribute = (Attribute)it.next();
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;
            // From here token no longer describes the get_registeredInfo start tag, which is why
            // the attributes were copied beforehand.
            dataTokenizer.readToken(token);

            // An empty element skips this block, leaving authInfo null so the required-element
            // check below fails. Otherwise the child matches either the standard
            // {urn:uddi-org:api_v2}authInfo name or any name the mapping registers as a substitute
            // for authInfo.
            if (tok != Tokenizer.END_TOKEN) {
                // deserialization of authInfo element
                if (isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    if (isNotExtension) {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        get_registeredInfo.setAuthInfo(authInfo);
                        // Moves past authInfo to the next non-whitespace token and refreshes
                        // token, so the returned tok describes what follows the child.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        get_registeredInfo.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }

            // The element check comes before the attribute check, so an input missing both reports
            // the missing authInfo.
            if (authInfo == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
            }

            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lenient entry point. With checkAttribute false, unmatched attributes are not rejected and
     * remain in the caller's usedAttribute vector.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,  Get_registeredInfo get_registeredInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_registeredInfo, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Deserializer deserializer = null;

        // load mapping
        Map mapping = null;
        // The same lookup order as the serializers: a client context replaces the endpoint value,
        // even with null, and a null falls back to the static default below.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
        // The key pairs the expected get_registeredInfo QName with the element actually under the
        // tokenizer. A registered deserializer receives the same mapping so that nested lookups
        // use it.
        try {
            // find allowed extension type
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize(dataTokenizer, token, mapping);
            } else {
                // No registered override, so the element is read with the standard layout.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Mechanism identifier reported to the framework, and the same string the serializers return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable c) {
    }
}
