package com.garnetor.wasp.serialization.xml;

import java.lang.reflect.Field;

/**
 * Reflective writing of the members of an object being deserialized.
 */
public class XMLReflectionDeserializer {

  private XMLReflectionDeserializer() {
  }

  /**
   * Sets the given field of the object to the value.
   */
  public static void setField(Object target, Field field, Object value) throws IllegalAccessException {
    // No setAccessible is done here, so an inaccessible field throws IllegalAccessException.
    field.set(target, value);
  }
}
