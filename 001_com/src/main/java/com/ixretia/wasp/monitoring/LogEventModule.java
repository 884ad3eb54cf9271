package com.ixretia.wasp.monitoring;

import com.garnetor.debug.Category;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;

/**
 * Log events module. This class is responsible for starting/stopping event
 * module.
 */
public class LogEventModule implements Module {
    /**
     * Per-instance category named after this class.
     */
    Category cat = Category.getCategory(LogEventModule.class.getName());

    private Configurable config = null;

    /** Turns logged messages into events while the module runs. */
    private FireEventLogListener logListener = new FireEventLogListener();

    /**
     * Stores the module configuration.
     *
     * @throws WaspInternalException
     * @param config config to be loaded
     * 
     */
    public void load(Configurable config) throws WaspInternalException {
        cat.debug("load()");
        this.config = config;
    }

    /**
     * Prepares and starts event module.
     *
     * @throws WaspInternalException
     * 
     */
    public void init() throws WaspInternalException {

        // Replaces any existing configurator singleton with one built from the stored config, so
        // load must run before init.
        cat.info("Starting event management");
        // Initialize Singleton object with the module configuration
        WaspEventConfigurator
                .getInstance(this.config);
        Category.addCategoryListener(logListener);
    }

    /**
     * Unloads event module and destroys all listeners.
     */
    public void destroy() {
        cat.info("Stopping event management");
        Category.removeCategoryListener(logListener);
        // Relies on init having created the singleton; without it the static instance is null.
        WaspEventConfigurator.destroyListeners();
    }
}
