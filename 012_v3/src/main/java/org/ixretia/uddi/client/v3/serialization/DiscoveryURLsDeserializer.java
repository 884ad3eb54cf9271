/*
 * Reads a {urn:uddi-org:api_v3}discoveryURLs element into a DiscoveryURLs object holding one or
 * more DiscoveryURL entries. The framework entry point picks a deserialization table from the
 * endpoint or client context, or falls back to ExtensionMapping. It then either hands the read to
 * a deserializer registered for the actual element name or runs the built-in reader. The built-in
 * reader rejects non-xsi attributes, collects the run of child entries, and then requires the
 * closing tag. A second public variant skips the attribute check and returns the next token so an
 * enclosing reader can carry on.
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
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLs;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DiscoveryURLsDeserializer implements XMLDeserializer,  org.ixretia.uddi.client.serialization.Deserializer {
	
	public final static DiscoveryURLsDeserializer deserializer;

	static {
		deserializer = new DiscoveryURLsDeserializer();
	}

	public static DiscoveryURLsDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

		DiscoveryURLs uddiObject = new DiscoveryURLs();
		Vector attributes = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attr = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type, are skipped;
			// every other attribute is kept and later rejected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
				// A copy is stored because the same token object is refilled by later readToken
				// calls.
				Attribute copy = new Attribute();
				attr.writeTo(copy);
				attributes.add(copy);
			}
		}

		try {

			// This moves past whitespace to the first child, and its token type is passed on. An
			// element that closes at once therefore reaches the helper as an end token and fails
			// there for having no entries.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok = deserialize(dataTokenizer, token, mapping, uddiObject, attributes, true, tok);
			// After the entries the element must close; any other token, such as a different
			// sibling after the last discoveryURL, is reported as unexpected.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

		return uddiObject;

	}

	/**
	 * Consumes the run of entry children starting at tok and stores them on uddiObject, then
	 * returns the type of the token that followed the last one.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DiscoveryURLs uddiObject, Vector attributes, boolean checkAttributesAnyway, int tok) throws MessageProcessingException {
		try {

			Deserializer deserializer = null;
			boolean goodNameAndNamespace = false;

			DiscoveryURLArrayList discoveryURLArrayList = null;

			if (checkAttributesAnyway) {
				// With checking on, any kept attribute is fatal. For two attributes a and b, the
				// message lists them joined by a comma, as "a, b".
				if (attributes.size() != 0) {
					String auxStr = "";
					Iterator it = attributes.iterator();
					while (it.hasNext()) {
						Attribute attr = (Attribute) it.next();
						if (auxStr.length() != 0)
							auxStr = auxStr + ", " + attr.toString();
						else
							auxStr = auxStr + attr.toString();
					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + auxStr + " in " + token.toString());
				}
			}

			// The current token is read into token before its name is tested and before it is
			// handed to an entry deserializer.
			dataTokenizer.readToken(token);

			// The name test is skipped on an end token, but the table test still runs. An element
			// the table maps to discoveryURL therefore counts as an entry in place of the standard
			// name.
			if ((tok != Tokenizer.END_TOKEN && (goodNameAndNamespace = "discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				// Each pass reads one entry: a standard element goes to DiscoveryURLDeserializer,
				// otherwise to the deserializer just fetched from the table. The tokenizer then
				// moves to the next non-whitespace token for the next test. The loop stops at the
				// first token that matches neither test.
				while ((tok != Tokenizer.END_TOKEN && (goodNameAndNamespace = "discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {

					// The list is created only when a first entry is found, so a null list after
					// the loop means zero entries.
					if (discoveryURLArrayList == null)
						discoveryURLArrayList = new DiscoveryURLArrayList();
					if (goodNameAndNamespace)
						discoveryURLArrayList.add((DiscoveryURL) DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					else
						discoveryURLArrayList.add((DiscoveryURL) deserializer.deserialize(dataTokenizer, token, mapping));
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				uddiObject.setDiscoveryURLArrayList(discoveryURLArrayList);
			}
			// At least one entry is required, so an empty discoveryURLs element, or one whose
			// first child is something else, fails here.
			if (discoveryURLArrayList == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}discoveryURLArrayList).");
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * This variant is for callers that have already dealt with the attributes, which are not
	 * inspected here.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DiscoveryURLs uddiObject, Vector attributes, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, uddiObject, attributes, false, tok);
	}

	/**
	 * Framework entry point; targetClass, context and chain are not used. The tokenizer's current
	 * element name, paired with the discoveryURLs name, forms the lookup key, so a registered
	 * replacement takes over the whole read.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

		Map mapping = null;
		// A client context replaces the endpoint's table even when its entry is missing, and a
		// missing table falls back to ExtensionMapping.deserializationMapping.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}

		if (mapping == null)
			mapping = ExtensionMapping.deserializationMapping;

		try {
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "discoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return (((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "discoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
			} else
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

}
