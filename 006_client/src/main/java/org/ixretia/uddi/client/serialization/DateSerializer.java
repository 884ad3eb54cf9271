/*
 * Writes a java.util.Date as DateTime text, either inside an element or as an attribute value.
 * IOException from the writer is rethrown as MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;
import java.util.Date;

import org.garnetor.wasp.serialization.xsdbuiltin.DateTime;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class DateSerializer
{
  public static void serialize(TokenWriter dataWriter, Date input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.enter(ns, name);

      // The text is whatever DateTime.toString produces, which DateDeserializer parses back
      // through the DateTime constructor.
      dataWriter.writeContent(new DateTime(input).toString());
      dataWriter.leave();
    } catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }


  public static void serializeAttribute(TokenWriter dataWriter, Date input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.writeAttribute(ns, name, new DateTime(input).toString());
    }
    catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }
}
