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
import org.ixretia.uddi.approval.management.serialization.FindApproverDeserializer;
import org.ixretia.uddi.approval.management.serialization.FindApproverSerializer;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This structure represents an argument of <code>findApprover</code> API call. It defines
 * condition to search for pattern in Approver name.
 */
public class FindApprover extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required. It is the name pattern to search for, and check() rejects null but accepts an
     * empty string.
     */
    protected String approverName;
    /**
     * Optional; it is created lazily by addFindQualifier and may be replaced wholesale by the
     * setter.
     */
    protected FindQualifierArrayList findQualifierArrayList;
    protected String authInfo;
    /**
     * Both paging values are Integer, not int, so null can mean "not specified", as distinct from
     * 0.
     */
    protected Integer maxRows;
    /**
     * This is the offset used together with maxRows for paging; no range check is done on either
     * value here.
     */
    protected Integer listHead;

    /**
     * Public constructor taking no parameters.
     */
    public FindApprover() {
    }

    /**
     * Public constructor for this class for mandatory parameters.
     */
    public FindApprover(String approverName) throws InvalidParameterException {
        // Goes through the setter so a null pattern fails immediately.
        setApproverName(approverName);
    }

    /**
     * Public constructor for this class for all parameters.
     */
    public FindApprover(String approverName, FindQualifierArrayList findQualifierArrayList, String authInfo,
            Integer maxRows, Integer listHead) throws InvalidParameterException {
        // The name is set first; it is the only argument here that can make the constructor throw,
        // since setFindQualifierArrayList throws nothing despite its declaration.
        setApproverName(approverName);
        setFindQualifierArrayList(findQualifierArrayList);
        setAuthInfo(authInfo);
        setMaxRows(maxRows);
        setListHead(listHead);
    }

    // -------------------------------------------------------------------
    // approverName getter and setter
    // -------------------------------------------------------------------

    /**
     * Mandatory field
     * holds pattern to search in Approver name.
     */
    public String getApproverName() {
        return approverName;
    }

    /**
     * Mandatory field
     * assigns pattern to search in Approver name.
     */
    public void setApproverName(String approverName) throws InvalidParameterException {
        if (approverName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "FindApprover.approverName"));
        }
        this.approverName = approverName;
    }

    // -------------------------------------------------------------------
    // findQualifierArrayList getter, setter and methods
    // -------------------------------------------------------------------

    /**
     * Optional field
     * adds an item to the list of findQualifierArrayList.
     */
    public void addFindQualifier(FindQualifier item) {
        // The list is created on first add, so after any add it is never null; without adds it
        // stays null and is omitted from check().
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new FindQualifierArrayList();
        }
        // The item is added without a null check.
        findQualifierArrayList.add(item);
    }

    /**
     * Optional field
     * holds list of <code>findQualifier</code> used to cusomize search.
     */
    public FindQualifierArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    /**
     * Optional field
     * assigns list of <code>findQualifier</code> used to cusomize search.
     */
    public void setFindQualifierArrayList(FindQualifierArrayList newList) throws InvalidParameterException {
        // Null is accepted and clears the qualifiers. The list is stored by reference, so the
        // caller's list and this object share it.
        findQualifierArrayList = newList;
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
        this.authInfo = authInfo;
    }

    // -------------------------------------------------------------------
    // maxRows getter and setter
    // -------------------------------------------------------------------

    /**
     * Optional field
     * holds the maximum numbers of returned items in query result.
     */
    public Integer getMaxRows() {
        return maxRows;
    }

    /**
     * Optional field
     * assigns the maximum numbers of returned items in query result.
     */
    public void setMaxRows(Integer maxRows) {
        // Any value, including zero or negative values, is stored unchecked.
        this.maxRows = maxRows;
    }

    // -------------------------------------------------------------------
    // listHead getter and setter
    // -------------------------------------------------------------------

    /**
     * Optional field
     * holds the offset to the first item in query result. It can be used in conjunction with
     * maxRows to implement paging functionality.
     */
    public Integer getListHead() {
        return listHead;
    }

    /**
     * Optional field
     * assigns the offset to the first item in query result. It can be used in conjunction with
     * maxRows to implement paging functionality.
     */
    public void setListHead(Integer listHead) {
        // Any value is stored unchecked; its meaning as an offset depends on the server.
        this.listHead = listHead;
    }

    // -------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------


    /**
     * Returns this object serialized to a String according <code>approval_management.xsd</code> specification.
     */
    public String toXML() {
        // The element name findApprover must match the one used in fromXML for the round trip to
        // work.
        return org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverSerializer.getInstance());
    }

    /**
     * Serializes this object and appends it to the given StringBuffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverSerializer.getInstance(), stringBuffer);
    }

    /**
     * Returns this object serialized to an Element node according <code>approval_management.xsd</code> specification.
     * Generated element is created in given Document. Given Document is used only to create new element - this
     * element is not appended to the document.
     */
    public Element toXML(Document document) {
        return org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverSerializer.getInstance(), document);
    }

    /**
     * Serializes this object and writes it using the given Writer.
     */
    public void toXML(Writer writer) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object and writes it using the given TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes this object and writes it using the given TokenWriter and namespaces.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        org.ixretia.uddi.approval.management.util.Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverSerializer.getInstance(), tokenWriter, namespaces);
    }
    /**
     * Parses and validates the given String. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from parsed String.
     */
    public static FindApprover fromXML(String xmlSource) throws InvalidParameterException, WrappedException {
        // The cast relies on the findApprover deserializer producing a FindApprover.
        return (FindApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverDeserializer.getInstance(), xmlSource);
    }

    /**
     * Validates the given XML subtree. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from XML subtree.
     */
    public static FindApprover fromXML(Element xmlSource) throws InvalidParameterException, WrappedException {
        return (FindApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverDeserializer.getInstance(), xmlSource);
    }

    /**
     * Parses and validates the given Reader. If it is valid <code>approval_management.xsd</code> document
     * then returns object instance created from parsed input.
     */
    public static FindApprover fromXML(Reader xmlSource) throws InvalidParameterException, WrappedException {
        return (FindApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverDeserializer.getInstance(), xmlSource);
    }

    /**
     * Validates the given Tokenizer. If it is valid <code>approval_management.xsd</code> content
     * then returns object instance created from parsed input.
     */
    public static FindApprover fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (FindApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverDeserializer.getInstance(), tokenizer);
    }

    /**
     * Validates the given Tokenizer. If it is valid <code>approval_management.xsd</code> content
     * then returns object instance created from parsed input.
     *
     * @param namespaces Defines namespace prefixes used in input document.
     */
    public static FindApprover fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (FindApprover) org.ixretia.uddi.approval.management.util.Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findApprover", FindApproverDeserializer.getInstance(), tokenizer, namespaces);
    }

    /**
     * Checks that the mandatory fields are set and valid and throws exception if they are not.
     *
     * @throws org.ixretia.uddi.InvalidParameterException Throws when a mandatory field is missing or invalid.
     */
    public void check() throws InvalidParameterException {
        // Only approverName is mandatory. maxRows, listHead and authInfo are never validated here.
        super.check();
        if (approverName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "FindApprover.approverName"));
        }
        // The qualifiers are validated only when present; a null list is valid.
        if (findQualifierArrayList != null) {
            findQualifierArrayList.check();
        }
    }

    /**
     * Normalizes nested structures, dropping empty ones. This object itself is never reported as empty.
     */
    public boolean normalize() {
        // The result is fixed to false; the later assignments do not change it.
        boolean isEmpty = true;
        isEmpty = false;
        if (findQualifierArrayList != null) {
            if (findQualifierArrayList.normalize()) {
                // An empty qualifier list is dropped as null, which check() treats the same as
                // absent.
                findQualifierArrayList = null;
            } else {
                isEmpty = false;
            }
        }
        // These assignments leave the result false; the scalar fields have nothing to normalize.
        isEmpty = false;
        isEmpty = false;
        isEmpty = false;
        return isEmpty;
    }

    /**
     * Returns a deep clone of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() shares approverName and authInfo, which is safe because String is
        // immutable.
        FindApprover theClone = (FindApprover) super.clone();
        if (findQualifierArrayList != null) {
            // The qualifier list is cloned so that adds on the copy do not reach the original.
            theClone.findQualifierArrayList = (FindQualifierArrayList) findQualifierArrayList.clone();
        }
        if (maxRows != null) {
            // A new Integer is created for each paging value; since Integer is immutable this
            // changes only object identity, not value.
            theClone.maxRows = new Integer(maxRows.intValue());
        }
        if (listHead != null) {
            theClone.listHead = new Integer(listHead.intValue());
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
        if (!(o instanceof FindApprover)) {
            return false;
        }
        final FindApprover other = (FindApprover) o;

        // All five fields take part in comparison; the qualifier list is compared in order, as the
        // method comment states.
        if ((this.approverName != null ? !this.approverName.equals(other.approverName) : other.approverName != null)) {
            return false;
        }
        if ((this.findQualifierArrayList != null ? !this.findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null)) {
            return false;
        }
        if ((this.authInfo != null ? !this.authInfo.equals(other.authInfo) : other.authInfo != null)) {
            return false;
        }
        // Integer.equals compares values, so separate Integer instances made by clone() still
        // compare equal.
        if ((this.maxRows != null ? !this.maxRows.equals(other.maxRows) : other.maxRows != null)) {
            return false;
        }
        if ((this.listHead != null ? !this.listHead.equals(other.listHead) : other.listHead != null)) {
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
        // Each field is folded in with multiplier 29 in declaration order. For example, with super
        // hash 0 and field hashes 1 to 5: 1, 31, 902, 26,162, 758,703.
        hashCode = 29 * hashCode + (approverName != null ? approverName.hashCode() : 0);
        hashCode = 29 * hashCode + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        hashCode = 29 * hashCode + (authInfo != null ? authInfo.hashCode() : 0);
        // Integer.hashCode is the int value itself, so maxRows 10 adds 10 at this step.
        hashCode = 29 * hashCode + (maxRows != null ? maxRows.hashCode() : 0);
        hashCode = 29 * hashCode + (listHead != null ? listHead.hashCode() : 0);

        return hashCode;
    }

}
