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
import org.ixretia.uddi.approval.management.serialization.SaveDeserializer;
import org.ixretia.uddi.approval.management.serialization.SaveSerializer;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds an approver, its requestors and the authentication info.
 *
 * @see Helper
 */
public class Save extends UDDIObject implements Cloneable, Serializable {

    protected Principal approver;
    protected PrincipalArrayList requestorArrayList;
    protected String authInfo;

    /**
     * Empty constructor.
     */
    public Save() {
    }

    /**
     * Required fields constructor.
     */
    public Save(Principal approver)
        throws InvalidParameterException {
        setApprover(approver);
    }

    /**
     * Constructor.
     */
    public Save(Principal approver, PrincipalArrayList requestorArrayList, String authInfo)
        throws InvalidParameterException {
        setApprover(approver);
        setRequestorArrayList(requestorArrayList);
        setAuthInfo(authInfo);
    }


    /** @return A reference to the Principal approver value in this Save. */
    public Principal getApprover() {
        return this.approver;
    }

    /**
     * Assigns the given Principal to this Save's approver field.
     *
     * @param approver The Principal to set in this Save.
     *
     * @throws InvalidParameterException If approver is null
     */
    public void setApprover(Principal approver)
        throws InvalidParameterException {
        // The approver is required, so it is refused here as well as in check().
        if (approver == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "Save.approver"));
        }
        this.approver = approver;
    }


    /**
     *  Add the specified item to the collection, creating the collection first if it
     *  does not exist.
     */
    public void addRequestor(Principal item) {
        // Created lazily, so getRequestorArrayList returns null until a requestor is added or a
        // list is set.
        if (this.requestorArrayList == null) {
            this.requestorArrayList = new PrincipalArrayList();
        }
        this.requestorArrayList.add(item);
    }

    public PrincipalArrayList getRequestorArrayList() {
        return this.requestorArrayList;
    }

    /**
     * Assigns the given PrincipalArrayList to this Save's requestor array list field.
     *
     * @param requestorArrayList The PrincipalArrayList to set in this Save.
     *
     */
    public void setRequestorArrayList(PrincipalArrayList requestorArrayList)
        throws InvalidParameterException {
        // Null is allowed here; the requestor list is optional.
        this.requestorArrayList = requestorArrayList;
    }


    public String getAuthInfo() {
        return this.authInfo;
    }

    /**
     * Assigns the given String to this Save's authInfo field.
     *
     * @param authInfo The String to set in this Save.
     *
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }



    /**
     * Converts this object to its textual XML representation and returns it as a string.
     *
     * @return A String containing a textual XML representation of this object.
     *
     * @see Helper
     */
    public String toXML() {
        // The namespace and element name must match the ones used in fromXML, or the round trip
        // fails.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "save", SaveSerializer.getInstance());
    }

    /**
     * Converts this object to its textual XML representation and puts the resulting string
     * into the given StringBuffer.
     *
     * @param buf The StringBuffer to use to store the resulting string.
     *
     * @see Helper
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "save", SaveSerializer.getInstance(), buf);
    }

    /**
     * Converts this object to its textual representation using the given Document object and return
     * this XML representation as an element.
     *
     * @return An element containing the textual representation of this object.
     *
     * @see Helper
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "save", SaveSerializer.getInstance(), doc);
    }

    /**
     * Converts this object to its textual XML representation and write the corresponding text
     * into the given Writer object.
     *
     * @see Helper
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "save", SaveSerializer.getInstance(), w);
    }

    /**
     * Converts this object to its textual XML representation using the given TokenWriter object.
     *
     * @see Helper
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "save", SaveSerializer.getInstance(), tw);
    }

    /**
     * Converts this object to its textual XML representation using the given TokenWriter object
     * and the given namespace/prefix mapping.
     *
     * @see Helper
     */
    public void toXML(TokenWriter tw, Map namespaces) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "save", SaveSerializer.getInstance(), tw, namespaces);
    }

    /**
     * Creates an Save given a textual XML representation of an Save element.
     *
     * @see Helper
     */
    public static Save fromXML(String xml)
        throws InvalidParameterException, WrappedException {
        // Throws InvalidParameterException or WrappedException if the XML cannot be read as a save
        // element.
        return (Save) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "save", SaveDeserializer.getInstance(), xml);
    }

    /**
     * Creates an Save given a Document element containing the textual XML representation of an
     * Save element.
     *
     * @see Helper
     */
    public static Save fromXML(Element el)
        throws InvalidParameterException, WrappedException {
        return (Save) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "save", SaveDeserializer.getInstance(), el);
    }

    /**
     * Creates an Save given a Reader the reader gives access to the textual XML representation
     * of the object.
     *
     * @see Helper
     */
    public static Save fromXML(Reader r)
        throws InvalidParameterException, WrappedException {
        return (Save) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "save", SaveDeserializer.getInstance(), r);
    }

    /**
     * Creates an Save given a Tokenizer, the tokenizer gives access to the textual XML representation
     * of the object.
     *
     * @see Helper
     */
    public static Save fromXML(Tokenizer tk)
        throws InvalidParameterException, WrappedException {
        return (Save) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "save", SaveDeserializer.getInstance(), tk);
    }

    /**
     * Creates an Save given a Tokenizer, the tokenizer gives access to the textual XML representation
     * of the object.
     * Uses the given namespace/prefix mapping to interpret this representation.
     *
     * @see Helper
     */
    public static Save fromXML(Tokenizer tk, Map namespaces)
        throws InvalidParameterException, WrappedException {
        return (Save) Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "save", SaveDeserializer.getInstance(), tk, namespaces);
    }


    /**
     * Checks structural constraints.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // Repeated here because the empty constructor and normalize() can both leave the approver
        // null.
        if (this.approver == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "Save.approver"));
        }
        // The approver is checked before the requestors, so a bad approver is reported first.
        this.approver.check();
        if (this.requestorArrayList != null) {
            this.requestorArrayList.check();
        }
    }

    /**
     * Drops the nested parts that normalize to empty. Always reports this object as not empty.
     */
    public boolean normalize()
    {
        boolean normal = true;

        if (approver != null) {
            // An approver that normalizes to empty is set to null, after which check() fails with
            // a missing required element.
            if (approver.normalize()) {
                approver = null;
            } else {
                normal = false;
            }
        }

        if (requestorArrayList != null) {
            if (((UDDIList) requestorArrayList).normalize()) {
                requestorArrayList = null;
            } else {
                normal = false;
            }
        }

        // Forced to false, so a Save is never reported as empty.
        normal = false;
        return normal;
    }
    /**
     * Returns a new Save which contains the same values as this Save.
     */
    public Object clone() throws CloneNotSupportedException {
        // authInfo is left to the shallow copy from super.clone; String is immutable, so sharing
        // it is enough.
        Save obj = (Save) super.clone();
        if (this.approver != null) {
            // Deep copy, so later changes to the clone's approver do not reach this object.
            obj.approver = (Principal) this.approver.clone();
        }
        if (this.requestorArrayList != null) {
            obj.requestorArrayList = (PrincipalArrayList) ((UDDIList) this.requestorArrayList).clone();
        }
        return obj;
    }

    /**
     * Returns true if the given object is equal to this Save. They are
     * considered equal if the given object is of the same type and all of theirs fields are
     * equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Save)) {
            return false;
        }
        Save other = (Save) object;
        // Each field is null-safe: two nulls are equal, and null never equals a set value.
        if ( (this.approver != null)? !this.approver.equals(other.approver) : other.approver != null ) {
            return false;
        }
        if ( (this.requestorArrayList != null)? !this.requestorArrayList.equals(other.requestorArrayList) : other.requestorArrayList != null ) {
            return false;
        }
        if ( (this.authInfo != null)? !this.authInfo.equals(other.authInfo) : other.authInfo != null ) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for the object. This method is supported for the benefit of hashtables
     * such as those provided by java.util.Hashtable.
     */
    public int hashCode() {
        int result = super.hashCode();
        // Uses the same fields as equals, so equal Save objects give equal hash codes.
        result = 29 * result + ((this.approver != null)? this.approver.hashCode() : 0);
        result = 29 * result + ((this.requestorArrayList != null)? ((UDDIList) this.requestorArrayList).hashCode() : 0);
        result = 29 * result + ((this.authInfo != null)? this.authInfo.hashCode() : 0);
        return result;
    }
}
