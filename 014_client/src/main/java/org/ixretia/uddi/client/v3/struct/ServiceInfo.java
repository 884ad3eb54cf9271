/*
 * Holds a UDDI v3 serviceInfo entry: a required serviceKey and businessKey plus an optional list
 * of names. It converts to and from XML through Helper using the namespace urn:uddi-org:api_v3,
 * the element name serviceInfo and the singleton ServiceInfoSerializer or ServiceInfoDeserializer.
 * The key setters enforce their rules at assignment time: they reject null, collapse whitespace
 * and reject results longer than 255 characters. check() re-tests only that both keys are
 * non-null. Objects built with the default constructor therefore start with null keys and are
 * caught only by check().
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceInfo extends UDDIObject implements Cloneable, Serializable {

  /**
   * <em>Optional</em>
   */
  protected NameArrayList nameArrayList;

  /**
   * <em>Required</em>
   */
  protected String serviceKey;

  /**
   * <em>Required</em>
   */
  protected String businessKey;

  /**
   * Leaves both keys null; check() throws until both setters have been called.
   */
  public ServiceInfo() {
  }

  /**
   * serviceKey is set first, so if both keys are invalid the serviceKey error is the one thrown.
   */
  public ServiceInfo(
    String serviceKey,
    String businessKey
  ) throws InvalidParameterException {
    setServiceKey(serviceKey);
    setBusinessKey(businessKey);
  }

  /**
   * Same key order as the two-argument constructor; the name list is set last and may be null.
   */
  public ServiceInfo(
    String serviceKey,
    String businessKey,
    NameArrayList nameArrayList
  ) throws InvalidParameterException {
    setServiceKey(serviceKey);
    setBusinessKey(businessKey);
    setNameArrayList(nameArrayList);
  }

  /**
   * Creates the name list on first use; the item is stored without validation here.
   */
  public void addName(Name item) {
    if (this.nameArrayList == null)
      this.nameArrayList = new NameArrayList();
    nameArrayList.add(item);
  }

  public NameArrayList getNameArrayList() {
    return nameArrayList;
  }

  public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
    this.nameArrayList = nameArrayList;
  }

  public String getServiceKey() {
    return serviceKey;
  }

  /**
   * Throws E_MISSING_REQUIRED_ELEMENT on null; otherwise stores the whitespace-collapsed form,
   * never the raw argument.
   */
  public void setServiceKey(String serviceKey) throws InvalidParameterException {
    if (serviceKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
    if (serviceKey != null) {
      serviceKey = StringHelper.whitespaceCollapse(serviceKey);
      // The length is measured on the collapsed value, not the argument; a collapsed key of 255
      // characters is stored, one of 256 throws E_NAME_TOO_LONG.
      if (serviceKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
    }
    this.serviceKey = serviceKey;
  }

  public String getBusinessKey() {
    return businessKey;
  }

  public void setBusinessKey(String businessKey) throws InvalidParameterException {
    if (businessKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.businessKey"));
    if (businessKey != null) {
      businessKey = StringHelper.whitespaceCollapse(businessKey);
      // Same rule as serviceKey: the 255-character limit is checked on the collapsed businessKey.
      if (businessKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
    }
    this.businessKey = businessKey;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance(), tokenWriter, mapping);
  }

  public static ServiceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", ServiceInfoDeserializer.getInstance(), xml);
  }

  public static ServiceInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", ServiceInfoDeserializer.getInstance(), element);
  }

  public static ServiceInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", ServiceInfoDeserializer.getInstance(), reader);
  }

  public static ServiceInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", ServiceInfoDeserializer.getInstance(), tokenizer);
  }

  public static ServiceInfo fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", ServiceInfoDeserializer.getInstance(), tokenizer, mapping);
  }

  public void check() throws InvalidParameterException {
    super.check();
    // The optional name list is checked first, so any exception it raises takes precedence over a
    // missing-key error.
    if (nameArrayList != null) nameArrayList.check();
    // Length is not re-checked here; only the null rule is repeated.
    if (serviceKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
    }
    if (businessKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.businessKey"));
    }
  }

  public boolean normalize() {
    boolean result = true;
    if (this.nameArrayList != null) {
      // When the name list's normalize reports true, the list is replaced by null; the two keys
      // are left as they are.
      if (((UDDIList) this.nameArrayList).normalize()) this.nameArrayList = null;
      else result = false;
    }
    result = false;
    result = false;
    return result;
  }

  public Object clone() throws CloneNotSupportedException {
    ServiceInfo theClone = (ServiceInfo) super.clone();
    // Only the name list reference is replaced; the two keys are immutable Strings and stay shared
    // between original and clone.
    if (this.nameArrayList != null) theClone.nameArrayList = (NameArrayList) ((UDDIList) this.nameArrayList).clone();
    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ServiceInfo)) return false;

    final ServiceInfo other = (ServiceInfo) o;

    // All three fields must match null-safely; because the setters store collapsed keys, two
    // objects built through them from inputs that collapse to the same text compare equal on those
    // keys.
    if ((this.nameArrayList != null) ? (!this.nameArrayList.equals(other.nameArrayList)) : (other.nameArrayList != null)) return false;
    if ((this.serviceKey != null) ? (!this.serviceKey.equals(other.serviceKey)) : (other.serviceKey != null)) return false;
    if ((this.businessKey != null) ? (!this.businessKey.equals(other.businessKey)) : (other.businessKey != null)) return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Folds each field in with factor 29 after UDDIObject.hashCode(); with seed s, a null name
    // list and keys hashing to a and b, the result is 29 * (29 * (29 * s) + a) + b.
    result = 29 * result + ((this.nameArrayList != null) ? ((UDDIList) this.nameArrayList).hashCode() : 0);
    result = 29 * result + ((this.serviceKey != null) ? this.serviceKey.hashCode() : 0);
    result = 29 * result + ((this.businessKey != null) ? this.businessKey.hashCode() : 0);
    return result;
  }
}
