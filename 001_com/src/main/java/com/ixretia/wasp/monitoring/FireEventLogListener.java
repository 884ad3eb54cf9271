package com.ixretia.wasp.monitoring;

import com.garnetor.debug.CategoryListener;
import com.ixretia.wasp.monitoring.events.LogEventServerLog;
import com.ixretia.wasp.monitoring.events.LogEventUserLog;

import org.ixretia.monitoring.Event;
import org.ixretia.monitoring.EventManager;

/**
 * This class is category listener which captures log messages and calls Event
 * Manager to fire events.
 *
 * @see com.garnetor.debug.Category
 */
public class FireEventLogListener implements CategoryListener {
    int maxPriority = 3;

    /**
     * Creates new instance of this category with specified loging priority.
     *
     * @param priority Priority.
     */
    public FireEventLogListener(int priority) {
        maxPriority = priority;
    }

    /**
     * Creates a new instance of this category that uses default logging
     * priority.
     */
    public FireEventLogListener() {
    };

    /**
     * Handles the message categorized by priority message category and
     * throwable. Category priorities 0 to 4 are mapped to event priorities
     * 0, 2000, 3000, 4000 and 5000.
     * 
     * @param userEvent
     *            flag whether it is user or server log event
     * @param priority
     *            Priority of the log message.
     * @param categoryName
     *            Category name.
     * @param message
     *            Message text.
     * @param throwable
     *            The exception which should be logged.
     */
    public void handle(boolean userEvent, int priority, String categoryName,
            String message, Throwable throwable) {
        // Messages less severe than maxPriority (higher numbers) are dropped; default is 3, so
        // priority 4 is ignored unless raised.
        if (priority > maxPriority)
            return;
        Event event = null;
        // Priorities outside 0 to 4 fire no event.
        switch (priority) {
        case 0:
            if (userEvent) {
                event = new LogEventUserLog(categoryName, 0,
                        message, throwable);
            }
            else {
                event = new LogEventServerLog(categoryName, 0,
                        message, throwable);
            }
            EventManager.fireEvent(event);
            break;
        case 1:
            if (userEvent) {
                event = new LogEventUserLog(categoryName, 2000,
                        message, throwable);
            }
            else {
                event = new LogEventServerLog(categoryName, 2000,
                        message, throwable);
            }
            EventManager.fireEvent(event);
            break;
        case 2:
            if (userEvent) {
                event = new LogEventUserLog(categoryName, 3000,
                        message, throwable);
            }
            else {
                event = new LogEventServerLog(categoryName, 3000,
                        message, throwable);
            }
            EventManager.fireEvent(event);
            break;
        case 3:
            if (userEvent) {
                event = new LogEventUserLog(categoryName, 4000,
                        message, throwable);
            }
            else {
                event = new LogEventServerLog(categoryName, 4000,
                        message, throwable);
            }
            EventManager.fireEvent(event);
            break;
        case 4:
            if (userEvent) {
                event = new LogEventUserLog(categoryName, 5000,
                        message, throwable);
            }
            else {
                event = new LogEventServerLog(categoryName, 5000,
                        message, throwable);
            }
            EventManager.fireEvent(event);
            break;
        default:

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garnetor.debug.CategoryListener#handleLog(int, java.lang.String,
     *      java.lang.String, java.lang.Throwable)
     */
    public void handleLog(int priority, String categoryName, String message,
            Throwable throwable) {
        // Messages arriving through the listener interface are always treated as server log
        // events.
        this.handle(false, priority, categoryName, message, throwable);
    }

    public int getMaxPriority() {
        return maxPriority;
    }

    public void setMaxPriority(int maxPriority) {
        this.maxPriority = maxPriority;
    }

}
