/*
 * Holds a postal address as a required list of address lines plus optional language, use type,
 * sort code and tModelKey attributes, and converts it to and from XML as the address element of
 * the urn:uddi-org:api_v3 namespace. The full constructor sets each field through its setter, so
 * whitespace collapsing and length limits apply from construction onward. Lines can be set as a
 * whole list or appended one at a time. check requires at least one line and then lets the list
 * check its lines, while normalize drops an empty line list and reports whether the address still
 * carries anything.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.AddressDeserializer;
import org.ixretia.uddi.client.v3.serialization.AddressSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

public class Address extends UDDIObject implements Cloneable,
    java.io.Serializable
{
  /**
   * Leaves the line list null and leaves useType and sortCode at their empty-string defaults.
   */
  public Address()
  {
  }

  public Address(AddressLineArrayList addressLineArrayList) throws
    InvalidParameterException
  {
    this.setAddressLineArrayList(addressLineArrayList);
  }

  public Address(AddressLineArrayList addressLineArrayList, String lang,
                 String useType, String sortCode, String tModelKey) throws
      InvalidParameterException
  {
    // The line list is set first, so a null list throws before any attribute is set.
    this.setAddressLineArrayList(addressLineArrayList);
    this.setLang(lang);
    this.setUseType(useType);
    this.setSortCode(sortCode);
    this.setTModelKey(tModelKey);
  }

  protected AddressLineArrayList addressLineArrayList;
  /**
   * Stored as given by setLang, with no collapsing or length check.
   */
  protected String lang;

  public void addAddressLine(AddressLine item)
  {
    // Creates the list on first use, so lines can be appended without an earlier
    // setAddressLineArrayList call.
    if (addressLineArrayList == null) {
      addressLineArrayList = new AddressLineArrayList();
    }
    addressLineArrayList.add(item);
  }

  public AddressLineArrayList getAddressLineArrayList()
  {
    return addressLineArrayList;
  }

  public void setAddressLineArrayList(AddressLineArrayList addressLineArrayList) throws
      InvalidParameterException
  {
    // Refuses null but accepts an empty list; check later rejects a list that has no lines.
    if (addressLineArrayList == null) {
      throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "addressLineArrayList"));
    }
    this.addressLineArrayList = addressLineArrayList;
  }

  public String getLang()
  {
    return lang;
  }

  public void setLang(String lang)
  {
    this.lang = lang;
  }

  /**
   * Defaults to an empty string rather than null, which matters to normalize and equals: an
   * Address whose useType was never set is not equal to one whose useType was set to null.
   */
  protected String useType = "";

  public String getUseType()
  {
    return useType;
  }

  public void setUseType(String useType) throws InvalidParameterException
  {
    if (useType != null) {
      // The 255-character limit is measured on the collapsed string, and the collapsed form is
      // what gets stored; null clears the field.
      useType = StringHelper.whitespaceCollapse(useType);
      if (useType.length() > 255) {
        throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    this.useType = useType;
  }

  /**
   * Also defaults to the empty string, with the same effect on normalize and equals as useType.
   */
  protected String sortCode = "";

  protected String tModelKey;

  public String getSortCode()
  {
    return sortCode;
  }

  public void setSortCode(String sortCode) throws InvalidParameterException
  {
    if (sortCode != null) {
      sortCode = StringHelper.whitespaceCollapse(sortCode);
      // Sort codes are capped at 10 collapsed characters: an 11-character code throws
      // E_NAME_TOO_LONG and leaves the earlier value in place.
      if (sortCode.length() > 10) {
        throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"10"}));
      }
    }
    this.sortCode = sortCode;
  }

  public String getTModelKey()
  {
    return tModelKey;
  }

  public void setTModelKey(String tModelKey) throws InvalidParameterException
  {
    if (tModelKey != null) {
      // Collapsed and capped at 255 characters like useType, but this field defaults to null.
      tModelKey = StringHelper.whitespaceCollapse(tModelKey);
      if (tModelKey.length() > 255) {
        throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    this.tModelKey = tModelKey;
  }

  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "address",
                            AddressSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "address",
                     AddressSerializer.getInstance(), stringBuffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "address",
                            AddressSerializer.getInstance(), document);
  }

  public void toXML(java.io.Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "address",
                     AddressSerializer.getInstance(), writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "address",
                     AddressSerializer.getInstance(), tokenWriter);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter,
                    java.util.Map namespaceMapping)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "address",
                     AddressSerializer.getInstance(), tokenWriter,
                     namespaceMapping);
  }

  public static Address fromXML(String xml) throws InvalidParameterException,
      org.garnetor.util.WrappedException
  {
    return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address",
        AddressDeserializer.getInstance(), xml);
  }

  public static Address fromXML(org.w3c.dom.Element element) throws
      InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address",
        AddressDeserializer.getInstance(), element);
  }

  public static Address fromXML(java.io.Reader reader) throws
      InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address",
        AddressDeserializer.getInstance(), reader);
  }

  public static Address fromXML(org.garnetor.xml.Tokenizer tokenizer) throws
      InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address",
        AddressDeserializer.getInstance(), tokenizer);
  }

  public static Address fromXML(org.garnetor.xml.Tokenizer tokenizer,
                                java.util.Map namespaceMapping) throws
      InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (Address)Helper.deserialize("urn:uddi-org:api_v3", "address",
        AddressDeserializer.getInstance(), tokenizer, namespaceMapping);
  }

  public void check() throws InvalidParameterException
  {
    super.check();
    // A null line list and an empty one are both reported as a missing required element.
    if (addressLineArrayList == null || addressLineArrayList.size() < 1) {
      throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Address.addressLineArrayList"));
    }
    // Runs only after the size check, so the list holds at least one line at this point.
    addressLineArrayList.check();
  }

  public boolean normalize()
  {
    // Starts as empty and turns false on any remaining content; because useType and sortCode
    // default to "", a new Address returns false here unless both were set to null.
    boolean result = true;
    if (addressLineArrayList != null) {
      // A line list that normalizes to empty is set to null rather than kept.
      if (addressLineArrayList.normalize()) {
        addressLineArrayList = null;
      }
      else {
        result = false;
      }
    }
    if (lang != null) {
      result = false;
    }
    if (useType != null) {
      result = false;
    }
    if (sortCode != null) {
      result = false;
    }
    if (tModelKey != null) {
      result = false;
    }
    return result;
  }

  public Object clone() throws CloneNotSupportedException
  {
    Address theClone = (Address)super.clone();
    // Gives the clone its own copy of the line list; the String fields are immutable and stay
    // shared.
    if (addressLineArrayList != null) {
      theClone.addressLineArrayList = (AddressLineArrayList)
          addressLineArrayList.clone();
    }
    return theClone;
  }

  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof Address)) return false;

    final Address other = (Address)o;

    // Each of the five fields is compared null-safely, and "" and null count as different.
    if (addressLineArrayList != null ?
        !addressLineArrayList.equals(other.addressLineArrayList) :
        other.addressLineArrayList != null) {
      return false;
    }
    if (lang != null ? !lang.equals(other.lang) : other.lang != null) {
      return false;
    }
    if (useType != null ? !useType.equals(other.useType) :
        other.useType != null) {
      return false;
    }
    if (sortCode != null ? !sortCode.equals(other.sortCode) :
        other.sortCode != null) {
      return false;
    }
    if (tModelKey != null ? !tModelKey.equals(other.tModelKey) :
        other.tModelKey != null) {
      return false;
    }

    return true;
  }

  public int hashCode()
  {
    int result = super.hashCode();
    // Folds the inherited hash and then each field with multiplier 29, in the same order as
    // equals, using 0 for null; an empty-string useType adds "".hashCode(), which is 0, the same
    // as null.
    result = 29 * result +
        (addressLineArrayList != null ? addressLineArrayList.hashCode() : 0);
    result = 29 * result + (lang != null ? lang.hashCode() : 0);
    result = 29 * result + (useType != null ? useType.hashCode() : 0);
    result = 29 * result + (sortCode != null ? sortCode.hashCode() : 0);
    result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
    return result;
  }
}
