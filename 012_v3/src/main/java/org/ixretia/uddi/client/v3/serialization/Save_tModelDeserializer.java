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
import org.ixretia.uddi.client.v3.struct.Save_tModel;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Shared, stateless deserializer for save_tModel. It parses an optional authInfo followed by one
 * or more tModel elements.
 */
public class Save_tModelDeserializer implements XMLDeserializer, Deserializer {
	public static final Save_tModelDeserializer deserializer = new Save_tModelDeserializer();
 
	public static Save_tModelDeserializer getInstance() {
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
		// A new result object is built on each call and returned only after the whole element has
		// been read.
		Save_tModel save_tModel = new Save_tModel(); 
		Vector usedAttribute = new Vector();	
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Only XML Schema instance attributes are tolerated. Any other attribute is collected
			// and later rejected.
			if (("http://www.w3.org/2001/XMLSchema-instance").equals(attribute.uri)) {
				continue;
			}
			// The attribute is copied because the shared token is overwritten by the readToken
			// calls that follow.
			Attribute copy = new Attribute();
			attribute.writeTo(copy);
			usedAttribute.add(copy);
		}
		try {
			// Primes tok with the type of the first non-whitespace token after the start element.
			int tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize (dataTokenizer,token,mapping,save_tModel,usedAttribute, true, tok);
			// Parsing must end on token type 3. Any other value means an unread child remains, and
			// that element is reported.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"+dataTokenizer.getLocalName());
		} catch (IOException e) {
			// All failures are rewrapped, so callers only ever see MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}catch (Exception e) {
			throw new MessageProcessingException(e);
		}

		return save_tModel;		
	}		

	/**
	 *  Deserializes the object.
	 *
	 *  @param dataTokenizer Tokenizer to load data from
	 *  @param token A token where tokenizer currently is
	 *  @param mapping extension mapping
	 *  @param save_tModel object
	 *  @param usedAttribute attributes array
	 *  @param checkAttribute check if used attributes are correct
	 *  @param tok next token
	 *  @return next token
	 *
	 *  @exception MessageProcessingException failed to deserialize data
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token,
			Map mapping,Save_tModel save_tModel,Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {		

		try {                    
			Deserializer deserializer = null;
			String authInfo = null;  
			TModelArrayList tModelArrayList = null;    
			boolean isNotExtension;   
			// The attribute check applies only on the strict entry. The public six-argument
			// overload skips it.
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
			// The flag is cleared so that each step decides the standard-versus-mapped choice from
			// fresh values.
			isNotExtension = false;
 
			// The current token is loaded so the name and namespace checks below describe the
			// element tok refers to.
			dataTokenizer.readToken(token); 
			// authInfo is accepted by its standard v3 name, or through a replacement element
			// registered for it in the mapping. If tok is already 3, there are no children.
			if(tok != Tokenizer.END_TOKEN
				&& ((isNotExtension = ("authInfo").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","authInfo"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))
			{	            			
				// Both branches parse the element as text, so a mapped authInfo is read like the
				// standard one.
				if (isNotExtension)
				{   
					authInfo = StringDeserializer.deserialize(dataTokenizer,token);
					save_tModel.setAuthInfo(authInfo);  
					// Advances to the next non-whitespace token and reloads it, so the next check
					// sees the following sibling.
					tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else{                 
					authInfo = StringDeserializer.deserialize(dataTokenizer,token);  
					save_tModel.setAuthInfo(authInfo);  
					tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);                
				}
			}  
			if(tok != Tokenizer.END_TOKEN
				&& (isNotExtension = ("tModel").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","tModel"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))
			{	            			
				// Gathers consecutive tModel elements. A standard element goes to
				// TModelDeserializer. A mapped element goes to the deserializer that this
				// condition fetches from the mapping.
				while(tok != Tokenizer.END_TOKEN && (isNotExtension = ("tModel").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)(mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","tModel"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) != null){
					// The list is created lazily and stays null if no tModel was read.
					if (tModelArrayList == null)
					{
						tModelArrayList = new TModelArrayList();
					}
					if (isNotExtension)
					{ 
						tModelArrayList.add((TModel)TModelDeserializer.getInstance().deserialize(dataTokenizer,token,mapping));

					}
					else{                                                                                                                    
						tModelArrayList.add((TModel)deserializer.deserialize(dataTokenizer,token,mapping));                
					}
					tok =  SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}             
				// The list is stored only when at least one tModel was parsed.
				save_tModel.setTModelArrayList(tModelArrayList);
			} 
			// At least one tModel is required. Missing ones fail here even when authInfo was
			// present.
			if(tModelArrayList == null){
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelArrayList).");
			} 
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}catch (Exception e) {
			throw new MessageProcessingException(e);
		}
 
		return tok;		
	} 

	/**
	 *  Deserializes the object.
	 *
	 *  @param dataTokenizer Tokenizer to load data from
	 *  @param token A token where tokenizer currently is
	 *  @param mapping extension mapping
	 *  @param save_tModel object
	 *  @param usedAttribute attributes array
	 *  @param tok next token
	 *  @return next token
	 *
	 *  @exception MessageProcessingException failed to deserialize data
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token,
			Map mapping, Save_tModel save_tModel,Vector usedAttribute, int tok) throws MessageProcessingException {		

		// This entry skips the attribute check, for callers that parse a derived element's body.
		return deserialize(dataTokenizer,token,mapping,save_tModel,usedAttribute, false, tok);  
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
		 
		// Framework entry point. targetClass and next are not used.
		Object command = null;
		Map mapping = null;
		// A client context mapping overrides an endpoint one. With neither present, the global
		// extension mapping is used.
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
			// A replacement deserializer registered for save_service under the current element
			// name takes over the whole element.
			if(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","save_tModel"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))){   
				Deserializer deserializer = (Deserializer)(mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","save_tModel"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))));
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
		// Must match the serializer's mechanism type so the framework pairs them.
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
