/*
 * Reads a tModelList element into a TModelList, with a mapping that can swap in other
 * deserializers for the whole list or for individual tModelInfo entries. The context-based entry
 * point picks the mapping and either delegates or runs the default path. The default path copies
 * the element's attributes into a vector, then the core routine consumes generic, operator and
 * truncated from that vector. The core routine then parses the tModelInfos wrapper and its
 * children, and finally enforces the required parts. The core routine returns the tokenizer
 * position so the caller can check that the element ends there. The Truncated class is loaded
 * lazily and cached in a static field.
 */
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelList;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Reads a UDDI v1 tModelList: required generic and operator attributes, an optional truncated
 * attribute, and a required tModelInfos wrapper holding tModelInfo children or mapped extensions
 * of them.
 */
public class TModelListDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Single shared instance returned by getInstance. Its only state is the static truncatedClass
	 * cache.
	 */
	public static final TModelListDeserializer deserializer = new TModelListDeserializer();

	public static TModelListDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Default path. It expects the tokenizer to sit on the tModelList start tag, with token
	 * describing that tag.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		TModelList tModelList = new TModelList();
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here,
			// so they are never reported as unexpected.
			if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// A copy is needed because token is later refilled by readToken, which would
				// overwrite the attribute data still to be matched.
				Attribute attributeCopy = new Attribute();
				attribute.writeTo(attributeCopy);
				usedAttribute.add(attributeCopy);
			}
		}
		try {
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// checkAttribute is true here, so any attribute the core routine does not consume
			// raises an error.
			tok = deserialize(dataTokenizer, token, mapping, tModelList, usedAttribute, true, tok);
			// The core routine must stop on the closing tag of tModelList. Any other token means
			// extra content after tModelInfos.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return tModelList;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch(Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Core parser, shared with the public overload. It removes each attribute it consumes from
	 * usedAttribute, so the caller's vector ends up holding only the leftovers. It returns the
	 * token type it stopped on.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelList tModelList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			TModelInfoArrayList tModelInfoArrayList = null;
			String generic = null;
			String operator = null;
			Truncated truncated = null;
			Iterator iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				// A match needs a non-null value, local name generic, and no namespace (uri null
				// or empty). The break consumes only the first match, so a duplicate generic stays
				// in the vector and, with checkAttribute set, is reported as unexpected.
				if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					generic = new String(StringDeserializer.deserialize(attribute.value));
					tModelList.setGeneric(generic);
					iterator.remove();
					break;
				}
			}
			iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				if (attribute.value != null && "operator".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					operator = new String(StringDeserializer.deserialize(attribute.value));
					tModelList.setOperator(operator);
					iterator.remove();
					break;
				}
			}
			iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				if (attribute.value != null && "truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					// truncated is read as an enumeration of the Truncated class. That class is
					// loaded on first use and reused afterwards from the static cache.
					truncated = (Truncated) EnumHelper.deserializeEnumeration(truncatedClass == null ? truncatedClass = loadClass("org.ixretia.uddi.client.v1.struct.Truncated") : truncatedClass, attribute.value, new Type(new QName("enumeration")));
					tModelList.setTruncated(truncated);
					iterator.remove();
					break;
				}
			}
			// Anything left after the three passes is unknown. With checkAttribute false, the
			// leftovers are kept for the caller instead.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					// Builds a comma-separated list, e.g. two leftovers a and b yield "a, b", with
					// no separator before the first.
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					}
					else {
						attributes += attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Loads the current token into token, so the name checks below see the element the
			// tokenizer is on.
			dataTokenizer.readToken(token);
			// The list is created and stored as soon as the wrapper is seen. An empty tModelInfos
			// therefore still satisfies the required-element check below.
			if (!(tok == Tokenizer.END_TOKEN) && ("tModelInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) {
				tModelInfoArrayList = new TModelInfoArrayList();
				tModelList.setTModelInfoArrayList(tModelInfoArrayList);
				dataTokenizer.readToken(token);
				// The wrapper itself may carry no attributes.
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				// The loop runs only if the first child is a standard {urn:uddi-org:api}tModelInfo
				// or an element registered in the mapping as an extension of tModelInfo.
				if ((!(tok == Tokenizer.END_TOKEN) && (isNotExtension = ("tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					// When the standard-name test succeeds, the || short-circuits and deserializer
					// keeps its old value. isNotExtension then selects TModelInfoDeserializer.
					// Otherwise the mapping lookup assigns the extension deserializer, and a null
					// result ends the loop.
					while (!(tok == Tokenizer.END_TOKEN) && (isNotExtension = ("tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
						if (tModelInfoArrayList == null) {
							tModelInfoArrayList = new TModelInfoArrayList();
						}
						if (isNotExtension) {
							tModelInfoArrayList.add((TModelInfo) TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						}
						else {
							tModelInfoArrayList.add((TModelInfo) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						// Each child deserializer leaves the tokenizer on that child's end. This
						// advances to the next sibling or to the wrapper's closing tag.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					tModelList.setTModelInfoArrayList(tModelInfoArrayList);
				}
				// Steps on from where the child loop stopped. The public caller requires the token
				// reached here to be the end of tModelList.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// Required parts are checked only after the body is read, in this order: wrapper, then
			// generic, then operator. For example, a list missing both the wrapper and generic
			// reports the wrapper.
			if (tModelInfoArrayList == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelInfoArrayList).");
			}
			if (generic == null) {
				throw new MessageProcessingException("Missing required input attribute (generic).");
			}
			if (operator == null) {
				throw new MessageProcessingException("Missing required input attribute (operator).");
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch(Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Same parsing with checkAttribute false. Unrecognised attributes stay in usedAttribute for
	 * the caller to handle instead of raising an error.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelList tModelList, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, tModelList, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point. The mapping is chosen as in the serializers: the client context
	 * overrides the endpoint context, and ExtensionMapping is the fallback.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// The key pairs the standard tModelList name with the actual element name. A
			// registered extension element is therefore read entirely by its own deserializer.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookup
	 * above needs no checked-exception handling.
	 */
	static Class loadClass(java.lang.String className) {
		try {
			return Class.forName(className);
		} catch(java.lang.ClassNotFoundException cce) {
			throw new java.lang.NoClassDefFoundError(cce.getMessage());
		}
	}
	
	/**
	 * Cache for the Truncated class. It is null until the first truncated attribute is parsed.
	 */
	static Class truncatedClass;
}
