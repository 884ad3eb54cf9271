/*
 * Reads the element the tokenizer is positioned at as a string and checks its shape. Attribute
 * names are collected into one message before failing. Only one optional text token may sit
 * between the start and end tags. Every failure, including IOException and TokenizerException,
 * reaches the caller as MessageProcessingException. The String overload serves attribute values
 * and returns them unchanged.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads an xsd string element; attributes outside the schema-instance namespace are rejected.
 */
public class StringDeserializer{

  public static String deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException{
    try {
      dataTokenizer.readToken(token);
      if (token.getAttributeCount() > 0) {
        String attributes = "";
        for(int i = 0; i < token.getAttributeCount(); i++){
          Attribute a = token.getAttribute(i);
          if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
            // Names are joined with ", ", so two foreign attributes a and b are reported as "a, b"
            // in a single exception rather than one at a time.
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
      // If the token after the start tag is not CONTENT, it must already be END_TOKEN, so a nested
      // child element right after the start tag fails the check below.
      int tokenType = dataTokenizer.next();
      // An empty element yields "".
      String result = "";
      if (tokenType == Tokenizer.CONTENT) {
        result = dataTokenizer.readContent();
        // After the text, the next token is taken through SerializationHelper.nextNonWhitespace,
        // not next(), and it must be END_TOKEN for the element to be accepted.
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
   * Provides deserialization of string attribute values.
   * @param value Specified string.
   * @return the same string.
   */
  public static String deserialize(String value) {
    return value;
  }

}
