/*
 * Converts UDDI taxonomy structures to and from XML through token streams. Each input form
 * (string, Reader, DOM element, Tokenizer) is turned into a Tokenizer and passed to the
 * five-argument deserialize. That method merges the caller's mapping over
 * ExtensionMapping.deserializationMapping, chooses a registered or default deserializer, and
 * requires the stream to end after the structure. Each output form (String, StringBuffer, Writer,
 * DOM Document) is likewise passed to the six-argument serialize, which merges serialization
 * mappings the same way. Serialization failures surface as unchecked RuntimeWrappedException,
 * while deserialization rethrows InvalidParameterException unwrapped and wraps everything else in
 * WrappedException.
 */
package org.ixretia.uddi.client.taxonomy.v3.util;

import com.garnetor.xml.Element2Tokenizer;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.garnetor.xml.Writer2Element;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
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
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.util.UDDITokenWriter;

/**
 * Utility class with some useful static methods
 */
public final class Helper {

	/**
	 * All members are static, so the private constructor keeps the class from being instantiated.
	 */
	private Helper() {}

	/**
	 * Gets tokenizer from string.
	 */
	public static Tokenizer getTokenizer(String in) throws Exception {
		StringReader stringReader = new StringReader(in);
		Tokenizer tokenizer = new ReaderTokenizer(stringReader);
		// The tokenizer is advanced once before it is returned, so callers get one already
		// positioned; the Element and Reader overloads below do the same.
		tokenizer.next();
		return tokenizer;
	}

	public static Tokenizer getTokenizer(org.w3c.dom.Element element)
			throws Exception {
		Tokenizer tokenizer = new Element2Tokenizer(element);
		tokenizer.next();
		return tokenizer;
	}
	public static Tokenizer getTokenizer(Reader in) throws Exception {
		ReaderTokenizer tokenizer = new ReaderTokenizer(in);
		tokenizer.next();
		return tokenizer;
	}

	public static TokenWriter getIndentTokenWriter(Writer out) throws IOException {
		// The indenting writer is wrapped in a UDDITokenWriter, so every token goes through that
		// wrapper before it reaches out.
		TokenWriter dataWriter = new UDDIIndentXmlWriter(out, true);
		dataWriter = new UDDITokenWriter(dataWriter);
		return dataWriter;
	}

    /**
     * Returns true if the parameter is null.
     */
    public static boolean isNull(Object value) {
        return value == null;
    }
    
	/**
	 * Deserialize a member of a complex type.
	 */
	public static Object deserialize(
		Tokenizer dataTokenizer,
		Token currentToken,
		Class memberClass,
		DeserializationContext context)
		throws TokenizerException, IOException, MessageProcessingException {
		Object member;
		// Takes the next deserializer in memberClass's chain that is registered under the
		// "ixretia:xmlser/1.0" key, and casts it to XMLDeserializer.
		DeserializationChain chain = context.getDeserializationChain(memberClass);
		XMLDeserializer deserializer =
			(XMLDeserializer) chain.getNextDeserializerAs("ixretia:xmlser/1.0");
		// Loads the current token into currentToken, so the member deserializer starts from the
		// token that opens the member.
		dataTokenizer.readToken(currentToken);
		member =
			deserializer.deserialize(dataTokenizer, currentToken, memberClass, context, chain);
		// The chain is handed back to the context once the member has been built.
		context.releaseDeserializationChain(chain);
		return member;
	}
	
	/**
	 * Get structure from xml string via passed namespace parameters and deserializer.
	 */
	public static Object deserialize(String namespace,
	                                 String localName,
	                                 Deserializer deserializer,
	                                 String xml)
				throws
					InvalidParameterException,
					WrappedException {
		// The string is wrapped in a StringReader, so string input uses the pooled Reader path
		// below.
		return deserialize(namespace, localName, deserializer, new StringReader(xml));
	}

	/**
	 * Get structure from Reader via passed namespace parameters and deserializer.
	 * <br>
	 * It uses <code>ReaderTokenizerPool</code> for reusing <code>ReaderTokenizer</code>.
	 */
	public static Object deserialize(String namespace,
	                                 String localName,
	                                 Deserializer deserializer,
	                                 Reader in)
				throws
					InvalidParameterException,
					WrappedException {
		// Starting at null lets the finally block release a tokenizer only if the pool actually
		// handed one out.
		ReaderTokenizer dataTokenizer = null;
		try {
			try {
				// Any failure while taking, feeding or advancing the pooled tokenizer is rethrown
				// as WrappedException before deserialization starts.
				dataTokenizer = ReaderTokenizerPool.getReaderTokenizer();
				dataTokenizer.setInput(in);
				dataTokenizer.next();
			} catch (Exception e) {
				throw new WrappedException(e);
			}
			return deserialize(namespace, localName, deserializer, dataTokenizer);
		} finally {
			// The pooled tokenizer goes back to the pool only once the structure has been read.
			if(dataTokenizer != null)
				ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
		}
	}

	/**
	 * Get structure from org.w3.dom.Element via passed namespace parameters and deserializer.
	 */
	public static Object deserialize(String namespace,
	                                 String localName,
	                                 Deserializer deserializer,
	                                 org.w3c.dom.Element element)
				throws
					InvalidParameterException,
					WrappedException {
		// The DOM element is read through an Element2Tokenizer and goes down the same path as
		// stream input.
		Tokenizer dataTokenizer = new Element2Tokenizer(element);
		return deserialize(namespace, localName, deserializer, dataTokenizer);
	}

	/**
	 * Get structure from Tokenizer via passed namespace parameters and deserializer.
	 */
	public static Object deserialize(String namespace,
	                                 String localName,
	                                 Deserializer deserializer,
	                                 Tokenizer dataTokenizer)
	            throws InvalidParameterException,WrappedException {
		// A null mapping makes the five-argument overload use
		// ExtensionMapping.deserializationMapping alone.
		return deserialize(namespace, localName, deserializer, dataTokenizer, null);
	}

	/**
	 * Get structure from Tokenizer via passed namespace parameters, deserializer and mapping .
	 */
	public static Object deserialize(String namespace,
	                                 String localName,
	                                 Deserializer deserializer,
	                                 Tokenizer dataTokenizer,
	                                 Map mapping)
				throws
					InvalidParameterException,
					WrappedException {

		try {
			
			// Caller entries are copied over a copy of the defaults, so the shared default map is
			// never modified and the caller wins on equal keys. For example, if the defaults map
			// key K to D1 and the caller maps K to D2, temp holds D2.
			if (mapping == null) {
				mapping = ExtensionMapping.deserializationMapping;
			} else {
				Map temp = new HashMap(ExtensionMapping.deserializationMapping);
				temp.putAll(mapping);
				mapping = temp;
			}

			// Read first token.
			Token token = new Token();
			dataTokenizer.readToken(token);

			Object object = null;
			// Choose correct Deserializer for deserialization; state 3 is the end state.
			if (dataTokenizer.currentState() != Tokenizer.END_TOKEN
				 && mapping.containsKey(new DeserializationMappingKey(
					new QName(namespace, localName),
					new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				// The key pairs the expected name {namespace}localName with the actual element's
				// name, so an extension element registered for this expected type is read by its
				// own deserializer. The given deserializer is used only when the actual name
				// equals the expected one.
				object =
					((Deserializer) mapping.get(new DeserializationMappingKey(
						new QName(namespace, localName),
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(
						dataTokenizer,
						token,
						mapping);
			} else {
				// use default Deserializer

				if (dataTokenizer.currentState() != Tokenizer.END_TOKEN
					 && localName.equals(dataTokenizer.getLocalName())
					 && namespace.equals(dataTokenizer.getNamespace())) {
					// Deserialize
					object = deserializer.deserialize(dataTokenizer, token, mapping);
				} else {
					// Reached when the stream is already at its end, or when the element is
					// neither mapped nor the expected one.
					throw new MessageProcessingException(
						"Unexpected input element {"
							+ dataTokenizer.getNamespace()
							+ "}"
							+ dataTokenizer.getLocalName());
				}
			}

			// Is end of structure?
			if (dataTokenizer.currentState() != Tokenizer.END_TOKEN) {
				// After one structure has been read, the tokenizer must sit at END_TOKEN; trailing
				// content makes the whole call fail.
				throw new MessageProcessingException(
					"Unexpected input element {"
						+ dataTokenizer.getNamespace()
						+ "}"
						+ dataTokenizer.getLocalName());
			}

			return object;
		} catch (Exception e) {
			// Unwrapping goes in two steps: the WrappedException root first, then the
			// InvocationTargetException target. For example, a WrappedException around an
			// InvocationTargetException around an InvalidParameterException reaches the caller as
			// that InvalidParameterException.
			Throwable throwable = e;
			if(throwable instanceof WrappedException)
				throwable = ((WrappedException)throwable).getRootException();
			if(throwable instanceof InvocationTargetException)
				throwable = ((InvocationTargetException)throwable).getTargetException();
			if(throwable instanceof InvalidParameterException)
				throw (InvalidParameterException)throwable;
			else throw new WrappedException(throwable);
		}
	}

	/**
	 * Serialize structure to string.
	 */
	public static String serialize(
		Object object,
		String namespace,
		String localName,
		Serializer serializer) {
		// Output is collected in memory, and any failure is rethrown as an unchecked
		// RuntimeWrappedException, which is why the toXML methods declare no exceptions.
		Writer writer = new StringWriter();
		try {
			Helper.serialize(object, namespace, localName, serializer, writer);
		} catch (Exception e) {			
			throw new RuntimeWrappedException(e);
		}
		return writer.toString();
	}

	/**
	 * Serialize structure to Writer.
	 */
	public static void serialize(
		Object object,
		String namespace,
		String localName,
		Serializer serializer,
		Writer writer) {
		try {
			// The caller's Writer is wrapped in an indenting XML token writer and handed to the
			// TokenWriter overload.
			TokenWriter dataWriter = new UDDIIndentXmlWriter(writer, false);
			serialize(object, namespace, localName, serializer, dataWriter);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}
	}

	/**
	 * Serialize structure to Document.
	 */
	public static org.w3c.dom.Element serialize(
		Object object,
		String namespace,
		String localName,
		Serializer serializer,
		org.w3c.dom.Document doc) {
		// Writer2Element builds the elements with doc as the factory; the method returns the first
		// root element it collected.
		Writer2Element dataWriter = new Writer2Element(doc);
		try {
			serialize(object, namespace, localName, serializer, dataWriter);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}
		return (org.w3c.dom.Element)dataWriter.getRootElements().get(0);
	}

    /**
	 * Serialize structure to StringBuffer.
	 */
	public static void serialize(
		Object object,
		String namespace,
		String localName,
		Serializer serializer,
		StringBuffer buffer) {
		// The whole XML string is built before anything is appended, so the buffer is left
		// unchanged if serialization throws.
		buffer.append(serialize(object, namespace, localName, serializer));
	}

	/**
	 * Serialize structure to TokenWriter.
	 */
	public static void serialize(
		Object object,
		String namespace,
		String localName,
		Serializer serializer,
		TokenWriter out) {
		// A null mapping makes the six-argument overload use ExtensionMapping.serializationMapping
		// alone.
		serialize(object, namespace, localName, serializer, out, null);
	}

	/**
	 * Serialize structure to TokenWriter with mapping.
	 */
	public static void serialize(
		Object object,
		String namespace,
		String localName,
		Serializer serializer,
		TokenWriter out,
		Map mapping) {
		// The serializer writes through a UDDITokenWriter wrapper, not directly to out. Only
		// MessageCreatingException is caught and wrapped here; other runtime exceptions propagate
		// as thrown.
		TokenWriter dataWriter = new UDDITokenWriter(out);

		try {
			
			// This uses the same merge rule as deserialization: a copy of the defaults with the
			// caller's entries overriding.
			if (mapping == null) {
				mapping = ExtensionMapping.serializationMapping;
			} else {
				Map temp = new HashMap(ExtensionMapping.serializationMapping);
				temp.putAll(mapping);
				mapping = temp;
			}

			serializer.serialize(dataWriter, object, namespace, localName, mapping);
		} catch (MessageCreatingException e) {
			throw new RuntimeWrappedException(e);
		}
	}						
}
