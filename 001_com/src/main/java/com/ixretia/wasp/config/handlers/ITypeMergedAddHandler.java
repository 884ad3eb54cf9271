/*
 * Forwards "add" calls made on a merged configuration proxy to the underlying configuration proxy.
 * The argument is first unwrapped by the inherited resolveComplexType, which replaces a merged
 * proxy with its configuration proxy and resolves array elements. The same add method is then
 * invoked reflectively on that proxy.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.MergedConfProxyHandler;

import java.lang.reflect.Method;

public class ITypeMergedAddHandler extends ITypeMergedSetHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Set handler does not support: " + mName);

        MergedConfProxyHandler mergedHandler = (MergedConfProxyHandler)handler;
        Object configurationProxy = mergedHandler.getConfigurationProxy();
        Object[] newArgs = resolveComplexType(args[0],false);            
        // Only slot 0 of the resolved pair is passed, so the default configuration proxy receives
        // nothing.
        method.invoke(configurationProxy,newArgs[0]);
        return null;
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        return mName.startsWith("add");
    }
}
