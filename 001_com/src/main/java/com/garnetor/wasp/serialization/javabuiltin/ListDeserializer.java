/*
 * Reads the items of an encoded list element one at a time into a List from createList, stopping
 * at the closing token. An item that is not yet available, either as a reference token or as a
 * Reference returned from nested deserialization, gets a placeholder slot and a ListValueReference
 * that later overwrites that slot. Item order is therefore kept even when values resolve out of
 * order.
 */
package com.garnetor.wasp.serialization.javabuiltin;

import com.garnetor.wasp.serialization.AbstractReference;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

/**
 * This deserializer processes java.util.List elements.
 */
public class ListDeserializer implements Deserializer {

   static Class objectClass;


   public String getMechanismType() {
      return MECHANISM_TYPE;
   }


   public Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass,
                             DeserializationContext context, DeserializationChain chain)
           throws MessageProcessingException {
      List ret = createList();
      int token = 0;
      while (true) {
         // Each iteration enters a member scope and leaves it on every path, including the break.
         SchemaContext.State state = context.enterCurrentMember();

         token = dataTokenizer.next();
         // token 2 ends the list element
         if (token == 2) {
            context.leave(state);
            break;
         }
         // token 5 is a reference to an object resolved later
         if (token == 5) {
            // A fresh Object holds the slot so its index is fixed now; ret.size() - 1 is that
            // index. Example: with two items already read, the placeholder lands at index 2 and
            // the reference later writes there.
            ret.add(new Object());
            try {
              // Referenced items are typed as XML Schema anyType, since no item type is known
              // here.
              context.addReference(dataTokenizer.getReference(), new ListValueReference(ret, ret.size() - 1, context.getSchemaType(new QName("http://www.w3.org/2001/XMLSchema", "anyType"))));
            }
            catch(SchemaException e) {
              throw new MessageProcessingException(e);
            }
         }
         else {
            // Each item is read as Object; nested deserialization may return a Reference instead
            // of the value.
            Object obj = SerializationHelper.deserialize(dataTokenizer, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, context);
            if (obj != null && obj instanceof Reference) {
               Reference ref = (Reference) obj;

               ret.add(new Object());
               ref.setNextReference(new ListValueReference(ret, ret.size() - 1, ref.getSchemaType()));
            }
            else {
               ret.add(obj);
            }
         }
         context.leave(state);
      }
      return ret;
   }

   /**
    * Creates the list to be filled; subclasses may provide another implementation.
    *
    * @return created List object
    */
   protected List createList() {
      return new ArrayList();
   }

   class ListValueReference extends AbstractReference {

      List list;
      int pos;

      ListValueReference(List list, int pos, Type anyType) {
         super(anyType);
         this.list = list;
         this.pos = pos;
      }

      /**
       * Replaces the placeholder in place; remove then add at the same index leaves every other
       * slot where it was.
       */
      public void setObjectValue(Object value) {
         list.remove(pos);
         list.add(pos, value);
         super.setObjectValue(value);
      }

      public Object getObjectValue() {
         return list.get(pos);
      }

      public Class getValueClass() {
         return objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass;
      }
   }

   public void init(Configurable config) {
   }

   static Class loadClass(String className) {
     try {
       return Class.forName(className);
     } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }

}
