/*
 * Shared entry points for turning objects into XML and back through pluggable serializers. Every
 * serialize overload funnels into the TokenWriter-and-map variant. That variant wraps the writer
 * in a UDDITokenWriter, lays any caller mapping over ExtensionMapping.serializationMapping and
 * calls the serializer, so serializer errors reach callers as the unchecked
 * RuntimeWrappedException. The namespace-and-name deserialize overloads likewise end in the
 * five-argument variant. It picks a deserializer from the expected element name and the actual
 * element found, requires END_TOKEN afterwards, and maps failures to InvalidParameterException or
 * WrappedException. Reader input borrows a tokenizer from ReaderTokenizerPool, which must be
 * returned on every path.
 */
package org.ixretia.uddi.permission.util;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

final public class Helper {
    private Helper() {}

    /**
     * Each getTokenizer overload advances once with next(), so the returned tokenizer already sits
     * on the first token. These tokenizers are created fresh, not taken from the pool, so callers
     * have nothing to release.
     */
    public static Tokenizer getTokenizer(String xmlData) throws Exception {
        StringReader stringReader = new StringReader(xmlData);
        Tokenizer tokenizer = new ReaderTokenizer(stringReader);
        tokenizer.next();
        return tokenizer;
    }

    public static Tokenizer getTokenizer(Element element) throws Exception {
        Tokenizer tokenizer = new Element2Tokenizer(element);
        tokenizer.next();
        return tokenizer;
    }

    public static Tokenizer getTokenizer(Reader reader) throws Exception {
        Tokenizer tokenizer = new ReaderTokenizer(reader);
        tokenizer.next();
        return tokenizer;
    }

    public static boolean isNull(Object o) {
        return (o == null);
    }

    /**
     * Reads one member with the "ixretia:xmlser/1.0" deserializer from the class's chain.
     * currentToken is filled from the tokenizer before the call, and the chain is handed back to
     * the context after a successful read.
     */
    public static Object deserialize(
        Tokenizer dataTokenizer,
        Token currentToken,
        Class memberClass,
        DeserializationContext context
    ) throws TokenizerException, IOException, MessageProcessingException {
      DeserializationChain chain = context.getDeserializationChain(memberClass);
      // The cast assumes the chain's next deserializer for this id is an XMLDeserializer; any
      // other type fails with ClassCastException.
      XMLDeserializer deserializer = (XMLDeserializer)chain.getNextDeserializerAs("ixretia:xmlser/1.0");
      dataTokenizer.readToken(currentToken);
      Object member = deserializer.deserialize(dataTokenizer, currentToken, memberClass, context, chain);
      context.releaseDeserializationChain(chain);
      return member;
    }

    public static Object deserialize(
        String namespace,
        String localName,
        Deserializer deserializer,
        String data
    ) throws InvalidParameterException, WrappedException {
        // Wraps the string in a StringReader, so string input also goes through the pooled
        // tokenizer path.
        return deserialize(namespace,
                           localName,
                           deserializer,
                           new StringReader(data));
    }

    public static Object deserialize(
        String namespace,
        String localName,
        Deserializer deserializer,
        Reader reader
    ) throws InvalidParameterException, WrappedException {
        ReaderTokenizer dataTokenizer = null;

        try {
            // If getReaderTokenizer itself throws, dataTokenizer stays null and there is nothing
            // to release. A failure in setInput or next returns the borrowed tokenizer before the
            // error is wrapped.
            dataTokenizer = ReaderTokenizerPool.getReaderTokenizer();
            dataTokenizer.setInput(reader);
            dataTokenizer.next();
        } catch (Exception e) {
            if (dataTokenizer != null) {
                ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
            }
            throw new WrappedException(e);
        }

        // The tokenizer goes back to the pool only once the object has been read from it.
        try {
            return deserialize(namespace,
                               localName,
                               deserializer,
                               dataTokenizer);
        } finally {
            ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
        }
    }

    public static Object deserialize(
        String namespace,
        String localName,
        Deserializer deserializer,
        Element element
    ) throws InvalidParameterException, WrappedException {
        // A fresh Element2Tokenizer is used directly, so unlike the Reader path nothing is
        // borrowed from or released to the pool.
        Tokenizer dataTokenizer = new Element2Tokenizer(element);

        return deserialize(namespace,
                           localName,
                           deserializer,
                           dataTokenizer);
    }

    public static Object deserialize(
        String namespace,
        String localName,
        Deserializer deserializer,
        Tokenizer dataTokenizer
    ) throws InvalidParameterException, WrappedException {
        // A null map means the default extension mapping alone decides substitutions.
        return deserialize(namespace, localName, deserializer, dataTokenizer, null);
    }

    public static Object deserialize(
        String namespace,
        String localName,
        Deserializer deserializer,
        Tokenizer dataTokenizer,
        Map deserializerChoiceMap
    ) throws InvalidParameterException, WrappedException {
        try {
            Object object = null;
            // With no caller map, the shared default map is used as is. Otherwise a copy of the
            // defaults receives the caller's entries, so the caller wins on a key clash and
            // neither original map is modified.
            if (deserializerChoiceMap == null) {
                deserializerChoiceMap = ExtensionMapping.deserializationMapping;
            } else {
                Map tempChoiceMap = new HashMap(ExtensionMapping.deserializationMapping);
                tempChoiceMap.putAll(deserializerChoiceMap);
                deserializerChoiceMap = tempChoiceMap;
            }
            Token token = new Token();

            // Copies the current token into token, which is handed to whichever deserializer is
            // chosen below.
            dataTokenizer.readToken(token);

            // A mapping entry keyed by the pair (expected name, actual element name) wins over the
            // given deserializer. For example, when {ns}a is expected and {ns}b is found, the
            // entry for ({ns}a, {ns}b) is used if present; otherwise the check below fails.
            if (dataTokenizer.currentState() != Tokenizer.END_TOKEN &&
                deserializerChoiceMap.containsKey(new DeserializationMappingKey(new QName(namespace,
                                                                                          localName),
                                                                                new QName(dataTokenizer.getNamespace(),
                                                                                          dataTokenizer.getLocalName())))) {
                object = ((Deserializer)deserializerChoiceMap.get(new DeserializationMappingKey(new QName(namespace,
                                                        localName),
                                                        new QName(dataTokenizer.getNamespace(),
                                                                  dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializerChoiceMap);
            } else {
                // Without a mapping entry, the input must be exactly the expected element: not at
                // END_TOKEN, with both namespace and local name equal.
                if (dataTokenizer.currentState() == Tokenizer.END_TOKEN ||
                    !localName.equals(dataTokenizer.getLocalName()) ||
                    !namespace.equals(dataTokenizer.getNamespace())) {
                    throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                object = deserializer.deserialize(dataTokenizer, token, deserializerChoiceMap);
            }

            // Any state other than END_TOKEN after the object is read is rejected.
            if (dataTokenizer.currentState() != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return object;
        } catch (Exception e) {
            // Unwraps at most one WrappedException and then one InvocationTargetException, in that
            // order. For example, a WrappedException around an InvocationTargetException around an
            // InvalidParameterException rethrows the InvalidParameterException itself. The
            // MessageProcessingException thrown above for a mismatched element is also caught here
            // and leaves as a WrappedException.
            Throwable rootException = e;
            if (rootException instanceof WrappedException) {
                rootException = ((WrappedException)rootException).getRootException();
            }
            if (rootException instanceof InvocationTargetException) {
                rootException = ((InvocationTargetException)rootException).getTargetException();
            }
            if (rootException instanceof InvalidParameterException) {
                throw (InvalidParameterException)rootException;
            } else {
                throw new WrappedException(rootException);
            }
        }
    }

    public static String serialize(
        Object object,
        String namespace,
        String localName,
        Serializer serializer
    ) {
        // The XML is built in memory and returned only if serialization completes.
        Writer writer = new StringWriter();

        try {
            serialize(object, namespace, localName, serializer, writer);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }

        return writer.toString();
    }

    public static void serialize(
        Object object,
        String namespace,
        String localName,
        Serializer serializer,
        Writer writer
    ) {
        try {
            // Wraps the caller's Writer in UDDIIndentXmlWriter so the output goes through the
            // TokenWriter path.
            TokenWriter dataWriter = new org.ixretia.uddi.client.util.UDDIIndentXmlWriter(writer, false);
            serialize(object, namespace, localName, serializer, dataWriter);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    public static Element serialize(
        Object object,
        String namespace,
        String localName,
        Serializer serializer,
        Document document
    ) {
        // Writer2Element builds the written nodes inside the given document.
        Writer2Element dataWriter = new Writer2Element(document);

        try {
            serialize(object, namespace, localName, serializer, dataWriter);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }

        // Returns only the first root element that Writer2Element recorded.
        return (Element)dataWriter.getRootElements().get(0);
    }

    public static void serialize(
        Object object,
        String namespace,
        String localName,
        Serializer serializer,
        StringBuffer buffer
    ) {
        // Goes through the String overload, so nothing is appended if serialization throws.
        buffer.append(serialize(object, namespace, localName, serializer));
    }

    public static void serialize(
        Object object,
        String namespace,
        String localName,
        Serializer serializer,
        TokenWriter tokenWriter
    ) {
        serialize(object, namespace, localName, serializer, tokenWriter, null);
    }

    public static void serialize(
        Object object,
        String namespace,
        String localName,
        Serializer serializer,
        TokenWriter tokenWriter,
        Map serializationChoiceMap
    ) {
        // The caller's writer is always wrapped in a UDDITokenWriter before the serializer sees
        // it.
        tokenWriter = new org.ixretia.uddi.client.util.UDDITokenWriter(tokenWriter);

        try {
            // Same merge rule as deserialization: null uses the shared defaults, otherwise the
            // caller's entries override a fresh copy of them.
            if (serializationChoiceMap == null) {
                serializationChoiceMap = ExtensionMapping.serializationMapping;
            } else {
                Map tempChoiceMap = new HashMap(ExtensionMapping.serializationMapping);
                tempChoiceMap.putAll(serializationChoiceMap);
                serializationChoiceMap = tempChoiceMap;
            }
            serializer.serialize(tokenWriter, object, namespace, localName, serializationChoiceMap);
        } catch (MessageCreatingException mce) {
            // MessageCreatingException becomes the unchecked RuntimeWrappedException, so no
            // serialize overload declares a checked exception.
            throw new RuntimeWrappedException(mce);
        }
    }
}
