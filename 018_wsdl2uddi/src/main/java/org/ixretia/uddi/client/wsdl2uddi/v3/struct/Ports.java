/*
 * Pairs a list of Port entries with a PublishingMethod and reads and writes the pair as the
 * "ports" XML element, through Helper and the Ports serializer and deserializer singletons. The
 * check, normalize, clone, equals and hashCode methods each treat the two fields the same way and
 * skip a null field. normalize drops children that report themselves removable and returns true
 * only when nothing remains. addPort creates the list on demand.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortsDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortsSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Ports extends UDDIObject implements Cloneable, Serializable {
    
  /**
   * Null until it is set or until addPort first runs; normalize can reset it to null.
   */
  protected PortArrayList portArrayList;
  protected PublishingMethod publishingMethod;

  public Ports() { }

  /**
   * Stores both arguments as given, and either may be null.
   */
  public Ports(PortArrayList portArrayList, PublishingMethod publishingMethod) throws InvalidParameterException {        
    setPortArrayList(portArrayList);
    setPublishingMethod(publishingMethod);
  }
  
  /**
   * Lazily creates the list, so addPort works on a Ports built with the no-argument constructor.
   */
  public void addPort(Port port) {
    if (portArrayList == null) {
      portArrayList = new PortArrayList();
    }
    portArrayList.add(port);
  }
  
  public PortArrayList getPortArrayList() {
    return portArrayList;
  }
  
  /**
   * Stores the reference without copying it, so this object and the caller share one list.
   */
  public void setPortArrayList(PortArrayList portArrayList) throws InvalidParameterException {        
    this.portArrayList = portArrayList;
  }
  
  public PublishingMethod getPublishingMethod() {
      return publishingMethod;
  }
  
  public void setPublishingMethod(PublishingMethod publishingMethod) {      
    this.publishingMethod = publishingMethod;
  }

  /*
   * toXML & fromXML
   */
  
  public String toXML() {
    // All serialization and deserialization overloads use the same namespace and the name "ports".
    // Changing one without the others breaks the match between written and expected elements.
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsSerializer.getInstance());
  }
  
  public void toXML(StringBuffer sb) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsSerializer.getInstance(), sb);
  }
  
  public Element toXML(Document document) {
      return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsSerializer.getInstance(), document);
  }
  
  public void toXML(Writer writer) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsSerializer.getInstance(), writer);
  }
  
  public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsSerializer.getInstance(), tokenWriter);
  }
  
  public void toXML(TokenWriter tokenWriter, Map attrs) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsSerializer.getInstance(), tokenWriter, attrs);
  }
  
  /**
   * Casts the deserializer's result to Ports; any other produced type raises ClassCastException.
   */
  public static Ports fromXML(String string) throws InvalidParameterException, WrappedException{
     return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsDeserializer.getInstance(), string);
  }
  
  public static Ports fromXML(Element element) throws InvalidParameterException, WrappedException {
     return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsDeserializer.getInstance(), element);
  }
  
  public static Ports fromXML(Reader reader) throws InvalidParameterException, WrappedException {
     return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsDeserializer.getInstance(), reader);
  }
  
  public static Ports fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
     return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsDeserializer.getInstance(), tokenizer);
  }
  
  public static Ports fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException, WrappedException {
     return (Ports) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", PortsDeserializer.getInstance(), tokenizer, namespaceMap);
  }

  /*
   * object utils
   */
  
  public void check() throws InvalidParameterException {
    // The inherited check runs before the children are checked; null children are skipped rather
    // than rejected.
    super.check();

    if (portArrayList != null) {
      portArrayList.check();
    }
    
    if (publishingMethod != null) {
      publishingMethod.check();
    }

  }

  public boolean normalize() {
    // Only a child that stays non-null after its own normalize makes this object non-removable. If
    // both children are already null, the result is true and the caller may drop this Ports.
    boolean removable = true;

    if (portArrayList != null) {
      if (portArrayList.normalize()) portArrayList = null;
      else removable = false;
    }

    if (publishingMethod != null) {
      if (publishingMethod.normalize()) publishingMethod = null;
      else removable = false;
    }

    return removable;
  }

  public Object clone() throws CloneNotSupportedException {
    // Each non-null child is cloned separately, so the copy does not share the list or method
    // instances that super.clone copied.
    Ports theClone = (Ports) super.clone();

    if (portArrayList != null) theClone.portArrayList = (PortArrayList) portArrayList.clone();
    if (publishingMethod != null) theClone.publishingMethod = (PublishingMethod)publishingMethod.clone();
    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Ports)) return false;

    Ports ports = (Ports)o;

    // Treats two null fields as equal; otherwise it defers to the field's own equals.
    if (portArrayList != null ? !portArrayList.equals(ports.portArrayList) : ports.portArrayList != null) return false;
    if (publishingMethod != null ? !publishingMethod.equals(ports.publishingMethod) : ports.publishingMethod != null) return false;

    return true;
  }

  public int hashCode() {
    // The same 29-multiplier fold as in PortTypes. Base 1, list hash 2, method hash 5: 29*1+2=31,
    // then 29*31+5=904.
    int result = super.hashCode();
    result = 29 * result + (portArrayList != null ? portArrayList.hashCode() : 0);
    result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);
    return result;
  }


}
