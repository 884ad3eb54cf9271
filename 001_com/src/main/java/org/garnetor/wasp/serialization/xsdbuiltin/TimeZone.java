package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.Serializable;

/**
 * The time zone of an XML schema date or time value: an offset from UTC in minutes,
 * written "Z" for UTC and "+hh:mm" or "-hh:mm" otherwise.
 */
public class TimeZone implements Serializable {
  static final long serialVersionUID = 3346516209519287113L;

  /**
   * Offset from UTC in minutes.
   */
  private int offset;

  /**
   * Constructor.
   * @param offset The offset from UTC in minutes.
   */
  public TimeZone(int offset) {
    this.offset = offset;
  }

  /**
   * Converts this object into a java.util.TimeZone of the same offset.
   */
  public java.util.TimeZone toJavaUtilTimeZone() {
    // Offset 0 is written "Z", which is not a custom id, so plain "GMT" is used. An offset of -330
    // gives "GMT-05:30".
    return java.util.TimeZone.getTimeZone(offset == 0 ? "GMT" : "GMT" + toString());
  }

  /**
   * Gets a String representation of the zone: "Z", or "+hh:mm" / "-hh:mm".
   */
  public String toString() {
    if (offset == 0) {
      return "Z";
    }
    // For example, -330 gives "-05:30".
    int abs = Math.abs(offset);
    return (offset < 0 ? "-" : "+") + DateTimeUtil.toTwoDigitStr(abs / 60) + ":"
      + DateTimeUtil.toTwoDigitStr(abs % 60);
  }
}
