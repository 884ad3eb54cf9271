package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.Serializable;

/**
 * Represents the xsd:normalizedString XML xsdbuiltin type: a string without carriage
 * return, line feed and tab characters.
 */
public class NormalizedString implements Serializable {
  static final long serialVersionUID = -2410402874346113934L;

  /**
   * The value of the object.
   */
  protected String value;

  /**
   * Constructor for subclasses, which set the value themselves.
   */
  protected NormalizedString() {
  }

  /**
   * Constructor.
   * @param value A string that will be the value of the object.
   * @exception org.garnetor.wasp.serialization.xsdbuiltin.InvalidFormatException Thrown if the specified string is
   * not a valid xsd:normalizedString.
   */
  public NormalizedString(String value) throws InvalidFormatException {
    set(value);
  }

  /**
   * Sets the value and checks it.
   * @exception org.garnetor.wasp.serialization.xsdbuiltin.InvalidFormatException Thrown if the specified string is
   * not valid for this type.
   */
  public void set(String value) throws InvalidFormatException {
    // check() reads the field, so the value is assigned before it runs.
    this.value = value;
    // check() may be overridden, so a subclass's rules also apply here and in its own setters.
    check();
  }

  /**
   * Checks the value; subclasses add their own rules after calling this one.
   */
  protected void check() throws InvalidFormatException {
    // A null value fails here with NullPointerException, not InvalidFormatException.
    if (value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0 || value.indexOf('\t') >= 0) {
      throw new InvalidFormatException(
        "Invalid normalizedString: carriage return, line feed or tab.");
    }
  }

  /**
   * Returns the value.
   */
  public String toString() {
    return value;
  }
}
