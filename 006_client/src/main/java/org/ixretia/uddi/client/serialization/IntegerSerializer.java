/*
 * Writes int values, primitive or boxed, as element content or as attribute values in plain
 * decimal text; each method converts IOException into MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class IntegerSerializer{

  public static void serialize(TokenWriter dataWriter, int data, String namespace, String elementName) throws MessageCreatingException{
    try{
      dataWriter.enter(namespace, elementName);
      // String.valueOf gives a signed decimal with no grouping, so -42 is written as "-42".
      dataWriter.writeContent(String.valueOf(data));
      dataWriter.leave();
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  /**
   * ErrorReportSerializer writes its errorCode attribute through this method, with an empty
   * namespace, right after entering its element.
   */
  public static void serializeAttribute(TokenWriter dataWriter, int data, String namespace, String name) throws MessageCreatingException{
    try{
      dataWriter.writeAttribute(namespace, name, String.valueOf(data));
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  /**
   * The boxed overload produces the same text as the primitive one, through Integer.toString.
   */
  public static void serialize(TokenWriter dataWriter, java.lang.Integer data, String namespace, String elementName) throws MessageCreatingException{
    try{
      dataWriter.enter(namespace, elementName);
      dataWriter.writeContent(data.toString());
      dataWriter.leave();
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  public static void serializeAttribute(TokenWriter dataWriter, java.lang.Integer data, String namespace, String name) throws MessageCreatingException{
    try{
      dataWriter.writeAttribute(namespace, name, data.toString());
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

}
