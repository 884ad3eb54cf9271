package org.garnetor.xmlrpc;

import org.garnetor.util.WrappedException;

/**
 * Thrown when an incoming message cannot be processed, for example when its XML content
 * cannot be deserialized. The exception that caused the failure is kept as the nested one.
 */
public class MessageProcessingException extends WrappedException {

  /**
   * Creates an exception with no message.
   */
  public MessageProcessingException() {
    super();
  }

  /**
   * Creates an exception with the given description.
   */
  public MessageProcessingException(String message) {
    super(message);
  }

  /**
   * Creates an exception that wraps the given one.
   */
  public MessageProcessingException(Throwable reason) {
    // Also the base of MessageCreatingException, so catching this type covers failures on both
    // incoming and outgoing messages; the arguments are passed on unchanged.
    super(reason);
  }

  /**
   * Creates an exception with the given description that wraps the given one.
   */
  public MessageProcessingException(String message, Throwable reason) {
    super(message, reason);
  }
}
