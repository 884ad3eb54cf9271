package com.ixretia.wasp.monitoring.config;

/**
 * The named event listeners.
 */
public interface EventListenersConfig {

    /**
     * Returns the listeners.
     */
    EventListenerConfig[] getEventListener();
}
