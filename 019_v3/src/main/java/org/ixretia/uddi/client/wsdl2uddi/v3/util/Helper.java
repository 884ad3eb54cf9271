/*
 * Converts objects to and from XML for the wsdl2uddi v3 structures. Each String, Reader and
 * Element deserialize overload builds a Tokenizer and ends in the five-argument deserialize. That
 * method merges caller mappings over ExtensionMapping.deserializationMapping, checks the root
 * element, and picks either an extension deserializer or the given one. Each String, Writer,
 * Document and StringBuffer serialize overload ends in the TokenWriter overload with a mapping
 * argument. That overload merges serialization mappings the same way and wraps the writer so the
 * first element's namespace becomes the default namespace. Failures come out as
 * InvalidParameterException or WrappedException when reading, and as RuntimeWrappedException when
 * writing.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.util;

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
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.util.UDDITokenWriter;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class contains utility methods used in serialalization/deserialization.
 */
public final class Helper {

    private Helper() {}

    /**
     * Calls next() once before returning, so callers get a tokenizer that has already moved past
     * its initial state. The Element and Reader variants below do the same.
     */
    public static Tokenizer getTokenizer(String source) throws Exception {
        StringReader reader;
        Tokenizer tokenizer;

        reader = new StringReader(source);

        tokenizer = new ReaderTokenizer(reader);
        tokenizer.next();
      
        return tokenizer;
    }

    public static Tokenizer getTokenizer(Element source) throws Exception {
        Tokenizer tokenizer;

        tokenizer = new Element2Tokenizer(source);
        tokenizer.next();

        return tokenizer;
    }

    public static Tokenizer getTokenizer(Reader reader) throws Exception {
        Tokenizer tokenizer;

        tokenizer = new ReaderTokenizer(reader);
        tokenizer.next();

        return tokenizer;
    }

    public static boolean isNull(Object object) {
        return (object == null);
    }

    /**
     * Asks the context for the deserialization chain of clazz and takes its next deserializer for
     * the "ixretia:xmlser/1.0" format, cast to XMLDeserializer. It then reads the current token
     * into the caller's token and hands both to that deserializer. The chain is given back to the
     * context after the member is built.
     */
    public static Object deserialize(Tokenizer dataTokenizer, Token token, Class clazz, DeserializationContext context) throws TokenizerException, IOException, MessageProcessingException {
        DeserializationChain chain;
        XMLDeserializer deserializer;
        Object member;

        chain = context.getDeserializationChain(clazz);
        deserializer = (XMLDeserializer)chain.getNextDeserializerAs("ixretia:xmlser/1.0");

        dataTokenizer.readToken(token);
        member = deserializer.deserialize(dataTokenizer, token, clazz, context, chain);

        context.releaseDeserializationChain(chain);

        return member;
    }

    public static Object deserialize(String namespace
        ,String localName
        ,Deserializer deserializer
        ,String data
    ) throws InvalidParameterException, WrappedException {
        // Goes through the Reader overload, so string input also uses a pooled tokenizer.
        return deserialize(namespace, localName, deserializer, new StringReader(data));
    }

    public static Object deserialize(String namespace
        ,String localName
        ,Deserializer deserializer
        ,Reader data
    ) throws InvalidParameterException, WrappedException {

        ReaderTokenizer dataTokenizer = null;

        try {
            Object object;

            // The tokenizer is borrowed from a pool, and the finally block returns it whether
            // parsing succeeds or fails. The null check covers a failure inside getReaderTokenizer
            // itself, before anything was borrowed.
            dataTokenizer = ReaderTokenizerPool.getReaderTokenizer();
            dataTokenizer.setInput(data);
            dataTokenizer.next();
 
            object = deserialize(namespace, localName, deserializer, dataTokenizer);


            return object;
        } catch (IOException e) {
            throw new WrappedException(e);
        } finally {
            if (dataTokenizer != null) {
                    ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
            }
        }
    }

    public static Object deserialize(String namespace
        ,String localName
        ,Deserializer deserializer
        ,Element data
    ) throws InvalidParameterException, WrappedException {

        Tokenizer dataTokenizer = new Element2Tokenizer(data);

        return deserialize(namespace, localName, deserializer, dataTokenizer);
    }

    public static Object deserialize(String namespace
        ,String localName
        ,Deserializer deserializer
        ,Tokenizer dataTokenizer
    ) throws InvalidParameterException, WrappedException {
        // A null mapping means only the default ExtensionMapping entries apply.
        return deserialize(namespace, localName, deserializer, dataTokenizer, null);
    }

    public static Object deserialize(String namespace
        ,String localName
        ,Deserializer deserializer
        ,Tokenizer dataTokenizer
        ,Map extensionDeserializationMapping
    ) throws InvalidParameterException, WrappedException {

        try {
            Object object;
            Token token;

            // The defaults are copied into a new HashMap, so the shared
            // ExtensionMapping.deserializationMapping is never changed. putAll lets caller entries
            // replace defaults that have the same key.
            if (extensionDeserializationMapping == null) {
                extensionDeserializationMapping = ExtensionMapping.deserializationMapping;
            } else {
                Map temp = new HashMap(ExtensionMapping.deserializationMapping);                            
                temp.putAll(extensionDeserializationMapping);
               
                extensionDeserializationMapping = temp;
            }

            // This one Token is filled by readToken and passed on to whichever deserializer is
            // chosen below.
            token = new Token();

            dataTokenizer.readToken(token);
            object = null; 
            
            // The lookup key pairs the expected QName with the QName of the element actually
            // found. When the mapping holds that pair, the extension deserializer runs even if the
            // names differ. For example, expected {ns}wsdlServiceInfos with actual {ns2}other is
            // accepted if an entry for that pair exists.
            if (dataTokenizer.currentState() != Tokenizer.END_TOKEN 
                && extensionDeserializationMapping.containsKey(
                    new DeserializationMappingKey(
                        new QName(namespace, localName)
                        ,new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                object = ((Deserializer)extensionDeserializationMapping.get(
                    new DeserializationMappingKey(
                        new QName(namespace, localName)
                        ,new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                        )).deserialize(dataTokenizer, token, extensionDeserializationMapping);
            } else if (dataTokenizer.currentState() == Tokenizer.END_TOKEN 
                        || !localName.equals(dataTokenizer.getLocalName())
                        || !namespace.equals(dataTokenizer.getNamespace())) 
            {
                 throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            } else {
                 object = deserializer.deserialize(dataTokenizer, token, extensionDeserializationMapping);
            }
            
            // After a successful read the tokenizer must have reached END_TOKEN. A trailing
            // element after the root is reported as unexpected input.
            if (dataTokenizer.currentState() != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return object;
        } catch (Exception e) {
            // One WrappedException layer is unwrapped, then one InvocationTargetException layer,
            // in that order. This way an InvalidParameterException raised inside a wrapped or
            // reflective call reaches the caller as itself. Everything else is rethrown inside a
            // new WrappedException.
            Throwable exception = e;
            
            if (exception instanceof WrappedException) {
                exception = ((WrappedException)exception).getRootException();
            }
            
            if (exception instanceof InvocationTargetException) {
                exception = ((InvocationTargetException)exception).getTargetException();
            }
            
            if (exception instanceof InvalidParameterException) {
                throw (InvalidParameterException)exception;
            } else {
                throw new WrappedException(exception);
            }
        }
    }


 /**
   * Returns complete serialized representation, into a String data format.
   *
   * @return serialized XML data of the object as <code>String</code>.
   */
    public static String serialize(Object object, String namespace, String localName, Serializer serializer) {
        // The StringWriter collects the whole document in memory. Any failure becomes
        // RuntimeWrappedException, so toXML() callers need not handle checked exceptions.
        Writer writer = new StringWriter();

        try {
            serialize(object, namespace, localName, serializer, writer);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }

        return writer.toString();
    }


 /**
   * Creates the XML representation of the object and writes it to the provided Writer.
   *
   * @param writer the XML representation of the object will be written here.
   */
    public static void serialize(Object object, String namespace, String localName, Serializer serializer, Writer writer) {
        try {
            TokenWriter dataWriter = new UDDIIndentXmlWriter(writer, false);

            Helper.serialize(object, namespace, localName, serializer, dataWriter);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * Creates the XML representation of the object and adds it to the provided
     * Document.
     *
     * @param document Document where the XML representation of the object will be
     * appended.
     * @return Element which contains the xml representation of the object.
     */
    public static Element serialize(Object object, String namespace, String localName, Serializer serializer, Document document) {
        // Writer2Element builds DOM nodes inside the given document while tokens are written.
        Writer2Element dataWriter = new Writer2Element(document);

        try {
            Helper.serialize(object, namespace, localName, serializer, dataWriter);
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }

        // The first root element is returned, which assumes the serializer wrote at least one root
        // element.
        return (Element)dataWriter.getRootElements().get(0);
    }
    
   /**
    * Creates the XML representation of the object and appends it to the
    * provided StringBuffer.
    *
    * @param dataStringBuffer StringBuffer where the XML representation of the object will be
    * appended.
    *
    */
    public static void serialize(Object object, String namespace, String localName, Serializer serializer, StringBuffer dataStringBuffer) {
        // The full string is built before anything is appended. If serialization throws, the
        // buffer is left unchanged.
        dataStringBuffer.append(serialize(object, namespace, localName, serializer));
    }

    /**
     * Creates the XML representation of the object and writes it to the provided
     * TokenWriter.
     *
     * @param dataSourceWriter TokenWriter where the XML representation of the object will
     * be written.
     */
    public static void serialize(Object object, String namespace, String localName, Serializer serializer, TokenWriter dataSourceWriter) {
        // A null mapping means only ExtensionMapping.serializationMapping applies.
        serialize(object, namespace, localName, serializer, dataSourceWriter, null);
    }

    /**
     * Creates the xml representation into the provided TokenWriter object.
     *
     * @param dataSourceWriter the XML representation of the object will be written in this
     * TokenWriter.
     */
    public static void serialize(Object object, String namespace, String localName, Serializer serializer, TokenWriter dataSourceWriter, Map extensionSerializationMapping) {
        TokenWriter dataWriter;

        //added for UDDI to not writing prefix ns for default namespace
        dataWriter = new UDDITokenWriter(dataSourceWriter) {
            // State of the anonymous wrapper. The first enter call declares its namespace as the
            // default (empty prefix) and records it in nameSpace. From then on, prefix requests
            // for that same namespace are dropped, so nested elements in the root namespace get no
            // extra prefix declaration.
            private boolean isPrefixForNamespaceSet = false;
            private String nameSpace = null;
        

            public void enter(String namespace, String localName) throws IOException, IllegalStateException {
                super.enter(namespace, localName);


                if (!isPrefixForNamespaceSet) {
                    // The flag is set before setPrefixForNamespace is called, and nameSpace is
                    // assigned only after it. So during the call on the next line nameSpace is
                    // still null, namespace.equals(null) is false, and the default declaration
                    // reaches the super writer. Only after that are later same-namespace requests
                    // dropped.
                    isPrefixForNamespaceSet = true;
                        setPrefixForNamespace("", namespace);

                    this.nameSpace = namespace;
                }
            }

            public void setPrefixForNamespace(String prefix, String namespace) throws IOException, IllegalStateException {
                //don't set prefix for namespace if namespace equals to the namespace of the first element
                if (namespace == null || !namespace.equals(nameSpace)) {
                    super.setPrefixForNamespace(prefix, namespace);
                }
            }
        };

        try {

            // This merge works the same way as in deserialization: the shared defaults are copied,
            // not modified, and caller entries win on duplicate keys.
            if (extensionSerializationMapping == null) {
                extensionSerializationMapping = ExtensionMapping.serializationMapping;
            } else {
                Map temp = new HashMap(ExtensionMapping.serializationMapping);                            
                temp.putAll(extensionSerializationMapping);             
    
                extensionSerializationMapping = temp;}

            serializer.serialize(
                dataWriter,
                object,
                namespace,
                localName,
                extensionSerializationMapping
            );        
        } catch (MessageCreatingException e) {
            throw new RuntimeWrappedException(e);
        }
    }
}
