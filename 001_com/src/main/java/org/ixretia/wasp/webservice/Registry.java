package org.ixretia.wasp.webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of endpoint publishing events of the runtime.
 */
public class Registry {
    /**
     * Both methods below hold the class lock, so adds and removes from different threads don't
     * interleave.
     */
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
        // Removes only the first equal entry; a listener added twice stays registered once.
        listeners.remove(listener);
    }
}
