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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.TModelListDeserializer;
import org.ixretia.uddi.client.v1.serialization.TModelListSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A UDDI v1 tModelList holding a list of TModelInfo items, plus generic, operator and truncated.
 * The no-arg constructor leaves generic at "1.0" and the other fields null.
 */
public class TModelList extends UDDIObject implements Cloneable, Serializable {

  protected TModelInfoArrayList tModelInfoArrayList;

  /**
   * Adds an item to the <code>TModelInfoArrayList</code>, creating the list if needed.
   * 
   * @param item
   *          the item to add.
   */
  public void addTModelInfo(TModelInfo item) {
    // The list is created on the first add, so the getter returns null until an item is added or a
    // list is set.
    if (tModelInfoArrayList == null) {
      tModelInfoArrayList = new TModelInfoArrayList();
    }
    tModelInfoArrayList.add(item);
  }

  /**
   * Returns the <code> TModelInfoArrayList </code> property value.
   * 
   * @return the component.
   */
  public TModelInfoArrayList getTModelInfoArrayList() {
    return tModelInfoArrayList;
  }

  /**
   * Sets the <code> TModelInfoArrayList </code> property value.
   * 
   * @param tModelInfoArrayList
   *          the new arrayList instance.
   * @exception InvalidParameterException
   */
  public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) throws InvalidParameterException {
    // Stores the given reference as is; null is accepted and leaves the list unset.
    this.tModelInfoArrayList = tModelInfoArrayList;
  }

  /**
   * Returns the <code>generic</code> property value.
   * 
   * @return the property value.
   */
  public String getGeneric() {
    return generic;
  }

  /**
   * Sets the <code>generic</code> property value.
   * 
   * @param generic
   *          the new property value.
   * @exception InvalidParameterException
   *              generic is null.
   */
  public void setGeneric(String generic) throws InvalidParameterException {
    // Null is rejected; other values are stored without trimming or length checks.
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelList.generic"));
    }
    this.generic = generic;
  }

  /**
   * Returns the <code>operator</code> property value.
   * 
   * @return the property value.
   */
  public String getOperator() {
    return operator;
  }

  /**
   * Sets the <code>operator</code> property value. The value is trimmed; if it is
   * longer than L_OPERATOR[0], it is cut on the client side and rejected otherwise.
   * 
   * @param operator
   *          the new property value.
   * @exception InvalidParameterException
   */
  public void setOperator(String operator) throws InvalidParameterException {
    // Operator is required; null is rejected before any trimming.
    if (operator == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelList.operator"));
    }
    if (operator != null) {
      // Trimmed before the length check, so surrounding whitespace does not count toward the
      // limit: "  ab  " is stored as "ab".
      operator = operator.trim();
      // An over-length value is rejected with the actual and maximum lengths unless SERVER_FLAG is
      // 1. In that case it is cut to the limit: with a limit of 4, "abcdef" is kept as "abcd".
      if (operator.length() > Constants.L_OPERATOR[0]) {
        if (Constants.SERVER_FLAG != 1) {
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[0]) }));
        } else {
          operator = operator.substring(0, Constants.L_OPERATOR[0]);
        }
      }
    }
    this.operator = operator;
  }

  /**
   * Returns the <code>Truncated</code> property value.
   * 
   * @return the property value.
   */
  public Truncated getTruncated() {
    return truncated;
  }

  /**
   * Sets the <code>Truncated</code> property value.
   * 
   * @param truncated
   *          the new property value.
   */
  public void setTruncated(Truncated truncated) {
    this.truncated = truncated;
  }

  /** Creates a new <code>TModelList</code> component instance. */
  public TModelList() {
  }

  /**
   * Creates a new <code>TModelList</code> component instance.
   * 
   * @param generic
   *          the new property value.
   * @exception InvalidParameterException
   *              generic or operator is invalid.
   */
  public TModelList(String generic, String operator) throws InvalidParameterException {
    // Generic is validated before operator, so the first invalid argument throws. The list and
    // truncated stay null.
    setGeneric(generic);
    setOperator(operator);
  }

  /**
   * Creates a new <code>TModelList</code> component instance.
   * 
   * @param generic
   *          the new property value.
   * @exception InvalidParameterException
   *              generic or operator is invalid.
   */
  public TModelList(String generic, String operator, TModelInfoArrayList tModelInfoArrayList, Truncated truncated) throws InvalidParameterException {
    // Runs the same setters as the single-field path, so the same null and length rules apply to
    // generic and operator.
    setGeneric(generic);
    setOperator(operator);
    setTModelInfoArrayList(tModelInfoArrayList);
    setTruncated(truncated);
  }

  /** Holds the value of the 'generic' property. */
  protected String generic = "1.0";

  /** Holds the value of the 'operator' property. */
  protected String operator;

  /** Holds the value of the 'Truncated' property. */
  protected Truncated truncated;

  /**
   * All toXML forms write a "tModelList" element in the "urn:uddi-org:api" namespace using the
   * shared TModelListSerializer.
   */
  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api", "tModelList", TModelListSerializer.getInstance());
  }

  public void toXML(StringBuffer sb) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelList", TModelListSerializer.getInstance(), sb);
  }

  public Element toXML(Document doc) {
    return Helper.serialize(this, "urn:uddi-org:api", "tModelList", TModelListSerializer.getInstance(), doc);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelList", TModelListSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelList", TModelListSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map options) {
    Helper.serialize(this, "urn:uddi-org:api", "tModelList", TModelListSerializer.getInstance(), writer, options);
  }

  /**
   * The fromXML forms read a "tModelList" element in "urn:uddi-org:api" and cast the result, so
   * the deserializer must produce a TModelList.
   */
  public static TModelList fromXML(String strXML) throws InvalidParameterException, WrappedException {
    return (TModelList) Helper.deserialize("urn:uddi-org:api", "tModelList", TModelListDeserializer.getInstance(), strXML);
  }

  public static TModelList fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (TModelList) Helper.deserialize("urn:uddi-org:api", "tModelList", TModelListDeserializer.getInstance(), element);
  }

  public static TModelList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (TModelList) Helper.deserialize("urn:uddi-org:api", "tModelList", TModelListDeserializer.getInstance(), reader);
  }

  public static TModelList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (TModelList) Helper.deserialize("urn:uddi-org:api", "tModelList", TModelListDeserializer.getInstance(), tokenizer);
  }

  public static TModelList fromXML(Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {
    return (TModelList) Helper.deserialize("urn:uddi-org:api", "tModelList", TModelListDeserializer.getInstance(), tokenizer, options);
  }

  /** checking of field */
  public void check() throws InvalidParameterException {
    // The superclass is checked first, then the nested list. Operator has no default, so an
    // instance built without it fails here until setOperator is called.
    super.check();
    if (tModelInfoArrayList != null)
      tModelInfoArrayList.check();
    if (generic == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelList.generic"));
    }
    if (operator == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelList.operator"));
    }
    // Truncated is optional and is checked only when present.
    if (truncated != null)
      truncated.check();
  }

  /**
   * Nested parts that normalize to empty are replaced with null. The return value is false in
   * every case.
   */
  public boolean normalize() {
    boolean delete = true;
    if (tModelInfoArrayList != null) {
      if (((UDDIList) tModelInfoArrayList).normalize())
        tModelInfoArrayList = null;
      else
        delete = false;
    }
    delete = false;
    delete = false;
    if (truncated != null) {
      if (((UDDIObject) truncated).normalize())
        truncated = null;
      else
        delete = false;
    }
    return delete;
  }

  /** Clone methods. */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies field references. The list and truncated are then cloned, so changes to
    // the clone's list do not reach this instance. Strings are shared.
    TModelList theClone = (TModelList) super.clone();

    if (tModelInfoArrayList != null) {
      theClone.tModelInfoArrayList = (TModelInfoArrayList) ((UDDIList) tModelInfoArrayList).clone();
    }
    if (truncated != null) {
      theClone.truncated = (Truncated) ((UDDIObject) truncated).clone();
    }
    return theClone;
  }

  /** Equality function */
  public boolean equals(Object o) {
    // A null field equals only a null field in the other object. The list is compared with its own
    // equals.
    if (this == o)
      return true;
    if (!(o instanceof TModelList))
      return false;
    TModelList other = (TModelList) o;
    if (tModelInfoArrayList == null ? other.tModelInfoArrayList != null : !tModelInfoArrayList.equals(other.tModelInfoArrayList))
      return false;
    if (generic == null ? other.generic != null : !generic.equals(other.generic))
      return false;
    if (operator == null ? other.operator != null : !operator.equals(other.operator))
      return false;
    if (truncated == null ? other.truncated != null : !truncated.equals(other.truncated))
      return false;
    return true;
  }

  /** Returns hashCode */
  public int hashCode() {
    // Fields are folded in with a multiplier of 29, in the same order as in equals.
    int result = super.hashCode();
    result = 29 * result + (tModelInfoArrayList != null ? tModelInfoArrayList.hashCode() : 0);
    result = 29 * result + (generic != null ? generic.hashCode() : 0);
    result = 29 * result + (operator != null ? operator.hashCode() : 0);
    result = 29 * result + (truncated != null ? truncated.hashCode() : 0);
    return result;
  }
}
