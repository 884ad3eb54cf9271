package com.garnetor.util;

/**
 * Generates universally unique identifiers.
 */
public class UUID {

  private UUID() {
  }

  /**
   * Returns a new random UUID in its standard text form, for example
   * "f81d4fae-7dec-11d0-a765-00a0c91e6bf6".
   */
  public static String uuidgen() {
    // Version 4 random UUID from java.util.UUID, 36 characters with hyphens.
    return java.util.UUID.randomUUID().toString();
  }
}
