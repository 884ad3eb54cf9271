/*
 * Decorates the next XML deserializer registered under the same mechanism string. Parsing is
 * delegated to it. A null result returns null, a Reference is wrapped in a DateReference linked
 * after it, and anything else is returned unchanged. The wrapper turns each DateTime it receives
 * into a java.util.Date before storing it and passing it down its chain. Schema type, value class
 * and value reads go to the chain's last reference once one is linked.
 */
package com.garnetor.wasp.serialization.xsdbuiltin;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.serialization.xsdbuiltin.DateTime;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;

public class XMLDateDeserializer implements XMLDeserializer {

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
  
  public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    // This literal repeats the value of getMechanismType; the two must change together.
    XMLDeserializer deserializer = (XMLDeserializer)chain.getNextDeserializerAs("ixretia:xmlser/1.0");

    Object ret = deserializer.deserialize(dataTokenizer, currentToken, targetClass, context, chain);
    if (ret == null) {
      return null;
    } else if (ret instanceof Reference) {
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
     * Walks down to the last linked reference and attaches the new one there, so later calls
     * lengthen the chain.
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

    public void setObjectValue(Object value) {
      // The value must be a DateTime: any other type fails the cast, and null fails on the method
      // call. Successors receive the converted Date, not the original DateTime.
      this.value = ((DateTime)value).toJavaUtilDate();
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
