/*
 * Holds one binding entry with a required name and namespace, an optional publishing method, and a
 * reference to a tModel. The tModel is given either as a key string or as a full TModel object,
 * and each setter for one form clears the other through clearChoice. Setters check values as they
 * assign them: required values reject null, and strings over 255 characters are refused. Every
 * toXML and fromXML overload passes this object or the input, the element name binding and its
 * namespace URI to the shared Helper, using the singleton Binding serializer or deserializer.
 * check, normalize, clone, equals and hashCode each go over the same five fields and call into the
 * nested TModel and PublishingMethod.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.BindingSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Binding extends UDDIObject implements Cloneable, Serializable {

  // currently active alternative
  protected String tModelKey;
  /**
   * The object form of the tModel choice. The setters keep at most one of this field and tModelKey
   * non-null, and check rejects an object where both are set.
   */
  protected TModel tModel;
  protected String name;
  protected String namespace;
  /**
   * Optional: its setter and check both accept null, and check validates it only when it is
   * present.
   */
  protected PublishingMethod publishingMethod;

  /**
    * Constructor for Binding
    */
  public Binding() {
  }

  /**
    * Constructor for Binding
    */
  public Binding(String name, String namespace) throws org.ixretia.uddi.InvalidParameterException {
    // The two-argument form leaves both tModel alternatives and the publishing method null; a null
    // or over-long name or namespace throws before the object is returned.
    setName(name);
    setNamespace(namespace);
  }

  /**
    * Constructor for Binding
    */
  public Binding(String name, String namespace, String tModelKey, PublishingMethod publishingMethod) throws org.ixretia.uddi.InvalidParameterException {
    setName(name);
    setNamespace(namespace);
    setTModelKey(tModelKey);
    // A null publishing method is accepted here, but a null tModelKey on the line above throws.
    setPublishingMethod(publishingMethod);
  }

  /**
    * Constructor for Binding
    */
  public Binding(String name, String namespace, TModel tModel, PublishingMethod publishingMethod) throws org.ixretia.uddi.InvalidParameterException {
    setName(name);
    setNamespace(namespace);
    // Passing a TModel selects the object form of the choice; a null tModel throws even though the
    // field is labelled optional.
    setTModel(tModel);
    setPublishingMethod(publishingMethod);
  }

  /**
    * Get the tModelKey ( <b> Optional</b> ) member variable.
    */
  public String getTModelKey() {
    return (String) tModelKey;
  }

  /**
    * Set the tModelKey ( <b> Optional</b> ) member variable.
    */
  public void setTModelKey(String tModelKey) throws org.ixretia.uddi.InvalidParameterException {
    // Although the field is labelled optional, null is rejected with E_MISSING_REQUIRED_ELEMENT;
    // the key can only be dropped by calling setTModel, which clears it.
    if (tModelKey == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.tModelKey"));

    // Moves the choice to the key form by nulling tModel; this happens before the length test
    // below.
    clearChoice("tModelKey");

    if (tModelKey != null) {
      // The length limit is tested on the value returned by whitespaceCollapse, and that value,
      // not the argument, is what gets stored.
      tModelKey = StringHelper.whitespaceCollapse(tModelKey);
      // A length of 255 is accepted and 256 throws E_NAME_TOO_LONG; the message receives "255" as
      // its parameter.
      if (tModelKey.length() > 255) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }

    this.tModelKey = tModelKey;
  }

  /**
    * Get the tModel ( <b> Optional</b> ) member variable.
    */
  public TModel getTModel() {
    return (TModel) tModel;
  }

  /**
    * Set the tModel ( <b> Optional</b> ) member variable.
    */
  public void setTModel(TModel tModel) throws org.ixretia.uddi.InvalidParameterException {
    if (tModel == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.tModel"));

    // Moves the choice to the object form by nulling tModelKey; the TModel is stored as given and
    // is only validated when check runs.
    clearChoice("tModel");

    this.tModel = tModel;
  }

  /**
    * Get the name ( <b> Required</b> ) member variable.
    */
  public String getName() {
    return (String) name;
  }

  /**
    * Set the name ( <b> Required</b> ) member variable.
    */
  public void setName(String name) throws org.ixretia.uddi.InvalidParameterException {
    // The same null rule and 255-character limit as tModelKey apply, but the name is stored
    // exactly as passed, without whitespaceCollapse.
    if (name == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.name"));
    if (name != null) {
      if (name.length() > 255) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    this.name = name;
  }

  /**
    * Get the namespace ( <b> Required</b> ) member variable.
    */
  public String getNamespace() {
    return (String) namespace;
  }

  /**
    * Set the namespace ( <b> Required</b> ) member variable.
    */
  public void setNamespace(String namespace) throws org.ixretia.uddi.InvalidParameterException {
    // The same rules as name: null throws E_MISSING_REQUIRED_ELEMENT, more than 255 characters
    // throws E_NAME_TOO_LONG, and the value is not collapsed.
    if (namespace == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.namespace"));
    if (namespace != null) {
      if (namespace.length() > 255) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
      }
    }
    this.namespace = namespace;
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
    // No validation happens here; a present publishing method is checked only when check runs.
    this.publishingMethod = publishingMethod;
  }

  /**
    * Clears the alternative other than the one named by the given member name.
    */
  private void clearChoice(String name) {
    // Any other name matches neither branch and leaves both fields unchanged.
    if (name.equals("tModelKey")) {
      this.tModel = null;
    } else if (name.equals("tModel")) {
      this.tModelKey = null;
    }
  }

  /**
    * Marshal to string using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public String toXML() {
    // The namespace URI and the element name binding are repeated in every toXML and fromXML
    // overload, so they must be changed together.
    return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance());
  }

  /**
    * Marshal to StringBuffer using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(StringBuffer result) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), result);
  }

  /**
    * Marshal to DOM Element using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public Element toXML(Document doc) {
    return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), doc);
  }

  /**
    * Marshal to Writer using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(Writer out) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), out);
  }

  /**
    * Marshal to garnetor TokenWriter using default serializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(TokenWriter out) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), out);
  }

  /**
    * Marshal to garnetor TokenWriter using default serializers and given namespace prefixes.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#serialize
    */
  public void toXML(TokenWriter out, Map namespaces) {
    org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingSerializer.getInstance(), out, namespaces);
  }

  /**
    * Unmarshal string with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Binding fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    // The Helper result is cast to Binding, so a deserializer returning any other type would raise
    // ClassCastException here.
    return (Binding) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), xml);
  }

  /**
    * Unmarshal DOM Element with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Binding fromXML(Element root) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Binding) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), root);
  }

  /**
    * Unmarshal reader with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Binding fromXML(Reader in) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Binding) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), in);
  }

  /**
    * Unmarshal garnetor Tokenizer with default deserializers.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Binding fromXML(Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Binding) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), tokenizer);
  }

  /**
    * Unmarshal garnetor Tokenizer with default deserializers and given namespace prefixes.
    * @see org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper#deserialize
    */
  static public Binding fromXML(Tokenizer tokenizer, Map namespaces) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
    return (Binding) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", BindingDeserializer.getInstance(), tokenizer, namespaces);
  }

  /**
    * Interface checks.
    */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    // Runs the inherited checks first, then rejects with E_UNSUPPORTED a Binding whose tModelKey
    // and tModel are both set; having neither passes.
    super.check();
    if (tModelKey != null) {
      if (tModel != null) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Binding"));
      }
    } else if (tModel != null) {
      // The nested TModel is validated only when it is the chosen alternative, that is when
      // tModelKey is null.
      tModel.check();
      if (tModelKey != null) {
        throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "Binding"));
      }
    }
    // name and namespace can still be null on an object made with the no-argument constructor or
    // filled through the protected fields, so check repeats the setters' null rules.
    if (name == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.name"));
    if (namespace == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Binding.namespace"));
    if (publishingMethod != null) publishingMethod.check();
  }

  /**
    * Normalizes the structure.
    */
  public boolean normalize() {
    // Returns true only when nothing is left. Any non-null tModelKey, name or namespace forces
    // false, while a nested tModel or publishingMethod is nulled when its own normalize returns
    // true. For example, a fresh Binding() returns true, but a Binding built with a name returns
    // false, and an empty publishing method on it is still dropped.
    boolean ok = true;
    if (tModelKey != null) {
      ok = false;
    }
    if (tModel != null) {
      if (tModel.normalize()) {
        // An empty nested TModel is removed, so normalize can change the object even when it
        // returns false.
        tModel = null;
      } else {
        ok = false;
      }
    }
    if (name != null) {
      ok = false;
    }
    if (namespace != null) {
      ok = false;
    }
    if (publishingMethod != null) {
      if (publishingMethod.normalize()) {
        publishingMethod = null;
      } else {
        ok = false;
      }
    }
    return ok;
  }

  /**
    * Copies the structure.
    */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies the fields shallowly: the immutable strings are shared, and the nested
    // TModel and PublishingMethod are replaced by the results of their own clone calls.
    Binding theClone = (Binding) super.clone();
    // deep copy struct memebers
    if (tModel != null) {
      theClone.tModel = (TModel) this.tModel.clone();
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
    if (!(object instanceof Binding)) return false;

    // Compares all five fields null-safely, so a null field matches only a null field; the
    // superclass equals is not consulted.
    final Binding other = (Binding) object;
    // all members (included invisible) are taken into consideration
    if (!(this.tModelKey != null ? this.tModelKey.equals(other.tModelKey) : other.tModelKey == null)) return false;
    if (!(this.tModel != null ? this.tModel.equals(other.tModel) : other.tModel == null)) return false;
    if (!(this.name != null ? this.name.equals(other.name) : other.name == null)) return false;
    if (!(this.namespace != null ? this.namespace.equals(other.namespace) : other.namespace == null)) return false;
    if (!(this.publishingMethod != null ? this.publishingMethod.equals(other.publishingMethod) : other.publishingMethod == null)) return false;

    return true;
  }

  public int hashCode() {
    // Starts from the inherited hash and folds in each field with multiplier 29, using 0 for null.
    // With all five fields null, the result is the inherited hash times 29^5 = 20,511,149, wrapped
    // to int.
    int result = super.hashCode();
    // all members (included invisible) are taken into consideration
    result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
    result = 29 * result + (tModel != null ? tModel.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (namespace != null ? namespace.hashCode() : 0);
    result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);
    return result;
  }

}
