/*
 * Reads a registeredInfo XML element from a token stream into a RegisteredInfo object, working
 * inside the WASP serialization framework. The framework entry finds a deserialization mapping
 * from the current call context. If an extension deserializer is mapped to the element, it takes
 * the element. Otherwise the main parse runs: it copies the start tag's attributes, and a shared
 * worker consumes generic, operator and truncated. The worker then reads the businessInfos and
 * tModelInfos wrappers child by child and returns the token type it stopped on, so the caller can
 * check that the element closes.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.RegisteredInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RegisteredInfoDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Holds no per-call state, so this one shared instance can serve every parse.
     */
    public static final RegisteredInfoDeserializer deserializer = new RegisteredInfoDeserializer();

    public static RegisteredInfoDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the registeredInfo start tag to be loaded into token already. Attributes are copied
     * before the tokenizer moves on, because later readToken calls refill the same token object.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        RegisteredInfo _registeredInfo = new RegisteredInfo();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as a type marker, are dropped
            // so they never count as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            int tok;
            // The worker needs tok to hold the type of the first non-whitespace token after the
            // start tag.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // With checkAttribute true, any attribute left over after generic, operator and
            // truncated are taken is an error at this level.
            tok = deserialize(dataTokenizer, token, mapping, _registeredInfo, usedAttribute, true, tok);
            // 3 marks the end token
            if (tok != Tokenizer.END_TOKEN) {
                // Anything else before the closing tag, for example an unknown child element, ends
                // the parse with an error naming that element.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return _registeredInfo;
        } catch (IOException ex) {
            throw new MessageProcessingException(ex);
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Worker shared by both entry points; it fills _registeredInfo and returns the current token
     * type. Each attribute loop removes the first matching unqualified attribute, so usedAttribute
     * ends up holding only attributes this type does not know. Worked example: for generic="x"
     * operator="y" followed by empty businessInfos and tModelInfos, the lists are set empty, tok
     * walks from one wrapper end to the next start tag, and it returns the registeredInfo end
     * type.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfo _registeredInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        String _generic;
        String _operator;
        Truncated _truncated;
        try {
            Deserializer deserializer = null;
            //extension element
            boolean isNotExtension = false;
            BusinessInfoArrayList _businessInfoArrayList = null;
            TModelInfoArrayList _tModelInfoArrayList = null;
            _generic = null;
            _operator = null;
            _truncated = null;

            //deserialize attributes
            for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                Attribute attribute = (Attribute) attributeIterator.next();
                // Matches only an attribute with a non-null value, the local name generic and no
                // namespace. Because of the break, a second generic attribute stays in the vector,
                // where the check below rejects it when checkAttribute is true.
                if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    _generic = new String(StringDeserializer.deserialize(attribute.value));
                    _registeredInfo.setGeneric(_generic);
                    attributeIterator.remove();
                    break;
                }
            }
            for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                Attribute attribute = (Attribute) attributeIterator.next();
                if (attribute.value != null && "operator".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    _operator = new String(StringDeserializer.deserialize(attribute.value));
                    _registeredInfo.setOperator(_operator);
                    attributeIterator.remove();
                    break;
                }
            }
            for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                Attribute attribute = (Attribute) attributeIterator.next();
                if (attribute.value != null && "truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    // The truncated text is turned into a Truncated constant by EnumHelper. It is
                    // the only attribute the final checks do not require.
                    _truncated = (Truncated) EnumHelper.deserializeEnumeration(Truncated.class, attribute.value, new Type(new QName("enumeration")));
                    _registeredInfo.setTruncated(_truncated);
                    attributeIterator.remove();
                    break;
                }
            }
            // Leftover attributes are joined with commas, so two unknown attributes a and b are
            // reported as "a, b" using their toString forms.
            if (checkAttribute == true && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                    Attribute attribute = (Attribute) attributeIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // Loads the token that tok describes into token, so the name checks and nested
            // deserializers below see that element.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN && "businessInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
                _businessInfoArrayList = new BusinessInfoArrayList();
                _registeredInfo.setBusinessInfoArrayList(_businessInfoArrayList);
                dataTokenizer.readToken(token);
                // Each wrapper element must carry no attributes.
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                // Steps to the first child; if it is the wrapper's end tag, the loop is skipped
                // and the list stays empty.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                // The first child must be either a standard businessInfo in urn:uddi-org:api or an
                // element mapped under the businessInfo key; otherwise no child is read.
                if (tok != Tokenizer.END_TOKEN &&
                (((isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    // Ends at the wrapper's end tag or at the first child that is neither kind.
                    // After each child, the next non-whitespace token is fetched and loaded for
                    // the next test.
                    while (tok != Tokenizer.END_TOKEN && (((isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {
                        if (_businessInfoArrayList == null) {
                            _businessInfoArrayList = new BusinessInfoArrayList();
                        }
                        if (isNotExtension)
                            _businessInfoArrayList.add((BusinessInfo) BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        else
                            _businessInfoArrayList.add((BusinessInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    // Also set above, so an empty businessInfos gives the RegisteredInfo an empty list.
                    _registeredInfo.setBusinessInfoArrayList(_businessInfoArrayList);
                }
                // Moves past the businessInfos end tag to the next sibling or to the
                // registeredInfo end tag.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            // Same pattern as businessInfos, with children keyed by the tModelInfo element name.
            if (tok != Tokenizer.END_TOKEN && "tModelInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
                _tModelInfoArrayList = new TModelInfoArrayList();
                _registeredInfo.setTModelInfoArrayList(_tModelInfoArrayList);
                dataTokenizer.readToken(token);
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                if (tok != Tokenizer.END_TOKEN &&
                (((isNotExtension = "tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    while (tok != Tokenizer.END_TOKEN && (((isNotExtension = "tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {
                        if (_tModelInfoArrayList == null) {
                            _tModelInfoArrayList = new TModelInfoArrayList();
                        }
                        if (isNotExtension)
                            _tModelInfoArrayList.add((TModelInfo) TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        else
                            _tModelInfoArrayList.add((TModelInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    _registeredInfo.setTModelInfoArrayList(_tModelInfoArrayList);
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            // Both lists are required. A registeredInfo missing either wrapper is rejected here,
            // even though the reads above let either one be absent.
            if (_businessInfoArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}businessInfoArrayList).");
            }
            if (_tModelInfoArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelInfoArrayList).");
            }
            if (_generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            if (_operator == null) {
                throw new MessageProcessingException("Missing required input attribute (operator).");
            }
            // After a complete element, this is normally the registeredInfo end tag type, which
            // the public entry checks.
            return tok;
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Lets callers supply their own RegisteredInfo and attribute list. Because checkAttribute is
     * false, attributes this parse does not consume stay in usedAttribute for the caller to
     * handle.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfo _registeredInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, _registeredInfo,
                usedAttribute, false, tok);
    }


    /**
     * The mapping comes from the endpoint context, and the client context replaces it whenever
     * that context exists, even with null. The static ExtensionMapping table is used when neither
     * yields a map. The key pairs registeredInfo with the actual element name, so an extension
     * registered for that name parses the whole element.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext _ctx = Current.getServiceEndpointContext();
        if (_ctx != null) {
            mapping = (Map) _ctx.getContextData().get("deserializationMapping");
        }
        ServiceClientContext _ctx1 = Current.getServiceClientContext();
        if (_ctx1 != null) {
            mapping = (Map) _ctx1.getContextData().get("deserializationMapping");
        }
        if (null == mapping) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else
                return this.deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Returns the same mechanism string as the matching serializer.
     */
    public String getMechanismType() {
      return "ixretia:xmlser/1.0";
    }

    /**
     * Takes no configuration.
     */
    public void init(Configurable configurable) {
    }
}
