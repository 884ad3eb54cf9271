package com.ixretia.wasp.config.handlers;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.MergedConfProxyHandler;
import com.ixretia.wasp.config.MergedConfigurableImpl;
import com.ixretia.wasp.config.RuntimeConfigurableImpl;

import java.beans.Introspector;
import java.lang.reflect.Method;

import org.garnetor.config.Configurable;

/**
 * Handles "getX" and "isX" calls on a merged proxy: the value of the runtime
 * configuration when it holds the property, else the value of the fallback
 * configuration. A nested configuration present on both sides is returned as
 * a merged proxy of the two.
 */
public class ITypeMergedGetHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        // A name not starting with get or is is refused, guarding direct calls that skipped
        // handleInvocationType.
        if (!handleInvocationType(method))
            throw new Exception("Get handler does not support: " + mName);

        MergedConfProxyHandler mergedHandler = (MergedConfProxyHandler)handler;
        MergedConfigurableImpl configurable = (MergedConfigurableImpl)handler.getConfigurable();
        Object cp = mergedHandler.getConfigurationProxy();
        Object defaultCP = mergedHandler.getDefaultConfigurationProxy();
        if (defaultCP == null) {
            // With no fallback view the runtime view answers alone, even with null.
            return method.invoke(cp, args);
        }

        Class returnType = method.getReturnType();
        // An interface return type is a nested configuration; when both sides have it, a merged
        // proxy makes its properties fall back one by one too.
        if (returnType.isInterface()) {
            Object value = method.invoke(cp, args);
            Object defaultValue = method.invoke(defaultCP, args);
            if (value != null && defaultValue != null) {
                return MergedConfigurableImpl.newProxy(configurable, value, defaultValue, returnType);
            }
            return value != null ? value : defaultValue;
        }

        // Only get or is names reach here, so a leading 'i' means "is"; e.g. "isEnabled" gives
        // "enabled", "getURL" keeps "URL".
        int off = mName.charAt(0) == 'i'?2:3; // is || get
        String property = Introspector.decapitalize(mName.substring(off));
        // Presence, not value, decides: a property held by the runtime configuration wins even
        // when its value is null or false.
        if (containsProperty(configurable, configurable.getConfiguration(), handler.getInterfaceClass(), property)) {
            return method.invoke(cp, args);
        }
        return method.invoke(defaultCP, args);
    }

    /**
     * Tells whether the configuration holds the property; a configurable that
     * cannot tell is taken to hold it.
     */
    private boolean containsProperty(MergedConfigurableImpl merged, Configurable configuration, Class iface, String property) {
        if (configuration instanceof RuntimeConfigurableImpl) {
            return ((RuntimeConfigurableImpl) configuration).containsProperty(property);
        }
        if (configuration instanceof MergedConfigurableImpl) {
            return ((MergedConfigurableImpl) configuration).containsProperty(property);
        }
        if (configuration instanceof XMLConfigurable) {
            // XML configurations are keyed by the stored name, so the property name is converted
            // by the configurator first.
            return ((XMLConfigurable) configuration).containsProperty(merged.getConfigurator().toStored(iface, property));
        }
        // A configurable that cannot tell makes the runtime view always answer.
        return true;
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        // Only the prefix is checked, so any name starting with get or is is accepted.
        return mName.startsWith("get") || mName.startsWith("is");
    }
}
