/*
 * Implements getter methods on a configuration proxy. It reads a value from the runtime
 * configurable, keyed by the proxied interface and by the method name without its "get" or "is"
 * prefix.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.RuntimeConfigurableImpl;

import java.lang.reflect.Method;

public class ITypeGetHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Get handler does not support: " + mName);
        // After the check above, a name starting with 'i' must begin with "is", so isEnabled gives
        // "Enabled" and getPort gives "Port".
        int off = mName.charAt(0) == 'i'?2:3; // is || get
        String valueName = mName.substring(off);
        RuntimeConfigurableImpl runtimeConfigurable = (RuntimeConfigurableImpl)handler.getConfigurable();
        return runtimeConfigurable.getValue(handler.getInterfaceClass(), valueName);
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        return mName.startsWith("get") || mName.startsWith("is");
    }
}
