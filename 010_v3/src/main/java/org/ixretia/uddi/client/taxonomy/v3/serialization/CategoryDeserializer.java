/*
 * Reads one "category" XML element into a Category object, along with any nested category
 * children. The chain entry point picks the mapping table and either hands the element to a mapped
 * deserializer or uses the default path. The default path copies the start tag's attributes into a
 * vector, and the private worker removes each attribute it consumes. The worker then reads child
 * elements one at a time with the tokenizer, recursing through this class, and returns the token
 * type left behind. The public entry accepts that result only when it marks the element's end.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;

/**
*
* This class deserializes "category" elements.
*
*/
public class CategoryDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

	/**
	 * Shared instance returned by getInstance and used for nested category children; the class
	 * declares no instance fields, so one object serves every call.
	 */
	public static final CategoryDeserializer deserializer = new CategoryDeserializer();

	public static CategoryDeserializer getInstance() {
		return deserializer;
	}


	/**
	 * Worker shared by both public overloads: tok is the first non-whitespace token after the
	 * start tag, and usedAttribute is consumed in place, so after the call it holds only
	 * attributes nobody claimed. It returns the token type reached after the last child.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, org.ixretia.uddi.client.taxonomy.v3.struct.Category category, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		try {
			org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
			org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList categoryArrayList = null;
			java.lang.String keyName = null;
			java.lang.String keyValue = null;
			java.lang.Boolean disabled = null;
			//Deserialize attributes
			for( java.util.Iterator  keyNameIterator = usedAttribute.iterator(); keyNameIterator.hasNext();  ) {
				org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)keyNameIterator.next();
				if(attribute.value != null && "keyName".equals(attribute.localName) && 
						((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
					|| attribute.uri != null && attribute.uri.equals(""))) {
					keyName = new java.lang.String(StringDeserializer.deserialize(attribute.value));
					category.setKeyName(keyName);
					keyNameIterator.remove();
					break;
				}
			}
			for( java.util.Iterator  keyValueIterator = usedAttribute.iterator(); keyValueIterator.hasNext();  ) {
				org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)keyValueIterator.next();
				if(attribute.value != null && "keyValue".equals(attribute.localName) && 
						((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
					|| attribute.uri != null && attribute.uri.equals(""))) {
					keyValue = new java.lang.String(StringDeserializer.deserialize(attribute.value));
					category.setKeyValue(keyValue);
					keyValueIterator.remove();
					break;
				}
			}
			for( java.util.Iterator  disabledIterator = usedAttribute.iterator(); disabledIterator.hasNext();  ) {
				org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)disabledIterator.next();
				if(attribute.value != null && "disabled".equals(attribute.localName) && 
						((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
					|| attribute.uri != null && attribute.uri.equals(""))) {
					// Boolean(String) yields true only for "true" in any letter case, so values
					// such as "1" or "yes" become false without a fault.
					disabled = new java.lang.Boolean(StringDeserializer.deserialize(attribute.value));
					category.setDisabled(disabled);
					disabledIterator.remove();
					break;
				}
			}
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
			// The current element is loaded into token, so a child deserializer gets it as its
			// start token, while the name checks read from the tokenizer itself.
			dataTokenizer.readToken(token);
			// A plain {taxonomy ns}category child short-circuits the mapping lookup, so the
			// default always wins; otherwise the key pairs the declared category QName with the
			// element actually found.
			if ( tok != Tokenizer.END_TOKEN && (isDefaultCall = "category".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) 
				|| mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
			//First child is category
				while ( tok != Tokenizer.END_TOKEN && (isDefaultCall = ("category".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) ) || ((deserializer = (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null )) {			
					//create instance of categoryArrayList if it is null
					if ( categoryArrayList == null ) {
						categoryArrayList = new org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList();
					}
					// The loop condition just set isDefaultCall, and when it is false the same
					// condition stored the mapped deserializer in deserializer.
					if (isDefaultCall) {
						categoryArrayList.add((org.ixretia.uddi.client.taxonomy.v3.struct.Category)CategoryDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}else{
						categoryArrayList.add((org.ixretia.uddi.client.taxonomy.v3.struct.Category)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					//read next element
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					// Moves past whitespace after each child; END_TOKEN there is this element's
					// closing tag and stops the loop, and readToken refreshes token for the next
					// child.
					dataTokenizer.readToken(token);
				}
				
				// Reached only when at least one child matched, so an element with no category
				// children never calls this setter.
				category.setCategoryArrayList(categoryArrayList);
			}
			// The required checks run only after the children are read; for example, <category
			// keyValue="v"/> fails here with the keyName message.
			if ( keyName == null )
				throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (keyName).");
			if ( keyValue == null )
				throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (keyValue).");
			return tok;
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
		catch (java.lang.Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	/**
	 * Method that converts XML element to instance of class Category
	 *
	 * @return instance of org.ixretia.uddi.client.taxonomy.v3.struct.Category
	 * @param dataTokenizer actual tokenizer
	 * @param token actual token
	 * @exception org.garnetor.xmlrpc.MessageProcessingException if some exception appears during converting.
	 */
	public java.lang.Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
		// Default entry point: it builds the attribute vector, runs the strict worker and demands
		// that parsing ends exactly at this element's end tag.
		org.ixretia.uddi.client.taxonomy.v3.struct.Category category = new org.ixretia.uddi.client.taxonomy.v3.struct.Category();
		java.util.Vector usedAttribute = new java.util.Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			org.garnetor.xml.Attribute attribute = token.getAttribute(i);
			// XMLSchema-instance attributes such as xsi:type are left out, so they never count as
			// unexpected.
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				continue;
			}
			//copy attribute object
			org.garnetor.xml.Attribute attr = new org.garnetor.xml.Attribute();
			// The copies stay independent of token, which readToken refills further down.
			attribute.writeTo(attr);
			usedAttribute.add(attr);
		}
		try {
			int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, category, usedAttribute, true, tok);
			// Example: <category keyName="a" keyValue="b"><foo/></category> with foo unmapped
			// skips the child loop, leaves tok on foo, and fails with "Unexpected input element
			// {ns}foo".
			if ( tok != Tokenizer.END_TOKEN ) {
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {"+ dataTokenizer.getNamespace() +"}" + dataTokenizer.getLocalName());
			}
			return category;
		} catch (java.io.IOException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		} catch (java.lang.Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	/**
	 * Lenient variant: checkAttribute is false, so unclaimed attributes are not reported and stay
	 * in usedAttribute for the caller.
	 */
	public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.client.taxonomy.v3.struct.Category category, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, category, usedAttribute, false, tok);
	}

	public java.lang.Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
		throws org.garnetor.xmlrpc.MessageProcessingException {

		java.util.Map mapping = null;

		// When both contexts exist, the client context's entry replaces the endpoint's, even if
		// that entry is null.
		org.ixretia.wasp.webservice.ServiceEndpointContext sec = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (sec != null ) {
			mapping = (java.util.Map) sec.getContextData().get("deserializationMapping");
		}

		org.ixretia.wasp.webservice.ServiceClientContext scc = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (scc != null ) {
			mapping = (java.util.Map) scc.getContextData().get("deserializationMapping");
		}

		// Example: a client context without a "deserializationMapping" entry nulls mapping, so the
		// static ExtensionMapping table is used.
		if (mapping == null) {
			mapping = org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.deserializationMapping;
		}

		try {
			// A mapping entry for this element name takes over the whole element; otherwise the
			// default path below parses it.
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
				return ((Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}

			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	public void init(Configurable conf) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
