package org.garnetor.webservice;

/**
 * Keys of the call context data shared with service instances.
 */
public interface CallContext {
  /**
   * Id of the service instance the call is bound to.
   */
  public static final String INSTANCE_ID_KEY = "wasp.service.instance.id";

  /**
   * Instance id sent by the client that names no living instance.
   */
  public static final String INVALID_INSTANCE_ID_KEY = "wasp.service.instance.id.invalid";
}
