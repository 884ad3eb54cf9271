package org.garnetor.xmlrpc;

/**
 * Thrown when an outgoing message cannot be created, for example when an object
 * cannot be serialized into XML.
 */
public class MessageCreatingException extends MessageProcessingException {

  /**
   * Creates an exception with no message.
   */
  public MessageCreatingException() {
    super();
  }

  /**
   * Creates an exception with the given description.
   */
  public MessageCreatingException(String message) {
    super(message);
  }

  /**
   * Creates an exception that wraps the given one.
   */
  public MessageCreatingException(Throwable reason) {
    // This class extends MessageProcessingException, so a handler for that type also catches
    // failures while creating outgoing messages.
    super(reason);
  }

  /**
   * Creates an exception with the given description that wraps the given one.
   */
  public MessageCreatingException(String message, Throwable reason) {
    super(message, reason);
  }
}
