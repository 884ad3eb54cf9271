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
import org.ixretia.uddi.approval.management.serialization.DeleteApproverDeserializer;
import org.ixretia.uddi.approval.management.serialization.DeleteApproverSerializer;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This structure is the only argument of <code>deleteApprover</code> API call. It describes
 * Approver to remove from the UDDI registry.
 */
public class DeleteApprover extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required by check(); the setter rejects null, but the no-argument constructor and
     * deserialization can leave it null until check() runs.
     */
    protected Principal approver;
    /**
     * Optional and never validated here. It is compared in equals and hashCode, so two requests
     * that differ only in token are not equal.
     */
    protected String authInfo;

    /**
     * Public constructor taking no parameters.
     */
    public DeleteApprover() {
    }

    /**
     * Public constructor for this class for mandatory parameters.
     */
    public DeleteApprover(Principal approver) throws InvalidParameterException {
        // Goes through the setter so a null approver fails at construction rather than later in
        // check().
        setApprover(approver);
    }

    /**
     * Public constructor for this class for all parameters.
     */
    public DeleteApprover(Principal approver, String authInfo) throws InvalidParameterException {
        // The approver is validated first, so a null approver throws before authInfo is assigned.
        setApprover(approver);
        setAuthInfo(authInfo);
    }

    // -------------------------------------------------------------------
    // approver getter and setter
    // -------------------------------------------------------------------

    /**
     * Mandatory field
     * holds Principal representation of Approver to remove from the UDDI registry.
     */
    public Principal getApprover() {
        return approver;
    }

    /**
     * Mandatory field
     * assigns Principal representation of Approver to remove from the UDDI registry.
     */
    public void setApprover(Principal approver) throws InvalidParameterException {
        if (approver == null) {
            // The error code and message key match the ones check() uses, so callers see the same
            // failure whether null arrives here or is found later.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DeleteApprover.approver"));
        }
        // The reference is stored as given; later changes to the caller's Principal show through
        // this object until clone() is used.
        this.approver = approver;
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
        // Null is accepted and means no token is sent; no other value is rejected either.
        this.authInfo = authInfo;
    }

    // -------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------


    /**
     * Returns this object serialized to a String according <code>approval_management.xsd</code> specification.
     */
    public String toXML() {
        // The namespace and element name must match those passed to fromXML, or a serialized
        // object cannot be read back into this class.
        return org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverSerializer.getInstance());
    }

    /**
     * Serializes this object and appends it to the given StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverSerializer.getInstance(), stringBuffer);
    }

    /**
     * Returns this object serialized to an Element node according <code>approval_management.xsd</code> specification.
     * Generated element is created in given Document. Given Document is used only to create new element - this
     * element is not appended to the document.
     */
    public Element toXML(Document document) {
        return org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverSerializer.getInstance(), document);
    }

    /**
     * Serializes this object and writes it using the given Writer.
     */
    public void toXML(Writer writer) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object and writes it using the given TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes this object and writes it using the given TokenWriter and namespaces.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverSerializer.getInstance(), tokenWriter, namespaces);
    }
    /**
     * Parses and validates the given String. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from parsed String.
     */
    public static DeleteApprover fromXML(String xmlSource) throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer registered for deleteApprover producing a
        // DeleteApprover; any other result throws ClassCastException here.
        return (DeleteApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverDeserializer.getInstance(), xmlSource);
    }

    /**
     * Validates the given XML subtree. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from XML subtree.
     */
    public static DeleteApprover fromXML(Element xmlSource) throws InvalidParameterException, WrappedException {
        return (DeleteApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverDeserializer.getInstance(), xmlSource);
    }

    /**
     * Parses and validates the given Reader. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from parsed input.
     */
    public static DeleteApprover fromXML(Reader xmlSource) throws InvalidParameterException, WrappedException {
        return (DeleteApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverDeserializer.getInstance(), xmlSource);
    }

    /**
     * Validates the given Tokenizer. If it is valid <code>approval_management.xsd</code> content
     * then returns object instance created from parsed input.
     */
    public static DeleteApprover fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DeleteApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverDeserializer.getInstance(), tokenizer);
    }

    /**
     * Validates the given Tokenizer. If it is valid <code>approval_management.xsd</code> content
     * then returns object instance created from parsed input.
     *
     * @param namespaces Defines namespace prefixes used in input document.
     */
    public static DeleteApprover fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (DeleteApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "deleteApprover", DeleteApproverDeserializer.getInstance(), tokenizer, namespaces);
    }

    /**
     * Checks that the mandatory fields are set and valid and throws exception if they are not.
     *
     * @throws org.ixretia.uddi.InvalidParameterException Throws when a mandatory field is missing or invalid.
     */
    public void check() throws InvalidParameterException {
        // Inherited checks run before the approver checks, so their failures are reported first.
        super.check();
        // This check is needed because the field can be null after the no-argument constructor,
        // normalize(), or deserialization, all of which bypass setApprover.
        if (approver == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DeleteApprover.approver"));
        }
        // Validation descends into the nested Principal, so an approver that is present but
        // invalid also fails here.
        approver.check();
    }

    /**
     * Normalizes nested structures, dropping empty ones. This object itself is never reported as empty.
     */
    public boolean normalize() {
        // isEmpty is set to false unconditionally below, so this starting value never reaches the
        // caller.
        boolean isEmpty = true;
        if (approver != null) {
            if (approver.normalize()) {
                // A Principal that reports itself empty is dropped. check() will then fail on the
                // missing approver, so callers that normalize should still validate afterwards.
                approver = null;
            } else {
                isEmpty = false;
            }
        }
        // This line forces the "never empty" result described above, whatever the approver branch
        // decided.
        isEmpty = false;
        return isEmpty;
    }

    /**
     * Returns a deep clone of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies authInfo by reference, which is fine because String is immutable.
        // Only the Principal needs a separate copy.
        DeleteApprover theClone = (DeleteApprover) super.clone();
        if (approver != null) {
            // The copy keeps the clone and the original from sharing a mutable approver; changing
            // one's approver leaves the other unchanged.
            theClone.approver = (Principal) approver.clone();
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
        if (!(o instanceof DeleteApprover)) {
            return false;
        }
        final DeleteApprover other = (DeleteApprover) o;

        // A null on both sides counts as equal; a null on only one side does not.
        if ((this.approver != null ? !this.approver.equals(other.approver) : other.approver != null)) {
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
        // The hash starts from the superclass value, while equals() compares only this class's
        // fields. Equal objects therefore share a hash code only if the superclass hash does not
        // vary between them.
        int hashCode = super.hashCode();
        // Each field is folded in with multiplier 29, so field order matters. For example, with
        // super hash 1, approver hash 2 and authInfo hash 3: 29*1+2 = 31, then 29*31+3 = 902.
        hashCode = 29 * hashCode + (approver != null ? approver.hashCode() : 0);
        // A null authInfo adds 0, so null and a string whose hash is 0 hash the same but are still
        // unequal.
        hashCode = 29 * hashCode + (authInfo != null ? authInfo.hashCode() : 0);

        return hashCode;
    }

}
