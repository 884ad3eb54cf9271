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
import org.ixretia.uddi.client.category.v3.serialization.Add_categoryDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.Add_categorySerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents a types <b>addCategoryType</b>.
 *
 * @ixretia.xmlbean
 */
public class Add_category extends UDDIObject implements Cloneable, Serializable {

  /**
   * The authentication information token.
   */
  protected String authInfo;

  /**
   * A DOM representation of the category to be added to the provided taxonomy.
   */
  protected Category category;

  /**
   * A copy of the keyedReference for the parent category that this one falls beneath.
   */
  protected KeyedReference parentKeyedReference;


  /**
   * Default constructor.
   */
  public Add_category() {
    super();
  }

  /**
   * Initializing constructor.
   *
   * @param category A DOM representation of the category to be added to the provided taxonomy.
   */
  public Add_category(Category category)
      throws InvalidParameterException {
    super();
    // setCategory refuses null, so this constructor throws instead of building an object without
    // its mandatory category.
    setCategory(category);
  }


  /**
   * Initializing constructor.
   *
   * @param authInfo            The authentication information token.
   * @param category            A DOM representation of the category to be added to the provided taxonomy.
   * @param parentKeyedReference A copy of the keyedReference for the parent category that this one falls beneath.
   */
  public Add_category(Category category, String authInfo, KeyedReference parentKeyedReference)
      throws InvalidParameterException {
    super();
    // The category is set first, so a null category throws before authInfo and
    // parentKeyedReference are assigned.
    setCategory(category);
    setAuthInfo(authInfo);
    setParentKeyedReference(parentKeyedReference);
  }


  //--- DATA METHODS ----------------------------------------------------------


  /**
   * Returns the authentication information token.
   */
  public String getAuthInfo() {
    return authInfo;
  }

  /**
   * Sets the authentication information token.  No checks performed here.
   *
   * @param authInfo The authentication information token.
   */
  public void setAuthInfo(String authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Returns a DOM representation of the category to be added to the provided taxonomy.
   */
  public Category getCategory() {
    return category;
  }

  /**
   * Sets a DOM representation of the category to be added to the provided taxonomy.
   *
   * @param category A DOM representation of the category to be added to the provided taxonomy.
   * @exception InvalidParameterException Thrown if parameter category is null. The Exception has error code <b>E_MISSING_REQUIRED_ELEMENT</b>.
   */
  public void setCategory(Category category)
      throws InvalidParameterException {
    // Null is refused with E_MISSING_REQUIRED_ELEMENT. Only the default constructor or normalize()
    // can leave the field null, and check() reports that state.
    if (category == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Add_category.category"));
    }
    this.category = category;
  }

  /**
   * Returns a copy of the keyedReference for the parent category that this one falls beneath.
   */
  public KeyedReference getParentKeyedReference() {
    return parentKeyedReference;
  }

  /**
   * Sets a copy of the keyedReference for the parent category that this one falls beneath.  No checks performed here.
   *
   * @param parentKeyedReference A copy of the keyedReference for the parent category that this one falls beneath.
   */
  public void setParentKeyedReference(KeyedReference parentKeyedReference) {
    this.parentKeyedReference = parentKeyedReference;
  }

  /**
   * Serializes an object to an XML document.
   *
   * @return An xml document in a String.
   */
  public String toXML() {
    // Every toXML and fromXML overload uses this same namespace and root element name. Changing
    // one side alone would stop fromXML reading what toXML writes.
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categorySerializer.getInstance());
  }

  /**
   * Serializes an object to a StringBuffer.
   *
   * @param xml Buffer where an XML document will be written.
   */
  public void toXML(StringBuffer xml) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categorySerializer.getInstance(), xml);
  }

  /**
   * Serializes an object to DOM tree.
   *
   * @param doc Document where XML will be written.
   * @return A root element of DOM tree.
   */
  public Element toXML(Document doc) {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categorySerializer.getInstance(), doc);
  }

  /**
   * Serializes an object to a writer.
   *
   * @param output The writer to serialize.
   */
  public void toXML(Writer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categorySerializer.getInstance(), output);
  }

  /**
   * Serializes an object to a tokenizer writer.
   *
   * @param tw tokenizer writer where XML will be written.
   */
  public void toXML(TokenWriter tw) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categorySerializer.getInstance(), tw);
  }

  /**
   * Serializes an object to a tokenizer writer.
   *
   * @param tw     tokenizer writer where XML will be written.
   * @param schema Map of namespace prefixes.
   */
  public void toXML(TokenWriter tw, Map schema) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categorySerializer.getInstance(), tw, schema);
  }

  /**
   * Deserializes an object from give XML document.
   *
   * @param xml A String representation of an XML document.
   * @return A new instance of the object.
   */
  public static Add_category fromXML(String xml)
     throws InvalidParameterException, WrappedException {
    // The cast relies on Add_categoryDeserializer producing an Add_category for this element.
    return (Add_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categoryDeserializer.getInstance(), xml);
  }


  /**
   * Deserializes an object from a given DOM element.
   *
   * @param root DOM element representation.
   * @return A new instance of the object.
   */
  public static Add_category fromXML(Element root)
     throws InvalidParameterException, WrappedException {
    return (Add_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categoryDeserializer.getInstance(), root);
  }

  /**
   * Deserializes an object from given reader.
   *
   * @param input The reader.
   * @return A new instance of the object.
   */
  public static Add_category fromXML(Reader input)
     throws InvalidParameterException, WrappedException {
    return (Add_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categoryDeserializer.getInstance(), input);
  }

  /**
   * Deserializes an object from a tokenizer.
   *
   * @param tk The tokenizer.
   * @return A new instance of the object.
   */
  public static Add_category fromXML(Tokenizer tk)
      throws InvalidParameterException, WrappedException {
    return (Add_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categoryDeserializer.getInstance(), tk);
  }

  /**
   * Deserializes an object from a tokenizer.
   *
   * @param tk     The tokenizer.
   * @param schema Map of namespace prefixes.
   * @return A new instance of the object.
   */
  public static Add_category fromXML(Tokenizer tk, Map schema)
    throws InvalidParameterException, WrappedException {
    return (Add_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "add_category", Add_categoryDeserializer.getInstance(), tk, schema);
  }

  /**
   * Allows the programmer to check whether the object is well defined.
   *
   * <p><b>definedness rules:</b></p>
   *   <ul><li>mandatory elementary attribute <b>category</b> must not be null.</li>
   *     <li>attribute <b>category</b> must be well defined.</li>
   *     <li>will call atomic checks of attribute <b>parentKeyedReference</b> if used.</li>
   *     <li>will call inherited checks.</li>
   *   </ul>
   * @exception InvalidParameterException Thrown if object is not well defined.
   */
  public void check() throws InvalidParameterException {
    // Inherited checks run first, so a base-class failure is reported before a missing category.
    super.check();
    if (this.category == null) {
      throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
          ResourceBundle.getString("EXC_IsNull_P1", "Add_category.category"));
    }
    // The mandatory category is checked before the optional parent. The parent is skipped entirely
    // when null.
    this.category.check();
    if (this.parentKeyedReference != null) {
      this.parentKeyedReference.check();
    }
  }

  /**
   * Allows the programmer to check whether the object is well defined.
   *
   * <p>This method normalizes a Collection, by removing elements which are empty and/or not well defined.</p>
   *
   * <p><b>definedness rules:</b></p>
   * <ul><li>will call undefinedness checks for attribute <b>category</b>, if used.</li>
   *     <li>will call undefinedness checks for attribute <b>parentKeyedReference</b>, if used.</li>
   * </ul>
   * @return <b>true</b> if attributes (both mandatory and optional) of this objects are empty or undefined after normalization.
   */
  public boolean normalize() {
    boolean isEmpty = true;

    // field category is an object
    if (this.category != null) {
      if (this.category.normalize()) {
        // A category that normalizes to empty is dropped. That leaves the mandatory field null, so
        // a later check() throws.
        this.category = null;
      } else {
        isEmpty &= false;
      }
    }

    // optional field parentKeyedReference is an object
    if (this.parentKeyedReference != null) {
      if (this.parentKeyedReference.normalize()) {
        this.parentKeyedReference = null;
      } else {
        isEmpty &= false;
      }
    }

    // This always returns false, whatever isEmpty holds, so a caller never treats an Add_category
    // as empty.
    return false;
  }

  /**
   * Creates a clone of this object.
   *
   * @return a newly created instance of object, which is clone of this one.
   * @exception CloneNotSupportedException which can be thrown by cloning one of this object's fields.
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies fields shallowly. authInfo stays shared, which is harmless for an
    // immutable String.
    Add_category theClone = (Add_category)super.clone();

    // optional elementary field authInfo is String copied by shallow copy of super

    // mandatory field category is an object
    if (this.category != null) {
      // category and parentKeyedReference are cloned so that changing the copy leaves the original
      // untouched.
      theClone.category = (Category)this.category.clone();
    }

    // optional field parentKeyedReference is an object
    if (this.parentKeyedReference != null) {
      theClone.parentKeyedReference = (KeyedReference)this.parentKeyedReference.clone();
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
    if (!(obj instanceof Add_category)) {
      return false;
    }
    Add_category other = (Add_category)obj;

    // compare elementary fields for equality
    if ((this.authInfo != null) ? !this.authInfo.equals(other.authInfo) : other.authInfo != null) {
      return false;
    }
    if ((this.category != null) ? !this.category.equals(other.category) : other.category != null) {
      return false;
    }
    if ((this.parentKeyedReference != null) ? !this.parentKeyedReference.equals(other.parentKeyedReference) : other.parentKeyedReference != null) {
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
    // Each field is folded in with multiplier 29, and a null field counts as 0. For example, with
    // base hash h, authInfo hash a and both other fields null, the result is 29*29*(29*h + a) =
    // 841*(29*h + a).
    int result = super.hashCode();

    // add hash code of fields
    result = 29 * result + (this.authInfo != null ? this.authInfo.hashCode() : 0);
    result = 29 * result + (this.category != null ? this.category.hashCode() : 0);
    result = 29 * result + (this.parentKeyedReference != null ? this.parentKeyedReference.hashCode() : 0);

    return result;
  }
}
