package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request structure whose wsdl, serviceKey, bindingKey and tModelKey members form a choice: each
 * setter of these clears the other three, so at most one is set through the setters. authInfo
 * stands outside the choice and is never cleared by them. check() is what enforces that exactly
 * one choice member is present.
 */
public class Get_wsdlServiceInfo extends UDDIObject implements Cloneable, Serializable {
  /** Identifier of discriminator value. discriminator value: serviceKey */
  public static final int DISC_SERVICEKEY = 0;

  /** Identifier of discriminator value. discriminator value: bindingKey */
  public static final int DISC_BINDINGKEY = 1;

  /** Identifier of discriminator value. discriminator value: tModelKey */
  public static final int DISC_TMODELKEY = 2;

  /** Authentication token */
  protected String authInfo;

  /**
   * Information for registration UDDI structures from WSDL binding part.
   */
  protected Wsdl wsdl;

  /** UDDI key of business service, simple type */
  protected String serviceKey;

  /** UDDI key of wsdl binding template, simple type */
  protected String bindingKey;

  /** UDDI key of tModel representing WSDL, simple type */
  protected String tModelKey;

  /**
   * Default constructor.
   */
  public Get_wsdlServiceInfo() {
  }

  /**
   * Constructor for <i>wsdl</i> member.
   * Creates a new Get_wsdlServiceInfo.
   * @param wsdl argument for structure
   * @throws InvalidParameterException If argument is not correct.
   */
  public Get_wsdlServiceInfo(Wsdl wsdl) throws InvalidParameterException {
    setWsdl(wsdl);
  }

  /**
   * Constructor for <i>wsdl/authInfo</i> member.
   * Creates a new Get_wsdlServiceInfo.
   * @param wsdl argument for structure
   * @param authInfo argument for structure
   * @throws InvalidParameterException If argument is not correct.
   */
  public Get_wsdlServiceInfo(Wsdl wsdl, String authInfo)
  throws InvalidParameterException {
    // Call setters to check arguments
    setWsdl(wsdl);
    setAuthInfo(authInfo);
  }

  /**
   * Constructor for <i>serviceKey</i> and <i>bindingKey</i> and <i>tModelKey</i> member.
   * Creates a new Get_wsdlServiceInfo.
   * @param disc value from interval of defined values in discriminator
   * @param value argument for structure
   * @throws InvalidParameterException If argument is not correct.
   */
  public Get_wsdlServiceInfo(int disc, String value)
  throws InvalidParameterException {
    // The DISC_* constants are distinct, so at most one branch below runs and i ends at 0 or 1. A
    // count of 0 means disc lay outside 0..2, for example 3 or -1.
    int i = 0;

    // call correct setter according to discriminator value
    if (disc == DISC_SERVICEKEY) { // discriminator case
      i++;
      setServiceKey(value);
    }

    // call correct setter according to discriminator value
    if (disc == DISC_BINDINGKEY) { // discriminator case
      i++;
      setBindingKey(value);
    }

    // call correct setter according to discriminator value
    if (disc == DISC_TMODELKEY) { // discriminator case
      i++;
      setTModelKey(value);
    }

    // With an unsupported discriminator every member stays null and the constructor throws instead
    // of returning an empty object.
    if (i == 0) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                          "Value of discriminator is not allowed.");
    }
  }

  /**
   * Constructor for <i>serviceKey/authInfo</i> and <i>bindingKey/authInfo</i> and <i>tModelKey/authInfo</i> member.
   * Creates a new Get_wsdlServiceInfo.
   * @param disc value from interval of defined values in discriminator
   * @param value argument for structure
   * @param authInfo argument for structure
   * @throws InvalidParameterException If argument is not correct.
   */
  public Get_wsdlServiceInfo(int disc, String value, String authInfo)
  throws InvalidParameterException {
    // Same discriminator dispatch as the two-argument constructor. An unsupported disc throws here
    // before authInfo is assigned.
    int i = 0;

    // call correct setter according to discriminator value
    if (disc == DISC_SERVICEKEY) { // discriminator case
      i++;
      setServiceKey(value);
    }

    // call correct setter according to discriminator value
    if (disc == DISC_BINDINGKEY) { // discriminator case
      i++;
      setBindingKey(value);
    }

    // call correct setter according to discriminator value
    if (disc == DISC_TMODELKEY) { // discriminator case
      i++;
      setTModelKey(value);
    }

    if (i == 0) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                          "Value of discriminator is not allowed.");
    }

    // Call setters to check arguments
    setAuthInfo(authInfo);
  }

  /**
   * Gets authInfo.
   * @return authInfo
   */
  public String getAuthInfo() {
    return authInfo;
  }

  /**
   * Sets authInfo.
   * @param authInfo value to set
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Gets wsdl.
   * @return wsdl
   */
  public Wsdl getWsdl() {
    return wsdl;
  }

  /**
   * Sets wsdl.
   * @param wsdl value to set
   * @throws InvalidParameterException If argument is not correct.
   */
  public void setWsdl(Wsdl wsdl) throws InvalidParameterException {
    // A null wsdl is rejected before clearChoice(), so a failed call does not drop the currently
    // selected key.
    if (wsdl == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                          ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.wsdl"));

    // clear other values in choice
    clearChoice();

    this.wsdl = wsdl;
  }

  /**
   * Gets serviceKey.
   * @return serviceKey
   */
  public String getServiceKey() {
    return serviceKey;
  }

  /**
   * Sets serviceKey.
   * @param serviceKey value to set
   * @throws InvalidParameterException If argument is not correct.
   */
  public void setServiceKey(String serviceKey)
  throws InvalidParameterException {
    // Same order as setBindingKey. A null argument keeps the previous choice, while an over-long
    // value clears every choice member before the exception is thrown.
    if (serviceKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                          ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.serviceKey"));

    // clear other values in choice
    clearChoice();

    // check maximum length
    if (serviceKey != null) {
      // collapse whitespace
      serviceKey = StringHelper.whitespaceCollapse(serviceKey);

      if (serviceKey.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                            ResourceBundle.getString(
                                              "EXC_ValueTooLong_P1",
                                              new Object[] {"255"}));
    }

    this.serviceKey = serviceKey;
  }

  /**
   * Gets bindingKey.
   * @return bindingKey
   */
  public String getBindingKey() {
    return bindingKey;
  }

  /**
   * Sets bindingKey.
   * @param bindingKey value to set
   * @throws InvalidParameterException If argument is not correct.
   */
  public void setBindingKey(String bindingKey)
  throws InvalidParameterException {
    // The null test comes before clearChoice(), so a null argument throws and leaves the current
    // choice untouched. A value that is too long is rejected only after clearChoice(). In that
    // case the object is left with no choice member set, and a later check() will throw.
    if (bindingKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                          ResourceBundle.getString(
                                            "EXC_IsNull_P1",
                                            "Get_wsdlServiceInfo.bindingKey"));

    // clear other values in choice
    clearChoice();

    // check maximum length
    if (bindingKey != null) {
      // collapse whitespace
      bindingKey = StringHelper.whitespaceCollapse(bindingKey);

      if (bindingKey.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                            ResourceBundle.getString(
                                              "EXC_ValueTooLong_P1",
                                              new Object[] {"255"}));
    }

    this.bindingKey = bindingKey;
  }

  /**
   * Gets tModelKey.
   * @return tModelKey
   */
  public String getTModelKey() {
    return tModelKey;
  }

  /**
   * Sets tModelKey.
   * @param tModelKey value to set
   * @throws InvalidParameterException If argument is not correct.
   */
  public void setTModelKey(String tModelKey)
  throws InvalidParameterException {
    // Same order as setBindingKey. A null argument keeps the previous choice, while an over-long
    // value clears every choice member before the exception is thrown.
    if (tModelKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                          ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.tModelKey"));

    // clear other values in choice
    clearChoice();

    // check maximum length
    if (tModelKey != null) {
      // collapse whitespace
      tModelKey = StringHelper.whitespaceCollapse(tModelKey);

      if (tModelKey.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                            ResourceBundle.getString(
                                              "EXC_ValueTooLong_P1",
                                              new Object[] {"255"}));
    }

    this.tModelKey = tModelKey;
  }

  /**
   * Internal method for clear all choice values.
   */
  private void clearChoice() {
    // Resets all four choice members together. This is called from every choice setter, so
    // selecting one member always discards the others.
    wsdl = null;
    serviceKey = null;
    bindingKey = null;
    tModelKey = null;
  }

  /**
   * Serializes object.
   * @return XML serialization of object
   */
  public String toXML() {
    // The namespace and element name passed here must match the ones used by the fromXML methods,
    // or a serialized request will not deserialize back.
    return Helper.serialize(this,
                            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "get_wsdlServiceInfo",
                            Get_wsdlServiceInfoSerializer.getInstance());
  }

  /**
   * Serializes object.
   * @param buffer Output parameter for serialized object
   */
  public void toXML(StringBuffer buffer) {
    Helper.serialize(this,
                     "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                     "get_wsdlServiceInfo",
                     Get_wsdlServiceInfoSerializer.getInstance(),
                     buffer);
  }

  /**
   * Serializes object.
   * @param source Input/output parameter for object serialization
   * @return parent DOM element.
   */
  public Element toXML(Document source) {
    // The serialized element is built in the given document, and the element is returned to the
    // caller.
    return Helper.serialize(this,
                            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "get_wsdlServiceInfo",
                            Get_wsdlServiceInfoSerializer.getInstance(),
                            source);
  }

  /**
   * Serializes object.
   * @param writer Output writer
   */
  public void toXML(Writer writer) {
    Helper.serialize(this,
                     "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                     "get_wsdlServiceInfo",
                     Get_wsdlServiceInfoSerializer.getInstance(),
                     writer);
  }

  /**
   * Serializes object.
   * @param writer Output writer
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this,
                     "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                     "get_wsdlServiceInfo",
                     Get_wsdlServiceInfoSerializer.getInstance(),
                     writer);
  }

  /**
   * Serializes object.
   * @param writer Output writer
   * @param prefixMap map of namespaces to prefixes
   */
  public void toXML(TokenWriter writer, Map prefixMap) {
    // prefixMap controls which prefixes the namespaces are written with. The namespace itself
    // stays the same as in the other toXML overloads.
    Helper.serialize(this,
                     "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                     "get_wsdlServiceInfo",
                     Get_wsdlServiceInfoSerializer.getInstance(),
                     writer,
                     prefixMap);
  }

  /**
   * Deserializes object.
   * @param xml string with XML serialization of object
   * @return relative new instance
   * @throws InvalidParameterException If XML serialization of object is not correct.
   * @throws WrappedException If exception occur.
   */
  public static Get_wsdlServiceInfo fromXML(String xml)
  throws InvalidParameterException, WrappedException {
    // The cast depends on Get_wsdlServiceInfoDeserializer producing this class for the
    // get_wsdlServiceInfo element in this namespace.
    return (Get_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                                    "get_wsdlServiceInfo",
                                                    Get_wsdlServiceInfoDeserializer.getInstance(),
                                                    xml);
  }

  /**
   * Deserializes object.
   * @param element DOM element with XML serialization of object
   * @return relative new instance
   * @throws InvalidParameterException If XML serialization of object is not correct.
   * @throws WrappedException If exception occur.
   */
  public static Get_wsdlServiceInfo fromXML(Element element)
  throws InvalidParameterException, WrappedException {
    return (Get_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                                    "get_wsdlServiceInfo",
                                                    Get_wsdlServiceInfoDeserializer.getInstance(),
                                                    element);
  }

  /**
   * Deserializes object.
   * @param reader XML reader
   * @return relative new instance
   * @throws InvalidParameterException If XML serialization of object is not correct.
   * @throws WrappedException If exception occur.
   */
  public static Get_wsdlServiceInfo fromXML(Reader reader)
  throws InvalidParameterException, WrappedException {
    return (Get_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                                    "get_wsdlServiceInfo",
                                                    Get_wsdlServiceInfoDeserializer.getInstance(),
                                                    reader);
  }

  /**
   * Deserializes object.
   * @param reader XML reader
   * @return relative new instance
   * @throws InvalidParameterException If XML serialization of object is not correct.
   * @throws WrappedException If exception occur.
   */
  public static Get_wsdlServiceInfo fromXML(Tokenizer reader)
  throws InvalidParameterException, WrappedException {
    return (Get_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                                    "get_wsdlServiceInfo",
                                                    Get_wsdlServiceInfoDeserializer.getInstance(),
                                                    reader);
  }

  /**
   * Deserializes object.
   * @param reader XML reader
   * @param namespaceMap Map of namespaces to prefixes (String-&gt;String).
   * @return relative new instance
   * @throws InvalidParameterException If XML serialization of object is not correct.
   * @throws WrappedException If exception occur.
   */
  public static Get_wsdlServiceInfo fromXML(Tokenizer reader,
                                            Map namespaceMap)
  throws InvalidParameterException, WrappedException {
    // namespaceMap supplies the prefix bindings the tokenizer should use when resolving the
    // element's namespace.
    return (Get_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                                    "get_wsdlServiceInfo",
                                                    Get_wsdlServiceInfoDeserializer.getInstance(),
                                                    reader,
                                                    namespaceMap);
  }

  /**
   * Validates object. In case of compound objects check them recursively. If object is not
   * valid exception is thrown.
   * @exception InvalidParameterException If object is not valid. Error description is
   * in exception.
   */
  public void check() throws InvalidParameterException {
    // call super.check
    super.check();

    // Exactly one choice member must be non-null. Each branch picks the first member set, in the
    // order wsdl, serviceKey, bindingKey, tModelKey, and rejects the object if any other member is
    // also set. authInfo is not examined here.
    if (wsdl != null) {

      // check substructure
      wsdl.check();

      if (serviceKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (bindingKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (tModelKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
    } else if (serviceKey != null) {

      if (wsdl != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (bindingKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (tModelKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
    } else if (bindingKey != null) {

      if (wsdl != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (serviceKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (tModelKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
    } else if ((tModelKey != null)) {

      if (wsdl != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (serviceKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));

      if (bindingKey != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
    } else
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                          ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
  }

  /**
   * Normalizes object. In case of compound objects normalize them recursively.
   * @return true if object is empty false otherwise
   */
  public boolean normalize() {
    // The result is true only when authInfo and every choice member are null once the nested wsdl
    // has been normalized. A set authInfo alone makes the object non-empty.
    boolean empty = true;

    if (authInfo != null) {
      empty = false;
    }

    if (wsdl != null) {

      // normalize substructure
      if (wsdl.normalize())
        wsdl = null;
      else
        empty = false;
    }

    if (serviceKey != null) {
      empty = false;
    }

    if (bindingKey != null) {
      empty = false;
    }

    if (tModelKey != null) {
      empty = false;
    }

    return empty;
  }

  /**
   * Returns clone of this object.
   * @return clone of this object (deep clone)
   * @throws CloneNotSupportedException If object cannot be cloned.
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies the fields shallowly. The String members may be shared because strings
    // are immutable, while wsdl is cloned so the copy does not alias the original's substructure.
    Get_wsdlServiceInfo clone = (Get_wsdlServiceInfo) super.clone();

    // clone objects in substructures
    if (wsdl != null) {
      clone.wsdl = (Wsdl) wsdl.clone();
    }

    return clone;
  }

  /**
   * Checks equality with other object.
   * @param object object to compare
   * @return true if objects are equal false otherwise
   */
  public boolean equals(Object object) {
    if (this == object)
      return true;

    if (!(object instanceof Get_wsdlServiceInfo))
      return false;

    Get_wsdlServiceInfo data = (Get_wsdlServiceInfo) object;
    boolean diff;

    // Every field is compared with null treated as equal to null. authInfo takes part, so two
    // requests for the same key but with different tokens are not equal.
    diff = authInfo != null
           ? !authInfo.equals(data.authInfo)
           : data.authInfo != null;

    if (diff)
      return false;

    diff = wsdl != null
           ? !wsdl.equals(data.wsdl)
           : data.wsdl != null;

    if (diff)
      return false;

    diff = serviceKey != null
           ? !serviceKey.equals(data.serviceKey)
           : data.serviceKey != null;

    if (diff)
      return false;

    diff = bindingKey != null
           ? !bindingKey.equals(data.bindingKey)
           : data.bindingKey != null;

    if (diff)
      return false;

    diff = tModelKey != null
           ? !tModelKey.equals(data.tModelKey)
           : data.tModelKey != null;

    if (diff)
      return false;

    return true;
  }

  /**
   * Returns hash code.
   * @return hash code.
   */
  public int hashCode() {
    // call super.hashCode()
    int result = super.hashCode();
    // Each field is folded in with multiplier 29, and a null field contributes 0. For example,
    // with a starting value of 0 and only authInfo set, the result after this line is just
    // authInfo.hashCode() and is then multiplied by 29 at each of the four following lines.
    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (wsdl != null ? wsdl.hashCode() : 0);
    result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
    result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);
    result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);

    return result;
  }
}
