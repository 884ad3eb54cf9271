package com.ixretia.wasp.webservice;

import org.ixretia.wasp.webservice.ServiceInstance;
import org.ixretia.wasp.webservice.ServiceInstanceContext;

/**
 * Instance of a service implementation class, created on first use.
 */
public class ServiceInstanceImpl implements ServiceInstance {
    private String className;
    private ClassLoader classLoader;
    private Object implementation;
    private boolean destroyed;
    private ServiceInstanceContext context = new ServiceInstanceContext() {
    };

    /**
     * @param className the implementation class
     * @param classLoader the loader of the class
     */
    public ServiceInstanceImpl(String className, ClassLoader classLoader) {
        this.className = className;
        this.classLoader = classLoader;
    }

    /**
     * Returns the implementation object, creating it on first call.
     */
    public synchronized Object getImplementationObject() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Synchronized, so concurrent first calls make one object; Class.forName with true runs
        // static initializers in the given loader, and newInstance needs a no-arg constructor.
        if (implementation == null)
            implementation = Class.forName(className, true, classLoader).newInstance();
        return implementation;
    }

    /**
     * True once the implementation object exists and is not destroyed.
     */
    public synchronized boolean isInitialized() {
        return implementation != null && !destroyed;
    }

    public synchronized void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
        // Dropping the object makes the next getImplementationObject create a fresh one;
        // isInitialized stays false until setDestroyed(false).
        if (destroyed)
            implementation = null;
    }

    public ServiceInstanceContext getContext() {
        return context;
    }
}
