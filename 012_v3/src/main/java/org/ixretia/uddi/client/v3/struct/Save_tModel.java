/*
 * Holds a save_tModel request: an optional authInfo string plus a list of TModel entries, and
 * converts it to and from XML. Every toXML and fromXML overload hands Helper the namespace
 * "urn:uddi-org:api_v3", the element name "save_tModel" and a shared serializer or deserializer,
 * and differs only in the source or target. The list can be filled by the constructors, by
 * setTModelArrayList or one item at a time by addTModel, and check then requires at least one
 * entry.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.Save_tModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.Save_tModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Save_tModel extends UDDIObject
  implements Cloneable, Serializable
{
  /**
   * Stored as given, with no null or length check; equals, hashCode and normalize all take it into
   * account.
   */
  protected String authInfo;
  /**
   * Null until it is set or until addTModel first runs; the setter rejects null, but the
   * no-argument constructor and normalize can leave it null.
   */
  protected TModelArrayList tModelArrayList;

  public Save_tModel() {
  }

  public Save_tModel(TModelArrayList tModelArrayList)
    throws InvalidParameterException
  {
    setTModelArrayList(tModelArrayList);
  }

  public Save_tModel(TModelArrayList tModelArrayList, String authInfo)
    throws InvalidParameterException
  {
    // The list is set first, so a null list throws before authInfo is touched and the constructor
    // never returns a half-built object.
    setTModelArrayList(tModelArrayList);
    setAuthInfo(authInfo);
  }

  public String getAuthInfo()
  {
    return this.authInfo;
  }

  public void setAuthInfo(String authInfo)
  {
    this.authInfo = authInfo;
  }

  public void addTModel(TModel item)
  {
    // Creates the list lazily, so a request made with the no-argument constructor can be filled
    // without calling the setter.
    if (this.tModelArrayList == null) {
      this.tModelArrayList = new TModelArrayList();
    }

    this.tModelArrayList.add(item);
  }

  public TModelArrayList getTModelArrayList()
  {
    return this.tModelArrayList;
  }

  public void setTModelArrayList(TModelArrayList tModelArrayList)
    throws InvalidParameterException
  {
    // Null is rejected here, but an empty list is accepted; the at-least-one rule is enforced only
    // by check.
    if (tModelArrayList == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelArrayList"));
    }

    this.tModelArrayList = tModelArrayList;
  }

  public String toXML() {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespaces) {
    Helper.serialize(this, "urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelSerializer.getInstance(), tokenWriter, namespaces);
  }

  public static Save_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (Save_tModel)Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelDeserializer.getInstance(), xml);
  }

  public static Save_tModel fromXML(Element element) throws InvalidParameterException, WrappedException
  {
    return (Save_tModel)Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelDeserializer.getInstance(), element);
  }

  public static Save_tModel fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Save_tModel)Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelDeserializer.getInstance(), reader);
  }

  public static Save_tModel fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException
  {
    return (Save_tModel)Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelDeserializer.getInstance(), tokenizer);
  }

  public static Save_tModel fromXML(Tokenizer tokenizer, Map namespaces)
    throws InvalidParameterException, WrappedException
  {
    return (Save_tModel)Helper.deserialize("urn:uddi-org:api_v3", "save_tModel", 
      Save_tModelDeserializer.getInstance(), tokenizer, namespaces);
  }

  public void check() throws InvalidParameterException {
    super.check();
    // Catches both ways the list can be unusable: null from the no-argument constructor or from
    // normalize, and size 0 from an empty list passed to the setter. super.check runs first, so
    // its failures are reported before this one.
    if ((this.tModelArrayList == null) || (this.tModelArrayList.size() < 1)) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
        ResourceBundle.getString("EXC_IsNull_P1", "Save_tModel.tModelArrayList"));
    }
    this.tModelArrayList.check();
  }

  public boolean normalize()
  {
    // Returns true only when nothing remains: authInfo is null and the list is either absent or
    // reports itself normalized, in which case it is dropped to null. For example, any non-null
    // authInfo gives false whatever the list holds.
    boolean allNormalized = true;

    if (this.authInfo != null) {
      allNormalized = false;
    }

    if (this.tModelArrayList != null) {
      if (this.tModelArrayList.normalize())
        this.tModelArrayList = null;
      else {
        allNormalized = false;
      }
    }
    return allNormalized;
  }

  public Object clone() throws CloneNotSupportedException
  {
    // super.clone copies fields shallowly; the list is then replaced by its own clone so adding to
    // the copy leaves the original unchanged, while the immutable authInfo String is shared.
    Save_tModel theClone = (Save_tModel)super.clone();

    if (this.tModelArrayList != null) {
      theClone.tModelArrayList = ((TModelArrayList)this.tModelArrayList.clone());
    }
    return theClone;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof Save_tModel)) {
      return false;
    }
    Save_tModel that = (Save_tModel)obj;

    if (this.authInfo != null ? !this.authInfo.equals(that.authInfo) : that.authInfo != null) {
      return false;
    }
    if (this.tModelArrayList != null ? !this.tModelArrayList.equals(that.tModelArrayList) : that.tModelArrayList != null)
    {
      return false;
    }
    return true;
  }

  public int hashCode()
  {
    // Folds the fields into the base hash with multiplier 29: with base b, null authInfo and list
    // hash h, the result is 29*(29*b + 0) + h = 841*b + h.
    int result = super.hashCode();

    result = 29 * result + (this.authInfo != null ? this.authInfo.hashCode() : 0);
    result = 29 * result + (this.tModelArrayList != null ? this.tModelArrayList.hashCode() : 0);
    return result;
  }
}
