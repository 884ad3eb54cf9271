/*
 * A checked exception with an optional message and no extra state.
 */
package com.garnetor.wasp.server;

public class DisabledServiceException extends Exception {
  public DisabledServiceException() {
    super();
  }

  public DisabledServiceException(String msg) {
    super(msg);
  }
}
