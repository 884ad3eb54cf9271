package org.garnetor.wasp.serialization.xsdbuiltin;

/**
 * A lexical rule for one component of a date or time, read by {@link TokenManager}: the
 * characters it may contain, its length and the character that ends it.
 */
class DateTimeTokenType {

  /**
   * Digits ended by '-', as the year of "CCYY-".
   */
  static final DateTimeTokenType YEAR = new DateTimeTokenType('-', 5, Integer.MAX_VALUE, "0123456789-");

  /**
   * Two digits ended by '-', as the month of "MM-".
   */
  static final DateTimeTokenType MONTH = new DateTimeTokenType('-', 3, 3, "0123456789-");

  /**
   * Two digits, as the day of "DD".
   */
  static final DateTimeTokenType DAY = new DateTimeTokenType(-1, 2, 2, "0123456789");

  /**
   * A time zone: "Z" or "+hh:mm" / "-hh:mm".
   */
  static final DateTimeTokenType ZONE = new DateTimeTokenType(-1, 1, 6, "0123456789Z+-:");

  /**
   * Any single character; used to find out whether input is left.
   */
  static final DateTimeTokenType ANY = new DateTimeTokenType(-1, 1, 1, null);

  /**
   * A character that has to occur in the token, -1 for none. When it occurs it also ends
   * the token.
   */
  int mandatoryChar;

  /**
   * The lengths count the ending character. The YEAR minimum of 5 is four digits plus '-', and
   * MONTH's 3 is "MM-".
   */
  private int minLength;
  private int maxLength;
  /**
   * Null accepts any character, as ANY does.
   */
  private String validChars;

  DateTimeTokenType(int mandatoryChar, int minLength, int maxLength, String validChars) {
    this.mandatoryChar = mandatoryChar;
    this.minLength = minLength;
    this.maxLength = maxLength;
    this.validChars = validChars;
  }

  /**
   * Returns the number of characters to be read at least, the ending character included.
   */
  int getMinLength() {
    return minLength;
  }

  /**
   * Returns the number of characters to be read at most, the ending character included.
   */
  int getMaxLength() {
    return maxLength;
  }

  /**
   * Tells whether the character may stand in the token; -1 (the end of input) may not.
   * A rule without a list of characters accepts any character.
   */
  boolean isValidChar(int c) {
    // -1 is the end-of-input value of a reader, and it never fits a token.
    return c >= 0 && (validChars == null || validChars.indexOf(c) >= 0);
  }

  /**
   * Tells whether the character ends the token.
   */
  boolean isTerminatingChar(char c) {
    // This is always false for rules built with -1 (DAY, ZONE, ANY).
    return mandatoryChar != -1 && c == mandatoryChar;
  }
}
