package com.garnetor.wasp.serialization;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.garnetor.xml.schema.SimpleTypeEnumExtension;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;

public class EnumHelper {
  
  /**
   * Reads the "value" property, through its getter or as a field, and writes it as a primitive
   * string. Returns null for null data, a missing property or a missing getter.
   */
  public static String getEnumValue(Object data)
          throws IllegalAccessException, IntrospectionException, DuplicateAccessException,
          InvocationTargetException {

    if (data == null)
      return null;

    Map props = WaspSerializationHelper.getProperties(data.getClass());
    Object fieldOrMethod = props.get("value");
    if (fieldOrMethod == null)
      return null;

    Object memberObject;
    if (fieldOrMethod instanceof PropertyDescriptor) {
      // SHOULD be the "value" property
      PropertyDescriptor pd = (PropertyDescriptor)fieldOrMethod;
      Method readMethod = pd.getReadMethod();
      if (readMethod == null)
        return null;
      memberObject = readMethod.invoke(data);
    }
    else {
      memberObject = ((Field)fieldOrMethod).get(data);
    }
    return PrimitiveTypeAccessor.writePrimitiveObject(memberObject);
  }

  /**
   * Finds the name of the public static final field of the instance's class that holds
   * the given enumeration instance.
   *
   * @param data        the instance of a particular Java enumeration
   * @return the name of the field, or {@code null} if no such field exists
   * @throws IllegalAccessException if one of the access checks fails
   */
  public static String getEnumField(Object data)
          throws IllegalAccessException {

    if (data == null)
      return null;

    // Only declared fields are checked, and the match is by identity, not equals; the first public
    // static final field holding this very object wins.
    Field[] typeFields = data.getClass().getDeclaredFields();
    for (int i = 0; i < typeFields.length; i++) {
      int modifiers = typeFields[i].getModifiers();
      if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) &&
              Modifier.isFinal(modifiers)) {
        if (data == WaspSerializationHelper.getField(null, typeFields[i]))
          return typeFields[i].getName();
      }
    }
    return null;
  }

  /**
   * Deserializes an enumeration from the given XML representation into the corresponding Java type.
   * @param targetClass   a Java class to deserialize an enumeration to
   * @param value         a string representing the enumeration in the XML format
   * @param schemaType    a schema type which defines the enumeration
   * @return the value of the matching static field of the target class
   * @throws MessageProcessingException if an error occurs during the deserialization
   */
  public static Object deserializeEnumeration(Class targetClass, String value, Type schemaType)
          throws MessageProcessingException {

    try {
      // 1. Should find "null" representation
      if (value == null) {
        return null;
      }
      // 2. See if the enum has an explicit field for that value
      String elemName = null;
      SimpleTypeEnumExtension ext =
              (SimpleTypeEnumExtension)schemaType.getExtension("SimpleTypeEnumExtension");
      // An explicit mapping from the schema extension takes precedence over the generic name
      // mapper.
      if (ext != null) {
        elemName = ext.getJavaValue(value);
      }
      else {
        // 3. Use the name mapper.
        elemName = WaspSerializationHelper.mapElementName(value);
      }

      // 4. Should be defined
      if (elemName == null) {
        throw new MessageProcessingException("Couldn't map a value '" + value + "' to a " +
                "Java field in a class '" + targetClass.getName() + "'");
      }

      // 5. Try to resolve the element name in case there was a name remapping
      elemName = WaspSerializationHelper.mapElementName(elemName);

      // 6. Try to get a field with that name
      Field fld = targetClass.getDeclaredField(elemName);
      if (fld == null) {
        throw new MessageProcessingException("Can not find field '" + elemName + "' within " +
                targetClass);
      }

      // 7. Return instance of this enum represented by the field
      return fld.get(null);
    }
    catch (MessageProcessingException e) {
      // Already describes the mapping error, so it is rethrown rather than wrapped a second time.
      throw e;
    }
    catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
}
