/*
 * Represents a set_permission request: required permission descriptors plus an optional authInfo
 * string. The descriptors are guarded twice, by setPermissionDescriptors when they are set and by
 * check() before use, because the no-argument constructor leaves them null. The toXML and fromXML
 * overloads pass the object to Helper with the "set_permission" element name and the
 * Set_permissionSerializer or Set_permissionDeserializer singleton. clone replaces the descriptors
 * with their own clone, while equals and hashCode cover both fields.
 */
package org.ixretia.uddi.permission.struct;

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
import org.ixretia.uddi.permission.serialization.Set_permissionDeserializer;
import org.ixretia.uddi.permission.serialization.Set_permissionSerializer;
import org.ixretia.uddi.permission.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Set_permission extends UDDIObject implements Cloneable, Serializable {

  /* Fields */
  protected String authInfo; 
  /**
   * Required, but null after the no-argument constructor or after normalize drops it; check()
   * rejects it while it is null.
   */
  protected PermissionDescriptors permissionDescriptors;

  /* Constructors */
  public Set_permission() {    
    super();
  }
	
  /**
   * Throws InvalidParameterException for null descriptors, so a request missing them cannot be
   * built through this constructor.
   */
  public Set_permission(PermissionDescriptors permissionDescriptors) throws InvalidParameterException {
    this.setPermissionDescriptors(permissionDescriptors);
  }
	
  /**
   * Descriptors are set first, so null descriptors fail before authInfo is stored; any authInfo,
   * including null, is accepted.
   */
  public Set_permission(PermissionDescriptors permissionDescriptors, String authInfo) throws InvalidParameterException {
    this.setPermissionDescriptors(permissionDescriptors);
    this.setAuthInfo(authInfo);
  }

  /* Accessor methods */
  public String getAuthInfo() {
    return authInfo;
  }

  /**
   * No validation: null leaves the request without authInfo, which equals and hashCode treat as a
   * distinct state.
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  public PermissionDescriptors getPermissionDescriptors() {
    return permissionDescriptors;
  }

  public void setPermissionDescriptors(PermissionDescriptors permissionDescriptors) throws InvalidParameterException {

    // Rejects null with E_MISSING_REQUIRED_ELEMENT and keeps the previous descriptors.
    if (permissionDescriptors == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Set_permission.permissionDescriptors"));
    }
    this.permissionDescriptors = permissionDescriptors;
  }

  /* Serialization methods */
  public String toXML() {
    // The element name "set_permission" is passed with the serializer; the overloads below differ
    // only in the output target.
    return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionSerializer.getInstance(), buffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespacesMapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionSerializer.getInstance(), tokenWriter, namespacesMapping);
  }

  /* Deserialization methods */
  public static Set_permission fromXML(String xml) throws InvalidParameterException, WrappedException {
    // The cast relies on the deserializer building a Set_permission for the "set_permission"
    // element.
    return (Set_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionDeserializer.getInstance(), xml);
  }

  public static Set_permission fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Set_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionDeserializer.getInstance(), element);
  }

  public static Set_permission fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Set_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionDeserializer.getInstance(), reader);
  }

  public static Set_permission fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Set_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionDeserializer.getInstance(), tokenizer);
  }

  public static Set_permission fromXML(Tokenizer tokenizer, Map namespacesMapping) throws InvalidParameterException, WrappedException {
    return (Set_permission)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "set_permission", Set_permissionDeserializer.getInstance(), tokenizer, namespacesMapping);
  }

  /* Check */
  public void check() throws InvalidParameterException {
    super.check();
		
    // Repeats the setter's null rule because the default constructor and normalize can leave the
    // field null; it then validates the contents of the descriptors.
    if (permissionDescriptors == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Set_permission.permissionDescriptors"));
    }
    permissionDescriptors.check();
  }

  /* Normalize */
  public boolean normalize() {
    boolean del = true;

    del = false;
    // Descriptors that report themselves removable after normalizing are dropped, which makes
    // check() fail until new descriptors are set.
    if (permissionDescriptors != null) {
      if (permissionDescriptors.normalize()) {
        permissionDescriptors = null;
      } else {
        del = false;
      }
    } 
    return del;
  }

  /* Copy & Equals */
  public Object clone() throws CloneNotSupportedException {
    Set_permission theClone = (Set_permission)super.clone();

    // authInfo is an immutable String and can be shared; the descriptors are cloned so the copy
    // does not hold the same object.
    if (permissionDescriptors != null) {
      theClone.permissionDescriptors = (PermissionDescriptors)permissionDescriptors.clone();
    } 
    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Set_permission)) {
      return false;
    } else {
      Set_permission other = (Set_permission) obj;

      // Null-safe comparison: two absent authInfo values match, which leaves the descriptors to
      // tell such requests apart.
      if (!((authInfo != null) ? authInfo.equals(other.authInfo) : (other.authInfo == null))) {
        return false;
      } else if (!((permissionDescriptors != null) ? permissionDescriptors.equals(other.permissionDescriptors) : (other.permissionDescriptors == null))) {
        return false;
      } else {
        return true;
      }
    }
  }

  public int hashCode() {
    int r = super.hashCode();

    // Each field adds to 29 times the running value, and a null field adds 0. With both fields
    // null and a super hash h, the result is 29*29*h.
    r = 29 * r + (authInfo != null ? authInfo.hashCode() : 0);
    r = 29 * r + (permissionDescriptors != null ? permissionDescriptors.hashCode() : 0);
    return r;
  }

}
