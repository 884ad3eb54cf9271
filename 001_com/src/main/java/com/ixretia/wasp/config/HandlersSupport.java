/*
 * Composite handler that sends a proxied method call to the first handler in a list that claims
 * the method's invocation type. handleInvocationType answers whether any of them would.
 */
package com.ixretia.wasp.config;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class HandlersSupport implements InvocationTypeHandler {
    // Fields ---------------------------------------------------------------------------------------------------------

    protected List typeHandlers;

    // Constructor ----------------------------------------------------------------------------------------------------

    public HandlersSupport(List typeHandlers) {
        // The list is kept by reference, so later changes to it alter dispatch.
        this.typeHandlers = typeHandlers;
    }

    // InvocationTypeHandler ------------------------------------------------------------------------------------------

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        // List order is priority: the first handler whose handleInvocationType returns true gets
        // the call, and later matches are never consulted.
        Iterator it = typeHandlers.iterator();
        while (it.hasNext()) {
            InvocationTypeHandler itHandler = (InvocationTypeHandler) it.next();
            if (itHandler.handleInvocationType(method)) {
                return itHandler.invoke(handler, method, args, proxy);
            }
        }

        // Reached when no handler accepts the method, including when the list is empty.
        throw new Exception("Unable to invoke method " + method + " on runtime configuration.");
    }

    public boolean handleInvocationType(Method method) {
        Iterator it = typeHandlers.iterator();
        while (it.hasNext()) {
            InvocationTypeHandler handler = (InvocationTypeHandler)it.next();
            if (handler.handleInvocationType(method)) return true;
        }

        return false;
    }
}
