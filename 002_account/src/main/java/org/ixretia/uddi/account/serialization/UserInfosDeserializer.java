/*
 * Reads a userInfos XML element into a UserInfos object holding a list of UserInfo items. The
 * framework entry point resolves a deserialization mapping from the call context. It then either
 * hands the whole element to a deserializer registered for its name or parses it here. Parsing
 * rejects any attribute outside the XML Schema instance namespace, then loops over the child
 * elements: each userInfo child goes to UserInfoDeserializer and each child with a mapping entry
 * goes to that entry's deserializer. At least one child is required, and parsing must stop at the
 * element's end token.
 */
package org.ixretia.uddi.account.serialization;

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
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserInfos;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class UserInfosDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    /**
     * Shared instance; no per-parse state is kept in fields, so it can be reused across calls.
     */
    public static final UserInfosDeserializer deserializer = new UserInfosDeserializer();

    /*
     * Get singleton instance.
     *
     * @return Singleton instance.
     */
    public static UserInfosDeserializer getInstance() {
        return deserializer;
    }

    public UserInfosDeserializer() {
    }


    /**
     * Expects token to hold the already-read userInfos start element, whose attributes are checked
     * before any child is read.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)throws MessageProcessingException {
        UserInfos uddiObject = new UserInfos();
        
        Vector usedAttribute = new Vector();
        
        for(int i=0; i<token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // xsi attributes are allowed and skipped. Every other attribute is copied, because
            // token is overwritten by readToken later, and the copies are kept so the private
            // deserialize can report them.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                continue;
            }
            
            Attribute attributeCopy = new Attribute();
            attribute.writeTo(attributeCopy);
            usedAttribute.add(attributeCopy);
        }
        
        try {
            // Moves to the first child start tag or to the end tag, skipping whitespace, and hands
            // that token kind on.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
            // Anything but the end token here means parsing stopped at a child that is neither
            // userInfo nor mapped, and that element is named in the error.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }

            return uddiObject;
        
            
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Returns the token kind where parsing stopped, so callers can check for END_TOKEN; with
     * checkAttribute false the collected attributes are not examined.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserInfos uddiObject, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer=null;
            
            if (checkAttribute) {
                // Any collected attribute fails the parse; the message joins their toString forms
                // with ", ", so two foreign attributes appear as one comma-separated list.
                if (usedAttribute.size()!=0) {
                    // unexpected input attribute
                    String attributes = "";
                    
                    for(Iterator iterator=usedAttribute.iterator(); iterator.hasNext();) {
                        Attribute attribute = (Attribute)iterator.next();
                        if (attributes.length()!=0) {
                            attributes += ", "+attribute.toString();
                        } else {
                            attributes += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) "+attributes +" in "+token.toString() );
                }
            }
            
            UserInfoArrayList userInfoArrayList = null;
            boolean isNotExtension = false;
            // Loads the current element into token, so the tests below and the child deserializers
            // see its name and attributes.
            dataTokenizer.readToken(token);
            // Operators group as (not at the end and the element is userInfo in the account
            // namespace) or (the mapping has a key pairing userInfo with the current element
            // name). isNotExtension records whether the first case matched. When neither case
            // holds, the list stays null and the required-element check below fails.
            if (!(tok!=Tokenizer.END_TOKEN && (isNotExtension = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            } else {
                while(true) {
                    // Same test as above, but it also fetches the mapped deserializer so an
                    // extension element can be handed to it; the loop stops at the first child
                    // that matches neither case.
                    if (!(tok!=Tokenizer.END_TOKEN && (isNotExtension = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) || (deserializer=(Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!=null)) {
                        break;
                    }

                    
                    // The list is created lazily, so a null list after the loop means no child was
                    // read.
                    if (userInfoArrayList==null) {
                        userInfoArrayList = new UserInfoArrayList();
                    }

                    if (isNotExtension) {
                        userInfoArrayList.add((UserInfo)UserInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        userInfoArrayList.add((UserInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // Advances past the child just read to the next start or end tag and loads it
                    // into token for the next test.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                
                uddiObject.setUserInfoArrayList(userInfoArrayList);
            }
            
            if (userInfoArrayList==null) {
                // Thrown when no userInfo or mapped child was found, so an empty userInfos element
                // is rejected.
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}userInfoArrayList).");
            }
            
            return tok;
            
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserInfos uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Runs the same parse without the attribute check, so the caller owns attribute validation
        // and supplies its own collected attributes and current token kind.
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }

    /******    XMLDeserializer interface  ******/
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)throws MessageProcessingException {
        
        // The client context is consulted after the endpoint context and overrides it whenever one
        // exists; a null result falls back to ExtensionMapping.deserializationMapping.
        Map mapping = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
            
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
            
        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;    

        try {

            // The key pairs the userInfos QName with the current element name, so a registered
            // replacement deserializer handles the whole element; otherwise the element is parsed
            // by this class.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    
    public String getMechanismType() {
        // Matches the mechanism string of the account serializers in this package.
        return "ixretia:xmlser/1.0";
    }
    
    public void init(Configurable conf) {
    }

}
