package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.FindQualifiersDeserializer;
import org.ixretia.uddi.client.v2.serialization.FindQualifiersSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** ||| This element is optionally used in the Inquiry API to provide direction to find
operation behaviors.
|||

 */

public class FindQualifiers extends UDDIObject implements Cloneable, Serializable {
    /**
     * May be null. normalize() sets it to null when the list's own normalize reports it empty.
     */
    protected StringArrayList findQualifierArrayList;

    public FindQualifiers() {
    }

    /** Note: minimal details required for object to be acceptable to a server */
    public FindQualifiers(StringArrayList findQualifierArrayList) throws InvalidParameterException {
        // Accepts null, since the setter does no null check despite declaring the exception.
        this.setFindQualifierArrayList(findQualifierArrayList);
    }

    /** Add item to the list of <b>findQualifiers</b> - StringArrayList.
     * @see #setFindQualifierArrayList
     */
    public void addFindQualifier(String param) {
        // Creates the list on first add, because it is null after the default constructor or after
        // normalize dropped it.
        if (this.findQualifierArrayList == null) {
            this.findQualifierArrayList = new StringArrayList();
        }
        // The item is not checked here; a null string is passed on to the list.
        this.findQualifierArrayList.add(param);
    }

    /** The findQualifierArrayList.
     * @see #setFindQualifierArrayList
     */
    public StringArrayList getFindQualifierArrayList() {
        // Returns the held list itself, so changes through it change this object.
        return this.findQualifierArrayList;
    }

    /** Optional collection of findQualifier elements that modifies the behavior of find
operations in UDDI.
    * <br>Minimal elements: 0.
    * <br>Maximal elements: unbounded.
    * @param findQualifierArrayList <code>findQualifierArrayList to set</code>
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) throws InvalidParameterException {
        // Stores the caller's reference without copying, so the caller's later edits to that list
        // show here. null is allowed, meaning no qualifiers.
        this.findQualifierArrayList = findQualifierArrayList;
    }

    /** Method returns this object in XML string representation.
     * @return <code>FindQualifiers</code>
     */
    public String toXML() {
        // Every toXML and fromXML overload uses this same namespace and element name, so a change
        // must be made in all of them.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "findQualifiers", FindQualifiersSerializer.getInstance());
    }

    /** Method saves this object to given StringBuffer.
     * @param sb StringBuffer to be the object in XML saved in
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "findQualifiers", FindQualifiersSerializer.getInstance(), sb);
    }

    /** Method returns this object in DOM Element representation.
     * @param doc <code>owner document</code>
     * @return <code>FindQualifiers</code> instance in the DOM Element representation
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "findQualifiers", FindQualifiersSerializer.getInstance(), doc);
    }

    /** Method saves this object to given Writer.
     * @param wr Writer to be the object in XML saved in
     */
    public void toXML(Writer wr) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "findQualifiers", FindQualifiersSerializer.getInstance(), wr);
    }

    /** Method saves this object to given tokenWriter.
     * @param tokenWriter tokenWriter to be the object saved in
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "findQualifiers", FindQualifiersSerializer.getInstance(), tokenWriter);
    }

    /** Method saves this object to given tokenWriter with defined mapping.
     * @param tokenWriter <code>owner tokenWriter</code>
     * @param mapping <code>mapping</code>
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "findQualifiers", FindQualifiersSerializer.getInstance(), tokenWriter, mapping);
    }

    /** Method to restore object from XML string representation.
     * @param findQualifiersXML XML in string representation
     * @return <code>FindQualifiers</code> instance created from given arguments
     */
    public static FindQualifiers fromXML(String findQualifiersXML) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer returns a FindQualifiers for this element.
        return (FindQualifiers) Helper.deserialize("urn:uddi-org:api_v2", "findQualifiers", FindQualifiersDeserializer.getInstance(), findQualifiersXML);
    }

    /** Method to restore object from DOM Element representation.
     * @param el <code>DOM Element representation of findQualifiers object</code>
     * @return <code>FindQualifiers</code> instance created from given element
     */
    public static FindQualifiers fromXML(Element el) throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize("urn:uddi-org:api_v2", "findQualifiers", FindQualifiersDeserializer.getInstance(), el);
    }

    /** Method to restore object from Reader.
     * @param rd reader of findQualifiers XML
     * @return <code>FindQualifiers</code> instance created from given arguments
     */
    public static FindQualifiers fromXML(Reader rd) throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize("urn:uddi-org:api_v2", "findQualifiers", FindQualifiersDeserializer.getInstance(), rd);
    }

    /** Method to restore object from Tokenizer.
     * @param tokenizer <code>tokenizer of findQualifiers XML</code>
     * @return <code>FindQualifiers</code> instance
     */
    public static FindQualifiers fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize("urn:uddi-org:api_v2", "findQualifiers", FindQualifiersDeserializer.getInstance(), tokenizer);
    }
    /**
     * Method to restore object from Tokenizer with defined mapping.
     * @param tokenizer <code>tokenizer of findQualifiers XML</code>
     * @param mapping <code>mapping</code>
     * @return <code>FindQualifiers</code> instance
     */
    public static FindQualifiers fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (FindQualifiers) Helper.deserialize("urn:uddi-org:api_v2", "findQualifiers", FindQualifiersDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     *
     * Method checks if object is valid and throws InvalidParameterException if object
     * contain not valid data.
     * @exception <code>InvalidParameterException</code> occurs when there is problem in object.
     *
     */
    public void check() throws InvalidParameterException {
        // No extra rule, since the qualifier list is optional (zero or more elements).
        super.check();
    }

    /** Method to normalize object.
     * @return if object is empty after normalization
     */
    public boolean normalize() {
        // A missing list counts as empty, so true is the starting value.
        boolean result = true;
        if (this.findQualifierArrayList != null) {
            // An empty list is replaced by null, so "empty" and "absent" end up in one state.
            if (this.findQualifierArrayList.normalize()) {
                this.findQualifierArrayList = null;
            } else {
                // Any remaining qualifier makes the whole object non-empty.
                result = false;
            }
        }
        return result;
    }

    /** Clone instance object in deep.
     * @return <code>FindQualifiers</code> instance created as clone of given instance
     * @exception CloneNotSupportedException occurs when cloning is not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the list reference, so the clone would share this list unless it is
        // replaced by the list's own clone.
        FindQualifiers theClone = (FindQualifiers) super.clone();
        if (this.findQualifierArrayList != null) {
            theClone.findQualifierArrayList = (StringArrayList) this.findQualifierArrayList.clone();
        }
        return theClone;
    }

    /** Returns true when objects has the same state.
     * @param obj <code>obj</code>
     * @return true, if objects has the same state, otherwise false.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FindQualifiers)) return false;
        FindQualifiers lhs = (FindQualifiers) obj;
        // null on both sides counts as equal; otherwise the lists' own equals decides.
        if (this.findQualifierArrayList != null ? !this.findQualifierArrayList.equals(lhs.findQualifierArrayList) : lhs.findQualifierArrayList != null) return false;
        return true;
    }

    public int hashCode() {
        // Uses the same factor of 29 as ErrInfo, with 0 for a null list: 29*h + hash(list), where
        // h is the base hash.
        int result = super.hashCode();
        result = 29 * result + (this.findQualifierArrayList != null ? this.findQualifierArrayList.hashCode() : 0);
        return result;
    }
}
