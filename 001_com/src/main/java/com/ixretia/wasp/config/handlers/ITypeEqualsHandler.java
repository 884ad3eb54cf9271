/*
 * Answers equals calls on a configuration proxy. The result is true only when the argument is
 * itself a dynamic proxy driven by a ConfigurableProxyHandler whose configurable equals this
 * handler's configurable. When this handler has no configurable, the two handlers are compared
 * instead.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.garnetor.config.Configurable;

public class ITypeEqualsHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Get handler does not support: " + mName);

        // A call with no argument or a null argument always yields false.
        if (args.length == 0) {
            return Boolean.FALSE;
        }
        Object arg = args[0];

        if (arg == null) {
            return Boolean.FALSE;
        }

        // Plain objects and proxies with other invocation handlers are rejected before the cast
        // below.
        if (!Proxy.isProxyClass(arg.getClass())) return Boolean.FALSE;

        Object oHandler = Proxy.getInvocationHandler(arg);
        if (!(oHandler instanceof ConfigurableProxyHandler)) {
            return Boolean.FALSE;
        }
        ConfigurableProxyHandler otherHandler = (ConfigurableProxyHandler) oHandler;

        Configurable configurable = handler.getConfigurable();
        if (configurable == null) {
            if (handler.equals(otherHandler)) return Boolean.TRUE; else return Boolean.FALSE;
        }
        if (configurable.equals(otherHandler.getConfigurable())) return Boolean.TRUE; else return Boolean.FALSE;
    }

    /**
     * Matches by prefix, so any method whose name begins with "equals" is routed here.
     */
    public boolean handleInvocationType(Method method) {
        return method.getName().startsWith("equals");
    }

}
