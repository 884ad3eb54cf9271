/*
 * Carries the data of a move_category XML element: a required keyedReference, an optional
 * newParentKeyedReference and an optional authInfo string. Constructors and setters fill the
 * fields and reject a null keyedReference, while check() validates the whole object and its nested
 * references before use. Every toXML and fromXML overload delegates to Helper with the same
 * namespace, the element name move_category and singleton serializer or deserializer instances, so
 * the overloads differ only in the source or target they take. clone, equals and hashCode all
 * cover the three fields, and clone gives the copy its own KeyedReference instances.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.category.v3.serialization.Move_categoryDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.Move_categorySerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;

public class Move_category extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional: the setter takes null, check() ignores it, and equals and hashCode both include
     * it.
     */
    protected String authInfo;

    protected KeyedReference keyedReference;

    /**
     * Optional: null is accepted by the setter and skipped by check().
     */
    protected KeyedReference newParentKeyedReference;

    /**
     * Leaves keyedReference null, so check() fails until setKeyedReference is called.
     */
    public Move_category() {
    }

    public Move_category(KeyedReference keyedReference) throws InvalidParameterException {
        setKeyedReference(keyedReference);
    }

    /**
     * keyedReference is set first, so a null there throws before authInfo or the parent is
     * assigned; those two may be null.
     */
    public Move_category(KeyedReference keyedReference, String authInfo, KeyedReference newParentKeyedReference) throws InvalidParameterException {
        setKeyedReference(keyedReference);
        setAuthInfo(authInfo);
        setNewParentKeyedReference(newParentKeyedReference);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference keyedReference) throws InvalidParameterException {
        // A null is rejected with E_MISSING_REQUIRED_ELEMENT, and the message comes from resource
        // key EXC_IsNull_P1 with the path "Move_category.keyedReference"; the field keeps its old
        // value when this throws.
        if (keyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Move_category." + "keyedReference"));
        this.keyedReference = keyedReference;
    }

    public KeyedReference getNewParentKeyedReference() {
        return newParentKeyedReference;
    }

    public void setNewParentKeyedReference(KeyedReference newParentKeyedReference) {
        this.newParentKeyedReference = newParentKeyedReference;
    }

    /**
     * The no-argument form returns the XML as a String; the other overloads hand the same
     * namespace, element name and serializer to Helper along with their buffer, DOM document,
     * writer or token writer.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categorySerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categorySerializer.getInstance(), sb);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categorySerializer.getInstance(), doc);
    }

    public void toXML(java.io.Writer w) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categorySerializer.getInstance(), w);
    }

    public void toXML(org.garnetor.xml.TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categorySerializer.getInstance(), tw);
    }

    /**
     * The map is passed unchanged to Helper together with the token writer.
     */
    public void toXML(org.garnetor.xml.TokenWriter tw, java.util.Map nsPrefixDefaultPrefixMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categorySerializer.getInstance(), tw, nsPrefixDefaultPrefixMap);
    }

    /**
     * Helper's result is cast, so a non-Move_category result would raise ClassCastException;
     * InvalidParameterException and WrappedException propagate from Helper unchanged.
     */
    public static Move_category fromXML(String str) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Move_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categoryDeserializer.getInstance(), str);
    }

    public static Move_category fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Move_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categoryDeserializer.getInstance(), element);
    }

    public static Move_category fromXML(java.io.Reader r) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Move_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categoryDeserializer.getInstance(), r);
    }

    public static Move_category fromXML(org.garnetor.xml.Tokenizer t) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Move_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categoryDeserializer.getInstance(), t);
    }

    public static Move_category fromXML(org.garnetor.xml.Tokenizer t, java.util.Map nsPrefixDefaultPrefixMap) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Move_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "move_category", Move_categoryDeserializer.getInstance(), t, nsPrefixDefaultPrefixMap);
    }

    /**
     * Runs the superclass check first, then the required-field null check, then nested validation;
     * the optional parent is validated only when present, and the first failure stops the rest.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (keyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Move_category." + "keyedReference"));
        keyedReference.check();
        if (newParentKeyedReference != null) newParentKeyedReference.check();
    }

    public boolean normalize() {
        boolean normalized = true;
        normalized = false;
        if (keyedReference != null) {
            if (keyedReference.normalize()) keyedReference = null; else normalized = false;
        }
        if (newParentKeyedReference != null) {
            if (newParentKeyedReference.normalize()) newParentKeyedReference = null; else normalized = false;
        }
        return normalized;
    }

    /**
     * super.clone makes a field-by-field copy, and the references are then replaced with their own
     * clones so the copy does not share KeyedReference instances with the original; authInfo is
     * shared because String is immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Move_category theClone = (Move_category) super.clone();
        if (keyedReference != null) theClone.keyedReference = (KeyedReference) keyedReference.clone();
        if (newParentKeyedReference != null) theClone.newParentKeyedReference = (KeyedReference) newParentKeyedReference.clone();
        return theClone;
    }

    /**
     * Each field comparison is null-safe: two nulls match, and a null on only one side fails;
     * instanceof lets subclass instances compare equal, and superclass state is not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Move_category)) return false;
        final Move_category move_category = (Move_category) obj;
        if ((authInfo != null) ? (!authInfo.equals(move_category.authInfo)) : (move_category.authInfo != null)) return false;
        if ((keyedReference != null) ? (!keyedReference.equals(move_category.keyedReference)) : (move_category.keyedReference != null)) return false;
        if ((newParentKeyedReference != null) ? (!newParentKeyedReference.equals(move_category.newParentKeyedReference)) : (move_category.newParentKeyedReference != null)) return false;
        return true;
    }

    /**
     * Each step multiplies by 29 and adds a field hash, with null counting as 0 and int overflow
     * wrapping; for example, with all three fields null the result is 29 * 29 * 29 *
     * super.hashCode(), which is 24389 times that value.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29 * result + ((keyedReference != null) ? keyedReference.hashCode() : 0);
        result = 29 * result + ((newParentKeyedReference != null) ? newParentKeyedReference.hashCode() : 0);
        return result;
    }
}
