/*
 * Holds one service port as an access point, a name and a binding key, and converts it to and from
 * a portInfo XML element. Each setter rejects null and validates its value, so the three-argument
 * constructor yields an object that has passed every check, while the no-argument constructor
 * leaves all fields null until they are set. check() later re-verifies that all three are present
 * and cascades into the access point. clone copies the access point, and equals and hashCode both
 * cover all three fields.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Service port described by its access point, name and bindingKey.
 *
 */
public class PortInfo
    extends UDDIObject
    implements Cloneable, Serializable {
  //WOReactorExcluded [PortInfo] - search inclusions {{{
  
  protected AccessPoint accessPoint;
  protected String name;
  protected String bindingKey;

  //}}} 
  //WOReactorExcluded [PortInfo] - constructors {{{
  
  public PortInfo() {
  }


  public PortInfo(AccessPoint accessPoint, String name, String bindingKey)
    throws InvalidParameterException {
    // The setters run in this order and the first failure throws, so a bad name is reported even
    // if the binding key is also bad, and no half-built object is returned.
    setAccessPoint(accessPoint);
    setName(name);
    setBindingKey(bindingKey);
  }

  //}}}
  //WOReactorExcluded [PortInfo] - getters, setters {{{
  
  public AccessPoint getAccessPoint() {
    return this.accessPoint;
  }
  
  public void setAccessPoint(AccessPoint accessPoint)
    throws InvalidParameterException {
    if (accessPoint == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "PortInfo.accessPoint"));
    }
    this.accessPoint = accessPoint;
  }
  
  public String getName() {
    return this.name;
  }
  
  public void setName(String name)
    throws InvalidParameterException {
    if (name == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "PortInfo.name"));
    }
    // Exactly 255 characters is accepted; a 256-character name fails with a too-long error.
    if (name != null && name.length() > 255) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString(
        "EXC_ValueTooLong_P1", new Object[]{"255"}));
    }
    this.name = name;
  }
  
  public String getBindingKey() {
    return this.bindingKey;
  }
  
  public void setBindingKey(String bindingKey)
    throws InvalidParameterException {
    if (bindingKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "PortInfo.bindingKey"));
    }
    // The key is trimmed before any check, so "  k  " is validated as "k", and an all-blank key
    // becomes the empty string, which is stored without format validation.
    if (bindingKey != null) {
      bindingKey = bindingKey.trim();
      if (bindingKey.length() == 0) {
        bindingKey = "";
      }
      else {
        // A key longer than the upper bound in L_BASE_KEY is rejected when the current version is
        // 1 or -1; under any other version it is cut to that bound and then checked like any other
        // key.
        if (bindingKey.length() > Constants.L_BASE_KEY[1]) {
          switch (UDDIVersion.getCurrentVersion()) {
            case 1:
            case -1:
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString(
                "EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", bindingKey}));
            default:
              bindingKey = bindingKey.substring(0, Constants.L_BASE_KEY[1]);
          }
        }
        char[] ch = bindingKey.toCharArray();
        // Length is tested after trimming and any truncation, so only the final stored form must
        // match the UUID length.
        if (ch.length != Constants.L_UUID[0])
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString(
                "EXC_InvalidUUIDLength"));
        // Indices 8, 13, 18 and 23 must be hyphens and every other character a hex digit in either
        // case, giving groups of 8, 4, 4 and 4 hex digits, then the remainder; a 'g' anywhere, or
        // a digit at index 8, throws with the key itself as the message.
        for (int i = 0; i < ch.length; i++) {
          switch (i) {
      case 8:
      case 13:
      case 18:
      case 23:
              if (ch[i] != '-')
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
        break;
            default:
              if  ((ch[i] < '0' || ch[i] > '9') && 
                   !(ch[i] >= 'a' && ch[i] <= 'f') && 
                   (ch[i] < 'A' || ch[i] > 'F'))
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
          }
        }
        // Lowercasing under this flag means keys that differ only in letter case are stored, and
        // later compared by equals, as the same string.
        if (Constants.SERVER_FLAG == 1)
          bindingKey = bindingKey.toLowerCase();
      }
    }
    this.bindingKey = bindingKey;
  }

  //}}}
  //WOReactorExcluded [PortInfo] - toXML, fromXML methods {{{
  
  public String toXML() {
    // Every toXML overload passes the same namespace, the element name "portInfo" and the shared
    // serializer instance; they differ only in where the output goes.
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoSerializer.getInstance());
  }
  
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoSerializer.getInstance(), stringBuffer);
  }
  
  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoSerializer.getInstance(), document);
  }
  
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoSerializer.getInstance(), writer);
  }
  
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoSerializer.getInstance(), tokenWriter);
  }
  
  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoSerializer.getInstance(), tokenWriter, mapping);
  }
  
  
  /**
   * Each fromXML overload mirrors a toXML target and casts the helper's result to PortInfo.
   */
  public static PortInfo fromXML(String string)
    throws InvalidParameterException, WrappedException {    
    return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoDeserializer.getInstance(), string);
  }
  
  public static PortInfo fromXML(Element element)
    throws InvalidParameterException, WrappedException {
    return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoDeserializer.getInstance(), element);
  }
  
  public static PortInfo fromXML(Reader reader)
    throws InvalidParameterException, WrappedException {
    return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoDeserializer.getInstance(), reader);
  }
  
  public static PortInfo fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException { 
    return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoDeserializer.getInstance(), tokenizer);
  }
  
  public static PortInfo fromXML(Tokenizer tokenizer, Map mapping)
    throws InvalidParameterException, WrappedException { 
    return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", PortInfoDeserializer.getInstance(), tokenizer, mapping);
  }

  //}}} 
  //WOReactorExcluded [PortInfo] - check, normalize, clone methods {{{
  
  public void check()
    throws InvalidParameterException {
    // Only presence is re-checked here, not the length and format rules the setters apply; this
    // catches fields left null by the no-argument constructor.
    super.check();
    if (accessPoint == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "PortInfo.accessPoint"));
    }
    // The access point must also pass its own check, so a nested problem fails the whole port.
    accessPoint.check();
    if (name == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "PortInfo.name"));
    }
    if (bindingKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "PortInfo.bindingKey"));
    }
  }
  
  public boolean normalize() {
    boolean result = true;
    // An access point that reports itself empty after normalizing is dropped to null.
    if (accessPoint != null) {
      if (accessPoint.normalize()) {
        accessPoint = null;
      }
      else
        result = false;
    }
    // name and bindingKey never count as empty
    result = false;
    result = false;
    return result;
  }
  
  public Object clone()
    throws CloneNotSupportedException {
    // The superclass clone is shallow; the immutable strings can be shared, but the access point
    // is cloned so changes to the copy's access point do not reach this object.
    PortInfo theClone = (PortInfo) super.clone();
    if (accessPoint != null) theClone.accessPoint = (AccessPoint) accessPoint.clone();
    return theClone;
  }

  //}} 
  //WOReactorExcluded [PortInfo] - equals, hashCode methods {{{
  
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof PortInfo))
      return false;
    PortInfo other = (PortInfo) o;
    // Each field is compared null-safely, so two ports with all fields null are equal.
    if (accessPoint != null ? !accessPoint.equals(other.accessPoint) : other.accessPoint != null)
      return false;
    if (name != null ? !name.equals(other.name) : other.name != null)
      return false;
    if (bindingKey != null ? !bindingKey.equals(other.bindingKey) : other.bindingKey != null)
      return false;    
    return true;
  }
  
  public int hashCode() {
    int result = super.hashCode();
    // Fields are folded in with multiplier 29, and a null field contributes 0.
    result = 29 * result + (accessPoint != null ? accessPoint.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);    
    return result;
  }

  //}}}
}
