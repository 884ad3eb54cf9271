/*
 * Holds a UDDI v3 save_tModel request, an optional authInfo string plus a required list of
 * tModels, and converts it to and from XML. Every toXML and fromXML overload passes the namespace
 * urn:uddi-org:api_v3 and the element name save_tModel to Helper, together with the singleton
 * Save_tModelSerializer or Save_tModelDeserializer. The overloads differ only in where the XML
 * comes from or goes to. The list rule is kept in two places: setTModelArrayList rejects null, and
 * check() also rejects an empty list. So an object made with the default constructor, or given an
 * empty list, fails only at check().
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Save_tModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.Save_tModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Save_tModel extends UDDIObject implements Cloneable, Serializable {

  /**
   * Optional; no setter or check() validates it, so null and any string are accepted and simply
   * take part in equals and hashCode.
   */
  protected String authInfo;

  /**
   * <em>Required</em>
   */
  protected TModelArrayList tModelArrayList;

  /**
   * Leaves tModelArrayList null, so check() throws until addTModel or setTModelArrayList supplies
   * a list.
   */
  public Save_tModel() {
  }

  public Save_tModel(
    TModelArrayList tModelArrayList
  ) throws InvalidParameterException {
    setTModelArrayList(tModelArrayList);
  }

  /**
   * The list is validated first, so a null list throws before authInfo is assigned.
   */
  public Save_tModel(
    TModelArrayList tModelArrayList,
    String authInfo
  ) throws InvalidParameterException {
    setTModelArrayList(tModelArrayList);
    setAuthInfo(authInfo);
  }

  public String getAuthInfo() {
    return authInfo;
  }

  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Creates the list on first use, so this works after the default constructor; the item itself is
   * not checked here.
   */
  public void addTModel(TModel item) {
    if (this.tModelArrayList == null)
      this.tModelArrayList = new TModelArrayList();
    tModelArrayList.add(item);
  }

  public TModelArrayList getTModelArrayList() {
    return tModelArrayList;
  }

  /**
   * Only null is rejected; an empty list is stored and fails later in check().
   */
  public void setTModelArrayList(TModelArrayList tModelArrayList) throws InvalidParameterException {
    if (tModelArrayList == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "tModelArrayList"));
    this.tModelArrayList = tModelArrayList;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", Save_tModelSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", Save_tModelSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", Save_tModelSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", Save_tModelSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", Save_tModelSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", Save_tModelSerializer.getInstance(), tokenWriter, mapping);
  }

  public static Save_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", Save_tModelDeserializer.getInstance(), xml);
  }

  public static Save_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", Save_tModelDeserializer.getInstance(), element);
  }

  public static Save_tModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", Save_tModelDeserializer.getInstance(), reader);
  }

  public static Save_tModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", Save_tModelDeserializer.getInstance(), tokenizer);
  }

  public static Save_tModel fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (Save_tModel) Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", Save_tModelDeserializer.getInstance(), tokenizer, mapping);
  }

  public void check() throws InvalidParameterException {
    super.check();
    // Example: new Save_tModel(new TModelArrayList()) constructs without error, but here size() is
    // 0, below 1, so E_MISSING_REQUIRED_ELEMENT is thrown; only a non-empty list goes on to its
    // own check().
    if (tModelArrayList == null || tModelArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.tModelArrayList"));
    else
      tModelArrayList.check();
  }

  public boolean normalize() {
    boolean result = true;
    result = false;
    if (this.tModelArrayList != null) {
      // When the list's own normalize returns true, the list is dropped by setting the field to
      // null.
      if (((UDDIList) this.tModelArrayList).normalize()) this.tModelArrayList = null;
      else result = false;
    }
    return result;
  }

  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies fields shallowly; the String authInfo is immutable and may be shared,
    // but the list reference is replaced by whatever the list's own clone() returns instead of the
    // original reference.
    Save_tModel theClone = (Save_tModel) super.clone();
    if (this.tModelArrayList != null) theClone.tModelArrayList = (TModelArrayList) ((UDDIList) this.tModelArrayList).clone();
    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Save_tModel)) return false;

    final Save_tModel other = (Save_tModel) o;

    // Null-safe comparison: two nulls match, while null against non-null does not.
    if ((this.authInfo != null) ? (!this.authInfo.equals(other.authInfo)) : (other.authInfo != null)) return false;
    if ((this.tModelArrayList != null) ? (!this.tModelArrayList.equals(other.tModelArrayList)) : (other.tModelArrayList != null)) return false;

    return true;
  }

  public int hashCode() {
    // Seeds from UDDIObject.hashCode() and folds in each field with factor 29; with both fields
    // null the result is 29 * (29 * seed), that is 841 times the seed.
    int result = super.hashCode();
    result = 29 * result + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
    result = 29 * result + ((this.tModelArrayList != null) ? ((UDDIList) this.tModelArrayList).hashCode() : 0);
    return result;
  }
}
