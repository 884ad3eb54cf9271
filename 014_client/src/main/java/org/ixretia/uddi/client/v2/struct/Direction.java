package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Two-value enumeration built as fixed instances; equality depends only on the discriminator,
 * never on the string value.
 */
public class Direction extends UDDIObject implements Cloneable, Serializable {
  public static final Direction fromKey = new Direction("fromKey", 0);
  public static final int DISC_fromKey = 0;
  public static final Direction toKey = new Direction("toKey", 1);
  public static final int DISC_toKey = 1;

  /**
   * Method getDirection
   *
   * @param type   a String
   *
   * @return       a Direction
   */
  public static Direction getDirection(String type) {
    // Matching is exact and case-sensitive; any other string, including null, yields null rather
    // than an exception.
    if ("fromKey".equals(type)) return fromKey;
    else if ("toKey".equals(type)) return toKey;
    else
      return null;
  }

  /**
   * Method getDirection
   *
   * @param id   an int
   *
   * @return     a Direction
   */
  public static Direction getDirection(int id) {
    // Ids follow DISC_fromKey and DISC_toKey; any other number yields null.
    if (0 == id) return fromKey;
    else if (1 == id) return toKey;
    else return null;
  }

  private String value;
  private int discriminator;

  /**
   * Creates a new Direction object.
   *
   * @param value          a  value
   * @param discriminator  an int
   */
  private Direction(String value, int discriminator) {
    this.value = value;
    this.discriminator = discriminator;
  }

  /**
   * Method getValue
   *
   * @return   a String
   */
  public String getValue() {
    return this.value;
  }

  /**
   * Method getDiscriminator
   *
   * @return   an int
   */
  public int getDiscriminator() {
    return this.discriminator;
  }

  /**
   * Method toString
   *
   * @return   a String
   */
  public String toString() {
    // Gives text like "enum:toKey[1]".
    return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
  }

  /**
   * Method check
   *
   * @throws InvalidParameterException
   */
  public void check() throws InvalidParameterException {
  }

  /**
   * Method equals
   *
   * @param o   an Object
   *
   * @return    a boolean
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Direction)) return false;
    // Equal discriminators mean equal objects; hashCode is not overridden here, so hashing follows
    // the parent class.
    return (discriminator == ((Direction) o).getDiscriminator());
  }
}
