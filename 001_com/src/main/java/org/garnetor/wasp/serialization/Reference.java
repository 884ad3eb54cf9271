package org.garnetor.wasp.serialization;

import org.garnetor.wasp.types.Holder;
import org.garnetor.xml.schema.Type;

/**
 * A placeholder for a value that is not known yet, such as the target of an
 * <code>href</code> that appears later in the message. When the value arrives,
 * {@link #setObjectValue(Object)} stores it and passes it to the next reference of the chain.
 */
public interface Reference extends Holder {

  /**
   * Returns the schema type of the referenced value.
   */
  public Type getSchemaType();

  /**
   * Appends a reference at the end of the chain; it receives the value after this one.
   */
  public void setNextReference(Reference nextReference);

  /**
   * Returns the value held, if it can be read.
   */
  public Object getObjectValue();

  /**
   * Stores the referenced value and passes it on to the next reference.
   */
  public void setObjectValue(Object value);

  /**
   * Returns the Java class the referenced value has to be deserialized to.
   */
  public Class getValueClass();
}
