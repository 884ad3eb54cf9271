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
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.ixretia.uddi.client.v3.struct.TModelDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for tModelDetail. It reads an optional truncated attribute and zero or more tModel
 * children, each of which is either native or handled by an extension deserializer found in the
 * mapping.
 */
public class TModelDetailDeserializer implements XMLDeserializer, Deserializer {

    public static final TModelDetailDeserializer deserializer = new TModelDetailDeserializer();

    public static TModelDetailDeserializer getInstance() {
        return deserializer;
    }


    /** 
     * Deserialize input into a Java object. This deserialization version is using information
     * from input element's sub-elements (deep). It is usually used for deserialization top
     * level objects (usually element content is whole complex type) 
     * 
     * @param dataTokenizer tokenizer to read input from
     * @param token element token containing perspective complex type element
     * @param mapping map of extension deserializers keyed by DeserializationMappingKey.
     * @return created object
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException {
        // A new result is built on every call. It is only returned once the closing tag has been
        // reached.
        TModelDetail tModelDetail = new TModelDetail();
        // used attribute
        Vector usedAttribute = new Vector();
        // Fill used attribute vector.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Ignore xsi:type attribute.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // The attribute is copied because the token object is reused and overwritten by
                // later readToken calls.
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // DESERIALIZE ATTRIBUTES AND SUBELEMENTS USING GENERATED METHOD
            tok = deserialize(dataTokenizer, token, mapping, tModelDetail, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"
                        + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tModelDetail;
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
            TModelDetail tModelDetail, Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {

        try {
            Deserializer deserializer = null;
            TModelArrayList tModelArrayList = null;
            // TAKE APPROPRIATE ATTRIBUTE VALUES AND CHECK IF THERE ARE SOME UNUSED ATTRIBUTES LEFT
            // Process attribute truncated
            Boolean truncated = null;
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                // Only an unqualified truncated attribute is consumed. Its value becomes true only
                // for a case-insensitive "true".
                if (attribute.value != null && "truncated".equals(attribute.localName)
                        && ((attribute.uri == null || attribute.uri.length() == 0)
                                && "".length() == 0 || attribute.uri != null
                                && attribute.uri.equals(""))) {                                                                                     truncated = new Boolean(StringDeserializer
                            .deserialize(attribute.value));
                    tModelDetail.setTruncated(truncated);
                    iterator.remove();
                    break;
                }
            }
            // Usually after deserialization of all used attributes of current element is
            // this vector empty. If there are some unused values (its size is 1 or more)
            // "Unexpected attributes" exception is thrown.
            // The check is skipped when checkAttribute is false, as in the public
            // deserialize method used in predeserialization.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    // Append new message according to number of bad attributes.
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }

                }

                throw new MessageProcessingException("Unexpected input attribute(s) "
                        + attributes + " in " + token.toString());
            }
            
            boolean isNotExtension = false;
            // DESERIALIZE METHOD NEED NEXT ELEMENT BUT THIS ELEMENT
            // AFTER NEXT TOKEN IS NEEDED, SO READ NEXT TOKEN.
            dataTokenizer.readToken(token);
            // Deserialize subelement tModel.
            if ((tok != Tokenizer.END_TOKEN &&
            // ELEMENT IS IN CURRENT CLASS LANGUAGE.
            (isNotExtension = ("tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))
                    ||
                    // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE SERIALIZER.
                    /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                    mapping.containsKey(new DeserializationMappingKey(new QName(
                            "urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(),
                            dataTokenizer.getLocalName())))) {
                // Maybe zero-or-more so repeat this part. (if extension deserilizer is null repeat
                // stop.
                while (
                // ELEMENT IS IN CURRENT CLASS LANGUAGE.
                (tok != Tokenizer.END_TOKEN && (isNotExtension = ("tModel".equals(dataTokenizer
                        .getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer
                        .getNamespace()))))
                        ||
                        // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE
                        // SERIALIZER.
                        /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                        (
                        // Try find extension (external) deserilizing class.
                        deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "tModel"), new QName(
                                        dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                                != null) {

                    // Created lazily, so a tModelDetail with no tModel children keeps a null list
                    // instead of an empty one.
                    if (tModelArrayList == null) {
                        tModelArrayList = new TModelArrayList();
                    }
                    if (isNotExtension) {
                    	/** DESCRIPTION: run deserialize method **/
                        tModelArrayList.add((TModel) TModelDeserializer.getInstance().deserialize(
                                dataTokenizer, token, mapping));
                    } else {
                        tModelArrayList.add((TModel) deserializer.deserialize(dataTokenizer, token,
                                mapping));
                    }
                    // Moves past the tModel just read, so the loop condition tests the next
                    // sibling or the closing tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // SOLVE READ-AHEAD PROBLEM (SEE COMMENTS ABOVE)
                    dataTokenizer.readToken(token);
                }
                /**EITHER ADD VALUE TO TARGET OBJECT OR INSERT ELEMENT TO APPROPRIATE ARRAY LIST**/
                tModelDetail.setTModelArrayList(tModelArrayList);
            }

            // HERE ZERO OR MORE IN THE GROUP ARE ACCEPTED.
            // RETURN TOKEN, NEXT ELEMENT IN TIS TYPE SHOULD BE INSERTED TO
            // APPROPRIATE DESERIALIZER
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } /** CATCH ALL POSSIBLE EXCEPTIONS... IN DESERIALIZER NOT TO THROWS**/
        catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * This deserialize method is used for "deep" deserialization. Used for complexTypes 
     * which use extension or restriction of complexType.
     * (example: petsAnyType of complexType pets which is extension of complexType petAnyType)
     * 
     * @param dataTokenizer used for reading input
     * @param token used for reading input internaly
     * @param mapping where extension deserializers or serializers are registered
     * @param tModelDetail created object
     * @param usedAttribute all already used attributes by sub-classes. Unused attributes are
     * not checked by this method.
     * @param tok current token (gained during looking for the next element). 
     * Needed if for covering out-of-order elements because of the read-ahead problem.
     * (Some elements in complexType are optional and first use of methods parseNextToken of nextNonWhitespace need
     * read of next token.)
     * @return the next token
     * @throws MessageProcessingException if the input cannot be deserialized
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
            TModelDetail tModelDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Used by subclass deserializers. The attribute check is skipped because the subclass
        // consumes its own attributes.
        return deserialize(dataTokenizer, token, mapping, tModelDetail, usedAttribute, false, tok);
    }

    /** 
     * Deserialize input into a Java object. This deserialization version is using information
     * from input element's sub-elements (deep). It is usually used for deserialization top
     * level objects (usually element content is whole complex type) 
     * 
     * @param dataTokenizer tokenizer to read input from
     * @param token element token containing perspective complex type element
     * @param targetClass deserialize to this class instance
     * @param context current deserialization context
     * @param chain current deserialization chain.
     * @return created object
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
            DeserializationContext context, DeserializationChain chain)
            throws MessageProcessingException {
        // The client context mapping overrides the server one if both are present. The default
        // mapping is used if neither is.
        Map mapping = null;
        // JAX-RPC SERIALIZATION INITIALIZATION (ON THE SERVER SIDE)
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData()
                    .get("deserializationMapping");
        }
        // JAX-RPC SERIALIZATION INITILALIZATION (ON THE CLIENT SIDE)
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        // There is nothing to be done with empty mapping (do not throws an exception):
        // - sub-classes are unactive (without its deserializer)
        // - extensions are not posable (instance of extension (or substitution groups) with different
        //    namespace than deserializer have should throws an exception.
        // simple check of instance
        if (mapping == null) {
            // switch default mapping (for "plain" deserialization)
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // control of instance of substitution group.
            if (mapping.containsKey(new DeserializationMappingKey(new QName(
                    "urn:uddi-org:api_v3", "tModelDetail"), new QName(dataTokenizer.getNamespace(),
                    dataTokenizer.getLocalName())))) {
                // Could return null if serializer not exist. If there is no extension(external) serializer, substitution
                // group is not allowed. Die with exception.
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName(
                        "urn:uddi-org:api_v3", "tModelDetail"), new QName(dataTokenizer.getNamespace(),
                        dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Method returns mechanism type of serialization/serializers
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Method is called as first after creation of instance of deserializer.
     * 
     * @param conf
     */
    public void init(Configurable conf) {
    }

}
