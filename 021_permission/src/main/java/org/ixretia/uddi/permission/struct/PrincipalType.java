/*
 * Models a closed set of two principal kinds, group and user, as shared constant instances behind
 * a private constructor, each pairing a name with an integer discriminator. Lookups by name or by
 * discriminator return those constants, and equality compares the discriminator alone.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class PrincipalType extends UDDIObject implements Cloneable, Serializable {

  /* Enum */
  public final static PrincipalType group = new PrincipalType("group", 0);
  public final static int DISC_group = 0;
  public final static PrincipalType user = new PrincipalType("user", 1);
  public final static int DISC_user = 1;
  
  /**
   * Matching is exact and case-sensitive, so "User", an unknown name and null all return null.
   */
  public static PrincipalType getPrincipalType(String str) {
  	if ("group".equals(str)) {
  		return PrincipalType.group;
  	} else if ("user".equals(str)) {
  		return PrincipalType.user;
  	} else {
  		return null;
  	}
  }
  
  /**
   * Any number other than 0 or 1 yields null.
   */
  public static PrincipalType getPrincipalType(int discriminator) {
  	if (PrincipalType.DISC_group == discriminator) {
  		return group;
  	} else if (PrincipalType.DISC_user == discriminator) {
  		return user;
  	} else {
  		return null;
  	}
  }
  

  /* Fields */
  private String value;
  private int discriminator;

  /* Constructors */
  private PrincipalType(String value, int discriminator) {
    this.value = value;
    this.discriminator = discriminator;
  }

  /* Accessor methods */
  public String getValue() {
    return value;
  }

  public int getDiscriminator() {
    return discriminator;
  }

  /**
   * For the user constant this produces "enum:user[1]".
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
  
    buffer.append("enum:");
    buffer.append(value);
    buffer.append("[");
    buffer.append(discriminator);
    buffer.append("]");
    return buffer.toString();
  }


  /* Check */
  public void check() throws InvalidParameterException {
  }


  /* Equals */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof PrincipalType)) {
      return false;
    } else {
      // Equal discriminators are enough, so any instance carrying discriminator 1 equals user.
      return discriminator == ((PrincipalType)obj).getDiscriminator();
    }
  }

}
