/*
 * Reads an addressLine element, a text value with optional keyName and keyValue attributes, into
 * an AddressLine. The framework entry resolves a deserialization mapping from the current endpoint
 * or client context, falling back to ExtensionMapping, and either delegates to a deserializer
 * registered for the element's name or runs the default path. The default path copies the non-xsi
 * attributes, lets the private worker claim the two known ones, rejects leftovers on the top-level
 * path, and then reads the text content. Afterwards the tokenizer must be on the closing tag. The
 * element has no child elements of its own, and the first token is read without skipping
 * whitespace.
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
import org.ixretia.uddi.client.v2.struct.AddressLine;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;

/**
 * Deserializer of structure definition
 */
public class AddressLineDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance; all parsing state lives in local variables and arguments.
     */
    public static final AddressLineDeserializer deserializer = new AddressLineDeserializer();

    public static AddressLineDeserializer getInstance() {
        return deserializer;
    }

    /**
     * dataToken must hold the addressLine start tag; AddressDeserializer calls this directly for
     * each plain v2 addressLine child.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping) throws MessageProcessingException {
        AddressLine addressLine = new AddressLine();
        Vector usedAttribute = new Vector();
        Attribute attribute = null;
        // add all attributes into the usedAttribute vector, except the xsi namespace
        for (int i = 0; i < dataToken.getAttributeCount(); i++) {
            attribute = dataToken.getAttribute(i);
            // xsi attributes are dropped here so they never count as unexpected attributes.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // The attribute is copied into a fresh Attribute so the vector does not share
                // objects with dataToken.
                attribute = new Attribute();
                dataToken.getAttribute(i).writeTo(attribute);
                usedAttribute.add(attribute);
            }
        }
        // The first token is taken with next() rather than nextNonWhitespace, so leading
        // whitespace reaches readContent as content instead of being skipped.
        try {
            // deserialize content of the structure
            int tok = dataTokenizer.next();
            //deserialize element
            tok = deserialize(dataTokenizer, dataToken, mapping, addressLine, usedAttribute, true, tok);
            // there is something else than closing tag
            if (tok != Tokenizer.END_TOKEN) {
                // extension but is not in proper namespace or does not match other deserializer => throw an exception
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            // Example: <addressLine keyName="k">Main St</addressLine> yields keyName k and value
            // "Main St", and stops on END_TOKEN.
            return addressLine;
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
     * overload (false); it returns the token it stopped on.
     */
    private int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, AddressLine addressLine, Vector usedAttribute, boolean checkForUnusedAttribute, int tok) throws MessageProcessingException {
        try {
            // used containers to deserialize recursive structures
            Deserializer deserializer = null;
            String keyName = null;
            String keyValue = null;
            String value = null;
            // Each scan takes the first matching attribute, sets it on addressLine, removes it
            // from the vector and stops, so a duplicate attribute stays behind.
            for (java.util.Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
                Attribute actualAttribute = (Attribute) iter.next();
                // search atributes by name, use their values and
                // remove they from the binary vector
                if (actualAttribute.value != null) {
                    // Matches only an unqualified attribute, one whose uri is null or empty.
                    if ("keyName".equals(actualAttribute.localName) && ((actualAttribute.uri == null || actualAttribute.uri.length() == 0) && "".length() == 0 || actualAttribute.uri != null && actualAttribute.uri.equals(""))) {
                        keyName = new String(StringDeserializer.deserialize(actualAttribute.value));
                        addressLine.setKeyName(keyName);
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
                    if ("keyValue".equals(actualAttribute.localName) && ((actualAttribute.uri == null || actualAttribute.uri.length() == 0) && "".length() == 0 || actualAttribute.uri != null && actualAttribute.uri.equals(""))) {
                        keyValue = new String(StringDeserializer.deserialize(actualAttribute.value));
                        addressLine.setKeyValue(keyValue);
                        iter.remove();
                        break;
                    }
                }
            }
            // there some atribute unmached with this deserializer
            //skip this test for embedded types X embedded types does not support unrecognised attributes
            if (checkForUnusedAttribute && usedAttribute.size() != 0) {
                // Example: <addressLine lang="en"> leaves lang unclaimed, so the top-level path
                // throws and names it together with the start token.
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
            // get any the object value
            if (tok == Tokenizer.CONTENT) {
                // Text content becomes the value, then the tokenizer moves past any whitespace to
                // the next significant token, normally the closing tag.
                value = dataTokenizer.readContent();
                addressLine.setValue(value);
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            } else {
                // An element with no text, such as <addressLine/> or one that starts with a child
                // element, gets an empty value; a child element leaves tok off END_TOKEN, and the
                // caller then rejects the element.
                value = "";
                addressLine.setValue("");
            }
            // end of check required fields
            if (value == null) {
                // This check can fire only if readContent returned null, since the other branch
                // sets an empty string.
                throw new MessageProcessingException("Missing required input attribute (value).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * For callers that embed addressLine content in their own element: leftover attributes stay in
     * the caller's vector instead of being rejected.
     */
    public int deserialize(Tokenizer dataTokenizer, Token dataToken, Map mapping, AddressLine addressLine, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, dataToken, mapping, addressLine, usedAttribute, false, tok);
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
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The key pairs the addressLine QName with the element actually found, so a
                // substitute element name is handed to its own deserializer along with the same
                // mapping.
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, dataToken, mapping);
            } else {
                // deserialize normaly
                return deserialize(dataTokenizer, dataToken, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism string as the other serializers and deserializers in this package.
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
