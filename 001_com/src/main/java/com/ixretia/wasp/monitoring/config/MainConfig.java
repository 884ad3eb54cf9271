package com.ixretia.wasp.monitoring.config;

/**
 * Configuration of the logging module (its <code>module</code> entry): which
 * listeners receive which log events, and how the listeners are made.
 * <pre>
 * &lt;module name="logging" className="com.ixretia.wasp.monitoring.LogEventModule"&gt;
 *   &lt;logEvents&gt;
 *     &lt;eventListener&gt;all&lt;/eventListener&gt;          (gets every event below)
 *     &lt;event type="ServerLog"&gt;
 *       &lt;eventListener&gt;server&lt;/eventListener&gt;
 *     &lt;/event&gt;
 *   &lt;/logEvents&gt;
 *   &lt;eventListeners&gt;
 *     &lt;eventListener name="all" className="..."/&gt;
 *   &lt;/eventListeners&gt;
 * &lt;/module&gt;
 * </pre>
 */
public interface MainConfig {

    /**
     * Returns the event types and the names of their listeners.
     */
    LogEvents getLogEvents();

    /**
     * Returns the named listeners.
     */
    EventListenersConfig getEventListeners();

    /**
     * Event types and the names of their listeners.
     */
    interface LogEvents {

        /**
         * Returns the names of the listeners registered for every event type.
         */
        String[] getEventListener();

        /**
         * Returns the event types.
         */
        EventConfig[] getEvent();
    }
}
