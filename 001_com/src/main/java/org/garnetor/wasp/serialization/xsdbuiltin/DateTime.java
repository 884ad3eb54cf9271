package org.garnetor.wasp.serialization.xsdbuiltin;

import java.io.Serializable;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Represents the xsd:dateTime XML xsdbuiltin type, for example
 * <code>2004-05-06T10:11:12.345Z</code>.
 */
public class DateTime extends DateTimeBase implements Serializable {
  static final long serialVersionUID = -6302457432873561442L;

  /**
   * The value; its time zone is undefined when the value has none.
   */
  private XMLGregorianCalendar value;

  /**
   * Constructor. Constructs a new instance holding the given instant, written in UTC.
   *
   * @param date A java.util.Date instance to extract data from.
   */
  public DateTime(java.util.Date date) {
    // The calendar is set to GMT, so the XML value gets offset 0 and is written with "Z". This
    // matches the TimeZone(0) set below.
    GregorianCalendar gc = new GregorianCalendar(java.util.TimeZone.getTimeZone("GMT"));
    gc.setTime(date);
    value = getFactory().newXMLGregorianCalendar(gc);
    setParams(new TimeZone(0));
    // The sign of the full year decides isNegative, so a year of -44 marks the value as negative.
    isNegative = value.getEonAndYear().signum() < 0;
  }

  /**
   * Constructor.
   * @param dateTime A String representation of the xsd:dateTime xsdbuiltin.
   * @throw org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException if the specified string is
   * not a valid xsd:dateTime.
   */
  public DateTime(String dateTime) throws DateTimeException {
    try {
      // Surrounding whitespace is dropped first, as xsd:dateTime collapses whitespace. A null
      // string fails on trim() and is caught below.
      value = getFactory().newXMLGregorianCalendar(dateTime.trim());
    } catch (IllegalArgumentException e) {
      throw new DateTimeException("not valid dateTime format: " + dateTime);
    } catch (NullPointerException e) {
      throw new DateTimeException("not valid dateTime format: null");
    }
    // The factory also accepts the other date and time forms. "2004-05-06" parses as an xsd:date
    // but is rejected here.
    if (value.getXMLSchemaType() != DatatypeConstants.DATETIME) {
      throw new DateTimeException("not valid dateTime format: " + dateTime);
    }
    // A string without a zone leaves timeZone null.
    if (value.getTimezone() != DatatypeConstants.FIELD_UNDEFINED) {
      setParams(new TimeZone(value.getTimezone()));
    }
    isNegative = value.getEonAndYear().signum() < 0;
  }

  /**
   * Converts this object into java.util.Date. If this object has no time zone, the
   * Java's default time zone is used.
   */
  public java.util.Date toJavaUtilDate() {
    return value.toGregorianCalendar().getTime();
  }

  /**
   * Gets the lexical xsd:dateTime form of the value.
   */
  public String toString() {
    return value.toXMLFormat();
  }

  /**
   * XMLGregorianCalendar compares the moments, so 10:00:00Z equals 11:00:00+01:00.
   */
  public boolean equals(Object o) {
    return (o instanceof DateTime) && value.equals(((DateTime) o).value);
  }

  public int hashCode() {
    return value.hashCode();
  }

  /**
   * A factory is looked up on every call. A missing implementation becomes an unchecked exception,
   * so the constructors declare only DateTimeException.
   */
  static DatatypeFactory getFactory() {
    try {
      return DatatypeFactory.newInstance();
    } catch (DatatypeConfigurationException e) {
      throw new IllegalStateException(e.toString());
    }
  }
}
