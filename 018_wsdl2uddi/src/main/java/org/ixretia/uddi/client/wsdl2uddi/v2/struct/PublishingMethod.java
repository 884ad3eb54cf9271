/*
 * Type-safe enumeration of three publishing methods, rewrite, reuse and create, each a shared
 * constant that carries its string value and an int discriminator of 0, 1 or 2. The two
 * getPublishingMethod lookups map a string or a discriminator to the matching constant and return
 * null for anything else.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class PublishingMethod
  extends UDDIObject
  implements Cloneable, Serializable {

  public static final PublishingMethod rewrite = new PublishingMethod("rewrite", 0);

  public static final int DISC_rewrite = 0;

  public static final PublishingMethod reuse = new PublishingMethod("reuse", 1);

  public static final int DISC_reuse = 1;

  public static final PublishingMethod create = new PublishingMethod("create", 2);

  public static final int DISC_create = 2;


  /**
   * Matching is exact and case-sensitive; a null or unknown string yields null, not an exception.
   */
  public static PublishingMethod getPublishingMethod(String value) {

    if ("rewrite".equals(value)) {
      return rewrite;
    }
    if ("reuse".equals(value)) {
      return reuse;
    }
    if ("create".equals(value)) {
      return create;
    }
    return null;
  }


  public static PublishingMethod getPublishingMethod(int discriminator) {

    if (DISC_rewrite == discriminator) {
      return rewrite;
    }
    if (DISC_reuse == discriminator) {
      return reuse;
    }
    if (DISC_create == discriminator) {
      return create;
    }
    return null;
  }


  private String value;
  private int discriminator;

  /**
   * Private, so no new values can be constructed outside this class.
   */
  private PublishingMethod(String value, int discriminator) {
      this.value = value;
      this.discriminator = discriminator;
  }


  public String getValue() {
      return this.value;
  }


  public int getDiscriminator() {
      return this.discriminator;
  }


  /**
   * Formats as enum:value[discriminator]; for example, reuse gives enum:reuse[1].
   */
  public String toString() {
      return "enum:"+this.value+"["+this.discriminator+"]";
  }


  public void check() throws InvalidParameterException {

  }


  /**
   * Compares discriminators only, so two distinct PublishingMethod objects with the same number
   * count as equal.
   */
  public boolean equals(Object object) {

      if (this == object) {
          return true;
      } else if (!(object instanceof PublishingMethod)) {
          return false;
      } else {
          return (this.discriminator == ((PublishingMethod)object).getDiscriminator());
      }
  }

}
