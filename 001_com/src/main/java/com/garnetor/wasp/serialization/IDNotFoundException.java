/*
 * Deserialization exception for an ID that could not be found, with the four usual constructor
 * forms.
 */
package com.garnetor.wasp.serialization;

public class IDNotFoundException extends DeserializationException {

  public IDNotFoundException() {
    super();
  }

  public IDNotFoundException(String message) {
    super(message);
  }

  public IDNotFoundException(String message, Throwable rootCause) {
    super(message, rootCause);
  }

  public IDNotFoundException(Throwable rootCause) {
    super(rootCause);
  }

}
