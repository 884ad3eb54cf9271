package org.ixretia.uddi.client.category.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.category.v3.serialization.CategoriesDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.CategoriesSerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents a types <b>categoriesType</b>.
 *
 * @ixretia.xmlbean
 */
public class Categories extends UDDIObject implements Cloneable, Serializable {

  /**
   * The list of categories forming the taxonomy. (List type of <b>categoryType</b>.)
   */
  protected CategoryArrayList categoryArrayList;


  /**
   * Default constructor.
   */
  public Categories() {
    super();
  }

  /**
   * Initializing constructor.
   *
   * @param categoryArrayList The list of categories forming the taxonomy. (List type of <b>categoryType</b>.)
   */
  public Categories(CategoryArrayList categoryArrayList)
      throws InvalidParameterException {
    super();
    setCategoryArrayList(categoryArrayList);
  }


  //--- DATA METHODS ----------------------------------------------------------


  /**
   * Adds element to the list.
   *
   * @param item Element to add to the list.
   */
  public void addCategory(Category item) {
    // The list is created lazily, so getCategoryArrayList returns null until the first add or set.
    if (this.categoryArrayList == null) {
      this.categoryArrayList = new CategoryArrayList();
    }
    // The item is stored as given; a null Category is not rejected here.
    this.categoryArrayList.add(item);
  }

  /**
   * Returns the list of categories forming the taxonomy.
   */
  public CategoryArrayList getCategoryArrayList() {
    return categoryArrayList;
  }

  /**
   * Sets the list of categories forming the taxonomy.  No checks performed here.
   *
   * @param categoryArrayList The list of categories forming the taxonomy. (List type of <b>categoryType</b>.)
   */
  public void setCategoryArrayList(CategoryArrayList categoryArrayList)
      throws InvalidParameterException {
    // Null is accepted and removes the whole list; nothing is validated at this point.
    this.categoryArrayList = categoryArrayList;
  }

  /**
   * Serializes an object to an XML document.
   *
   * @return An xml document in a String.
   */
  public String toXML() {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesSerializer.getInstance());
  }

  /**
   * Serializes an object to a StringBuffer.
   *
   * @param xml Buffer where an XML document will be written.
   */
  public void toXML(StringBuffer xml) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesSerializer.getInstance(), xml);
  }

  /**
   * Serializes an object to DOM tree.
   *
   * @param doc Document where XML will be written.
   * @return A root element of DOM tree.
   */
  public Element toXML(Document doc) {
    return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesSerializer.getInstance(), doc);
  }

  /**
   * Serializes an object to a writer.
   *
   * @param output The writer to serialize.
   */
  public void toXML(Writer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesSerializer.getInstance(), output);
  }

  /**
   * Serializes an object to a tokenizer writer.
   *
   * @param tw tokenizer writer where XML will be written.
   */
  public void toXML(TokenWriter tw) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesSerializer.getInstance(), tw);
  }

  /**
   * Serializes an object to a tokenizer writer.
   *
   * @param tw     tokenizer writer where XML will be written.
   * @param schema Map of namespace prefixes.
   */
  public void toXML(TokenWriter tw, Map schema) {
    Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesSerializer.getInstance(), tw, schema);
  }

  /**
   * Deserializes an object from give XML document.
   *
   * @param xml A String representation of an XML document.
   * @return A new instance of the object.
   */
  public static Categories fromXML(String xml)
     throws InvalidParameterException, WrappedException {
    return (Categories) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesDeserializer.getInstance(), xml);
  }


  /**
   * Deserializes an object from a given DOM element.
   *
   * @param root DOM element representation.
   * @return A new instance of the object.
   */
  public static Categories fromXML(Element root)
     throws InvalidParameterException, WrappedException {
    return (Categories) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesDeserializer.getInstance(), root);
  }

  /**
   * Deserializes an object from given reader.
   *
   * @param input The reader.
   * @return A new instance of the object.
   */
  public static Categories fromXML(Reader input)
     throws InvalidParameterException, WrappedException {
    return (Categories) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesDeserializer.getInstance(), input);
  }

  /**
   * Deserializes an object from a tokenizer.
   *
   * @param tk The tokenizer.
   * @return A new instance of the object.
   */
  public static Categories fromXML(Tokenizer tk)
      throws InvalidParameterException, WrappedException {
    return (Categories) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesDeserializer.getInstance(), tk);
  }

  /**
   * Deserializes an object from a tokenizer.
   *
   * @param tk     The tokenizer.
   * @param schema Map of namespace prefixes.
   * @return A new instance of the object.
   */
  public static Categories fromXML(Tokenizer tk, Map schema)
    throws InvalidParameterException, WrappedException {
    return (Categories) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "categories", CategoriesDeserializer.getInstance(), tk, schema);
  }

  /**
   * Allows the programmer to check whether the object is well defined.
   *
   * <p><b>definedness rules:</b></p>
   *   <ul><li>will call atomic checks of attribute <b>categoryArrayList</b> if used.</li>
   *     <li>will call inherited checks.</li>
   *   </ul>
   * @exception InvalidParameterException Thrown if object is not well defined.
   */
  public void check() throws InvalidParameterException {
    super.check();
    // A missing list passes check(), so a Categories with no categories is well defined.
    if (this.categoryArrayList != null) {
      this.categoryArrayList.check();
    }
  }

  /**
   * Allows the programmer to check whether the object is well defined.
   *
   * <p>This method normalizes a Collection, by removing elements which are empty and/or not well defined.</p>
   *
   * <p><b>definedness rules:</b></p>
   * <ul><li>will call undefinedness checks for attribute <b>categoryArrayList</b>, if used.</li>
   * </ul>
   * @return <b>true</b> if attributes (both mandatory and optional) of this objects are empty or undefined after normalization.
   */
  public boolean normalize() {
    boolean isEmpty = true;

    // optional field categoryArrayList is a collection
    if (this.categoryArrayList != null) {
      // Normalization goes through UDDIList. A list that normalizes to empty is replaced by null,
      // so Categories then reports itself empty.
      if (((UDDIList) this.categoryArrayList).normalize()) {
        this.categoryArrayList = null;
      } else {
        isEmpty &= false;
      }
    }

    // This is true when the list was absent or became empty during normalization, and false
    // otherwise.
    return isEmpty;
  }

  /**
   * Creates a clone of this object.
   *
   * @return a newly created instance of object, which is clone of this one.
   * @exception CloneNotSupportedException which can be thrown by cloning one of this object's fields.
   */
  public Object clone() throws CloneNotSupportedException {
    Categories theClone = (Categories)super.clone();

    // optional field categoryArrayList is a collection
    if (this.categoryArrayList != null) {
      // The list is cloned through UDDIList, so the copy does not share the same list object with
      // the original.
      theClone.categoryArrayList = (CategoryArrayList)((UDDIList) this.categoryArrayList).clone();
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
    if (!(obj instanceof Categories)) {
      return false;
    }
    Categories other = (Categories)obj;

    // compare elementary fields for equality
    if ((this.categoryArrayList != null) ? !this.categoryArrayList.equals(other.categoryArrayList) : other.categoryArrayList != null) {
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
    // The hash is 29 * super.hashCode() plus the list hash, with a null list counting as 0.
    int result = super.hashCode();

    // add hash code of fields
    result = 29 * result + (this.categoryArrayList != null ? ((UDDIList) this.categoryArrayList).hashCode() : 0);

    return result;
  }
}
