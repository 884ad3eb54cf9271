/*
 * Extends the UDDI v3 BusinessEntity with an optional list of assertion status items. The XML
 * methods all go through Helper with the ext namespace, the element name businessEntityExt and
 * this type's serializer or deserializer. check, normalize, clone, equals and hashCode each call
 * the base version first and then cover the added list, so both parts stay in step.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessEntityExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessEntityExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The list field stays null until items are added or a list is set; every method below treats null
 * as no items.
 */
public class BusinessEntityExt extends BusinessEntity implements Cloneable, Serializable {
    /**
     * Assertion status items attached to the business entity.
     */
    protected AssertionStatusItemArrayList assertionStatusItemArrayList;

    public BusinessEntityExt() {
        super();
    }

    /**
     * Stores the given list as is, null included; the shown setter performs no validation despite
     * the declared exception.
     */
    public BusinessEntityExt(AssertionStatusItemArrayList assertionStatusItemArrayList) throws InvalidParameterException {
        super();
        setAssertionStatusItemArrayList(assertionStatusItemArrayList);
    }

    /**
     * Creates the list lazily on the first add, so objects that never receive items keep a null
     * field.
     */
    public void addAssertionStatusItem(AssertionStatusItem item) {
        if (assertionStatusItemArrayList == null) {
            assertionStatusItemArrayList = new AssertionStatusItemArrayList();
        }
        assertionStatusItemArrayList.add(item);
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public AssertionStatusItemArrayList getAssertionStatusItemArrayList() {
        return assertionStatusItemArrayList;
    }

    public void setAssertionStatusItemArrayList(AssertionStatusItemArrayList assertionStatusItemArrayList) throws InvalidParameterException {
        this.assertionStatusItemArrayList = assertionStatusItemArrayList;
    }


    /**
     * Each toXML variant differs only in the output target passed to Helper; this one returns the
     * result as a String.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), tokenWriter);
    }

    /**
     * Passes the caller's serialization mapping through to Helper with the token writer.
     */
    public void toXML(TokenWriter tokenWriter, Map serializationMapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), tokenWriter, serializationMapping);
    }


    /**
     * Declared to return BusinessEntity, but the cast means any non-null result of another type
     * fails here with ClassCastException.
     */
    public static BusinessEntity fromXML(String data) throws InvalidParameterException, WrappedException {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), data);
    }

    public static BusinessEntity fromXML(Element data) throws InvalidParameterException, WrappedException {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), data);
    }

    public static BusinessEntity fromXML(Reader data) throws InvalidParameterException, WrappedException {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), data);
    }

    public static BusinessEntity fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), tokenizer);
    }

    public static BusinessEntity fromXML(Tokenizer tokenizer, Map deserializationMapping) throws InvalidParameterException, WrappedException {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), tokenizer, deserializationMapping);
    }

    /**
     * Validates base fields first, then the list's items; an empty list is not rejected here.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (assertionStatusItemArrayList != null) {
            assertionStatusItemArrayList.check();
        }
    }

    /**
     * Returns true only when both the list and the base report true. A list whose normalize
     * returns true is dropped to null. super.normalize() is the left operand of &&, so it runs
     * even when the list already made result false. Example: list false and base true gives false.
     */
    public boolean normalize() {
        boolean result = true;
        if (assertionStatusItemArrayList != null) {
            if (((UDDIList) assertionStatusItemArrayList).normalize()) {
                assertionStatusItemArrayList = null;
            } else {
                result = false;
            }
        }
        result = super.normalize() && result;

        return result;

    }

    /**
     * super.clone copies the field reference, so the list is cloned separately to keep the clone
     * from sharing it with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        BusinessEntityExt theClone = (BusinessEntityExt) super.clone();
        if (assertionStatusItemArrayList != null) {
            theClone.assertionStatusItemArrayList = (AssertionStatusItemArrayList) ((UDDIList) assertionStatusItemArrayList).clone();
        }
        return theClone;
    }

    /**
     * Two objects are equal when both are BusinessEntityExt, their base fields are equal and their
     * lists are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessEntityExt)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        BusinessEntityExt that = (BusinessEntityExt) other;

        // Two null lists count as equal; a null list never equals a non-null one.
        if (assertionStatusItemArrayList != null ? !assertionStatusItemArrayList.equals(that.assertionStatusItemArrayList) : that.assertionStatusItemArrayList != null) {
            return false;
        }

        return true;
    }

    /**
     * Mixes the base hash with the list's hash, using 0 for a null list, so objects that equals
     * treats as equal hash the same.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (assertionStatusItemArrayList != null ? assertionStatusItemArrayList.hashCode() : 0);
        return result;
    }


}
