/*
 * Represents one tModel instance entry: a tModelKey string plus an optional description list and
 * optional instance details. It is converted to and from the UDDI v2 XML element
 * tModelInstanceInfo through Helper, using this type's serializer and deserializer singletons.
 * setTModelKey validates and normalizes the key. It rejects null and trims the input, then
 * shortens or rejects an over-long key depending on UDDIVersion, and requires a "uuid:" prefix
 * followed by a dash-and-hex pattern. Both constructors that take a key route it through that
 * setter, so they can throw InvalidParameterException. The description list is created lazily, and
 * check, clone, equals and hashCode treat null members as absent.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.v2.serialization.TModelInstanceInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelInstanceInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelInstanceInfo extends UDDIObject implements Cloneable, Serializable {

  public TModelInstanceInfo() {
  }

  public TModelInstanceInfo(String tModelKey) throws InvalidParameterException {
    setTModelKey(tModelKey);
  }

  /**
   * The key is set first, so an invalid key throws before the description list and instance
   * details are assigned.
   */
  public TModelInstanceInfo(String tModelKey, DescriptionArrayList descriptionArrayList, InstanceDetails instanceDetails) throws InvalidParameterException {
    setTModelKey(tModelKey);
    setDescriptionArrayList(descriptionArrayList);
    setInstanceDetails(instanceDetails);
  }

  /**
   * Creates the description list on first use, so descriptions can be added without setting a list
   * first.
   */
  public void addDescription(Description item) {
    if (descriptionArrayList == null)
      descriptionArrayList = new DescriptionArrayList();
    descriptionArrayList.add(item);
  }

  protected DescriptionArrayList descriptionArrayList;

  public DescriptionArrayList getDescriptionArrayList() {
    return descriptionArrayList;
  }

  public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
    this.descriptionArrayList = descriptionArrayList;
  }

  protected InstanceDetails instanceDetails;

  public InstanceDetails getInstanceDetails() {
    return instanceDetails;
  }

  public void setInstanceDetails(InstanceDetails instanceDetails) {
    this.instanceDetails = instanceDetails;
  }

  /**
   * Defaults to the empty string rather than null, so a fresh instance passes the null test in
   * check; setTModelKey also turns blank input into the empty string.
   */
  protected String tModelKey = "";

  public String getTModelKey() {
    return tModelKey;
  }

  public void setTModelKey(String tModelKey) throws InvalidParameterException {

    // Null is the only input rejected as missing; blank input is accepted and stored as an empty
    // string.
    if (tModelKey == null) {
      throw new InvalidParameterException(
              InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));
    }

    // trim whitespaces
    if (tModelKey != null) {
      // Trimming happens before every length and format test, so a key with leading or trailing
      // spaces is judged without them.
      tModelKey = tModelKey.trim();

      if (tModelKey.length() != 0) {

        // check for max. length of keys
        if (tModelKey.length() > Constants.L_TMODEL_KEY[1]) {
          // An over-long key is rejected when getCurrentVersion returns -1 or 1. For any other
          // value it is cut to the first Constants.L_TMODEL_KEY[1] characters, and the shortened
          // key must still pass the prefix and body checks below.
          switch (UDDIVersion.getCurrentVersion()) {
            case -1:
            case 1:
              throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
            default:
              tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[1]);
          }
        }
        // The lowered copy is used only for the prefix test and, on the server, for storage, so
        // "UUID:" passes the test while the client keeps the caller's casing.
        String tmptModelKey = tModelKey.toLowerCase();

        if (!tmptModelKey.startsWith("uuid:")) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
        }

        // substring(5) drops the five characters of the "uuid:" prefix, leaving the body that must
        // have exactly Constants.L_UUID[0] characters.
        char[] ch = tModelKey.substring(5).toCharArray();

        if (ch.length != Constants.L_UUID[0]) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
        }

        // Positions 8, 13, 18 and 23 of the body must be '-', and every other position must be a
        // hex digit in either case. For example, a 'g' at position 0 or a digit at position 8
        // throws, with the key itself as the message.
        for (int i = 0; i < ch.length; i++) {
          switch (i) {
            case 8:
            case 13:
            case 18:
            case 23:
              if (ch[i] != '-')
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
              break;
            default:
              if ((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F'))
                continue;
              else
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
          }
        }

        // store the key in lower case on server side
        if (Constants.SERVER_FLAG == 1) {
          // With SERVER_FLAG equal to 1 the lowered form replaces the key, so "UUID:AB..." and
          // "uuid:ab..." are stored alike; otherwise the trimmed, possibly shortened, original is
          // kept.
          tModelKey = tmptModelKey;
        }
      } else
      {
        // Whitespace-only input ends here as an empty key, with no prefix or format checks
        // applied.
        tModelKey = "";
      }
    }

    this.tModelKey = tModelKey;
  }

  /**
   * Serialize into XML
   */
  public String toXML() {
    // Serializes under namespace urn:uddi-org:api_v2 with element name tModelInstanceInfo; the
    // overloads below differ only in where the output goes.
    return Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance()
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), stringBuffer
    );
  }

  /**
   * Serialize into XML
   */
  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), document
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), writer
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), tokenWriter
    );
  }

  /**
   * Serialize into XML
   */
  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), tokenWriter, mapping
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
    // Helper's result is cast to this type; the namespace and element name match those used by
    // toXML.
    return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), xml
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), element
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), reader
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), tokenizer
    );
  }

  /**
   * Deserialize from XML
   */
  public static TModelInstanceInfo fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (TModelInstanceInfo)Helper.deserialize("urn:uddi-org:api_v2",
            "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), tokenizer, mapping
    );
  }

  /**
   * Check for filled mandatory fields, for empty elements and for correct formatted fields.
   * If any is broken an appropriate Exception is thrown.
   */
  public void check() throws InvalidParameterException {
    // Members are checked in order (base, descriptions, instance details, then the key), so the
    // first failing part decides which exception is thrown; an empty key is not rejected here.
    super.check();
    if (descriptionArrayList != null)
      descriptionArrayList.check();

    if (instanceDetails != null)
      instanceDetails.check();

    if (tModelKey == null)
      throw new InvalidParameterException(
              InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));

  }

  /**
   * Clean the instance structure. And all the empty UDDIList elements will be set to null.
   */
  public boolean normalize() {
    boolean result = true;

    // Each optional member whose normalize returns true is set to null, so it drops out of this
    // instance.
    if (descriptionArrayList != null)
      if (descriptionArrayList.normalize()) {
        descriptionArrayList = null;
      } else
        result = false;

    if (instanceDetails != null)
      if (instanceDetails.normalize()) {
        instanceDetails = null;
      } else
        result = false;

    return false;
  }

  /**
   * Clone the instance structure, including its UDDIList members and instance details.
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone shares the member references, so the description list and instance details are
    // cloned separately; the key string stays shared, which is harmless because strings are
    // immutable.
    TModelInstanceInfo theClone = (TModelInstanceInfo)super.clone();

    if (descriptionArrayList != null)
      theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();

    if (instanceDetails != null)
      theClone.instanceDetails = (InstanceDetails)instanceDetails.clone();

    return theClone;
  }

  /**
   * Overridden equals method
   * @param o Object to compare
   * @return True if the compared parameter has same values as the current object
   */

  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof TModelInstanceInfo))
      return false;

    final TModelInstanceInfo other = (TModelInstanceInfo)o;

    // All three members are compared null-safely; a null member matches only another null member.
    if (this.descriptionArrayList != null ? !this.descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null) return false;
    if (this.instanceDetails != null ? !this.instanceDetails.equals(other.instanceDetails) : other.instanceDetails != null) return false;
    if (this.tModelKey != null ? !this.tModelKey.equals(other.tModelKey) : other.tModelKey != null) return false;

    return true;
  }

  /**
   * Overridden hashCode method
   * @return hashCode for this object
   */

  public int hashCode() {
    int result;
    result = super.hashCode();
    // Folds the base hash and each member hash with multiplier 29, in the same member order that
    // equals compares them; a null member contributes 0.
    result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
    result = 29 * result + (instanceDetails != null ? instanceDetails.hashCode() : 0);
    result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);

    return result;
  }

}
