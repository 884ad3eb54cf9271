/*
 * Decorates the next deserializer in the chain for the same mechanism. Parsing is delegated to it.
 * A result that is a Reference is wrapped in a DateReference linked after the original, while
 * plain values and null pass through unchanged. DateReference copies the schema type and value
 * class from the original when it wraps it. Once another reference is linked after it, those
 * queries and value reads are answered by the last reference in that chain.
 */
package com.garnetor.wasp.serialization.xsdbuiltin;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

public class DateDeserializer implements Deserializer {

  public String getMechanismType() {
    return MECHANISM_TYPE;
  }
  
  public Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    // The chain supplies the deserializer that does the real work; this class contributes only the
    // reference wrapping.
    Deserializer deserializer = (Deserializer)chain.getNextDeserializerAs(MECHANISM_TYPE);

    Object ret = deserializer.deserialize(dataTokenizer, targetClass, context, chain);
    if (ret != null && ret instanceof Reference) {
      return new DateReference((Reference)ret);
    }
    return ret;
  }

  class DateReference implements Reference {
    Reference prev;
    Reference next;
    Class valueClass;
    Type schemaType;
    Object value;

    /**
     * Copies the class and schema type before linking itself as the original's successor, so both
     * are still available when no further reference is attached.
     */
    DateReference(Reference prev) {
      this.prev = prev;
      this.valueClass = prev.getValueClass();
      this.schemaType = prev.getSchemaType();
      prev.setNextReference(this);
    }

    public Type getSchemaType() {
      if (next != null) {
        return next.getSchemaType();
      }
      return schemaType;
    }

    /**
     * Appends at the tail: if a successor exists, the request travels down until a reference with
     * no successor takes it, so repeated calls extend the chain instead of replacing a link.
     */
    public void setNextReference(Reference nextReference) {
      if (next != null) {
        next.setNextReference(nextReference);
      } else {
        next = nextReference;
      }
    }

    public Object getObjectValue() {
      if (next != null) {
        return next.getObjectValue();
      }
      return value;
    }

    /**
     * Stores the value and then forwards it, so every reference further down the chain receives
     * the same object.
     */
    public void setObjectValue(Object value) {
      this.value = value;
      if (next != null) {
        next.setObjectValue(this.value);
      }
    }

    public Class getValueClass() {
      if (next != null) {
        return next.getValueClass();
      }
      return valueClass;
    }
  }

  public void init(Configurable conf) {
  }
}
