/*
 * Pairs one principal with the list of permission descriptors for it, and converts that pair to
 * and from XML under the element name permissionDescriptors in the permission namespace. Every
 * toXML overload passes this object, the namespace, the element name and the shared
 * PermissionDescriptorsSerializer to Helper.serialize. Every fromXML overload passes its input
 * with PermissionDescriptorsDeserializer to Helper.deserialize and casts the result. The
 * UDDIObject hooks check, normalize, clone, equals and hashCode each reach into the two children
 * only when they are non-null.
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
import org.ixretia.uddi.permission.serialization.PermissionDescriptorsDeserializer;
import org.ixretia.uddi.permission.serialization.PermissionDescriptorsSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PermissionDescriptors extends UDDIObject implements Cloneable, Serializable {
  /**
   * Either field may be null; the methods below test for null before using them.
   */
  protected Principal principal;
  protected PermissionDescriptorArrayList permissionDescriptorArrayList;

  public PermissionDescriptors() {
  }

  /**
   * Stores both arguments through the setters exactly as given, including null.
   */
  public PermissionDescriptors(Principal principal, PermissionDescriptorArrayList permissionDescriptorArrayList) throws InvalidParameterException {
    setPrincipal(principal);
    setPermissionDescriptorArrayList(permissionDescriptorArrayList);
  }

  public Principal getPrincipal() {
    return principal;
  }

  public void setPrincipal(Principal principal) {
    this.principal = principal;
  }

  /**
   * Creates the list on first use, so this also works on an object built with the no-argument
   * constructor.
   */
  public void addPermissionDescriptor(PermissionDescriptor item) {
    if (permissionDescriptorArrayList==null) permissionDescriptorArrayList = new PermissionDescriptorArrayList();
    permissionDescriptorArrayList.add(item);
  }

  public PermissionDescriptorArrayList getPermissionDescriptorArrayList() {
    return permissionDescriptorArrayList;
  }

  /**
   * Keeps the caller's list reference, so later changes made through that reference are seen by
   * this object.
   */
  public void setPermissionDescriptorArrayList(PermissionDescriptorArrayList permissionDescriptorArrayList) throws InvalidParameterException {
    this.permissionDescriptorArrayList = permissionDescriptorArrayList;
  }

  // XML support

  public String toXML() {
    return org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsSerializer.getInstance(), buffer);
  }

  public org.w3c.dom.Element toXML(Document document) {
    return org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter writer, Map namespaceMap) {
    org.ixretia.uddi.permission.util.Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsSerializer.getInstance(), writer, namespaceMap);
  }

  /**
   * The cast expects Helper.deserialize to produce a PermissionDescriptors for this element name;
   * any other result throws ClassCastException.
   */
  public static PermissionDescriptors fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (PermissionDescriptors)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsDeserializer.getInstance(), xml);
  }

  public static PermissionDescriptors fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (PermissionDescriptors)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsDeserializer.getInstance(), element);
  }

  public static PermissionDescriptors fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (PermissionDescriptors)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsDeserializer.getInstance(), reader);
  }

  public static PermissionDescriptors fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (PermissionDescriptors)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsDeserializer.getInstance(), tokenizer);
  }

  public static PermissionDescriptors fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException, WrappedException {
    return (PermissionDescriptors)org.ixretia.uddi.permission.util.Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", PermissionDescriptorsDeserializer.getInstance(), tokenizer, namespaceMap);
  }

  // UDDIObject support

  public void check() throws InvalidParameterException {
    // Checks run in this order: superclass rules, then the principal, then the list. The first one
    // that throws stops validation.
    super.check();
    if (principal!=null) principal.check();
    if (permissionDescriptorArrayList!=null) permissionDescriptorArrayList.check();
  }

  /**
   * Each child that normalizes to empty is set to null, and true is returned only if no child
   * survives. Example: if the principal reports false and the list reports true, the list becomes
   * null and the result is false. With both fields null the result is true.
   */
  public boolean normalize() {
    boolean empty = true;

    if (principal!=null) {
      if (principal.normalize()) principal = null;
      else empty = false;
    }

    if (permissionDescriptorArrayList!=null) {
      if (permissionDescriptorArrayList.normalize()) permissionDescriptorArrayList = null;
      else empty = false;
    }

    return empty;
  }

  /**
   * super.clone copies the field references. Each non-null child is then replaced with the result
   * of its own clone().
   */
  public Object clone() throws CloneNotSupportedException {
    PermissionDescriptors object = (PermissionDescriptors)super.clone();

    if (principal!=null) object.principal = (Principal)principal.clone();
    if (permissionDescriptorArrayList!=null) object.permissionDescriptorArrayList = (PermissionDescriptorArrayList)permissionDescriptorArrayList.clone();

    return object;
  }

  public boolean equals(Object object) {
    if (this==object) return true;
    if (!(object instanceof PermissionDescriptors)) return false;

    final PermissionDescriptors other = (PermissionDescriptors)object;

    // Null-safe comparison: two null principals match, but null against non-null does not.
    if (!(principal!=null ? principal.equals(other.principal) : other.principal==null)) return false;
    if (!(permissionDescriptorArrayList!=null ? permissionDescriptorArrayList.equals(other.permissionDescriptorArrayList) : other.permissionDescriptorArrayList==null)) return false;

    return true;
  }

  public int hashCode() {
    int result;

    result = super.hashCode();
    // Folds in each part with multiplier 29, counting null as 0. For super hash h, principal hash
    // p and list hash l, the result is 29*(29*h + p) + l.
    result = 29*result + (principal!=null ? principal.hashCode() : 0);
    result = 29*result + (permissionDescriptorArrayList!=null ? permissionDescriptorArrayList.hashCode() : 0);

    return result;
  }
}
