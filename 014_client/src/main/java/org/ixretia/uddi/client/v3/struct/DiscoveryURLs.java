/*
 * Holds the list of discovery URL entries for a UDDI v3 discoveryURLs element and converts it to
 * and from XML in the urn:uddi-org:api_v3 namespace. Every toXML and fromXML overload passes this
 * object, or the input, to Helper together with the singleton DiscoveryURLsSerializer or
 * DiscoveryURLsDeserializer; the overloads differ only in the output target or the input source.
 * The list may stay null while the object is being built, but check() requires a non-empty list
 * before the object counts as valid. normalize() drops a list that normalizes to nothing.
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.DiscoveryURLsDeserializer;
import org.ixretia.uddi.client.v3.serialization.DiscoveryURLsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DiscoveryURLs extends UDDIObject implements Cloneable, Serializable {
    /**
     * Null until a list is set or the first addDiscoveryURL call; check() later requires it to be
     * non-null with at least one entry.
     */
    protected DiscoveryURLArrayList discoveryURLArrayList;

    /**
     * Leaves the list null, so check() fails until entries are added or a list is set.
     */
    public DiscoveryURLs() {
    }

    public DiscoveryURLs(DiscoveryURLArrayList discoveryURLArrayList) throws InvalidParameterException {
        this.setDiscoveryURLArrayList(discoveryURLArrayList);
    }

    /**
     * Creates the list on first use, so this works on a default-constructed object without an
     * earlier setDiscoveryURLArrayList call.
     */
    public void addDiscoveryURL(DiscoveryURL item) {
        if(this.discoveryURLArrayList == null) {
            this.discoveryURLArrayList = new DiscoveryURLArrayList();
        }
        this.discoveryURLArrayList.add(item);
    }

    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return this.discoveryURLArrayList;
    }

    /**
     * Rejects null with E_MISSING_REQUIRED_ELEMENT and leaves the field unchanged; an empty list
     * is accepted here and is refused only later by check().
     */
    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) throws InvalidParameterException {
        if(discoveryURLArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "discoveryURLArrayList"));
        }
        this.discoveryURLArrayList = discoveryURLArrayList;
    }

    /**
     * Serializes under the element name discoveryURLs; the other toXML overloads use the same
     * namespace, name and serializer and change only where the XML goes.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document ownerDocument) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), ownerDocument);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map nsContext) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsSerializer.getInstance(), tokenWriter, nsContext);
    }

    /**
     * Parses the string through the shared deserializer and casts the result; the Element, Reader
     * and Tokenizer overloads below follow the same path from other sources.
     */
    public static DiscoveryURLs fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), xml);
    }

    public static DiscoveryURLs fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), element);
    }

    public static DiscoveryURLs fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), reader);
    }

    public static DiscoveryURLs fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), tokenizer);
    }

    public static DiscoveryURLs fromXML(Tokenizer tokenizer, Map nsContext) throws InvalidParameterException, WrappedException {
        return (DiscoveryURLs) Helper.deserialize("urn:uddi-org:api_v3", "discoveryURLs", DiscoveryURLsDeserializer.getInstance(), tokenizer, nsContext);
    }

    public void check() throws InvalidParameterException {
        super.check();
        // Null and zero entries raise the same missing-element error, so a fresh object, or one
        // given an empty list, fails here.
        if((this.discoveryURLArrayList == null) || (this.discoveryURLArrayList.size() < 1)) {throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "DiscoveryURLs.discoveryURLArrayList"));}
        // Reached only with a non-empty list, so validation of each entry is left to the list's
        // own check.
        this.discoveryURLArrayList.check();
    }

    /**
     * Returns true when nothing is left, either because the list is null or because the list's own
     * normalize reports it empty. In the second case the field is set to null, so no empty list is
     * kept.
     */
    public boolean normalize() {
        boolean isEmpty = true;

        if(this.discoveryURLArrayList != null) {
            if(((UDDIList) this.discoveryURLArrayList).normalize()) {
                this.discoveryURLArrayList = null;
            } else {
                isEmpty = false;
            }
        }

        return isEmpty;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field reference; the next step replaces it with the list's clone,
        // so the copy does not keep the original list reference.
        DiscoveryURLs theClone = (DiscoveryURLs)super.clone();
        if(this.discoveryURLArrayList != null) {
            theClone.discoveryURLArrayList = (DiscoveryURLArrayList) ((UDDIList)this.discoveryURLArrayList).clone();
        }
        return theClone;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof DiscoveryURLs)) {
            return false;
        }

        DiscoveryURLs dobj = (DiscoveryURLs) obj;
        // Null-safe comparison: two objects with null lists are equal, and a null list never
        // equals a non-null one, not even an empty one.
        if((this.discoveryURLArrayList != null)?(!this.discoveryURLArrayList.equals(dobj.discoveryURLArrayList)):(dobj.discoveryURLArrayList != null)) { return false; }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Combines the superclass hash with the list hash using multiplier 29; a null list adds 0,
        // so the result is then 29 times super.hashCode().
        result = 29 * result + ((this.discoveryURLArrayList != null)?((UDDIList) this.discoveryURLArrayList).hashCode():0);
        return result;
    }
}
