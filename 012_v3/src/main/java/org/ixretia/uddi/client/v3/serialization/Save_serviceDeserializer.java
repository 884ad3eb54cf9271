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
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Save_service;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Shared, stateless deserializer for the save_service element. It keeps no per-call fields, so the
 * single instance is reused across calls.
 */
public class Save_serviceDeserializer implements XMLDeserializer, Deserializer {
	public static final Save_serviceDeserializer deserializer = new Save_serviceDeserializer();
 
	public static Save_serviceDeserializer getInstance() {
		return deserializer;
	}
 
	/**
	 *  Deserializes the object.
	 *
	 *  @param dataTokenizer Tokenizer to load data from
	 *  @param token A token where tokenizer currently is
	 *  @param mapping extension mapping
	 *
	 *  @return Instance of the object that was deserialized
	 *
	 *  @exception MessageProcessingException failed to deserialize data
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Map mapping) throws MessageProcessingException {     
		// A fresh result object is built on each call and handed back only once the whole element
		// has been read.
		Save_service save_service = new Save_service(); 
		// Every non-schema-instance attribute is collected here. In the strict path, any collected
		// attribute makes parsing fail, so save_service accepts only xsi attributes.
		Vector usedAttribute = new Vector();	
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type or xsi:nil, are
			// allowed and skipped.
			if (("http://www.w3.org/2001/XMLSchema-instance").equals(attribute.uri)) {
				continue;
			}
			// The attribute is copied rather than stored directly. It is read from the shared
			// token, which later readToken calls overwrite.
			Attribute copy = new Attribute();
			attribute.writeTo(copy);
			usedAttribute.add(copy);
		}
		try {
			// The child parser expects tok to be the type of the first non-whitespace token after
			// the start element. It is primed here before the call.
			int tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
			// Called with checkAttribute true, so leftover attributes are rejected. The return
			// value is the token type that follows the last child read.
			tok = deserialize (dataTokenizer,token,mapping,save_service,usedAttribute, true, tok);
			// After the children are consumed, the tokenizer must stand on the token type 3 that
			// closes the element. Anything else means an unknown child was left unread, and the
			// message names it.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"+dataTokenizer.getLocalName());
		} catch (IOException e) {
			// All failures, including the ones raised inside, are rewrapped as
			// MessageProcessingException, so callers see one exception type.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}catch (Exception e) {
			throw new MessageProcessingException(e);
		}

		return save_service;		
	}		

	/**
	 *  Deserializes the object.
	 *
	 *  @param dataTokenizer Tokenizer to load data from
	 *  @param token A token where tokenizer currently is
	 *  @param mapping extension mapping
	 *  @param save_service object
	 *  @param usedAttribute attributes array
	 *  @param checkAttribute check if used attributes are correct
	 *  @param tok next token
	 *  @return next token
	 *
	 *  @exception MessageProcessingException failed to deserialize data
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token,
			Map mapping,Save_service save_service,Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {		

		// Children are read in a fixed order: an optional authInfo, then one or more
		// businessService elements. Out-of-order input is not matched by either step and surfaces
		// as an unexpected element in the caller.
		try {                    
			Deserializer deserializer = null;
			String authInfo = null;  
			BusinessServiceArrayList businessServiceArrayList = null;    
			boolean isNotExtension;   
			// This check runs only for the public three-argument entry. The six-argument overload
			// passes false, so a caller that handles attributes itself is not rejected here.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
					Attribute attribute = (Attribute) i.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) "
					+ attributes + " in " + token.toString());
			}
			// isNotExtension is reset so that a value from a previous step cannot leak into the
			// authInfo decision.
			isNotExtension = false;
 
			// The current token is loaded so that getLocalName and getNamespace describe the
			// element that tok points at.
			dataTokenizer.readToken(token); 
			// An element matches authInfo either by its standard name in the v3 namespace or when
			// the mapping registers a replacement element for authInfo. When tok is 3 the element
			// has no children, and both optional steps are skipped.
			if(tok != Tokenizer.END_TOKEN
				&& ((isNotExtension = ("authInfo").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","authInfo"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
			{	            			
				// Both branches read authInfo as plain text, so a mapped replacement element is
				// parsed the same way as the standard one.
				if (isNotExtension)
				{   
					authInfo = StringDeserializer.deserialize(dataTokenizer,token);
					save_service.setAuthInfo(authInfo);  
					// After each child, the tokenizer advances past whitespace and reloads the
					// token, so the next test sees the following element.
					tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else{                 
					authInfo = StringDeserializer.deserialize(dataTokenizer,token);  
					save_service.setAuthInfo(authInfo);  
					tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);                
				}
			}  
			if(tok != Tokenizer.END_TOKEN
				&& (isNotExtension = ("businessService").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessService"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))
			{	            			
				// Consecutive matching elements are gathered into one list. A standard element
				// uses BusinessServiceDeserializer. A mapped element uses the deserializer found
				// in the mapping, which this condition also assigns.
				while(tok != Tokenizer.END_TOKEN && (isNotExtension = ("businessService").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)(mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessService"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) != null){
					// The list is created lazily, so it stays null when no businessService element
					// was read.
					if (businessServiceArrayList == null)
					{
						businessServiceArrayList = new BusinessServiceArrayList();
					}
					if (isNotExtension)
					{ 
						businessServiceArrayList.add((BusinessService)BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer,token,mapping));

					}
					else{                                                                                                                    
						businessServiceArrayList.add((BusinessService)deserializer.deserialize(dataTokenizer,token,mapping));                
					}
					tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}             
				// The list is stored only if at least one entry was parsed.
				save_service.setBusinessServiceArrayList(businessServiceArrayList);
			} 
			// At least one businessService is required. An empty or absent sequence fails with
			// this message even though authInfo may already be set.
			if(businessServiceArrayList == null){
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}businessServiceArrayList).");
			} 
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}catch (Exception e) {
			throw new MessageProcessingException(e);
		}
 
		// The caller uses the returned token type to check that the element ended cleanly.
		return tok;		
	} 

	/**
	 *  Deserializes the object.
	 *
	 *  @param dataTokenizer Tokenizer to load data from
	 *  @param token A token where tokenizer currently is
	 *  @param mapping extension mapping
	 *  @param save_service object
	 *  @param usedAttribute attributes array
	 *  @param tok next token
	 *  @return next token
	 *
	 *  @exception MessageProcessingException failed to deserialize data
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token,
			Map mapping, Save_service save_service,Vector usedAttribute, int tok) throws MessageProcessingException {		

		// This entry skips the attribute check, for callers that reuse this body parsing on a
		// derived element.
		return deserialize(dataTokenizer,token,mapping,save_service,usedAttribute, false, tok);  
	}

	/**
	 *  Deserializes the object.
	 *
	 *  @param dataTokenizer Tokenizer to load data from
	 *  @param token A token where tokenizer currently is
	 *  @param targetClass Target class to deserialize (not used)
	 *  @param deserializationContext deserialization context
	 *  @param next next deserializer in the deserializers queue
	 *
	 *  @return Instance of the object that was deserialized
	 *
	 *  @exception MessageProcessingException failed to deserialize data
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext deserializationContext,
			DeserializationChain next) throws MessageProcessingException {
		 
		// Entry point from the framework's deserialization chain. targetClass and next are
		// ignored.
		Object command = null;
		Map mapping = null;
		// The extension mapping comes from the current call context. A client context overrides an
		// endpoint context when both exist. If neither holds a mapping, the global default
		// applies.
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
			// If the mapping registers a replacement for the save_service element under the
			// current element name, the whole element is delegated to that deserializer instead of
			// being parsed here.
			if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","save_service"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))){   
				Deserializer deserializer = (Deserializer)(mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","save_service"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))));
				command = deserializer.deserialize(dataTokenizer,token,mapping);
			}else{ 
				command = deserialize(dataTokenizer,token,mapping);
			}   
		}
		catch (TokenizerException e) {                                                   
			throw new MessageProcessingException(e);
		}
		return command; 
	}

	/**
	 *  Returns the mechanism type this deserializer implements.
	 *
	 *  @return Mechanism type
	 */
	public String getMechanismType() {
		// Must match the mechanism type that the serializer reports, so the framework pairs the
		// two.
		return "ixretia:xmlser/1.0";
	}

	/**
	 *  Called by the system to initialize the extension 
	 *
	 *  @param conf Interface to access extension context information 
	 *
	 */
	public void init(Configurable conf) {}

}
