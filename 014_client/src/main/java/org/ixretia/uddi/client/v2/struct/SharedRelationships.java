package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.SharedRelationshipsDeserializer;
import org.ixretia.uddi.client.v2.serialization.SharedRelationshipsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SharedRelationships extends UDDIObject implements Cloneable, Serializable {
    protected KeyedReferenceArrayList keyedReferenceArrayList;
    protected Direction direction;

    /**
     * Leaves both fields null; check rejects such an object until they are filled.
     */
    public SharedRelationships() {
    }

    /**
     * Constructor
     *
     * @param keyedReferenceArrayList_
     * @param direction_
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public SharedRelationships(KeyedReferenceArrayList keyedReferenceArrayList_, Direction direction_) throws org.ixretia.uddi.InvalidParameterException {
        // Both setters reject null, so an object built here always starts with both fields set.
        // The list may still be empty until check runs.
        setKeyedReferenceArrayList(keyedReferenceArrayList_);
        setDirection(direction_);
    }

    /**
     * Add an item
     *
     * @param item the element to add
     */
    public void addKeyedReference(KeyedReference item) {
        // The list is created lazily, so adding works on an object made by the no-argument
        // constructor. Unlike the setter, this path accepts whatever item is given without a null
        // test.
        if (keyedReferenceArrayList == null) {
            keyedReferenceArrayList = new KeyedReferenceArrayList();
        }
        keyedReferenceArrayList.add(item);
    }


    /**
     * Get method
     *
     * @return KeyedReferenceArrayList
     */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    /**
     * Set method
     *
     * @param keyedReferenceArrayList_
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList_) throws org.ixretia.uddi.InvalidParameterException {
        // Null is refused here, while normalize may later set this field back to null; callers
        // must not assume it stays non-null.
        if (keyedReferenceArrayList_ == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "keyedReferenceArrayList"));
        }
        keyedReferenceArrayList = keyedReferenceArrayList_;
    }

    /**
     * Get method
     *
     * @return Direction
     */
    public Direction getDirection() {
        return direction;
    }

    /**
     * Set method
     *
     * @param direction_
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     */
    public void setDirection(Direction direction_) throws org.ixretia.uddi.InvalidParameterException {
        if (direction_ == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.direction"));
        }
        direction = direction_;
    }

    /**
     * Converts this object to string with XML representation
     *
     * @return XML representation of this UDDI object.
     */
    public String toXML() {
        // Every toXML overload uses the same namespace, element name and serializer, so the XML
        // forms stay interchangeable.
        return Helper.serialize(this, "urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsSerializer.getInstance());

    }

    /**
     * Converts this object to XML and appends it to the given StringBuffer.
     *
     * @param stringBuffer the output parameter to which the XML serialization is appended.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsSerializer.getInstance(), stringBuffer);
    }

    /**
     * Converts this object into the XML as a DOM Element.
     *
     * @param parent the Document for the returned Element.
     * @return an Element representing this object.
     */
    public Element toXML(Document parent) {
        return Helper.serialize(this, "urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsSerializer.getInstance(), parent);
    }

    /**
     * Converts this object into the XML and sends output to the Writer.
     *
     * @param writer the Writer to which the XML serialization of this object is send.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsSerializer.getInstance(), writer);
    }

    /**
     * Converts this object into the XML and sends output to the TokenWriter.
     *
     * @param tokenWriter the TokenWriter to which the XML serialization of this object is send.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsSerializer.getInstance(), tokenWriter);
    }

    /**
     * Converts this object into the XML and sends output to the TokenWriter.
     *
     * @param tokenWriter the TokenWriter to which the XML serialization of this object is send.
     * @param qnameMap    interface from where the attributes with the type QName are translated.
     */
    public void toXML(TokenWriter tokenWriter, Map qnameMap) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsSerializer.getInstance(), tokenWriter, qnameMap);
    }

    /**
     * Create new UDDI object from the passed serialization of the XML.
     *
     * @param sharedRelationshipsStr the XML serialization of the UDDI object.
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static SharedRelationships fromXML(String sharedRelationshipsStr) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // The cast assumes the shared deserializer returns a SharedRelationships for this element
        // name; the other fromXML overloads rely on the same pairing.
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), sharedRelationshipsStr);
    }

    /**
     * Create new UDDI object from the passed XML represented by DOM element.
     *
     * @param sharedRelationshipsElm the element to deserialize.
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static SharedRelationships fromXML(Element sharedRelationshipsElm) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), sharedRelationshipsElm);
    }

    /**
     * Create new UDDI object from the passed XML represented by the java.io.Reader.
     *
     * @param sharedRelationshipsRdr the Reader for this object
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static SharedRelationships fromXML(Reader sharedRelationshipsRdr) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), sharedRelationshipsRdr);
    }

    /**
     * Create new UDDI object from the passed XML represented by the org.garnetor.xml.Tokenizer.
     *
     * @param st the Tokenizer for this object
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static SharedRelationships fromXML(Tokenizer st) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), st);
    }

    /**
     * Create new UDDI object from the passed XML represented by the org.garnetor.xml.Tokenizer.
     *
     * @param st       the Tokenizer for this object
     * @param qnameMap interface which resolves the attributes with the type QName.
     * @throws org.ixretia.uddi.InvalidParameterException
     *
     * @throws org.garnetor.util.WrappedException
     *
     */
    public static SharedRelationships fromXML(Tokenizer st, Map qnameMap) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v2",
                "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), st, qnameMap);
    }

    /**
     * Checks that the required elements of the UDDI object are present and valid.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     *                      in the case that UDDI object does not satisfy requirements.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
        // An empty list fails here just like a null one, so a list that passes the setter can
        // still be rejected; the element must hold at least one keyed reference.
        if (keyedReferenceArrayList == null || keyedReferenceArrayList.size() < 1) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.keyedReferenceArrayList"));
        }
        // Members are checked only after their presence is confirmed, so a nested check never runs
        // on null.
        keyedReferenceArrayList.check();
        if (direction == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.direction"));
        }
        direction.check();
    }

    /**
     * Drops empty members.
     *
     * @return true if this object has no data
     */
    public boolean normalize() {
        // The object counts as empty unless some member survives normalization; with both fields
        // null from the start, this returns true.
        boolean empty = true;
        if (keyedReferenceArrayList != null) {
            // A list that reports itself empty is dropped to null, so later serialization sees no
            // element rather than an empty one.
            if (keyedReferenceArrayList.normalize()) keyedReferenceArrayList = null;
            else empty = false;
        }
        if (direction != null) {
            // The same rule applies to direction: an empty direction becomes null and does not
            // make the object non-empty.
            if (direction.normalize()) direction = null;
            else empty = false;
        }
        return empty;
    }

    /**
     * Clones this UDDI object.
     *
     * @return cloned object.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        // super.clone copies field references only; each member is cloned below so the copy and
        // the original never share a mutable list or direction.
        SharedRelationships theClone = (SharedRelationships) super.clone();

        if (keyedReferenceArrayList != null) {
            theClone.keyedReferenceArrayList = (KeyedReferenceArrayList) keyedReferenceArrayList.clone();
        }
        if (direction != null) {
            theClone.direction = (Direction) direction.clone();
        }
        return theClone;
    }

    /**
     * Compares two UDDI objects defined by the corresponding XML Schema types.
     *
     * @return true if the content of these objects is the same.
     */
    public boolean equals(Object oth) {
        if (this == oth) return true;
        if (!(oth instanceof SharedRelationships)) return false;
        SharedRelationships other = (SharedRelationships) oth;
        // Two null fields compare equal, and null against non-null compares unequal; the list
        // decides content equality, so element order counts as far as the list's equals does.
        if ((keyedReferenceArrayList != null ? !keyedReferenceArrayList.equals(other.keyedReferenceArrayList) : other.keyedReferenceArrayList != null)) return false;
        if ((direction != null ? !direction.equals(other.direction) : other.direction != null)) return false;
        return true;
    }

    public int hashCode() {
        // The hash starts from the superclass value and folds in the same two fields that equals
        // compares, using 0 for null. For example, with a super hash of 1 and both fields null,
        // the result is 29 * (29 * 1 + 0) + 0 = 841.
        int result = super.hashCode();
        result = 29 * result + (keyedReferenceArrayList != null ? keyedReferenceArrayList.hashCode() : 0);
        result = 29 * result + (direction != null ? direction.hashCode() : 0);
        return result;
    }

}
