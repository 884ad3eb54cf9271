package org.garnetor.xml.schema;

import org.garnetor.util.WrappedException;

/**
 * Thrown when a schema is invalid or a schema construct cannot be found or mapped.
 */
public class SchemaException extends WrappedException {

  /**
   * Creates an exception with the given description.
   */
  public SchemaException(String message) {
    super(message);
  }

  /**
   * Creates an exception that wraps the given one.
   */
  public SchemaException(Throwable reason) {
    // Keeps the given exception as the reason, so the underlying failure stays reachable when it
    // surfaces as a schema error.
    super(reason);
  }

  /**
   * Creates an exception with the given description that wraps the given one.
   */
  public SchemaException(String message, Throwable reason) {
    super(message, reason);
  }
}
