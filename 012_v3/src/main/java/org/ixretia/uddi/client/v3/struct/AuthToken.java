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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.AuthTokenDeserializer;
import org.ixretia.uddi.client.v3.serialization.AuthTokenSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p/>
 * This class represents checked and cooked of AuthToken element of UDDI XML structure.<br> <br>
 * <p/>
 * File name: AuthToken.java
 */
public class AuthToken
        extends UDDIObject
        implements Cloneable, Serializable {

    //
    // Data members.
    //

    protected String authInfo;

    //
    // Constructors.
    //

    /**
     * Creates an empty instance.
     */
    public AuthToken() {
        super();
    }

    /**
     * Constructs an instance and sets all mandatory fields.
     */
    public AuthToken(
            String authInfo)
            throws InvalidParameterException {
        // The setter runs here, so this constructor rejects a null authInfo with the same
        // exception as a direct setAuthInfo call.
        super();
        setAuthInfo(authInfo);
    }

    //
    // Accessors.
    //

    /**
     * gets authInfo
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * sets authInfo and performs any limit checks when relevant
     */
    public void setAuthInfo(String authInfo)
            throws InvalidParameterException {
        // Only null is rejected. An empty string is stored as given.
        if (authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.authInfo"));
        this.authInfo = authInfo;
    }

    //
    // Serialization methods.
    //


    /**
     * Serializes well-formed AuthToken to accepted string representation.
     */
    public String toXML() {
        // Every toXML overload writes the same namespace and element name that fromXML passes to
        // the deserializer. Changing one pair without the other breaks round trips.
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenSerializer.getInstance());
    }

    /**
     * Serializes well-formed AuthToken to accepted string representation.
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenSerializer.getInstance(),
                buf);
    }


    /**
     * Serializes well-formed AuthToken to accepted DOM representation.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenSerializer.getInstance(),
                doc);
    }

    /**
     * Serializes well-formed AuthToken to accepted Writer representation.
     */
    public void toXML(Writer w) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenSerializer.getInstance(),
                w);
    }

    /**
     * Serializes well-formed AuthToken to accepted TokenWriter representation.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenSerializer.getInstance(),
                tw);
    }

    /**
     * Serializes well-formed AuthToken to accepted TokenWriter representation.
     */
    public void toXML(TokenWriter tw, Map namespaces) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenSerializer.getInstance(),
                tw,
                namespaces);
    }

    //
    // Deserialization methods.
    //


    /**
     * Parses XML data to AuthToken structure.
     */
    public static AuthToken fromXML(String str)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenDeserializer.getInstance(),
                str);
    }


    /**
     * Parses XML data to AuthToken structure.
     */
    public static AuthToken fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenDeserializer.getInstance(),
                element);
    }


    /**
     * Parses XML data to AuthToken structure.
     */
    public static AuthToken fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenDeserializer.getInstance(),
                reader);
    }

    /**
     * Parses XML data to AuthToken structure.
     */
    public static AuthToken fromXML(Tokenizer tk)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenDeserializer.getInstance(),
                tk);
    }

    /**
     * Parses XML data to AuthToken structure.
     */
    public static AuthToken fromXML(Tokenizer tk, Map namespaces)
            throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize(
                "urn:uddi-org:api_v3",
                "authToken",
                AuthTokenDeserializer.getInstance(),
                tk,
                namespaces);
    }

    //
    // Extended API method required by UDDIObject
    //

    /**
     * Performs a deep-check of this instance.
     */
    public void check()
            throws InvalidParameterException {
        super.check();

        // The no-arg constructor leaves authInfo null, so this repeats the setter's rule. An
        // instance built empty fails here until setAuthInfo is called.
        if (authInfo == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "AuthToken.authInfo"));
    }

    /**
     * Performs the set normalization of this instance.
     */
    public boolean normalize() {
        boolean aux = true;

        // Any non-null authInfo, including an empty string, counts as content. So normalize
        // returns true only when no value is held, signalling to the caller that the token is
        // empty.
        if (authInfo != null) aux = false;

        return aux;
    }

    //
    // Java Object basic methods.
    //


    /**
     * Returns a deep-copy of this instance.
     */
    public Object clone()
            throws CloneNotSupportedException {
        // The copy from super.clone is enough here because the only field is a String, and strings
        // are immutable. Sharing it between the original and the copy cannot carry changes across.
        AuthToken theClone = (AuthToken) super.clone();

        return theClone;
    }

    /**
     * Compares the content of this object and given object to determine content equality.
     */
    public boolean equals(Object that) {
        if (this == that) return true;
        if ((that instanceof AuthToken) == false) return false;

        AuthToken thatObj = (AuthToken) that;

        // This comparison is null-safe. Two tokens whose authInfo are both null are equal, while
        // null against any string is unequal.
        if (this.authInfo != null ? !this.authInfo.equals(thatObj.authInfo) : thatObj.authInfo != null) return false;

        return true;
    }

    /**
     * Returns a hash code of the object.
     */
    public int hashCode() {
        int result = super.hashCode();
        // The authInfo hash is folded in with multiplier 29, and null adds 0. For example, with
        // superclass hash h and a null authInfo the result is 29*h.
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        return result;
    }

}
