/*
 * Holds a required name and key plus optional description and service-info lists, and converts
 * them to and from the "businessInfo" element in the "urn:uddi-org:api" namespace through shared
 * Helper routines with singleton serializer and deserializer. Most of the validation is in the
 * name and key setters. They trim input, reject null, and either truncate or reject values beyond
 * lengths from Constants, depending on the server flag or the UDDI version. check re-verifies the
 * required fields and recurses into the lists, normalize drops lists that report themselves
 * normalized, and clone deep-copies both lists.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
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
import org.ixretia.uddi.client.v1.serialization.BusinessInfoDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessInfoSerializer;
import org.ixretia.uddi.client.v1.util.Helper;

public class BusinessInfo extends UDDIObject implements Cloneable, Serializable {

  /* begin Constructors */

  public BusinessInfo() {
  }

  /**
   * Both setters validate, and the name is checked before the key, so a bad name throws even when
   * the key is also bad.
   */
  public BusinessInfo(String name, String businessKey) throws InvalidParameterException {
    setName(name);
    setBusinessKey(businessKey);
  }

  /**
   * The two lists are stored as given, and either may be null.
   */
  public BusinessInfo(String name, String businessKey, DescriptionArrayList descriptionArrayList, ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException {
    setName(name);
    setBusinessKey(businessKey);
    setDescriptionArrayList(descriptionArrayList);
    setServiceInfoArrayList(serviceInfoArrayList);
  }
  /* end Constructors */

  /* begin property name */
  protected String name;

  public String getName() {
    return name;
  }

  /**
   * Null throws a missing-element error, but a name that trims to empty throws E_UNSUPPORTED
   * instead. The stored value is always trimmed.
   */
  public void setName(String name) throws InvalidParameterException {
    if (name == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.name"));

    if (name != null) {
      name = name.trim();
      if (name.length() == 0)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_IsNull_P1", "Name.name"));


      // For a name over the limit of L_NAME[0] characters, the server build (SERVER_FLAG 1) keeps
      // the first L_NAME[0] characters. Any other flag value throws E_NAME_TOO_LONG with the
      // actual length and the limit. For example, a name two characters too long loses its last
      // two characters on the server.
      if (name != null && name.length() > Constants.L_NAME[0]) {
        if (Constants.SERVER_FLAG == 1) {
          name = name.substring(0, Constants.L_NAME[0]);
        } else { // client version
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(name.length()), String.valueOf(Constants.L_NAME[0])}));
        }
      }

    }

    this.name = name;
  }
  /* end property name */

  /* begin property descriptionArrayList */
  protected DescriptionArrayList descriptionArrayList;

  /**
   * Creates the list on first use, so descriptions can be added to an instance that was built
   * without one.
   */
  public void addDescription(Description item) {
    if (descriptionArrayList == null)
      this.descriptionArrayList = new DescriptionArrayList();
    descriptionArrayList.add(item);
  }

  public DescriptionArrayList getDescriptionArrayList() {
    return descriptionArrayList;
  }

  public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
    this.descriptionArrayList = descriptionArrayList;
  }
  /* end property descriptionArrayList */

  /* begin property serviceInfoArrayList */
  protected ServiceInfoArrayList serviceInfoArrayList;

  /**
   * Creates the list lazily, like addDescription.
   */
  public void addServiceInfo(ServiceInfo item) {
    if (serviceInfoArrayList == null)
      this.serviceInfoArrayList = new ServiceInfoArrayList();
    serviceInfoArrayList.add(item);
  }

  public ServiceInfoArrayList getServiceInfoArrayList() {
    return serviceInfoArrayList;
  }

  public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException {
    this.serviceInfoArrayList = serviceInfoArrayList;
  }
  /* end property serviceInfoArrayList */

  /* begin property businessKey */
  protected String businessKey = "";

  public String getBusinessKey() {
    return businessKey;
  }

  public void setBusinessKey(String businessKey) throws InvalidParameterException {
    // Unlike the name, a key that trims to empty is accepted and stored as "", with no format
    // check.
    if (businessKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.businessKey"));

    if (businessKey != null) {
      businessKey = businessKey.trim();
      if (businessKey.length() != 0) {
        if (businessKey.length() > Constants.L_BASE_KEY[0]) {
          // Keys longer than L_BASE_KEY[0] are rejected when the current version is -1 or 0; any
          // other version cuts them to that length before the format checks below.
          switch (UDDIVersion.getCurrentVersion()) {
            case -1:
            case 0:
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", businessKey}));
            default:
              businessKey = businessKey.substring(0, Constants.L_BASE_KEY[0]);
          }

        }

        char[] temp = businessKey.toCharArray();

        // The length test runs after any truncation, so the result must be exactly L_UUID[0]
        // characters. After that the loop checks each position.
        if (temp.length != Constants.L_UUID[0])
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));

        // UUID form: hex digits with dashes at positions 8, 13, 18 and 23
        for (int i = 0; i < temp.length; i++) {
          // Every non-dash position must be a hex digit in either case. For example, a 'g' at
          // index 0 or a missing '-' at index 8 throws, with the key itself as the message.
          switch (i) {
            case 8:
            case 13:
            case 18:
            case 23:
              if (temp[i] != '-')
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
              break;
            default:
              if (!((temp[i] >= '0' && temp[i] <= '9') || (temp[i] >= 'a' && temp[i] <= 'f') || (temp[i] >= 'A' && temp[i] <= 'F')))
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
          }
        }
        // Lowercasing comes after validation, so mixed-case keys are accepted, and the server
        // build stores them in lowercase.
        if (Constants.SERVER_FLAG == 1) {
          businessKey = businessKey.toLowerCase();
        }
      } else {
        businessKey = "";
      }
    }
    this.businessKey = businessKey;
  }
  /* end property businessKey */

  /* begin toXML  */

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api", "businessInfo", BusinessInfoSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfo", BusinessInfoSerializer.getInstance(), stringBuffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
    return Helper.serialize(this, "urn:uddi-org:api", "businessInfo", BusinessInfoSerializer.getInstance(), document);
  }

  public void toXML(java.io.Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfo", BusinessInfoSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfo", BusinessInfoSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfo", BusinessInfoSerializer.getInstance(), tokenWriter, namespaces);
  }
  /* end toXML */

  /* begin fromXML */

  public static BusinessInfo fromXML(String string) throws InvalidParameterException, WrappedException {
    return (BusinessInfo)Helper.deserialize("urn:uddi-org:api", "businessInfo", BusinessInfoDeserializer.getInstance(), string);
  }

  public static BusinessInfo fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
    return (BusinessInfo)Helper.deserialize("urn:uddi-org:api", "businessInfo", BusinessInfoDeserializer.getInstance(), element);
  }

  public static BusinessInfo fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessInfo)Helper.deserialize("urn:uddi-org:api", "businessInfo", BusinessInfoDeserializer.getInstance(), reader);
  }

  public static BusinessInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (BusinessInfo)Helper.deserialize("urn:uddi-org:api", "businessInfo", BusinessInfoDeserializer.getInstance(), tokenizer);
  }

  public static BusinessInfo fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
    return (BusinessInfo)Helper.deserialize("urn:uddi-org:api", "businessInfo", BusinessInfoDeserializer.getInstance(), tokenizer, namespaces);
  }
  /* end fromXML */

  /* begin check */

  public void check() throws InvalidParameterException {
    // Base checks come first, then name, description list, service list and key in that order, and
    // the first failure stops the check. The name can be null here only if the no-argument
    // constructor was used.
    super.check();
    if (name == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.name"));
    if (descriptionArrayList != null)
      descriptionArrayList.check();
    if (serviceInfoArrayList != null)
      serviceInfoArrayList.check();
    if (businessKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.businessKey"));
  }

  /* end check */

  /* begin normalize */
  public boolean normalize() {
    boolean bNormalized = true;
    // The result is set to false here and again before the return, so this method always reports
    // false. Even so, it still nulls out either list whose own normalize returns true.
    bNormalized = false;

    if (descriptionArrayList != null) {
      if (((UDDIList)descriptionArrayList).normalize())
        descriptionArrayList = null;
      else
        bNormalized = false;
    }

    if (serviceInfoArrayList != null) {
      if (((UDDIList)serviceInfoArrayList).normalize())
        serviceInfoArrayList = null;
      else
        bNormalized = false;
    }

    bNormalized = false;

    return bNormalized;
  }
  /* end normalize */

  /* begin clone */
  public Object clone() throws CloneNotSupportedException {
    // The two lists are cloned so the copy does not share them. The name and key strings stay
    // shared, which is harmless because Java strings are immutable.
    BusinessInfo theClone = (BusinessInfo)super.clone();

    if (descriptionArrayList != null)
      theClone.descriptionArrayList = (DescriptionArrayList)((UDDIList)descriptionArrayList).clone();

    if (serviceInfoArrayList != null)
      theClone.serviceInfoArrayList = (ServiceInfoArrayList)((UDDIList)serviceInfoArrayList).clone();

    return theClone;
  }
  /* end clone */

  /* begin equals */
  public boolean equals(Object object) {
    if (this == object)
      return true;

    if (!(object instanceof BusinessInfo))
      return false;

    final BusinessInfo other = (BusinessInfo)object;

    // All four fields take part. A field that is null on both sides counts as equal, and a null on
    // only one side makes the objects unequal.
    if ((name != null ? !name.equals(other.name) : other.name != null))
      return false;

    if ((descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null))
      return false;

    if ((serviceInfoArrayList != null ? !serviceInfoArrayList.equals(other.serviceInfoArrayList) : other.serviceInfoArrayList != null))
      return false;

    if ((businessKey != null ? !businessKey.equals(other.businessKey) : other.businessKey != null))
      return false;

    return true;
  }
  /* end equals */

  /* begin hashCode */
  public int hashCode() {
    // Seeds with the base hash, then folds in name, descriptions, services and key in that order
    // as result*29+h, using 0 for any null field.
    int result = super.hashCode();
    result = 29 * result + ((name != null) ? name.hashCode() : 0);
    result = 29 * result + ((descriptionArrayList != null) ? descriptionArrayList.hashCode() : 0);
    result = 29 * result + ((serviceInfoArrayList != null) ? serviceInfoArrayList.hashCode() : 0);
    result = 29 * result + ((businessKey != null) ? businessKey.hashCode() : 0);
    return result;
  }
  /* end hashCode */
}
