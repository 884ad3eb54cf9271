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
import org.ixretia.uddi.client.v2.serialization.Get_registeredInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.Get_registeredInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI get_registeredInfo message structure. UDDI v2 spec.
 *
 */
public class Get_registeredInfo extends UDDIObject implements Cloneable, Serializable {

    /**
     * M [String].
     *
     * <p>Not null.
     * <p>Trimmed.
     * <p>Maximum length is Constants.L_AUTH_INFO[1].
     * <p>Maximum length will be truncated if broker server has such option.
     */
    protected String authInfo;

    /**
     * Leaves authInfo null and generic at "2.0", so check() throws until setAuthInfo has been
     * given a non-null value.
     */
    public Get_registeredInfo() {
    }

    /**
     * Creates Get_registeredInfo message.
     *
     * @param authInfo M [String]. UDDI security authentication token.
     * @param generic Version of the UDDI API.
     * @throws InvalidParameterException If a required parameter is null or authInfo is too long.
     */
    public Get_registeredInfo(String authInfo, String generic)
            throws InvalidParameterException {
        // Both setters validate, so a null authInfo throws before generic is examined; a null in
        // either argument makes the constructor throw.
        setAuthInfo(authInfo);
        setGeneric(generic);
    }

    /**
     * Returns message authInfo.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets authInfo.
     * <p>Not null.
     * <p>Maximum length is Constants.L_AUTH_INFO[1].
     * <p>If parameter is cut it does no fire InvalidParameterException,
     * only sets cutted variant.
     *
     * @throws InvalidParameterException. authInfo is null or its length does not fall to an interval.
     */
    public void setAuthInfo(String theAuthInfo)
            throws InvalidParameterException {
        // authInfo is required in this message, unlike in get_serviceDetail, so null is rejected
        // rather than stored.
        if (theAuthInfo == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.authInfo"));
        }

        if (theAuthInfo != null) {
            // Trimming comes before the length test, so leading and trailing whitespace never
            // counts toward the limit and is never stored.
            theAuthInfo = theAuthInfo.trim();
            if (theAuthInfo.length() > Constants.L_AUTH_INFO[1]) {
                // Over the limit, a client (SERVER_FLAG other than 1) throws, while a server
                // quietly keeps the first L_AUTH_INFO[1] characters. If the limit were 4, "
                // abcdef " would trim to "abcdef" and be stored as "abcd".
                if (!(Constants.SERVER_FLAG == 1)) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(theAuthInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
                } else {
                    theAuthInfo = theAuthInfo.substring(0, Constants.L_AUTH_INFO[1]);
                }
            }
        }
        authInfo = theAuthInfo;
    }

    /**
     * A [String].
     *
     * <p>UDDI specification version.
     * <p>Not null.
     */
    protected String generic = "2.0";

    /**
     * Returns UDDI specification generic version.
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Sets UDDI specification generic version.
     *
     * @param theGeneric UDDI specification version.
     * @throws InvalidParameterException If generic is null.
     */
    public void setGeneric(String theGeneric)
            throws InvalidParameterException {
        // Only null is rejected; generic has no length or format check, so any other string is
        // accepted as given.
        if (theGeneric == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.generic"));
        }
        generic = theGeneric;
    }

    /**
     * Returns XML text which represents message. No validation performed.
     */
    public String toXML() {
        // Every toXML and fromXML overload uses this same namespace and element name, so changing
        // one without the others breaks reading back what was written.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance());
    }

    /**
     * Outputs XML text which represents message directly to given StringBuffer. No validation performed.
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), buf);
    }

    /**
     * Returns XML element which represents message. No validation performed.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), doc);
    }

    /**
     * Writes XML text which represents message directly to given Writer. No validation performed.
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), w);
    }

    /**
     * Writes XML text to TokenWriter. No validation performed.
     */
    public void toXML(TokenWriter w) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), w);
    }

    /**
     * Writes XML text to TokenWriter. Performs additional namespace declarations. No validation performed.
     */
    public void toXML(TokenWriter w, Map map) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), w, map);
    }

    /**
     * Reads XML text and creates Get_registeredInfo.
     *
     * @param xml XML text to read.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_registeredInfo fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), xml);
    }

    /**
     * Reads XML element and creates Get_registeredInfo.
     *
     * @param el XML element to read.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_registeredInfo fromXML(Element el)
            throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), el);
    }

    /**
     * Reads XML text from Reader and creates Get_registeredInfo.
     *
     * @param xml Reader with XML text to read, not null.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_registeredInfo fromXML(Reader xml)
            throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), xml);
    }

    /**
     * Reads XML text from Tokenizer and creates Get_registeredInfo.
     *
     * @param xml Tokenizer with XML text to read, not null.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_registeredInfo fromXML(Tokenizer xml)
            throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), xml);
    }

    /**
     * Reads XML text from Tokenizer and creates Get_registeredInfo.
     *
     * @param xml Tokenizer with XML text to read, not null.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_registeredInfo fromXML(Tokenizer xml, Map map)
            throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoDeserializer.getInstance(), xml, map);
    }

    /**
     * Validates object. Checks required attributes and throws UDDI v2.0 exception if attribute has invalid value.
     *
     * @throws InvalidParameterException If a required attribute is missing.
     */
    public void check()
            throws InvalidParameterException {
        // Needed because the no-argument constructor, and subclasses writing the protected fields
        // directly, can leave required values null without passing through the setters.
        super.check();
        if (authInfo == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.authInfo"));
        }


        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_registeredInfo.generic"));
        }
    }

    /**
     * Both fields are mandatory, so this always returns false and the message is never reported as
     * removable, whatever it holds.
     */
    public boolean normalize() {
        boolean canKill = true;
        if (true) {
            canKill = false;
        }
        if (true) {
            canKill = false;
        }
        return canKill;
    }

    public Object clone()
            throws CloneNotSupportedException {
        // Both fields are Strings, which are immutable, so the shallow copy from super.clone() is
        // enough.
        Get_registeredInfo obj = (Get_registeredInfo) (super.clone());

        return obj;
    }

    /**
     * Returns true if this instance is equal to another passed as a parameter.
     * Does not compare Object.hashCode(). Compares all members recursively.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The instanceof test lets a subclass instance compare equal when both fields match.
        if (!(obj instanceof Get_registeredInfo)) {
            return false;
        }
        Get_registeredInfo other = (Get_registeredInfo) obj;

        // Two null fields count as equal. String.equals is case-sensitive, so authInfo values that
        // differ only in case are different.
        if ((authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null)) {
            return false;
        }


        if ((generic != null ? !generic.equals(other.generic) : other.generic != null)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result;
        // Fields are folded in declaration order with multiplier 29, and a null field adds 0:
        // result = 29 * (29 * super + authInfo hash) + generic hash.
        int multiplier = 29;

        result = super.hashCode();
        result = multiplier * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = multiplier * result + (generic != null ? generic.hashCode() : 0);

        return result;
    }
}
