/*
 * Holds a tModel detail result: a required list of TModel entries, a generic value defaulting to
 * "1.0", a required operator and an optional Truncated marker. The full constructors route every
 * value through the setters, so a null list, generic or operator throws at construction, and
 * setOperator trims the operator and limits its length. The toXML and fromXML overloads pass the
 * object to Helper with the "urn:uddi-org:api" namespace, the "tModelDetail" element name and the
 * shared serializer or deserializer. check, normalize, clone, equals and hashCode walk the same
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
import org.ixretia.uddi.client.v1.serialization.TModelDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModelDetail extends UDDIObject implements Cloneable, Serializable
{
  protected TModelArrayList tModelArrayList;


  /**
   * Leaves the list and operator null and generic at "1.0", so check fails until both are set.
   */
  public TModelDetail() {
  }


  public TModelDetail(TModelArrayList tModelArrayList, String generic, String operator) throws InvalidParameterException {
    setTModelArrayList(tModelArrayList);
    setGeneric(generic);
    setOperator(operator);
  }


  /**
   * Same as the three-argument constructor, but also stores truncated, which may be null since
   * setTruncated does not test it.
   */
  public TModelDetail(TModelArrayList tModelArrayList, String generic, String operator, Truncated truncated) throws InvalidParameterException {
    setTModelArrayList(tModelArrayList);
    setGeneric(generic);
    setOperator(operator);
    setTruncated(truncated);
  }


  /**
   * Creates the list on first use. The item is appended as given, with no null or validity test
   * until check calls tModelArrayList.check.
   */
  public void addTModel(TModel item) {
    if (tModelArrayList == null) {
      tModelArrayList = new TModelArrayList();
    }
    tModelArrayList.add(item);
  }

  public TModelArrayList getTModelArrayList() {
    return tModelArrayList;
  }

  /**
   * Only null is rejected; an empty list is accepted here and caught later by check.
   */
  public void setTModelArrayList(TModelArrayList tModelArrayList) throws InvalidParameterException {
    if (tModelArrayList == null) {
      throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelArrayList"));
    }
    this.tModelArrayList = tModelArrayList;
  }


  /**
   * Defaults to "1.0"; setGeneric rejects null but stores any other value untrimmed.
   */
  protected String generic = "1.0";

  protected String operator;

  protected Truncated truncated;


  public String getGeneric() {
    return generic;
  }

  public void setGeneric(String generic) throws InvalidParameterException {
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.generic"));
    }
    this.generic = generic;
  }

  public String getOperator() {
    return operator;
  }

  /**
   * Trims first, then applies the length limit L_OPERATOR[0]. On the client (SERVER_FLAG not 1), a
   * longer value throws E_NAME_TOO_LONG naming its length and the limit; on the server it is cut
   * to the limit. For example, with SERVER_FLAG 1, a value two characters over the limit keeps
   * only its first L_OPERATOR[0] characters.
   */
  public void setOperator(String operator) throws InvalidParameterException {
    if (operator == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.operator"));
    }
    if (operator != null) {
      operator = operator.trim();
      if (operator.length() > Constants.L_OPERATOR[0]) {
        if (Constants.SERVER_FLAG != 1) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
            ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[0])}));
        } else {
          operator = operator.substring(0, Constants.L_OPERATOR[0]);
        }
      }
    }
    this.operator = operator;
  }

  public Truncated getTruncated() {
    return truncated;
  }

  /**
   * Null is allowed and means no truncation marker; check, normalize and clone skip it when null.
   */
  public void setTruncated(Truncated truncated) {
    this.truncated = truncated;
  }


  //-- SERIALIZATION HELPER METHODS -----------------------------------------

  public String toXML() {
    // The overloads differ only in output target; all use the "tModelDetail" element name in the
    // "urn:uddi-org:api" namespace.
    return Helper.serialize(this, "urn:uddi-org:api", "tModelDetail", TModelDetailSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelDetail", TModelDetailSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api", "tModelDetail", TModelDetailSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelDetail", TModelDetailSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelDetail", TModelDetailSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelDetail", TModelDetailSerializer.getInstance(), tokenWriter, mapping);
  }

  public static TModelDetail fromXML(String string) throws InvalidParameterException, WrappedException {
    // Returns the deserializer's object cast to TModelDetail, for string, DOM element, reader or
    // tokenizer input.
    return (TModelDetail) Helper.deserialize("urn:uddi-org:api", "tModelDetail", TModelDetailDeserializer.getInstance(), string);
  }

  public static TModelDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (TModelDetail) Helper.deserialize("urn:uddi-org:api", "tModelDetail", TModelDetailDeserializer.getInstance(), element);
  }

  public static TModelDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (TModelDetail) Helper.deserialize("urn:uddi-org:api", "tModelDetail", TModelDetailDeserializer.getInstance(), reader);
  }

  public static TModelDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (TModelDetail) Helper.deserialize("urn:uddi-org:api", "tModelDetail", TModelDetailDeserializer.getInstance(), tokenizer);
  }

  public static TModelDetail fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (TModelDetail) Helper.deserialize("urn:uddi-org:api", "tModelDetail", TModelDetailDeserializer.getInstance(), tokenizer, mapping);
  }


  //-- DATA CHECKING METHODS ------------------------------------------------

  public void check() throws InvalidParameterException {
    super.check();
    // An empty list fails just like a null one; only after this test is each entry checked through
    // tModelArrayList.check.
    if (tModelArrayList == null || tModelArrayList.size() < 1) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.tModelArrayList"));
    }
    tModelArrayList.check();
    // generic and operator are rechecked because the no-argument constructor leaves operator null
    // and these protected fields can be set without the setters.
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.generic"));
    }
    if (operator == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelDetail.operator"));
    }
    if (truncated != null) {
      truncated.check();
    }
  }


  //-- HELPER METHODS -------------------------------------------------------

  public boolean normalize() {
    boolean result = true;
    if (tModelArrayList != null) {
      // The list is dropped to null when its own normalize returns true, as in TModelBag.
      if (tModelArrayList.normalize()) {
        tModelArrayList = null;
      } else {
        result = false;
      }
    }
    // generic and operator always count as content, so the method returns false whatever the list
    // and truncated report. Those calls still run for their effect of nulling empty members.
    result = false; // generic
    result = false; // operator
    if (truncated != null) {
      if (truncated.normalize()) {
        truncated = null;
      } else {
        result = false;
      }
    }
    return result;
  }


  public Object clone() throws CloneNotSupportedException {
    TModelDetail theClone = (TModelDetail) super.clone();
    if (tModelArrayList != null) {
      // The list and truncated are replaced by their own clones; generic and operator are
      // immutable strings and can be shared.
      theClone.tModelArrayList = (TModelArrayList) tModelArrayList.clone();
    }
    if (truncated != null) {
      theClone.truncated = (Truncated) truncated.clone();
    }
    return theClone;
  }


  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TModelDetail)) {
      return false;
    }
    TModelDetail other = (TModelDetail) o;
    // All four fields take part, each compared null-safely; the superclass is not consulted.
    if (tModelArrayList != null ? !tModelArrayList.equals(other.tModelArrayList) : other.tModelArrayList != null) return false;
    if (generic != null ? !generic.equals(other.generic) : other.generic != null) return false;
    if (operator != null ? !operator.equals(other.operator) : other.operator != null) return false;
    if (truncated != null ? !truncated.equals(other.truncated) : other.truncated != null) return false;
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Folds the superclass hash and each field's hash with multiplier 29, in the same field order
    // as equals, with null fields adding 0.
    result = 29 * result + (tModelArrayList != null ? tModelArrayList.hashCode() : 0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);
    result = 29 * result + (operator != null ? operator.hashCode() : 0);
    result = 29 * result + (truncated != null ? truncated.hashCode() : 0);
    return result;
  }
}
