/*
 * Reads a findQualifiers XML element into a FindQualifiers object that holds a list of
 * FindQualifier items. The three-argument deserialize copies the element's attributes and passes
 * the children to the private worker. The worker rejects any leftover attribute, then collects
 * each findQualifier child, or any element the mapping registers as a substitute for it, until
 * another token appears. The framework entry picks the active mapping from the service context,
 * and then either hands the element to a registered substitute or parses it here. One Tokenizer
 * and one Token are shared by every call, and each step expects the tokenizer to sit where the
 * previous step left it.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.FindQualifier;
import org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.client.category.v3.struct.FindQualifiers;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifiersDeserializer implements XMLDeserializer, Deserializer{

	/**
	 * Instance returned by getInstance. The class has no instance fields, so all parsing state
	 * lives in locals and in the Token that is passed in.
	 */
	public static final FindQualifiersDeserializer deserializer = new FindQualifiersDeserializer();
	
	
	public static FindQualifiersDeserializer getInstance() {
		return deserializer;
	}
	
		
	
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {
		FindQualifiers uddiObject = new FindQualifiers(); 
		
		// Copies of every attribute outside the XML Schema instance namespace; xsi attributes are
		// ignored. The same Token is passed to later readToken calls, so its attributes are copied
		// out first.
		Vector usedAttribute = new Vector();
		for(int i=0;i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute cloneAttribute = new Attribute();
				attribute.writeTo(cloneAttribute);
				usedAttribute.add(cloneAttribute);
			}
		}
		
		try {
			// Moves to the first non-whitespace token after the start tag. The worker returns the
			// token where it stopped, and only the element's end token is accepted; any other
			// unknown child leads to "Unexpected input element".
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
													 dataTokenizer.getLocalName());
			}
			return uddiObject;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
							FindQualifiers uddiObject, Vector usedAttribute, 
							boolean deserializeAttributes, int tok) throws MessageProcessingException {

		try {
			
			Deserializer deserializer = null;
			FindQualifierArrayList findQualifierArrayList = null;
			
			// FindQualifiers reads no attributes, so when deserializeAttributes is set, every
			// copied attribute is an error. They are listed in one message, joined by ", ".
			if (deserializeAttributes && (usedAttribute.size() != 0)) {
				String attrList = "";
				for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
					Attribute attr = (Attribute) it.next();
					if (attrList.length() != 0) {
						attrList += ", " + attr.toString();
					} else {
						attrList += attr.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attrList + " in " + token.toString());
			}
			
			boolean substitute = false;
			// Loads the current child's name and attributes into token, where the child
			// deserializer reads them.
			dataTokenizer.readToken(token);
			// Enters when the current element is findQualifier in the category namespace, or when
			// the mapping registers its name as a substitute for findQualifier. If nothing
			// matches, the list stays null rather than empty.
			if (((tok != Tokenizer.END_TOKEN) &&
					(substitute = ("findQualifier".equals(dataTokenizer.getLocalName()) && 
									 "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())))) ||
				   (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
			) {
				// Same test as above. Because of the short-circuit, deserializer is fetched from
				// the mapping only when substitute is false.
				while(((tok != Tokenizer.END_TOKEN) && 
								(substitute = ("findQualifier".equals(dataTokenizer.getLocalName()) && 
												"http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())))) ||
									((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) ) {
					if (findQualifierArrayList == null) {
						findQualifierArrayList = new FindQualifierArrayList();
					}
					
					if (substitute) {
						findQualifierArrayList.add((FindQualifier)FindQualifierDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						findQualifierArrayList.add((FindQualifier)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					
					// After each child, advances and refills token, so the loop test sees the next
					// sibling or the parent's end token.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				uddiObject.setFindQualifierArrayList(findQualifierArrayList);
			}
			
			return tok;
			
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}
	
	
	/**
	 * Entry for callers that deal with attributes themselves: with deserializeAttributes false,
	 * leftover attributes are not reported.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifiers uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
	}
	

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class cls,
			DeserializationContext deserializationContext,
			DeserializationChain deserializationChain)
			throws MessageProcessingException {
				
		Map mapping = null;
		
		// The endpoint context's "deserializationMapping" is read first. A client context that is
		// present then replaces it, even with null, and a null result falls back to
		// ExtensionMapping.deserializationMapping.
		ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
		if (endpointContext != null) {
			mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
		}
		
		ServiceClientContext clientContext = Current.getServiceClientContext();
		if (clientContext != null) {
			mapping = (Map)clientContext.getContextData().get("deserializationMapping");
		}
		
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// If a deserializer is registered for the current element as a substitute for
			// findQualifiers, it takes over the whole element; otherwise this class parses it.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize (dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}		
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable cfg) {}
}
