/*
 * Models a closed two-value set, "true" and "false", as two shared instances built by a private
 * constructor, each pairing its text with an integer discriminator. Lookups by text or by
 * discriminator return those same instances, or null for anything else.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class Truncated extends UDDIObject implements Cloneable, Serializable {

  public static final Truncated _true_ = new Truncated("true", 0);
  public static final int DISC__true_ = 0;
  public static final Truncated _false_ = new Truncated("false", 1);
  public static final int DISC__false_ = 1;

  /**
   * Matching is exact and case-sensitive: "TRUE", " true" and null all give null.
   */
  public static Truncated getTruncated(String value) {
    if ("true".equals(value))
      return _true_;
    if ("false".equals(value))
      return _false_;
    return null;
  }

  public static Truncated getTruncated(int value) {
    if (DISC__true_ == value)
      return _true_;
    if (DISC__false_ == value)
      return _false_;
    return null;
  }
  private String value;
  private int discriminator;

  private Truncated(String value, int discriminator) {
    this.value = value;
    this.discriminator = discriminator;
  }

  public String getValue() {
    return value;
  }

  public int getDiscriminator() {
    return discriminator;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("enum:");
    sb.append(value).append("[").append(discriminator).append("]");
    return sb.toString();
  }

  public void check() throws InvalidParameterException {
  }

  /**
   * Equality rests on the discriminator alone, so two instances with the same number compare equal
   * whatever their text.
   */
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Truncated))
      return false;
    Truncated other = (Truncated) o;
    return discriminator == other.getDiscriminator();
  }
}
