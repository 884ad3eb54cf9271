/*
 * Holds the arguments of a category search and converts them to and from XML as the find_category
 * element, through Helper and this type's serializer and deserializer singletons. The arguments
 * are a required keyed reference plus an optional qualifier list, row limit and list head. The
 * keyed reference is guarded twice: by setKeyedReference whenever it is assigned, and again by
 * check, because the no-argument constructor leaves it null. The other three fields accept null,
 * which means absent. Cloning, equality and hashing visit the fields in the same order and recurse
 * into the qualifier list and the keyed reference.
 */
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
import org.ixretia.uddi.client.category.v3.serialization.Find_categoryDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.Find_categorySerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A utility data structure representing the argument to the find_category API call.
 */
public class Find_category extends UDDIObject implements Cloneable, Serializable {
    // members
    protected org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList findQualifierArrayList;

    /** Required; must not be null. */
    protected org.ixretia.uddi.client.v3.struct.KeyedReference keyedReference;

    /**
     * Optional; null leaves the row limit out. Neither the setter nor check enforces any range.
     */
    protected java.lang.Integer maxRows;

    /**
     * Optional like maxRows and likewise unchecked; null means absent.
     */
    protected java.lang.Integer listHead;

    // constructors
    public Find_category() {
    }

    /**
     * The keyed reference goes through its setter, so null throws InvalidParameterException with
     * the missing-required-element code.
     */
    public Find_category(org.ixretia.uddi.client.v3.struct.KeyedReference keyedReference) throws InvalidParameterException {
        setKeyedReference(keyedReference);
    }

    public Find_category(org.ixretia.uddi.client.v3.struct.KeyedReference keyedReference, org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList findQualifierArrayList, java.lang.Integer maxRows, java.lang.Integer listHead) throws InvalidParameterException {
        // The keyed reference is set first, so a null one throws before any optional field is
        // assigned; the other three arguments may be null.
        setKeyedReference(keyedReference);
        setFindQualifierArrayList(findQualifierArrayList);
        setMaxRows(maxRows);
        setListHead(listHead);
    }

    /**
     * Creates the list on first use, so qualifiers can be added one at a time; the item is added
     * as given.
     */
    public void addFindQualifier(org.ixretia.uddi.client.category.v3.struct.FindQualifier item) {
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList();
        }
        findQualifierArrayList.add(item);
    }

    public org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    /**
     * Stores the reference as given with no checks; null removes all qualifiers.
     */
    public void setFindQualifierArrayList(org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList findQualifierArrayList) {
        this.findQualifierArrayList = findQualifierArrayList;
    }

    public org.ixretia.uddi.client.v3.struct.KeyedReference getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(org.ixretia.uddi.client.v3.struct.KeyedReference keyedReference) throws InvalidParameterException {
        // Rejects null with E_MISSING_REQUIRED_ELEMENT and a message naming
        // Find_category.keyedReference, leaving the current value unchanged; a non-null reference
        // is stored as is.
        if (keyedReference == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_category.keyedReference"));
		}
		this.keyedReference = keyedReference;
    }

    public java.lang.Integer getMaxRows() {
        return maxRows;
    }

    /**
     * Any Integer, including null, zero or a negative value, is stored unchanged.
     */
    public void setMaxRows(java.lang.Integer maxRows) {
        this.maxRows = maxRows;
    }

    public java.lang.Integer getListHead() {
        return listHead;
    }

    public void setListHead(java.lang.Integer listHead) {
        this.listHead = listHead;
    }

    // type specific (de)serialization
    public String toXML() {
        // Every toXML overload passes the same namespace, the element name find_category and the
        // serializer singleton; only the output target differs.
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categorySerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categorySerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categorySerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categorySerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categorySerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaceContext) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categorySerializer.getInstance(), tokenWriter, namespaceContext);
    }

    /**
     * Every fromXML overload reads a find_category element in the same namespace and casts the
     * deserializer's result to this type; failures are reported through the declared exceptions.
     */
    public static org.ixretia.uddi.client.category.v3.struct.Find_category fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.Find_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categoryDeserializer.getInstance(), xml);
    }

    public static org.ixretia.uddi.client.category.v3.struct.Find_category fromXML(final Element element) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.Find_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categoryDeserializer.getInstance(), element);
    }

    public static org.ixretia.uddi.client.category.v3.struct.Find_category fromXML(final Reader reader) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.Find_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categoryDeserializer.getInstance(), reader);
    }

    public static org.ixretia.uddi.client.category.v3.struct.Find_category fromXML(final Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.Find_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categoryDeserializer.getInstance(), tokenizer);
    }

    public static org.ixretia.uddi.client.category.v3.struct.Find_category fromXML(Tokenizer tokenizer, Map namespaceContext) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.Find_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "find_category", Find_categoryDeserializer.getInstance(), tokenizer, namespaceContext);
    }

    // generic methods
    public void check() throws InvalidParameterException {
        // The list is checked only when present; the keyed reference must then exist and pass its
        // own check. maxRows and listHead are not validated.
        super.check();
        if (findQualifierArrayList != null) {
            this.findQualifierArrayList.check();
        }

		// Repeats the setter's null test because the no-argument constructor and normalize can
		// both leave this field null.
		if (keyedReference == null) {
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_category.keyedReference"));
		}
		keyedReference.check();
    }

    /**
     * Each else binds to the inner if: a child whose normalize returns true is replaced by null,
     * and a child returning false sets result to false. maxRows and listHead are not touched here.
     */
    public boolean normalize() {
        boolean result = true;
        if (findQualifierArrayList != null) if (findQualifierArrayList.normalize()) this.findQualifierArrayList = null;
        else result = false;

        if (keyedReference != null) if (keyedReference.normalize()) this.keyedReference = null;
        else result = false;

        result = false; 
        result = false; 
        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies references, so the list and the keyed reference are cloned, and both
        // Integers are rebuilt from their int values; fields that are null stay null in the copy.
        org.ixretia.uddi.client.category.v3.struct.Find_category theClone = (org.ixretia.uddi.client.category.v3.struct.Find_category) super.clone();

        if (findQualifierArrayList != null) theClone.findQualifierArrayList = (org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList) findQualifierArrayList.clone();

        if (keyedReference != null) theClone.keyedReference = (org.ixretia.uddi.client.v3.struct.KeyedReference) keyedReference.clone();

        if (maxRows != null) theClone.maxRows = new Integer(maxRows.intValue());

        if (listHead != null) theClone.listHead = new Integer(listHead.intValue());

        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // All four fields take part, and each matches when both sides are null or equals holds;
        // for example, a maxRows of 10 against null makes the objects unequal.
        if (!(o instanceof Find_category)) return false;

        final Find_category find_category = (Find_category) o;

        if (findQualifierArrayList != null ? !findQualifierArrayList.equals(find_category.findQualifierArrayList) : find_category.findQualifierArrayList != null) return false;

        if (keyedReference != null ? !keyedReference.equals(find_category.keyedReference) : find_category.keyedReference != null) return false;

        if (maxRows != null ? !maxRows.equals(find_category.maxRows) : find_category.maxRows != null) return false;

        if (listHead != null ? !listHead.equals(find_category.listHead) : find_category.listHead != null) return false;

        return true;
    }

    public int hashCode() {
        // Each step multiplies by 29 and adds the next field's hash, with null counting as 0, so
        // field order matters. An Integer hashes to its value, so with inherited hash s, list hash
        // a, reference hash b, maxRows 10 and listHead 5 the steps are r = 29*s + a, then 29*r +
        // b, then 29*r + 10, then 29*r + 5, wrapping on int overflow.
        int result = super.hashCode();
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
        result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
        result = 29 * result + (listHead != null ? listHead.hashCode() : 0);
        return result;
    }
    
}
