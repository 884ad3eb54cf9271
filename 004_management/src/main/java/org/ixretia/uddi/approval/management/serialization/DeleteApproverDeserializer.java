/*
 * Reads a deleteApprover XML element in the UDDI approval-management namespace into a
 * DeleteApprover object. The framework entry point picks a deserialization mapping from the
 * current service context. If that mapping registers a deserializer for the element being read,
 * the whole element goes to it. Otherwise the three-argument method copies the start tag's non-XSI
 * attributes and hands them to the private worker. The worker rejects those attributes, then reads
 * the children in a fixed order: a required approver (through PrincipalDeserializer or a mapped
 * deserializer), then an optional authInfo string. After the children, the element must end or
 * parsing fails.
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
import org.ixretia.uddi.approval.management.struct.DeleteApprover;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DeleteApproverDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so each call
	 * keeps its state in arguments and locals.
	 */
	public static final DeleteApproverDeserializer deserializer = new DeleteApproverDeserializer();
	
	public static DeleteApproverDeserializer getInstance(){
		return deserializer;		
	} 
	
	/*
	----------------------------------------------------------------------------------------
			USE INSTEAD:   deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
	----------------------------------------------------------------------------------------
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		// The endpoint context's mapping is read first. When a client context exists, its entry
		// replaces the endpoint's, even if that entry is null. A null result falls back to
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
		 	// The key pairs the standard deleteApprover QName with the QName of the element
		 	// actually being read, so a registered extension element is handed whole, with the
		 	// mapping, to its own deserializer.
		 	if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
				Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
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
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DeleteApprover uddiObject, Vector usedAttribute, int next) throws MessageProcessingException {
		// Passing first=false skips the rejection of start-tag attributes. The returned token type
		// is whatever follows the consumed children, and the caller must check it for END_TOKEN
		// itself.
		return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, next);	
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		DeleteApprover uddiObject = new DeleteApprover();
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
			// next is the type of the first non-whitespace token after the start tag. An empty
			// element gives END_TOKEN here, skips both child checks, and fails in the worker
			// because approver is missing.
			int next = SerializationHelper.nextNonWhitespace(dataTokenizer);

	  		next = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, next);
			// Anything but the element's end after the known children, for example a second
			// approver or an unknown child, is reported with that element's namespace and name.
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
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DeleteApprover uddiObject, Vector usedAttribute, boolean first, int next) throws MessageProcessingException  {
		try {
			Principal approver = null;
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
		
		// Refills token with the current child so it can be passed on to the child deserializers.
		dataTokenizer.readToken(token);
		// The assignment inside the condition records whether the child is the standard approver
		// element. Only when it is not is the mapping asked whether this element stands in for
		// approver. When next is END_TOKEN, neither test runs and tagTokenCanBeChecked keeps its
		// earlier value.
		if(next != Tokenizer.END_TOKEN && ((tagTokenCanBeChecked = "approver".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "approver"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
			 if(tagTokenCanBeChecked) {	
				
		                    approver = (Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

				// setting Approver
				uddiObject.setApprover(approver);
	
				// After a child is consumed, the tokenizer moves to the next non-whitespace token
				// and token is refilled, which is the state the authInfo check expects.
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
		// authInfo is looked for only after the approver step, so order matters. For approver then
		// authInfo, both are read. For authInfo then approver, the approver test fails, authInfo
		// is read, approver stays null and the missing-element error is thrown.
		if(next != Tokenizer.END_TOKEN && ((tagTokenCanBeChecked = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
			 if(tagTokenCanBeChecked) {	
				
		                    // Both branches read the value with StringDeserializer; the mapping is
		                    // consulted only to accept the element name.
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
		// approver is the only required child; when authInfo is absent it stays unset on the
		// object.
		if(approver == null)
				{
					throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}approver).");
				}

			// The caller treats any value other than END_TOKEN as an extra, unexpected element.
			return next;
		}catch(TokenizerException tException){
			throw new MessageProcessingException(tException);
		}catch(Exception nullException){
			// Other failures are wrapped as MessageProcessingException, for example from a child
			// deserializer, or a ClassCastException when a mapped deserializer returns something
			// that is not a Principal.
			throw new MessageProcessingException(nullException);
		}
	}

public String getMechanismType() {
	// Mechanism identifier shared with DeleteApproverSerializer.
	return "ixretia:xmlser/1.0";
}


/**
 * Reads no configuration; the shared instance is usable without setup.
 */
public void init(Configurable conf) {

}

}
