/*
 * Reads a get_tModelDetail element from a token stream into a Get_tModelDetail object. The
 * framework entry deserialize chooses a deserialization mapping from the call context, then either
 * hands the element to a deserializer registered for its name or parses it itself. Parsing rejects
 * any attribute outside the XML Schema instance namespace, then reads an optional authInfo child
 * and one or more tModelKey children in that order. Mapping entries can let other element names
 * stand in for either child. The private worker returns the current token type so the caller can
 * require that the element ends right after the last key.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_tModelDetailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; parsing state lives in locals and parameters, not fields.
     */
    public static final Get_tModelDetailDeserializer deserializer = new Get_tModelDetailDeserializer();


    public static Get_tModelDetailDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Parses the element whose start token is held in token, building a fresh Get_tModelDetail on
     * each call.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token,
                              Map mapping) throws MessageProcessingException {

        Get_tModelDetail get_tModelDetail = new Get_tModelDetail();

        // collect all attributes except the {xsi} ones
        Vector usedAttribute = new Vector();
        // Attributes are copied, and those in the XML Schema instance namespace are left out, so
        // xsi:type or xsi:nil on the element are tolerated while any other attribute causes a
        // rejection in the worker.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // skip whitespaces and comments
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // deserialize the content
            tok = this.deserialize(dataTokenizer, token, mapping, get_tModelDetail, usedAttribute, true, tok);


            // Anything other than END_TOKEN here means an element follows the last tModelKey, and
            // it is reported with its namespace and local name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" +
                                                     dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every failure, including the MessageProcessingException thrown by the worker, is
            // rethrown wrapped in a new MessageProcessingException.
            throw new MessageProcessingException(e);
        }

        return get_tModelDetail;
    }


    /**
     * Worker shared by both public deserialize overloads; tok is the type of the token after the
     * start tag, and the return value is the type after the last consumed child.
     */
    private int deserialize(Tokenizer dataTokenizer,
                            Token token,
                            Map mapping,
                            Get_tModelDetail uddiObject,
                            Vector usedAttribute,
                            boolean checkAttribute,
                            int tok) throws MessageProcessingException {
        try {
            // isNotExtension records whether the last match was by the standard name; when false,
            // the element was accepted only through a mapping entry.
            boolean isNotExtension = false;


            Deserializer deserializer = null;
            String authInfo = null;
            StringArrayList tModelKeyArrayList = null;



            // With checkAttribute true, one leftover attribute is enough to fail; e.g. attributes
            // a and b give the text "a, b" built from their toString values.
            if (checkAttribute && usedAttribute.size() != 0) {

                // throw exception if we have any unknown attribute
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }

                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());

            }




            // deserialize {urn:uddi-org:api_v3}authInfo and relevant extension (will be read as string)
            dataTokenizer.readToken(token);
            if (tok!=Tokenizer.END_TOKEN) {

                // authInfo is matched either by its standard QName or by a mapping key pairing the
                // declared {urn:uddi-org:api_v3}authInfo with the actual element QName; if neither
                // holds, authInfo stays unset and parsing moves on to the keys.
                if ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName())&&"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || 
                    mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // Both paths read the element as text with StringDeserializer, so a mapped
                    // replacement element must hold plain text.
                    if (isNotExtension) {                                 
                      

                        // deserialize element 
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);

                        // After storing the value, the tokenizer advances to the next
                        // non-whitespace token, so tok and token describe the following child
                        // before the tModelKey check.
                        uddiObject.setAuthInfo(authInfo);
            
                        // read new token if string deserializer didn't it
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);            
                        dataTokenizer.readToken(token);            


                        
                    }  else { 

                        // deserialize element 
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        uddiObject.setAuthInfo(authInfo);
            
                        // read new token if string deserializer didn't it
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);            
                        dataTokenizer.readToken(token);            


                    }
                }
            }



            // deserialize {urn:uddi-org:api_v3}tModelKeyArrayList and relevant extension (will be read as string)  
            if ((tok!=Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName())&&"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || 
                mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                
                // Loops once per consecutive key element: a standard tModelKey is taken directly,
                // otherwise the mapping must return a Deserializer for (tModelKey, actual QName);
                // the first element matching neither ends the list.
                while ((tok!=Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName())&&"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || 
                (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

                    // The list is created lazily, so it stays null when no key element is seen,
                    // which the required check below relies on.
                    if (tModelKeyArrayList==null) {
                        tModelKeyArrayList = new StringArrayList();
                    }
                
                    if (isNotExtension) {                                 
                        
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
        
                    } else {

                        // An extension deserializer must return a String, or the cast throws and
                        // surfaces as a MessageProcessingException.
                        String str = (String)deserializer.deserialize(dataTokenizer, token, mapping);                        
                        tModelKeyArrayList.add(str);
        
                    }
                    // Advancing after every key keeps tok and the tokenizer's current name
                    // pointing at the candidate for the next iteration.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);            
                    dataTokenizer.readToken(token);            


                }   

                // Three key elements in a row yield a list of three strings in document order.
                uddiObject.setTModelKeyArrayList(tModelKeyArrayList);
                
            }









            // is not optional
            if (tModelKeyArrayList == null) {
                // At least one key is required, so a request with only authInfo, or with no
                // children, fails here.
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelKeyArrayList).");
            }


        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }



    public int deserialize(Tokenizer dataTokenizer,
                            Token token,
                            Map mapping,
                            Get_tModelDetail uddiObject,
                            Vector usedAttribute, int tok) throws MessageProcessingException {
        // Public variant that always passes checkAttribute false, so leftover attributes in
        // usedAttribute are never rejected; it fills the uddiObject the caller supplies.
        return this.deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }


    /**
     * Framework entry point; targetClass, context and chain are not used.
     */
    public Object deserialize(Tokenizer dataTokenizer, 
                              Token token, 
                              Class targetClass, 
                              DeserializationContext context, 
                              DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;

        // Same context precedence as the serializers: a present client context's
        // deserializationMapping replaces the endpoint's, and the static ExtensionMapping table is
        // the fallback when the result is null.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) 
            mapping = ExtensionMapping.deserializationMapping;

        try {

            // The key pairs the declared {urn:uddi-org:api_v3}get_tModelDetail with the element's
            // actual QName, and a registered Deserializer then handles the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else {
                // Otherwise this class parses the element with its own layout.
                return deserialize(dataTokenizer, token, mapping);
            }
            

        }
        catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }

    }



    /**
     * Same mechanism string as the serializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {

    }

}
