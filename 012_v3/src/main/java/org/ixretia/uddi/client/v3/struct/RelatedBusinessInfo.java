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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Structure representing UDDI v3 RelatedBusinessInfo XML message part.
 */

public class RelatedBusinessInfo extends UDDIObject implements Cloneable, Serializable {

    protected String businessKey;
    protected NameArrayList nameArrayList;
    protected DescriptionArrayList descriptionArrayList;
    protected SharedRelationshipsArrayList sharedRelationshipsArrayList;

    /**
     * Constructs empty instance of the object.
     * Required properties must be filled in after calling this ctor if using
     * this object for operations for UDDI objects.
     */
    public RelatedBusinessInfo() {
    }

    /**
     * Constructor - only required values.
     */
    public RelatedBusinessInfo(String businessKey, NameArrayList nameArrayList, SharedRelationshipsArrayList sharedRelationshipsArrayList) throws InvalidParameterException {
        // Setters run in order and throw on the first invalid argument, so a null businessKey is
        // reported before a null name list.
        setBusinessKey(businessKey);
        setNameArrayList(nameArrayList);
        setSharedRelationshipsArrayList(sharedRelationshipsArrayList);
    }

    /**
     * Constructor - required and optional values.
     */
    public RelatedBusinessInfo(String businessKey, NameArrayList nameArrayList, SharedRelationshipsArrayList sharedRelationshipsArrayList, DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        setBusinessKey(businessKey);
        setNameArrayList(nameArrayList);
        setSharedRelationshipsArrayList(sharedRelationshipsArrayList);
        setDescriptionArrayList(descriptionArrayList);
    }

    /**
     * Returns required property of type <code>String</code>.
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Sets required property of type <code>String</code>.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        // Null is rejected here, but unlike check() no length or content test applies beyond the
        // 255 limit below.
        if(businessKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.businessKey"));

        // The 255 limit applies to the value after whitespaceCollapse, not to the raw argument,
        // and the collapsed value is what gets stored.
        if (businessKey != null) {
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            if (businessKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }
        this.businessKey = businessKey;
    }

    /**
     * Appends item to the end of array list.
     * Creates new array list if needed.
     */
    public void addName(Name item) {
        // Bypasses the setter's null check and creates the list on first use, so names can be
        // built up one at a time.
        if (nameArrayList == null)
            nameArrayList = new NameArrayList();
        nameArrayList.add(item);
    }

    /**
     * Returns required property of type <code>NameArrayList</code>.
     */
    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /**
     * Sets required property of type <code>NameArrayList</code>.
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        // Only null is rejected; an empty list is accepted here and fails later in check(), which
        // requires at least one name.
        if(nameArrayList == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));

        this.nameArrayList = nameArrayList;
    }

    /**
     * Appends item to the end of array list.
     * Creates new array list if needed.
     */
    public void addDescription(Description item) {
        if (descriptionArrayList == null)
            descriptionArrayList = new DescriptionArrayList();
        descriptionArrayList.add(item);
    }

    /**
     * Returns optional property of type <code>DescriptionArrayList</code>.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * Sets optional property of type <code>DescriptionArrayList</code>.
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        // Optional, so null is accepted and clears any descriptions.
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * Appends item to the end of array list.
     * Creates new array list if needed.
     */
    public void addSharedRelationships(SharedRelationships item) {
        if (sharedRelationshipsArrayList == null)
            sharedRelationshipsArrayList = new SharedRelationshipsArrayList();
        sharedRelationshipsArrayList.add(item);
    }

    /**
     * Returns required property of type <code>SharedRelationshipsArrayList</code>.
     */
    public SharedRelationshipsArrayList getSharedRelationshipsArrayList() {
        return sharedRelationshipsArrayList;
    }

    /**
     * Sets required property of type <code>SharedRelationshipsArrayList</code>.
     */
    public void setSharedRelationshipsArrayList(SharedRelationshipsArrayList sharedRelationshipsArrayList) throws InvalidParameterException {
        // As with names, an empty list passes this setter but fails check(), which requires at
        // least one entry.
        if(sharedRelationshipsArrayList == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "sharedRelationshipsArrayList"));

        this.sharedRelationshipsArrayList = sharedRelationshipsArrayList;
    }

    /**
     * Serializes the object to XML.
     */
    public String toXML() {
        // Every toXML overload writes the element relatedBusinessInfo in namespace
        // urn:uddi-org:api_v3, the same pair the fromXML methods read, so a change to one side
        // must be made on both.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance());
    }

    /**
     * Serializes the object to StringBuffer in XML.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serializes the object to Element in XML.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), document);
    }

    /**
     * Serializes the object to passed <CODE>Writer</CODE>.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), writer);
    }

    /**
     * Serializes the object to passed <CODE>TokenWriter</CODE>.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes the object to passed <CODE>TokenWriter</CODE> using the given mapping.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoSerializer.getInstance(), tokenWriter, namespaces);
    }
    
    /**
     * Creates new instance of <code>RelatedBusinessInfo</code> from the XML.
     */
    public static RelatedBusinessInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer for relatedBusinessInfo always builds a
        // RelatedBusinessInfo.
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), xml);
    }
    
    /**
     * Creates new instance of <CODE>RelatedBusinessInfo</CODE> from <CODE>Element</CODE>.
     */
    public static RelatedBusinessInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), element);
    }

    /**
     * Creates new instance of <CODE>RelatedBusinessInfo</CODE> from <CODE>Reader</CODE>.
     */
    public static RelatedBusinessInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), reader);
    }

    /**
     * Creates new instance of <CODE>RelatedBusinessInfo</CODE> from <CODE>Tokenizer</CODE>.
     */
    public static RelatedBusinessInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), tokenizer);
    }

    /**
     * Creates new instance of <CODE>RelatedBusinessInfo</CODE> from <CODE>Tokenizer</CODE>.
     */
    public static RelatedBusinessInfo fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", RelatedBusinessInfoDeserializer.getInstance(), tokenizer, namespaces);
    }

    /**
     * Checks if the object contains correct values.
     * Throws <CODE>InvalidParameterException</CODE> if there is incorrect value.
     */
    public void check() throws InvalidParameterException {
        // Order fixes which error is reported first: base checks, businessKey, names,
        // descriptions, then shared relationships. An empty required list gets the same
        // missing-element code as a null one.
        super.check();
        if(businessKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.businessKey"));
        if(nameArrayList == null || nameArrayList.size() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.nameArrayList"));
        nameArrayList.check();
        // Descriptions are optional and only validated when present.
        if (descriptionArrayList != null)
            descriptionArrayList.check();
        if(sharedRelationshipsArrayList == null || sharedRelationshipsArrayList.size() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.sharedRelationshipsArrayList"));
        sharedRelationshipsArrayList.check();
    }

    /**
     * Drops lists that normalize to empty; returns true if the object holds no content.
     */
    public boolean normalize() {
        // Returns true only if businessKey is null and every list is null or normalizes to empty.
        // Lists that normalize to empty are set to null even when the result is false, so a
        // normalized object may then fail check() for a missing required list.
        boolean result = true;
        if (businessKey != null)
            result = false;
        if (nameArrayList != null) {
            if (nameArrayList.normalize())
                nameArrayList = null;
            else
                result = false;
        }
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize())
                descriptionArrayList = null;
            else
                result = false;
        }
        if (sharedRelationshipsArrayList != null) {
            if (sharedRelationshipsArrayList.normalize())
                sharedRelationshipsArrayList = null;
            else
                result = false;
        }
        return result;
    }

    /**
     * Creates and returns a copy of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields as they stand; each list is then cloned so the copy does not
        // share list instances. businessKey is a String, so sharing it is harmless.
        RelatedBusinessInfo theClone = (RelatedBusinessInfo) super.clone();
        if (nameArrayList != null)
            theClone.nameArrayList = (NameArrayList) nameArrayList.clone();
        if (descriptionArrayList != null)
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        if (sharedRelationshipsArrayList != null)
            theClone.sharedRelationshipsArrayList = (SharedRelationshipsArrayList) sharedRelationshipsArrayList.clone();
        return theClone;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RelatedBusinessInfo))
            return false;

        final RelatedBusinessInfo org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo = (RelatedBusinessInfo) o;

        // Equality covers only the four fields; null equals null, and a null list never equals an
        // empty one.
        if (businessKey != null ? !businessKey.equals(org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.businessKey) : org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.businessKey != null)
            return false;
        if (nameArrayList != null ? !nameArrayList.equals(org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.nameArrayList) : org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.nameArrayList != null)
            return false;
        if (descriptionArrayList != null ? !descriptionArrayList.equals(org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.descriptionArrayList) : org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.descriptionArrayList != null)
            return false;
        if (sharedRelationshipsArrayList != null ? !sharedRelationshipsArrayList.equals(org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.sharedRelationshipsArrayList) : org_ixretia_uddi_client_v3_struct_RelatedBusinessInfo.sharedRelationshipsArrayList != null)
            return false;

        return true;
    }

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        // Each step multiplies by 29 and adds the field hash, with null counting as 0; int
        // arithmetic wraps on overflow. With all fields null and a base hash h, the result is 29^4
        // * h = 707281 * h.
        int result = super.hashCode();
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (sharedRelationshipsArrayList != null ? sharedRelationshipsArrayList.hashCode() : 0);
        return result;
    }

}
