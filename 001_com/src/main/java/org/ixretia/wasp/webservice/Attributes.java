package org.ixretia.wasp.webservice;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Attributes attached to the classes, fields, methods and method parameters of a service.
 */
public interface Attributes {

    /**
     * Each overload attaches the map to the kind of element named by its first argument.
     */
    public void set(Class clazz, Map attributes);

    public void set(Field field, Map attributes);

    public void set(Method method, Map attributes);

    /**
     * Sets the attributes of a method parameter, by position.
     */
    public void set(Method method, int parameter, Map attributes);
}
