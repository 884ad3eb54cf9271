/*
 * Wraps an optional PrincipalArrayList as the "principals" element of the permission namespace.
 * The list stays null until addPrincipal or a setter supplies one, and addPrincipal creates it on
 * first use. check, normalize, clone, equals and hashCode each work on the list when it is
 * present, and the toXML and fromXML overloads hand the object to Helper with the
 * PrincipalsSerializer or PrincipalsDeserializer singleton.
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
import org.ixretia.uddi.permission.serialization.PrincipalsDeserializer;
import org.ixretia.uddi.permission.serialization.PrincipalsSerializer;
import org.ixretia.uddi.permission.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Principals extends UDDIObject implements Cloneable, Serializable {

  /* Fields */
  protected PrincipalArrayList principalArrayList;

  /* Constructors */
  public Principals() { 
    super();
  }

  /**
   * Stores the given list as it is; a null argument is allowed and leaves the wrapper without a
   * list.
   */
  public Principals(PrincipalArrayList principalArrayList)  throws InvalidParameterException {
    this.setPrincipalArrayList(principalArrayList);
  }

  /**
   * Creates the list lazily, so a freshly built Principals can be filled without calling a setter
   * first. Each item is appended after any existing entries.
   */
  public void addPrincipal(Principal item) {
    if (this.principalArrayList == null) {
      this.principalArrayList = new PrincipalArrayList();
    } 
    this.principalArrayList.add(item);
  }

  /* Accessor methods */
  public PrincipalArrayList getPrincipalArrayList() {
    return principalArrayList;
  }

  /**
   * Nothing is validated here despite the declared exception, so null replaces any existing list.
   */
  public void setPrincipalArrayList(PrincipalArrayList principalArrayList) throws InvalidParameterException {
   
    this.principalArrayList = principalArrayList;
  }

  /* Serialization methods */
  public String toXML() {
    // Uses the element name "principals"; the overloads below differ only in the output target.
    return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsSerializer.getInstance());
  }

  public void toXML(StringBuffer buffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsSerializer.getInstance(), buffer);
  }

  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsSerializer.getInstance(), document);
  }

  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter, Map namespacesMapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsSerializer.getInstance(), tokenWriter, namespacesMapping);
  }

  /* Deserialization methods */
  public static Principals fromXML(String xml) throws InvalidParameterException, WrappedException {
    // The cast relies on the deserializer building a Principals for the "principals" element.
    return (Principals)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsDeserializer.getInstance(), xml);
  }

  public static Principals fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Principals)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsDeserializer.getInstance(), element);
  }

  public static Principals fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Principals)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsDeserializer.getInstance(), reader);
  }

  public static Principals fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Principals)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsDeserializer.getInstance(), tokenizer);
  }

  public static Principals fromXML(Tokenizer tokenizer, Map namespacesMapping) throws InvalidParameterException, WrappedException {
    return (Principals)Helper.deserialize("http://ixretia.com/uddi/permission/5.0", "principals", PrincipalsDeserializer.getInstance(), tokenizer, namespacesMapping);
  }

  /* Check */
  public void check() throws InvalidParameterException {
    super.check();
		
    // An absent list is acceptable, and a present one runs its own check.
    if (principalArrayList != null) {
      principalArrayList.check();
    } 
  }

  /* Normalize */
  public boolean normalize() {
    // Starts out removable. With no list, or with a list that normalizes to removable (which is
    // then dropped), this returns true so a caller can discard the whole wrapper. A list that
    // survives normalization makes the result false.
    boolean del = true;
    if (principalArrayList != null) {
      if (principalArrayList.normalize()) {
        principalArrayList = null;
      } else {
        del = false;
      }
    } 
    return del;
  }

  /* Copy & Equals */
  public Object clone() throws CloneNotSupportedException {
    Principals theClone = (Principals)super.clone();

    if (principalArrayList != null) {
      // The list is replaced with its clone rather than shared by reference between the original
      // and the copy.
      theClone.principalArrayList = (PrincipalArrayList)principalArrayList.clone();
    } 
    return theClone;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Principals)) {
      return false;
    } else {
      Principals other = (Principals) obj;

      // Two wrappers without lists are equal; otherwise the lists decide.
      if (!((principalArrayList != null) ? principalArrayList.equals(other.principalArrayList) : (other.principalArrayList == null))) {
        return false;
      } else {
        return true;
      }
    }
  }

  public int hashCode() {
    int r = super.hashCode();

    // With no list, the result is 29 times the inherited hash.
    r = 29 * r + (principalArrayList != null ? principalArrayList.hashCode() : 0);
    return r;
  }

}
