/*
 * Defines a fixed set of ten find qualifiers as a typesafe enum. Each constant pairs a name string
 * with an int discriminator from 0 to 9, and the DISC_ int constants mirror those numbers. The two
 * getFindQualifier lookups turn a parsed name or number back into the shared constant and return
 * null for anything unknown. The constructor is private, and equality rests on the discriminator
 * alone.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.client.base.UDDIObject;

/**
 *
 * Qualifier to the find operation.
 */
public class FindQualifier
  extends UDDIObject
  implements Cloneable, Serializable
{

  // enum memebers

  public final static FindQualifier sortByValueAsc = new FindQualifier(
    "sortByValueAsc", 0);

  /**
   * Must stay equal to the number passed to the matching constructor call, since
   * getFindQualifier(int) compares against these constants while equals() compares the stored
   * discriminators.
   */
  public final static int DISC_sortByValueAsc = 0;

  public final static FindQualifier sortByNameAsc = new FindQualifier(
    "sortByNameAsc", 1);

  public final static int DISC_sortByNameAsc = 1;

  public final static FindQualifier sortByNameDesc = new FindQualifier(
    "sortByNameDesc", 2);

  public final static int DISC_sortByNameDesc = 2;

  public final static FindQualifier sortByValueDesc = new FindQualifier(
    "sortByValueDesc", 3);

  public final static int DISC_sortByValueDesc = 3;

  public final static FindQualifier findByName = new FindQualifier(
    "findByName", 4);

  public final static int DISC_findByName = 4;

  public final static FindQualifier caseInsensitiveMatch = new FindQualifier(
    "caseInsensitiveMatch", 5);

  public final static int DISC_caseInsensitiveMatch = 5;

  public final static FindQualifier caseSensitiveMatch = new FindQualifier(
    "caseSensitiveMatch", 6);

  public final static int DISC_caseSensitiveMatch = 6;

  public final static FindQualifier approximateMatch = new FindQualifier(
    "approximateMatch", 7);

  public final static int DISC_approximateMatch = 7;

  public final static FindQualifier findByValue = new FindQualifier(
    "findByValue", 8);

  public final static int DISC_findByValue = 8;

  public final static FindQualifier exactMatch = new FindQualifier(
    "exactMatch", 9);

  public final static int DISC_exactMatch = 9;


  // unmarshalling

  /**
   * Finds enum constant instance based on string representation.
   * Returns null if unknown value.
   */
  public static FindQualifier getFindQualifier(String value)
  {
    // Compares with String.equals on each literal, so matching is exact and case-sensitive, and a
    // null value falls through every test to null; for example "exactMatch" gives exactMatch but
    // "ExactMatch" gives null.
    if ("sortByValueAsc".equals(value))
    {
      return sortByValueAsc;
    }
    if ("sortByNameAsc".equals(value))
    {
      return sortByNameAsc;
    }
    if ("sortByNameDesc".equals(value))
    {
      return sortByNameDesc;
    }
    if ("sortByValueDesc".equals(value))
    {
      return sortByValueDesc;
    }
    if ("findByName".equals(value))
    {
      return findByName;
    }
    if ("caseInsensitiveMatch".equals(value))
    {
      return caseInsensitiveMatch;
    }
    if ("caseSensitiveMatch".equals(value))
    {
      return caseSensitiveMatch;
    }
    if ("approximateMatch".equals(value))
    {
      return approximateMatch;
    }
    if ("findByValue".equals(value))
    {
      return findByValue;
    }
    if ("exactMatch".equals(value))
    {
      return exactMatch;
    }
    return null;
  }

  /**
   * Finds enum constant instance based on integer representation.
   * Returns null if unknown value.
   */
  public static FindQualifier getFindQualifier(int value)
  {
    // Tests each DISC_ constant in turn; any value outside 0 to 9, such as 10 or -1, returns null.
    if (DISC_sortByValueAsc == value)
    {
      return sortByValueAsc;
    }
    if (DISC_sortByNameAsc == value)
    {
      return sortByNameAsc;
    }
    if (DISC_sortByNameDesc == value)
    {
      return sortByNameDesc;
    }
    if (DISC_sortByValueDesc == value)
    {
      return sortByValueDesc;
    }
    if (DISC_findByName == value)
    {
      return findByName;
    }
    if (DISC_caseInsensitiveMatch == value)
    {
      return caseInsensitiveMatch;
    }
    if (DISC_caseSensitiveMatch == value)
    {
      return caseSensitiveMatch;
    }
    if (DISC_approximateMatch == value)
    {
      return approximateMatch;
    }
    if (DISC_findByValue == value)
    {
      return findByValue;
    }
    if (DISC_exactMatch == value)
    {
      return exactMatch;
    }
    return null;
  }


  // data members

  private String value;

  private int discriminator;


  // constructor

  private FindQualifier(String value, int discriminator)
  {
    this.value = value;
    this.discriminator = discriminator;
  }


  // property accessors

  public String getValue()
  {
    return value;
  }

  public int getDiscriminator()
  {
    return discriminator;
  }


  // conversion to String

  public String toString()
  {
    // For example exactMatch prints as enum:exactMatch[9].
    return "enum:" + value + "[" + discriminator + "]";
  }


  // methods for object validation

  public void check()
    throws org.ixretia.uddi.InvalidParameterException
  {
  }


  // comparing objects

  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof FindQualifier))
    {
      return false;
    }
    FindQualifier other = (org.ixretia.uddi.client.category.v3.struct.FindQualifier) obj;
    // Two qualifiers with the same discriminator are equal even when they are distinct instances,
    // such as copies produced by Java deserialization.
    return discriminator == other.getDiscriminator();
  }


}
