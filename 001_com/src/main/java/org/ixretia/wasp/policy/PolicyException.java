package org.ixretia.wasp.policy;

import org.garnetor.util.WrappedException;

/**
 *
 * PolicyException is thrown when an error during manipulation with policy objects.
 * In generall all exceptions layer between Policy and some other manager (styiet, config,
 * xml loading, etc) is wrapped to PolicyException.
 */
public class PolicyException extends WrappedException {

  /**
   * Wraps errors from XML loading, the Context lookup and the manager, so callers catch a single
   * type.
   */
  public PolicyException() {
  }

  public PolicyException(String message) {
    super(message);
  }

  public PolicyException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Used to wrap TransformerException and ParserConfigurationException.
   */
  public PolicyException(Throwable cause) {
    super(cause);
  }
}
