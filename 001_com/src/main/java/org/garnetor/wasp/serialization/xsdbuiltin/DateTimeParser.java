/*
 * Parses the xsd:date lexical form: a TokenManager reads the year, month, day and optional zone in
 * that order by the DateTimeTokenType rules, the parts are checked for length, and the result goes
 * into the given Date through setParams; parseTimeZone turns a zone into an offset in minutes.
 */
package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.StringReader;

/**
 * Parses the lexical forms of the date types.
 */
public class DateTimeParser {

  /**
   * Parses <code>[-]CCYY-MM-DD[zone]</code> into the given date.
   * @exception org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException if the string is
   * not a valid xsd:date.
   */
  public static void parseDate(String value, Date date) throws DateTimeException {
    if (value == null) {
      throw new DateTimeException("not valid date format: null");
    }
    // The sign is stripped here and handed on as isNeg, so the year token holds digits only.
    boolean isNeg = value.startsWith("-");
    TokenManager tm = new TokenManager(new StringReader(isNeg ? value.substring(1) : value));

    String year = tm.getNextToken(DateTimeTokenType.YEAR).value;
    String month = tm.getNextToken(DateTimeTokenType.MONTH).value;
    String day = tm.getNextToken(DateTimeTokenType.DAY).value;
    TimeZone tz = null;
    if (tm.checkNextToken(DateTimeTokenType.ZONE)) {
      tz = parseTimeZone(tm.getNextToken(DateTimeTokenType.ZONE).value);
    }
    // Rejects leftover input and a year under four digits or padded beyond four, such as "02004".
    if (tm.checkNextToken(DateTimeTokenType.ANY) || year.length() < 4 || (year.length() > 4 && year.charAt(0) == '0')
        || month.length() != 2 || day.length() != 2) {
      throw new DateTimeException("not valid date format: " + value);
    }
    try {
      // Calendar months count from 0, so "05" is stored as 4.
      date.setParams(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), tz, isNeg);
    } catch (NumberFormatException e) {
      throw new DateTimeException("not valid date format: " + value);
    }
  }

  /**
   * Parses "Z", "+hh:mm" or "-hh:mm".
   */
  static TimeZone parseTimeZone(String value) throws DateTimeException {
    if ("Z".equals(value)) {
      return new TimeZone(0);
    }
    if (value.length() != 6 || (value.charAt(0) != '+' && value.charAt(0) != '-') || value.charAt(3) != ':') {
      throw new DateTimeException("not valid time zone: " + value);
    }
    try {
      int hours = Integer.parseInt(value.substring(1, 3));
      int minutes = Integer.parseInt(value.substring(4, 6));
      // The largest offset allowed is 14:00, so "+14:30" fails.
      if (hours > 14 || minutes > 59 || (hours == 14 && minutes != 0)) {
        throw new DateTimeException("not valid time zone: " + value);
      }
      // For example, "-05:30" gives 330 minutes, negated to -330.
      int offset = hours * 60 + minutes;
      return new TimeZone(value.charAt(0) == '-' ? -offset : offset);
    } catch (NumberFormatException e) {
      throw new DateTimeException("not valid time zone: " + value);
    }
  }
}
