/*
 * Reference that stores a value by invoking a write method on a held object, with the value class
 * and schema type fixed at construction. Setting a value calls that method, then passes the same
 * value down the chain of next references, so one deserialized value can fill several targets.
 */
package com.garnetor.wasp.serialization;

import java.lang.reflect.Method;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.xml.schema.Type;

public class MethodReference implements Reference {

  Object heldObject;
  Method writeMethod;
  Class referencedClass;
  Type schemaType;
  org.garnetor.wasp.serialization.Reference nextReference;

  public MethodReference(Type schemaType, Object heldObject, Method writeMethod,
                         Class referencedClass) {
    this.schemaType = schemaType;
    this.heldObject = heldObject;
    this.writeMethod = writeMethod;
    this.referencedClass = referencedClass;
  }

  public void setObjectValue(Object obj) {
    try {
      writeMethod.invoke(heldObject, new Object[]{obj});
      if (nextReference != null) {
        nextReference.setObjectValue(obj);
      }
    } catch (Exception ex) {
      // A failure in the reflective call or in a later reference is rethrown unchecked, and the
      // references after the failing one are not reached.
      throw new RuntimeWrappedException(ex);
    }
  }

  /**
   * Write-only: reading always throws.
   */
  public Object getObjectValue() {
    throw new UnsupportedOperationException("Not supported");
  }

  public Class getValueClass() {
    return referencedClass;
  }

  public Type getSchemaType() {
    return schemaType;
  }

  public void setNextReference(org.garnetor.wasp.serialization.Reference nextReference) {
    if (this.nextReference != null) {
      this.nextReference.setNextReference(nextReference);
    } else {
      this.nextReference = nextReference;
    }
  }

}
