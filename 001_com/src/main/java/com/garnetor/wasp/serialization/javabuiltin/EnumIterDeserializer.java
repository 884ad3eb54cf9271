/*
 * Deserializes an encoded array into one object that serves as both an Enumeration and an Iterator
 * over its items. deserialize reads the contents as an Object array; if that comes back as a
 * pending Reference, a DataReference is chained onto it so the items are filled into the same
 * EnumIter once the reference resolves. Until then the returned EnumIter is empty.
 */
package com.garnetor.wasp.serialization.javabuiltin;

import com.garnetor.wasp.serialization.AbstractReference;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

public class EnumIterDeserializer implements Deserializer {
   /**
    * Cached Class for Object[], loaded on first use by deserialize or DataReference.
    */
   static Class objectArrayClass;

   public void init(Configurable config) {
   }

   public String getMechanismType() {
      return MECHANISM_TYPE;
   }

   public Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass,
                             DeserializationContext context, DeserializationChain chain)
           throws MessageProcessingException {

      EnumIter ret = new EnumIter();

      // The member scope entered here is left after either path, keeping the schema context
      // balanced for the caller.
      SchemaContext.State state = context.enterCurrentMember();
      int token = dataTokenizer.next();
      // token 2 ends the element, so there are no items to read
      if (token != 2) {
         Object obj;
         obj = SerializationHelper.deserialize(dataTokenizer, objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass, context);
         if (obj != null && obj instanceof Reference) {
           Reference ref = (Reference) obj;
           ref.setNextReference(new DataReference(ret, ref.getSchemaType()));
         } else {
           ret.setItems((Object[]) obj);
         }
         // Reads the token after the array, which is expected to close the element; its value is
         // not checked.
         token = dataTokenizer.next();
      }
      context.leave(state);
      return ret;
   }

   private static class EnumIter implements Enumeration, Iterator {


      Object[] items = null;
      /**
       * Index of the next item to hand out; it only grows, so an EnumIter can be walked once.
       */
      int getIndex = 0;

      protected void setItems(Object[] items) {
         this.items = items;
      }

      public boolean hasMoreElements() {
         // False while items is unset, so an unresolved EnumIter looks empty. Example: with three
         // items, getIndex 0 to 2 give true and 3 gives false.
         return items != null && getIndex < items.length;
      }

      public Object nextElement() {
         if (!hasMoreElements()) {
            throw new NoSuchElementException();
         }
         return items[getIndex++];
      }

      public boolean hasNext() {
         return hasMoreElements();
      }

      public Object next() {
         return nextElement();
      }

      public void remove() {
      }
   }

   static Class loadClass(String className) {
     try {
       return Class.forName(className);
     } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }

   private static class DataReference extends AbstractReference {

      private EnumIter items;

      DataReference(EnumIter items, Type anyType) {
         super(anyType);
         this.items = items;
      }

      /**
       * Fills the waiting EnumIter first, then lets the base class record the value; the cast
       * requires the resolved value to be an Object array.
       */
      public void setObjectValue(Object value) {
         items.setItems((Object[]) value);
         super.setObjectValue(value);
      }

      /**
       * Returns the EnumIter rather than the raw array, so readers of this reference get the same
       * object deserialize returned.
       */
      public Object getObjectValue() {
         return items;
      }

      public Class getValueClass() {
         return objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass;
      }
   }
}
