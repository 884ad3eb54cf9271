package com.garnetor.xmlrpc.config;

import javax.xml.namespace.QName;

/**
 * Typed view of a headers configuration: the SOAP headers handled for incoming and
 * outgoing messages and faults.
 */
public interface HeadersConfig {

  /**
   * The headers of one kind of message.
   */
  public static interface Headers {

    /**
     * Returns the configured headers.
     */
    public Header[] getHeaders();
  }

  /**
   * One configured header.
   */
  public static interface Header {
  }

  /**
   * A header named by its element name.
   */
  public static interface MessageHeader {

    /**
     * Returns the element name of the header.
     */
    public QName getName();
  }

  /**
   * The headers that are understood.
   */
  public static interface UnderstandHeaders {

    /**
     * Returns the understood headers.
     */
    public MessageHeader[] getMessageHeaders();
  }

  /**
   * An imported headers configuration.
   */
  public static interface Import {
  }

  /**
   * Returns the name of the configuration.
   */
  public String getName();

  /**
   * Returns the imported configurations.
   */
  public Import[] getImports();

  /**
   * Returns the headers of incoming messages.
   */
  public Headers getInHeaders();

  /**
   * Returns the headers of outgoing messages.
   */
  public Headers getOutHeaders();

  /**
   * Returns the headers of incoming faults.
   */
  public Headers getInFaultHeaders();

  /**
   * Returns the headers of outgoing faults.
   */
  public Headers getOutFaultHeaders();
}
