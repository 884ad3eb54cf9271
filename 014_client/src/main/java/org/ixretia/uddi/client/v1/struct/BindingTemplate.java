/*
 * Holds one UDDI v1 bindingTemplate: description and tModelInstanceInfo lists, either an
 * accessPoint or a hostingRedirector, and serviceKey and bindingKey attributes. Setting one
 * alternative through its setter clears the other. The key setters trim the key, check its length
 * against the current UDDI version, and check the dash and hex pattern, optionally lower-casing
 * it. XML conversion is delegated to Helper with the bindingTemplate serializer and deserializer.
 * check validates the whole tree, normalize prunes empty children, and clone copies child objects
 * as well.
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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v1.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * Information about a BindingTemplate.
 * </p>
 */
public class BindingTemplate extends UDDIObject implements Cloneable, Serializable {

  /**
   * Null until addDescription or setDescriptionArrayList supplies a list.
   */
  protected DescriptionArrayList descriptionArrayList;

  // choice: setting one of accessPoint and hostingRedirector clears the other
  protected AccessPoint accessPoint;

  /**
   * Mutually exclusive with accessPoint when set through the setters; check enforces that exactly
   * one is present.
   */
  protected HostingRedirector hostingRedirector;

  /**
   * Null until addTModelInstanceInfo or setTModelInstanceInfoArrayList supplies a list.
   */
  protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;

  /**
   * Constructs a default BindingTemplate.
   * 
   */
  public BindingTemplate() {
  }

  /**
   * Constructs a BindingTemplate object.
   * 
   * @see #setAccessPoint(AccessPoint)
   * @see #setBindingKey(String)
   */
  public BindingTemplate(AccessPoint accessPoint, String bindingKey) throws InvalidParameterException {
    // Runs both setters, so a null accessPoint or a malformed bindingKey fails construction with
    // InvalidParameterException.
    setAccessPoint(accessPoint);
    setBindingKey(bindingKey);
  }

  /**
   * Adds a Description to the Description list.
   * 
   */
  public void addDescription(Description item) {
    // The list is created on first add, so a template that never gets a description keeps the
    // field null.
    if (descriptionArrayList == null)
      descriptionArrayList = new DescriptionArrayList();

    descriptionArrayList.add(item);
  }

  /**
   * Returns a DescriptionArrayList list.
   * 
   */
  public DescriptionArrayList getDescriptionArrayList() {
    // Returns the field itself, so changes made through the result change this object.
    return descriptionArrayList;
  }

  /**
   * Replaces the DescriptionArrayList list.
   * 
   */
  public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {

    // Stores the argument as given, null included, and shares it with the caller.
    this.descriptionArrayList = descriptionArrayList;
  }

  /**
   * Returns an AccessPoint element.
   * 
   */
  public AccessPoint getAccessPoint() {
    return accessPoint;
  }

  /**
   * Sets an AccessPoint element.
   * 
   * @throws InvalidParameterException <code>accessPoint</code> is null.
   */
  public void setAccessPoint(AccessPoint accessPoint) throws InvalidParameterException {
    // Null is rejected before clearChoice runs, so a failed call leaves the current accessPoint or
    // hostingRedirector in place.
    if (accessPoint == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.accessPoint"));

    // Clearing first makes the alternatives exclusive: setting accessPoint drops any
    // hostingRedirector.
    clearChoice();
    this.accessPoint = accessPoint;
  }

  /**
   * Returns a HostingRedirector element.
   * 
   */
  public HostingRedirector getHostingRedirector() {
    return hostingRedirector;
  }

  /**
   * Sets a HostingRedirector element.
   * 
   * @throws InvalidParameterException <code>hostingRedirector</code> is null.
   */
  public void setHostingRedirector(HostingRedirector hostingRedirector) throws InvalidParameterException {
    if (hostingRedirector == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.hostingRedirector"));

    // As in setAccessPoint, setting hostingRedirector removes any accessPoint.
    clearChoice();
    this.hostingRedirector = hostingRedirector;
  }

  /**
   * Adds a TModelInstanceInfo to the TModelInstanceInfo list.
   * 
   */
  public void addTModelInstanceInfo(TModelInstanceInfo item) {
    // The list is created on first add, like the description list.
    if (tModelInstanceInfoArrayList == null)
      tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();

    tModelInstanceInfoArrayList.add(item);
  }

  /**
   * Returns a TModelInstanceInfoArrayList list.
   * 
   */
  public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
    return tModelInstanceInfoArrayList;
  }

  /**
   * Replaces the TModelInstanceInfoArrayList list.
   * 
   */
  public void setTModelInstanceInfoArrayList(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) throws InvalidParameterException {


    // Stores the argument as given, null included, without copying.
    this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
  }

  /**
   * Returns a UUIDKey attribute.
   * 
   */
  protected String serviceKey = "";

  /**
   * Starts as "". It is null only after setServiceKey(null), which is accepted and stored
   * unchanged.
   */
  public String getServiceKey() {
    return this.serviceKey;
  }


  /**
   * Sets a UUIDKey attribute.
   * 
   */
  ////////////////////////////////////////////////////////////////////////////
  //
  // attribute ::= uuid_key Name:serviceKey Use:optional Default:empty
  // @param serviceKey uuid_key regExp:[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}
  // @throws InvalidParameterException <code>serviceKey</code> does not match regular expression
  ////////////////////////////////////////////////////////////////////////////
  public void setServiceKey(String serviceKey) throws InvalidParameterException {

    // handle null or empty values
    if (serviceKey != null){
      // Surrounding whitespace is removed before any check. An all-whitespace key therefore
      // becomes "" and is accepted as the optional empty value.
      serviceKey = serviceKey.trim();
      if (serviceKey.length() != 0) {

        //check length first (zero-valued length is OK)
        if (serviceKey.length() > Constants.L_BASE_KEY[0]) {
          // An over-long key is an error only when the current version is -1 or 0. Any other
          // version silently cuts it to the first Constants.L_BASE_KEY[0] characters.
          switch (UDDIVersion.getCurrentVersion()){
            case -1:
            case 0:
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", serviceKey}));

            default:
              serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[0]);
          }
        }

        //check whole syntactic level
        char[] ch = serviceKey.toCharArray();
        // After any truncation, the key must be exactly Constants.L_UUID[0] characters long.
        if (ch.length != Constants.L_UUID[0])
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));

        // Dashes are required at indexes 8, 13, 18 and 23 and hex digits everywhere else. For
        // example, 1234abcd-5678-90ef-1234-567890ABCDEF passes this loop, provided its length
        // matches L_UUID[0].
        for (int i = 0; i < ch.length; i++){
          switch (i){
            case 8:
            case 13:
            case 18:
            case 23:
              if (ch[i] != '-')
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
              break;
            default:
              if (!((ch[i] >= '0' && ch[i] <= '9') ||
                    (ch[i] >= 'a' && ch[i] <= 'f') ||
                    (ch[i] >= 'A' && ch[i] <= 'F')))
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
              break;
          }
        }

        // canonize
        if (Constants.SERVER_FLAG == 1){
          // Lower-casing happens only when Constants.SERVER_FLAG is 1. Otherwise the example above
          // keeps its upper-case ABCDEF, which matters for equals and hashCode.
          serviceKey = serviceKey.toLowerCase();
        }
      }
      else{
        serviceKey = "";
      }
    }

    // Assigned only after every check passes, so a rejected key leaves the previous value in
    // place.
    this.serviceKey = serviceKey;
  }


  /**
   * Returns a UUIDKey attribute.
   * 
   */
  protected String bindingKey = "";

  /**
   * Starts as "". The setter never stores null.
   */
  public String getBindingKey() {
    return this.bindingKey;
  }


  /**
   * Sets a UUIDKey attribute.
   * 
   */
  ////////////////////////////////////////////////////////////////////////////
  //
  // attribute ::= uuid_key Name:bindingKey Use:required Default:empty
  // @param bindingKey uuid_key regExp:[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}
  // @throws InvalidParameterException <code>bindingKey</code> does not match regular expression
  ////////////////////////////////////////////////////////////////////////////
  public void setBindingKey(String bindingKey) throws InvalidParameterException {

    // handle null or empty values
    if (bindingKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.bindingKey"));

    // From here the steps match setServiceKey: trim, version-dependent length check or truncation,
    // exact length, dash and hex positions, optional lower-casing.
    if (bindingKey != null){
      bindingKey = bindingKey.trim();
      if (bindingKey.length() != 0) {

        //check length first (zero-valued length is OK)
        if (bindingKey.length() > Constants.L_BASE_KEY[0]) {
          switch (UDDIVersion.getCurrentVersion()){
            case -1:
            case 0:
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", bindingKey}));

            default:
              bindingKey = bindingKey.substring(0, Constants.L_BASE_KEY[0]);
          }
        }

        //check whole syntactic level
        char[] ch = bindingKey.toCharArray();
        if (ch.length != Constants.L_UUID[0])
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));

        for (int i = 0; i < ch.length; i++){
          switch (i){
            case 8:
            case 13:
            case 18:
            case 23:
              if (ch[i] != '-')
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
              break;
            default:
              if (!((ch[i] >= '0' && ch[i] <= '9') ||
                    (ch[i] >= 'a' && ch[i] <= 'f') ||
                    (ch[i] >= 'A' && ch[i] <= 'F')))
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey);
              break;
          }
        }

        // canonize
        if (Constants.SERVER_FLAG == 1){
          bindingKey = bindingKey.toLowerCase();
        }
      }
      else{
        // An all-whitespace key is stored as "" without error, even though this attribute is
        // required.
        bindingKey = "";
      }
    }

    this.bindingKey = bindingKey;
  }


  /**
   * Used only by the two choice setters, always before the new value is assigned.
   */
  private void clearChoice() {
    this.accessPoint = null;
    this.hostingRedirector = null;
  }

  public String toXML() {
    // Each toXML variant writes this object as {urn:uddi-org:api}bindingTemplate through
    // BindingTemplateSerializer, differing only in the output target.
    return Helper.serialize(this, "urn:uddi-org:api", "bindingTemplate", BindingTemplateSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "bindingTemplate", BindingTemplateSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api", "bindingTemplate", BindingTemplateSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "bindingTemplate", BindingTemplateSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api", "bindingTemplate", BindingTemplateSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespaceMapping) {
    Helper.serialize(this, "urn:uddi-org:api", "bindingTemplate", BindingTemplateSerializer.getInstance(), tokenWriter, namespaceMapping);
  }

  public static BindingTemplate fromXML(String xml) throws InvalidParameterException, WrappedException {
    // Each fromXML variant reads a bindingTemplate element through BindingTemplateDeserializer and
    // casts the result.
    return (BindingTemplate)Helper.deserialize("urn:uddi-org:api", "bindingTemplate", BindingTemplateDeserializer.getInstance(), xml);
  }

  public static BindingTemplate fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (BindingTemplate)Helper.deserialize("urn:uddi-org:api", "bindingTemplate", BindingTemplateDeserializer.getInstance(), element);
  }

  public static BindingTemplate fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (BindingTemplate)Helper.deserialize("urn:uddi-org:api", "bindingTemplate", BindingTemplateDeserializer.getInstance(), reader);
  }

  public static BindingTemplate fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (BindingTemplate)Helper.deserialize("urn:uddi-org:api", "bindingTemplate", BindingTemplateDeserializer.getInstance(), tokenizer);
  }

  public static BindingTemplate fromXML(Tokenizer tokenizer, Map namespaceMapping) throws InvalidParameterException, WrappedException {
    return (BindingTemplate)Helper.deserialize("urn:uddi-org:api", "bindingTemplate", BindingTemplateDeserializer.getInstance(), tokenizer, namespaceMapping);
  }

  /**
   * Checks attribute and element contents.
   * Exactly one of accessPoint and hostingRedirector must be set.
   *
   * @throws InvalidParameterException If any attribute value has invalid string format or any element content has invalid value.
   */
  public void check() throws InvalidParameterException {
    // Parent checks run first, then each present child, so the first failure found in that order
    // is the one reported.
    super.check();
    if (descriptionArrayList != null) {
      descriptionArrayList.check();
    }

    // Exactly one branch passes. accessPoint together with hostingRedirector throws in the first
    // branch, and neither set falls to the final else and throws.
    if (accessPoint != null) {
      accessPoint.check();

      if (hostingRedirector != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
    }
    else if (hostingRedirector != null) {
      hostingRedirector.check();

      if (accessPoint != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
    }
    else
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));

    if (tModelInstanceInfoArrayList != null) {
      tModelInstanceInfoArrayList.check();
    }

    // Only null fails here. An empty bindingKey, the initial value, passes.
    if (bindingKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.bindingKey"));
  }

  /**
   * Removes empty objects and elements.
   * See inner elements.
   *
   */
  public boolean normalize() {
    // A child whose normalize returns true is empty and is replaced by null. Any surviving child
    // marks the object as non-empty.
    boolean emptyObject = true;

    if (descriptionArrayList != null) {
      if (((UDDIList)descriptionArrayList).normalize()) {
        descriptionArrayList = null;
      }
      else {
        emptyObject = false;
      }
    }

    if (accessPoint != null) {
      if (accessPoint.normalize()) {
        accessPoint = null;
      }
      else {
        emptyObject = false;
      }
    }

    if (hostingRedirector != null) {
      if (hostingRedirector.normalize()) {
        hostingRedirector = null;
      }
      else {
        emptyObject = false;
      }
    }

    if (tModelInstanceInfoArrayList != null) {
      if (((UDDIList)tModelInstanceInfoArrayList).normalize()) {
        tModelInstanceInfoArrayList = null;
      }
      else {
        emptyObject = false;
      }
    }

    // the serviceKey and bindingKey attributes keep the object non-empty
    emptyObject = false;
    emptyObject = false;

    // Always false because of the assignments above, so a parent never drops a BindingTemplate,
    // though its empty children are still pruned.
    return emptyObject;
  }

  public Object clone() throws CloneNotSupportedException {
    // super.clone copies fields shallowly. The steps below replace each non-null list and element
    // with its own clone, while the immutable key strings stay shared.
    BindingTemplate theClone = (BindingTemplate)super.clone();

    if (descriptionArrayList != null) {
      theClone.descriptionArrayList = (DescriptionArrayList)((UDDIList)descriptionArrayList).clone();
    }

    if (accessPoint != null) {
      theClone.accessPoint = (AccessPoint)accessPoint.clone();
    }

    if (hostingRedirector != null) {
      theClone.hostingRedirector = (HostingRedirector)hostingRedirector.clone();
    }

    if (tModelInstanceInfoArrayList != null) {
      theClone.tModelInstanceInfoArrayList = (TModelInstanceInfoArrayList)((UDDIList)tModelInstanceInfoArrayList).clone();
    }

    return theClone;
  }

  /**
   * Compares the four child fields and both keys, each null-safely. UDDIObject state is not
   * compared here.
   */
  public boolean equals(Object arg) {
    if (this == arg)
      return true;

    if(!(arg instanceof BindingTemplate))
      return false;

    BindingTemplate other = (BindingTemplate)arg;
    if ((descriptionArrayList != null)
    ? !descriptionArrayList.equals(other.descriptionArrayList)	  : (other.descriptionArrayList != null) ) return false;

    if ((accessPoint != null)
    ? !accessPoint.equals(other.accessPoint)	  : (other.accessPoint != null) ) return false;

    if ((hostingRedirector != null)
    ? !hostingRedirector.equals(other.hostingRedirector)	  : (other.hostingRedirector != null) ) return false;

    if ((tModelInstanceInfoArrayList != null)
    ? !tModelInstanceInfoArrayList.equals(other.tModelInstanceInfoArrayList)	  : (other.tModelInstanceInfoArrayList != null) ) return false;

    if ((serviceKey != null)
    ? !serviceKey.equals(other.serviceKey)	  : (other.serviceKey != null) ) return false;

    if ((bindingKey != null)
    ? !bindingKey.equals(other.bindingKey)	  : (other.bindingKey != null) ) return false;

    return true;
  }

  public int hashCode() {
    // Starts from the superclass hash and folds in each field as 29*result + hash, with 0 for
    // null. Field order therefore affects the result.
    int result = super.hashCode();
    result = 29*result + ((descriptionArrayList != null) ? descriptionArrayList.hashCode() : 0);
    result = 29*result + ((accessPoint != null) ? accessPoint.hashCode() : 0);
    result = 29*result + ((hostingRedirector != null) ? hostingRedirector.hashCode() : 0);
    result = 29*result + ((tModelInstanceInfoArrayList != null) ? tModelInstanceInfoArrayList.hashCode() : 0);
    result = 29*result + ((serviceKey != null) ? serviceKey.hashCode() : 0);
    result = 29*result + ((bindingKey != null) ? bindingKey.hashCode() : 0);
    return result;
  }
}
