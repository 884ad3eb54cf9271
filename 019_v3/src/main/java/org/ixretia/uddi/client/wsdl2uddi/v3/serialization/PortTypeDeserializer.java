/*
 * Reads a PortType element from a tokenized XML stream and fills a new PortType from it. The entry
 * points pick a deserialization mapping and either hand the element to a deserializer registered
 * for portType or copy its attributes and call the private worker. The worker takes the unprefixed
 * name, namespace and publishingMethod attributes, then at most one child, a tModelKey or a
 * tModel, either of which may be swapped for an element registered in the mapping. Name and
 * namespace are required; publishingMethod and the child are optional.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer of {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType} class
 *
 */
public class PortTypeDeserializer implements XMLDeserializer, Deserializer {

	
	/**
	 * Shared instance returned by getInstance; the class has no fields, so all parse state lives
	 * in locals and arguments of each call.
	 */
	public static final PortTypeDeserializer deserializer =
			new PortTypeDeserializer();
	
	/**
	 * Get an instance of the class.
	 * @return the deserializer
	 */
	public static PortTypeDeserializer getInstance() {
		return deserializer;
	}

    /**
	 * Deserialize the input value to a new instance of
	 * {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType}.
	 * 
	 * @param dataTokenizer
	 *            the tokenized input
	 * @param token
	 *            the current token
	 * @param mapping
	 *            deserialization mapping
	 * @return PortType
	 * @throws MessageProcessingException
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {

		PortType portType = new PortType();
		// Holds copies of the element's attributes; the worker removes each one it consumes, so
		// whatever is left over counts as unexpected.
		Vector usedAttribute = new Vector();

		// fill in the attribute vector
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

			// Schema-instance attributes such as xsi:type or xsi:nil are skipped so they are never
			// reported as unexpected attributes.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// The first non-whitespace token after the start tag is either a child element or
			// END_TOKEN when the element has no content.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// Passing true makes leftover attributes an error, unlike the public overload that
			// takes a Vector.
			tok = deserialize(dataTokenizer, token, mapping, portType,
					usedAttribute, true, tok);

			// Only one child is consumed, so a second child, for example both tModelKey and
			// tModel, leaves a non-END token and is rejected here.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
						"Unexpected input element {" + dataTokenizer.getNamespace()
								+ "}" + dataTokenizer.getLocalName());
			}

			return portType;
		} catch (IOException ioe) {
			throw new MessageProcessingException(ioe);
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

    /**
	 * Deserialize the input value to a
	 * {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType}.
	 * 
	 * @param dataTokenizer
	 *            the tokenized input
	 * @param token
	 *            the current token
	 * @param mapping
	 *            deserialization mapping
	 * @param tok
	 *            token type
	 * @return int
	 * @throws MessageProcessingException
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			PortType portType, Vector usedAttribute, boolean checkAttribute,
			int tok) throws MessageProcessingException {

		try {
			Deserializer deserializer = null;
			String tModelKey = null;
			TModel tModel = null;

			String name = null;
			String namespace = null;
			PublishingMethod publishingMethod = null;

			// Accepts the first non-null name attribute whose URI is null or empty, sets it on the
			// PortType and removes it from the list; an attribute with any other URI is left in
			// place.
			for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
				Attribute attribute = (Attribute) i.next();

				if (attribute.value != null
						&& "name".equals(attribute.localName)) {
					if (!((attribute.uri == null || attribute.uri.length() == 0)
							&& "".length() == 0 || attribute.uri != null
							&& attribute.uri.equals(""))) {
						continue;
					}

					name = new String(StringDeserializer.deserialize(attribute.value));
					portType.setName(name);
					i.remove();
					break;
				}
			}

			for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
				Attribute attribute = (Attribute) i.next();

				if (attribute.value != null
						&& "namespace".equals(attribute.localName)) {
					if (!((attribute.uri == null || attribute.uri.length() == 0)
							&& "".length() == 0 || attribute.uri != null
							&& attribute.uri.equals(""))) {
						continue;
					}

					namespace = new String(StringDeserializer.deserialize(attribute.value));
					portType.setNamespace(namespace);
					i.remove();
					break;
				}
			}

			// The publishingMethod text is turned into a PublishingMethod constant by EnumHelper;
			// the attribute is optional and is never checked after this loop.
			for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
				Attribute attribute = (Attribute) i.next();

				if (attribute.value != null
						&& "publishingMethod".equals(attribute.localName)) {
					if (!((attribute.uri == null || attribute.uri.length() == 0)
							&& "".length() == 0 || attribute.uri != null
							&& attribute.uri.equals(""))) {
						continue;
					}

					publishingMethod = (PublishingMethod) EnumHelper
							.deserializeEnumeration(PublishingMethod.class,
									attribute.value, new Type(new QName("enumeration")));
					portType.setPublishingMethod(publishingMethod);
					i.remove();
					break;
				}
			}

			// Anything still in the list was not consumed above; for example, a leftover foo
			// attribute ends up in the error text together with the token's own description.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";

				for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
					Attribute attribute = (Attribute) i.next();

					if (attributes.length() != 0) {
						attributes = attributes + ", "
								+ attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new MessageProcessingException(
						"Unexpected input attribute(s) " + attributes + " in "
								+ token.toString());
			}

			boolean isNotExtension = false;
			// Loads the current token, either the child start or the end, into token so that
			// nested deserializers receive it.
			dataTokenizer.readToken(token);

			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModelKey".equals(dataTokenizer
					.getLocalName())
					&& "urn:uddi-org:api_v3".equals(dataTokenizer
							.getNamespace()))
					|| mapping
							.containsKey(new DeserializationMappingKey(
									new QName("urn:uddi-org:api_v3",
											"tModelKey"), new QName(
											dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName()))))) {

				if (isNotExtension) {
					tModelKey = StringDeserializer.deserialize(
							dataTokenizer, token);
					portType.setTModelKey(tModelKey);
					// After the child, the stream advances to the next non-whitespace token and
					// token is reloaded so the caller can test for END_TOKEN.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					tModelKey = StringDeserializer.deserialize(
							dataTokenizer, token);
					portType.setTModelKey(tModelKey);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			} else if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModel".equals(dataTokenizer
					.getLocalName())
					&& "urn:uddi-org:api_v3".equals(dataTokenizer
							.getNamespace()))
					|| mapping
							.containsKey(new DeserializationMappingKey(
									new QName("urn:uddi-org:api_v3", "tModel"),
									new QName(dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName()))))) {

				if (isNotExtension) {
					tModel = (TModel) TModelDeserializer.getInstance()
							.deserialize(dataTokenizer, token, mapping);
					portType.setTModel(tModel);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					tModel = (TModel) ((Deserializer) mapping
							.get(new DeserializationMappingKey(new QName(
									"urn:uddi-org:api_v3", "tModel"),
									new QName(dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName())))).deserialize(
									dataTokenizer, token, mapping);
					portType.setTModel(tModel);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// The required-attribute checks run only after any child has been read, and they apply
			// on both the checked and the unchecked path.
			if (name == null) {
				throw new MessageProcessingException(
						"Missing required input attribute (name).");
			}

			if (namespace == null) {
				throw new MessageProcessingException(
						"Missing required input attribute (namespace).");
			}
			return tok;
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Entry point that does not fail on leftover attributes: the Vector is mutated, so afterwards
	 * it holds only the attributes this class did not recognise.
	 */
	public int deserialize(Tokenizer tokenizer, Token currentToken,
			Map deserializationMapping, PortType portType, Vector attributes,
			int currentTokenType) throws MessageProcessingException {

		return deserialize(tokenizer, currentToken, deserializationMapping,
				portType, attributes, false, currentTokenType);
	}

	/**
	 * Deserialize the input from the XML-RPC call.
	 *
	 * @param tokenizer
	 *            the tokenized input
	 * @param currentToken
	 *            the current token
	 * @param targetClass
	 *            the class of the expected input object
	 * @param deserializationContext
	 *            deserialization context object
	 * @param nextLink
	 *            the next deserialization chain link
	 * @return PortType
	 * @throws MessageProcessingException
	 */
	public Object deserialize(Tokenizer tokenizer, Token currentToken,
			Class targetClass, DeserializationContext deserializationContext,
			DeserializationChain nextLink) throws MessageProcessingException {

		// use a deserialization mapping from the current endpoint or client context, if any
		Map deserializationMapping = null;

		// The endpoint context's mapping is read first, but a present client context replaces it
		// even when its own entry is absent.
		ServiceEndpointContext ctx = Current.getServiceEndpointContext();
		if (ctx != null) {
			deserializationMapping = (Map) ctx.getContextData().get(
					"deserializationMapping");
		}

		ServiceClientContext clientCtx = Current.getServiceClientContext();
		if (clientCtx != null) {
			deserializationMapping = (Map) clientCtx.getContextData().get(
					"deserializationMapping");
		}

		// When no context supplies a mapping, the default extension mapping is used, so the
		// lookups below never see a null map.
		if (deserializationMapping == null) {
			deserializationMapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// A deserializer registered for portType under the current element name takes the
			// whole element; otherwise this class parses it itself.
			if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName(
					"http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType"), new QName(
					tokenizer.getNamespace(), tokenizer.getLocalName())))) {
				return ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(
						new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType"),
						new QName(tokenizer.getNamespace(), tokenizer
								.getLocalName())))).deserialize(tokenizer,
						currentToken, deserializationMapping);
			}

			return deserialize(tokenizer, currentToken, deserializationMapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Get the mechanism type to be used.
	 *
	 * @return String
	 */
	public String getMechanismType() {
		// Same mechanism identifier as the one returned by PortTypeSerializer.
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Initialize the serializer with configuration data.
	 *
	 * @param config
	 *            the configuration data
	 */
	public void init(Configurable config) {
	}
}
