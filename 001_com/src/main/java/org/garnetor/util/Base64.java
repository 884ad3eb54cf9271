package org.garnetor.util;

/**
 * Base64 encoding (RFC 2045) of binary data.
 */
public class Base64 {

  private Base64() {
  }

  /**
   * Encodes the given bytes.
   *
   * @param data      the bytes to encode
   * @param wrapLines whether to break the output into lines of 76 characters
   * @return the ASCII bytes of the encoded form
   */
  public static byte[] encode(byte[] data, boolean wrapLines) {
    if (wrapLines) {
      // The MIME encoder breaks lines at 76 characters with CRLF and adds no break after the last
      // line.
      return java.util.Base64.getMimeEncoder().encode(data);
    }
    return java.util.Base64.getEncoder().encode(data);
  }

  /**
   * Decodes the given encoded form; line breaks and other characters outside the Base64
   * alphabet are ignored.
   *
   * @throws IllegalArgumentException if the encoded form is not valid
   */
  public static byte[] decode(String data) {
    // The MIME decoder is what skips line breaks and other characters outside the alphabet; bad
    // padding still throws.
    return java.util.Base64.getMimeDecoder().decode(data);
  }
}
