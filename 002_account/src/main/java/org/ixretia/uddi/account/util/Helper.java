package org.ixretia.uddi.account.util;

import com.garnetor.xml.Element2Tokenizer;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.garnetor.xml.Writer2Element;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.util.WrappedException;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.util.UDDITokenWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Helper class.
 * 
 */
public final class Helper {

	/**
	 * Holds only static methods, so it is never instantiated.
	 */
	private Helper() {
	}

	/**
	 * Creates and returns Tokenizer for passed XML string.
	 * 
	 * @param data
	 *            XML string
	 * @return Tokenizer
	 * @throws Exception
	 *             exception
	 */
	public static Tokenizer getTokenizer(String data) throws Exception {
		StringReader reader = new StringReader(data);
		Tokenizer dataTokenizer = new ReaderTokenizer(reader);
		// Advances once, so callers receive a tokenizer already positioned on the first token.
		dataTokenizer.next();
		return dataTokenizer;
	}

	/**
	 * Creates and returns Tokenizer for passed XML element.
	 * 
	 * @param data
	 *            XML element
	 * @return Tokenizer
	 * @throws Exception
	 *             exception
	 */
	public static Tokenizer getTokenizer(Element data) throws Exception {
		Tokenizer dataTokenizer = new Element2Tokenizer(data);
		dataTokenizer.next();
		return dataTokenizer;
	}

	/**
	 * Creates and returns Tokenizer for passed reader.
	 * 
	 * @param reader
	 *            reader
	 * @return Tokenizer
	 * @throws Exception
	 *             exception
	 */
	public static Tokenizer getTokenizer(Reader reader) throws Exception {
		Tokenizer dataTokenizer = new ReaderTokenizer(reader);
		dataTokenizer.next();
		return dataTokenizer;
	}

	/**
	 * Checks whether passed object is null.
	 * 
	 * @param object
	 *            object
	 * @return whether passed object is null
	 */
	public static boolean isNull(Object object) {
		if (object == null) {
			return true;
		}
		return false;
	}

	/**
	 * Deserializes object with passed member class.
	 * 
	 * @param dataTokenizer
	 *            tokenizer to use for deserialization
	 * @param currentToken
	 *            current tokenizer token at the start and end element
	 * @param memberClass
	 *            object member class
	 * @param context
	 *            deserialization context
	 * @return Deserialized object
	 * @throws MessageProcessingException
	 *             exception
	 * @throws IOException
	 *             exception
	 * @throws TokenizerException
	 *             exception
	 */
	public static Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class memberClass, DeserializationContext context) throws TokenizerException, IOException, MessageProcessingException {
		// The chain is borrowed from the context and handed back once the member is read. The
		// token is read first so the deserializer starts on the member's start element.
		DeserializationChain chain = context.getDeserializationChain(memberClass);
		XMLDeserializer deserializer = (XMLDeserializer)chain.getNextDeserializerAs("ixretia:xmlser/1.0");
		dataTokenizer.readToken(currentToken);
		Object member = deserializer.deserialize(dataTokenizer, currentToken, memberClass, context, chain);
		context.releaseDeserializationChain(chain);
		return member;
	}

	/**
	 * Deserializes XML string with passed deserializer.
	 * 
	 * @param namespace
	 *            namespace of element
	 * @param localName
	 *            local name of element
	 * @param deserializer
	 *            deserializer
	 * @param xml
	 *            XML string
	 * @return deserialized object
	 * @throws WrappedException
	 *             wrapped Exception
	 * @throws InvalidParameterException
	 *             invalid parameter error
	 */
	public static Object deserialize(String namespace, java.lang.String localName, org.ixretia.uddi.client.serialization.Deserializer deserializer, java.lang.String xml) throws InvalidParameterException, WrappedException {
		// Wraps the string in a reader and uses the reader path, so both inputs follow the same
		// rules.
		return deserialize(namespace, localName, deserializer, new StringReader(xml));
	}

	/**
	 * Deserializes XML reader with passed deserializer.
	 *
	 * @param namespace
	 *            namespace of element
	 * @param localName
	 *            local name of element
	 * @param deserializer
	 *            deserializer
	 * @param reader
	 *            reader
	 * @return deserialized object
	 * @throws WrappedException
	 *             wrapped Exception
	 * @throws InvalidParameterException
	 *             invalid parameter error
	 */
	public static Object deserialize(String namespace, java.lang.String localName, org.ixretia.uddi.client.serialization.Deserializer deserializer, java.io.Reader reader) throws InvalidParameterException, WrappedException {
		ReaderTokenizer dataTokenizer = null;
		try {
			// The tokenizer comes from a shared pool and is returned to it once the object has
			// been read. Any failure while setting the input or reading the first token is
			// rethrown as a WrappedException.
			dataTokenizer = ReaderTokenizerPool.getReaderTokenizer();
			dataTokenizer.setInput(reader);
			dataTokenizer.next();
		} catch (Exception e) {
			if (dataTokenizer != null) {
				ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
			}
			throw new WrappedException(e);
		}
		try {
			return deserialize(namespace, localName, deserializer, dataTokenizer);
		} finally {
			ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
		}
	}

	/**
	 * Deserializes XML element with passed deserializer.
	 *
	 * @param namespace
	 *            namespace of element
	 * @param localName
	 *            local name of element
	 * @param deserializer
	 *            deserializer
	 * @param data
	 *            XML element
	 * @return deserialized object
	 * @throws WrappedException
	 *             wrapped Exception
	 * @throws InvalidParameterException
	 *             invalid parameter error
	 */
	public static Object deserialize(String namespace, java.lang.String localName, org.ixretia.uddi.client.serialization.Deserializer deserializer, org.w3c.dom.Element data) throws InvalidParameterException, WrappedException {
		// A DOM element is streamed through a tokenizer, so it is checked the same way as text
		// input.
		Tokenizer dataTokenizer = new Element2Tokenizer(data);
		return deserialize(namespace, localName, deserializer, dataTokenizer);
	}

	/**
	 * Deserializes XML input from passed tokenizer with passed deserializer.
	 *
	 * @param namespace
	 *            namespace of element
	 * @param localName
	 *            local name of element
	 * @param deserializer
	 *            deserializer
	 * @param dataTokenizer
	 *            tokenizer
	 * @return deserialized object
	 * @throws WrappedException
	 *             wrapped Exception
	 * @throws InvalidParameterException
	 *             invalid parameter error
	 */
	public static Object deserialize(String namespace, java.lang.String localName, org.ixretia.uddi.client.serialization.Deserializer deserializer, org.garnetor.xml.Tokenizer dataTokenizer) throws InvalidParameterException, WrappedException {
		// A null mapping means only the default extension mapping applies.
		return deserialize(namespace, localName, deserializer, dataTokenizer, null);
	}

	/**
	 * Deserializes XML input from passed tokenizer with passed deserializer.
	 * Consider passed mapping of extensions.
	 * 
	 * @param namespace
	 *            namespace of element
	 * @param localName
	 *            local name of element
	 * @param deserializer
	 *            deserializer
	 * @param dataTokenizer
	 *            tokenizer
	 * @param mapping
	 *            map of extensions
	 * @return deserialized object
	 * @throws WrappedException
	 *             wrapped Exception
	 * @throws InvalidParameterException
	 *             invalid parameter error
	 */
	public static Object deserialize(String namespace, java.lang.String localName, org.ixretia.uddi.client.serialization.Deserializer deserializer, org.garnetor.xml.Tokenizer dataTokenizer, java.util.Map mapping) throws InvalidParameterException, WrappedException {
		try {
			// Add user defined mapping
			if (mapping == null) {
				// With no caller mapping, the shared default map is used as it is. Otherwise the
				// defaults are copied and the caller's entries are laid over them, so a caller
				// entry replaces a default under the same key. Neither input map is changed.
				mapping = org.ixretia.uddi.account.struct.ExtensionMapping.deserializationMapping;
			} else {
				Map temp = new HashMap(org.ixretia.uddi.account.struct.ExtensionMapping.deserializationMapping);
				temp.putAll(mapping);
				mapping = temp;
			}

			Token token = new Token();
			dataTokenizer.readToken(token);
			Object object = null;
			// An extension deserializer registered for the pair (expected element, actual element)
			// wins over the deserializer passed in. The passed deserializer runs only when the
			// actual element matches the expected namespace and local name exactly. Anything else,
			// including an empty document, is rejected.
			if (dataTokenizer.currentState() != Tokenizer.END_TOKEN && mapping.containsKey(new DeserializationMappingKey(new QName(namespace, localName), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				object = ((Deserializer)mapping.get(new DeserializationMappingKey(new QName(namespace, localName), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else if (dataTokenizer.currentState() != Tokenizer.END_TOKEN && localName.equals(dataTokenizer.getLocalName()) && namespace.equals(dataTokenizer.getNamespace())) {
				object = deserializer.deserialize(dataTokenizer, token, mapping);
			} else {
				throw new MessageProcessingException("Unexpected input element " + "{" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

			// After the root element is read the tokenizer must be at the end of the document, so
			// trailing content after the root element fails too.
			if (dataTokenizer.currentState() != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element " + "{" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return object;

		} catch (Exception e) {
			// Unwraps one WrappedException layer, then one InvocationTargetException layer. A
			// validation error raised deep inside a deserializer thus reaches the caller as an
			// InvalidParameterException. Every other failure is returned as a WrappedException
			// around the innermost cause found.
			Throwable rootException = e;
			if (rootException instanceof WrappedException) {
				rootException = ((WrappedException)rootException).getRootException();
			}
			if (rootException instanceof InvocationTargetException) {
				rootException = ((InvocationTargetException)rootException).getTargetException();
			}
			if (rootException instanceof InvalidParameterException) {
				throw (InvalidParameterException)rootException;
			}
			throw new WrappedException(rootException);
		}
	}

	/**
	 * Serializes passed object to XML string with passed serializer.
	 * 
	 * @param object
	 *            object to serialize
	 * @param namespace
	 *            element namespace
	 * @param localName
	 *            element local name
	 * @param serializer
	 *            serializer to use for serialization
	 * @return serialized XML string
	 */
	public static String serialize(Object object, String namespace, String localName, Serializer serializer) {
		// Any failure is rethrown unchecked as RuntimeWrappedException, so the string and writer
		// variants declare no checked exceptions.
		StringWriter writer = new StringWriter();
		try {
			serialize(object, namespace, localName, serializer, writer);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}
		return writer.toString();
	}

	/**
	 * Serializes passed object to passed XML writer with passed serializer.
	 * 
	 * @param object
	 *            object to serialize
	 * @param namespace
	 *            element namespace
	 * @param localName
	 *            element local name
	 * @param serializer
	 *            serializer to use for serialization
	 * @param writer
	 *            XML writer
	 */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, java.io.Writer writer) {
		try {
			TokenWriter dataWriter;
			// The second argument turns off indentation, so the XML is written without added
			// whitespace.
			dataWriter = new UDDIIndentXmlWriter(writer, false);
			serialize(object, namespace, localName, serializer, dataWriter);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}
	}

	/**
	 * Serializes passed object  with passed serializer
	 * and add serialized element to passed document.
	 *
	 * @param object
	 *            object to serialize
	 * @param namespace
	 *            element namespace
	 * @param localName
	 *            element local name
	 * @param serializer
	 *            serializer to use for serialization
	 * @param doc
	 *            document where should be added serialized element
	 * @return Serialized element added to passed document.
	 */
	public static Element serialize(Object object,
	                                String namespace,
	                                String localName,
	                                Serializer serializer,
	                                Document doc) {
		// The serialized tokens build DOM nodes in the given document. The method returns the
		// first root element produced.
		Writer2Element element = new Writer2Element(doc);
		try {
			TokenWriter dataWriter = element;
			serialize(object, namespace, localName, serializer, dataWriter);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}

		return (Element)element.getRootElements().get(0);
	}

	/**
	 * Serializes passed object to passed string buffer with passed serializer.
	 * 
	 * @param object
	 *            object to serialize
	 * @param namespace
	 *            element namespace
	 * @param localName
	 *            element local name
	 * @param serializer
	 *            serializer to use for serialization
	 * @param writer
	 *            string buffer
	 */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, StringBuffer writer) {
		// Serializes to a string and then appends it, so nothing is appended if serialization
		// fails.
		writer.append(serialize(object, namespace, localName, serializer));
	}

	/**
	 * Serializes passed object to passed XML token writer with passed
	 * serializer.
	 * 
	 * @param object
	 *            object to serialize
	 * @param namespace
	 *            element namespace
	 * @param localName
	 *            element local name
	 * @param serializer
	 *            serializer to use for serialization
	 * @param writer
	 *            XML token writer
	 */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, org.garnetor.xml.TokenWriter writer) {
		serialize(object, namespace, localName, serializer, writer, null);
	}

	/**
	 * Serializes passed object to passed XML token writer with passed
	 * serializer. Consider passed mapping of extensions.
	 * 
	 * @param object
	 *            object to serialize
	 * @param namespace
	 *            element namespace
	 * @param localName
	 *            element local name
	 * @param serializer
	 *            serializer to use for serialization
	 * @param tokenWriter
	 *            XML token writer
	 * @param mapping
	 *            mapping of extensions
	 */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, org.garnetor.xml.TokenWriter tokenWriter, java.util.Map mapping) {
		// Every token writer is wrapped here, so all serialize variants write through
		// UDDITokenWriter.
		tokenWriter = new UDDITokenWriter(tokenWriter);
		try {
			if (mapping == null) {
				// Same merge as in deserialize: the defaults are copied and caller entries
				// override them, so the shared map is never modified.
				mapping = org.ixretia.uddi.account.struct.ExtensionMapping.serializationMapping;
			} else {
				Map temp = new HashMap(org.ixretia.uddi.account.struct.ExtensionMapping.serializationMapping);
				temp.putAll(mapping);
				mapping = temp;
			}
			serializer.serialize(tokenWriter, object, namespace, localName, mapping);

		} catch (MessageCreatingException e) {
			throw new RuntimeWrappedException(e);
		}
	}
}
