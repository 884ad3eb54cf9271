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
import org.ixretia.uddi.client.v3.serialization.BusinessInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The summarized results of the find_business operation.
 */
public class BusinessInfos extends UDDIObject implements Cloneable, Serializable {

    /**
     * One businessInfo structure for each businessEntity that matches the
     * search criteria.
     */
    protected BusinessInfoArrayList businessInfoArrayList;

    /**
     * Default constructor.
     */
    public BusinessInfos() {
        // Leaves the list null. check() then fails until at least one BusinessInfo has been added.
        super();
    }

    /**
     * Constructor.
     *
     * @throws InvalidParameterException
     */
    public BusinessInfos(BusinessInfoArrayList businessInfoArrayList)
            throws InvalidParameterException {
        super();
        // A null list throws here. An empty list is accepted but later rejected by check().
        setBusinessInfoArrayList(businessInfoArrayList);
    }

    /**
     * Adds one businessInfo structure for each businessEntity that matches the
     * search criteria.
     *
     * @param item can't be null
     */
    public void addBusinessInfo(BusinessInfo item) {
        // The list is created on first use so that addBusinessInfo works after the default
        // constructor. The item is not null-checked here.
        if (businessInfoArrayList == null) {
            businessInfoArrayList = new BusinessInfoArrayList();
        }
        businessInfoArrayList.add(item);
    }

    /**
     * A getter for the <code>businessInfoArrayList</code> element. Returns
     * one businessInfo structure for each businessEntity that matches the
     * search criteria.
     *
     * @return can't be null
     */
    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    /**
     * A setter for the <code>businessInfoArrayList</code> element. Sets one
     * businessInfo structure for each businessEntity that matches the search
     * criteria.
     *
     * @param businessInfoArrayList can't be null
     * @throws InvalidParameterException
     */
    public void setBusinessInfoArrayList(
            BusinessInfoArrayList businessInfoArrayList)
            throws InvalidParameterException {
        // Only null is rejected. Emptiness is left to check().
        if (businessInfoArrayList == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "businessInfoArrayList"));
        }
        // The caller's list is stored as given, not copied, so changes the caller makes to it
        // afterwards show up in this object.
        this.businessInfoArrayList = businessInfoArrayList;
    }

    /**
     * Serializes <code>this</code> to a String and returns it.
     *
     * @return a String containing a XML representation of <code>this</code>.
     */
    public String toXML() {
        // Every toXML overload writes the element businessInfos in the urn:uddi-org:api_v3
        // namespace. The fromXML overloads expect the same pair, so both sides must change
        // together.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos",
                BusinessInfosSerializer.getInstance());
    }

    /**
     * Serializes <code>this</code> into a StringBuffer.
     *
     * @param signatureBuffer output XML will be written in this StringBuffer
     */
    public void toXML(StringBuffer signatureBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos",
                BusinessInfosSerializer.getInstance(), signatureBuffer);
    }

    /**
     * Serializes <code>this</code> into a DOM Element and returns it.
     *
     * @param document the root document
     * @return a DOM <code>Element</code> element containing a XML
     *         representation of <code>this</code>.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos",
                BusinessInfosSerializer.getInstance(), document);
    }

    /**
     * Serializes <code>this</code> to a Writer.
     *
     * @param writer the specified <code>Writer</code>
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos",
                BusinessInfosSerializer.getInstance(), writer);
    }

    /**
     * Serializes <code>this</code> to a TokenWriter.
     *
     * @param writer the specified <code>TokenWriter</code>
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos",
                BusinessInfosSerializer.getInstance(), writer);
    }

    /**
     * Serializes <code>this</code> to a TokenWriter.
     *
     * @param writer  the specified <code>TokenWriter</code>
     * @param nsTable an optional <code>Map</code> table of namespaces which
     *                are already declared. Global table is used instead of specified namespace
     *                definitions if not entered. If you want to ignore global (persistent)
     *                namespace table, as well as enter an empty map instead of null. (adhere
     *                to WYSIWYG semantic)
     */
    public void toXML(TokenWriter writer, Map nsTable) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfos",
                BusinessInfosSerializer.getInstance(), writer, nsTable);
    }

    /**
     * Deserializes a <code>BusinessInfos</code> from a given String.
     *
     * @return a <code>BusinessInfos</code> object built from the specified
     *         XML.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfos fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer registered for businessInfos produces a BusinessInfos.
        // Any other result throws ClassCastException.
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfos", BusinessInfosDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes a <code>BusinessInfos</code> from a given DOM Element.
     *
     * @return a <code>BusinessInfos</code> object.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfos fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfos", BusinessInfosDeserializer.getInstance(), element);
    }

    /**
     * Deserializes a <code>BusinessInfos</code> from a given Reader.
     *
     * @return a <code>BusinessInfos</code> object built from the specified
     *         XML.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfos fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfos", BusinessInfosDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes a <code>BusinessInfos</code> from a given Tokenizer.
     *
     * @return a <code>BusinessInfos</code> object.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfos fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfos", BusinessInfosDeserializer.getInstance(),
                tokenizer);
    }

    /**
     * Deserializes a <code>BusinessInfos</code> from a given Tokenizer.
     *
     * @param tokenizer the specified <code>Tokenizer</code>
     * @param nsTable   an optional <code>Map</code> table of namespaces which
     *                  are already declared. Global table is used if not entered. If you want to
     *                  ignore global (persistent) namespace table, as well as enter an empty map
     *                  instead of null. (adhere to WYSIWYG semantic)
     * @return deserialized <code>BusinessInfos</code> object.
     * @throws InvalidParameterException , WrappedException
     */
    public static BusinessInfos fromXML(Tokenizer tokenizer, Map nsTable)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfos", BusinessInfosDeserializer.getInstance(),
                tokenizer, nsTable);
    }

    /**
     * Validates <code>this</code>.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Base-class validation runs first, so its failures are reported before the list rule.
        super.check();
        // A missing list and an empty one are reported alike: a valid result holds at least one
        // BusinessInfo.
        if (businessInfoArrayList == null
                || businessInfoArrayList.size() < 1) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "BusinessInfos.businessInfoArrayList"));
        }
        // Each contained BusinessInfo is validated through the list's check, which applies that
        // class's own rules.
        businessInfoArrayList.check();
    }

    /**
     * Assures that empty (without any child or attribute) sub-elements are not
     * present in object graph.
     *
     * @return <code>true</code> if <code>this</code> is completely empty
     *         <code>false</code> otherwise.
     */
    public boolean normalize() {
        boolean isEmpty = true;

        if (businessInfoArrayList != null) {
            // An empty list is dropped and the object then reports itself empty. A later check()
            // fails on the missing list.
            if (businessInfoArrayList.normalize()) {
                businessInfoArrayList = null;
            } else {
                isEmpty = false;
            }
        }
        return isEmpty;
    }

    /**
     * Creates and returns a copy of this object.
     *
     * @return a clone of this instance.
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        BusinessInfos theClone = (BusinessInfos) super.clone();

        if (businessInfoArrayList != null) {
            // The list is cloned so that the copy and the original do not share one list instance.
            theClone.businessInfoArrayList =
                    (BusinessInfoArrayList) businessInfoArrayList.clone();
        }
        return theClone;
    }

    /**
     * Only the list is compared, and two null lists count as equal. A null list and an empty one
     * are not equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessInfos)) return false;
        final BusinessInfos businessInfos = (BusinessInfos) o;
        if (businessInfoArrayList != null ? !businessInfoArrayList.equals(businessInfos.businessInfoArrayList) : businessInfos.businessInfoArrayList != null) return false;
        return true;
    }

    public int hashCode() {
        // With a null list the result is 29 times super.hashCode(), modulo 2^32.
        int result = super.hashCode();
        result = 29 * result + (businessInfoArrayList != null ? businessInfoArrayList.hashCode() : 0);
        return result;
    }
}
