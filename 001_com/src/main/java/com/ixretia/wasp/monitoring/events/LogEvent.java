package com.ixretia.wasp.monitoring.events;

import org.ixretia.monitoring.Event;

/**
 * Event carrying one logged message.
 *
 * @see com.ixretia.wasp.monitoring.FireEventLogListener
 */
public abstract class LogEvent extends Event {

    private final String category;

    private final int priority;

    private final String message;

    private final Throwable throwable;

    /**
     * Creates the event of a logged message.
     *
     * @param type event type
     * @param category name of the category the message was logged to
     * @param priority event priority, from 0 (fatal) to 5000 (debug)
     * @param message message text, may be null
     * @param throwable logged exception, may be null
     */
    protected LogEvent(String type, String category, int priority, String message, Throwable throwable) {
        // The type is handed to Event, which the subclasses fix to their TYPE constant.
        super(type);
        this.category = category;
        // Lower values are more severe; the priority is stored as given and values outside 0 to
        // 5000 are not rejected.
        this.priority = priority;
        // Message and throwable may both be null; the getters return them unchanged.
        this.message = message;
        this.throwable = throwable;
    }

    /**
     * Returns the name of the category the message was logged to.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Returns the event priority: 0 fatal, 2000 error, 3000 warning, 4000
     * info, 5000 debug.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Returns the message text, or null.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the logged exception, or null.
     */
    public Throwable getThrowable() {
        return throwable;
    }
}
