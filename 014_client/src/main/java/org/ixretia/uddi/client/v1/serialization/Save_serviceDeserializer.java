/*
 * Turns a UDDI save_service element into a Save_service object, reading the generic attribute, one
 * authInfo child and one or more businessService children. The XMLDeserializer entry point picks a
 * mapping (endpoint context, then client context, then ExtensionMapping's default) and either
 * hands the element to a registered extension deserializer or parses it here. The public
 * three-argument deserialize gathers the element's non-xsi attributes into a Vector and passes it,
 * with the first content token, to the private worker. The worker consumes those attributes and
 * children in a fixed order and returns the token that follows them, so the caller can insist on
 * the closing tag.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_service;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Keeps no instance state, so one shared instance from getInstance serves every call; all parse
 * state travels in the tokenizer, the token and the attribute Vector passed between methods.
 */
public class Save_serviceDeserializer implements XMLDeserializer, Deserializer{
    final static public Save_serviceDeserializer deserializer = new Save_serviceDeserializer();
    public static Save_serviceDeserializer getInstance() {
        return deserializer;
    }

    

    public Object deserialize(
        Tokenizer dataTokenizer,
        Token token,
        Map mapping)
        throws MessageProcessingException {

        // Create object
        Save_service save_service  = new Save_service();
        // Check attributes
        Vector usedAttribute = new Vector();
        // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here, so
        // they never count as unexpected; e.g. xsi:type plus generic="1.0" leaves a one-entry
        // list.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                // A copy is stored because the same token object is refilled by readToken further
                // on, and the list must keep its own values.
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        // Parse element content
        try {
            // Read token and deserialize content
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Passing true makes any attribute other than generic an error; the returned tok is
            // the token after the last consumed child, which must be the end token.
            tok = deserialize(dataTokenizer, token, mapping, save_service, usedAttribute, true, tok);
	    
            // Get terminated token
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" +dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
        } catch (IOException ex) {
            // Every failure, including a MessageProcessingException raised by the worker, reaches
            // the caller wrapped as a MessageProcessingException.
            throw  new MessageProcessingException(ex);
        } catch (TokenizerException ex) {
            throw  new MessageProcessingException(ex);
        } catch (Exception ex) {
            throw  new MessageProcessingException(ex);
        }
      
        return  save_service;
    }

    /**
     * Children must appear in order: authInfo first, then the businessService run; anything after
     * them is left for the caller to reject. Mapping keys pair the standard UDDI name with the
     * element actually found, so a registered substitute element is accepted in its place.
     */
    private int deserialize(
        Tokenizer dataTokenizer,
        Token token,
        Map mapping,
        Save_service save_service,
        Vector usedAttribute,
        boolean checkAttribute,
        int tok)
        throws MessageProcessingException {

       
        try {
            Deserializer deserializer = null;
            boolean isNotExtension = false;
            // Read attribute 'generic'
            String generic = null;
            // Takes the first 'generic' in no namespace (null or empty URI), sets it on the object
            // and removes it from the shared list.
            for (Iterator iter = usedAttribute.iterator(); iter.hasNext();) {

                Attribute attribute = (Attribute) iter.next();
                if (attribute.value != null) {
                    if ("generic".equals(attribute.localName)
                        && ((attribute.uri == null
                            || attribute.uri.length() == 0)
                        && "".length() == 0
                        || attribute.uri != null
                            && attribute.uri.equals(""))) {                     
                            generic = new String(StringDeserializer.deserialize(attribute.value));
                            save_service.setGeneric(generic);
                            // Removing the entry is what keeps generic out of the leftover check
                            // below; break stops the loop after the first match.
                            iter.remove();
                            break;
                        }
                
                }
            }
            // Create exception when some attribute left
            if (checkAttribute) {
                // Any attribute still in the list is unknown; e.g. generic="1.0" plus foo="x"
                // leaves one entry and the message lists foo, with several joined by ", ".
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    for (Iterator iter = usedAttribute.iterator();
                        iter.hasNext();
                        ) {
                        Attribute attribute = (Attribute) iter.next();
                        if (attributes.length() != 0) {
                            attributes += ", " + attribute.toString();
                        } else {
                            attributes += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException(
                        "Unexpected input attribute(s) "
                            + attributes
                            + " in "
                            + token.toString());
                }
            }
            // Read subelement
            String authInfo = null;
	    
	   
            // Refreshes token to the element the tokenizer now stands on, so the child
            // deserializers and error messages see the current element rather than save_service.
            dataTokenizer.readToken(token);          
	    
	   
	    // Accepted either as {urn:uddi-org:api}authInfo or as any element the mapping registers
	    // for authInfo; both branches read it as plain text and then move to the next
	    // non-whitespace token.
	    if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
		if(isNotExtension){		    
		    authInfo = StringDeserializer.deserialize(dataTokenizer, token);    
		    save_service.setAuthInfo(authInfo);		                   
		    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		    dataTokenizer.readToken(token);
		    
		} else {		   
		    authInfo = StringDeserializer.deserialize(dataTokenizer, token);     
		    save_service.setAuthInfo(authInfo);
		    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		    dataTokenizer.readToken(token);
		    

		}
            }
            
	    BusinessServiceArrayList businessServiceArrayList = null;
            
            // A businessService run starts on the standard element or on any element the mapping
            // registers for businessService.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api","businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Loops over consecutive matching elements; the mapped deserializer is looked up
                // only when the element is not the standard one, and a non-null lookup also keeps
                // the loop going.
                while(tok != Tokenizer.END_TOKEN && (isNotExtension = "businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || ( deserializer = (Deserializer )mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessService"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null) {
		    // The list is created only when an item is found, so it stays null when none is
		    // present and the required check below fails.
		    if(businessServiceArrayList == null)
			businessServiceArrayList = new BusinessServiceArrayList();
                    if(isNotExtension) {			
                        businessServiceArrayList.add((BusinessService)(BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)));			
                    } else {
			businessServiceArrayList.add((BusinessService)(deserializer.deserialize(dataTokenizer, token, mapping)));
                    } 
                    // Advances past the item just read and refreshes token, so the loop condition
                    // sees the next sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);                                 
		}
		save_service.setBusinessServiceArrayList(businessServiceArrayList);
            }
       
            // Required parts are checked only after all children are consumed, in this order:
            // authInfo, businessService list, generic.
            if (authInfo == null ){
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
            }
	    
            if (businessServiceArrayList == null ){
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}businessServiceArrayList).");
            }
	    
            if (generic == null)
                throw new MessageProcessingException("Missing required input attribute (generic).");
	    
            // Returned so the public caller can check that it is the end token.
            return tok;
        } catch (TokenizerException ex) {
            throw  new MessageProcessingException(ex);
        } catch (Exception ex) {
            throw new MessageProcessingException(ex);
        }    
    }

    
    /**
     * Same parse with checkAttribute false: generic is still consumed from the caller's list, but
     * leftover attributes are not reported.
     */
    public int deserialize(
        Tokenizer dataTokenizer,
        Token token,
        Map mapping,
        Save_service save_service,
        Vector usedAttribute,
        int tok)
        throws MessageProcessingException {
        return deserialize(
            dataTokenizer,
            token,
            mapping,
            save_service,
            usedAttribute,
            false,
            tok);
    }
  
    
    /**
     * Framework entry point; it chooses a mapping, then either delegates to a deserializer
     * registered for the element found in place of save_service, or parses it with this class.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // get deserialization mapping from endpoint or client context mapping (if exists) or generated mapping (default)

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // When both contexts exist the client context's entry wins; if the client context has no
        // entry, mapping becomes null again and the default is used rather than the endpoint's.
        if(serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if(mapping == null) mapping = ExtensionMapping.deserializationMapping;
        // do deserialization
        try { 
            // Key pairs the standard save_service name with the element actually being read, so an
            // extension element is routed to its own deserializer with the same mapping.
            if(mapping.containsKey(new DeserializationMappingKey( new QName("urn:uddi-org:api", "save_service"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
                return ((Deserializer )mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "save_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch(TokenizerException tokenizerException) {
            // Tokenizer failures are surfaced as MessageProcessingException, the only checked type
            // this method declares.
            throw new MessageProcessingException(tokenizerException);
        }
    }
 
    /**
     * Same identifier as Save_serviceSerializer reports for this message type.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Takes no configuration.
     */
    public void init(Configurable conf) {
    }
}
