/*
 * Holds a UDDI address, made of an optional list of address lines plus optional sortCode and
 * useType strings, with XML conversion, cloning and equality. Each setter and addAddressLine trims
 * its input and measures it against a limit from Constants. When Constants.SERVER_FLAG is 1, an
 * over-long string is cut to the limit; otherwise InvalidParameterException with E_NAME_TOO_LONG
 * is thrown. Every toXML overload writes element address in urn:uddi-org:api through
 * AddressSerializer, and every fromXML overload reads it back through AddressDeserializer.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Address extends UDDIObject implements Cloneable, Serializable {
  protected StringArrayList addressLineArrayList;
  protected String sortCode;
  protected String useType;

  public Address() {
  }


  /**
   * Applies the three setters in turn, so each setter's length rules apply. An address-line
   * failure is raised before sortCode or useType is looked at.
   */
  public Address(StringArrayList addressLineArrayList, String sortCode, String useType) throws InvalidParameterException {
    this.setAddressLineArrayList(addressLineArrayList);
    this.setSortCode(sortCode);
    this.setUseType(useType);
  }

  // addressLineArrayList
  public void addAddressLine(String item) throws InvalidParameterException {
    if (item == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "addressLineArrayList.item"));
    item = item.trim();
    // Example: if the limit were 40, a 45-character line would be cut to its first 40 characters
    // when SERVER_FLAG is 1. Otherwise it is rejected, with both lengths in the message.
    if (item.length() > Constants.L_ADDRESS_LINE[0]) {
      if (Constants.SERVER_FLAG == 1) {
        item = item.substring(0, Constants.L_ADDRESS_LINE[0]);
      } else {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(item.length()), String.valueOf(Constants.L_ADDRESS_LINE[0])}));
      }
    }
    if (this.addressLineArrayList == null)
      this.addressLineArrayList = new StringArrayList();
    this.addressLineArrayList.add(item);
  }

  public StringArrayList getAddressLineArrayList() {
    return this.addressLineArrayList;
  }

  /**
   * Null clears the list. Otherwise each line is trimmed and measured against the same limit as
   * addAddressLine. Outside server mode the first over-long line throws, and the field keeps its
   * previous value.
   */
  public void setAddressLineArrayList(StringArrayList addressLineArrayList) throws InvalidParameterException {
    if (addressLineArrayList != null) {
      StringArrayListIterator iter = addressLineArrayList.stringArrayListIterator();
      while (iter.hasNext()) {
        String item = iter.next();
        item = item.trim();
        if (item.length() > Constants.L_ADDRESS_LINE[0]) {
          if (Constants.SERVER_FLAG == 1) {
            item = item.substring(0, Constants.L_ADDRESS_LINE[0]);
          } else {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(item.length()), String.valueOf(Constants.L_ADDRESS_LINE[0])}));
          }
        }
      }
    }
    this.addressLineArrayList = addressLineArrayList;
  }


  // sortCode
  public String getSortCode() {
    return this.sortCode;
  }


  /**
   * Null is stored as is. Any other value is trimmed first, so an all-blank sortCode is stored as
   * an empty string.
   */
  public void setSortCode(String sortCode) throws InvalidParameterException {
    if (sortCode != null) {
      sortCode = sortCode.trim();
      if (sortCode.length() > Constants.L_SORT_CODE[0]) {
        if (Constants.SERVER_FLAG == 1) {
          sortCode = sortCode.substring(0, Constants.L_SORT_CODE[0]);
        } else {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(sortCode.length()), String.valueOf(Constants.L_SORT_CODE[0])}));
        }
      }
    }
    this.sortCode = sortCode;
  }


  // useType
  public String getUseType() {
    return this.useType;
  }


  /**
   * Same rule as setSortCode, but with the L_USE_TYPE limit: the value is trimmed, then truncated
   * on the server or rejected elsewhere when too long.
   */
  public void setUseType(String useType) throws InvalidParameterException {
    if (useType != null) {
      useType = useType.trim();
      if (useType.length() > Constants.L_USE_TYPE[0]) {
        if (Constants.SERVER_FLAG == 1) {
          useType = useType.substring(0, Constants.L_USE_TYPE[0]);
        } else {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(useType.length()), String.valueOf(Constants.L_USE_TYPE[0])}));
        }
      }
    }
    this.useType = useType;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressSerializer.getInstance());
  }


  public void toXML(StringBuffer buf) {
    Helper.serialize(this, "urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressSerializer.getInstance(), buf);
  }


  public Element toXML(Document doc) {
    return Helper.serialize(this, "urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressSerializer.getInstance(), doc);
  }


  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressSerializer.getInstance(), writer);
  }


  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressSerializer.getInstance(), writer);
  }


  public void toXML(TokenWriter writer, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressSerializer.getInstance(), writer, mapping);
  }


  public static Address fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (Address) Helper.deserialize("urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressDeserializer.getInstance(), xml);
  }


  public static Address fromXML(Element doc) throws InvalidParameterException, WrappedException {
    return (Address) Helper.deserialize("urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressDeserializer.getInstance(), doc);
  }


  public static Address fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Address) Helper.deserialize("urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressDeserializer.getInstance(), reader);
  }


  public static Address fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Address) Helper.deserialize("urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressDeserializer.getInstance(), tokenizer);
  }


  public static Address fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (Address) Helper.deserialize("urn:uddi-org:api", "address", org.ixretia.uddi.client.v1.serialization.AddressDeserializer.getInstance(), tokenizer, mapping);
  }


  /**
   * Only the superclass check runs, so an address with no lines and no sortCode or useType is
   * still accepted here.
   */
  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * The line list is dropped when its own normalize() returns true. sortCode and useType are left
   * unchanged, and the method returns false in every case.
   */
  public boolean normalize() {
    boolean result = true;

    if (this.addressLineArrayList != null) {
      if (this.addressLineArrayList.normalize())
        this.addressLineArrayList = null;
      else
        result = false;
    }

    result = false;
    result = false;

    return result;
  }


  /**
   * The line list is cloned so the copy can gain or lose lines independently. sortCode and useType
   * are immutable Strings and stay shared.
   */
  public Object clone() throws CloneNotSupportedException {
    Address theClone = (Address) super.clone();

    if (addressLineArrayList != null)
      theClone.addressLineArrayList = (StringArrayList) this.addressLineArrayList.clone();

    return theClone;
  }


  /**
   * Equal only to another Address whose line list, sortCode and useType all match. Each field is
   * compared null-safely, so two null fields count as equal.
   */
  public boolean equals(Object obj) {
    if (this == obj)
      return true;

    if (!(obj instanceof Address))
      return false;

    Address that = (Address) obj;

    if ((this.addressLineArrayList != null ? !this.addressLineArrayList.equals(that.addressLineArrayList) : (that.addressLineArrayList != null)))
      return false;

    if ((this.sortCode != null ? !this.sortCode.equals(that.sortCode) : (that.sortCode != null)))
      return false;

    if ((this.useType != null ? !this.useType.equals(that.useType) : (that.useType != null)))
      return false;

    return true;
  }


  /**
   * Mixes the superclass hash with the three fields in the same order equals checks them, using
   * multiplier 29 and 0 for null. For example, a base of 1 with all fields null gives
   * ((1*29)*29)*29 = 24389.
   */
  public int hashCode() {
    int result = super.hashCode();
    result = result * 29 + (this.addressLineArrayList != null ? this.addressLineArrayList.hashCode() : 0);
    result = result * 29 + (this.sortCode != null ? this.sortCode.hashCode() : 0);
    result = result * 29 + (this.useType != null ? this.useType.hashCode() : 0);

    return result;
  }

}
