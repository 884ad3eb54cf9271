/*
 * Reads a double from an XML element or from its text. The element form reads the start token and
 * rejects attributes outside the XMLSchema-instance namespace. It parses any content with the
 * string form and requires the end token. The string form maps the spellings INF, -INF and NaN
 * itself and leaves other text to Double.valueOf.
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

public class DoubleDeserializer
{
  public static double deserialize(Tokenizer dataTokenizer, Token input) throws MessageProcessingException
  {
    try
    {
      dataTokenizer.readToken(input);
      // XMLSchema-instance attributes pass; all others are collected, comma separated, and cause
      // the throw.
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
      double resultDouble = 0;
      // An element with no content token yields 0.
      if(tok == Tokenizer.CONTENT) {
        resultDouble = DoubleDeserializer.deserialize(dataTokenizer.readContent());
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }
      if(tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
      return resultDouble;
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

  public static double deserialize(String input) throws DeserializationException
  {
    // The text is matched exactly, so "inf" goes on to Double.valueOf. A null input throws
    // NullPointerException at input.equals before any check.
    if(input.equals("INF")) return new Double(Double.POSITIVE_INFINITY).doubleValue();
    else if(input.equals("-INF")) return new Double(Double.NEGATIVE_INFINITY).doubleValue();
    else if(input.equals("NaN")) return new Double(Double.NaN).doubleValue();
    else
    {
      try
      {
        // Double.valueOf trims whitespace and also accepts forms such as "1e3", "Infinity" or
        // "-0.5d". Text it cannot parse throws NumberFormatException, rethrown with the text in
        // the message.
        return Double.valueOf(input).doubleValue();
      }
      catch(NumberFormatException e) {
        throw new DeserializationException("Unexpected double value : "+input, e);
      }
    }
  }
}
