/*
 * Holds a list of PermissionDescriptors entries (principal-plus-descriptors pairs) and converts it
 * to and from XML under the element name permissionDetail. Each toXML overload hands this object,
 * the namespace, that element name and PermissionDetailSerializer's shared instance to
 * Helper.serialize. Each fromXML overload hands its input with PermissionDetailDeserializer to
 * Helper.deserialize and casts the result. check, normalize, clone, equals and hashCode recurse
 * into the list only when it is non-null, so a detail with no list is valid and compares equal to
 * another with no list.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.permission.serialization.PermissionDetailDeserializer;
import org.ixretia.uddi.permission.serialization.PermissionDetailSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PermissionDetail extends UDDIObject implements Cloneable, Serializable {
  /**
   * May be null; every method here null-checks it before use.
   */
  protected PermissionDescriptorsArrayList permissionDescriptorsArrayList;

  public PermissionDetail() {
  }

  /**
   * Stores the given list as is, null included.
   */
  public PermissionDetail(PermissionDescriptorsArrayList permissionDescriptorsArrayList) throws InvalidParameterException {
    setPermissionDescriptorsArrayList(permissionDescriptorsArrayList);
  }

  /**
   * Builds the list lazily on the first add, so objects made with the no-argument constructor can
   * be filled entry by entry.
   */
  public void addPermissionDescriptors(PermissionDescriptors item) {
    if (permissionDescriptorsArrayList==null) permissionDescriptorsArrayList = new PermissionDescriptorsArrayList();
    permissionDescriptorsArrayList.add(item);
  }

  public PermissionDescriptorsArrayList getPermissionDescriptorsArrayList() {
    return permissionDescriptorsArrayList;
  }

  /**
   * Keeps the reference rather than copying it, so the caller and this object share one list.
   */
  public void setPermissionDescriptorsArrayList(PermissionDescriptorsArrayList permissionDescriptorsArrayList) throws InvalidParameterException {
    this.permissionDescriptorsArrayList = permissionDescriptorsArrayList;
  }

  // XML support

  public String toXML() {
    return org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailSerializer.getInstance(), buffer);
  }

  public org.w3c.dom.Element toXML(Document document) {
    return org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map namespaceMap) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailSerializer.getInstance(), writer, namespaceMap);
  }

  /**
   * The cast assumes Helper.deserialize returns a PermissionDetail for this element name;
   * otherwise ClassCastException is thrown.
   */
  public static PermissionDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (PermissionDetail)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailDeserializer.getInstance(), xml);
  }

  public static PermissionDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (PermissionDetail)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailDeserializer.getInstance(), element);
  }

  public static PermissionDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (PermissionDetail)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailDeserializer.getInstance(), reader);
  }

  public static PermissionDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (PermissionDetail)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailDeserializer.getInstance(), tokenizer);
  }

  public static PermissionDetail fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException, WrappedException {
    return (PermissionDetail)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDetail", PermissionDetailDeserializer.getInstance(), tokenizer, namespaceMap);
  }

  // UDDIObject support

  public void check() throws InvalidParameterException {
    // Superclass validation runs first. The list's check runs only when a list is present.
    super.check();
    if (permissionDescriptorsArrayList!=null) permissionDescriptorsArrayList.check();
  }

  /**
   * Returns true when nothing non-empty is left. A list that normalizes to empty is replaced by
   * null. Example: if every entry is dropped, the list normalizes to true, the field becomes null
   * and the result is true; a surviving entry gives false.
   */
  public boolean normalize() {
    boolean empty = true;

    if (permissionDescriptorsArrayList!=null) {
      if (permissionDescriptorsArrayList.normalize()) permissionDescriptorsArrayList = null;
      else empty = false;
    }

    return empty;
  }

  /**
   * super.clone shares the list reference, so it is replaced with the list's own clone() result
   * when present.
   */
  public Object clone() throws CloneNotSupportedException {
    PermissionDetail object = (PermissionDetail)super.clone();

    if (permissionDescriptorsArrayList!=null) object.permissionDescriptorsArrayList = (PermissionDescriptorsArrayList)permissionDescriptorsArrayList.clone();

    return object;
  }

  public boolean equals(Object object) {
    if (this==object) return true;
    if (!(object instanceof PermissionDetail)) return false;

    final PermissionDetail other = (PermissionDetail)object;

    // Null-safe: two null lists match, and a null list never matches a non-null one.
    if (!(permissionDescriptorsArrayList!=null ? permissionDescriptorsArrayList.equals(other.permissionDescriptorsArrayList) : other.permissionDescriptorsArrayList==null)) return false;

    return true;
  }

  public int hashCode() {
    int result;

    result = super.hashCode();
    // Combines the superclass hash h with list hash l as 29*h + l, using 0 for a null list.
    result = 29*result + (permissionDescriptorsArrayList!=null ? permissionDescriptorsArrayList.hashCode() : 0);

    return result;
  }
}
