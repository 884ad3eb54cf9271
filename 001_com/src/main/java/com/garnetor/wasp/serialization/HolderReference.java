/*
 * Reference whose value lives inside a JAX-RPC-style holder: getObjectValue returns the holder
 * itself, while setting a value writes it into the holder through JaxRPC and then into the base
 * reference.
 */
package com.garnetor.wasp.serialization;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.xml.schema.Type;

public class HolderReference extends AbstractReference {
  private Object holder;

  public HolderReference(Object holder, Type st) {
    super(st);
    this.holder = holder;
  }

  public Object getObjectValue() {
    return holder;
  }

  public void setObjectValue(Object val) {
    try {
      JaxRPC.setHolderValue(holder, val);
      super.setObjectValue(val);
    } catch (IllegalAccessException e) {
      throw new RuntimeWrappedException(e);
    }
  }

  public Class getValueClass() {
    return JaxRPC.getHolderValueClass(holder);
  }
}
