/*
 * Holds a save_service request: an auth string, a generic version string defaulting to "1.0", and
 * a mandatory list of business services. setBusinessServiceArrayList rejects a null list and
 * check() also rejects an empty one, yet addBusinessService can still create the list on first
 * use. An instance from the no-argument constructor fails check() until authInfo is set and at
 * least one service is added. Serialization in both directions goes through Helper with the
 * save_service serializer and deserializer singletons.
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Save_serviceDeserializer;
import org.ixretia.uddi.client.v1.serialization.Save_serviceSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 *      Register the specified business services by inserting or modifying the service element.
 *      To add or update a business service, provide its associated authInfo string.
 *
 */
public class Save_service extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required. When assigned through setAuthInfo it is trimmed and no longer than
     * Constants.L_AUTH_INFO[0] characters.
     */
    protected String authInfo;
    /**
     * Must be non-null and non-empty for check() to pass. normalize() may still set it to null.
     */
    protected BusinessServiceArrayList businessServiceArrayList;

    public Save_service() {
    }

    /**
     * The setters run in order, so a missing authInfo is reported before a missing list, and a
     * missing list before a missing generic.
     */
    public Save_service(String authInfo, BusinessServiceArrayList businessServiceArrayList, String generic) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setBusinessServiceArrayList(businessServiceArrayList);
        setGeneric(generic);
    }

    public String getAuthInfo() {
        return this.authInfo;
    }

    /**
     * Trims first, then enforces Constants.L_AUTH_INFO[0]. For example, "  abc  " is measured and
     * stored as the three-character "abc".
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        if (authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.authInfo"));
        if (authInfo != null) {
            authInfo = authInfo.trim();
            // Worked case, supposing the limit were 4: "abcdef" raises E_NAME_TOO_LONG citing 6
            // and 4 off the server, and is stored as "abcd" on the server.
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
     * Creates the list on first add, which is the only way to fill an instance built with the
     * no-argument constructor without passing a whole list.
     */
    public void addBusinessService(BusinessService item) {
        if (this.businessServiceArrayList == null)
            this.businessServiceArrayList = new BusinessServiceArrayList();
        this.businessServiceArrayList.add(item);
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return this.businessServiceArrayList;
    }

    /**
     * Rejects null but accepts an empty list; only check() catches emptiness. The caller's list
     * object is stored, not copied.
     */
    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        if (businessServiceArrayList == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "businessServiceArrayList"));
        this.businessServiceArrayList = businessServiceArrayList;
    }

    /**
     * Field initializers run before constructor bodies, so "1.0" stays only when the no-argument
     * constructor is used.
     */
    protected String generic = "1.0";

    public String getGeneric() {
        return this.generic;
    }

    /**
     * Null is the only rejected value; the string is stored unchanged.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.generic"));
        this.generic = generic;
    }

    /**
     * Serialize this object into XML
     */
    public String toXML() {
        // Namespace and element name must stay in step with the fromXML overloads below so output
        // can be read back.
        return Helper.serialize(this, "urn:uddi-org:api", "save_service", Save_serviceSerializer.getInstance());
    }

    /**
     * Serialize this object into XML
     *
     * @param buffer A StringBuffer where the serialized data will be put.
     */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_service", Save_serviceSerializer.getInstance(), buffer);
    }

    /**
     * Serialize this object into XML
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "save_service", Save_serviceSerializer.getInstance(), document);
    }

    /**
     * Serialize this object into XML
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_service", Save_serviceSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object into XML
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api", "save_service", Save_serviceSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object into XML
     */
    public void toXML(TokenWriter writer, Map mapParams) {
        Helper.serialize(this, "urn:uddi-org:api", "save_service", Save_serviceSerializer.getInstance(), writer, mapParams);
    }

    public static Save_service fromXML(String str) throws InvalidParameterException, WrappedException {
        // Casts the object Helper.deserialize builds for the save_service element.
        return (Save_service) Helper.deserialize("urn:uddi-org:api", "save_service", Save_serviceDeserializer.getInstance(), str);
    }

    public static Save_service fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Save_service) Helper.deserialize("urn:uddi-org:api", "save_service", Save_serviceDeserializer.getInstance(), element);
    }

    public static Save_service fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Save_service) Helper.deserialize("urn:uddi-org:api", "save_service", Save_serviceDeserializer.getInstance(), reader);
    }

    public static Save_service fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Save_service) Helper.deserialize("urn:uddi-org:api", "save_service", Save_serviceDeserializer.getInstance(), tokenizer);
    }

    public static Save_service fromXML(Tokenizer tokenizer, Map mapParams) throws InvalidParameterException, WrappedException {
        return (Save_service) Helper.deserialize("urn:uddi-org:api", "save_service", Save_serviceDeserializer.getInstance(), tokenizer, mapParams);
    }

    /**
     * Superclass checks run first, then authInfo, the service list and generic, in that order. The
     * first failure is the one reported.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (this.authInfo == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.authInfo"));
        // A list of size 0 fails with the same E_MISSING_REQUIRED_ELEMENT code as a null list.
        if (this.businessServiceArrayList == null || this.businessServiceArrayList.size() < 1)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.businessServiceArrayList"));
        // Safe to call here because the line above has already ruled out null.
        this.businessServiceArrayList.check();
        if (this.generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Save_service.generic"));
    }

    /**
     * If the service list's own normalize() returns true, the list is dropped to null. A later
     * check() would then reject the object for a missing service list.
     */
    public boolean normalize() {
        boolean constrain = true;
        {
            // Normalize all sub elements
            boolean allNorm = false;
            if (this.businessServiceArrayList != null) {
                if (this.businessServiceArrayList.normalize())
                    this.businessServiceArrayList = null;
                else
                    allNorm = false;
            }
            constrain = allNorm;
        }

        return constrain;
    }

    /**
     * Replaces the shallowly copied list reference with a clone of the list, so structural changes
     * to either copy do not affect the other. The strings are shared.
     */
    public Object clone() throws CloneNotSupportedException {
        Save_service theClone = (Save_service)super.clone();

        if (this.businessServiceArrayList != null)
            theClone.businessServiceArrayList = (BusinessServiceArrayList)this.businessServiceArrayList.clone();
        return theClone;
    }

    /**
     * Null-safe comparison of the three fields declared here, with two nulls counting as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Save_service))
            return false;
        Save_service other = (Save_service)obj;

        if (this.authInfo != null ? !this.authInfo.equals(other.authInfo): other.authInfo != null)
            return false;
        if (this.businessServiceArrayList != null ? !this.businessServiceArrayList.equals(other.businessServiceArrayList): other.businessServiceArrayList != null)
            return false;
        if (this.generic != null ? !this.generic.equals(other.generic): other.generic != null)
            return false;
        return true;
    }

    public int hashCode() {
        // Folds each field into the superclass hash with multiplier 29, using 0 for null. With
        // every field null and superclass hash h, the result is 29^3·h = 24389·h, wrapping on
        // overflow.
        int hash = super.hashCode();
        hash = 29 * hash + (this.authInfo != null ? this.authInfo.hashCode(): 0);
        hash = 29 * hash + (this.businessServiceArrayList != null ? this.businessServiceArrayList.hashCode(): 0);
        hash = 29 * hash + (this.generic != null ? this.generic.hashCode(): 0);
        return hash;
    }
}
