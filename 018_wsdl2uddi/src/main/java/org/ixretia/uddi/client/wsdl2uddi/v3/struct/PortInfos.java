/*
 * Holds the portInfos element of the wsdl2uddi v3 model: one PortInfoArrayList that items are
 * appended to, and that is validated, normalized, cloned and compared. Each toXML overload hands
 * this object to Helper.serialize with the wsdl2uddi v3 namespace, the local name portInfos and
 * the PortInfosSerializer singleton. The overloads differ only in output target: string, buffer,
 * DOM, Writer or TokenWriter. Each fromXML overload mirrors this through Helper.deserialize and
 * PortInfosDeserializer and casts the result. The list field stays null until addPortInfo or the
 * setter runs, and check rejects the object while it is null or empty.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfosDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfosSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PortInfos extends UDDIObject implements Cloneable, Serializable {

  /**
   * Null until set or first added to. check requires it to be non-null and non-empty, while
   * normalize may set it back to null.
   */
  protected PortInfoArrayList portInfoArrayList;


  public PortInfos() {}

  /**
   * Goes through the setter, so a null list throws InvalidParameterException here rather than
   * later in check.
   */
  public PortInfos(PortInfoArrayList portInfoArrayList) throws InvalidParameterException {
    setPortInfoArrayList(portInfoArrayList);
  }


  /**
   * Creates the list on the first add, so a default-constructed object can be filled item by item.
   * The item is not checked for null here.
   */
  public void addPortInfo(PortInfo item) {
    if (portInfoArrayList == null)
      portInfoArrayList = new PortInfoArrayList();
    portInfoArrayList.add(item);
  }


  /**
   * Returns the field itself, so a caller's changes to the returned list change this object.
   */
  public PortInfoArrayList getPortInfoArrayList() {
    return portInfoArrayList;
  }

  /**
   * Rejects null with E_MISSING_REQUIRED_ELEMENT but accepts an empty list. Emptiness is caught
   * only by check.
   */
  public void setPortInfoArrayList(PortInfoArrayList portInfoArrayList) throws InvalidParameterException {
    if (portInfoArrayList == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "portInfoArrayList"));

    this.portInfoArrayList = portInfoArrayList;
  }


  

  
  public String toXML() {
    return Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos",
      PortInfosSerializer.getInstance());
  }
  
  
  public void toXML(StringBuffer buffer) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos",
      PortInfosSerializer.getInstance(), buffer);
  }

  
  public Element toXML(Document doc) {
    return Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos",
      PortInfosSerializer.getInstance(), doc);
  }

  public void toXML(Writer out) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos",
      PortInfosSerializer.getInstance(), out);
  }

  public void toXML(TokenWriter out) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos",
      PortInfosSerializer.getInstance(), out);
  }
  
  
  public void toXML(TokenWriter out, Map namespaces) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos",
      PortInfosSerializer.getInstance(), out, namespaces);
  }

  public static PortInfos fromXML(String buffer) throws InvalidParameterException, WrappedException {
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portInfos", PortInfosDeserializer.getInstance(), buffer);
  }


  public static PortInfos fromXML(Element elem) throws InvalidParameterException, WrappedException {
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portInfos", PortInfosDeserializer.getInstance(), elem);
  }


  public static PortInfos fromXML(Reader in) throws InvalidParameterException, WrappedException {
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portInfos", PortInfosDeserializer.getInstance(), in);
  }

  
  public static PortInfos fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portInfos", PortInfosDeserializer.getInstance(), in);
  }
  
  
  public static PortInfos fromXML(Tokenizer in, Map namespaces) throws InvalidParameterException, WrappedException {
    return (PortInfos) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portInfos", PortInfosDeserializer.getInstance(), in, namespaces);
  }


  /**
   * Runs the inherited check first, then requires at least one element. A null list and a list of
   * size 0 both fail with the same missing-element error naming PortInfos.portInfoArrayList. Only
   * after that is the list's own check run.
   */
  public void check() throws InvalidParameterException {
    super.check();    
    if (portInfoArrayList == null || portInfoArrayList.size() < 1)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PortInfos.portInfoArrayList"));
    portInfoArrayList.check();
  }

  /**
   * Returns true when nothing is left. A null list counts as nothing, and a list whose own
   * normalize reports true is dropped to null. If the list's normalize reports false, the list is
   * kept and false is returned.
   */
  public boolean normalize() {
    boolean result = true;
    if (this.portInfoArrayList != null) {      
      if (this.portInfoArrayList.normalize())
        this.portInfoArrayList = null;
      else 
        result = false;
    }
    return result;
  }

  /**
   * super.clone copies field references, so the list is cloned separately to give the copy its own
   * PortInfoArrayList object instead of sharing this one's.
   */
  public Object clone() throws CloneNotSupportedException {
    PortInfos clone = (PortInfos) super.clone();   
    if (portInfoArrayList != null)
      clone.portInfoArrayList = (PortInfoArrayList) portInfoArrayList.clone();		  
    return clone;
  }



  /**
   * Equal when both lists are null or the two lists compare equal. The local variable shadows the
   * class name inside this method.
   */
  public boolean equals(Object obj) {

    if (this == obj) return true;
      
    if (!(obj instanceof PortInfos))
      return false;
      
    final PortInfos PortInfos = (PortInfos) obj;	
	
    if (portInfoArrayList != null ? !portInfoArrayList.equals(PortInfos.portInfoArrayList) : PortInfos.portInfoArrayList != null)
      return false;
	
    return true;
  }



  /**
   * Folds the list's hash into the inherited hash with multiplier 29. A null list adds 0, so with
   * inherited hash h and no list the result is 29*h.
   */
  public int hashCode() {
    int result;

    result = super.hashCode();

    result = 29 * result + (portInfoArrayList != null ? portInfoArrayList.hashCode() : 0);
        
    return result;
  }

  

}
