package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.Serializable;

/**
 * Represents the xsd:duration XML xsdbuiltin type, for example <code>P1DT2H</code>.
 */
public class Duration implements Serializable {
  static final long serialVersionUID = 4717214302931707392L;

  /**
   * The value.
   */
  private javax.xml.datatype.Duration value;

  /**
   * Constructor.
   * @param duration A String representation of the xsd:duration xsdbuiltin.
   * @throw org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException if the specified string is
   * not a valid xsd:duration.
   */
  public Duration(String duration) throws DateTimeException {
    try {
      // Surrounding whitespace is dropped first. A null string fails on trim() and is caught
      // below.
      value = DateTime.getFactory().newDuration(duration.trim());
    } catch (IllegalArgumentException e) {
      throw new DateTimeException("not valid duration format: " + duration);
    } catch (UnsupportedOperationException e) {
      throw new DateTimeException("not valid duration format: " + duration);
    } catch (NullPointerException e) {
      throw new DateTimeException("not valid duration format: null");
    }
  }

  /**
   * Gets the lexical xsd:duration form of the value.
   */
  public String toString() {
    return value.toString();
  }

  /**
   * Two durations are equal when they have the same length (for example P1D and P1D);
   * durations that cannot be compared (P1M and P30D) are not.
   */
  public boolean equals(Object o) {
    // The javax Duration decides equality. hashCode delegates to it as well, which keeps the two
    // consistent.
    return (o instanceof Duration) && value.equals(((Duration) o).value);
  }

  public int hashCode() {
    return value.hashCode();
  }
}
