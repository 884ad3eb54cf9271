/*
 * Turns a permissionDetail XML element into a PermissionDetail object holding a list of
 * PermissionDescriptors, one per permissionDescriptors child. The entry point picks a
 * deserialization mapping from the endpoint or client context, falling back to ExtensionMapping.
 * It hands the element to a mapped extension deserializer if one is registered for its name.
 * Otherwise it rejects any attribute outside the schema instance namespace and loops over the
 * children. Each child goes to PermissionDescriptorsDeserializer or to a mapped replacement, with
 * the tokenizer and token shared through the whole nested parse. A child that is neither known nor
 * mapped ends the loop and makes the parse fail.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.PermissionDescriptorsArrayList;
import org.ixretia.uddi.permission.struct.PermissionDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PermissionDetailDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Single shared instance; each parse keeps its state in arguments and locals.
	 */
	public static final PermissionDetailDeserializer deserializer =  
	  new PermissionDetailDeserializer();

	public static PermissionDetailDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Parses the element whose start tag is in token, allocating a new PermissionDetail and
	 * attribute list on every call.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		
		
		PermissionDetail permissionDetail = new PermissionDetail();
		Vector usedAttribute = new Vector();
		// Only attributes outside the schema instance namespace are kept, and keeping any of them
		// fails the parse in the body parser.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// Attribute with namespace http://www.w3.org/2001/XMLSchema-instance should be ignored
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// Positions on the first child or the closing tag before the body parse starts.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, permissionDetail, usedAttribute, true, tok);

			// anything other than 3 means an element was left unread
			if (tok != Tokenizer.END_TOKEN) {
				// For example, a principal element placed directly in permissionDetail matches
				// neither test, stops the child loop, and is reported here.
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		} catch (java.io.IOException ioe) {
			throw new MessageProcessingException(ioe);
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return permissionDetail;
	}
  
	//-----------------------------------------------------------------------------------------------------
	// Common serialization mechanism
	//-----------------------------------------------------------------------------------------------------
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PermissionDetail permissionDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		// Returns the token kind where parsing stopped; the caller treats anything but END_TOKEN
		// as an unread child.
		try {
			Deserializer _deserializer = null;
			PermissionDescriptorsArrayList _permissionDescriptorsArrayList = null;

			// With checkAttribute set, any kept attribute aborts the parse, and the message lists
			// every one of them separated by commas.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
					Attribute attribute = (Attribute) i.next();			
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			boolean isNotExtension = false;

			// Fills token from the first child so that PermissionDescriptorsDeserializer reads
			// that child's own attributes.
			dataTokenizer.readToken(token); // WARNING: required in all deserializers!

			// A child qualifies when it is exactly permissionDescriptors in the permission
			// namespace. It also qualifies when the mapping has a deserializer keyed by that QName
			// plus the child's actual QName.
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("permissionDescriptors".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// When the exact-name test succeeds, the mapping lookup is skipped and
				// _deserializer keeps an older value, which the built-in branch does not use.
				while ((tok != Tokenizer.END_TOKEN) &&  (isNotExtension = ("permissionDescriptors".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) || (_deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) { 
					// Created lazily on the first qualifying child; for example, two
					// permissionDescriptors children give a list of two, each holding its own
					// principal and descriptors.
					if (_permissionDescriptorsArrayList == null) _permissionDescriptorsArrayList = new PermissionDescriptorsArrayList();

					if (isNotExtension) {
						_permissionDescriptorsArrayList.add( 
							(PermissionDescriptors) PermissionDescriptorsDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						_permissionDescriptorsArrayList.add( 
							(PermissionDescriptors) _deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// After each nested parse, moves to the next child and refreshes token;
					// reaching the closing tag makes tok END_TOKEN and ends the loop.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token); // WARNING: required in all deserializers!
				}
				// Set only when this block ran; with no qualifying child, the PermissionDetail
				// keeps whatever list its constructor left.
				permissionDetail.setPermissionDescriptorsArrayList(_permissionDescriptorsArrayList);
			}

			return tok;
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	//-----------------------------------------------------------------------------------------------------
	// Common serialization mechanism
	//-----------------------------------------------------------------------------------------------------

	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PermissionDetail permissionDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
		// Runs the body parse without the attribute check, for a caller that has already handled
		// the element's attributes.
		return deserialize(dataTokenizer, token, mapping, permissionDetail, usedAttribute, false, tok);
	}
	
	//-----------------------------------------------------------------------------------------------------
	// XMLDeserializer implementation
	//-----------------------------------------------------------------------------------------------------
		
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		
		// A present client context overrides the endpoint mapping even when its own map lacks the
		// key; a null result then falls back to the ExtensionMapping default.
		Map mapping = null;
	    ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
		if (endpointContext != null) {
			mapping = (Map) endpointContext.getContextData().get("deserializationMapping");
		}
	    ServiceClientContext clientContext = Current.getServiceClientContext();		
		if (clientContext != null) {
			mapping = (Map) clientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
    
		try {
			// A deserializer registered for permissionDetail under the element's actual QName
			// takes over the whole element, bypassing the parsing here.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping); // this deserializer
			}
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		}
	}

	//-----------------------------------------------------------------------------------------------------
	// Configurable implementation
	//-----------------------------------------------------------------------------------------------------

	public void init(Configurable conf) {}

	/**
	 * Returns the same identifier as the permission descriptor serializers and deserializers.
	 */
	public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
