package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.BusinessListDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessListSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>BusinessList</code> is returned by the Inquiry functions find_business. 
 */
public class BusinessList extends UDDIObject implements Cloneable, Serializable {
    /**
     * Contains a list of business information structure,
     * <code>BusinessInfo</code> that match the find criteria
     */
    protected BusinessInfoArrayList businessInfoArrayList;
    
    /**
     * Constructs an empty <code>BusinessList</code> object.
     */
    public BusinessList() {}
    
    /**
     * Constructs the <code>BusinessList</code> with the given parameters.
     * @throws InvalidParameterException when parameters don't meet the requirements.     
     */
    public BusinessList(String generic, String operator) throws InvalidParameterException {
        // Both values go through their setters, so the same null and length rules apply. A null
        // generic fails before operator is looked at.
        setGeneric(generic);
        setOperator(operator);
    }
    
    /**
     * Constructs the <code>BusinessList</code> with the given parameters.
     * @throws InvalidParameterException when parameters don't meet the requirements.     
     */
    public BusinessList(String generic, String operator, BusinessInfoArrayList businessInfoArrayList, Truncated truncated) throws InvalidParameterException {
        // A null list or a null truncated is accepted here. Only generic and operator are
        // required.
        setGeneric(generic);
        setOperator(operator);
        setBusinessInfoArrayList(businessInfoArrayList);
        setTruncated(truncated);
    }
    
    /**
     * Adds a <code>BusinessInfo</code> to the array list.
     */
    public void addBusinessInfo(BusinessInfo item) {
        // The list is created on the first add, so a list with no entries keeps a null field until
        // then.
        if (businessInfoArrayList == null)
            businessInfoArrayList = new BusinessInfoArrayList();
        businessInfoArrayList.add(item);
    }
    
    /**
     * Returns the array of <code>BusinessInfo</code> elements.
     */
    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }
    
    /**
     * Sets a <code>BusinessInfo</code> array list.
     */
    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) throws InvalidParameterException {
        // The given list is stored as it is, not copied, so later changes through either reference
        // are seen by both.
        this.businessInfoArrayList = businessInfoArrayList;
    }
    
    /**
     * Indicates the UDDI generic version.
     * Contains a scaler string value that defines the version of the generic
     * specification that was used to compose the message and other supporting data.
     * Must be equal to "1.0" for UDDI version 1. Must be equal to "2.0" for UDDI version 2. 
     */
    protected String generic = "2.0";
    
    /**
     * Indicates the version of the UDDI node operator. 
     * Contains a string value that MUST be set to the operator name of the host registry.
     */
    protected String operator;
    
    /**
     * Indicates whether the message was truncated. Contains a string value from the 
     * fixed vocabulary accepted by UDDI. If omitted, the result set is not truncated. 
     * Keywords from "uddi-org:truncated" taxonomy.
     */
    protected Truncated truncated;
    
    /**
     * Returns the genericattribute value.
     */
    public String getGeneric() {
        return generic;
    }
    
    /**
     * Sets the genericattribute value.
     * @throws InvalidParameterException when <code>generic</code> is null. 
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Only null is rejected. Any other string, including an empty one, is stored without
        // trimming or any version check.
        if (generic == null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.generic"));
        {
            this.generic = generic;
        }
    }
    
    /**
     * Returns the operatorattribute value.
     */
    public String getOperator() {
        return operator;
    }
    
    /**
     * Sets the operatorattribute value.
     * @throws InvalidParameterException when <code>operator</code> is null. 
     *         Function returns the E_NAME_TOO_LONG error code when the trimmed <code>operator</code> 
     *         is longer than the allowed maximum; on the server it is truncated instead. 
     */
    public void setOperator(String operator) throws InvalidParameterException {
        if (operator == null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.operator"));
        {if (operator != null) {
                // Trimming comes before the length check, so surrounding blanks never count toward
                // the limit.
                operator = operator.trim();
                // For a limit of 5, "  abcdefg " trims to 7 characters. The server keeps "abcde",
                // while a client throws with 7 and 5 in the message.
                if (operator.length() > Constants.L_OPERATOR[1]) {
                    if (Constants.SERVER_FLAG == 1) {
                        operator = operator.substring(0, Constants.L_OPERATOR[1]);
                    } else {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[1])}));
                    }
                }
            }
            // The stored value is always the trimmed one, even when no truncation took place.
            this.operator = operator;
        }
    }
    
    /**
     * Returns the truncatedattribute value.
     */
    public Truncated getTruncated() {
        return truncated;
    }
    
    /**
     * Sets the truncatedattribute value.
     */
    public void setTruncated(Truncated truncated) {
        this.truncated = truncated;
    }
    
    /**
     * Generates a <code>String</code> representation according to the UDDI DTD.
     */
    public String toXML() {
        // Every toXML form uses the same namespace and element name that fromXML reads, so output
        // from one reads back through the other.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance());
    }
    
    /**
     * Appends a <code>String</code> representation to the specified string buffer according to the UDDI XML DTD.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), stringBuffer);
    }
    
    /**
     * Generates a <code>Element</code> representation according to the UDDI XML DTD.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), document);
    }
    
    /**
     * Serializes an object to the stream by using the specified serializer. You can use this method for serializing objects directly to the stream without any in-memory object representation.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), writer);
    }
    
    /**
     * Serializes the object to the token writer using the specified serializer. You can use this method if you want to attach the serialized XML to some existing document.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), tokenWriter);
    }
    
    /**
     * Serializes the object to the token writer using the specified serializer. You can use this method if you want to attach the serialized XML to some existing document.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), tokenWriter, mapping);
    }
    
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessList fromXML(String string) throws InvalidParameterException, WrappedException {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v2", "businessList", BusinessListDeserializer.getInstance(), string);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessList fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v2", "businessList", BusinessListDeserializer.getInstance(), element);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessList fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v2", "businessList", BusinessListDeserializer.getInstance(), reader);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v2", "businessList", BusinessListDeserializer.getInstance(), tokenizer);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessList fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v2", "businessList", BusinessListDeserializer.getInstance(), tokenizer, mapping);
    }
    
    /**
     * Checks the nested structures and the required attributes.
     */
    public void check() throws InvalidParameterException {
        // Superclass state is checked first, then nested structures, then required attributes. The
        // first failure stops the check.
        super.check();
        if (businessInfoArrayList != null)
            businessInfoArrayList.check();
        
        if (generic == null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.generic"));
        
        // After the default constructor, operator stays null until setOperator is called, so check
        // fails. Generic starts as "2.0" and passes.
        if (operator == null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessList.operator"));
        if (truncated != null)
            truncated.check();
    }
    
    /**
     * Drops nested structures that normalize to empty; returns whether the whole object is empty.
     */
    public boolean normalize() {
        boolean normalized = true;
        // A nested structure that normalizes to empty is replaced by null, the same state as never
        // having been set.
        if (businessInfoArrayList != null) {
            if (businessInfoArrayList.normalize())
                businessInfoArrayList = null;
            else
                normalized = false;
        }
        
        normalized = false;
        
        normalized = false;
        if (truncated != null) {
            if (truncated.normalize())
                truncated = null;
            else
                normalized = false;
        }
        return normalized;
    }
    
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly. The list and truncated are cloned again so the copy
        // does not share these objects with this one. The Strings stay shared because they are
        // immutable.
        BusinessList theClone = (BusinessList)super.clone();
        if (businessInfoArrayList != null) {
            theClone.businessInfoArrayList = (BusinessInfoArrayList)businessInfoArrayList.clone();
        }
        if (truncated != null) {
            theClone.truncated = (Truncated)truncated.clone();
        }
        return theClone;
    }
    
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessList)) return false;
        BusinessList other = (BusinessList)o;
        // Each field is compared null-safely: two nulls are equal, and null against non-null
        // differs.
        if ((businessInfoArrayList != null && !businessInfoArrayList.equals(other.businessInfoArrayList)) || (businessInfoArrayList == null && other.businessInfoArrayList != null)) return false;
        if ((generic != null && !generic.equals(other.generic)) || (generic == null && other.generic != null)) return false;
        if ((operator != null && !operator.equals(other.operator)) || (operator == null && other.operator != null)) return false;
        if ((truncated != null && !truncated.equals(other.truncated)) || (truncated == null && other.truncated != null)) return false;
        return true;
    }
    
    public int hashCode() {
        int result = super.hashCode();
        // Fields are folded in with a factor of 29, in the same order that equals compares them. A
        // null field adds 0.
        result = 29 * result + (businessInfoArrayList != null ? businessInfoArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        result = 29 * result + (operator != null ? operator.hashCode() : 0);
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);
        return result;
    }
}
