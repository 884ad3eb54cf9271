/*
 * Holds a UDDI v3 serviceDetail result: an optional list of business services and an optional
 * truncated flag, both of which may be null. XML conversion goes through Helper with the namespace
 * urn:uddi-org:api_v3, the element name serviceDetail and the singleton ServiceDetailSerializer or
 * ServiceDetailDeserializer. The overloads differ only in the XML source or target. check() adds
 * no rule of its own beyond the superclass and delegates to the list when one is present, so an
 * object with both fields null passes this class's part of the check.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ServiceDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceDetail extends UDDIObject implements Cloneable, Serializable {

  /**
   * <em>Optional</em>
   */
  protected BusinessServiceArrayList businessServiceArrayList;

  /**
   * Boxed, so it can be null; equals and hashCode treat null as a third state next to true and
   * false.
   */
  protected Boolean truncated;

  public ServiceDetail() {
  }

  /**
   * Despite the throws clause, neither setter called here rejects any value, so both arguments may
   * be null.
   */
  public ServiceDetail(
    BusinessServiceArrayList businessServiceArrayList,
    Boolean truncated
  ) throws InvalidParameterException {
    setBusinessServiceArrayList(businessServiceArrayList);
    setTruncated(truncated);
  }

  /**
   * Lazily creates the list, so adding works on an object made with the default constructor.
   */
  public void addBusinessService(BusinessService item) {
    if (this.businessServiceArrayList == null)
      this.businessServiceArrayList = new BusinessServiceArrayList();
    businessServiceArrayList.add(item);
  }

  public BusinessServiceArrayList getBusinessServiceArrayList() {
    return businessServiceArrayList;
  }

  /**
   * Accepts null, which removes the list; this body itself never throws.
   */
  public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
    this.businessServiceArrayList = businessServiceArrayList;
  }

  public Boolean getTruncated() {
    return truncated;
  }

  public void setTruncated(Boolean truncated) {
    this.truncated = truncated;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", ServiceDetailSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", ServiceDetailSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", ServiceDetailSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", ServiceDetailSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", ServiceDetailSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", ServiceDetailSerializer.getInstance(), tokenWriter, mapping);
  }

  /**
   * Each overload casts the deserializer's result to ServiceDetail; parsing and its failures come
   * from Helper and ServiceDetailDeserializer.
   */
  public static ServiceDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", ServiceDetailDeserializer.getInstance(), xml);
  }

  public static ServiceDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", ServiceDetailDeserializer.getInstance(), element);
  }

  public static ServiceDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", ServiceDetailDeserializer.getInstance(), reader);
  }

  public static ServiceDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", ServiceDetailDeserializer.getInstance(), tokenizer);
  }

  public static ServiceDetail fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", ServiceDetailDeserializer.getInstance(), tokenizer, mapping);
  }

  public void check() throws InvalidParameterException {
    super.check();
    // The list is optional, so a null list is skipped rather than reported.
    if (businessServiceArrayList != null) businessServiceArrayList.check();
  }

  public boolean normalize() {
    boolean result = true;
    if (this.businessServiceArrayList != null) {
      // If the list's normalize reports true, the field is cleared to null.
      if (((UDDIList) this.businessServiceArrayList).normalize()) this.businessServiceArrayList = null;
      else result = false;
    }
    result = false;
    return result;
  }

  public Object clone() throws CloneNotSupportedException {
    ServiceDetail theClone = (ServiceDetail) super.clone();
    if (this.businessServiceArrayList != null) theClone.businessServiceArrayList = (BusinessServiceArrayList) ((UDDIList) this.businessServiceArrayList).clone();
    // truncated gets a new Boolean with the same value instead of the shared reference;
    // Boolean.equals compares values, so the copy still equals the original on this field.
    if (this.truncated != null) theClone.truncated = new Boolean(this.truncated.booleanValue());
    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ServiceDetail)) return false;

    final ServiceDetail other = (ServiceDetail) o;

    // Fields are compared null-safely; for example, an object with truncated TRUE and one with
    // truncated null are unequal.
    if ((this.businessServiceArrayList != null) ? (!this.businessServiceArrayList.equals(other.businessServiceArrayList)) : (other.businessServiceArrayList != null)) return false;
    if ((this.truncated != null) ? (!this.truncated.equals(other.truncated)) : (other.truncated != null)) return false;

    return true;
  }

  public int hashCode() {
    // Starts from UDDIObject.hashCode() and mixes in each field with factor 29; Boolean.hashCode
    // gives 1231 for true and 1237 for false, so with a null list and truncated true the result is
    // 29 * (29 * seed) + 1231.
    int result = super.hashCode();
    result = 29 * result + ((this.businessServiceArrayList != null) ? ((UDDIList) this.businessServiceArrayList).hashCode() : 0);
    result = 29 * result + ((this.truncated != null) ? this.truncated.hashCode() : 0);
    return result;
  }
}
