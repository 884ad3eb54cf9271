/*
 * Writes float values, primitive or boxed, as element content or as attribute values using Java's
 * own text form; each method converts IOException into MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class FloatSerializer{

  public static void serialize(TokenWriter dataWriter, float data, String namespace, String elementName) throws MessageCreatingException{
    try{
      dataWriter.enter(namespace, elementName);
      // String.valueOf uses Java spellings: 1.5f becomes "1.5", 1e10f becomes "1.0E10", and
      // infinity is written as "Infinity".
      dataWriter.writeContent(String.valueOf(data));
      dataWriter.leave();
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  /**
   * ErrorReportSerializer calls attribute writers like this right after entering its element and
   * before writing any content.
   */
  public static void serializeAttribute(TokenWriter dataWriter, float data, String namespace, String name) throws MessageCreatingException{
    try{
      dataWriter.writeAttribute(namespace, name, String.valueOf(data));
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  /**
   * The boxed overload produces the same text as the primitive one, through Float.toString.
   */
  public static void serialize(TokenWriter dataWriter, java.lang.Float data, String namespace, String elementName) throws MessageCreatingException{
    try{
      dataWriter.enter(namespace, elementName);
      dataWriter.writeContent(data.toString());
      dataWriter.leave();
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  public static void serializeAttribute(TokenWriter dataWriter, java.lang.Float data, String namespace, String name) throws MessageCreatingException{
    try{
      dataWriter.writeAttribute(namespace, name, data.toString());
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

}
