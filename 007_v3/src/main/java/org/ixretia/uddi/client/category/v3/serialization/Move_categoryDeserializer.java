/*
 * Reads a move_category XML element into a Move_category object. The framework entry point takes
 * the deserialization mapping from the current endpoint or client context, or falls back to
 * ExtensionMapping.deserializationMapping. It then delegates either to an extension Deserializer
 * registered for the incoming element or to deserialize(Tokenizer, Token, Map). That method copies
 * the non-schema-instance attributes, skips whitespace and runs the private worker. The worker
 * rejects any attribute and reads the optional authInfo, the required keyedReference and the
 * optional newParentKeyedReference, in that order. It returns the tokenizer status, which the
 * caller requires to be END_TOKEN.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Move_category;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <br>UDDI category Move_category class deserializer implementation.
 */
public class Move_categoryDeserializer implements XMLDeserializer, Deserializer {

	
	/**
	 * Shared instance returned by getInstance; no per-call state is kept in fields.
	 */
	public static final Move_categoryDeserializer deserializer = new Move_categoryDeserializer();
	
	public static Move_categoryDeserializer getInstance() {
		return deserializer;
	}

	/*
	 * Implementation of org.garnetor.wasp.serialization.XMLDeserializer.
	 */

	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext context,
			DeserializationChain next) throws MessageProcessingException {

		  // Extension mapping
                Map mapping = null;

                // handle case if we are on a server.
                ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
                // The client lookup runs after the endpoint lookup, so when both contexts exist
                // the client's entry wins. If that entry is absent, the generated default is used
                // instead.
                if (serviceEndpointContext != null)
                        mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
                // handle case if we called a server.
                ServiceClientContext serviceClientContext = Current.getServiceClientContext();
                if (serviceClientContext != null)
                        mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");

                // as fallback the generated mapping is used
                if (mapping == null)
                	mapping = ExtensionMapping.deserializationMapping;

                try {
                        // Extension mapping support
                        if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "move_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                                // use extension deserializer
                                Deserializer uddiDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "move_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                                // The extension receives the same mapping so nested children keep
                                // resolving through it.
                                return uddiDeserializer.deserialize(dataTokenizer, token, mapping);
                        }
                        else
                                return deserialize(dataTokenizer, token, mapping);
                } catch (TokenizerException e) {
                        // Tokenizer failures are rethrown as MessageProcessingException, the only
                        // checked exception this method declares.
                        throw new MessageProcessingException(e);
                }
	}

	/*
	 * Implementation of org.ixretia.uddi.client.serialization.Deserializer.
	 */

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {

		// A fresh object is built per call; children absent from the input leave their fields as
		// the constructor set them.
		Move_category uddiObject = new Move_category();
		Vector attributeVector = new Vector();
		
		// Preread attributes, skipping XMLSchema-instance ones
		for (int i=0; i < token.getAttributeCount(); i++) {
			Attribute attr = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type, describe the
			// element rather than its data and are not passed on.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
				// Each kept attribute is copied into a separate Attribute object before the token
				// is read again in the worker.
				Attribute attr2 = new Attribute();
				attr.writeTo(attr2);
				attributeVector.add(attr2);
			}
		}

		try{
			// This moves to the first non-whitespace item after the start tag. For an empty
			// <move_category/> the status is END_TOKEN, so every child block is skipped and the
			// missing keyedReference raises an error.
			int status = SerializationHelper.nextNonWhitespace(dataTokenizer);
			status = deserialize(dataTokenizer, token, mapping, uddiObject, attributeVector, true, status);
			
			// Once the worker has consumed the known children, anything other than the closing tag
			// is an unexpected element, reported with its namespace and local name.
			if (status != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}

		} catch (java.io.IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e); 
		} catch (Exception e) {		
			// Any remaining exception is wrapped, so this method only throws
			// MessageProcessingException.
			throw new MessageProcessingException(e); 
		}

		return uddiObject;
	}

	/**
	 * Worker behind both public entry points. read is true only when attributeVector came from
	 * this element's start tag. The returned status lets a caller continue after the last child
	 * recognised here.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Move_category uddiObject, Vector attributeVector, boolean read, int status) throws MessageProcessingException {

		try{
			Deserializer authInfoDeserializer = null;
String authInfo = null;KeyedReference keyedReference = null;KeyedReference newParentKeyedReference = null;
			
			// With read set, any attribute left in the vector is an error. Their toString forms
			// are joined with ", " for the message, so attributes a and b give "a, b".
			if (read && attributeVector.size() != 0) {
				String attrTxt = "";
				Iterator i = attributeVector.iterator();
				while (i.hasNext()) {
					Attribute attr = (Attribute) i.next();	
					if (attrTxt.length() != 0)
						attrTxt = attrTxt + ", " + attr.toString();
					else
						attrTxt = attrTxt + attr.toString();
						
				}
				// No attributes are expected
				throw new MessageProcessingException("Unexpected input attribute(s) " + attrTxt  + " in " + token.toString());
			}
			

			// tn records whether the current element matched its built-in name. tn false with a
			// mapping hit means an extension deserializer is registered for the incoming name.
			boolean tn = false;
			// The token is refreshed so it describes the element the tokenizer now stands on
			// before the child checks use it.
			dataTokenizer.readToken(token);

			// Each block runs only if the element is not yet closed and the current name is the
			// built-in child name or is mapped to it. A matching block consumes the child, skips
			// whitespace and re-reads the token for the next block. Each block runs once, in
			// order, so a repeated or out-of-order child is left unconsumed and fails the caller's
			// END_TOKEN check.
			if (status != Tokenizer.END_TOKEN && 
			((tn = "authInfo".equals(dataTokenizer.getLocalName())
				&& "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) 
				|| mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))	{
				
					if (tn) {
						// authInfo is read as element text through StringDeserializer.
						authInfo = StringDeserializer.deserialize(dataTokenizer, token);
						uddiObject.setAuthInfo(authInfo);
						
						status = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					else {
												
						authInfo = StringDeserializer.deserialize(dataTokenizer, token);
						uddiObject.setAuthInfo(authInfo);
						
						status = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
						
					}
				}
			if (status != Tokenizer.END_TOKEN && 
			((tn = "keyedReference".equals(dataTokenizer.getLocalName())
				&& "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) 
				|| mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))	{
				
					if (tn) {
						// The built-in name is parsed by KeyedReferenceDeserializer with the same
						// mapping, so that child's own children can still use extensions.
						keyedReference = (KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						uddiObject.setKeyedReference(keyedReference);
						
						status = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					else {
												
						// For a mapped name, the deserializer registered for the pair
						// (keyedReference, incoming QName) parses the child; it must return a
						// KeyedReference or the cast fails.
						keyedReference = (KeyedReference)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
						uddiObject.setKeyedReference(keyedReference);
						
						status = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
						
					}
				}
			// newParentKeyedReference is optional; when absent its field is left unset and status
			// is returned unchanged.
			if (status != Tokenizer.END_TOKEN && 
			((tn = "newParentKeyedReference".equals(dataTokenizer.getLocalName())
				&& "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) 
				|| mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "newParentKeyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))	{
				
					if (tn) {
						newParentKeyedReference = (KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						uddiObject.setNewParentKeyedReference(newParentKeyedReference);
						
						status = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					else {
												
						newParentKeyedReference = (KeyedReference)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "newParentKeyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
						uddiObject.setNewParentKeyedReference(newParentKeyedReference);
						
						status = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
						
					}
				}

			// keyedReference is the only required child; authInfo and newParentKeyedReference may
			// be missing.
			if (keyedReference == null) {
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/category/v3/5.0}keyedReference).");
			}
			
		
			// This is the status of the item after the last consumed child; it is END_TOKEN for a
			// complete element.
			return status;
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e); 
		} catch (Exception e) {		
			throw new MessageProcessingException(e); 
		}
	}

	/**
	 * For callers that handle the start tag's attributes themselves: read is false, so
	 * attributeVector is not checked, and reading resumes from the given status.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Move_category uddiObject, Vector attributeVector, int status)
			throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, uddiObject, attributeVector, false, status);

	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {

	}
}
