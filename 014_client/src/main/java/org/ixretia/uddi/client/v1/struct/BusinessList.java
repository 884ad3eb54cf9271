/*
 * Carries the required generic and operator attributes, an optional BusinessInfoArrayList and an
 * optional Truncated value. The generic and operator setters reject null, and setOperator also
 * trims the value and enforces a maximum length. check() repeats the null tests because the
 * no-argument constructor leaves operator unset. XML conversion goes through Helper with the
 * businessList element of the urn:uddi-org:api namespace, and clone, equals and hashCode cover all
 * four fields.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BusinessListDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessListSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The response structure for the find_business message, holding the
 * businessInfo structures of the matching businesses.
 * <br>
 *
 * <br><b>Required attributes:</b><ul>
 * <li>generic</li>
 * <li>operator</li>
 * </ul>
 */
public class BusinessList extends UDDIObject implements Cloneable, Serializable {
  // constructors

  public BusinessList() { }

  public BusinessList(String generic, String operator) throws InvalidParameterException {
    // The setters run in this order, so a null generic throws before operator is examined.
    setGeneric(generic);
    setOperator(operator);
  }

  public BusinessList(String generic, String operator, BusinessInfoArrayList businessInfoArrayList, Truncated truncated) throws InvalidParameterException {
    setGeneric(generic);
    setOperator(operator);
    // The list and truncated value are stored as given; null leaves them absent.
    setBusinessInfoArrayList(businessInfoArrayList);
    setTruncated(truncated);
  }

  // utility methods

  public void addBusinessInfo(BusinessInfo item) {
    // Creates the list on first add.
    if (businessInfoArrayList == null) {
      businessInfoArrayList = new BusinessInfoArrayList();
    }
    businessInfoArrayList.add(item);
  }

  // member access methods

  protected BusinessInfoArrayList businessInfoArrayList;

  public BusinessInfoArrayList getBusinessInfoArrayList() { return businessInfoArrayList; }

  public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) throws InvalidParameterException {
    this.businessInfoArrayList = businessInfoArrayList;
  }

  /**
   * Defaults to 1.0, so an object from the no-argument constructor still passes the generic test
   * in check().
   */
  protected String generic = "1.0";

  public String getGeneric() { return generic; }

  public void setGeneric(String generic) throws InvalidParameterException {
    // Only null is rejected; an empty string is stored as is.
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.generic"));
    }
    this.generic = generic;
  }

  protected String operator;

  public String getOperator() { return operator; }

  public void setOperator(String operator) throws InvalidParameterException {
    if (operator == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.operator"));
    }

    if (operator != null) {
      // Trimming comes before the length test, so surrounding whitespace never counts: "  op  " is
      // stored as "op".
      operator = operator.trim();
      if (operator.length() > Constants.L_OPERATOR[0]) {
        // only the server side silently truncates an overlong operator
        if (Constants.SERVER_FLAG != 1) {
          // The message reports the trimmed length and the limit from Constants.L_OPERATOR[0].
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[0])}));
        }
        // Keeps the first L_OPERATOR[0] characters of the trimmed value.
        operator = operator.substring(0, Constants.L_OPERATOR[0]);
      }
    }

    this.operator = operator;
  }

  protected Truncated truncated;

  public Truncated getTruncated() { return truncated; }

  public void setTruncated(Truncated truncated) {
    // No validation: null is accepted and means the element is absent.
    this.truncated = truncated;
  }

  // (de)serialization methods

  public String toXML() {
    // All toXML overloads share this namespace, element name and serializer instance; only the
    // output target differs.
    return Helper.serialize(this, "urn:uddi-org:api", "businessList", BusinessListSerializer.getInstance());
  }

  public void toXML(StringBuffer buf) {
    Helper.serialize(this, "urn:uddi-org:api", "businessList", BusinessListSerializer.getInstance(), buf);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api", "businessList", BusinessListSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessList", BusinessListSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api", "businessList", BusinessListSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map prefix2nsTable) {
    Helper.serialize(this, "urn:uddi-org:api", "businessList", BusinessListSerializer.getInstance(), writer,  prefix2nsTable);
  }

  public static BusinessList fromXML(String xmlString) throws InvalidParameterException, WrappedException {
    // The cast assumes the deserializer yields a BusinessList; any other result fails with
    // ClassCastException.
    return (BusinessList)Helper.deserialize("urn:uddi-org:api", "businessList", BusinessListDeserializer.getInstance(), xmlString);
  }

  public static BusinessList fromXML(Element xmlElement) throws InvalidParameterException, WrappedException {
    return (BusinessList)Helper.deserialize("urn:uddi-org:api", "businessList", BusinessListDeserializer.getInstance(), xmlElement);
  }

  public static BusinessList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (BusinessList)Helper.deserialize("urn:uddi-org:api", "businessList", BusinessListDeserializer.getInstance(), reader);
  }

  public static BusinessList fromXML(Tokenizer xmlTokenizer) throws InvalidParameterException, WrappedException {
    return (BusinessList)Helper.deserialize("urn:uddi-org:api", "businessList", BusinessListDeserializer.getInstance(), xmlTokenizer);
  }

  public static BusinessList fromXML(Tokenizer xmlTokenizer, Map nsPrefixes) throws InvalidParameterException, WrappedException {
    return (BusinessList)Helper.deserialize("urn:uddi-org:api", "businessList", BusinessListDeserializer.getInstance(), xmlTokenizer, nsPrefixes);
  }

  // other methods

  public void check() throws InvalidParameterException {
    // Tests run in this order and the first failure throws, so a bad list is reported before a
    // missing generic or operator. Operator can be null here when the no-argument constructor was
    // used and setOperator was never called.
    super.check();
    if(businessInfoArrayList != null) businessInfoArrayList.check();
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.generic"));
    }
    if (operator == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.operator"));
    }
    if(truncated != null) truncated.check();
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
    // The list is handled as in BusinessInfos: a list reporting itself removable is replaced by
    // null.
    boolean normalized = true;

    if(businessInfoArrayList != null) {
      if(businessInfoArrayList.normalize()) {
        businessInfoArrayList = null;
      } else {
        normalized = false;
      }
    }


    normalized = false;
    normalized = false;
    // Truncated is normalized on its own and set to null when it reports itself removable,
    // whatever the list result was.
    if(truncated != null) {
      if(truncated.normalize()) {
        truncated = null;
      } else {
        normalized = false;
      }
    }

    return normalized;
  }

  public Object clone() throws CloneNotSupportedException {
    BusinessList clone = (BusinessList)super.clone();

    // The clone receives separate clones of the list and the truncated value rather than this
    // object's references; the strings need no copying since they are immutable.
    if(this.businessInfoArrayList != null) {
      clone.businessInfoArrayList = (BusinessInfoArrayList)this.businessInfoArrayList.clone();
    }

    if(this.truncated != null) {
      clone.truncated = (Truncated)this.truncated.clone();
    }

    return clone;
  }

  public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof BusinessList)) return false;
    BusinessList o = (BusinessList)other;
    // Compares all four fields null-safely, with null equal only to null.
    if(businessInfoArrayList != null? !businessInfoArrayList.equals(o.businessInfoArrayList) : o.businessInfoArrayList != null) return false;
    if(generic != null? !generic.equals(o.generic) : o.generic != null) return false;
    if(operator != null? !operator.equals(o.operator) : o.operator != null) return false;
    if(truncated != null? !truncated.equals(o.truncated) : o.truncated != null) return false;
    return true;
  }

  public int hashCode() {
    int r = super.hashCode();
    // Folds each field into the running value with multiplier 29, in the same field order as
    // equals; a null field adds 0.
    r = 29 * r + (businessInfoArrayList != null? businessInfoArrayList.hashCode() : 0);
    r = 29 * r + (generic != null? generic.hashCode() : 0);
    r = 29 * r + (operator != null? operator.hashCode() : 0);
    r = 29 * r + (truncated != null? truncated.hashCode() : 0);
    return r;
  }
}
