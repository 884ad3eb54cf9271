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
import org.ixretia.uddi.client.v3.serialization.Discard_authTokenDeserializer;
import org.ixretia.uddi.client.v3.serialization.Discard_authTokenSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request structure with one mandatory authInfo string, written as the discard_authToken element
 * in the urn:uddi-org:api_v3 namespace.
 */
public class Discard_authToken extends UDDIObject implements Cloneable, Serializable {
    /* Structure start */
    protected String authInfo;

    /*
     * Default constructor.
     */
    public Discard_authToken() {
        // authInfo stays null here, so check() fails until setAuthInfo is called.
        super();
    }

    /*
     * Constructor.
     * @param authInfo String
     * @throws InvalidParameterException
     *         If argument is not valid value for {@link #setAuthInfo(String)}.
     */
    public Discard_authToken(String authInfo) throws InvalidParameterException {
        // Goes through the setter so that a null argument throws instead of building an object
        // without authInfo.
        setAuthInfo(authInfo);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    /*
     * <li>mandatory</li>
     * @param authInfo The parameter indicates String to set.
     *                 Can be any valid String.
     * @throws InvalidParameterException
     *         If argument is null type.
     */

    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        // Mandatory check
        if (authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.authInfo"));
        // Any non-null string is stored as given: no whitespace handling and no length limit.
        this.authInfo = authInfo;
    }

    /* Structure end */

    /*
     * Serialization using default namespace in default format.
     */
    public String toXML() {
        // All toXML and fromXML overloads must use the same namespace and element name, or output
        // written by one cannot be read by another.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "discard_authToken", Discard_authTokenSerializer
                .getInstance());
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discard_authToken", Discard_authTokenSerializer.getInstance(),
                sb);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "discard_authToken", Discard_authTokenSerializer
                .getInstance(), doc);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discard_authToken", Discard_authTokenSerializer.getInstance(),
                writer);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discard_authToken", Discard_authTokenSerializer.getInstance(),
                writer);
    }

    /*
     * Serialization using default namespace in default format.
     */
    public void toXML(TokenWriter writer, Map namespaceTable) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discard_authToken", Discard_authTokenSerializer.getInstance(),
                writer, namespaceTable);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param xml XML from which it is deserialized.
     * @return org.ixretia.uddi.client.v3.struct.Discard_authToken
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Discard_authToken fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Discard_authToken) Helper.deserialize("urn:uddi-org:api_v3", "discard_authToken",
                Discard_authTokenDeserializer.getInstance(), xml);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param element Element to deserialize.
     * @return org.ixretia.uddi.client.v3.struct.Discard_authToken
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Discard_authToken fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Discard_authToken) Helper.deserialize("urn:uddi-org:api_v3", "discard_authToken",
                Discard_authTokenDeserializer.getInstance(), element);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param reader Reader from which it is deserialized.
     * @return org.ixretia.uddi.client.v3.struct.Discard_authToken
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Discard_authToken fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Discard_authToken) Helper.deserialize("urn:uddi-org:api_v3", "discard_authToken",
                Discard_authTokenDeserializer.getInstance(), reader);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param tokenizer Tokenizer from which it is deserialized.
     * @return org.ixretia.uddi.client.v3.struct.Discard_authToken
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Discard_authToken fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Discard_authToken) Helper.deserialize("urn:uddi-org:api_v3", "discard_authToken",
                Discard_authTokenDeserializer.getInstance(), tokenizer);
    }

    /*
     * Deserialization using default namespace in default format.
     * @param tokenizer Tokenizer from which it is deserialized.
     * @param nsTable Table with namespace mapping.
     * @return org.ixretia.uddi.client.v3.struct.Discard_authToken
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Discard_authToken fromXML(Tokenizer tokenizer, Map nsTable) throws InvalidParameterException,
            WrappedException {
        return (Discard_authToken) Helper.deserialize("urn:uddi-org:api_v3", "discard_authToken",
                Discard_authTokenDeserializer.getInstance(), tokenizer, nsTable);
    }

    /*
     * Checks object integrity.
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // The null test is repeated because the default constructor leaves authInfo unset.
        super.check();

        // Mandatory elements check
        if (this.authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Discard_authToken.authInfo"));
    }

    /*
     * Normalizes object.
     * @return boolean If true, object has been modified by normalization.
     *                 Otherwise object has not been modified by normalization.
     */
    public boolean normalize() {
        // There is nothing to normalize, so this always returns false.
        boolean lChanged = true;

        lChanged = false;

        return lChanged;
    }

    public Object clone() throws CloneNotSupportedException {
        Discard_authToken theClone = null;

        // The clone shares the same authInfo String, which is immutable.
        theClone = (Discard_authToken) super.clone();

        return theClone;

    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof Discard_authToken))
            return false;

        Discard_authToken o2 = (Discard_authToken) obj;

        // Null-safe comparison: two tokens that both have a null authInfo compare equal.
        if (authInfo != null ? !authInfo.equals(o2.authInfo) : o2.authInfo != null)
            return false;

        return true;
    }

    public int hashCode() {
        int result;

        result = super.hashCode();
        // Combines the base hash with the field. With a null authInfo the result is 29 *
        // super.hashCode().
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);

        return result;
    }
}
