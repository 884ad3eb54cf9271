package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionsDeserializer;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PublisherAssertions extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null means no assertions are held. It is set directly by the setter or created on the first
     * add.
     */
    protected PublisherAssertionArrayList publisherAssertionArrayList; // contains PublisherAssertion objects


    /** Constructor without arguments. */
    public PublisherAssertions() {
    }


    /**
     * Constructor from attributes.
     * @param publisherAssertionArrayList value of <b>publisherAssertionArrayList</b>.
     * @exception InvalidParameterException Invalid parameter.
     */
    public PublisherAssertions(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        setPublisherAssertionArrayList(publisherAssertionArrayList);
    }


    /** Adds the item to the list. */
    public void addPublisherAssertion(PublisherAssertion publisherAssertion) {
        // The list is created on the first add, so an instance never given an item keeps a null
        // list.
        if (publisherAssertionArrayList == null) {
            publisherAssertionArrayList = new PublisherAssertionArrayList();
        }
        publisherAssertionArrayList.add(publisherAssertion);
    }


    /** Returns value of the <b>publisherAssertionArrayList</b> attribute. */
    public PublisherAssertionArrayList getPublisherAssertionArrayList() {
        return publisherAssertionArrayList;
    }


    /**
     * Sets the value of the <b>publisherAssertionArrayList</b> attribute.
     * @exception InvalidParameterException Invalid parameter.
     */
    public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        // Stores the caller's list reference as is, so later changes the caller makes to that list
        // show up here.
        this.publisherAssertionArrayList = publisherAssertionArrayList;
    }


    /** Converts the structure to an XML fragment. */
    public String toXML() {
        // Every toXML and fromXML overload uses the same namespace and element name, and these
        // must stay in step for output to read back.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsSerializer.getInstance());
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), stringBuffer);
    }


    /** Converts the structure to an XML fragment. */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), document);
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), writer);
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), tokenWriter);
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsSerializer.getInstance(), tokenWriter, namespaces);
    }


    /** Reads the structure from a XML fragment. */
    public static PublisherAssertions fromXML(String xmlFragment) throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer returning a PublisherAssertions for this element.
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), xmlFragment);
    }


    /** Reads the structure from a XML fragment. */
    public static PublisherAssertions fromXML(Element xmlFragment) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), xmlFragment);
    }


    /** Reads the structure from a XML fragment. */
    public static PublisherAssertions fromXML(Reader xmlFragment) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), xmlFragment);
    }


    /** Reads the structure from a XML fragment. */
    public static PublisherAssertions fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), tokenizer);
    }


    /** Reads the structure from a XML fragment. */
    public static PublisherAssertions fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (PublisherAssertions)Helper.deserialize("urn:uddi-org:api_v3", "publisherAssertions", PublisherAssertionsDeserializer.getInstance(), tokenizer, namespaces);
    }


    /** Checks integrity of the structure. */
    public void check() throws InvalidParameterException {
        // check the inherited attributes
        super.check();

        // check the local attributes
        if (publisherAssertionArrayList != null) publisherAssertionArrayList.check();
    }


    /**
     * Normalize the instance.
     * @return true, if the object is null (as collection) or empty (as compound data), otherwise return false.
     */
    public boolean normalize() {
        // Starts as true and turns false only when the list survives normalization, so an instance
        // with no list reports itself as empty.
        boolean is_null = true;

        if (publisherAssertionArrayList != null) {
            // A list that normalizes to nothing is dropped to null, because equals() and
            // hashCode() treat a null list and an empty one as different values.
            if (publisherAssertionArrayList.normalize()) {
                publisherAssertionArrayList = null;
            }
            else {
                is_null = false;
            }
        }

        return is_null;
    }


    /** Clones the object. */
    public Object clone() throws CloneNotSupportedException {
        PublisherAssertions theClone = (PublisherAssertions)super.clone();

        // super.clone() copies only the reference, so the list is cloned to give the copy its own
        // list object rather than sharing the original's.
        if (publisherAssertionArrayList != null) theClone.publisherAssertionArrayList = (PublisherAssertionArrayList)publisherAssertionArrayList.clone();

        return theClone;
    }


    /** Compares PublisherAssertions instance. */
    public boolean equals(Object object) {
        // Return true if this and object are the same object
        if (this == object) return true;

        // Return false if 'object' is not the same type as this object (Note: the implicit null check is ok)
        if (!(object instanceof PublisherAssertions)) return false;

        // Compare publisherAssertionArrayList fields
        PublisherAssertions theObject = (PublisherAssertions)object;

        // Null-safe comparison: a null list equals only another null list, never an empty one.
        if (publisherAssertionArrayList != null ? !publisherAssertionArrayList.equals(theObject.publisherAssertionArrayList) : theObject.publisherAssertionArrayList != null) return false;

        return true;
    }


    /** Returns the instance's hash code. */
    public int hashCode() {
        int hashCode = super.hashCode();

        // Folds the list hash into the superclass hash with multiplier 29, and a null list adds 0.
        // With super.hashCode() of 3 and a list hash of 7 the result is 29*3+7 = 94.
        hashCode = 29*hashCode + (publisherAssertionArrayList != null ? publisherAssertionArrayList.hashCode() : 0);

        return hashCode;
    }

}
