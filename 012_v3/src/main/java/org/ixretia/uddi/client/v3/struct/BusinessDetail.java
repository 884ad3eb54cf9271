/*
 * Holds a UDDI v3 businessDetail result, a list of business entities plus an optional truncated
 * flag, and converts it to and from XML. The toXML overloads and static fromXML factories hand
 * Helper the namespace urn:uddi-org:api_v3, the element name businessDetail and the shared
 * serializer or deserializer, varying only the output or input type. Either field may be null: the
 * constructor and setter accept a null list, and check() validates the list only when present.
 * normalize, clone, equals and hashCode all take both fields into account.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.BusinessDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BusinessDetail extends UDDIObject implements Cloneable, Serializable {

    protected BusinessEntityArrayList businessEntityArrayList;

    /**
     * Optional; null means absent, and any non-null value, true or false, stops normalize from
     * reporting the object as deletable.
     */
    protected Boolean truncated;
    
    public BusinessDetail() {
    }

    /**
     * Neither argument is checked, so both may be null.
     */
    public BusinessDetail(BusinessEntityArrayList businessEntityArrayList, Boolean truncated) throws InvalidParameterException {
        
        setBusinessEntityArrayList(businessEntityArrayList);
        
        setTruncated(truncated);
    }
    
    /**
     * Creates the list on first use, so entities can be added after the no-argument constructor.
     */
    public void addBusinessEntity(BusinessEntity item) {
        if (this.businessEntityArrayList == null)
            this.businessEntityArrayList = new BusinessEntityArrayList();
        this.businessEntityArrayList.add(item);
    }

    
    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return businessEntityArrayList;
    }

    
    /**
     * Stores the reference as given, null included, without validation.
     */
    public void setBusinessEntityArrayList(BusinessEntityArrayList businessEntityArrayList) throws InvalidParameterException {
        this.businessEntityArrayList = businessEntityArrayList;
    }

    
    public Boolean getTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }


    
    /**
     * The overloads differ only in output: a returned String, an appended StringBuffer, an Element
     * for the given Document, a Writer or a TokenWriter, optionally with a namespace map.
     */
    public String toXML() {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailSerializer.getInstance());
    }

    
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailSerializer.getInstance(),
                buffer);
    }

    
    public Element toXML(Document document) {
        return Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailSerializer.getInstance(),
                document);
    }

    
    public void toXML(Writer writer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailSerializer.getInstance(),
                writer);
    }

    
    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailSerializer.getInstance(),
                writer);
    }

    
    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this,
                "urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailSerializer.getInstance(),
                writer,
                namespaces);
    }
    
    
    /**
     * Each fromXML factory passes the same namespace and element name with the deserializer to
     * Helper and casts the result to BusinessDetail.
     */
    public static BusinessDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailDeserializer.getInstance(),
                xml);
    }

    
    public static BusinessDetail fromXML(Element root) throws InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailDeserializer.getInstance(),
                root);
    }

    
    public static BusinessDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailDeserializer.getInstance(),
                reader);
    }

    
    public static BusinessDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailDeserializer.getInstance(),
                tokenizer);
    }

    
    public static BusinessDetail fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api_v3",
                "businessDetail",
                BusinessDetailDeserializer.getInstance(),
                tokenizer,
                namespaces);
    }


    
    public void check() throws InvalidParameterException {
        super.check();

        // A missing list passes; a present one, even empty, is handed to its own check.
        if (businessEntityArrayList != null) {
            
            businessEntityArrayList.check();
        }
    }

    
    /**
     * Returns true only when the list is null or normalizes away and truncated is null.
     */
    public boolean normalize() {
        boolean canDelete = true;

        if (businessEntityArrayList != null) {
            if (businessEntityArrayList.normalize()) {
                businessEntityArrayList = null;
            }
            else {
                canDelete = false;
            }
        }
        
        // Tested after the list so an emptied list is still cleared when the flag keeps the
        // object: a list normalizing to true with truncated FALSE ends as a null list and a false
        // return.
        if (truncated != null) canDelete = false; 

        return canDelete;
    }

    
    public Object clone() throws CloneNotSupportedException {
        BusinessDetail o = (BusinessDetail) super.clone();

        if (businessEntityArrayList != null) {
            o.businessEntityArrayList = (BusinessEntityArrayList) businessEntityArrayList.clone();
        }
        
        if (truncated != null) {
            // Gives the copy a new Boolean with the same value instead of the original object.
            o.truncated = new Boolean(truncated.booleanValue());
        }

        return o;
    }

    
    public boolean equals(Object obj) {
        if(this == obj) return true;

        if(!(obj instanceof BusinessDetail)) return false;
        BusinessDetail businessDetail = (BusinessDetail)obj;

        // Each field is compared null-aware: both null counts as equal, one null as different.
        if(businessEntityArrayList != null ? !businessEntityArrayList.equals(businessDetail.businessEntityArrayList) : businessDetail.businessEntityArrayList != null) return false;

        if(truncated != null ? !truncated.equals(businessDetail.truncated) : businessDetail.truncated != null) return false;

        return true;
    }

    
    public int hashCode() {
        int result = super.hashCode();

        // Each field folds in with multiplier 29, null fields adding 0; with both null the result
        // is 29 × 29 times the superclass hash.
        result = 29 * result + (businessEntityArrayList != null ? businessEntityArrayList.hashCode() : 0);
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);

        return result;
    }

}
