/*
 * Writes a byte array as Base64 text, in an element or an attribute, turning the encoded bytes
 * into a string as US-ASCII.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;

import org.garnetor.util.Base64;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class ByteArraySerializer
{
  public static void serialize(TokenWriter dataWriter, byte[] input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.enter(ns, name);

      // The String constructor taking a charset name may throw UnsupportedEncodingException, an
      // IOException, so the catch below wraps it too.
      dataWriter.writeContent(new String(Base64.encode(input, false), "US-ASCII"));
      dataWriter.leave();
    } catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }


  public static void serializeAttribute(TokenWriter dataWriter, byte[] input, String ns, String name) throws MessageCreatingException
  {
    try
    {
      dataWriter.writeAttribute(ns, name, new String(Base64.encode(input, false), "US-ASCII"));
    }
    catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }
}
