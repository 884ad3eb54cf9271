package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Reads a discoveryURL element: the text content is the value, and the unqualified useType
 * attribute is required.
 */
public class DiscoveryURLDeserializer implements XMLDeserializer, Deserializer {
	
	public static final DiscoveryURLDeserializer deserializer = new DiscoveryURLDeserializer();
	
	public static DiscoveryURLDeserializer getInstance() {
		return deserializer;
	}

	

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		// deserialize elements ...
		DiscoveryURL discoveryURL = new DiscoveryURL();
		// Schema instance attributes are excluded; the rest are copied because the shared token is
		// reused later.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// next() is used here rather than nextNonWhitespace so that whitespace-only text is
			// kept as the value.
			int tok = dataTokenizer.next();
			// A result other than 3, the element end, means child elements appeared where only
			// text is allowed.
			tok = deserialize(dataTokenizer,token, mapping, discoveryURL, usedAttribute, true, tok); 

			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace()
						+ "}" + dataTokenizer.getLocalName());
			}

			return discoveryURL;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			DiscoveryURL discoveryURL, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String useType = null;
			String value = null;
			

			Iterator iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				if(attribute.value == null) {
					continue;
				}

				// Only the first useType with an empty or missing namespace is consumed; any
				// duplicate stays and is reported as unexpected.
				if ("useType".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0)
						&& "".length() == 0 || attribute.uri != null
						&& attribute.uri.equals("")) 
				){
					useType = new String(StringDeserializer.deserialize(attribute.value));
					discoveryURL.setUseType(useType);
					iterator.remove();					
					break;
				}
			}

			// Leftover attributes are rejected only for the top-level reader; subclass readers get
			// them back through usedAttribute.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator remainingIterator = usedAttribute.iterator();
				while (remainingIterator.hasNext()) {
					Attribute attribute = (Attribute) remainingIterator.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in "
						+ token.toString());
			}

			boolean isNotExtension = false;
			
			// Token code 4 is text content. Only one text token is read, and after it the next
			// non-whitespace token is fetched so the caller can check for the element end.
			if (tok == Tokenizer.CONTENT) {
				value = dataTokenizer.readContent();
				discoveryURL.setValue(value);
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			}else {
				// An element with no text gets the empty string, so value is never null and the
				// check below never fires.
				discoveryURL.setValue("");
				value = "";
			}

			// useType is required, so an element without it fails even when its text was read.
			if(useType == null) {
				throw new MessageProcessingException("Missing required input attribute (useType).");
				
			}
			if(value == null) {
				throw new MessageProcessingException("Missing required input attribute (value).");
				
			}

			return tok;
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}


	/**
	 * For subclass readers: parses the inherited part and skips the leftover attribute check.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			DiscoveryURL discoveryURL, Vector usedAttribute, int tok)
			throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, discoveryURL, usedAttribute, false, tok);
	}
	
	
	
	
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}	
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// A deserializer registered for the actual element name under discoveryURL handles the
			// element instead.
			if((mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discoveryURL"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				Deserializer deserialiser = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discoveryURL"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				return deserialiser.deserialize(dataTokenizer, token, mapping);
			}else {
				return deserialize(dataTokenizer, token, mapping);	
			}
		}catch(TokenizerException te) {	
			throw new MessageProcessingException(te);
		}
	}
	
	

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

	
}
