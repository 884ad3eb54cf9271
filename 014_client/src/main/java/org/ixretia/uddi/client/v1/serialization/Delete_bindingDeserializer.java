/*
 * Turns a delete_binding XML element, read from a garnetor Tokenizer, into a Delete_binding object
 * that holds the generic attribute, the authInfo string and a list of bindingKey strings. The
 * framework entry point takes a deserialization mapping from the current endpoint or client
 * context, or from ExtensionMapping if neither gives one. It then either hands the element to a
 * deserializer registered for it or runs the built-in path. The built-in path gathers the
 * element's attributes, and a private worker consumes generic, reads authInfo and then the
 * bindingKey sequence, and requires all three. A public overload runs the worker without the
 * leftover-attribute check.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.Delete_binding;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_bindingDeserializer implements XMLDeserializer,
		Deserializer {

	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so one object
	 * serves every caller.
	 */
	public static final Delete_bindingDeserializer deserializer = new Delete_bindingDeserializer();

	public static Delete_bindingDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Built-in path: builds a fresh Delete_binding, runs the worker with strict attribute
	 * checking, and then requires the element to end.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {

		// Object instance name 
		Delete_binding delete_binding = new Delete_binding(); 

		// create used attributes array list 
		Vector usedAttribute = new Vector(); 

		// Copy all the attributes that are not in the XML Schema instance 
		// namespace to the attribute vector. 

		for (int i = 0; i < token.getAttributeCount(); i++) {
			// Each attribute that is kept is copied into a new Attribute, so the worker can remove
			// the consumed generic entry from this vector without touching the token.
			Attribute attribute = token.getAttribute(i); 
			// Attributes in the XML Schema instance namespace, such as xsi:type, are skipped so
			// they never count as unexpected attributes.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute(); 
				attribute.writeTo(copy); 
				usedAttribute.add(copy); 
			}
		}

		// Every failure, including I/O and tokenizer errors, leaves this method as a
		// MessageProcessingException.
		try {

			// Beginning with first non whitespace token. 
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// Deserialize. 
			tok = deserialize(dataTokenizer, token, mapping, delete_binding, usedAttribute, true, tok);

			// Expect ending of the current element (token type 3) 
			if (tok != Tokenizer.END_TOKEN) {
			// Reached when the worker stops on something other than the end of delete_binding, for
			// example an unknown child after the bindingKey list; the message names that element.
			throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName()); 
			}
	 
			return delete_binding;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

	} // deserialize() 


	/**
	 * tok is the type of the current non-whitespace token on entry. The return value is the type
	 * of the token after the last child consumed, which callers compare with END_TOKEN.
	 * checkAttribute true rejects any attribute left after generic; false leaves the leftovers in
	 * the caller's vector.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Delete_binding delete_binding, Vector usedAttribute,
			boolean checkAttribute, int tok) throws MessageProcessingException {

		try {

			// deserializer 
			Deserializer deserializer = null;

			// element containing object instances 
			String authInfo = null;
			StringArrayList bindingKeyArrayList = null;

			// attribute containing simple type and initiated to default 
			String generic = null;

			// iterator to walk used attribute vector 
			Iterator atttributeIterator = usedAttribute.iterator();

			// iterate used attributes to find attribute "generic" 
			while (atttributeIterator.hasNext()) {
				Attribute attribute = (Attribute)atttributeIterator.next();

				// A null attribute value is passed over, so a generic without a value counts as
				// absent and later triggers the missing-attribute error.
				if (!(attribute.value == null)) {
					// Matches generic only when it has no namespace, meaning a null or empty uri;
					// a namespaced generic stays in the vector as a leftover.
					if ("generic".equals(attribute.localName)
							&& ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
							attribute.uri != null && attribute.uri.equals(""))) {
						generic = new String(StringDeserializer.deserialize(attribute.value));
						delete_binding.setGeneric(generic);
						// Removing the match keeps generic out of the leftover check. Because of
						// the break, only the first unqualified generic is consumed, and a second
						// one stays behind as a leftover.
						atttributeIterator.remove(); 
						break; 
					}
				} // if
			} // while 

			// check if we are allowed to contain additional attributes (normally 
			// not except we are part of a higher construct) and signal an error if so 
			if (checkAttribute && usedAttribute.size() != 0) {
				// Joins the leftovers with commas, so two leftovers a and b give "a, b", each
				// written with the Attribute's toString.
				String attributes = ""; 
				Iterator iter = usedAttribute.iterator(); 
				while (iter.hasNext()) {
					Attribute at = (Attribute)iter.next(); 
					if (attributes.length() != 0) {
						attributes = attributes + ", " + at.toString(); 
					}
					else {
						attributes = attributes + at.toString();
					} 
				}
				// At this point token is still the delete_binding start element, so the message
				// shows where the extra attributes appeared.
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString()); 
			}

			// true when the current child is the literal urn:uddi-org:api element, false when it
			// matched only through the mapping.
			boolean isNotExtension = false; 

			// Read token 
			dataTokenizer.readToken(token);

			// unless the current token ends </delete_binding>, read element 
			// {urn:uddi-org:api}authInfo or its mapped extension. 
			if (tok != Tokenizer.END_TOKEN && 
					((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))
							|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				
				
				// Both branches read authInfo with StringDeserializer; a mapping entry only widens
				// which element names are accepted here.
				if (isNotExtension) {
					// deserialize elements *************************************** 
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					delete_binding.setAuthInfo(authInfo);

					// Moves to the next non-whitespace token and refreshes token, so the
					// bindingKey test below sees the child that follows authInfo.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
					dataTokenizer.readToken(token); 
				}
				else {
					// deserialize extensions ************************************ 
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					delete_binding.setAuthInfo(authInfo);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
					dataTokenizer.readToken(token); 
				}
			}

			// read the sequence of {urn:uddi-org:api}bindingKey elements 
			// or their mapped extensions. 
			if ((tok != Tokenizer.END_TOKEN && 
					(isNotExtension = ("bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))))
							|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				
				// Loops while the current child is a literal bindingKey or the mapping yields a
				// deserializer for its name; that assignment leaves deserializer set for the
				// extension branch.
				while ((!(tok == Tokenizer.END_TOKEN) && 
						(isNotExtension = ("bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))))
								|| (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null ) {

					// collection initiate for first element occurrence. 
					if (bindingKeyArrayList == null) {
						// Created on the first match, so a null list after the loop means that no
						// bindingKey was read.
						bindingKeyArrayList = new StringArrayList(); 
					}


					// Literal elements go through StringDeserializer; mapped ones go through the
					// registered deserializer, and its result is cast to String.
					if (isNotExtension) {
						// deserialize elements *************************************** 
						bindingKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));  
					}
					else {
						// deserialize extensions ************************************ 
						bindingKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));  
					}

					// read next token. 
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
					dataTokenizer.readToken(token); 

				} // while 
				delete_binding.setBindingKeyArrayList(bindingKeyArrayList);
			}
			
			// check if mandatory child elements are present
			if (authInfo == null) {
				// The required parts are checked only after parsing; a delete_binding that has
				// generic and a bindingKey but no authInfo ends here.
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
			}
			
			if (bindingKeyArrayList == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}bindingKeyArrayList).");
			}
			
			// Checked last, so a missing generic is reported only when authInfo and at least one
			// bindingKey are present.
			if (generic == null) {
				throw new MessageProcessingException("Missing required input attribute (generic).");
			}
			
			return tok;

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}


	} // deserialize()

	/**
	 * Runs the worker without the leftover-attribute check, for callers that parse this content
	 * inside their own element; generic is still removed from usedAttribute.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Delete_binding delete_binding, Vector usedAttribute, int tok)
			throws MessageProcessingException {

		return deserialize(dataTokenizer, token, mapping, delete_binding,
				usedAttribute, false, tok);

		
		
	} 

	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext context,
			DeserializationChain chain) throws MessageProcessingException {

		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();

		if (serviceEndpointContext != null) {

			mapping = (Map) serviceEndpointContext.getContextData().get(
					"deserializationMapping");
		}

		// Read after the endpoint context, so when both contexts exist the client's entry wins,
		// even if it is null; a null mapping then falls back to ExtensionMapping.
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();

		if (serviceClientContext != null) {

			mapping = (Map) serviceClientContext.getContextData().get(
					"deserializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// The key pairs the standard delete_binding name with the element actually read; a hit
			// passes the whole element to the registered deserializer instead of the built-in
			// path.
			if (mapping.containsKey(new DeserializationMappingKey(
					new QName("urn:uddi-org:api", "delete_binding"), new QName(dataTokenizer.getNamespace(),
							dataTokenizer.getLocalName())))) {

				return ((Deserializer) mapping
						.get(
								new DeserializationMappingKey(new QName("urn:uddi-org:api", "delete_binding"),
										new QName(dataTokenizer.getNamespace(),
												dataTokenizer.getLocalName()))))
						.deserialize(dataTokenizer, token, mapping);
			} else
				return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}

	} 


	/**
	 * Returns the same mechanism identifier as Delete_bindingSerializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";

	} 

	public void init(Configurable conf) {

	}
}
