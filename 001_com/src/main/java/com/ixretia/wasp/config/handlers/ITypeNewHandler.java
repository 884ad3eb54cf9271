/*
 * Implements "new" factory methods on a runtime configuration proxy. It creates a child
 * RuntimeConfigurableImpl under the current configurable, keyed by the proxied interface and by
 * the method name without its "new" prefix. The child is narrowed to the method's return type, so
 * the caller gets a typed view.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.RuntimeConfigurableImpl;

import java.lang.reflect.Method;

public class ITypeNewHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        // For example, newServer gives the key "Server".
        String valueName = mName.substring(3);
        if (!handleInvocationType(method))
            throw new Exception("New handler does not support: " + method.getName());
        RuntimeConfigurableImpl parentConfigurable = (RuntimeConfigurableImpl)handler.getConfigurable();
        return new RuntimeConfigurableImpl(parentConfigurable,handler.getInterfaceClass(),valueName).narrow(method.getReturnType());
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        return mName.startsWith("new");
    }
}
