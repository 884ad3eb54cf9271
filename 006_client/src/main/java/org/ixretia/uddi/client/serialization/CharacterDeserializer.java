/*
 * Reads a char from an XML element or from its text. The element form reads the start token and
 * rejects any attribute. It takes the first character of any content and requires the end token
 * next. Text that is empty or absent gives the char zero rather than an error.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

public class CharacterDeserializer
{
  public static char deserialize(Tokenizer dataTokenizer, Token input) throws MessageProcessingException
  {
    try
    {
      dataTokenizer.readToken(input);
      // Every attribute is rejected here, whatever its namespace, so an XMLSchema-instance
      // attribute also throws.
      if(input.getAttributeCount() > 0) {
        String errorAttrs = "";
        Attribute tmpAttr;
        for(int i = 0; i < input.getAttributeCount(); i++) {
          tmpAttr = input.getAttribute(i);
          if(errorAttrs.length() != 0)
            errorAttrs = errorAttrs+", "+tmpAttr.toString();
          else
            errorAttrs = errorAttrs+tmpAttr.toString();
        }
        throw new MessageProcessingException("Unexpected input attribute(s) "+errorAttrs+" in "+input.toString());
      }
      int tok = dataTokenizer.next();
      // An empty element has no content token, so '\0' is returned.
      char resultChar = '\0';
      if(tok == Tokenizer.CONTENT) {
        resultChar = CharacterDeserializer.deserialize(dataTokenizer.readContent());
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      if(tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
      return resultChar;
    }
    catch(IOException e) {
      throw new MessageProcessingException(e);
    }
    catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch(Exception e) {
      // Exceptions reaching these catches, the one thrown above included, are rethrown as
      // MessageProcessingException.
      throw new MessageProcessingException(e);
    }
  }

  public static char deserialize(String input)
  {
    // Only the first char is kept: "abc" gives 'a'. Null or empty text gives '\0'.
    if(input != null && input.length() != 0) return new Character(input.charAt(0)).charValue();
    else return new Character('\0').charValue();
  }
}
