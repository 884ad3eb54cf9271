/*
 * Holds an access point as a required text value plus an optional use type, checks both each time
 * they are set, and converts the object to and from XML as the accessPoint element of the
 * urn:uddi-org:api_v3 namespace. The constructors go through the setters, so the same length rules
 * apply however a value arrives. Every toXML overload and fromXML factory passes the object to
 * Helper together with the AccessPointSerializer or AccessPointDeserializer instance; the
 * overloads differ only in the source or sink. The setters accept null, so check is what enforces
 * that a value is present.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.AccessPointDeserializer;
import org.ixretia.uddi.client.v3.serialization.AccessPointSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

public class AccessPoint extends UDDIObject implements Cloneable,
    java.io.Serializable
{
  /**
   * Leaves both fields null; check rejects the object until setValue is called with non-null text.
   */
  public AccessPoint()
  {
  }

  public AccessPoint(String value) throws InvalidParameterException
  {
    this.setValue(value);
  }

  public AccessPoint(String value, String useType)
    throws InvalidParameterException
  {
    this.setValue(value);
    this.setUseType(useType);
  }

  /**
   * Optional, and null means absent; when set it holds the collapsed form, at most 255 characters.
   */
  private String useType;
  /**
   * Required by check; when set it holds the collapsed form, from 1 to 4096 characters.
   */
  private String value;

  public String getValue()
  {
    return value;
  }

  public void setValue(String value) throws InvalidParameterException
  {
    if (value != null) {
      // The limits are measured on the result of whitespaceCollapse, and that result is what gets
      // stored, not the caller's string; null skips every check and clears the field.
      value = StringHelper.whitespaceCollapse(value);
      // A value that collapses to an empty string, such as "", fails here with E_NAME_TOO_SHORT.
      if (value.length() < 1) {
        throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
          ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{
            "1"}));
      }
      // A 4097-character collapsed value fails and exactly 4096 passes; the field keeps its old
      // value when either exception is thrown, because the assignment comes last.
      if (value.length() > 4096) {
        throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_NAME_TOO_LONG,
          ResourceBundle.getString("EXC_ValueTooLong_P1",
                                   new Object[]{"4096"}));
      }
    }
    this.value = value;
  }

  public String getUseType()
  {
    return useType;
  }

  public void setUseType(String useType) throws InvalidParameterException
  {
    if (useType != null) {
      useType = StringHelper.whitespaceCollapse(useType);
      // Only an upper bound of 255 applies, so an empty use type is stored as it is.
      if (useType.length() > 255) {
        throw new InvalidParameterException(
          InvalidParameterErrorCodes.E_NAME_TOO_LONG,
          ResourceBundle.getString("EXC_ValueTooLong_P1",
                                   new Object[]{"255"}));
      }
    }
    this.useType = useType;
  }

  public String toXML()
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3",
                            "accessPoint",
                            AccessPointSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint",
                     AccessPointSerializer.getInstance(), stringBuffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document)
  {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint",
                            AccessPointSerializer.getInstance(),
                            document);
  }

  public void toXML(java.io.Writer writer)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint",
                     AccessPointSerializer.getInstance(), writer);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint",
                     AccessPointSerializer.getInstance(), tokenWriter);
  }

  public void toXML(org.garnetor.xml.TokenWriter tokenWriter,
                    java.util.Map namespaceMapping)
  {
    Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint",
                     AccessPointSerializer.getInstance(), tokenWriter,
                     namespaceMapping);
  }

  public static AccessPoint fromXML(String xml) throws
    InvalidParameterException, org.garnetor.util.WrappedException
  {
    return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3",
                                           "accessPoint",
                                           AccessPointDeserializer.getInstance(),
                                           xml);
  }

  public static AccessPoint fromXML(org.w3c.dom.Element element) throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3",
                                           "accessPoint",
                                           AccessPointDeserializer.getInstance(),
                                           element);
  }

  public static AccessPoint fromXML(java.io.Reader reader) throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3",
                                           "accessPoint",
                                           AccessPointDeserializer.getInstance(),
                                           reader);
  }

  public static AccessPoint fromXML(org.garnetor.xml.Tokenizer tokenizer) throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3",
                                           "accessPoint",
                                           AccessPointDeserializer.getInstance(),
                                           tokenizer);
  }

  public static AccessPoint fromXML(org.garnetor.xml.Tokenizer tokenizer,
                                    java.util.Map namespaceMapping) throws
    InvalidParameterException,
    org.garnetor.util.WrappedException
  {
    return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v3",
                                           "accessPoint",
                                           AccessPointDeserializer.getInstance(),
                                           tokenizer, namespaceMapping);
  }

  public void check() throws InvalidParameterException
  {
    // Runs the inherited checks before this class's own requirement.
    super.check();
    if (value == null) {
      throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.value"));
    }
  }

  public boolean normalize()
  {
    // Returns true only when both fields are null, meaning the element carries no content; nothing
    // is pruned here.
    boolean result = true;
    if (value != null) {
      result = false;
    }
    if (useType != null) {
      result = false;
    }
    return result;
  }

  public Object clone() throws CloneNotSupportedException
  {
    // The shallow copy from super.clone is enough because both fields are immutable Strings.
    AccessPoint theClone = (AccessPoint)super.clone();
    return theClone;
  }

  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof AccessPoint)) return false;

    final AccessPoint other = (AccessPoint)o;

    // Null-safe comparison: two nulls match, and null against non-null does not.
    if (value != null ? !value.equals(other.value) : other.value != null)
      return false;
    if (useType != null ? !useType.equals(other.useType) :
        other.useType != null) {
      return false;
    }

    return true;
  }

  public int hashCode()
  {
    // Starts from the inherited hash h and folds in each field with multiplier 29, so with value
    // "a" (hash 97) and a null useType the result is 29*(29*h+97)+0 = 841h+2813.
    int result = super.hashCode();
    result = 29 * result + (value != null ? value.hashCode() : 0);
    result = 29 * result + (useType != null ? useType.hashCode() : 0);
    return result;
  }
}
