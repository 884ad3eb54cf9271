/*
 * Holds one phone element: a required value of 1 to 50 characters and an optional useType of at
 * most 255 characters. Each setter checks its field at the moment it is set. The no-argument
 * constructor and setValue(null) can still leave value null, and check() reports that case later.
 * Every XML conversion goes through Helper with the namespace "urn:uddi-org:api_v3", the element
 * name "phone" and the Phone serializer or deserializer singleton. equals and hashCode cover both
 * fields.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.PhoneDeserializer;
import org.ixretia.uddi.client.v3.serialization.PhoneSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Phone extends UDDIObject implements Cloneable, Serializable{
  //Optional Attributes
  private String useType;

  //Required Elements
  private String value;

  public Phone() {
    super();
  }

  /**
   * Runs the same length checks as setValue, so a value that is too short or too long makes
   * construction fail with InvalidParameterException.
   */
  public Phone(String value) throws InvalidParameterException {
    setValue(value);
  }

  public Phone(String value, String useType) throws InvalidParameterException {
    setValue(value);
    setUseType(useType);
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) throws InvalidParameterException {
        // adjust/check value string
        if (value != null) {
          // value is neither trimmed nor collapsed, so a lone space meets the 1-character minimum;
          // only a zero-length string fails this test.
          if (value.length() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
          }
          // Length is counted in Java chars: a 50-character value is stored, and a 51-character
          // value throws.
          if (value.length() > 50) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"50"}));
      }
    }

    this.value = value;
  }

  public String getUseType() {
    return useType;
  }

  public void setUseType(String useType) throws InvalidParameterException {
        // adjust/check useType string
        if (useType != null) {
          // The 255 limit is measured on the string returned by StringHelper.whitespaceCollapse,
          // and that returned string, not the caller's text, is what gets stored.
          useType = StringHelper.whitespaceCollapse(useType);
          if (useType.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
    }

    this.useType = useType;
  }

  //Conversion Functions
  public String toXML(){
    // Returns the serialized text; the other toXML overloads emit the same element into a buffer,
    // a DOM Document, a Writer or a TokenWriter.
    return Helper.serialize(this,"urn:uddi-org:api_v3","phone",PhoneSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this,"urn:uddi-org:api_v3","phone",PhoneSerializer.getInstance(),buffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this,"urn:uddi-org:api_v3","phone",PhoneSerializer.getInstance(),document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this,"urn:uddi-org:api_v3","phone",PhoneSerializer.getInstance(),writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this,"urn:uddi-org:api_v3","phone",PhoneSerializer.getInstance(),tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map map) {
    Helper.serialize(this,"urn:uddi-org:api_v3","phone",PhoneSerializer.getInstance(),tokenWriter,map);
  }

  public static Phone fromXML(String string) throws InvalidParameterException, WrappedException {
    // Casts whatever Helper builds from the "phone" element; parse and validation problems reach
    // the caller as InvalidParameterException or WrappedException.
    return (Phone)Helper.deserialize("urn:uddi-org:api_v3","phone",PhoneDeserializer.getInstance(),string);
  }

  public static Phone fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Phone)Helper.deserialize("urn:uddi-org:api_v3","phone",PhoneDeserializer.getInstance(),element);
  }

  public static Phone fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Phone)Helper.deserialize("urn:uddi-org:api_v3","phone",PhoneDeserializer.getInstance(),reader);
  }

  public static Phone fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Phone)Helper.deserialize("urn:uddi-org:api_v3","phone",PhoneDeserializer.getInstance(),tokenizer);
  }

  public static Phone fromXML(Tokenizer tokenizer, Map map) throws InvalidParameterException, WrappedException {
    return (Phone)Helper.deserialize("urn:uddi-org:api_v3","phone",PhoneDeserializer.getInstance(),tokenizer,map);
  }

  public void check() throws InvalidParameterException {
    super.check();

    // This is where a missing value is caught, because setValue accepts null and the no-argument
    // constructor never sets one.
    if (value == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Phone.value"));
    }
  }

  public boolean normalize(){
    // Returns false in every case, since Phone has no child objects to normalize or drop.
    boolean resultFlag = true;

    resultFlag = false;
    resultFlag = false;
    return resultFlag;
  }

  public Object clone() throws CloneNotSupportedException {
    // Both fields are immutable Strings, so nothing beyond super.clone() is copied here.
    Phone theClone = (Phone)super.clone();

    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof Phone)) {
      return false;
    }

    Phone another = (Phone) obj;

    // Null-aware comparison: two null values match, while null against non-null does not.
    if ((value != null ? !value.equals(another.value) : another.value != null)) {
      return false;
    }
    if ((useType != null ? !useType.equals(another.useType) : another.useType != null)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Folds each field into super.hashCode() with multiplier 29, a null field adding 0; with base
    // h, value v and a null useType the result is 29*(29*h + v.hashCode()).
    result = 29 * result + (value != null ? value.hashCode() : 0);
    result = 29 * result + (useType != null ? useType.hashCode() : 0);
    return result;
  }
}
