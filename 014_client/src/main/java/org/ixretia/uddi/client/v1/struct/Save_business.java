/*
 * Holds a save_business request: an auth string, a generic version string defaulting to "1.0", an
 * optional list of business entities and an optional list of upload-register strings. Setters
 * validate each value as it is assigned, and check() validates the whole object again later. An
 * instance from the no-argument constructor therefore passes check() only after setAuthInfo has
 * been called. Both list fields start null and the add methods create them on first use. Every
 * toXML and fromXML overload goes through Helper with the same namespace and element name, using
 * the save_business serializer or deserializer singleton.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Save_businessDeserializer;
import org.ixretia.uddi.client.v1.serialization.Save_businessSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Save_business extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required by check(). When assigned through setAuthInfo it is trimmed and no longer than
     * Constants.L_AUTH_INFO[0] characters.
     */
    protected String authInfo;
    /**
     * Optional, and null means no entities. normalize() sets it back to null when the list's own
     * normalize() returns true.
     */
    protected BusinessEntityArrayList businessEntityArrayList;
    /**
     * Optional and never examined by check(). normalize() drops it to null the same way as the
     * entity list.
     */
    protected StringArrayList uploadRegisterArrayList;

    public Save_business() {
    }

    /**
     * Leaves both lists null. setAuthInfo runs first, so a null or overlong authInfo throws before
     * generic is touched.
     */
    public Save_business(String authInfo, String generic) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setGeneric(generic);
    }

    /**
     * Goes through the setters in order, so a null authInfo or generic aborts construction. Either
     * list may be null because those setters accept null.
     */
    public Save_business(
            String authInfo,
            String generic,
            BusinessEntityArrayList businessEntityArrayList,
            StringArrayList uploadRegisterArrayList
    ) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setGeneric(generic);
        setBusinessEntityArrayList(businessEntityArrayList);
        setUploadRegisterArrayList(uploadRegisterArrayList);
    }

    public String getAuthInfo() {
        return this.authInfo;
    }

    /**
     * Trims before measuring, so surrounding whitespace never counts toward the limit: "  abc  "
     * is checked and stored as "abc".
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        if (authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.authInfo"));
        if (authInfo != null) {
            authInfo = authInfo.trim();
            // Worked case, supposing the limit were 4: "abcdef" raises E_NAME_TOO_LONG with 6 and
            // 4 in the message off the server, and is stored as "abcd" on the server.
            if (authInfo.length() > Constants.L_AUTH_INFO[0]) {
                // only the server truncates an overlong value; elsewhere it is rejected
                if (Constants.SERVER_FLAG != 1)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[0])}));
                authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);
            }
        }
        this.authInfo = authInfo;
    }

    /**
     * Creates the list on first use, so getBusinessEntityArrayList returns null until an add or a
     * set. A null item is passed straight to the list.
     */
    public void addBusinessEntity(BusinessEntity item) {
        if (this.businessEntityArrayList == null)
            this.businessEntityArrayList = new BusinessEntityArrayList();
        this.businessEntityArrayList.add(item);
    }

    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return this.businessEntityArrayList;
    }

    /**
     * Accepts null, which clears the entities. The caller's list object is stored, not copied, so
     * later changes to it show up here.
     */
    public void setBusinessEntityArrayList(BusinessEntityArrayList businessEntityArrayList) throws InvalidParameterException {
        this.businessEntityArrayList = businessEntityArrayList;
    }

    /**
     * Same lazy creation as addBusinessEntity, for the upload-register strings.
     */
    public void addUploadRegister(String item) {
        if (this.uploadRegisterArrayList == null)
            this.uploadRegisterArrayList = new StringArrayList();
        this.uploadRegisterArrayList.add(item);
    }

    public StringArrayList getUploadRegisterArrayList() {
        return this.uploadRegisterArrayList;
    }

    /**
     * Accepts null and stores the given list object itself.
     */
    public void setUploadRegisterArrayList(StringArrayList uploadRegisterArrayList) throws InvalidParameterException {
        this.uploadRegisterArrayList = uploadRegisterArrayList;
    }

    /**
     * Field initializers run before any constructor body. This default holds for the no-argument
     * constructor and is replaced by the setGeneric calls in the others.
     */
    protected String generic = "1.0";

    public String getGeneric() {
        return this.generic;
    }

    /**
     * Only null is rejected; unlike authInfo, there is no trimming and no length limit.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.generic"));
        this.generic = generic;
    }

    /**
     * Serialize this object into XML
     */
    public String toXML() {
        // The namespace and element name here must match those passed in the fromXML overloads, or
        // serialized output would not read back.
        return Helper.serialize(this, "urn:uddi-org:api", "save_business", Save_businessSerializer.getInstance());
    }

    /**
     * Serialize this object into XML
     *
     * @param buffer A StringBuffer where the serialized data will be put.
     */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_business", Save_businessSerializer.getInstance(), buffer);
    }

    /**
     * Serialize this object into XML
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "save_business", Save_businessSerializer.getInstance(), document);
    }

    /**
     * Serialize this object into XML
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_business", Save_businessSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object into XML
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_business", Save_businessSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object into XML
     */
    public void toXML(TokenWriter writer, Map mapParams) {
        Helper.serialize(this, "urn:uddi-org:api", "save_business", Save_businessSerializer.getInstance(), writer, mapParams);
    }

    public static Save_business fromXML(String str) throws InvalidParameterException, WrappedException {
        // Casts whatever Helper.deserialize returns for the save_business element.
        return (Save_business) Helper.deserialize("urn:uddi-org:api", "save_business", Save_businessDeserializer.getInstance(), str);
    }

    public static Save_business fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_business) Helper.deserialize("urn:uddi-org:api", "save_business", Save_businessDeserializer.getInstance(), element);
    }

    public static Save_business fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Save_business) Helper.deserialize("urn:uddi-org:api", "save_business", Save_businessDeserializer.getInstance(), reader);
    }

    public static Save_business fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Save_business) Helper.deserialize("urn:uddi-org:api", "save_business", Save_businessDeserializer.getInstance(), tokenizer);
    }

    public static Save_business fromXML(Tokenizer tokenizer, Map mapParams) throws InvalidParameterException, WrappedException {
        return (Save_business) Helper.deserialize("urn:uddi-org:api", "save_business", Save_businessDeserializer.getInstance(), tokenizer, mapParams);
    }

    /**
     * Runs the superclass checks first, then requires authInfo and generic. The entity list is
     * validated only when present, and the upload-register list is not checked.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (this.authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.authInfo"));
        if (this.businessEntityArrayList != null) this.businessEntityArrayList.check();
        if (this.generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_business.generic"));
    }

    /**
     * Each sub-list that returns true from its own normalize() is dropped to null. The result
     * comes from allNorm.
     */
    public boolean normalize() {
        boolean constrain = true;
        {
            // Normalize all sub elements
            boolean allNorm = false;
            if (this.businessEntityArrayList != null) {
                if (this.businessEntityArrayList.normalize())
                    this.businessEntityArrayList = null;
                else
                    allNorm = false;
            }
            if (this.uploadRegisterArrayList != null) {
                if (this.uploadRegisterArrayList.normalize())
                    this.uploadRegisterArrayList = null;
                else
                    allNorm = false;
            }
            constrain = allNorm;
        }

        return constrain;
    }

    /**
     * super.clone() copies the fields shallowly, so each non-null list is replaced with its own
     * clone. Adding to or removing from the clone's lists then leaves this object's lists alone,
     * and the strings are shared because they are immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Save_business theClone = (Save_business)super.clone();

        if (this.businessEntityArrayList != null)
            theClone.businessEntityArrayList = (BusinessEntityArrayList)this.businessEntityArrayList.clone();
        if (this.uploadRegisterArrayList != null)
            theClone.uploadRegisterArrayList = (StringArrayList)this.uploadRegisterArrayList.clone();
        return theClone;
    }

    /**
     * Compares the four fields declared here, treating two nulls as equal and null against
     * non-null as different.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Save_business))
            return false;
        Save_business other = (Save_business)obj;

        if (this.authInfo != null ? !this.authInfo.equals(other.authInfo): other.authInfo != null)
            return false;
        if (this.businessEntityArrayList != null ? !this.businessEntityArrayList.equals(other.businessEntityArrayList): other.businessEntityArrayList != null)
            return false;
        if (this.uploadRegisterArrayList != null ? !this.uploadRegisterArrayList.equals(other.uploadRegisterArrayList): other.uploadRegisterArrayList != null)
            return false;
        if (this.generic != null ? !this.generic.equals(other.generic): other.generic != null)
            return false;
        return true;
    }

    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 29, using 0 for
        // null. With all four fields null and a superclass hash h, the result is 29^4·h =
        // 707281·h, wrapping on int overflow.
        int hash = super.hashCode();
        hash = 29 * hash + (this.authInfo != null ? this.authInfo.hashCode(): 0);
        hash = 29 * hash + (this.businessEntityArrayList != null ? this.businessEntityArrayList.hashCode(): 0);
        hash = 29 * hash + (this.uploadRegisterArrayList != null ? this.uploadRegisterArrayList.hashCode(): 0);
        hash = 29 * hash + (this.generic != null ? this.generic.hashCode(): 0);
        return hash;
    }
}
