/*
 * Turns a portInfos XML element into a PortInfos object that holds a list of PortInfo entries. The
 * entry point copies the element's attributes and rejects any that lie outside the XML Schema
 * instance namespace. It then reads the child elements one by one, handing each portInfo child to
 * PortInfoDeserializer or to an extension deserializer found in the mapping. The mapping comes
 * from the current endpoint or client context, or from ExtensionMapping, and it can also replace
 * the whole portInfos deserializer. At least one portInfo child is required, and the element must
 * close right after the last one.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PortInfosDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * The class has no instance fields, so getInstance can hand this one shared instance to every
	 * caller.
	 */
	public final static PortInfosDeserializer deserializer = new PortInfosDeserializer();
	public static PortInfosDeserializer getInstance() { return deserializer; }

	/**
	 * Only xsi attributes are allowed here: every other attribute is copied into usedAttribute,
	 * and the private overload throws if that list is not empty.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
	{
		PortInfos portInfos = new PortInfos();
		Attribute attribute;
		Vector usedAttribute = new Vector();
		int i = 0, tokenNext;

		for (i=0; i<token.getAttributeCount(); ++i) {
			attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				// A copy is kept because the same token object is later passed to readToken and
				// refilled.
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// Skips whitespace to reach the first child or the closing tag; the overload returns
			// the token type where it stopped, and anything other than END_TOKEN is reported as an
			// unexpected trailing element.
			tokenNext = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tokenNext = deserialize(dataTokenizer, token, mapping, portInfos, usedAttribute, true, tokenNext);
			if (tokenNext != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return portInfos;
	}
	/**
	 * Reads the run of portInfo children starting at tokenNext and returns the token type that
	 * follows them. With checkAttribute set, any leftover attribute fails the call; the public
	 * six-argument overload passes false so that a caller can skip that check.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PortInfos portInfos, Vector usedAttribute, boolean checkAttribute, int tokenNext) throws MessageProcessingException
	{
		try {
			Attribute attribute;
			Deserializer deserializer = null;
			PortInfoArrayList portInfoArrayList = null;

			if (checkAttribute) {
				if (usedAttribute.size() != 0) {
					String attributes = "";

					// Builds a comma-separated list, so attributes a and b give "a, b", with no
					// separator before the first one.
					for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
						attribute = (Attribute) iterator.next();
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
			// Refills token from the tokenizer's current position before it is passed to the
			// nested deserializers.
			dataTokenizer.readToken(token);
			// a portInfo element of the own namespace, or an element mapped to an extension deserializer
			if (tokenNext != Tokenizer.END_TOKEN && (isNotExtension = "portInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))
			|| mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Loops while the current element is a portInfo in this namespace (isNotExtension
				// is true) or has an extension deserializer keyed by the portInfo name and the
				// element's own name. The assignments inside the condition keep isNotExtension and
				// deserializer in step with the element being tested.
				while (tokenNext != Tokenizer.END_TOKEN && (isNotExtension = "portInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))
				|| (deserializer=(Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					// The list is created only when a matching child is seen, so a null list
					// afterwards means no portInfo child was found.
					if (portInfoArrayList == null) {
						portInfoArrayList = new PortInfoArrayList();
					}
					if (isNotExtension) {
						portInfoArrayList.add((PortInfo)PortInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						portInfoArrayList.add((PortInfo)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// Advances past the child just read, so the loop condition tests the next
					// sibling or the closing tag.
					tokenNext = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				portInfos.setPortInfoArrayList(portInfoArrayList);
			}

			// An empty portInfos element, or one whose first child does not match, fails here.
			if (portInfoArrayList==null) throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}portInfoArrayList).");
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return tokenNext;
	}
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PortInfos portInfos, Vector usedAttribute, int tokenNext) throws MessageProcessingException
	{
		return this.deserialize(dataTokenizer,token,mapping,portInfos,usedAttribute,false,tokenNext);
	}
	/**
	 * Framework entry point. When a client context exists, its map value replaces the endpoint's,
	 * even if that value is null, and ExtensionMapping.deserializationMapping is used whenever the
	 * result is null. If the mapping registers a deserializer for the portInfos name and the
	 * current element's name, that deserializer handles the whole element instead of this class.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
	{
		Map mapping=null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping==null) mapping = ExtensionMapping.deserializationMapping;
		try {
		if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
			return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
		} else return this.deserialize(dataTokenizer, token, mapping);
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
