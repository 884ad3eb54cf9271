package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds lists of business and tModel infos plus an optional truncated flag. To pass check(), each
 * list must be either null or non-empty.
 */
public class RegisteredInfo extends UDDIObject implements Cloneable, Serializable {

    protected BusinessInfoArrayList businessInfoArrayList; // contains BusinessInfo objects
    protected TModelInfoArrayList tModelInfoArrayList; // contains TModelInfo objects
    /**
     * A Boolean rather than boolean, so null can mean the flag is absent, distinct from false.
     */
    protected Boolean truncated; // optional


    /** Constructor without arguments. */
    public RegisteredInfo() {
    }


    /**
     * Constructor from attributes.
     * @param businessInfoArrayList value of <b>businessInfoArrayList</b>.
     * @param tModelInfoArrayList value of <b>tModelInfoArrayList</b>.
     * @param truncated value of <b>truncated</b>.
     * @exception InvalidParameterException Invalid parameter.
     */
    public RegisteredInfo(BusinessInfoArrayList businessInfoArrayList, TModelInfoArrayList tModelInfoArrayList,
            Boolean truncated) throws InvalidParameterException {
        setBusinessInfoArrayList(businessInfoArrayList);
        setTModelInfoArrayList(tModelInfoArrayList);
        // The setters only assign, so the constructor accepts an empty list. The size rule is
        // enforced only by check().
        setTruncated(truncated);
    }


    /** Adds the item to the list. */
    public void addBusinessInfo(BusinessInfo businessInfo) {
        // Created on the first add, so a list built this way always has at least one entry and
        // meets the size rule in check().
        if (businessInfoArrayList == null) {
            businessInfoArrayList = new BusinessInfoArrayList();
        }
        businessInfoArrayList.add(businessInfo);
    }


    /** Returns value of the <b>businessInfoArrayList</b> attribute. */
    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }


    /** Sets the value of the <b>businessInfoArrayList</b> attribute. */
    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) {
        // Stores the given list reference without copying. No emptiness check happens here, only
        // in check().
        this.businessInfoArrayList = businessInfoArrayList;
    }


    /** Adds the item to the list. */
    public void addTModelInfo(TModelInfo tModelInfo) {
        if (tModelInfoArrayList == null) {
            tModelInfoArrayList = new TModelInfoArrayList();
        }
        tModelInfoArrayList.add(tModelInfo);
    }


    /** Returns value of the <b>tModelInfoArrayList</b> attribute. */
    public TModelInfoArrayList getTModelInfoArrayList() {
        return tModelInfoArrayList;
    }


    /** Sets the value of the <b>tModelInfoArrayList</b> attribute. */
    public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) {
        this.tModelInfoArrayList = tModelInfoArrayList;
    }


    /** Returns value of the <b>truncated</b> attribute. */
    public Boolean getTruncated() {
        return truncated;
    }


    /** Sets the value of the <b>truncated</b> attribute. */
    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }


    /** Converts the structure to an XML fragment. */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance());
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance(), stringBuffer);
    }


    /** Converts the structure to an XML fragment. */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance(), document);
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance(), writer);
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance(), tokenWriter);
    }


    /** Converts the structure to an XML fragment. */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance(), tokenWriter, namespaces);
    }


    /** Reads the structure from a XML fragment. */
    public static RegisteredInfo fromXML(String xmlFragment) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoDeserializer.getInstance(), xmlFragment);
    }


    /** Reads the structure from a XML fragment. */
    public static RegisteredInfo fromXML(Element xmlFragment) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoDeserializer.getInstance(), xmlFragment);
    }


    /** Reads the structure from a XML fragment. */
    public static RegisteredInfo fromXML(Reader xmlFragment) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoDeserializer.getInstance(), xmlFragment);
    }


    /** Reads the structure from a XML fragment. */
    public static RegisteredInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoDeserializer.getInstance(), tokenizer);
    }


    /** Reads the structure from a XML fragment. */
    public static RegisteredInfo fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo)Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoDeserializer.getInstance(), tokenizer, namespaces);
    }


    /** Checks integrity of the structure. */
    public void check() throws InvalidParameterException {
        // check the inherited attributes
        super.check();

        // check the local attributes
        if (businessInfoArrayList != null) {
            // A list that is present must hold at least one entry. An empty list fails as a
            // missing required element, while a null list is skipped.
            if (businessInfoArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.businessInfoArrayList"));
            }
            // Entries are checked only after the size rule passes.
            businessInfoArrayList.check();
        }
        if (tModelInfoArrayList != null) {
            if (tModelInfoArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RegisteredInfo.tModelInfoArrayList"));
            }
            tModelInfoArrayList.check();
        }
    }


    /**
     * Normalize the instance.
     * @return true, if the object is null (as collection) or empty (as compound data), otherwise return false.
     */
    public boolean normalize() {
        // Stays true only if every list normalizes away and truncated is unset.
        boolean is_null = true;

        // Each list is normalized on its own. An empty one is dropped to null so it matches an
        // absent list in equals() and hashCode().
        if (businessInfoArrayList != null) {
            if (businessInfoArrayList.normalize()) {
                businessInfoArrayList = null;
            }
            else {
                is_null = false;
            }
        }
        if (tModelInfoArrayList != null) {
            if (tModelInfoArrayList.normalize()) {
                tModelInfoArrayList = null;
            }
            else {
                is_null = false;
            }
        }
        // A set truncated flag counts as content even when false, so an instance carrying only
        // truncated = false is not reported as empty.
        if (truncated != null) is_null = false;

        return is_null;
    }


    /** Clones the object. */
    public Object clone() throws CloneNotSupportedException {
        RegisteredInfo theClone = (RegisteredInfo)super.clone();

        // Each list is cloned so the copy does not share list objects with the original, since
        // super.clone() copies only references.
        if (businessInfoArrayList != null) theClone.businessInfoArrayList = (BusinessInfoArrayList)businessInfoArrayList.clone();
        if (tModelInfoArrayList != null) theClone.tModelInfoArrayList = (TModelInfoArrayList)tModelInfoArrayList.clone();
        // Boolean is immutable, so this copy holds the same value, and equals() compares by value
        // and is unaffected.
        if (truncated != null) theClone.truncated = new Boolean(truncated.booleanValue());

        return theClone;
    }


    /** Compares RegisteredInfo instance. */
    public boolean equals(Object object) {
        // Return true if this and object are the same object
        if (this == object) return true;

        // Return false if 'object' is not the same type as this object (Note: the implicit null check is ok)
        if (!(object instanceof RegisteredInfo)) return false;

        // Compare businessInfoArrayList, tModelInfoArrayList and truncated fields
        RegisteredInfo theObject = (RegisteredInfo)object;

        if (businessInfoArrayList != null ? !businessInfoArrayList.equals(theObject.businessInfoArrayList) : theObject.businessInfoArrayList != null) return false;
        if (tModelInfoArrayList != null ? !tModelInfoArrayList.equals(theObject.tModelInfoArrayList) : theObject.tModelInfoArrayList != null) return false;
        // Boolean.equals compares the wrapped values, so a null flag matches only null, never
        // false.
        if (truncated != null ? !truncated.equals(theObject.truncated) : theObject.truncated != null) return false;

        return true;
    }


    /** Returns the instance's hash code. */
    public int hashCode() {
        int hashCode = super.hashCode();

        hashCode = 29*hashCode + (businessInfoArrayList != null ? businessInfoArrayList.hashCode() : 0);
        hashCode = 29*hashCode + (tModelInfoArrayList != null ? tModelInfoArrayList.hashCode() : 0);
        // Each field is folded in with multiplier 29, and nulls add 0. With a super hash of 1 and
        // field hashes 2, 3 and 4 the steps give 31, 902, 26162.
        hashCode = 29*hashCode + (truncated != null ? truncated.hashCode() : 0);

        return hashCode;
    }

}
