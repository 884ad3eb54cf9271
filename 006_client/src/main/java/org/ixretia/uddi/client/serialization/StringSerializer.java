/*
 * Writes a string either as a whole element (enter, text content, leave on the given TokenWriter)
 * or as one attribute. In both cases an IOException from the writer is rethrown wrapped in
 * MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes strings as they are.
 */
public class StringSerializer{

  public static void serialize(TokenWriter dataWriter, String data, String namespace, String elementName) throws MessageCreatingException{
    try{
      dataWriter.enter(namespace, elementName);
      dataWriter.writeContent(data);
      dataWriter.leave();
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Opens no element of its own, so the attribute goes to whatever element dataWriter currently
   * has open.
   */
  public static void serializeAttribute(TokenWriter dataWriter, String data, String namespace, String name) throws MessageCreatingException{
    try{
      dataWriter.writeAttribute(namespace, name, data);
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

}
