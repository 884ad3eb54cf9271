/*
 * Static helpers that move UDDI administration messages between objects and XML. On the reading
 * side, string, Reader and DOM element input are all turned into a tokenizer and passed to the
 * five-argument deserialize. That method merges any caller mapping over the defaults, chooses an
 * extension deserializer or the given one from the root element's name, and requires the input to
 * end after that element. On the writing side, String, StringBuffer, Writer and Document targets
 * all reach the six-argument serialize, which wraps the token writer and merges mappings the same
 * way. Reader input borrows tokenizers from a shared pool and returns them on every path.
 */
package org.ixretia.uddi.admin.util;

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
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.util.UDDITokenWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Contains some static helper methods. This class cannot be instantiated.
 */
public final class Helper {
    /**
     * A private constructor keeps the class from being instantiated.
     */
    private Helper() {}

    /**
     * Returns a tokenizer for data contained in given string.
     */
    public static Tokenizer getTokenizer(String data) throws Exception {
        StringReader sr = new StringReader(data);
        Tokenizer tok = new ReaderTokenizer(sr);
        // Advances once so the returned tokenizer already sits on the first token.
        tok.next();
        return tok;
    }


    /**
     * Returns a tokenizer for data contained in given XML document.
     */
    public static Tokenizer getTokenizer(Element data) throws Exception {
        Tokenizer tok = new Element2Tokenizer(data);
        tok.next();
        return tok;
    }


    /**
     * Returns a tokenizer for data contained in given Reader.
     */
    public static Tokenizer getTokenizer(Reader data) throws Exception {
        Tokenizer tok = new ReaderTokenizer(data);
        tok.next();
        return tok;
    }


    public static boolean isNull(Object o) {
        return o==null;
    }


    /**
     * <p>Deserialize member of parameters list of an XMLRPC call.
     * This method assumes that input tokenizer
     * is on the element describing the parameter (typically element
     * &lt;value&gt; or &lt;param&gt;
     * when the method returns, the tokenizer is an element representing next
     * parameter or EOF if there are no more parameters.</p>
     */
    public static Object deserialize(Tokenizer in, Token tmpToken, Class memberClass, DeserializationContext ctx)
        throws TokenizerException, IOException, org.garnetor.xmlrpc.MessageProcessingException
    {
        DeserializationChain chain =
            ctx.getDeserializationChain(memberClass);
        XMLDeserializer des = (XMLDeserializer)
            chain.getNextDeserializerAs("ixretia:xmlser/1.0");
        // Reads the current token into tmpToken so the deserializer receives both the tokenizer
        // and the element it starts on.
        in.readToken(tmpToken);
        Object result = des.deserialize(in, tmpToken, memberClass, ctx, chain);
        // The chain is borrowed from the context and handed back after the deserializer has used
        // it.
        ctx.releaseDeserializationChain(chain);

        return (result);
    }

    public static Object deserialize(String requestNS, String requestName, Deserializer des, String in) throws InvalidParameterException, WrappedException {
        // Wraps the string in a reader and takes the pooled-tokenizer path.
        return deserialize(requestNS, requestName, des, new StringReader(in));
    }


    public static Object deserialize(String requestNS, String requestName, Deserializer des, Reader in) throws InvalidParameterException, WrappedException {
        // Declared outside the try so the catch can tell whether a tokenizer was taken from the
        // pool before the failure.
        ReaderTokenizer tok = null;
        try {
            // The pooled tokenizer goes back to the pool only once the object has been read
            // from it.
            tok = ReaderTokenizerPool.getReaderTokenizer();
            tok.setInput(in);
            // Moves onto the first token before parsing. A failure here returns the tokenizer to
            // the pool first, then is wrapped as a WrappedException.
            tok.next();
        } catch (Exception e) {
            if (tok != null) {
                ReaderTokenizerPool.releaseReaderTokenizer(tok);
            }
            throw new WrappedException(e);
        }

        try {
            // The finally block returns the tokenizer to the pool whether parsing succeeds or
            // throws, so each borrowed tokenizer is released exactly once.
            return deserialize(requestNS, requestName, des, tok);
        } finally {
            ReaderTokenizerPool.releaseReaderTokenizer(tok);
        }
    }


    public static Object deserialize(String requestNS, String requestName, Deserializer des, Element in) throws InvalidParameterException, WrappedException {
        // DOM input does not use the pool; a new element tokenizer is created for each call.
        Tokenizer tok = new Element2Tokenizer(in);
        return deserialize(requestNS, requestName, des, tok);
    }


    public static Object deserialize(String requestNS, String requestName, Deserializer des, Tokenizer tok) throws InvalidParameterException, WrappedException {
        // A null mapping means only the default deserialization mapping applies.
        return deserialize(requestNS, requestName, des, tok, null);
    }


    public static Object deserialize(String requestNS, String requestName, Deserializer des, Tokenizer tok, Map extensionMapping) throws InvalidParameterException, WrappedException {

        try {
            // With no caller mapping, the shared default map is used directly. Otherwise a copy is
            // made, so a caller key equal to a default key replaces that default in the copy only
            // and the shared map stays unchanged.
            Map mapping = extensionMapping;
            if (extensionMapping == null) {
                mapping = ExtensionMapping.deserializationMapping;
            } else {
                Map tmpMap = new HashMap(ExtensionMapping.deserializationMapping);
                tmpMap.putAll(extensionMapping);
                mapping = tmpMap;
            }

            Object request = null;

            Token t = new Token();
            // Loads the current token so the chosen deserializer receives it together with the
            // tokenizer.
            tok.readToken(t);

            // The lookup key pairs the expected request name with the actual root element name,
            // which lets an extension accept its own root element in place of the request element.
            // The lookup happens only when input has not already ended.
            if (tok.currentState() != Tokenizer.END_TOKEN && mapping.containsKey(new DeserializationMappingKey(new QName(requestNS, requestName), new QName(tok.getNamespace(), tok.getLocalName())))) {
                Deserializer extensionDes = (Deserializer) mapping.get(new DeserializationMappingKey(new QName(requestNS, requestName), new QName(tok.getNamespace(), tok.getLocalName())));
                request = extensionDes.deserialize(tok, t, mapping);
            } else {
                // Without an extension match, the root must be exactly {requestNS}requestName, and
                // empty input fails the same way. For example, a root of {other}resetDiscoveryURLs
                // is rejected because the namespace differs.
                if (tok.currentState() == Tokenizer.END_TOKEN || !requestName.equals(tok.getLocalName()) || !requestNS.equals(tok.getNamespace())) {
                    throw new MessageProcessingException("Unexpected input element {" + tok.getNamespace() + "}" + tok.getLocalName());
                }

                request = des.deserialize(tok, t, mapping);
            }
            // After the message element has been read, only the end of input may remain, so any
            // trailing element makes the whole call fail.
            if (tok.currentState() != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + tok.getNamespace() + "}" + tok.getLocalName());

            return request;

        } catch (Exception e) {
            // Removes at most one WrappedException layer and then one InvocationTargetException
            // layer to reach the underlying cause.
            Throwable ex = e;
            if (ex instanceof WrappedException)
                ex = ((WrappedException) ex).getRootException();

            if (ex instanceof InvocationTargetException)
                ex = ((InvocationTargetException) ex).getTargetException();

            // Parameter errors reach the caller unwrapped. Every other cause, including the
            // MessageProcessingException thrown above, leaves as a WrappedException.
            if (ex instanceof InvalidParameterException)
                throw (InvalidParameterException) ex;

            throw new WrappedException(ex);
        }
    }

    public static String serialize(Object o, String requestNS, String requestName, Serializer ser) {

        // Buffers the whole output in memory and returns it as one string.
        StringWriter sw = new StringWriter();
        try {
            serialize(o, requestNS, requestName, ser, sw);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
        return sw.toString();
    }

    public static void serialize(Object o, String requestNS, String requestName, Serializer ser, Writer out) {
        try {
            // Adapts the character writer to a TokenWriter before taking the shared path.
            TokenWriter tokOut = new UDDIIndentXmlWriter(out, false);
            serialize(o, requestNS, requestName, ser, tokOut);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    public static Element serialize(Object o, String requestNS, String requestName, Serializer ser, Document doc) {


        // Collects the written tokens as DOM nodes created in the given document.
        Writer2Element tokOut = new Writer2Element(doc);

        try {
            serialize(o, requestNS, requestName, ser, tokOut);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
        // Returns only the first root element that was built.
        return (Element) tokOut.getRootElements().get(0);
    }

    public static void serialize(Object o, String requestNS, String requestName, Serializer ser, StringBuffer out) {
        // Builds the string first and then appends it, so nothing is appended if serialization
        // fails.
        out.append(serialize(o, requestNS, requestName, ser));
    }

    public static void serialize(Object o, String requestNS, String requestName, Serializer ser, TokenWriter out) {
        // A null mapping means only the default serialization mapping applies.
        serialize(o, requestNS, requestName, ser, out, null);
    }

    public static void serialize(Object o, String requestNS, String requestName, Serializer ser, TokenWriter out, Map extensionMapping) {
        // Every write goes through a UDDITokenWriter wrapped around the caller's writer.
        out = new UDDITokenWriter(out);

        try {
            Map mapping = extensionMapping;

            // Uses the same merge rule as deserialization: caller entries override defaults in a
            // copy, and the shared default map is not modified.
            if (extensionMapping == null) {
                mapping = ExtensionMapping.serializationMapping;
            } else {
                Map tmpMap = new HashMap(ExtensionMapping.serializationMapping);
                tmpMap.putAll(extensionMapping);
                mapping = tmpMap;
            }

            // The serializer receives the element name and the merged mapping. Only
            // MessageCreatingException is converted to RuntimeWrappedException here.
            ser.serialize(out, o, requestNS, requestName, mapping);
        } catch (MessageCreatingException e) {
            throw new RuntimeWrappedException(e);
        }
    }
}
