/*
 * Holds an optional list of Port items and converts it to and from XML as the element "ports" in a
 * fixed wsdl2uddi namespace, passing the work to Helper with the Ports serializer or deserializer
 * singleton. The list stays null until addPort creates it lazily or setPortArrayList replaces it
 * wholesale. check, normalize, clone, equals and hashCode each act on the list only when it is
 * present, and treat a null list as having nothing to validate, copy or hash.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortsDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortsSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Ports
  extends UDDIObject
  implements Cloneable, Serializable {

  /**
   * Null until addPort or setPortArrayList assigns it, so every method below tests for null before
   * using it.
   */
  protected PortArrayList portArrayList;


  public Ports() {
  }


  public Ports(PortArrayList portArrayList) throws InvalidParameterException {
    setPortArrayList(portArrayList);
  }


  /**
   * Creates the list on first use, so a Ports made by the no-argument constructor can be filled
   * one Port at a time; the item goes to add with no null check here.
   */
  public void addPort(Port item) {
    if (this.portArrayList == null) {
      this.portArrayList = new PortArrayList();
    }
    this.portArrayList.add(item);
  }


  public PortArrayList getPortArrayList() {
    return this.portArrayList;
  }


  /**
   * Stores the reference as given, null included; nothing is validated or copied in this body.
   */
  public void setPortArrayList(PortArrayList portArrayList) throws InvalidParameterException {
    this.portArrayList = portArrayList;
  }




  /**
   * Each toXML overload writes this object as the element "ports" in the same namespace; they
   * differ only in the target: a new String, an appended StringBuffer, a DOM Element built in the
   * given Document, a Writer, or a TokenWriter with an optional namespace map.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsSerializer.getInstance());
  }




  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsSerializer.getInstance(), stringBuffer);
  }




  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsSerializer.getInstance(), document);
  }




  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsSerializer.getInstance(), writer);
  }




  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsSerializer.getInstance(), writer);
  }




  public void toXML(TokenWriter writer, Map namespaces) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsSerializer.getInstance(), writer, namespaces);
  }




  /**
   * Each fromXML overload reads a "ports" element in the same namespace from the given source and
   * casts the Helper result to Ports.
   */
  public static Ports fromXML(String xml) throws InvalidParameterException, WrappedException {
    return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsDeserializer.getInstance(), xml);
  }


  public static Ports fromXML(Element element) throws InvalidParameterException, WrappedException {
    return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsDeserializer.getInstance(), element);
  }


  public static Ports fromXML(Reader reader) throws InvalidParameterException, WrappedException {
    return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsDeserializer.getInstance(), reader);
  }


  public static Ports fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsDeserializer.getInstance(), tokenizer);
  }


  public static Ports fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
    return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", PortsDeserializer.getInstance(), tokenizer, namespaces);
  }


  /**
   * Runs the base checks first, then validates the list only if it exists, so a Ports with no list
   * passes.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (this.portArrayList!=null) {
      this.portArrayList.check();
    }
  }


  /**
   * Returns true when nothing needs keeping: there is no list, or the list's own normalize reports
   * true, in which case the list is dropped. If the list reports false, it is kept and this
   * returns false.
   */
  public boolean normalize() {
    boolean normalizable = true;
    if (portArrayList != null) {
      if (((UDDIList) portArrayList).normalize()) {
        portArrayList = null;
      } else {
        normalizable = false;
      }
    }

    return normalizable;
  }




  public Object clone() throws CloneNotSupportedException {

    // super.clone copies fields shallowly; without the next step the clone and the original would
    // share one list, and an add on either would show in both.
    Ports theClone = (Ports) super.clone();

    if (portArrayList != null) {
      theClone.portArrayList = (PortArrayList) ((UDDIList) portArrayList).clone();
    }

    return theClone;
  }


  /**
  * Two objects are equal if they are of the same class and they contain identical values.
  */
  public boolean equals(Object object) {

    if (this == object) {
      return true;
    }

    if (!(object instanceof Ports)) {
      return false;
    }

    // Only portArrayList is compared, so two instances whose lists are both null are equal.
    Ports object_ = (Ports) object;

    // compare references -- relational fields
    if ((portArrayList != null) ? !portArrayList.equals(object_.portArrayList) : object_.portArrayList != null) {
      return false;
    }

    return true;
  }


  /**
  * Overrides Object.hashCode().
  * The contract of equals() and hashCode() requires their consistent behavior.
  * Therefore, if equals() is overriden, developer must override hashCode().
  */
  public int hashCode() {
    int hash = super.hashCode();

    // Mixes the base hash with the list's hash using the multiplier 29; a null list adds 0, so a
    // base hash h gives 29*h.
    hash = 29 * hash + (portArrayList != null ? ((UDDIList) portArrayList).hashCode() : 0);

    return hash;
  }

}
