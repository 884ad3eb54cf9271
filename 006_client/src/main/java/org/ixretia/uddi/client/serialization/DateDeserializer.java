/*
 * Reads a java.util.Date from an XML element or from its text, going through the library DateTime
 * type. The element form reads the start token and rejects attributes outside the
 * XMLSchema-instance namespace. It converts any content with the string form and requires the end
 * token. Every failure surfaces as MessageProcessingException.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.DeserializationException;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;

import org.garnetor.wasp.serialization.xsdbuiltin.DateTime;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

public class DateDeserializer
{
  public static Date deserialize(Tokenizer dataTokenizer, Token input) throws MessageProcessingException
  {
    try
    {
      dataTokenizer.readToken(input);
      // XMLSchema-instance attributes are let through; others are joined with ", " into the error
      // message.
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
      Date resultDate = null;
      // With no content token the result stays null, so an empty element yields a null Date.
      if(tok == Tokenizer.CONTENT) {
        resultDate = DateDeserializer.deserialize(dataTokenizer.readContent());
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      // A child element or other token where the closing tag should be is named in the message by
      // namespace and local name.
      if(tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
      return resultDate;
    }
    catch(IOException e) {
      throw new MessageProcessingException(e);
    }
    catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch(Exception e) {
      // Any exception reaching these catches, DeserializationException from the string form
      // included, is wrapped as MessageProcessingException.
      throw new MessageProcessingException(e);
    }
  }

  public static Date deserialize(String input) throws DeserializationException
  {
    try
    {
      // Any failure while building the DateTime or converting it becomes DeserializationException,
      // so malformed text never escapes as an unchecked exception.
      return new DateTime(input).toJavaUtilDate();
    }
    catch(Exception e) {
      throw new DeserializationException(e);
    }
  }
}
