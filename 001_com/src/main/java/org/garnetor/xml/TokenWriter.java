/*
 * Declares a writer of XML output built from calls that enter and leave elements, write
 * attributes, XML attributes and content, and get or set the prefix bound to a namespace; every
 * method except flush declares IllegalStateException.
 */
package org.garnetor.xml;

import java.io.IOException;

public interface TokenWriter {
  public void flush() throws IOException;

  public void enter(String namespace, String name)
    throws IOException, IllegalStateException;

  public void writeAttribute(String namespace, String name,
                             String value)
    throws IOException, IllegalStateException;

  public void writeXmlAttribute(String name, String value)
    throws IOException, IllegalStateException;

  public void writeContent(String value)
    throws IOException, IllegalStateException;

  public void leave() throws IOException, IllegalStateException;

  public String getPrefixForNamespace(String namespace)
    throws IOException, IllegalStateException;

  public void setPrefixForNamespace(String prefix,
                                    String namespace)
    throws IOException, IllegalStateException;
}
