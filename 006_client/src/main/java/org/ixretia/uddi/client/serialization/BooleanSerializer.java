/*
 * Writes a boolean either as an element holding text or as an attribute value, using the text
 * "true" or "false". Primitive and boxed overloads are provided, and the writer's IOException is
 * rethrown as MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class BooleanSerializer
{
  public static void serialize(TokenWriter dataWriter, boolean input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      // enter, writeContent and leave run in this order so the text lands inside the one element
      // named by ns and name.
      dataWriter.enter(ns, name);

      dataWriter.writeContent(String.valueOf(input));
      dataWriter.leave();
    } catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * A null Boolean makes toString throw NullPointerException, which is not caught here.
   */
  public static void serialize(TokenWriter dataWriter, Boolean input, String ns, String name) throws MessageCreatingException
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


  /**
   * Writes only an attribute through writeAttribute, opening no element of its own.
   */
  public static void serializeAttribute(TokenWriter dataWriter, boolean input, String ns, String name) throws MessageCreatingException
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
   * As with the element form, a null Boolean throws NullPointerException at toString.
   */
  public static void serializeAttribute(TokenWriter dataWriter, Boolean input, String ns, String name) throws MessageCreatingException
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
