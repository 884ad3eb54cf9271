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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.ixretia.uddi.client.v3.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v3.struct.TModelList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializes a UDDI v3 tModelList element into a TModelList. It reads an optional
 * listDescription, then an optional tModelInfos wrapper holding tModelInfo children, and resolves
 * extension elements through the deserialization mapping.
 */
public class TModelListDeserializer implements XMLDeserializer, Deserializer {

    // singleton instance
    public static final TModelListDeserializer deserializer = new TModelListDeserializer();

    public static TModelListDeserializer getInstance() {
       return deserializer;
    }

    /**
    * Deserializes element, passed as the argument, to the Object.
    *
    * @param dataTokenizer Tokenizer, which encapsulates the xml data
    *
    * @param  token starting <b>element</b> to be deserialized
    *
    * @param mapping deserialization mapping with user defined deserializers
    *
    * @return deserialized object
    *
    * @exception MessageProcessingException
    */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // Attributes in the XML Schema instance namespace are dropped here. Every other attribute
        // is copied so that the inner method can remove the ones it recognises and reject whatever
        // is left.
        TModelList tModelList = new TModelList();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // The attribute is copied rather than kept because the token is read into again
                // later and would overwrite the original.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // The inner method is called with checkAttribute true, so an unknown attribute on
            // tModelList fails. Extending deserializers use the public overload, which skips this
            // check.
            tok = deserialize(dataTokenizer, token, mapping, tModelList, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return tModelList;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
    * Deserializes element, passed as the argument, to the Object.
    *
    * @param dataTokenizer Tokenizer, which encapsulates the xml data
    *
    * @param  token starting <b>element</b> to be deserialized
    *
    * @param map deserialization mapping with user defined deserializers
    *
    * @param tModelList instance of object
    *
    * @param usedAttribute reference on vector with already used attributes
    *
    * @param checkAttribute whether to test if there are any unparsed attribute in usedAttribute vector
    *
    * @param tok last token read
    *
    * @return last token read
    *
    * @exception MessageProcessingException
    */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map map, TModelList tModelList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        // Shared body parser. The parent tag's attributes must already be in usedAttribute, and
        // tok must hold the first non-whitespace token after the start tag. It returns the token
        // that follows the last element consumed.
        try {
            Deserializer deserializer = null;
            // local variables
            org.ixretia.uddi.client.v3.struct.ListDescription listDescription = null;
            org.ixretia.uddi.client.v3.struct.TModelInfoArrayList tModelInfoArrayList = null;
            // attributes
            Boolean truncated = null;
            // remove all known attribute from usedAttribute vector
            for (Iterator attrIt = usedAttribute.iterator(); attrIt.hasNext();) {
                Attribute attribute = (Attribute)attrIt.next();
                // Attributes without a value are skipped and remain in the vector, so with
                // checkAttribute set they are reported as unexpected.
                if (attribute.value == null) {
                    continue;
                } else if ("truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                    // The result is boxed as a Boolean, and a null return from getTruncated means
                    // the attribute was absent.
                    truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    tModelList.setTruncated(truncated);
                    attrIt.remove();
                    break;
                }
            }

            // Every leftover attribute is listed in the message, comma separated, before failing.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator ii = usedAttribute.iterator(); ii.hasNext();) {
                    Attribute attribute = (Attribute)ii.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // isNotExtension distinguishes the core element from one matched only through the
            // mapping. It is reassigned in each test below and then read right after.
            boolean isNotExtension = false;


            // listDescription
            dataTokenizer.readToken(token);
            // listDescription is optional. A mapping entry keyed on the core QName and the actual
            // element QName lets an extension element appear in its place.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "listDescription".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || map.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    listDescription = (org.ixretia.uddi.client.v3.struct.ListDescription)ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, map);
                    tModelList.setListDescription(listDescription);
                    // Every child deserializer is expected to stop on its own end tag, so the next
                    // token is fetched and loaded before the following check.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    listDescription = (org.ixretia.uddi.client.v3.struct.ListDescription) ((Deserializer)map.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
                    tModelList.setListDescription(listDescription);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // tModelInfos
            if (tok != Tokenizer.END_TOKEN && "tModelInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
                dataTokenizer.readToken(token);
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    Attribute attribute = token.getAttribute(i);
                    // Only xsi attributes are allowed on tModelInfos. Any other attribute is an
                    // error.
                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                        throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                    }
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                // The && and || here bind so that a mapped extension key is tested even when tok
                // is a closing tag. The list is set only if at least one child matches, so an
                // empty tModelInfos leaves it null.
                if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || map.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // The loop condition assigns deserializer as a side effect, and the else
                    // branch below relies on that assignment. The list is created lazily on the
                    // first matching child.
                    while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)map.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        if (tModelInfoArrayList == null) {
                            tModelInfoArrayList = new TModelInfoArrayList();
                        }
                        if (isNotExtension) {
                            tModelInfoArrayList.add((TModelInfo)TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, map));
                        } else {
                            tModelInfoArrayList.add((TModelInfo)deserializer.deserialize(dataTokenizer, token, map));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    tModelList.setTModelInfoArrayList(tModelInfoArrayList);
                }

                // Moves past the closing tag of tModelInfos.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
    * This method deserializes a body of an element without attribute handling and other things as deserialize(dataTokenizer, token, mapping).
    * All previous <b>dataTokenizer.readToken(Token token)</b> and attribute handling must be done before
    * This method is used by all deserializers extended this type in document(literal) binding for the correct
    * processing of elements with the same extended types.
    *
    * This method is used externaly to share the deserialize functionality with any deserializer extending this type
    * in same namespace in document(literal) binding.
    *
    * @param dataTokenizer see above.
    *
    * @param token see above.
    *
    * @param mapping see above.
    *
    * @param tModelList see above.
    *
    * @param usedAttribute see above.
    *
    * @param tok see above.
    *
    * @return last token read
    *
    * @exception MessageProcessingException
    */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelList tModelList, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Entry point for deserializers extending this type. Attribute checking is turned off
        // because the subtype owns the remaining attributes.
        return deserialize(dataTokenizer, token, mapping, tModelList, usedAttribute, false, tok);
    }

    /**
    * Deserializes element, passed as the argument, to the Object.
    * This method uses the deserialization mapping of the current context to properly deserialize generic object.
    *
    * @param dataTokenizer Tokenizer, which encapsulates the xml data
    *
    * @param  token starting <b>element</b> to be deserialized
    *
    * @param  type data Type to be deserialized
    *
    * @param context deserialization context
    *
    * @param next deserialization chain
    *
    * @return deserialized object
    *
    * @exception MessageProcessingException
    */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class type, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        // When both contexts exist, the client-side mapping wins because it is read last. The
        // static ExtensionMapping is used only when neither context supplies one.
        Map mapping = null;

        // construct mapping
        ServiceEndpointContext srvSideContext = Current.getServiceEndpointContext();
        if (srvSideContext != null) {
            mapping = (Map)srvSideContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext cliSideContext = Current.getServiceClientContext();
        if (cliSideContext != null) {
            mapping = (Map)cliSideContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the actual element name takes over the whole element,
            // attribute checks included.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // deserializer registered for the exact element
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                // core deserializer
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    // Serialization mechanism type this deserializer
    // deals with.
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
        return;
    }

}
