/*
 * Holds a save_service request for the UDDI version 2 API: an authorization token, a list of
 * business services and a generic version attribute that starts as "2.0". The service list is
 * required here: its setter refuses null and check also refuses an empty list, so a request made
 * with the default constructor needs at least one service, through addBusinessService or the
 * setter, before check passes. The toXML overloads and static fromXML factories delegate to a
 * shared Helper with the urn:uddi-org:api_v2 namespace, the save_service element name and a
 * singleton serializer or deserializer. check validates, normalize prunes the list, and clone,
 * equals and hashCode cover all three fields.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;

/** Save Service
  * 
  * Save a business service.
  * @see BusinessEntity
  * @see BusinessService
  * 
  * 
  */
public class Save_service extends UDDIObject implements Cloneable, Serializable {

    // fields
    protected java.lang.String authInfo;
    /**
     * Null after the default constructor until addBusinessService or the setter fills it; check
     * rejects it when it is null or empty.
     */
    protected org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList businessServiceArrayList;
    // constructors
    
    /** Default constructor */
    public Save_service() {
    }
    
    /** Constructs new Save_service object
     *
     * @param authInfo authorization Token.
     *@param businessServiceArrayList Entity to be saved to the UDDI repository
     *@param generic generic UDDI version.
     * @exception  org.ixretia.uddi.InvalidParameterException
     */
    public Save_service(
        java.lang.String authInfo,
        org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList businessServiceArrayList,
        java.lang.String generic )
        throws org.ixretia.uddi.InvalidParameterException {

        // The setters run in this order, so a null token is reported before a null list, and a
        // null list before a null version.
        setAuthInfo(authInfo);
        setBusinessServiceArrayList(businessServiceArrayList);
        setGeneric(generic);
    }
    // properties
    /** The authorization token.
     *
     * @return java.lang.String
     */
    public java.lang.String getAuthInfo() {
        return authInfo;
    }

    /** The authorization token.
     *
     * @param authInfo 
     * @return void
     * @exception org.ixretia.uddi.InvalidParameterException
     */
    public void setAuthInfo(java.lang.String authInfo)
        throws org.ixretia.uddi.InvalidParameterException {
        
        /** Check the value of authInfo (L_AUTH_INFO) */
        if (authInfo == null) {
            // A null token is refused as a missing required element, naming Save_service.authInfo
            // in the message.
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.authInfo"));
        }
        
        if (authInfo != null) {
            // Spaces are trimmed before measuring, so they never count against the length bound.
            authInfo = authInfo.trim();
            // The bound is index 1 of L_AUTH_INFO: with a bound of n and a trimmed token of n+2
            // characters, a SERVER_FLAG of 1 cuts it to n characters, and any other flag value
            // throws E_NAME_TOO_LONG reporting n+2 and n.
            if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
                if (Constants.SERVER_FLAG == 1) {
                    authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
                } else
                    throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object [] {String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
            }
        }
        
        // Keeps the trimmed, possibly shortened token, not the caller's string.
        this.authInfo = authInfo;
    }

    /** Entity to be saved to the UDDI repository
     *
     * @param businessService 
     * @return void
     */
    public void addBusinessService(org.ixretia.uddi.client.v2.struct.BusinessService businessService) {
        // The list is created only on first add, so the getter returns null until a service is
        // added or a list is set.
        if (businessServiceArrayList == null) {
            businessServiceArrayList = new BusinessServiceArrayList();
        }
        // Services are appended without a null or duplicate test; their validation is left to
        // check.
        businessServiceArrayList.add(businessService);
    }

    /** Entity to be saved to the UDDI repository
     *
     * @return org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList
     */
    public org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList getBusinessServiceArrayList() {
        // Returns the stored list itself, so changes made through it change this request.
        return businessServiceArrayList;
    }

    /** Entity to be saved to the UDDI repository
     *
     * @param businessServiceArrayList 
     * @return void
     * @exception org.ixretia.uddi.InvalidParameterException
     */
    public void setBusinessServiceArrayList(org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList businessServiceArrayList)
        throws org.ixretia.uddi.InvalidParameterException {
        // Null is refused here, but an empty list is accepted; the at-least-one rule is enforced
        // only by check.
        if(businessServiceArrayList == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "businessServiceArrayList"));
        }
        // Stores the caller's list itself, so later changes the caller makes to it show up in this
        // request.
        this.businessServiceArrayList = businessServiceArrayList;
    }
    
    /** Generic attribute version. */
    protected String generic = "2.0";

    /** Generic attribute version.
     *
     * @return java.lang.String 
     */
    public java.lang.String getGeneric() {
        return generic;
    }

    /** Generic attribute version.
     *
     * @param generic 
     * @return void
     * @exception org.ixretia.uddi.InvalidParameterException
     */
    public void setGeneric(java.lang.String generic)
        throws org.ixretia.uddi.InvalidParameterException {

        /** Check the value of generic */
        if (generic == null) {
            // Any non-null version string is stored as given, without trimming or a length bound.
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.generic"));
        }
        
        this.generic = generic;
    }

    // utils
    public java.lang.String toXML() {
        // Each toXML overload passes the same namespace, element name and singleton serializer to
        // Helper and differs only in the output target; this one returns a String.
        return org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceSerializer.getInstance());
    }

    /**
     * Appends the XML to the caller's buffer.
     */
    public void toXML(java.lang.StringBuffer buf) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceSerializer.getInstance(),
                buf);
    }

    /**
     * Returns the Element that Helper builds for the given Document.
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceSerializer.getInstance(),
                doc);
    }

    /**
     * Writes the XML to the caller's Writer.
     */
    public void toXML(java.io.Writer out) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceSerializer.getInstance(),
                out);
    }

    /**
     * Writes the XML through the given TokenWriter.
     */
    public void toXML(TokenWriter writer) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceSerializer.getInstance(),
                writer);
    }

    /**
     * Also hands the caller's outerNamespaces map to Helper unchanged.
     */
    public void toXML(TokenWriter writer, java.util.Map outerNamespaces) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceSerializer.getInstance(),
                writer, outerNamespaces);
    }

    /**
     * Each static fromXML factory mirrors a toXML form and casts Helper's result to Save_service;
     * failures surface as InvalidParameterException or WrappedException.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_service fromXML(java.lang.String str)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_service) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceDeserializer.getInstance(),
                str);
    }

    /**
     * Reads the request from an existing DOM Element.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_service fromXML(org.w3c.dom.Element element)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_service) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceDeserializer.getInstance(),
                element);
    }

    /**
     * Reads the request from a character stream.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_service fromXML(java.io.Reader in)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_service) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceDeserializer.getInstance(),
                in);
    }

    /**
     * Reads the request from a Tokenizer.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_service fromXML(Tokenizer tokenizer)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_service) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceDeserializer.getInstance(),
                tokenizer);
    }

    /**
     * Reads from a Tokenizer and passes the outerNamespaces map on to Helper.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_service fromXML(Tokenizer tokenizer, java.util.Map outerNamespaces)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_service) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_service",
                org.ixretia.uddi.client.v2.serialization.Save_serviceDeserializer.getInstance(),
                tokenizer, outerNamespaces);
    }

    // checks the object -- throws an exception in case of error
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // The base class check runs first, so its errors come before this class's own.
        super.check();
        // Tested again because the protected field can be set without going through the setter.
        if(authInfo == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.authInfo"));
        }
        // A list of size 0 falls to the else branch and fails with the same missing-element error
        // as a null list; with size 1 or more the list validates itself.
        if(businessServiceArrayList != null && businessServiceArrayList.size() >= 1) {
            businessServiceArrayList.check();
        } else {
            // This message names Save_service.businessServiceArrayList, while the setter's message
            // names only businessServiceArrayList.
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.businessServiceArrayList"));
        }
        // The version is tested again because the field can be nulled without the setter.
        if(generic == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.generic"));
        }
    }

    // normalizes lists: returns true if whole object is to be deleted
    public boolean normalize() {
        // Starts true and is cleared when the service list survives normalization.
        boolean toBeDeleted = true;
        if(businessServiceArrayList != null) {
            // A list whose normalize returns true is dropped to null.
            if (businessServiceArrayList.normalize())
                businessServiceArrayList = null;
            else
                toBeDeleted = false;
        }
        // Because of this reset the method returns false even after the list was dropped, so the
        // request is never marked for deletion; a later check then fails on the missing list.
        toBeDeleted = false;
        
        return toBeDeleted;
    }

    // cloning and equality
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy shares the immutable token and version Strings, while a non-null
        // service list is replaced by its own clone().
        Save_service theClone = (Save_service) super.clone();
        if(businessServiceArrayList != null)  {
            theClone.businessServiceArrayList = (org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList) businessServiceArrayList.clone();
        }
        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Save_service)) return false;

        final Save_service save_service = (Save_service) o;

        // Compares all three fields null-safely; instanceof lets a subclass instance compare
        // equal.
        if (authInfo != null ? !authInfo.equals(save_service.authInfo) : save_service.authInfo != null) return false;
        if (businessServiceArrayList != null ? !businessServiceArrayList.equals(save_service.businessServiceArrayList) : save_service.businessServiceArrayList != null) return false;
        if (generic != null ? !generic.equals(save_service.generic) : save_service.generic != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        
        // Starts from the base class hash and folds in each field with multiplier 29, using 0 for
        // null; with base hash h and all three fields null the result is 29*29*29*h.
        result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (businessServiceArrayList != null ? businessServiceArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        return result;
    }
}
