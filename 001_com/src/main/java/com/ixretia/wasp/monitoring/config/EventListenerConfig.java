package com.ixretia.wasp.monitoring.config;

/**
 * One named event listener; the whole entry is handed to the listener's
 * <code>init</code>.
 */
public interface EventListenerConfig {

    /**
     * Returns the name the event configurations refer to.
     */
    String getName();

    /**
     * Returns the class of the listener, an
     * {@link org.ixretia.monitoring.EventListener} with a public no-argument
     * constructor.
     */
    String getClassName();
}
