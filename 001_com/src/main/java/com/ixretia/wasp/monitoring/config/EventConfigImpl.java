package com.ixretia.wasp.monitoring.config;

/**
 * Copy of an event configuration, read once from the configuration it is made
 * of.
 */
public class EventConfigImpl implements EventConfig {

    private final String type;

    private final String[] eventListener;

    /**
     * Copies the given configuration.
     *
     * @param config the event configuration
     */
    public EventConfigImpl(EventConfig config) {
        type = config.getType();
        // The listener array is stored as returned; this class makes no copy of it.
        eventListener = config.getEventListener();
    }

    public String getType() {
        return type;
    }

    public String[] getEventListener() {
        return eventListener;
    }
}
