package org.ixretia.uddi.client.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementation class for &lt;listDescription&gt; element
 */
public class ListDescription extends UDDIObject implements Cloneable, Serializable {

    /**
     * Defaults to 0, like the other counts, when the no-argument constructor is used.
     */
    protected int includeCount;
    /**
     * Like includeCount, this defaults to 0. No count in this class is checked for sign or range,
     * so negative values are stored and written as given.
     */
    protected int actualCount;
    protected int listHead;

    /**
     * Constructor. Creates instance of object.
     * Properties are initialized with default values.
     */
    public ListDescription() {
        // All three counts stay 0 until their setters are called.
        super();
    }

    /**
     * Constructor. Creates instance of object with specified properties.
     *
     * @param includeCount
     * @param actualCount
     * @param listHead
     */
    public ListDescription(int includeCount, int actualCount, int listHead) throws InvalidParameterException {
        // The three setters below assign without checks. None of them throws.
        super();
        setIncludeCount(includeCount);
        setActualCount(actualCount);
        setListHead(listHead);
    }

    /**
     * Return value of <includeCount> element.
     *
     * @return Return value of <includeCount> element.
     */
    public int getIncludeCount() {
        return includeCount;
    }

    /**
     * Set value of <includeCount> element.
     *
     * @param includeCount New value of <includeCount> element.
     */
    public void setIncludeCount(int includeCount) {
        // Any int is accepted, including negatives.
        this.includeCount = includeCount;
    }

    public int getActualCount() {
        return actualCount;
    }

    public void setActualCount(int actualCount) {
        this.actualCount = actualCount;
    }

    public int getListHead() {
        return listHead;
    }

    public void setListHead(int listHead) {
        this.listHead = listHead;
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @return XML representation of <listDescription> object.
     */
    public String toXML() {
        // This namespace and element name must stay the same as in fromXML, so that a serialized
        // object can be parsed back.
        return Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionSerializer.getInstance());
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out StringBuffer in which the result will be returned
     */
    public void toXML(StringBuffer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param document Document to contain this objects XML serialization
     * @return <listDescription> element in DOM document format
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionSerializer.getInstance(), document);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out Writer in which the result will be returned
     */
    public void toXML(Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out TokenWriter in which the result will be returned
     */
    public void toXML(TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out TokenWriter in which the result will be returned
     * @param ns  Namespaces for serialization.
     */
    public void toXML(TokenWriter out, Map ns) {
        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionSerializer.getInstance(), out, ns);
    }

    /**
     * Return instance of created object respecting input string.
     *
     * @param in XML representation of <listDescription> object.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ListDescription fromXML(String in) throws InvalidParameterException, WrappedException {
        // The cast expects the deserializer to return a ListDescription for the "listDescription"
        // element.
        return (ListDescription) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Element.
     *
     * @param element Element with <listDescription> element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ListDescription fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ListDescription) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionDeserializer.getInstance(), element);
    }

    /**
     * Return instance of created object respecting input Reader.
     *
     * @param in Reader in which containing <listDescription> element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ListDescription fromXML(Reader in) throws InvalidParameterException, WrappedException {
        return (ListDescription) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Tokenizer.
     *
     * @param in Tokenizer in which containing <listDescription> element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ListDescription fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
        return (ListDescription) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Tokenizer and given namespaces.
     *
     * @param in Tokenizer in which containing <listDescription> element.
     * @param ns Namespaces for deserialization.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static ListDescription fromXML(Tokenizer in, Map ns) throws InvalidParameterException, WrappedException {
        return (ListDescription) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", ListDescriptionDeserializer.getInstance(), in, ns);
    }

    /**
     * Recursively check values for UDDI data constraints.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Adds no checks of its own; the counts are not compared with each other.
        super.check();
    }

    /**
     * Normalize this object (enlist all strings).
     *
     * @return True if normalization was successful.
     */
    public boolean normalize() {
        // Every path sets this to false, so the method always returns false.
        boolean result = true;

        result = false;
        result = false;
        result = false;

        return result;
    }

    /**
     * Create a copy of this object.
     *
     * @return the copy of this object.
     */

    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is a full copy here because all fields are primitive ints.
        ListDescription theClone = (ListDescription) super.clone();
        // The clone holds the same three counts. Changing one object later does not affect the
        // other.
        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses. A subclass instance with equal counts compares
        // equal.
        if (!(obj instanceof ListDescription)) {
            return false;
        }
        ListDescription castObj = (ListDescription) obj;
        // The leading true does not change the test; each count is compared plainly.
        if (true && includeCount != castObj.includeCount) {
            return false;
        }
        if (true && actualCount != castObj.actualCount) {
            return false;
        }
        if (true && listHead != castObj.listHead) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses all three counts, as equals does. Example with a parent hash of 0 and counts 2, 5
        // and 1: 29*(29*(29*0+2)+5)+1 = 1828.
        int result = super.hashCode();
        // Fields are mixed in the same order as equals compares them: includeCount, actualCount,
        // listHead.
        result = 29 * result + includeCount;
        result = 29 * result + actualCount;
        result = 29 * result + listHead;
        return result;
    }

}
