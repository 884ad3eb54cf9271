package org.ixretia.uddi.client.util;

import com.garnetor.xml.Element2Tokenizer;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.garnetor.xml.Writer2Element;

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
import org.garnetor.xml.Token;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.struct.ExtensionMapping;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The helper class for UDDI classes.
 *
 */

public final class Helper {

	/**
	 * Static entry points only. Instances are not created.
	 */
	private Helper() {
	}


   /**
	* Check if object is null
	* @param o what we are checking
	*/

	public static boolean isNull(Object o) 
	{
		return (o == null);
	}


		
	/**
	 * Deserializes an object from data.
	 *
	 * @param namespace the namespace of object to be deserialized.
	 * @param localName the localName of object to be deserialized.
	 * @param deserializer the deserializer for the object to be deserialized
	 * @param data the String which contains serialized object
	 *
	 * @return deserialized object
	 *
	 */    
	public static Object deserialize(String namespace, String localName, Deserializer deserializer, String data)
		throws InvalidParameterException, WrappedException
	{
		// The String is read through a StringReader. Behaviour then matches the Reader form.
		return deserialize(namespace, localName, deserializer, new StringReader(data));
	}

	/**
	 * Deserializes an object from data.
	 *
	 * @param namespace the namespace of object to be deserialized.
	 * @param localName the localName of object to be deserialized.
	 * @param deserializer the deserializer for the object to be deserialized
	 * @param data the Reader from which serialized object is read
	 *
	 * @return deserialized object
	 *
	 */    
	public static Object deserialize(String namespace, String localName, Deserializer deserializer, Reader data)
		throws InvalidParameterException, WrappedException
	{
		// Declared outside both try blocks so the first catch can tell whether a tokenizer was
		// already taken from the pool when the failure happened.
		ReaderTokenizer dataTokenizer = null;

		try {
			// The tokenizer comes from a shared pool. Any failure while preparing the input is
			// reported as WrappedException.
			dataTokenizer = ReaderTokenizerPool.getReaderTokenizer();
			dataTokenizer.setInput(data);
			dataTokenizer.next(); // skip the tokenizer to the first input XML token
		} catch (Exception e) {
			// The second try is not reached on this path, so the tokenizer is released here. It is
			// still null when getReaderTokenizer itself failed, and then nothing is released.
			if (dataTokenizer != null) ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
			// The unwrapping in the Tokenizer overload is not reached from here, so on this path
			// even an InvalidParameterException is not passed through as itself.
			throw new WrappedException(e);
		}
	
		try {
			// Exceptions from the read leave this method unchanged. This try exists only for the
			// release in finally.
			return deserialize(namespace, localName, deserializer, dataTokenizer);
		} finally {
			// The tokenizer goes back to the pool only once the object has been read from it.
			ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
		}
	}

	/**
	 * Deserializes an object from data.
	 *
	 * @param namespace the namespace of object to be deserialized.
	 * @param localName the localName of object to be deserialized.
	 * @param deserializer the deserializer for the object to be deserialized
	 * @param data the Element which contains serialized object
	 *
	 * @return deserialized object
	 *
	 */    
	public static Object deserialize(String namespace, String localName, Deserializer deserializer, Element data)
		throws InvalidParameterException, WrappedException
	{
		// Created per call rather than taken from the pool, so there is nothing to release. No
		// next() call is made before reading.
		Tokenizer dataTokenizer = new Element2Tokenizer(data);
		return deserialize(namespace, localName, deserializer, dataTokenizer);
	}

	/**
	 * Deserializes an object from data.
	 *
	 * @param namespace the namespace of object to be deserialized.
	 * @param localName the localName of object to be deserialized.
	 * @param deserializer the deserializer for the object to be deserialized
	 * @param dataTokenizer the tokenizer which contains serialized object
	 *
	 * @return deserialized object
	 *
	 */    
	public static Object deserialize(String namespace, String localName, Deserializer deserializer, Tokenizer dataTokenizer)
		throws InvalidParameterException, WrappedException
	{
		// A null mapping selects the default extension mapping below.
		return deserialize(namespace, localName, deserializer, dataTokenizer, null);
	}

	/**
	 * Deserializes an object from data.
	 *
	 * @param namespace the namespace of object to be deserialized.
	 * @param localName the localName of object to be deserialized.
	 * @param deserializer the deserializer for the object to be deserialized
	 * @param dataTokenizer the tokenizer which contains serialized object
	 * @param mapping the mapping of  serialized object to user class used to deserialize some extended data
	 *
	 * @return deserialized object
	 *
	 */
	public static Object deserialize(String namespace, String localName, Deserializer deserializer, Tokenizer dataTokenizer, Map mapping)
		throws InvalidParameterException, WrappedException
	{
		try {			
			// Caller entries override defaults because putAll runs after the copy. Copying into a
			// new HashMap keeps the shared default map unchanged. With no caller mapping, the
			// shared default is used directly.
			if (mapping == null) {
				// The shared default map itself is passed on, so deserializers must treat the
				// mapping they receive as read-only.
				mapping = ExtensionMapping.deserializationMapping;
			} else {
				Map temp = new HashMap(ExtensionMapping.deserializationMapping);
				temp.putAll(mapping);
				mapping = temp;
			}

			// Reads the root token that is passed on to the chosen deserializer.
			Token token = new Token();
			// The namespace and local name checked below are taken from the tokenizer after this
			// read.
			dataTokenizer.readToken(token);

			// If the input is already at END_TOKEN, for example empty input, both branches are
			// skipped and the else throws. Empty input therefore never returns null. A null
			// localName fails in the QName constructor and ends up as WrappedException.
			Object object = null;
			// A mapping entry keyed by the expected name plus the actual element name wins over
			// the given deserializer. This lets an extension deserializer handle a different
			// element. Otherwise the element must match namespace and localName exactly.
			if (dataTokenizer.currentState() != Tokenizer.END_TOKEN && mapping.containsKey(new DeserializationMappingKey(new QName(namespace, localName),
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
					object = ((Deserializer) mapping.get(new DeserializationMappingKey(new QName(namespace, localName), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else if (dataTokenizer.currentState() != Tokenizer.END_TOKEN && localName.equals(dataTokenizer.getLocalName()) && namespace.equals(dataTokenizer.getNamespace()))
				object = deserializer.deserialize(dataTokenizer, token, mapping);
			else
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

			// After the root element has been read, the tokenizer must be at END_TOKEN. Trailing
			// content is rejected with the same message as a wrong root element.
			if (dataTokenizer.currentState() != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return object;
		} catch (Exception e) {

			// Unwraps WrappedException, then InvocationTargetException. An
			// InvalidParameterException thrown deep inside therefore reaches the caller as itself.
			// Any other failure is wrapped exactly once.
			Throwable throwable = e;
			// InvocationTargetException is checked after this step, so one wrapped in
			// WrappedException is still opened. A WrappedException inside an
			// InvocationTargetException is not opened.
			if (throwable instanceof WrappedException) throwable = ((WrappedException) throwable).getRootException();

			if (throwable instanceof InvocationTargetException)
				throwable = ((InvocationTargetException) throwable).getTargetException();

			// Re-throws the exception if InvalidParameterException is wrapped
			if (throwable instanceof InvalidParameterException)
				throw (InvalidParameterException) throwable;

			// The unwrapped cause is wrapped, not e, so a caught WrappedException is replaced by a
			// new one around its root exception.
			throw new WrappedException(throwable);
		}
	}

	/**
     * Serializes an object to String.
     *
     * @param object the object to be serialized
	 * @param namespace the namespace
	 * @param localName the localName
     * @param serializer the serializer to be used
     *
     * @return object serialized to String
     *
     */
    public static String serialize(Object object, String namespace, String localName, Serializer serializer)
	{
		// Checked failures become RuntimeWrappedException, so toXML() callers declare nothing.
		StringWriter writer = new StringWriter();
		try {
			// The cast makes the call go to the Writer overload.
			serialize(object, namespace, localName, serializer, (Writer) writer);
		} catch (Exception e) {
			// The Writer overload already turns its failures into RuntimeWrappedException, so they
			// arrive here in that form and are wrapped once more.
			throw new RuntimeWrappedException(e);
		}
		// Reached only when serialization completed. After a failure, the partial text is dropped
		// with the writer.
		return writer.toString();
	}

	
    /**
     * Serializes an object to the Writer.
     *
     * @param object the object to be serialized
	 * @param namespace the namespace
	 * @param localName the localName
     * @param serializer the serializer to be used
     * @param writer the Writer to which serialized object is written
     *
     */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, Writer writer)
	{
		try {
			// Every Writer-based form goes through this writer, then through the TokenWriter
			// overload.
			TokenWriter dataWriter = new UDDIIndentXmlWriter(writer, false);
			// Indentation is off, so no whitespace is added between elements.
			serialize(object, namespace, localName, serializer, dataWriter);
		} catch (Exception e) {
			// Failures from the TokenWriter overload already arrive as RuntimeWrappedException and
			// are wrapped again here.
			throw new RuntimeWrappedException(e);
		}
	}

	
    /**
     * Serializes an object to the DOM Element.
     *
     * @param object the object to be serialized
	 * @param namespace the namespace
	 * @param localName the localName
     * @param serializer the serializer to be used
     * @param document the Document that serves as parent document
     *
     * @return object serialized to the DOM Element
     *
     */
	public static Element serialize(Object object, String namespace, String localName, Serializer serializer, Document document)
	{
		// Collects the written elements, which are read back after serialize returns.
		Writer2Element dataWriter = new Writer2Element(document);

		try {
			serialize(object, namespace, localName, serializer, dataWriter);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}

		// Only the first root element is returned. If the serializer wrote nothing, get(0) throws
		// IndexOutOfBoundsException.
		return (Element) dataWriter.getRootElements().get(0);
	}

	
    /**
     * Serializes an object to the StringBuffer.
     *
     * @param object the object to be serialized
	 * @param namespace the namespace
	 * @param localName the localName
     * @param serializer the serializer to be used
     * @param stringBuffer the StringBuffer to which serialized object is written
     *
     */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, StringBuffer stringBuffer)
	{
		// The full text is built before appending. If serialization fails, the exception is thrown
		// before append and the buffer is left unchanged.
		stringBuffer.append(serialize(object, namespace, localName, serializer));
	}

	
    /**
     * Serializes an object to the TokenWriter.
     *
     * @param object the object to be serialized
	 * @param namespace the namespace
	 * @param localName the localName
     * @param serializer the serializer to be used
     * @param writer the TokenWriter to which serialized object is written
     *
     */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, TokenWriter writer)
	{
		// A null mapping selects the default serialization mapping.
		serialize(object, namespace, localName, serializer, writer, null);
	}
	
    /**
     * Serializes an object to the TokenWriter.
     *
     * @param object the object to be serialized
	 * @param namespace the namespace
	 * @param localName the localName
     * @param serializer the serializer to be used
     * @param writer the TokenWriter to which serialized object is written
     * @param mapping the mapping of user classes (extendes classes) to serialized object
     *
     */
	public static void serialize(Object object, String namespace, String localName, Serializer serializer, TokenWriter writer, Map mapping)
	{
		// Every serialize overload ends here, so output always passes through UDDITokenWriter.
		writer =  new UDDITokenWriter(writer);
		// Only MessageCreatingException is wrapped. Runtime exceptions from the serializer pass
		// through unchanged.
		try {
			// Same merge rule as in deserialization. Caller entries override defaults and the
			// shared default map is never modified.
			if (mapping == null) {
				// The shared default map itself goes to the serializer, so serializers must not
				// modify the mapping they receive.
				mapping = ExtensionMapping.serializationMapping;
			} else {
				Map temp = new HashMap(ExtensionMapping.serializationMapping);
				temp.putAll(mapping);
				mapping = temp;
			}
			
			// The serializer writes through the UDDITokenWriter wrapper, never to the caller's
			// writer directly.
			serializer.serialize(writer, object, namespace, localName, mapping);
		} catch (MessageCreatingException e) {
			throw new RuntimeWrappedException(e);
		}

	}
}
