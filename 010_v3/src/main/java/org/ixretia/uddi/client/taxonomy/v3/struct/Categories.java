/*
 * Holds an optional list of Category items and converts it to and from XML under the element name
 * "categories" in a fixed namespace. Helper does the conversion, using the singleton
 * CategoriesSerializer or CategoriesDeserializer. The list field starts null and is created on the
 * first addCategory call, so every method that reads it first tests for null. check and normalize
 * pass down to the list when it exists, and normalize can set the field back to null. clone,
 * equals and hashCode treat the list as the only field declared in this class.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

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
import org.ixretia.uddi.client.taxonomy.v3.serialization.CategoriesDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.CategoriesSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Categories
        extends UDDIObject
        implements Cloneable, Serializable {

    /**
     * Null until a list is set or the first item is added. check accepts a null list, and equals
     * treats null as different from an empty list.
     */
    protected CategoryArrayList categoryArrayList;

    public Categories() {
    }

    public Categories(CategoryArrayList aCategoryArrayList)
            throws InvalidParameterException {

        setCategoryArrayList(aCategoryArrayList);

    }

    /**
     * Creates the list on first use, so callers need not set one beforehand.
     */
    public void addCategory(Category item) {
        if (categoryArrayList == null) {
            categoryArrayList = new CategoryArrayList();
        }
        categoryArrayList.add(item);
    }

    public CategoryArrayList getCategoryArrayList() {
        return categoryArrayList;
    }

    /**
     * Accepts null, which leaves the instance with no list; nothing here throws despite the
     * declared InvalidParameterException.
     */
    public void setCategoryArrayList(CategoryArrayList aCategoryArrayList)
            throws InvalidParameterException {

        categoryArrayList = aCategoryArrayList;

    }

    /**
     * The toXML overloads differ only in the output target; each passes the same namespace,
     * element name and serializer to Helper.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesSerializer.getInstance());
    }

    public void toXML(StringBuffer buff) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesSerializer.getInstance(), buff);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map nsTable) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesSerializer.getInstance(), writer, nsTable);
    }

    /**
     * Each fromXML overload reads the named element from its source through Helper and casts the
     * result to Categories, so the deserializer must produce a Categories instance.
     */
    public static Categories fromXML(String XML)
            throws InvalidParameterException, WrappedException {
        return (Categories) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesDeserializer.getInstance(), XML);
    }

    public static Categories fromXML(Element elem)
            throws InvalidParameterException, WrappedException {
        return (Categories) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesDeserializer.getInstance(), elem);
    }

    public static Categories fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Categories) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesDeserializer.getInstance(), reader);
    }

    public static Categories fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Categories) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesDeserializer.getInstance(),
                tokenizer);
    }

    public static Categories fromXML(Tokenizer tokenizer, Map nsTable)
            throws InvalidParameterException, WrappedException {
        return (Categories) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", CategoriesDeserializer.getInstance(), tokenizer,
                nsTable);
    }

    /**
     * Runs the base checks first, then the list's own check; a missing list is not an error here.
     */
    public void check()
            throws InvalidParameterException {

        super.check();

        if (categoryArrayList != null) {
            categoryArrayList.check();
        }

    }

    /**
     * Returns true when there is no list, or when the list's normalize returns true, in which case
     * the field is dropped to null. A false from the list keeps the list and makes the result
     * false.
     */
    public boolean normalize() {

        boolean all = true;

        if (categoryArrayList != null) {
            if (((UDDIList) categoryArrayList).normalize()) {
                categoryArrayList = null;
            } else {
                all = false;
            }
        }

        return all;

    }

    /**
     * Performs a field-by-field clone of this instance.
     **/
    public Object clone()
            throws CloneNotSupportedException {

        Categories theClone = (Categories) super.clone();

        //-- handle categoryArrayList
        if (this.categoryArrayList != null) {

            // super.clone copied only the field reference, so the field is replaced with the
            // list's own clone instead of pointing at this instance's list.
            theClone.categoryArrayList = (CategoryArrayList) ((UDDIList) this.categoryArrayList).clone();
        }

        return theClone;

    }

    /**
     * Performs a field-by-field compare of this instance.
     **/
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof Categories)) {
            return false;
        }

        // Two instances are equal when both lists are null or this list's equals accepts the
        // other's; a null list and an empty list count as different.
        Categories other = (Categories) o;

        //-- handle categoryArrayList
        if (this.categoryArrayList != null ?
                (this.categoryArrayList.equals(other.categoryArrayList) == false) :
                other.categoryArrayList != null) {

            return false;
        }

        return true;

    }

    /**
     * Returns a hash code value.
     **/
    public int hashCode() {

        int theHash = super.hashCode();

        // Combines the base hash and the list hash with the factor 29. For example, a base hash of
        // 1 and a list hash of 5 give 34, and a null list gives 29.
        theHash = 29 * theHash + (this.categoryArrayList != null ? ((UDDIList) this.categoryArrayList).hashCode() : 0);

        return theHash;

    }

}
