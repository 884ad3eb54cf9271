/*
 * Reads a UDDI v3 registeredInfo element into a RegisteredInfo object: an optional truncated flag
 * plus optional businessInfos and tModelInfos wrappers holding entry lists. The framework entry
 * point resolves the mapping from the call context and defers to a registered substitute when one
 * matches. Otherwise the parse consumes the truncated attribute, rejects other non-XSI attributes
 * in standalone mode, and reads the wrappers in fixed order, businessInfos before tModelInfos.
 * Wrapper children go to BusinessInfoDeserializer, TModelInfoDeserializer, or a deserializer the
 * mapping registers for an extension element, and the container must end right after the wrappers.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.RegisteredInfo;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.ixretia.uddi.client.v3.struct.TModelInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RegisteredInfoDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Stateless, so all callers share this instance.
	 */
	public static final RegisteredInfoDeserializer deserializer = new RegisteredInfoDeserializer();
	public static RegisteredInfoDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * token must hold the registeredInfo start element; its attributes are copied first because
	 * readToken later overwrites token with child data.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		RegisteredInfo registeredInfo = new RegisteredInfo();
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// copy every non-XSI attribute so it can be checked later
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Moves to the first wrapper start or to the container end.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, registeredInfo, usedAttribute, true, tok);
			// END is required here; any other token is an element neither wrapper claimed. For
			// example, tModelInfos placed before businessInfos is read as tModelInfos, and the
			// businessInfos start that follows lands here.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(new StringBuffer().append("Unexpected input element {").append(dataTokenizer.getNamespace()).append("}").append(dataTokenizer.getLocalName()).toString());
			}
			return registeredInfo;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Returns the token after the last wrapper handled; checkAttribute decides whether unclaimed
	 * attributes are an error.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfo registeredInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer _deserializer = null;
			BusinessInfoArrayList businessInfoArrayList = null;
			TModelInfoArrayList tModelInfoArrayList = null;
			Boolean truncated = null;
			// Claims the first unqualified truncated attribute that has a value and removes it, so
			// the check below sees only the remaining attributes.
			for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
				Attribute attribute = (Attribute)iterator.next();
				if (attribute.value != null && "truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					// Boolean(String) gives true only for "true" in any letter case; any other
					// text gives false.
					truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
					registeredInfo.setTruncated(truncated);
					iterator.remove();
					// Stops after one match, so a second truncated attribute would stay in the
					// list and be reported when checkAttribute is true.
					break;
				}
			}
			// Leftovers, such as an attribute in another namespace, are joined with ", " into a
			// single error naming the container token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
					Attribute attribute = (Attribute)iterator.next();
					if (attributes.length() != 0) {
						attributes = new StringBuffer().append(attributes).append(", ").append(attribute.toString()).toString();
					}
					else {
						attributes = new StringBuffer().append(attributes).append(attribute.toString()).toString();
					}
				}
				throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute(s) ").append(attributes).append(" in ").append(token.toString()).toString());
			}
			boolean isNotExtension = false;
			// Reloads token with the current element so the wrapper test and the child
			// deserializers see it.
			dataTokenizer.readToken(token);
			// businessInfos is matched only by its v3 name; no mapping lookup is made for the
			// wrapper itself.
			if (!(tok == Tokenizer.END_TOKEN) && ("businessInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) {
				dataTokenizer.readToken(token);
				// Any attribute outside the XSI namespace on the wrapper ends the parse with an
				// error.
				for (int i = 0; i < token.getAttributeCount(); i++) {
					Attribute attribute = token.getAttribute(i);
					if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
						// only XSI attributes are allowed on the wrapper element
						throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute {").append(dataTokenizer.getNamespace()).append("}").append(dataTokenizer.getLocalName()).toString());
					}
				}
				// Steps inside the wrapper, to its first child or to its end.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				// The list is built only when the first child is a v3 businessInfo or an element
				// mapped as a substitute for businessInfo, which keeps setBusinessInfoArrayList
				// from being called when nothing matched.
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					// isNotExtension is set first, and _deserializer is fetched only for non-v3
					// names, so each extension child uses the deserializer registered for its own
					// element. Example: a wrapper with three v3 businessInfo children adds three
					// entries and stops on the wrapper's END.
					while (!(tok == Tokenizer.END_TOKEN) && (isNotExtension = ("businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (_deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
						if (businessInfoArrayList == null) {
							businessInfoArrayList = new BusinessInfoArrayList();
						}
						if (isNotExtension) {
							// The child deserializer consumes the whole businessInfo element, end
							// tag included, before the next nextNonWhitespace call.
							businessInfoArrayList.add((BusinessInfo)BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						}
						else {
							businessInfoArrayList.add((BusinessInfo)_deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					registeredInfo.setBusinessInfoArrayList(businessInfoArrayList);
				}
				// Consumes the businessInfos end token and moves to the next sibling, which is
				// either tModelInfos or the registeredInfo end.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// Same steps as for businessInfos, applied to the tModelInfos wrapper and its
			// tModelInfo children.
			if (!(tok == Tokenizer.END_TOKEN) && ("tModelInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) {
				dataTokenizer.readToken(token);
				for (int i = 0; i < token.getAttributeCount(); i++) {
					Attribute attribute = token.getAttribute(i);
					if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
						// only XSI attributes are allowed on the wrapper element
						throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute {").append(dataTokenizer.getNamespace()).append("}").append(dataTokenizer.getLocalName()).toString());
					}
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					while (!(tok == Tokenizer.END_TOKEN) && (isNotExtension = ("tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (_deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
						if (tModelInfoArrayList == null) {
							tModelInfoArrayList = new TModelInfoArrayList();
						}
						if (isNotExtension) {
							tModelInfoArrayList.add((TModelInfo)TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						}
						else {
							tModelInfoArrayList.add((TModelInfo)_deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					registeredInfo.setTModelInfoArrayList(tModelInfoArrayList);
				}
				// Leaves the tModelInfos wrapper; the resulting token must be the registeredInfo
				// END for the caller's check to pass.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Variant for callers that supply their own attributes: truncated is still claimed, but other
	 * leftovers are neither rejected nor removed, and the caller checks the returned token.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfo registeredInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, registeredInfo, usedAttribute, false, tok);
	}

	/**
	 * targetClass, context and chain are ignored; the element is read entirely through the
	 * resolved mapping.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext ctx = Current.getServiceEndpointContext();
		if (ctx != null) {
			mapping = (Map)ctx.getContextData().get("deserializationMapping");
		}
		// The client context, read last, replaces any endpoint mapping, and a missing mapping
		// falls back to ExtensionMapping.deserializationMapping.
		ServiceClientContext clientCtx = Current.getServiceClientContext();
		if (clientCtx != null) {
			mapping = (Map)clientCtx.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// A deserializer registered under the base QName registeredInfo for the actual element
			// name replaces the built-in parse for the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		return deserialize(dataTokenizer, token, mapping);
	}

	public void init(Configurable conf) {
	}
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
