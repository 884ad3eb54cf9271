package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingsDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingsSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds a group of Binding entries together with an optional publishing method for the whole
 * group.
 */
public class Bindings extends UDDIObject implements Cloneable, Serializable {

  protected BindingArrayList bindingArrayList;
  protected PublishingMethod publishingMethod;

  /**
    * Constructor for Bindings
    */
  public Bindings() {
  }

  /**
    * Constructor for Bindings
    */
  public Bindings(BindingArrayList bindingArrayList, PublishingMethod publishingMethod) throws org.ixretia.uddi.InvalidParameterException {
    setBindingArrayList(bindingArrayList);
    setPublishingMethod(publishingMethod);
  }

  /**
    * Appends the object to {@link #getBindingArrayList()}.
    * Creates the containment if {@link #getBindingArrayList()} returns <tt>null</tt>
    * @param item the object to be appended.
    */
  public void addBinding(Binding item) {
    // The list is created lazily, so a Bindings with no added entries keeps a null list rather
    // than an empty one.
    if (this.bindingArrayList == null) {
      this.bindingArrayList = new BindingArrayList();
    }
    // Null items are passed through unchecked. Whether they are kept depends on UDDIList.add.
    this.bindingArrayList.add(item);
  }

  /**
    * Get the bindingArrayList ( <b> Optional</b> ) member variable.
    */
  public BindingArrayList getBindingArrayList() {
    return (BindingArrayList) bindingArrayList;
  }

  /**
    * Set the bindingArrayList ( <b> Optional</b> ) member variable.
    */
  public void setBindingArrayList(BindingArrayList bindingArrayList) throws org.ixretia.uddi.InvalidParameterException {
    // The list is stored by reference without copying or validation, and null is allowed. Later
    // changes made by the caller to the list are visible here.
    this.bindingArrayList = bindingArrayList;
  }

  /**
    * Get the publishingMethod ( <b> Optional</b> ) member variable.
    */
  public PublishingMethod getPublishingMethod() {
    return (PublishingMethod) publishingMethod;
  }

  /**
    * Set the publishingMethod ( <b> Optional</b> ) member variable.
    */
  public void setPublishingMethod(PublishingMethod publishingMethod) {
    this.publishingMethod = publishingMethod;
  }

  /**
    * Marshal to string using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public String toXML() {
    return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance());
  }

  /**
    * Marshal to StringBuffer using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(StringBuffer result) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), result);
  }

  /**
    * Marshal to DOM Element using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public Element toXML(Document doc) {
    return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), doc);
  }

  /**
    * Marshal to Writer using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(Writer out) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), out);
  }

  /**
    * Marshal to garnetor TokenWriter using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(TokenWriter out) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), out);
  }

  /**
    * Marshal to garnetor TokenWriter using default serializers and given namespace prefixes.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(TokenWriter out, Map namespaces) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsSerializer.getInstance(), out, namespaces);
  }

  /**
    * Unmarshal string with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Bindings fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Bindings) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), xml);
  }

  /**
    * Unmarshal DOM Element with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Bindings fromXML(Element root) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Bindings) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), root);
  }

  /**
    * Unmarshal reader with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Bindings fromXML(Reader in) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Bindings) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), in);
  }

  /**
    * Unmarshal garnetor Tokenizer with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Bindings fromXML(Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Bindings) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), tokenizer);
  }

  /**
    * Unmarshal garnetor Tokenizer with default deserializers and given namespace prefixes.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Bindings fromXML(Tokenizer tokenizer, Map namespaces) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Bindings) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", BindingsDeserializer.getInstance(), tokenizer, namespaces);
  }

  /**
    * Interface checks.
    */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    // The parent checks run first, and then each present child is checked. Absent children are
    // skipped because both members are optional.
    super.check();
    if (bindingArrayList != null) {
      bindingArrayList.check();
    }
    if (publishingMethod != null) publishingMethod.check();
  }

  /**
    * Normalizes the structure.
    */
  public boolean normalize() {
    boolean ok = true;
    if (bindingArrayList != null) {
      // An empty list after normalization is replaced by null, so an empty list and an absent list
      // behave the same in later serialization.
      if (bindingArrayList.normalize()) {
        bindingArrayList = null;
      } else {
        ok = false;
      }
    }
    if (publishingMethod != null) {
      if (publishingMethod.normalize()) {
        publishingMethod = null;
      } else {
        ok = false;
      }
    }
    // True means nothing is left, so a parent holding this object may drop it.
    return ok;
  }

  /**
    * Copies the structure.
    */
  public Object clone() throws CloneNotSupportedException {
    Bindings theClone = (Bindings) super.clone();
    // deep copy struct memebers
    if (bindingArrayList != null) {
      // The list is deep-copied through clone, so adding to the clone's list does not change this
      // one.
      theClone.bindingArrayList = (BindingArrayList) this.bindingArrayList.clone();
    }
    if (publishingMethod != null) {
      theClone.publishingMethod = (PublishingMethod) this.publishingMethod.clone();
    }

    return theClone;
  }

  /**
    * Equality of the structures.
    */
  public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Bindings)) return false;

    final Bindings other = (Bindings) object;
    // all members (included invisible) are taken into consideration
    if (!(this.bindingArrayList != null ? this.bindingArrayList.equals(other.bindingArrayList) : other.bindingArrayList == null)) return false;
    if (!(this.publishingMethod != null ? this.publishingMethod.equals(other.publishingMethod) : other.publishingMethod == null)) return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // all members (included invisible) are taken into consideration
    result = 29 * result + (bindingArrayList != null ? bindingArrayList.hashCode() : 0);
    result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);
    return result;
  }

}
