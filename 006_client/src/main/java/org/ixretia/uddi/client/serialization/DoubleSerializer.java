/*
 * Writes a double in Java's String.valueOf form, either inside an element or as an attribute
 * value. Primitive and boxed overloads are provided, and IOException from the writer becomes
 * MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class DoubleSerializer
{
  public static void serialize(TokenWriter dataWriter, double input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.enter(ns, name);

      // String.valueOf writes 1e10 as "1.0E10" and infinity as "Infinity" rather than "INF";
      // DoubleDeserializer still reads both back through Double.valueOf.
      dataWriter.writeContent(String.valueOf(input));
      dataWriter.leave();
    } catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Writes only an attribute with the same text form, opening no element.
   */
  public static void serializeAttribute(TokenWriter dataWriter, double input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.writeAttribute(ns, name, String.valueOf(input));
    }
    catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * A null Double makes toString throw NullPointerException, which is not caught.
   */
  public static void serialize(TokenWriter dataWriter, Double input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.enter(ns, name);

      dataWriter.writeContent(input.toString());
      dataWriter.leave();
    } catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }


  public static void serializeAttribute(TokenWriter dataWriter, Double input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.writeAttribute(ns, name, input.toString());
    }
    catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }
}
