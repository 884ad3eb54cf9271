/*
 * Holds one business summary: a required list of names, optional lists of descriptions and service
 * summaries, and a business key that setBusinessKey checks as a hyphenated hexadecimal UUID. Each
 * list can be replaced whole through its setter or grown one item at a time, with the list created
 * on first use. check() is a separate pass that enforces the required names and key before the
 * object is used. Every toXML and fromXML overload passes the same namespace and element name,
 * plus the BusinessInfoSerializer or BusinessInfoDeserializer singleton, to Helper, which does the
 * XML work. equals and hashCode cover all three lists and the key, and clone copies each list.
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
import org.ixretia.uddi.client.v2.serialization.BusinessInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A default-constructed instance has null lists and an empty key, so check() fails until at least
 * one name is added.
 */
public class BusinessInfo extends UDDIObject implements Cloneable, Serializable {

    protected NameArrayList nameArrayList;

    public BusinessInfo() {
    }

    /**
     * Both setters reject null, so names and key are required here, and the key also goes through
     * the full validation in setBusinessKey.
     */
    public BusinessInfo(NameArrayList nameArrayList, String businessKey) throws InvalidParameterException {
        setNameArrayList(nameArrayList);
        setBusinessKey(businessKey);
    }

    /**
     * Descriptions and service infos may be null here because their setters accept null, but names
     * and key must still be non-null.
     */
    public BusinessInfo(NameArrayList nameArrayList, String businessKey, DescriptionArrayList descriptionArrayList, ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException {
        setNameArrayList(nameArrayList);
        setBusinessKey(businessKey);
        setDescriptionArrayList(descriptionArrayList);
        setServiceInfoArrayList(serviceInfoArrayList);
    }

    /**
     * Creates the name list on first use, so items can be added to a default-constructed instance
     * without calling a setter first.
     */
    public void addName(Name item) {
        if (nameArrayList == null) {
            nameArrayList = new NameArrayList();
        }
        nameArrayList.add(item);
    }

    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /**
     * Only null is refused here, with E_MISSING_REQUIRED_ELEMENT. An empty list is accepted and is
     * rejected later by check().
     */
    public void setNameArrayList(NameArrayList nameArrayList)
            throws InvalidParameterException {

        if (nameArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));
        }
        this.nameArrayList = nameArrayList;
    }

    protected DescriptionArrayList descriptionArrayList;

    public void addDescription(Description item) {
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * Accepts null, which removes the descriptions. Nothing is validated until check().
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
            throws InvalidParameterException {

        this.descriptionArrayList = descriptionArrayList;
    }

    protected ServiceInfoArrayList serviceInfoArrayList;

    public void addServiceInfo(ServiceInfo item) {
        if (serviceInfoArrayList == null) {
            serviceInfoArrayList = new ServiceInfoArrayList();
        }
        serviceInfoArrayList.add(item);
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    /**
     * Accepts null as well, and any validation waits for check().
     */
    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList)
            throws InvalidParameterException {

        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    /**
     * The setter never stores null here: blank input is kept as the empty string.
     */
    protected String businessKey = "";

    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Trims the key, limits its length, checks its UUID layout, and lowercases it when
     * Constants.SERVER_FLAG is 1. The field is assigned only at the end, so any
     * InvalidParameterException leaves the stored key unchanged.
     */
    public void setBusinessKey(String businessKey)
            throws InvalidParameterException {


        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.businessKey"));
        }

        // The parameter is reassigned to its trimmed form, so every later length and character
        // check sees the trimmed text. A key made only of spaces goes to the else branch.
        if ((businessKey != null) && ((businessKey = businessKey.trim()).length() != 0)) {

            // An over-long key is refused when UDDIVersion reports 1 or -1, and otherwise cut to
            // Constants.L_BASE_KEY[1] characters. The cut text must still pass the UUID length
            // test below.
            if (businessKey.length() > Constants.L_BASE_KEY[1]) {
                if (UDDIVersion.getCurrentVersion() == 1 || UDDIVersion.getCurrentVersion() == -1) {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", businessKey})
                    );
                } else {
                    businessKey = businessKey.substring(0, Constants.L_BASE_KEY[1]);
                }
            }

            // check uuid content
            char[] ch = businessKey.toCharArray();
            // The key must now be exactly Constants.L_UUID[0] characters long. A wrong length
            // fails before any character is examined.
            if (ch.length != Constants.L_UUID[0]) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
            }

            // Positions 8, 13, 18 and 23 must hold '-', and every other position a hex digit in
            // either case. For example, a key starting "0A1b2C3d-" passes its first nine checks,
            // while a 'g' at position 0 or a digit at position 8 throws with the key as the
            // message.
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
                        if ((ch[i] < '0' || ch[i] > '9') && (ch[i] < 'a' || ch[i] > 'f') && (ch[i] < 'A' || ch[i] > 'F')) {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                        }
                }
            }

            // Lowercasing comes after validation, so mixed-case hex is accepted and, with the flag
            // set, stored in lower case.
            if (Constants.SERVER_FLAG == 1) {
                businessKey = businessKey.toLowerCase();
            }
        } else {
            // Empty or whitespace-only input becomes the empty string and skips UUID validation
            // entirely.
            businessKey = "";
        }
        this.businessKey = businessKey;
    }

    /**
     * Each toXML overload writes the businessInfo element in the urn:uddi-org:api_v2 namespace.
     * They differ only in the target: a returned string, a returned element, or the given buffer,
     * writer or token writer.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespacePrefixMapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), tokenWriter, namespacePrefixMapping);
    }

    /**
     * Each fromXML overload has Helper read a businessInfo element in the same namespace using the
     * deserializer singleton, then casts the result. Failures come out as the declared
     * InvalidParameterException or WrappedException.
     */
    public static BusinessInfo fromXML(String string) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v2", "businessInfo", BusinessInfoDeserializer.getInstance(), string);
    }

    public static BusinessInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v2", "businessInfo", BusinessInfoDeserializer.getInstance(), element);
    }

    public static BusinessInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v2", "businessInfo", BusinessInfoDeserializer.getInstance(), reader);
    }

    public static BusinessInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v2", "businessInfo", BusinessInfoDeserializer.getInstance(), tokenizer);
    }

    public static BusinessInfo fromXML(Tokenizer tokenizer, Map namespacePrefixMapping) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v2", "businessInfo", BusinessInfoDeserializer.getInstance(), tokenizer, namespacePrefixMapping);
    }

    /**
     * Runs the inherited check, then requires at least one name, checks each list that is present,
     * and refuses a null key. An empty key passes, because only null is refused.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (nameArrayList == null || nameArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.nameArrayList"));
        }
        nameArrayList.check();
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }
        if (serviceInfoArrayList != null) {
            serviceInfoArrayList.check();
        }
        // setBusinessKey never stores null, so this fires only when the protected field was
        // assigned directly.
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BusinessInfo.businessKey"));
        }
    }

    /**
     * Asks each present list to normalize itself. A list that returns true is replaced by null,
     * and one that returns false clears isNormalized.
     */
    public boolean normalize() {
        boolean isNormalized = true;

        if (nameArrayList != null) {
            if (((UDDIList) nameArrayList).normalize()) {
                nameArrayList = null;
            } else {
                isNormalized = false;
            }
        }
        if (descriptionArrayList != null) {
            if (((UDDIList) descriptionArrayList).normalize()) {
                descriptionArrayList = null;
            } else {
                isNormalized = false;
            }
        }
        if (serviceInfoArrayList != null) {
            if (((UDDIList) serviceInfoArrayList).normalize()) {
                serviceInfoArrayList = null;
            } else {
                isNormalized = false;
            }
        }

        return (isNormalized && false);
    }

    /**
     * super.clone gives a shallow copy, so each non-null list is cloned separately and the copy
     * shares no list instance with this object. The key String is shared as is.
     */
    public Object clone() throws CloneNotSupportedException {
        BusinessInfo theClone = (BusinessInfo) super.clone();

        if (nameArrayList != null) {    //List
            theClone.nameArrayList = (NameArrayList) ((UDDIList) nameArrayList).clone();
        }
        if (descriptionArrayList != null) {    //List
            theClone.descriptionArrayList = (DescriptionArrayList) ((UDDIList) descriptionArrayList).clone();
        }
        if (serviceInfoArrayList != null) {    //List
            theClone.serviceInfoArrayList = (ServiceInfoArrayList) ((UDDIList) serviceInfoArrayList).clone();
        }
        return theClone;
    }

    /**
     * Compares the three lists and the key field by field, treating two nulls as equal. Element
     * comparison is left to each list's own equals.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessInfo)) return false;

        final BusinessInfo businessInfo = (BusinessInfo) o;

        if (nameArrayList != null ? !nameArrayList.equals(businessInfo.nameArrayList) : businessInfo.nameArrayList != null) return false;
        if (descriptionArrayList != null ? !descriptionArrayList.equals(businessInfo.descriptionArrayList) : businessInfo.descriptionArrayList != null) return false;
        if (serviceInfoArrayList != null ? !serviceInfoArrayList.equals(businessInfo.serviceInfoArrayList) : businessInfo.serviceInfoArrayList != null) return false;
        if (businessKey != null ? !businessKey.equals(businessInfo.businessKey) : businessInfo.businessKey != null) return false;

        return true;
    }

    /**
     * Starts from the inherited hash and folds in each list and then the key, multiplying by 29 at
     * each step. A null field adds 0.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (nameArrayList != null ? ((UDDIList) nameArrayList).hashCode() : 0);
        result = 29 * result + (descriptionArrayList != null ? ((UDDIList) descriptionArrayList).hashCode() : 0);
        result = 29 * result + (serviceInfoArrayList != null ? ((UDDIList) serviceInfoArrayList).hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        return result;
    }
}
