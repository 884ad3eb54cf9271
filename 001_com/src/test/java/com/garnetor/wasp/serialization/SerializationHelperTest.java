/*
 * Exercises helpers for reading serialized XML. They skip whitespace-only content while stepping
 * through a tokenizer, and read xsi:type and references from a start tag. They also map
 * enumeration strings to a class's public static constants and back, and parse and print XML
 * Schema date, dateTime and duration values. Truncated holds its string in value, read through
 * getValue, and each public static field is one constant.
 */
package com.garnetor.wasp.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.garnetor.xml.ReaderTokenizer;

import java.io.StringReader;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.xsdbuiltin.Date;
import org.garnetor.wasp.serialization.xsdbuiltin.DateTime;
import org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException;
import org.garnetor.wasp.serialization.xsdbuiltin.Duration;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.junit.Test;

public class SerializationHelperTest {

  /** Enumeration in the style of the UDDI structures. */
  public static class Truncated {
    /**
     * The field names differ from the values: true cannot be a Java identifier, and a colon cannot
     * appear in one, so a value is not simply its field's name.
     */
    public static final Truncated _true_ = new Truncated("true");
    public static final Truncated status_complete = new Truncated("status:complete");
    private String value;

    private Truncated(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  @Test
  public void nextNonWhitespaceSkipsBlankContentAndReadsText() throws Exception {
    Tokenizer tok = new ReaderTokenizer(new StringReader(
      "<a xmlns='urn:x' xmlns:t='urn:t' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'>\n"
      + "  <b xsi:type='t:Name'> text </b>\n</a>"));
    assertEquals(Tokenizer.START_TOKEN, tok.next());
    // The newline and indent between a and b are whitespace-only content, which is skipped, so the
    // call lands on b's start tag.
    assertEquals(Tokenizer.START_TOKEN, SerializationHelper.nextNonWhitespace(tok));
    assertEquals("b", tok.getLocalName());
    Token token = new Token();
    tok.readToken(token);
    // The value t:Name is resolved with the prefixes in scope at the tokenizer, giving
    // {urn:t}Name.
    assertEquals(new QName("urn:t", "Name"), SerializationHelper.getXsiType(tok, token));
    // b has no reference attribute, so the result is null.
    assertNull(SerializationHelper.getReference(token));

    assertEquals(Tokenizer.CONTENT, SerializationHelper.nextNonWhitespace(tok));
    // Content that is not all whitespace is returned with its surrounding spaces kept.
    assertEquals(" text ", tok.readContent());
    // The first call gives b's end tag. The second skips the newline before </a> and reaches a's
    // end tag.
    assertEquals(Tokenizer.END_TOKEN, SerializationHelper.nextNonWhitespace(tok));
    assertEquals(Tokenizer.END_TOKEN, SerializationHelper.nextNonWhitespace(tok));
    assertEquals("a", tok.getLocalName());
    assertEquals(Tokenizer.END_DOCUMENT, SerializationHelper.nextNonWhitespace(tok));
  }

  @Test
  public void enumerationValuesMapToFieldsAndBack() throws Exception {
    Type type = new Type(new QName("enumeration"));
    // A value maps to the identical constant instance, which is why assertSame is used.
    assertSame(Truncated._true_, EnumHelper.deserializeEnumeration(Truncated.class, "true", type));
    assertSame(Truncated.status_complete,
               EnumHelper.deserializeEnumeration(Truncated.class, "status:complete", type));
    assertEquals("status:complete", EnumHelper.getEnumValue(Truncated.status_complete));
    try {
      // A value that matches no constant raises MessageProcessingException.
      EnumHelper.deserializeEnumeration(Truncated.class, "maybe", type);
      fail();
    } catch (MessageProcessingException e) {
      // expected: no such constant
    }
  }

  @Test
  public void dateTimeAndDurationRoundTrip() throws Exception {
    DateTime dt = new DateTime("2004-05-06T10:11:12.5+02:00");
    // Printing keeps the fractional seconds and the offset exactly as they were parsed.
    assertEquals("2004-05-06T10:11:12.5+02:00", dt.toString());
    // Going through java.util.Date converts the value to UTC. The +02:00 offset takes two hours
    // off, and the result prints with Z and milliseconds padded to three digits.
    assertEquals("2004-05-06T08:11:12.500Z", new DateTime(dt.toJavaUtilDate()).toString());
    assertEquals("P1DT2H", new Duration("P1DT2H").toString());
    // Duration equality holds after printing and parsing again.
    assertEquals(new Duration("P1DT2H"), new Duration(new Duration("P1DT2H").toString()));
    // A leading minus sign on the year and a February 29 are both accepted here.
    assertEquals("-2004-02-29Z", new Date("-2004-02-29Z").toString());
    // A dateTime with no time part and a duration with an unknown designator must both fail. The
    // loop index picks which parser each string goes to.
    String[] bad = {"2004-05-06", "P1X"};
    for (int i = 0; i < bad.length; i++) {
      try {
        if (i == 0) {
          new DateTime(bad[i]);
        } else {
          new Duration(bad[i]);
        }
        fail(bad[i]);
      } catch (DateTimeException e) {
        // expected
      }
    }
    try {
      new Date("2003-02-29");
      fail();
    } catch (DateTimeException e) {
      // expected: no leap year
    }
  }
}
