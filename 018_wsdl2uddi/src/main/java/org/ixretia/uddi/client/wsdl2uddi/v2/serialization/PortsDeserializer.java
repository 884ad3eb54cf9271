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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Ports;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Java struct mapped from complex type {}ports
 *
 */
public class PortsDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Stateless shared instance, safe to reuse because all state is passed into each call.
	 */
	public final static PortsDeserializer deserializer = new PortsDeserializer();

	/**
	 * Returns instance of this deserializer.
	 *
	 * @return instance of this deserializer
	 */
	public static PortsDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Deserialize XML data to Ports.
	 *
	 * @param dataTokenizer the tokenizer representing XML data to be deserialized.
	 * @param token a token of the XML data
	 * @param mapping a deserialization mapping
	 * @return the deserialized Ports object
	 * @throws MessageProcessingException error during deserialization
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

		Ports ports = new Ports();
		// Non schema instance attributes found on the ports element; the strict path treats any of
		// them as an error.
		Vector usedAttribute = new Vector();

		// handle attributes
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Schema instance attributes such as xsi:type are allowed and are not collected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)){
				// A copy is needed because the token object is reused for every child read that
				// follows.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
		   		usedAttribute.add(copy);
			}
		}
        try {
            int tok;
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// true enables the unknown attribute check, since ports defines no attributes.
			tok = deserialize(dataTokenizer, token, mapping, ports, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                // Reached when a child is neither a port element nor mapped to an extension
                // deserializer, so parsing stops instead of skipping it.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return ports;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e){
        		throw new MessageProcessingException(e);
        }
    }

	/**
	 * Deserialize XML attributes, child XML elements and text data of
	 * Ports.
	 *
	 * @param tok the token of Ports
	 * @param dataTokenizer the tokenizer representing XML data to be deserialized.
	 * @param token a token of the XML data
	 * @param mapping a deserialization mapping
	 * @param ports instance of java object Ports
	 * @param usedAttribute the unknown attributes found on the element.
	 * @param checkAttribute logical that indicates checking for unknown attribute.
	 * @throws MessageProcessingException error during deserialization
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
							Ports ports, Vector usedAttribute,
							boolean checkAttribute, int tok)
		throws MessageProcessingException {
		try{
			Deserializer deserializer = null;
			PortArrayList portArrayList = null;
			if (checkAttribute) {
				// All offending attributes are joined, comma separated, into a single error
				// message.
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
			//handle Ports
			dataTokenizer.readToken(token);
			// Matches either the plain port element in the v2 namespace or any element name
			// registered in the mapping under the port key.
			if ((tok != Tokenizer.END_TOKEN && (isNotExtension =  "port".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())))  || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// isNotExtension and deserializer are assigned inside the test. When the plain
				// match succeeds, the lookup is skipped, and the default PortDeserializer is
				// chosen from isNotExtension.
				while ((tok != Tokenizer.END_TOKEN && (isNotExtension =  "port".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())))  || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
				// Created only when a child exists, so zero port children leaves the list on Ports
				// unset.
				if (portArrayList == null)
					portArrayList = new PortArrayList();
				if (isNotExtension) {
					portArrayList.add((Port) PortDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
				} else {
					//use extension deserializer
					portArrayList.add((Port)deserializer.deserialize(dataTokenizer, token, mapping));
				}
				// Moves to the next non-whitespace sibling and reloads the token before the loop
				// test runs again.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				}
				ports.setPortArrayList(portArrayList);
			}

			return tok;
		} catch (TokenizerException  e) {
			throw new MessageProcessingException(e);
		} catch (Exception e){
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Deserialize XML attributes, child XML elements and text data of
	 * Ports.
	 *
	 * @param tok the token of Ports
	 * @param dataTokenizer the tokenizer representing XML data to be deserialized.
	 * @param token a token of the XML data
	 * @param mapping a deserialization mapping
	 * @param ports instance of java object Ports
	 * @param usedAttribute the unknown attributes found on the element.
	 * @throws MessageProcessingException error during deserialization
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
						   Ports ports, Vector usedAttribute, int tok)
		throws MessageProcessingException {
		// Non-strict entry point: attributes that were collected are not checked.
		return deserialize(dataTokenizer, token, mapping, ports, usedAttribute, false, tok);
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
			mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			// The client mapping is read last and overrides the endpoint mapping.
			mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try{
			// An extension registered for this element name under the ports key replaces the
			// built-in parsing of the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
