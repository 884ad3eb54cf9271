/*
 * Reads one xsd duration element from a tokenizer into a Duration. The token-level method first
 * loads the start tag and rejects any attribute outside the XML Schema instance namespace. It then
 * reads optional text content and requires the element's end tag to come next. The string-level
 * method converts that text, so the token-level method depends on it for the actual value, and
 * every failure surfaces as a MessageProcessingException.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

public class DurationDeserializer {

  public static org.garnetor.wasp.serialization.xsdbuiltin.Duration deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException {
    try {
      dataTokenizer.readToken(token);
      if (token.getAttributeCount() > 0) {
        String attributes = "";
        for(int i = 0; i < token.getAttributeCount(); i++){
          Attribute a = token.getAttribute(i);
          // Schema-instance attributes such as a type marker are tolerated, while every other
          // attribute is gathered into one comma-separated list for the error message.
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
      // An element with no text content, such as an empty tag, yields null rather than a Duration.
      org.garnetor.wasp.serialization.xsdbuiltin.Duration result = null;
      if (tokenType == Tokenizer.CONTENT) {
        result = deserialize(dataTokenizer.readContent());
        // Whitespace after the text is skipped so the end-tag check sees the closing tag instead
        // of blank content.
        tokenType = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      // A child element or any other token in place of the end tag is rejected, and the message
      // names its namespace and local name.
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

  public static org.garnetor.wasp.serialization.xsdbuiltin.Duration deserialize(java.lang.String location) throws com.garnetor.wasp.serialization.DeserializationException {
    try {
      // The text is passed unchanged to the Duration constructor, and any exception it raises is
      // rewrapped as a DeserializationException.
      return new org.garnetor.wasp.serialization.xsdbuiltin.Duration(location);
    } catch (Exception e) {
      throw new com.garnetor.wasp.serialization.DeserializationException(e);
    }
  }
  

}
