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
import org.ixretia.uddi.approval.management.serialization.FindRequestorDeserializer;
import org.ixretia.uddi.approval.management.serialization.FindRequestorSerializer;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * 
 * FindRequestor - modified find_requestor message
 *
 */

public class FindRequestor extends UDDIObject implements Cloneable, Serializable {

    ////////////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////////////

    /**
     * approverName
     * Min: 1,
     * Max: 1,
     */
    protected String approverName;

    /**
     * requestorName
     * Min: 1,
     * Max: 1,
     */
    protected String requestorName;

    /**
     * List of findQualifier
     * Min: 0,
     * Max: unb,
     */
    protected FindQualifierArrayList findQualifierArrayList;

    /**
     * authInfo
     * Min: 0,
     * Max: 1,
     */
    protected String authInfo;

    /**
     * maxRows
     * Min: 0,
     * Max: 1,
     */
    protected Integer maxRows;

    /**
     * listHead
     * Min: 0,
     * Max: 1,
     */
    protected Integer listHead;


    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor. Doesn't ensure data validity.
	 */
	public FindRequestor() {
	}


	/**
	 * Constructor. Ensures data validity for the required attributes (approverName, requestorName).
     * @throws InvalidParameterException if any of the parameters is invalid
	 */
	public FindRequestor(String approverName, String requestorName) throws InvalidParameterException {
		// Both required names are set through the setters, so a null for either throws
		// InvalidParameterException here.
		setApproverName(approverName);
		setRequestorName(requestorName);
	}


	/**
	 * Constructor. Ensures data validity.
     * @throws InvalidParameterException if any of the parameters is invalid
	 */
	public FindRequestor(String approverName, String requestorName, FindQualifierArrayList findQualifierArrayList, String authInfo, Integer maxRows, Integer listHead) throws InvalidParameterException {
		// The optional arguments may be null. Only the two names are checked.
		setApproverName(approverName);
		setRequestorName(requestorName);
		setFindQualifierArrayList(findQualifierArrayList);
		setAuthInfo(authInfo);
		setMaxRows(maxRows);
		setListHead(listHead);
	}


    ////////////////////////////////////////////////////////////////////////
    // Accessors
    ////////////////////////////////////////////////////////////////////////

    /**
     * Gets the approverName value for this FindRequestor.
     */
    public String getApproverName() {
        return approverName;
    }

    /**
     * Sets the approverName value for this FindRequestor.
     */
    public void setApproverName(String approverName) throws InvalidParameterException {
        // A null name is rejected here, while an empty string is accepted.
        if (approverName == null) {
        	throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "FindRequestor.approverName"));
        }
        this.approverName = approverName;
    }

    /**
     * Gets the requestorName value for this FindRequestor.
     */
    public String getRequestorName() {
        return requestorName;
    }

    /**
     * Sets the requestorName value for this FindRequestor.
     */
    public void setRequestorName(String requestorName) throws InvalidParameterException {
        // Same rule as for approverName: null is rejected, and an empty string is accepted.
        if (requestorName == null) {
        	throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "FindRequestor.requestorName"));
        }
        this.requestorName = requestorName;
    }

    /**
     * Adds findQualifier to the findQualifierArrayList for this FindRequestor.
     */
    public void addFindQualifier(FindQualifier item) {
        // The list is created on the first add, so a request without qualifiers keeps a null list.
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new FindQualifierArrayList();
        }
        findQualifierArrayList.add(item);
    }

    /**
     * Gets the findQualifierArrayList value for this FindRequestor.
     */
    public FindQualifierArrayList getFindQualifierArrayList() {
        return this.findQualifierArrayList;
    }

    /**
     * Sets the findQualifierArrayList value for this FindRequestor.
     */
    public void setFindQualifierArrayList(FindQualifierArrayList findQualifierArrayList) throws InvalidParameterException {
        // Null is accepted, and the list is stored by reference rather than copied.
        this.findQualifierArrayList = findQualifierArrayList;
    }

    /**
     * Gets the authInfo value for this FindRequestor.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets the authInfo value for this FindRequestor.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Gets the maxRows value for this FindRequestor.
     */
    public Integer getMaxRows() {
        return maxRows;
    }

    /**
     * Sets the maxRows value for this FindRequestor.
     */
    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * Gets the listHead value for this FindRequestor.
     */
    public Integer getListHead() {
        return listHead;
    }

    /**
     * Sets the listHead value for this FindRequestor.
     */
    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }


    ////////////////////////////////////////////////////////////////////////
    // XML de(serialization)
    ////////////////////////////////////////////////////////////////////////

    /**
     * Converts object to XML string representation.
     */
    public String toXML() {
        // All toXML and fromXML overloads use the same namespace and the element name
        // findRequestor. Changing one without the others would break round-tripping.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorSerializer.getInstance());
    }

    /**
     * Converts object to XML string representation using StringBuffer.
     */
    public void toXML(StringBuffer strBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorSerializer.getInstance(), strBuffer);
    }

    /**
     * Converts object to XML DOM representation.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorSerializer.getInstance(), doc);
    }

    /**
     * Converts object to XML using Writer.
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorSerializer.getInstance(), w);
    }

    /**
     * Converts object to XML using TokenWriter.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorSerializer.getInstance(), tw);
    }

    /**
     * Converts object to XML using TokenWriter (with prefix mapping allowed).
     */
    public void toXML(TokenWriter tw, Map nsURIToPrefixMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorSerializer.getInstance(), tw, nsURIToPrefixMap);
    }

    /**
     * Converts XML string representation to the object.
     */
    public static FindRequestor fromXML(String xmlContent) throws InvalidParameterException, WrappedException {
        // The result is cast to FindRequestor, so the deserializer must produce this type for this
        // element.
        return (FindRequestor)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorDeserializer.getInstance(), xmlContent);
    }

    /**
     * Converts XML DOM content to the object.
     */
    public static FindRequestor fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (FindRequestor)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorDeserializer.getInstance(), element);
    }

    /**
     * Converts XML using Reader to the object.
     */
    public static FindRequestor fromXML(Reader r) throws InvalidParameterException, WrappedException {
        return (FindRequestor)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorDeserializer.getInstance(), r);
    }

    /**
     * Converts XML using Tokenizer to the object.
     */
    public static FindRequestor fromXML(Tokenizer t) throws InvalidParameterException, WrappedException {
        return (FindRequestor)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorDeserializer.getInstance(), t);
    }

    /**
     * Converts XML using Tokenizer to the object (with prefix mapping allowed).
     */
    public static FindRequestor fromXML(Tokenizer t, Map prefixToNSURIMap) throws InvalidParameterException, WrappedException {
        return (FindRequestor)Helper.deserialize("http://ixretia.com/uddi/approval_management/5.0", "findRequestor", FindRequestorDeserializer.getInstance(), t, prefixToNSURIMap);
    }


    ////////////////////////////////////////////////////////////////////////
    // java.lang.Object
    ////////////////////////////////////////////////////////////////////////


    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FindRequestor))
            return false;

        final FindRequestor entity = (FindRequestor)obj;

        // Each field comparison treats two nulls as equal and null versus non-null as different.
        if (this.approverName != null ? !this.approverName.equals(entity.approverName) : entity.approverName != null) {
            return false;
        }

        if (this.requestorName != null ? !this.requestorName.equals(entity.requestorName) : entity.requestorName != null) {
            return false;
        }

        // A null list and an empty list count as different here. normalize nulls out a list that
        // reports empty, after which such objects compare equal.
        if (this.findQualifierArrayList != null ? !this.findQualifierArrayList.equals(entity.findQualifierArrayList) : entity.findQualifierArrayList != null) {
            return false;
        }

        if (this.authInfo != null ? !this.authInfo.equals(entity.authInfo) : entity.authInfo != null) {
            return false;
        }

        if (this.maxRows != null ? !this.maxRows.equals(entity.maxRows) : entity.maxRows != null) {
            return false;
        }

        if (this.listHead != null ? !this.listHead.equals(entity.listHead) : entity.listHead != null) {
            return false;
        }

        return true;
    }


    public int hashCode() {
        // This starts from the base hash and folds in the same six fields that equals compares,
        // with multiplier 29. For example, with only approverName set, result = 29^6 * base + 29^5
        // * approverName.hashCode().
        int result = super.hashCode();

		result = 29*result + (approverName == null ? 0 : approverName.hashCode());
		result = 29*result + (requestorName == null ? 0 : requestorName.hashCode());
		result = 29*result + (findQualifierArrayList == null ? 0 : findQualifierArrayList.hashCode());
		result = 29*result + (authInfo == null ? 0 : authInfo.hashCode());
		result = 29*result + (maxRows == null ? 0 : maxRows.hashCode());
		result = 29*result + (listHead == null ? 0 : listHead.hashCode());

        return result;
    }


    ////////////////////////////////////////////////////////////////////////
    // UDDIObject
    ////////////////////////////////////////////////////////////////////////

    public void check() throws InvalidParameterException {
		// Validation covers the base object first, then the required names, then each qualifier
		// through the list's own check.
		super.check();

        if (approverName == null) {
        	throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "FindRequestor.approverName"));
        }

        if (requestorName == null) {
        	throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "FindRequestor.requestorName"));
        }

        // A missing qualifier list is allowed, because its minimum occurrence is zero.
        if (findQualifierArrayList != null) {
            findQualifierArrayList.check();
        }

    }


    /**
     * Returns whether the whole object is empty. The required fields always count as present, so
     * the result is false.
     */
    public boolean normalize() {
		boolean empty = true;
		empty = false;
		empty = false;

		if (findQualifierArrayList != null) {
			// A qualifier list that normalizes to empty is dropped, so it is not serialized as an
			// empty element.
			if (((UDDIList)findQualifierArrayList).normalize()) {
				findQualifierArrayList = null;
			} else {
				empty = false;
			}
		}

		empty = false;
		empty = false;
		empty = false;

        return empty;
    }


    public Object clone() throws CloneNotSupportedException {
        // The base clone copies the fields shallowly. The list is then cloned so that the clone's
        // list is separate from this object's list.
        final FindRequestor clone = (FindRequestor)super.clone();

        if (findQualifierArrayList != null) {
            clone.findQualifierArrayList = (FindQualifierArrayList) ((UDDIList)findQualifierArrayList).clone();
        }

        if (maxRows != null) {
            // A new Integer with the same value is created for the copy.
            clone.maxRows = new Integer(maxRows.intValue());
        }

        if (listHead != null) {
            clone.listHead = new Integer(listHead.intValue());
        }

        return clone;
    }


}
