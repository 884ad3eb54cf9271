package com.ixretia.wasp.config;

import java.lang.reflect.Method;

import org.garnetor.config.Configurable;

/**
 * Invocation handler of a typed view of a {@link RuntimeConfigurableImpl}: every
 * call goes to the configurable, which hands it to its invocation type handlers.
 */
public class RuntimeConfProxyHandler implements ConfigurableProxyHandler {

    private RuntimeConfigurableImpl configurable;
    private Class interfaceClass;

    /**
     * Creates the handler of a view.
     *
     * @param configurable the viewed configurable
     * @param interfaceClass interface of the view
     */
    public RuntimeConfProxyHandler(RuntimeConfigurableImpl configurable, Class interfaceClass) {
        this.configurable = configurable;
        this.interfaceClass = interfaceClass;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Passing this lets the invocation type handlers reach the entry and interface through
        // getConfigurable and getInterfaceClass.
        return configurable.invoke(this, method, args, proxy);
    }

    public Configurable getConfigurable() {
        return configurable;
    }

    public Class getInterfaceClass() {
        return interfaceClass;
    }
}
