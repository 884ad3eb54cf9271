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
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.group.serialization.Remove_userDeserializer;
import org.ixretia.uddi.group.serialization.Remove_userSerializer;
import org.ixretia.uddi.group.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This element removes users from a group.
 *
 * This element is used to remove users from a group.
 *
 */
public class Remove_user extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional. It is not validated by the setter or by check().
     */
    protected String authInfo; // minOccurs: 0, maxOccurs: 1
    /**
     * Required, between 1 and 255 characters. The length is enforced only by the setter; check()
     * re-tests only for null.
     */
    protected String groupName; // minOccurs: 1, maxOccurs: 1, maxLength: 255
    /**
     * Required and non-empty at check() time. The setter refuses only null.
     */
    protected UserInfoArrayList userInfoArrayList; //ArrayList of UserInfo, minOccurs: 1, maxOccurs: unbounded

    public Remove_user() {
    }

    /**
     * Constructor with parameters of all minOccurs'=1 fields.
     *
     * @param groupName The groupName to set.
     * @param userInfoArrayList The userInfoArrayList to set.
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public Remove_user(String groupName, UserInfoArrayList userInfoArrayList) throws InvalidParameterException {
        setGroupName(groupName);
        setUserInfoArrayList(userInfoArrayList);
    }

    /**
     * Constructor with parameters of all minOccurs'=1 fields.
     *
     * @param groupName The groupName to set.
     * @param userInfoArrayList The userInfoArrayList to set.
     * @param authInfo The authInfo to set.
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public Remove_user(String groupName, UserInfoArrayList userInfoArrayList, String authInfo) throws InvalidParameterException {
        setGroupName(groupName);
        setUserInfoArrayList(userInfoArrayList);
        setAuthInfo(authInfo);
    }

    /**
     * @return Returns the authInfo.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * @param authInfo The authInfo to set.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * @return Returns the groupName.
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName The groupName to set.
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setGroupName(String groupName) throws InvalidParameterException {
        if (groupName == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Remove_user.groupName"));
        if (groupName != null) {
            if (groupName.length() < 1)
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                        ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            else if (groupName.length() > 255)
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        // Reached only for a non-null name of 1 to 255 characters.
        this.groupName = groupName;
    }

    /**
     * Add a new UserInfo to the userInfoArrayList of Remove_user.
     * The userInfoArrayList will be initialized if it is null.
     * This method does not check parameter in the global context.
     *
     * @param item The UserInfo object to add.
     */
    public void addUserInfo(UserInfo item) {
        if (userInfoArrayList == null) {
            userInfoArrayList = new UserInfoArrayList();
        }

        userInfoArrayList.add(item);
    }

    /**
     * @return Returns the userInfoArrayList.
     */
    public UserInfoArrayList getUserInfoArrayList() {
        return userInfoArrayList;
    }

    /**
     * @param userInfoArrayList The userInfoArrayList to set.
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setUserInfoArrayList(UserInfoArrayList userInfoArrayList) throws InvalidParameterException {
        if (userInfoArrayList == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "userInfoArrayList"));
        this.userInfoArrayList = userInfoArrayList;
    }

    /**
     * Returns the XML Serialization of an object as a String.
     * This method will not check parameters in the global context.
     *
     * @return String
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userSerializer.getInstance());
    }

    /**
     * Returns the XML Serialization of an object as a StringBuffer.
     * This method will not check parameters in the global context.
     *
     * @param stringBuffer The result of the serialization will be written into this StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userSerializer.getInstance(), stringBuffer);
    }

    /**
     * Returns the XML Serialization of an object as a Document.
     * This method will not check parameters in the global context.
     *
     * @param document The result of the serialization will be written into this Document.
     * @return Element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userSerializer.getInstance(), document);
    }

    /**
     * Returns the XML Serialization of an object.
     * This method will not check parameters in the global context.
     *
     * @param writer The result of the serialization will be written here.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userSerializer.getInstance(), writer);
    }

    /**
     * Returns the XML Serialization of an object.
     * This method will not check parameters in the global context.
     *
     * @param tokenWriter The result of the serialization will be written here.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaceContext) {
        Helper.serialize(this, "http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userSerializer.getInstance(), tokenWriter, namespaceContext);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param xml The xml representations as a String to create the object from.
     * @return Remove_user
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Remove_user fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Remove_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userDeserializer.getInstance(), xml);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param element The xml representations as a Element to create the object from.
     * @return Remove_user
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Remove_user fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Remove_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userDeserializer.getInstance(), element);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param reader The xml representations as a Reader to create the object from.
     * @return Remove_user
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Remove_user fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Remove_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userDeserializer.getInstance(), reader);
    }

    /**
     * Creates the object from XML.
     * This method will not check parameters in the global context.
     *
     * @param tokenizer The xml representations as a Tokenizer to create the object from.
     * @return Remove_user
     * @throws org.ixretia.uddi.InvalidParameterException
     * @throws org.garnetor.util.WrappedException
     */
    public static Remove_user fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Remove_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userDeserializer.getInstance(), tokenizer);
    }

    public static Remove_user fromXML(Tokenizer tokenizer, Map namespaceContext) throws InvalidParameterException, WrappedException {
        return (Remove_user) Helper.deserialize("http://ixretia.com/uddi/group/5.0", "remove_user", Remove_userDeserializer.getInstance(), tokenizer, namespaceContext);
    }

    /**
     * Checks the object in the local context.
     * This method will check only the local scoped parameters.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (groupName == null)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Remove_user.groupName"));
        // A missing list and an empty list are both reported as missing. The recursive check below
        // therefore always runs on a non-null list.
        if (userInfoArrayList == null || userInfoArrayList.size() < 1)
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Remove_user.userInfoArrayList"));
        userInfoArrayList.check();
    }

    /**
     * @see org.ixretia.uddi.client.base.UDDIObject#normalize()
     */
    public boolean normalize() {
        boolean result = true;

        if (authInfo != null) {
            result = false;
        }

        if (groupName != null) {
            result = false;
        }

        if (userInfoArrayList != null) {
            if (userInfoArrayList.normalize()) {
                this.userInfoArrayList = null;
            }
            else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Only the user list needs copying. The two String fields are immutable and can be shared with
     * the clone.
     */
    public Object clone() throws CloneNotSupportedException {
        Remove_user theClone = (Remove_user) super.clone();

        if (this.userInfoArrayList != null) {
            theClone.userInfoArrayList = (UserInfoArrayList) this.userInfoArrayList.clone();
        }

        return theClone;
    }

    /**
     * Compares all three fields null-safely. Two requests differing only in authInfo are not
     * equal.
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof Remove_user)) {
            return false;
        }
        final Remove_user org_ixretia_uddi_group_struct_Remove_user = (Remove_user) that;
        if (this.authInfo != null ?
                !this.authInfo.equals(org_ixretia_uddi_group_struct_Remove_user.authInfo) : org_ixretia_uddi_group_struct_Remove_user.authInfo != null) {
            return false;
        }
        if (this.groupName != null ?
                !this.groupName.equals(org_ixretia_uddi_group_struct_Remove_user.groupName) : org_ixretia_uddi_group_struct_Remove_user.groupName != null) {
            return false;
        }
        if (this.userInfoArrayList != null ?
                !this.userInfoArrayList.equals(org_ixretia_uddi_group_struct_Remove_user.userInfoArrayList) : org_ixretia_uddi_group_struct_Remove_user.userInfoArrayList != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the inherited hash and the three fields with multiplier 29, with null contributing 0.
     * This must stay aligned with the fields compared in equals().
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (this.authInfo != null ? this.authInfo.hashCode() : 0);
        result = 29 * result + (this.groupName != null ? this.groupName.hashCode() : 0);
        result = 29 * result + (this.userInfoArrayList != null ? this.userInfoArrayList.hashCode() : 0);
        return result;
    }
}
