package org.garnetor.util;

/**
 * Unchecked exception that keeps the exception it wraps; it lets a checked
 * exception pass through a method that declares none.
 */
public class RuntimeWrappedException extends RuntimeException {

  /**
   * Creates an exception that wraps the given one.
   */
  public RuntimeWrappedException(Throwable nested) {
    // The message defaults to the wrapped exception's toString, e.g. "java.io.IOException:
    // closed"; a null wraps nothing and gives no message.
    super(nested == null ? null : nested.toString(), nested);
  }

  /**
   * Creates an exception with the given message that wraps the given one.
   */
  public RuntimeWrappedException(String message, Throwable nested) {
    super(message, nested);
  }

  /**
   * Returns the innermost exception that is not itself a wrapper, or this
   * exception when it wraps nothing.
   */
  public Throwable getRootException() {
    // Same unwrapping as WrappedException, so either kind of wrapper is followed.
    return WrappedException.root(this);
  }
}
