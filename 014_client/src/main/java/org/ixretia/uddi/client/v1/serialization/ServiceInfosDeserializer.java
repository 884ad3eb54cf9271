/*
 * Reads a UDDI v1 serviceInfos element into a ServiceInfos object holding a list of ServiceInfo
 * items. The framework entry point chooses a deserialization mapping from the current endpoint or
 * client context, or from ExtensionMapping's default. It then delegates to a deserializer
 * registered for the current element, or else runs the attribute-checking parse. That parse
 * rejects any attribute outside the XML Schema instance namespace, reads consecutive serviceInfo
 * children (standard ones through ServiceInfoDeserializer, extension ones through deserializers
 * found in the mapping) and requires the end tag to follow. A public overload runs the child loop
 * without the attribute check and returns the token it stopped on.
 */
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.ServiceInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServiceInfosDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer
{
	public static final ServiceInfosDeserializer deserializer = new ServiceInfosDeserializer();
	
	public static ServiceInfosDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Expects the tokenizer on the serviceInfos start tag described by token; attributes are
	 * copied because token is refilled by readToken while children are read.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		ServiceInfos serviceInfos = new ServiceInfos();
		Vector usedAttribute = new java.util.Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Moves to the first child start tag, or to END_TOKEN when the element has no
			// children, in which case no standard serviceInfo child is read.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = this.deserialize(dataTokenizer, token, mapping, serviceInfos, usedAttribute, true, tok);
			// After the loop tok must be the closing tag; any other element left over, such as an
			// unrecognised child, is reported as unexpected input.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return serviceInfos;
		}
		catch(IOException ex) {
			throw new MessageProcessingException(ex);
		}
		catch(TokenizerException ex) {
			throw new MessageProcessingException(ex);
		}
		catch(Exception ex) {
			throw new MessageProcessingException(ex);
		}
	}
	
	/**
	 * Runs the child loop without the attribute check and returns the token it stopped on, so a
	 * caller can keep parsing from there.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceInfos serviceInfos, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, serviceInfos, usedAttribute, false, tok);
	}

	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ServiceInfos serviceInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			ServiceInfoArrayList serviceInfoArrayList = null;
			// Any attribute collected in usedAttribute fails the parse; with two attributes the
			// message lists both, separated by a comma, followed by the element token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator iterator = usedAttribute.iterator();
				while(iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					}
					else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Refills token from the tokenizer's current position, so the child deserializers
			// receive the element now under the cursor.
			dataTokenizer.readToken(token);
			// Since && binds tighter than ||, the block is entered when tok is not END_TOKEN and
			// the element is {urn:uddi-org:api}serviceInfo, or when the mapping has a key pairing
			// serviceInfo with the current element name.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// isNotExtension records which side matched; the mapped deserializer is looked up
				// and stored only when the element is not the standard one.
				while(tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					// The list is created lazily, on the first child read.
					if (serviceInfoArrayList == null) {
						serviceInfoArrayList = new ServiceInfoArrayList();
					}
					if (isNotExtension) {
						// Standard serviceInfo element.
						serviceInfoArrayList.add((ServiceInfo)ServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						// Extension element with a mapped deserializer.
						serviceInfoArrayList.add((ServiceInfo)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// Skips whitespace to the next child or the closing tag, then refills token
					// for the next loop test.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				// Set only on this branch; when the block is skipped, serviceInfos keeps the list
				// its constructor gave it.
				serviceInfos.setServiceInfoArrayList(serviceInfoArrayList);
			}
			
			return tok;
		}
		catch(TokenizerException ex) {
			throw new MessageProcessingException(ex);
		}
		catch(Exception ex) {
			throw new MessageProcessingException(ex);
		}
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class paramClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		// Read after the endpoint context, so whenever a client context exists its value replaces
		// the endpoint's, even when null, and null then falls back to the default mapping.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// The key pairs serviceInfos with the element under the tokenizer; e.g. an entry for
			// serviceInfos plus {X}myInfos sends that element to its registered deserializer,
			// while an element with no entry goes to the built-in parse.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			else {
				return this.deserialize(dataTokenizer, token, mapping);
			}
		}
		catch(TokenizerException ex) {
			throw new MessageProcessingException(ex);
		}
	}

	/**
	 * Matches the mechanism string returned by both serializers.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable configurable) {
	}

}
