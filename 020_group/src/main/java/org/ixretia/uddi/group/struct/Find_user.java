/*
 * An account search request that also names a group. It adds a required groupName to what
 * Find_userAccount carries and serializes under the find_user element in the group namespace.
 * setGroupName enforces a non-null name of 1 to 255 characters, while check rechecks only that it
 * is not null. normalize, clone, equals and hashCode each run the superclass version first and
 * then add groupName. The fromXML overloads are declared to return Find_userAccount but produce
 * Find_user instances through the find_user deserializer.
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
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.group.serialization.Find_userDeserializer;
import org.ixretia.uddi.group.serialization.Find_userSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_user extends Find_userAccount implements Cloneable, Serializable {
    /**
     * Through setGroupName this is always 1 to 255 characters; the field is protected, so a
     * subclass can assign it without those bounds.
     */
    protected String groupName;

    /**
     * Leaves groupName null, so check throws until setGroupName is called.
     */
    public Find_user() {
    }

    public Find_user(String groupName) throws InvalidParameterException {
        setGroupName(groupName);
    }

    public String getGroupName() {
        return this.groupName;
    }

    /**
     * Tests run in order: null, then length. An empty string throws E_NAME_TOO_SHORT, 256
     * characters throw E_NAME_TOO_LONG, and 1 or 255 characters are stored. A rejected value
     * leaves the previous groupName in place.
     */
    public void setGroupName(String groupName) throws InvalidParameterException {
        if (groupName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_user.groupName"));
        if (groupName != null) {
            if (groupName.length() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            if (groupName.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.groupName = groupName;
    }

    /**
     * Every toXML overload names find_user and the Find_user serializer, so the group-specific
     * element and field are what get written, not the parent account form.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_user", Find_userSerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_user", Find_userSerializer.getInstance(), sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_user", Find_userSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_user", Find_userSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_user", Find_userSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map vocabulary) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "find_user", Find_userSerializer.getInstance(), tokenWriter, vocabulary);
    }

    /**
     * The declared return type is Find_userAccount, so callers must cast to Find_user to reach
     * getGroupName. The inner cast throws ClassCastException if the deserializer returns any other
     * type.
     */
    public static Find_userAccount fromXML(String xmlString) throws InvalidParameterException, WrappedException {
        return (Find_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_user", Find_userDeserializer.getInstance(), xmlString);
    }

    public static Find_userAccount fromXML(Element xmlElement) throws InvalidParameterException, WrappedException {
        return (Find_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_user", Find_userDeserializer.getInstance(), xmlElement);
    }

    public static Find_userAccount fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Find_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_user", Find_userDeserializer.getInstance(), reader);
    }

    public static Find_userAccount fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Find_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_user", Find_userDeserializer.getInstance(), tokenizer);
    }

    public static Find_userAccount fromXML(Tokenizer tokenizer, Map vocabulary) throws InvalidParameterException, WrappedException {
        return (Find_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "find_user", Find_userDeserializer.getInstance(), tokenizer, vocabulary);
    }

    /**
     * Only null is rechecked here. The 1 to 255 length bounds are enforced solely in setGroupName.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (this.groupName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_user.groupName"));
    }

    /**
     * super.normalize() is evaluated before the && operator looks at empty, so the superclass
     * always normalizes its fields. For example, with groupName set and the parent empty, the
     * result is true && false, which is false.
     */
    public boolean normalize() {
        boolean empty = true;

        if (this.groupName != null) empty = false;

        empty = super.normalize() && empty;

        return empty;
    }

    /**
     * groupName needs no deep copy because String is immutable; everything else is left to the
     * superclass clone.
     */
    public Object clone() throws CloneNotSupportedException {
        Find_user clone = (Find_user) super.clone();

        return clone;
    }

    /**
     * The superclass fields are compared first, then groupName with null-aware equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Find_user)) return false;
        if (!super.equals(obj)) return false;
        Find_user object = (Find_user) obj;
        if (this.groupName != null) {
            if (!this.groupName.equals(object.groupName)) {
                return false;
            }
        } else if (object.groupName != null) {
            return false;
        }
        return true;
    }

    /**
     * Extends the superclass hash with the same 29-multiplier step as equals' field, adding 0 when
     * groupName is null.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (this.groupName != null ? this.groupName.hashCode() : 0);
        return result;
    }
}
