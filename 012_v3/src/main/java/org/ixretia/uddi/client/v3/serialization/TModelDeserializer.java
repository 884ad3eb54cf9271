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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ElementDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.OverviewDoc;
import org.ixretia.uddi.client.v3.struct.OverviewDocArrayList;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

/**
 * Deserializer for the UDDI v3 tModel element. It reads the tModelKey and deleted attributes, then
 * the child elements in the fixed order name, description*, overviewDoc*, identifierBag?,
 * categoryBag?, Signature*. Each child can also be an extension element when the mapping holds a
 * deserializer registered under the child's QName.
 */
public class TModelDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance. The class keeps no per-call state, so one instance can serve every call.
     */
    public static final TModelDeserializer deserializer = new TModelDeserializer();

    public static TModelDeserializer getInstance() {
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
        // A new TModel is filled on every call. A failed parse throws before it is returned, so
        // callers never see a partial object.
        TModel tModel = new TModel();
        // used attribute
        Vector usedAttribute = new Vector();
        // Fill used attribute vector.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // Every attribute outside the XML Schema instance namespace is copied into the vector.
            // The private deserialize removes each one it recognizes, and anything left over is
            // reported as unexpected.
            Attribute attribute = token.getAttribute(i);
            // Ignore xsi:type attribute.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // The Attribute is copied rather than held because the token is reused by
                // readToken as parsing moves forward, and that would overwrite the original.
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // This read-ahead token is passed into the worker method. Each child check below tests
            // it against 3 (end element) before looking at the tokenizer's current name.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // DESERIALIZE ATTRIBUTES AND SUBELEMENTS USING GENERATED METHOD
            tok = deserialize(dataTokenizer, token, mapping, tModel, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                // The worker returns as soon as it meets an element it does not expect in
                // sequence. Anything other than the closing tag here means an out-of-order or
                // unknown child.
                throw new MessageProcessingException("Unexpected input element {"
                        + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any runtime failure, such as a ClassCastException from an extension deserializer, is
            // also wrapped, so callers only ever see MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        return tModel;
    }

    /**
     * Worker shared by the public entry points. checkAttribute is true only for the top-level
     * call, where leftover attributes are an error. For derived types, the subclass deserializer
     * checks them instead.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModel tModel,
            Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            Deserializer deserializer = null;
            Name name = null;
            DescriptionArrayList descriptionArrayList = null;
            OverviewDocArrayList overviewDocArrayList = null;
            IdentifierBag identifierBag = null;
            CategoryBag categoryBag = null;
            ElementArrayList signatureArrayList = null;
            // TAKE APPROPRIATE ATTRIBUTE VALUES AND CHECK IF THERE ARE SOME UNUSED ATTRIBUTES LEFT
            // Process attribute tModelKey
            String tModelKey = null;
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                // Matches only an unqualified tModelKey with a non-null value. An empty or null
                // namespace URI both count as unqualified. Only the first match is consumed, so a
                // duplicate stays in the vector and triggers the unexpected-attribute error.
                if (attribute.value != null && "tModelKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {                                                                                     tModelKey = new String(StringDeserializer.deserialize(attribute.value));
                    tModel.setTModelKey(tModelKey);
                    iterator.remove();
                    break;
                }
            }
            // Process attribute deleted
            Boolean deleted = null;
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                // Boolean(String) gives true only for a case-insensitive "true". Any other value,
                // "1" included, becomes false rather than an error.
                if (attribute.value != null && "deleted".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {                                                                                     deleted = new Boolean(StringDeserializer.deserialize(attribute.value));
                    tModel.setDeleted(deleted);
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
            
            // isNotExtension is assigned inside each condition below. It must be re-evaluated for
            // every child, because the branch taken depends on the value from the most recent
            // test.
            boolean isNotExtension = false;
            // DESERIALIZE METHOD NEED NEXT ELEMENT BUT THIS ELEMENT
            // AFTER NEXT TOKEN IS NEEDED, SO READ NEXT TOKEN.
            dataTokenizer.readToken(token);
            // Deserialize subelement name.
            if (tok != Tokenizer.END_TOKEN && (
            // ELEMENT IS IN CURRENT CLASS LANGUAGE.
            (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                    ||
                    // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE SERIALIZER.
                    /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                    mapping.containsKey(new DeserializationMappingKey(new QName(
                            "urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(),
                            dataTokenizer.getLocalName()))))) {
                // name is required and appears at most once, so it is handled with a single if
                // rather than a loop. If it is absent, the check after the Signature block throws.
                if (isNotExtension) {
                	/** DESCRIPTION: run deserialize method **/
                    name = (Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token,
                            mapping);
                    /**EITHER ADD VALUE TO TARGET OBJECT OR INSERT ELEMENT TO APPROPRIATE ARRAY LIST**/
                    tModel.setName(name);
                    // Each child deserializer returns with the tokenizer on that child's end tag.
                    // This call advances to the next sibling, or to the parent's end tag, which
                    // gives 3.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // SOLVE READ-AHEAD PROBLEM (SEE COMMENTS ABOVE)
                    dataTokenizer.readToken(token);
                } else {
                    // Could return null if serializer not exist. If there is no extension(external)
                    // deserializer, substitution group is not allowed. Die with exception.
                    name = (Name) ((Deserializer) mapping.get(new DeserializationMappingKey(
                            new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer
                                    .getNamespace(), dataTokenizer.getLocalName())))).deserialize(
                            dataTokenizer, token, mapping);
                    tModel.setName(name);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // Deserialize subelement description.
            if ((tok != Tokenizer.END_TOKEN &&
            // ELEMENT IS IN CURRENT CLASS LANGUAGE.
            (isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))
                    ||
                    // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE SERIALIZER.
                    /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                    mapping.containsKey(new DeserializationMappingKey(new QName(
                            "urn:uddi-org:api_v3", "description"), new QName(dataTokenizer
                            .getNamespace(), dataTokenizer.getLocalName())))) {
                // Maybe zero-or-more so repeat this part. (if extension deserilizer is null repeat
                // stop.
                while (
                // ELEMENT IS IN CURRENT CLASS LANGUAGE.
                (tok != Tokenizer.END_TOKEN && (isNotExtension = ("description".equals(dataTokenizer
                        .getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer
                        .getNamespace()))))
                        ||
                        // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE
                        // SERIALIZER.
                        /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                        (
                        // Try find extension (external) deserilizing class.
                        deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "description"), new QName(
                                        dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                                != null) {

                    // The list is created lazily, so a tModel with no descriptions ends up with
                    // null rather than an empty list.
                    if (descriptionArrayList == null) {
                        descriptionArrayList = new DescriptionArrayList();
                    }
                    if (isNotExtension) {
                    	/** DESCRIPTION: run deserialize method **/
                        descriptionArrayList.add((Description) DescriptionDeserializer.getInstance()
                                .deserialize(dataTokenizer, token, mapping));
                    } else {
                        descriptionArrayList.add((Description) deserializer.deserialize(dataTokenizer,
                                token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // SOLVE READ-AHEAD PROBLEM (SEE COMMENTS ABOVE)
                    dataTokenizer.readToken(token);
                }
                /**EITHER ADD VALUE TO TARGET OBJECT OR INSERT ELEMENT TO APPROPRIATE ARRAY LIST**/
                tModel.setDescriptionArrayList(descriptionArrayList);
            }

            // Deserialize subelement overviewDoc.
            if ((tok != Tokenizer.END_TOKEN &&
            // ELEMENT IS IN CURRENT CLASS LANGUAGE.
            (isNotExtension = ("overviewDoc".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))))
                    ||
                    // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE SERIALIZER.
                    /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                    mapping.containsKey(new DeserializationMappingKey(new QName(
                            "urn:uddi-org:api_v3", "overviewDoc"), new QName(dataTokenizer
                            .getNamespace(), dataTokenizer.getLocalName())))) {
                // Maybe zero-or-more so repeat this part. (if extension deserilizer is null repeat
                // stop.
                while (
                // ELEMENT IS IN CURRENT CLASS LANGUAGE.
                ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("overviewDoc".equals(dataTokenizer
                        .getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer
                        .getNamespace())))))
                        ||
                        // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE
                        // SERIALIZER.
                        /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                        (
                        // Try find extension (external) deserilizing class.
                        deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "overviewDoc"), new QName(
                                        dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                                != null) {

                    if (overviewDocArrayList == null) {
                        overviewDocArrayList = new OverviewDocArrayList();
                    }
                    if (isNotExtension) {
                    	/** DESCRIPTION: run deserialize method **/
                        overviewDocArrayList.add((OverviewDoc) OverviewDocDeserializer.getInstance()
                                .deserialize(dataTokenizer, token, mapping));
                    } else {
                        overviewDocArrayList.add((OverviewDoc) deserializer.deserialize(dataTokenizer,
                                token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // SOLVE READ-AHEAD PROBLEM (SEE COMMENTS ABOVE)
                    dataTokenizer.readToken(token);
                }
                /**EITHER ADD VALUE TO TARGET OBJECT OR INSERT ELEMENT TO APPROPRIATE ARRAY LIST**/
                tModel.setOverviewDocArrayList(overviewDocArrayList);
            }

            // Deserialize subelement identifierBag.
            if (tok != Tokenizer.END_TOKEN && (
            // ELEMENT IS IN CURRENT CLASS LANGUAGE.
            (isNotExtension = ("identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                    ||
                    // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE SERIALIZER.
                    /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                    mapping.containsKey(new DeserializationMappingKey(new QName(
                            "urn:uddi-org:api_v3", "identifierBag"), new QName(
                            dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // identifierBag and categoryBag are optional and appear at most once. A second
                // occurrence is not consumed here, so the caller rejects it as an unexpected
                // element.
                if (isNotExtension) {
                	/** DESCRIPTION: run deserialize method **/
                    identifierBag = (IdentifierBag) IdentifierBagDeserializer.getInstance()
                            .deserialize(dataTokenizer, token, mapping);
                    /**EITHER ADD VALUE TO TARGET OBJECT OR INSERT ELEMENT TO APPROPRIATE ARRAY LIST**/
                    tModel.setIdentifierBag(identifierBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // SOLVE READ-AHEAD PROBLEM (SEE COMMENTS ABOVE)
                    dataTokenizer.readToken(token);
                } else {
                    // Could return null if serializer not exist. If there is no extension(external)
                    // deserializer, substitution group is not allowed. Die with exception.
                    identifierBag = (IdentifierBag) ((Deserializer) mapping
                            .get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3",
                                    "identifierBag"), new QName(dataTokenizer.getNamespace(),
                                    dataTokenizer.getLocalName())))).deserialize(dataTokenizer,
                            token, mapping);
                    tModel.setIdentifierBag(identifierBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // Deserialize subelement categoryBag.
            if (tok != Tokenizer.END_TOKEN && (
            // ELEMENT IS IN CURRENT CLASS LANGUAGE.
            (isNotExtension = ("categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
                    ||
                    // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE SERIALIZER.
                    /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                    mapping.containsKey(new DeserializationMappingKey(new QName(
                            "urn:uddi-org:api_v3", "categoryBag"), new QName(
                            dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                	/** DESCRIPTION: run deserialize method **/
                    categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(
                            dataTokenizer, token, mapping);
                    /**EITHER ADD VALUE TO TARGET OBJECT OR INSERT ELEMENT TO APPROPRIATE ARRAY LIST**/
                    tModel.setCategoryBag(categoryBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // SOLVE READ-AHEAD PROBLEM (SEE COMMENTS ABOVE)
                    dataTokenizer.readToken(token);
                } else {
                    // Could return null if serializer not exist. If there is no extension(external)
                    // deserializer, substitution group is not allowed. Die with exception.
                    categoryBag = (CategoryBag) ((Deserializer) mapping
                            .get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3",
                                    "categoryBag"), new QName(dataTokenizer.getNamespace(),
                                    dataTokenizer.getLocalName())))).deserialize(dataTokenizer,
                            token, mapping);
                    tModel.setCategoryBag(categoryBag);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // Deserialize subelement Signature.
            if ((tok != Tokenizer.END_TOKEN &&
            // ELEMENT IS IN CURRENT CLASS LANGUAGE.
            (isNotExtension = ("Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace()))))
                    ||
                    // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE SERIALIZER.
                    /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                    mapping.containsKey(new DeserializationMappingKey(new QName(
                            "http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(
                            dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Maybe zero-or-more so repeat this part. (if extension deserilizer is null repeat
                // stop.
                while (
                // ELEMENT IS IN CURRENT CLASS LANGUAGE.
                ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("Signature".equals(dataTokenizer
                        .getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer
                        .getNamespace())))))
                        ||
                        // ElEMENT IS IN EXTENSION LANGUEGE. CHECK EXISTENCE OF APPROPRIATE
                        // SERIALIZER.
                        /** DESCRIPTION: check if in the mapping exists correct deserilizer **/
                        (
                        // Try find extension (external) deserilizing class.
                        deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(
                                new QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(
                                        dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                                != null) {

                    if (signatureArrayList == null) {
                        signatureArrayList = new ElementArrayList();
                    }
                    if (isNotExtension) {
                    	/** DESCRIPTION: run deserialize method **/
                        signatureArrayList.add(ElementDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        signatureArrayList.add((Element) deserializer.deserialize(dataTokenizer,
                                token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // SOLVE READ-AHEAD PROBLEM (SEE COMMENTS ABOVE)
                    dataTokenizer.readToken(token);
                }
                /**EITHER ADD VALUE TO TARGET OBJECT OR INSERT ELEMENT TO APPROPRIATE ARRAY LIST**/
                tModel.setSignatureArrayList(signatureArrayList);
            }

            // THROW EXCEPTION FOR EVERY REQUIRED ELEMENT NOT INSERTED.
            if (name == null) {
                throw new MessageProcessingException(
                        "Missing required input element ({urn:uddi-org:api_v3}name).");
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
     * @param tModel created object
     * @param usedAttribute all already used attributes by sub-classes. Unused attributes are
     * not checked by this method.
     * @param tok current token (gained during looking for the next element). 
     * Needed if for covering out-of-order elements because of the read-ahead problem.
     * (Some elements in complexType are optional and first use of methods parseNextToken of nextNonWhitespace need
     * read of next token.)
     * @return the next token
     * @throws MessageProcessingException if the input cannot be deserialized
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModel tModel,
            Vector usedAttribute, int tok) throws MessageProcessingException {
        // Entry point for subclass deserializers. It skips the leftover-attribute check because
        // the subclass owns attributes that this class does not know.
        return deserialize(dataTokenizer, token, mapping, tModel, usedAttribute, false, tok);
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
        // The mapping comes from the current call context. When both the server and client
        // contexts are present, the client mapping wins because it is read last.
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
                    "urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(),
                    dataTokenizer.getLocalName())))) {
                // Could return null if serializer not exist. If there is no extension(external) serializer, substitution
                // group is not allowed. Die with exception.
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName(
                        "urn:uddi-org:api_v3", "tModel"), new QName(dataTokenizer.getNamespace(),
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
        // Mechanism identifier returned to the serialization framework. It must match the value
        // the framework uses to select this deserializer family.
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
