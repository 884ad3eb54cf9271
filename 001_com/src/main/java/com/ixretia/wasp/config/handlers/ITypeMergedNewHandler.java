/*
 * Implements "new" factory methods on a merged configuration proxy. The call is made on both the
 * configuration proxy and the default configuration proxy, each yielding its own child. The two
 * children are then wrapped in a fresh merged proxy of the method's return type that shares this
 * handler's merged configurable.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.MergedConfProxyHandler;
import com.ixretia.wasp.config.MergedConfigurableImpl;

import java.lang.reflect.Method;

public class ITypeMergedNewHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        if (!handleInvocationType(method))
            throw new Exception("New handler does not support: " + method.getName());

        MergedConfProxyHandler mergedHandler = (MergedConfProxyHandler)handler;
        MergedConfigurableImpl configurable = (MergedConfigurableImpl)handler.getConfigurable();
        Object cp = mergedHandler.getConfigurationProxy();
        Object defaultCP = mergedHandler.getDefaultConfigurationProxy();
        // Both calls receive the same arguments, so the two children are built alike.
        Object newCP = method.invoke(cp,args);
        Object newDefaultCP = method.invoke(defaultCP,args);
        return MergedConfigurableImpl.newProxy(configurable,newCP,newDefaultCP,method.getReturnType());
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        return mName.startsWith("new");
    }
}
