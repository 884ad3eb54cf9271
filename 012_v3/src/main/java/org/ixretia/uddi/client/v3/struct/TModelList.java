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
import org.ixretia.uddi.client.v3.serialization.TModelListDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelListSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Structure for UDDI v3 data type tModelList.
 *
 */
public class TModelList extends UDDIObject implements Cloneable, Serializable {

  protected ListDescription listDescription;

  protected TModelInfoArrayList tModelInfoArrayList;

  protected Boolean truncated;


  // empty constructor
  public TModelList() {
  }


  // constructor from fields
  public TModelList(ListDescription listDescription, TModelInfoArrayList tModelInfoArrayList, Boolean truncated) throws InvalidParameterException {
    // The setters store the values as given and nothing is validated here. Call check() to enforce
    // the element rules.
    setListDescription(listDescription);
    setTModelInfoArrayList(tModelInfoArrayList);
    setTruncated(truncated);
  }


  /**
   *    Returns listDescription
   */
  public ListDescription getListDescription() {
    return listDescription;
  }


  /**
   *    Sets listDescription
   */
  public void setListDescription(ListDescription listDescription) {
    this.listDescription = listDescription;
  }


  /**
   *    Add one tModelInfo object to the embedded tModelInfoArrayList.
   */
  public void addTModelInfo(TModelInfo item) {
    // Created on demand so that adding works on an instance built with the empty constructor.
    if (tModelInfoArrayList == null) tModelInfoArrayList = new TModelInfoArrayList();
    tModelInfoArrayList.add(item);
  }


  /**
   *    Returns tModelInfoArrayList
   */
  public TModelInfoArrayList getTModelInfoArrayList() {
    return tModelInfoArrayList;
  }


  /**
   *    Sets tModelInfoArrayList
   */
  public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) {
    this.tModelInfoArrayList = tModelInfoArrayList;
  }


  /**
   *    Returns truncated
   */
  public Boolean getTruncated() {
    return truncated;
  }


  /**
   *    Sets truncated
   */
  public void setTruncated(Boolean truncated) {
    this.truncated = truncated;
  }




  /**
   *    Serialization of this object to an XML string.
   */
  public String toXML() {
    // Every toXML overload writes the root element tModelList in the UDDI v3 namespace. The
    // fromXML methods expect the same pair, so the two sides must change together.
    return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelList", TModelListSerializer.getInstance());
  }



  /**
   *   Serialization of this object into a string buffer.
   */
  public void toXML(StringBuffer buff) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "tModelList", TModelListSerializer.getInstance(), buff);
  }



  /**
   * 	Serialization of this object to DOM tree element.
   */
  public Element toXML(Document node) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelList", TModelListSerializer.getInstance(), node);
  }



  /**
   * 	Serialization of this object to a string under a writer.
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "tModelList", TModelListSerializer.getInstance(), writer);
  }



  /**
   * 	Serialization of this object to tokenizer stream.
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "tModelList", TModelListSerializer.getInstance(), writer);
  }



  /**
   * 	Serialization of this object with mapping to tokenizer stream.
   */
  public void toXML(TokenWriter writer, Map namespaceMapping) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "tModelList", TModelListSerializer.getInstance(), writer, namespaceMapping);
  }



  /**
   * 	Creates Java instance from XML string representation.
   */
  public static TModelList fromXML(String xmlString) throws InvalidParameterException, WrappedException {
    // The cast relies on TModelListDeserializer producing a TModelList for this namespace and
    // element name.
    return (TModelList)Helper.deserialize("urn:uddi-org:api_v3", "tModelList", TModelListDeserializer.getInstance(), xmlString);
  }



  /**
   * 	Creates Java instance from XML node.
   */
  public static TModelList fromXML(Element root) throws InvalidParameterException, WrappedException {
    return (TModelList)Helper.deserialize("urn:uddi-org:api_v3", "tModelList", TModelListDeserializer.getInstance(), root);
  }



  /**
   * 	Creates Java instance from XML string representation stored in a string reader.
   */
  public static TModelList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (TModelList)Helper.deserialize("urn:uddi-org:api_v3", "tModelList", TModelListDeserializer.getInstance(), reader);
  }



  /**
   * 	Creates Java instance from tokenized XML stream.
   */
  public static TModelList fromXML(Tokenizer tokenizedString) throws InvalidParameterException, WrappedException {
    return (TModelList)Helper.deserialize("urn:uddi-org:api_v3", "tModelList", TModelListDeserializer.getInstance(), tokenizedString);
  }



  /**
   * 	Creates Java instance from tokenized XML stream with mapping
   */
  public static TModelList fromXML(Tokenizer tokenizedString, Map namespaceMapping) throws InvalidParameterException, WrappedException {
    return (TModelList)Helper.deserialize("urn:uddi-org:api_v3", "tModelList", TModelListDeserializer.getInstance(), tokenizedString, namespaceMapping);
  }



  /**
   * 	Checks correctness of the data in object and subobjects. No side effects expected.
   */
  public void check() throws InvalidParameterException {
    // Each part is checked only when present, so a TModelList with all fields null passes.
    super.check();
    if (listDescription != null) listDescription.check();
    // A null list is allowed, but a present list with zero elements is rejected as a missing
    // required element.
    if (tModelInfoArrayList != null) {
      if (tModelInfoArrayList.size() < 1) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                            ResourceBundle.getString("EXC_IsNull_P1", "TModelList.tModelInfoArrayList"));
      }
      tModelInfoArrayList.check();
    }
  }



  /**
   * 	Normalizes object and/or subobjects (changes empty values to null where possible).
   * 	If it is possible then the operation removes empty struct from parent struct.
   */
  public boolean normalize() {
    // Returns true only when all three fields end up null. Parts that normalize to empty are set
    // to null, so the caller may drop this whole structure.
    boolean emptyStructure = true;
    if (listDescription != null) {
      if (listDescription.normalize()) listDescription = null;
      else emptyStructure = false;
    }
    if (tModelInfoArrayList != null) {
      if (tModelInfoArrayList.normalize()) tModelInfoArrayList = null;
      else emptyStructure = false;
    }
    // Any non-null value counts as content, including Boolean.FALSE, so a false flag keeps the
    // structure.
    if (truncated != null) emptyStructure = false;
    return emptyStructure;
  }



  /**
   * 	Clone on generated object (creates a deep copy)
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies field references. The mutable children are then replaced by their own
    // clones so the copy shares no list or description with the original.
    TModelList newObject = (TModelList)super.clone();
    if (this.listDescription != null) newObject.listDescription = (ListDescription)this.listDescription.clone();
    if (this.tModelInfoArrayList != null) newObject.tModelInfoArrayList = (TModelInfoArrayList)this.tModelInfoArrayList.clone();
    // A separate Boolean with the same value, kept consistent with the other fields being copied.
    if (this.truncated != null) newObject.truncated = new Boolean(this.truncated.booleanValue());
    return newObject;
  }

  /**
   * 	Comparator on generated object
   */
  public boolean equals(Object anObject) {
    if (this == anObject) return true;
    if (!(anObject instanceof TModelList)) return false;
    TModelList theObject = (TModelList)anObject;
    // Each field is compared null-safely; null matches only null. Element order in the list
    // matters as far as TModelInfoArrayList.equals makes it matter.
    if (!(listDescription != null ? listDescription.equals(theObject.listDescription) : theObject.listDescription == null)) return false;
    if (!(tModelInfoArrayList != null ? tModelInfoArrayList.equals(theObject.tModelInfoArrayList) : theObject.tModelInfoArrayList == null)) return false;
    if (!(truncated != null ? truncated.equals(theObject.truncated) : theObject.truncated == null)) return false;
    return true;
  }

  /**
   * 	Hash function on generated object
   */
  public int hashCode() {
    // Each step is result = 29*result + fieldHash, with a null field adding 0. With all fields
    // null the result is 24389 (29*29*29) times super.hashCode(), wrapped to int on overflow.
    int result = super.hashCode();
    result = 29*result + (listDescription != null ? listDescription.hashCode() : 0);
    result = 29*result + (tModelInfoArrayList != null ? tModelInfoArrayList.hashCode() : 0);
    result = 29*result + (truncated != null ? truncated.hashCode() : 0);
    return result;
  }

}
