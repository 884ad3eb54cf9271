package org.ixretia.monitoring;

/**
 * Internal log of the event management. It writes to the standard error
 * stream and never through a category, so that reporting a failure of event
 * delivery fires no further events.
 */
public class LogLog {

    private static final String PREFIX = "monitoring: ";

    private LogLog() {
    }

    /**
     * Writes a warning.
     *
     * @param message message text
     */
    public static void warn(String message) {
        // Output goes straight to System.err, never through a Category, so nothing here can fire
        // another event.
        System.err.println(PREFIX + "WARN " + message);
    }

    /**
     * Writes an error with its cause.
     *
     * @param message message text
     * @param t the cause, may be null
     */
    public static void error(String message, Throwable t) {
        System.err.println(PREFIX + "ERROR " + message);
        if (t != null) {
            // The stack trace also goes to System.err.
            t.printStackTrace();
        }
    }
}
