/*
 * Reads an encoded map element into a Map from createMap, one entry element at a time, each
 * holding a key followed by a value. An entry whose key or value is not yet available, as a
 * reference token or as a Reference from nested deserialization, is handed to a
 * MapReferenceHolder, whose KeyReference and ValueReference put the entry only once both sides are
 * known. Entries with both sides ready are put at once. Each entry enters a scope for itself and
 * one for its key and value, left in reverse order.
 */
package com.garnetor.wasp.serialization.javabuiltin;

import com.garnetor.wasp.serialization.AbstractReference;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.HashMap;
import java.util.Map;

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
 * This deserializer processes java.util.Map elements.
 */
public class MapDeserializer implements Deserializer {

   static Class objectClass;


   public String getMechanismType() {
      return MECHANISM_TYPE;
   }


   public Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass,
                             DeserializationContext context, DeserializationChain chain)
           throws MessageProcessingException {
      // One token per entry: a closing token ends the map, anything else must be an entry element
      // the schema expects.
      Map ret = createMap();
      int token = 0;
      while (true) {
         token = dataTokenizer.next();
         // token 2 ends the map element
         if (token == 2) {
            break;
         }
         SchemaContext.State state = context.enterCurrentMember();

         String urn = dataTokenizer.getTokenNamespaceURI();
         String lname = dataTokenizer.getTokenName();
         // An entry element the schema context does not expect at this position fails the whole
         // map, with the context state in the message.
         if (context.nextSchemaConstruct(urn, lname) == null) {
            throw new MessageProcessingException("Unexpected {" + dataTokenizer.getTokenNamespaceURI() + "}" + dataTokenizer.getTokenName() + "\n" + context.toString());
         }

         token = dataTokenizer.next();
         // empty entry
         if (token == 2) {
            // An empty entry adds nothing; only its outer scope was entered, so only that one is
            // left.
            context.leave(state);
            continue;
         }
         SchemaContext.State itemState = context.enterCurrentMember();
         Object key = null, value = null;
         String keyRef = null, valueRef = null;
         // token 5 is a reference to an object resolved later
         if (token == 5) {
            keyRef = dataTokenizer.getReference();
         }
         else {
            key = SerializationHelper.deserialize(dataTokenizer, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, context);
         }
         // The value follows the key directly and is read the same way.
         token = dataTokenizer.next();
         if (token == 5) {
            valueRef = dataTokenizer.getReference();
         }
         else {
            value = SerializationHelper.deserialize(dataTokenizer, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, context);
         }

         // Any pending side defers the entry. Example: key "a" read inline and value given by a
         // reference id leave keyRef null and valueRef set, so only a ValueReference is registered
         // and the entry is put when it resolves.
         if (keyRef != null || valueRef != null || isReference(key) || isReference(value)) {

            try {
              MapReferenceHolder holder = new MapReferenceHolder(key, value, keyRef, valueRef, ret, context.getSchemaType(new QName("http://www.w3.org/2001/XMLSchema", "anyType")));
              if (keyRef != null) {
                 context.addReference(keyRef, holder.getKeyReference());
              }
              if (valueRef != null) {
                 context.addReference(valueRef, holder.getValueReference());
              }
            }
            catch(SchemaException e) {
              throw new MessageProcessingException(e);
            }


         }
         else {
            // Duplicate keys follow Map.put: the later entry replaces the earlier one.
            ret.put(key, value);
         }

         // Reads the token after the value, expected to close the entry; it is not checked.
         token = dataTokenizer.next();

         context.leave(itemState);
         context.leave(state);
      }

      return ret;
   }


   protected Map createMap() {
      return new HashMap();
   }

   private boolean isReference(Object obj) {
      return obj != null && obj instanceof Reference;
   }


   /**
    * Collects both sides of one deferred entry; a side is pending while its Ref field is non-null,
    * and whichever side resolves last puts the entry into the map.
    */
   class MapReferenceHolder {

      Object key;
      Object value;
      String keyRef;
      String valueRef;
      Map map;
      Type anyType;

      MapReferenceHolder(Object key, Object value,
                         String keyRef, String valueRef,
                         Map map, Type anyType) {
         this.key = key;
         this.value = value;
         this.keyRef = keyRef;
         this.valueRef = valueRef;
         this.map = map;
         this.anyType = anyType;

         // These assignments clear the constructor parameters, not the fields; the fields still
         // hold the Reference objects until the references resolve. A pending inline key is
         // marked in keyRef so the value does not put the entry before the key is known.
         if (isReference(key)) {
            Reference r = (Reference) key;
            r.setNextReference(getKeyReference());
            this.keyRef = "";
            key = null;
         }
         if (isReference(value)) {
            Reference r = (Reference) value;
            r.setNextReference(getValueReference());
            value = null;
         }
      }

      /**
       * Each call creates a new reference bound to this holder, so registered and chained
       * references are distinct objects sharing the holder's fields.
       */
      Reference getKeyReference() {
         return new KeyReference();
      }

      Reference getValueReference() {
         return new ValueReference();
      }


      class KeyReference extends AbstractReference {

         public KeyReference() {
            super(MapReferenceHolder.this.anyType);
         }

         /**
          * Clearing keyRef marks the key known; if valueRef is already null the entry is put now,
          * otherwise ValueReference puts it later. Example: with a value reference id still
          * pending, a resolving key puts nothing yet.
          */
         public void setObjectValue(Object _value) {
            MapReferenceHolder.this.key = _value;
            MapReferenceHolder.this.keyRef = null;
            if (MapReferenceHolder.this.valueRef == null) {
               MapReferenceHolder.this.map.put(MapReferenceHolder.this.key, MapReferenceHolder.this.value);
            }
            super.setObjectValue(_value);
         }

         public Class getValueClass() {
            return objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass;
         }

         public Object getObjectValue() {
            throw new UnsupportedOperationException("Not implemented");
         }
      }

      class ValueReference extends AbstractReference {

         public ValueReference() {
            super(MapReferenceHolder.this.anyType);
         }

         /**
          * Mirrors KeyReference: puts the entry only once the key side is no longer pending.
          */
         public void setObjectValue(Object _value) {
            MapReferenceHolder.this.value = _value;
            MapReferenceHolder.this.valueRef = null;
            if (MapReferenceHolder.this.keyRef == null) {
               MapReferenceHolder.this.map.put(MapReferenceHolder.this.key, MapReferenceHolder.this.value);
            }
            super.setObjectValue(_value);
         }

         public Object getObjectValue() {
            throw new UnsupportedOperationException("Not implemented");
         }

         public Class getValueClass() {
            return objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass;
         }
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
