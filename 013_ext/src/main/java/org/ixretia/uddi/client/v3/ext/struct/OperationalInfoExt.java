/*
 * Extends the standard UDDI v3 OperationalInfo with two optional fields: a list of names and a
 * string called entityKeyV2. It reads and writes itself as the operationalInfoExt element of the
 * extension namespace through Helper, using the same serializer and deserializer that
 * ExtensionMapping registers for operationalInfo. check, normalize, clone, equals and hashCode
 * each call the base version first or combine its result, then add the two new fields. A null
 * field means the value is absent.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.v3.ext.serialization.OperationalInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.OperationalInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.OperationalInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OperationalInfoExt extends OperationalInfo implements Cloneable, Serializable {



    /**
     * Stays null until it is set or the first addName call. Once normalize finds the list empty,
     * it resets the field to null.
     */
    protected NameArrayList nameArrayList;
    /**
     * Held as a plain string; none of the methods here validate its format.
     */
    protected String entityKeyV2;

    public OperationalInfoExt() {
        super();
    }

    /**
     * setNameArrayList stores the caller's list by reference, with no copy, so later changes the
     * caller makes to that list show up here.
     */
    public OperationalInfoExt(NameArrayList nameArrayList, String entityKeyV2) throws InvalidParameterException {
        super();
        setNameArrayList(nameArrayList);
        setEntityKeyV2(entityKeyV2);
    }

    /**
     * Creates the list on first use, so calling addName on an object built with no arguments does
     * not fail on a null list.
     */
    public void addName(Name item) {
        if (nameArrayList == null) {
            nameArrayList = new NameArrayList();
        }
        nameArrayList.add(item);

    }

    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /**
     * Checks nothing despite the throws clause; the list is only validated when check() runs.
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        this.nameArrayList = nameArrayList;
    }


    public String getEntityKeyV2() {
        return entityKeyV2;
    }

    public void setEntityKeyV2(String entityKeyV2) {
        this.entityKeyV2 = entityKeyV2;
    }


    /**
     * Every toXML overload sends the same namespace, element name and serializer to Helper; the
     * overloads differ only in where the output goes. This one returns a string.
     */
    public String toXML() {
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/api/v3/ext/5.0",
                                "operationalInfoExt",
                                OperationalInfoExtSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/api/v3/ext/5.0",
                         "operationalInfoExt",
                         OperationalInfoExtSerializer.getInstance(),
                         stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/api/v3/ext/5.0",
                                "operationalInfoExt",
                                OperationalInfoExtSerializer.getInstance(),
                                document);
    }

    public void toXML(java.io.Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/api/v3/ext/5.0",
                         "operationalInfoExt",
                         OperationalInfoExtSerializer.getInstance(),
                         writer);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/api/v3/ext/5.0",
                         "operationalInfoExt",
                         OperationalInfoExtSerializer.getInstance(),
                         tokenWriter);
    }

    /**
     * Passes the caller's mapping straight on to Helper, which lets nested elements be resolved
     * through a table such as ExtensionMapping.serializationMapping.
     */
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map mapping) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/api/v3/ext/5.0",
                         "operationalInfoExt",
                         OperationalInfoExtSerializer.getInstance(),
                         tokenWriter,
                         mapping);
    }

    /**
     * Casts Helper's result to OperationalInfoExt even though the declared return type is
     * OperationalInfo. If the deserializer returns any other type, the call throws
     * ClassCastException rather than returning it.
     */
    public static OperationalInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (OperationalInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0",
                                                "operationalInfoExt",
                                                OperationalInfoExtDeserializer.getInstance(),
                                                xml);
    }

    public static OperationalInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (OperationalInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0",
                                                "operationalInfoExt",
                                                OperationalInfoExtDeserializer.getInstance(),
                                                element);
    }

    public static OperationalInfo fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
        return (OperationalInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0",
                                                "operationalInfoExt",
                                                OperationalInfoExtDeserializer.getInstance(),
                                                reader);
    }

    public static OperationalInfo fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (OperationalInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0",
                                                "operationalInfoExt",
                                                OperationalInfoExtDeserializer.getInstance(),
                                                tokenizer);
    }

    /**
     * Like the tokenizer overload above, but also passes the caller's mapping to Helper so that
     * nested elements can be resolved.
     */
    public static OperationalInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map mapping) throws InvalidParameterException, WrappedException {
        return (OperationalInfoExt) Helper.deserialize("http://ixretia.com/uddi/api/v3/ext/5.0",
                                                "operationalInfoExt",
                                                OperationalInfoExtDeserializer.getInstance(),
                                                tokenizer,
                                                mapping);
    }


    /**
     * Validates the base fields first and then the names. entityKeyV2 is never checked.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (nameArrayList != null) {
            nameArrayList.check();
        }
    }

    // Returns true when nothing beyond the base content is set; an empty name list is dropped.
    public boolean normalize() {
        boolean result = true;
        if (nameArrayList != null) {
            // The list's normalize returns true when it ends up empty. In that case the field is
            // set to null, so an empty list and no list count as the same state.
            if (((UDDIList) nameArrayList).normalize()) {
                nameArrayList = null;
            } else {
                result = false;
            }
        }
        // Any non-null key, even an empty string, counts as content and makes the result false.
        if (entityKeyV2 != null) {
            result = false;
        }
        // super.normalize() is placed first, so the base fields are normalized even when result is
        // already false. With names present, for example, result is false, the base still
        // normalizes, and false is returned.
        result = super.normalize() && result;
        return result;
    }

    /**
     * super.clone() copies the fields shallowly, so the name list is cloned again to keep the
     * copy's list separate. entityKeyV2 is an immutable String and can stay shared.
     */
    public Object clone() throws CloneNotSupportedException {
        OperationalInfoExt theClone =
                (OperationalInfoExt) super.clone();
        if (nameArrayList != null) {
            theClone.nameArrayList =
                    (NameArrayList) ((UDDIList) nameArrayList).clone();
        }
        return theClone;
    }

    /**
     * The instanceof test lets subclasses compare equal when the base fields and both extension
     * fields match. A plain OperationalInfo never equals an OperationalInfoExt from this side.
     */
    public boolean equals(Object anObject) {
        if (this == anObject)
            return true;
        if (!(anObject instanceof OperationalInfoExt))
            return false;
        if (!super.equals(anObject))
            return false;
        OperationalInfoExt theObject = (OperationalInfoExt) anObject;
        if (nameArrayList != null ? !nameArrayList.equals(theObject.nameArrayList) : theObject.nameArrayList != null)
            return false;
        if (entityKeyV2 != null ? !entityKeyV2.equals(theObject.entityKeyV2) : theObject.entityKeyV2 != null)
            return false;
        return true;
    }

    /**
     * Combines the same fields that equals compares, so equal objects get equal hashes. For
     * example, with both fields null and a base hash h, the result is 29 * (29 * h) = 841 * h,
     * wrapped to int.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (nameArrayList != null ? ((UDDIList) nameArrayList).hashCode() : 0);
        result = 29 * result + (entityKeyV2 != null ? entityKeyV2.hashCode() : 0);
        return result;
    }
}
