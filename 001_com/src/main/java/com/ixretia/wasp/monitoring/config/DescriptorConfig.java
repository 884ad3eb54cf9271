package com.ixretia.wasp.monitoring.config;

/**
 * Logging part of the descriptor of a deployed package: the event listeners
 * the package brings.
 */
public interface DescriptorConfig {

    /**
     * Returns the module section of the descriptor, or null.
     */
    Module getModule();

    /**
     * Module section of a package descriptor.
     */
    interface Module {

        /**
         * Returns the event listeners of the package, or null.
         */
        EventListenersConfig getEventListeners();
    }
}
