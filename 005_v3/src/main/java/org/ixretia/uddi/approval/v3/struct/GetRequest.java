package org.ixretia.uddi.approval.v3.struct;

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
import org.ixretia.uddi.approval.v3.serialization.GetRequestDeserializer;
import org.ixretia.uddi.approval.v3.serialization.GetRequestSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GetRequest extends UDDIObject implements Cloneable, Serializable {

    /**
     * <requestId>.
     */
    protected String requestId;

    /* requestId accessors */

    public String getRequestId() {
        return requestId;
    }

    /**
     * requestId is required: null throws E_MISSING_REQUIRED_ELEMENT. There is no lower bound, so
     * an empty string is accepted.
     */
    public void setRequestId(String requestId) throws InvalidParameterException {
        if (requestId == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "GetRequest.requestId"));
        }

        // The null test here is always true after the check above. Values longer than 255
        // characters are rejected; at most 255 is stored.
        if (requestId != null && requestId.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        this.requestId = requestId;
    }

    /* end of requestId accessors */

    /**
     * <authInfo>.
     */
    protected String authInfo;

    /* authInfo accessors */

    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * authInfo is optional and not validated; null is stored as is.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /* end of authInfo accessors */

    /**
     * Default constructor.  Creates new empty <code>getRequest</code> object.
     */
    public GetRequest() {
    }

    /**
     * Create new <code>getRequest</code> object with the specified parameter.
     *
     * @param requestId Request identification
     */
    public GetRequest(String requestId) throws InvalidParameterException {
        // Throws if requestId is null or longer than 255 characters, so this constructor never
        // yields an object without a requestId.
        setRequestId(requestId);
    }

    /**
     * Create new <code>getRequest</code> object with the specified parameter.
     *
     * @param requestId Request identification
     * @param authInfo Authentication token.
     */
    public GetRequest(String requestId, String authInfo) throws InvalidParameterException {
        // requestId is set first, so a bad id throws before authInfo is assigned.
        setRequestId(requestId);
        setAuthInfo(authInfo);
    }

    /**
     * Returns this <code>getRequest</code> object as a string of XML.
     *
     * @return String of XML which represents this object.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance(),
            stringBuffer);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance(),
            doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance(), tw);
    }

    public void toXML(TokenWriter tw, Map dynKeyMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance(), tw, dynKeyMap);
    }

    /**
     * Creates a <code>getRequest</code> object by parsing a string of XML.
     *
     * @param XML XML snippet which represents <code>getRequest</code> object.
     * @return Created <code>getRequest</code> object.
     * @exception WrappedException         If problem during parsing occures.
     */
    public static GetRequest fromXML(String XML) throws InvalidParameterException, WrappedException {
        return (GetRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestDeserializer
            .getInstance(), XML);
    }

    public static GetRequest fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (GetRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestDeserializer
            .getInstance(), element);
    }

    public static GetRequest fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (GetRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestDeserializer
            .getInstance(), reader);
    }

    public static GetRequest fromXML(Tokenizer tk) throws InvalidParameterException, WrappedException {
        return (GetRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestDeserializer
            .getInstance(), tk);
    }

    public static GetRequest fromXML(Tokenizer tk, Map dynKeyMap) throws InvalidParameterException, WrappedException {
        return (GetRequest)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestDeserializer
            .getInstance(), tk, dynKeyMap);
    }

    /**
     * Tests if data is valid in terms of UDDI specification.
     *
     * @exception InvalidParameterException If invalid parameter found.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // Repeats the setter's null rule for objects built with the default constructor or by
        // deserialization, where requestId may still be null.
        if (this.requestId == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "GetRequest.requestId"));
        }
    }

    /**
     * Normalizes data in this object.
     *
     * @return <code>false</code>
     */
    public boolean normalize() {
        // The first assignment is overwritten at once, so normalize always returns false; there
        // are no child structures to normalize.
        boolean canBeSent = true;
        canBeSent = false;

        return canBeSent;
    }

    /**
     * Overriden Object's method.
     */
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough here: both fields are Strings, which are immutable.
        GetRequest clone = (GetRequest)super.clone();

        return clone;
    }

    /**
     * Overriden Object's method.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof GetRequest)) {
            return false;
        }

        GetRequest lhs = (GetRequest)o;

        // Two requests are equal when requestId and authInfo match by equals, with null matching
        // only null. hashCode uses the same two fields.
        if ((this.requestId != null) ? !this.requestId.equals(lhs.requestId) : lhs.requestId != null) {
            return false;
        }

        if ((this.authInfo != null) ? !this.authInfo.equals(lhs.authInfo) : lhs.authInfo != null) {
            return false;
        }

        return true;
    }

    /**
     * Returns object's hash value.  Uses characteristic attributes for hash value computation.
     *
     * @return A hash value of this object.
     */
    public int hashCode() {
        // Folds in both fields with multiplier 29 and 0 for null. For example, with a base of 0,
        // requestId hash 7 and authInfo null, the result is (29*0+7)*29+0 = 203.
        int result = super.hashCode();
        result = 29 * result + ((this.requestId != null) ? this.requestId.hashCode() : 0);
        result = 29 * result + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);

        return result;
    }
}
