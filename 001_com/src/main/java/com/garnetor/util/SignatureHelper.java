package com.garnetor.util;

import java.lang.reflect.Method;

/**
 * Writes the JVM descriptors of methods and types, for example
 * <code>(Ljava/lang/String;[I)V</code> for <code>void m(String, int[])</code>.
 */
public class SignatureHelper {

  private SignatureHelper() {
  }

  /**
   * Returns the JVM descriptor of the method: its parameter types and its return type.
   */
  public static String getSignature(Method method) {
    StringBuffer ret = new StringBuffer("(");
    Class[] params = method.getParameterTypes();
    for (int i = 0; i < params.length; i++) {
      appendDescriptor(ret, params[i]);
    }
    ret.append(')');
    appendDescriptor(ret, method.getReturnType());
    return ret.toString();
  }

  private static void appendDescriptor(StringBuffer buf, Class type) {
    // One '[' per dimension: int[][] gives "[[I".
    while (type.isArray()) {
      buf.append('[');
      type = type.getComponentType();
    }
    // void appears only as the return type, as in "(I)V" for void m(int).
    if (type == Void.TYPE) {
      buf.append('V');
    } else if (type == Boolean.TYPE) {
      buf.append('Z');
    } else if (type == Byte.TYPE) {
      buf.append('B');
    } else if (type == Character.TYPE) {
      buf.append('C');
    } else if (type == Short.TYPE) {
      buf.append('S');
    } else if (type == Integer.TYPE) {
      buf.append('I');
    } else if (type == Long.TYPE) {
      buf.append('J');
    } else if (type == Float.TYPE) {
      buf.append('F');
    } else if (type == Double.TYPE) {
      buf.append('D');
    } else {
      // A nested class keeps its '$': Map.Entry gives "Ljava/util/Map$Entry;".
      buf.append('L').append(type.getName().replace('.', '/')).append(';');
    }
  }
}
