package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessesListDeserializer;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessesListSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Result of a related-businesses query: the focus businessKey plus an optional list description,
 * an optional page of RelatedBusinessInfo entries and an optional truncated flag. Only businessKey
 * is mandatory. Both setBusinessKey and check reject a null key, while every other field may stay
 * null.
 */
public class RelatedBusinessesList extends UDDIObject implements java.lang.Cloneable, java.io.Serializable {

    /**
     * The list description allows all pagination information, required to access the full result set, using batching.
     */
    protected ListDescription listDescription;

    /**
     * The unique identifier for the focus business from the requested relationship occurs. Keys must be in canonical form.
     */
    protected String businessKey;

    /**
     * The array of RelatedBusinessInfo structures that contain businessKey values on the business from which the specified relationship starts, the business to which the specified relationship ends, and the SignatureData nodes are optional.
     */
    protected RelatedBusinessInfoArrayList relatedBusinessInfoArrayList;

    /**
     * Kept as a Boolean so an absent flag (null) stays distinct from false. equals, hashCode and
     * clone all treat null as a value of its own.
     */
    protected Boolean truncated;

    //  ::: Constructors :::

    public RelatedBusinessesList() {
    }

    /**
     * Creates object with businessKey set to businessKey.
     *
     * @param businessKey The unique identifier for the focus business from the requested relationship occurs. Keys must be in canonical form.
     *
     * @throws InvalidParameterException if businessKey value is null or longer than 255 characters.
     */
    public RelatedBusinessesList(String businessKey) throws InvalidParameterException {
        // Goes through the setter so the null and length rules apply here too.
        setBusinessKey(businessKey);
    }

    /**
     * Creates object and sets all attributes.
     *
     * @param businessKey The unique identifier for the focus business from the requested relationship occurs. Keys must be in canonical form.
     * @param listDescription The list description allows all pagination information, required to access the full result set, using batching.
     * @param relatedBusinessInfoArrayList The array of RelatedBusinessInfo structures that contain businessKey values on the business from which the specified relationship starts, the business to which the specified relationship ends, and the SignatureData nodes are optional.
     * @param truncated
     *
     * @throws InvalidParameterException if businessKey value is null or longer than 255 characters.
     */
    public RelatedBusinessesList(String businessKey, ListDescription listDescription, RelatedBusinessInfoArrayList relatedBusinessInfoArrayList, Boolean truncated) throws InvalidParameterException {
        // The key is set first, so a null or over-long key throws before any other field is
        // assigned.
        setBusinessKey(businessKey);
        setListDescription(listDescription);
        setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
        setTruncated(truncated);
    }

    //  ::: Methods for [ListDescription listDescription] :::

    /**
     * Returns value of listDescription.
     *
     * @return value of listDescription
     */
    public ListDescription getListDescription() {
        return listDescription;
    }


    /**
     * Sets value of listDescription.
     *
     * @param listDescription the value to set
     */
    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }


    //  ::: Methods for [String businessKey] :::

    /**
     * Returns value of businessKey.
     *
     * @return value of businessKey
     */
    public String getBusinessKey() {
        return businessKey;
    }


    /**
     * Sets value of businessKey.
     *
     * @param businessKey the value to set
     *
     * @throws InvalidParameterException if businessKey value is
     * null or is longer than 255 characters.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        // Thrown before any assignment, so a failed call leaves the previous key in place.
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.businessKey"));
        }
        if (businessKey != null) {
            // The 255-character limit is measured on the collapsed string, and the collapsed form
            // is what gets stored. A key that fits only after collapsing is kept in that shorter
            // form.
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            if (businessKey.length() > 255) {
                 throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.businessKey = businessKey;
    }


    //  ::: Methods for [RelatedBusinessInfoArrayList relatedBusinessInfoArrayList] :::

    /**
     * Adds one RelatedBusinessInfo object to relatedBusinessInfoArrayList.
     *
     * @param item the RelatedBusinessInfo to add
     */
    public void addRelatedBusinessInfo(RelatedBusinessInfo item) {
        // The list is created on first add, so callers may add entries to an object built without
        // one.
        if (relatedBusinessInfoArrayList == null) {
            relatedBusinessInfoArrayList = new RelatedBusinessInfoArrayList();
        }
        relatedBusinessInfoArrayList.add(item);
    }

    /**
     * Returns value of relatedBusinessInfoArrayList.
     *
     * @return value of relatedBusinessInfoArrayList
     */
    public RelatedBusinessInfoArrayList getRelatedBusinessInfoArrayList() {
        return relatedBusinessInfoArrayList;
    }


    /**
     * Sets value of relatedBusinessInfoArrayList.
     *
     * @param relatedBusinessInfoArrayList the value to set
     */
    public void setRelatedBusinessInfoArrayList(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList) {
        this.relatedBusinessInfoArrayList = relatedBusinessInfoArrayList;
    }


    //  ::: Methods for [Boolean truncated] :::

    /**
     * Returns value of truncated.
     *
     * @return value of truncated
     */
    public Boolean getTruncated() {
        return truncated;
    }


    /**
     * Sets value of truncated.
     *
     * @param truncated the value to set
     */
    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }


    //  ::: XML methods [ toXML(StringBuffer), fromXML(String), ... ] :::

    /**
     * Serializes RelatedBusinessesList object
     *
     * @return RelatedBusinessesList object serialized to XML
     */
    public String toXML() {
        // Every toXML and fromXML overload uses the same namespace and element name. Changing one
        // side alone would stop the matching fromXML from reading this output.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance());
    }


    /**
     * Serializes RelatedBusinessesList object
     *
     * @param stringBuffer StringBuffer to serialize object to
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), stringBuffer);
    }


    /**
     * Serializes RelatedBusinessesList object
     *
     * @param document W3C DOM Document to serialize object to
     *
     * @return Document object with serialized structure
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), document);
    }


    /**
     * Serializes RelatedBusinessesList object
     *
     * @param writer Writer object to serialize object to
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), writer);
    }


    /**
     * Serializes RelatedBusinessesList object
     *
     * @param tokenWriter TokenWriter to serialize object to
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), tokenWriter);
    }


    /**
     * Serializes RelatedBusinessesList object
     *
     * @param tokenWriter TokenWriter to serialize object to
     */
    public void toXML(TokenWriter tokenWriter, Map namespaceTable) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListSerializer.getInstance(), tokenWriter, namespaceTable);
    }


    /**
     * Deserializes RelatedBusinessesList object
     *
     * @param xml XML string to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RelatedBusinessesList fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), xml);
    }


    /**
     * Deserializes RelatedBusinessesList object
     *
     * @param element DOM Element to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RelatedBusinessesList fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), element);
    }


    /**
     * Deserializes RelatedBusinessesList object
     *
     * @param reader Reader to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RelatedBusinessesList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), reader);
    }


    /**
     * Deserializes RelatedBusinessesList object
     *
     * @param tokenizer Tokenizer to deserialize object from
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RelatedBusinessesList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), tokenizer);
    }


    /**
     * Deserializes RelatedBusinessesList object
     *
     * @param tokenizer Tokenizer to deserialize object from
     * @param namespaceTable Map used to store used XML namespaces
     *
     * @return an objects deserialized from XML
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static RelatedBusinessesList fromXML(Tokenizer tokenizer, Map namespaceTable) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessesList) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessesList", RelatedBusinessesListDeserializer.getInstance(), tokenizer, namespaceTable);
    }


    //  ::: UDDI methods :::

    /**
     * Checks object data. Validates all mandatory and optional data and all
     * UDDI constraints.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Base checks run first, then nested parts, so an invalid listDescription is reported
        // ahead of a missing businessKey.
        super.check();
        if (listDescription != null) {
            listDescription.check();
        }
        // Repeats the setter's null rule because the no-argument constructor leaves the key null,
        // so the setter alone does not guarantee it.
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.businessKey"));
        }
        // An absent list is accepted, but a present list with no entries is rejected as a missing
        // element. To mean "no results", pass null rather than an empty list.
        if (relatedBusinessInfoArrayList != null) {
            if (relatedBusinessInfoArrayList.size() < 1) {
 		throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessesList.relatedBusinessInfoArrayList"));
	    }
	    relatedBusinessInfoArrayList.check();
        }
    }


    /**
     * Performs normalization of object data. After this method is
     * called all optional empty data is set to null.
     *
     * @return true if all data is null, otherwise returns false
     */
    public boolean normalize() {
        // Nested parts that normalize to empty are replaced by null instead of being kept as empty
        // structures.
        boolean nulls = true;
        if (listDescription != null) {
            if (listDescription.normalize()) {
                listDescription = null;
            } else {
                nulls = false;
            }
        }
        // businessKey is required and is never cleared here, so the object never counts as empty
        // and the method always returns false.
        nulls = false;
        if (relatedBusinessInfoArrayList != null) {
            if (relatedBusinessInfoArrayList.normalize()) {
                relatedBusinessInfoArrayList = null;
            } else {
                nulls = false;
            }
        }
        nulls = false;
        return nulls;
    }


    //  ::: other methods :::

    /**
     * Returns a clone of this object
     *
     * @return a clone of this object
     *
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies field references, so the mutable nested parts are cloned below and
        // the copy shares no description or list with the original. businessKey is a String and
        // can be shared.
        RelatedBusinessesList theClone = (RelatedBusinessesList)super.clone();
        if (listDescription != null) {
            theClone.listDescription = (ListDescription)listDescription.clone();
        }
        if (relatedBusinessInfoArrayList != null) {
            theClone.relatedBusinessInfoArrayList = (RelatedBusinessInfoArrayList)relatedBusinessInfoArrayList.clone();
        }
        if (truncated != null) {
            // Copied by value, so the original and the clone still compare equal on this field.
            theClone.truncated = new Boolean(truncated.booleanValue());
        }
        return theClone;
    }


    /**
     * Compares this object to the target object
     *
     * @param o object to compare this object to
     *
     * @return boolean value of comparison
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelatedBusinessesList)) {
            return false;
        }
        final RelatedBusinessesList target = (RelatedBusinessesList)o;
        // Each field is compared in turn, and two nulls count as equal.
        if (listDescription != null ? !listDescription.equals(target.listDescription) : target.listDescription != null) {
            return false;
        }
        if (businessKey != null ? !businessKey.equals(target.businessKey) : target.businessKey != null) {
            return false;
        }
        if (relatedBusinessInfoArrayList != null ? !relatedBusinessInfoArrayList.equals(target.relatedBusinessInfoArrayList) : target.relatedBusinessInfoArrayList != null) {
            return false;
        }
        if (truncated != null ? !truncated.equals(target.truncated) : target.truncated != null) {
            return false;
        }
        return true;
    }


    /**
     * Returns a hash code of this object
     *
     * @return a hash code of this object
     */
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with multiplier 29, and a null field contributes 0.
        result = 29 * result + (listDescription != null ? listDescription.hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (relatedBusinessInfoArrayList != null ? relatedBusinessInfoArrayList.hashCode() : 0);
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);
        return result;
    }


}
