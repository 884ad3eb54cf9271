package org.ixretia.uddi.client.wsdl2uddi.v3.util;

import com.garnetor.xml.Element2Tokenizer;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.garnetor.xml.Writer2Element;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.QName;

import lombok.SneakyThrows;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Some useful auxiliary static functions.
 */
public final class Helper {

    /**
     * Private constructor (never used).
     */
    private Helper() {
        super();
    }

    /**
     * Gets tokenizer created for given XML string.
     *
     * @param data XMLString to be parsed
     * @return Tokenizer positioned on first Token created for passed
     *         XML string
     */
    public static Tokenizer getTokenizer(String data) throws Exception {
        // Each overload moves the tokenizer to the first token before returning it, so callers can
        // read the root element at once.
        java.io.StringReader sr = new java.io.StringReader(data);

        Tokenizer tokenizer = new ReaderTokenizer(sr);
        tokenizer.next();
        return tokenizer;
    }

    /**
     * Gets tokenizer created for given DOM element.
     *
     * @param element DOM element to be tokenized
     * @return Tokenizer positioned on first Token created for passed
     *         DOM element
     */
    public static Tokenizer getTokenizer(Element element) throws Exception {
        Tokenizer tokenizer = new Element2Tokenizer(element);
        tokenizer.next();

        return tokenizer;
    }

    /**
     * Gets tokenizer created for given Reader.
     *
     * @param data to be tokenized
     * @return Tokenizer positioned on first Token created for passed Reader
     */
    public static Tokenizer getTokenizer(java.io.Reader data) throws Exception {
        Tokenizer tokenizer = new ReaderTokenizer(data);
        tokenizer.next();

        return tokenizer;
    }

    //----------------------------------------------------------------------
    // Other

    /**
     * Checks if an object is <code>null</code>.
     *
     * @param o checked object
     * @return <code>true</code> if the object is <code>null</code>
     */
    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Creates instance of the <code>memberClass</code> class
     * from element points to <code>dataTokenizer</code>
     *
     * @param dataTokenizer tokenizer points to the data of the member
     * @param memberClass   member Class
     * @param conext        deserialization context
     * @return created member
     * @throws java.io.IOException
     * @throws TokenizerException
     */
    public static Object deserialize(Tokenizer dataTokenizer, Token token, Class memberClass, DeserializationContext conext)
            throws TokenizerException, java.io.IOException, org.garnetor.xmlrpc.MessageProcessingException {
        // The chain is obtained per member class and released after use; if deserialize throws,
        // release is skipped.
        DeserializationChain chain = conext.getDeserializationChain(memberClass);
        XMLDeserializer deserializer = (XMLDeserializer)chain.getNextDeserializerAs("ixretia:xmlser/1.0");
        // Reads the current start token so the deserializer receives the element it has to
        // consume.
        dataTokenizer.readToken(token);
        Object member = deserializer.deserialize(dataTokenizer, token, memberClass, conext, chain);

        conext.releaseDeserializationChain(chain);

        return member;
    }

    //----------------------------------------------------------------------
    // Deserialization

    /**
     * Parses string containig xml code and returns deserialized object.
     *
     * @param namespace    namespace of deserialized object
     * @param localName    local name of deserialized object
     * @param deserializer deserializer
     * @param xmlString    xml string, to be parsed
     * @return deserialized object
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Object deserialize(String namespace, String localName, Deserializer deserializer, String xmlString)
            throws InvalidParameterException, WrappedException {
        return deserialize(namespace, localName, deserializer, new java.io.StringReader(xmlString));
    }

    /**
     * Parses a reader containig xml code and returns deserialized object.
     *
     * @param namespace    namespace of deserialized object
     * @param localName    local name of deserialized object
     * @param deserializer deserializer
     * @param reader       reader to be parsed
     * @return deserialized object
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Object deserialize(String namespace, String localName, Deserializer deserializer, java.io.Reader reader)
            throws InvalidParameterException, WrappedException {
        ReaderTokenizer tokenizer = null;
        try {
            // The tokenizer comes from a pool and must be returned in the finally block even when
            // deserialization fails, or the pool slot is lost.
            tokenizer = ReaderTokenizerPool.getReaderTokenizer();
            tokenizer.setInput(reader);
            // Advances to the first token before the shared overload inspects the current element
            // name.
            tokenizer.next();
            return deserialize(namespace, localName, deserializer, tokenizer);
        } catch (java.io.IOException ioe) {
            throw new WrappedException(ioe);
        } finally {
            if (tokenizer != null) {
                ReaderTokenizerPool.releaseReaderTokenizer(tokenizer);
            }
        }
    }

    /**
     * Parses an element containig xml code and returns deserialized object.
     *
     * @param namespace    namespace of deserialized object
     * @param localName    local name of deserialized object
     * @param deserializer deserializer
     * @param root         root element of xml code
     * @return deserialized object
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Object deserialize(String namespace, String localName, Deserializer deserializer, Element root)
            throws InvalidParameterException, WrappedException {
        Tokenizer tokenizer = new Element2Tokenizer(root);
        return Helper.deserialize(namespace, localName, deserializer, tokenizer);
    }

    /**
     * Parses an tokenizer containig xml code and returns deserialized object.
     *
     * @param namespace    namespace of deserialized object
     * @param localName    local name of deserialized object
     * @param deserializer deserializer
     * @param tokenizer    tokenizer to be parsed
     * @return deserialized object
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Object deserialize(String namespace, String localName, Deserializer deserializer, Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return deserialize(namespace, localName, deserializer, tokenizer, null);
    }

    /**
     * Parses an tokenizer containig xml code and returns deserialized object.
     *
     * @param namespace     namespace of deserialized object
     * @param localName     local name of deserialized object
     * @param deserializer  deserializer
     * @param tokenizer     tokenizer to be parsed
     * @param extensionMapp extesion mapp
     * @return deserialized object
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Object deserialize(String namespace, String localName, Deserializer deserializer, Tokenizer tokenizer,
                                     java.util.Map extensionMapp) throws InvalidParameterException, WrappedException {
        try {
            // A null map means the shared default is used directly; a given map is merged into a
            // fresh copy so the shared default is never modified.
            if (extensionMapp == null) {
                extensionMapp = ExtensionMapping.deserializationMapping;
            } else {
                //create new extesion mapping
                java.util.Map temp = new java.util.HashMap(ExtensionMapping.deserializationMapping);
                temp.putAll(extensionMapp);
                extensionMapp = temp;
            }

            Token token = new Token();
            tokenizer.readToken(token);

            Object object = null;
            // State 3 is the state the tokenizer reports once no element remains; at that point
            // there is no current element name to look up. Otherwise, a mapping keyed by the
            // expected element name paired with the element actually found selects a private
            // deserializer for it.
            if (tokenizer.currentState() != 3 && extensionMapp.containsKey(new DeserializationMappingKey(new QName(namespace, localName), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
            //if element has a private xml serialization
               object = ((Deserializer) extensionMapp.get(new DeserializationMappingKey(new QName(namespace, localName), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, extensionMapp);

            } else {

                // Without a private mapping, the current element must match the expected namespace
                // and local name exactly, or input is rejected before the deserializer runs.
                if (tokenizer.currentState() == 3 || !localName.equals(tokenizer.getLocalName()) || !namespace.equals(tokenizer.getNamespace())) {
                    throw new MessageProcessingException("Unexpected input element {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName());
                }

                object = deserializer.deserialize(tokenizer, token, extensionMapp);

            }

            // After deserialization the tokenizer must be in state 3, so any trailing element
            // after the root is rejected rather than ignored.
            if (tokenizer.currentState() != 3) {
                throw new MessageProcessingException("Unexpected input element {" + tokenizer.getNamespace() + "}" + tokenizer.getLocalName());
            }

            return object;
        } catch (Exception e) {

            // Unwraps one WrappedException layer and one InvocationTargetException layer so that
            // an InvalidParameterException raised inside a deserializer reaches the caller as
            // itself; every other failure is rethrown wrapped.
            Throwable rootException = e;
            if (rootException instanceof WrappedException) {
                rootException = ((WrappedException)rootException).getRootException();
            }
            if (rootException instanceof java.lang.reflect.InvocationTargetException) {
                rootException = ((java.lang.reflect.InvocationTargetException)rootException).getTargetException();
            }

            if (rootException instanceof org.ixretia.uddi.InvalidParameterException) {
                throw (org.ixretia.uddi.InvalidParameterException)rootException;
            } else {
                throw new WrappedException(rootException);
            }
        }
    }

    //----------------------------------------------------------------------
    // Serialization

    /**
     * Serializes objects to the xml string.
     *
     * @param target     object to be serialized
     * @param namespace  namespace of the top element
     * @param localname  local name of the top element
     * @param serializer serializer which can serialize given object
     * @return XML string
     */
    public static String serialize(Object target, String namespace, String localname, Serializer serializer) {
        // Checked failures while writing are rethrown as RuntimeWrappedException, so callers of
        // the String form see no checked exceptions.
        Writer writer = new java.io.StringWriter();
        try {
            serialize(target, namespace, localname, serializer, writer);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
        return writer.toString();
    }

    /**
     * Serializes objects to the writer.
     *
     * @param target     object to be serialized
     * @param namespace  namespace of the top element
     * @param localname  local name of the top element
     * @param serializer serializer which can serialize given object
     * @param writer     writer to write result
     */
    public static void serialize(Object target, String namespace, String localname, Serializer serializer, Writer writer) {
        try {
            // The indenting writer is created with false for its second argument, and every
            // writer-based overload goes through it.
            TokenWriter tokenWriter = new UDDIIndentXmlWriter(writer, false);
            serialize(target, namespace, localname, serializer, tokenWriter);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * Serializes objects to the owner element.
     *
     * @param target       object to be serialized
     * @param namespace    namespace of the top element
     * @param localname    local name of the top element
     * @param serializer   serializer which can serialize given object
     * @param ownerElement owner element
     * @return serialized element
     */
    public static Element serialize(Object target, String namespace, String localname, Serializer serializer, Document ownerElement) {
        Writer2Element writer = new Writer2Element(ownerElement);

        try {
            serialize(target, namespace, localname, serializer, writer);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }

        // Returns the first root element built by the writer; this assumes the serializer produced
        // at least one.
        return (Element)writer.getRootElements().get(0);
    }

    /**
     * Serializes objects to the string buffer.
     *
     * @param target     object to be serialized
     * @param namespace  namespace of the top element
     * @param localname  local name of the top element
     * @param serializer serializer which can serialize given object
     * @param buffer     string buffer to append result
     */
    public static void serialize(Object target, String namespace, String localname, Serializer serializer, StringBuffer buffer) {
        // Serializes into a separate string first and then appends it, so the buffer is left
        // unchanged if serialization fails.
        buffer.append(serialize(target, namespace, localname, serializer));
    }

    /**
     * Serializes objects to the token writer.
     *
     * @param target     object to be serialized
     * @param namespace  namespace of the top element
     * @param localname  local name of the top element
     * @param serializer serializer which can serialize given object
     * @param writer     token writer for token output
     */
    public static void serialize(Object target, String namespace, String localname, Serializer serializer, TokenWriter writer) {
        serialize(target, namespace, localname, serializer, writer, null);
    }

    /**
     * Serializes objects to the token writer.
     *
     * @param target        object to be serialized
     * @param namespace     namespace of the top element
     * @param localname     local name of the top element
     * @param serializer    serializer which can serialize given object
     * @param writer        token writer for token output
     * @param extensionMapp extesion mapp
     */
    @SneakyThrows
    public static void serialize(Object target, String namespace, String localname, Serializer serializer, TokenWriter writer, java.util.Map extensionMapp) {
        // Wraps the writer so that the namespace of the first entered element becomes the default
        // (empty-prefix) namespace; later requests to bind a prefix to that same namespace are
        // ignored, which keeps it unprefixed throughout the output.
        writer = new UDDITokenWriter(writer) {

            private boolean isPrefixForNamespaceSet = false;
            private String nameSpace = null;

            public void enter(String namespace, String localName) throws IOException, IllegalStateException {
                super.enter(namespace, localName);
                // Only the first enter() call sets the default namespace; nested elements leave it
                // unchanged.
                if (!isPrefixForNamespaceSet) {
                    isPrefixForNamespaceSet = true;
                    setPrefixForNamespace("", namespace);
                    this.nameSpace = namespace;
                }
            }

            public void setPrefixForNamespace(String prefix, String namespace) throws IOException, IllegalStateException {
                if (namespace != null && namespace.equals(this.nameSpace)) {
                    return;
                }
                super.setPrefixForNamespace(prefix, namespace);
            }
        };

        try {
            // A null map uses the shared serialization default; a given map is merged into a fresh
            // copy so the shared default is never modified.
            if (extensionMapp == null) {
                extensionMapp = ExtensionMapping.serializationMapping;
            } else {
                //create new extesion mapping
                java.util.Map temp = new java.util.HashMap(ExtensionMapping.serializationMapping);
                temp.putAll(extensionMapp);
                extensionMapp = temp;
            }
            serializer.serialize(writer, target, namespace, localname, extensionMapp);
        } catch (MessageCreatingException e) {
            throw new RuntimeWrappedException(e);
        }
    }

}
