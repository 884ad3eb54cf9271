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
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.InstanceDetails;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * TModelInstanceInfoDeserializer deserializer for TModelInstanceInfo data type.
 */
public class TModelInstanceInfoDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; it keeps no per-call state.
     */
    public static final TModelInstanceInfoDeserializer deserializer = new TModelInstanceInfoDeserializer();


    /** Returns default TModelInstanceInfoDeserializer instance.
     * @return deserializer instance
     */
    public static TModelInstanceInfoDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Desrializes TModelInstanceInfo data type.
     * 
     * @param dataTokenizer Tokenizer that contains XML reperesentation of TModelInstanceInfo
     * @param token Token instance
     * @param mapping Mapping of QName -> Deserializer for object in extended publisherAses UDDI (optional)
     * @return deserialized TModelInstanceInfo instance
     * @exception MessageProcessingException error while deserialization
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        TModelInstanceInfo tModelInstanceInfo = new TModelInstanceInfo();
        Vector usedAttribute = new Vector();

        // filter out XMLSchema-instance attributes from token
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // XMLSchema-instance attributes are dropped, so type hints never count as unexpected
            // or needed attributes.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // The attribute is copied, because the token is reused for the child elements that
                // are read later.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Reads up to the first child or the end of the element; the token code is passed on
            // to the body parser.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // With checkAttribute true, any attribute other than an unqualified tModelKey is
            // rejected.
            tok = deserialize(dataTokenizer, token, mapping, tModelInstanceInfo, usedAttribute, true, tok);
            // Code 3 marks the element's end; any other code means a child came after description
            // and instanceDetails or out of order.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" +
                                                     dataTokenizer.getNamespace() + "}" +
                                                     dataTokenizer.getLocalName());
            }
            return tModelInstanceInfo;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } 
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes TModelInstanceInfo datatype.
     * 
     * @param dataTokenizer tokenizer with TModelInstanceInfo
     * @param token current token
     * @param mapping mapping of deserializers for publisherAses data
     * @param tModelInstanceInfo utility parameter - according to this instance will
     *                          be created TModelInstanceInfo
     * @param usedAttribute list of used attributes for creating instance of the class
     * @param checkAttribute check for attribute
     * @param tok current token - arrange of parsing 
     * @return current token after parsing
     * @exception MessageProcessingException error while deserialization
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, 
                            Map mapping, TModelInstanceInfo tModelInstanceInfo,
                            Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException {
        try {
            // init helper variables
            Deserializer deserializer = null;
            DescriptionArrayList descriptionArrayList = null;
            InstanceDetails instanceDetails = null;
            String tModelKey = null;

            // set attributes to created object
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute)iterator.next();
                // Only an unqualified tModelKey is accepted, meaning a null or empty namespace.
                // The "".length() and equals("") tests both reduce to that.
                if ((attribute.value != null) &&
                    "tModelKey".equals(attribute.localName) &&
                    ((((attribute.uri == null) || (attribute.uri.length() == 0)) && "".length() == 0) ||
                     ((attribute.uri != null) && attribute.uri.equals("")))) {
                    tModelKey = new String(StringDeserializer.deserialize(attribute.value));
                    tModelInstanceInfo.setTModelKey(tModelKey);
                    // The matched attribute is removed, so the check below sees only leftovers.
                    // The break means a second tModelKey stays in the list and is rejected.
                    iterator.remove();
                    break;
                }
            }

            // When checking is on, any attribute still left makes the parse fail; the message
            // lists them joined with ", ".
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

            //check if next token is Description xor its extension

            dataTokenizer.readToken(token);
            // Children must come in this order: zero or more description elements or mapped
            // extensions, then an optional instanceDetails. Any other child leaves tok not equal
            // to 3.
            if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName())
                                                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                                           || 
                                           // do we have deserializer for extending element
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), 
                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
                {
                // deserialize as many elements as possible, either base or extension class
                while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName())
                                                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                       || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), 
                                                                              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

                    // create array list if this is first element
                    if (descriptionArrayList == null) {
                        // The list is created lazily, so when there are no descriptions the setter
                        // below is never called.
                        descriptionArrayList = new DescriptionArrayList();
                    }

                    // deserialize description
                    if (isNotExtension) {
                        descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        // deserializer comes from the mapping lookup in the loop condition, which
                        // runs only for an element that is not the base description.
                        descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // go to next element to deserialize
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // Loads the next element's name, so the loop condition and the instanceDetails
                    // check can compare it.
                    dataTokenizer.readToken(token);
                }

                // save description to returned object
                tModelInstanceInfo.setDescriptionArrayList(descriptionArrayList);
            }

            //check if next token is InstanceDetails xor its extension

            if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "instanceDetails".equals(dataTokenizer.getLocalName())
                                                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
                                           || 
                                           // do we have deserializer for extension element
                    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "instanceDetails"), 
                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {

                // Only one instanceDetails is read; a second one is left unconsumed, so the
                // caller's end check rejects it.
                if (isNotExtension) {
                    // deserialize instanceDetails - we have no array in instance detail
                    instanceDetails = (InstanceDetails)InstanceDetailsDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    // save instanceDetails
                    tModelInstanceInfo.setInstanceDetails(instanceDetails);

                    // go to next element to deserialize
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else {
                    // extended element
                    instanceDetails = (InstanceDetails)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    // save instanceDetails
                    tModelInstanceInfo.setInstanceDetails(instanceDetails);

                    // go to next element to deserialize
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            } 
            // The key is checked only after the body is parsed, so a missing tModelKey is reported
            // even when the body is valid. This check also applies to the public entry that skips
            // the attribute check.
            if (tModelKey == null) {
                throw new MessageProcessingException("Missing required input attribute (tModelKey).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Deserializes TModelInstanceInfo.
     * 
     * @param dataTokenizer tokenizer with TModelInstanceInfo
     * @param token current token
     * @param mapping mapping of deserializers for publisherAses data
     * @param tModelInstanceInfo utility parameter - according to this instance will
     *                          be created TModelInstanceInfo
     * @param usedAttribute list of used attributes for creating instance of the class
     * @param tok current token - arrange of parsing
     * @return current token after parsing
     * @exception MessageProcessingException error while deserialization
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
                           TModelInstanceInfo tModelInstanceInfo, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        // Public entry for extending deserializers. It skips the unexpected-attribute check, but
        // tModelKey is still required.
        return deserialize(dataTokenizer, token, mapping, tModelInstanceInfo, usedAttribute, false, tok);
    }

    /**
     * Deserialize TModelInstanceInfo.
     * 
     * @param dataTokenizer Tokenizer that contains XML reperesentation of TModelInstanceInfo.
     * @param token token of serialized TModelInstanceInfo instance
     * @param targetClass target class (TModelInstanceInfo)
     * @param context deserialization context
     * @param chain deserialization chain
     * @return deserialized TModelInstanceInfo instance
     * @exception MessageProcessingException error while deserialization
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, 
                              DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException {
        Map mapping = null;

        // A client context mapping, looked up second, overrides an endpoint one; the static
        // ExtensionMapping is the fallback.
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
            // If the mapping registers the current element as an extension of tModelInstanceInfo,
            // its deserializer handles the whole element instead of this one.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceInfo"), 
                                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
