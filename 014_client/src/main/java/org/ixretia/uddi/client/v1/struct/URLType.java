/*
 * Models a closed set of seven URL kinds as shared instances made by a private constructor, each
 * pairing a text name with an integer discriminator. Two static lookups turn a name or a
 * discriminator back into the matching instance and return null when nothing matches.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class URLType extends UDDIObject implements Cloneable, Serializable {

  /**
   * Discriminators run 0 to 6 in declaration order, and each constant takes the DISC_ value of the
   * same name, which the numeric lookup depends on.
   */
  public static final URLType phone = new URLType("phone", 0);
  public static final int DISC_phone = 0;
  public static final URLType other = new URLType("other", 1);
  public static final int DISC_other = 1;
  public static final URLType http = new URLType("http", 2);
  public static final int DISC_http = 2;
  public static final URLType mailto = new URLType("mailto", 3);
  public static final int DISC_mailto = 3;
  public static final URLType fax = new URLType("fax", 4);
  public static final int DISC_fax = 4;
  public static final URLType https = new URLType("https", 5);
  public static final int DISC_https = 5;
  public static final URLType ftp = new URLType("ftp", 6);
  public static final int DISC_ftp = 6;

  /**
   * Compares exactly and case-sensitively against each name in turn, so null, an unknown name or a
   * different casing such as "HTTP" returns null.
   */
  public static URLType getURLType(String value) {
    if ("phone".equals(value))
      return phone;
    if ("other".equals(value))
      return other;
    if ("http".equals(value))
      return http;
    if ("mailto".equals(value))
      return mailto;
    if ("fax".equals(value))
      return fax;
    if ("https".equals(value))
      return https;
    if ("ftp".equals(value))
      return ftp;
    return null;
  }

  /**
   * For example getURLType(5) returns https, and any number outside 0 to 6 returns null.
   */
  public static URLType getURLType(int value) {
    if (DISC_phone == value)
      return phone;
    if (DISC_other == value)
      return other;
    if (DISC_http == value)
      return http;
    if (DISC_mailto == value)
      return mailto;
    if (DISC_fax == value)
      return fax;
    if (DISC_https == value)
      return https;
    if (DISC_ftp == value)
      return ftp;
    return null;
  }
  private String value;
  private int discriminator;

  private URLType(String value, int discriminator) {
    this.value = value;
    this.discriminator = discriminator;
  }

  public String getValue() {
    return value;
  }

  public int getDiscriminator() {
    return discriminator;
  }

  /**
   * Gives text such as enum:mailto[3] for the mailto constant.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("enum:");
    sb.append(value).append("[").append(discriminator).append("]");
    return sb.toString();
  }

  public void check() throws InvalidParameterException {
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof URLType))
      return false;
    URLType other = (URLType) o;
    return discriminator == other.getDiscriminator();
  }
} // URLType
