package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.DeserializationException;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads an xsd float element; attributes outside the schema-instance namespace are rejected.
 */
public class FloatDeserializer{

  public static float deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException{
    try {
      dataTokenizer.readToken(token);
      if (token.getAttributeCount() > 0) {
        String attributes = "";
        for(int i = 0; i < token.getAttributeCount(); i++){
          Attribute a = token.getAttribute(i);
          if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
            if (attributes.length() != 0) {
              attributes = attributes + ", " + a.toString();
            } else {
              attributes = attributes + a.toString();
            }
          }
        }
        if (attributes.length() != 0) {
          throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
        }
      }
      //if there will be no content, there will be no more tokens and the result will be default, which is what we want...
      int tokenType = dataTokenizer.next();
      // An empty element yields 0.0 rather than an error.
      float result = 0F;
      if (tokenType == Tokenizer.CONTENT) {
        result = deserialize(dataTokenizer.readContent());
        // Trailing whitespace is skipped so the next token must be the end tag.
        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      if (tokenType != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      return result;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    } 
  }

  /**
   * Provides deserialization of float. 
   * Values beyond the float range are returned as Infinity by Float.valueOf.
   * @param value Specified string representation of float.
   * @return deserialized float value.
   * @throws DeserializationException if value is not a deserializable float.
   */
  public static float deserialize(String value) throws DeserializationException {
    // The XML Schema spellings INF, -INF and NaN are matched exactly and case-sensitively before
    // Java parsing, since Float.valueOf expects "Infinity".
    if (value.equals("INF")) {
      return new Float(Float.POSITIVE_INFINITY).floatValue();
    } else if (value.equals("-INF")) {
      return new Float(Float.NEGATIVE_INFINITY).floatValue();
    } else if (value.equals("NaN")) {
      return new Float(Float.NaN).floatValue();
    }
    try {
      //values beyond the float range are returned as Infinity by Float.valueOf.
      return Float.valueOf(value).floatValue();
    } catch (NumberFormatException e) {
      // Only NumberFormatException is wrapped; a null value throws NullPointerException at the
      // first equals call.
      throw new DeserializationException("Unexpected float value : " + value, e);
    }
  }

}
