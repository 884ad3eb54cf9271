/*
 * Models the UDDI v2 delete_business request: an auth token, a list of business keys and a generic
 * attribute. Each setter checks and normalizes its input as it arrives, and check() then confirms
 * the required parts are present before use. Keys enter either one at a time through
 * addBusinessKey or as a whole list through setBusinessKeyArrayList, and both run the same trim,
 * length and UUID-shape checks. The toXML and fromXML overloads hand the object to Helper with a
 * fixed namespace, a fixed element name and a shared serializer or deserializer instance.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Delete_businessDeserializer;
import org.ixretia.uddi.client.v2.serialization.Delete_businessSerializer;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 *  This is implementation of <code>delete_business</code> XML element
 *  (UDDI API v2).
 * <pre>
 * &lt;xs:element name="delete_business"&gt;
 *   &lt;xs:complexType&gt;
 *     &lt;xs:sequence&gt;
 *       &lt;xs:element type="authInfo"&gt;
 *       &lt;xs:group ref="uddi:businessKeyArrayGroup" minOccurs="1" maxOccurs="1"&gt;
 *     &lt;/xs:sequence&gt;
 *     &lt;xs:attribute ref="generic" fixed="2.0" use="required"&gt;
 *   &lt;/xs:complexType&gt;
 * &lt;/xs:element&gt;
 * </pre>
 *
 */
    
public class Delete_business extends UDDIObject implements Cloneable, Serializable {
    
    // Elements -------------------------------------------------------------
    
    /**
     * <pre>
     * &lt;xs:element type="authInfo" ref="uddi:authInfo"&gt;
     * </pre>
     */
    protected String authInfo;
    
    /**
     * <pre>
     * &lt;xs:group ref="uddi:businessKeyArrayGroup" minOccurs="1" maxOccurs="1"&gt;
     * </pre>
     */
    protected StringArrayList businessKeyArrayList;
    
    
    // Constructors ---------------------------------------------------------
    
    /**
     *  Construct a new <code>Delete_business</code> instance.
     */
    public Delete_business() { }
    
    /**
     * Constructs a new <code>Delete_business</code> instance.
     *
     * @param authInfo
     * @param businessKeyArrayList
     * @param generic
     *
     */    
    public Delete_business(String authInfo, StringArrayList businessKeyArrayList, String generic) throws InvalidParameterException {
        // Going through the setters applies their null checks and normalization; a null for any
        // argument throws InvalidParameterException, so no instance is returned with a missing
        // part.
        setAuthInfo(authInfo);
        setBusinessKeyArrayList(businessKeyArrayList);
        setGeneric(generic);
    }
    
    // Accessor methods for managing "authInfo" element ----------------------
    
    /**
     *  Gets the value of the <code>authInfo</code> element.
     *
     *  @return a reference to the object describing the value of
     *     <code> authInfo</code> element or <code> null</code>.
     */
    public String getAuthInfo() { return authInfo; }
    
    /**
     * Sets the value of the <code>authInfo</code> element.
     *
     *
     *
     *  @param authInfo A reference to the object describing the value of
     *     <code>Delete_business.authInfo</code> element.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        
        // Null is rejected here, but the no-argument constructor leaves authInfo null, so
        // getAuthInfo can still return null until this is called; check() catches that case.
        if (authInfo == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_business.authInfo"));
            
        }
        if (authInfo != null) {
            // Trimming comes before the length test so surrounding whitespace never counts toward
            // the limit; "  abc " is stored as "abc".
            authInfo = authInfo.trim();
            // Index 1 of L_AUTH_INFO is used as the upper length bound.
            if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
                // With SERVER_FLAG not equal to 1 an overlong token throws E_NAME_TOO_LONG, and
                // the message carries both the actual length and the limit. With SERVER_FLAG equal
                // to 1 the token falls through and is truncated instead.
                if (Constants.SERVER_FLAG != 1)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(authInfo.length()),
                        String.valueOf(Constants.L_AUTH_INFO[1])}));
                // Keeps only the first L_AUTH_INFO[1] characters; a token one character too long
                // loses its last character.
                authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
            }
        }
        this.authInfo = authInfo;
    }
    
    
    // Accessor methods for managing "businessKeyArrayList" element ----------------------
    
    /**
     * Adds the <code>businessKey</code> item to
     * <code>Delete_business</code> instance.
     *
     *  @param item
     *     A reference to the object describing the
     *     <code>Delete_business.businessKeyArrayList</code> item.
     */
    public void addBusinessKey(String item) throws InvalidParameterException {
        
        // Null is refused, but an empty or whitespace-only key is accepted and handled below.
        if (item == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item"));
            
        }
        item = item.trim();
        // A blank key skips every format check and is stored as "", so the list can hold empty
        // entries.
        if (item.length() != 0) {
            
            
            // An overlong key throws E_UNSUPPORTED when the current version is -1 or 1. Any other
            // version truncates it to L_BASE_KEY[1] characters, and the truncated key must still
            // pass the exact-length test below.
            if (item.length() > Constants.L_BASE_KEY[1]) {
                switch (UDDIVersion.getCurrentVersion()) {
                    case -1: case 1:
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", item}));
                    default:
                        item = item.substring(0, Constants.L_BASE_KEY[1]);
                }
            }
            char[] ch = item.toCharArray();
            // The key must be exactly L_UUID[0] characters long after trimming and any truncation;
            // any other length fails before the per-character scan.
            if (ch.length != Constants.L_UUID[0]) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
            }
            // Positions 8, 13, 18 and 23 must be '-' and every other position a hex digit in
            // either case. For a 36-character key this is the 8-4-4-4-12 layout, e.g.
            // "0123abcd-0123-ABCD-0123-0123456789ab" passes.
            for (int i = 0; i < ch.length; i++) {
                switch (i) {
                    case 8: case 13: case 18: case 23:
                        if (ch[i] != '-') {
                            // The exception message here is the offending key itself, not a
                            // resource-bundle text.
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        }
                        break;
                    default:
                        if (!((ch[i] >= '0' && ch[i] <= '9') || (ch[i] >= 'a' && ch[i] <= 'f') || (ch[i] >= 'A' && ch[i] <= 'F'))) {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        }
                        
                }
            }
            
            // Only when SERVER_FLAG is 1 is the key lowercased, so one key typed in two cases is
            // stored in one form; otherwise the caller's case is kept.
            if (Constants.SERVER_FLAG == 1) {
                item = item.toLowerCase();
            }
        } else {
            item = "";
        }
        
        // The list is created on the first add and keys are appended in order, with no duplicate
        // check.
        if (businessKeyArrayList == null) {
            businessKeyArrayList = new StringArrayList();
        }
        businessKeyArrayList.add(item);
    }
    
    /**
     * Gets the <code>businessKeyArrayList</code> item of the
     * <code> businessKeyArrayList</code> instance.
     *
     */
    public StringArrayList getBusinessKeyArrayList() {
        // Returns the stored list itself, so changes made through it bypass the key checks above.
        return businessKeyArrayList;
    }
    
    /**
     * Sets the <code>businessKeyArrayList</code> item of the
     * <code> Delete_business.businessKeyArrayList</code> instance
     *
     *  @param businessKeyArrayList
     */
    public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList) throws InvalidParameterException {
        // Null is refused, but an empty list is accepted here; only check() rejects a list with no
        // entries.
        if (businessKeyArrayList == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList"));
            
        }
        // Keys are checked into a fresh list, so if any key throws, the exception leaves the
        // previously stored list unchanged.
        StringArrayList normalized = new StringArrayList();
        if (businessKeyArrayList != null) {
            for (StringArrayListIterator i = businessKeyArrayList.stringArrayListIterator();i.hasNext();) {
                String item = i.next();
                
                // Each entry goes through the same trim, blank, length, layout and case rules as
                // in addBusinessKey.
                item = item.trim();
                if (item.length() != 0) {
                    
                    
                    if (item.length() > Constants.L_BASE_KEY[1]) {
                        switch (UDDIVersion.getCurrentVersion()) {
                            case -1: case 1:
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", item}));
                            default:
                                item = item.substring(0, Constants.L_BASE_KEY[1]);
                        }
                    }
                    char[] ch = item.toCharArray();
                    if (ch.length != Constants.L_UUID[0]) {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    }
                    for (int k = 0; k < ch.length; k++) {
                        switch (k) {
                            case 8: case 13: case 18: case 23:
                                if (ch[k] != '-') {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                }
                                break;
                            default:
                                if (!((ch[k] >= '0' && ch[k] <= '9') || (ch[k] >= 'a' && ch[k] <= 'f') || (ch[k] >= 'A' && ch[k] <= 'F'))) {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                }
                                
                        }
                    }
                    
                    if (Constants.SERVER_FLAG == 1) {
                        item = item.toLowerCase();
                    }
                } else {
                    item = "";
                }
                normalized.add(item);
                
            }
            
        }
        // A new list holding the normalized keys is stored, not the caller's list. Later changes
        // made through the caller's reference do not show up here.
        this.businessKeyArrayList = normalized;
    }
    
    
    
    // Accessor methods for managing "generic" attribute ----------------------
    protected String  generic = "2.0";
    
    
    /**
     *  Gets the value of the <code>generic</code> attribute.
     */
    public String getGeneric() { return generic; }
    
    
    /**
     *  Sets the value of the <code>generic</code> attribute.
     *
     *  @param generic
     *     A reference to the object describing the value of
     *     <code>Delete_business.generic</code> attribute.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Any non-null string is accepted; nothing here compares it with the "2.0" default.
        if (generic == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_business.generic"));
            
        }
        this.generic = generic;
    }
    
    
    // Standard serialization methods ---------------------------------------
    
    /**
     *  Serializes this instance to XML form.
     *
     *  @return a String containing the XML representation.
     */
    public String toXML() {
        // Every toXML overload passes the same namespace, element name and serializer to Helper
        // and differs only in the output target; this one returns the XML as a String.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_business", Delete_businessSerializer.getInstance());
    }
    
    /**
     * Writes the XML into the caller's buffer instead of returning it.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_business", Delete_businessSerializer.getInstance(), stringBuffer);
    }
    
    /**
     * Builds the element inside the given DOM document and returns it.
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_business", Delete_businessSerializer.getInstance(), doc);
    }
    
    
    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_business", Delete_businessSerializer.getInstance(), writer);
    }
    
    public void toXML(org.garnetor.xml.TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_business", Delete_businessSerializer.getInstance(), writer);
    }
    
    /**
     * Same as the single-argument TokenWriter form, plus a namespace map passed through to Helper.
     */
    public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_business", Delete_businessSerializer.getInstance(), writer, namespaces);
    }
    
    
    
    /**
     *  Deserializes XML representation to instance of
     *  <code>Delete_business</code> class.
     *
     *  @param xml a String containing the XML representation
     *  @return Delete_business instance
     */
    public static Delete_business fromXML(String xml) throws InvalidParameterException, WrappedException {
        // Helper produces the object and the cast fixes its type; a parse or validation failure
        // reaches the caller as WrappedException or InvalidParameterException.
        return (Delete_business)Helper.deserialize("urn:uddi-org:api_v2", "delete_business", Delete_businessDeserializer.getInstance(), xml);
    }
    
    /**
     *  Deserializes XML representation to instance of
     *  <code>Delete_business</code> class.
     *
     *  @param element an XML element
     *  @return Delete_business instance
     */
    public static Delete_business fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        // Same decoding, but from an existing DOM element.
        return (Delete_business)Helper.deserialize("urn:uddi-org:api_v2", "delete_business", Delete_businessDeserializer.getInstance(), element);
    }
    
    /**
     *  Deserializes XML representation to instance of
     *  <code>Delete_business</code> class.
     *
     *  @param reader a reader to XML representation
     *  @return Delete_business instance
     */
    public static Delete_business fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
        // Same decoding, reading the XML from a character stream.
        return (Delete_business)Helper.deserialize("urn:uddi-org:api_v2", "delete_business", Delete_businessDeserializer.getInstance(), reader);
    }
    
    
    public static Delete_business fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        // Same decoding, reading from a Tokenizer.
        return (Delete_business)Helper.deserialize("urn:uddi-org:api_v2", "delete_business", Delete_businessDeserializer.getInstance(), tokenizer);
    }
    
    public static Delete_business fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, WrappedException {
        // Tokenizer form with a namespace map passed through to Helper.
        return (Delete_business)Helper.deserialize("urn:uddi-org:api_v2", "delete_business", Delete_businessDeserializer.getInstance(), tokenizer, namespaces);
    }
    
    
    // Consistency check ----------------------------------------------------
    
    /**
     *  Check if this <code>Delete_business</code> instance is well-formed
     *  (i.e. all elements which have minOccurs greater than 0 contain
     *  a valid value).
     *
     *  @throws InvalidParameterException - if consistency problem was found
     */
    public void check() throws InvalidParameterException {
        //check superclass
        super.check();
        
        //check required elements
        if (authInfo == null) {
            // authInfo is required, and this catches an instance whose setter was never called.
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_business.authInfo"));
            
        }
        // A null or empty list fails, but a list holding only "" entries from blank keys has a
        // size of at least 1 and passes.
        if (businessKeyArrayList == null || businessKeyArrayList.size() < 1) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_business.businessKeyArrayList"));
            
        }
        
        
        //check required attributes
        if (generic == null) {
            // generic starts as "2.0", so this only fails if the field was cleared outside the
            // setter.
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_business.generic"));
            
        }
        
    }
    
    /**
     * Returns false on every path, so the instance is never reported for removal. The key list
     * becomes null when its own normalize() returns true, after which check() would reject the
     * object.
     */
    public boolean normalize() {
        boolean shouldBeDeleted = true;
        shouldBeDeleted = false;
        if (businessKeyArrayList != null) {
            if (businessKeyArrayList.normalize()) {
                businessKeyArrayList = null;
            } else {
                shouldBeDeleted = false;
            }
        }
        shouldBeDeleted = false;
        return shouldBeDeleted;
    }
    
    
    /**
     * super.clone() copies the fields, and the key list is then cloned so the copy holds its own
     * list object; the String fields are immutable and can stay shared.
     */
    public Object clone() throws CloneNotSupportedException {
        Delete_business theClone = (Delete_business) super.clone();
        if (businessKeyArrayList != null)
            theClone.businessKeyArrayList = (StringArrayList)businessKeyArrayList.clone();
        return theClone;
    }
    
    
    /**
     * Two instances are equal when authInfo, the key list and generic all match by value, with two
     * nulls counting as a match.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof Delete_business))
            return false;
        Delete_business that = (Delete_business)object;
        
        
        if ((this.authInfo != null) ? !this.authInfo.equals(that.authInfo) : (that.authInfo != null))
            return false;
        
        
        // List equality follows StringArrayList.equals, so order and entries, including ""
        // entries, take part in the comparison.
        if ((this.businessKeyArrayList != null) ? !this.businessKeyArrayList.equals(that.businessKeyArrayList) : (that.businessKeyArrayList != null))
            return false;
        
        
        if ((this.generic != null) ? !this.generic.equals(that.generic) : (that.generic != null))
            return false;
        
        
        return true;
    }
    
    /**
     * Starts from super.hashCode() and folds in each field with multiplier 29, treating a null
     * field as 0. With all three fields null, a base of s becomes 29s, then 841s, then 24389s.
     */
    public int hashCode() {
        int hashCode = super.hashCode();
        
        hashCode = 29 * hashCode + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
        hashCode = 29 * hashCode + ((this.businessKeyArrayList != null) ? this.businessKeyArrayList.hashCode() : 0);
        hashCode = 29 * hashCode + ((this.generic != null) ? this.generic.hashCode() : 0);
        
        return hashCode;
    }
    
}
