package org.ixretia.uddi.approval.management.struct;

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
import org.ixretia.uddi.approval.management.serialization.DeleteRequestorDeserializer;
import org.ixretia.uddi.approval.management.serialization.DeleteRequestorSerializer;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This structure is the only argument of <code>deleteRequestor</code> API call. It describes
 * Requestor to remove from the UDDI Registry.
 */
public class DeleteRequestor extends UDDIObject implements Cloneable, Serializable {

    /**
     * Both principals are required. Together they identify the approver-requestor relationship to
     * delete, not either principal on its own.
     */
    protected Principal approver;
    /**
     * Required by check(); the setter rejects null, but deserialization and normalize() can leave
     * it null.
     */
    protected Principal requestor;
    /**
     * Optional token with no validation; it takes part in equals and hashCode.
     */
    protected String authInfo;

    /**
     * Public constructor taking no parameters.
     */
    public DeleteRequestor() {
    }

    /**
     * Public constructor for this class for mandatory parameters.
     */
    public DeleteRequestor(Principal approver, Principal requestor) throws InvalidParameterException {
        // The approver is set first, so when both arguments are null the reported missing element
        // is approver.
        setApprover(approver);
        setRequestor(requestor);
    }

    /**
     * Public constructor for this class for all parameters.
     */
    public DeleteRequestor(Principal approver, Principal requestor, String authInfo) throws InvalidParameterException {
        // Each mandatory setter throws on null before any later field is assigned.
        setApprover(approver);
        setRequestor(requestor);
        setAuthInfo(authInfo);
    }

    // -------------------------------------------------------------------
    // approver getter and setter
    // -------------------------------------------------------------------

    /**
     * Mandatory field
     * holds Principal representation of Approver which relationship with Requestor is deleted.
     */
    public Principal getApprover() {
        return approver;
    }

    /**
     * Mandatory field
     * assigns Principal representation of Approver which relationship with Requestor is deleted.
     */
    public void setApprover(Principal approver) throws InvalidParameterException {
        if (approver == null) {
            // The message names DeleteRequestor.approver, so it can be told apart from the same
            // error in DeleteApprover.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DeleteRequestor.approver"));
        }
        this.approver = approver;
    }

    // -------------------------------------------------------------------
    // requestor getter and setter
    // -------------------------------------------------------------------

    /**
     * Mandatory field
     * holds Principal representation of Requestor which relationship with Approver is deleted.
     */
    public Principal getRequestor() {
        return requestor;
    }

    /**
     * Mandatory field
     * assigns Principal representation of Requestor which relationship with Approver is deleted.
     */
    public void setRequestor(Principal requestor) throws InvalidParameterException {
        if (requestor == null) {
            // This uses the same code and key as the approver check; only the element name in the
            // message differs.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DeleteRequestor.requestor"));
        }
        this.requestor = requestor;
    }

    // -------------------------------------------------------------------
    // authInfo getter and setter
    // -------------------------------------------------------------------

    /**
     * Optional field
     * holds an token to authenticate call.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Optional field
     * assigns an token to authenticate call.
     */
    public void setAuthInfo(String authInfo) {
        // Null is accepted and means no token is sent.
        this.authInfo = authInfo;
    }

    // -------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------


    /**
     * Returns this object serialized to a String according <code>approval_management.xsd</code> specification.
     */
    public String toXML() {
        // The element name deleteRequestor must match the one fromXML uses, or the round trip
        // fails.
        return org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorSerializer.getInstance());
    }

    /**
     * Serializes this object and appends it to the given StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorSerializer.getInstance(), stringBuffer);
    }

    /**
     * Returns this object serialized to an Element node according <code>approval_management.xsd</code> specification.
     * Generated element is created in given Document. Given Document is used only to create new element - this
     * element is not appended to the document.
     */
    public Element toXML(Document document) {
        return org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorSerializer.getInstance(), document);
    }

    /**
     * Serializes this object and writes it using the given Writer.
     */
    public void toXML(Writer writer) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object and writes it using the given TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes this object and writes it using the given TokenWriter and namespaces.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorSerializer.getInstance(), tokenWriter, namespaces);
    }
    /**
     * Parses and validates the given String. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from parsed String.
     */
    public static DeleteRequestor fromXML(String xmlSource) throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer registered for deleteRequestor producing this class.
        return (DeleteRequestor) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorDeserializer.getInstance(), xmlSource);
    }

    /**
     * Validates the given XML subtree. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from XML subtree.
     */
    public static DeleteRequestor fromXML(Element xmlSource) throws InvalidParameterException, WrappedException {
        return (DeleteRequestor) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorDeserializer.getInstance(), xmlSource);
    }

    /**
     * Parses and validates the given Reader. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from parsed input.
     */
    public static DeleteRequestor fromXML(Reader xmlSource) throws InvalidParameterException, WrappedException {
        return (DeleteRequestor) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorDeserializer.getInstance(), xmlSource);
    }

    /**
     * Validates the given Tokenizer. If it is valid <code>approval_management.xsd</code> content
     * then returns object instance created from parsed input.
     */
    public static DeleteRequestor fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DeleteRequestor) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorDeserializer.getInstance(), tokenizer);
    }

    /**
     * Validates the given Tokenizer. If it is valid <code>approval_management.xsd</code> content
     * then returns object instance created from parsed input.
     *
     * @param namespaces Defines namespace prefixes used in input document.
     */
    public static DeleteRequestor fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (DeleteRequestor) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", DeleteRequestorDeserializer.getInstance(), tokenizer, namespaces);
    }

    /**
     * Checks that the mandatory fields are set and valid and throws exception if they are not.
     *
     * @throws org.ixretia.uddi.InvalidParameterException Throws when a mandatory field is missing or invalid.
     */
    public void check() throws InvalidParameterException {
        // Inherited checks run first; then the approver is checked fully before the requestor, so
        // the first problem found is the one reported.
        super.check();
        if (approver == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DeleteRequestor.approver"));
        }
        // The nested approver is validated before the requestor is even tested for null.
        approver.check();
        if (requestor == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DeleteRequestor.requestor"));
        }
        // An invalid requestor fails here even when the approver passed.
        requestor.check();
    }

    /**
     * Normalizes nested structures, dropping empty ones. This object itself is never reported as empty.
     */
    public boolean normalize() {
        // isEmpty is overwritten with false at the end, so the value tracked here is never
        // returned.
        boolean isEmpty = true;
        if (approver != null) {
            if (approver.normalize()) {
                // An empty approver is removed, which makes a later check() fail on the missing
                // approver.
                approver = null;
            } else {
                isEmpty = false;
            }
        }
        if (requestor != null) {
            if (requestor.normalize()) {
                // The same applies to an empty requestor: it is removed and would fail check()
                // afterwards.
                requestor = null;
            } else {
                isEmpty = false;
            }
        }
        // This forces the documented "never empty" result regardless of the branches above.
        isEmpty = false;
        return isEmpty;
    }

    /**
     * Returns a deep clone of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy from super.clone() shares authInfo; that is harmless because String is
        // immutable.
        DeleteRequestor theClone = (DeleteRequestor) super.clone();
        if (approver != null) {
            // Each Principal is copied on its own, so the clone can be changed without touching
            // the original's approver or requestor.
            theClone.approver = (Principal) approver.clone();
        }
        if (requestor != null) {
            theClone.requestor = (Principal) requestor.clone();
        }
        return theClone;
    }

    /**
     * Returns true if objects have the same structure. All items are compared.
     * Does not ignore the order of items in lists.
     *
     * @param o Object to be equal
     * @return True if this object is equal to the specified object.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeleteRequestor)) {
            return false;
        }
        final DeleteRequestor other = (DeleteRequestor) o;

        // Fields are compared in declaration order, and null equals only null.
        if ((this.approver != null ? !this.approver.equals(other.approver) : other.approver != null)) {
            return false;
        }
        if ((this.requestor != null ? !this.requestor.equals(other.requestor) : other.requestor != null)) {
            return false;
        }
        if ((this.authInfo != null ? !this.authInfo.equals(other.authInfo) : other.authInfo != null)) {
            return false;
        }

        return true;

    }

    /**
     * Returns a hash code value for this object.
     * Returns the hash code value for this object. The hash code of an object is an arbitrary integer value.
     * Whenever equals(Object) returns false, the hash code of the two objects may be different.
     * Whenever equals(Object) returns true, the hash code of the two objects must be the same.
     *
     * @return A hash code value for this object.
     */
    public int hashCode() {
        // This starts from the superclass hash even though equals() does not compare superclass
        // state.
        int hashCode = super.hashCode();
        // The fields are folded in the order approver, requestor, authInfo with multiplier 29. For
        // example, with hashes 1, 2, 3, 4: ((29*1+2)*29+3)*29+4 = 26,187.
        hashCode = 29 * hashCode + (approver != null ? approver.hashCode() : 0);
        hashCode = 29 * hashCode + (requestor != null ? requestor.hashCode() : 0);
        // The arithmetic may overflow int and wrap around, which is acceptable for a hash.
        hashCode = 29 * hashCode + (authInfo != null ? authInfo.hashCode() : 0);

        return hashCode;
    }

}
