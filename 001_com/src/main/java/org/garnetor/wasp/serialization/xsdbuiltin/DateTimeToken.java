package org.garnetor.wasp.serialization.xsdbuiltin;

/**
 * One component of a date or time as read by {@link TokenManager}.
 */
class DateTimeToken {

  /**
   * The rule the token was read by.
   */
  DateTimeTokenType type;

  /**
   * The characters of the token, without its ending character.
   */
  String value;

  /**
   * The value excludes the ending character, so the YEAR token of "2004-" holds "2004".
   */
  DateTimeToken(DateTimeTokenType type, String value) {
    this.type = type;
    this.value = value;
  }
}
