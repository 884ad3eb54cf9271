/*
 * Reads a byte array from an XML element whose text is Base64. It reads the start token and
 * rejects attributes outside the XMLSchema-instance namespace. It decodes any content with the
 * string form and requires the end token next. The string form hands the text straight to the
 * Base64 decoder.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

import org.garnetor.util.Base64;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

public class ByteArrayDeserializer
{
  public static byte[] deserialize(Tokenizer dataTokenizer, Token input) throws MessageProcessingException
  {
    try
    {
      dataTokenizer.readToken(input);
      // XMLSchema-instance attributes are skipped; others are listed with ", " between them and
      // cause the throw.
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
      byte[] resultByteArray = null;
      // Without a content token the result stays null, so an empty element yields null rather than
      // an empty array.
      if(tok == Tokenizer.CONTENT) {
        resultByteArray = ByteArrayDeserializer.deserialize(dataTokenizer.readContent());
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      // A child element or other token in place of the closing tag is reported by its namespace
      // and local name.
      if(tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
      return resultByteArray;
    }
    catch(IOException e) {
      throw new MessageProcessingException(e);
    }
    catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch(Exception e) {
      // Every exception reaching these catches, the ones thrown above included, is rethrown as
      // MessageProcessingException.
      throw new MessageProcessingException(e);
    }
  }

  public static byte[] deserialize(String input)
  {
    // How null or malformed text is handled rests on the Base64 decoder.
    return Base64.decode(input);
  }
}
