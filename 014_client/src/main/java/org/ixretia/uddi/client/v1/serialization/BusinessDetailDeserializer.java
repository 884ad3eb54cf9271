package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class <code>BusinessDetailDeserializer</code> is deserializing
 * <code>BusinessDetail</code> objects.  mapping of XML format into it's external
 * representation (Java language in this case) is as follows:
 *
 *
 * REQUIRED attributes:
 *   <ul>
 *     <li> generic : String
 *     <li> operator : String
 *   </ul>
 * OPTIONAL attributes:
 *   <ul>
 *     <li> truncated : <code>Truncated</code>
 *   </ul>
 * Elements:
 *   <ul>
 *     <li> arrayList of <code>BusinessEntity</code> : <code>BusinessEntityArrayList</code>
 *   </ul>
 *	This class is used during deserialization.  S.a.
 *	<code>BusinessDetailSerializer</code>.
 */
public class BusinessDetailDeserializer implements XMLDeserializer, Deserializer {

	/** The singleton instance */
	public static final BusinessDetailDeserializer deserializer = new BusinessDetailDeserializer();

	 /** Returns the singleton instance */
	public static BusinessDetailDeserializer getInstance() { return deserializer; }

	/**
	* Deserializes the the given XML data to the businessDetail object.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param mapping the mapping of custom namespaces
	* @return businessDetail object
	* @throws MessageProcessingException
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			   throws MessageProcessingException {
		// Attributes outside the XMLSchema-instance namespace are collected as copies. Each
		// recognised attribute is removed from the list as it is consumed, and anything left over
		// is reported.
		BusinessDetail businessDetail = new BusinessDetail();

		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

			// Process unequal to standard XMLSchema-instance attributes
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// The attribute is copied because the shared token is overwritten by later
				// readToken calls.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// The first non-whitespace token is read here and passed to the inner method as its
			// starting state.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// checkAttribute is true, so an attribute other than generic, operator or truncated
			// causes an error.
			tok = deserialize(dataTokenizer, token, mapping, businessDetail, usedAttribute, true, tok);

			// Any value other than 3 after the items means an element that was not accepted is
			// still pending, and it is reported by name.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
					   "Unexpected input element {" + dataTokenizer.getNamespace() + "}"
						  + dataTokenizer.getLocalName());
			}

		} catch (IOException e) {
			// All failures, including the missing-attribute errors, reach the caller as
			// MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return businessDetail;
	}
	/**
	* Deserializes the the given XML data to the businessDetail object.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param mapping the mapping of custom namespaces
	* @param businessDetail input parameter, businessDetail object
	* @param usedAttribute the vector of already used attributes
	* @param checkAttribute indicates whether check the attribute
	* @param tok the tokenizer state after reading from the stream
	* @return the tokenizer state after deserialization
	* @throws MessageProcessingException
	*/
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping
			, BusinessDetail businessDetail, Vector usedAttribute
			, boolean checkAttribute, int tok)
			   throws MessageProcessingException {
		try {

			Deserializer deserializer = null;
			BusinessEntityArrayList businessEntityArrayList = null;


			// These locals stay null unless the matching attribute is found. The required checks
			// after the item loop depend on that.
			String generic = null;
			String operator = null;
			Truncated truncated = null;

			// Only the first attribute named generic with no namespace is used. The break leaves
			// any duplicate in the list, and it is then reported as unexpected when checkAttribute
			// is true.
			for (Iterator genericIterator = usedAttribute.iterator();
				 genericIterator.hasNext(); ) {
				Attribute attribute = (Attribute) genericIterator.next();

				// A null or empty uri both count as having no namespace, and an attribute with a
				// null value is never matched.
				if (attribute.value != null
						&& "generic".equals(attribute.localName)
					&& (((attribute.uri == null || attribute.uri.length() == 0)
						 && "".length() == 0)
						|| (attribute.uri != null && attribute.uri.equals("")))) {

					generic = new String(
						  StringDeserializer.deserialize(attribute.value));
					businessDetail.setGeneric(generic);
					// Removing the attribute marks it as consumed, so the leftover check does not
					// report it.
					genericIterator.remove();
					break;
				}
			}

			// operator is matched the same way as generic. The first unqualified occurrence is
			// used, and later duplicates are left over.
			for (Iterator operatorIterator = usedAttribute.iterator();
				 operatorIterator.hasNext(); ) {
				Attribute attribute = (Attribute) operatorIterator.next();

				if (attribute.value != null
						&& "operator".equals(attribute.localName)
					&& (((attribute.uri == null || attribute.uri.length() == 0)
						 && "".length() == 0)
						|| (attribute.uri != null && attribute.uri.equals("")))) {

					operator = new String(
						  StringDeserializer.deserialize(attribute.value));
					businessDetail.setOperator(operator);
					operatorIterator.remove();
					break;
				}
			}

			// truncated is optional. If it is absent, the field stays unset and no error is
			// raised.
			for (Iterator truncatedIterator = usedAttribute.iterator();
				 truncatedIterator.hasNext(); ) {
				Attribute attribute = (Attribute) truncatedIterator.next();

				if (attribute.value != null
						&& "truncated".equals(attribute.localName)
					&& (((attribute.uri == null || attribute.uri.length() == 0)
						 && "".length() == 0)
						|| (attribute.uri != null && attribute.uri.equals("")))) {
					// The Truncated class is loaded once and cached in a static field. A value
					// that is not a valid constant fails inside EnumHelper and is wrapped below.
					truncated = (Truncated)EnumHelper.deserializeEnumeration(truncatedClass==null? (truncatedClass=loadClass("org.ixretia.uddi.client.v1.struct.Truncated")):truncatedClass, attribute.value, new Type(new QName("enumeration")));
					businessDetail.setTruncated(truncated);
					truncatedIterator.remove();
					break;
				}
			}


			// The leftover check runs only after all three known attributes have been removed.
			// Extensions pass false and handle their own attributes.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";

				for (Iterator unusedIterator = usedAttribute.iterator();
						 unusedIterator.hasNext(); ) {
					Attribute attribute = (Attribute) unusedIterator.next();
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

			// Reloads the token for the current element before the item names are tested.
			dataTokenizer.readToken(token);

			// A list is created only when the first child is a default businessEntity or a name
			// registered in the mapping for businessEntity.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName())
				   && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
				   mapping.containsKey(
					  new DeserializationMappingKey(
					  new QName("urn:uddi-org:api", "businessEntity"),
					  new QName(dataTokenizer.getNamespace(),
					  dataTokenizer.getLocalName())))) {
				// isNotExtension selects the default item deserializer. Otherwise deserializer
				// holds the mapped extension from the same lookup, and the lookup is made again
				// for each item.
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName())
					   && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
					   (deserializer = (Deserializer)mapping.get(
						  new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessEntity"),
						  new QName(dataTokenizer.getNamespace(),
						  dataTokenizer.getLocalName())))) != null) {
					/* create the list on the first item */
					if (businessEntityArrayList == null) businessEntityArrayList = new BusinessEntityArrayList();
					/* deserialize array item - testing if we should use extension mapping or default representation of class represented by the item tag */
					/* the item is the default "{urn:uddi-org:api}businessEntity" element */
					if (isNotExtension) {
						businessEntityArrayList.add((BusinessEntity)BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					/* use extension mapping as the "{urn:uddi-org:api}businessEntity" tag was found in extension mapping */
					} else {
						businessEntityArrayList.add((BusinessEntity)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// Moves to the next sibling and reloads the token before the next test of the
					// loop condition.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				businessDetail.setBusinessEntityArrayList(businessEntityArrayList);
			}

			// The required attributes are checked only after the items are parsed, so a missing
			// generic or operator is reported even when the body is valid. Extensions calling with
			// checkAttribute false are checked too.
			if (generic == null) {
				throw new MessageProcessingException(
					   "Missing required input attribute (generic).");
			}
			if (operator == null) {
				throw new MessageProcessingException(
					   "Missing required input attribute (operator).");
			}

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	// Returns the tokenizer state that the outer method compares against 3.
	return tok;
	}

	/*
	* Deserializes the the given XML data to the businessDetail object.
	* This is an auxiliary method used by extensions to load the required data.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param mapping the mapping of custom namespaces
	* @param businessDetail input parameter, businessDetail object
	* @param usedAttribute the vector of already used attributes
	* @param tok the tokenizer state after reading from the stream
	* @throws MessageProcessingException
	*/
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping
		, BusinessDetail businessDetail, Vector usedAttribute, int tok)
		 		throws MessageProcessingException {
		   // Lets an extension run the attribute and body parsing without the leftover-attribute
		   // check.
		   return deserialize(dataTokenizer, token, mapping, businessDetail, usedAttribute, false, tok);
	}

  /**
	* Deserializes the the given XML data to the businessDetail object.
	* @param dataTokenizer XML data tokenizer
	* @param token the corresponding token
	* @param targetClass the class to deserialize to
	* @param context deserialization context
	* @param chain deserialization chain
	* @return businessDetail object
	* @throws MessageProcessingException
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

		// When both contexts are present, the client-side mapping replaces the endpoint one. A
		// missing client entry resets it to null.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");

		// this is called when the deserialization process is done from clientside, then we must check the mapping that is set to client
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)  mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");

		// the extension mapping is not set yet, we can set the default instance
		if (mapping == null) mapping = ExtensionMapping.deserializationMapping;


		// An extension registered for businessDetail handles the whole element, and default
		// parsing is skipped.
		try {
			/*	if extension mapping for the current element exists,
				we assume, this mapping points to the deserializer we want to use
			*/
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				Deserializer deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				// deserialize extension
				return deserializer.deserialize(dataTokenizer, token, mapping);

			}
			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}


	}

	/** Returns identification of the serialization mechanism */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

  	/**
	* Initializes the deserializer. Nothing needs to be configured.
	* @param conf
	*/
	public void init(Configurable conf) {}

	/** Lazily loaded class of the truncated enumeration */
	static Class truncatedClass;
	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so it is not a checked exception.
	 * It is still caught and wrapped by the generic Exception handler in deserialize only if it is
	 * an Exception, which an Error is not, so it propagates unwrapped.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
