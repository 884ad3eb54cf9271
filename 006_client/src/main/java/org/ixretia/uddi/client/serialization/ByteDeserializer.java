/*
 * Reads a byte from an XML element or from its text. The element form reads the start token and
 * rejects attributes outside the XMLSchema-instance namespace. It parses any content with the
 * string form, then insists on the end token. Failures of the tokenizer or of parsing surface as
 * MessageProcessingException.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

public class ByteDeserializer
{
  public static byte deserialize(Tokenizer dataTokenizer, Token input) throws MessageProcessingException
  {
    try
    {
      dataTokenizer.readToken(input);
      // Attributes in the XMLSchema-instance namespace pass; all others are collected, comma
      // separated, into the error message.
      if(input.getAttributeCount() > 0) {
        String errorAttrs = "";
        Attribute tmpAttr;
        for(int i = 0; i < input.getAttributeCount(); i++) {
          tmpAttr = input.getAttribute(i);
          if(!"http://www.w3.org/2001/XMLSchema-instance".equals(tmpAttr.uri)) {
            if(errorAttrs.length() != 0)
              errorAttrs = errorAttrs+", "+tmpAttr.toString();
            else
              errorAttrs = errorAttrs+tmpAttr.toString();
          }
        }
        if(errorAttrs.length() != 0)
          throw new MessageProcessingException("Unexpected input attribute(s) "+errorAttrs+" in "+input.toString());
      }
      int tok = dataTokenizer.next();
      byte resultByte = 0;
      // An empty element has no content token, so 0 is returned.
      if(tok == Tokenizer.CONTENT) {
        resultByte = ByteDeserializer.deserialize(dataTokenizer.readContent());
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      if(tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
      return resultByte;
    }
    catch(IOException e) {
      throw new MessageProcessingException(e);
    }
    catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch(Exception e) {
      // Any exception reaching these catches, including the NumberFormatException from the string
      // parse, is wrapped as MessageProcessingException.
      throw new MessageProcessingException(e);
    }
  }

  public static byte deserialize(String input)
  {
    // Byte.valueOf accepts only decimal values from -128 to 127, so "200", "abc" or null throw
    // NumberFormatException.
    return Byte.valueOf(input).byteValue();
  }
}
