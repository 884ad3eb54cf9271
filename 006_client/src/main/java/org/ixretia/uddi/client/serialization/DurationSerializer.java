/*
 * Writes a Duration using its toString text, either as the content of a new element or as an
 * attribute value, and rethrows writer IOExceptions as MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class DurationSerializer{

  public static void serialize(TokenWriter dataWriter, org.garnetor.wasp.serialization.xsdbuiltin.Duration data, String namespace, String elementName) throws MessageCreatingException{
    try{
      // enter and leave are paired so the writer closes exactly the element opened here.
      dataWriter.enter(namespace, elementName);
      dataWriter.writeContent(data.toString());
      dataWriter.leave();
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

  public static void serializeAttribute(TokenWriter dataWriter, org.garnetor.wasp.serialization.xsdbuiltin.Duration data, String namespace, String name) throws MessageCreatingException{
    try{
      dataWriter.writeAttribute(namespace, name, data.toString());
    }catch (IOException e){
      throw new MessageCreatingException(e);
    }
  }

}
