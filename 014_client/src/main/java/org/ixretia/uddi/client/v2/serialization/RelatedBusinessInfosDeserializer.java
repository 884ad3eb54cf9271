/*
 * Reads a UDDI v2 relatedBusinessInfos element from a tokenizer into a RelatedBusinessInfos object
 * whose list holds one RelatedBusinessInfo per child. The framework entry point picks a mapping
 * table from the current service context. It then either hands the whole element to a deserializer
 * registered in that table or parses the element here. Parsing first rejects any attribute outside
 * the XML Schema instance namespace. It then reads child elements until one matches neither the
 * standard relatedBusinessInfo name nor a mapping entry, and it requires that stopping token to be
 * the end of the element.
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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * RelatedBusinessInfosDeserializer class.
 * <p/>
 * <pre>
 *          <complexType name="relatedBusinessInfos">
 *               <sequence>
 *                 <element ref="tns:relatedBusinessInfo" minOccurs="0" maxOccurs="unbounded" />
 *               </sequence>
 *             </complexType>
 * </pre>
 *
 */

public class RelatedBusinessInfosDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class keeps no fields, so one object can serve
     * every call.
     */
    public static final RelatedBusinessInfosDeserializer deserializer = new RelatedBusinessInfosDeserializer();

    public static RelatedBusinessInfosDeserializer getInstance() {
        return deserializer;
    }

    public RelatedBusinessInfosDeserializer() {
    }

    /**
     * Parses the element described by token and returns a new RelatedBusinessInfos; when no child
     * matches, the object's list is never set.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        RelatedBusinessInfos relatedBusinessInfos = new RelatedBusinessInfos();

        Vector usedAttribute = new Vector();

        // Copies every attribute except those in the xsi namespace, such as xsi:type. Copies are
        // needed because token is overwritten by readToken in the helper before the attributes are
        // checked.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves to the first child or the closing tag; tok holds the kind of token found and
            // is passed on so the helper can recognise the end of the element.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // RelatedBusinessInfos
            tok = deserialize(dataTokenizer, token, mapping, relatedBusinessInfos, usedAttribute, true, tok);
            // 3 marks the end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // Reached when the helper stopped on a child it could not place, for example an
                // unknown element in another namespace; the name is taken from the tokenizer's
                // current position.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            // I/O, tokenizer and any other failure all surface as MessageProcessingException with
            // the cause kept.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return relatedBusinessInfos;
    }

    /**
     * Fills relatedBusinessInfos from consecutive child elements and returns the token kind at
     * which it stopped, leaving the caller to decide whether that stop is legal. With
     * checkAttribute set, any collected attribute is an error before anything is read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RelatedBusinessInfos relatedBusinessInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            // RelatedBusinessInfo
            Deserializer deserializer = null;
            RelatedBusinessInfoArrayList relatedBusinessInfoArrayList = null;
            // {{check attributes
            if ((checkAttribute) && (usedAttribute.size() != 0)) {
                // Builds a comma-separated list for the error text, e.g. two attributes a and b
                // give "a, b".
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // }}
            boolean isNotExtension = false;
            // Loads the current element's details into token, overwriting the parent's start-tag
            // data; the name tests below read from the tokenizer itself.
            dataTokenizer.readToken(token);
            // A child is taken when it is relatedBusinessInfo in the UDDI v2 namespace, or when
            // mapping has an entry keyed by the relatedBusinessInfo slot plus the child's actual
            // name. isNotExtension records which case applied.
            if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "relatedBusinessInfo".equals(dataTokenizer.getLocalName())
					&& "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
                    || (mapping.containsKey(new DeserializationMappingKey(
					new QName("urn:uddi-org:api_v2", "relatedBusinessInfo"),
					new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Same test as above, but the mapping branch also fetches the deserializer. The
                // standard name is tested first, so a mapping entry for that exact name is never
                // consulted.
                while (((tok != Tokenizer.END_TOKEN)
						&& (isNotExtension = "relatedBusinessInfo".equals(dataTokenizer.getLocalName())
						&& "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
                        || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
						new QName("urn:uddi-org:api_v2", "relatedBusinessInfo"),
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created lazily on the first accepted child.
                    if (relatedBusinessInfoArrayList == null) {
                        relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();
                    }

                    if (isNotExtension) {
                        relatedBusinessInfoArrayList.add((RelatedBusinessInfo) RelatedBusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        relatedBusinessInfoArrayList.add((RelatedBusinessInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Advances past whitespace to the next sibling or the closing tag and reloads
                    // token for the next loop test.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Reached only after the first test matched; otherwise the object keeps whatever
                // list it already had.
                relatedBusinessInfos.setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    /**
     * Variant for callers that supply their own object and starting token; it skips the attribute
     * check, so anything in usedAttribute is left for the caller to handle.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RelatedBusinessInfos relatedBusinessInfos, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, relatedBusinessInfos, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The mapping comes from the endpoint context, then from the client
     * context, whose value replaces the endpoint's even when it is null. The static
     * ExtensionMapping table is used only when the result is still null.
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
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // An entry keyed by the relatedBusinessInfos slot and the element's actual name lets
            // the registered Deserializer handle the whole element instead of this class.
            if (mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v2", "relatedBusinessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(
                        new QName("urn:uddi-org:api_v2", "relatedBusinessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Identifies the serialization mechanism this class is registered under; the serializer
     * returns the same value.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
