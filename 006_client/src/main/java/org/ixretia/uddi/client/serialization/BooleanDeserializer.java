/*
 * Reads a boolean either from a whole XML element through the tokenizer or from bare text. The
 * element form reads the start token and rejects attributes outside the XMLSchema-instance
 * namespace. It then parses any text content with the string form and requires the end token to
 * follow. The string form alone decides which spellings are accepted.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.DeserializationException;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

public class BooleanDeserializer
{
  public static boolean deserialize(Tokenizer dataTokenizer, Token input) throws MessageProcessingException
  {
    try
    {
      dataTokenizer.readToken(input);
      // Attributes in the XMLSchema-instance namespace are let through; the rest are joined with
      // ", ", so attributes a and b give "a, b" in the message.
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
      boolean resultBoolean = false;
      // An element with no content token leaves the result at false.
      if(tok == Tokenizer.CONTENT) {
        resultBoolean = BooleanDeserializer.deserialize(dataTokenizer.readContent());
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      // Anything but the closing tag after the content, such as a child element, is rejected.
      if(tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
      return resultBoolean;
    }
    catch(IOException e) {
      throw new MessageProcessingException(e);
    }
    catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch(Exception e) {
      // Any exception reaching these catches comes out as MessageProcessingException, including
      // the ones thrown above and DeserializationException from the string parse.
      throw new MessageProcessingException(e);
    }
  }


  public static boolean deserialize(String input) throws DeserializationException
  {
    // Only "true" and "1" give true and only "false" and "0" give false; other text, including
    // "TRUE" or null, throws DeserializationException.
    if("true".equals(input) || "1".equals(input)) return true;
    else if("false".equals(input) || "0".equals(input)) return false;
    throw new DeserializationException("Unexpected boolean value : "+input);
  }
}
