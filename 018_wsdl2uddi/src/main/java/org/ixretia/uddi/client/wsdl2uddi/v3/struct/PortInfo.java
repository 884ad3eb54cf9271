/*
 * Holds the resolved details of one port: an AccessPoint, a name and a binding key, all three
 * required. Each setter rejects null, and the name and key setters also cap length at 255. check
 * re-validates the assembled object, including the nested AccessPoint. XML conversion goes through
 * the shared Helper with the portInfo serializer or deserializer. Unlike Port there is no choice
 * between fields, so all three setters store their value without clearing anything else.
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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PortInfo extends UDDIObject implements Cloneable,Serializable {
  protected AccessPoint accessPoint;
  protected String name;
  protected String bindingKey;

  public PortInfo(){
  }

  /**
   * Sets access point, name and key in that order; the first null argument throws, and the fields
   * after it are not set.
   */
  public PortInfo(AccessPoint accessPoint, String name, String bindingKey) throws InvalidParameterException {
    setAccessPoint(accessPoint);
    setName(name);
    setBindingKey(bindingKey);
  }

  public AccessPoint getAccessPoint(){
    return accessPoint;
  }

  /**
   * Only null is rejected here; the content of the access point is validated later in check.
   */
  public void setAccessPoint(AccessPoint accessPoint) throws InvalidParameterException {
    if (accessPoint==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortInfo.accessPoint"));
    
    this.accessPoint = accessPoint;
  }

  public String getName(){
    return name;
  }

  /**
   * Same rule as Port.setName: no whitespace collapsing, and more than 255 characters throws
   * E_NAME_TOO_LONG.
   */
  public void setName(String name) throws InvalidParameterException {
    if (name==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortInfo.name"));
    
    if (name!=null) {
      if (name.length()>255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {new String("255")}));
    }
    
    this.name = name;
  }

  public String getBindingKey(){
    return bindingKey;
  }

  /**
   * The 255 limit applies to the value after StringHelper.whitespaceCollapse, and that collapsed
   * form is what gets stored and later compared in equals.
   */
  public void setBindingKey(String bindingKey) throws InvalidParameterException {
    if (bindingKey==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortInfo.bindingKey"));
    
    if (bindingKey!=null) {
      bindingKey=StringHelper.whitespaceCollapse(bindingKey);
      if (bindingKey.length()>255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {new String("255")}));
    }
    
    this.bindingKey = bindingKey;
  }

  /**
   * Every toXML overload uses the same namespace, the element name "portInfo" and the shared
   * PortInfoSerializer instance, and they differ only in where the output goes.
   */
  public String toXML(){
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document){
    return (Element)Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), document);
  }

  public void toXML(Writer writer){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter,Map namespaceMap){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), tokenWriter,namespaceMap);
  }

  /**
   * Each fromXML overload hands the matching input to Helper.deserialize with PortInfoDeserializer
   * and casts the result to PortInfo.
   */
  public static PortInfo fromXML(final String xml)  throws InvalidParameterException, WrappedException{
    return (PortInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), xml);
  }

  public static PortInfo fromXML(Element element)  throws InvalidParameterException, WrappedException{
    return (PortInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), element);
  }

  public static PortInfo fromXML(Reader reader)  throws InvalidParameterException, WrappedException{
    return (PortInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), reader);
  }

  public static PortInfo fromXML(Tokenizer tokenizer)  throws InvalidParameterException, WrappedException{
    return (PortInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), tokenizer);
  }

  public static PortInfo fromXML(Tokenizer tokenizer,Map namespaceMap)  throws InvalidParameterException, WrappedException{
    return (PortInfo)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), tokenizer,namespaceMap);
  }

  /**
   * Checks the fields in declaration order, so a missing access point is reported before a missing
   * name or key. The access point is validated in depth only after the null test passes.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (accessPoint==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortInfo.accessPoint"));
    accessPoint.check();
    if (name==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortInfo.name"));
    if (bindingKey==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","PortInfo.bindingKey"));
  }

  /**
   * The access point is normalized in place but kept even when its normalize returns true, unlike
   * the nested parts in Port. The method returns true only when all three fields are null, which
   * an object built through the setters cannot reach.
   */
  public boolean normalize(){
    boolean result = true;
    if (accessPoint!=null) {
      accessPoint.normalize();
      result=false;
    }
    if (name!=null) {
      result=false;
    }
    if (bindingKey!=null) {
      result=false;
    }
    return result;
  }

  /**
   * Only the access point needs cloning; the name and key are immutable strings that the copy can
   * share.
   */
  public Object clone() throws CloneNotSupportedException {
    PortInfo theClone = (PortInfo)super.clone();
    if (accessPoint!=null) theClone.accessPoint = (AccessPoint)accessPoint.clone();
    return theClone;
  }

  /**
   * Compares access point, name and key pairwise, with two nulls counting as equal.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PortInfo)) return false;

    final PortInfo portInfo = (PortInfo)o;

    if (accessPoint!=null ? !accessPoint.equals(portInfo.accessPoint) : portInfo.accessPoint!=null) return false;
    if (name!=null ? !name.equals(portInfo.name) : portInfo.name!=null) return false;
    if (bindingKey!=null ? !bindingKey.equals(portInfo.bindingKey) : portInfo.bindingKey!=null) return false;

    return true;
  }

  /**
   * Starts from the superclass hash and folds in access point, name and key with multiplier 29,
   * using 0 for a null field.
   */
  public int hashCode() {
    int result;
    result = super.hashCode();
    result = 29 * result + (accessPoint!=null ? accessPoint.hashCode() : 0);
    result = 29 * result + (name!=null ? name.hashCode() : 0);
    result = 29 * result + (bindingKey!=null ? bindingKey.hashCode() : 0);
    return result;
  }
  
}
