/*
 * Holds a lookup request that pairs a required WSDL description with exactly one of three UDDI
 * inquiries (service, binding or tModel), plus optional auth info and two Integer paging values.
 * Setters reject null for the required parts, and each choice setter clears the other two, so the
 * last choice set wins. check() validates the whole tree, and normalize() prunes empty children.
 * The toXML and fromXML overloads all delegate to Helper with one shared namespace and element
 * name and this type's serializer or deserializer singleton. clone() copies the child objects,
 * while equals() and hashCode() cover all seven fields.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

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
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Find_wsdlServiceInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Find_wsdlServiceInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_wsdlServiceInfo extends UDDIObject implements Cloneable, Serializable {
  protected String authInfo;
  protected Wsdl wsdl;
  protected Find_service find_service;
  protected Find_binding find_binding;
  protected Find_tModel find_tModel;
  /**
   * Optional; null means unset, and a null value is skipped by equals, hashCode, clone and
   * normalize alike.
   */
  protected Integer listHead;
  protected Integer maxRows;

  /**
   * Leaves every field null, so check() throws until a WSDL and one of the three inquiries have
   * been set through the setters.
   */
  public Find_wsdlServiceInfo() {
  }

  /**
   * Goes through the setters rather than assigning fields, so a null wsdl or null inquiry throws
   * InvalidParameterException here; wsdl is validated first, so its error wins when both are null.
   */
  public Find_wsdlServiceInfo(Wsdl wsdl, Find_service find_service) throws InvalidParameterException {
    this.setWsdl(wsdl);
    this.setFind_service(find_service);
  }

  /**
   * Only wsdl and the inquiry are checked; authInfo, listHead and maxRows accept null and are
   * stored as given.
   */
  public Find_wsdlServiceInfo(Wsdl wsdl, Find_service find_service, String authInfo, Integer listHead, Integer maxRows) throws InvalidParameterException {
    this.setWsdl(wsdl);
    this.setFind_service(find_service);
    this.setAuthInfo(authInfo);
    this.setListHead(listHead);
    this.setMaxRows(maxRows);
  }

  public Find_wsdlServiceInfo(Wsdl wsdl, Find_binding find_binding) throws InvalidParameterException {
    this.setWsdl(wsdl);
    this.setFind_binding(find_binding);
  }

  public Find_wsdlServiceInfo(Wsdl wsdl, Find_binding find_binding, String authInfo, Integer listHead, Integer maxRows) throws InvalidParameterException {
    this.setWsdl(wsdl);
    this.setFind_binding(find_binding);
    this.setAuthInfo(authInfo);
    this.setListHead(listHead);
    this.setMaxRows(maxRows);
  }

  public Find_wsdlServiceInfo(Wsdl wsdl, Find_tModel find_tModel) throws InvalidParameterException {
    this.setWsdl(wsdl);
    this.setFind_tModel(find_tModel);
  }

  public Find_wsdlServiceInfo(Wsdl wsdl, Find_tModel find_tModel, String authInfo, Integer listHead, Integer maxRows) throws InvalidParameterException {
    this.setWsdl(wsdl);
    this.setFind_tModel(find_tModel);
    this.setAuthInfo(authInfo);
    this.setListHead(listHead);
    this.setMaxRows(maxRows);
  }

  public String getAuthInfo() {
    return this.authInfo;
  }

  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  public Wsdl getWsdl() {
    return this.wsdl;
  }

  /**
   * A null argument throws E_MISSING_REQUIRED_ELEMENT, so no setter can clear wsdl once it is set.
   */
  public void setWsdl(Wsdl wsdl) throws InvalidParameterException {
    if (wsdl == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.wsdl"));
    }
    this.wsdl = wsdl;
  }

  public Find_service getFind_service() {
    return this.find_service;
  }

  public void setFind_service(Find_service find_service) throws InvalidParameterException {
    if (find_service == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_service"));
    }
    // Clearing before assigning keeps at most one inquiry set: calling setFind_binding and then
    // setFind_service leaves find_binding null and find_service set.
    this.clearChoice("find_service");
    this.find_service = find_service;
  }

  public Find_binding getFind_binding() {
    return this.find_binding;
  }

  public void setFind_binding(Find_binding find_binding) throws InvalidParameterException {
    if (find_binding == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_binding"));
    }
    this.clearChoice("find_binding");
    this.find_binding = find_binding;
  }

  public Find_tModel getFind_tModel() {
    return this.find_tModel;
  }

  public void setFind_tModel(Find_tModel find_tModel) throws InvalidParameterException {
    if (find_tModel == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_tModel"));
    }
    this.clearChoice("find_tModel");
    this.find_tModel = find_tModel;
  }

  public Integer getListHead() {
    return this.listHead;
  }

  public void setListHead(Integer listHead) {
    this.listHead = listHead;
  }

  public Integer getMaxRows() {
    return this.maxRows;
  }

  public void setMaxRows(Integer maxRows) {
    this.maxRows = maxRows;
  }

  // find_service, find_binding and find_tModel are mutually exclusive; clears the other two
  private void clearChoice(String fieldName) {
    // Any name other than the three listed clears nothing, so callers must pass one of these exact
    // strings.
    if (fieldName.equals("find_service")) {
      find_binding = null;
      find_tModel = null;
    } else if (fieldName.equals("find_binding")) {
      find_service = null;
      find_tModel = null;
    } else if (fieldName.equals("find_tModel")) {
      find_service = null;
      find_binding = null;
    }
  }

  /**
   * Every serialize overload uses the same namespace and element name that the fromXML methods
   * pass to Helper.deserialize, so output from any toXML form can be read back by fromXML.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance());
  }

  public void toXML(StringBuffer b) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), b);
  }

  public Element toXML(Document doc) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), doc);
  }

  public void toXML(Writer w) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), w);
  }

  public void toXML(TokenWriter w) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), w);
  }

  public void toXML(TokenWriter w, Map namespaces) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), w, namespaces);
  }

  /**
   * The Helper result is cast to this type; failures from the deserializer surface as the declared
   * InvalidParameterException or WrappedException.
   */
  public static Find_wsdlServiceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (Find_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), xml);
  }

  public static Find_wsdlServiceInfo fromXML(Element el) throws InvalidParameterException, WrappedException {
    return (Find_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), el);
  }

  public static Find_wsdlServiceInfo fromXML(Reader in) throws InvalidParameterException, WrappedException {
    return (Find_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), in);
  }

  public static Find_wsdlServiceInfo fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
    return (Find_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), in);
  }

  public static Find_wsdlServiceInfo fromXML(Tokenizer in, Map namespaceMapping) throws InvalidParameterException, WrappedException {
    return (Find_wsdlServiceInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), in, namespaceMapping);
  }

  public void check() throws InvalidParameterException {
    // Superclass validation runs before any field of this class is examined.
    super.check();
    // A null wsdl here is possible despite setWsdl, because the fields are protected and the
    // no-arg constructor leaves them null.
    if (this.wsdl == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.wsdl"));
    } else {
      this.wsdl.check();
    }
    // The first non-null inquiry, in the order service, binding, tModel, is validated recursively
    // before the other two are tested. As a result, an invalid child is reported before a second
    // inquiry conflicts with it.
    if (this.find_service != null) {
      this.find_service.check();
      // Two inquiries set at once fail with E_UNSUPPORTED; only direct field writes can produce
      // this, since the setters clear the others.
      if (this.find_binding != null) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
      }
      if (this.find_tModel != null) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
      }
    } else if (this.find_binding != null) {
      this.find_binding.check();
      if (this.find_service != null) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
      }
      if (this.find_tModel != null) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
      }
    } else if (this.find_tModel != null) {
      this.find_tModel.check();
      if (this.find_service != null) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
      }
      if (this.find_binding != null) {
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
      }
    } else {
      // Reached when wsdl is present but no inquiry is set, for example after the no-arg
      // constructor plus setWsdl, or after normalize() has pruned the only inquiry.
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
    }
  }

  /**
   * Returns true only if every field ends up null. Each inquiry child whose own normalize()
   * reports empty is dropped, while wsdl is normalized but kept whatever its result.
   */
  public boolean normalize() {
    boolean allFieldsAreNull = true;
    if (this.authInfo != null) {
      allFieldsAreNull = false;
    }
    if (this.wsdl != null) {
      this.wsdl.normalize();
      allFieldsAreNull = false;
    }
    if (this.find_service != null) {
      // Example: a find_service whose normalize() returns true is nulled. If authInfo, wsdl,
      // listHead and maxRows are also null, this method returns true, and a later check() would
      // then fail with E_UNSUPPORTED.
      if (this.find_service.normalize()) {
        this.find_service = null;
      } else {
        allFieldsAreNull = false;
      }
    }
    if (this.find_binding != null) {
      if (this.find_binding.normalize()) {
        this.find_binding = null;
      } else {
        allFieldsAreNull = false;
      }
    }
    if (this.find_tModel != null) {
      if (this.find_tModel.normalize()) {
        this.find_tModel = null;
      } else {
        allFieldsAreNull = false;
      }
    }
    if (this.listHead != null) {
      allFieldsAreNull = false;
    }
    if (this.maxRows != null) {
      allFieldsAreNull = false;
    }
    return allFieldsAreNull;
  }

  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies the fields shallowly; the steps below replace the mutable children with
    // their own clones so the copy shares no child objects. authInfo stays shared, which is
    // harmless because String is immutable.
    Find_wsdlServiceInfo cloned = (Find_wsdlServiceInfo)super.clone();
    if (this.wsdl != null) {
      cloned.wsdl = (Wsdl)this.wsdl.clone();
    }
    if (this.find_service != null) {
      cloned.find_service = (Find_service)this.find_service.clone();
    }
    if (this.find_binding != null) {
      cloned.find_binding = (Find_binding)this.find_binding.clone();
    }
    if (this.find_tModel != null) {
      cloned.find_tModel = (Find_tModel)this.find_tModel.clone();
    }
    if (this.listHead != null) {
      // Produces a new Integer with the same value; equals() still treats the copy as equal.
      cloned.listHead = new Integer(this.listHead.intValue());
    }
    if (this.maxRows != null) {
      cloned.maxRows = new Integer(this.maxRows.intValue());
    }
    return cloned;
  }

  /**
   * Compares all seven fields in a null-safe way: two nulls match, while a null field and a
   * non-null field do not.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Find_wsdlServiceInfo)) return false;
    final Find_wsdlServiceInfo find_wsdlServiceInfo = (Find_wsdlServiceInfo)o;
    if (this.authInfo != null ? !this.authInfo.equals(find_wsdlServiceInfo.authInfo) : find_wsdlServiceInfo.authInfo != null) return false;
    if (this.wsdl != null ? !this.wsdl.equals(find_wsdlServiceInfo.wsdl) : find_wsdlServiceInfo.wsdl != null) return false;
    if (this.find_service != null ? !this.find_service.equals(find_wsdlServiceInfo.find_service) : find_wsdlServiceInfo.find_service != null) return false;
    if (this.find_binding != null ? !this.find_binding.equals(find_wsdlServiceInfo.find_binding) : find_wsdlServiceInfo.find_binding != null) return false;
    if (this.find_tModel != null ? !this.find_tModel.equals(find_wsdlServiceInfo.find_tModel) : find_wsdlServiceInfo.find_tModel != null) return false;
    if (this.listHead != null ? !this.listHead.equals(find_wsdlServiceInfo.listHead) : find_wsdlServiceInfo.listHead != null) return false;
    if (this.maxRows != null ? !this.maxRows.equals(find_wsdlServiceInfo.maxRows) : find_wsdlServiceInfo.maxRows != null) return false;
    return true;
  }

  public int hashCode() {
    // Starts from super.hashCode() and, for each of the seven fields in turn, multiplies by 29 and
    // adds the field's hash. A null field adds 0, and the int arithmetic wraps on overflow.
    int result = super.hashCode();
    result = 29 * result + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
    result = 29 * result + ((this.wsdl != null) ? this.wsdl.hashCode() : 0);
    result = 29 * result + ((this.find_service != null) ? this.find_service.hashCode() : 0);
    result = 29 * result + ((this.find_binding != null) ? this.find_binding.hashCode() : 0);
    result = 29 * result + ((this.find_tModel != null) ? this.find_tModel.hashCode() : 0);
    result = 29 * result + ((this.listHead != null) ? this.listHead.hashCode() : 0);
    result = 29 * result + ((this.maxRows != null) ? this.maxRows.hashCode() : 0);
    return result;
  }
}
