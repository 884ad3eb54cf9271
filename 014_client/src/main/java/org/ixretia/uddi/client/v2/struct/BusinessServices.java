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
import org.ixretia.uddi.client.v2.serialization.BusinessServicesDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessServicesSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* Class BusinessServices
* <br><b>Contains</b> <b><a href='BusinessService.html'>org.ixretia.uddi.client.v2.struct.BusinessService</a></b> businessServiceArrayList.
*/
public class BusinessServices extends UDDIObject implements Cloneable, Serializable {

    /** <b><a href='BusinessService.html'>org.ixretia.uddi.client.v2.struct.BusinessService</a></b> */
    protected BusinessServiceArrayList businessServiceArrayList;

    /**
     * The list stays null until addBusinessService or the setter supplies one.
     */
    public BusinessServices() {
        super();
    }

    /**
     * Unlike CategoryBag, a null list is accepted here, since the setter performs no check.
     */
    public BusinessServices(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        setBusinessServiceArrayList(businessServiceArrayList);
    }

    /**
    * Appends the specified BusinessService element into the <b><a href='BusinessService.html'>org.ixretia.uddi.client.v2.struct.BusinessService</a></b> businessServiceArrayList.
    * @param item element to be appended to this list.
    */
    public void addBusinessService(BusinessService item) {
        // The list is created on first add, so callers need not create one before appending.
        if (businessServiceArrayList == null) businessServiceArrayList = new BusinessServiceArrayList();
        businessServiceArrayList.add(item);
    }

    /**
    * Gets <b><a href='BusinessService.html'>org.ixretia.uddi.client.v2.struct.BusinessService</a></b>
    * @return businessServiceArrayList
    */
    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    /**
    * Puts <b><a href='BusinessService.html'>org.ixretia.uddi.client.v2.struct.BusinessService</a></b>
    */
    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        // The list is stored by reference, so later changes the caller makes to it show up in this
        // object.
        this.businessServiceArrayList = businessServiceArrayList;
    }

    /**
    * Converts this <code>BusinessServices</code> object to XML representation
    * @return string containing XML representation of this object
    */
    public String toXML() {
        // The namespace "urn:uddi-org:api_v2" and element name "businessServices" are repeated in
        // every toXML and fromXML overload; changing one without the others breaks reading back
        // what was written.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessServices", BusinessServicesSerializer.getInstance());
    }

    /**
    * Converts this <code>BusinessServices</code> object to XML representation
    * @param buff string buffer where to write the XML representation of the object
    */
    public void toXML(StringBuffer buff) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessServices", BusinessServicesSerializer.getInstance(), buff);
    }

    /**
    * Converts this <code>BusinessServices</code> object to XML representation
    * @param doc DOM document in which the XML representation should be created.
    * @return XML reprezentation of the object
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessServices", BusinessServicesSerializer.getInstance(), doc);
    }

    /**
    * Converts this <code>BusinessServices</code> object to XML representation
    * @param writer stream performing the writing
    */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessServices", BusinessServicesSerializer.getInstance(), writer);
    }

    /**
    * Converts this <code>BusinessServices</code> object to XML representation
    * @param writer tokenizer perfoming the writing
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessServices", BusinessServicesSerializer.getInstance(), writer);
    }

    /**
    * Converts this object to XML representation
    * @param writer tokenizer perfoming the writing
    * @param attribs Map of Attributes attribs
    */
    public void toXML(TokenWriter writer, Map attribs) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessServices", BusinessServicesSerializer.getInstance(), writer, attribs);
    }

    /**
    * Creates instance of this object from the string containg its XML representation.
    * @param xml string with the XML representation
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static BusinessServices fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast relies on the BusinessServicesDeserializer producing a BusinessServices
        // instance.
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v2", "businessServices", BusinessServicesDeserializer.getInstance(), xml);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param elm element containing XML representation of the object
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static BusinessServices fromXML(Element elm) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v2", "businessServices", BusinessServicesDeserializer.getInstance(), elm);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param reader stream with the XML representation
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static BusinessServices fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v2", "businessServices", BusinessServicesDeserializer.getInstance(), reader);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param tokenizer stream with the XML representation
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static BusinessServices fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v2", "businessServices", BusinessServicesDeserializer.getInstance(), tokenizer);
    }

    /**
    * Creates instance of this object from the XML representation
    * @param tokenizer stream with the XML representation
    * @param attribs Map of attributes
    * @return instance of this object
    * @throws InvalidParameterException
    * @throws WrappedException
    */
    public static BusinessServices fromXML(Tokenizer tokenizer, Map attribs) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v2", "businessServices", BusinessServicesDeserializer.getInstance(), tokenizer, attribs);
    }

    /**
    * Check data consistency of object.
    * @throws InvalidParameterException
    */
    public void check() throws InvalidParameterException {
        // A null list passes, and so does an empty one; only the elements are checked, and only
        // when the list exists.
        super.check();
        if (businessServiceArrayList != null) {
            businessServiceArrayList.check();
        }
    }

    /**
    * Normalize object from null lists
    * @return true if object is empty
    */
    public boolean normalize() {
        // A list that normalizes to empty is dropped to null. For example, an object whose list
        // normalizes to empty ends with a null field and returns true. Only a non-empty list makes
        // the result false.
        boolean empty = true;
        if (businessServiceArrayList != null) {
            if (businessServiceArrayList.normalize()) {
                businessServiceArrayList = null;
            } else {
                empty = false;
            }
        }
        return empty;
    }

    /**
    * Clone object
    * @throws CloneNotSupportedException
    * @return clonned object
    */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field reference; the list is cloned next so the copy and the
        // original do not share one list object.
        BusinessServices cl = (BusinessServices)super.clone();
        // copy contained objects
        if (businessServiceArrayList != null) cl.businessServiceArrayList = (BusinessServiceArrayList)businessServiceArrayList.clone();
        return cl;
    }

    /**
    * Equals
    * @param obj UDDI object to compare with
    * @return true if value of the objects is equal. False otherwise.
    */
    public boolean equals(Object obj) {
        // identical is never changed, so once the list test passes the result is always true.
        boolean identical = true;
        if (this == obj) return true;
        if (!(obj instanceof BusinessServices)) return false;
        BusinessServices compWith = (BusinessServices)obj;
        // check susidiary objects
        if ((this.businessServiceArrayList == null ? (compWith.businessServiceArrayList != null) : !this.businessServiceArrayList.equals(compWith.businessServiceArrayList))) return false;
        return identical;
    }

    /**
    * Compute hashCode of the object
    * @return objects hashCode
    */
    public int hashCode() {
        // The inherited hash is combined with the list's hash using multiplier 29; a null list
        // contributes 0.
        int hash = super.hashCode();
        // hashCode for susidiary objects
        hash = 29 * hash + (this.businessServiceArrayList != null ? this.businessServiceArrayList.hashCode() : 0);
        return hash;
    }
}
