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
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.BusinessServiceDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessServiceSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A <code>BusinessService</code> instance represents a web service or service type.
 * It is a descriptive, but conceptual entity, in that it provides a structure
 * for containing information related to one or more <code>BindingTemplates</code>.
 */
public class BusinessService extends UDDIObject implements Cloneable, Serializable {
    /**
     * Names a given business service entity. Note that the Name
     * is NOT used to search, but it is returned in the result sets.
     * Names the <code>BusinessService</code>
     */
    protected NameArrayList nameArrayList;
    
    /**
     * Provides text descriptions of the service. Descriptions are meant to
     * inform developers of the capabilities of a particular service.
     * Includes descriptive textual details about the <code>BusinessService</code>.
     */
    protected DescriptionArrayList descriptionArrayList;
    
    /**
     * Contains a list of <code>BindingTemplates(BindingTemplate)</code>,
     * which typically describe the technical aspects of a particular
     * <code>BusinessService</code>
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;
    
    /**
     * Contains a list of <code>KeyedReference</code> elements.
     */
    protected CategoryBag categoryBag;
    
    /**
     * Constructs an empty <code>BusinessService</code> object.
     */
    public BusinessService() {}
    
    /**
     * Constructs the <code>BusinessService</code> with the given parameters.
     * @param serviceKey  Is the definitive UDDI-generated key assigned to the
     *                    businessService instance.This value may not appear in Publishers
     *                    <code>save_business(Ssave_business)</code> requests, as keys
     *                    are only assigned when instances are created, not updated.
     *                    When invoked as a response an Inquiry function,
     *                    a UDDI-assigned value is placed here.
     * @throws InvalidParameterException when parameters don't meet the requirements.
     */
    public BusinessService(String serviceKey) throws InvalidParameterException {
        // The key goes through the full UUID validation. An empty string is accepted and stored as
        // "".
        setServiceKey(serviceKey);
    }
    
    /**
     * Constructs the <code>BusinessService</code> with the given parameters.
     * @param serviceKey  Is the definitive UDDI-generated key assigned to the
     *                    businessService instance.This value may not appear in Publishers
     *                    <code>save_business(Ssave_business)</code> requests, as keys
     *                    are only assigned when instances are created, not updated.
     *                    When invoked as a response an Inquiry function,
     *                    a UDDI-assigned value is placed here.
     * @param nameArrayList  Provides short names related to the businessService entity. At least one
     *                       occurrence of the Name element is  required when constructing the
     *                       <code>BusinessService</code>.
     * @param descriptionArrayList  Describes the specific business service entity in the containing
     *                              <code> BusinessService</code>.
     * @param bindingTemplateArrayList  Contains all the information necessary to allow a caller to use the
     *                                  API(s) described by the containing <code>BusinessService</code>
     * @param categoryBag  A <code>KeyedReference</code> can be used within categoryBag to specify the
     *                     category system or taxonomy in which a valueis located. A given businessService
     *                     may contain an arbitrary set of <code>KeyedReference</code> elements,
     *                     to allow a given businessService to be retrieved or found using different
     *                     categorization (classification) schemes.
     * @param businessKey  Is the parent key used to uniquely identify, the business entity that
     *                     contains the businessService registration. Note  that this attributeappears
     *                     as a convenience when it is returned, it may be omitted unless explicitly
     *                     requested with the "returnKeys" or "returnBoth" attribute.
     * @throws InvalidParameterException when parameters don't meet the requirements.
     */
    public BusinessService(String serviceKey, NameArrayList nameArrayList, DescriptionArrayList descriptionArrayList, BindingTemplateArrayList bindingTemplateArrayList, CategoryBag categoryBag, String businessKey) throws InvalidParameterException {
        // A bad serviceKey throws before any list is assigned, and a bad businessKey throws last.
        // Null lists and a null bag are accepted.
        setServiceKey(serviceKey);
        setNameArrayList(nameArrayList);
        setDescriptionArrayList(descriptionArrayList);
        setBindingTemplateArrayList(bindingTemplateArrayList);
        setCategoryBag(categoryBag);
        setBusinessKey(businessKey);
    }
    
    /**
     * Adds a <code>Name</code> to the array list.
     */
    public void addName(Name item) {
        // The list is created on the first add, so a service with no names keeps a null field
        // until then.
        if (nameArrayList == null)
            nameArrayList = new NameArrayList();
        nameArrayList.add(item);
    }
    
    /**
     * Returns the array of <code> Name</code> elements.
     */
    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }
    
    /**
     * Sets a <code>NameArrayList</code>.
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        // The given list is stored as it is, not copied, so later changes through either reference
        // are seen by both.
        this.nameArrayList = nameArrayList;
    }
    
    /**
     * Adds a <code>Description</code> to the array list.
     */
    public void addDescription(Description item) {
        if (descriptionArrayList == null)
            descriptionArrayList = new DescriptionArrayList();
        descriptionArrayList.add(item);
    }
    
    /**
     * Returns the array of <code> Description</code> elements.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }
    
    /**
     * Sets a <code>DescriptionArrayList</code>.
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }
    
    /**
     * Adds a <code>BindingTemplate</code> to the array list.
     */
    public void addBindingTemplate(BindingTemplate item) {
        if (bindingTemplateArrayList == null)
            bindingTemplateArrayList = new BindingTemplateArrayList();
        bindingTemplateArrayList.add(item);
    }
    
    /**
     * Returns the array of <code> BindingTemplate</code> elements.
     */
    public BindingTemplateArrayList getBindingTemplateArrayList() {
        return bindingTemplateArrayList;
    }
    
    /**
     * Sets a <code>BindingTemplateArrayList</code>.
     */
    public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList) {
        this.bindingTemplateArrayList = bindingTemplateArrayList;
    }
    
    /**
     * Returns the <code>CategoryBag</code> object.
     */
    public CategoryBag getCategoryBag() {
        return categoryBag;
    }
    
    /**
     * Sets the <code>CategoryBag</code> object.
     */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }
    
    /**
     * Is the definitive UDDI-generated key assigned to the businessService
     * instance. This value may not appear in Publishers save_business()
     * requests, as keys are only assigned when instances are created, not updated.
     * When invoked as a response an Inquiry function, a UDDI-assigned value is placed here.
     * Must be empty or a UUID.
     */
    protected String serviceKey = "";
    
    /**
     * Returns the serviceKeyattribute value.
     */
    public String getServiceKey() {
        return serviceKey;
    }
    
    /**
     * Sets the serviceKeyattribute value.
     * @throws InvalidParameterException when <code>serviceKey</code> is null.
     *         Function returns the E_UNSUPPORTED error code when
     *         <code>serviceKey</code> is too long (only for an undefined or V1 UDDI version,
     *         otherwise it is truncated), has the wrong length for a UUID
     *         or matches not the pattern
     *         "[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}".
     */
    public void setServiceKey(String serviceKey) throws InvalidParameterException {
        // Null is rejected for serviceKey, unlike businessKey, where null is stored.
        if (serviceKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessService.serviceKey"));
        if (serviceKey != null) {
            // Trimming first means surrounding blanks never count toward the length checks, and an
            // all-blank key becomes empty.
            serviceKey = serviceKey.trim();
            if (serviceKey.length() != 0) {
                // An overlong key fails when the current version is -1 or 1. For any other version
                // it is cut to L_BASE_KEY[1] characters and must still pass the UUID checks below.
                if (serviceKey.length() > Constants.L_BASE_KEY[1]) {
                    
                    switch (UDDIVersion.getCurrentVersion())
                    {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", serviceKey}));
                        default:
                            serviceKey = serviceKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }
                char [] ch = serviceKey.toCharArray();
                // The exact length is required, so a key that was cut but still has a different
                // length than L_UUID[0] fails here.
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                // Positions 8, 13, 18 and 23 must be dashes and every other position a hex digit
                // of either case, giving the 8-4-4-4-12 layout. For example,
                // "0123ABCD-4567-89ab-CDEF-0123456789ab" passes.
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                // Format errors carry the key itself as the message, not a
                                // resource text.
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
                            }
                            break;
                        default:
                            if ( (ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F') ) {
                                break;
                            }
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, serviceKey);
                    }
                }
                // Only the server lowercases, so there the example above is stored all lowercase,
                // and keys differing only in case compare equal. A client keeps the case, and
                // equals is then case-sensitive.
                if (Constants.SERVER_FLAG == 1) {
                    serviceKey = serviceKey.toLowerCase();
                }
            } else {
                // Blank input is stored as the empty string, matching the field's initial value.
                serviceKey = "";
            }
        }
        this.serviceKey = serviceKey;
    }
    /**
     * Is the parent key used to uniquely identify, the business entity that
     * contains the businessService registration. Note that this attribute
     * appears as a convenience when it is returned, it may be omitted unless
     * explicitly requested with the "returnKeys" or "returnBoth" attribute.
     * Must be empty or a UUID.
     */
    protected String businessKey = "";
    
    /**
     * Returns the businessKeyattribute value.
     */
    public String getBusinessKey() {
        return businessKey;
    }
    
    /**
     * Sets the businessKeyattribute value. A null value is accepted.
     * @throws InvalidParameterException with the E_UNSUPPORTED error code when
     *         <code>businessKey</code> is too long (only for an undefined or V1 UDDI version,
     *         otherwise it is truncated), has the wrong length for a UUID
     *         or matches not the pattern
     *         "[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}".
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        // A null businessKey skips all checks and is stored as null. Non-null values follow the
        // same trim, length, UUID and lowercase rules as setServiceKey.
        if (businessKey != null) {
            businessKey = businessKey.trim();
            if (businessKey.length() != 0) {
                if (businessKey.length() > Constants.L_BASE_KEY[1]) {
                    
                    switch (UDDIVersion.getCurrentVersion())
                    {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", businessKey}));
                        default:
                            businessKey = businessKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }
                char [] ch = businessKey.toCharArray();
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                            }
                            break;
                        default:
                            if ( (ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F') ) {
                                break;
                            }
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                    }
                }
                if (Constants.SERVER_FLAG == 1) {
                    businessKey = businessKey.toLowerCase();
                }
            }else {
                businessKey = "";
            }
        }
        // Null can reach this line, so getBusinessKey may return null even though the field starts
        // as "".
        this.businessKey = businessKey;
    }
    /**
     * Generates a <code>String</code> representation according to the UDDI DTD.
     */
    public String toXML() {
        // Every toXML form uses the same namespace and element name that fromXML reads, so output
        // from one reads back through the other.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance());
    }
    
    /**
     * Appends a <code>String</code> representation to the specified string buffer according to the UDDI XML DTD.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), stringBuffer);
    }
    
    /**
     * Generates a <code>Element</code> representation according to the UDDI XML DTD.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), document);
    }
    
    /**
     * Serializes an object to the stream by using the specified serializer. You can use this method for serializing objects directly to the stream without any in-memory object representation.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), writer);
    }
    
    /**
     * Serializes the object to the token writer using the specified serializer. You can use this method if you want to attach the serialized XML to some existing document.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), tokenWriter);
    }
    
    /**
     * Serializes the object to the token writer using the specified serializer. You can use this method if you want to attach the serialized XML to some existing document.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessService", BusinessServiceSerializer.getInstance(), tokenWriter, mapping);
    }
    
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessService fromXML(String string) throws InvalidParameterException, WrappedException {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v2", "businessService", BusinessServiceDeserializer.getInstance(), string);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessService fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v2", "businessService", BusinessServiceDeserializer.getInstance(), element);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessService fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v2", "businessService", BusinessServiceDeserializer.getInstance(), reader);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessService fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v2", "businessService", BusinessServiceDeserializer.getInstance(), tokenizer);
    }
    /**
     * Returns a structure object created from a specified UDDI XML representation.
     */
    public static BusinessService fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v2", "businessService", BusinessServiceDeserializer.getInstance(), tokenizer, mapping);
    }
    
    /**
     * Checks the nested structures and the required attributes.
     */
    public void check() throws InvalidParameterException {
        // Superclass state and nested structures are checked before the key. Only serviceKey is
        // required; businessKey, the lists and the bag may be null.
        super.check();
        if (nameArrayList != null)
            nameArrayList.check();
        if (descriptionArrayList != null)
            descriptionArrayList.check();
        if (bindingTemplateArrayList != null)
            bindingTemplateArrayList.check();
        if (categoryBag != null)
            categoryBag.check();
        
        if (serviceKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessService.serviceKey"));
        
        
    }
    
    /**
     * Drops nested structures that normalize to empty; returns whether the whole object is empty.
     */
    public boolean normalize() {
        // Each nested structure that normalizes to empty is replaced by null, the same state as
        // never having been set.
        boolean normalized = true;
        if (nameArrayList != null) {
            if (nameArrayList.normalize())
                nameArrayList = null;
            else
                normalized = false;
        }
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize())
                descriptionArrayList = null;
            else
                normalized = false;
        }
        if (bindingTemplateArrayList != null) {
            if (bindingTemplateArrayList.normalize())
                bindingTemplateArrayList = null;
            else
                normalized = false;
        }
        if (categoryBag != null) {
            if (categoryBag.normalize())
                categoryBag = null;
            else
                normalized = false;
        }
        
        normalized = false;
        
        normalized = false;
        return normalized;
    }
    
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly. Each non-null list and the bag are cloned again so
        // the copy does not share these objects with this one. The key Strings stay shared because
        // they are immutable.
        BusinessService theClone = (BusinessService)super.clone();
        if (nameArrayList != null) {
            theClone.nameArrayList = (NameArrayList)nameArrayList.clone();
        }
        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
        }
        if (bindingTemplateArrayList != null) {
            theClone.bindingTemplateArrayList = (BindingTemplateArrayList)bindingTemplateArrayList.clone();
        }
        if (categoryBag != null) {
            theClone.categoryBag = (CategoryBag)categoryBag.clone();
        }
        return theClone;
    }
    
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessService)) return false;
        BusinessService other = (BusinessService)o;
        // Each field is compared null-safely: two nulls are equal, and null against non-null
        // differs.
        if ((nameArrayList != null && !nameArrayList.equals(other.nameArrayList)) || (nameArrayList == null && other.nameArrayList != null)) return false;
        if ((descriptionArrayList != null && !descriptionArrayList.equals(other.descriptionArrayList)) || (descriptionArrayList == null && other.descriptionArrayList != null)) return false;
        if ((bindingTemplateArrayList != null && !bindingTemplateArrayList.equals(other.bindingTemplateArrayList)) || (bindingTemplateArrayList == null && other.bindingTemplateArrayList != null)) return false;
        if ((categoryBag != null && !categoryBag.equals(other.categoryBag)) || (categoryBag == null && other.categoryBag != null)) return false;
        // The keys are compared as stored, so on a client two keys differing only in case are
        // unequal.
        if ((serviceKey != null && !serviceKey.equals(other.serviceKey)) || (serviceKey == null && other.serviceKey != null)) return false;
        if ((businessKey != null && !businessKey.equals(other.businessKey)) || (businessKey == null && other.businessKey != null)) return false;
        return true;
    }
    
    public int hashCode() {
        // Fields are folded in with a factor of 29, in the same order that equals compares them. A
        // null field adds 0.
        int result = super.hashCode();
        result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (bindingTemplateArrayList != null ? bindingTemplateArrayList.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        return result;
    }
}
