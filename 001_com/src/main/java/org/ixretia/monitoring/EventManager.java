package org.ixretia.monitoring;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Delivers events to the listeners registered for their type.
 */
public class EventManager {

    /** Event type to the Vector of its listeners. */
    private static final Map listeners = new HashMap();

    private EventManager() {
    }

    /**
     * Registers a listener for events of the given type; a listener already
     * registered for the type is not added twice.
     *
     * @param type event type
     * @param listener the listener
     */
    public static void addListener(String type, EventListener listener) {
        synchronized (listeners) {
            Vector typeListeners = (Vector) listeners.get(type);
            if (typeListeners == null) {
                typeListeners = new Vector();
                listeners.put(type, typeListeners);
            }
            // contains uses equals, so a listener equal to one already registered is not added
            // either.
            if (!typeListeners.contains(listener)) {
                typeListeners.add(listener);
            }
        }
    }

    /**
     * Unregisters a listener from events of the given type.
     *
     * @param type event type
     * @param listener the listener
     */
    public static void removeListener(String type, EventListener listener) {
        synchronized (listeners) {
            Vector typeListeners = (Vector) listeners.get(type);
            if (typeListeners != null) {
                typeListeners.remove(listener);
                // The emptied Vector is dropped, so fireEvent returns early for that type and the
                // map does not keep unused types.
                if (typeListeners.isEmpty()) {
                    listeners.remove(type);
                }
            }
        }
    }

    /**
     * Delivers the event to every listener registered for its type. A failing
     * listener is reported to {@link LogLog} and does not keep the event from
     * the others.
     *
     * @param event the event
     */
    public static void fireEvent(Event event) {
        Object[] all;
        synchronized (listeners) {
            Vector typeListeners = (Vector) listeners.get(event.getType());
            if (typeListeners == null) {
                return;
            }
            // Delivery works on a copy taken under the lock. Listeners run without the lock, so
            // they may add or remove listeners; such changes take effect from the next fireEvent.
            all = typeListeners.toArray();
        }
        for (int i = 0; i < all.length; i++) {
            try {
                ((EventListener) all[i]).handleEvent(event);
            } catch (Exception e) {
                // Only Exception is caught; an Error thrown by a listener ends delivery to the
                // rest and propagates.
                LogLog.error("Event listener " + all[i] + " failed on event " + event.getType(), e);
            }
        }
    }
}
