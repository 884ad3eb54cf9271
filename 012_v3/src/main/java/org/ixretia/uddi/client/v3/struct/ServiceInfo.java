/*
 * Holds a serviceInfo entry: required serviceKey and businessKey strings and an optional list of
 * Name values, and converts it to and from XML under "urn:uddi-org:api_v3" with element name
 * "serviceInfo". The key setters reject null, collapse whitespace through StringHelper and cap the
 * collapsed result at 255 characters before storing it, and the key-taking constructors go through
 * these setters. The no-argument constructor leaves both keys null, so check repeats the null
 * tests.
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
import org.ixretia.uddi.client.v3.serialization.ServiceInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceInfo extends UDDIObject
  implements Cloneable, Serializable
{
  /**
   * Optional; null until it is set or until addName first runs, and normalize can reset it to
   * null.
   */
  protected NameArrayList nameArrayList;
  /**
   * When stored through the setter it is non-null and at most 255 characters after collapsing; it
   * is null only when the no-argument constructor was used and the setter was never called.
   */
  protected String serviceKey;
  protected String businessKey;

  public ServiceInfo()
  {
  }

  public ServiceInfo(String serviceKey, String businessKey)
    throws InvalidParameterException
  {
    // The service key is validated first, so a bad service key throws before the business key is
    // examined.
    setServiceKey(serviceKey);
    setBusinessKey(businessKey);
  }

  public ServiceInfo(String serviceKey, String businessKey, NameArrayList nameArrayList) throws InvalidParameterException
  {
    setServiceKey(serviceKey);
    setBusinessKey(businessKey);
    setNameArrayList(nameArrayList);
  }

  public void addName(Name item)
  {
    // Lazily creates the list so names can be appended one at a time.
    if (this.nameArrayList == null) {
      this.nameArrayList = new NameArrayList();
    }

    this.nameArrayList.add(item);
  }

  public NameArrayList getNameArrayList()
  {
    return this.nameArrayList;
  }

  public void setNameArrayList(NameArrayList nameArrayList)
    throws InvalidParameterException
  {
    // Accepts null, which makes the name list absent again.
    this.nameArrayList = nameArrayList;
  }

  public String getServiceKey()
  {
    return this.serviceKey;
  }

  public void setServiceKey(String serviceKey)
    throws InvalidParameterException
  {
    // Null fails with E_MISSING_REQUIRED_ELEMENT; the 255 limit below fails with E_NAME_TOO_LONG
    // instead.
    if (serviceKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
    }
    if (serviceKey != null) {
      // Length is measured on the collapsed string, which is also the value stored. A key of 256
      // characters after collapsing throws; one of 255 is kept.
      serviceKey = StringHelper.whitespaceCollapse(serviceKey);

      if (serviceKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
          ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }
    }

    this.serviceKey = serviceKey;
  }

  public String getBusinessKey()
  {
    return this.businessKey;
  }

  public void setBusinessKey(String businessKey)
    throws InvalidParameterException
  {
    if (businessKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.businessKey"));
    }
    if (businessKey != null) {
      // Same rules as setServiceKey, but the null message names ServiceInfo.businessKey.
      businessKey = StringHelper.whitespaceCollapse(businessKey);

      if (businessKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, 
          ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
      }
    }

    this.businessKey = businessKey;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoSerializer.getInstance(), tokenWriter, namespaces);
  }

  public static ServiceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (ServiceInfo)Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoDeserializer.getInstance(), xml);
  }

  public static ServiceInfo fromXML(Element element) throws InvalidParameterException, WrappedException
  {
    return (ServiceInfo)Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoDeserializer.getInstance(), element);
  }

  public static ServiceInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (ServiceInfo)Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoDeserializer.getInstance(), reader);
  }

  public static ServiceInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
  {
    return (ServiceInfo)Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoDeserializer.getInstance(), tokenizer);
  }

  public static ServiceInfo fromXML(Tokenizer tokenizer, Map namespaces)
    throws InvalidParameterException, WrappedException
  {
    return (ServiceInfo)Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", 
      ServiceInfoDeserializer.getInstance(), tokenizer, namespaces);
  }

  public void check() throws InvalidParameterException {
    super.check();
    // The name list is checked before the keys, so an invalid name is reported ahead of a missing
    // key.
    if (this.nameArrayList != null) {
      this.nameArrayList.check();
    }
    // The keys can be null here only on an object made with the no-argument constructor whose
    // setters were never called.
    if (this.serviceKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
    if (this.businessKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.businessKey"));
  }

  public boolean normalize()
  {
    // True only when the name list is absent or reports itself normalized (it is then dropped to
    // null) and both keys are null. Because the setters never store null, any object whose keys
    // were set returns false.
    boolean allNormalized = true;

    if (this.nameArrayList != null) {
      if (this.nameArrayList.normalize())
        this.nameArrayList = null;
      else {
        allNormalized = false;
      }
    }
    if (this.serviceKey != null) {
      allNormalized = false;
    }

    if (this.businessKey != null) {
      allNormalized = false;
    }

    return allNormalized;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    // Only the name list is deep-copied; the two immutable key strings are shared with the
    // original.
    ServiceInfo theClone = (ServiceInfo)super.clone();

    if (this.nameArrayList != null) {
      theClone.nameArrayList = ((NameArrayList)this.nameArrayList.clone());
    }
    return theClone;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof ServiceInfo)) {
      return false;
    }
    ServiceInfo that = (ServiceInfo)obj;

    // Each field is compared null-safely, and all three must match for a ServiceInfo to be equal.
    if (this.nameArrayList != null ? !this.nameArrayList.equals(that.nameArrayList) : that.nameArrayList != null)
    {
      return false;
    }
    if (this.serviceKey != null ? !this.serviceKey.equals(that.serviceKey) : that.serviceKey != null)
    {
      return false;
    }
    if (this.businessKey != null ? !this.businessKey.equals(that.businessKey) : that.businessKey != null)
    {
      return false;
    }
    return true;
  }

  public int hashCode()
  {
    int result = super.hashCode();

    // With base b, list hash n, service key hash s and business key hash k, the result is
    // 29*(29*(29*b + n) + s) + k = 24389*b + 841*n + 29*s + k, with int overflow wrapping.
    result = 29 * result + (this.nameArrayList != null ? this.nameArrayList.hashCode() : 0);
    result = 29 * result + (this.serviceKey != null ? this.serviceKey.hashCode() : 0);
    result = 29 * result + (this.businessKey != null ? this.businessKey.hashCode() : 0);
    return result;
  }
}
