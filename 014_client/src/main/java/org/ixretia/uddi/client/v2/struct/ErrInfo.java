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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.ErrInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.ErrInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** ||| Extended data about the version specific UDDI error condition encountered. The content
and meaning of these data are specific to the version of UDDI being queried (for
a V1 query, this element is not used).
|||

 */

public class ErrInfo extends UDDIObject implements Cloneable, Serializable {
    /**
     * Both fields are required. The setters reject null, but these fields are protected and start
     * as null.
     */
    protected String errCode;
    protected String value;

    /**
     * Leaves both fields null, so check() fails until both are set.
     */
    public ErrInfo() {
    }

    /** Note: minimal details required for object to be acceptable to a server */
    public ErrInfo(String errCode, String value) throws InvalidParameterException {
        // errCode is set first, so when both are null the exception names errCode.
        this.setErrCode(errCode);
        this.setValue(value);
    }

    /** Attribute of <b>ErrInfo</b>.
     * @see #setErrCode
     */
    public String getErrCode() {
        return this.errCode;
    }

    /** Required attribute of ErrInfo. Intended to distinguish one error condition from another.
Each UDDI specification should document the errInfo codes which might be returned.
    * @param param <code>string to set</code>
     */
    public void setErrCode(String param) throws InvalidParameterException {
        // Only null is rejected; an empty string is accepted.
        if (param == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.errCode"));
        }
        this.errCode = param;
    }

    /**
     * Get the content of <b>ErrInfo</b>.
     */
    public String getValue() {
        return this.value;
    }

    /** Required content of ErrInfo. The text content of this element should contain a human readable
message giving details about the specific error condition encountered. The intent
of this text is that it be returned to developers in debugging or diagnosis output.
    * @param param <code>string to set</code>
     */
    public void setValue(String param) throws InvalidParameterException {
        if (param == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.value"));
        }
        this.value = param;
    }

    /** Method returns this object in XML string representation.
     * @return <code>ErrInfo</code>
     */
    public String toXML() {
        // Every toXML and fromXML overload uses this same namespace and element name, so a change
        // must be made in all of them.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance());
    }

    /** Method saves this object to given StringBuffer.
     * @param sb StringBuffer to be the object in XML saved in
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), sb);
    }

    /** Method returns this object in DOM Element representation.
     * @param doc <code>owner document</code>
     * @return <code>ErrInfo</code> instance in the DOM Element representation
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), doc);
    }

    /** Method saves this object to given Writer.
     * @param wr Writer to be the object in XML saved in
     */
    public void toXML(Writer wr) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), wr);
    }

    /** Method saves this object to given tokenWriter.
     * @param tokenWriter tokenWriter to be the object saved in
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), tokenWriter);
    }

    /** Method saves this object to given tokenWriter with defined mapping.
     * @param tokenWriter <code>owner tokenWriter</code>
     * @param mapping <code>mapping</code>
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "errInfo", ErrInfoSerializer.getInstance(), tokenWriter, mapping);
    }

    /** Method to restore object from XML string representation.
     * @param errInfoXML XML in string representation
     * @return <code>ErrInfo</code> instance created from given arguments
     */
    public static ErrInfo fromXML(String errInfoXML) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer returns an ErrInfo for this element.
        return (ErrInfo) Helper.deserialize("urn:uddi-org:api_v2", "errInfo", ErrInfoDeserializer.getInstance(), errInfoXML);
    }

    /** Method to restore object from DOM Element representation.
     * @param el <code>DOM Element representation of errInfo object</code>
     * @return <code>ErrInfo</code> instance created from given element
     */
    public static ErrInfo fromXML(Element el) throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize("urn:uddi-org:api_v2", "errInfo", ErrInfoDeserializer.getInstance(), el);
    }

    /** Method to restore object from Reader.
     * @param rd reader of errInfo XML
     * @return <code>ErrInfo</code> instance created from given arguments
     */
    public static ErrInfo fromXML(Reader rd) throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize("urn:uddi-org:api_v2", "errInfo", ErrInfoDeserializer.getInstance(), rd);
    }

    /** Method to restore object from Tokenizer.
     * @param tokenizer <code>tokenizer of errInfo XML</code>
     * @return <code>ErrInfo</code> instance
     */
    public static ErrInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize("urn:uddi-org:api_v2", "errInfo", ErrInfoDeserializer.getInstance(), tokenizer);
    }
    /**
     * Method to restore object from Tokenizer with defined mapping.
     * @param tokenizer <code>tokenizer of errInfo XML</code>
     * @param mapping <code>mapping</code>
     * @return <code>ErrInfo</code> instance
     */
    public static ErrInfo fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (ErrInfo) Helper.deserialize("urn:uddi-org:api_v2", "errInfo", ErrInfoDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     *
     * Method checks if object is valid and throws InvalidParameterException if object
     * contain not valid data.
     * @exception <code>InvalidParameterException</code> occurs when there is problem in object.
     *
     */
    public void check() throws InvalidParameterException {
        // Repeats the null tests because the no-argument constructor and the protected fields let
        // both values stay null without any setter call.
        super.check();
        // errCode is checked before value, matching the order used by the constructor.
        if (this.errCode == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.errCode"));
        }
        if (this.value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrInfo.value"));
        }
    }

    /** Method to normalize object.
     * @return if object is empty after normalization
     */
    public boolean normalize() {
        // Always returns false, so an ErrInfo is never reported empty, even with null fields.
        boolean result = true;
        result = false;
        result = false;
        return result;
    }

    /** Clone instance object in deep.
     * @return <code>ErrInfo</code> instance created as clone of given instance
     * @exception CloneNotSupportedException occurs when cloning is not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough because both fields are immutable Strings.
        ErrInfo theClone = (ErrInfo) super.clone();
        return theClone;
    }

    /** Returns true when objects has the same state.
     * @param obj <code>obj</code>
     * @return true, if objects has the same state, otherwise false.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ErrInfo)) return false;
        ErrInfo lhs = (ErrInfo) obj;
        // Null-aware comparison: two null fields count as equal, while a null field and a non-null
        // field do not.
        if (this.errCode != null ? !this.errCode.equals(lhs.errCode) : lhs.errCode != null) return false;
        if (this.value != null ? !this.value.equals(lhs.value) : lhs.value != null) return false;
        return true;
    }

    public int hashCode() {
        // Each step multiplies by 29 and adds a field hash, with 0 for null. With base h, the
        // result is 29*(29*h + hash(errCode)) + hash(value).
        int result = super.hashCode();
        result = 29 * result + (this.errCode != null ? this.errCode.hashCode() : 0);
        result = 29 * result + (this.value != null ? this.value.hashCode() : 0);
        return result;
    }
}
