package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

/**
 * Request body for the UDDI v3 save_business call. It holds an optional authInfo token and the
 * business entities to save, and check() requires at least one entity.
 */
public class Save_business extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {

    protected java.lang.String authInfo;

    public java.lang.String getAuthInfo() {
        return this.authInfo;
    }

    public void setAuthInfo(java.lang.String value) {
        this.authInfo = value;
    }

    protected BusinessEntityArrayList businessEntityArrayList;

    /**
     * The list is created on first use, so entities can be added to an object made with the empty
     * constructor.
     */
    public void addBusinessEntity(BusinessEntity value) {
        if (this.businessEntityArrayList == null)
            this.businessEntityArrayList = new BusinessEntityArrayList();
        this.businessEntityArrayList.add(value);
    }

    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return this.businessEntityArrayList;
    }

    /**
     * Null is rejected with E_MISSING_REQUIRED_ELEMENT, but an empty list is accepted here and is
     * caught only by check().
     */
    public void setBusinessEntityArrayList(BusinessEntityArrayList value) throws InvalidParameterException {
        if (value == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "businessEntityArrayList"));
        this.businessEntityArrayList = value;
    }

    /** Constructs an empty object */
    public Save_business() {
    }

    /**
    * Constructs an object with required properties
    *@exception InvalidParameterException Thrown if the object is not valid.
    */
    public Save_business (BusinessEntityArrayList value) throws InvalidParameterException {
        // Going through the setter makes a null list fail here rather than later in check().
        setBusinessEntityArrayList(value);
    }

    /**
    * Constructs an object with required properties
    *@exception InvalidParameterException Thrown if the object is not valid.
    */
    public Save_business (BusinessEntityArrayList value, java.lang.String authInfo) throws InvalidParameterException {
        setBusinessEntityArrayList(value);
        // authInfo may be null; only the entity list is required.
        setAuthInfo(authInfo);
    }

    /**
    * Serializes this object into a SOAP XML string
    *@return A SOAP XML string with this object
    */
    public java.lang.String toXML() {
        // Every serialize and deserialize call in this class uses the namespace
        // "urn:uddi-org:api_v3" and the element name "save_business". They must stay the same, or
        // XML written by toXML will not be read back by fromXML.
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessSerializer.getInstance());
    }

    /**
    * Serializes this object into a SOAP XML string
    *@param buffer A StringBuffer to write the XML string with this object
    */
    public void toXML(StringBuffer buffer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessSerializer.getInstance(), buffer);
    }

    /**
    * Serializes this object into a DOM element
    *@param owner The factory for Node objects to create nodes
    *@return A DOM node with the serialized object
    */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document owner) {
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessSerializer.getInstance(), owner);
    }

    /**
    * Serializes this object into a SOAP XML string
    *@param writer A Writer to write the XML string with this object
    */
    public void toXML(java.io.Writer writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessSerializer.getInstance(), writer);
    }

    /**
    * Serializes this object into a SOAP XML string
    *@param writer A TokenWriter to write the XML with this object
    */
    public void toXML(org.garnetor.xml.TokenWriter writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessSerializer.getInstance(), writer);
    }

    /**
    * Serializes this object into a SOAP XML string
    *@param writer A TokenWriter to write the XML with this object
    *@param nsDecls Defined namespace declaration mapping
    */
    public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map nsDecls) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessSerializer.getInstance(), writer, nsDecls);
    }

    /**
    * Constructs an object from a SOAP XML representation
    *@param xml A SOAP XML string with this object
    *@return An Save_business object
    *@exception WrappedException Wraps the underlying error if the XML cannot be read.
    *@see WrappedException
    */
    public static Save_business fromXML(java.lang.String xml) throws InvalidParameterException, WrappedException {
        // Must use the same namespace and element name as the toXML overloads.
        return (Save_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessDeserializer.getInstance(), xml);
    }

    /**
    * Constructs an object from a SOAP XML representation
    *@param element A DOM node with the SOAP XML string with this object
    *@return An Save_business object
    *@exception WrappedException Wraps the underlying error if the XML cannot be read.
    *@see WrappedException
    */
    public static Save_business fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        return (Save_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessDeserializer.getInstance(), element);
    }

    /**
    * Constructs an object from a SOAP XML representation
    *@param reader A Reader with the SOAP XML string with this object
    *@return An Save_business object
    *@exception WrappedException Wraps the underlying error if the XML cannot be read.
    *@see WrappedException
    */
    public static Save_business fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
        return (Save_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessDeserializer.getInstance(), reader);
    }

    /**
    * Constructs an object from a SOAP XML representation
    *@param tokenizer A Tokenizer with the SOAP XML string with this object
    *@return An Save_business object
    *@exception WrappedException Wraps the underlying error if the XML cannot be read.
    *@see WrappedException
    */
    public static Save_business fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Save_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessDeserializer.getInstance(), tokenizer);
    }

    /**
    * Constructs an object from a SOAP XML representation
    *@param tokenizer A Tokenizer with the SOAP XML string with this object
    *@param nsDecls Defined namespace declaration mapping
    *@return An Save_business object
    *@exception WrappedException Wraps the underlying error if the XML cannot be read.
    *@see WrappedException
    */
    public static Save_business fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsDecls) throws InvalidParameterException, WrappedException {
        return (Save_business)org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "save_business", org.ixretia.uddi.client.v3.serialization.Save_businessDeserializer.getInstance(), tokenizer, nsDecls);
    }

    /**
    * Checks if this object is valid.
    *@exception InvalidParameterException Thrown if some restriction does not hold.
    */
    public void check () throws InvalidParameterException {
        // The superclass rules are checked before this class's own rules.
        super.check();
        // Null and empty are treated the same: both raise E_MISSING_REQUIRED_ELEMENT, naming
        // Save_business.businessEntityArrayList.
        if (businessEntityArrayList == null || businessEntityArrayList.size() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.businessEntityArrayList"));
        // Each entity is validated only after the list is known to hold at least one.
        businessEntityArrayList.check();
    }

    /**
    * Normalizes the inner object graph.
    *@return true - if this object became empty and can be removed from the object model,
    *      false - if this object still has some items and has to stay
    */
    public boolean normalize() {
        // The object counts as empty unless some field survives.
        boolean empty = true;
        // A non-null authInfo alone keeps the object, even with no entities.
        if (authInfo != null) empty = false;
        if (businessEntityArrayList != null) {
            // A list that normalizes to empty is set to null, so a later check() on this object
            // throws.
            if (businessEntityArrayList.normalize())
                businessEntityArrayList = null;
            else
                empty = false;
        }
        return empty;
    }

    /**
    * Clones the object 
    *@return An Object
    */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the fields shallowly. The list is cloned so that changes to the
        // clone's list leave this object alone, and the authInfo String is shared.
        Save_business cloned = (Save_business)super.clone();
        if (businessEntityArrayList != null) cloned.businessEntityArrayList = (BusinessEntityArrayList)businessEntityArrayList.clone();
        return cloned;
    }

    /**
    * Compares this object to another one
    *@param o Another Object
    *@return true - if the objects are equal
    */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Save_business)) return false;

        final Save_business save_business = (Save_business) o;

        // Only authInfo and the list are compared, and two nulls count as equal.
        if (authInfo != null ? !authInfo.equals(save_business.authInfo) : save_business.authInfo != null) return false;
        if (businessEntityArrayList != null ? !businessEntityArrayList.equals(save_business.businessEntityArrayList) : save_business.businessEntityArrayList != null) return false;

        return true;
    }

    /**
    * Returns the hash code of this object
    *@return An integer with the hash code
    */
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 29, with a null
        // field adding 0. For example, superclass hash 1, authInfo hash 2 and a null list give
        // (29*1+2)*29+0 = 899.
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (businessEntityArrayList != null ? businessEntityArrayList.hashCode() : 0);
        return result;
    }
}
