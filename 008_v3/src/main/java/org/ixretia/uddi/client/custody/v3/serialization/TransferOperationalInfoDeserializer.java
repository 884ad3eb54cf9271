/*
 * Reads a transferOperationalInfo element into a TransferOperationalInfo object. It accepts an
 * optional authorizedName child followed by an optional nodeID child, both strings in the
 * urn:uddi-org:api_v3 namespace. The framework entry point resolves a deserialization mapping from
 * the endpoint or client context, defaulting to ExtensionMapping.deserializationMapping, and
 * either delegates to a Deserializer registered for the current element or calls the
 * three-argument deserialize. That method collects attributes outside the XML Schema instance
 * namespace, rejects the element if any remain, reads the children through the private worker and
 * requires the element to end right after them. A public overload runs the same worker without the
 * attribute check and returns the tokenizer state, so a caller that already handled attributes can
 * reuse the child reading.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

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
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer implementation for struct TransferOperationalInfo.
 */
public class TransferOperationalInfoDeserializer implements
                                                XMLDeserializer,
                                                Deserializer {

    /**
     * Shared instance handed out by getInstance; it holds no per-call state.
     */
    public static final TransferOperationalInfoDeserializer deserializer =
        new TransferOperationalInfoDeserializer();

    public static TransferOperationalInfoDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Deserializes data from data tokenizer.
     * @param dataTokenizer
     * @param currentElementToken
     * @param mapping    - serialization mapping
     * @return   deserialized object
     * @exception   MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token currentElementToken, Map mapping) throws MessageProcessingException {

        Attribute tmpAttr;
        Vector usedAttribute;
        TransferOperationalInfo transferOperationalInfo = new TransferOperationalInfo();
        usedAttribute = new Vector();
        // Every attribute outside the xsi namespace is put into usedAttribute as a new Attribute
        // filled by writeTo.
        for (int i = 0; i < currentElementToken.getAttributeCount(); i++) {
            tmpAttr = currentElementToken.getAttribute(i);

            // xsi attributes such as xsi:type are allowed, so an element carrying only those
            // passes the later check with an empty vector.
            if(!"http://www.w3.org/2001/XMLSchema-instance".equals(tmpAttr.uri)) {
                tmpAttr = new Attribute();
                currentElementToken.getAttribute(i).writeTo(tmpAttr);
                usedAttribute.add(tmpAttr);
            }
        }
        try {

            int tok;
            // Moves to the first child or to the end of the element; this token is the starting
            // state passed to the worker.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAtt is true here, so any attribute collected above makes the worker throw
            // before any child is read.
            tok = deserialize(dataTokenizer, currentElementToken, mapping, transferOperationalInfo, usedAttribute, true, tok);

            // After the optional children, the next token must close the element. An unknown or
            // out-of-order child leaves a start token here and is rejected; for example, nodeID
            // followed by authorizedName reads nodeID, then stops on authorizedName.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() +
                                                     "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        // Fields whose child element was absent are simply never set.
        return transferOperationalInfo;
    }

    /**
     * Deserializes data from data tokenizer to struct value.
     * @param   dataTokenizer   - input data source
     * @param   currentElementToken - token that starts given element
     * @param   mapping - serialization mapping
     * @param   transferOperationalInfo  - struct value to be filled
     * @param   usedAttribute   - vector of used Attribites read from token
     * @param   checkAtt    - flag to check unknown attributes
     * @return    - parser state
     * @exception   MessageProcessingException
     */
    private int deserialize(Tokenizer dataTokenizer, Token currentElementToken,
        Map mapping, TransferOperationalInfo transferOperationalInfo, Vector usedAttribute, boolean checkAtt, int tok)
        throws MessageProcessingException {

        try {

            // temporary values variables
            Deserializer deserializer = null;
            String string_value = null;

            // check used attributes
            if (checkAtt && usedAttribute.size() != 0) {
                Attribute tmpAttribute;
                // Builds a comma-separated list for the error message; for example, two attributes
                // a and b give "a, b".
                String attNames = "";
                Iterator iter = usedAttribute.iterator();
                while (iter.hasNext()) {
                    tmpAttribute = (Attribute) iter.next();
                    // The separator is added only once a name is already present, so the list has
                    // no leading comma.
                    if (attNames.length() != 0 ) {
                        attNames = attNames + ", " + tmpAttribute.toString();
                    } else {
                        attNames = attNames + tmpAttribute.toString();
                    }
                }
                // Reaching this point means the element had attributes outside the xsi namespace;
                // nothing has been read into the struct.
                throw new MessageProcessingException("Unexpected input attribute(s) " +attNames+ " in "+
                                                     currentElementToken.toString());
            }

            //skip attributes
            dataTokenizer.readToken(currentElementToken);

            /*
             * Reading AUTHORIZED_NAME_S
             */
            boolean skip = false;
            // skip is true when the child is exactly {urn:uddi-org:api_v3}authorizedName.
            // Otherwise the child is still accepted when the mapping holds a key pairing that
            // default name with the child's actual name. If neither holds, authorizedName stays
            // unset and the same token is tested as nodeID.
            if (tok != Tokenizer.END_TOKEN && ((skip = "authorizedName".equals(
                dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "authorizedName"), new QName(
                        dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Both branches read the text, store it and move to the next non-whitespace token,
                // so the nodeID test sees the following child or the end.
                if (skip) {
                    string_value = StringDeserializer.deserialize(dataTokenizer, currentElementToken);
                    transferOperationalInfo.setAuthorizedName(  string_value  );

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // skip attributes
                    dataTokenizer.readToken(currentElementToken);

                } else {
                    string_value = StringDeserializer.deserialize(dataTokenizer, currentElementToken);
                    transferOperationalInfo.setAuthorizedName(  string_value  );
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // skip attributes
                    dataTokenizer.readToken(currentElementToken);
                }
            }

            /*
             * Reading NODE_ID
             */
            if (tok != Tokenizer.END_TOKEN && ((skip = "nodeID".equals(
                dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "nodeID"), new QName(
                        dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // As with authorizedName, the value is read as text, stored, and the tokenizer
                // moved past it. The resulting token is what the public caller checks for
                // END_TOKEN.
                if (skip) {
                    string_value = StringDeserializer.deserialize(dataTokenizer, currentElementToken);
                    transferOperationalInfo.setNodeID(  string_value  );

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // skip attributes
                    dataTokenizer.readToken(currentElementToken);

                } else {
                    string_value = StringDeserializer.deserialize(dataTokenizer, currentElementToken);
                    transferOperationalInfo.setNodeID(  string_value  );
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // skip attributes
                    dataTokenizer.readToken(currentElementToken);
                }
            }





        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        // Returns the token after the last child read, so the caller decides whether any remaining
        // content is an error.
        return tok;
    }


    /**
     * Deserializes data from data tokenizer to struct value.
     * @param   dataTokenizer   - input data source
     * @param   currentElementToken - token that starts given element
     * @param   mapping - serialization mapping
     * @param   object  - struct value to be filled
     * @param   usedAttribute   - vector of used Attribites read from token
     * @return    - parser state
     * @exception   MessageProcessingException
     */
    public int deserialize(Tokenizer dataTokenizer, Token currentElementToken, Map mapping,
        TransferOperationalInfo object, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        
        // With checkAtt false, attributes in usedAttribute are not rejected. tok must already be
        // the first non-whitespace token after the element start, as the three-argument
        // deserialize obtains it.
        return deserialize(dataTokenizer, currentElementToken, mapping, object, usedAttribute, false, tok);
    }

    /**
     * The mapping key pairs the default {urn:uddi-org:custody_v3}transferOperationalInfo name with
     * the element the tokenizer is on, so an override can be registered for a differently named
     * element.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token currentElementToken,
        Class type, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

        Map mapping = null;

        // Get mapping from server context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping  = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // Get mapping from client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // The client context is checked second, so when it exists its entry wins; a null entry
        // then falls back to the default mapping.
        if (serviceClientContext != null) {
            mapping  = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        // If the mapping is not in context, use default mapping
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
    
        try {
            // When a Deserializer is registered for this pair, it receives the tokenizer and the
            // resolved mapping and does all the reading. Otherwise this class reads the element
            // itself.
            if (mapping.containsKey(new DeserializationMappingKey(
                new QName("urn:uddi-org:custody_v3", "transferOperationalInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(
                    new QName("urn:uddi-org:custody_v3", "transferOperationalInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
                    deserialize(dataTokenizer, currentElementToken, mapping);
            } else {
                return deserialize(dataTokenizer, currentElementToken, mapping);
            }
        } catch (TokenizerException e) {
            // TokenizerException from the lookup or the delegated read is wrapped like the other
            // read errors.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier as the serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {
    }

}
