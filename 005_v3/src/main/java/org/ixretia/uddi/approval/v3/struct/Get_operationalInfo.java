package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** This is  <b>get_operationalInfo</b> message as was defined by 'Approval API'<p>
 *
 * Description of structure:<p>
 *
 *  Element     requestId (required) Approval Id part of UUID Key<p>
 */
public class Get_operationalInfo extends org.ixretia.uddi.client.v3.struct.Get_operationalInfo
   implements Cloneable, java.io.Serializable {

    /**
     * Approval request id. This field is compulsory
     */
    protected String requestId;

    /**
     * Creates a new Get_operationalInfo structure
     */
    public Get_operationalInfo() {
        // The no-argument constructor leaves requestId null, so check() rejects the message until
        // setRequestId has been called or deserialization has filled the field.
        super();
    }

    /**
     * Constructor that checks required data
     */
    public Get_operationalInfo(String requestId) throws org.ixretia.uddi.InvalidParameterException {
        super();

        // The value is routed through the setter so that the null and length rules also apply at
        // construction; an invalid id makes the constructor throw instead of creating the object.
        this.setRequestId(requestId);
    }

    /**
     * Returns current requestId
     */
    public String getRequestId() {
        return this.requestId;
    }

    /**
     * Sets a new requestId
     *
     * @exception org.ixretia.uddi.InvalidParameterException thrown if new requestId is not valid.
     */
    public void setRequestId(String requestId) throws org.ixretia.uddi.InvalidParameterException {
        // A null id is refused with the missing-element code, which is the same code check()
        // raises, so a caller sees one error however the id turns out to be absent.
        if (requestId == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_operationalInfo.requestId"));
        }
        // The limit counts Java chars, not bytes: 255 chars pass and 256 fail. The empty string
        // passes both tests and is stored.
        if (requestId != null && requestId.length() > 255) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        // cannot be null anyway here
        this.requestId = requestId;
    }


    /**
     * Serializes structure of the message into <b>get_operationalInfo</b> XML string.
     *
     * @return UDDI <b>get_operationalInfo</b> XML string contains structure of the message
     */
    public String toXML() {
        // Every serialize and deserialize overload uses the same namespace, element name and
        // serializer singleton, so any change to one of them must be made in all of them.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance());
    }

    /**
     * Serializes structure of the message into <b>get_operationalInfo</b> XML string and
     * appends the result to <b>result</b> StringBuffer.
     *
     * @param result StringBuffer to which new XML structure will be appended
     */
    public void toXML(StringBuffer result) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_operationalInfo",  org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), result);
    }

    /**
     * Serializes structure of the message into <b>get_operationalInfo</b> XML
     * element in context of <b>document</b>.
     *
     * @param document A Document in context of which new Element would be created.
     * @return XML element that represents <b>get_operationalInfo</b> element filled with data
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), document);
    }

    /**
     * Serializes structure of the message into <b>get_operationalInfo</b> XML string and
     * writes result to <b>writer</b> stream
     *
     * @param writer Writer to which new XML structure will be appended
     */
    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), writer);
    }

    /**
     * Serializes structure of the message into <b>get_operationalInfo</b> XML string and
     * encodes result to <b>out</b> tokenWriter
     *
     * @param out TokenWriter to which new XML structure will be encoded
     */
    public void toXML(org.garnetor.xml.TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), out);
    }

    /**
     * Serializes structure of the message into <b>get_operationalInfo</b> XML string and
     * encodes result to <b>out</b> tokenWriter
     *
     * @param out TokenWriter to which new XML structure will be encoded
     */
    public void toXML(org.garnetor.xml.TokenWriter out, java.util.Map nsMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), out, nsMap);
    }


    /**
     * Deserializes structure of the message from <b>get_operationalInfo</b> XML string.
     *
     * @param xml XML string that contains structure of the message
     * @return Get_operationalInfo message structure filled with data
     */
    public static org.ixretia.uddi.client.v3.struct.Get_operationalInfo fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // The declared return type is the client superclass, but the cast enforces the approval
        // subtype. If the deserializer returned any other type, a ClassCastException would be
        // thrown here.
        return (org.ixretia.uddi.approval.v3.struct.Get_operationalInfo)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes structure of the message from <b>get_operationalInfo</b> XML element.
     *
     * @param element XML element that contains structure of the message
     * @return Get_operationalInfo message structure filled with data
     */
    public static org.ixretia.uddi.client.v3.struct.Get_operationalInfo fromXML(Element element) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.approval.v3.struct.Get_operationalInfo)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance(), element);
    }

    /**
     * Deserializes structure of the message from <b>get_operationalInfo</b> XML element.
     *
     * @param reader reader from which XML element that contains structure of the message
     * @return Get_operationalInfo message structure filled with data
     */
    public static org.ixretia.uddi.client.v3.struct.Get_operationalInfo fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.approval.v3.struct.Get_operationalInfo)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes structure of the message from <b>get_operationalInfo</b> XML tokenizer.
     *
     * @param tokenizer Tokenizer of XML stream that contains structure of the message
     * @return Get_operationalInfo message structure filled with data
     */
    public static org.ixretia.uddi.client.v3.struct.Get_operationalInfo fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.approval.v3.struct.Get_operationalInfo)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes structure of the message from <b>get_operationalInfo</b> XML tokenizer.
     *
     * @param tokenizer Tokenizer of XML stream that contains structure of the message
     * @return Get_operationalInfo message structure filled with data
     */
    public static org.ixretia.uddi.client.v3.struct.Get_operationalInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (org.ixretia.uddi.approval.v3.struct.Get_operationalInfo)Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo", org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance(), tokenizer, nsMap);
    }


    /**
     * Checks if message is correctly filled and validated.
     *
     * @exception org.ixretia.uddi.InvalidParameterException thrown if currect message is not correctly filled or some values
     *            are not valid.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // The superclass rules are checked first, so when both levels are invalid the inherited
        // error is the one reported.
        super.check();
        // This check catches an instance created with the no-argument constructor, or one whose
        // field was set directly, because the setter validation never ran for those.
        if (this.requestId == null )
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Get_operationalInfo.requestId"));
    }

    /**
     * Normalizes structure of the message through the superclass.
     *
     * @return always false
     */
    public boolean normalize() {
        boolean normalized = true;
        // Since normalized is forced to false, the && below always gives false, although
        // super.normalize() is still called for its side effects.
        normalized = false;

        normalized = super.normalize() && normalized;

        return normalized;
    }

    /**
     * Creates a copy of itself
     *
     * @return Get_operationalInfo cloned structure
     */
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy from super.clone() is enough here because requestId is an immutable
        // String, which the clone can share.
        Get_operationalInfo clone = (Get_operationalInfo)super.clone();

        return clone;
    }

    /**
     * Compares passed object to itself.
     *
     * @param obj Object to be compared
     * @return true if passed object is same as itself, false otherwhise.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This test uses instanceof rather than getClass(), so a subclass instance can compare
        // equal to this one.
        if (!(obj instanceof org.ixretia.uddi.approval.v3.struct.Get_operationalInfo)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Get_operationalInfo other = (Get_operationalInfo)obj;
        // The ids are compared with null-safe equality, so two instances that both have a null id
        // count as equal at this level.
        if ((this.requestId != null ? !this.requestId.equals(other.requestId) : other.requestId != null)) { return false; }

        return true;
    }

    /**
     * Computes hash code
     *
     * @return Hash code for this object
     */
    public int hashCode() {
        int hash = super.hashCode();
        // The multiplier 29 folds the id into the superclass hash, and a null id adds 0. For
        // example, with super hash 2 and an id hash of 3, the result is 29*2+3 = 61.
        hash = 29*hash + (requestId != null ? requestId.hashCode() : 0);
        return hash;
    }


}
