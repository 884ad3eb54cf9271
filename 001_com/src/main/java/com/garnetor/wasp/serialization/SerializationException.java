package com.garnetor.wasp.serialization;

import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Thrown when an object cannot be serialized.
 */
public class SerializationException extends MessageCreatingException {

  /**
   * Creates a new exception with the specified description.
   */
  public SerializationException(String message) {
    // As a MessageCreatingException, it is also caught by any handler for that type.
    super(message);
  }

  /**
   * Creates a new exception with the specified description, based on another exception.
   */
  public SerializationException(String message, Throwable reason) {
    super(message, reason);
  }

  /**
   * Creates a new exception based on another exception.
   */
  public SerializationException(Throwable reason) {
    super(reason);
  }
}
