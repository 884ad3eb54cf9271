package org.garnetor.xmlrpc.encoding;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes encoded data (for example SOAP encoding) through an XML {@link TokenWriter}.
 */
public interface EncodingTokenWriter {

  /**
   * Binds this writer to the XML writer that receives the output.
   */
  public void setTokenWriter(TokenWriter writer);

  /**
   * Writes any pending output to the XML writer.
   */
  public void flush() throws IOException;

  /**
   * Starts a structure.
   *
   * @param name     the element name
   * @param type     the schema type of the structure
   * @param arrayPos the position within an enclosing array, or <code>null</code>
   * @param id       the identity of a multi-referenced value, or <code>null</code>
   */
  public void writeStructureStart(QName name, QName type, int[] arrayPos, Object id)
    throws MessageCreatingException;

  /**
   * Ends the structure started last.
   */
  public void writeStructureEnd() throws MessageCreatingException;

  /**
   * Writes a simple value in its lexical form.
   *
   * @param name     the element name
   * @param type     the schema type, or <code>null</code>
   * @param value    the lexical value
   * @param arrayPos the position within an enclosing array, or <code>null</code>
   * @param id       the identity of a multi-referenced value, or <code>null</code>
   */
  public void writePrimitive(QName name, Object type, String value, Object arrayPos, Object id)
    throws MessageCreatingException;

  /**
   * Writes a QName value.
   *
   * @param name     the element name
   * @param type     the schema type, or <code>null</code>
   * @param value    the value
   * @param arrayPos the position within an enclosing array, or <code>null</code>
   * @param id       the identity of a multi-referenced value, or <code>null</code>
   */
  public void writeQName(QName name, Object type, QName value, Object arrayPos, Object id)
    throws MessageCreatingException;
}
