/*
 * Implements "add" methods on a configuration proxy by appending the call's argument to an array
 * value held in the runtime configurable. It reads the current array under the derived value name,
 * copies it into a new array one slot longer, puts the argument in the last slot and writes the
 * result back, so repeated adds accumulate.
 */
package com.ixretia.wasp.config.handlers;

import com.ixretia.wasp.config.ConfigurableProxyHandler;
import com.ixretia.wasp.config.InvocationTypeHandler;
import com.ixretia.wasp.config.RuntimeConfigurableImpl;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class ITypeAddHandler implements InvocationTypeHandler {

    public Object invoke(ConfigurableProxyHandler handler, Method method, Object[] args, Object proxy) throws Exception {
        String mName = method.getName();
        if (!handleInvocationType(method))
            throw new Exception("Add handler does not support: " + mName);
        // Strips the "add" prefix, so addServer gives the key "Server".
        String valueName = mName.substring(3);
        RuntimeConfigurableImpl runtimeConfigurable = (RuntimeConfigurableImpl)handler.getConfigurable();

        Class interfaceClass = handler.getInterfaceClass();
        // only the first parameter is processed
        Class componentType = method.getParameterTypes()[0];
        Object newArray = Array.newInstance(componentType, 0);

        Object array = runtimeConfigurable.getValue(interfaceClass,valueName);
        // A missing value counts as empty, so the first add yields a one-element array.
        int length = array != null?Array.getLength(array):0;
        // The component type comes from the first parameter, so addServer(Server) builds a
        // Server[].
        newArray = Array.newInstance(componentType, length+1);
        if (array != null) System.arraycopy(array, 0,newArray,0,length);
        Array.set(newArray,length,args[0]);

        runtimeConfigurable.setValue(interfaceClass,valueName,newArray);

        return null;
    }

    public boolean handleInvocationType(Method method) {
        String mName = method.getName();
        return mName.startsWith("add");                
    }
}
