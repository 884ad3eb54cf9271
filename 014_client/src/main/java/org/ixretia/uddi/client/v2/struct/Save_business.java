/*
 * Holds a save_business request for the UDDI version 2 API: an authorization token, a list of
 * business entities, a list of upload-register strings and a generic version attribute that starts
 * as "2.0". Callers either use the constructors, which go through the validating setters, or build
 * the object step by step with setters and add methods that create each list on first use. The
 * toXML overloads and static fromXML factories hand the object to a shared Helper with the
 * urn:uddi-org:api_v2 namespace, the save_business element name and a singleton serializer or
 * deserializer. check validates the filled-in object, normalize drops lists that report themselves
 * removable, and clone, equals and hashCode treat both lists as part of the value.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;

/** Save Business
  * 
  * Use save_business to update one or more businessEntity.
  * @see org.ixretia.uddi.client.v2.struct.BusinessEntity
  * 
  * 
  */
public class Save_business extends UDDIObject implements Cloneable, Serializable {

    // fields
    protected java.lang.String authInfo;
    /**
     * Stays null until it is set or until the first addBusinessEntity call; check and normalize
     * skip it while it is null.
     */
    protected org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList businessEntityArrayList;
    /**
     * Created the same way through addUploadRegister; check does not look at it, but normalize,
     * clone, equals and hashCode all include it.
     */
    protected org.ixretia.uddi.client.base.StringArrayList uploadRegisterArrayList;

    // constructors
    
    /** Default constructor */
    public Save_business() {
    }
    
    /** Constructs new Save_business object
     *
     * @param authInfo authorization Token.
     *@param generic generic UDDI version.
     * @exception  org.ixretia.uddi.InvalidParameterException
     */
    public Save_business(
        java.lang.String authInfo,
        java.lang.String generic )
        throws org.ixretia.uddi.InvalidParameterException {

        // The constructor goes through the setters, so a null token or version fails here with
        // InvalidParameterException, and the token is trimmed and length-checked just as
        // setAuthInfo does it.
        setAuthInfo(authInfo);
        setGeneric(generic);
    }
    
    /** Constructs new Save_business object
     *
     * @param authInfo authorization Token.
     *@param generic generic UDDI version.
     * @param businessEntityArrayList businessEntity information.
     * @param uploadRegisterArrayList
     * @exception  org.ixretia.uddi.InvalidParameterException
     */
    public Save_business(
        java.lang.String authInfo,
        java.lang.String generic,
        org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList businessEntityArrayList, 
        org.ixretia.uddi.client.base.StringArrayList uploadRegisterArrayList )
        throws org.ixretia.uddi.InvalidParameterException {
        // Same token and version validation as the two-argument form; the two list setters accept
        // null, so either list may be left unset here.
        setAuthInfo(authInfo);
        setGeneric(generic);
        setBusinessEntityArrayList(businessEntityArrayList);
        setUploadRegisterArrayList(uploadRegisterArrayList);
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
            // A null token is rejected outright and reported as a missing required element, with
            // the field name in the message.
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.authInfo"));
        }
        
        if (authInfo != null) {
            // Trimming happens before the length test, so surrounding spaces never count against
            // the limit: "  abc  " is measured and stored as "abc".
            authInfo = authInfo.trim();
            // Index 1 of L_AUTH_INFO is used as the upper length bound. With a bound of n and a
            // trimmed token of n+5 characters, a SERVER_FLAG of 1 keeps the first n characters,
            // while any other flag value throws E_NAME_TOO_LONG with n+5 and n in the message.
            if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
                if (Constants.SERVER_FLAG == 1) {
                    authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
                } else
                    throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object [] {String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
            }
        }
        
        // The stored value is the trimmed and possibly shortened string, not the caller's original
        // one.
        this.authInfo = authInfo;
    }

    /** The collection of businessEntity's sent to the UDDI server to be saved.
     *
     * @param businessEntity Entity to be saved to the UDDI repository
     * @return void
     */
    public void addBusinessEntity(org.ixretia.uddi.client.v2.struct.BusinessEntity businessEntity) {
        // Because the list is only created here, getBusinessEntityArrayList still returns null
        // when nothing was ever added or set.
        if (businessEntityArrayList == null) {
            businessEntityArrayList = new BusinessEntityArrayList();
        }
        // No null or duplicate test is made at this point; validation of the list's contents is
        // left to check.
        businessEntityArrayList.add(businessEntity);
    }

    /** The list of businessEntity's sent to the UDDI server to be saved.
     *
     * @return org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList
     */
    public org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList getBusinessEntityArrayList() {
        // Returns the stored list itself rather than a copy, so changes made through it change
        // this request.
        return businessEntityArrayList;
    }

    /** The list of businessEntity's sent to the UDDI server to be saved.
     *
     * @param businessEntityArrayList 
     * @return void
     * @exception org.ixretia.uddi.InvalidParameterException
     */
    public void setBusinessEntityArrayList(org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList businessEntityArrayList)
        throws org.ixretia.uddi.InvalidParameterException {
        
        // Unlike the token setter, null is accepted here and simply clears the list.
        this.businessEntityArrayList = businessEntityArrayList;
    }
    
    /** Information for an Upload Registers
     *
     * @param uploadRegister 
     * @return void
     */
    public void addUploadRegister(java.lang.String uploadRegister) {
        if (uploadRegisterArrayList == null) {
            uploadRegisterArrayList = new StringArrayList();
        }
        // Strings are appended exactly as given, with no trimming or length bound, unlike
        // authInfo.
        uploadRegisterArrayList.add(uploadRegister);
    }

    /** Information for an Upload Registers
     *
     * @return org.ixretia.uddi.client.base.StringArrayList
     */
    public org.ixretia.uddi.client.base.StringArrayList getUploadRegisterArrayList() {
        // Returns the stored list itself, or null when no upload register was ever added or set.
        return uploadRegisterArrayList;
    }

    /** Information for an Upload Registers
     *
     * @param uploadRegisterArrayList 
     * @return void
     * @exception org.ixretia.uddi.InvalidParameterException
     */
    public void setUploadRegisterArrayList(org.ixretia.uddi.client.base.StringArrayList uploadRegisterArrayList)
        throws org.ixretia.uddi.InvalidParameterException {
        // Null is accepted and clears the list; no element checks are made.
        this.uploadRegisterArrayList = uploadRegisterArrayList;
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
            // Null is refused, but any non-null string is stored untrimmed and without a length
            // bound.
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.generic"));
        }
        
        this.generic = generic;
    }

    // utils
    public java.lang.String toXML() {
        // Every toXML overload passes the same namespace, element name and singleton serializer to
        // Helper and differs only in where the output goes; this one returns the XML as a String.
        return org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessSerializer.getInstance());
    }

    /**
     * Appends the XML to the caller's buffer instead of returning it.
     */
    public void toXML(java.lang.StringBuffer buf) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessSerializer.getInstance(),
                buf);
    }

    /**
     * Returns the Element that Helper builds for the given Document.
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
        return org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessSerializer.getInstance(),
                doc);
    }

    /**
     * Writes the XML to the caller's Writer.
     */
    public void toXML(java.io.Writer out) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessSerializer.getInstance(),
                out);
    }

    /**
     * Writes the XML through the given TokenWriter.
     */
    public void toXML(TokenWriter writer) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessSerializer.getInstance(),
                writer);
    }

    /**
     * Also passes the caller's outerNamespaces map on to Helper unchanged.
     */
    public void toXML(TokenWriter writer, java.util.Map outerNamespaces) {
        org.ixretia.uddi.client.v2.util.Helper.serialize(
                this,
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessSerializer.getInstance(),
                writer, outerNamespaces);
    }

    /**
     * Each static fromXML factory mirrors one toXML form; the cast assumes Helper returns the
     * object built by the save_business deserializer, and parsing or validation failures surface
     * as InvalidParameterException or WrappedException.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_business fromXML(java.lang.String str)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_business) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessDeserializer.getInstance(),
                str);
    }

    /**
     * Reads the request from an existing DOM Element.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_business fromXML(org.w3c.dom.Element element)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_business) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessDeserializer.getInstance(),
                element);
    }

    /**
     * Reads the request from a character stream.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_business fromXML(java.io.Reader in)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_business) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessDeserializer.getInstance(),
                in);
    }

    /**
     * Reads the request from a Tokenizer.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_business fromXML(Tokenizer tokenizer)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_business) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessDeserializer.getInstance(),
                tokenizer);
    }

    /**
     * Reads from a Tokenizer and passes the outerNamespaces map to Helper unchanged.
     */
    public static org.ixretia.uddi.client.v2.struct.Save_business fromXML(Tokenizer tokenizer, java.util.Map outerNamespaces)
        throws org.ixretia.uddi.InvalidParameterException, WrappedException {
                return (org.ixretia.uddi.client.v2.struct.Save_business) org.ixretia.uddi.client.v2.util.Helper.deserialize(
                "urn:uddi-org:api_v2",
                "save_business",
                org.ixretia.uddi.client.v2.serialization.Save_businessDeserializer.getInstance(),
                tokenizer, outerNamespaces);
    }

    // checks the object -- throws an exception in case of error
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // The base class check runs first, so its errors are raised before any of this class's
        // own.
        super.check();
        // Repeats the setter's null test because the protected field can be assigned without the
        // setter, for example by a subclass.
        if(authInfo == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.authInfo"));
        }
        // An absent entity list passes; a present one is validated by its own check.
        if(businessEntityArrayList != null) {
            businessEntityArrayList.check();
        }
        // The version may have been nulled through the field directly, so it is tested again here.
        if(generic == null) {
            throw new org.ixretia.uddi.InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.generic"));
        }
    }

    // normalizes lists: returns true if whole object is to be deleted
    public boolean normalize() {
        // Starts true and is cleared whenever a list survives its own normalization.
        boolean toBeDeleted = true;
        if(businessEntityArrayList != null) {
            // A list whose normalize returns true is dropped to null rather than kept.
            if (businessEntityArrayList.normalize())
                businessEntityArrayList = null;
            else
                toBeDeleted = false;
        }
        // The upload-register list is pruned the same way as the entity list.
        if(uploadRegisterArrayList != null) {
            if (uploadRegisterArrayList.normalize())
                uploadRegisterArrayList = null;
            else
                toBeDeleted = false;
        }
        // This unconditional reset makes the method return false whatever the lists held, so the
        // request itself is never reported for deletion.
        toBeDeleted = false;
        
        return toBeDeleted;
    }

    // cloning and equality
    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a shallow copy; the two Strings can stay shared because String is
        // immutable, but each non-null list is replaced by its own clone() so edits to the clone's
        // lists do not reach this object.
        Save_business theClone = (Save_business) super.clone();
        if(businessEntityArrayList != null)  {
            theClone.businessEntityArrayList = (org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList) businessEntityArrayList.clone();
        }
        if(uploadRegisterArrayList != null)  {
            theClone.uploadRegisterArrayList = (org.ixretia.uddi.client.base.StringArrayList) uploadRegisterArrayList.clone();
        }
        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Save_business)) return false;

        final Save_business save_business = (Save_business) o;
        
        // Compares the four fields with null-safe equals; because instanceof is used, a subclass
        // instance can compare equal to a Save_business.
        if (authInfo != null ? !authInfo.equals(save_business.authInfo) : save_business.authInfo != null) return false;
        if (businessEntityArrayList != null ? !businessEntityArrayList.equals(save_business.businessEntityArrayList) : save_business.businessEntityArrayList != null) return false;
        if (uploadRegisterArrayList != null ? !uploadRegisterArrayList.equals(save_business.uploadRegisterArrayList) : save_business.uploadRegisterArrayList != null) return false;
        if (generic != null ? !generic.equals(save_business.generic) : save_business.generic != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        
        // Starts from the base class hash and folds in each field with multiplier 29, using 0 for
        // null; with a base hash h, a null token gives 29*h after the first step, and two null
        // lists then give 29*29*29*h before the version is added.
        result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (businessEntityArrayList != null ? businessEntityArrayList.hashCode() : 0);
        result = 29 * result + (uploadRegisterArrayList != null ? uploadRegisterArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        return result;
    }
}
