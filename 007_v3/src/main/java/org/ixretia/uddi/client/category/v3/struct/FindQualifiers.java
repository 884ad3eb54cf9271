/*
 * Wraps an optional list of find qualifiers and converts it to and from XML as the findQualifiers
 * element in the category namespace. Every conversion is delegated to Helper, using this type's
 * serializer or deserializer singleton. The list starts null and is only created when
 * addFindQualifier first runs or a list is set, so getFindQualifierArrayList can return null.
 * check and normalize pass through to the list when present, with normalize dropping the list once
 * it reports itself empty. clone, equals and hashCode treat the list as the object's own state.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.category.v3.serialization.FindQualifiersDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.FindQualifiersSerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FindQualifiers extends UDDIObject implements Cloneable, Serializable {
    // members
    protected org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList findQualifierArrayList;

    // constructors
    public FindQualifiers() {
    }

    /**
     * Goes through the setter, so the caller's list object itself is kept, null included, and
     * later changes to that list show through here.
     */
    public FindQualifiers(org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
        setFindQualifierArrayList(findQualifierArrayList);
    }

    /**
     * Creates the list on first use, so qualifiers can be added one at a time after the
     * no-argument constructor; the item is added as given.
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
     * Stores the reference without checking it, so passing null clears the qualifiers even though
     * the signature allows an InvalidParameterException.
     */
    public void setFindQualifierArrayList(org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
        this.findQualifierArrayList = findQualifierArrayList;
    }

    // type specific (de)serialization
    public String toXML() {
        // Every toXML overload passes the same namespace, element name and serializer singleton;
        // only the output target differs: a returned string, a StringBuffer, a DOM element, a
        // Writer or a TokenWriter.
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaceContext) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersSerializer.getInstance(), tokenWriter, namespaceContext);
    }

    /**
     * Every fromXML overload reads a findQualifiers element in the same namespace and casts the
     * deserializer's result to this type; failures are reported through the declared
     * InvalidParameterException or WrappedException.
     */
    public static org.ixretia.uddi.client.category.v3.struct.FindQualifiers fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.FindQualifiers) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), xml);
    }

    public static org.ixretia.uddi.client.category.v3.struct.FindQualifiers fromXML(final Element element) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.FindQualifiers) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), element);
    }

    public static org.ixretia.uddi.client.category.v3.struct.FindQualifiers fromXML(final Reader reader) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.FindQualifiers) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), reader);
    }

    public static org.ixretia.uddi.client.category.v3.struct.FindQualifiers fromXML(final Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.FindQualifiers) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), tokenizer);
    }

    public static org.ixretia.uddi.client.category.v3.struct.FindQualifiers fromXML(Tokenizer tokenizer, Map namespaceContext) throws InvalidParameterException, WrappedException {
        return (org.ixretia.uddi.client.category.v3.struct.FindQualifiers) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", FindQualifiersDeserializer.getInstance(), tokenizer, namespaceContext);
    }

    // generic methods
    public void check() throws InvalidParameterException {
        // Runs the inherited check first, then validates the list only when present, so an object
        // with no qualifiers passes at this level.
        super.check();
        if (findQualifierArrayList != null) {
            this.findQualifierArrayList.check();
        }

    }

    /**
     * Returns true when nothing remains. The else binds to the inner if: a list whose normalize
     * returns true is discarded and result stays true, while a list returning false is kept and
     * makes result false. With no list at all, the result is true.
     */
    public boolean normalize() {
        boolean result = true;
        if (findQualifierArrayList != null) if (findQualifierArrayList.normalize()) this.findQualifierArrayList = null;
        else result = false;

        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field reference, so the list is cloned separately; otherwise the
        // copy and the original would share one list of qualifiers.
        org.ixretia.uddi.client.category.v3.struct.FindQualifiers theClone = (org.ixretia.uddi.client.category.v3.struct.FindQualifiers) super.clone();

        if (findQualifierArrayList != null) theClone.findQualifierArrayList = (org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList) findQualifierArrayList.clone();

        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Two instances are equal when both lists are null or the lists are equal; no state held
        // by UDDIObject is compared here.
        if (!(o instanceof FindQualifiers)) return false;

        final FindQualifiers findQualifiers = (FindQualifiers) o;

        if (findQualifierArrayList != null ? !findQualifierArrayList.equals(findQualifiers.findQualifierArrayList) : findQualifiers.findQualifierArrayList != null) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Folds the list into the inherited hash: with super hash s and list hash L, the result is
        // 29*s + L, or 29*s when the list is null.
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        return result;
    }
    
}
