package org.ixretia.uddi.account.struct;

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
import org.ixretia.uddi.account.serialization.PropertyDeserializer;
import org.ixretia.uddi.account.serialization.PropertySerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for <code>property</code> element.
 * 
 *
 */
public class Property extends UDDIObject implements Cloneable, Serializable {
  
  /* Instance members */
  protected String name;
  /**
   * Both name and value are required: the setters and check() reject null for each of them.
   */
  protected String value;
  
  /**
   * Creates new <code>Property</code> instance.
   */
  public Property() {
  }
  
  /**
   * Creates new <code>Property</code> instance and initilaze 
   * required elements.
   *
   * @param name name of property
   * @param value property value
   * 
   * @throws InvalidParameterException on illegal argument value
   */
  public Property(String name, String value) throws InvalidParameterException {
	  // The name is set first, so a null name throws before the value is examined and the value is
	  // never assigned.
	  setName(name); 
    // A null value throws here after the name has already been stored on this new instance; the
    // constructor still fails as a whole.
    setValue(value); 
  }
 
  /**
   * Retrieves name of property.
   * 
   * @return current value of name field
   */
  public String getName() {
    return name;
  }
  
  /**
   * Assigns new value to name of property.
   * 
   * @param name new value to be assigned to name field
   * 
   * @throws InvalidParameterException null not allowed 
   */
  public void setName(String name) throws InvalidParameterException {
    // Null is rejected with the missing-required-element code; an empty name is still accepted.
    if (name == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Property.name"));
    }
    
    // Only reached for non-null input, so a rejected call keeps the previous name.
    this.name = name;
  }
  
  /**
   * Retrieves Property value.
   * 
   * @return current value of value field
   */
  public String getValue() {
    return value;
  }
  
  /**
   * Assigns new value to Property value.
   * 
   * @param value new value to be assigned to value field
   * 
   * @throws InvalidParameterException null not allowed 
   */
  public void setValue(String value) throws InvalidParameterException {
    // Same rule as for the name: null is refused, and an empty string is allowed.
    if (value == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Property.value"));
    }
    
    this.value = value;
  }
  
  /**
   * Serialize wrapped data represented by this object into string 
   * using serialize format correpsodning to target format.
   * 
   * @return serialized element
   */
  public String toXML() {
    // All serialization overloads use the same namespace URI, the element name "property" and the
    // serializer singleton; they must stay consistent across overloads.
    return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "property", PropertySerializer.getInstance());
  }
  
  /**
   * Serialize wrapped data represented by this object into StringBuffer
   * using serialize format correpsodning to target format.
   *
   * @param result buffer to be used
   */
  public void toXML(StringBuffer result) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "property", PropertySerializer.getInstance(), result);
  }
  
  /**
   * Serialize wrapped data represented by this object into Element
   * using serialize format correpsodning to target format.
   *
   * @param doc document to be used
   * 
   * @return serialized element
   */
  public Element toXML(Document doc) {
    return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "property", PropertySerializer.getInstance(), doc);
  }
  
  /**
   * Serialize wrapped data represented by this object into Writer
   * using serialize format correpsodning to target format.
   *
   * @param writer writer to be used
   */
  public void toXML(Writer writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "property", PropertySerializer.getInstance(), writer);
  }
  
  /**
   * Serialize wrapped data represented by this object into TokenWriter
   * using serialize format correpsodning to target format.
   *
   * @param writer tokenWriter to be used
   */
  public void toXML(TokenWriter writer) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "property", PropertySerializer.getInstance(), writer);
  }
  
  /**
   * Serialize wrapped data represented by this object into TokenWriter
   * using serialize format correpsodning to target format.
   *
   * @param writer tokenWriter to be used
   * @param nss namespace mapping to be used
   */
  public void toXML(TokenWriter writer, Map nss) {
    Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "property", PropertySerializer.getInstance(), writer, nss);
  }
  
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Property fromXML(String root) throws InvalidParameterException, WrappedException {
    // The result is cast to Property, so the element name and the deserializer must keep producing
    // this type.
    return (Property)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "property", PropertyDeserializer.getInstance(), root);
  }
  
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Property fromXML(Element root) throws InvalidParameterException, WrappedException {
    return (Property)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "property", PropertyDeserializer.getInstance(), root);
  }
  /**
   * Unserialize string into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param root root element to deserialize
   * 
   * @return deserialized element
   */
  public static Property fromXML(Reader root) throws InvalidParameterException, WrappedException {
    return (Property)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "property", PropertyDeserializer.getInstance(), root);
  }
  
  /**
   * Unserialize TokenReader into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param tokenizer tokenizer to be used
   * 
   * @return deserialized element 
   */
  public static Property fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
    return (Property)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "property", PropertyDeserializer.getInstance(), tokenizer);
  }
  
  /**
   * Unserialize TokenReader into instance populated with deserialized data.<br>
   * <i>Thread safe callable.</i>
   * 
   * @param tokenizer tokenizer to be used
   * @param pns prefix namespace mapping to be used
   * 
   * @return deserialized element
   */
  public static Property fromXML(Tokenizer tokenizer, Map pns) throws InvalidParameterException, WrappedException {
    return (Property)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "property", PropertyDeserializer.getInstance(), tokenizer, pns);
  }
  
  /**
   * Check current instance if it conforms to UDDI requirements.<br>
   * <i>This method is not thread safe.</i>
   * 
   * @throws InvalidParameterException when instance is not valid
   */
  public void check() throws InvalidParameterException {
    // Superclass validation comes first, then each required field is checked in declaration order.
    super.check();
    
    // Repeats the setter rules for instances created empty or filled by deserialization without
    // going through the setters.
    if (this.name == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Property.name"));
    }
    
    if (this.value == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Property.value"));
    }
  }
  
  /**
   * Normalize current instance to simplify it according to UDDI 
   * requirements and prepare it for later serialization.<br>
   * <i>This method is not thread safe.</i>
   * 
   * @return true when instance is empty and should not be serialized.
   */
  public boolean normalize() {
    boolean empty = true;
    empty = false;
    empty = false;
    
    return empty;
  }
  
  /**
   * Performs hard clone of current instance, new one will has the same 
   * members values as current instance.<br>
   * <i>This method is not thread safe.</i>
   * 
   * @return hard clone of current instance.
   * @exception CloneNotSupportedException superclass does not support cloning
   */
  public Object clone() throws CloneNotSupportedException {
    // Both fields are immutable Strings, so sharing them between the original and the clone is
    // enough.
    Property result = (Property)super.clone();
    
    return result;
  }
  
  /**
   * Indicates whether other object is "equal to" this object.<br>
   * <i>This method is not thread safe.</i>
   *
   * @param obj reference object with which to compare
   * 
   * @return true when object are equal, false otherwise
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Property)) return false;
    
    Property other = (Property)obj;
    
    // Fields are compared null-safely: both null counts as equal, while exactly one null counts as
    // unequal.
    if ((this.name != null) ? !this.name.equals(other.name) : (other.name != null)) return false;
    if ((this.value != null) ? !this.value.equals(other.value) : (other.value != null)) return false;
    
    return true;
  }
  
  /**
   * Return hash code of current instance.
   * 
   * @return hash code 
   */
  public int hashCode() {
    // Combines the superclass hash with the name and value hashes, using multiplier 29 and adding
    // 0 for null.
    int hash = super.hashCode();
    
    // Example: with a superclass hash of 0, a name hash of 2 and a value hash of 3, hash = 29*0 +
    // 2 = 2, and then 29*2 + 3 = 61.
    hash = 29*hash + (this.name != null ? this.name.hashCode() : 0);
    hash = 29*hash + (this.value != null ? this.value.hashCode() : 0);
    
    return hash;
  }
  


}
