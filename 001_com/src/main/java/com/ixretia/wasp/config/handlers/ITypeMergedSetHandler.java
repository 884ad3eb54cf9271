/*
 * Forwards "set" calls on a merged configuration proxy to its configuration proxy after unwrapping
 * the argument. resolveComplexType turns a value into a pair of forms: one for the configuration
 * side and one for the default side. The merged add handler inherits it.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.MergedConfProxyHandler;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ITypeMergedSetHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Set handler does not support: " + mName);

        MergedConfProxyHandler mergedHandler = (MergedConfProxyHandler)handler;
        Object configurationProxy = mergedHandler.getConfigurationProxy();
        Object[] newArgs = resolveComplexType(args[0],false);            
        method.invoke(configurationProxy,newArgs[0]);
        return null;
    }

    /**
     * Returns two elements: index 0 for the configuration side and index 1 for the default side.
     * Null, plain non-array objects and proxies without a MergedConfProxyHandler come back as the
     * same object in both slots.
     */
    protected Object[] resolveComplexType(Object proxy, boolean defaultProxy) {
        if (proxy != null) {
            Class returnType = proxy.getClass();
            if (Proxy.isProxyClass(proxy.getClass())) {
                Object handler = Proxy.getInvocationHandler(proxy);
                if (!(handler instanceof MergedConfProxyHandler)) return new Object[]{proxy,proxy};
                MergedConfProxyHandler mergedProxyHandler = (MergedConfProxyHandler)handler;
                // A merged proxy splits into the configuration proxy and the default proxy it
                // wraps.
                return new Object[]{mergedProxyHandler.getConfigurationProxy(), mergedProxyHandler.getDefaultConfigurationProxy()};                        
            } else if (returnType.isArray()) {
                int lenght = Array.getLength(proxy);
                Object result[] = new Object[2];
                // Slot 0 reuses the passed array and overwrites its elements in place, while slot
                // 1 is a new array of the same type and length. For an array of two merged
                // proxies, slot 0 ends up holding their configuration proxies and slot 1 their
                // default proxies.
                result[0] = proxy;
                result[1] = Array.newInstance(returnType.getComponentType(),lenght);
                for (int i=0;i<lenght;i++) {
                    // Recurses, so nested arrays are resolved element by element.
                    Object subRes[] = resolveComplexType(Array.get(proxy,i),defaultProxy);
                    Array.set(result[0],i,subRes[0]);
                    Array.set(result[1],i,subRes[1]);
                }
                return result;
            }
        }
        return new Object[]{proxy,proxy};
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        return mName.startsWith("set");
    }
}
