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
import org.ixretia.uddi.client.v2.struct.TModelInstanceDetails;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * TModelInstanceDetailsDeserializer deserializer for TModelInstanceDetails data type.
 */
public class TModelInstanceDetailsDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; it keeps no per-call state, so one object serves
     * every call.
     */
    public static final TModelInstanceDetailsDeserializer deserializer = new TModelInstanceDetailsDeserializer();


    /** Returns default TModelInstanceDetailsDeserializer instance.
     * @return deserializer instance
     */
    public static TModelInstanceDetailsDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Desrializes TModelInstanceDetails data type.
     * 
     * @param dataTokenizer Tokenizer that contains XML reperesentation of TModelInstanceDetails
     * @param token Token instance
     * @param mapping Mapping of QName -> Deserializer for object in extended publisherAses UDDI (optional)
     * @return deserialized TModelInstanceDetails instance
     * @exception MessageProcessingException error while deserialization
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        TModelInstanceDetails tModelInstanceDetails = new TModelInstanceDetails();
        Vector usedAttribute = new Vector();

        // filter out XMLSchema-instance attributes from token
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XMLSchema-instance namespace are dropped here, so a type hint on
            // the element is never reported as an unexpected attribute.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Each attribute is copied into a new Attribute, so the list does not change when
                // the tokenizer reuses the token for later elements.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Reads up to the first child or the end of the element, skipping whitespace; the
            // result is the token code passed on to the body parser.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // checkAttribute is true here, so any attribute left over from the filter above makes
            // the parse fail.
            tok = deserialize(dataTokenizer, token, mapping, tModelInstanceDetails, usedAttribute, true, tok);
            // Code 3 is taken as the end of this element; any other code means a child was found
            // that no branch consumed.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" +
                                                     dataTokenizer.getNamespace() + "}" +
                                                     dataTokenizer.getLocalName());
            }
            return tModelInstanceDetails;
        } catch (IOException e) {
            // IOException, TokenizerException and any other failure are all rethrown as
            // MessageProcessingException, the only checked type callers see.
            throw new MessageProcessingException(e);
        } 
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes TModelInstanceDetails datatype.
     * 
     * @param dataTokenizer tokenizer with TModelInstanceDetails
     * @param token current token
     * @param mapping mapping of deserializers for publisherAses data
     * @param tModelInstanceDetails utility parameter - according to this instance will
     *                          be created TModelInstanceDetails
     * @param usedAttribute list of used attributes for creating instance of the class
     * @param checkAttribute check for attribute
     * @param tok current token - arrange of parsing 
     * @return current token after parsing
     * @exception MessageProcessingException error while deserialization
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, 
                            Map mapping, TModelInstanceDetails tModelInstanceDetails,
                            Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException {
        try {
            // init helper variables
            Deserializer deserializer = null;
            TModelInstanceInfoArrayList tModelInstanceInfoArrayList = null;

            // TModelInstanceDetails has no attributes of its own, so when checking is on, any
            // attribute still in the list is an error. The message joins them with ", ", for
            // example "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute)iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes +
                                                     " in " + token.toString());
            }

            boolean isNotExtension = false;

            //check if next token is TModelInstanceInfo xor its extension

            dataTokenizer.readToken(token);
            // The loop is entered only for a tModelInstanceInfo element in the v2 namespace, or
            // for an element registered in the mapping as its extension. As written, the mapping
            // branch is tried even when tok is 3, because the end-of-element test covers only the
            // first alternative.
            if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInstanceInfo".equals(dataTokenizer.getLocalName())
                                                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                                           || 
                                           // do we have deserializer for extending element
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceInfo"), 
                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                {
                // deserialize as many elements as possible, either base or extension class
                while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "tModelInstanceInfo".equals(dataTokenizer.getLocalName())
                                                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                       || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceInfo"), 
                                                                              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

                    // create array list if this is first element
                    if (tModelInstanceInfoArrayList == null) {
                        // The list is created lazily, so with no children the details object keeps
                        // its default list instead of an empty one.
                        tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
                    }

                    // deserialize tModelInstanceInfo
                    if (isNotExtension) {
                        tModelInstanceInfoArrayList.add((TModelInstanceInfo)TModelInstanceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        // deserializer was assigned by the mapping lookup in the loop condition;
                        // that lookup runs only when the element is not the base
                        // tModelInstanceInfo.
                        tModelInstanceInfoArrayList.add((TModelInstanceInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // go to next element to deserialize
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // Loads the next element's name into the tokenizer, so the loop condition can
                    // compare it on the next pass.
                    dataTokenizer.readToken(token);
                }

                // save tModelInstanceInfo to returned object
                tModelInstanceDetails.setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
            }

            // Returns the last token code, so the calling deserialize can check that it ended at
            // the element's close.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Deserializes TModelInstanceDetails.
     * 
     * @param dataTokenizer tokenizer with TModelInstanceDetails
     * @param token current token
     * @param mapping mapping of deserializers for publisherAses data
     * @param tModelInstanceDetails utility parameter - according to this instance will
     *                          be created TModelInstanceDetails
     * @param usedAttribute list of used attributes for creating instance of the class
     * @param tok current token - arrange of parsing
     * @return current token after parsing
     * @exception MessageProcessingException error while deserialization
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
                           TModelInstanceDetails tModelInstanceDetails, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        // Public entry for extending deserializers. It skips the attribute check, since a subtype
        // may own attributes this class does not recognize.
        return deserialize(dataTokenizer, token, mapping, tModelInstanceDetails, usedAttribute, false, tok);
    }

    /**
     * Deserialize TModelInstanceDetails.
     * 
     * @param dataTokenizer Tokenizer that contains XML reperesentation of TModelInstanceDetails.
     * @param token token of serialized TModelInstanceDetails instance
     * @param targetClass target class (TModelInstanceDetails)
     * @param context deserialization context
     * @param chain deserialization chain
     * @return deserialized TModelInstanceDetails instance
     * @exception MessageProcessingException error while deserialization
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, 
                              DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException {
        Map mapping = null;

        // A client context mapping, looked up second, overrides an endpoint one; the static
        // ExtensionMapping is used only when neither supplies a mapping.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // If the mapping registers the current element as an extension of
            // tModelInstanceDetails, its deserializer handles the whole element instead of this
            // one.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceDetails"), 
                                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Gets mechanizm type.
     * @return mechanizm type
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * From Configurable interface.
     */
    public void init(Configurable conf) {
    }
}
