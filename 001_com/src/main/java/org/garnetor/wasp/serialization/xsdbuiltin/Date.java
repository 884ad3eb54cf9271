package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Represents the xsd:date XML xsdbuiltin type.
 *
 */
public class Date extends DateTimeBase implements Serializable {
  /**
   * Keep this value fixed so previously serialized Date instances can still be read.
   */
  static final long serialVersionUID = 8617049208158174855L;

  /**
   * Attribute year.
   */
  private int year;

  /** Attribute month. Month in GregorianCalendar is counted from 0 */
  private int month;

  /** Attribute day. */
  private int day;

  /**
   * Constructor. Constructs a new instance from the data that it
   * should hold.
   * @param year The year value for the new object.
   * @param month The month value for the new object.
   * @param day The day value for the new object.
   * @param tz The TimeZone for the new object.
   * @param isNeg true if the new object is negative, false
   * otherwise.
   * @throw org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException if the specified values do not represent
   * a valid date.
   */
  public Date(int year, int month, int day, TimeZone tz, boolean isNeg)
      throws DateTimeException {
    setParams(year, month, day, tz, isNeg);
  }

  /**
   * Constructor.
   * @param date A String representation of the xsd:date xsdbuiltin.
   * @throw java.lang.Exception if the specified string is not a valid
   * xsd:date xsdbuiltin.
   */
  public Date(String date) throws Exception {
    DateTimeParser.parseDate(date, this);
  }

  /**
   * Constructor. Constructs a new instance from a java.util.Date value.
   * The new instance will have null Timezone field.
   *
   * @param date A java.util.Date instance to extract data from.
   */
  public Date(java.util.Date date) {
    setParams(date);
  }

  /**
   * Used by the parser to set the fields of the object.
   * @throw org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException if the specified values do not represent
   * a valid date.
   */
  public void setParams(int year, int month, int day,
                        TimeZone tz, boolean isNeg) throws DateTimeException {
    // The time zone and the fields below are stored before validation, so when DateTimeException
    // is thrown this object already holds the rejected values.
    super.setParams(tz);

    this.year = year;
    this.month = inputMonth(month);
    this.day = day;
    this.isNegative = isNeg;

    // Validation sees the month after inputMonth conversion, not the value the caller passed.
    if (!DateTimeUtil.isDateValid(this.year, this.month, this.day)) {
      throw new DateTimeException();
    }
  }

  /**
   * Sets the object (year, month, day) from java.util.Date. The
   * new instance will have null TimeZone field.
   */
  public void setParams(java.util.Date date) {
    timeZone = null;

    // Calendar.getInstance uses the JVM default time zone, so the same instant can give a
    // different day on another machine. isNegative is left unchanged here.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    year = calendar.get(Calendar.YEAR);
    month = inputMonth(calendar.get(Calendar.MONTH));
    day = calendar.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Converts this object into java.util.Date.
   * @return A java.util.Date object having the same year, month, and day.
   * If this objects' TimeZone field is NULL, the Java's default
   * time zone is used.
   */
  public java.util.Date toJavaUtilDate() {
    java.util.TimeZone juTimeZone;

    if (timeZone != null) {
      juTimeZone = timeZone.toJavaUtilTimeZone();
    } else {
      juTimeZone = java.util.TimeZone.getDefault();
    }

    // A new GregorianCalendar starts at the current instant, so every time field must be
    // overwritten to get midnight of the stored day in the chosen zone.
    GregorianCalendar gc = new GregorianCalendar(juTimeZone);
    gc.set(year, outputMonth(month), day,
      // removing any time component
      0, 0, 0);
    // set(y, m, d, h, min, s) leaves milliseconds alone; without this line the current
    // milliseconds would leak into the result.
    gc.set(GregorianCalendar.MILLISECOND, 0);

    // the sign of the date selects the era
    if (isNegative) {
      // The stored year is used as year of era; the sign is carried only by isNegative.
      gc.set(GregorianCalendar.ERA, GregorianCalendar.BC);
    } else {
      gc.set(GregorianCalendar.ERA, GregorianCalendar.AD);
    }

    return gc.getTime();
  }

  /**
   * Gets the year value.
   */
  public int getYear() {
    return year;
  }

  /**
   * Gets the month value.
   */
  public int getMonth() {
    return outputMonth(month);
  }

  /**
   * Gets the day value.
   */
  public int getDay() {
    return day;
  }

  /**
   * Gets a String representation of the date. The output format
   * is CCYY-MM-DD.
   */
  public String toString() {
    // The zone suffix follows the day, and the minus sign is prepended last so that it leads the
    // whole string.
    String yearStr = DateTimeUtil.toFourDigitStr(year);
    String monthStr = DateTimeUtil.toTwoDigitStr(month);
    String dayStr = DateTimeUtil.toTwoDigitStr(day);
    String ret = yearStr + "-" + monthStr + "-" + dayStr;

    if (timeZone != null) {
      ret = ret + timeZone.toString();
    }

    if (isNegative) {
      ret = "-" + ret;
    }

    return ret;
  }

  /**
   * Stores the value as given, with no validity check.
   */
  public void setYear(int year) {
    this.year = year;
  }

  public void setMonth(int month) {
    // Stores the value as given, without inputMonth conversion or validity check.
    this.month = month;
  }

  public void setDay(int day) {
    this.day = day;
  }
}
