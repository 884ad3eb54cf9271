package com.garnetor.wasp.serialization;

import java.lang.reflect.Field;

import org.garnetor.util.RuntimeWrappedException;

/**
 * Access to JAX-RPC holders (<code>javax.xml.rpc.holders.Holder</code> implementations),
 * which keep their value in a public field named <code>value</code>.
 */
public class JaxRPC {

  /**
   * Sets the value of the given holder.
   *
   * @throws IllegalAccessException if the <code>value</code> field cannot be written
   */
  public static void setHolderValue(Object holder, Object value) throws IllegalAccessException {
    // Field.set unboxes for a primitive value field; a value of the wrong type throws
    // IllegalArgumentException, not IllegalAccessException.
    getValueField(holder).set(holder, value);
  }

  /**
   * Returns the declared class of the value of the given holder.
   */
  public static Class getHolderValueClass(Object holder) {
    return getValueField(holder).getType();
  }

  static Field getValueField(Object holder) {
    try {
      // getField sees only public fields, inherited ones included, so a holder whose value field
      // is not public is reported as no holder.
      return holder.getClass().getField("value");
    } catch (NoSuchFieldException e) {
      throw new RuntimeWrappedException("Not a JAX-RPC holder: " + holder.getClass().getName(), e);
    }
  }
}
