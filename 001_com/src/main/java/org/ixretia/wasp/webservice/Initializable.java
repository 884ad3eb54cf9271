package org.ixretia.wasp.webservice;

/**
 * Service implementation told when its instance is created and destroyed.
 */
public interface Initializable {

    /**
     * Called once the instance is created.
     */
    public void init(ServiceInstance instance);

    /**
     * Called when the instance is destroyed.
     */
    public void destroy();
}
