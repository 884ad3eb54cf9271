package com.ixretia.wasp.config;

import java.lang.reflect.InvocationHandler;

import org.garnetor.config.Configurable;

/**
 * Invocation handler behind a typed configuration view made with
 * {@link java.lang.reflect.Proxy}; it knows the entry and the interface it
 * serves.
 */
public interface ConfigurableProxyHandler extends InvocationHandler {

    /**
     * Returns the entry the view reads and changes.
     */
    Configurable getConfigurable();

    /**
     * Returns the configuration interface of the view.
     */
    Class getInterfaceClass();
}
