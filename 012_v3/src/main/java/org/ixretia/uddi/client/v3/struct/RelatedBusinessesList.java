/*
 * Represents a relatedBusinessesList element in the urn:uddi-org:api_v3 namespace: a required
 * business key plus an optional list description, an optional list of related-business entries and
 * an optional truncated flag. The toXML overloads pass this object, the namespace, the element
 * name and the serializer instance to Helper.serialize. The static fromXML overloads pass their
 * input to Helper.deserialize with the deserializer instance and cast the result. The key is
 * validated as it is set and again in check, while the other fields are validated only by check.
 * normalize drops nested parts that report themselves empty, clone copies the mutable parts, and
 * equals and hashCode cover all four fields.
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
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessesListDeserializer;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessesListSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RelatedBusinessesList extends UDDIObject implements Cloneable, Serializable {

  protected ListDescription listDescription;
  /**
   * Stored after whitespace collapsing and limited to 255 characters by the setter; check requires
   * it to be non-null.
   */
  protected String businessKey;
  /**
   * Optional, but a non-null list must hold at least one entry to pass check.
   */
  protected RelatedBusinessInfoArrayList relatedBusinessInfoArrayList;
  /**
   * Null means the flag is absent; normalize, clone, equals and hashCode each test for null before
   * using the value.
   */
  protected Boolean truncated;

  /**
   * Leaves businessKey null, so check throws until a key is set.
   */
  public RelatedBusinessesList() {
  }

  public RelatedBusinessesList(String businessKey) throws InvalidParameterException {
    setBusinessKey(businessKey);
  }

  public RelatedBusinessesList(String businessKey, ListDescription listDescription,
                               RelatedBusinessInfoArrayList relatedBusinessInfoArrayList,
                               Boolean truncated)
          throws InvalidParameterException {
    // The key is set first, so a null or overlong key throws before any other field is assigned.
    setBusinessKey(businessKey);
    setListDescription(listDescription);
    setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
    setTruncated(truncated);
  }

  public ListDescription getListDescription() {
    return listDescription;
  }

  public void setListDescription(ListDescription listDescription) {
    this.listDescription = listDescription;
  }

  public String getBusinessKey() {
    return businessKey;
  }

  /**
   * Rejects null, then collapses whitespace with StringHelper and applies the 255-character limit
   * to the collapsed value. The collapsed string is the one stored. So a 300-character input
   * passes only if collapsing brings it to 255 characters or fewer, and otherwise E_NAME_TOO_LONG
   * is thrown.
   */
  public void setBusinessKey(String businessKey) throws InvalidParameterException {
    if (businessKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.businessKey"));
    }

    if (businessKey != null) {
      businessKey = StringHelper.whitespaceCollapse(businessKey);
      if (businessKey.length() > 255) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
      }
    }

    this.businessKey = businessKey;
  }

  public void addRelatedBusinessInfo(RelatedBusinessInfo item) {
    // Creates the list lazily, so entries can be appended to an object built without one.
    if (relatedBusinessInfoArrayList == null) {
      relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();
    }

    relatedBusinessInfoArrayList.add(item);
  }

  public RelatedBusinessInfoArrayList getRelatedBusinessInfoArrayList() {
    return relatedBusinessInfoArrayList;
  }

  /**
   * Accepts null, unlike the key setter, because check treats an absent list as allowed.
   */
  public void setRelatedBusinessInfoArrayList(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList) {
    this.relatedBusinessInfoArrayList = relatedBusinessInfoArrayList;
  }

  public Boolean getTruncated() {
    return truncated;
  }

  public void setTruncated(Boolean truncated) {
    this.truncated = truncated;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListSerializer.getInstance(), tokenWriter, mapping);
  }

  public static RelatedBusinessesList fromXML(String string) throws InvalidParameterException, WrappedException {
    return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListDeserializer.getInstance(), string);
  }

  public static RelatedBusinessesList fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListDeserializer.getInstance(), element);
  }

  public static RelatedBusinessesList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListDeserializer.getInstance(), reader);
  }

  public static RelatedBusinessesList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListDeserializer.getInstance(), tokenizer);
  }

  public static RelatedBusinessesList fromXML(Tokenizer tokenizer, Map mapping)
          throws InvalidParameterException, WrappedException {
    return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList",
            RelatedBusinessesListDeserializer.getInstance(), tokenizer,
            mapping);
  }

  /**
   * Checks run in this order: inherited check, the optional description, the required key, then
   * the optional list; the first failure throws. A non-null but empty list fails with
   * E_MISSING_REQUIRED_ELEMENT, while a null list passes.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (listDescription != null) {
      listDescription.check();
    }

    if (businessKey == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.businessKey"));
    }

    if (relatedBusinessInfoArrayList != null) {
      if (relatedBusinessInfoArrayList.size() < 1) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.relatedBusinessInfoArrayList"));
      }
      relatedBusinessInfoArrayList.check();
    }
  }

  /**
   * Returns true only when every field ends up absent. A description or list whose own normalize
   * returns true is set to null. A present businessKey or truncated flag makes the result false
   * and is left unchanged. So any instance holding a key returns false.
   */
  public boolean normalize() {
    boolean result = true;

    if (listDescription != null) {
      if (listDescription.normalize()) {
        listDescription = null;
      } else {
        result = false;
      }
    }

    if (businessKey != null) {
      result = false;
    }

    if (relatedBusinessInfoArrayList != null) {
      if (relatedBusinessInfoArrayList.normalize()) {
        relatedBusinessInfoArrayList = null;
      } else {
        result = false;
      }
    }

    if (truncated != null) {
      result = false;
    }

    return result;
  }

  /**
   * Strings are immutable, so businessKey can stay shared with the original. The description and
   * list are cloned, and the flag is rebuilt from its boolean value.
   */
  public Object clone() throws CloneNotSupportedException {
    RelatedBusinessesList theClone = (RelatedBusinessesList) super.clone();

    if (listDescription != null) {
      theClone.listDescription = (ListDescription) listDescription.clone();
    }

    if (relatedBusinessInfoArrayList != null) {
      theClone.relatedBusinessInfoArrayList = (RelatedBusinessInfoArrayList) relatedBusinessInfoArrayList.clone();
    }

    if (truncated != null) {
      theClone.truncated = new Boolean(truncated.booleanValue());
    }

    return theClone;
  }

  /**
   * Compares all four fields with null-safe checks; two nulls count as equal.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RelatedBusinessesList)) return false;

    final RelatedBusinessesList other = (RelatedBusinessesList) o;

    if (listDescription != null ? !listDescription.equals(other.listDescription) : other.listDescription != null) return false;
    if (businessKey != null ? !businessKey.equals(other.businessKey) : other.businessKey != null) return false;
    if (relatedBusinessInfoArrayList != null ? !relatedBusinessInfoArrayList.equals(other.relatedBusinessInfoArrayList) : other.relatedBusinessInfoArrayList != null) return false;
    if (truncated != null ? !truncated.equals(other.truncated) : other.truncated != null) return false;

    return true;
  }

  /**
   * Folds each field in turn into the result as 29 * result + hash, using 0 for null. With only a
   * key set, the result is 707281*h + 841*k, where h is the inherited hash and k is the key's
   * hash.
   */
  public int hashCode() {
    int result = super.hashCode();

    result = 29 * result + (listDescription != null ? listDescription.hashCode() : 0);
    result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
    result = 29 * result + (relatedBusinessInfoArrayList != null ? relatedBusinessInfoArrayList.hashCode() : 0);
    result = 29 * result + (truncated != null ? truncated.hashCode() : 0);

    return result;
  }
}
