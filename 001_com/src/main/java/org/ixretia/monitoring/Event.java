package org.ixretia.monitoring;

/**
 * Event fired through the {@link EventManager}. The manager delivers an event
 * to the listeners registered for its type.
 */
public abstract class Event {

    private final String type;

    /**
     * Creates an event of the given type.
     *
     * @param type type of the event, the key listeners are registered under
     */
    protected Event(String type) {
        // Used as a HashMap key by EventManager: events whose type strings are equal reach the
        // same listeners.
        this.type = type;
    }

    /**
     * Returns the type of this event.
     *
     * @return type of the event
     */
    public String getType() {
        return type;
    }
}
