package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Enumeration of two fixed qualifiers. Instances can only be created here, through the private
 * constructor.
 */
public class FindQualifier extends UDDIObject implements Cloneable, Serializable {
  /**
   * The discriminator passed here must match DISC_ownEntities. equals and the int lookup depend on
   * it.
   */
  public static final FindQualifier ownEntities = new FindQualifier("ownEntities", 0);
  public static final int DISC_ownEntities = 0;

  /**
   * The discriminator passed here must match DISC_foreignEntities, which is 1.
   */
  public static final FindQualifier foreignEntities = new FindQualifier("foreignEntities", 1);
  public static final int DISC_foreignEntities = 1;

  /**
    * Maps a value to appropiate constant instance.
    * Returns <tt>null</tt> in case of unknown value.
    */
  public static FindQualifier getFindQualifier(String value) {
    // The constant is the receiver, so a null value simply returns null. The match is exact and
    // case-sensitive.
    if (ownEntities.getValue().equals(value)) {
      return ownEntities;
    } else if (foreignEntities.getValue().equals(value)) {
      return foreignEntities;
    } else {
      return null;
    }
  }

  /**
    * Maps a discriminator to appropiate constant instance.
    * Returns <tt>null</tt> in case of unknown discriminator.
    */
  public static FindQualifier getFindQualifier(int discriminator) {
    if (DISC_ownEntities == discriminator) {
      return ownEntities;
    } else if (DISC_foreignEntities == discriminator) {
      return foreignEntities;
    } else {
      return null;
    }
  }

  private String value;
  private int discriminator;

  private FindQualifier(String value, int discriminator) {
    this.value = value;
    this.discriminator = discriminator;
  }

  /**
    * Returns the value of the enumeration.
    */
  public String getValue() {
    return value;
  }

  /**
    * Returns the discriminator assigned to the enumeration value.
    */
  public int getDiscriminator() {
    return discriminator;
  }

  /**
    * Readable document as a string.
    */
  public String toString() {
    // For example, ownEntities prints as "enum:ownEntities[0]".
    return new StringBuffer().append("enum:").append(this.value).append("[").append(this.discriminator).append("]").toString();
  }

  /**
    * Interface checks. Does nothing.
    */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof FindQualifier)) return false;
    // Equality depends only on the discriminator. The inherited hashCode is the same for every
    // structure, so it agrees with this.
    return this.discriminator == ((FindQualifier) obj).getDiscriminator();
  }

}
