package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * WS API specific deserialization class.
 *
 */
public class Publish_wsdlDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared stateless instance reused for every deserialization.
     */
    public static final Publish_wsdlDeserializer deserializer = new Publish_wsdlDeserializer();

    /**
     * Get singleton instance
     * @return singleton instance
     */
    public static Publish_wsdlDeserializer getInstance() {
        return deserializer;
    }
    
    
    /**
    * Deserialize method that can be used for this specific data type
    * @param dataTokenizer tokenizer to be use to retrieve data from token stream
    * @param token current token
    * @param mapping custom mapping for complex objects
    * @return deserialized data converted into <code>Publish_wsdl</code>
    * @throws MessageProcessingException 
    */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Publish_wsdl publish_wsdl = new Publish_wsdl();

        // Attributes outside the XML Schema instance namespace are collected, so xsi:type and
        // similar attributes are tolerated. Any other attribute makes the private deserialize
        // reject the element.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                // Each attribute is copied into a new Attribute object before it is stored.
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }

        try
        {
            // Skips whitespace so that tok holds the type of the first child or of the end tag.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, publish_wsdl, usedAttribute, true, tok);

            if (tok != Tokenizer.END_TOKEN) {
                // Extra trailing elements after wsdlDetail are reported by name rather than
                // silently ignored.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return publish_wsdl;
            
        } catch(IOException e) {
            throw new MessageProcessingException(e);
        } catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every failure, including a ClassCastException from a mapped deserializer, reaches
            // the caller as MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    /**
    * Deserialize method specific for this specific data type
    * @param dataTokenizer tokenizer to be use to retrieve data from token stream
    * @param token current token
    * @param mapping custom mapping for complex objects
    * @param publish_wsdl data object to deserialize
    * @param usedAttribute list of attributes
    * @param tok current token type
    * @return token type following the deserialized elements
    * @throws MessageProcessingException 
    */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Publish_wsdl publish_wsdl, Vector usedAttribute, int tok) throws MessageProcessingException {
            // Public entry for callers that have already validated attributes, so the attribute
            // check is skipped.
            return deserialize(dataTokenizer, token, mapping, publish_wsdl, usedAttribute, false, tok);
    }


    /**
    * Deserialize method specific for this specific data type
    * @param dataTokenizer tokenizer to be use to retrieve data from token stream
    * @param token current token
    * @param mapping custom mapping for complex objects
    * @param publish_wsdl data object to deserialize
    * @param usedAttribute list of attributes
    * @param checkAttribute flag if attributes will be checked
    * @param tok current token type
    * @return token type following the deserialized elements
    * @throws MessageProcessingException 
    */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Publish_wsdl publish_wsdl, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try
        {
            Deserializer deserializer = null;
            String authInfo = null;
            WsdlDetail wsdlDetail = null;
    
            // The attribute check runs only when the public three-argument deserialize calls this
            // method.
            if (checkAttribute  &&  usedAttribute.size() != 0) {
                // Builds a comma-separated list, for example "a=1, b=2", for the error message.
                String attributes = "";
                for(Iterator i = usedAttribute.iterator(); i.hasNext();) {
                    Attribute attribute = (Attribute) i.next();
                    if (attributes.length() != 0) {
                        attributes += ", ";
                        attributes += attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            //reading the first element of Publish_wsdl
            boolean isNotExtension = false;
            //first element expected: "authInfo"
            dataTokenizer.readToken(token);
            // authInfo is optional, and tok == 3 means the end tag has already been reached. An
            // element mapped under the authInfo key is accepted in its place.
            if ( tok != Tokenizer.END_TOKEN && ( (isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()) ) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {

                    // Both branches read authInfo as plain text; a mapped entry only widens which
                    // element name is accepted.
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);

                    publish_wsdl.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    // Loads the next element's name so the wsdlDetail test below sees it.
                    dataTokenizer.readToken(token);
                } else {
                      authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                      publish_wsdl.setAuthInfo(authInfo);
                      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                      dataTokenizer.readToken(token);
           
                }
            }


            //second element expected: "wsdlDetail"
            if ( tok != Tokenizer.END_TOKEN && ( (isNotExtension = "wsdlDetail".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // The standard element goes to WsdlDetailDeserializer; otherwise the mapping entry
                // chosen by the actual element name is used.
                if (isNotExtension) {
                    //calling proper deserializer
                    wsdlDetail = (WsdlDetail) WsdlDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    publish_wsdl.setWsdlDetail(wsdlDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    //getting the deserializer from mapping
                    wsdlDetail = (WsdlDetail) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    publish_wsdl.setWsdlDetail(wsdlDetail);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
           
                }
            }

            // wsdlDetail is required. Input missing it, or with it out of order after an unknown
            // element, is rejected here.
            if (wsdlDetail == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v2/5.0}" + "wsdlDetail" + ").");
            }
            // The returned tok lets the caller verify that the end tag follows.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Deserialize data from token stream using dataTokenizer.
     *
     * @param dataTokenizer tokenizer that is used to read data from
     *
     * @param token current token
     *
     * @param targetClass type of filled object that will be deserialized
     *
     * @param context deserialization context
     *
     * @param next remaining deserialization chain
     *
     * @return deserialized data
     *
     * @throws MessageProcessingException if deserialization fails
     *
     */

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        // The client mapping overrides the endpoint mapping, and the static table is the fallback,
        // mirroring the serializer side.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
        try {
            // A mapping registered for the actual element name replaces the whole built-in parse
            // of publish_wsdl.
            if ( mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                //getting the deserializer from mapping
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                //calling proper deserializer
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Must match the mechanism type the framework uses to select this deserializer.
     */
    public String getMechanismType() { return "ixretia:xmlser/1.0"; }
    public void init(Configurable conf) { }
}
