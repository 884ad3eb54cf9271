/*
 * Reads a businessDetail XML element into a new BusinessDetail. The framework entry point picks
 * the deserialization mapping from the endpoint or client context, falling back to
 * ExtensionMapping. It hands off to a mapped deserializer when one is registered for the actual
 * element name. Otherwise the three-argument deserialize copies the start tag's
 * non-XMLSchema-instance attributes and steps to the first child. The private worker then takes
 * the truncated attribute, rejects any other attribute and reads the run of businessEntity
 * children, and the caller requires an end token after them. The public six-argument overload runs
 * the same worker without the attribute check and returns the token code where it stopped.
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
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class holds no per-call state, so one object serves all parses.
     */
    public static final BusinessDetailDeserializer deserializer = new BusinessDetailDeserializer();

    public static BusinessDetailDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        BusinessDetail businessDetail = new BusinessDetail();

        // Each kept attribute is copied into a fresh Attribute before the same token object is
        // passed to readToken in the worker. The worker later removes entries from this list.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped, so
            // they never count as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }

        try {
            // Skips whitespace after the start tag, so tok refers to the first child element or to
            // the closing tag.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, businessDetail, usedAttribute, true, tok);

            // After the businessEntity run the tokenizer must be at an end token; any other
            // element, for example an unknown child, is reported by its namespace and local name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return businessDetail;
    }

    /**
     * Worker shared by both public overloads. It removes the consumed truncated entry from
     * usedAttribute, fills businessDetail and returns the token code it stopped on.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessDetail businessDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            Deserializer deserializer = null;
            BusinessEntityArrayList businessEntityArrayList = null;
            Boolean truncated = null;

            Iterator iterator = usedAttribute.iterator();
            for (; iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();

                // Matches only an attribute named truncated with a non-null value and a null or
                // empty namespace URI, the same unqualified form that BusinessDetailSerializer
                // writes.
                if ((attribute.value != null) && ("truncated".equals(attribute.localName)) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {

                    // The Boolean(String) constructor yields true only for the text true in any
                    // letter case, so a returned string such as "1" becomes false.
                    truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    businessDetail.setTruncated(truncated);
                    // Removing the entry keeps it out of the unexpected-attribute check below, and
                    // the break stops the scan at the first match.
                    iterator.remove();
                    break;
                }
            }

            // Runs only when checkAttribute is true, on the three-argument path; the six-argument
            // overload leaves any other attributes in usedAttribute for its caller.
            if (checkAttribute && usedAttribute.size() != 0) {
                // Builds a comma-separated list, e.g. two attributes a and b give "a, b".
                String attributes = "";
                for (iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;
            // Loads the tokenizer's current position into token, so a child deserializer receives
            // the child's start tag.
            dataTokenizer.readToken(token);

            // The block is entered when the current element is a standard v3 businessEntity, or
            // when the mapping has an extension entry for the businessEntity type under this
            // element name. The assignment also records which of the two cases applies in
            // isNotExtension.
            if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The same test is re-evaluated before each child, so consecutive businessEntity
                // or mapped elements are read until another element or the end token appears. For
                // an extension element, the test itself fetches the deserializer.
                for (; (tok != Tokenizer.END_TOKEN) && (isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null;) {
                    // The list is created only once a child is actually read.
                    if (businessEntityArrayList == null) {
                        businessEntityArrayList = new BusinessEntityArrayList();
                    }
                    if (isNotExtension) {
                        // standard deserializer
                        businessEntityArrayList.add((BusinessEntity) BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        // if type/element mapping contains deserializer - take deserializer and deserialize data
                        businessEntityArrayList.add((BusinessEntity) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Moves to the next sibling, skipping whitespace, and reloads token so the
                    // loop test sees that element.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Set only when the block was entered; with no matching child the BusinessDetail's
                // list is left untouched.
                businessDetail.setBusinessEntityArrayList(businessEntityArrayList);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    /**
     * Lets a caller that has already gathered attributes and positioned the tokenizer reuse the
     * businessDetail content parsing; attributes other than truncated stay in usedAttribute for
     * that caller to check.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessDetail businessDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
        // default deserialization - without check of extra attributes
        return deserialize(dataTokenizer, token, mapping, businessDetail, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        //  mapping - can be on server and on client side. Picked up context from actual invocation.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // As in the serializers, a present client context overrides the endpoint context, even
        // when its entry is null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        // if mapping is still null try to take default mappping
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // type mapping - object, element
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // find deserializer in mapping by key (type, element)
                Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                // deserialize by found deserializer
                return deserializer.deserialize(dataTokenizer, token, mapping);
            }
            // deserialize by default deserialization mechanism
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism type as the serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
