package org.garnetor.wasp.types;

/**
 * Holds a value that may be set after the holder was handed out.
 */
public interface Holder {

  /**
   * Returns the held value.
   */
  public Object getObjectValue();

  /**
   * Sets the held value.
   */
  public void setObjectValue(Object value);
}
