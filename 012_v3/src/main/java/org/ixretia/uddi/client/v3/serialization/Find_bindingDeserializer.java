/*
 * Reads a find_binding request element from a pull tokenizer into a Find_binding struct. The
 * framework entry point picks a mapping table from the current endpoint or client context, or
 * falls back to the static extension mapping. It hands the whole element to a mapped deserializer
 * when one is registered for find_binding; otherwise it copies the element's attributes and runs
 * the private worker. The worker consumes the maxRows, serviceKey and listHead attributes, then
 * reads the optional children in a fixed order: authInfo, findQualifiers, tModelBag, find_tModel,
 * categoryBag. It returns the tokenizer status, so the caller can check that the element's end has
 * been reached.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_bindingDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
	/**
	 * The class declares no instance fields, so this one shared instance carries no per-call state
	 * between parses.
	 */
	public final static Find_bindingDeserializer deserializer = new Find_bindingDeserializer();

	public static Find_bindingDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Attributes from the schema-instance namespace are dropped. The others are copied into new
	 * Attribute objects because the same token is later overwritten by readToken, and the worker
	 * reads and removes entries from this vector.
	 */
	public Object deserialize(Tokenizer tokenizer, Token token, Map mapping) throws MessageProcessingException {
		Find_binding struct = new Find_binding();

		Vector attributes = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute at = token.getAttribute(i);

			if ((!"http://www.w3.org/2001/XMLSchema-instance".equals(at.uri))) {
				Attribute a = new Attribute();
				at.writeTo(a);
				attributes.add(a);
			}
		}

		try {
			// Skips whitespace so that status describes the first child element or the end of this
			// element.
			int status = SerializationHelper.nextNonWhitespace(tokenizer);
			status = deserialize(tokenizer, token, mapping, struct, attributes, true, status);
			// The worker stops at the first child it does not recognise in sequence. For example,
			// an authInfo placed after tModelBag leaves a start status here and fails with the
			// element's name.
			if (status != Tokenizer.END_TOKEN) throw (new MessageProcessingException("Unexpected input element {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName()));

			return struct;
		} catch (java.io.IOException e) {
			throw (new MessageProcessingException(e));
		} catch (TokenizerException e) {
			throw (new MessageProcessingException(e));
		} catch (Exception e) {
			// This also wraps runtime failures from the worker path, such as a
			// NumberFormatException from a non-numeric maxRows value.
			throw (new MessageProcessingException(e));
		}
	}

	// root: leftover unknown attributes are rejected
	private int deserialize(Tokenizer tokenizer, Token token, Map mapping, Find_binding struct, Vector attributes, boolean root, int status) throws MessageProcessingException {
		// These locals only hold each value before it is passed to the struct's setter; d is
		// reused as the mapped deserializer found during the item loops.
		try {
			Deserializer d = null;
			Integer maxRows = null;
			String serviceKey = null;
			Integer listHead = null;
			String authInfo = null;
			StringArrayList findQualifierArrayList = null;
			StringArrayList tModelKeyArrayList = null;
			Find_tModel find_tModel = null;
			CategoryBag categoryBag = null;

			{
				Iterator iterator = attributes.iterator();
				while (iterator.hasNext()) {
					Attribute at = (Attribute) iterator.next();

					// Matches an attribute named maxRows with a non-null value and no namespace
					// (null or empty uri). Only the first match is consumed; it is removed so the
					// leftover check below does not report it. For example, maxRows="10" becomes
					// Integer 10.
					if ((at.value != null) && ("maxRows".equals(at.localName)) && (((at.uri == null || at.uri.length() == 0) && (("").length() == 0)) || at.uri != null && at.uri.equals(""))) {
						maxRows = new Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(at.value));
						struct.setMaxRows(maxRows);

						iterator.remove();
						break;
					}
				}
			}

			{
				Iterator iterator = attributes.iterator();
				while (iterator.hasNext()) {
					Attribute at = (Attribute) iterator.next();

					// The same match rule applies to serviceKey, which is stored as a String.
					if ((at.value != null) && ("serviceKey".equals(at.localName)) && (((at.uri == null || at.uri.length() == 0) && (("").length() == 0)) || at.uri != null && at.uri.equals(""))) {
						serviceKey = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(at.value));
						struct.setServiceKey(serviceKey);

						iterator.remove();
						break;
					}
				}
			}

			{
				Iterator iterator = attributes.iterator();
				while (iterator.hasNext()) {
					Attribute at = (Attribute) iterator.next();

					// The same match rule applies to listHead, which is parsed as an Integer like
					// maxRows.
					if ((at.value != null) && ("listHead".equals(at.localName)) && (((at.uri == null || at.uri.length() == 0) && (("").length() == 0)) || at.uri != null && at.uri.equals(""))) {
						listHead = new Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(at.value));
						struct.setListHead(listHead);

						iterator.remove();
						break;
					}
				}
			}

			// Only the root call rejects leftovers. For example, two unknown attributes a and b
			// produce one message listing both, comma-separated. The non-root overload leaves them
			// in the vector for its caller.
			if (root && attributes.size() != 0) {
				{
					String s = "";
					Iterator iterator = attributes.iterator();
					while (iterator.hasNext()) {
						Attribute attr = (Attribute) iterator.next();
						if (s.length() != 0)
							s = s + ", " + attr.toString();
						else
							s = s + attr.toString();
					}

					throw (new MessageProcessingException("Unexpected input attribute(s) " + s + " in " + token.toString()));
				}
			}
			boolean ext = false;
			// Loads the current element into token, so the child deserializers and the attribute
			// checks below see the element now under the tokenizer.
			tokenizer.readToken(token);

			// authInfo is accepted under its exact v3 name (ext true) or under any element the
			// mapping registers as a substitute for authInfo. Both branches read it as a plain
			// string, then advance past whitespace and reload the token.
			if (status != Tokenizer.END_TOKEN && ((ext = ("authInfo".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) {
				if (ext) {
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tokenizer, token);
					struct.setAuthInfo(authInfo);

					status = SerializationHelper.nextNonWhitespace(tokenizer);
					tokenizer.readToken(token);
				} else {
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tokenizer, token);
					struct.setAuthInfo(authInfo);

					status = SerializationHelper.nextNonWhitespace(tokenizer);
					tokenizer.readToken(token);
				}

			}
			// The findQualifiers wrapper is matched only by its exact v3 name. Any attribute on it
			// outside the schema-instance namespace is an error.
			if (status != Tokenizer.END_TOKEN && "findQualifiers".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace())) {
				tokenizer.readToken(token);

				for (int i = 0; i < token.getAttributeCount(); i++) {
					Attribute at = token.getAttribute(i);

					if ((!"http://www.w3.org/2001/XMLSchema-instance".equals(at.uri))) throw (new MessageProcessingException("Unexpected input attribute {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName()));
				}

				status = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);

				// Items are findQualifier elements or elements mapped to findQualifier. Mapped
				// items are read by the deserializer found in the mapping and cast to String. The
				// list is created on the first item, so the setter runs only when at least one
				// item was read.
				if (status != Tokenizer.END_TOKEN && (ext = ("findQualifier".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
					while (status != Tokenizer.END_TOKEN && (ext = ("findQualifier".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace()))) || (d = (org.ixretia.uddi.client.serialization.Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) != null) {
						if (findQualifierArrayList == null) {
							findQualifierArrayList = new StringArrayList();
						}
						if (ext) {
							findQualifierArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tokenizer, token));
						} else {
							findQualifierArrayList.add((String) d.deserialize(tokenizer, token, mapping));
						}

						status = SerializationHelper.nextNonWhitespace(tokenizer);
						tokenizer.readToken(token);
					}

					struct.setFindQualifierArrayList(findQualifierArrayList);
				}
				// After the items, the tokenizer sits on the wrapper's end tag. For example, after
				// the last findQualifier in a findQualifiers element, this step moves past that
				// end tag to the next sibling.
				status = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			}

			// tModelBag follows the same wrapper pattern as findQualifiers, with tModelKey as the
			// item element.
			if (status != Tokenizer.END_TOKEN && "tModelBag".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace())) {
				tokenizer.readToken(token);

				for (int i = 0; i < token.getAttributeCount(); i++) {
					Attribute at = token.getAttribute(i);

					if ((!"http://www.w3.org/2001/XMLSchema-instance".equals(at.uri))) throw (new MessageProcessingException("Unexpected input attribute {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName()));
				}

				status = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);

				if (status != Tokenizer.END_TOKEN && (ext = ("tModelKey".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
					while (status != Tokenizer.END_TOKEN && (ext = ("tModelKey".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace()))) || (d = (org.ixretia.uddi.client.serialization.Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) != null) {
						if (tModelKeyArrayList == null) {
							tModelKeyArrayList = new StringArrayList();
						}
						if (ext) {
							tModelKeyArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(tokenizer, token));
						} else {
							tModelKeyArrayList.add((String) d.deserialize(tokenizer, token, mapping));
						}

						status = SerializationHelper.nextNonWhitespace(tokenizer);
						tokenizer.readToken(token);
					}

					struct.setTModelKeyArrayList(tModelKeyArrayList);
				}
				status = SerializationHelper.nextNonWhitespace(tokenizer);
				tokenizer.readToken(token);
			}

			// find_tModel is read by its own deserializer, or by the mapped substitute. Either one
			// consumes the whole subelement before the status advances.
			if (status != Tokenizer.END_TOKEN && ((ext = ("find_tModel".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) {
				if (ext) {
					find_tModel = (Find_tModel) (Find_tModelDeserializer.getInstance().deserialize(tokenizer, token, mapping));
					struct.setFind_tModel(find_tModel);

					status = SerializationHelper.nextNonWhitespace(tokenizer);
					tokenizer.readToken(token);
				} else {
					find_tModel = (Find_tModel) ((((org.ixretia.uddi.client.serialization.Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))).deserialize(tokenizer, token, mapping)));
					struct.setFind_tModel(find_tModel);

					status = SerializationHelper.nextNonWhitespace(tokenizer);
					tokenizer.readToken(token);
				}

			}
			// categoryBag is the last child checked. Anything that follows it is left for the
			// caller's end-of-element check.
			if (status != Tokenizer.END_TOKEN && ((ext = ("categoryBag".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) {
				if (ext) {
					categoryBag = (CategoryBag) (CategoryBagDeserializer.getInstance().deserialize(tokenizer, token, mapping));
					struct.setCategoryBag(categoryBag);

					status = SerializationHelper.nextNonWhitespace(tokenizer);
					tokenizer.readToken(token);
				} else {
					categoryBag = (CategoryBag) ((((org.ixretia.uddi.client.serialization.Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))).deserialize(tokenizer, token, mapping)));
					struct.setCategoryBag(categoryBag);

					status = SerializationHelper.nextNonWhitespace(tokenizer);
					tokenizer.readToken(token);
				}

			}
			// The status is END_TOKEN when every child was consumed. Any other value tells the
			// caller that an unrecognised or out-of-order element is current.
			return status;
		} catch (TokenizerException e) {
			throw (new MessageProcessingException(e));
		} catch (Exception e) {
			throw (new MessageProcessingException(e));
		}
	}

	/**
	 * Runs the worker with root false, so unknown attributes stay in the given vector instead of
	 * raising an error.
	 */
	public int deserialize(Tokenizer tokenizer, Token token, Map mapping, Find_binding struct, Vector attributes, int status) throws MessageProcessingException {
		return deserialize(tokenizer, token, mapping, struct, attributes, false, status);
	}

	public Object deserialize(Tokenizer tokenizer, Token token, Class clazz, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
		Map mapping = null;

		// The endpoint mapping is read first and the client mapping second. When both contexts
		// exist the client's entry wins; if the client has no entry, mapping becomes null and the
		// static mapping is used.
		ServiceEndpointContext endpoint = Current.getServiceEndpointContext();
		if (endpoint != null) mapping = (Map) endpoint.getContextData().get("deserializationMapping");

		ServiceClientContext client = Current.getServiceClientContext();
		if (client != null) mapping = (Map) client.getContextData().get("deserializationMapping");

		if (mapping == null) mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;

		try {
			// An entry keyed by find_binding and the actual element name replaces this whole
			// deserializer for the element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_binding"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) return ((Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_binding"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))).deserialize(tokenizer, token, mapping);
			return deserialize(tokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw (new MessageProcessingException(e));
		}
	}

	/**
	 * Identifies the serialization mechanism this deserializer belongs to.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Takes no configuration; the method intentionally does nothing.
	 */
	public void init(Configurable configurable) {
	}
}
