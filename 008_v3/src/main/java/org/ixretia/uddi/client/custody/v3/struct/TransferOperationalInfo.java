package org.ixretia.uddi.client.custody.v3.struct;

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
import org.ixretia.uddi.client.custody.v3.serialization.TransferOperationalInfoDeserializer;
import org.ixretia.uddi.client.custody.v3.serialization.TransferOperationalInfoSerializer;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * transferOperationalInfo element
 */
public class TransferOperationalInfo extends UDDIObject implements Cloneable, Serializable {
    // Methods

    /**
     * Constructor.
     */
    public TransferOperationalInfo() {
    }

    /**
     * Constructor.
     *
     * @param initAuthorizedName
     * @param initNodeID
     */

    public TransferOperationalInfo(String initAuthorizedName, String initNodeID) throws InvalidParameterException {
        // The name is set before the node ID. If both are invalid, the name's length error is the
        // one reported.
        setAuthorizedName(initAuthorizedName);
        setNodeID(initNodeID);
    }

    /*
    * <het_pcdata maxLength="255"/>
    */
    /**
     * @return authorizedName
     */
    public String getAuthorizedName() {
        return this.authorizedName;
    }

    /**
     * Set the field with a new value
     *
     * @param authorizedName
     */
    public void setAuthorizedName(String authorizedName) throws InvalidParameterException {
        // check string if fixed length restriction is not violated
        if (authorizedName != null && authorizedName.length() > 255) {
            // This length check uses the raw string. Unlike nodeID, authorizedName is not
            // whitespace-collapsed, so leading, trailing and repeated spaces count toward the 255
            // limit and are stored unchanged.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        //finaly set field
        this.authorizedName = authorizedName;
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
        // collapse whitespace
        if (nodeID != null) {
            // Collapsing happens before the length check, so padding does not push a node ID over
            // 255. Null is allowed and stored as null because this element is optional here.
            nodeID = StringHelper.whitespaceCollapse(nodeID);
            // check if string is not longer then 255 characters
            if (nodeID.length() > 255) {
                // A value that is too long throws without assigning, so the earlier nodeID is
                // kept.
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        //finaly set field
        this.nodeID = nodeID;
    }

    /**
     * Serializes object into xml document, with root name "transferOperationalInfo".
     *
     * @return xml document as a string
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoSerializer.getInstance());
    }

    /**
     * Serializes object into xml document, with root name "transferOperationalInfo".
     *
     * @param writeTo string buffer to print serialized object
     */
    public void toXML(StringBuffer writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "transferOperationalInfo".
     *
     * @param document on which the serialized object has to be appended
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoSerializer.getInstance(), document);
    }

    /**
     * Serializes object into xml document, with root name "transferOperationalInfo".
     *
     * @param writeTo to print serialized object
     */
    public void toXML(Writer writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "transferOperationalInfo".
     *
     * @param writeTo token writer to print serialized object
     */
    public void toXML(TokenWriter writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "transferOperationalInfo".
     *
     * @param writeTo    token writer to print serialized object
     * @param namespaces set of namespaces that should be declared in the most outer XML element
     */
    public void toXML(TokenWriter writeTo, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoSerializer.getInstance(), writeTo, namespaces);
    }

    /**
     * Deserializes object from xml document, with root name "transferOperationalInfo".
     *
     * @param content xml document as a string
     * @throws WrappedException
     */
    public static TransferOperationalInfo fromXML(String content) throws InvalidParameterException, WrappedException {
        return (TransferOperationalInfo) Helper.deserialize("urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "transferOperationalInfo".
     *
     * @param element which contains object
     * @throws WrappedException
     */
    public static TransferOperationalInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TransferOperationalInfo) Helper.deserialize("urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoDeserializer.getInstance(), element);
    }

    /**
     * Deserializes object from xml document, with root name "transferOperationalInfo".
     *
     * @param content xml document as reader
     * @throws WrappedException
     */
    public static TransferOperationalInfo fromXML(Reader content) throws InvalidParameterException, WrappedException {
        return (TransferOperationalInfo) Helper.deserialize("urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "transferOperationalInfo".
     *
     * @param content xml document as tokenizer
     * @throws WrappedException
     */
    public static TransferOperationalInfo fromXML(Tokenizer content) throws InvalidParameterException, WrappedException {
        return (TransferOperationalInfo) Helper.deserialize("urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "transferOperationalInfo".
     * Set of namespaces should be specified if compressed form of xml document is processed.
     *
     * @param content    xml document as tokenizer
     * @param namespaces set of namespaces
     * @throws WrappedException
     */
    public static TransferOperationalInfo fromXML(Tokenizer content, Map namespaces) throws InvalidParameterException, WrappedException {
        return (TransferOperationalInfo) Helper.deserialize("urn:uddi-org:custody_v3", "transferOperationalInfo", TransferOperationalInfoDeserializer.getInstance(), content, namespaces);
    }

    /**
     * Checks itself and if some mandatory elements are missing or are illegal throws an InvalidParameterException.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // No field-level rule is added. Both authorizedName and nodeID may be null and still pass,
        // and only the parent's checks apply.
        super.check();
    }

    /**
     * Checks itself and set itself or any of its subelement to null if there are empty.
     *
     * @return true if this element is empty
     */
    public boolean normalize() {
        // The result is always false. This element is never reported as empty, even when both
        // fields are null, so a parent's normalize will not drop it.
        boolean isEmpty = true;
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
        // No deep copy is needed. Both fields are immutable Strings, so sharing them with the
        // clone is harmless.
        TransferOperationalInfo theClone = (TransferOperationalInfo) super.clone();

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
        if (!(that instanceof TransferOperationalInfo)) return false;

        final TransferOperationalInfo theTransferOperationalInfo = (TransferOperationalInfo) that;

        // Both fields are compared with null-safe equality. Two instances with all fields null are
        // equal.
        if (this.authorizedName != null ? !this.authorizedName.equals(theTransferOperationalInfo.authorizedName) : theTransferOperationalInfo.authorizedName != null) return false;
        if (this.nodeID != null ? !this.nodeID.equals(theTransferOperationalInfo.nodeID) : theTransferOperationalInfo.nodeID != null) return false;

        return true;
    }

    /* @see java.lang.Object#hashCode() */
    public int hashCode() {
        int result;
        result = super.hashCode();
        // Fields are folded in the same order as in equals, each multiplied by 29, and null fields
        // contribute 0.
        result = 29 * result + (this.authorizedName != null ? this.authorizedName.hashCode() : 0);
        result = 29 * result + (this.nodeID != null ? this.nodeID.hashCode() : 0);
        return result;
    }

    // Elements

    /**
     * <element name="authorizedName" type="string"/>
     */
    protected String authorizedName;
    /**
     * <element name="nodeID" type="string" optional="true"/>
     */
    protected String nodeID;
}
