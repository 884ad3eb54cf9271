package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads an xsd int element; attributes outside the schema-instance namespace are rejected.
 */
public class IntegerDeserializer{

  public static int deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException{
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
      // An empty element yields 0.
      int result = 0;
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
   * Provides deserialization of int. This is implemented with java class Integer and its methods.
   * @param value Specified string representation of integer.
   * @return Deserialized integer value.
   * @throws NumberFormatException if value does not contain a parsable int.
   */
  public static int deserialize(String value) {
    // Values beyond int range or with surrounding whitespace throw NumberFormatException; a
    // leading plus sign is accepted only on newer Java versions.
    return Integer.valueOf(value).intValue();
  }

}
