package org.garnetor.wasp.serialization.xsdbuiltin;

/**
 * Common part of the XML schema date and time types: the time zone and the sign.
 * Months are kept counted from 1 as XML writes them; {@link #inputMonth(int)} and
 * {@link #outputMonth(int)} convert from and to the 0-based months of java.util.Calendar.
 */
public abstract class DateTimeBase {

  /**
   * The time zone, or <code>null</code> when the value has none.
   */
  protected TimeZone timeZone;

  /**
   * True for a value before year 1.
   */
  protected boolean isNegative;

  /**
   * Sets the time zone.
   */
  public void setParams(TimeZone tz) {
    // Null leaves the value without a time zone. The object is kept as given.
    timeZone = tz;
  }

  /**
   * Gets the time zone, or <code>null</code>.
   */
  public TimeZone getTimeZone() {
    return timeZone;
  }

  /**
   * Converts a 0-based Calendar month to the stored month (counted from 1).
   */
  protected int inputMonth(int month) {
    // Calendar.JANUARY (0) is stored as 1.
    return month + 1;
  }

  /**
   * Converts the stored month (counted from 1) to a 0-based Calendar month.
   */
  protected int outputMonth(int month) {
    // A stored 12 becomes Calendar.DECEMBER (11).
    return month - 1;
  }
}
