package org.garnetor.util;

/**
 * Checked exception that keeps the exception it wraps. The wrapped
 * exceptions may be nested; {@link #getRootException()} finds the innermost one.
 */
public class WrappedException extends Exception {

  /**
   * Creates an exception with no message and no nested exception.
   */
  public WrappedException() {
  }

  /**
   * Creates an exception with the given message.
   */
  public WrappedException(String message) {
    super(message);
  }

  /**
   * Creates an exception that wraps the given one.
   */
  public WrappedException(Throwable nested) {
    // The message defaults to the wrapped exception's toString; null gives no message.
    super(nested == null ? null : nested.toString(), nested);
  }

  /**
   * Creates an exception with the given message that wraps the given one.
   */
  public WrappedException(String message, Throwable nested) {
    super(message, nested);
  }

  /**
   * Returns the innermost exception that is not itself a wrapper, or this
   * exception when it wraps nothing.
   */
  public Throwable getRootException() {
    return root(this);
  }

  /**
   * Follows the wrapping exceptions of both kinds down to the innermost cause.
   */
  static Throwable root(Throwable t) {
    Throwable cause = t.getCause();
    // Unwraps only while the current exception is one of the two wrapper kinds, and stops on a
    // cause that is the exception itself. WrappedException(RuntimeWrappedException(IOException))
    // gives the IOException; its own causes are not followed.
    while (cause != null && cause != t
           && (t instanceof WrappedException || t instanceof RuntimeWrappedException)) {
      t = cause;
      cause = t.getCause();
    }
    return t;
  }
}
