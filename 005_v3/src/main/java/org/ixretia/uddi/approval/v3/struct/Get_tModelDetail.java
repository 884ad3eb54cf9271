/*
 * Holds a get_tModelDetail request that adds a required requestId to the fields inherited from the
 * client Get_tModelDetail. Every toXML and fromXML overload hands the same namespace and element
 * name to Helper, together with a singleton serializer or deserializer, so the overloads differ
 * only in the target or source type. The requestId rule (non-null, at most 255 characters) is
 * enforced both by setRequestId and by check(). normalize(), equals and hashCode call the parent
 * first and then add this class's field.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailDeserializer;
import org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_tModelDetail extends org.ixretia.uddi.client.v3.struct.Get_tModelDetail implements Cloneable, Serializable {

    /**
     * Required identifier of at most 255 characters; it is stored exactly as given, with no
     * whitespace collapsing.
     */
    protected String requestId;

    /**
     * Leaves requestId null, so check() throws until setRequestId is called.
     */
    public Get_tModelDetail() {
        super();
    }

    /**
     * Goes through setRequestId, so a null or over-long id throws here the same way.
     */
    public Get_tModelDetail(String requestId) throws InvalidParameterException {
        setRequestId(requestId);
    }

    // --- Accessors

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) throws InvalidParameterException {
        // Null is rejected with the missing-required-element code before any length test.
        if (requestId == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_tModelDetail.requestId"));
        // A 255-character id is accepted, while 256 characters throws E_NAME_TOO_LONG; the message
        // carries the limit "255", not the field name.
        if (requestId != null && requestId.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                    "255"
            }));
        this.requestId = requestId;
    }

    // --- Serialization methods

    public String toXML() {
        // Serializes under this namespace with element name get_tModelDetail; the other overloads
        // differ only in where the output goes.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailSerializer.getInstance());
    }

    public void toXML( StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), sb);
    }

    public Element toXML( Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), doc);
    }

    public void toXML( Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer);
    }

    public void toXML( TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer);
    }

    public void toXML( TokenWriter writer,  java.util.Map element_xml) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailSerializer.getInstance(), writer, element_xml);
    }

    // --- Deserialization methods

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML( String source) throws InvalidParameterException, org.garnetor.util.WrappedException {
        // The cast makes a result of another type fail with ClassCastException here instead of in
        // the caller.
        return (Get_tModelDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), source);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML( Element source) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_tModelDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), source);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML( Reader source) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_tModelDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), source);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML( Tokenizer parser) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_tModelDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), parser);
    }

    public static org.ixretia.uddi.client.v3.struct.Get_tModelDetail fromXML( Tokenizer parser,  java.util.Map element_xml) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Get_tModelDetail) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", Get_tModelDetailDeserializer.getInstance(), parser, element_xml);
    }

    // --- Checking methods

    public void check() throws InvalidParameterException {
        // Parent rules run first, so an inherited violation is reported before a missing
        // requestId.
        super.check();
        if (requestId == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_tModelDetail.requestId"));
    }

    // --- Normalizing methods

    /**
     * Normalizes the structure: empty lists are released and set to null.
     * @return true if the object is empty, to permit parent object releasing it too
     */
    public boolean normalize() {
        boolean _result = true;
        _result = _result && false;
        _result = super.normalize() && _result;
        return _result;
    }

    // --- Cloneable methods

    public Object clone() throws CloneNotSupportedException {
        Get_tModelDetail clone = (Get_tModelDetail) super.clone();
        // requestId is an immutable String, so a shallow copy suffices
        return clone;
    }

    // --- Equals and hashcode

    public boolean equals( Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof Get_tModelDetail) == false)
            return false;
        // Inherited fields must match before requestId is compared.
        if (super.equals(obj) == false)
            return false;
        Get_tModelDetail compare = (Get_tModelDetail) obj;
        // Two null ids count as equal; if only one side is null, the objects are unequal.
        if ((requestId != null ? requestId.equals(compare.requestId) == false : compare.requestId != null))
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // With a null requestId this adds 0, giving 29 * super.hashCode().
        result = 29 * result + (requestId != null ? requestId.hashCode() : 0);
        return result;
    }

}
