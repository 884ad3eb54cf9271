package org.garnetor.wasp.serialization.xsdbuiltin;

/**
 * Thrown when a value is not a valid date, time, date-time or duration.
 */
public class DateTimeException extends Exception {

  /**
   * Creates an exception with no message.
   */
  public DateTimeException() {
    super();
  }

  /**
   * Creates an exception with the given description.
   */
  public DateTimeException(String message) {
    // Callers put the rejected input into the message, for example "not valid date format: x".
    super(message);
  }
}
