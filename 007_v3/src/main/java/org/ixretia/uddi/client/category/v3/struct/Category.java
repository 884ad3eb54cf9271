package org.ixretia.uddi.client.category.v3.struct;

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
import org.ixretia.uddi.client.category.v3.serialization.CategoryDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.CategorySerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents a types <b>categoryType</b>.
 *
 * @ixretia.xmlbean
 */
public class Category extends UDDIObject implements Cloneable, Serializable {

  /**
   * A copy of the keyedReference representing the category.
   */
  protected KeyedReference keyedReference;

  /**
   * Set to <b>true</b> if this object has been logically removed from the taxonomy. (Elementary data type: booleanType.)
   */
  protected Boolean disabled;

  /**
   * This boolean flag indicates if the category is a leaf in the taxonomy tree.
   */
  protected Boolean leaf;




  /**
   * Default constructor.
   */
  public Category() {
    super();
  }

  /**
   * Initializing constructor.
   *
   * @param keyedReference A copy of the keyedReference representing the category.
   */
  public Category(KeyedReference keyedReference)
      throws InvalidParameterException {
    super();
    // setKeyedReference throws on null, so a Category cannot be built here without its mandatory
    // reference.
    setKeyedReference(keyedReference);
  }


  /**
   * Initializing constructor.
   *
   * @param keyedReference A copy of the keyedReference representing the category.
   * @param disabled       Set to <b>true</b> if this object has been logically removed from the taxonomy. (Elementary data type: booleanType.)
   * @param leaf           This boolean flag indicates if the category is a leaf in the taxonomy tree.
   */
  public Category(KeyedReference keyedReference, Boolean disabled, Boolean leaf)
      throws InvalidParameterException {
    super();
    // The keyedReference is validated first; a null throws before disabled and leaf are assigned.
    setKeyedReference(keyedReference);
    setDisabled(disabled);
    setLeaf(leaf);
  }




  //--- DATA METHODS ----------------------------------------------------------


  /**
   * Returns a copy of the keyedReference representing the category.
   */
  public KeyedReference getKeyedReference() {
    return keyedReference;
  }

  /**
   * Sets a copy of the keyedReference representing the category.
   *
   * @param keyedReference A copy of the keyedReference representing the category.
   * @exception InvalidParameterException Thrown if parameter keyedReference is null. The Exception has error code <b>E_MISSING_REQUIRED_ELEMENT</b>.
   */
  public void setKeyedReference(KeyedReference keyedReference)
      throws InvalidParameterException {
    // Null is refused with E_MISSING_REQUIRED_ELEMENT; only normalize() or the default constructor
    // leave the field null.
    if (keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Category.keyedReference"));
    }
    this.keyedReference = keyedReference;
  }

  /**
   * Returns set to <b>true</b> if this object has been logically removed from the taxonomy.
   */
  public Boolean getDisabled() {
    return disabled;
  }

  /**
   * Sets set to <b>true</b> if this object has been logically removed from the taxonomy.  No checks performed here.
   *
   * @param disabled Set to <b>true</b> if this object has been logically removed from the taxonomy. (Elementary data type: booleanType.)
   */
  public void setDisabled(Boolean disabled) {
    // Null is allowed and means the flag is absent, so disabled has three states: TRUE, FALSE and
    // null.
    this.disabled = disabled;
  }

  /**
   * Returns this boolean flag indicates if the category is a leaf in the taxonomy tree.
   */
  public Boolean getLeaf() {
    return leaf;
  }

  /**
   * Sets this boolean flag indicates if the category is a leaf in the taxonomy tree.  No checks performed here.
   *
   * @param leaf This boolean flag indicates if the category is a leaf in the taxonomy tree.
   */
  public void setLeaf(Boolean leaf) {
    this.leaf = leaf;
  }

  /**
   * Serializes an object to an XML document.
   *
   * @return An xml document in a String.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "category", CategorySerializer.getInstance());
  }

  /**
   * Serializes an object to a StringBuffer.
   *
   * @param xml Buffer where an XML document will be written.
   */
  public void toXML(StringBuffer xml) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "category", CategorySerializer.getInstance(), xml);
  }

  /**
   * Serializes an object to DOM tree.
   *
   * @param doc Document where XML will be written.
   * @return A root element of DOM tree.
   */
  public Element toXML(Document doc) {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "category", CategorySerializer.getInstance(), doc);
  }

  /**
   * Serializes an object to a writer.
   *
   * @param output The writer to serialize.
   */
  public void toXML(Writer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "category", CategorySerializer.getInstance(), output);
  }

  /**
   * Serializes an object to a tokenizer writer.
   *
   * @param tw tokenizer writer where XML will be written.
   */
  public void toXML(TokenWriter tw) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "category", CategorySerializer.getInstance(), tw);
  }

  /**
   * Serializes an object to a tokenizer writer.
   *
   * @param tw     tokenizer writer where XML will be written.
   * @param schema Map of namespace prefixes.
   */
  public void toXML(TokenWriter tw, Map schema) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "category", CategorySerializer.getInstance(), tw, schema);
  }

  /**
   * Deserializes an object from give XML document.
   *
   * @param xml A String representation of an XML document.
   * @return A new instance of the object.
   */
  public static Category fromXML(String xml)
     throws InvalidParameterException, WrappedException {
    return (Category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "category", CategoryDeserializer.getInstance(), xml);
  }


  /**
   * Deserializes an object from a given DOM element.
   *
   * @param root DOM element representation.
   * @return A new instance of the object.
   */
  public static Category fromXML(Element root)
     throws InvalidParameterException, WrappedException {
    return (Category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "category", CategoryDeserializer.getInstance(), root);
  }

  /**
   * Deserializes an object from given reader.
   *
   * @param input The reader.
   * @return A new instance of the object.
   */
  public static Category fromXML(Reader input)
     throws InvalidParameterException, WrappedException {
    return (Category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "category", CategoryDeserializer.getInstance(), input);
  }

  /**
   * Deserializes an object from a tokenizer.
   *
   * @param tk The tokenizer.
   * @return A new instance of the object.
   */
  public static Category fromXML(Tokenizer tk)
      throws InvalidParameterException, WrappedException {
    return (Category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "category", CategoryDeserializer.getInstance(), tk);
  }

  /**
   * Deserializes an object from a tokenizer.
   *
   * @param tk     The tokenizer.
   * @param schema Map of namespace prefixes.
   * @return A new instance of the object.
   */
  public static Category fromXML(Tokenizer tk, Map schema)
    throws InvalidParameterException, WrappedException {
    return (Category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "category", CategoryDeserializer.getInstance(), tk, schema);
  }

  /**
   * Allows the programmer to check whether the object is well defined.
   *
   * <p><b>definedness rules:</b></p>
   *   <ul><li>mandatory elementary attribute <b>keyedReference</b> must not be null.</li>
   *     <li>attribute <b>keyedReference</b> must be well defined.</li>
   *     <li>will call inherited checks.</li>
   *   </ul>
   * @exception InvalidParameterException Thrown if object is not well defined.
   */
  public void check() throws InvalidParameterException {
    super.check();
    if (this.keyedReference == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Category.keyedReference"));
    }
    // Only keyedReference is validated; disabled and leaf have no definedness rules.
    this.keyedReference.check();
  }

  /**
   * Allows the programmer to check whether the object is well defined.
   *
   * <p>This method normalizes a Collection, by removing elements which are empty and/or not well defined.</p>
   *
   * <p><b>definedness rules:</b></p>
   * <ul><li>will call undefinedness checks for attribute <b>keyedReference</b>, if used.</li>
   * </ul>
   * @return <b>true</b> if attributes (both mandatory and optional) of this objects are empty or undefined after normalization.
   */
  public boolean normalize() {
    boolean isEmpty = true;

    // field keyedReference is an object
    if (this.keyedReference != null) {
      if (this.keyedReference.normalize()) {
        // Dropping an empty keyedReference leaves the mandatory field null, so a later check()
        // throws.
        this.keyedReference = null;
      } else {
        isEmpty &= false;
      }
    }

    // The expression is always false, so a Category is never reported empty, even after its
    // keyedReference was removed.
    return isEmpty &  false & false;
  }

  /**
   * Creates a clone of this object.
   *
   * @return a newly created instance of object, which is clone of this one.
   * @exception CloneNotSupportedException which can be thrown by cloning one of this object's fields.
   */
  public Object clone() throws CloneNotSupportedException {
    Category theClone = (Category)super.clone();

    // mandatory field keyedReference is an object
    if (this.keyedReference != null) {
      theClone.keyedReference = (KeyedReference)this.keyedReference.clone();
    }

    // optional elementary field disabled is Boolean
    if (this.disabled != null) {
      // The copy is a distinct Boolean with the same value. Because equals compares Booleans by
      // value, the clone still equals the original.
      theClone.disabled = new Boolean(this.disabled.booleanValue());
    }

    // optional elementary field leaf is Boolean
    if (this.leaf != null) {
      theClone.leaf = new Boolean(this.leaf.booleanValue());
    }

    return theClone;
  }

  /**
   * Compares two objects.
   *
   * @param obj The object to compare with this instance.
   * @return <b>true</b> if obj represents the same data as this object (i.e. their value is the same).
   *         This method ignore namespaces of element in the equality test.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Category)) {
      return false;
    }
    Category other = (Category)obj;

    // compare elementary fields for equality
    if ((this.keyedReference != null) ? !this.keyedReference.equals(other.keyedReference) : other.keyedReference != null) {
      return false;
    }
    // Booleans compare by value here, and null is distinct from FALSE.
    if ((this.disabled != null) ? !this.disabled.equals(other.disabled) : other.disabled != null) {
      return false;
    }
    if ((this.leaf != null) ? !this.leaf.equals(other.leaf) : other.leaf != null) {
      return false;
    }

    // this is missing test of super.equals(...)!!!
    return true;
  }

  /**
   * Computes hash code for this object.
   *
   * @return Hash code of this object.
   */
  public int hashCode() {
    // This uses the same scheme as the other structs: multiplier 29, with a null field counting as
    // 0.
    int result = super.hashCode();

    // add hash code of fields
    result = 29 * result + (this.keyedReference != null ? this.keyedReference.hashCode() : 0);
    result = 29 * result + (this.disabled != null ? this.disabled.hashCode() : 0);
    result = 29 * result + (this.leaf != null ? this.leaf.hashCode() : 0);

    return result;
  }
}
