/*
 * Holds a list of PortType entries together with a PublishingMethod and converts the pair to and
 * from XML through Helper, using the "portTypes" element and the PortTypes serializer and
 * deserializer singletons. The check, normalize, clone, equals and hashCode methods each visit
 * both fields and skip a field that is null. normalize sets to null any child that reports itself
 * removable, and it returns true only when both fields end up null. The list is created lazily the
 * first time a PortType is added.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypesDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypesSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PortTypes extends UDDIObject implements Cloneable, Serializable {
    
  /**
   * May be null. addPortType creates it on first use, and normalize sets it back to null when the
   * list reports itself removable.
   */
  protected PortTypeArrayList portTypeArrayList;
  protected PublishingMethod publishingMethod;

  public PortTypes() { }

  /**
   * Either argument may be null; both setters store the given references directly.
   */
  public PortTypes(PortTypeArrayList portTypeArrayList, PublishingMethod publishingMethod) throws InvalidParameterException {        
    setPortTypeArrayList(portTypeArrayList);
    setPublishingMethod(publishingMethod);
  }
  
  /**
   * Creates the list on the first add, so callers need not set one beforehand.
   */
  public void addPortType(PortType portType) {
    if (portTypeArrayList == null) {
      portTypeArrayList = new PortTypeArrayList();
    }
    portTypeArrayList.add(portType);
  }
  

  public PortTypeArrayList getPortTypeArrayList() {
    return portTypeArrayList;
  }
  
  /**
   * Keeps the caller's list object, so later changes made through that reference are seen here.
   */
  public void setPortTypeArrayList(PortTypeArrayList portTypeArrayList) throws InvalidParameterException {        
    this.portTypeArrayList = portTypeArrayList;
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
    // Every toXML and fromXML overload passes the same namespace and the local name "portTypes".
    // Keep them identical so that serializing and deserializing expect the same element.
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesSerializer.getInstance());
  }
  
  public void toXML(StringBuffer sb) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesSerializer.getInstance(), sb);
  }
  
  public Element toXML(Document document) {
      return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesSerializer.getInstance(), document);
  }
  
  public void toXML(Writer writer) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesSerializer.getInstance(), writer);
  }
  
  public void toXML(TokenWriter tokenWriter) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesSerializer.getInstance(), tokenWriter);
  }
  
  public void toXML(TokenWriter tokenWriter, Map attrs) {
      Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesSerializer.getInstance(), tokenWriter, attrs);
  }
  
  /**
   * The deserializer's result is cast to PortTypes, so it must produce that type or a
   * ClassCastException follows.
   */
  public static PortTypes fromXML(String string) throws InvalidParameterException, WrappedException{
     return (PortTypes) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesDeserializer.getInstance(), string);
  }
  
  public static PortTypes fromXML(Element element) throws InvalidParameterException, WrappedException {
     return (PortTypes) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesDeserializer.getInstance(), element);
  }
  
  public static PortTypes fromXML(Reader reader) throws InvalidParameterException, WrappedException {
     return (PortTypes) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesDeserializer.getInstance(), reader);
  }
  
  public static PortTypes fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
     return (PortTypes) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesDeserializer.getInstance(), tokenizer);
  }
  
  public static PortTypes fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException, WrappedException {
     return (PortTypes) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", PortTypesDeserializer.getInstance(), tokenizer, namespaceMap);
  }

  /*
   * object utils
   */
  
  public void check() throws InvalidParameterException {
    // Validates the inherited state first and then each child that is not null; a missing child is
    // accepted and does not count as an error.
    super.check();

    if (portTypeArrayList != null) {
      portTypeArrayList.check();
    }
    
    if (publishingMethod != null) {
      publishingMethod.check();
    }

  }

  public boolean normalize() {
    // Starts as true, so an object whose fields are both null is removable. Any child that stays
    // non-null flips it to false. Example: the list normalizes to true and the method to false;
    // the list becomes null, the method is kept, and the result is false.
    boolean removable = true;

    if (portTypeArrayList != null) {
      if (portTypeArrayList.normalize()) portTypeArrayList = null;
      else removable = false;
    }

    if (publishingMethod != null) {
      if (publishingMethod.normalize()) publishingMethod = null;
      else removable = false;
    }

    return removable;
  }

  public Object clone() throws CloneNotSupportedException {
    // The fields copied by super.clone are then replaced with each child's own clone, so the copy
    // does not share those child objects.
    PortTypes theClone = (PortTypes) super.clone();

    if (portTypeArrayList != null) theClone.portTypeArrayList = (PortTypeArrayList) portTypeArrayList.clone();
    if (publishingMethod != null) theClone.publishingMethod = (PublishingMethod)publishingMethod.clone();
    return theClone;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PortTypes)) return false;

    PortTypes portTypes = (PortTypes)o;

    // A field matches when both sides are null or when equals holds on the non-null side.
    if (portTypeArrayList != null ? !portTypeArrayList.equals(portTypes.portTypeArrayList) : portTypes.portTypeArrayList != null) return false;
    if (publishingMethod != null ? !publishingMethod.equals(portTypes.publishingMethod) : portTypes.publishingMethod != null) return false;

    return true;
  }

  public int hashCode() {
    // Begins with super.hashCode and folds in each field with the multiplier 29, counting null as
    // 0. With a base of 7, a list hash of 3 and no method: 29*7+3=206, then 29*206+0=5974.
    int result = super.hashCode();
    result = 29 * result + (portTypeArrayList != null ? portTypeArrayList.hashCode() : 0);
    result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);
    return result;
  }


}
