/*
 * Reads one "compatibilityBag" XML element into a CompatibilityBag object that holds a list of
 * compatibility children. The chain entry point resolves the mapping table and either delegates
 * the whole element or takes the default path. The default path gathers the start tag's attributes
 * and runs a worker that rejects any attribute and reads consecutive compatibility children. Each
 * child is handed to CompatibilityDeserializer or to a mapped deserializer. A bag with no
 * recognised child is rejected, and the public entry also demands that parsing stops at the
 * element's end tag.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.uddi.client.serialization.Deserializer;

/**
*
* This class deserializes "compatibilityBag" elements.
*
*/
public class CompatibilityBagDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

	/**
	 * Shared instance returned by getInstance; the class declares no instance fields.
	 */
	public static final CompatibilityBagDeserializer deserializer = new CompatibilityBagDeserializer();

	public static CompatibilityBagDeserializer getInstance() {
		return deserializer;
	}


	/**
	 * Same contract as the other worker: tok is the first non-whitespace token after the start
	 * tag, and the return value is the token type reached after the children.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityBag compatibilityBag, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		try {
			org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
			org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList compatibilityArrayList = null;
			//Throw fault if some attribute remains
			if ( checkAttribute && usedAttribute.size() != 0 ) {
				String attributes = ""; 	
				for( java.util.Iterator  it = usedAttribute.iterator(); it.hasNext();  ) {
					org.garnetor.xml.Attribute attr = (org.garnetor.xml.Attribute)it.next();
					if ( attributes.length() != 0 ) {
						attributes += ", " + attr.toString();
					} else {
						attributes += attr.toString();
					}
				}
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes +" in " + token.toString());
			}
			//Deserialize children
			boolean isDefaultCall = false;
			// Loads the first child's start into token before the name checks, so the child
			// deserializer receives it.
			dataTokenizer.readToken(token);
			// A plain {taxonomy ns}compatibility child short-circuits the lookup and goes to
			// CompatibilityDeserializer; other names are looked up under the declared
			// compatibility QName.
			if ( tok != Tokenizer.END_TOKEN && (isDefaultCall = "compatibility".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) 
				|| mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
			//First child is compatibility
				while ( tok != Tokenizer.END_TOKEN && (isDefaultCall = ("compatibility".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))) || ((deserializer = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null )) {			
					//create instance of compatibilityArrayList if it is null
					if ( compatibilityArrayList == null ) {
						compatibilityArrayList = new org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList();
					}
					// isDefaultCall comes from the loop condition; when it is false, deserializer
					// already holds the mapped instance found there.
					if (isDefaultCall) {
						compatibilityArrayList.add((org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility)CompatibilityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}else{
						compatibilityArrayList.add((org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					//read next element
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					// After each child, whitespace is skipped and the next token is read;
					// END_TOKEN is the bag's closing tag and ends the loop.
					dataTokenizer.readToken(token);
				}
				
			compatibilityBag.setCompatibilityArrayList(compatibilityArrayList);
			}
			// At least one child is required; for example, an empty <compatibilityBag/> leaves the
			// list null and fails here.
			if ( compatibilityArrayList == null )
				throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ("+"{http://ixretia.com/uddi/taxonomy/v3/5.0}compatibilityArrayList" + ").");
			return tok;
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
		catch (java.lang.Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	/**
	 * Method that converts XML element to instance of class CompatibilityBag
	 *
	 * @return instance of org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityBag
	 * @param dataTokenizer actual tokenizer
	 * @param token actual token
	 * @exception org.garnetor.xmlrpc.MessageProcessingException if some exception appears during converting.
	 */
	public java.lang.Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
		org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityBag compatibilityBag = new org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityBag();
		java.util.Vector usedAttribute = new java.util.Vector();
		// Copies every non-xsi attribute; in strict mode, any entry in this vector later triggers
		// the unexpected-attribute fault.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			org.garnetor.xml.Attribute attribute = token.getAttribute(i);
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				continue;
			}
			//copy attribute object
			org.garnetor.xml.Attribute attr = new org.garnetor.xml.Attribute();
			attribute.writeTo(attr);
			usedAttribute.add(attr);
		}
		try {
			int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, compatibilityBag, usedAttribute, true, tok);
			// Any trailing element that is neither compatibility nor mapped leaves tok short of
			// END_TOKEN and is reported by name.
			if ( tok != Tokenizer.END_TOKEN ) {
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {"+ dataTokenizer.getNamespace() +"}" + dataTokenizer.getLocalName());
			}
			return compatibilityBag;
		} catch (java.io.IOException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		} catch (java.lang.Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	/**
	 * Lenient variant: with checkAttribute false, every attribute stays in usedAttribute
	 * unreported.
	 */
	public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityBag compatibilityBag, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, compatibilityBag, usedAttribute, false, tok);
	}

	public java.lang.Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
		throws org.garnetor.xmlrpc.MessageProcessingException {

		java.util.Map mapping = null;

		// The client context's entry replaces the endpoint's when both are present, and a null
		// result falls back to the static table below.
		org.ixretia.wasp.webservice.ServiceEndpointContext sec = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (sec != null ) {
			mapping = (java.util.Map) sec.getContextData().get("deserializationMapping");
		}

		org.ixretia.wasp.webservice.ServiceClientContext scc = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (scc != null ) {
			mapping = (java.util.Map) scc.getContextData().get("deserializationMapping");
		}

		if (mapping == null) {
			mapping = org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.deserializationMapping;
		}

		try {
			// The key pairs the compatibilityBag QName with the element actually found; a match
			// hands the whole element to the registered deserializer.
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
				return ((Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}

			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	public void init(Configurable conf) {
	}

	public String getMechanismType() {
		// Mechanism identifier shared with the category serializer and deserializer.
		return "ixretia:xmlser/1.0";
	}
}
