package com.ixretia.wasp.rpc;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.List;

import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Builds deserialised exceptions through a constructor of their class.
 */
public class ExceptionDeserializerHelper {

    /**
     * Returns the public constructor with the most parameters, or null when the class has no
     * public constructor.
     */
    public static Constructor getConstructor(Class clazz) {
        Constructor[] cs = clazz.getConstructors();
        Constructor best = null;
        // On equal parameter counts the first constructor seen wins, and getConstructors returns
        // them in no specified order.
        for (int i = 0; i < cs.length; i++) {
            if (Modifier.isPublic(cs[i].getModifiers())
                    && (best == null || cs[i].getParameterTypes().length > best.getParameterTypes().length))
                best = cs[i];
        }
        // A null result makes constructException fall back to the no-argument constructor.
        return best;
    }

    /**
     * Builds the exception from the deserialised values, passed by position; missing values are
     * null, or zero and false for primitive parameters.
     *
     * @param c the constructor, null for the no-argument one
     * @param values deserialised member values
     * @param javaTypes Java type names of the values, unused here
     * @param clazz the exception class
     */
    public static Object constructException(Constructor c, List values, List javaTypes, Class clazz) throws MessageProcessingException {
        try {
            if (c == null)
                return clazz.newInstance();
            Class[] types = c.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // A null list or a missing position gives null, and surplus values are ignored.
                // Example: three parameters and one value give (v0, null, null).
                Object v = (values != null && i < values.size()) ? values.get(i) : null;
                // Reflection rejects null for a primitive parameter, so it gets zero or false
                // instead.
                if (v == null && types[i].isPrimitive())
                    v = defaultValue(types[i]);
                args[i] = v;
            }
            return c.newInstance(args);
        } catch (Exception e) {
            // Any failure, including an exception thrown by the constructor itself, reaches the
            // caller as one MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    private static Object defaultValue(Class type) {
        if (type == Boolean.TYPE)
            return Boolean.FALSE;
        if (type == Character.TYPE)
            return new Character((char) 0);
        if (type == Byte.TYPE)
            return new Byte((byte) 0);
        if (type == Short.TYPE)
            return new Short((short) 0);
        if (type == Integer.TYPE)
            return new Integer(0);
        if (type == Long.TYPE)
            return new Long(0);
        if (type == Float.TYPE)
            return new Float(0);
        // Only double is left here, since void is never a parameter type.
        return new Double(0);
    }
}
