/*
 * Holds a list of BusinessService entries for the UDDI v3 businessServices element and converts it
 * to and from XML. Serialization and parsing are handed to Helper with the v3 namespace, the
 * element name and the matching serializer or deserializer. Each toXML and fromXML overload
 * differs only in its source or target. The list field may stay null until addBusinessService or
 * the setter fills it; check then requires a non-empty list, and normalize may drop the list
 * again.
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
import org.ixretia.uddi.client.v3.serialization.BusinessServicesDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessServicesSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BusinessServices extends UDDIObject implements Cloneable, Serializable {
    /**
     * Null after the no-argument constructor; addBusinessService creates it on demand, while the
     * setter refuses null.
     */
    protected BusinessServiceArrayList businessServiceArrayList;

    public BusinessServices() {
    }

    /**
     * Delegates to the setter, so a null list throws here as well.
     */
    public BusinessServices(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        setBusinessServiceArrayList(businessServiceArrayList);
    }

    public void addBusinessService(BusinessService item) {
        // Lazy creation lets callers start from the empty constructor and add entries one at a
        // time.
        if (businessServiceArrayList == null) businessServiceArrayList = new BusinessServiceArrayList();
        businessServiceArrayList.add(item);
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList)
        throws InvalidParameterException {
        // Null is rejected with E_MISSING_REQUIRED_ELEMENT, so callers starting from nothing must
        // use addBusinessService instead.
        if (businessServiceArrayList == null)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "businessServiceArrayList"));
        this.businessServiceArrayList = businessServiceArrayList;
    }

    /**
     * Returns the XML as text; the other overloads write the same element into the given buffer,
     * DOM document, writer or token writer.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessServices", BusinessServicesSerializer.getInstance());
    }
    
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessServices", BusinessServicesSerializer.getInstance(), stringBuffer);
    }
    
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessServices", BusinessServicesSerializer.getInstance(), document);
    }
    
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessServices", BusinessServicesSerializer.getInstance(), writer);
    }
    
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessServices", BusinessServicesSerializer.getInstance(), writer);
    }
        
    public void toXML(TokenWriter writer, Map prefixMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessServices", BusinessServicesSerializer.getInstance(), writer, prefixMap);
    }            
    
    /**
     * Each fromXML parses its input as the v3 businessServices element and casts the result, so
     * the deserializer must yield a BusinessServices.
     */
    public static BusinessServices fromXML(String str) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v3", "businessServices", BusinessServicesDeserializer.getInstance(), str);
    }
    
    public static BusinessServices fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v3", "businessServices", BusinessServicesDeserializer.getInstance(), element);
    }
    
    public static BusinessServices fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v3", "businessServices", BusinessServicesDeserializer.getInstance(), reader);
    }
    
    public static BusinessServices fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v3", "businessServices", BusinessServicesDeserializer.getInstance(), tokenizer);
    }
    
    public static BusinessServices fromXML(Tokenizer tokenizer, Map prefixMap) throws InvalidParameterException, WrappedException {
        return (BusinessServices)Helper.deserialize("urn:uddi-org:api_v3", "businessServices", BusinessServicesDeserializer.getInstance(), tokenizer, prefixMap);
    }    

    public void check() throws InvalidParameterException {
        super.check();
        // A list that is present but empty fails the same way as a missing one, with the same
        // error code. Otherwise each entry is validated through the list's own check.
        if ((businessServiceArrayList != null) && (businessServiceArrayList.size() >= 1)) {
            businessServiceArrayList.check();
            return;
        }
        throw new InvalidParameterException(
            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "BusinessServices.businessServiceArrayList"));
    }

    public boolean normalize() {
        boolean result=true;
        // The list is set to null when its own normalize returns true. The method returns false
        // only when a present list returns false.
        if (businessServiceArrayList != null) {
            if (businessServiceArrayList.normalize()) businessServiceArrayList = null;
            else result=false;
        }

        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field reference, so the list is replaced with its clone to keep
        // the copy from sharing the list object with this instance.
        BusinessServices theClone = (BusinessServices) super.clone();
        if (businessServiceArrayList != null)
            theClone.businessServiceArrayList = (BusinessServiceArrayList) businessServiceArrayList.clone();

        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessServices)) return false;

        final BusinessServices businessServices = (BusinessServices)o;

        // The lists are compared with their own equals, and two instances that both hold null are
        // equal.
        if (businessServiceArrayList != null ? !businessServiceArrayList.equals(businessServices.businessServiceArrayList) : businessServices.businessServiceArrayList != null) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Example: with superclass hash h and list hash L the result is 29*h + L, or 29*h when the
        // list is null.
        result = 29 * result + (businessServiceArrayList != null ? businessServiceArrayList.hashCode() : 0);
        return result;
    }
}
