package org.garnetor.webservice.server;

/**
 * Initializable service.
 *
 */
public interface Initializable {
  /**
   * Initialize service.
   *
   * @param ws web service context information
   */
  public void init(WebServiceContext ws);

  /**
   * Destroy service.
   */
  public void destroy();
}
