/*
 * Holds a list of find qualifier strings for a UDDI v3 find request and converts it to and from
 * the findQualifiers element in the urn:uddi-org:api_v3 namespace. Items enter through
 * addFindQualifier, which appends one at a time and creates the list on first use, or through
 * setFindQualifierArrayList, which replaces the whole list. Both collapse whitespace and require
 * the result to be 1 to 255 characters long. check() then demands at least one item, normalize()
 * can drop an empty list back to null, and clone, equals and hashCode all work on that list field.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.FindQualifiersDeserializer;
import org.ixretia.uddi.client.v3.serialization.FindQualifiersSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FindQualifiers extends UDDIObject
        implements Cloneable, Serializable {

    /**
     * Null until the first add or set, and again after normalize drops it; items stored through
     * this class's methods have passed the collapse and length checks.
     */
    protected StringArrayList findQualifierArrayList;


    public FindQualifiers() {
    }


    /**
     * Delegates to the setter, so a null list or any bad item makes construction throw.
     */
    public FindQualifiers(StringArrayList findQualifierArrayList)
            throws InvalidParameterException {
        setFindQualifierArrayList(findQualifierArrayList);
    }


    /**
     * Any string is accepted once its collapsed form has the right length; it is not matched
     * against FindQualifierConstants, and no duplicate check is made.
     */
    public void addFindQualifier(String item)
            throws InvalidParameterException {
        if (item == null)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
        // Whitespace collapse
        item = StringHelper.whitespaceCollapse(item);
        // Both limits are inclusive and measured after the collapse: 255 characters pass, 256
        // throw E_NAME_TOO_LONG, and 0 throws E_NAME_TOO_SHORT.
        if (item.length() < 1)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                            ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
        if (item.length() > 255)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        // Created lazily because the no-arg constructor leaves the list null; without this, the
        // first add would throw NullPointerException.
        if (findQualifierArrayList == null)
            findQualifierArrayList = new StringArrayList();
        findQualifierArrayList.add(item);
    }


    /**
     * @return Return the findQualifierArrayList
     */
    public StringArrayList getFindQualifierArrayList() {
        // Returns the stored list itself, so changes made through it skip the collapse and length
        // checks.
        return findQualifierArrayList;
    }


    /**
     * @param findQualifierArrayList The findQualifierArrayList to set.
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList)
            throws InvalidParameterException {
        // A null list is refused, but an empty one is accepted and stored; check() rejects it
        // later.
        if (findQualifierArrayList == null)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList"));
        StringArrayList normalized = new StringArrayList();
        if (findQualifierArrayList != null) {
            // Items are checked in iteration order and the first bad one throws; the field is only
            // assigned after the loop, so a failing call leaves the previous list in place.
            StringArrayListIterator it = findQualifierArrayList.stringArrayListIterator();
            while (it.hasNext()) {
                String item = it.next();
                // Whitespace collapse
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() < 1)
                    throw
                            new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                                    ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
                if (item.length() > 255)
                    throw
                            new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
                // The collapsed form is stored, as addFindQualifier does.
                normalized.add(item);
            }
        }
        // A new list is stored, so later changes made through the caller's reference do not show
        // up here.
        this.findQualifierArrayList = normalized;
    }


    /***************************************************************************
     ** CONVERSIONS
     **************************************************************************/


    public String toXML() {
        // Each toXML sends this object, the namespace, the element name findQualifiers and the
        // shared serializer to Helper.serialize. The overloads differ only in the output target,
        // and the last one also passes the caller's mapping on.
        return Helper.serialize(this,
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersSerializer.getInstance());
    }


    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersSerializer.getInstance(), buffer);
    }


    public Element toXML(Document document) {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersSerializer.getInstance(), document);
    }


    public void toXML(Writer writer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersSerializer.getInstance(), writer);
    }


    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersSerializer.getInstance(), tokenWriter);
    }


    public void toXML(TokenWriter tokenWriter, Map serializationMapping) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersSerializer.getInstance(), tokenWriter, serializationMapping);
    }


    public static FindQualifiers fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        // Each fromXML casts Helper.deserialize's result, so any type other than FindQualifiers
        // raises ClassCastException.
        return (FindQualifiers) Helper.deserialize(
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersDeserializer.getInstance(), xml);
    }


    public static FindQualifiers fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize(
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersDeserializer.getInstance(), element);
    }


    public static FindQualifiers fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize(
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersDeserializer.getInstance(), reader);
    }


    public static FindQualifiers fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize(
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersDeserializer.getInstance(), tokenizer);
    }


    public static FindQualifiers fromXML(Tokenizer tokenizer, Map deserializationMapping)
            throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize(
                "urn:uddi-org:api_v3", "findQualifiers",
                FindQualifiersDeserializer.getInstance(), tokenizer, deserializationMapping);
    }


    /***************************************************************************
     ** UTILITY
     **************************************************************************/


    public void check()
            throws InvalidParameterException {
        // Parent checks run first; then a null list and an empty list both fail with the same
        // E_MISSING_REQUIRED_ELEMENT message.
        super.check();
        if (findQualifierArrayList == null
                || findQualifierArrayList.size() < 1)
            throw
                    new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1",
                                    "FindQualifiers.findQualifierArrayList"));
    }


    /**
     * Returns true when nothing remains: either the list was already null, or the list's own
     * normalize reported true and the field was set to null. After a true result, check() fails.
     */
    public boolean normalize() {
        boolean empty = true;
        if (findQualifierArrayList != null) {
            if (findQualifierArrayList.normalize())
                findQualifierArrayList = null;
            else
                empty = false;
        }
        return empty;
    }


    public Object clone()
            throws CloneNotSupportedException {
        // super.clone leaves both objects pointing at one list, so the clone is given the result
        // of the list's own clone in its place.
        FindQualifiers theClone = (FindQualifiers) super.clone();
        if (findQualifierArrayList != null)
            theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
        return theClone;
    }


    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof FindQualifiers))
            return false;
        FindQualifiers obj = (FindQualifiers) object;
        // Lists are compared with their own equals; two null lists count as equal, and a null list
        // here never equals a non-null one there.
        if (findQualifierArrayList != null ? !findQualifierArrayList.equals(obj.findQualifierArrayList) : obj.findQualifierArrayList != null)
            return false;
        return true;
    }


    public int hashCode() {
        // Folds the list's hash into the parent's with the factor 29; a null list adds 0, giving
        // 29 times the parent's hash.
        int result = super.hashCode();
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        return result;
    }
}
