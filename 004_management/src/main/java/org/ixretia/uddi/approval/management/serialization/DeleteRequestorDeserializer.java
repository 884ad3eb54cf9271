/*
 * Reads a deleteRequestor XML element in the UDDI approval-management namespace into a
 * DeleteRequestor object. The framework entry point chooses a deserialization mapping from the
 * current service context. If a deserializer is registered for the element being read, it hands
 * the element over; otherwise it calls the three-argument method. That method copies the start
 * tag's non-XSI attributes and calls the private worker. The worker rejects any such attribute,
 * then reads the children in a fixed order: approver, requestor (each a Principal, read by
 * PrincipalDeserializer or a mapped deserializer) and an optional authInfo string. Both principals
 * are required, and the element must end after them.
 */
package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.DeleteRequestor;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DeleteRequestorDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so concurrent
	 * calls share nothing through it.
	 */
	public static final DeleteRequestorDeserializer deserializer = new DeleteRequestorDeserializer();
	
	public static DeleteRequestorDeserializer getInstance(){
		return deserializer;		
	} 
	
	/*
	----------------------------------------------------------------------------------------
			USE INSTEAD:   deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
	----------------------------------------------------------------------------------------
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		// The endpoint context supplies the mapping first. An existing client context then
		// overrides it, even with a null entry, and null falls back to
		// ExtensionMapping.deserializationMapping.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if(serviceEndpointContext != null)
			mapping =(Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null)
			mapping =(Map)serviceClientContext.getContextData().get("deserializationMapping");
	 	if(mapping == null)
	 		mapping = ExtensionMapping.deserializationMapping;		

	 	try {
		 	// Keyed by the standard deleteRequestor QName together with the QName actually read,
		 	// so an extension element registered under deleteRequestor is deserialized entirely by
		 	// its own deserializer.
		 	if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
				Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				return deserializer.deserialize(dataTokenizer, token, mapping);		 		  
		 	} else
			 	return deserialize(dataTokenizer, token, mapping);				
	 	} catch(TokenizerException tException) {
			throw new MessageProcessingException(tException);
	 	}
		
	}
	
	
	/*
	----------------------------------------------------------------------------------------
				Deserialization without the attribute check
	----------------------------------------------------------------------------------------
	*/
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DeleteRequestor uddiObject, Vector usedAttribute, int next) throws MessageProcessingException {
		// The public form runs the worker with first=false, so attributes in usedAttribute are not
		// rejected. It returns the token type after the consumed children, and the caller must
		// check that for END_TOKEN.
		return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, next);	
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		DeleteRequestor uddiObject = new DeleteRequestor();
		Vector usedAttribute = new Vector();

		//gathers all attributes
		for(int i=0; i<token.getAttributeCount(); i++) {
		   	Attribute a = token.getAttribute(i);
			//---- XSI attr has to be ignored ---
			if(!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)){
				Attribute attrib = new Attribute();
				a.writeTo(attrib);
				usedAttribute.add(attrib);
			}
		}

		try{
			// The first non-whitespace token after the start tag. For an empty element this is
			// END_TOKEN, so no child is read and the worker fails on the missing approver.
			int next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  		next = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, next);
			// An extra child after authInfo, or a repeated approver or requestor, leaves next at a
			// start token and ends up here as an unexpected element.
			if(next != Tokenizer.END_TOKEN){
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return uddiObject;
		}catch(IOException ioException){
			throw new MessageProcessingException(ioException);
		}catch(TokenizerException tException){
			throw new MessageProcessingException(tException);
		}catch(Exception ex){	
			throw new MessageProcessingException(ex);
		}

	}


	/*
	----------------------------------------------------------------------------------------
							MAIN deserialization method
	----------------------------------------------------------------------------------------
	*/
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DeleteRequestor uddiObject, Vector usedAttribute, boolean first, int next) throws MessageProcessingException  {
		try {
			Principal approver = null;
			Principal requestor = null;
			
			String authInfo = null;
			// true for the standard element, false for an element mapped as an extension
			boolean tagTokenCanBeChecked = false;
	
			Deserializer deserializer = null;
	
		//-------------------- Check ATTRIBUTES --------------------
			if(first && usedAttribute.size() != 0){
				String error = "";
				for (Iterator it = usedAttribute.iterator(); it.hasNext(); ) {
					Attribute a = (Attribute)it.next();
					if (error.length()!=0)
						error = error + ", " + a.toString();
					else
						error = error + a.toString();
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + error + " in " + token.toString());
			}
		
		// Refills token with the current child so it can be passed to the child deserializers.
		dataTokenizer.readToken(token);
		// tagTokenCanBeChecked becomes true only for the standard approver element. When it is
		// false, the mapping is asked whether this element is registered as a replacement for
		// approver, and the else branch uses that deserializer.
		if(next != Tokenizer.END_TOKEN && ((tagTokenCanBeChecked = "approver".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
			 if(tagTokenCanBeChecked) {	
				
		                    approver = (Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

				// setting Approver
				uddiObject.setApprover(approver);
	
				// Advancing to the next non-whitespace token and refilling token leaves the same
				// state for the requestor check that the approver check started with.
				next = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}else{
				approver = (Principal) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
				
				
				// setting Approver
				uddiObject.setApprover(approver);
	
				next = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
		}
		// The requestor check runs once, after approver. With requestor before approver, the
		// approver test fails on requestor and requestor is read. The authInfo test then fails on
		// approver, approver stays null, and the missing-approver error is thrown before the
		// extra-element check is reached.
		if(next != Tokenizer.END_TOKEN && ((tagTokenCanBeChecked = "requestor".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
			 if(tagTokenCanBeChecked) {	
				
		                    // Uses the same PrincipalDeserializer as approver; only the element
		                    // name and the setter differ.
		                    requestor = (Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

				// setting Requestor
				uddiObject.setRequestor(requestor);
	
				next = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}else{
				requestor = (Principal) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
				
				
				// setting Requestor
				uddiObject.setRequestor(requestor);
	
				next = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
		}
		// authInfo comes last and is optional. Both branches read it as a plain string with
		// StringDeserializer.
		if(next != Tokenizer.END_TOKEN && ((tagTokenCanBeChecked = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
			 if(tagTokenCanBeChecked) {	
				
		                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);

				// setting AuthInfo
				uddiObject.setAuthInfo(authInfo);
	
				next = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}else{
				 authInfo = StringDeserializer.deserialize(dataTokenizer, token);

				// setting AuthInfo
				uddiObject.setAuthInfo(authInfo);
	
				next = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
		}
		// The required checks run in order, so a message lacking both principals reports only the
		// missing approver.
		if(approver == null)
				{
					throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}approver).");
				}
		// requestor is required just like approver; authInfo alone may be left unset.
		if(requestor == null)
				{
					throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}requestor).");
				}

			// Handed back so the caller can demand END_TOKEN.
			return next;
		}catch(TokenizerException tException){
			throw new MessageProcessingException(tException);
		}catch(Exception nullException){
			// Any other failure, such as a mapped deserializer returning a non-Principal, is
			// wrapped as MessageProcessingException.
			throw new MessageProcessingException(nullException);
		}
	}

public String getMechanismType() {
	// Mechanism identifier matching the other serializers and deserializers in this package.
	return "ixretia:xmlser/1.0";
}


/**
 * Reads no configuration; the shared instance can be used without setup.
 */
public void init(Configurable conf) {

}

}
