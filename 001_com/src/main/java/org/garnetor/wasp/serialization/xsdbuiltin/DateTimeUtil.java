package org.garnetor.wasp.serialization.xsdbuiltin;

/**
 * Validation and formatting helpers of the date and time types.
 */
public class DateTimeUtil {

  /**
   * February holds 29. The 29th of February is checked separately against the leap year rule.
   */
  private static final int[] DAYS_IN_MONTH = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

  /**
   * Tells whether the given year, month (counted from 1) and day form a valid date of the
   * proleptic Gregorian calendar. Year 0 is not valid.
   */
  public static boolean isDateValid(int year, int month, int day) {
    // Year 0 is rejected, but negative years are accepted.
    if (year == 0 || month < 1 || month > 12 || day < 1) {
      return false;
    }
    if (month == 2 && day == 29) {
      // 2000 and -4 are leap years, 1900 is not.
      return isLeapYear(year);
    }
    return day <= DAYS_IN_MONTH[month - 1];
  }

  static boolean isLeapYear(int year) {
    return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
  }

  /**
   * Writes a number with at least four digits, padded with zeros ("0987").
   */
  public static String toFourDigitStr(int value) {
    return pad(value, 4);
  }

  /**
   * Writes a number with at least two digits, padded with zeros ("07").
   */
  public static String toTwoDigitStr(int value) {
    return pad(value, 2);
  }

  private static String pad(int value, int digits) {
    StringBuffer sb = new StringBuffer(Integer.toString(value));
    while (sb.length() < digits) {
      // Longer numbers are kept whole: 12345 stays "12345".
      sb.insert(0, '0');
    }
    return sb.toString();
  }
}
