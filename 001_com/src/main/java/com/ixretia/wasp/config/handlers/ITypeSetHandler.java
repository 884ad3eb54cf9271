/*
 * Implements setter methods on a configuration proxy by storing the first argument in the runtime
 * configurable under the proxied interface and the method name without "set". For example,
 * setPort(8080) stores 8080 under "Port", which is the same key the get handler derives from
 * getPort.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.RuntimeConfigurableImpl;

import java.lang.reflect.Method;

public class ITypeSetHandler implements InvocationTypeHandler{

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Set handler does not support: " + mName);
        String valueName = mName.substring(3);
        RuntimeConfigurableImpl runtimeConfigurable = (RuntimeConfigurableImpl)handler.getConfigurable();
        runtimeConfigurable.setValue(handler.getInterfaceClass(),valueName,args[0]);
        return null;
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        return mName.startsWith("set");                
    }
}
