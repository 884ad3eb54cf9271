/*
 * Converts subscription structures to and from XML for classes such as Subscriptions. Each
 * deserialize overload turns its String, Reader or DOM Element source into a Tokenizer and hands
 * it to the Tokenizer/Map overload, which checks the root element and picks a deserializer. Each
 * serialize overload for a String, Writer, DOM Document or StringBuffer ends in the
 * TokenWriter/Map overload, which runs the given Serializer. In both directions a caller's
 * extension map is merged over the static ExtensionMapping defaults in a new HashMap, so the
 * shared default maps are never modified.
 */
package org.ixretia.uddi.client.subscription.v3.util;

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
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.util.UDDITokenWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Helper class for serialization and deserialization of UDDI objects. For internal use only.
 * 
 */

public final class Helper {
	private Helper() {
		//It should never be initialized
	}

	/**
	 * Each getTokenizer overload calls next() once before returning, so the caller gets a
	 * tokenizer already advanced to the first token of the source.
	 */
	public static Tokenizer getTokenizer(String src) throws Exception {
		StringReader r = new StringReader(src);
		Tokenizer t = new ReaderTokenizer(r);
		t.next();
		return t;
	} // getTokenizer();

	public static Tokenizer getTokenizer(Element src) throws Exception {
		Tokenizer t = new Element2Tokenizer(src);
		t.next();
		return t;
	} // getTokenizer();

	public static Tokenizer getTokenizer(Reader src) throws Exception {
		Tokenizer t = new ReaderTokenizer(src);
		t.next();
		return t;
	} // getTokenizer();

	public static boolean isNull(Object what) {
		if (what == null)
			return true;
		return false;
	} // isNull();


	/**
	 * Gets the deserialization chain for cls, takes its next deserializer for the
	 * "ixretia:xmlser/1.0" format, reads the current token into tok, and releases the chain once
	 * deserialization has returned.
	 */
	public static Object deserialize(Tokenizer t, Token tok, Class cls,
										DeserializationContext sc)
		throws TokenizerException, IOException, MessageProcessingException {
		DeserializationChain chain = sc.getDeserializationChain(cls);
		XMLDeserializer d = (XMLDeserializer) chain.getNextDeserializerAs("ixretia:xmlser/1.0");
		t.readToken(tok);
		Object out = d.deserialize(t, tok, cls, sc, chain);
		sc.releaseDeserializationChain(chain);
		return out;

	} // deserialize()

	public static Object deserialize(String expectedNamespace, String expectedName, Deserializer d, String source) throws InvalidParameterException, WrappedException {
		return deserialize(expectedNamespace, expectedName, d, new StringReader(source));
	}

	public static Object deserialize(String expectedNamespace, String expectedName, Deserializer d, Reader reader) throws InvalidParameterException, WrappedException {
		// Starts as null so that finally returns a tokenizer to the pool only if one was obtained.
		ReaderTokenizer t = null;
		try {
			t = ReaderTokenizerPool.getReaderTokenizer();
			t.setInput(reader);
			t.next();

			// InvalidParameterException and WrappedException from this call reach the caller
			// unchanged.
			return deserialize(expectedNamespace, expectedName, d, t);
		} catch (InvalidParameterException e) {
			throw e;
		} catch (WrappedException e) {
			throw e;
		} catch (Exception e) {
			// Every other failure here is wrapped in WrappedException.
			throw new WrappedException(e);
		} finally {
			// Runs on success and on failure, so a pooled tokenizer always goes back to the pool
			// once this call ends.
			if (t != null)
				ReaderTokenizerPool.releaseReaderTokenizer(t);
		}

	}

	public static Object deserialize(String expectedNamespace, String expectedName, Deserializer d, Element source) throws InvalidParameterException, WrappedException {
		Tokenizer t = new Element2Tokenizer(source);
		return deserialize(expectedNamespace, expectedName, d, t);
	}

	public static Object deserialize(String expectedNamespace, String expectedName, Deserializer d, Tokenizer t) throws InvalidParameterException, WrappedException {
		return deserialize(expectedNamespace, expectedName, d, t, null);
	}

	public static Object deserialize(String expectedNamespace, String expectedName, Deserializer d, Tokenizer t, Map extMap) throws InvalidParameterException, WrappedException {
		try {
			// With no extension map the default table is used directly; it is only read here.
			if (extMap == null)
				extMap = ExtensionMapping.deserializationMapping;
			else {
				// putAll runs after the copy, so a caller's entry replaces a default entry with
				// the same key.
				Map combMap = new HashMap(ExtensionMapping.deserializationMapping);
				combMap.putAll(extMap);
				extMap = combMap;
			}
			Token tok = new Token();
			// Reads the token at the tokenizer's current position into tok; the checks below use
			// the tokenizer's state after this read.
			t.readToken(tok);

			Object out;
			// an extension deserializer registered for the actual element takes precedence
			if (t.currentState() != Tokenizer.END_TOKEN
					&& extMap.containsKey(new DeserializationMappingKey(new QName(expectedNamespace, expectedName), new QName(t.getNamespace(), t.getLocalName()))))
				out = ((Deserializer) (extMap.get(new DeserializationMappingKey(new QName(expectedNamespace, expectedName), new QName(t.getNamespace(), t.getLocalName()))))).deserialize(t, tok, extMap);
			else if (t.currentState() != Tokenizer.END_TOKEN &&
						expectedName.equals(t.getLocalName()) &&
						expectedNamespace.equals(t.getNamespace()))
				out = d.deserialize(t, tok, extMap);
			else
				throw new MessageProcessingException("Unexpected input element {" + t.getNamespace() + "}" + t.getLocalName());

			// The chosen deserializer must leave the tokenizer in END_TOKEN state; any other state
			// is reported as an unexpected element.
			if (t.currentState() != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + t.getNamespace() + "}" + t.getLocalName());

			return out;
		} catch (Exception e) {
			// Unwraps a WrappedException to its root and then an InvocationTargetException to its
			// target. An InvalidParameterException found this way is rethrown as is; anything else
			// is wrapped again.
			Throwable throwThis = e;
			if (throwThis instanceof WrappedException)
				throwThis = ((WrappedException) throwThis).getRootException();

			if (throwThis instanceof InvocationTargetException)
				throwThis = ((InvocationTargetException) throwThis).getTargetException();

			if (throwThis instanceof InvalidParameterException)
				throw (InvalidParameterException) throwThis;
			throw new WrappedException(throwThis);
		}
	}

	public static String serialize(Object what, String rootElNamespace, 
									String rootElName, Serializer s) {
		// Failures are rethrown as the unchecked RuntimeWrappedException, so callers of the String
		// form handle no checked exceptions.
		Writer w = new StringWriter();
		try {
			serialize(what, rootElNamespace, rootElName, s, w);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}
		return w.toString();
	} // serialize()

	public static void serialize(Object what, String rootElNamespace, 
									String rootElName, Serializer s, Writer w) {
		try {
			// Output goes straight to w; nothing is buffered in this method.
			TokenWriter xw = new UDDIIndentXmlWriter(w, false);
			serialize(what, rootElNamespace, rootElName, s, xw);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}
	}

	public static Element serialize(Object what, String rootElNamespace, 
									String rootElName, Serializer s,
									Document doc) {
		// Writer2Element builds the output as nodes of doc; the first root element it produced is
		// returned.
		Writer2Element xw = new Writer2Element(doc);
		try {
			serialize(what, rootElNamespace, rootElName, s, xw);
		} catch (Exception e) {
			throw new RuntimeWrappedException(e);
		}
		return (Element) xw.getRootElements().get(0);
	} // serialize()

	public static void serialize(Object what, String rootElNamespace, 
								String rootElName, Serializer s,
								StringBuffer buf) {
		// The whole XML String is built before anything is appended, so a failed serialization
		// leaves buf unchanged.
		buf.append(serialize(what, rootElNamespace, rootElName, s));
	}

	public static void serialize(Object what, String rootElNamespace, 
									String rootElName, Serializer s,
									TokenWriter w) {
		serialize(what, rootElNamespace, rootElName, s, w, null);
	} // serialize()

	public static void serialize(Object what, String rootElNamespace, 
									String rootElName, Serializer s,
									TokenWriter w, Map extMap) {
		// Every TokenWriter is wrapped in a UDDITokenWriter here, including those built by the
		// Writer and Document overloads.
		w = new UDDITokenWriter(w);
		try {
			if (extMap == null)
				extMap = ExtensionMapping.serializationMapping;
			else {
				Map combMap = new HashMap(ExtensionMapping.serializationMapping);
				combMap.putAll(extMap);
				extMap = combMap;
			}
			// Only MessageCreatingException is converted to RuntimeWrappedException; other
			// unchecked exceptions from the serializer reach the caller as they are.
			s.serialize(w, what, rootElNamespace, rootElName, extMap);
		} catch (MessageCreatingException mce) {
			throw new RuntimeWrappedException(mce);
		}
	} // serialize()

} // Helper
