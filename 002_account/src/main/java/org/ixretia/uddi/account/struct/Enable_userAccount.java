/*
 * Holds the data of an enable_userAccount XML element: a login name and an enable code, both
 * required. The setters reject null for both and cap the enable code at 765 characters, while
 * check() re-tests only that both are present. Serialization and parsing go through Helper with
 * the fixed namespace, the element name enable_userAccount, and singleton serializer and
 * deserializer objects. Equality and hashing use both fields.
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
import org.ixretia.uddi.account.serialization.Enable_userAccountDeserializer;
import org.ixretia.uddi.account.serialization.Enable_userAccountSerializer;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Enable_userAccount extends UDDIObject implements Cloneable, Serializable {
        /**
         * Required by setLoginName and by check().
         */
        protected String loginName;
        /**
         * Required; at most 765 characters when set through setEnableCode.
         */
        protected String enableCode;


    /**
     * Leaves both fields null; check() fails until both are set.
     */
    public Enable_userAccount() {
    }

    /**
     * Runs the setters in this order, so a null login name is reported before any problem with the
     * enable code.
     */
    public Enable_userAccount(String loginName, String enableCode) throws InvalidParameterException {
        setLoginName(loginName);
        setEnableCode(enableCode);
    }


    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) throws InvalidParameterException {

        // A null name throws E_MISSING_REQUIRED_ELEMENT with a message from key EXC_IsNull_P1
        // naming the field; the field keeps its previous value.
        if (loginName == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                                   ResourceBundle.getString("EXC_IsNull_P1", "Enable_userAccount.loginName"));


        this.loginName = loginName;
    }

    public String getEnableCode() {
        return enableCode;
    }

    public void setEnableCode(String enableCode) throws InvalidParameterException {

        // Null is tested first, so it is reported as a missing element rather than as a length
        // error.
        if (enableCode == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                                   ResourceBundle.getString("EXC_IsNull_P1", "Enable_userAccount.enableCode"));

        // String.length() counts UTF-16 chars, so 765 passes and 766 throws E_NAME_TOO_LONG with
        // the limit in the message; the field keeps its previous value.
        if (enableCode != null && enableCode.length() > 765) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                                           ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"765"}));

        this.enableCode = enableCode;
    }



    /**
     * The six toXML overloads share one namespace, element name and serializer and differ only in
     * the target: String, StringBuffer, DOM Element, Writer, or TokenWriter with an optional Map.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map map) {
        Helper.serialize(this, "http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountSerializer.getInstance(), tokenWriter, map);
    }





    /**
     * Each fromXML overload parses through the singleton deserializer and casts; the cast throws
     * ClassCastException if Helper returns another type.
     */
    public static Enable_userAccount fromXML(String string) throws InvalidParameterException, WrappedException {
        return (Enable_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountDeserializer.getInstance(), string);
    }

    public static Enable_userAccount fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Enable_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountDeserializer.getInstance(), element);
    }

    public static Enable_userAccount fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Enable_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountDeserializer.getInstance(), reader);
    }

    public static Enable_userAccount fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Enable_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountDeserializer.getInstance(), tokenizer);
    }

    public static Enable_userAccount fromXML(Tokenizer tokenizer, Map map) throws InvalidParameterException, WrappedException {
        return (Enable_userAccount)Helper.deserialize("http://ixretia.com/uddi/account/5.0", "enable_userAccount", Enable_userAccountDeserializer.getInstance(), tokenizer, map);
    }





    /**
     * Tests that both fields are present after the inherited checks; the 765-character limit is
     * enforced only in setEnableCode.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (loginName == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                                   ResourceBundle.getString("EXC_IsNull_P1", "Enable_userAccount.loginName"));

        if (enableCode == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                                   ResourceBundle.getString("EXC_IsNull_P1", "Enable_userAccount.enableCode"));

            }

    /**
     * Both assignments set false, so the result is false in every case and nothing is changed.
     */
    public boolean normalize() {
        boolean normalized = true;

        normalized = false;

        normalized = false;

        return normalized;
    }



    /**
     * A shallow copy is enough here, because both fields are immutable Strings.
     */
    public Object clone() throws CloneNotSupportedException {
        Enable_userAccount theClone = (Enable_userAccount) super.clone();




        return theClone;
    }

    /**
     * Equal when the login name and the enable code both match, with null matching only null.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (!(object instanceof Enable_userAccount))
            return false;

        final Enable_userAccount other = (Enable_userAccount) object;
        if (((loginName != null) ? (!loginName.equals(other.loginName)) : (other.loginName != null)))
            return false;

        if (((enableCode != null) ? (!enableCode.equals(other.enableCode)) : (other.enableCode != null)))
            return false;


        return true;
    }

    /**
     * For example, with inherited hash h, loginName "a" (97) and enableCode "b" (98), the result
     * is 29*(29*h+97)+98 = 841h+2911.
     */
    public int hashCode() {
        int result = super.hashCode();
                result = 29 * result + ((loginName != null) ? loginName.hashCode() : 0);
                result = 29 * result + ((enableCode != null) ? enableCode.hashCode() : 0);


        return result;
    }

}
