package org.garnetor.wasp.interceptor;

/**
 * Thrown by an interceptor to stop the processing of a message: the message
 * is not sent on, and the caller gets no answer.
 */
public class StopProcessingException extends Exception {

  /**
   * Creates the exception.
   */
  public StopProcessingException() {
  }
}
