package com.garnetor.wasp.serialization.xml;

import com.garnetor.wasp.serialization.SerializationException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reflective reading of the members of an object being serialized.
 */
public class XMLReflectionSerializer {

  private XMLReflectionSerializer() {
  }

  /**
   * Returns the value of the named member of the object.
   *
   * @param data  the object
   * @param props the members of its class, as given by
   *              {@link com.garnetor.wasp.serialization.WaspSerializationHelper#getProperties(Class)}
   * @param name  the Java name of the member
   * @throws SerializationException if the class has no such readable member
   */
  public static Object getSerializedObject(Object data, Map props, String name)
    throws SerializationException, IllegalAccessException, InvocationTargetException {
    // An unknown name gives null and so reaches the last exception.
    Object member = props.get(name);
    if (member instanceof PropertyDescriptor) {
      Method readMethod = ((PropertyDescriptor) member).getReadMethod();
      if (readMethod == null) {
        throw new SerializationException("No read method for property " + name + ", class " + data.getClass());
      }
      // Anything the getter throws arrives wrapped in InvocationTargetException.
      return readMethod.invoke(data, new Object[0]);
    }
    if (member instanceof Field) {
      // getProperties puts only public instance fields here, so the field is read without
      // setAccessible.
      return ((Field) member).get(data);
    }
    throw new SerializationException("Don't know how to map <" + name + "> in " + data.getClass());
  }
}
