/*
 * Reads a findQualifier element whose text content is an enumeration value and returns the
 * matching FindQualifier. The framework entry point chooses a deserialization mapping the same way
 * the serializers do. It delegates to a Deserializer registered for the findQualifier type and the
 * current element's name, or otherwise to the three-argument method. That method collects
 * attributes and calls the private worker with attribute checking on, so any attribute outside the
 * XML Schema instance namespace is rejected. The worker reads optional text, converts it through
 * EnumHelper and requires the element to end next.
 */
package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.FindQualifier;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifierDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the only static state besides it is the cached
	 * class at the end.
	 */
	public static final FindQualifierDeserializer deserializer = new FindQualifierDeserializer();

	/**
	* Singleton
	*
	* @return instance
	*/
	public static FindQualifierDeserializer getInstance() {
		return deserializer;
	}

	/**
	* Deserializes object from input data.
	*
	*
	* @param dataTokenizer   tokenizer
	* @param tokenToDeserialize current input token
	* @param mapping typemapping
	* @throws MessageProcessingException
	* @return Enummeration
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token tokenToDeserialize, Map mapping) throws MessageProcessingException {
		// Gathers the attributes that will be reported as unexpected; for example, an element
		// carrying xsi:type and lang yields one entry, lang.
		Vector usedAttributes = new Vector();
		for (int i = 0; i < tokenToDeserialize.getAttributeCount(); i++) {
			Attribute a = tokenToDeserialize.getAttribute(i);
			//attributes in the XML Schema instance namespace are ignored
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
				Attribute att = new Attribute();
				a.writeTo(att);
				usedAttributes.add(att);
			}
		}
		// Passing true makes any collected attribute an error.
		return deserialize(dataTokenizer, tokenToDeserialize, mapping, usedAttributes, true);
	}

	private FindQualifier deserialize(Tokenizer dataTokenizer, Token tokenToDeserialize, Map mapping, Vector usedAttributes, boolean testAttributes) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			if (testAttributes) {
				// Builds a comma-separated list of all offending attributes, e.g. "a, b" for two,
				// so the message names every one at once.
				if (usedAttributes.size() !=0) {
					String names = "";
					for (Iterator i = usedAttributes.iterator(); i.hasNext(); ) {
						Attribute a = (Attribute)i.next();
						if (names.length() == 0) {
							names += a.toString();
						}
						else {
							names += ", "+a.toString();
						}
					}
					throw new MessageProcessingException("Unexpected input attribute(s) "+names+" in "+tokenToDeserialize.toString());
				}
			}
			// content mode

			boolean isNotExtension = false;
			// Moves past the start token; only text content is converted, and an empty element
			// goes straight to the end check and returns null.
			int tokenState = dataTokenizer.next();
			FindQualifier returnValue=null;
			if (tokenState == Tokenizer.CONTENT){
				String content = dataTokenizer.readContent();

				
				// The FindQualifier class is loaded on first use and cached in findQualifierClass;
				// text that matches no enumeration value raises an exception wrapped below.
				returnValue = (FindQualifier) EnumHelper.deserializeEnumeration(findQualifierClass == null ? (findQualifierClass = loadClass("org.ixretia.uddi.approval.management.struct.FindQualifier")) : findQualifierClass,content,new Type(new QName("enumeration")));
				// Moves to the next token that is not whitespace, so only an end token may follow
				// the text.
				tokenState = SerializationHelper.nextNonWhitespace(dataTokenizer);				
			}
			
			// A child element or any other token instead of the end token is rejected, naming the
			// element found.
			if (tokenState != Tokenizer.END_TOKEN) {
			    throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
			return returnValue;
		}
		catch (IOException e) {
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}

	}

	/**
	 * The obj argument is not used and the parsed value is discarded; with checking off,
	 * unhandledAttributes is never inspected, though the tokenizer still advances through the
	 * element.
	 */
	public void deserialize(Tokenizer dataTokenizer, Token tokenToDeserialize, Map mapping, FindQualifier obj, Vector unhandledAttributes) throws MessageProcessingException {
		deserialize(dataTokenizer, tokenToDeserialize, mapping, unhandledAttributes, false);
    }

	/**
	* Deserializes object from input data.
	*
	* @param dataTokenizer   tokenizer
	* @param tokenToDeserialize current input token
	* @return Deserialized object.
	* @throws MessageProcessingException
	*/
	public Object deserialize(Tokenizer dataTokenizer, Token tokenToDeserialize, Class cls, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

		// Same precedence as the serializers: a client context's entry replaces the endpoint's,
		// and the static mapping is used when neither supplies one.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if(serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// The key pairs the fixed findQualifier type QName with the QName of the tokenizer's
			// current element, so a custom deserializer can be bound to a particular element name.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval_management/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, tokenToDeserialize, mapping);
			}
			else {
				// No custom deserializer is registered, so the attribute-checking path of this
				// class is used.
				return deserialize(dataTokenizer, tokenToDeserialize, mapping);
			}
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Returns type of this Deserializer mechanism.
	 */
	public String getMechanismType() {
		// Matches the identifier returned by the findQualifier and findApprover serializers.
		return "ixretia:xmlser/1.0";
	}

	/**
	* Initialization.
	*
	* @param conf configuration
	* @see Configurable
	*/
	public void init(Configurable conf) {
	}


/**
 * Filled on first use by the conversion step and reused afterwards.
 */
static Class findQualifierClass;

/**
 * Cover method of <code>Class.forName</code>.
 */
static Class loadClass(String name) {
    try {
	return Class.forName(name);
    } catch (ClassNotFoundException x) {
	// NoClassDefFoundError is an Error, not an Exception, so it is not wrapped by the catch-all in
	// the worker and reaches the caller unchanged.
	throw new NoClassDefFoundError(x.getMessage());
    }
}}
