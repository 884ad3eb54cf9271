package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypes;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Java struct mapped from complex type {}portTypes
 *
 */
public class PortTypesDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Stateless shared instance; every call receives its tokenizer, token and mapping as
	 * arguments, so one instance serves all threads.
	 */
	public final static PortTypesDeserializer deserializer = new PortTypesDeserializer();

	/**
	 * Returns instance of this deserializer.
	 *
	 * @return instance of this deserializer
	 */
	public static PortTypesDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Deserialize XML data to PortTypes.
	 *
	 * @param dataTokenizer the tokenizer representing XML data to be deserialized.
	 * @param token a token of the XML data
	 * @param mapping a deserialization mapping
	 * @return the deserialized PortTypes object
	 * @throws MessageProcessingException error during deserialization
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

		PortTypes portTypes = new PortTypes();
		// Collects every attribute outside the XML Schema instance namespace; the strict overload
		// rejects the element if any were collected.
		Vector usedAttribute = new Vector();

		// handle attributes
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Attributes such as xsi:type or xsi:nil belong to the schema instance namespace and
			// are skipped, so they never count as unexpected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)){
				// A copy is stored because the same token is reread later for each child, which
				// would overwrite the attribute it holds.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
		   		usedAttribute.add(copy);
			}
		}
        try {
            int tok;
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// Passing true makes the element fail on any collected attribute, since portTypes
			// defines none of its own.
			tok = deserialize(dataTokenizer, token, mapping, portTypes, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                // Anything other than an end element here means a child that was neither a known
                // portType nor a mapped extension element.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return portTypes;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e){
        		// Every failure, including class cast errors from extension deserializers, reaches
        		// the caller as a MessageProcessingException.
        		throw new MessageProcessingException(e);
        }
    }

	/**
	 * Deserialize XML attributes, child XML elements and text data of
	 * PortTypes.
	 *
	 * @param tok the token of PortTypes
	 * @param dataTokenizer the tokenizer representing XML data to be deserialized.
	 * @param token a token of the XML data
	 * @param mapping a deserialization mapping
	 * @param portTypes instance of java object PortTypes
	 * @param usedAttribute the unknown attributes found on the element.
	 * @param checkAttribute logical that indicates checking for unknown attribute.
	 * @throws MessageProcessingException error during deserialization
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
							PortTypes portTypes, Vector usedAttribute,
							boolean checkAttribute, int tok)
		throws MessageProcessingException {
		try{
			Deserializer deserializer = null;
			PortTypeArrayList portTypeArrayList = null;
			if (checkAttribute) {
				// All unexpected attributes are reported together, comma separated, so one error
				// names them all.
				if (usedAttribute.size() != 0) {
					String attributes = "";
					Iterator iterator = usedAttribute.iterator();
					while (iterator.hasNext()) {
					   Attribute attribute = (Attribute)iterator.next();
					   if (attributes.length() != 0) {
						   attributes = attributes + ", " + attribute.toString();
					   } else {
						   attributes = attributes + attribute.toString();
					   }
					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
				}
			}

			boolean isNotExtension = false;
			//handle PortTypes
			dataTokenizer.readToken(token);
			// A child is taken either when it is the plain portType element, or when the mapping
			// holds an extension deserializer for its name under the portType key. An end element
			// is never matched as a plain portType.
			if ((tok != Tokenizer.END_TOKEN && (isNotExtension =  "portType".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())))  || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// The assignments inside the condition matter: isNotExtension picks the default
				// deserializer, and deserializer keeps the extension found by the mapping lookup.
				// If the first test is true, the lookup is skipped and deserializer keeps its old
				// value, which is not used because isNotExtension is true.
				while ((tok != Tokenizer.END_TOKEN && (isNotExtension =  "portType".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())))  || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
				// The list is created lazily, so an element with no matching children leaves the
				// list on PortTypes unset instead of empty.
				if (portTypeArrayList == null)
					portTypeArrayList = new PortTypeArrayList();
				if (isNotExtension) {
					portTypeArrayList.add((PortType) PortTypeDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
				} else {
					//use extension deserializer
					portTypeArrayList.add((PortType)deserializer.deserialize(dataTokenizer, token, mapping));
				}
				// After each child, whitespace is skipped and the token is reread so that the loop
				// test sees the next sibling or the closing tag.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				}
				// Set only when at least one child matched; no children leaves the previous value
				// untouched.
				portTypes.setPortTypeArrayList(portTypeArrayList);
			}

			// The caller checks this value; for a correctly closed element it is the end element
			// token, 3.
			return tok;
		} catch (TokenizerException  e) {
			throw new MessageProcessingException(e);
		} catch (Exception e){
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Deserialize XML attributes, child XML elements and text data of
	 * PortTypes.
	 *
	 * @param tok the token of PortTypes
	 * @param dataTokenizer the tokenizer representing XML data to be deserialized.
	 * @param token a token of the XML data
	 * @param mapping a deserialization mapping
	 * @param portTypes instance of java object PortTypes
	 * @param usedAttribute the unknown attributes found on the element.
	 * @throws MessageProcessingException error during deserialization
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
						   PortTypes portTypes, Vector usedAttribute, int tok)
		throws MessageProcessingException {
		// Skips the attribute check, for callers that handle the attributes of this element
		// themselves.
		return deserialize(dataTokenizer, token, mapping, portTypes, usedAttribute, false, tok);
	}

	/**
	 * @see XMLDeserializer#deserialize(Tokenizer, Token, Class, DeserializationContext, DeserializationChain)
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
							  DeserializationContext context,
							  DeserializationChain chain) throws MessageProcessingException {

		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			// The client context is read after the endpoint context, so when both exist the client
			// mapping wins.
			mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			// The static extension mapping is used whenever neither context supplies a mapping.
			mapping = ExtensionMapping.deserializationMapping;
		}
		try{
			// A deserializer registered for this element name under the portTypes key takes over
			// the whole element, in place of the built-in parsing.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {}
}
