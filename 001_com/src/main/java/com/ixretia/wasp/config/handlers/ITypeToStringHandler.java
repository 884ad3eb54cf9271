/*
 * Answers toString calls on a configuration proxy with a diagnostic string naming the proxied
 * interface, the handler's class and the configurable.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;

import java.lang.reflect.Method;

public class ITypeToStringHandler implements InvocationTypeHandler {
    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Get handler does not support: " + mName);
        // String concatenation renders each part with its own toString, and a null configurable
        // appears as "null".
        return "ConfigurationHelper[ "+
                handler.getInterfaceClass() +
                ","+
                " handler "+
                handler.getClass() +
                ","+
                " configurable "+
                handler.getConfigurable() +
                " ]";
    }

    public boolean handleInvocationType(Method method) {
        return method.getName().startsWith("toString");
    }

}
