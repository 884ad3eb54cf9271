package org.garnetor.webservice.server;

/**
 * Context handed to legacy services when they are initialised. There is one per runtime.
 */
public class WebServiceContext {
  /**
   * This is created when the class loads, so getInstance always returns the same object.
   */
  private static WebServiceContext instance = new WebServiceContext();

  private WebServiceContext() {
  }

  /**
   * Returns the context of the runtime.
   */
  public static WebServiceContext getInstance() {
    return instance;
  }
}
