package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Delete_publisherAssertionsDeserializer;
import org.ixretia.uddi.client.v2.serialization.Delete_publisherAssertionsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 *  This is implementation of <code>delete_publisherAssertions</code> XML element
 *  (UDDI API v2).
 * <pre>
 * &lt;xs:element name="delete_publisherAssertions"&gt;
 *   &lt;xs:complexType&gt;
 *     &lt;xs:sequence&gt;
 *       &lt;xs:element type="authInfo"&gt;
 *       &lt;xs:group ref="uddi:publisherAssertionArrayGroup" minOccurs="1" maxOccurs="1"&gt;
 *     &lt;/xs:sequence&gt;
 *     &lt;xs:attribute ref="generic" fixed="2.0" use="required"&gt;
 *   &lt;/xs:complexType&gt;
 * &lt;/xs:element&gt;
 * </pre>
 *
 */
    
public class Delete_publisherAssertions extends UDDIObject implements Cloneable, Serializable {
    
    // Elements -------------------------------------------------------------
    
    /**
     * <pre>
     * &lt;xs:element type="authInfo" ref="uddi:authInfo"&gt;
     * </pre>
     */
    protected String authInfo;
    
    /**
     * <pre>
     * &lt;xs:group ref="uddi:publisherAssertionArrayGroup" minOccurs="1" maxOccurs="1"&gt;
     * </pre>
     */
    protected PublisherAssertionArrayList publisherAssertionArrayList;
    
    
    // Constructors ---------------------------------------------------------
    
    /**
     *  Construct a new <code>Delete_publisherAssertions</code> instance.
     */
    public Delete_publisherAssertions() { }
    
    /**
     * Constructs a new <code>Delete_publisherAssertions</code> instance.
     *
     * @param authInfo
     * @param publisherAssertionArrayList
     * @param generic
     *
     */    
    public Delete_publisherAssertions(String authInfo, PublisherAssertionArrayList publisherAssertionArrayList, String generic) throws InvalidParameterException {
        // Same order as the other request type: authInfo, then the list, then generic. The first
        // failing setter aborts construction.
        setAuthInfo(authInfo);
        setPublisherAssertionArrayList(publisherAssertionArrayList);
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
     *     <code>Delete_publisherAssertions.authInfo</code> element.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        
        // authInfo is required, and null is rejected before trimming, so the trimming branch below
        // always runs.
        if (authInfo == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_publisherAssertions.authInfo"));
            
        }
        if (authInfo != null) {
            // Whitespace is trimmed before the limit from L_AUTH_INFO[1] is applied. An empty
            // result is not rejected.
            authInfo = authInfo.trim();
            if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
                // In server mode, with SERVER_FLAG equal to 1, the value is truncated to the
                // limit. Otherwise an overlong value throws E_NAME_TOO_LONG with the length and
                // the limit.
                if (Constants.SERVER_FLAG != 1)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(authInfo.length()),
                        String.valueOf(Constants.L_AUTH_INFO[1])}));
                authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
            }
        }
        this.authInfo = authInfo;
    }
    
    
    // Accessor methods for managing "publisherAssertionArrayList" element ----------------------
    
    /**
     * Adds the <code>publisherAssertion</code> item to
     * <code>Delete_publisherAssertions</code> instance.
     *
     *  @param item
     *     A reference to the object describing the
     *     <code>Delete_publisherAssertions.publisherAssertionArrayList</code> item.
     */
    public void addPublisherAssertion(PublisherAssertion item) {
        // The list is created on first use. Items are appended without any null or content check,
        // and that validation is left to check().
        if (publisherAssertionArrayList == null) {
            publisherAssertionArrayList = new PublisherAssertionArrayList();
        }
        publisherAssertionArrayList.add(item);
    }
    
    /**
     * Gets the <code>publisherAssertionArrayList</code> item of the
     * <code> publisherAssertionArrayList</code> instance.
     *
     */
    public PublisherAssertionArrayList getPublisherAssertionArrayList() {
        return publisherAssertionArrayList;
    }
    
    /**
     * Sets the <code>publisherAssertionArrayList</code> item of the
     * <code> Delete_publisherAssertions.publisherAssertionArrayList</code> instance
     *
     *  @param publisherAssertionArrayList
     */
    public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        // Null is refused, but an empty list is accepted here and only caught later by check().
        // The list is stored as the caller's object, not a copy.
        if (publisherAssertionArrayList == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "publisherAssertionArrayList"));
            
        }
        this.publisherAssertionArrayList = publisherAssertionArrayList;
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
     *     <code>Delete_publisherAssertions.generic</code> attribute.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Only null is rejected. The value is not compared with "2.0".
        if (generic == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_publisherAssertions.generic"));
            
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
        // All overloads write the "delete_publisherAssertions" element in the UDDI v2 namespace
        // through the same serializer.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsSerializer.getInstance());
    }
    
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsSerializer.getInstance(), stringBuffer);
    }
    
    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsSerializer.getInstance(), doc);
    }
    
    
    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsSerializer.getInstance(), writer);
    }
    
    public void toXML(org.garnetor.xml.TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsSerializer.getInstance(), writer);
    }
    
    public void toXML(org.garnetor.xml.TokenWriter writer, java.util.Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsSerializer.getInstance(), writer, namespaces);
    }
    
    
    
    /**
     *  Deserializes XML representation to instance of
     *  <code>Delete_publisherAssertions</code> class.
     *
     *  @param xml a String containing the XML representation
     *  @return Delete_publisherAssertions instance
     */
    public static Delete_publisherAssertions fromXML(String xml) throws InvalidParameterException, WrappedException {
        // All fromXML overloads read the v2 "delete_publisherAssertions" element with the same
        // deserializer and cast the result to this class.
        return (Delete_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsDeserializer.getInstance(), xml);
    }
    
    /**
     *  Deserializes XML representation to instance of
     *  <code>Delete_publisherAssertions</code> class.
     *
     *  @param element an XML element
     *  @return Delete_publisherAssertions instance
     */
    public static Delete_publisherAssertions fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        return (Delete_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsDeserializer.getInstance(), element);
    }
    
    /**
     *  Deserializes XML representation to instance of
     *  <code>Delete_publisherAssertions</code> class.
     *
     *  @param reader a reader to XML representation
     *  @return Delete_publisherAssertions instance
     */
    public static Delete_publisherAssertions fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
        return (Delete_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsDeserializer.getInstance(), reader);
    }
    
    
    public static Delete_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Delete_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsDeserializer.getInstance(), tokenizer);
    }
    
    public static Delete_publisherAssertions fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map namespaces) throws InvalidParameterException, WrappedException {
        return (Delete_publisherAssertions)Helper.deserialize("urn:uddi-org:api_v2", "delete_publisherAssertions", Delete_publisherAssertionsDeserializer.getInstance(), tokenizer, namespaces);
    }
    
    
    // Consistency check ----------------------------------------------------
    
    /**
     *  Check if this <code>Delete_publisherAssertions</code> instance is well-formed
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
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_publisherAssertions.authInfo"));
            
        }
        // At least one assertion is required. When the list is non-empty, the list's own check()
        // validates its contents, so per-assertion errors appear only at this point.
        if (publisherAssertionArrayList == null || publisherAssertionArrayList.size() < 1) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_publisherAssertions.publisherAssertionArrayList"));
            
        } else {
            publisherAssertionArrayList.check();
        }
        
        
        //check required attributes
        if (generic == null) {
            throw new InvalidParameterException (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            ResourceBundle.getString("EXC_IsNull_P1", "Delete_publisherAssertions.generic"));
            
        }
        
    }
    
    public boolean normalize() {
        boolean shouldBeDeleted = true;
        shouldBeDeleted = false;
        if (publisherAssertionArrayList != null) {
            // The field is cleared if the list's normalize reports it should be removed. The
            // method always returns false, so this request is never itself marked for removal.
            if (((UDDIList)publisherAssertionArrayList).normalize()) {
                publisherAssertionArrayList = null;
            } else {
                shouldBeDeleted = false;
            }
        }
        shouldBeDeleted = false;
        return shouldBeDeleted;
    }
    
    
    public Object clone() throws CloneNotSupportedException {
        // The assertion list is cloned after super.clone, so the copy gets its own list object
        // rather than sharing the original.
        Delete_publisherAssertions theClone = (Delete_publisherAssertions) super.clone();
        if (publisherAssertionArrayList != null)
            theClone.publisherAssertionArrayList = (PublisherAssertionArrayList)((UDDIList)publisherAssertionArrayList).clone();
        return theClone;
    }
    
    
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof Delete_publisherAssertions))
            return false;
        Delete_publisherAssertions that = (Delete_publisherAssertions)object;
        
        
        // Each field is compared with null-safe equality. Superclass state takes no part in the
        // comparison.
        if ((this.authInfo != null) ? !this.authInfo.equals(that.authInfo) : (that.authInfo != null))
            return false;
        
        
        if ((this.publisherAssertionArrayList != null) ? !this.publisherAssertionArrayList.equals(that.publisherAssertionArrayList) : (that.publisherAssertionArrayList != null))
            return false;
        
        
        if ((this.generic != null) ? !this.generic.equals(that.generic) : (that.generic != null))
            return false;
        
        
        return true;
    }
    
    public int hashCode() {
        // Each field is folded in with multiplier 29, starting from the superclass hash. Null
        // fields count as 0.
        int hashCode = super.hashCode();
        
        hashCode = 29 * hashCode + ((this.authInfo != null) ? this.authInfo.hashCode() : 0);
        hashCode = 29 * hashCode + ((this.publisherAssertionArrayList != null) ? this.publisherAssertionArrayList.hashCode() : 0);
        hashCode = 29 * hashCode + ((this.generic != null) ? this.generic.hashCode() : 0);
        
        return hashCode;
    }
    
}
