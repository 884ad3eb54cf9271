/*
 * Holds the parameters of a UDDI v2 find_relatedBusinesses request: a required business key and
 * generic version string, plus optional auth info, find qualifiers, a keyed reference and a row
 * limit. Setters trim and validate the string fields as they are assigned, and the constructors
 * route every argument through those setters, so bad input fails at construction time. XML
 * conversion in both directions is handed to Helper with the fixed namespace urn:uddi-org:api_v2
 * and element name find_relatedBusinesses, using singleton serializer and deserializer instances.
 * check, normalize, clone, equals and hashCode all work over the same six fields.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Find_relatedBusinessesDeserializer;
import org.ixretia.uddi.client.v2.serialization.Find_relatedBusinessesSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_relatedBusinesses extends UDDIObject implements Cloneable, Serializable {
    public Find_relatedBusinesses() {}
    /**
     * Sets only the two required fields. Each setter may throw InvalidParameterException, for
     * example on a null or malformed key.
     */
    public Find_relatedBusinesses(
        String businessKey,
        String generic
        ) throws InvalidParameterException {
        setBusinessKey(businessKey);
        setGeneric(generic);
    }

    /**
     * The business key is validated first, so a bad key fails before any optional field is looked
     * at. Null optional arguments are stored as null.
     */
    public Find_relatedBusinesses(
        String businessKey,
        String generic,
        String authInfo,
        StringArrayList findQualifierArrayList,
        KeyedReference keyedReference,
        java.lang.Integer maxRows
        ) throws InvalidParameterException {
        setBusinessKey(businessKey);
        setGeneric(generic);

        setAuthInfo(authInfo);
        setFindQualifierArrayList(findQualifierArrayList);
        setKeyedReference(keyedReference);
        setMaxRows(maxRows);
    }

    /**
     * Null means no auth info is sent. A non-null value is stored trimmed and never longer than
     * the bound at Constants.L_AUTH_INFO[1].
     */
    protected String authInfo;
    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(
        String authInfo
        ) throws InvalidParameterException {


        if (authInfo != null) {
            authInfo = authInfo.trim();

            // Length is measured after trimming, so surrounding whitespace never counts toward the
            // limit.
            if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
                // only the server side silently truncates an overlong value
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,  ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {String.valueOf(authInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
                }
                // Reached only when SERVER_FLAG is 1, because the client path has already thrown.
                authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
            }
        }

        this.authInfo = authInfo;
    }

    protected StringArrayList findQualifierArrayList;

    /**
     * Creates the list on first use, so callers can add qualifiers one at a time without setting a
     * list first.
     */
    public void addFindQualifier(String item) {
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new StringArrayList();
        }
        findQualifierArrayList.add(item);
    }

    public StringArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    public void setFindQualifierArrayList(
        StringArrayList findQualifierArrayList
        ) {
        // Stores the caller's list itself, so later changes to that list show up in this request.
        this.findQualifierArrayList = findQualifierArrayList;
    }



    /**
     * Starts as the empty string rather than null. A key that is blank after trimming is stored as
     * "" and skips the UUID checks.
     */
    protected String businessKey = "";
    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(
        String businessKey
        ) throws InvalidParameterException {

        if (businessKey==null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Find_relatedBusinesses.businessKey"));
        if (businessKey != null) {

            businessKey = businessKey.trim();
            if (businessKey.length() == 0)
                businessKey = "";
            else {

                // An overlong key is rejected when the current UDDI version is -1 or 1. For any
                // other version it is cut to L_BASE_KEY[1] characters, and the cut key must still
                // pass the UUID length check below.
                if (businessKey.length() > Constants.L_BASE_KEY[1]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,  ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey", businessKey}));
                        default:
                            businessKey = businessKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }

                // expect a UUID: hex digits with dashes at positions 8, 13, 18 and 23
                char[] ch = businessKey.toCharArray();
                // The exact length in L_UUID[0] is required, so the positional loop below only
                // runs on keys of that length.
                if (ch.length != Constants.L_UUID[0])
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,  ResourceBundle.getString("EXC_InvalidUUIDLength"));
                for (int i=0; i<ch.length; i++) {
                    switch(i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-')
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,  businessKey);
                            break;
                        default:
                            // Every position except the four dashes must be a hex digit in either
                            // case, so a key such as "ABCDEF01-2345-6789-abcd-ef0123456789" passes
                            // if its length matches L_UUID[0].
                            if (!((((ch[i] >= '0') && (ch[i] <= '9')) || ((ch[i] >= 'a') && (ch[i] <= 'f')) || ((ch[i] >= 'A') && (ch[i] <= 'F')))))
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,  businessKey);
                    }
                }
                // On the server, keys are stored lowercase, so the mixed-case example above is
                // stored as all lowercase and then compares equal to its lowercase form. On the
                // client, the case is kept as given.
                if (Constants.SERVER_FLAG == 1) {
                    businessKey = businessKey.toLowerCase();
                }
            }
        }

        this.businessKey = businessKey;
    }

    protected KeyedReference keyedReference;
    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(
        KeyedReference keyedReference
        ) {
        this.keyedReference = keyedReference;
    }



    /**
     * Defaults to the v2 version string. The setter rejects only null and stores any other value
     * unchanged, without trimming.
     */
    protected String generic = "2.0";
    public String getGeneric() {
        return generic;
    }

    public void setGeneric(
        String generic
        ) throws InvalidParameterException {


        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Find_relatedBusinesses.generic"));

        this.generic = generic;
    }

    /**
     * Null means no limit is sent.
     */
    protected java.lang.Integer maxRows;
    public java.lang.Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(
        java.lang.Integer maxRows
        ) {
        this.maxRows = maxRows;
    }





    /**
     * Each toXML overload writes the same element and differs only in where the output goes: a
     * returned string, an appended buffer, a DOM element built in the given document, a writer, or
     * a token writer with optional properties.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map props) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), tokenWriter, props);
    }

    /**
     * Each fromXML overload reads from a different source and casts Helper's result. Parsing
     * failures surface as WrappedException and validation failures as InvalidParameterException.
     */
    public static Find_relatedBusinesses fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), xml);
    }

    public static Find_relatedBusinesses fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), element);
    }

    public static Find_relatedBusinesses fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), reader);
    }

    public static Find_relatedBusinesses fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), tokenizer);
    }

    public static Find_relatedBusinesses fromXML(Tokenizer tokenizer, Map props) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v2", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), tokenizer, props);
    }

    /**
     * Runs the superclass checks first, then re-checks the required fields. Fields assigned
     * directly in this package or subclasses bypass the setters, which is why this second check is
     * needed. A present keyed reference is checked recursively.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (businessKey==null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Find_relatedBusinesses.businessKey"));

        if (keyedReference != null)
            keyedReference.check();

        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","Find_relatedBusinesses.generic"));
    }

    /**
     * Drops a child whose own normalize returns true, so an empty qualifier list or keyed
     * reference is left out of later output. The method returns false on every path, so the
     * request itself is never reported as removable.
     */
    public boolean normalize() {
        boolean result = true;

        result = false;
        if (findQualifierArrayList != null) {
            if (findQualifierArrayList.normalize())
                findQualifierArrayList = null;
            else
                result = false;
        }

        result = false;
        if (keyedReference != null) {
            if (keyedReference.normalize())
                keyedReference = null;
            else
                result = false;
        }

        result = false;

        result = false;

        return result;
    }

    /**
     * super.clone copies fields shallowly. The qualifier list and keyed reference are then
     * replaced with their own clones, so changing them on the copy leaves the original untouched.
     * Strings are immutable and stay shared.
     */
    public Object clone() throws CloneNotSupportedException {
        Find_relatedBusinesses theClone = (Find_relatedBusinesses) super.clone();
        if (findQualifierArrayList != null) {
            theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
        }
        if (keyedReference != null) {
            theClone.keyedReference = (KeyedReference) keyedReference.clone();
        }
        if (maxRows != null) {
            theClone.maxRows = new Integer(maxRows.intValue());
        }
        return theClone;
    }

    /**
     * Compares all six fields with null-safe checks; the superclass state is not consulted. Two
     * requests built from the same key differ when one was created on the server, since the key
     * there is lowercased.
     */
    public boolean equals(Object o) { if (this == o) return true;if (!(o instanceof Find_relatedBusinesses)) return false;Find_relatedBusinesses object = (Find_relatedBusinesses)o;if (authInfo != null ? !authInfo.equals(object.authInfo) : object.authInfo != null) return false;if (findQualifierArrayList != null ? !findQualifierArrayList.equals(object.findQualifierArrayList) : object.findQualifierArrayList != null) return false;if (businessKey != null ? !businessKey.equals(object.businessKey) : object.businessKey != null) return false;if (keyedReference != null ? !keyedReference.equals(object.keyedReference) : object.keyedReference != null) return false;if (generic != null ? !generic.equals(object.generic) : object.generic != null) return false;if (maxRows != null ? !maxRows.equals(object.maxRows) : object.maxRows != null) return false;return true;}

    /**
     * Starts from the superclass hash and folds in the same six fields as equals, in the same
     * order, multiplying by 29 at each step. A null field contributes 0.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
        return result;
    }

}
