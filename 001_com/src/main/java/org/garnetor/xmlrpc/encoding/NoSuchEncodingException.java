package org.garnetor.xmlrpc.encoding;

/**
 * Thrown when no encoding is registered for a requested encoding style URI.
 */
public class NoSuchEncodingException extends Exception {

  /**
   * Creates an exception with no message.
   */
  public NoSuchEncodingException() {
    super();
  }

  /**
   * Creates an exception with the given description.
   */
  public NoSuchEncodingException(String message) {
    // Only a message is kept; this exception carries no cause.
    super(message);
  }
}
