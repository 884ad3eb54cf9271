/*
 * Holds an overview document entry: an optional list of Description objects and an optional
 * overview URL, which its setter trims and length-limits. The list is stored as given or created
 * on the first addDescription. check(), normalize(), clone(), equals() and hashCode() all treat a
 * null list as its own state. XML goes through Helper with OverviewDocSerializer and
 * OverviewDocDeserializer under namespace "urn:uddi-org:api" and element "overviewDoc".
 * normalize() can replace the list with null, which then changes the results of equals() and
 * hashCode().
 */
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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.OverviewDocDeserializer;
import org.ixretia.uddi.client.v1.serialization.OverviewDocSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Unlike KeyedReference, check() here adds no rule for missing values, so neither field has to be
 * set.
 */
public class OverviewDoc extends UDDIObject implements Cloneable, Serializable {

    // ==================================================================
    // constructors
    // ==================================================================

    public OverviewDoc() {
    }

    /**
     * Stores the list reference first, then validates the URL, so a too-long URL throws only after
     * the list was assigned to the object being built.
     */
    public OverviewDoc(DescriptionArrayList descriptionArrayList, String overviewURL)
            throws InvalidParameterException {
        setDescriptionArrayList(descriptionArrayList);
        setOverviewURL(overviewURL);
    }

    // ==================================================================
    // Property: descriptionArrayList
    // ==================================================================

    // Array
    protected DescriptionArrayList descriptionArrayList;

    /**
     * Creates the list on first use, so callers need not set one beforehand; the item is added as
     * given, with no check in this method.
     */
    public void addDescription(
        org.ixretia.uddi.client.v1.struct.Description item) {
        if (descriptionArrayList == null) descriptionArrayList = new DescriptionArrayList();
        descriptionArrayList.add(item);
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return this.descriptionArrayList;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes through that reference
     * show in this object; null clears the property.
     */
    public void setDescriptionArrayList(
        DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }

    // ==================================================================
    // Property: overviewURL
    // ==================================================================

    protected String overviewURL;

    public String getOverviewURL() {
        return overviewURL;
    }

    /**
     * Null is stored unchanged and is the only way to leave the URL unset; any other input is
     * trimmed, so a blank string becomes empty. Over-long trimmed text is cut to
     * Constants.L_OVERVIEW_URL[0] characters when SERVER_FLAG is 1. Otherwise it is rejected with
     * E_NAME_TOO_LONG, giving the length and the limit.
     */
    public void setOverviewURL(String overviewURL)
            throws InvalidParameterException {
        if (overviewURL != null) {
            overviewURL = overviewURL.trim();
            if (overviewURL.length() > Constants.L_OVERVIEW_URL[0]) {
                if (Constants.SERVER_FLAG == 1) {
                    overviewURL =
                        overviewURL.substring(0, Constants.L_OVERVIEW_URL[0]);
                } else {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", 
                        new Object[] {String.valueOf(overviewURL.length()), String.valueOf(Constants.L_OVERVIEW_URL[0])}));
                }
            }
        }
        this.overviewURL = overviewURL;
    }

    // ==================================================================
    // Method: serialize
    // ==================================================================

    /**
     * Returns XML serialized data as a String object.
     * <br>
     */
    public String toXML() {
        // As in the other toXML forms, only the output target differs; namespace and element name
        // must stay in step with the fromXML methods for a round trip.
        return Helper.serialize(
            this,
            "urn:uddi-org:api",
            "overviewDoc",
            OverviewDocSerializer.getInstance());
    }

    /**
     * Serializes data into the supplied StringBuffer object.
     * <br>
     * @param stringBuffer - the buffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "overviewDoc",
            OverviewDocSerializer.getInstance(),
            stringBuffer);
    }

    /**
     * Serializes data into the supplied <code>org.w3c.dom.Document</code> object.
     * <br>
     * @param document - the document.
     */
    public org.w3c.dom.Element toXML(Document document) {
        return Helper.serialize(
            this,
            "urn:uddi-org:api",
            "overviewDoc",
            OverviewDocSerializer.getInstance(),
            document);
    }

    /**
     * Serializes data directly into the supplied <code>java.io.Writer</code> object.
     * <br>
     * @param writer - the writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "overviewDoc",
            OverviewDocSerializer.getInstance(),
            writer);
    }

    /**
     * Serializes data directly into the supplied <code>org.garnetor.xml.TokenWriter</code> object.
     * <br>
     * @param tokenWriter - the output writer.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "overviewDoc",
            OverviewDocSerializer.getInstance(),
            tokenWriter);
    }

    /**
     * Serializes data directly into the supplied <code>org.garnetor.xml.TokenWriter</code> object.
     * <br>
     * @param tokenWriter - the output writer.
     * @param nsMap - the map containig alias->uri namespace prefix.
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "overviewDoc",
            OverviewDocSerializer.getInstance(),
            tokenWriter,
            nsMap);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param string - the XML raw data.
     */
    public static OverviewDoc fromXML(String string)
            throws InvalidParameterException, WrappedException {
        // The cast relies on OverviewDocDeserializer producing an OverviewDoc for the
        // "overviewDoc" element; the other overloads differ only in the input source.
        return
            (OverviewDoc) Helper.deserialize(
                "urn:uddi-org:api",
                "overviewDoc",
                OverviewDocDeserializer.getInstance(),
                string);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param element - the <code>org.w3c.dom.Element</code> to load from.
     */
    public static OverviewDoc fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return
            (OverviewDoc) Helper.deserialize(
                "urn:uddi-org:api",
                "overviewDoc",
                OverviewDocDeserializer.getInstance(),
                element);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param reader - the <code>java.io.Reader</code> object.
     */
    public static OverviewDoc fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return
            (OverviewDoc) Helper.deserialize(
                "urn:uddi-org:api",
                "overviewDoc",
                OverviewDocDeserializer.getInstance(),
                reader);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param tokenizer - the <code>org.garnetor.xml.Tokenizer</code> object.
     */
    public static OverviewDoc fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return
            (OverviewDoc) Helper.deserialize(
                "urn:uddi-org:api",
                "overviewDoc",
                OverviewDocDeserializer.getInstance(),
                tokenizer);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param tokenizer - the <code>org.garnetor.xml.Tokenizer</code> object.
     * @param nsmap - the map containig alias->uri namespace prefix.
     */
    public static OverviewDoc fromXML(
        Tokenizer tokenizer, Map nsmap)
            throws InvalidParameterException, WrappedException {
        return
            (OverviewDoc) Helper.deserialize(
                "urn:uddi-org:api",
                "overviewDoc",
                OverviewDocDeserializer.getInstance(),
                tokenizer,
                nsmap);
    }

    /**
     * Validation of the descriptions is left to DescriptionArrayList.check() when a list is
     * present; overviewURL gets no test here beyond what its setter applied.
     */
    public void check()
            throws InvalidParameterException {
        super.check();
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }
    }

    /**
     * When the list's own normalize() returns true the list is dropped to null; otherwise result
     * becomes false. The final 'result &= false' makes the return value false in every case, so
     * the only effect is the possible nulling of the list.
     */
    public boolean normalize() {
        boolean result = true;
        if (descriptionArrayList != null) {
            if (((UDDIList) descriptionArrayList).normalize()) {
                descriptionArrayList = null;
            } else {
                result = false;
            }
        }
        result &= false;
        return result;
    }

    /**
     * Gives the clone a list obtained from UDDIList.clone() instead of the original's instance, so
     * adding to one object's descriptions does not alter the other's.
     */
    public Object clone() throws CloneNotSupportedException {
        OverviewDoc theClone = (OverviewDoc)super.clone();
        if (descriptionArrayList != null) theClone.descriptionArrayList = (DescriptionArrayList)((UDDIList) descriptionArrayList).clone();
        return theClone;
    }

    /**
     * A null list and an empty DescriptionArrayList are unequal, since the null branch accepts
     * only another null; the URL comparison is case-sensitive.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OverviewDoc)) return false;
        OverviewDoc lhs =
            (OverviewDoc)other;
        if (((descriptionArrayList == null) ? (lhs.descriptionArrayList != null) : !descriptionArrayList.equals(lhs.descriptionArrayList)))
            return false;
        if (((overviewURL == null) ? (lhs.overviewURL != null) : !overviewURL.equals(lhs.overviewURL)))
            return false;
        return true;
    }

    /**
     * Same 29-multiplier scheme as KeyedReference: start from super.hashCode(), then fold in the
     * list's hash, then the URL's, with null adding 0.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + ((descriptionArrayList != null) ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + ((overviewURL != null) ? overviewURL.hashCode() : 0);
        return result;
    }
}
