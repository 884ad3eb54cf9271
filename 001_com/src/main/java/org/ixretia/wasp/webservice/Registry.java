package org.ixretia.wasp.webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of endpoint publishing events of the runtime.
 */
public class Registry {
    private static List listeners = new ArrayList();

    /**
     * Adds a listener.
     */
    public static synchronized void addListener(IServiceEndpointListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a listener.
     */
    public static synchronized void removeListener(IServiceEndpointListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a snapshot of the listeners, for the publisher to notify.
     */
    public static synchronized List getListeners() {
        return new ArrayList(listeners);
    }
}
