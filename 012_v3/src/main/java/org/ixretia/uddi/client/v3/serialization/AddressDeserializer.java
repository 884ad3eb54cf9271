/*
 * Reads a UDDI v3 address element from a token stream into an Address object, including its
 * repeated addressLine children. The three-argument deserialize collects the element's attributes
 * that are not in the schema-instance namespace, moves to the first non-whitespace child and hands
 * off to the private worker. The worker consumes lang, useType, sortCode and tModelKey from that
 * list, rejects any left over, then reads addressLine children until something else appears. The
 * framework entry point first picks a mapping table from the current endpoint or client context,
 * or from the static ExtensionMapping default, and may hand the whole element to an extension
 * deserializer registered under the address name. The same Tokenizer and Token instances are
 * passed down and refilled as each child is read.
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
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddressDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class keeps no instance fields, so all per-call state lives in locals
     * and arguments and one instance serves every call.
     */
    public static final org.ixretia.uddi.client.v3.serialization.AddressDeserializer deserializer = new org.ixretia.uddi.client.v3.serialization.AddressDeserializer();

    public static org.ixretia.uddi.client.v3.serialization.AddressDeserializer getInstance() {

        return deserializer;
    }

    /**
     * Parses the element whose start tag is held in token and returns the filled Address. An
     * unknown attribute, a missing addressLine or a stray trailing child element ends in
     * MessageProcessingException, and IOException, TokenizerException and any other exception are
     * wrapped the same way.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        org.ixretia.uddi.client.v3.struct.Address address = new org.ixretia.uddi.client.v3.struct.Address();
        Vector usedAttribute = new Vector();

        // Attributes in the XML Schema instance namespace, such as xsi:type, are left out so they
        // never count as unexpected. The rest are held in usedAttribute, apart from the token that
        // readToken later refills with each child's start tag.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {


            // Skips whitespace text so that tok is the first child element or the end token, which
            // is where the worker expects to start.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, address, usedAttribute, true, tok);


            // Anything other than the end token here is a child that is neither addressLine nor a
            // mapped extension, e.g. a stray element after two addressLine elements.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return address;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Worker shared by both public paths. When checkAttribute is true, leftover attributes are an
     * error; when false, they stay in usedAttribute. tok must already be the first non-whitespace
     * token after the start tag, and the token that stopped the addressLine loop is returned.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.v3.struct.Address address, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            org.ixretia.uddi.client.v3.struct.AddressLineArrayList addressLineArrayList = null;

            String lang = null;
            String useType = null;
            String sortCode = null;
            String tModelKey = null;

            // Each of the four attribute scans takes only the first match, sets it on address and
            // removes it from usedAttribute. A duplicate of the same name therefore stays behind
            // and is reported as unexpected when checkAttribute is true. lang matches only when
            // its namespace is the XML namespace, as in xml:lang.
            Iterator langIterator = usedAttribute.iterator();
            while (langIterator.hasNext()) {
                Attribute attribute = (Attribute) langIterator.next();
                if (attribute.value != null && "lang".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "http://www.w3.org/XML/1998/namespace".length() == 0) || (attribute.uri != null && attribute.uri.equals("http://www.w3.org/XML/1998/namespace")))) {
                    lang = new String(StringDeserializer.deserialize(attribute.value));
                    address.setLang(lang);
                    langIterator.remove();
                    break;
                }
            }

            // useType, sortCode and tModelKey match only unprefixed attributes, meaning those
            // whose namespace is null or empty.
            Iterator useTypeIterator = usedAttribute.iterator();
            while (useTypeIterator.hasNext()) {
                Attribute attribute = (Attribute) useTypeIterator.next();
                if (attribute.value != null && "useType".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    useType = new String(StringDeserializer.deserialize(attribute.value));
                    address.setUseType(useType);
                    useTypeIterator.remove();
                    break;
                }
            }

            Iterator sortCodeIterator = usedAttribute.iterator();
            while (sortCodeIterator.hasNext()) {
                Attribute attribute = (Attribute) sortCodeIterator.next();
                if (attribute.value != null && "sortCode".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    sortCode = new String(StringDeserializer.deserialize(attribute.value));
                    address.setSortCode(sortCode);
                    sortCodeIterator.remove();
                    break;
                }
            }

            Iterator tModelKeyIterator = usedAttribute.iterator();
            while (tModelKeyIterator.hasNext()) {
                Attribute attribute = (Attribute) tModelKeyIterator.next();
                if (attribute.value != null && "tModelKey".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    tModelKey = new String(StringDeserializer.deserialize(attribute.value));
                    address.setTModelKey(tModelKey);
                    tModelKeyIterator.remove();
                    break;
                }
            }


            // Whatever survived the four scans is joined with ", " into the error text; e.g. two
            // leftovers a and b give "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator attributeIterator = usedAttribute.iterator();
                while (attributeIterator.hasNext()) {
                    Attribute attribute = (Attribute) attributeIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }


            boolean isNotExtension = false;
            // Loads the current child's start tag into the shared token so the addressLine
            // deserializer sees that child's name and attributes. The outer element's attributes
            // are already in usedAttribute.
            dataTokenizer.readToken(token);

            // The block is entered when the current token is a v3 addressLine element, or when the
            // mapping holds a deserializer keyed by the pair (addressLine, current element name).
            // isNotExtension records whether the built-in name matched.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "addressLine".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The loop repeats the same test for each child. When the built-in name does not
                // match, the lookup result is kept in deserializer so that the mapped extension
                // parses that element instead.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "addressLine".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created lazily, so it stays null when no child qualifies and the
                    // required-element check below fires.
                    if (addressLineArrayList == null) {
                        addressLineArrayList = new org.ixretia.uddi.client.v3.struct.AddressLineArrayList();
                    }
                    if (isNotExtension) {
                        addressLineArrayList.add((org.ixretia.uddi.client.v3.struct.AddressLine) AddressLineDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        addressLineArrayList.add((org.ixretia.uddi.client.v3.struct.AddressLine) deserializer.deserialize(dataTokenizer, token, mapping));
                    }


                    // Advances past whitespace to the next sibling and refreshes token for the
                    // next test, so whitespace between addressLine elements never stops the loop.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                address.setAddressLineArrayList(addressLineArrayList);
            }
            // At least one addressLine is required; an address with no qualifying children,
            // including an empty element, fails here.
            if (addressLineArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}addressLineArrayList).");
            }

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * For callers that parse an address as part of a larger structure: attributes not recognised
     * here stay in usedAttribute for the caller instead of raising an error.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.v3.struct.Address address, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, address, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. A present client context replaces the endpoint's mapping, even with
     * null, and a null result falls back to ExtensionMapping.deserializationMapping. If the
     * mapping has an entry keyed by (address, current element name), that deserializer takes the
     * whole element; otherwise it is parsed here. targetClass, context and chain are not
     * consulted.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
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
            mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;
        }
        try {
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Nothing is configured; the instance is left unchanged.
     */
    public void init(Configurable conf) {
    }

    /**
     * Same mechanism string as AddressLineDeserializer and AddressLineSerializer return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
