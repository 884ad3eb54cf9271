package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.v1.serialization.DiscoveryURLsDeserializer;
import org.ixretia.uddi.client.v1.serialization.DiscoveryURLsSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * To the extent that a publisher may wish to have metadata based on an entity defined by the UDDI data structures,
 * the problem must be addressed concerning how to disclose as much or more information to a caller than the
 * limited data provided by the node. To address this problem, UDDI supports the concept of discoveryURLs information.
 *
 * A discoveryURLs collection.
 */
public class DiscoveryURLs extends UDDIObject implements Cloneable, Serializable {

    /**
     * Construct empty instance.
     */
    public DiscoveryURLs() {
    }

    /**
     * Construct instance with required attributes.
     */
    public DiscoveryURLs(DiscoveryURLArrayList discoveryURLArrayList) throws InvalidParameterException {
        // Going through the setter means a null list is rejected at construction. An empty list is
        // still accepted here and is only refused later by check().
        setDiscoveryURLArrayList(discoveryURLArrayList);
    }

    /* discoveryURL */
    protected DiscoveryURLArrayList discoveryURLArrayList;

    /**
     * Append new discoveryURL into this object.
     *
     * @param item element to add
     */
    public void addDiscoveryURL(DiscoveryURL item) {
        // The list is created lazily, so an instance built with the no-argument constructor can be
        // filled one item at a time.
        if (this.discoveryURLArrayList == null) {
            this.discoveryURLArrayList = new DiscoveryURLArrayList();
        }

        this.discoveryURLArrayList.add(item);
    }

    /**
     * Get discoveryURLArrayList.
     * @return list of elements
     */
    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        // Returns the field itself, not a copy, so changes made through it show up in this
        // object's equality, hash code and serialized form. It is null until a list is set or an
        // item is added.
        return this.discoveryURLArrayList;
    }

    /**
     * Set discoveryURLArrayList.
     *
     * @param discoveryURLArrayList a value to set
     * @throws InvalidParameterException if discoveryURLArrayList is null
     */
    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) throws InvalidParameterException {
        // Only null is refused here. Emptiness is left to check(), so a list may be set empty and
        // filled afterwards.
        if (discoveryURLArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "discoveryURLArrayList"));
        }
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    /**
     * Serialize object to string. Default namespace is set.
     *
     * @return xml string representation of this object
     */
    public String toXML() {
        // Every serialization overload passes the same namespace and element name, and fromXML
        // passes the same pair to the deserializer. Changing one without the others makes them
        // disagree.
        return Helper.serialize(this, "urn:uddi-org:api", "discoveryURLs", DiscoveryURLsSerializer.getInstance());
    }

    /**
     * Serialize object and put it into string buffer. Default namespace is set.
     *
     * @param stringBuffer to fill
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serialize object to DOM element. Default namespace is set.
     *
     * @param document instance
     * @return a DOM element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), document);
    }

    /**
     * Serialize object and write it to the stream writer. Default namespace is set.
     *
     * @param writer to write to
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), writer);
    }

    /**
     * Serialize object and write it to token writer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled. Use this method if you need to serialize objects
     * composed with objects created from different namespaces.
     *
     * @param tokenWriter to use
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serialize object and write it to token writer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled. Use this method if you need to serialize objects
     * composed with objects created from different namespaces.
     *
     * @param tokenWriter to use
     * @param nsMap predefined namespace mapping
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), tokenWriter, nsMap);
    }

    /**
     * Construct an object from XML string. Default namespace is set.
     *
     * @param xml string to be parsed
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DiscoveryURLs fromXML(String xml)
        throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer builds a DiscoveryURLs. Any other result surfaces here
        // as a ClassCastException.
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), xml);
    }

    /**
     * Construct an object from XML DOM element. Default namespace is set.
     *
     * @param element to be parsed
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DiscoveryURLs fromXML(Element element)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), element);
    }

    /**
     * Construct an object from stream reader. Default namespace is set.
     *
     * @param reader to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DiscoveryURLs fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), reader);
    }

    /**
     * Construct an object from tokenizer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled and must be expected at right places instead of default namespaces.
     *
     * @param tokenizer to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DiscoveryURLs fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), tokenizer);
    }

    /**
     * Construct an object from tokenizer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled and must be expected at right places instead of default namespaces.
     *
     * @param tokenizer to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     * @param  nsmap predefined namespace mapping
     */
    public static DiscoveryURLs fromXML(Tokenizer tokenizer, Map nsmap)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), tokenizer, nsmap);
    }


    /**
     * Object check.
     *
     * @throws InvalidParameterException if discoveryURLArrayList is null or size is less than 1
     */
    public void check() throws InvalidParameterException {
        super.check();
        // This is stricter than the setter: an empty list counts as missing, because at least one
        // discoveryURL is required.
        if (discoveryURLArrayList == null || discoveryURLArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURLs.discoveryURLArrayList"));
        }
        // This runs only after the size is known to be at least 1, so the list's own check never
        // sees a null or empty list.
        discoveryURLArrayList.check();
    }

    /**
     * Try to normalize this object.
     * @return whether object can be removed or not.
     *
     * Object can be removed if:
     *  - all object's elements are empty
     *  - all objects's attributes are empty
     *  - objects's < numberOfelements >= minOccurs attributes are not set
     */
    public boolean normalize() {
        boolean removeMe = true;
        boolean canRem;

        /* discoveryURLArrayList */
        if (discoveryURLArrayList != null) {
            // A list that reports itself removable is dropped to null, so this object is removable
            // exactly when no list is left. After that, check() fails until a discoveryURL is
            // added again.
            canRem = discoveryURLArrayList.normalize();
            if (canRem) {
                discoveryURLArrayList = null;
            } else {
                removeMe = false;
            }
        }

        return removeMe;
    }

    /**
     * Clone object.
     *
     * @return copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the reference to the same list. That reference is replaced below by
        // the list's own clone, so the copy does not hold the original's list object.
        DiscoveryURLs theClone = (DiscoveryURLs) super.clone();

        if (discoveryURLArrayList != null) {
            theClone.discoveryURLArrayList = (DiscoveryURLArrayList) discoveryURLArrayList.clone();
        }

        return theClone;
    }

    /**
     * Compare object.
     *
     * @param that object to compare with
     * @return compare result
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof DiscoveryURLs)) {
            return false;
        }

        DiscoveryURLs thatCast = (DiscoveryURLs) that;

        /* discoveryURLArrayList */
        if (discoveryURLArrayList != null ? !discoveryURLArrayList.equals(thatCast.discoveryURLArrayList) : thatCast.discoveryURLArrayList != null) return false;


        return true;
    }

    /**
     * Get hash code of object.
     *
     * @return the hash code
     */
    public int hashCode() {
        // Each field is folded in with factor 29. For example, a base hash of 3 and a list hash of
        // 10 give 29 * 3 + 10 = 97. A null list contributes 0.
        int result = super.hashCode();

        /* discoveryURLArrayList */
        result = 29 * result + (discoveryURLArrayList != null ? discoveryURLArrayList.hashCode() : 0);

        return result;
    }


}
