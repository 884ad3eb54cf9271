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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.BusinessEntityExtDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessEntityExtSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* Class represents BusinessEntityExt struct. This structure wraps a BusinessEntity
* structure together with an optional extension element.
*
**/
public class BusinessEntityExt extends UDDIObject implements Cloneable, Serializable {
  /**
   * Required field. The no-argument constructor and normalize() can leave it null, and check()
   * then throws until it is set again.
   */
  protected BusinessEntity businessEntity;
  /**
   * Optional extension element; null means none and is never rejected.
   */
  protected Element any;

  /**
   * Creates BusinessEntityExt object.
   *
   **/
  public BusinessEntityExt() {
  }

  /**
   * Creates BusinessEntityExt object. This constructor creates valid object and requires
   * to set nonnull values for all required parameters (they depends on serialization or
   * deserialization operation) and creates object that is valid for serialization operation.
   *
   **/
  public BusinessEntityExt(BusinessEntity businessEntity) throws InvalidParameterException {
    // Goes through the setter, so a null entity is refused here as well with
    // InvalidParameterException.
    setBusinessEntity(businessEntity);
  }

  /**
   * Creates BusinessEntityExt object. This constructor creates valid object and requires
   * to set nonnull values for all required parameters (they depends on serialization or
   * deserialization operation) and creates object that is valid for serialization operation.
   *
   **/
  public BusinessEntityExt(BusinessEntity businessEntity, Element any) throws InvalidParameterException {
    // The entity is validated first; if it is null the constructor throws before the extension is
    // stored.
    setBusinessEntity(businessEntity);
    setAny(any);
  }

  /**
   * The getBusinessEntity method returns a business entity structure corresponding
   * to the structure defined in the UDDI 2.0 specification. This element is required.
   *
   * @return business entity structure corresponding to the structure defined in
   * the UDDI 2.0 specification.
   **/
  public BusinessEntity getBusinessEntity() {
    return businessEntity;
  }

  /**
   * The setBusinessEntity method sets business entity structure corresponding
   * to the structure defined in the UDDI 2.0 specification. This element is required.
   *
   * @param businessEntity business entity structure to set.
   * @exception InvalidParameterException if the businessEntity is null
   **/
  public void setBusinessEntity(BusinessEntity businessEntity) throws InvalidParameterException {
    // Same error code and message key as check(), so a missing entity is reported the same way at
    // set time and at validation time.
    if (businessEntity == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntityExt.businessEntity"));
    this.businessEntity = businessEntity;
  }

  /**
   * The getAny method returns extension element.
   *
   * @return extension element.
   **/
  public Element getAny() {
    return any;
  }

  /**
   * The setAny method sets extension element.
   *
   * @param any extension element.
   **/
  public void setAny(Element any) {
    // Stores the reference as given, so later changes to the Element show up in this object. Null
    // clears the extension.
    this.any = any;
  }

  //-----------------------------
  // XML serialization methods
  //-----------------------------

  /**
   * Creates string with an XML representation of BusinessEntityExt object and its children.
   * BusinessEntityExt object corresponds to the businessEntityExt element in the UDDI specification.
   *
   * @return string with a XML representation of BusinessEntityExt object.
   **/
  public String toXML() {
    // Every toXML and fromXML overload uses this namespace and element name. Change them together,
    // or output written here stops reading back.
    return Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtSerializer.getInstance());
  }

  /**
   * Inserts string with an XML representation of BusinessEntityExt object and its children to
   * a specified StringBuffer. The BusinessEntityExt object corresponds to the businessEntityExt
   * element in the UDDI specification.
   *
   * @param buffer StringBuffer where result should be append.
   **/
  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtSerializer.getInstance(), buffer);
  }

  /**
   * Creates DOM element with an XML representation of BusinessEntityExt object and its children
   * inside the DOM context specified by the supplied DOM Document. BusinessEntityExt object
   * corresponds to the businessEntityExt element in the UDDI specification.
   *
   * @param document DOM Document that should be used to serialize a BusinessEntityExt object.
   * @return DOM element that corresponds to a BusinessEntityExt object.
   **/
  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtSerializer.getInstance(), document);
  }

  /**
   * Creates stream from an XML representation of BusinessEntityExt object and its children.
   * This object corresponds to the businessEntityExt element in the UDDI specification.
   *
   * @param writer stream where XML representation should be created.
   **/
  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtSerializer.getInstance(), writer);
  }

  /**
   * Serializes BusinessEntityExt object to XML using the supplied TokenWriter.
   * BusinessEntityExt object corresponds to the businessEntityExt element in the UDDI specification.
   *
   * @param writer TokenWriter that should be used to serialize a BusinessEntityExt object.
   **/
  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtSerializer.getInstance(), writer);
  }

  /**
   * Serializes BusinessEntityExt object to XML using the supplied TokenWriter.
   * BusinessEntityExt object corresponds to the businessEntityExt element in the UDDI specification.
   * The prefixMapping parameter should be a map whose keys are namespaces and values the namespace
   * prefixes.
   *
   * @param writer TokenWriter that should be used to serialize a BusinessEntityExt object.
   * @param prefixMapping namespace to prefix mapping
   **/
  public void toXML(TokenWriter writer, Map prefixMapping) {
    Helper.serialize(this, "urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtSerializer.getInstance(), writer, prefixMapping);
  }

  //-----------------------------
  // Deserialization methods
  //-----------------------------

  /**
   * Creates BusinessEntityExt object and its children from the supplied XML string.
   * String should contain XML representation of BusinessEntityExt object that corresponds
   * to the businessEntityExt element in the UDDI specification.
   *
   * @param xml string with XML representation of BusinessEntityExt object.
   * @return BusinessEntityExt object.
   * @exception InvalidParameterException if the XML does not contain a valid UDDI object
   * @exception WrappedException if an error occurred
   **/
  public static BusinessEntityExt fromXML(String xml) throws InvalidParameterException, WrappedException {
    // The deserializer's result is cast, so it must yield a BusinessEntityExt for this element
    // name or a ClassCastException follows.
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtDeserializer.getInstance(), xml);
  }

  /**
   * Creates BusinessEntityExt object and its children from the supplied XML element.
   * Element should contain XML representation of BusinessEntityExt object that corresponds
   * to the businessEntityExt element in the UDDI specification.
   *
   * @param element element to deserialize.
   * @return BusinessEntityExt object.
   * @exception InvalidParameterException if the XML does not contain a valid UDDI object
   * @exception WrappedException if an error occurred
   **/
  public static BusinessEntityExt fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtDeserializer.getInstance(), element);
  }

  /**
   * Creates BusinessEntityExt object and its children from the supplied XML reader.
   * Reader should contain XML representation of BusinessEntityExt object that corresponds
   * to the businessEntityExt element in the UDDI specification.
   *
   * @param reader Reader that contains UDDI XML.
   * @return BusinessEntityExt object.
   * @exception InvalidParameterException if the XML does not contain a valid UDDI object
   * @exception WrappedException if an error occurred
   **/
  public static BusinessEntityExt fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtDeserializer.getInstance(), reader);
  }

  /**
   * Deserializes BusinessEntityExt using the supplied Tokenizer containing
   * XML from which object should be deserialized and returns created object.
   *
   * @param tokenizer Tokenizer from which a BusinessEntityExt object should be deserialized.
   * @return deserialized BusinessEntityExt object.
   * @exception InvalidParameterException if the XML does not contain a valid UDDI object
   * @exception WrappedException if an error occurred
   **/
  public static BusinessEntityExt fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtDeserializer.getInstance(), tokenizer);
  }

  /**
   * Deserializes BusinessEntityExt using the supplied Tokenizer containing
   * XML from which object should be deserialized and returns created object.
   * This method takes a Namespace prefix mapping parameter. The keys in
   * this mapping are XML namespaces, and the values the namespace prefixes.
   *
   * @param tokenizer Tokenizer from which a BusinessEntityExt object should be deserialized.
   * @param prefixMapping the namespace to prefix mapping used to deserialize the data
   * @return deserialized BusinessEntityExt object.
   * @exception InvalidParameterException if the XML does not contain a valid UDDI object
   * @exception WrappedException if an error occurred
   **/
  public static BusinessEntityExt fromXML(Tokenizer tokenizer, Map prefixMapping) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api_v2", "businessEntityExt",
        BusinessEntityExtDeserializer.getInstance(), tokenizer, prefixMapping);
  }

  /**
   * Check whether BusinessEntityExt is valid. Returns normally, if the businessEntity
   * is not null. Throws an InvalidParameterException, if it is null.
   * Checks children (BusinessEntity object).
   *
   **/
  public void check() throws InvalidParameterException {
    // Base-class validation runs first, then the required field, then the nested entity's own
    // rules.
    super.check();
    if (businessEntity == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntityExt.businessEntity"));
    // Reached only with a non-null entity, so the recursive check cannot hit a null.
    businessEntity.check();
  }

  /**
   * Normalizes the nested BusinessEntity; drops it when its normalization
   * returns true. Always returns false.
   *
   **/
  public boolean normalize() {
    boolean normalizedAll = true;
    if (businessEntity != null) {
      normalizedAll = businessEntity.normalize();
      // A true result from the nested entity drops it, so check() fails on this object afterwards
      // until a new entity is set.
      if (normalizedAll) businessEntity = null;
    }
    return false;
  }

  /**
   * Creates copy of BusinessEntityExt object.
   *
   * @return Clone of this object.
   **/
  public Object clone() throws java.lang.CloneNotSupportedException {
    // super.clone() copies field references only. The nested entity and the Element are replaced
    // below, so the clone shares neither with this object.
    BusinessEntityExt o = (BusinessEntityExt)super.clone();
    if (businessEntity != null)
      o.businessEntity = (BusinessEntity)businessEntity.clone();
    if (any != null)
      o.any = (Element)any.cloneNode(true);
    return o;
  }

  /**
   * Compare two objects of a <code>BusinessEntityExt</code> and tests if <code>this</code>
   * object contains same data as <code>o</code>.
   *
   **/
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BusinessEntityExt)) return false;
    BusinessEntityExt businessEntityExt = (BusinessEntityExt)o;
    // Null-safe: two null entities compare equal, while one null and one set do not.
    if (businessEntity != null ? !businessEntity.equals(businessEntityExt.businessEntity) : businessEntityExt.businessEntity != null) return false;
    if (any != null ? !any.equals(businessEntityExt.any) : businessEntityExt.any != null) return false;
    return true;
  }

  /**
   * Return hash code.
   *
   * @return hash code for this object.
   **/
  public int hashCode() {
    int result = super.hashCode();
    // Multiplier 29 mixes the fields in order. Example: base hash 1, entity hash 2 and no
    // extension give 29*1+2 = 31, then 29*31+0 = 899.
    result = 29 * result + (businessEntity != null ? businessEntity.hashCode() : 0);
    result = 29 * result + (any != null ? any.hashCode() : 0);
    return result;
  }
}
