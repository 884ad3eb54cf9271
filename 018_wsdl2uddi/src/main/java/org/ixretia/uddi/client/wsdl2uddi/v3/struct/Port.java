/*
 * Holds one port entry: a required name, a binding given either as a binding key string or as a
 * full BindingTemplate, and an optional PublishingMethod. The two binding fields form a choice:
 * each of their setters empties the other through clearChoice, and check rejects an object that
 * carries both. The setters reject null and lengths over 255 as values arrive, while check
 * validates the assembled object, including nested parts. XML conversion in both directions goes
 * through the shared Helper with the port serializer or deserializer, and clone, equals and
 * hashCode all cover the four fields.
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
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Port extends UDDIObject implements Cloneable,Serializable {
  protected String bindingKey;
  protected BindingTemplate bindingTemplate;
  protected String name;
  protected PublishingMethod publishingMethod;

  public Port(){
  }

  /**
   * Sets only the name, so the binding choice stays empty until setBindingKey or
   * setBindingTemplate is called.
   */
  public Port(String name) throws InvalidParameterException {
    setName(name);
  }

  /**
   * Builds a port that refers to its binding by key; a null name or key throws before the object
   * is returned.
   */
  public Port(String name, String bindingKey, PublishingMethod publishingMethod) throws InvalidParameterException {
    setName(name);
    setBindingKey(bindingKey);
    setPublishingMethod(publishingMethod);
  }

  /**
   * Builds a port that carries the binding template itself instead of a key; a null template
   * throws.
   */
  public Port(String name, BindingTemplate bindingTemplate, PublishingMethod publishingMethod) throws InvalidParameterException {
    setName(name);
    setBindingTemplate(bindingTemplate);
    setPublishingMethod(publishingMethod);
  }

  public String getBindingKey(){
    return bindingKey;
  }

  /**
   * Rejects null instead of treating it as "unset". To drop the key, set a template, which empties
   * it through clearChoice.
   */
  public void setBindingKey(String bindingKey) throws InvalidParameterException {
    if (bindingKey==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Port.bindingKey"));
    // Clearing the template before storing the key keeps the two choice fields from both being set
    // once this setter returns.
    clearChoice("bindingKey");

    if (bindingKey!=null) {
      // The 255 limit is measured on the collapsed value, so an input that is longer only because
      // of extra whitespace can still pass if collapsing brings it to 255 or fewer.
      bindingKey=StringHelper.whitespaceCollapse(bindingKey);
      if (bindingKey.length()>255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {new String("255")}));
    }

    this.bindingKey = bindingKey;
  }

  public BindingTemplate getBindingTemplate(){
    return bindingTemplate;
  }

  /**
   * Mirrors setBindingKey: null is rejected, and storing a template empties any key that was set
   * before.
   */
  public void setBindingTemplate(BindingTemplate bindingTemplate) throws InvalidParameterException {
    if (bindingTemplate==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Port.bindingTemplate"));
    clearChoice("bindingTemplate");
    this.bindingTemplate = bindingTemplate;
  }

  public String getName(){
    return name;
  }

  /**
   * Unlike the binding key, the name is stored as given with no whitespace collapsing, so a
   * 256-character name fails even if most of it is spaces.
   */
  public void setName(String name) throws InvalidParameterException {
    if (name==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Port.name"));
    
    if (name!=null) {
      if (name.length()>255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {new String("255")}));
    }
    
    this.name = name;
  }

  public PublishingMethod getPublishingMethod(){
    return publishingMethod;
  }

  /**
   * The only setter that accepts null; a null publishing method is valid, and check and normalize
   * skip it.
   */
  public void setPublishingMethod(PublishingMethod publishingMethod) {
    this.publishingMethod = publishingMethod;
  }

  /**
   * Only the two names "bindingKey" and "bindingTemplate" have an effect; each empties the
   * opposite field, and any other name leaves the object unchanged.
   */
  private void clearChoice(String fieldName){
    if (fieldName.equals("bindingKey"))
      bindingTemplate=null;
    else if (fieldName.equals("bindingTemplate"))
      bindingKey=null;
  }

  /**
   * Every toXML overload passes the same namespace, the element name "port" and the shared
   * PortSerializer instance to Helper.serialize, and they differ only in the output target.
   */
  public String toXML(){
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance());
  }

  public void toXML(StringBuffer stringBuffer){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), stringBuffer);
  }

  public Element toXML(Document document){
    return (Element)Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), document);
  }

  public void toXML(Writer writer){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), writer);
  }

  public void toXML(TokenWriter tokenWriter){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), tokenWriter);
  }

  public void toXML(TokenWriter tokenWriter,Map namespaceMap){
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), tokenWriter,namespaceMap);
  }

  /**
   * The fromXML overloads mirror toXML: each hands the same namespace and element name to
   * Helper.deserialize with the PortDeserializer instance and casts the result to Port.
   */
  public static Port fromXML(final String xml)  throws InvalidParameterException, WrappedException{
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), xml);
  }

  public static Port fromXML(Element element)  throws InvalidParameterException, WrappedException{
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), element);
  }

  public static Port fromXML(Reader reader)  throws InvalidParameterException, WrappedException{
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), reader);
  }

  public static Port fromXML(Tokenizer tokenizer)  throws InvalidParameterException, WrappedException{
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), tokenizer);
  }

  public static Port fromXML(Tokenizer tokenizer,Map namespaceMap)  throws InvalidParameterException, WrappedException{
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), tokenizer,namespaceMap);
  }

  /**
   * Goes beyond the setters because fields can also be filled by deserialization or by subclasses
   * through the protected fields.
   */
  public void check() throws InvalidParameterException {
    super.check();
    // A key together with a template breaks the choice and throws E_UNSUPPORTED. Having neither of
    // them is accepted here.
    if (bindingKey!=null) {
      if (bindingTemplate!=null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Port"));
    } else {
      // Only when the template is the chosen binding is it validated in depth, so its own errors
      // surface from this call.
      if (bindingTemplate!=null) {
        bindingTemplate.check();
        if (bindingKey!=null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","Port"));
      }
    }

    // Name is the one field check always requires.
    if (name==null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Port.name"));
    
    if (publishingMethod!=null)
      publishingMethod.check();
  }

  /**
   * Returns true only when no field is left holding data. Nested template and publishing method
   * are normalized first and dropped if they report themselves empty. For example, a port holding
   * only a publishing method whose normalize returns true ends with that field null and returns
   * true. Any non-null key or name forces false.
   */
  public boolean normalize(){
    boolean result = true;
    if (bindingKey!=null) {
      result=false;
    }
    if (bindingTemplate!=null) {
      if (bindingTemplate.normalize()) {
        bindingTemplate=null;
      } else {
        result=false;
      }
      
    }
    if (name!=null) {
      result=false;
    }
    if (publishingMethod!=null) {
      if (publishingMethod.normalize()) {
        publishingMethod=null;
      } else {
        result=false;
      }
      
    }
    return result;
  }

  /**
   * The nested template and publishing method are cloned so the copy can be changed without
   * touching this object; the string fields are immutable and can be shared.
   */
  public Object clone() throws CloneNotSupportedException {
    Port theClone = (Port)super.clone();
    if (bindingTemplate!=null) theClone.bindingTemplate = (BindingTemplate)bindingTemplate.clone();
    if (publishingMethod!=null) theClone.publishingMethod = (PublishingMethod)publishingMethod.clone();
    return theClone;
  }

  /**
   * Compares the four fields pairwise, with two nulls counting as equal.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Port)) return false;

    final Port port = (Port)o;

    if (bindingKey!=null ? !bindingKey.equals(port.bindingKey) : port.bindingKey!=null) return false;
    if (bindingTemplate!=null ? !bindingTemplate.equals(port.bindingTemplate) : port.bindingTemplate!=null) return false;
    if (name!=null ? !name.equals(port.name) : port.name!=null) return false;
    if (publishingMethod!=null ? !publishingMethod.equals(port.publishingMethod) : port.publishingMethod!=null) return false;

    return true;
  }

  /**
   * Starts from the superclass hash and folds in each field with multiplier 29, using 0 for a null
   * field.
   */
  public int hashCode() {
    int result;
    result = super.hashCode();
    result = 29 * result + (bindingKey!=null ? bindingKey.hashCode() : 0);
    result = 29 * result + (bindingTemplate!=null ? bindingTemplate.hashCode() : 0);
    result = 29 * result + (name!=null ? name.hashCode() : 0);
    result = 29 * result + (publishingMethod!=null ? publishingMethod.hashCode() : 0);
    return result;
  }
  
}
