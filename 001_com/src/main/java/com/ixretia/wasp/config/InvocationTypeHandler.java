package com.ixretia.wasp.config;

import java.lang.reflect.Method;

/**
 * Handles one kind of call on a configuration view (get, set, add, ...).
 */
public interface InvocationTypeHandler {

    /**
     * Performs the call.
     *
     * @param handler handler of the view the call was made on
     * @param method called method
     * @param args call arguments
     * @param proxy the view
     * @return the result of the call
     */
    Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception;

    /**
     * Tells whether this handler performs calls of the given method.
     */
    boolean handleInvocationType(Method method);
}
