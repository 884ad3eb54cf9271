/*
 * Holds a list of discovery URLs as a UDDI version 3 structure and moves it to and from XML as the
 * "discoveryURLs" element of the "urn:uddi-org:api_v3" namespace. Every toXML and fromXML overload
 * gives Helper the same namespace, the same element name and the serializer or deserializer
 * singleton. The overloads differ only in the output target or the input source. The list starts
 * null and is filled through the constructor, the setter or addDiscoveryURL; check passes only
 * once the list holds at least one URL. The methods normalize, clone, equals and hashCode each
 * work on the list as the only field.
 */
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
import org.ixretia.uddi.client.v3.serialization.DiscoveryURLsDeserializer;
import org.ixretia.uddi.client.v3.serialization.DiscoveryURLsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DiscoveryURLs extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null until it is set or first added to. The setter refuses null but accepts an empty list,
     * and only check() rejects that empty list.
     */
    protected DiscoveryURLArrayList discoveryURLArrayList;

    public DiscoveryURLs() {
    }

    public DiscoveryURLs(
        DiscoveryURLArrayList discoveryURLArrayList)
        throws InvalidParameterException {
        // Goes through the setter, so a null list fails here with E_MISSING_REQUIRED_ELEMENT
        // instead of being stored.
        setDiscoveryURLArrayList(discoveryURLArrayList);
    }

    public void addDiscoveryURL(DiscoveryURL item) {
        // Creates the list on first use, so adding to an object built with the no-argument
        // constructor works without calling the setter first.
        if (discoveryURLArrayList == null)
            discoveryURLArrayList = new DiscoveryURLArrayList();
        discoveryURLArrayList.add(item);
    }

    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return discoveryURLArrayList;
    }

    public void setDiscoveryURLArrayList(
        DiscoveryURLArrayList discoveryURLArrayList)
        throws InvalidParameterException {
        if (discoveryURLArrayList == null)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "discoveryURLArrayList"));
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    public String toXML() {
        return Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsSerializer.getInstance(),
            stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsSerializer.getInstance(),
            document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsSerializer.getInstance(),
            writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsSerializer.getInstance(),
            tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map args) {
        Helper.serialize(
            this,
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsSerializer.getInstance(),
            tokenWriter,
            args);
    }

    public static DiscoveryURLs fromXML(String xml)
        throws InvalidParameterException, WrappedException {
        // The cast throws ClassCastException if Helper returns an object of another type.
        return (DiscoveryURLs) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsDeserializer.getInstance(),
            xml);
    }

    public static DiscoveryURLs fromXML(Element element)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsDeserializer.getInstance(),
            element);
    }

    public static DiscoveryURLs fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsDeserializer.getInstance(),
            reader);
    }

    public static DiscoveryURLs fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsDeserializer.getInstance(),
            tokenizer);
    }

    public static DiscoveryURLs fromXML(Tokenizer tokenizer, Map args)
        throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize(
            "urn:uddi-org:api_v3",
            "discoveryURLs",
            DiscoveryURLsDeserializer.getInstance(),
            tokenizer,
            args);
    }

    public void check() throws InvalidParameterException {
        // Runs the inherited checks first. It then requires a non-null, non-empty list before
        // handing validation of each entry to the list's own check.
        super.check();

        if (discoveryURLArrayList == null
            || discoveryURLArrayList.size() < 1)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "DiscoveryURLs.discoveryURLArrayList"));
        discoveryURLArrayList.check();
    }

    public boolean normalize() {
        // Stays true only when no field is left set. If the list's own normalize returns true, the
        // list is dropped to null; any other list is kept and sets the result to false.
        boolean result = true;

        if (discoveryURLArrayList != null) {
            if (discoveryURLArrayList.normalize())
                discoveryURLArrayList = null;
            else
                result = false;
        }

        return result;
    }

    public Object clone()
        throws CloneNotSupportedException {
        // super.clone copies only the list reference. The copy then gets the result of the list's
        // own clone instead of holding that reference.
        DiscoveryURLs theClone = (DiscoveryURLs) super.clone();

        if (discoveryURLArrayList != null)
            theClone.discoveryURLArrayList = (DiscoveryURLArrayList) discoveryURLArrayList.clone();

        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DiscoveryURLs))
            return false;
        final DiscoveryURLs other = (DiscoveryURLs) obj;

        // Null-safe comparison: two null lists match, a null list and a non-null list do not, and
        // otherwise the list's equals decides.
        if (discoveryURLArrayList != null ? !discoveryURLArrayList.equals(other.discoveryURLArrayList) : other.discoveryURLArrayList != null)
            return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Mixes the list hash into the inherited hash with multiplier 29. For example, with a null
        // list and a super hash of 5, the result is 29 * 5 + 0 = 145.
        result = 29 * result + (discoveryURLArrayList != null ? discoveryURLArrayList.hashCode() : 0);

        return result;
    }

}
