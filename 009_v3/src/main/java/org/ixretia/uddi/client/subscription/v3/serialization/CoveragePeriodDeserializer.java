/*
 * Reads a coveragePeriod element into a CoveragePeriod object. The framework entry point picks a
 * deserialization mapping from the current context and either hands off to a deserializer
 * registered for the element or uses the built-in parser. The built-in path first records the
 * element's non-xsi attributes and rejects the element if there are any. It then reads an optional
 * startPoint followed by an optional endPoint, each as a Date. It succeeds only if the element's
 * end comes next; anything else left over is reported as an unexpected element.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;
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
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CoveragePeriodDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared stateless instance; no method here keeps fields between calls.
	 */
	public static final CoveragePeriodDeserializer deserializer = new CoveragePeriodDeserializer();

	public static CoveragePeriodDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Top-level parse: collects the attributes, consumes the children through the private worker
	 * with isTopLevel set, and requires the closing token afterwards.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping) throws MessageProcessingException {

		CoveragePeriod uddiObject = new CoveragePeriod();
		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {

			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type, are skipped, so
			// only other attributes count as unexpected.
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				continue;
			}
			// Each attribute is copied into a fresh Attribute so the list holds its own objects
			// rather than the token's.
			Attribute tmpAttribute = new Attribute();
			attribute.writeTo(tmpAttribute);
			usedAttribute.add(tmpAttribute);

		}

		try {
			// Skips whitespace and returns the kind of the first meaningful token inside the
			// element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, deserializationMapping, uddiObject, usedAttribute, true, tok);
			// Any token other than END here means a child remained that is neither an accepted
			// startPoint nor an accepted endPoint, for example a second startPoint.
			if (tok == Tokenizer.END_TOKEN) {
				return uddiObject;
			}

			throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Parses at most one startPoint and then at most one endPoint, in that order, and returns the
	 * token kind where it stopped. For example, endPoint followed by startPoint reads endPoint,
	 * then stops at startPoint with a non-END kind, so the caller throws.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, CoveragePeriod uddiObject, Vector usedAttribute, boolean isTopLevel, int tok) throws MessageProcessingException {

		try {

			Deserializer embeddedDeserializer = null;

			Date startPoint = null;

			Date endPoint = null;

			if (isTopLevel) {

				// CoveragePeriod accepts no attributes: if two were recorded, both are joined with
				// ", " into one error message, followed by the token text.
				if (usedAttribute.size() != 0) {

					String tmpMsg = "";
					for (Iterator it = usedAttribute.iterator(); it.hasNext();) {

						Attribute tmpAttr = (Attribute) it.next();
						if (tmpMsg.length() != 0) {
							tmpMsg = tmpMsg + ", " + tmpAttr.toString();
						}
						else {
							tmpMsg = tmpMsg + tmpAttr.toString();
						}
					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + tmpMsg + " in " + token.toString());
				}

			}

			boolean isNotExtension = false;

			// Loads the current token's data into token before it is tested.
			dataTokenizer.readToken(token);
			// An empty element such as <coveragePeriod/> ends here with both dates left null.
			if (tok == Tokenizer.END_TOKEN) {
				return tok;
			}

			// A child matches if it is sub_v3 startPoint itself, or if the mapping registers its
			// qualified name as a substitute for startPoint. The mapping lookup runs only when the
			// direct match fails, and both branches parse the value the same way.
			if (((isNotExtension = "startPoint".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) || deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "startPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				if (isNotExtension) {

					startPoint = DateDeserializer.deserialize(dataTokenizer, token);
					uddiObject.setStartPoint(startPoint);
					// Moves to the next non-whitespace token and loads it, so the endPoint test
					// sees the following child.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {

					startPoint = DateDeserializer.deserialize(dataTokenizer, token);
					uddiObject.setStartPoint(startPoint);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// Ends here when startPoint was the last child.
			if (tok == Tokenizer.END_TOKEN) {
				return tok;
			}

			// Same matching rule as startPoint, applied to endPoint; a missing startPoint still
			// lets endPoint match.
			if (((isNotExtension = "endPoint".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) || deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "endPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				if (isNotExtension) {

					endPoint = DateDeserializer.deserialize(dataTokenizer, token);
					uddiObject.setEndPoint(endPoint);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {

					endPoint = DateDeserializer.deserialize(dataTokenizer, token);
					uddiObject.setEndPoint(endPoint);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// The returned kind is END only if the element closed after the dates; the caller
			// decides whether anything else is an error.
			return tok;

		} catch (TokenizerException e) {
			throw new MessageProcessingException (e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Reads the content without the attribute check and returns the stopping token kind, so a
	 * calling deserializer can go on from there.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, CoveragePeriod uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, deserializationMapping, uddiObject, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point. The endpoint context's mapping is read first, and a client context,
	 * if present, overwrites it; a client context without that entry sets it back to null. The
	 * static ExtensionMapping default is used when no mapping is found.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class type, DeserializationContext deserializationContext, DeserializationChain chain) throws MessageProcessingException {

		Map deserializationMapping = null;

		ServiceEndpointContext context = Current.getServiceEndpointContext();
		if (context != null) {
			deserializationMapping = (Map) context.getContextData().get("deserializationMapping");
		}

		ServiceClientContext clcontext = Current.getServiceClientContext();
		if (clcontext != null) {
			deserializationMapping = (Map) clcontext.getContextData().get("deserializationMapping");
		}

		if (deserializationMapping == null) {
			deserializationMapping = ExtensionMapping.deserializationMapping;
		}

		try {

			// The key pairs the standard coveragePeriod name with the element actually found, so a
			// registered substitute element gets its own deserializer.
			if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "coveragePeriod"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "coveragePeriod"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
			}

			return deserialize(dataTokenizer, token, deserializationMapping);

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Same mechanism identifier as CoveragePeriodSerializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Nothing to configure.
	 */
	public void init(Configurable conf) {
	}
}
