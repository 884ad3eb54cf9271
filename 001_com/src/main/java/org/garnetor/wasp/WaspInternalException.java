package org.garnetor.wasp;

/**
 * Failure of booting the runtime or of one of its modules.
 */
public class WaspInternalException extends Exception {

  /**
   * Creates an exception with the given message.
   */
  public WaspInternalException(String message) {
    super(message);
  }

  /**
   * Creates an exception with the given message caused by the given exception.
   */
  public WaspInternalException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Creates an exception caused by the given exception.
   */
  public WaspInternalException(Throwable cause) {
    // The message defaults to the cause's toString, so it still names the cause's class; a null
    // cause leaves it null.
    super(cause == null ? null : cause.toString(), cause);
  }
}
