/*
 * Holds a serviceDetail result: an optional list of BusinessService entries and an optional
 * truncated flag, and converts it to and from XML under namespace "urn:uddi-org:api_v3" with
 * element name "serviceDetail". Each toXML and fromXML overload passes the object and the shared
 * ServiceDetailSerializer or ServiceDetailDeserializer to Helper, and differs only in the source
 * or target. Both fields may be null: the list setter stores null as given, and check validates
 * the list only when it is present.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ServiceDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceDetail extends UDDIObject
  implements Cloneable, Serializable
{
  /**
   * Null until it is set or until addBusinessService first runs; normalize can also set it back to
   * null.
   */
  protected BusinessServiceArrayList businessServiceArrayList;
  /**
   * A boxed Boolean, so absence (null) stays distinct from false; equals, hashCode, clone and
   * normalize all treat null as its own case.
   */
  protected Boolean truncated;

  public ServiceDetail()
  {
  }

  public ServiceDetail(BusinessServiceArrayList businessServiceArrayList, Boolean truncated) throws InvalidParameterException
  {
    // Both values are stored as given, null included; no validation happens on this path.
    setBusinessServiceArrayList(businessServiceArrayList);
    setTruncated(truncated);
  }

  public void addBusinessService(BusinessService item)
  {
    // Lazily creates the list so services can be appended one at a time after the no-argument
    // constructor.
    if (this.businessServiceArrayList == null) {
      this.businessServiceArrayList = new BusinessServiceArrayList();
    }

    this.businessServiceArrayList.add(item);
  }

  public BusinessServiceArrayList getBusinessServiceArrayList()
  {
    return this.businessServiceArrayList;
  }

  public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList)
    throws InvalidParameterException
  {
    this.businessServiceArrayList = businessServiceArrayList;
  }

  public Boolean getTruncated()
  {
    return this.truncated;
  }

  public void setTruncated(Boolean truncated)
  {
    this.truncated = truncated;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailSerializer.getInstance(), tokenWriter, namespaces);
  }

  public static ServiceDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (ServiceDetail)Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailDeserializer.getInstance(), xml);
  }

  public static ServiceDetail fromXML(Element element) throws InvalidParameterException, WrappedException
  {
    return (ServiceDetail)Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailDeserializer.getInstance(), element);
  }

  public static ServiceDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (ServiceDetail)Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailDeserializer.getInstance(), reader);
  }

  public static ServiceDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
  {
    return (ServiceDetail)Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailDeserializer.getInstance(), tokenizer);
  }

  public static ServiceDetail fromXML(Tokenizer tokenizer, Map namespaces)
    throws InvalidParameterException, WrappedException
  {
    return (ServiceDetail)Helper.deserialize("urn:uddi-org:api_v3", "serviceDetail", 
      ServiceDetailDeserializer.getInstance(), tokenizer, namespaces);
  }

  public void check() throws InvalidParameterException {
    super.check();
    // An absent list is valid; only a present one has its entries checked, after super.check has
    // run.
    if (this.businessServiceArrayList != null)
      this.businessServiceArrayList.check();
  }

  public boolean normalize()
  {
    // True only when the list is absent or reports itself normalized (it is then dropped to null)
    // and truncated is null; any set flag, even false, makes the result false.
    boolean allNormalized = true;

    if (this.businessServiceArrayList != null) {
      if (this.businessServiceArrayList.normalize())
        this.businessServiceArrayList = null;
      else {
        allNormalized = false;
      }
    }
    if (this.truncated != null) {
      allNormalized = false;
    }

    return allNormalized;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    ServiceDetail theClone = (ServiceDetail)super.clone();

    // The list is cloned so the copy can be changed on its own; truncated is rewrapped in a new
    // Boolean with the same value.
    if (this.businessServiceArrayList != null) {
      theClone.businessServiceArrayList = ((BusinessServiceArrayList)this.businessServiceArrayList.clone());
    }
    if (this.truncated != null) {
      theClone.truncated = new Boolean(this.truncated.booleanValue());
    }
    return theClone;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof ServiceDetail)) {
      return false;
    }
    ServiceDetail that = (ServiceDetail)obj;

    // A present list is compared with the other's through equals, and an absent list matches only
    // an absent one; truncated follows the same rule below.
    if (this.businessServiceArrayList != null ? !this.businessServiceArrayList.equals(that.businessServiceArrayList) : that.businessServiceArrayList != null)
    {
      return false;
    }
    if (this.truncated != null ? !this.truncated.equals(that.truncated) : that.truncated != null) {
      return false;
    }
    return true;
  }

  public int hashCode()
  {
    int result = super.hashCode();

    // Same 29-multiplier folding as the other structs: with base b, list hash h and truncated
    // null, the result is 29*(29*b + h) + 0 = 841*b + 29*h.
    result = 29 * result + (this.businessServiceArrayList != null ? this.businessServiceArrayList.hashCode() : 0);
    result = 29 * result + (this.truncated != null ? this.truncated.hashCode() : 0);
    return result;
  }
}
