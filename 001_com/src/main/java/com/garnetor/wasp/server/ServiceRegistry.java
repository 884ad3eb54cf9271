package com.garnetor.wasp.server;

import com.garnetor.debug.Category;
import com.garnetor.util.ThreadPool;
import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.webservice.ServiceInstanceImpl;

import java.util.Enumeration;
import java.util.Hashtable;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.InstanceNotFoundException;
import org.garnetor.wasp.server.WSRegistry;
import org.garnetor.webservice.server.LifeCycleController;
import org.garnetor.webservice.server.Startable;
import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.webservice.Initializable;

/**
 * Manages a registry of service instances
 * (and the default service if one is specified).
 */

public class ServiceRegistry implements WSRegistry {
    /* default TTL for service (-1 == never expires) */
    private long defaultTTL;
    /* dict of the form (implementation object -> ID) */
    private Hashtable implementationObject2id;
    /* dict of the form (ID -> ServiceRegistryEntry) */
    private Hashtable id2ServiceRegistryEntry;
    /* service instance for requests w/ no service ID */
    private ServiceInstanceImpl defaultService;
    /* ID for default service (so it has the same code as other services */
    private String defaultServiceID;
    /* counter for generated IDs */
    private static long lastID = 0;
    /** Controller of service to be called on create/destroy. */
    private LifeCycleController controller;
    /**
     * DestroyingThreads is shared by all registries, so destructor work from every registry goes
     * through one pool.
     */
    private final static Category dbg = Category.getCategory("com.garnetor.wasp.server.ServiceRegistry");
    private final static DestroyingThreads destroyingThreads = new DestroyingThreads();

    /**
     * Creates a new ServiceRegistry.
     */
    public ServiceRegistry(long defaultTimeToLive) {
        id2ServiceRegistryEntry = new Hashtable(47, 0.75f);
        implementationObject2id = new Hashtable(47, 0.75f);
        defaultTTL = defaultTimeToLive;
        defaultServiceID = "0";
    }

    /**
     * Destroys all registered instances and the default service
     * and clears the registry.
     */
    public void destroy() {
        Object implementationObject = null;
        // The controller callbacks and synchronous destructors run while the registry lock is
        // held, so other synchronized operations wait until they finish.
        synchronized (this) {
            for (Enumeration e = id2ServiceRegistryEntry.keys(); e.hasMoreElements();) {
                ServiceRegistryEntry entry = (ServiceRegistryEntry) id2ServiceRegistryEntry.get(e.nextElement());
                // notify lifecycle controller about deregistration
                if (controller != null) {
                    try {
                        controller.serviceToBeDeregistered(entry.implementationObject);
                    } catch (Throwable t) {
                        dbg.error("Lifecycle controller throwed exception", t);
                    }
                }
                // During a full shutdown, destructors run inline rather than in the pool, so they
                // complete before the maps are cleared.
                destroy(entry.implementationObject, false);
            }
            // The default service is destroyed only if it was initialized and its implementation
            // object can be obtained. Otherwise it is left untouched.
            if (defaultService != null && defaultService.isInitialized()) {
                try {
                    implementationObject = defaultService.getImplementationObject();
                } catch (ClassNotFoundException ignore) {
                } catch (InstantiationException ignore) {
                } catch (IllegalAccessException ignore) {
                }
                if (implementationObject != null) {
                    destroy(implementationObject, false);
                    defaultService.setDestroyed(true);
                }

            }
            id2ServiceRegistryEntry.clear();
            implementationObject2id.clear();
        }
    }

    public void disposeServiceInstance(Object implementationObject) {
        // This lookup is done without the lock. An unknown or already-expired instance throws
        // InstanceNotFoundException.
        String id = (String) implementationObject2id.get(implementationObject);
        if (id == null) {
            throw new InstanceNotFoundException("Instance not registered in life cycle service");
        } else {
            ServiceRegistryEntry entry = (ServiceRegistryEntry) id2ServiceRegistryEntry.get(id);
            long newTTL = 0;
            // notify lifecycle controller about deregistration
            if (controller != null) {
                try {
                    newTTL = controller.serviceToBeDeregistered(entry.implementationObject);
                } catch (Throwable t) {
                    dbg.error("Lifecycle controller threw exception", t);
                }
            }

            // A positive TTL returned by the controller vetoes disposal. The entry's lifetime is
            // extended from now, then the call throws. For example, with newTTL 30 at time 1000,
            // the entry expires at 1030.
            if (newTTL > 0) {
                entry.ttl = newTTL;
                long currentTime = System.currentTimeMillis() / 1000;
                entry.expireTime = currentTime + newTTL;
                throw new RuntimeException("Cannot dispose service, lifecycle controller does not permit it");
            }
            expireService(entry);
        }
    }

    /**
    * Sets new default Time-To-Live for all instances.
    *
    * @param timeToLive time to live (in seconds)
    */
    public void setTTLforAllInstances(long timeToLive) {
        defaultTTL = timeToLive;
        // The default is updated first, so services registered later also get the new value.
        for (Enumeration e=id2ServiceRegistryEntry.keys(); e.hasMoreElements();) {
            ServiceRegistryEntry entry = (ServiceRegistryEntry)id2ServiceRegistryEntry.get(e.nextElement());
            setServiceInstanceTTL(entry.implementationObject, timeToLive);
        }
    }

    /**
     * Sets new Time-To-Live for given instance.
     *
     * @param timeToLive time to live (in seconds)
     */
    public void setServiceInstanceTTL(Object implementationObject, long timeToLive) {
        String id = (String) implementationObject2id.get(implementationObject);
        if (id == null) {
            return;
        }
        ServiceRegistryEntry entry = (ServiceRegistryEntry) id2ServiceRegistryEntry.get(id);
        long currentTime;
        // A negative TTL marks the entry as never expiring, and expireTime is left unchanged.
        if (timeToLive < 0) {
            entry.ttl = timeToLive;
        } else {
            currentTime = System.currentTimeMillis() / 1000;
            // The new expiry is moved by the difference between the old and new TTL, keeping the
            // last-use time. For example, expire 1100 with ttl 100 and a new ttl of 30 gives 1030.
            entry.expireTime = entry.expireTime - entry.ttl + timeToLive;
            entry.ttl = timeToLive;
            /* garbage collect this entry when necessary */
            if (entry.expireTime <= currentTime) {
                long newTTL = 0;
                // notify lifecycle controller about deregistration
                if (controller != null) {
                    try {
                        newTTL = controller.serviceToBeDeregistered(entry.implementationObject);
                    } catch (Throwable t) {
                        dbg.error("Lifecycle controller  throwed exception", t);
                    }
                }

                // As in expireServices, a returned TTL of 0 allows removal. Any nonzero value
                // keeps the entry for that many more seconds.
                if (newTTL == 0) {
                    expireService(entry);
                } else {
                    entry.ttl = newTTL;
                    entry.expireTime = currentTime + newTTL;
                }
            }
        }
    }

     /**
     * Gets TTL for single service instance
     * The Time-To-Live is non-negative value of seconds
     * (measured from the last moment it was used)
     * after which the instance expires.
     * Special value of -1 means no expiration
     *
     * @exception InstanceNotFoundException if particular instance is not known to this registry
     * @return the Time-To-Live expressed in seconds
     * @see #setTTLforAllInstances
     * @see #setServiceInstanceTTL
     */
    public long getServiceInstanceTTL(Object instance) {
        String id = (String) implementationObject2id.get(instance);
        if (id == null) {
            throw new InstanceNotFoundException("Instance not registered in life cycle service");
        }
        ServiceRegistryEntry entry = (ServiceRegistryEntry) id2ServiceRegistryEntry.get(id);
        return entry.ttl;
    }

    /**
     * Registers implementation of LifeCycle controller that will be notified when webservice
     * is registered and when it is about to be deregistered.
     *
     * @param aController webservice controller
     * @return previously registered controller or <code>null</code> if none.
     */
    public LifeCycleController registerLifeCycleController(LifeCycleController aController) {
        LifeCycleController old = controller;
        controller = aController;
        return old;
    }

    /**
     * Register a service instance with a default time-to-live.
     * The default time-to-live is either set in the constructor
     * or via the setTTLforAllInstances method.
     *
     * If the same service is registered again, the same ID
     * will be returned as the one that previously existred
     * in the registry for the service.
     *
     * @param instanceHolder the service to register
     * @param isDefault true if the service should be used
     *        for requests with no service ID
     *
     * @return the ID associated with the service
     */
    public String registerService(Object instanceHolder, boolean isDefault) {
        String id;
        Object instance;

        // The default service is stored apart from the maps and always gets id "0". Registering a
        // new default replaces the previous one without destroying it.
        if (isDefault) {
            defaultService = (ServiceInstanceImpl) instanceHolder;
            return defaultServiceID;
        } else {
            instance = null;
            // If the implementation object cannot be obtained, instance stays null and is still
            // looked up and registered.
            if (instanceHolder instanceof ServiceInstanceImpl) {
                try {
                    instance = ((ServiceInstanceImpl) instanceHolder).getImplementationObject();
                } catch (ClassNotFoundException ignore) {
                } catch (InstantiationException ignore) {
                } catch (IllegalAccessException ignore) {
                }
            } else {
                instance = instanceHolder;
                /* Initialize the instance */
                initialize(instance);
            }
            // Re-registering the same object returns its existing id, and it is not registered a
            // second time.
            id = (String) implementationObject2id.get(instance);
            if (id != null) {
                return id;
            } else {
                id = generateID();
                registerService(id, instance);
                return id;
            }
        }
    }

    private String generateID() {
        String res;
        // The lock is the class object, because lastID is static and shared by every registry. Ids
        // look like GUID:1A, with the counter in uppercase hex.
        synchronized (serviceRegistryClass == null ? (serviceRegistryClass = loadClass("com.garnetor.wasp.server.ServiceRegistry")) : serviceRegistryClass) {
            lastID++;
            res = new StringBuffer().append(ServiceManagerImpl.getServerGUID()).append(":").append(Long.toHexString(lastID).toUpperCase()).toString();
        }
        return res;
    }

    private void registerService(String id, Object instance) {

        synchronized (this) {
            // Hashtable.contains checks values, not keys, and the values are entries rather than
            // strings.
            if (id2ServiceRegistryEntry.contains(id)) {
                throw new RuntimeException("The instance id already used");
            }
            ServiceRegistryEntry entry = new ServiceRegistryEntry();
            entry.implementationObject = instance;
            entry.ttl = defaultTTL;
            long currentTime = System.currentTimeMillis() / 1000;
            // Time is kept in whole seconds. A default TTL of -1 gives an expireTime one second in
            // the past, but a TTL of -1 is never expired.
            entry.expireTime = currentTime + entry.ttl;
            entry.id = id;
            id2ServiceRegistryEntry.put(id, entry);
            implementationObject2id.put(instance, id);
        }
        // notify lifecycle controller about registration
        if (controller != null) {
            try {
                controller.serviceRegistered(instance);
            } catch (Throwable t) {
                dbg.error("Lifecycle controller throwed exception", t);
            }
        }

    }

    /*
     * Finds all entries in the dictionary that have expired
     * and removes them.
     */

    public void expireServices(long currentTime) {
        // This enumeration runs without holding the lock, while expireService removes entries from
        // the same Hashtable.
        for (Enumeration e = id2ServiceRegistryEntry.elements();
                e.hasMoreElements();) {
            ServiceRegistryEntry entry = (ServiceRegistryEntry) e.nextElement();
            // Only a TTL of exactly -1 is skipped here, even though getService treats any negative
            // TTL as never expiring.
            if ((entry.ttl != -1) && (entry.expireTime <= currentTime)) {
                long newTTL = 0;
                // notify lifecycle controller about deregistration
                if (controller != null) {
                    try {
                        newTTL = controller.serviceToBeDeregistered(entry.implementationObject);
                    } catch (Throwable t) {
                        dbg.error("Lifecycle controller throwed exception", t);
                    }
                }

                if (newTTL == 0) {
                    expireService(entry);
                } else {
                    entry.ttl = newTTL;
                    entry.expireTime = currentTime + newTTL;
                }
            } // if expired
        } // end for
    }

    /**
     * Returns the ID of a particular service, or null
     * if the service is not registered in this ServiceRegistry.
     *
     * @param instance the service to find an ID for
     *
     * @return the ID of the service (or null)
     */
    public String getServiceInstanceId(Object instance) {
        return (String) implementationObject2id.get(instance);
    }

    /**
     * Returns the service registered under the given ID,
     * or the default service if the ID is null.
     */
    public Object getService(String serviceInstanceId) {
        Object result;
        if (serviceInstanceId == null) {
            if (defaultService != null) {
                try {
                    result = defaultService.getImplementationObject();
                } catch (ClassNotFoundException ignore) {
                    throw new RuntimeWrappedException(ignore);
                } catch (InstantiationException ignore) {
                    throw new RuntimeWrappedException(ignore);
                } catch (IllegalAccessException ignore) {
                    throw new RuntimeWrappedException(ignore);
                }
            } else {
                result = null;
            }
        } else {
            ServiceRegistryEntry entry =
                    (ServiceRegistryEntry) id2ServiceRegistryEntry.get(serviceInstanceId);

            // An unknown id returns null rather than throwing. A known id that has expired throws.
            if (entry != null) {
                if (entry.ttl < 0) {
                    result = entry.implementationObject;
                } else {
                    // Each successful lookup extends the lifetime by ttl seconds from now, which
                    // gives sliding expiration.
                    if (System.currentTimeMillis() / 1000 > entry.expireTime) {
                        throw new RuntimeException("unknown/expired instance ID called: " + serviceInstanceId);
                    }
                    result = entry.implementationObject;
                    entry.expireTime = System.currentTimeMillis() / 1000 + entry.ttl;
                }
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Creates a new instance of the default service's implementation class.
     */
    public Object createService() throws Exception {
        Object result;
        if (defaultService != null)
            result = defaultService.getImplementationObject().getClass().newInstance();
        else {
            result = null;
        }
        return result;
    }

    public ServiceInstanceImpl getServiceInstance() {
        return defaultService;
    }

    // invoke service destructor a remove service entry from registry
    private void expireService(ServiceRegistryEntry entry) {
        // The entry is removed from both maps under the lock. The destructor runs afterwards, off
        // the lock, in the pool.
        synchronized (this) {
            implementationObject2id.remove(entry.implementationObject);
            id2ServiceRegistryEntry.remove(entry.id);
        }
        destroy(entry.implementationObject, true);
    }

    /**
    * Use separate thread to call possibly time consuming
    * destructor
    */
    private void destroy(Object implementationObject, boolean useThread) {
        if(useThread)
            destroyingThreads.job(implementationObject);
        else
            destroyingThreads.destroyInternal(implementationObject);
    }

    /* initalize an individual instance */
    private void initialize(Object implementationObject) {
        if (implementationObject instanceof Initializable) {
            ((Initializable) implementationObject).init(defaultService);
        } else if (implementationObject instanceof org.garnetor.webservice.server.Initializable) {
            ((org.garnetor.webservice.server.Initializable) implementationObject).init(WebServiceContext.getInstance());
        }
        // call service lifecycle start controller
        if (implementationObject instanceof Startable) {
            ((Startable) implementationObject).start();
        }
    }

    static class DestroyingThreads extends ThreadPool {
        public DestroyingThreads() {
            // The pool is named DestroyingThreads and is built with arguments 0, 10 and true.
            super("DestroyingThreads", 0, 10, true);
        }

        protected void handle(Object implementationObject) {
            destroyInternal(implementationObject);
        }

        /**
         * Startable.stop runs before destroy, which reverses the order that initialize uses. The
         * two Initializable types are mutually exclusive, and the first one matched wins.
         */
        protected void destroyInternal(Object implementationObject) {
            // call service lifecycle end controller
            if (implementationObject instanceof Startable) {
                ((Startable) implementationObject).stop();
            }
            // call service termination method
            if (implementationObject instanceof Initializable) {
                ((Initializable) implementationObject).destroy();
            } else if (implementationObject instanceof org.garnetor.webservice.server.Initializable) {
                ((org.garnetor.webservice.server.Initializable) implementationObject).destroy();
            }
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class serviceRegistryClass;
}
