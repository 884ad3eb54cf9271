/*
 * Turns a permissionDescriptors XML element into a PermissionDescriptors object. It reads an
 * optional principal child first and then any number of permissionDescriptor children. The
 * framework entry point picks a deserialization mapping from the current endpoint or client
 * context, falling back to ExtensionMapping. It then either hands the whole element to a mapped
 * extension deserializer or parses it here. Parsing rejects any attribute outside the XML Schema
 * instance namespace, then walks the children with the shared tokenizer, refreshing token before
 * each nested deserializer runs. Children are built by PrincipalDeserializer and
 * PermissionDescriptorDeserializer unless the mapping names a replacement deserializer for that
 * element's name.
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
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.PermissionDescriptorArrayList;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PermissionDescriptorsDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Single shared instance; each parse keeps its state in arguments and locals, never in fields.
	 */
	public static final PermissionDescriptorsDeserializer deserializer =  
	  new PermissionDescriptorsDeserializer();

	public static PermissionDescriptorsDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Parses the element whose start tag is held in token while the tokenizer sits just inside it,
	 * returning a freshly built PermissionDescriptors; failures surface as
	 * MessageProcessingException.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		
		
		PermissionDescriptors permissionDescriptors = new PermissionDescriptors();
		Vector usedAttribute = new Vector();
		// Only attributes outside the schema instance namespace are collected, and the body parser
		// then rejects the element if even one was collected.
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
			// Moves to the first child or the closing tag; the body parser expects tok to describe
			// that position.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, permissionDescriptors, usedAttribute, true, tok);

			// anything other than 3 means an element was left unread
			if (tok != Tokenizer.END_TOKEN) {
				// Reached when a child is neither known nor mapped, or is out of order; for
				// example, a principal placed after a permissionDescriptor is left unread and
				// reported here.
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		} catch (java.io.IOException ioe) {
			throw new MessageProcessingException(ioe);
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return permissionDescriptors;
	}
  
	//-----------------------------------------------------------------------------------------------------
	// Common serialization mechanism
	//-----------------------------------------------------------------------------------------------------
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PermissionDescriptors permissionDescriptors, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		// Body parser behind both public overloads. It returns the token kind it stopped on, which
		// is END_TOKEN once every child was consumed. Each child group is tested once, in
		// sequence, so principal must precede the descriptors.
		try {
			Deserializer _deserializer = null;
			Principal _principal = null; 
			PermissionDescriptorArrayList _permissionDescriptorArrayList = null;

			// With checkAttribute set, any collected attribute aborts the parse; the message joins
			// them with commas, e.g. "a, b".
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

			// Loads the current position into token, so the nested deserializer reads the child's
			// own attributes from it.
			dataTokenizer.readToken(token); // WARNING: required in all deserializers!

			// A child counts as principal when its local name and namespace match exactly
			// (isNotExtension becomes true). It also counts when the mapping holds a deserializer
			// keyed by the principal QName plus the child's actual QName, so another element name
			// can stand in for principal.
			if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("principal".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "principal"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					_principal = 
						(Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						
					permissionDescriptors.setPrincipal(_principal);
					// Advances past the consumed principal and refreshes token, so the descriptor
					// test below sees the following element.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token); // WARNING: required in all deserializers!
				} else {
					_principal = 
						(Principal) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "principal"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					permissionDescriptors.setPrincipal(_principal);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token); // WARNING: required in all deserializers!
				}
			}

			// Descriptors use the same test: built-in when the name and namespace match exactly,
			// otherwise accepted when the mapping has an entry for the child's QName.
			if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("permissionDescriptor".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// When the built-in test matches, the mapping lookup is short-circuited and
				// _deserializer keeps its earlier value, which the isNotExtension branch never
				// reads.
				while ((tok != Tokenizer.END_TOKEN) &&  (isNotExtension = ("permissionDescriptor".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) || (_deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) { 
					// Created lazily on the first descriptor; for example, three descriptor
					// children yield a list of three in document order.
					if (_permissionDescriptorArrayList == null) _permissionDescriptorArrayList = new PermissionDescriptorArrayList();

					if (isNotExtension) {
						_permissionDescriptorArrayList.add( 
							(PermissionDescriptor) PermissionDescriptorDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						_permissionDescriptorArrayList.add( 
							(PermissionDescriptor) _deserializer.deserialize(dataTokenizer, token, mapping));
					}
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token); // WARNING: required in all deserializers!
				}
				permissionDescriptors.setPermissionDescriptorArrayList(_permissionDescriptorArrayList);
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

	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PermissionDescriptors permissionDescriptors, Vector usedAttribute, int tok) throws MessageProcessingException {
		// Runs the body parse without the attribute check, for a caller that has already dealt
		// with the element's attributes.
		return deserialize(dataTokenizer, token, mapping, permissionDescriptors, usedAttribute, false, tok);
	}
	
	//-----------------------------------------------------------------------------------------------------
	// XMLDeserializer implementation
	//-----------------------------------------------------------------------------------------------------
		
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		
		// Lookup order: an endpoint mapping is read first, but a present client context replaces
		// it even when its map lacks the key. For example, an endpoint map plus a client context
		// without one gives null, and then the ExtensionMapping default applies.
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
			// If the mapping registers a deserializer for permissionDescriptors under the
			// element's actual QName, the whole element goes to it and nothing here runs.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
	 * Returns the same identifier as PermissionDescriptorsSerializer.
	 */
	public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
