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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Information about one business which matched the search criteria. The
 * <code>BusinessInfo</code> structure includes references to the businessKey,
 * name, description, and other information for the businessService instances
 * that a businessEntity exposes.
 */
public class BusinessInfo extends UDDIObject implements Cloneable, Serializable {

    /**
     * The name of the business.
     */
    protected NameArrayList nameArrayList;
    /**
     * A summary description of the business.
     */
    protected DescriptionArrayList descriptionArrayList;
    /**
     * One serviceInfo structure for each qualifying service associated with the
     * businessEntity
     */
    protected ServiceInfoArrayList serviceInfoArrayList;
    /**
     * Required attribute. Identical to the businessKey on a businessEntity.
     */
    protected String businessKey;

    /**
     * Default constructor.
     */
    public BusinessInfo() {
        // Leaves every field null. Such an instance fails check() until a name list with at least
        // one entry and a business key have been set.
        super();
    }

    /**
     * Constructor.
     *
     * @throws InvalidParameterException
     */
    public BusinessInfo(
            NameArrayList nameArrayList,
            String businessKey)
            throws InvalidParameterException {
        super();
        // The name list is set first, so when both arguments are null the exception reports
        // nameArrayList rather than the business key.
        setNameArrayList(nameArrayList);
        setBusinessKey(businessKey);
    }

    /**
     * Constructor.
     *
     * @throws InvalidParameterException
     */
    public BusinessInfo(
            NameArrayList nameArrayList,
            String businessKey,
            DescriptionArrayList descriptionArrayList,
            ServiceInfoArrayList serviceInfoArrayList)
            throws InvalidParameterException {
        super();
        setNameArrayList(nameArrayList);
        setBusinessKey(businessKey);
        // The optional lists are assigned only after both required setters have passed, and either
        // may be null.
        setDescriptionArrayList(descriptionArrayList);
        setServiceInfoArrayList(serviceInfoArrayList);
    }

    /**
     * Adds the name of the business.
     *
     * @param item can't be null
     */
    public void addName(Name item) {
        // The list is created on first use so that a default-constructed object can be filled by
        // repeated add calls. The item itself is not checked here.
        if (nameArrayList == null) {
            nameArrayList = new NameArrayList();
        }
        nameArrayList.add(item);
    }

    /**
     * A getter for the <code>nameArrayList</code> element. Returns the name
     * of the business.
     *
     * @return can't be null
     */
    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /**
     * A setter for the <code>nameArrayList</code> element. Sets the name of
     * the business.
     *
     * @param nameArrayList can't be null
     * @throws InvalidParameterException
     */
    public void setNameArrayList(NameArrayList nameArrayList)
            throws InvalidParameterException {
        // Only null is rejected here. An empty list is accepted and is caught later by check(),
        // which needs at least one name.
        if (nameArrayList == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));
        }
        // The caller's list is stored as given, not copied, so changes the caller makes to it
        // afterwards show up in this object.
        this.nameArrayList = nameArrayList;
    }

    /**
     * Adds a summary description of the business.
     *
     * @param item can't be null
     */
    public void addDescription(Description item) {
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }

    /**
     * A getter for the <code>descriptionArrayList</code> element. Returns a
     * summary description of the business.
     *
     * @return optional
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * A setter for the <code>descriptionArrayList</code> element. Sets a
     * summary description of the business.
     *
     * @param descriptionArrayList optional
     * @throws InvalidParameterException
     */
    public void setDescriptionArrayList(
            DescriptionArrayList descriptionArrayList)
            throws InvalidParameterException {
        // Null is accepted and removes the descriptions. Nothing in this setter throws.
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * Adds one serviceInfo structure for each qualifying service associated
     * with the businessEntity
     *
     * @param item can't be null
     */
    public void addServiceInfo(ServiceInfo item) {
        if (serviceInfoArrayList == null) {
            serviceInfoArrayList = new ServiceInfoArrayList();
        }
        serviceInfoArrayList.add(item);
    }

    /**
     * A getter for the <code>serviceInfoArrayList</code> element. Returns one
     * serviceInfo structure for each qualifying service associated with the
     * businessEntity
     *
     * @return optional
     */
    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    /**
     * A setter for the <code>serviceInfoArrayList</code> element. Sets one
     * serviceInfo structure for each qualifying service associated with the
     * businessEntity
     *
     * @param serviceInfoArrayList optional
     */
    public void setServiceInfoArrayList(
            ServiceInfoArrayList serviceInfoArrayList) {
        // Null removes the service infos. An empty list is accepted here, but check() rejects a
        // list that is present and empty.
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    /**
     * A getter for the <code>businessKey</code> element. Returns identical
     * to businessKey on a businessEntity.
     *
     * @return required, max length 255
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * A setter for the <code>businessKey</code> element. Sets identical to
     * businessKey on a businessEntity.
     *
     * @param businessKey required, max length 255
     * @throws InvalidParameterException
     */
    public void setBusinessKey(String businessKey)
            throws InvalidParameterException {
        // Null is reported as a missing required element before any length test runs.
        if (businessKey == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "BusinessInfo.businessKey"));
        }

        if (businessKey != null) {
            // The 255-character limit is measured after StringHelper.whitespaceCollapse. The
            // collapsed value, not the argument, is what gets stored.
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            // The limit is inclusive: 255 characters pass and 256 throw E_NAME_TOO_LONG.
            if (businessKey.length() > 255) {
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.businessKey = businessKey;
    }

    /**
     * Serializes <code>this</code> to a String and returns it.
     *
     * @return a String containing a XML representation of <code>this</code>.
     */
    public String toXML() {
        // Every toXML overload writes the element businessInfo in the urn:uddi-org:api_v3
        // namespace. The fromXML overloads expect the same pair, so both sides must change
        // together.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo",
                BusinessInfoSerializer.getInstance());
    }

    /**
     * Serializes <code>this</code> into a StringBuffer.
     *
     * @param signatureBuffer output XML will be written in this StringBuffer
     */
    public void toXML(StringBuffer signatureBuffer) {
        // Output is added to the caller's buffer instead of being returned as a new String.
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo",
                BusinessInfoSerializer.getInstance(), signatureBuffer);
    }

    /**
     * Serializes <code>this</code> into a DOM Element and returns it.
     *
     * @param document the root document
     * @return a DOM <code>Element</code> element containing a XML
     *         representation of <code>this</code>.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo",
                BusinessInfoSerializer.getInstance(), document);
    }

    /**
     * Serializes <code>this</code> to a Writer.
     *
     * @param writer the specified <code>Writer</code>
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo",
                BusinessInfoSerializer.getInstance(), writer);
    }

    /**
     * Serializes <code>this</code> to a TokenWriter.
     *
     * @param writer the specified <code>TokenWriter</code>
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo",
                BusinessInfoSerializer.getInstance(), writer);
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
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo",
                BusinessInfoSerializer.getInstance(), writer, nsTable);
    }

    /**
     * Deserializes a <code>BusinessInfo</code> from a given String.
     *
     * @return a <code>BusinessInfo</code> object built from the specified
     *         XML.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfo fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer registered for businessInfo produces a BusinessInfo.
        // Any other result throws ClassCastException.
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfo", BusinessInfoDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes a <code>BusinessInfo</code> from a given DOM Element.
     *
     * @return a <code>BusinessInfo</code> object.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfo fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfo", BusinessInfoDeserializer.getInstance(), element);
    }

    /**
     * Deserializes a <code>BusinessInfo</code> from a given Reader.
     *
     * @return a <code>BusinessInfo</code> object built from the specified
     *         XML.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfo fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfo", BusinessInfoDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes a <code>BusinessInfo</code> from a given Tokenizer.
     *
     * @return a <code>BusinessInfo</code> object.
     * @throws InvalidParameterException, WrappedException
     */
    public static BusinessInfo fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfo", BusinessInfoDeserializer.getInstance(),
                tokenizer);
    }

    /**
     * Deserializes a <code>BusinessInfo</code> from a given Tokenizer.
     *
     * @param tokenizer the specified <code>Tokenizer</code>
     * @param nsTable   an optional <code>Map</code> table of namespaces which
     *                  are already declared. Global table is used if not entered. If you want to
     *                  ignore global (persistent) namespace table, as well as enter an empty map
     *                  instead of null. (adhere to WYSIWYG semantic)
     * @return deserialized <code>BusinessInfo</code> object.
     * @throws InvalidParameterException , WrappedException
     */
    public static BusinessInfo fromXML(Tokenizer tokenizer, Map nsTable)
            throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3",
                "businessInfo", BusinessInfoDeserializer.getInstance(),
                tokenizer, nsTable);
    }

    /**
     * Validates <code>this</code>.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Base-class validation runs first, so its failures are reported before any rule of this
        // class.
        super.check();
        // A present but empty name list is treated the same as a missing one, so at least one name
        // is required.
        if (nameArrayList == null || nameArrayList.size() < 1) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "BusinessInfo.nameArrayList"));
        }
        // Each name is validated only after the list is known to hold at least one entry.
        nameArrayList.check();

        // Descriptions are optional. A null list skips validation, while an empty list is passed
        // to its own check.
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }
        if (serviceInfoArrayList != null) {
            // Service infos may be absent, but a list that is present must not be empty. An empty
            // list fails where null passes.
            if (serviceInfoArrayList.size() < 1) {
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                        ResourceBundle.getString("EXC_IsNull_P1",
                                "BusinessInfo.serviceInfoArrayList"));
            }
            serviceInfoArrayList.check();
        }
        // This repeats the setter's rule because the default constructor never sets the key.
        if (businessKey == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "BusinessInfo.businessKey"));
        }
    }

    /**
     * Assures that empty (without any child or attribute) sub-elements are not
     * present in object graph.
     *
     * @return <code>true</code> if <code>this</code> is completely empty
     *         <code>false</code> otherwise.
     */
    public boolean normalize() {
        // Starts as true and becomes false as soon as any member survives normalization.
        boolean isEmpty = true;

        if (nameArrayList != null) {
            // Child lists that report themselves empty are replaced by null, so no empty element
            // remains in the graph. A dropped name list makes check() fail afterwards.
            if (nameArrayList.normalize()) {
                nameArrayList = null;
            } else {
                isEmpty = false;
            }
        }
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                isEmpty = false;
            }
        }
        if (serviceInfoArrayList != null) {
            if (serviceInfoArrayList.normalize()) {
                serviceInfoArrayList = null;
            } else {
                isEmpty = false;
            }
        }
        // The key is only tested and never cleared, so any object with a key returns false.
        if (businessKey != null) {
            isEmpty = false;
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
        // super.clone copies field references. Each non-null list is then cloned so the copy does
        // not share list instances with the original. The key is a String and is shared.
        BusinessInfo theClone = (BusinessInfo) super.clone();

        if (nameArrayList != null) {
            theClone.nameArrayList = (NameArrayList) nameArrayList.clone();
        }
        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        }
        if (serviceInfoArrayList != null) {
            theClone.serviceInfoArrayList = (ServiceInfoArrayList) serviceInfoArrayList.clone();
        }
        return theClone;
    }

    /**
     * All four fields are compared, and two nulls count as equal. A null list and an empty list
     * are not equal, because one side is null and the other is not.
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
     * Fields are mixed in declaration order with multiplier 29, and a null field adds 0. With
     * every field null the result is 29^4 = 707281 times super.hashCode(), modulo 2^32.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (serviceInfoArrayList != null ? serviceInfoArrayList.hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        return result;
    }
}
