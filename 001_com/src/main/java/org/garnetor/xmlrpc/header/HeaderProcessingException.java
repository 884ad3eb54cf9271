package org.garnetor.xmlrpc.header;

import org.garnetor.util.WrappedException;

/**
 * Thrown by a {@link HeaderProcessor} when a header of a message cannot be processed.
 */
public class HeaderProcessingException extends WrappedException {

  /**
   * Creates an exception with no message.
   */
  public HeaderProcessingException() {
    super();
  }

  /**
   * Creates an exception with the given description.
   */
  public HeaderProcessingException(String message) {
    super(message);
  }

  /**
   * Creates an exception that wraps the given one.
   */
  public HeaderProcessingException(Throwable reason) {
    // The reason is handed to WrappedException unchanged; no message of its own is set.
    super(reason);
  }

  /**
   * Creates an exception with the given description that wraps the given one.
   */
  public HeaderProcessingException(String message, Throwable reason) {
    // Use this form to keep both a local description and the underlying failure.
    super(message, reason);
  }
}
