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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v1.struct.BindingTemplates;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class <code>BindingTemplatesDeserializer</code> is deserializing
 * <code>BindingTemplates</code> objects.  mapping of XML format into it's external
 * representation (Java language in this case) is as follows:
 *
 *
 * Elements:
 *   <ul>
 *     <li> arrayList of <code>BindingTemplate</code> : <code>BindingTemplateArrayList</code>
 *   </ul>
 *	This class is used during deserialization.  S.a.
 *	<code>BindingTemplatesSerializer</code>.
 */
public class BindingTemplatesDeserializer implements XMLDeserializer, Deserializer {

	/** The singleton instance */
	public static final BindingTemplatesDeserializer deserializer = new BindingTemplatesDeserializer();

	 /** Returns the singleton instance */
	public static BindingTemplatesDeserializer getInstance() { return deserializer; }

	/**
	* Deserializes the the given XML data to the bindingTemplates object.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param mapping the mapping of custom namespaces
	* @return bindingTemplates object
	* @throws MessageProcessingException
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			   throws MessageProcessingException {
		// Attributes outside the XMLSchema-instance namespace are copied into a list, so the inner
		// deserialize can remove each one it accepts and report whatever is left.
		BindingTemplates bindingTemplates = new BindingTemplates();

		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

			// Process unequal to standard XMLSchema-instance attributes
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// A copy is stored rather than the attribute itself, because the token is reused
				// by later readToken calls and would overwrite the original.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// The first non-whitespace token is read before the body is parsed, and the inner
			// method expects this state in its tok argument.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// checkAttribute is true here, so any attribute left in usedAttribute ends parsing
			// with an error.
			tok = deserialize(dataTokenizer, token, mapping, bindingTemplates, usedAttribute, true, tok);

			// When parsing returns, tok must be 3. Any other value means an element was found that
			// neither the default name nor the extension mapping accepted, and it is reported by
			// namespace and local name.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
					   "Unexpected input element {" + dataTokenizer.getNamespace() + "}"
						  + dataTokenizer.getLocalName());
			}

		} catch (IOException e) {
			// IOException, TokenizerException and any other exception are all wrapped, so callers
			// only ever see MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		// If there are no item elements, the result holds no list, because
		// setBindingTemplateArrayList is never called.
		return bindingTemplates;
	}
	/**
	* Deserializes the the given XML data to the bindingTemplates object.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param mapping the mapping of custom namespaces
	* @param bindingTemplates input parameter, bindingTemplates object
	* @param usedAttribute the vector of already used attributes
	* @param checkAttribute indicates whether check the attribute
	* @param tok the tokenizer state after reading from the stream
	* @return the tokenizer state after deserialization
	* @throws MessageProcessingException
	*/
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping
			, BindingTemplates bindingTemplates, Vector usedAttribute
			, boolean checkAttribute, int tok)
			   throws MessageProcessingException {
		// Steps run in a fixed order: check for leftover attributes, read the current token, then
		// read the items. Extensions that call the public overload rely on this order.
		try {

			Deserializer deserializer = null;
			BindingTemplateArrayList bindingTemplateArrayList = null;



			// bindingTemplates declares no attributes of its own, so when checkAttribute is true
			// any attribute that reached this point is rejected. Extensions pass false because
			// they consume their own attributes.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";

				for (Iterator unusedIterator = usedAttribute.iterator();
						 unusedIterator.hasNext(); ) {
					Attribute attribute = (Attribute) unusedIterator.next();
					// The names are joined with ", " and no separator goes before the first one,
					// so for two attributes the message reads "a, b".
					if (attributes.length() != 0) {
						attributes += (", " + attribute.toString());
					}
					else {
						attributes += attribute.toString();
					}
				}
				throw new MessageProcessingException(
					   "Unexpected input attribute(s) " + attributes + " in " + token.
					   toString());
			}

			boolean isNotExtension = false;

			// Loads the token for the current position, so the item deserializers below receive
			// the attributes of the item element.
			dataTokenizer.readToken(token);

			// A list is created only if the first element is either
			// {urn:uddi-org:api}bindingTemplate or a name the mapping registers for
			// bindingTemplate. Otherwise the list stays unset.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())
				   && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
				   mapping.containsKey(
					  new DeserializationMappingKey(
					  new QName("urn:uddi-org:api", "bindingTemplate"),
					  new QName(dataTokenizer.getNamespace(),
					  dataTokenizer.getLocalName())))) {
				// The assignment to isNotExtension chooses the default deserializer. When it is
				// false, deserializer holds the extension returned by the same mapping lookup. The
				// lookup is repeated for every item, so mixed default and extension items are
				// allowed in any order.
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())
					   && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
					   (deserializer = (Deserializer)mapping.get(
						  new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplate"),
						  new QName(dataTokenizer.getNamespace(),
						  dataTokenizer.getLocalName())))) != null) {
					/* create the list on the first item */
					if (bindingTemplateArrayList == null) bindingTemplateArrayList = new BindingTemplateArrayList();
					/* deserialize array item - testing if we should use extension mapping or default representation of class represented by the item tag */
					/* the item is the default "{urn:uddi-org:api}bindingTemplate" element */
					if (isNotExtension) {
						// The item deserializer is given the same mapping, so nested extensions
						// resolve against the same table.
						bindingTemplateArrayList.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					/* use extension mapping as the "{urn:uddi-org:api}bindingTemplate" tag was found in extension mapping */
					} else {
						bindingTemplateArrayList.add((BindingTemplate)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// Moves to the next sibling and reloads the token before the loop condition
					// tests the element name again.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				// The list is set once, after all items are read.
				bindingTemplates.setBindingTemplateArrayList(bindingTemplateArrayList);
			}

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	return tok;
	}

	/*
	* Deserializes the the given XML data to the bindingTemplates object.
	* This is an auxiliary method used by extensions to load the required data.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param mapping the mapping of custom namespaces
	* @param bindingTemplates input parameter, bindingTemplates object
	* @param usedAttribute the vector of already used attributes
	* @param tok the tokenizer state after reading from the stream
	* @throws MessageProcessingException
	*/
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping
		, BindingTemplates bindingTemplates, Vector usedAttribute, int tok)
		 		throws MessageProcessingException {
		   // Lets an extension reuse this body parsing after it has consumed its own attributes.
		   // Leftover attributes are not checked.
		   return deserialize(dataTokenizer, token, mapping, bindingTemplates, usedAttribute, false, tok);
	}

  /**
	* Deserializes the the given XML data to the bindingTemplates object.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param targetClass the class to deserialize to
	* @param context deserialization context
	* @param chain deserialization chain
	* @return bindingTemplates object
	* @throws MessageProcessingException
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

		// When both contexts exist, the client-side mapping wins, because it is read second and
		// overwrites the endpoint one.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");

		// this is called when the deserialization process is done from clientside, then we must check the mapping that is set to client
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		// If the client context holds no entry, this assignment sets mapping back to null, and the
		// default mapping is then used.
		if (serviceClientContext != null)  mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");

		// the extension mapping is not set yet, we can set the default instance
		if (mapping == null) mapping = ExtensionMapping.deserializationMapping;


		// An extension registered for the bindingTemplates element itself takes over the whole
		// element, and the default parsing is skipped.
		try {
			/*	if extension mapping for the current element exists,
				we assume, this mapping points to the deserializer we want to use
			*/
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplates"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplates"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				// deserialize extension
				return deserializer.deserialize(dataTokenizer, token, mapping);

			}
			// No extension is registered, so the default parsing is used with the resolved
			// mapping.
			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}


	}

	/** Returns identification of the serialization mechanism */
	public String getMechanismType() {
		// Must match the serializer's mechanism string, so both sides are registered under the
		// same mechanism.
		return "ixretia:xmlser/1.0";
	}

  	/**
	* Initializes the deserializer. Nothing needs to be configured.
	* @param conf
	*/
	public void init(Configurable conf) {}
}
