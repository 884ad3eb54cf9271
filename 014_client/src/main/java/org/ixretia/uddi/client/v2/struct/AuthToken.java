/*
 * Holds a UDDI version 2 authentication token made of the required authInfo, generic and operator
 * strings, and moves it to and from XML. Setters reject null and trim and length-limit authInfo
 * and operator as values arrive, while check() repeats the null tests over the whole object. Each
 * toXML and fromXML overload passes Helper the namespace urn:uddi-org:api_v2, the element name
 * authToken and the matching serializer or deserializer singleton. equals and hashCode are built
 * from the three strings, and clone needs no deep copy because the strings are immutable.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.AuthTokenDeserializer;
import org.ixretia.uddi.client.v2.serialization.AuthTokenSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AuthToken extends UDDIObject implements Cloneable, Serializable {

    /**
     * Leaves authInfo and operator null and generic at 2.0, so check() fails until both are set.
     */
    public AuthToken() {}

    /**
     * Validates through the setters in argument order; the first null value, or outside server
     * mode the first over-long one, throws, and no object is returned.
     */
    public AuthToken(String authInfo, String generic, String operator)
            throws InvalidParameterException {
        this.setAuthInfo(authInfo);
        this.setGeneric(generic);
        this.setOperator(operator);
    }

    /**
     * Null only on objects from the no-arg constructor before setAuthInfo is called; the setter
     * never stores null.
     */
    protected String authInfo;

    public String getAuthInfo() {
        return this.authInfo;
    }

    public void setAuthInfo(String authInfo)
            throws InvalidParameterException {
        if (authInfo == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.authInfo")
                    );
        }
        if (authInfo != null) {
            // Trimmed before measuring, so only the inner text counts toward L_AUTH_INFO[1]; "
            // xyz  " is stored as "xyz".
            authInfo = authInfo.trim();
            if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
                // With SERVER_FLAG 1, an over-long value is cut to the limit; otherwise
                // E_NAME_TOO_LONG is thrown with the trimmed length and the limit, the same error
                // code operator uses, and the old value stays.
                if (Constants.SERVER_FLAG == 1) {
                    authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
                } else {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2",
                                new Object[]{String.valueOf(authInfo.length()),
                                String.valueOf(Constants.L_AUTH_INFO[1])}));
                }
            }
        }
        this.authInfo = authInfo;
    }

    /**
     * Defaults to 2.0; setGeneric accepts any non-null string unchanged, with no trimming or
     * length limit.
     */
    protected String generic = "2.0";

    public String getGeneric() {
        return this.generic;
    }

    public void setGeneric(String generic)
            throws InvalidParameterException {
        if (generic == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.generic")
                    );
        }
        this.generic = generic;
    }

    protected String operator;

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator)
            throws InvalidParameterException {
        if (operator == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.operator")
                    );
        }
        if (operator != null) {
            operator = operator.trim();
            // Same rule as authInfo, with L_OPERATOR[1] as the limit: a value still too long after
            // trimming is truncated in server mode and rejected otherwise.
            if (operator.length() > Constants.L_OPERATOR[1]) {
                if (Constants.SERVER_FLAG == 1) {
                    operator = operator.substring(0, Constants.L_OPERATOR[1]);
                } else {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2",
                                new Object[]{String.valueOf(operator.length()),
                                String.valueOf(Constants.L_OPERATOR[1])}));
                }
            }
        }
        this.operator = operator;
    }


    /**
     * The toXML overloads share the namespace, element name and serializer and differ only in
     * where the XML goes: a returned String, a StringBuffer, a new Element in a Document, a
     * Writer, a TokenWriter, or a TokenWriter plus a namespace map.
     */
    public String toXML() {
        return Helper.serialize(this
                , "urn:uddi-org:api_v2", "authToken"
                , AuthTokenSerializer.getInstance());
        
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "authToken"
                , AuthTokenSerializer.getInstance(), buffer);
        
    }


    public Element toXML(Document document) {
        return Helper.serialize(this
                , "urn:uddi-org:api_v2", "authToken"
                , AuthTokenSerializer.getInstance(), document);
        
    }


    public void toXML(Writer writer) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "authToken"
                , AuthTokenSerializer.getInstance(), writer);
        
    }


    public void toXML(TokenWriter writer) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "authToken"
                , AuthTokenSerializer.getInstance(), writer);
        
    }


    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this
                , "urn:uddi-org:api_v2", "authToken"
                , AuthTokenSerializer.getInstance(), writer, namespaces);
        
    }

    /**
     * The fromXML overloads read from a String, Element, Reader or Tokenizer, optionally with a
     * namespace map, and cast what Helper.deserialize returns to AuthToken.
     */
    public static AuthToken fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v2", "authToken"
                , AuthTokenDeserializer.getInstance(), xml);
    }

    public static AuthToken fromXML(Element xml)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v2", "authToken"
                , AuthTokenDeserializer.getInstance(), xml);
    }

    public static AuthToken fromXML(Reader xml)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v2", "authToken"
                , AuthTokenDeserializer.getInstance(), xml);
    }

    public static AuthToken fromXML(Tokenizer xml)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v2", "authToken"
                , AuthTokenDeserializer.getInstance(), xml);
    }

    public static AuthToken fromXML(Tokenizer xml, Map namespaces)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v2", "authToken"
                , AuthTokenDeserializer.getInstance(), xml, namespaces);
    }


    // ---- validators ----

    public void check() throws InvalidParameterException {
        // The base check runs first, then the three required strings in the order authInfo,
        // generic, operator; only the first null found is reported.
        super.check();
        // check authInfo
        if (authInfo == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.authInfo")
                );
        }
        // check generic
        if (generic == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.generic")
                );
        }
        // check operator
        if (operator == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.operator")
                );
        }
    }


    /**
     * Normalize this object according to UDDI schema.
     * <p>It sets optional collections that have size of zero
     * or modified collections (see normalize method in UDDIList descendats)
     * to null.</p>
     *
     * @return true - if nothing remains in this object after normalization
     */
    public boolean normalize() {
        // ret is overwritten with false, so the method returns false and leaves every field
        // unchanged; there is no collection to clear.
        boolean ret = true;
        ret = false; // add oter attributes here
        ret = false; // add other elements here
        return ret;
    }


    /**
     * Clone object. Object is really cloned i.e. all included lists
     * and the other objects are cloned too. It is not shallow copy.
     * @return    clone of this object
     */
    public Object clone() throws CloneNotSupportedException {
        // clone this object
        AuthToken clone =
                (AuthToken)super.clone();
        // The field copy made by super.clone is enough here, because all three fields are
        // immutable Strings.
        return clone;
    }

    /**
     * Returns <code>true</code> if this object is the same as the obj
     * argument.
     * @return    <code>true</code> if this object is the same as the obj
     *          argument.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof AuthToken))
            return false;
        AuthToken tmp = (AuthToken)obj;
        // Any mismatch among the three strings sets diff; null equals only null, and instanceof
        // lets subclass instances compare equal when their fields match.
        boolean diff = false;
        // compare attributes (String authInfo)
        if (this.authInfo != null) {
            diff |= !this.authInfo.equals(tmp.authInfo);
        } else {
            diff |= tmp.authInfo != null;
        }
        // compare attributes (String generic)
        if (this.generic != null) {
            diff |= !this.generic.equals(tmp.generic);
        } else {
            diff |= tmp.generic != null;
        }
        // compare attributes (String operator)
        if (this.operator != null) {
            diff |= !this.operator.equals(tmp.operator);
        } else {
            diff |= tmp.operator != null;
        }
        return !diff;
    }

    /**
     * Returns a hash code value for the object.
     * @return    a hash code value for the object.
     */
    public int hashCode() {
        // Folds the base hash with each string as result = 29 * result + hash, with null giving 0;
        // with base hash h and all three strings null, the result is 29 * 29 * 29 * h.
        int result = super.hashCode();
        result = 29 * result + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
        result = 29 * result + ((this.generic != null) ? this.generic.hashCode() : 0);
        result = 29 * result + ((this.operator != null) ? this.operator.hashCode() : 0);
        return result;
    }

}
