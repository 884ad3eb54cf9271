package org.garnetor.webservice.server;

/**
 * Life Cycle Controller is used by Runtime to notify the service about
 * different life cycle checkpoints.
 *
 */
public interface LifeCycleController {
  /**
   * Called by WASP Runtime when service is registered.
   *
   * @param serviceInstance A service instance that is registered.
   */
  public void serviceRegistered(Object serviceInstance);

  /**
   * Called by WASP Runtime when service is about to be deregistered.
   *
   * @param serviceInstance A service instance that is about to be deregistered.
   * @return Time to wait that elapse since last request of service instance (in ms).
   */
  public long serviceToBeDeregistered(Object serviceInstance);
}
