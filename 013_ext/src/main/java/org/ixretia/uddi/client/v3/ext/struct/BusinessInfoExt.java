/*
 * Extends the UDDI v3 BusinessInfo with an optional list of contact info items. The XML methods
 * delegate to Helper with the ext namespace, the element name businessInfoExt and this type's
 * serializer or deserializer. check, normalize, clone, equals and hashCode call the base version
 * first and then handle the added list. Unlike the absent case, a present but empty list fails
 * validation.
 */
package org.ixretia.uddi.client.v3.ext.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The list field stays null until items are added or a list is set; null means the element is
 * omitted rather than empty.
 */
public class BusinessInfoExt extends BusinessInfo implements Cloneable, Serializable {
    /**
     * Contact info items of the business.
     */
    protected ContactInfoArrayList contactInfoArrayList;

    public BusinessInfoExt() {
        super();
    }

    /**
     * Stores the given list as is; an empty list is accepted here and only rejected later by
     * check.
     */
    public BusinessInfoExt(ContactInfoArrayList contactInfoArrayList) throws InvalidParameterException {
        super();
        setContactInfoArrayList(contactInfoArrayList);
    }

    /**
     * Creates the list lazily on the first add, so objects that never receive contact info keep a
     * null field.
     */
    public void addContactInfo(ContactInfo item) {
        if (contactInfoArrayList == null) {
            contactInfoArrayList = new ContactInfoArrayList();
        }
        contactInfoArrayList.add(item);
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ContactInfoArrayList getContactInfoArrayList() {
        return contactInfoArrayList;
    }

    public void setContactInfoArrayList(ContactInfoArrayList contactInfoArrayList) {
        this.contactInfoArrayList = contactInfoArrayList;
    }


    /**
     * Each toXML variant differs only in the output target passed to Helper; this one returns the
     * result as a String.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance(), tokenWriter);
    }

    /**
     * Passes the caller's serialization mapping through to Helper with the token writer.
     */
    public void toXML(TokenWriter tokenWriter, Map serializationMapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtSerializer.getInstance(), tokenWriter, serializationMapping);
    }


    /**
     * Declared to return BusinessInfo, but the cast means any non-null result of another type
     * fails here with ClassCastException.
     */
    public static BusinessInfo fromXML(String data) throws InvalidParameterException, WrappedException {
        return (BusinessInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtDeserializer.getInstance(), data);
    }

    public static BusinessInfo fromXML(Element data) throws InvalidParameterException, WrappedException {
        return (BusinessInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtDeserializer.getInstance(), data);
    }

    public static BusinessInfo fromXML(Reader data) throws InvalidParameterException, WrappedException {
        return (BusinessInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtDeserializer.getInstance(), data);
    }

    public static BusinessInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtDeserializer.getInstance(), tokenizer);
    }

    public static BusinessInfo fromXML(Tokenizer tokenizer, Map deserializationMapping) throws InvalidParameterException, WrappedException {
        return (BusinessInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt", BusinessInfoExtDeserializer.getInstance(), tokenizer, deserializationMapping);
    }

    /**
     * Runs base validation first, then the list rule: a null list passes, a list of size 0 fails,
     * and a non-empty list has its items checked.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (contactInfoArrayList != null) {
            if (contactInfoArrayList.size() < 1) {
                // Reports a missing required element, naming BusinessInfoExt.contactInfoArrayList
                // in the message.
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfoExt.contactInfoArrayList"));
            }
            contactInfoArrayList.check();
        }
    }

    /**
     * Returns true only when both the list and the base report true. A list whose normalize
     * returns true is set to null, which also keeps check from seeing it as empty. The base call
     * is on the left of &&, so it always runs.
     */
    public boolean normalize() {
        boolean result = true;
        if (contactInfoArrayList != null) {
            if (((UDDIList) contactInfoArrayList).normalize()) {
                contactInfoArrayList = null;
            } else {
                result = false;
            }
        }
        result = super.normalize() && result;

        return result;

    }

    /**
     * super.clone copies the field reference, so the list is cloned separately to keep the copy
     * from sharing it with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        BusinessInfoExt theClone = (BusinessInfoExt) super.clone();
        if (contactInfoArrayList != null) {
            theClone.contactInfoArrayList = (ContactInfoArrayList) ((UDDIList) contactInfoArrayList).clone();
        }
        return theClone;
    }

    /**
     * Two objects are equal when both are BusinessInfoExt, their base fields are equal and their
     * contact lists are equal, with two null lists treated as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessInfoExt)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        BusinessInfoExt that = (BusinessInfoExt) other;

        if (contactInfoArrayList != null ? !contactInfoArrayList.equals(that.contactInfoArrayList) : that.contactInfoArrayList != null) {
            return false;
        }

        return true;
    }

    /**
     * Mixes the base hash with the list's hash, using 0 for a null list, which keeps it consistent
     * with equals.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (contactInfoArrayList != null ? contactInfoArrayList.hashCode() : 0);
        return result;
    }

}
