package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.InstanceDetailsDeserializer;
import org.ixretia.uddi.client.v2.serialization.InstanceDetailsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * InstanceDetails element.
 */
public class InstanceDetails extends UDDIObject implements Cloneable, Serializable {

    /**
     * All three fields are optional. Null means the element is absent, and check() skips absent
     * parts.
     */
    protected DescriptionArrayList descriptionArrayList;

    protected OverviewDoc overviewDoc;

    protected String instanceParms;

    /**
      * Constructs an InstanceDetails.
      */
    public InstanceDetails() {
    }

    /**
     * Constructs an InstanceDetails.
     *
     * @param descriptionArrayList The descriptionArrayList to set.
     * @param overviewDoc The overviewDoc to set.
     * @param instanceParms The instanceParms to set.
     */
    public InstanceDetails(DescriptionArrayList descriptionArrayList, OverviewDoc overviewDoc, String instanceParms) throws InvalidParameterException {
        // Unlike IdentifierBag, none of these setters reject null, so any argument may be null.
        setDescriptionArrayList(descriptionArrayList);
        setOverviewDoc(overviewDoc);
        setInstanceParms(instanceParms);
    }


    /**
     * Adds item to descriptionArrayList.
     *
     * @param item Description to add to descriptionArrayList.
     */
    public void addDescription(Description item) {
        // Creates the list lazily, so descriptions can be added to an instance built with the
        // no-arg constructor.
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }

        descriptionArrayList.add(item);
    }


    /**
     * Returns the descriptionArrayList.
     *
     * @return The descriptionArrayList.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        // Returns the live list, not a copy, so changes made through it change this object.
        return descriptionArrayList;
    }


    /**
     * Sets the descriptionArrayList.
     *
     * @param descriptionArrayList The descriptionArrayList to set.
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        // Null is accepted and clears the descriptions.
        this.descriptionArrayList = descriptionArrayList;
    }


    /**
     * Returns the overviewDoc.
     *
     * @return The overviewDoc.
     */
    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }


    /**
     * Sets the overviewDoc.
     *
     * @param overviewDoc The overviewDoc to set.
     */
    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }


    /**
     * Returns the instanceParms.
     *
     * @return The instanceParms.
     */
    public String getInstanceParms() {
        return instanceParms;
    }


    /**
     * Sets the instanceParms.
     *
     * @param instanceParms The instanceParms to set.
     */
    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }


    /**
     * Serializes this object to XML format.
     *
     * @return The String that contains the XML document.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance());
    }

    /**
     * Serializes this object to XML format.
     *
     * @param buffer The StringBuffer where to put the XML document.
     */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), buffer);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param document The Document to set XML document.
     *
     * @return Element with the XML serialized form of this object.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), document);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param writer The Writer to put the XML document.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param writer The TokenWriter to put the XML document.
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object to XML format.
     *
     * @param writer The TokenWriter to put the XML document.
     * @param nsMap Specifies namespace mapping
     */
    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), writer, nsMap);
    }


    /**
     * Deserializes this object from XML format.
     *
     * @param str String with the XML document.
     *
     * @return InstanceDetails object.
     */
    public static InstanceDetails fromXML(String str) throws InvalidParameterException, WrappedException {
        return (InstanceDetails) Helper.deserialize("urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsDeserializer.getInstance(), str);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param el Element with the XML document.
     *
     * @return InstanceDetails object.
     */
    public static InstanceDetails fromXML(Element el) throws InvalidParameterException, WrappedException {
        return (InstanceDetails) Helper.deserialize("urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsDeserializer.getInstance(), el);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param reader Reader with the XML document.
     *
     * @return InstanceDetails object.
     */
    public static InstanceDetails fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (InstanceDetails) Helper.deserialize("urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param tokenizer Tokenizer with the XML document.
     *
     * @return InstanceDetails object.
     */
    public static InstanceDetails fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (InstanceDetails) Helper.deserialize("urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes this object from XML format.
     *
     * @param tokenizer Tokenizer with the XML document.
     * @param nsMap Specifies namespace mapping
     *
     * @return InstanceDetails object.
     */
    public static InstanceDetails fromXML(Tokenizer tokenizer, Map nsMap) throws InvalidParameterException, WrappedException {
        return (InstanceDetails) Helper.deserialize("urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsDeserializer.getInstance(), tokenizer, nsMap);
    }


    /**
     * Checks the nested descriptions and overviewDoc, when present.
     *
     * @throw InvalidParameterException Thrown when the object contains data that are inconsistent or
     *                                  invalid.
     */
    public void check() throws InvalidParameterException {
        super.check();

        // Only parts that are present are checked, and instanceParms is never validated here.
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }

        if (overviewDoc != null) {
            overviewDoc.check();
        }
    }


    /**
     * Normalizes the object.
     *
     * @return true if this object is empty and may be removed
     */
    public boolean normalize() {
        boolean retval = true;

        // A child that reports itself removable is set to null, so later serialization and check()
        // treat it as absent.
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                retval = false;
            }
        }

        if (overviewDoc != null) {
            if (overviewDoc.normalize()) {
                overviewDoc = null;
            } else {
                retval = false;
            }
        }

        if (instanceParms != null) {
            retval = false;
        }
        return retval;
    }


    /**
     * Creates a copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies field references. The mutable children are cloned below, while the
        // immutable String instanceParms stays shared.
        InstanceDetails obj = (InstanceDetails) super.clone();

        if (descriptionArrayList != null) {
            obj.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        }

        if (overviewDoc != null) {
            obj.overviewDoc = (OverviewDoc) overviewDoc.clone();
        }

        return obj;
    }

    /**
     * Two objects are considered as equal when they have equal type and values of all fields.
     *
     * @param obj Object to test.
     * @return Boolean flag indicating equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof InstanceDetails)) {
            return false;
        }

        InstanceDetails x = (InstanceDetails) obj;

        // For each field, two nulls count as equal; otherwise that field's equals decides.
        if ((descriptionArrayList != null ? !descriptionArrayList.equals(x.descriptionArrayList) : x.descriptionArrayList != null)) {
            return false;
        }

        if ((overviewDoc != null ? !overviewDoc.equals(x.overviewDoc) : x.overviewDoc != null)) {
            return false;
        }

        if ((instanceParms != null ? !instanceParms.equals(x.instanceParms) : x.instanceParms != null)) {
            return false;
        }

        return true;
    }

    /**
     * Returns hashCode of this object.
     */
    public int hashCode() {
        int hash = super.hashCode();
        // Each field is folded in with multiplier 29, and null fields add 0. For example, super 1,
        // lists 2, doc 0, parms 0 give ((29 + 2) * 29 + 0) * 29 + 0 = 26071.
        hash = 29 * hash + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        hash = 29 * hash + (overviewDoc != null ? overviewDoc.hashCode() : 0);
        hash = 29 * hash + (instanceParms != null ? instanceParms.hashCode() : 0);
        return  hash;
    }
}
