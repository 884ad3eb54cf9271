/*
 * Turns a delete_business XML element, read from a garnetor Tokenizer, into a Delete_business
 * object that holds the generic attribute, the authInfo string and a list of businessKey strings.
 * The framework entry point takes a mapping from the endpoint or client context, or from
 * ExtensionMapping, and then uses either a registered deserializer or the built-in path. The
 * built-in path collects the attributes and calls a private worker that consumes generic, then
 * reads authInfo and the businessKey sequence in that order. The worker fails unless all three are
 * present and returns the type of the token it stops on.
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
import org.ixretia.uddi.client.v1.struct.Delete_business;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_businessDeserializer implements XMLDeserializer,
		Deserializer {

	/**
	 * Shared instance from getInstance; with no instance fields, a single object can serve every
	 * call.
	 */
	public static final Delete_businessDeserializer deserializer = new Delete_businessDeserializer();

	public static Delete_businessDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Built-in path: creates the target object, runs the worker with strict attribute checking,
	 * and requires the element's end to follow.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {

		// Object instance name 
		Delete_business delete_business = new Delete_business(); 

		// create used attributes array list 
		Vector usedAttribute = new Vector(); 

		// Copy all the attributes that are not in the XML Schema instance 
		// namespace to the attribute vector. 

		for (int i = 0; i < token.getAttributeCount(); i++) {
			// Kept attributes are copied into new Attribute objects, so removing the consumed
			// generic from the vector leaves the token unchanged.
			Attribute attribute = token.getAttribute(i); 
			// Skipping the XML Schema instance namespace keeps attributes such as xsi:type from
			// being reported as unexpected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute(); 
				attribute.writeTo(copy); 
				usedAttribute.add(copy); 
			}
		}

		try {

			// Beginning with first non whitespace token. 
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// Deserialize. 
			tok = deserialize(dataTokenizer, token, mapping, delete_business, usedAttribute, true, tok);

			// Expect ending of the current element (token type 3) 
			if (tok != Tokenizer.END_TOKEN) {
			// Reached when something other than the end of delete_business follows the children,
			// for example an unknown element after the businessKey list.
			throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName()); 
			}
	 
			return delete_business;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

	} // deserialize() 


	/**
	 * On entry, tok holds the type of the first non-whitespace token inside the element. The
	 * return value is the type of the token after the last child read. With checkAttribute false,
	 * the attributes left after generic stay in the caller's vector instead of causing an error.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Delete_business delete_business, Vector usedAttribute,
			boolean checkAttribute, int tok) throws MessageProcessingException {

		try {

			// deserializer 
			Deserializer deserializer = null;

			// element containing object instances 
			String authInfo = null;
			StringArrayList businessKeyArrayList = null;

			// attribute containing simple type and initiated to default 
			String generic = null;

			// iterator to walk used attribute vector 
			Iterator atttributeIterator = usedAttribute.iterator();

			// iterate used attributes to find attribute "generic" 
			while (atttributeIterator.hasNext()) {
				Attribute attribute = (Attribute)atttributeIterator.next();

				// A generic attribute with a null value is passed over, so it is later reported as
				// missing.
				if (!(attribute.value == null)) {
					// Only a generic with a null or empty uri matches; a generic in some namespace
					// is left in the vector as a leftover.
					if ("generic".equals(attribute.localName)
							&& ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || 
							attribute.uri != null && attribute.uri.equals(""))) {
						generic = new String(StringDeserializer.deserialize(attribute.value));
						delete_business.setGeneric(generic);
						// Removed from the vector so it is not counted as a leftover; the break
						// means only the first matching generic is consumed.
						atttributeIterator.remove(); 
						break; 
					}
				} // if
			} // while 

			// check if we are allowed to contain additional attributes (normally 
			// not except we are part of a higher construct) and signal an error if so 
			if (checkAttribute && usedAttribute.size() != 0) {
				// Joins the leftover attributes with ", ", so three leftovers give "a, b, c".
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
				// token still holds the delete_business start element here, which is how the
				// message shows where the attributes came from.
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString()); 
			}

			// Records whether the current child matched by its literal urn:uddi-org:api name
			// (true) or only through the mapping (false).
			boolean isNotExtension = false; 

			// Read token 
			dataTokenizer.readToken(token);

			// unless the current token ends </delete_business>, read element 
			// {urn:uddi-org:api}authInfo or its mapped extension. 
			if (tok != Tokenizer.END_TOKEN && 
					((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))
							|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				// The two branches do the same thing: authInfo is always read with
				// StringDeserializer, even when it matched through the mapping.
				if (isNotExtension) {
					// deserialize elements *************************************** 
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					delete_business.setAuthInfo(authInfo);

					// Advances past authInfo and refreshes token, so the businessKey test sees the
					// next child.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
					dataTokenizer.readToken(token); 
				}
				else {
					// deserialize extensions ************************************ 
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					delete_business.setAuthInfo(authInfo);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
					dataTokenizer.readToken(token); 
				}
			}

			// read the sequence of {urn:uddi-org:api}businessKey elements 
			// or their mapped extensions. 
			if ((tok != Tokenizer.END_TOKEN && 
					(isNotExtension = ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))))
							|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				
				// Continues while the current child is a literal businessKey or the mapping
				// returns a deserializer for its name; the assignment keeps that deserializer for
				// the extension branch.
				while ((!(tok == Tokenizer.END_TOKEN) && 
						(isNotExtension = ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))))
								|| (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null ) {

					// collection initiate for first element occurrence. 
					if (businessKeyArrayList == null) {
						// Created lazily on the first key, so a list that is still null later
						// means no businessKey was found.
						businessKeyArrayList = new StringArrayList(); 
					}


					// Chooses StringDeserializer for the literal element, or the registered
					// deserializer's result cast to String for a mapped one.
					if (isNotExtension) {
						// deserialize elements *************************************** 
						businessKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));  
					}
					else {
						// deserialize extensions ************************************ 
						businessKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));  
					}

					// read next token. 
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
					dataTokenizer.readToken(token); 

				} // while 
				delete_business.setBusinessKeyArrayList(businessKeyArrayList);
			}
			
			// check if mandatory child elements are present
			if (authInfo == null) {
				// Required parts are checked after the whole sequence is read; a message without
				// authInfo fails here even if it has keys.
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
			}
			
			if (businessKeyArrayList == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}businessKeyArrayList).");
			}
			
			// Because this check comes last, a missing generic surfaces only when authInfo and at
			// least one businessKey were present.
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
	 * Variant for callers that parse delete_business content inside a larger element and deal with
	 * any remaining attributes themselves.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Delete_business delete_business, Vector usedAttribute, int tok)
			throws MessageProcessingException {

		return deserialize(dataTokenizer, token, mapping, delete_business,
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

		// The client context is read after the endpoint context, so its entry replaces the
		// endpoint's even when it is null; only a null result falls back to ExtensionMapping.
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
			// Looks up a registered deserializer for the pair (standard delete_business name,
			// element actually read); a match takes over the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(
					new QName("urn:uddi-org:api", "delete_business"), new QName(dataTokenizer.getNamespace(),
							dataTokenizer.getLocalName())))) {

				return ((Deserializer) mapping
						.get(
								new DeserializationMappingKey(new QName("urn:uddi-org:api", "delete_business"),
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
	 * Returns the same mechanism identifier as the delete_binding serializer and deserializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";

	} 

	public void init(Configurable conf) {

	}
}
