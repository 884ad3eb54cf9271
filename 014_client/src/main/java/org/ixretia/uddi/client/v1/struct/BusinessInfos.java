/*
 * Wraps an optional BusinessInfoArrayList as the businessInfos element of the urn:uddi-org:api
 * namespace. The list stays null until it is set or addBusinessInfo creates it on first use, and
 * check, normalize, clone, equals and hashCode all treat null as absent. Every toXML and fromXML
 * overload passes the same namespace, element name and singleton serializer or deserializer to
 * Helper, so these must stay in step with each other.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BusinessInfosDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessInfosSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The container for businessInfo structures, which contain summary data
 * about the businessEntity structure.
 * <br>
 */
public class BusinessInfos extends UDDIObject implements Cloneable, Serializable {
  // constructors

  public BusinessInfos() { }

  public BusinessInfos(BusinessInfoArrayList businessInfoArrayList) throws InvalidParameterException {
    // The setter does no checking, so a null list is accepted and leaves the list absent.
    setBusinessInfoArrayList(businessInfoArrayList);
  }

  // utility methods

  public void addBusinessInfo(BusinessInfo item) {
    // Creates the list on first add, so callers never need to set one beforehand.
    if (businessInfoArrayList == null) {
      businessInfoArrayList = new BusinessInfoArrayList();
    }
    businessInfoArrayList.add(item);
  }

  // member access methods

  protected BusinessInfoArrayList businessInfoArrayList;

  /**
   * Returns the held list itself, so changes made through it show in this object; the result may
   * be null.
   */
  public BusinessInfoArrayList getBusinessInfoArrayList() { return businessInfoArrayList; }

  public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) throws InvalidParameterException {
    this.businessInfoArrayList = businessInfoArrayList;
  }

  // (de)serialization methods

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api", "businessInfos", BusinessInfosSerializer.getInstance());
  }

  public void toXML(StringBuffer buf) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfos", BusinessInfosSerializer.getInstance(), buf);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api", "businessInfos", BusinessInfosSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfos", BusinessInfosSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfos", BusinessInfosSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map prefix2nsTable) {
    Helper.serialize(this, "urn:uddi-org:api", "businessInfos", BusinessInfosSerializer.getInstance(), writer,  prefix2nsTable);
  }

  public static BusinessInfos fromXML(String xmlString) throws InvalidParameterException, WrappedException {
    // The cast assumes the deserializer builds a BusinessInfos; any other result fails with
    // ClassCastException.
    return (BusinessInfos)Helper.deserialize("urn:uddi-org:api", "businessInfos", BusinessInfosDeserializer.getInstance(), xmlString);
  }

  public static BusinessInfos fromXML(Element xmlElement) throws InvalidParameterException, WrappedException {
    return (BusinessInfos)Helper.deserialize("urn:uddi-org:api", "businessInfos", BusinessInfosDeserializer.getInstance(), xmlElement);
  }

  public static BusinessInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessInfos)Helper.deserialize("urn:uddi-org:api", "businessInfos", BusinessInfosDeserializer.getInstance(), reader);
  }

  public static BusinessInfos fromXML(Tokenizer xmlTokenizer) throws InvalidParameterException, WrappedException {
    return (BusinessInfos)Helper.deserialize("urn:uddi-org:api", "businessInfos", BusinessInfosDeserializer.getInstance(), xmlTokenizer);
  }

  public static BusinessInfos fromXML(Tokenizer xmlTokenizer, Map nsPrefixes) throws InvalidParameterException, WrappedException {
    return (BusinessInfos)Helper.deserialize("urn:uddi-org:api", "businessInfos", BusinessInfosDeserializer.getInstance(), xmlTokenizer, nsPrefixes);
  }

  // other methods

  public void check() throws InvalidParameterException {
    super.check();
    // An absent list passes validation; only a present list is checked.
    if(businessInfoArrayList != null) businessInfoArrayList.check();
  }

  /**
   * The method is used for internal purposes. It performs uddi specific
   * normalization of a structure. The uddi normalization means to substitute
   * such empty containers of subelemnt that are existence required with null
   * reference.
   *
   * @return true if the structure should be removed from a calling container.
   */
  public boolean normalize() {
    // Starts as removable. A list whose own normalize reports it removable is set to null and
    // keeps this result true, while a list that must stay makes the result false. With no list at
    // all this returns true, telling the caller to drop this structure.
    boolean normalized = true;

    if(businessInfoArrayList != null) {
      if(businessInfoArrayList.normalize()) {
        businessInfoArrayList = null;
      } else {
        normalized = false;
      }
    }

    return normalized;
  }

  public Object clone() throws CloneNotSupportedException {
    BusinessInfos clone = (BusinessInfos)super.clone();

    if(this.businessInfoArrayList != null) {
      // Gives the clone the list's own clone instead of this object's list reference.
      clone.businessInfoArrayList = (BusinessInfoArrayList)this.businessInfoArrayList.clone();
    }
    return clone;
  }

  public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof BusinessInfos)) return false;
    BusinessInfos o = (BusinessInfos)other;
    // Null-safe comparison: two objects with null lists are equal, but a null list never equals a
    // present one, even an empty one.
    if(businessInfoArrayList != null? !businessInfoArrayList.equals(o.businessInfoArrayList) : o.businessInfoArrayList != null) return false;
    return true;
  }

  public int hashCode() {
    int r = super.hashCode();
    // Folds the list hash into super.hashCode() with multiplier 29; a null list contributes 0.
    r = 29 * r + (businessInfoArrayList != null? businessInfoArrayList.hashCode() : 0);
    return r;
  }
}
