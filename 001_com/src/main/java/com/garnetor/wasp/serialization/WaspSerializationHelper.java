package com.garnetor.wasp.serialization;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

import javax.lang.model.SourceVersion;

import org.garnetor.xml.schema.SchemaConstruct;

/**
 * Reflection helpers of the serializers: the members of a Java class by name and the
 * mapping of XML names to Java identifiers.
 */
public class WaspSerializationHelper {

  /**
   * Returns the members of the given class that the serializers read and write, by Java
   * name (sorted): a {@link PropertyDescriptor} for each bean property (without
   * <code>class</code>) and a {@link Field} for each public instance field.
   *
   * @throws IntrospectionException   if the bean properties cannot be found
   * @throws DuplicateAccessException if a public field has the name of a bean property
   */
  public static Map getProperties(Class cls) throws IntrospectionException, DuplicateAccessException {
    // TreeMap orders members by name in String order regardless of introspection order; "B" sorts
    // before "a".
    Map ret = new TreeMap();
    BeanInfo info = Introspector.getBeanInfo(cls);
    PropertyDescriptor[] props = info.getPropertyDescriptors();
    for (int i = 0; i < props.length; i++) {
      // class comes from Object.getClass and is left out.
      if (!"class".equals(props[i].getName())) {
        ret.put(props[i].getName(), props[i]);
      }
    }
    // getFields gives public fields only, inherited ones included; static ones are skipped below.
    Field[] fields = cls.getFields();
    for (int i = 0; i < fields.length; i++) {
      if (Modifier.isStatic(fields[i].getModifiers())) {
        continue;
      }
      // A public field named like a bean property throws instead of one silently replacing the
      // other.
      if (ret.containsKey(fields[i].getName())) {
        throw new DuplicateAccessException("Member '" + fields[i].getName() + "' of " + cls.getName()
                                           + " is both a public field and a bean property");
      }
      ret.put(fields[i].getName(), fields[i]);
    }
    return ret;
  }

  /**
   * Maps an XML name to a Java identifier: a Java keyword or literal <code>x</code> becomes
   * <code>_x_</code> (for example "true" gives "_true_"), and every character that cannot
   * stand in an identifier becomes '_' ("status:complete" gives "status_complete").
   * Mapping an already mapped name gives the same name.
   */
  public static String mapElementName(String name) {
    // null and "" are returned as they are.
    if (name == null || name.length() == 0) {
      return name;
    }
    // isKeyword also covers the literals true, false and null; "class" gives "_class_".
    if (SourceVersion.isKeyword(name)) {
      return "_" + name + "_";
    }
    // One extra character leaves room for a leading '_'.
    StringBuffer ret = new StringBuffer(name.length() + 1);
    // A first character that may continue but not start an identifier, such as a digit, gets a '_'
    // before it and is kept: "2nd" gives "_2nd".
    if (!Character.isJavaIdentifierStart(name.charAt(0)) && Character.isJavaIdentifierPart(name.charAt(0))) {
      ret.append('_');
    }
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      // The start rule applies only while the buffer is empty; "-x" gives "_x", since '-' is
      // replaced, not prefixed.
      boolean valid = (ret.length() == 0) ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c);
      ret.append(valid ? c : '_');
    }
    return ret.toString();
  }

  /**
   * Decapitalizes a name the way bean property names are made ("FooBar" gives "fooBar",
   * "URL" stays "URL").
   */
  public static String decapitalizeName(String name) {
    return Introspector.decapitalize(name);
  }

  /**
   * Returns the value of the given field of the target, or of the static field when the
   * target is <code>null</code>.
   */
  public static Object getField(Object target, Field field) throws IllegalAccessException {
    // setAccessible is needed when the field or its declaring class is not public; it may throw
    // where reflective access is denied.
    if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
      field.setAccessible(true);
    }
    return field.get(target);
  }

  /**
   * Returns the Java member name of a schema construct: its Java name if one is set,
   * otherwise its mapped local name, or <code>null</code> for an anonymous construct.
   */
  public static String getConstructJavaMemberName(SchemaConstruct construct) {
    // An explicit Java name is returned as it is, without mapElementName.
    if (construct.getJavaName() != null) {
      return construct.getJavaName();
    }
    if (construct.getName() == null) {
      return null;
    }
    return mapElementName(construct.getName().getLocalPart());
  }
}
