package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.RequestListDeserializer;
import org.ixretia.uddi.approval.v3.serialization.RequestListSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.struct.ListDescription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>requestList</code> element.
 *
 */
public class RequestList extends UDDIObject implements Cloneable, Serializable {


// ------------------------------------------------------------------------------------
// Member variables
// ------------------------------------------------------------------------------------

    /**
    * Maps to <code>listDescription</code> element.
    */
    protected ListDescription	listDescription;

    /**
    * Maps to <code>requestInfo</code> elements, held as
    * {@link org.ixretia.uddi.approval.v3.struct.RequestInfo RequestInfo} items.
    */
    protected RequestInfoArrayList requestInfoArrayList;

    /**
    * Maps to <code>truncated</code> attribute.
    */
    protected Boolean	truncated;

// ------------------------------------------------------------------------------------
// Member methods
// ------------------------------------------------------------------------------------

    /**
    * Constructs a default object.
    */
    public RequestList() {
    }

    /**
    * Constructs with all parameters.
    *
    * @param truncated see {@link #setTruncated}.
    * @param listDescription see {@link #setListDescription}.
    * @param requestInfoArrayList see {@link #setRequestInfoArrayList}.
    * @exception InvalidParameterException if some other invariant is not met.
    */
    public RequestList(ListDescription listDescription, RequestInfoArrayList requestInfoArrayList, Boolean truncated ) throws InvalidParameterException {
        // Setters run in parameter order; only setRequestInfoArrayList declares
        // InvalidParameterException, so if it throws, listDescription is already assigned but
        // truncated is not.
        setListDescription(listDescription);
        setRequestInfoArrayList(requestInfoArrayList);
        setTruncated(truncated);
    }

    /**
    * Gets value of {@link #listDescription listDescription} member variable.
    */
    public ListDescription getListDescription() {
        return listDescription;
    }

    /**
    * Sets value of {@link #listDescription listDescription} member variable.
    */
    public void setListDescription( ListDescription listDescription ) {
        this.listDescription = listDescription;
    }

    /**
    * Adds <code>requestInfo</code> subelement to {@link #requestInfoArrayList requestInfoArrayList} subelements list.
    */
    public void addRequestInfo(RequestInfo item) {
		// The list is created lazily, so a default-constructed object has a null list until the
		// first add; callers of getRequestInfoArrayList must handle null.
		if (requestInfoArrayList == null) {
			requestInfoArrayList = new RequestInfoArrayList();
		}
        requestInfoArrayList.add(item);
    }

    /**
    * Gets value of {@link #requestInfoArrayList requestInfoArrayList} member variable.
    */
    public RequestInfoArrayList getRequestInfoArrayList() {
        return requestInfoArrayList;
    }

    /**
    * Sets value of {@link #requestInfoArrayList requestInfoArrayList} member variable.
    * @exception InvalidParameterException if <code>requestInfoArrayList</code>
    *        contents is invalid.
    */
    public void setRequestInfoArrayList( RequestInfoArrayList requestInfoArrayList ) throws InvalidParameterException {
        // No validation happens here despite the declared exception; a null or invalid list is
        // stored as given and only caught later by check().
        this.requestInfoArrayList = requestInfoArrayList;
    }

    /**
    * Gets value of {@link #truncated truncated} member variable.
    */
    public Boolean getTruncated() {
        return truncated;
    }

    /**
    * Sets value of {@link #truncated truncated} member variable.
    */
    public void setTruncated( Boolean truncated ) {
        // Null is allowed and means the truncated attribute is absent, which is distinct from
        // Boolean.FALSE in equals and hashCode.
        this.truncated = truncated;
    }

// ------------------------------------------------------------------------------------
// from UDDIObject
// ------------------------------------------------------------------------------------

    /**
    * Gets string representation of an object.
    *
    * @return string representation of this object.
    */
    public String toXML() {

        // Every toXML overload uses the same namespace and element name as fromXML, so a
        // serialized requestList can be read back by the matching deserializer.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","requestList", RequestListSerializer.getInstance());
    }

    /**
    * Gets string representation of an object.
    *
    * @param buffer buffer, where to put string representation of this object.
    */
    public void toXML(StringBuffer buffer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","requestList", RequestListSerializer.getInstance(), buffer);
    }

    /**
    * Gets string representation of an object.
    *
    * @param document empty document, where an element generated from this object
    *                 will be placed
    * @return element representation of this object.
    */
    public Element toXML(Document document) {

        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","requestList", RequestListSerializer.getInstance(), document);
    }

    /**
    * Gets string representation of an object.
    *
    * @param writer writer where string representation of this object is
    *        serialized.
    */
    public void toXML(Writer writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","requestList", RequestListSerializer.getInstance(), writer);
    }

    /**
    * Gets string representation of an object.
    *
    * @param writer writer where string representation of this object is
    *        serialized.
    */
    public void toXML(TokenWriter writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","requestList", RequestListSerializer.getInstance(), writer);
    }

    /**
    * Serializes this UDDIObject to XML.
    *
    * @param writer writer to serialize this object
    * @param namespaceMapping a map containing mapping for namespace prefixes
    *        used in the object, key values are <code>String</code> instances
    *        representing namespace
    *        names, map values are arrays of <code>String</code> instances,
    *        i.e. String[] arrays;
    *        String[0] is namespace prefix, String[1] is namespace value, e.g.
    *        <code>{String[]{"ns", "namespace"}}</code>.
    */
    public void toXML(TokenWriter writer, Map namespaceMapping) {

        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0","requestList", RequestListSerializer.getInstance(), writer, namespaceMapping);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param string string representation of this object.
    */
    public static RequestList fromXML(String string) throws InvalidParameterException, WrappedException {

        // The cast relies on RequestListDeserializer producing a RequestList; parse and validation
        // failures surface as InvalidParameterException or WrappedException.
        return (RequestList)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","requestList", RequestListDeserializer.getInstance(), string);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param element string representation of this object.
    */
    public static RequestList fromXML(Element element) throws InvalidParameterException, WrappedException {

        return (RequestList)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","requestList", RequestListDeserializer.getInstance(), element);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param reader reader, from which a string representation of this object
    *        is be deserialized.
    */
    public static RequestList fromXML(Reader reader) throws InvalidParameterException, WrappedException {

        return (RequestList)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","requestList", RequestListDeserializer.getInstance(), reader);
    }

    /**
    * Creates an object from its string representation.
    *
    * @param tokenizer tokenizer, from which a string representation of this
    *        object is deserialized.
    */
    public static RequestList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {

        return (RequestList)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","requestList", RequestListDeserializer.getInstance(), tokenizer);
    }

    /**
    * Deserializes this UDDIObject from XML.
    *
    * @param tokenizer tokenizer, from which a string representation of
    *        this object is deserialized
    * @param namespaceMapping a map containing mapping for namespace prefixes
    *        used in the object, key values are <code>String</code> instances
    *        representing namespace
    *        names, map values are arrays of <code>String</code> instances,
    *        i.e. String[] arrays;
    *        String[0] is namespace prefix, String[1] is namespace value, e.g.
    *        <code>{String[]{"ns", "namespace"}}</code>.
    */
    public static RequestList fromXML(Tokenizer tokenizer, Map namespaceMapping) throws InvalidParameterException, WrappedException {

        return (RequestList)Helper.deserialize("http://ixretia.com/uddi/approval/5.0","requestList", RequestListDeserializer.getInstance(), tokenizer, namespaceMapping);
    }

    /**
    * Checks the conformance of an object to object model.
    *
    * @exception InvalidParameterException if some invariant is not met.
    */
    public void check() throws InvalidParameterException {

        // Only present children are checked; a null listDescription or list passes, and truncated
        // is never validated.
        super.check();

        if(listDescription != null) {
            listDescription.check();
        }

        if(requestInfoArrayList != null) {
            requestInfoArrayList.check();
        }
    }

    /**
    * Normalizes an object, dropping member objects that normalize to empty.
    *
    * @return always false.
    */
    public boolean normalize() {
        // A child whose normalize returns true is replaced by null, so after this call fields may
        // be null even if they were set before.
        boolean isNormalized = true;

        // listDescription
        if(listDescription != null) {
            if(listDescription.normalize()) {
                listDescription = null;
            } else {
                isNormalized = false;
            }
        }

        // requestInfoArrayList
        if(requestInfoArrayList != null) {
            if(((UDDIList) requestInfoArrayList).normalize()) {
                requestInfoArrayList = null;
            } else {
                isNormalized = false;
            }
        }

        // Whatever the children reported, the result is forced to false, so a caller never treats
        // a RequestList as empty and removable.
        isNormalized = false;
        return isNormalized;
    }

    /**
    * Clones an object.
    */
    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a shallow copy; the steps below replace the mutable children with
        // their own clones so the copy does not share them.
        RequestList theClone = (RequestList) super.clone();

        // listDescription
        if(listDescription != null) {
            theClone.listDescription = (ListDescription) listDescription.clone();
        }

        // requestInfoArrayList
        if(requestInfoArrayList != null) {
            theClone.requestInfoArrayList = (RequestInfoArrayList) ((UDDIList) requestInfoArrayList).clone();
        }

        // truncated
        if(truncated != null) {
            // A new Boolean with the same value keeps equals true while giving the clone its own
            // instance.
            theClone.truncated = new Boolean(truncated.booleanValue());
        }

        return theClone;
    }

    /**
    * Checks objects equality.
    *
    * @return true if objects are equal.
    */
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(object instanceof RequestList) {
            RequestList castedObject = (RequestList) object;
            // Null fields compare equal only to null fields, so a missing list and an empty list
            // are not equal.
            if(listDescription != null ? !listDescription.equals(castedObject.listDescription) : castedObject.listDescription != null) return false;
            if(requestInfoArrayList != null ? !requestInfoArrayList.equals(castedObject.requestInfoArrayList) : castedObject.requestInfoArrayList != null) return false;
            if(truncated != null ? !truncated.equals(castedObject.truncated) : castedObject.truncated != null) return false;
        } else {
            return false;
        }

        return true;
    }

    /**
    * Returns a hashcode of an object.
    *
    * @return hashcode.
    */
    public int hashCode() {
        // The hash starts from the superclass hash and folds each field with multiplier 29,
        // matching the fields used in equals; for example with all fields null the result is
        // 29*29*29*super.hashCode().
        int result = super.hashCode();
        result = 29 * result + (listDescription != null ? listDescription.hashCode() : 0);
        result = 29 * result + (requestInfoArrayList != null ? ((UDDIList) requestInfoArrayList).hashCode() : 0);
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);
        return result;
    }
}
