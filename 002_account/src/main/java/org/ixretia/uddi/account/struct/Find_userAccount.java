/*
 * Models a find_userAccount request: a required name plus an optional authInfo, a list of
 * FindQualifier values, and maxRows and listHead counts. The name rule is enforced both in setName
 * and in check, because the no-argument constructor leaves name null. XML conversion goes through
 * Helper, using the Find_userAccount serializer pair and the "find_userAccount" element in the
 * account 5.0 namespace. The qualifier list is created lazily by addFindQualifier, validated and
 * normalized only when present, and copied in clone through its own clone method.
 */
package org.ixretia.uddi.account.struct;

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
import org.ixretia.uddi.account.serialization.Find_userAccountDeserializer;
import org.ixretia.uddi.account.serialization.Find_userAccountSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_userAccount extends UDDIObject implements Cloneable, Serializable {

    protected String authInfo;

    protected String name;

    protected FindQualifierArrayList findQualifierArrayList;

    protected Integer maxRows;

    protected Integer listHead;

    // Constructors
    public Find_userAccount() {
    }

    /**
     * Leaves authInfo, the qualifiers and the counts null; a null name throws from setName.
     */
    public Find_userAccount(String name) throws InvalidParameterException {
        setName(name);
    }

    public Find_userAccount(String name, String authInfo, FindQualifierArrayList findQualifierArrayList, Integer maxRows, Integer listHead) throws InvalidParameterException {
        // name is set first, so a null name throws before any other field is assigned.
        setName(name);
        setAuthInfo(authInfo);
        setFindQualifierArrayList(findQualifierArrayList);
        setMaxRows(maxRows);
        setListHead(listHead);
    }

    // Members

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws InvalidParameterException {
        // Raises E_MISSING_REQUIRED_ELEMENT with the localized "EXC_IsNull_P1" message naming
        // Find_userAccount.name; on failure the field keeps its previous value.
        if (name == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_userAccount.name"));
        this.name = name;
    }

    public void addFindQualifier(FindQualifier value) {
        // The list is created on first use, so getFindQualifierArrayList returns null until a
        // qualifier is added or a list is set.
        if (findQualifierArrayList == null) findQualifierArrayList = new FindQualifierArrayList();
        findQualifierArrayList.add(value);
    }

    public FindQualifierArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    public void setFindQualifierArrayList(FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
        // Accepts null, which removes all qualifiers. The given list object is stored itself, so
        // later changes made through the caller's reference show up here.
        this.findQualifierArrayList = findQualifierArrayList;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }

    // XML
    public String toXML() {
        return Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountSerializer.getInstance(), document);
    }

    public void toXML(Writer out) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map options) {
        Helper.serialize(this,
                "http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountSerializer.getInstance(), writer, options);
    }


    public static Find_userAccount fromXML(String xml)
    throws InvalidParameterException, WrappedException {
        return (Find_userAccount)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountDeserializer.getInstance(), xml);
    }

    public static Find_userAccount fromXML(Element element)
    throws InvalidParameterException, WrappedException {
        return (Find_userAccount)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountDeserializer.getInstance(), element);
    }

    public static Find_userAccount fromXML(Reader characterStream)
    throws InvalidParameterException, WrappedException {
        return (Find_userAccount)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountDeserializer.getInstance(), characterStream);
    }

    public static Find_userAccount fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {
        return (Find_userAccount)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountDeserializer.getInstance(), tokenizer);
    }

    public static Find_userAccount fromXML(Tokenizer tokenizer, Map options)
    throws InvalidParameterException, WrappedException {
        return (Find_userAccount)
                Helper.deserialize("http://ixretia.com/uddi/account/5.0", "find_userAccount", Find_userAccountDeserializer.getInstance(), tokenizer, options);
    }

    // Validation
    public void check() throws InvalidParameterException {
        super.check();
        // Repeats the setter's rule because the no-argument constructor bypasses setName. The
        // qualifier list is then checked only when one is present.
        if (name == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_userAccount.name"));
        if (findQualifierArrayList != null) findQualifierArrayList.check();
    }

    // normalization
    public boolean normalize() {
        // ret starts true but is set to false for each scalar field, so this returns false
        // whatever the qualifier list reports.
        boolean ret = true;
        // normalize authInfo;
        ret = false;
        // normalize Find_userAccount.name;
        ret = false;
        if (findQualifierArrayList != null) {
            // When the list's normalize reports true, the list is dropped to null; equals and
            // hashCode then treat this object as having no list, which differs from holding an
            // empty one.
            if (findQualifierArrayList.normalize()) {
                findQualifierArrayList = null;
            } else {
                ret = false;
            }
        }
        // normalize maxRows;
        ret = false;
        // normalize Find_userAccount.listHead;
        ret = false;
        return ret;
    }

    // Cloning
    public Object clone() throws CloneNotSupportedException {
        Find_userAccount theClone = (Find_userAccount) super.clone();
        // Members handling
        if (findQualifierArrayList != null) {
            // The list field takes the result of the list's clone, and the counts get new Integer
            // objects of equal value. authInfo and name stay shared as the same immutable Strings.
            theClone.findQualifierArrayList = (FindQualifierArrayList) findQualifierArrayList.clone();
        }
        if (maxRows != null) {
            theClone.maxRows = new Integer(maxRows.intValue());
        }
        if (listHead != null) {
            theClone.listHead = new Integer(listHead.intValue());
        }
        return theClone;
    }

    // Equals

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Find_userAccount)) {
            return false;
        }
        Find_userAccount that = (Find_userAccount) obj;
        // Members handling
        if (this.authInfo != null ? !this.authInfo.equals(that.authInfo) : that.authInfo != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (this.findQualifierArrayList != null ? !this.findQualifierArrayList.equals(that.findQualifierArrayList) : that.findQualifierArrayList != null) {
            return false;
        }
        if (this.maxRows != null ? !this.maxRows.equals(that.maxRows) : that.maxRows != null) {
            return false;
        }
        if (this.listHead != null ? !this.listHead.equals(that.listHead) : that.listHead != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 29 and 0 for null; with
        // base h and only name set to "a" (hash 97), the result is (h*29*29+97)*29*29*29, wrapping
        // on int overflow.
        int hashCode = super.hashCode();
        hashCode = 29 * hashCode + (authInfo != null ? authInfo.hashCode() : 0);
        hashCode = 29 * hashCode + (name != null ? name.hashCode() : 0);
        hashCode = 29 * hashCode + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        hashCode = 29 * hashCode + (maxRows != null ? maxRows.hashCode() : 0);
        hashCode = 29 * hashCode + (listHead != null ? listHead.hashCode() : 0);
        return hashCode;
    }
}
