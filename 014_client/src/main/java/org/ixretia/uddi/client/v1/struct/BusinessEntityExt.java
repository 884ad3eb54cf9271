/*
 * Wraps one required BusinessEntity and converts it to and from the "businessEntityExt" element in
 * the "urn:uddi-org:api" namespace, passing each target or source to shared Helper routines along
 * with a singleton serializer or deserializer. The setter and check both reject a null entity. The
 * field can still be null after the no-argument constructor or after normalize drops it. check,
 * normalize, clone, equals and hashCode all pass down to the nested entity.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BusinessEntityExtDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessEntityExtSerializer;
import org.ixretia.uddi.client.v1.util.Helper;

public class BusinessEntityExt extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {

  /* begin Constructors */
  public BusinessEntityExt() {}

  /**
   * Goes through the setter, so a null argument fails here with the same missing-element error
   * that check raises.
   */
  public BusinessEntityExt(BusinessEntity businessEntity) throws InvalidParameterException {
    setBusinessEntity(businessEntity);
  }
  /* end Constructors */

  /* begin property businessEntity */
  protected BusinessEntity businessEntity;

  public BusinessEntity getBusinessEntity() {
    return businessEntity;
  }

  public void setBusinessEntity(BusinessEntity businessEntity) throws InvalidParameterException {
    if (businessEntity == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntityExt.businessEntity"));
    this.businessEntity = businessEntity;
  }
  /* end property businessEntity */

  /* begin toXML  */

  public String toXML() {
    // Every toXML overload passes the same namespace, element name and serializer, and they differ
    // only in where the output goes: a returned String, an appended buffer, a DOM element, a
    // Writer, or a TokenWriter with an optional namespace map.
    return Helper.serialize(this, "urn:uddi-org:api", "businessEntityExt", BusinessEntityExtSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), stringBuffer);
  }

  public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
    return Helper.serialize(this, "urn:uddi-org:api", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), document);
  }

  public void toXML(java.io.Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), tokenWriter, namespaces);
  }
  /* end toXML */

  /* begin fromXML */

  public static BusinessEntityExt fromXML(String string) throws InvalidParameterException, WrappedException {
    // The fromXML overloads mirror toXML, and the cast relies on the deserializer building a
    // BusinessEntityExt for this element name.
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), string);
  }

  public static BusinessEntityExt fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), element);
  }

  public static BusinessEntityExt fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), reader);
  }

  public static BusinessEntityExt fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), tokenizer);
  }

  public static BusinessEntityExt fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
    return (BusinessEntityExt)Helper.deserialize("urn:uddi-org:api", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), tokenizer, namespaces);
  }
  /* end fromXML */

  /* begin check */

  public void check() throws InvalidParameterException {
    // Base checks run first, and the explicit null test is needed because the no-argument
    // constructor or normalize can leave the field null without going through the setter.
    super.check();
    if (businessEntity == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessEntityExt.businessEntity"));
    // Validation recurses, so an error in any nested field of the entity stops the whole check.
    businessEntity.check();
  }
  /* end check */

  /* begin normalize */
  public boolean normalize() {
    boolean bNormalized = true;

    if (businessEntity != null) {
      // If the nested entity reports true it is dropped and this object reports true. If it
      // reports false it is kept and the result is false. With no entity the result stays true.
      if (((UDDIObject)businessEntity).normalize())
        businessEntity = null;
      else
        bNormalized = false;
    }

    return bNormalized;
  }
  /* end normalize */

  /* begin clone */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies field references only, so the entity is cloned separately to keep the
    // copy from sharing a mutable nested object.
    BusinessEntityExt theClone = (BusinessEntityExt)super.clone();
    if (businessEntity != null)
      theClone.businessEntity = (BusinessEntity)businessEntity.clone();
    return theClone;
  }
  /* end clone */

  /* begin equals */
  public boolean equals(Object object) {
    if (this == object)
      return true;

    if (!(object instanceof BusinessEntityExt))
      return false;

    final BusinessEntityExt other = (BusinessEntityExt)object;

    // Two instances with a null entity count as equal; otherwise equality is decided by
    // BusinessEntity.equals.
    if ((businessEntity != null ? !businessEntity.equals(other.businessEntity) : other.businessEntity != null))
      return false;

    return true;
  }
  /* end equals */

  /* begin hashCode */
  public int hashCode() {
    int result = super.hashCode();
    // Folds the entity's hash into the base hash as result*29+h, using 0 for a null entity.
    result = 29 * result + ((businessEntity != null) ? businessEntity.hashCode() : 0);
    return result;
  }
  /* end hashCode */

}
