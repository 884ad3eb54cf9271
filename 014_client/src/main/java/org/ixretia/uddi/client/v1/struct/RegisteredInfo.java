/*
 * Holds a registeredInfo result: the required generic and operator attributes, optional lists of
 * BusinessInfo and TModelInfo, and an optional Truncated child. The setters enforce the attribute
 * rules, and the add methods create the lists when first needed. check() validates this object and
 * its children. normalize() drops empty children. clone() copies the child objects. XML conversion
 * goes through Helper under the element name "registeredInfo" in "urn:uddi-org:api".
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.RegisteredInfoDeserializer;
import org.ixretia.uddi.client.v1.serialization.RegisteredInfoSerializer;
import org.ixretia.uddi.client.v1.util.Helper;

public class RegisteredInfo extends UDDIObject implements Cloneable, Serializable {

    public RegisteredInfo() {
    }

    /**
     * Both attributes go through their setters, so null arguments throw. The lists and truncated
     * stay null.
     */
    public RegisteredInfo(String generic, String operator) throws InvalidParameterException {
        this.setGeneric(generic);
        this.setOperator(operator);
    }

    /**
     * generic and operator are validated first, so if either throws, none of the children are set.
     * The lists and truncated are stored as given, not copied.
     */
    public RegisteredInfo(String generic, String operator, BusinessInfoArrayList businessInfoArrayList, TModelInfoArrayList tModelInfoArrayList, Truncated truncated) throws InvalidParameterException {
        this.setGeneric(generic);
        this.setOperator(operator);
        this.setBusinessInfoArrayList(businessInfoArrayList);
        this.setTModelInfoArrayList(tModelInfoArrayList);
        this.setTruncated(truncated);
    }

    /**
     * Null means no businessInfo entries. normalize() sets it back to null when the list reports
     * itself empty.
     */
    protected BusinessInfoArrayList businessInfoArrayList;

    /**
     *
     * adds BusinessInfo
     */
    public void addBusinessInfo(BusinessInfo item) {
        // The list is created on first add, so a caller does not need to set one before adding.
        if (businessInfoArrayList == null) {
            businessInfoArrayList = new BusinessInfoArrayList();
        }
        businessInfoArrayList.add(item);
    }

    /**
     *
     * gets businessInfoArrayList
     */
    public BusinessInfoArrayList getBusinessInfoArrayList() {

        return businessInfoArrayList;
    }

    /**
     *
     * sets BusinessInfoArrayList
     */
    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) throws InvalidParameterException {

        // The caller's list object itself is stored, so later changes the caller makes to it show
        // up here.
        this.businessInfoArrayList = (businessInfoArrayList == null) ? null : businessInfoArrayList;
    }

    protected TModelInfoArrayList tModelInfoArrayList;

    /**
     *
     * adds TModelInfo
     */
    public void addTModelInfo(TModelInfo item) {
        // Same lazy creation as for business infos: the TModelInfo list exists only once something
        // is added or set.
        if (tModelInfoArrayList == null) {
            tModelInfoArrayList = new TModelInfoArrayList();
        }
        tModelInfoArrayList.add(item);
    }

    /**
     *
     * gets tModelInfoArrayList
     */
    public TModelInfoArrayList getTModelInfoArrayList() {

        return tModelInfoArrayList;
    }

    /**
     *
     * sets TModelInfoArrayList
     */
    public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) throws InvalidParameterException {

        this.tModelInfoArrayList = (tModelInfoArrayList == null) ? null : tModelInfoArrayList;
    }
    /**
     * Defaults to "1.0", so an object built with the no-arg constructor already has a generic.
     * operator stays null until it is set, which check() rejects.
     */
    protected String generic = "1.0";

    /**
     *
     * gets generic (attribute) (mandatory)
     */
    public String getGeneric() {

        return generic;
    }

    /**
     *
     * sets generic (attribute) (mandatory)
     */
    public void setGeneric(String generic) throws InvalidParameterException {

        // Only null is rejected. Unlike operator, generic is neither trimmed nor length-limited.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.generic"));
        }
        this.generic = generic;
    }

    protected String operator;

    /**
     *
     * gets operator (attribute) (mandatory)
     */
    public String getOperator() {

        return operator;
    }

    /**
     *
     * sets operator (attribute) (mandatory)
     */
    public void setOperator(String operator) throws InvalidParameterException {

        if (operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.operator"));
        }
        if (operator != null) {
            // Trims first, then compares with Constants.L_OPERATOR[0]. When SERVER_FLAG is 1, an
            // over-long name is cut to that many characters; otherwise it throws E_NAME_TOO_LONG
            // with the trimmed length and the limit. With a limit of 4, " abcdef " trims to
            // "abcdef" and is either cut to "abcd" or rejected.
            operator = operator.trim();
            if (operator.length() > Constants.L_OPERATOR[0]) {
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[0])}));
                } else {
                    operator = operator.substring(0, Constants.L_OPERATOR[0]);
                }
            }
        }
        this.operator = operator;
    }

    protected Truncated truncated;

    /**
     *
     * gets truncated
     */
    public Truncated getTruncated() {

        return truncated;
    }

    /**
     *
     * sets truncated
     */
    public void setTruncated(Truncated truncated) {

        // No validation happens here; a non-null Truncated is checked only when check() runs.
        this.truncated = (truncated == null) ? null : truncated;
    }
    /**
     *
     * serializes this
     */
    public String toXML() {

        // The toXML overloads share the namespace, element name and serializer and differ only in
        // the output target.
        return Helper.serialize(this, "urn:uddi-org:api", "registeredInfo", RegisteredInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {

        Helper.serialize(this, "urn:uddi-org:api", "registeredInfo", RegisteredInfoSerializer.getInstance(), buffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {

        return Helper.serialize(this, "urn:uddi-org:api", "registeredInfo", RegisteredInfoSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer writer) {

        Helper.serialize(this, "urn:uddi-org:api", "registeredInfo", RegisteredInfoSerializer.getInstance(), writer);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {

        Helper.serialize(this, "urn:uddi-org:api", "registeredInfo", RegisteredInfoSerializer.getInstance(), tokenWriter);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map attributes) {

        Helper.serialize(this, "urn:uddi-org:api", "registeredInfo", RegisteredInfoSerializer.getInstance(), tokenWriter, attributes);
    }

    public static RegisteredInfo fromXML(String string) throws InvalidParameterException, org.garnetor.util.WrappedException {

        // Each fromXML overload casts the result of the deserializer to RegisteredInfo.
        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api", "registeredInfo", RegisteredInfoDeserializer.getInstance(), string);
    }

    public static RegisteredInfo fromXML(org.w3c.dom.Element element) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api", "registeredInfo", RegisteredInfoDeserializer.getInstance(), element);
    }

    public static RegisteredInfo fromXML(java.io.Reader reader) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api", "registeredInfo", RegisteredInfoDeserializer.getInstance(), reader);
    }

    public static RegisteredInfo fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api", "registeredInfo", RegisteredInfoDeserializer.getInstance(), tokenizer);
    }

    public static RegisteredInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map attributes) throws InvalidParameterException, org.garnetor.util.WrappedException {

        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api", "registeredInfo", RegisteredInfoDeserializer.getInstance(), tokenizer, attributes);
    }

    /**
     * The steps run in a fixed order: base check, business list, tModel list, generic, operator,
     * truncated. The first failure throws, so later fields are not examined. The null tests on the
     * attributes matter because the no-arg constructor leaves operator null.
     */
    public void check() throws InvalidParameterException {

        super.check();
        if (businessInfoArrayList != null) {
            businessInfoArrayList.check();
        }
        if (tModelInfoArrayList != null) {
            tModelInfoArrayList.check();
        }
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.generic"));
        }
        if (operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.operator"));
        }
        if (truncated != null) {
            truncated.check();
        }
    }

    /**
     * empty children become omitted; this object itself is never reported as empty
     */
    public boolean normalize() {
        // Each child whose normalize() returns true is replaced by null, so empty children are
        // left out of the output.
        boolean result = true;
        if (businessInfoArrayList != null) {
            if (businessInfoArrayList.normalize()) {
                businessInfoArrayList = null;
            } else {
                result = false;
            }
        }
        if (tModelInfoArrayList != null) {
            if (tModelInfoArrayList.normalize()) {
                tModelInfoArrayList = null;
            } else {
                result = false;
            }
        }
        // The method returns false whatever the children report, so the parent of a registeredInfo
        // never drops it as empty.
        result = false;
        result = false;
        if (truncated != null) {
            if (truncated.normalize()) {
                truncated = null;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * The two lists and truncated are cloned so that the copy can be changed without affecting the
     * original. The String attributes are shared because they cannot be changed in place.
     */
    public Object clone() throws CloneNotSupportedException {
        RegisteredInfo theClone = (RegisteredInfo) super.clone();
        if (businessInfoArrayList != null) {
            theClone.businessInfoArrayList = (BusinessInfoArrayList) businessInfoArrayList.clone();
        }
        if (tModelInfoArrayList != null) {
            theClone.tModelInfoArrayList = (TModelInfoArrayList) tModelInfoArrayList.clone();
        }
        if (truncated != null) {
            theClone.truncated = (Truncated) truncated.clone();
        }
        return theClone;
    }

    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }
        if (!(object instanceof RegisteredInfo)) {
            return false;
        }
        RegisteredInfo theObject = (RegisteredInfo) object;
        // All five fields are compared with null-aware equality: a null field matches only a null
        // field, and non-null ones use their own equals.
        if ((businessInfoArrayList == null) ? (theObject.businessInfoArrayList != null) : !businessInfoArrayList.equals(theObject.businessInfoArrayList)) {
            return false;
        }
        if ((tModelInfoArrayList == null) ? (theObject.tModelInfoArrayList != null) : !tModelInfoArrayList.equals(theObject.tModelInfoArrayList)) {
            return false;
        }
        if ((generic == null) ? (theObject.generic != null) : !generic.equals(theObject.generic)) {
            return false;
        }
        if ((operator == null) ? (theObject.operator != null) : !operator.equals(theObject.operator)) {
            return false;
        }
        if ((truncated == null) ? (theObject.truncated != null) : !truncated.equals(theObject.truncated)) {
            return false;
        }
        return true;
    }

    public int hashCode() {

        int hashCode = super.hashCode();
        // The fields are chained in the same order as in equals, each step computing 29*h plus the
        // field's hash, or 0 for a null field, starting from super.hashCode().
        hashCode = 29 * hashCode + (businessInfoArrayList == null ? 0 : businessInfoArrayList.hashCode());
        hashCode = 29 * hashCode + (tModelInfoArrayList == null ? 0 : tModelInfoArrayList.hashCode());

        hashCode = 29 * hashCode + (generic == null ? 0 : generic.hashCode());
        hashCode = 29 * hashCode + (operator == null ? 0 : operator.hashCode());
        hashCode = 29 * hashCode + (truncated == null ? 0 : truncated.hashCode());
        return hashCode;
    }
}
