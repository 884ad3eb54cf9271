/*
 * Models one service entry of the UDDI version 2 "serviceInfo" element. It holds a service key and
 * a business key, which the setters validate as dash-separated hexadecimal UUIDs, plus an optional
 * list of names. Every toXML and fromXML overload passes the work to Helper with the same
 * namespace, the same element name and the ServiceInfoSerializer or ServiceInfoDeserializer
 * singleton, so the overloads differ only in the output or input form. check, normalize, clone,
 * equals and hashCode all walk the same three fields, so adding a field means updating each of
 * them.
 */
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.ServiceInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.ServiceInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceInfo extends UDDIObject implements Cloneable, Serializable {
    //    ------------------------------------------------------------------------------------------------------------
    //    UDDI V2 specific attributes and element access methods
    //    ------------------------------------------------------------------------------------------------------------

    public ServiceInfo(
    ) {
    }

    /**
     * Both keys go through their setters, so a null, malformed or over-long key makes construction
     * throw InvalidParameterException.
     */
    public ServiceInfo(
      final String pServiceKey,
      final String pBusinessKey
    ) throws InvalidParameterException {
        setServiceKey(pServiceKey);
        setBusinessKey(pBusinessKey);
    }

    public ServiceInfo(
      final String pServiceKey,
      final String pBusinessKey,
      final NameArrayList pNameArrayList
    ) throws InvalidParameterException {
        // The keys are validated before the name list is stored, so an invalid key aborts
        // construction before any names are kept.
        setServiceKey(pServiceKey);
        setBusinessKey(pBusinessKey);
        setNameArrayList(pNameArrayList);
    }

    /**
     * Add item to the name list.
     */
    public void addName(
      final Name pItem
    ) {
        // The list is created on the first add, so getNameArrayList returns null until a name is
        // added or a list is set.
        if (this.nameArrayList == null)
            this.nameArrayList = new NameArrayList();
        this.nameArrayList.add(pItem);
    }

    public NameArrayList getNameArrayList(
    ) {
        return this.nameArrayList;
    }

    public void setNameArrayList(
      final NameArrayList pNameArrayList
    ) throws InvalidParameterException {
        // Stores the caller's list object itself, so later changes the caller makes to that list
        // show up here; null is accepted and removes the names.
        this.nameArrayList = pNameArrayList;
    }

    protected NameArrayList nameArrayList;

    /**
     * Return value of serviceKey
     */
    public String getServiceKey(
    ) {
        return this.serviceKey;
    }

    /**
     * Set serviceKey; it must be a UUID, empty input is stored as an empty string.
     */
    public void setServiceKey(
      String pServiceKey
    ) throws InvalidParameterException {
        // Null is rejected with a missing-element error, while blank input is allowed and becomes
        // the empty string below, so the two cases behave differently.
        if (pServiceKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
        }
        if (pServiceKey != null) {
            // Surrounding whitespace is removed before any check, so "   " becomes "" and skips
            // the UUID checks entirely.
            pServiceKey = pServiceKey.trim();
            if (pServiceKey.length() == 0)
                pServiceKey = "";
            else {
                // For an over-long key, when UDDIVersion.getCurrentVersion() returns -1 or 1 the
                // key is rejected; for any other version it is cut to Constants.L_BASE_KEY[1]
                // characters and must still pass the exact-length test below.
                if (pServiceKey.length() > Constants.L_BASE_KEY[1]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", pServiceKey}));
                        default:
                            pServiceKey = pServiceKey.substring(0, Constants.L_BASE_KEY[1]);
                    }
                }
                char ch[] = pServiceKey.toCharArray();
                // After trimming and any cut, the key must be exactly Constants.L_UUID[0]
                // characters long.
                if (ch.length != Constants.L_UUID[0])
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                // Indexes 8, 13, 18 and 23 must hold '-', and every other position must hold a hex
                // digit in either case; for example, a key with 'g' at index 0 or a digit at index
                // 8 throws, and the exception message carries the offending key.
                for (int ii = 0; ii < ch.length; ii++)
                    switch (ii) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[ii] != '-')
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, pServiceKey);
                            break;
                        default:
                            if (!((ch[ii] >= '0' && ch[ii] <= '9') || (ch[ii] >= 'a' && ch[ii] <= 'f') || (ch[ii] >= 'A' && ch[ii] <= 'F')))
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, pServiceKey);
                    }
                // Keys are lower-cased only when Constants.SERVER_FLAG is 1; otherwise mixed-case
                // hex is kept as given, and because equals compares strings exactly, "ABC..." and
                // "abc..." then count as different keys.
                if (Constants.SERVER_FLAG == 1)
                  pServiceKey = pServiceKey.toLowerCase();
            }
        }
        this.serviceKey = pServiceKey;
    }

    /**
     * Starts as the empty string, so an instance from the no-argument constructor passes the null
     * tests in check.
     */
    protected String serviceKey = "";

    /**
     * Return value of businessKey
     */
    public String getBusinessKey(
    ) {
        return this.businessKey;
    }

    /**
     * Set businessKey; it must be a UUID, empty input is stored as an empty string.
     */
    public void setBusinessKey(
      String pBusinessKey
    ) throws InvalidParameterException {
        // Follows the same rules as setServiceKey: null throws, blank becomes "", and anything
        // else is trimmed, length-handled, checked against the UUID layout and optionally
        // lower-cased.
        if (pBusinessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.businessKey"));
        }
        if (pBusinessKey != null) {
            pBusinessKey = pBusinessKey.trim();
            if (pBusinessKey.length() == 0)
                pBusinessKey = "";
            else {
                if (pBusinessKey.length() > Constants.L_BASE_KEY[1]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", pBusinessKey}));
                        default:
                            pBusinessKey = pBusinessKey.substring(0, Constants.L_BASE_KEY[1]);
                    }
                }
                char ch[] = pBusinessKey.toCharArray();
                if (ch.length != Constants.L_UUID[0])
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                for (int ii = 0; ii < ch.length; ii++)
                    switch (ii) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[ii] != '-')
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, pBusinessKey);
                            break;
                        default:
                            if (!((ch[ii] >= '0' && ch[ii] <= '9') || (ch[ii] >= 'a' && ch[ii] <= 'f') || (ch[ii] >= 'A' && ch[ii] <= 'F')))
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, pBusinessKey);
                    }
                if (Constants.SERVER_FLAG == 1)
                    pBusinessKey = pBusinessKey.toLowerCase();
            }
        }
        this.businessKey = pBusinessKey;
    }

    /**
     * Empty by default for the same reason as serviceKey, so a fresh instance passes check.
     */
    protected String businessKey = "";

//    ------------------------------------------------------------------------------------------------------------
//    implementation of toXML methods
//    ------------------------------------------------------------------------------------------------------------

    /**
     * Serialize the object.
     */
    public String toXML(
    ) {
        // Returns the whole element as a string; the other overloads write the same content into a
        // buffer, DOM document, Writer or TokenWriter supplied by the caller.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance());
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final StringBuffer pBuffer
    ) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), pBuffer);
    }

    /**
     * Serialize the object.
     */
    public Element toXML(
      final Document pDocument
    ) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), pDocument);
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final Writer pWriter
    ) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), pWriter);
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final TokenWriter pWriter
    ) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), pWriter);
    }

    /**
     * Serialize the object.
     */
    public void toXML(
      final TokenWriter pWriter,
      final Map pMapping
    ) {
        // pMapping is handed to Helper unchanged, together with the writer.
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), pWriter, pMapping);
    }

//    ------------------------------------------------------------------------------------------------------------
//    implementation of fromXML methods
//    ------------------------------------------------------------------------------------------------------------

    /**
     * Deserialize the object.
     */
    public static ServiceInfo fromXML(
      final String pXML
    ) throws InvalidParameterException,
             WrappedException {
        // The cast relies on ServiceInfoDeserializer producing a ServiceInfo; the declared
        // InvalidParameterException and WrappedException come from Helper.deserialize.
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfo", ServiceInfoDeserializer.getInstance(), pXML);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfo fromXML(
      final Element pParent
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfo", ServiceInfoDeserializer.getInstance(), pParent);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfo fromXML(
      final Reader pReader
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfo", ServiceInfoDeserializer.getInstance(), pReader);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfo fromXML(
      final Tokenizer pTokenizer
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfo", ServiceInfoDeserializer.getInstance(), pTokenizer);
    }

    /**
     * Deserialize the object.
     */
    public static ServiceInfo fromXML(
      final Tokenizer pTokenizer,
      final Map pMapping
    ) throws InvalidParameterException,
             WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfo", ServiceInfoDeserializer.getInstance(), pTokenizer, pMapping);
    }

//    ------------------------------------------------------------------------------------------------------------
//    methods
//    ------------------------------------------------------------------------------------------------------------

    /**
     *  Check the structure.
     */
    public void check() throws InvalidParameterException {
        // The parent check runs first, then the names, then the keys; the first failure throws and
        // skips the rest.
        super.check();
        if (this.nameArrayList != null)
            this.nameArrayList.check();
        // The setters never store null, so these tests can only fail if code with access to the
        // protected fields assigned them directly.
        if (this.serviceKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.serviceKey"));
        if (this.businessKey == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceInfo.businessKey"));
    }

    /**
     * Normalize this object
     * @return true if normalized object is empty
     */
    public boolean normalize() {
        boolean isThisEmpty = true;
        // A name list that normalizes to empty is replaced by null, so the object stops carrying
        // an empty list.
        if (this.nameArrayList != null)
            if (this.nameArrayList.normalize())
                this.nameArrayList = null;
            else isThisEmpty = false;
        // the required keys serviceKey and businessKey keep the object non-empty
        isThisEmpty = false;
        isThisEmpty = false;
        // Always false, whatever the name list held.
        return isThisEmpty;
    }


//    ------------------------------------------------------------------------------------------------------------
//    implementation of Cloneable and related methods
//    ------------------------------------------------------------------------------------------------------------


    /**
     * Clones this object, does not return null pointers, if object cannot be cloned
     * throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The name list is cloned separately, so the copy does not share the same list object with
        // the original; the key strings can be shared because strings are immutable.
        ServiceInfo theClone = (ServiceInfo)super.clone();
        if (this.nameArrayList != null)
            theClone.nameArrayList = (NameArrayList)this.nameArrayList.clone();
        //------------------------------------------------------------------------------------------------------------
        return theClone;
    }

    /**
     *  Objects are equal when all their fields are equal.
     */
    public boolean equals(Object pObject) {
        //------------------------------------------------------------------------------------------------------------
        if (this == pObject)
            return true;
        //------------------------------------------------------------------------------------------------------------
        if (!(pObject instanceof ServiceInfo))
            return false;
        //------------------------------------------------------------------------------------------------------------
        ServiceInfo oNew = (ServiceInfo)pObject;
        //------------------------------------------------------------------------------------------------------------
        if (this.nameArrayList != null ? !this.nameArrayList.equals(oNew.nameArrayList) : oNew.nameArrayList != null)
            return false;
        // Keys compare with String.equals, so case matters; when SERVER_FLAG is 1, both sides are
        // already lower case.
        if (this.serviceKey != null ? !this.serviceKey.equals(oNew.serviceKey) : oNew.serviceKey != null)
            return false;
        if (this.businessKey != null ? !this.businessKey.equals(oNew.businessKey) : oNew.businessKey != null)
            return false;
        //------------------------------------------------------------------------------------------------------------
        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Starts from the parent's hash and folds in each field with multiplier 29, with a null
        // field adding 0; for example, with parent hash h and no names the result is 29*(841*h +
        // s) + b, where s and b are the two key hashes.
        int result = super.hashCode();
        result = 29 * result + (this.nameArrayList != null ? this.nameArrayList.hashCode() : 0);
        result = 29 * result + (this.serviceKey != null ? this.serviceKey.hashCode() : 0);
        result = 29 * result + (this.businessKey != null ? this.businessKey.hashCode() : 0);
        return result;
    }
}
