package org.ixretia.uddi.group.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Save_group extends UDDIObject implements Cloneable, Serializable {

  protected java.lang.String authInfo;
  /**
   * Null after the no-arg constructor or after normalize() discards it; addGroup creates it on
   * demand.
   */
  protected GroupArrayList groupArrayList;

  public java.lang.String getAuthInfo() {
    return authInfo;
  }

  public void setAuthInfo(java.lang.String authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Creates the list on first use, so groups can be added to an object built with the no-arg
   * constructor; the item itself is not checked here.
   */
  public void addGroup(org.ixretia.uddi.group.struct.Group item) {
    if (groupArrayList == null)
      groupArrayList = new GroupArrayList();

    groupArrayList.add(item);
  }

  public GroupArrayList getGroupArrayList() {
    return groupArrayList;
  }

  /**
   * Only null is rejected, with E_MISSING_REQUIRED_ELEMENT; an empty list is accepted here and
   * fails later in check().
   */
  public void setGroupArrayList(GroupArrayList arraylist) throws InvalidParameterException {
    if (arraylist == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "groupArrayList"));

    this.groupArrayList = arraylist;
  }

  /**
   * Builds the text through a StringWriter in Helper; any serializer failure comes back as an
   * unchecked RuntimeWrappedException, not a checked exception.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupSerializer.getInstance(), buffer);
  }

  /**
   * The element is created in the given document's factory, and Helper returns the first root
   * element it wrote.
   */
  public Element toXML(Document factory) {
    return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupSerializer.getInstance(), factory);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map mapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupSerializer.getInstance(), writer, mapping);
  }

  /**
   * A parse that fails with InvalidParameterException rethrows it unwrapped; any other failure
   * arrives as WrappedException.
   */
  public static org.ixretia.uddi.group.struct.Save_group fromXML(String data) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Save_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupDeserializer.getInstance(), data);
  }

  public static org.ixretia.uddi.group.struct.Save_group fromXML(Element data) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Save_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupDeserializer.getInstance(), data);
  }

  public static org.ixretia.uddi.group.struct.Save_group fromXML(Reader data) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Save_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupDeserializer.getInstance(), data);
  }

  public static org.ixretia.uddi.group.struct.Save_group fromXML(Tokenizer dataTokenizer) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Save_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupDeserializer.getInstance(), dataTokenizer);
  }

  public static org.ixretia.uddi.group.struct.Save_group fromXML(Tokenizer dataTokenizer, Map mapping) throws InvalidParameterException, WrappedException {
    return (org.ixretia.uddi.group.struct.Save_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "save_group", org.ixretia.uddi.group.serialization.Save_groupDeserializer.getInstance(), dataTokenizer, mapping);
  }


  /**
   * Base-class checks run first. A null list and a list of size 0 both throw
   * E_MISSING_REQUIRED_ELEMENT, and the items are validated by the list's own check only after
   * that.
   */
  public void check() throws InvalidParameterException {
    super.check();

    if (groupArrayList == null || groupArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Save_group.groupArrayList"));
    groupArrayList.check();
  }

  /**
   * Returns true only when nothing is left: authInfo is null and the list is null or normalizes
   * away. Example: authInfo "a" and a list whose normalize() returns true leaves the list null but
   * returns false.
   */
  public boolean normalize() {
    boolean noCondition = true;
    if (authInfo != null)
      noCondition = false;
    if (groupArrayList != null)
      if (groupArrayList.normalize())
        this.groupArrayList = null;
      else
        noCondition = false;
    return noCondition;
  }


  /**
   * super.clone copies field references; the list is then replaced by its own clone, so adding
   * groups to the copy does not change the original's list.
   */
  public Object clone() throws CloneNotSupportedException {
    Save_group clone = (Save_group) super.clone();
    if (groupArrayList != null)
      clone.groupArrayList = (GroupArrayList) groupArrayList.clone();
    return clone;
  }


  /**
   * Compares authInfo and the group list, treating two nulls as equal.
   */
  public boolean equals(java.lang.Object obj) {
    if (this == obj)
      return true;

    if (!(obj instanceof Save_group))
      return false;

    Save_group obj2 = (Save_group) obj;

    if (authInfo != null ? !authInfo.equals(obj2.authInfo) : obj2.authInfo != null)
      return false;

    if (groupArrayList != null ? !groupArrayList.equals(obj2.groupArrayList) : obj2.groupArrayList != null)
      return false;

    return true;
  }

  /**
   * Folds super.hashCode with each field using multiplier 29; a null field adds 0.
   */
  public int hashCode() {
    int result = super.hashCode();

    result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
    result = 29 * result + (groupArrayList != null ? groupArrayList.hashCode() : 0);
    return result;
  }


  public Save_group() {
  }

  /**
   * Goes through the setter, so a null list throws instead of leaving the required field empty.
   */
  public Save_group(org.ixretia.uddi.group.struct.GroupArrayList arrayList) throws InvalidParameterException {
    setGroupArrayList(arrayList);
  }

  public Save_group(org.ixretia.uddi.group.struct.GroupArrayList arrayList, java.lang.String _authInfo) throws InvalidParameterException {
    setGroupArrayList(arrayList);
    setAuthInfo(_authInfo);
  }

}
