package com.garnetor.wasp.server;

import java.util.Iterator;

import org.garnetor.config.Configurable;

/**
 * Interface that has to implemented by all mediator objects, that doing
 * something before operation is invokes and after.
 *
 */
public interface CallMediator {

  /**
   * Called with the mediator's configuration before any invoke.
   */
  void init(Configurable conf);

  void destroy();

  /**
   * Method implementing mediator. The core implementation responsible for
   * operation invocation should be before <code>opInvoker.run()</code> and other.
   * @param opInvoker it's responsible for calling of implementation
   * @param opChain iterator objects of other CallMediators.
   */
  void invoke(Runnable opInvoker, Iterator opChain);
}
