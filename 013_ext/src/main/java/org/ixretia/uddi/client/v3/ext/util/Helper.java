/*
 * Converts UDDI extension structures between XML and objects. Most deserialize and serialize
 * overloads adapt their input or output form (string, Reader, DOM element, Writer, StringBuffer,
 * DOM document) into a Tokenizer or TokenWriter and end in one core method of each kind. Both core
 * methods overlay a caller-supplied mapping on the defaults in ExtensionMapping, so caller entries
 * replace defaults with the same key. Deserialization picks a Deserializer for the root element
 * from that mapping or falls back to the given one, then unwraps failures so that an
 * InvalidParameterException reaches the caller unwrapped.
 */
package org.ixretia.uddi.client.v3.ext.util;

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
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class Helper {

   private Helper() {
   }

   /**
    * Creates <code>Tokenizer</code> instance from XML document string.
    *
    * @param xml Input XML.
    * @return Tokenizer instance.
    */
   public static Tokenizer getTokenizer(String xml) throws Exception {
      StringReader sr = new StringReader(xml);
      Tokenizer tokenizer = new ReaderTokenizer(sr);
      // Advancing once before returning leaves the tokenizer on its first token, so callers can
      // read the root element straight away; the other two getTokenizer overloads do the same.
      tokenizer.next();
      return tokenizer;
   }

   /**
    * Creates <code>Tokenizer</code> instance from DOM element.
    *
    * @param source Input DOM element.
    * @return Tokenizer instance.
    */
   public static Tokenizer getTokenizer(Element source) throws Exception {
      Tokenizer tokenizer = new Element2Tokenizer(source);
      tokenizer.next();
      return tokenizer;
   }

   /**
    * Creates <code>Tokenizer</code> instance from a <code>Reader</code> instance.
    *
    * @param reader <code>Reader</code> instance.
    * @return Tokenizer instance.
    */
   public static Tokenizer getTokenizer(Reader reader) throws Exception {
      Tokenizer tokenizer = new ReaderTokenizer(reader);
      tokenizer.next();
      return tokenizer;
   }

   /**
    * Checks if object is <code>null</code>
    *
    * @return True if object is <code>null</code>.
    */
   public static boolean isNull(Object o) {
      return (null == o);
   }

   /**
    * Method that is used for deserialization of its member classes
    *
    * @param it <code>Tokenizer</code> for member class deserialization.
    * @param calledToken <code>Token</code> of calling deserializer.
    * @param member <code>Class</code> of member class to deserialize.
    * @param dctx <code>DeserializationContext</code>.
    * @return Deserialized object from the specified input converted to the specified output class.
    * @throws TokenizerException TokenizerException
    * @throws IOException IOException
    * @throws MessageProcessingException MessageProcessingException
    */
   public static Object deserialize(Tokenizer it, Token calledToken, Class member, DeserializationContext dctx)
           throws TokenizerException, IOException, MessageProcessingException {

      // Looks up the deserialization chain for the member class and asks it for the next
      // deserializer of the "ixretia:xmlser/1.0" kind. The chain is released only after the member
      // is deserialized.
      final DeserializationChain chain = dctx.getDeserializationChain(member);
      final XMLDeserializer deserializer = (XMLDeserializer) chain.getNextDeserializerAs("ixretia:xmlser/1.0");
      // Fills calledToken with the current token before the deserializer is handed that token.
      it.readToken(calledToken);
      final Object result = deserializer.deserialize(it, calledToken, member, dctx, chain);
      dctx.releaseDeserializationChain(chain);

      return result;
   }

   public static Object deserialize(String ns, String ln, Deserializer deser, String xml)
           throws InvalidParameterException, WrappedException {
      return deserialize(ns, ln, deser, new StringReader(xml));
   }

   public static Object deserialize(String ns, String ln, Deserializer deser, Reader r)
           throws InvalidParameterException, WrappedException {
      ReaderTokenizer tokenizer = null;
      try {


         try {
            // The tokenizer comes from a shared pool; the finally block returns it even when
            // deserialization throws, and it is not used after that.
            tokenizer = ReaderTokenizerPool.getReaderTokenizer();
            tokenizer.setInput(r);
            tokenizer.next();
            return deserialize(ns, ln, deser, tokenizer);
         } finally {
            if (tokenizer != null) {
               ReaderTokenizerPool.releaseReaderTokenizer(tokenizer);
            }

         }

      } catch (IOException e) {
         throw new WrappedException(e);
      }

   }

   public static Object deserialize(String ns, String ln, Deserializer deser, Element e)
           throws InvalidParameterException, WrappedException {
      // A DOM element is read through a tokenizer over that element, so DOM input follows the same
      // path as text input.
      Tokenizer it = new Element2Tokenizer(e);
      return deserialize(ns, ln, deser, it);
   }

   public static Object deserialize(String ns, String ln, Deserializer deser, Tokenizer tekenizer)
           throws InvalidParameterException, WrappedException {
      return deserialize(ns, ln, deser, tekenizer, null);
   }

   public static Object deserialize(String ns, String ln, Deserializer deser, Tokenizer it, Map deserializationMapping)
           throws InvalidParameterException, WrappedException {
      try {
         // A null mapping uses the shared defaults directly. Otherwise the defaults are copied
         // into a new map before the caller's entries are added, so the shared default map is
         // never modified.
         if (deserializationMapping == null) {
            deserializationMapping = ExtensionMapping.deserializationMapping;
         } else {
            final Map temp = new HashMap(ExtensionMapping.deserializationMapping);
            temp.putAll(deserializationMapping);
            deserializationMapping = temp;
         }

         Token tt = new Token();

         // Reads the root element's start token into tt, which is then passed on to the chosen
         // deserializer.
         it.readToken(tt);
         Object retValue = null;
         if (it.currentState() != Tokenizer.END_TOKEN && deserializationMapping.containsKey(new DeserializationMappingKey(new QName(ns, ln), new QName(it.getNamespace(), it.getLocalName())))) {
            retValue = ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName(ns, ln), new QName(it.getNamespace(), it.getLocalName())))).deserialize(it, tt, deserializationMapping);
         } else {
            // With no mapping entry, the input must be exactly the expected element. Otherwise the
            // input is rejected, and the message names the element that was found.
            if ((it.currentState() == Tokenizer.END_TOKEN) || (!(ln.equals(it.getLocalName()))) || (!(ns.equals(it.getNamespace())))) {
               throw new MessageProcessingException("Unexpected input element {" + it.getNamespace() + "}" + it.getLocalName());
            }

            retValue = deser.deserialize(it, tt, deserializationMapping);
         }
         // After the root element is read, the tokenizer must be at the end of input, so content
         // following the root element is rejected.
         if (it.currentState() != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + it.getNamespace() + "}" + it.getLocalName());
         }

         return retValue;
      } catch (Exception ex) {
         // The root exception is unwrapped first, then an InvocationTargetException target. This
         // lets an InvalidParameterException raised inside a reflective call still reach the
         // caller as itself; anything else, including the MessageProcessingExceptions thrown
         // above, comes back as a WrappedException.
         Throwable t = ex;
         if (t instanceof WrappedException) {
            t = ((WrappedException) t).getRootException();
         }
         if (t instanceof InvocationTargetException) {
            t = ((InvocationTargetException) t).getTargetException();

         }
         if (t instanceof InvalidParameterException)
            throw (InvalidParameterException) t;
         throw new WrappedException(t);
      }
   }

   public static String serialize(Object obj, String ns, String ln, Serializer ser) {
      Writer r = new StringWriter();
      try {
         serialize(obj, ns, ln, ser, r);
      } catch (Exception e) {
         // Any failure becomes an unchecked RuntimeWrappedException, so none of the serialize
         // overloads declare checked exceptions.
         throw new RuntimeWrappedException(e);
      }

      return r.toString();
   }

   public static void serialize(Object obj, String ns, String ln, Serializer ser, Writer r) {
      try {
         // Text output goes through a UDDIIndentXmlWriter over the given Writer, then follows the
         // same TokenWriter path as every other output form.
         TokenWriter writer = new UDDIIndentXmlWriter(r, false);
         serialize(obj, ns, ln, ser, writer);
      } catch (Exception e) {
         throw new RuntimeWrappedException(e);
      }
   }

   public static Element serialize(Object obj, String ns, String ln, Serializer ser, Document owner) {
      TokenWriter writer = new Writer2Element(owner);
      try {
         serialize(obj, ns, ln, ser, writer);
      } catch (Exception e) {
         throw new RuntimeWrappedException(e);
      }

      // Writer2Element collects the elements it builds; the element at index 0 of its root
      // elements is the one for the serialized object.
      return (Element) (((Writer2Element) writer).getRootElements().get(0));
   }

   public static void serialize(Object obj, String ns, String ln, Serializer ser, StringBuffer sb) {
      // The whole XML string is built first and then appended, so nothing is appended if
      // serialization throws.
      sb.append(serialize(obj, ns, ln, ser));
   }

   public static void serialize(Object obj, String ns, String ln, Serializer ser, TokenWriter writer) {
      serialize(obj, ns, ln, ser, writer, null);
   }

   public static void serialize(Object obj, String ns, String ln, Serializer ser, TokenWriter writer, Map serializationMapping) {
      // Every serialize overload ends here, so all output passes through a UDDITokenWriter wrapped
      // around the caller's writer.
      writer = new UDDITokenWriter(writer);
      try {
         if (serializationMapping == null) {
            serializationMapping = ExtensionMapping.serializationMapping;
         } else {
            final Map temp = new HashMap(ExtensionMapping.serializationMapping);
            temp.putAll(serializationMapping);
            serializationMapping = temp;
         }
         // A MessageCreatingException from the serializer becomes an unchecked
         // RuntimeWrappedException.
         ser.serialize(writer, obj, ns, ln, serializationMapping);
      } catch (MessageCreatingException ex) {
         throw new RuntimeWrappedException(ex);
      }
   }


}
