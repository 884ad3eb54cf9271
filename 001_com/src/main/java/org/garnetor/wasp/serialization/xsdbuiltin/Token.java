package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.Serializable;

/**
 * Represents the xsd:token XML xsdbuiltin type.
 *
 */
public class Token extends NormalizedString implements Serializable {
  static final long serialVersionUID = 9119873283942683681L;

  /**
   * Only the plain space is checked here, and the field is not final, so a subclass can change it.
   */
  protected char tokenProhibitedChar = (char)0x20;

  /**
   * Constructor.
   * @param value A string that will be the value of the object.
   * @exception org.garnetor.wasp.serialization.xsdbuiltin.InvalidFormatException Thrown if the specified string is
   * not a valid xsd:token.
   */
  public Token(String value) throws InvalidFormatException {
    set(value);
  }

  /**
   * The NormalizedString rules run first; the space rules below assume they passed.
   */
  protected void check() throws InvalidFormatException {
    super.check();

    //TODO check breaking whitespace
    int len = value.length();

    // An empty string is accepted.
    if (len > 0) {
      if (value.charAt(0) == tokenProhibitedChar) {
        throw new InvalidFormatException(
          "Invalid token: leading space(s).");
      } else if (value.charAt(len - 1) == tokenProhibitedChar) {
        throw new InvalidFormatException(
          "Invalid token: trailing space(s).");
      } else {
        boolean previousWasSpace = false;

        // Both ends were checked above, so only interior characters are scanned. For "a  b" the
        // scan fails at index 2.
        for (int i = 1, max = len - 1; i < max; i++) {
          if (value.charAt(i) == tokenProhibitedChar) {
            if (previousWasSpace) {
              throw new InvalidFormatException(
                "Invalid token: sequence of spaces.");
            } else
              previousWasSpace = true;
          } else
            previousWasSpace = false;
        }
      }
    }
  }
}
