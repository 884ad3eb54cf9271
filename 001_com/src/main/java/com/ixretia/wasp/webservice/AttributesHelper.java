/*
 * Reads attribute declarations from a component's configuration and records them in an Attributes
 * store, keyed by reflected classes, fields, methods and method parameters. parseAttributes walks
 * each configured class. parseClass loads it, stores its class-level attributes, and hands its
 * fields to parseField and its methods to parseMethod. parseMethod passes each configured
 * parameter to parseMethodParameter. Every level copies its key/value pairs into a new HashMap
 * registered on the store, and any failed lookup throws, which stops the walk part way.
 */
package com.ixretia.wasp.webservice;

import com.garnetor.util.MethodResolverHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.ixretia.wasp.dd.AttributablePart;
import org.ixretia.wasp.webservice.Attributes;

/**
 * Helper class for parsing attributes from config.xml. Parses all attributes for some class.
 * It uses various methods of java.lang.reflect.
 */
public class AttributesHelper {

    /**
     * This method parses attributes for all methods, fields and parameters of the classes listed in the configuration.
     *
     * @param config configuration of some component from config.xml
     * @param classLoader class loader used to load the configured classes
     * @param attributes Attribute map which contains all attributes
     */
    public static void parseAttributes(Configurable config, ClassLoader classLoader, Attributes attributes) throws ClassNotFoundException, NoSuchFieldException, NoSuchMethodException {
        // A null config, a missing attributes section or a null class list each return without
        // touching the store.
        if (config != null) {
            // view config as AttributablePart for attributes disclosure
            AttributablePart attrConfig = (AttributablePart) config.narrow(AttributablePart.class);
            org.ixretia.wasp.dd.Attributes attr = attrConfig.getAttributes();

            if (attr != null) {
                org.ixretia.wasp.dd.Attributes.Class[] classes = attr.getClasses();
                if (classes != null) {
                    // Classes are handled in configuration order. An exception from one class
                    // leaves the earlier classes' entries in the store and skips the remaining
                    // classes.
                    for (int i = 0; i < classes.length; i++) {
                        parseClass(classes[i], classLoader, attributes);
                    }
                }
            }
        }
    }

    private static void parseClass(org.ixretia.wasp.dd.Attributes.Class clazz, ClassLoader classLoader, Attributes attributes) throws ClassNotFoundException, NoSuchFieldException, NoSuchMethodException {
        String className = clazz.getName();
        // Passing false loads the class without running its static initializers;
        // ClassNotFoundException propagates if the loader cannot find the name.
        Class classObj = Class.forName(className, false, classLoader);

        org.ixretia.wasp.dd.Attributes.Class.Attribute[] classAttrs = clazz.getAttributes();

        if (classAttrs != null) {
            // The map is registered first and then filled in place. Because HashMap.put replaces,
            // a key repeated in the config keeps its last value. A class with no attribute list
            // gets no map, but its fields and methods are still processed.
            Map map = new HashMap();
            attributes.set(classObj, map);

            for (int i = 0; i < classAttrs.length; i++) {
                map.put(classAttrs[i].getKey(), classAttrs[i].getValue());
            }
        }

        org.ixretia.wasp.dd.Attributes.Class.Field[] classFields = clazz.getFields();
        if (classFields != null) {
            for (int i = 0; i < classFields.length; i++) {
                parseField(classFields[i], classObj, attributes);
            }
        }

        org.ixretia.wasp.dd.Attributes.Class.Method[] classMethods = clazz.getMethods();
        if (classMethods != null) {
            for (int i = 0; i < classMethods.length; i++) {
                parseMethod(classMethods[i], classObj, attributes);
            }
        }
    }

    private static void parseField(org.ixretia.wasp.dd.Attributes.Class.Field field, Class clazz, Attributes attributes) throws NoSuchFieldException {
        String fieldName = field.getName();

        // getField finds only public fields, inherited ones included, so a non-public field named
        // in the config raises NoSuchFieldException.
        Field fieldObj = clazz.getField(fieldName);

        org.ixretia.wasp.dd.Attributes.Class.Attribute[] fieldAttrs = field.getAttributes();
        if (fieldAttrs != null) {
            Map map = new HashMap();
            attributes.set(fieldObj, map);

            for (int i = 0; i < fieldAttrs.length; i++) {
                map.put(fieldAttrs[i].getKey(), fieldAttrs[i].getValue());
            }
        }
    }

    private static void parseMethod(org.ixretia.wasp.dd.Attributes.Class.Method method, Class clazz, Attributes attributes) throws NoSuchMethodException {
        String methodName = method.getName();
        // The configured name is handed to MethodResolverHelper as a method descriptor; a null
        // result is turned into NoSuchMethodException in the else branch.
        Method methodObj = parseMethodDescriptor(clazz, methodName);

        if (methodObj != null) {
            org.ixretia.wasp.dd.Attributes.Class.Attribute[] methodAttrs = method.getAttributes();
            if (methodAttrs != null) {
                Map map = new HashMap();
                attributes.set(methodObj, map);

                for (int i = 0; i < methodAttrs.length; i++) {
                    map.put(methodAttrs[i].getKey(), methodAttrs[i].getValue());
                }
            }

            // Parameters are handled only after the method resolves, and each one is keyed on the
            // resolved Method object rather than on the configured name.
            org.ixretia.wasp.dd.Attributes.Class.Method.Parameter[] methodParameters = method.getParameters();
            if (methodParameters != null) {
                for (int i = 0; i < methodParameters.length; i++) {
                    parseMethodParameter(methodParameters[i], methodName, methodObj, attributes);
                }
            }
        } else {
            throw new NoSuchMethodException("Cannot found method " + methodName + " on class " + clazz.getName());
        }
    }

    private static void parseMethodParameter(org.ixretia.wasp.dd.Attributes.Class.Method.Parameter parameter, String methodName, Method method, Attributes attributes) throws NoSuchMethodException {
        // The number is a zero-based index. For a method with two parameters, 0 and 1 pass the
        // check below, while 2 throws NoSuchMethodException.
        int parameterNumber = parameter.getNumber();
        // check that the method has enough parameters for the parameter number from config
        if (method.getParameterTypes().length > parameterNumber) {
            org.ixretia.wasp.dd.Attributes.Class.Attribute[] methodParamterAttrs = parameter.getAttributes();
            if (methodParamterAttrs != null) {
                Map map = new HashMap();
                // Parameter attributes are stored under the (method, index) pair, separately from
                // the method's own attribute map.
                attributes.set(method, parameterNumber, map);

                for (int i = 0; i < methodParamterAttrs.length; i++) {
                    map.put(methodParamterAttrs[i].getKey(), methodParamterAttrs[i].getValue());
                }
            }
        } else {
            throw new NoSuchMethodException("Cannot found method  " + methodName + " with " + parameterNumber + " paramter(s) on class " + method.getDeclaringClass().getName());
        }
    }

    private static Method parseMethodDescriptor(Class clazz, String methodDescriptor) throws NoSuchMethodException {
        return MethodResolverHelper.resolveMethod(clazz, methodDescriptor);
    }
}
