/*
 * Holds the data of a delete_userAccount XML element: a login name that must not be null and an
 * optional authInfo string. The setters and check() enforce the login-name rule. Every toXML
 * overload hands the object to Helper.serialize with the fixed namespace, the element name and the
 * singleton serializer. Every fromXML overload does the reverse through Helper.deserialize and
 * casts the result. A no-argument instance starts with both fields null, so only check() reports a
 * login name that was never set.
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
import org.ixretia.uddi.account.serialization.Delete_userAccountDeserializer;
import org.ixretia.uddi.account.serialization.Delete_userAccountSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Delete_userAccount extends UDDIObject implements Cloneable, Serializable {
        /**
         * Optional; its setter has no check, so null or any string is accepted.
         */
        protected String authInfo;
        protected String loginName;


    /**
     * Leaves loginName null; check() fails until a name is set.
     */
    public Delete_userAccount() {
    }

    /**
     * Goes through setLoginName, so a null name fails here with InvalidParameterException and no
     * half-built object escapes.
     */
    public Delete_userAccount(String loginName) throws InvalidParameterException {
        setLoginName(loginName);
    }

    public Delete_userAccount(String loginName, String authInfo) throws InvalidParameterException {
        setLoginName(loginName);
        setAuthInfo(authInfo);
    }


    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) throws InvalidParameterException {

        // A null name is rejected with E_MISSING_REQUIRED_ELEMENT and a message built from key
        // EXC_IsNull_P1 naming the field; the throw comes before the assignment, so the old value
        // stays in place.
        if (loginName == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                                   ResourceBundle.getString("EXC_IsNull_P1", "Delete_userAccount.loginName"));


        this.loginName = loginName;
    }



    /**
     * All six toXML overloads pass the same namespace, element name and serializer to Helper and
     * differ only in the target: a returned String, an appended StringBuffer, a new DOM Element, a
     * Writer, or a TokenWriter with an optional Map.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map map) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountSerializer.getInstance(), tokenWriter, map);
    }





    /**
     * Each fromXML overload reads the same element through the singleton deserializer; the cast
     * throws ClassCastException if Helper returns any other type.
     */
    public static Delete_userAccount fromXML(String string) throws InvalidParameterException, WrappedException {
        return (Delete_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountDeserializer.getInstance(), string);
    }

    public static Delete_userAccount fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Delete_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountDeserializer.getInstance(), element);
    }

    public static Delete_userAccount fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Delete_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountDeserializer.getInstance(), reader);
    }

    public static Delete_userAccount fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Delete_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountDeserializer.getInstance(), tokenizer);
    }

    public static Delete_userAccount fromXML(Tokenizer tokenizer, Map map) throws InvalidParameterException, WrappedException {
        return (Delete_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "delete_userAccount", Delete_userAccountDeserializer.getInstance(), tokenizer, map);
    }





    /**
     * Runs the inherited checks first, then repeats the null test from setLoginName, which is
     * needed because the default constructor leaves the field unset.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (loginName == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                                   ResourceBundle.getString("EXC_IsNull_P1", "Delete_userAccount.loginName"));

            }

    /**
     * Both assignments set false, so the result is false in every case and no field is changed.
     */
    public boolean normalize() {
        boolean normalized = true;

        normalized = false;

        normalized = false;

        return normalized;
    }



    /**
     * Object.clone makes a shallow copy; both fields are immutable Strings, so the copy needs no
     * further work.
     */
    public Object clone() throws CloneNotSupportedException {
        Delete_userAccount theClone = (Delete_userAccount) super.clone();




        return theClone;
    }

    /**
     * Two requests are equal when authInfo and loginName each match, with null equal only to null.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (!(object instanceof Delete_userAccount))
            return false;

        final Delete_userAccount other = (Delete_userAccount) object;
        if (((authInfo != null) ? (!authInfo.equals(other.authInfo)) : (other.authInfo != null)))
            return false;

        if (((loginName != null) ? (!loginName.equals(other.loginName)) : (other.loginName != null)))
            return false;


        return true;
    }

    /**
     * Folds each field into the inherited hash with multiplier 29, counting null as 0; for
     * inherited hash h, authInfo null and loginName "a" (hash 97), the result is 29*(29*h+0)+97 =
     * 841h+97.
     */
    public int hashCode() {
        int result = super.hashCode();
                result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
                result = 29 * result + ((loginName != null) ? loginName.hashCode() : 0);


        return result;
    }

}
