package com.ixretia.wasp.monitoring.events;

/**
 * Event of a message logged by the server runtime.
 */
public class LogEventServerLog extends LogEvent {

    /** Type of these events, as named in the logging configuration. */
    public static final String TYPE = "ServerLog";

    /**
     * Creates the event of a logged message.
     *
     * @param category name of the category the message was logged to
     * @param priority event priority, from 0 (fatal) to 5000 (debug)
     * @param message message text, may be null
     * @param throwable logged exception, may be null
     */
    public LogEventServerLog(String category, int priority, String message, Throwable throwable) {
        // The event type is always TYPE, the name an event entry of the logging configuration uses
        // to select these events.
        super(TYPE, category, priority, message, throwable);
    }
}
