package org.ixretia.uddi.client.valueset.validation.v3.util;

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
import org.garnetor.xml.Token;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.util.UDDITokenWriter;
import org.ixretia.uddi.client.valueset.validation.v3.struct.ExtensionMapping;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Helper class for serialization and deserialization of UDDI objects. For internal use only.
 */
public final class Helper {

   /**
    * Only static methods are offered, so no instance is ever created.
    */
   private Helper() {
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
    * Reads a structure from an XML string.
    *
    * @param ns Namespace of the expected root element.
    * @param ln Local name of the expected root element.
    * @param deser Deserializer of the structure.
    * @param xml Input XML.
    * @return Deserialized structure.
    */
   public static Object deserialize(String ns, String ln, Deserializer deser, String xml)
           throws InvalidParameterException, WrappedException {
      // A StringReader holds no outside resource, so it is left unclosed.
      return deserialize(ns, ln, deser, new StringReader(xml));
   }

   /**
    * Reads a structure from a <code>Reader</code>, using a pooled <code>ReaderTokenizer</code>.
    *
    * @param ns Namespace of the expected root element.
    * @param ln Local name of the expected root element.
    * @param deser Deserializer of the structure.
    * @param r Input reader.
    * @return Deserialized structure.
    */
   public static Object deserialize(String ns, String ln, Deserializer deser, Reader r)
           throws InvalidParameterException, WrappedException {
      // Declared outside the try so the finally block can see it; if the pool call throws, it
      // stays null and nothing is released.
      ReaderTokenizer tokenizer = null;
      try {
         try {
            // The pooled tokenizer is returned to the pool in the finally block, after the
            // structure has been read.
            tokenizer = ReaderTokenizerPool.getReaderTokenizer();
            tokenizer.setInput(r);
            // Moves onto the first token before the structure is read; the Element overload skips
            // this step.
            tokenizer.next();
            // Returning from inside the inner try still runs the finally, so the tokenizer goes
            // back to the pool on success and on failure alike.
            return deserialize(ns, ln, deser, tokenizer);
         } finally {
            if (tokenizer != null) {
               ReaderTokenizerPool.releaseReaderTokenizer(tokenizer);
            }
         }
      } catch (IOException e) {
         // Only an IOException from setInput or next reaches this handler, because the nested call
         // turns all its own failures into other types.
         throw new WrappedException(e);
      }
   }

   /**
    * Reads a structure from a DOM element.
    *
    * @param ns Namespace of the expected root element.
    * @param ln Local name of the expected root element.
    * @param deser Deserializer of the structure.
    * @param e Input element.
    * @return Deserialized structure.
    */
   public static Object deserialize(String ns, String ln, Deserializer deser, Element e)
           throws InvalidParameterException, WrappedException {
      // A fresh tokenizer walks the element here; nothing is pooled or released.
      Tokenizer it = new Element2Tokenizer(e);
      return deserialize(ns, ln, deser, it);
   }

   /**
    * Reads a structure from a <code>Tokenizer</code> with the default mapping.
    *
    * @param ns Namespace of the expected root element.
    * @param ln Local name of the expected root element.
    * @param deser Deserializer of the structure.
    * @param tokenizer Input tokenizer.
    * @return Deserialized structure.
    */
   public static Object deserialize(String ns, String ln, Deserializer deser, Tokenizer tokenizer)
           throws InvalidParameterException, WrappedException {
      // A null mapping means the defaults alone are used.
      return deserialize(ns, ln, deser, tokenizer, null);
   }

   /**
    * Reads a structure from a <code>Tokenizer</code>. The given mapping is laid over the default
    * one; an entry keyed by the expected and the actual element name replaces the deserializer.
    *
    * @param ns Namespace of the expected root element.
    * @param ln Local name of the expected root element.
    * @param deser Deserializer of the structure.
    * @param it Input tokenizer.
    * @param deserializationMapping Extra mapping, or <code>null</code>.
    * @return Deserialized structure.
    */
   public static Object deserialize(String ns, String ln, Deserializer deser, Tokenizer it, Map deserializationMapping)
           throws InvalidParameterException, WrappedException {
      try {
         // Mappings given by the caller are added on top of a copy of the defaults and replace
         // them on equal keys. The shared default map itself is never modified.
         if (deserializationMapping == null) {
            deserializationMapping = ExtensionMapping.deserializationMapping;
         } else {
            // For example, defaults {A: d1, B: d2} with caller entries {B: d3} give {A: d1, B:
            // d3}.
            final Map temp = new HashMap(ExtensionMapping.deserializationMapping);
            temp.putAll(deserializationMapping);
            deserializationMapping = temp;
         }

         // One Token is filled by readToken and then passed to the deserializer, which continues
         // reading from it.
         Token tt = new Token();

         // Reads the root start element; END_TOKEN here means the input held no element, and both
         // branches below handle that case.
         it.readToken(tt);
         Object retValue = null;
         // A mapping entry keyed by the expected name plus the actual element name takes
         // precedence, so a different element may appear in place of the expected one.
         if (it.currentState() != Tokenizer.END_TOKEN && deserializationMapping.containsKey(new DeserializationMappingKey(new QName(ns, ln), new QName(it.getNamespace(), it.getLocalName())))) {
            // The key is built anew for the lookup, so a match depends on
            // DeserializationMappingKey equality, not on identity.
            retValue = ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName(ns, ln), new QName(it.getNamespace(), it.getLocalName())))).deserialize(it, tt, deserializationMapping);
         } else {
            // Without a matching mapping, the element must have exactly the expected namespace and
            // local name.
            if ((it.currentState() == Tokenizer.END_TOKEN) || (!(ln.equals(it.getLocalName()))) || (!(ns.equals(it.getNamespace())))) {
               throw new MessageProcessingException("Unexpected input element {" + it.getNamespace() + "}" + it.getLocalName());
            }

            // The full mapping is passed down so that nested elements are resolved through it as
            // well.
            retValue = deser.deserialize(it, tt, deserializationMapping);
         }
         // Once the root element has been read, the tokenizer must be in state 3; anything else
         // means the input contains more content, and it is rejected.
         if (it.currentState() != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + it.getNamespace() + "}" + it.getLocalName());
         }

         return retValue;
      } catch (Exception ex) {
         // One layer of WrappedException and then InvocationTargetException are removed, so
         // InvalidParameterException reaches the caller unwrapped and anything else is wrapped
         // once.
         Throwable t = ex;
         if (t instanceof WrappedException) {
            t = ((WrappedException) t).getRootException();
         }
         if (t instanceof InvocationTargetException) {
            t = ((InvocationTargetException) t).getTargetException();
         }
         // Checked after both unwraps, so it surfaces whether it was thrown directly or inside
         // either wrapper.
         if (t instanceof InvalidParameterException)
            throw (InvalidParameterException) t;
         // The MessageProcessingException thrown above also ends up here and is wrapped once.
         throw new WrappedException(t);
      }
   }

   /**
    * Writes a structure to an XML string.
    *
    * @param obj Structure to write.
    * @param ns Namespace of the root element.
    * @param ln Local name of the root element.
    * @param ser Serializer of the structure.
    * @return XML string.
    */
   public static String serialize(Object obj, String ns, String ln, Serializer ser) {
      // A StringWriter needs no closing; its text is complete once serialize returns.
      Writer r = new StringWriter();
      try {
         serialize(obj, ns, ln, ser, r);
      } catch (Exception e) {
         // RuntimeWrappedException is unchecked, so these serialize methods declare no checked
         // exceptions.
         throw new RuntimeWrappedException(e);
      }

      return r.toString();
   }

   /**
    * Writes a structure to a <code>Writer</code>.
    *
    * @param obj Structure to write.
    * @param ns Namespace of the root element.
    * @param ln Local name of the root element.
    * @param ser Serializer of the structure.
    * @param r Output writer.
    */
   public static void serialize(Object obj, String ns, String ln, Serializer ser, Writer r) {
      try {
         // The caller's Writer is neither closed nor owned by this method.
         TokenWriter writer = new UDDIIndentXmlWriter(r, false);
         serialize(obj, ns, ln, ser, writer);
      } catch (Exception e) {
         throw new RuntimeWrappedException(e);
      }
   }

   /**
    * Writes a structure as a DOM element of the given document.
    *
    * @param obj Structure to write.
    * @param ns Namespace of the root element.
    * @param ln Local name of the root element.
    * @param ser Serializer of the structure.
    * @param owner Owner document.
    * @return Root element written.
    */
   public static Element serialize(Object obj, String ns, String ln, Serializer ser, Document owner) {
      // Elements are built with the given document as their owner.
      Writer2Element writer = new Writer2Element(owner);
      try {
         serialize(obj, ns, ln, ser, writer);
      } catch (Exception e) {
         throw new RuntimeWrappedException(e);
      }

      // Only the first root element produced is returned.
      return (Element) writer.getRootElements().get(0);
   }

   /**
    * Appends a structure as XML to a <code>StringBuffer</code>.
    *
    * @param obj Structure to write.
    * @param ns Namespace of the root element.
    * @param ln Local name of the root element.
    * @param ser Serializer of the structure.
    * @param sb Output buffer.
    */
   public static void serialize(Object obj, String ns, String ln, Serializer ser, StringBuffer sb) {
      // The whole XML is built as a string first, so if writing fails nothing is appended to the
      // buffer.
      sb.append(serialize(obj, ns, ln, ser));
   }

   /**
    * Writes a structure to a <code>TokenWriter</code> with the default mapping.
    *
    * @param obj Structure to write.
    * @param ns Namespace of the root element.
    * @param ln Local name of the root element.
    * @param ser Serializer of the structure.
    * @param writer Output token writer.
    */
   public static void serialize(Object obj, String ns, String ln, Serializer ser, TokenWriter writer) {
      // A null mapping means the defaults alone are used.
      serialize(obj, ns, ln, ser, writer, null);
   }

   /**
    * Writes a structure to a <code>TokenWriter</code>. The given mapping is laid over the default
    * one.
    *
    * @param obj Structure to write.
    * @param ns Namespace of the root element.
    * @param ln Local name of the root element.
    * @param ser Serializer of the structure.
    * @param writer Output token writer.
    * @param serializationMapping Extra mapping, or <code>null</code>.
    */
   public static void serialize(Object obj, String ns, String ln, Serializer ser, TokenWriter writer, Map serializationMapping) {
      // The caller's writer is always wrapped in a UDDITokenWriter, so every serialize variant
      // goes through it.
      writer = new UDDITokenWriter(writer);
      try {
         if (serializationMapping == null) {
            serializationMapping = ExtensionMapping.serializationMapping;
         } else {
            // The same layering as on the read side: caller entries replace defaults on equal
            // keys.
            final Map temp = new HashMap(ExtensionMapping.serializationMapping);
            temp.putAll(serializationMapping);
            serializationMapping = temp;
         }
         // Only MessageCreatingException is caught here; any runtime failure from the serializer
         // propagates unchanged.
         ser.serialize(writer, obj, ns, ln, serializationMapping);
      } catch (MessageCreatingException ex) {
         throw new RuntimeWrappedException(ex);
      }
   }

}
