/*
 * Describes a WSDL port type for wsdl2uddi v3 publishing: a required name and namespace, an
 * optional publishing method, and a tModel reference given either as a key string or as a full
 * TModel. The two tModel forms are a choice. Each setter clears the other through clearChoice, so
 * setting one after the other keeps only the later one, and check rejects an object in which both
 * are set. Setters validate eagerly (null and the 255-character limit), while check validates the
 * whole object and its nested values. The toXML and fromXML overloads route through Helper with
 * the portType element name and the PortType serializer and deserializer singletons.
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
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypeDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortTypeSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PortType extends UDDIObject implements Cloneable,Serializable {

  /**
   * One side of the tModel choice, stored after StringHelper.whitespaceCollapse. Null whenever
   * setTModel ran last.
   */
  protected String tModelKey;
  /**
   * The other side of the choice. Null whenever setTModelKey ran last.
   */
  protected TModel tModel;
  protected String name;
  protected String namespace;
  protected PublishingMethod publishingMethod;


  public PortType() {}

  /**
   * name is set before namespace, so when both are invalid the exception reports name.
   */
  public PortType(String name, String namespace) throws InvalidParameterException {
    setName(name);
    setNamespace(namespace);
  }

  /**
   * setTModelKey throws on null, so this form requires a key. publishingMethod may be null.
   */
  public PortType(String name,
                  String namespace,
                  String tModelKey,
                  PublishingMethod publishingMethod) throws InvalidParameterException {
    setName(name);
    setNamespace(namespace);
    setTModelKey(tModelKey);
    setPublishingMethod(publishingMethod);
  }

  /**
   * Same as above but with a TModel object. A null tModel throws from setTModel.
   */
  public PortType(String name,
                  String namespace,
                  TModel tModel,
                  PublishingMethod publishingMethod) throws InvalidParameterException {
    setName(name);
    setNamespace(namespace);
    setTModel(tModel);
    setPublishingMethod(publishingMethod);
  }


  public String getTModelKey() {
    return tModelKey;
  }

    
  /**
   * Order matters: null is rejected first, then clearChoice drops any TModel, then the value is
   * collapsed and measured, so the 255 limit applies to the collapsed text. If the length check
   * fails, tModel has already been cleared while the previous key is kept.
   */
  public void setTModelKey(String tModelKey) throws InvalidParameterException {
    if (tModelKey == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PortType.tModelKey"));
    clearChoice("tModelKey");
    if (tModelKey != null) {
      tModelKey =StringHelper.whitespaceCollapse(tModelKey);
      if (tModelKey.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
          ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    }
    this.tModelKey = tModelKey;
  }


  public TModel getTModel() {
    return tModel;
  }

    
  /**
   * Clears tModelKey before storing, so after this call only the TModel side of the choice is set.
   * The TModel itself is not validated until check runs.
   */
  public void setTModel(TModel tModel) throws InvalidParameterException {
    if (tModel == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PortType.tModel"));
    clearChoice("tModel");
    this.tModel = tModel;
  }


  public String getName() {
    return name;
  }

    
  /**
   * Length is measured on the raw string with no whitespace collapsing, so a 256-character name
   * fails even if it is mostly spaces. An empty string passes.
   */
  public void setName(String name) throws InvalidParameterException {
    if (name == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PortType.name"));
    if (name != null) {
      if (name.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
          ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    }
    this.name = name;
  }


  public String getNamespace() {
    return namespace;
  }

    
  /**
   * Same rules as setName: non-null, at most 255 characters, measured without collapsing.
   */
  public void setNamespace(String namespace) throws InvalidParameterException {
    if (namespace == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PortType.namespace"));
    if (namespace != null) {
      if (namespace.length() > 255)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
          ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
    }
    this.namespace = namespace;
  }


  public PublishingMethod getPublishingMethod() {
    return publishingMethod;
  }

    
  /**
   * Unlike the other setters, this one accepts null, which marks the publishing method as absent.
   */
  public void setPublishingMethod(PublishingMethod publishingMethod) {
    this.publishingMethod = publishingMethod;
  }





  /**
   * Takes the name of the field about to be set and nulls the other side of the choice. Any other
   * name leaves both fields unchanged.
   */
  private void clearChoice(String name) {
    if (name.equals("tModelKey")) {
      this.tModel = null;
    }
    else if (name.equals("tModel")) {
      this.tModelKey = null;
    }
  }

  
  public String toXML() {
    return Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType",
      PortTypeSerializer.getInstance());
  }
  
  
  public void toXML(StringBuffer buffer) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType",
      PortTypeSerializer.getInstance(), buffer);
  }

  
  public Element toXML(Document doc) {
    return Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType",
      PortTypeSerializer.getInstance(), doc);
  }

  public void toXML(Writer out) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType",
      PortTypeSerializer.getInstance(), out);
  }

  public void toXML(TokenWriter out) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType",
      PortTypeSerializer.getInstance(), out);
  }
  
  
  public void toXML(TokenWriter out, Map namespaces) {
    Helper.serialize(this,
      "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType",
      PortTypeSerializer.getInstance(), out, namespaces);
  }

  public static PortType fromXML(String buffer) throws InvalidParameterException, WrappedException {
    return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portType", PortTypeDeserializer.getInstance(), buffer);
  }


  public static PortType fromXML(Element elem) throws InvalidParameterException, WrappedException {
    return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portType", PortTypeDeserializer.getInstance(), elem);
  }


  public static PortType fromXML(Reader in) throws InvalidParameterException, WrappedException {
    return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portType", PortTypeDeserializer.getInstance(), in);
  }

  
  public static PortType fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
    return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portType", PortTypeDeserializer.getInstance(), in);
  }
  
  
  public static PortType fromXML(Tokenizer in, Map namespaces) throws InvalidParameterException, WrappedException {
    return (PortType) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
      "portType", PortTypeDeserializer.getInstance(), in, namespaces);
  }


  /**
   * Checks run in this order: the inherited check, the tModel choice, then name, namespace and the
   * optional publishing method. Setting both tModelKey and tModel fails with E_UNSUPPORTED.
   * Setting neither passes, so the reference is optional here. A TModel is validated recursively
   * only when it is set and tModelKey is null. name and namespace are checked again because the
   * default constructor leaves them null.
   */
  public void check() throws InvalidParameterException {
    super.check();    
    if (this.tModelKey != null) {
      if (this.tModel != null)
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
          ResourceBundle.getString("EXC_CheckMethod_P1", "PortType"));
    } else  {
      if (this.tModel != null) {
        this.tModel.check();
        if (this.tModelKey != null)
          throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
            ResourceBundle.getString("EXC_CheckMethod_P1", "PortType"));
      }
    }
    if (name == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PortType.name"));
    if (namespace == null)
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
        ResourceBundle.getString("EXC_IsNull_P1", "PortType.namespace"));
    if (this.publishingMethod != null)
      this.publishingMethod.check();
  }

  /**
   * Returns true only when every field ends up null. Any remaining string field makes the result
   * false. A nested TModel or PublishingMethod is dropped to null when its own normalize returns
   * true. Example: an object holding only a publishing method whose normalize returns true ends
   * with that field nulled and returns true; a set name alone returns false.
   */
  public boolean normalize() {
    boolean result = true;	
    if (this.tModelKey != null)
      result=false;
    if (this.tModel != null) {
      if (this.tModel.normalize())
        this.tModel = null;
      else 
        result = false;
    }
    if (this.name != null)
      result = false;
    if (this.namespace != null)
      result = false;
    if (this.publishingMethod != null) {
      if (this.publishingMethod.normalize())
        this.publishingMethod = null;
      else 
        result = false;
    }
    return result;
  }

  /**
   * The strings stay shared because String is immutable. tModel and publishingMethod get their own
   * clones, so the copy holds separate nested objects.
   */
  public Object clone() throws CloneNotSupportedException {
    PortType clone = (PortType) super.clone();   
    if (tModel != null)
      clone.tModel = (TModel) tModel.clone();		
    if (publishingMethod != null)
      clone.publishingMethod = (PublishingMethod) publishingMethod.clone();		  
    return clone;
  }



  /**
   * Compares all five fields with null-aware equality. An instance referring by tModelKey never
   * equals one holding a TModel, because on each side one of those two fields is null.
   */
  public boolean equals(Object obj) {

    if (this == obj) return true;
      
    if (!(obj instanceof PortType))
      return false;
      
    final PortType PortType = (PortType) obj;	
	
    if (tModelKey != null ? !tModelKey.equals(PortType.tModelKey) : PortType.tModelKey != null)
      return false;
    if (tModel != null ? !tModel.equals(PortType.tModel) : PortType.tModel != null)
      return false;
    if (name != null ? !name.equals(PortType.name) : PortType.name != null)
      return false;
    if (namespace != null ? !namespace.equals(PortType.namespace) : PortType.namespace != null)
      return false;
    if (publishingMethod != null ? !publishingMethod.equals(PortType.publishingMethod) : PortType.publishingMethod != null)
      return false;
	
    return true;
  }



  /**
   * Starts from the inherited hash and folds in each field in declaration order with multiplier
   * 29, counting null as 0. With inherited hash h and every field null, the result is 29^5*h, that
   * is 20511149*h, with int overflow wrapping.
   */
  public int hashCode() {
    int result;

    result = super.hashCode();

    result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
    result = 29 * result + (tModel != null ? tModel.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (namespace != null ? namespace.hashCode() : 0);
    result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);
        
    return result;
  }

  

}
