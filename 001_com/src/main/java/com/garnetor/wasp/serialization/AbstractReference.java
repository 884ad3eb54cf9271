package com.garnetor.wasp.serialization;

import org.garnetor.wasp.serialization.Reference;
import org.garnetor.xml.schema.Type;

/**
 * Base of the {@link Reference} implementations: keeps the schema type and the chain of
 * following references. Subclasses store the value and call
 * <code>super.setObjectValue(value)</code> so that it reaches the rest of the chain.
 */
public abstract class AbstractReference implements Reference {

  private Type schemaType;
  private Reference nextReference;

  /**
   * Creates a reference to a value of the given schema type.
   */
  public AbstractReference(Type schemaType) {
    this.schemaType = schemaType;
  }

  public Type getSchemaType() {
    return schemaType;
  }

  /**
   * Appends the given reference at the end of the chain.
   */
  public void setNextReference(Reference nextReference) {
    // Recursion walks to the tail, so appending costs the chain length; a reference must not be
    // appended twice, or the chain becomes a cycle that setObjectValue never leaves.
    if (this.nextReference != null) {
      this.nextReference.setNextReference(nextReference);
    } else {
      this.nextReference = nextReference;
    }
  }

  /**
   * Passes the value on to the next reference of the chain, if any.
   */
  public void setObjectValue(Object value) {
    // Nothing is stored here, so a subclass that skips the super call ends the chain at itself.
    if (nextReference != null) {
      nextReference.setObjectValue(value);
    }
  }
}
