package org.ixretia.monitoring;

import org.garnetor.config.Configurable;

/**
 * Receives the events of the types it is registered for in the
 * {@link EventManager}.
 */
public interface EventListener {

    /**
     * Initializes the listener with its configuration.
     *
     * @param config configuration of the listener (its event listener entry)
     */
    void init(Configurable config);

    /**
     * Handles one fired event.
     *
     * @param event the event
     */
    void handleEvent(Event event);

    /**
     * Releases the resources of the listener; no events are handled after this.
     */
    void destroy();
}
