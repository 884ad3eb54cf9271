/*
 * Reads an address element from a token stream into an Address object. The framework entry
 * deserialize gets a deserialization mapping from the current endpoint or client context, or from
 * ExtensionMapping, and then either delegates the whole element to a deserializer registered for
 * the element's name or runs the default path. The default path copies the start tag's non-xsi
 * attributes into a vector and lets the private worker claim useType, sortCode and tModelKey,
 * rejecting any attribute left over. The worker then collects consecutive addressLine children
 * into a list. Afterwards the tokenizer must be on the closing tag, or the element is rejected for
 * unexpected content.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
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
import org.ixretia.uddi.client.v2.struct.Address;
import org.ixretia.uddi.client.v2.struct.AddressLine;
import org.ixretia.uddi.client.v2.struct.AddressLineArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;

/**
 * Deserializer of structure definition
 */
public class AddressDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance; all parsing state lives in local variables and arguments.
     */
    public static final AddressDeserializer deserializer = new AddressDeserializer();

    public static AddressDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Default path, used by parent deserializers and by the framework entry; dataToken must hold
     * the address start tag when this is called.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping) throws MessageProcessingException {
        Address address = new Address();
        Vector usedAttribute = new Vector();
        Attribute attribute = null;
        // add all attributes into the usedAttribute vector, except the xsi namespace
        for (int i = 0; i < dataToken.getAttributeCount(); i++) {
            attribute = dataToken.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are not part of
            // Address, so they are left out and never trip the unused-attribute check.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // dataToken is refilled by readToken inside the worker, so the vector keeps its
                // own copies of the attributes.
                attribute = new Attribute();
                dataToken.getAttribute(i).writeTo(attribute);
                usedAttribute.add(attribute);
            }
        }
        // The first non-whitespace token after the start tag is handed to the worker, so
        // indentation before the first addressLine is skipped.
        try {
            // deserialize content of the structure
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            //deserialize element
            tok = deserialize(dataTokenizer, dataToken, mapping, address, usedAttribute, true, tok);
            // there is something else than closing tag
            if (tok != Tokenizer.END_TOKEN) {
                // extension but is not in proper namespace or does not match other deserializer => throw an exception
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            // Reached only when the worker stopped on END_TOKEN, the address closing tag.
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
     * Worker shared by the top-level path (checkForUnusedAttribute true) and the embedding
     * overload (false); it returns the token it stopped on so the caller can check for the closing
     * tag.
     */
    private int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, Address address, Vector usedAttribute, boolean checkForUnusedAttribute, int tok) throws MessageProcessingException {
        try {
            // used containers to deserialize recursive structures
            Deserializer deserializer = null;
            AddressLineArrayList _addressLineArrayList_list = null;
            String useType = null;
            String sortCode = null;
            String tModelKey = null;
            // Each of the three scans takes the first matching attribute, stores it, removes it
            // from the vector and stops, so a second attribute with the same name stays behind and
            // is reported as unexpected on the top-level path.
            for (java.util.Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
                Attribute actualAttribute = (Attribute) iter.next();
                // search atributes by name, use their values and
                // remove they from the binary vector
                if (actualAttribute.value != null) {
                    // Matches only an unqualified attribute, one whose uri is null or empty; a
                    // namespace-qualified useType is not claimed.
                    if ("useType".equals(actualAttribute.localName) && ((actualAttribute.uri == null || actualAttribute.uri.length() == 0) && "".length() == 0 || actualAttribute.uri != null && actualAttribute.uri.equals(""))) {
                        useType = new String(StringDeserializer.deserialize(actualAttribute.value));
                        address.setUseType(useType);
                        iter.remove();
                        break;
                    }
                }
            }
            for (java.util.Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
                Attribute actualAttribute = (Attribute) iter.next();
                // search atributes by name, use their values and
                // remove they from the binary vector
                if (actualAttribute.value != null) {
                    if ("sortCode".equals(actualAttribute.localName) && ((actualAttribute.uri == null || actualAttribute.uri.length() == 0) && "".length() == 0 || actualAttribute.uri != null && actualAttribute.uri.equals(""))) {
                        sortCode = new String(StringDeserializer.deserialize(actualAttribute.value));
                        address.setSortCode(sortCode);
                        iter.remove();
                        break;
                    }
                }
            }
            for (java.util.Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
                Attribute actualAttribute = (Attribute) iter.next();
                // search atributes by name, use their values and
                // remove they from the binary vector
                if (actualAttribute.value != null) {
                    if ("tModelKey".equals(actualAttribute.localName) && ((actualAttribute.uri == null || actualAttribute.uri.length() == 0) && "".length() == 0 || actualAttribute.uri != null && actualAttribute.uri.equals(""))) {
                        tModelKey = new String(StringDeserializer.deserialize(actualAttribute.value));
                        address.setTModelKey(tModelKey);
                        iter.remove();
                        break;
                    }
                }
            }
            // there some atribute unmached with this deserializer
            //skip this test for embedded types X embedded types does not support unrecognised attributes
            if (checkForUnusedAttribute && usedAttribute.size() != 0) {
                // Example: <address useType="x" lang="en"> leaves only lang in the vector, so the
                // exception names that one attribute along with the address token.
                Attribute attribute = null;
                String attributes = "";
                java.util.Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    attribute = (Attribute) iterator.next();
                    // Joins the entries with ", " and puts no separator before the first one.
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + dataToken.toString());
            }
            boolean _extension = false;
            // Loads the current tokenizer position into dataToken, so a child deserializer
            // receives its own start tag and attributes.
            dataTokenizer.readToken(dataToken);
            // deserialize elements of the structure
            _extension = tok != Tokenizer.END_TOKEN && "addressLine".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace());
            // Enters the child section if the current element is a v2 addressLine, or if the
            // mapping registers a deserializer for addressLine under this element's QName, which
            // lets a substituted element name stand in for addressLine.
            if ((_extension) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // the next element if this deserializer
                // deserialize all occurences of addressLine elements
                while (tok != Tokenizer.END_TOKEN && (_extension = "addressLine".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // create container
                    if (_addressLineArrayList_list == null) {
                        // The list is created on the first match only, so an address without
                        // children never gets a list set.
                        _addressLineArrayList_list = new AddressLineArrayList();
                    }
                    // extension customization
                    if (_extension) {
                        // extension but is in proper namespace
                        _addressLineArrayList_list.add((AddressLine) AddressLineDeserializer.getInstance().deserialize(dataTokenizer, dataToken, mapping));
                    } else {
                        // A mapped deserializer is used only when the element is not a plain v2
                        // addressLine; its result must be an AddressLine, or the cast fails.
                        _addressLineArrayList_list.add((AddressLine) deserializer.deserialize(dataTokenizer, dataToken, mapping));
                    }
                    // After each child the tokenizer moves past whitespace and dataToken is
                    // refilled, so the loop condition tests the next sibling; two addressLine
                    // children give two passes, after which END_TOKEN for </address> fails the
                    // built-in addressLine test.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(dataToken);
                }
                // set container
                address.setAddressLineArrayList(_addressLineArrayList_list);
            }
            // For a well-formed address this is END_TOKEN; anything else is an unexpected child
            // that the caller handles.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * For callers that embed address content in their own element: leftover attributes are not
     * rejected here and stay in the caller's usedAttribute vector.
     */
    public int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, Address address, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, dataToken, mapping, address, usedAttribute, false, tok);
    }

    /**
     * Framework entry point; dstClass, deserializationContext and next are not read.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Class dstClass, DeserializationContext deserializationContext, DeserializationChain next) throws MessageProcessingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // The endpoint context is read first and is kept only if no client context exists.
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // The client context overrides the endpoint map; if its data lacks the key, mapping
            // becomes null and falls to the default below.
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        // deserialization mapping
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // construction of dynamic mapping
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The registered key pairs the address QName with the element actually found, so a
                // substitute element name is parsed by its own deserializer, which is passed the
                // same mapping.
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, dataToken, mapping);
            } else {
                // deserialize normaly
                return deserialize(dataTokenizer, dataToken, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism string as the serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configuration) {
    }
}
