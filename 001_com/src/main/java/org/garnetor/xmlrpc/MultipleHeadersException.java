package org.garnetor.xmlrpc;

/**
 * Thrown by {@link Message#getHeader(javax.xml.namespace.QName)} when the message holds
 * more than one header of the requested name.
 */
public class MultipleHeadersException extends Exception {

  /**
   * Creates an exception with no message.
   */
  public MultipleHeadersException() {
    // A checked exception with no constructor taking a cause, unlike the WrappedException-based
    // ones in this package.
    super();
  }

  /**
   * Creates an exception with the given description.
   */
  public MultipleHeadersException(String message) {
    super(message);
  }
}
