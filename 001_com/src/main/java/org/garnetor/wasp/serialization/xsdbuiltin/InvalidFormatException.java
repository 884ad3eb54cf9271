package org.garnetor.wasp.serialization.xsdbuiltin;

/**
 * Thrown when a string is not in the lexical space of a built-in XML schema type.
 */
public class InvalidFormatException extends Exception {

  /**
   * Creates an exception with the given description.
   */
  public InvalidFormatException(String message) {
    // The message names the rule of the type that the value broke.
    super(message);
  }
}
