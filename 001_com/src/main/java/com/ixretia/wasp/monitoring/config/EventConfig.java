package com.ixretia.wasp.monitoring.config;

/**
 * One event type of the logging configuration and the names of its listeners.
 */
public interface EventConfig {

    /**
     * Returns the event type.
     */
    String getType();

    /**
     * Returns the names of the listeners registered for this event type.
     */
    String[] getEventListener();
}
