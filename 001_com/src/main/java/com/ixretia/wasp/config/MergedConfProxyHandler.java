package com.ixretia.wasp.config;

import java.lang.reflect.Method;

import org.garnetor.config.Configurable;

/**
 * Invocation handler of a typed view of a {@link MergedConfigurableImpl}. It
 * holds the views of the same interface on the runtime configuration and on
 * the fallback configuration, which the merged invocation type handlers read
 * and change; every call goes to the merged configurable.
 */
public class MergedConfProxyHandler implements ConfigurableProxyHandler {

    private MergedConfigurableImpl configurable;
    private Object configurationProxy;
    private Object defaultConfigurationProxy;
    private Class interfaceClass;

    /**
     * Creates the handler of a view; the runtime and fallback views are
     * narrowed from the configurations of the merged configurable.
     *
     * @param configurable the viewed configurable
     * @param interfaceClass interface of the view
     */
    public MergedConfProxyHandler(MergedConfigurableImpl configurable, Class interfaceClass) {
        // Without a fallback configuration the fallback view is null, and the get handler then
        // reads only the runtime view.
        this(configurable,
             configurable.getConfiguration().narrow(interfaceClass),
             configurable.getDefaultConfiguration() == null ? null : configurable.getDefaultConfiguration().narrow(interfaceClass),
             interfaceClass);
    }

    /**
     * Creates the handler of a view over given runtime and fallback views.
     *
     * @param configurable the viewed configurable
     * @param cp view of the runtime configuration
     * @param defaultCp view of the fallback configuration, may be null
     * @param interfaceClass interface of the view
     */
    public MergedConfProxyHandler(MergedConfigurableImpl configurable, Object cp, Object defaultCp, Class interfaceClass) {
        this.configurable = configurable;
        this.configurationProxy = cp;
        // The two views are kept for the invocation type handlers; only defaultCp may be null.
        this.defaultConfigurationProxy = defaultCp;
        this.interfaceClass = interfaceClass;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Nothing is handled here; passing this lets the merged configurable's handlers reach both
        // views, the entry and the interface.
        return configurable.invoke(this, method, args, proxy);
    }

    /**
     * Returns the view of the runtime configuration.
     */
    public Object getConfigurationProxy() {
        return configurationProxy;
    }

    /**
     * Returns the view of the fallback configuration, or null.
     */
    public Object getDefaultConfigurationProxy() {
        return defaultConfigurationProxy;
    }

    public Configurable getConfigurable() {
        return configurable;
    }

    public Class getInterfaceClass() {
        return interfaceClass;
    }
}
