/*
 * Holds a taxonomyDetail result: an optional list of Taxonomy entries and an optional truncated
 * flag, and converts it to and from XML. Every toXML overload passes this object, one shared
 * namespace, the element name taxonomyDetail and the shared serializer to Helper. The overloads
 * differ only in the target: string, buffer, DOM document, Writer or token writer. Each fromXML
 * overload does the reverse through the matching deserializer. check() validates the list if one
 * is present, and clone, equals and hashCode treat the two fields together as the object's value.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyDetailDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TaxonomyDetailSerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TaxonomyDetail extends UDDIObject implements Cloneable, Serializable {

    // <taxonomy></taxonomy> Zero or more
    protected TaxonomyArrayList taxonomyArrayList;
    // truncated flag, optional
    protected Boolean truncated;

    /**
     * Creates new Empty <code>TaxonomyDetail.</code>
     */

    public TaxonomyDetail() {
    }

    /**
     * Both arguments go through the setters, and neither setter rejects null, so either argument
     * may be null.
     */
    public TaxonomyDetail(TaxonomyArrayList taxonomyArrayList, Boolean truncated)
            throws InvalidParameterException {
        setTaxonomyArrayList(taxonomyArrayList);
        setTruncated(truncated);
    }

    //taxonomyArrayList
    public void addTaxonomy(Taxonomy item) {
        // Creates the list on the first add, so a detail with no entries keeps a null list rather
        // than an empty one.
        if (taxonomyArrayList == null) {
            taxonomyArrayList = new TaxonomyArrayList();
        }
        taxonomyArrayList.add(item);
    }

    public TaxonomyArrayList getTaxonomyArrayList() {
        return taxonomyArrayList;
    }

    public void setTaxonomyArrayList(TaxonomyArrayList taxonomyArrayList)
    throws InvalidParameterException {
        // Stores the reference as given, without copying it and without a null check, so passing
        // null clears the list.
        this.taxonomyArrayList = taxonomyArrayList;
    }

    //truncated
    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    public String toXML() {
        // Returns the whole taxonomyDetail element as a string; the overloads below write the same
        // element into a given buffer, document or writer instead.
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailSerializer.getInstance());
    }

    public void toXML(StringBuffer xmlBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailSerializer.getInstance(), xmlBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailSerializer.getInstance(), writer, nsMap);
    }

    public static TaxonomyDetail fromXML(String xml)
    throws InvalidParameterException, WrappedException {
        // The cast expects the deserializer to build a TaxonomyDetail; a result of any other type
        // raises ClassCastException here.
        return (TaxonomyDetail) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailDeserializer.getInstance(), xml);
    }

    public static TaxonomyDetail fromXML(Element element)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyDetail) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailDeserializer.getInstance(), element);
    }

    public static TaxonomyDetail fromXML(Reader reader)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyDetail) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailDeserializer.getInstance(), reader);
    }

    public static TaxonomyDetail fromXML(Tokenizer reader)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyDetail) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailDeserializer.getInstance(), reader);
    }

    public static TaxonomyDetail fromXML(Tokenizer reader, Map nsMap)
    throws InvalidParameterException, WrappedException {
        return (TaxonomyDetail) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "taxonomyDetail",
                TaxonomyDetailDeserializer.getInstance(), reader, nsMap);
    }

    public void check() throws InvalidParameterException {
        // Inherited checks run first; a null list passes because the list is optional, while a
        // present list must pass its own check.
        super.check();
        if (taxonomyArrayList != null) {
            taxonomyArrayList.check();
        }
    }

    // Normalize the internal structure of this object. Delete zero length members,
    // set objects to 'null' instead of zero length lists, and return true
    // if object should be set to 'null'. 
    public boolean normalize() {

        boolean result = true;

        // If the list's own normalize reports true, the field is set to null so no empty container
        // is kept.
        if (taxonomyArrayList != null) {
            if ((taxonomyArrayList).normalize()) taxonomyArrayList = null;
            else result = false;
        }
        // This assignment overrides whatever the branch above decided, so the method returns false
        // in every case, even when the list was removed; truncated is not examined.
        result = false;

        return result;
    }

    // Create a copy of this object and all owned objects
    public Object clone() throws CloneNotSupportedException {
        TaxonomyDetail theClone;

        // The copy from super.clone() holds the same list reference as this object, so below it
        // gets its own clone of the list instead.
        theClone = (TaxonomyDetail) super.clone();
        if (taxonomyArrayList != null) {
            theClone.taxonomyArrayList = (TaxonomyArrayList) (taxonomyArrayList).clone();
        }
        if (truncated != null) {
            // The clone gets a Boolean with the same value, so its flag still compares equal to
            // the original's.
            theClone.truncated = new Boolean(truncated.booleanValue());
        }

        return theClone;
    }

    // Compare this object with given object and return true if they have the same values
    public boolean equals(Object object) {
        boolean difference = false;

        if (this == object) {
            return true;
        }
        if (!(object instanceof TaxonomyDetail)) {
            return false;
        }
        final TaxonomyDetail theObject = (TaxonomyDetail) object;

        // Null-safe comparison: two null lists match, a null and a non-null list differ, and
        // otherwise the list's equals decides; truncated is compared the same way below.
        difference = (taxonomyArrayList != null ? !taxonomyArrayList.equals(theObject.taxonomyArrayList) : theObject.taxonomyArrayList != null);
        if (difference) {
            return false;
        }
        difference = (truncated != null ? !truncated.equals(theObject.truncated) : theObject.truncated != null);
        if (difference) {
            return false;
        }

        return true;
    }

    // Calculate and return a hash code value for this object
    public int hashCode() {
        // Starts from the inherited hash code and folds in each field by multiplying by 29 and
        // adding that field's hash, with 0 for null. Example: with inherited code h, a null list
        // and truncated TRUE, the result is (h*29 + 0)*29 + 1231, since Boolean.TRUE hashes to
        // 1231.
        int code = super.hashCode();

        code = code * 29 + (taxonomyArrayList != null ? (taxonomyArrayList).hashCode() : 0);
        code = code * 29 + (truncated != null ? truncated.hashCode() : 0);

        return code;
    }

}
