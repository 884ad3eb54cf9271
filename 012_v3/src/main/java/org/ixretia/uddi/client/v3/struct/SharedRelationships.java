package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.v3.serialization.SharedRelationshipsDeserializer;
import org.ixretia.uddi.client.v3.serialization.SharedRelationshipsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Both keyedReferenceArrayList and direction are required, and publisherAssertionArrayList is
 * optional. The setters reject null for the required fields, and check() also rejects an empty
 * keyed reference list.
 */
public class SharedRelationships extends UDDIObject implements Cloneable, Serializable {

    protected KeyedReferenceArrayList keyedReferenceArrayList;
    protected PublisherAssertionArrayList publisherAssertionArrayList;
    protected Direction direction;

    // Constructors

    public SharedRelationships() {
    }

    /**
     * Construction fails on a null required argument instead of producing an instance that would
     * fail check(). An empty keyed reference list is still accepted here.
     */
    public SharedRelationships(KeyedReferenceArrayList keyedReferenceArrayList, Direction direction) throws InvalidParameterException {
        setKeyedReferenceArrayList(keyedReferenceArrayList);
        setDirection(direction);
    }

    /**
     * The setters run in this order, so when several arguments are null the keyed reference list
     * is reported first.
     */
    public SharedRelationships(KeyedReferenceArrayList keyedReferenceArrayList, Direction direction, PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        setKeyedReferenceArrayList(keyedReferenceArrayList);
        setDirection(direction);
        setPublisherAssertionArrayList(publisherAssertionArrayList);
    }

    // Accessors


    /**
     * Adds item to field keyedReferenceArrayList of type KeyedReference.
     *
     * @param item added element of type KeyedReference.
     */
    public void addKeyedReference(KeyedReference item) {
        // The list is created on first use. This is how a default-constructed instance gains keyed
        // references without calling the setter.
        if (keyedReferenceArrayList == null) {
            keyedReferenceArrayList = new KeyedReferenceArrayList();
        }
        keyedReferenceArrayList.add(item);
    }


    /**
     * Gets field keyedReferenceArrayList of type KeyedReferenceArrayList.
     *
     * @return array of KeyedReferenceArrayList instances.
     */
    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    /**
     * Sets field keyedReferenceArrayList of type KeyedReferenceArrayList.
     *
     * @param keyedReferenceArrayList
     * @throws InvalidParameterException null not allowed.
     */
    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) throws InvalidParameterException {
        // Null is rejected with E_MISSING_REQUIRED_ELEMENT. A non-null empty list passes here and
        // is caught only by check().
        if (keyedReferenceArrayList == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "keyedReferenceArrayList"));
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }

    /**
     * Adds item to field publisherAssertionArrayList of type PublisherAssertion.
     *
     * @param item added element of type PublisherAssertion.
     */
    public void addPublisherAssertion(PublisherAssertion item) {
        if (publisherAssertionArrayList == null) {
            publisherAssertionArrayList = new PublisherAssertionArrayList();
        }
        publisherAssertionArrayList.add(item);
    }


    /**
     * Gets field publisherAssertionArrayList of type PublisherAssertionArrayList.
     *
     * @return array of PublisherAssertionArrayList instances.
     */
    public PublisherAssertionArrayList getPublisherAssertionArrayList() {
        return publisherAssertionArrayList;
    }

    /**
     * Sets field publisherAssertionArrayList of type PublisherAssertionArrayList.
     *
     * @param publisherAssertionArrayList
     * @throws InvalidParameterException declared, not thrown here.
     */
    public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        // The list is optional: passing null removes it.
        this.publisherAssertionArrayList = publisherAssertionArrayList;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * Sets field direction.
     *
     * @param direction
     * @throws InvalidParameterException null not allowed.
     */
    public void setDirection(Direction direction) throws InvalidParameterException {
        // The message names the field as SharedRelationships.direction, the same text check()
        // uses.
        if (direction == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.direction"));
        this.direction = direction;
    }


    // Serialization calls

    /**
     * Serializes instance of class SharedRelationships into its XML representation.
     *
     * @return XML String that represents this instance.
     */
    public String toXML() {
        // Every toXML and fromXML overload uses the element name sharedRelationships in the v3
        // namespace. Keep them all in step.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance());
    }

    /**
     * Serializes instance of class SharedRelationships into its XML representation.
     *
     * @param sb Where to put the output (XML String that represents this instance)
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), sb);
    }

    /**
     * Serializes instance of class SharedRelationships into its DOM representation.
     *
     * @param doc Factory document.
     * @return DOM Element that represents this instance.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), doc);
    }

    /**
     * Serializes instance of class SharedRelationships into a Writer.
     *
     * @param output Writer that receives the serialized object.
     */
    public void toXML(Writer output) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), output);
    }

    /**
     * Serializes instance of class SharedRelationships into a TokenWriter.
     *
     * @param output TokenWriter that receives the serialized object.
     */
    public void toXML(TokenWriter output) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), output);
    }

    /**
     * Serializes instance of class SharedRelationships into a TokenWriter.
     *
     * @param output    TokenWriter that receives the serialized object.
     * @param nsMapping Map containing namespace/prefix mapping to be used.
     */
    public void toXML(TokenWriter output, Map nsMapping) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsSerializer.getInstance(), output, nsMapping);
    }

    /**
     * Creates instance of class SharedRelationships from an XML String.
     *
     * @param xml String that represents instance of this class.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If string is not well formed XML or is not valid representation of object conforming to DTD.
     */
    public static SharedRelationships fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), xml);
    }

    /**
     * Creates instance of class SharedRelationships from DOM Element.
     *
     * @param elm DOM Element that represents the object.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If DOM subtree is not valid XML representation of the object.
     */
    public static SharedRelationships fromXML(Element elm) throws InvalidParameterException, WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), elm);
    }

    /**
     * Creates instance of class SharedRelationships from a Reader.
     *
     * @param input Reader with input XML String that represents this instance.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If input character stream is not valid XML representation of the object.
     */
    public static SharedRelationships fromXML(Reader input) throws InvalidParameterException, WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), input);
    }

    /**
     * Creates instance of class SharedRelationships from a Tokenizer.
     *
     * @param input Tokenizer with input from server that contains this instance.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If input character stream is not valid XML representation of the object.
     */
    public static SharedRelationships fromXML(Tokenizer input) throws InvalidParameterException, WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), input);
    }

    /**
     * Creates instance of class SharedRelationships from a Tokenizer.
     *
     * @param input     Tokenizer with input from server that contains this instance.
     * @param nsMapping Map containing namespace/prefix mapping from input Tokenizer.
     * @return instance of this class.
     * @throws org.garnetor.util.WrappedException
     *          If unexpected error occurs.
     * @throws InvalidParameterException
     *          If input character stream is not valid XML representation of the object.
     */
    public static SharedRelationships fromXML(Tokenizer input, Map nsMapping) throws InvalidParameterException, WrappedException {
        return (SharedRelationships) Helper.deserialize("urn:uddi-org:api_v3", "sharedRelationships", SharedRelationshipsDeserializer.getInstance(), input, nsMapping);
    }


    /**
     * Checks object constraints (as defined in XML Schema).
     *
     * @throws InvalidParameterException
     *          If an object doesn't meet constraints.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // An empty keyed reference list gets the same missing-element error as a null one. This
        // runs again here because the default constructor, addKeyedReference and direct access to
        // the protected field all bypass the setter.
        if ((keyedReferenceArrayList==null) ||
            (keyedReferenceArrayList.size()<1)) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.keyedReferenceArrayList"));
        // The list's own check runs only once it is known to be non-null and non-empty.
        keyedReferenceArrayList.check();
        if (publisherAssertionArrayList!=null) {
            publisherAssertionArrayList.check();
        }
        // Checked again for the same reason: the default constructor leaves direction null.
        if (direction == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "SharedRelationships.direction"));
        direction.check();
    }


    /**
     * Returns true only when all three fields are absent afterwards. If the keyed reference list
     * normalizes to empty it becomes null, and a later check() throws missing-element.
     */
    public boolean normalize() {
        boolean result = true;
        if (keyedReferenceArrayList!=null) {
            if (keyedReferenceArrayList.normalize()) {
                keyedReferenceArrayList = null;
            } else {
                result = false;
            }
        }
        if (publisherAssertionArrayList!=null) {
            if (publisherAssertionArrayList.normalize()) {
                publisherAssertionArrayList = null;
            } else {
                result = false;
            }
        }
        if (direction!=null) {
            // Direction's normalize result is ignored. A present direction is never dropped and
            // always makes the result false.
            direction.normalize();
            result = false;
        }
        return result;
    }

    /**
     * @see Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() is shallow, so each non-null field is cloned to keep the copy independent
        // of this instance.
        SharedRelationships theClone = (SharedRelationships) super.clone();
        if (keyedReferenceArrayList!=null) theClone.keyedReferenceArrayList = (KeyedReferenceArrayList) keyedReferenceArrayList.clone();
        if (publisherAssertionArrayList!=null) theClone.publisherAssertionArrayList = (PublisherAssertionArrayList) publisherAssertionArrayList.clone();
        if (direction!=null) theClone.direction = (Direction) direction.clone();
        return theClone;
    }


    /**
     * Compares for equality.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SharedRelationships)) return false;
        SharedRelationships that = (SharedRelationships) o;
        // Compares field by field with null-safe equality. The superclass state is not compared.
        if (this.keyedReferenceArrayList != null ? !this.keyedReferenceArrayList.equals(that.keyedReferenceArrayList) : that.keyedReferenceArrayList != null) return false;
        if (this.publisherAssertionArrayList != null ? !this.publisherAssertionArrayList.equals(that.publisherAssertionArrayList) : that.publisherAssertionArrayList != null) return false;
        if (this.direction != null ? !this.direction.equals(that.direction) : that.direction != null) return false;
        return true;
    }

    /**
     * Returns hashCode.
     */
    public int hashCode() {
        int result = super.hashCode();
        // Same 29-multiplier fold as equals' fields, in the same order, with 0 for a null field.
        result = 29 * result + (this.keyedReferenceArrayList != null ? this.keyedReferenceArrayList.hashCode() : 0);
        result = 29 * result + (this.publisherAssertionArrayList != null ? this.publisherAssertionArrayList.hashCode() : 0);
        result = 29 * result + (this.direction != null ? this.direction.hashCode() : 0);
        return result;
    }


}
