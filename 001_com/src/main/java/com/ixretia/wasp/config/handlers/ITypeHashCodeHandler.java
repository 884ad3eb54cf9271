/*
 * Answers hashCode calls on a configuration proxy with the proxy's identity hash, which does not
 * depend on its handler or configurable.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;

import java.lang.reflect.Method;

public class ITypeHashCodeHandler implements InvocationTypeHandler {
    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Get handler does not support: " + mName);
        // Boxed because a reflective proxy call returns an object.
        return new Integer(System.identityHashCode(proxy));
    }

    public boolean handleInvocationType(Method method) {
        return method.getName().startsWith("hashCode");
    }

}
