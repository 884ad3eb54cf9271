/*
 * Carries the data of a set_category XML element: a required oldKeyedReference, a required
 * Category and an optional authInfo string. Constructors and setters reject null for both required
 * fields, while check() enforces the same rule and then validates each nested object. Every toXML
 * and fromXML overload delegates to Helper with the same namespace, the element name set_category
 * and singleton serializer or deserializer instances. clone, equals and hashCode all cover the
 * three fields, and clone gives the copy its own reference and category objects.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.category.v3.serialization.Set_categoryDeserializer;
import org.ixretia.uddi.client.category.v3.serialization.Set_categorySerializer;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.v3.struct.KeyedReference;

public class Set_category extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional: the setter takes null, check() ignores it, and equals and hashCode both include
     * it.
     */
    protected String authInfo;

    protected KeyedReference oldKeyedReference;

    /**
     * Required, like oldKeyedReference: both the setter and check() reject null.
     */
    protected Category category;

    /**
     * Leaves both required fields null, so check() fails until both setters have been called.
     */
    public Set_category() {
    }

    /**
     * oldKeyedReference is assigned before category, so a null oldKeyedReference throws before
     * category is examined.
     */
    public Set_category(KeyedReference oldKeyedReference, Category category) throws InvalidParameterException {
        setOldKeyedReference(oldKeyedReference);
        setCategory(category);
    }

    public Set_category(KeyedReference oldKeyedReference, Category category, String authInfo) throws InvalidParameterException {
        setOldKeyedReference(oldKeyedReference);
        setCategory(category);
        setAuthInfo(authInfo);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public KeyedReference getOldKeyedReference() {
        return oldKeyedReference;
    }

    public void setOldKeyedReference(KeyedReference oldKeyedReference) throws InvalidParameterException {
        // A null is rejected with E_MISSING_REQUIRED_ELEMENT and the path
        // "Set_category.oldKeyedReference" in the EXC_IsNull_P1 message; the field is unchanged
        // when this throws.
        if (oldKeyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Set_category." + "oldKeyedReference"));
        this.oldKeyedReference = oldKeyedReference;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) throws InvalidParameterException {
        // Uses the same rule and error code as the reference setter, with the path
        // "Set_category.category".
        if (category == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Set_category." + "category"));
        this.category = category;
    }

    /**
     * The no-argument form returns the XML as a String; the other overloads pass the same
     * namespace, element name and serializer to Helper with their buffer, DOM document, writer or
     * token writer.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categorySerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categorySerializer.getInstance(), sb);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categorySerializer.getInstance(), doc);
    }

    public void toXML(java.io.Writer w) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categorySerializer.getInstance(), w);
    }

    public void toXML(org.garnetor.xml.TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categorySerializer.getInstance(), tw);
    }

    /**
     * The map is passed unchanged to Helper together with the token writer.
     */
    public void toXML(org.garnetor.xml.TokenWriter tw, java.util.Map nsPrefixDefaultPrefixMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categorySerializer.getInstance(), tw, nsPrefixDefaultPrefixMap);
    }

    /**
     * Helper's result is cast to Set_category, so another result type would raise
     * ClassCastException; InvalidParameterException and WrappedException propagate from Helper
     * unchanged.
     */
    public static Set_category fromXML(String str) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Set_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categoryDeserializer.getInstance(), str);
    }

    public static Set_category fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Set_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categoryDeserializer.getInstance(), element);
    }

    public static Set_category fromXML(java.io.Reader r) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Set_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categoryDeserializer.getInstance(), r);
    }

    public static Set_category fromXML(org.garnetor.xml.Tokenizer t) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Set_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categoryDeserializer.getInstance(), t);
    }

    public static Set_category fromXML(org.garnetor.xml.Tokenizer t, java.util.Map nsPrefixDefaultPrefixMap) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Set_category) Helper.deserialize("http://ixretia.com/uddi/category/v3/5.0", "set_category", Set_categoryDeserializer.getInstance(), t, nsPrefixDefaultPrefixMap);
    }

    /**
     * Runs the superclass check first; then a null oldKeyedReference throws before category is
     * looked at, and each non-null field is validated by its own check() in that order.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (oldKeyedReference == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Set_category." + "oldKeyedReference"));
        oldKeyedReference.check();
        if (category == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Set_category." + "category"));
        category.check();
    }

    public boolean normalize() {
        boolean normalized = true;
        normalized = false;
        if (oldKeyedReference != null) {
            if (oldKeyedReference.normalize()) oldKeyedReference = null; else normalized = false;
        }
        if (category != null) {
            if (category.normalize()) category = null; else normalized = false;
        }
        return normalized;
    }

    /**
     * super.clone copies fields one by one, and both objects are then replaced by clones so the
     * copy holds its own instances; authInfo stays shared because String is immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Set_category theClone = (Set_category) super.clone();
        if (oldKeyedReference != null) theClone.oldKeyedReference = (KeyedReference) oldKeyedReference.clone();
        if (category != null) theClone.category = (Category) category.clone();
        return theClone;
    }

    /**
     * Compares fields null-safely: two nulls match, a null on only one side fails; instanceof
     * admits subclass instances, and superclass state is not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Set_category)) return false;
        final Set_category set_category = (Set_category) obj;
        if ((authInfo != null) ? (!authInfo.equals(set_category.authInfo)) : (set_category.authInfo != null)) return false;
        if ((oldKeyedReference != null) ? (!oldKeyedReference.equals(set_category.oldKeyedReference)) : (set_category.oldKeyedReference != null)) return false;
        if ((category != null) ? (!category.equals(set_category.category)) : (set_category.category != null)) return false;
        return true;
    }

    /**
     * Folds the fields in with multiplier 29, with null as 0 and int overflow wrapping; for
     * example, with all three fields null the result is 24389 * super.hashCode(), since 29 * 29 *
     * 29 = 24389.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29 * result + ((oldKeyedReference != null) ? oldKeyedReference.hashCode() : 0);
        result = 29 * result + ((category != null) ? category.hashCode() : 0);
        return result;
    }
}
