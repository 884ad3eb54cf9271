/*
 * Request structure for adding users to a named group. It holds an optional authInfo string, a
 * required group name and a required list of UserInfo entries. The group-name and user-list
 * setters validate as they store, and the two argument constructors route through them, so
 * constructed objects already meet those rules. check() repeats the required-field rules and also
 * demands a non-empty list, so an object can pass the setters yet still fail check(). toXML and
 * fromXML convert to and from the add_user element in the group namespace, using Helper and the
 * Add_user serializer and deserializer singletons.
 */
package org.ixretia.uddi.group.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.base.UDDIObject;

public class Add_user extends UDDIObject implements Cloneable, Serializable {
    /**
     * Optional; neither its setter nor check() in this class applies any rule to it.
     */
    protected String authInfo;
    protected String groupName;
    /**
     * Required by check() to be non-null and to hold at least one entry.
     */
    protected UserInfoArrayList userInfoArrayList;

public Add_user() {
}

    /**
     * The group name is set before the list, so a bad name is reported even when the list is also
     * null.
     */
    public Add_user(String groupName, UserInfoArrayList userInfoArrayList) throws InvalidParameterException {
        setGroupName(groupName);
                setUserInfoArrayList(userInfoArrayList);
    }

    /**
     * authInfo is set last and without validation, so it cannot be the cause of this constructor
     * throwing.
     */
    public Add_user(String groupName, UserInfoArrayList userInfoArrayList, String authInfo) throws InvalidParameterException {
        setGroupName(groupName);
                setUserInfoArrayList(userInfoArrayList);
                setAuthInfo(authInfo);
    }

public String getAuthInfo() {
        return authInfo;
    }

public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

public String getGroupName() {
        return groupName;
    }

/**
 * A null name throws E_MISSING_REQUIRED_ELEMENT. Otherwise the length must be between 1 and 255.
 * For example, "" throws E_NAME_TOO_SHORT, a 256-character name throws E_NAME_TOO_LONG, and a
 * 255-character name is stored.
 */
public void setGroupName(String groupName) throws InvalidParameterException 
    {
                   if (groupName == null) {
               throw new InvalidParameterException(
InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                        ResourceBundle.getString("EXC_IsNull_P1","Add_user.groupName"));
               }
       
if (groupName != null) {
               if (groupName.length() < 1) {
                   throw new InvalidParameterException(
                           InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                           ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
               }
               if (groupName.length() > 255) {
                   throw new InvalidParameterException(
                           InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                           ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
               }
           } 
                   this.groupName = groupName;
    }

/**
 * Creates the list on first use, so this also works on an object built with the no-argument
 * constructor. The item itself is not checked here.
 */
public void addUserInfo(UserInfo item) {
        if (userInfoArrayList == null) {
            userInfoArrayList = new UserInfoArrayList();
        }
        userInfoArrayList.add(item);
    }

public UserInfoArrayList getUserInfoArrayList() {
        return userInfoArrayList;
    }

/**
 * Rejects only null. An empty list is accepted here but later fails check().
 */
public void setUserInfoArrayList(UserInfoArrayList userInfoArrayList) throws InvalidParameterException {
        if (userInfoArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1","userInfoArrayList"));
        }
        this.userInfoArrayList = userInfoArrayList;
    }

/**
* Returns string representation of current object
* @return xml string representation of current object
**/
    public String toXML() {
        // Every toXML overload passes the same element, add_user in the group namespace, and the
        // same serializer singleton to a Helper.serialize overload. The overloads differ only in
        // the output target.
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userSerializer.getInstance());
    }

    /**
* Writes object into StringBuffer in XML format.
* @param stringBuffer
**/

    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userSerializer.getInstance(), stringBuffer);
    }

/**
* Returns DOM representation of current object
* @return DOM element representation of current object
**/

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userSerializer.getInstance(), document);
    }

/**
* Writes object into java.io.Writer in XML format.
* @param writer
**/

    public void toXML(Writer writer) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userSerializer.getInstance(), writer);
    }

/**
* Writes object into TokenWriter in XML format.
* @param tokenWriter
**/
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userSerializer.getInstance(), tokenWriter);
    }

/**
* Writes object into TokenWriter in XML format.
* @param tokenWriter the writer
* @param mapping the serialization map
**/

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map mapping) {
        org.ixretia.uddi.group.util.Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userSerializer.getInstance(), tokenWriter, mapping);
    }

/**
* Creates new object from the given XML representation.
* @param xml xml representation of the object
**/
public static Add_user fromXML(String xml) throws InvalidParameterException, WrappedException {
        // Every fromXML overload reads an add_user element from its source through the Add_user
        // deserializer singleton and casts the result to Add_user.
        return (Add_user) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userDeserializer.getInstance(), xml);
    }
/**
* Creates object from DOM Element
* @param element
**/
public static Add_user fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        return (Add_user) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userDeserializer.getInstance(), element);
    }
/**
* Creates new object from the given XML representation.
* @param reader
**/
public static Add_user fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Add_user) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userDeserializer.getInstance(), reader);
    }
/**
* Creates new object from the given XML representation.
* @param tokenizer
**/
public static Add_user fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Add_user) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userDeserializer.getInstance(), tokenizer);
    }
/**
* Creates new object from the given XML representation.
* @param tokenizer
* @param mapping the deserialization mapping
**/
public static Add_user fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (Add_user) org.ixretia.uddi.group.util.Helper.deserialize("http://ixretia.com/uddi/group/5.0", "add_user", org.ixretia.uddi.group.serialization.Add_userDeserializer.getInstance(), tokenizer, mapping);
    }

/**
 * Checks run in a fixed order: the base-class rules first, then groupName, then the list's
 * presence and size, and only then the list's own check(). The first failure stops the rest.
 */
public void check() throws InvalidParameterException {
        super.check();
                                          if (groupName == null) 
            {
               throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1","Add_user.groupName"));
            }
                      
        // A non-null but empty list fails here, even though setUserInfoArrayList accepted it.
        if (userInfoArrayList == null ||
            userInfoArrayList.size() < 1)
        {
        throw new InvalidParameterException(
        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                        ResourceBundle.getString("EXC_IsNull_P1", "Add_user.userInfoArrayList"));
        }
                userInfoArrayList.check();
            }

    /**
     * Returns true only when authInfo and groupName are null and the list is either null or
     * reports true from its own normalize(). In that last case the list is also dropped to null.
     */
    public boolean normalize() {
        boolean result=true;
        if (authInfo!=null)
            result=false;
        if (groupName!=null)
            result=false;
        if (userInfoArrayList != null)
        {
            if (userInfoArrayList.normalize())
                userInfoArrayList = null;
            else
                result = false;
        }
        return result;
    }

    /**
     * super.clone copies field references, so the list is cloned separately to keep the copy's
     * list from being the same object as the original's. The strings stay shared.
     */
    public Object clone() throws CloneNotSupportedException {
        Add_user theClone;
        theClone = (Add_user) super.clone();
        
        if (userInfoArrayList != null)
        {
            theClone.userInfoArrayList = (UserInfoArrayList) userInfoArrayList.clone();
        }

        return theClone;
    }

/**
 * Compares authInfo, groupName and the user list field by field; two nulls count as equal, and the
 * list uses UserInfoArrayList.equals.
 */
public boolean equals(Object obj) {
        if (this == obj)
        return true;
        if (!(obj instanceof Add_user))
            return false;
        Add_user v = (Add_user) obj;

        if (authInfo != null ? !authInfo.equals(v.authInfo) : v.authInfo != null)
            return false;
                if (groupName != null ? !groupName.equals(v.groupName) : v.groupName != null)
            return false;
                if (userInfoArrayList != null ? !userInfoArrayList.equals(v.userInfoArrayList) : v.userInfoArrayList != null)
            return false;

        return true;
    }

/**
 * Starts from the base hash and folds in each field with multiplier 29, with null counting as 0.
 * For example, with only groupName set, the result is 29*(29*(29*s)+g)+0, where s is the base hash
 * and g is the groupName hash.
 */
public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 29 * result + (userInfoArrayList != null ? userInfoArrayList.hashCode() : 0);

        return result;
    }
}
