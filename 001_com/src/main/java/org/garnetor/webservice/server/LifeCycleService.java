package org.garnetor.webservice.server;

/**
 * Controller for Life Cycle.
 *
 */
public interface LifeCycleService {
  /**
   * This method is called by Service Instance in order to tell Runtime
   * to dispose it.
   *
   * @param serviceInstance A service instance.
   */
  public void disposeServiceInstance(Object serviceInstance);

  /**
   * Sets service instance time-to-live value.
   *
   * @param serviceInstance A service instance.
   * @param longTTL The time-to-live value.
   */
  public void setServiceInstanceTTL(Object serviceInstance, long longTTL);

  /**
   * Returns service instance time-to-live value.
   *
   * @param serviceInstance A service instance.
   * @return Time to wait that elapse since last request of service instance (in ms).
   */
  public long getServiceInstanceTTL(Object serviceInstance);

  /**
   * Registers the LifeCycleController to be called by the run-time for service
   * specific life cycle information.
   *
   * @param lcManager A life cycle controller.
   * @return Previous life cycle controller.
   */
  public LifeCycleController registerLifeCycleController(LifeCycleController lcManager);
}
