package org.ixretia.uddi.client.custody.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.custody.v3.serialization.TransferTokenDeserializer;
import org.ixretia.uddi.client.custody.v3.serialization.TransferTokenSerializer;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * transferToken element
 */
public class TransferToken extends UDDIObject implements Cloneable, Serializable {
    // Methods

    /**
     * Constructor.
     */
    public TransferToken() {
    }

    /**
     * Constructor.
     *
     * @param initNodeID
     * @param initExpirationTime
     * @param initOpaqueToken
     */

    public TransferToken(String initNodeID, Date initExpirationTime, byte[] initOpaqueToken) throws InvalidParameterException {
        // The setters run in order nodeID, expirationTime, opaqueToken. The first null or
        // over-long value decides which exception is thrown.
        setNodeID(initNodeID);
        setExpirationTime(initExpirationTime);
        setOpaqueToken(initOpaqueToken);
    }

    /*
    * <het_pcdata modifier="normalized" maxLength="255"/>
    */
    /**
     * @return nodeID
     */
    public String getNodeID() {
        return this.nodeID;
    }

    /**
     * Set the field with a new value
     *
     * @param nodeID
     */
    public void setNodeID(String nodeID) throws InvalidParameterException {
        // check mandatory element if is null
        if (nodeID == null) {
            // nodeID is mandatory in a transfer token, unlike in TransferOperationalInfo, so null
            // is rejected before collapsing.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TransferToken.nodeID"));
        }

        // collapse whitespace
        if (nodeID != null) {
            // The null test is always true after the guard above. Collapsing runs before the 255
            // check, so the limit applies to the normalized value.
            nodeID = StringHelper.whitespaceCollapse(nodeID);
            // check if string is not longer then 255 characters
            if (nodeID.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        //finaly set field
        this.nodeID = nodeID;
    }

    /**
     * @return expirationTime
     */
    public Date getExpirationTime() {
        // Returns the stored Date itself. Calling setTime on it changes this token's expiration
        // and its hash code.
        return this.expirationTime;
    }

    /**
     * Set the field with a new value
     *
     * @param expirationTime
     */
    public void setExpirationTime(Date expirationTime) throws InvalidParameterException {
        // check mandatory element if is null
        if (expirationTime == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TransferToken.expirationTime"));
        }


        //finaly set field
        this.expirationTime = expirationTime;
    }

    /**
     * <base64Binary/>
     */
    /**
     * @return opaqueToken
     */
    public byte[] getOpaqueToken() {
        // Returns the internal array. Writing into it changes this token's contents, equality and
        // hash code.
        return this.opaqueToken;
    }

    /**
     * Set the field with a new value
     *
     * @param opaqueToken
     */
    public void setOpaqueToken(byte[] opaqueToken) throws InvalidParameterException {
        // check mandatory element if is null
        if (opaqueToken == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TransferToken.opaqueToken"));
        }


        //finaly set field
        this.opaqueToken = opaqueToken;
    }

    /**
     * Serializes object into xml document, with root name "transferToken".
     *
     * @return xml document as a string
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:custody_v3", "transferToken", TransferTokenSerializer.getInstance());
    }

    /**
     * Serializes object into xml document, with root name "transferToken".
     *
     * @param writeTo string buffer to print serialized object
     */
    public void toXML(StringBuffer writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferToken", TransferTokenSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "transferToken".
     *
     * @param document on which the serialized object has to be appended
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:custody_v3", "transferToken", TransferTokenSerializer.getInstance(), document);
    }

    /**
     * Serializes object into xml document, with root name "transferToken".
     *
     * @param writeTo to print serialized object
     */
    public void toXML(Writer writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferToken", TransferTokenSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "transferToken".
     *
     * @param writeTo token writer to print serialized object
     */
    public void toXML(TokenWriter writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferToken", TransferTokenSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "transferToken".
     *
     * @param writeTo    token writer to print serialized object
     * @param namespaces set of namespaces that should be declared in the most outer XML element
     */
    public void toXML(TokenWriter writeTo, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferToken", TransferTokenSerializer.getInstance(), writeTo, namespaces);
    }

    /**
     * Deserializes object from xml document, with root name "transferToken".
     *
     * @param content xml document as a string
     * @throws WrappedException
     */
    public static TransferToken fromXML(String content) throws InvalidParameterException, WrappedException {
        return (TransferToken) Helper.deserialize("urn:uddi-org:custody_v3", "transferToken", TransferTokenDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "transferToken".
     *
     * @param element which contains object
     * @throws WrappedException
     */
    public static TransferToken fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TransferToken) Helper.deserialize("urn:uddi-org:custody_v3", "transferToken", TransferTokenDeserializer.getInstance(), element);
    }

    /**
     * Deserializes object from xml document, with root name "transferToken".
     *
     * @param content xml document as reader
     * @throws WrappedException
     */
    public static TransferToken fromXML(Reader content) throws InvalidParameterException, WrappedException {
        return (TransferToken) Helper.deserialize("urn:uddi-org:custody_v3", "transferToken", TransferTokenDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "transferToken".
     *
     * @param content xml document as tokenizer
     * @throws WrappedException
     */
    public static TransferToken fromXML(Tokenizer content) throws InvalidParameterException, WrappedException {
        return (TransferToken) Helper.deserialize("urn:uddi-org:custody_v3", "transferToken", TransferTokenDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "transferToken".
     * Set of namespaces should be specified if compressed form of xml document is processed.
     *
     * @param content    xml document as tokenizer
     * @param namespaces set of namespaces
     * @throws WrappedException
     */
    public static TransferToken fromXML(Tokenizer content, Map namespaces) throws InvalidParameterException, WrappedException {
        return (TransferToken) Helper.deserialize("urn:uddi-org:custody_v3", "transferToken", TransferTokenDeserializer.getInstance(), content, namespaces);
    }

    /**
     * Checks itself and if some mandatory elements are missing or are illegal throws an InvalidParameterException.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // This re-checks the mandatory fields because the no-argument constructor and
        // deserialization can leave them null without going through the setters.
        if (this.nodeID == null
                ) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TransferToken.nodeID"));
        }
        if (this.expirationTime == null
                ) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TransferToken.expirationTime"));
        }
        if (this.opaqueToken == null
                ) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TransferToken.opaqueToken"));
        }
    }

    /**
     * Checks itself and set itself or any of its subelement to null if there are empty.
     *
     * @return true if this element is empty
     */
    public boolean normalize() {
        // The result is always false. A transfer token is never treated as empty, so normalize
        // never nulls it out of a parent.
        boolean isEmpty = true;
        isEmpty = false;
        isEmpty = false;
        isEmpty = false;
        return isEmpty;
    }

    /**
     * Cloneable interface method
     *
     * @return clone of element
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        TransferToken theClone = (TransferToken) super.clone();

        // field
        if (this.expirationTime != null) {
            // Date is mutable, so the clone gets its own instance with the same millisecond value.
            // Otherwise changing one token's expiration would also change the other's.
            theClone.expirationTime = new Date(this.expirationTime.getTime());
        }

        // field
        if (this.opaqueToken != null) {
            // The byte array is cloned so that the two tokens do not share the array contents.
            theClone.opaqueToken = this.opaqueToken.clone();
        }

        return theClone;
    }


    /**
     * Verifies element for equality
     *
     * @param that reference to UDDIObject
     * @return result of equality check
     */
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof TransferToken)) return false;

        final TransferToken theTransferToken = (TransferToken) that;

        if (this.nodeID != null ? !this.nodeID.equals(theTransferToken.nodeID) : theTransferToken.nodeID != null) return false;
        // Date equality compares millisecond values. Two expirations that differ only by
        // milliseconds are not equal.
        if (this.expirationTime != null ? !this.expirationTime.equals(theTransferToken.expirationTime) : theTransferToken.expirationTime != null) return false;
        // compare token contents, not array identity
        if (!Arrays.equals(this.opaqueToken, theTransferToken.opaqueToken)) return false;

        return true;
    }

    /* @see java.lang.Object#hashCode() */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (this.nodeID != null ? this.nodeID.hashCode() : 0);
        result = 29 * result + (this.expirationTime != null ? this.expirationTime.hashCode() : 0);
        // Arrays.hashCode matches the content-based Arrays.equals in equals(). Using the array's
        // identity hash would break the equals and hashCode contract for equal tokens.
        result = 29 * result + (this.opaqueToken != null ? Arrays.hashCode(this.opaqueToken) : 0);
        return result;
    }

    // Elements

    /**
     * <element name="nodeID" type="string"/>
     */
    protected String nodeID;
    /**
     * <element name="expirationTime" type="dateTime"/>
     */
    protected Date expirationTime;
    /**
     * <element name="opaqueToken" type="base64Binary"/>
     */
    protected byte[] opaqueToken;
}
