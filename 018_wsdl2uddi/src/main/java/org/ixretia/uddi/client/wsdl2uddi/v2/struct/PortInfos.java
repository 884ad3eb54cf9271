/*
 * Wraps a PortInfoArrayList as one portInfos XML element. The setter and the one-argument
 * constructor reject a null list, addPortInfo creates the list on first use, and check
 * additionally requires at least one entry before validating the list itself. normalize drops a
 * list that normalizes to empty, and clone gives the copy its own list from the list's clone().
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortInfosDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortInfosSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Collection of PortInfo entities.
 *
 */
public class PortInfos
    extends UDDIObject
    implements Cloneable, Serializable {
  //WOReactorExcluded [PortInfos] - search inclusions {{{
  
  protected PortInfoArrayList portInfoArrayList;

  //}}} 
  //WOReactorExcluded [PortInfos] - constructors {{{
  
  public PortInfos() {
  }


  /**
   * Going through the setter makes a null list throw here rather than surface later in check.
   */
  public PortInfos(PortInfoArrayList portInfoArrayList) throws InvalidParameterException {
    setPortInfoArrayList(portInfoArrayList);
  }
  
  //}}} 
  //WOReactorExcluded [PortInfos] - container utility methods {{{
  
  public void addPortInfo(PortInfo item) {
    // Lazy creation lets addPortInfo work on an instance made with the no-argument constructor.
    if (portInfoArrayList == null) {
      portInfoArrayList = new PortInfoArrayList();
    }
    portInfoArrayList.add(item);
  }
  
  //}}}
  //WOReactorExcluded [PortInfos] - getters, setters {{{
  
  public PortInfoArrayList getPortInfoArrayList() {
    return this.portInfoArrayList;
  }
  
  public void setPortInfoArrayList(PortInfoArrayList portInfoArrayList)
    throws InvalidParameterException {
    // An empty list passes this setter; emptiness is caught only by check.
    if (portInfoArrayList == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "portInfoArrayList"));
    }
    this.portInfoArrayList = portInfoArrayList;
  }

  //}}}
  //WOReactorExcluded [PortInfos] - toXML, fromXML methods {{{
  
  public String toXML() {
    // All toXML overloads share the namespace, the element name "portInfos" and the serializer
    // singleton, differing only in output target.
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosSerializer.getInstance());
  }
  
  public void toXML(StringBuffer stringBuffer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosSerializer.getInstance(), stringBuffer);
  }
  
  public Element toXML(Document document) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosSerializer.getInstance(), document);
  }
  
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosSerializer.getInstance(), writer);
  }
  
  public void toXML(TokenWriter tokenWriter) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosSerializer.getInstance(), tokenWriter);
  }
  
  public void toXML(TokenWriter tokenWriter, Map mapping) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosSerializer.getInstance(), tokenWriter, mapping);
  }
  
  
  /**
   * The fromXML overloads mirror the toXML targets and cast the result to PortInfos.
   */
  public static PortInfos fromXML(String string)
    throws InvalidParameterException, WrappedException {    
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosDeserializer.getInstance(), string);
  }
  
  public static PortInfos fromXML(Element element)
    throws InvalidParameterException, WrappedException {
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosDeserializer.getInstance(), element);
  }
  
  public static PortInfos fromXML(Reader reader)
    throws InvalidParameterException, WrappedException {
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosDeserializer.getInstance(), reader);
  }
  
  public static PortInfos fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException { 
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosDeserializer.getInstance(), tokenizer);
  }
  
  public static PortInfos fromXML(Tokenizer tokenizer, Map mapping)
    throws InvalidParameterException, WrappedException { 
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", PortInfosDeserializer.getInstance(), tokenizer, mapping);
  }

  //}}} 
  //WOReactorExcluded [PortInfos] - check, normalize, clone methods {{{
  
  public void check()
    throws InvalidParameterException {
    super.check();
    // A null list and an empty one fail alike, so a freshly constructed empty PortInfoArrayList is
    // rejected with the same missing-element error.
    if (portInfoArrayList == null || portInfoArrayList.size() < 1) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString(
    "EXC_IsNull_P1", "PortInfos.portInfoArrayList"));
    }
    // Runs after the size test, so the list's own check only ever sees a non-empty list.
    portInfoArrayList.check();
  }
  
  public boolean normalize() {
    boolean result = true;
    if (portInfoArrayList != null) {
      // The result stays true only when there is no list or it normalized to empty and was dropped
      // to null.
      if (portInfoArrayList.normalize()) {
        portInfoArrayList = null;
      }
      else
        result = false;
    }
    return result;
  }
  
  public Object clone()
    throws CloneNotSupportedException {
    PortInfos theClone = (PortInfos) super.clone();
    // The copy gets its own list object, so adding to the clone's list leaves this one unchanged.
    if (portInfoArrayList != null) theClone.portInfoArrayList = (PortInfoArrayList) portInfoArrayList.clone();
    return theClone;
  }

  //}} 
  //WOReactorExcluded [PortInfos] - equals, hashCode methods {{{
  
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof PortInfos))
      return false;
    PortInfos other = (PortInfos) o;
    // Null-safe; two instances that both have a null list are equal.
    if (portInfoArrayList != null ? !portInfoArrayList.equals(other.portInfoArrayList) : other.portInfoArrayList != null)
      return false;
    return true;
  }
  
  public int hashCode() {
    int result = super.hashCode();
    // Folds the list's hash in with multiplier 29, with 0 for a null list.
    result = 29 * result + (portInfoArrayList != null ? portInfoArrayList.hashCode() : 0);
    return result;
  }

  //}}}
}
