/*
 * Static utilities that the struct classes use to turn their objects into XML text, DOM elements
 * or token streams, and to read them back. Every deserialize path that takes a namespace and name
 * ends in the Tokenizer-plus-Map version. That version merges the caller's mapping over
 * ExtensionMapping.deserializationMapping, then picks either a registered extension deserializer
 * or the given one by the element's qualified name, and requires the stream to be finished
 * afterwards. Every serialize path ends in the TokenWriter-plus-Map version, which wraps the
 * writer in UDDITokenWriter and merges ExtensionMapping.serializationMapping the same way.
 * Failures are rethrown as InvalidParameterException or WrappedException on reads, and as
 * RuntimeWrappedException on writes.
 */
package org.ixretia.uddi.group.util;

import com.garnetor.xml.Element2Tokenizer;
import com.garnetor.xml.ReaderTokenizer;
import com.garnetor.xml.ReaderTokenizerPool;
import com.garnetor.xml.Writer2Element;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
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
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.util.UDDITokenWriter;
import org.w3c.dom.Element;

public final class Helper {

  private Helper() {
  }

  /**
   * Calls next() once before returning, so the caller receives a tokenizer already positioned on
   * its first token.
   */
  public static Tokenizer getTokenizer(String xml) throws Exception {
    StringReader reader;
    Tokenizer tokenizer;

    reader = new StringReader(xml);
    tokenizer = new ReaderTokenizer(reader);
    tokenizer.next();
    return tokenizer;
  }


  public static Tokenizer getTokenizer(Element e) throws Exception {
    Tokenizer tokenizer;

    tokenizer = new Element2Tokenizer(e);
    tokenizer.next();
    return tokenizer;
  }

  public static Tokenizer getTokenizer(Reader r) throws Exception {
    Tokenizer tokenizer;

    tokenizer = new ReaderTokenizer(r);
    tokenizer.next();
    return tokenizer;
  }

  public static boolean isNull(java.lang.Object o) {
    return null == o;
  }


  /**
   * Fetches the deserialization chain for memberClass and takes its next deserializer for
   * "ixretia:xmlser/1.0". It copies the current token into acToken before handing the tokenizer
   * over, and releases the chain back to the context once the member is built.
   */
  public static Object deserialize(Tokenizer dataTokenizer, Token acToken, Class memberClass, DeserializationContext context) throws TokenizerException, IOException, MessageProcessingException {
    Object member;
    XMLDeserializer deser;
    DeserializationChain chain;

    chain = context.getDeserializationChain(memberClass);
    deser = (XMLDeserializer) chain.getNextDeserializerAs("ixretia:xmlser/1.0");
    dataTokenizer.readToken(acToken);

    member = deser.deserialize(dataTokenizer, acToken, memberClass, context, chain);

    context.releaseDeserializationChain(chain);

    return member;
  }

  public static Object deserialize(String namespace, String name, org.ixretia.uddi.client.serialization.Deserializer prop_deser, String data) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return Helper.deserialize(namespace, name, prop_deser, new StringReader(data));
  }

  /**
   * Borrows a ReaderTokenizer from the pool and advances it to the first token. The finally block
   * returns it to the pool on both success and failure; the null check covers a failure inside
   * getReaderTokenizer itself. IOException is wrapped in WrappedException.
   */
  public static Object deserialize(String namespace, String name, org.ixretia.uddi.client.serialization.Deserializer prop_deser, Reader data) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    ReaderTokenizer dataTokenizer = null;
    try {
      dataTokenizer = ReaderTokenizerPool.getReaderTokenizer();
      dataTokenizer.setInput(data);
      dataTokenizer.next();
      return Helper.deserialize(namespace, name, prop_deser, dataTokenizer);
    } catch (IOException ex) {
      throw new WrappedException(ex);
    } finally {
      if (null != dataTokenizer)
        ReaderTokenizerPool.releaseReaderTokenizer(dataTokenizer);
    }
  }

  /**
   * Builds an Element2Tokenizer directly rather than from the pool, so there is nothing to release
   * afterwards.
   */
  public static Object deserialize(String namespace, String name, org.ixretia.uddi.client.serialization.Deserializer prop_deser, Element data) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    Tokenizer dataTokenizer = new Element2Tokenizer(data);
    return Helper.deserialize(namespace, name, prop_deser, dataTokenizer);
  }

  public static Object deserialize(String namespace, String name, org.ixretia.uddi.client.serialization.Deserializer prop_deser, Tokenizer dataTokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return Helper.deserialize(namespace, name, prop_deser, dataTokenizer, null);
  }

  /**
   * When the caller supplies a mapping, it is copied over a fresh HashMap of the defaults, so the
   * caller's entries override default entries with the same key and the shared default map is
   * never modified.
   */
  public static Object deserialize(String namespace, String name, org.ixretia.uddi.client.serialization.Deserializer prop_deser, Tokenizer dataTokenizer, Map mapping) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {

    try {
      if (mapping == null) {
        mapping = org.ixretia.uddi.group.struct.ExtensionMapping.deserializationMapping;
      } else {
        Map temp = new java.util.HashMap(org.ixretia.uddi.group.struct.ExtensionMapping.deserializationMapping);
        temp.putAll(mapping);
        mapping = temp;
      }

      Token acToken = new Token();
      Object object = null;
      dataTokenizer.readToken(acToken);

      // tokenizer state 3 means no start element is available
      if (dataTokenizer.currentState() != Tokenizer.END_TOKEN && mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName(namespace, name), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // The key pairs the expected QName (namespace, name) with the actual element's QName, so
        // an extension deserializer registered for that pair takes priority over prop_deser.
        object = ((Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName(namespace, name), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, acToken, mapping);
      } else if (dataTokenizer.currentState() != Tokenizer.END_TOKEN && name.equals(dataTokenizer.getLocalName()) && namespace.equals(dataTokenizer.getNamespace())) {
        // The fallback applies only when the element's local name and namespace both equal the
        // expected ones exactly.
        object = prop_deser.deserialize(dataTokenizer, acToken, mapping);
      } else {
        // Reached for a stream with no start element (END_TOKEN) and for any element that is
        // neither mapped nor expected.
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      // After the object is read, the tokenizer must be at its end; a trailing element after the
      // root is rejected.
      if (dataTokenizer.currentState() != Tokenizer.END_TOKEN) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return object;

    } catch (Exception ex) {
      // Unwraps in a fixed order: first the root of a WrappedException, then the target of an
      // InvocationTargetException. An InvalidParameterException thrown inside a reflective call
      // therefore reaches the caller as itself, and everything else is rewrapped once.
      Throwable ex1 = ex;
      if (ex1 instanceof WrappedException) {
        ex1 = ((WrappedException) ex1).getRootException();
      }
      if (ex1 instanceof InvocationTargetException) {
        ex1 = ((InvocationTargetException) ex1).getTargetException();
      }
      if (ex1 instanceof InvalidParameterException) {
        throw (InvalidParameterException) ex1;
      } else {
        throw new WrappedException(ex1);
      }
    }
  }

  /**
   * Writes into a StringWriter through the Writer overload; any failure becomes an unchecked
   * RuntimeWrappedException.
   */
  public static String serialize(Object object, String namespace, String name, org.ixretia.uddi.client.serialization.Serializer ser) {
    StringWriter writer = new StringWriter();
    try {
      Helper.serialize(object, namespace, name, ser, writer);
    } catch (Exception ex1) {
      throw new RuntimeWrappedException(ex1);
    }
    return writer.toString();
  }

  public static void serialize(Object object, String namespace, String name, org.ixretia.uddi.client.serialization.Serializer ser, java.io.Writer writer) {
    try {
      // Wraps the plain Writer in UDDIIndentXmlWriter so the token-based serializer can write to
      // it.
      TokenWriter dataWriter = new UDDIIndentXmlWriter(writer, false);
      Helper.serialize(object, namespace, name, ser, dataWriter);
    } catch (Exception ex1) {
      throw new RuntimeWrappedException(ex1);
    }
  }

  public static org.w3c.dom.Element serialize(Object object, String namespace, String name, org.ixretia.uddi.client.serialization.Serializer ser, org.w3c.dom.Document doc) {
    Writer2Element w2e = new Writer2Element(doc);
    try {
      Helper.serialize(object, namespace, name, ser, w2e);
    } catch (Exception ex1) {
      throw new org.garnetor.util.RuntimeWrappedException(ex1);
    }

    // Writer2Element collects the written tokens as DOM nodes under doc, and the first root
    // element is returned as the result.
    return (org.w3c.dom.Element) w2e.getRootElements().get(0);
  }

  /**
   * Builds the full string first, then appends it, so the buffer is left unchanged if
   * serialization throws.
   */
  public static void serialize(java.lang.Object object, java.lang.String namespace, java.lang.String name, org.ixretia.uddi.client.serialization.Serializer ser, StringBuffer sb) {
    sb.append(Helper.serialize(object, namespace, name, ser));
  }

  public static void serialize(java.lang.Object object, java.lang.String namespace, java.lang.String name, org.ixretia.uddi.client.serialization.Serializer ser, TokenWriter writer) {
    Helper.serialize(object, namespace, name, ser, writer, null);
  }

  public static void serialize(java.lang.Object object, java.lang.String namespace, java.lang.String name, org.ixretia.uddi.client.serialization.Serializer ser, TokenWriter writer, Map mapping) {
    // Every serializer receives the writer wrapped in UDDITokenWriter, including calls that pass
    // their own TokenWriter.
    writer = new UDDITokenWriter(writer);
    try {
      // A null mapping uses the shared defaults directly; a supplied mapping is layered over a
      // copy of them, so the caller's entries take precedence.
      if (mapping == null) {
        mapping = org.ixretia.uddi.group.struct.ExtensionMapping.serializationMapping;
      } else {
        Map temp = new java.util.HashMap(org.ixretia.uddi.group.struct.ExtensionMapping.serializationMapping);
        temp.putAll(mapping);
        mapping = temp;
      }
      ser.serialize(writer, object, namespace, name, mapping);
    } catch (MessageCreatingException ex1) {
      throw new RuntimeWrappedException(ex1);
    }
  }
}
