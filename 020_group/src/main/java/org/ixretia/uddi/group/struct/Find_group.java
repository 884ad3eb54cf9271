/*
 * A request for searching the group registry. It holds an optional authInfo, a list of find
 * qualifiers, a required name, and optional maxRows and listHead. Every toXML and fromXML overload
 * goes through Helper with the same group namespace and the find_group element, using the
 * Find_group serializer or deserializer singleton, and differs only in where the XML goes or comes
 * from. setName and check both reject a null name. normalize reports whether everything is unset,
 * clone copies the mutable parts, and equals and hashCode cover all five fields.
 */
package org.ixretia.uddi.group.struct;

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
import org.ixretia.uddi.group.serialization.Find_groupDeserializer;
import org.ixretia.uddi.group.serialization.Find_groupSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>This input structure contains different arguments that can be used to
 * match against groups listed in the UDDI group registry.
 */
public class Find_group extends UDDIObject implements Cloneable, Serializable {
    protected String authInfo;
    /**
     * Stays null until addFindQualifier or the setter supplies one, and normalize sets it back to
     * null when the list normalizes as empty.
     */
    protected FindQualifierArrayList findQualifierArrayList;
    protected String name;
    /**
     * maxRows and listHead are nullable, with null meaning unset; this class checks no range on
     * either.
     */
    protected Integer maxRows;
    protected Integer listHead;

    /**
     * Leaves name null, so check fails until setName is called.
     */
    public Find_group() {
    }

    /**
     * Throws at once for a null name, so no instance is built without one through this path.
     */
    public Find_group(String name) throws InvalidParameterException {
        setName(name);
    }

    /**
     * setName runs first, so a null name throws before any other field is assigned. The other
     * values are stored as given, and null is allowed for each.
     */
    public Find_group(String name, String authInfo, FindQualifierArrayList findQualifierArrayList, Integer maxRows, Integer listHead) throws InvalidParameterException {
        setName(name);
        setAuthInfo(authInfo);
        setFindQualifierArrayList(findQualifierArrayList);
        setMaxRows(maxRows);
        setListHead(listHead);
    }

    public String getAuthInfo() {
        return this.authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Creates the list on the first add, so callers don't have to supply one. A null item is
     * passed to add unchanged.
     */
    public void addFindQualifier(FindQualifier item) {
        if (this.findQualifierArrayList == null)
            this.findQualifierArrayList = new FindQualifierArrayList();
        this.findQualifierArrayList.add(item);
    }

    public FindQualifierArrayList getFindQualifierArrayList() {
        return this.findQualifierArrayList;
    }

    /**
     * Stores the argument as given, including null; nothing here throws the declared exception.
     */
    public void setFindQualifierArrayList(FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
        this.findQualifierArrayList = findQualifierArrayList;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Only null is rejected, with E_MISSING_REQUIRED_ELEMENT; an empty string is accepted.
     */
    public void setName(String name) throws InvalidParameterException {
        if (name == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_group.name"));
        this.name = name;
    }

    public Integer getMaxRows() {
        return this.maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public Integer getListHead() {
        return this.listHead;
    }

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_group", Find_groupSerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_group", Find_groupSerializer.getInstance(), sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_group", Find_groupSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_group", Find_groupSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_group", Find_groupSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map vocabulary) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_group", Find_groupSerializer.getInstance(), tokenWriter, vocabulary);
    }

    /**
     * Each fromXML overload casts the deserializer's result to Find_group and passes its checked
     * exceptions up unchanged.
     */
    public static Find_group fromXML(String xmlString) throws InvalidParameterException, WrappedException {
        return (Find_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_group", Find_groupDeserializer.getInstance(), xmlString);
    }

    public static Find_group fromXML(Element xmlElement) throws InvalidParameterException, WrappedException {
        return (Find_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_group", Find_groupDeserializer.getInstance(), xmlElement);
    }

    public static Find_group fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Find_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_group", Find_groupDeserializer.getInstance(), reader);
    }

    public static Find_group fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Find_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_group", Find_groupDeserializer.getInstance(), tokenizer);
    }

    public static Find_group fromXML(Tokenizer tokenizer, Map vocabulary) throws InvalidParameterException, WrappedException {
        return (Find_group) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_group", Find_groupDeserializer.getInstance(), tokenizer, vocabulary);
    }

    /**
     * The superclass check runs first, then each qualifier list check, and the name test runs
     * last. A fault in an earlier step surfaces before a missing name.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (findQualifierArrayList != null) this.findQualifierArrayList.check();
        if (this.name == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_group.name"));
    }

    /**
     * Returns true only when every field ends up unset. A qualifier list whose own normalize
     * reports empty is dropped and doesn't count. For example, with only maxRows set to 10 the
     * result is false, while with only an empty qualifier list the list becomes null and the
     * result is true.
     */
    public boolean normalize() {
        boolean empty = true;

        if (this.authInfo != null) empty = false;

        // The else belongs to the inner if, so it runs only for a non-null list that holds
        // content.
        if (this.findQualifierArrayList != null) if (this.findQualifierArrayList.normalize()) {
            this.findQualifierArrayList = null;
        } else {
            empty = false;
        }

        if (this.name != null) empty = false;

        if (this.maxRows != null) empty = false;

        if (this.listHead != null) empty = false;

        return empty;
    }

    /**
     * The qualifier list is cloned and the Integers are rebuilt, so the copy does not share those
     * with the original. The strings are shared, which is harmless because String is immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Find_group clone = (Find_group) super.clone();

        if (this.findQualifierArrayList != null) {
            clone.findQualifierArrayList = (FindQualifierArrayList) this.findQualifierArrayList.clone();
        }
        if (this.maxRows != null) {
            clone.maxRows = new Integer(this.maxRows.intValue());
        }
        if (this.listHead != null) {
            clone.listHead = new Integer(this.listHead.intValue());
        }
        return clone;
    }

    /**
     * Compares all five fields with null-aware equals, so two fields that are both null count as
     * equal. Unlike hashCode, it does not consult the superclass.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Find_group)) return false;
        Find_group object = (Find_group) obj;
        if (this.authInfo != null) {
            if (!this.authInfo.equals(object.authInfo)) {
                return false;
            }
        } else if (object.authInfo != null) {
            return false;
        }
        if (this.findQualifierArrayList != null) {
            if (!this.findQualifierArrayList.equals(object.findQualifierArrayList)) {
                return false;
            }
        } else if (object.findQualifierArrayList != null) {
            return false;
        }
        if (this.name != null) {
            if (!this.name.equals(object.name)) {
                return false;
            }
        } else if (object.name != null) {
            return false;
        }
        if (this.maxRows != null) {
            if (!this.maxRows.equals(object.maxRows)) {
                return false;
            }
        } else if (object.maxRows != null) {
            return false;
        }
        if (this.listHead != null) {
            if (!this.listHead.equals(object.listHead)) {
                return false;
            }
        } else if (object.listHead != null) {
            return false;
        }
        return true;
    }

    /**
     * Starts from super.hashCode and folds in each field as result = 29 * result + fieldHash, with
     * 0 for null. With every field null, the result is super.hashCode() times 29 to the fifth
     * power, wrapping on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (this.authInfo != null ? this.authInfo.hashCode() : 0);
        result = 29 * result + (this.findQualifierArrayList != null ? this.findQualifierArrayList.hashCode() : 0);
        result = 29 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 29 * result + (this.maxRows != null ? this.maxRows.hashCode() : 0);
        result = 29 * result + (this.listHead != null ? this.listHead.hashCode() : 0);
        return result;
    }
}
