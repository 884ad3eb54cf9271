/*
 * Holds an optional list of BusinessInfo summaries. It is mapped to and from the businessInfos
 * element in the urn:uddi-org:api_v2 namespace through Helper, using the BusinessInfosSerializer
 * and BusinessInfosDeserializer singletons. Unlike BusinessInfo, nothing here is required: the
 * list may be null or empty, and check() validates it only when present. addBusinessInfo creates
 * the list lazily, and clone, equals and hashCode all work on that single list.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.BusinessInfosDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessInfosSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BusinessInfos extends UDDIObject implements Cloneable, Serializable {

    protected BusinessInfoArrayList businessInfoArrayList;

    public BusinessInfos() {
    }

    /**
     * The setter accepts null, so this constructor never throws despite declaring
     * InvalidParameterException.
     */
    public BusinessInfos(BusinessInfoArrayList businessInfoArrayList) throws InvalidParameterException {
        setBusinessInfoArrayList(businessInfoArrayList);
    }

    /**
     * Creates the list on first use, so items can be added to a default-constructed instance.
     */
    public void addBusinessInfo(BusinessInfo item) {
        if (businessInfoArrayList == null) {
            businessInfoArrayList = new BusinessInfoArrayList();
        }
        businessInfoArrayList.add(item);
    }

    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    /**
     * Stores the given reference, null included. Nothing is validated until check().
     */
    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList)
            throws InvalidParameterException {

        this.businessInfoArrayList = businessInfoArrayList;
    }


    /**
     * These overloads differ only in the output target, and all write businessInfos with the same
     * namespace and serializer.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfos", BusinessInfosSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfos", BusinessInfosSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfos", BusinessInfosSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfos", BusinessInfosSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfos", BusinessInfosSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespacePrefixMapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfos", BusinessInfosSerializer.getInstance(), tokenWriter, namespacePrefixMapping);
    }

    /**
     * Each overload reads a businessInfos element through Helper and casts the result to
     * BusinessInfos.
     */
    public static BusinessInfos fromXML(String string) throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v2", "businessInfos", BusinessInfosDeserializer.getInstance(), string);
    }

    public static BusinessInfos fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v2", "businessInfos", BusinessInfosDeserializer.getInstance(), element);
    }

    public static BusinessInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v2", "businessInfos", BusinessInfosDeserializer.getInstance(), reader);
    }

    public static BusinessInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v2", "businessInfos", BusinessInfosDeserializer.getInstance(), tokenizer);
    }

    public static BusinessInfos fromXML(Tokenizer tokenizer, Map namespacePrefixMapping) throws InvalidParameterException, WrappedException {
        return (BusinessInfos) Helper.deserialize("urn:uddi-org:api_v2", "businessInfos", BusinessInfosDeserializer.getInstance(), tokenizer, namespacePrefixMapping);
    }

    /**
     * A null list passes. A present list goes to BusinessInfoArrayList.check, which only delegates
     * to UDDIList.check.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (businessInfoArrayList != null) {
            businessInfoArrayList.check();
        }
    }

    /**
     * Returns true when there is no list, or when the list normalizes away and the field is set to
     * null. A list that remains makes it return false.
     */
    public boolean normalize() {
        boolean isNormalized = true;

        if (businessInfoArrayList != null) {
            if (((UDDIList) businessInfoArrayList).normalize()) {
                businessInfoArrayList = null;
            } else {
                isNormalized = false;
            }
        }

        return isNormalized;
    }

    /**
     * The list is cloned separately, so the copy and this object do not share it.
     */
    public Object clone() throws CloneNotSupportedException {
        BusinessInfos theClone = (BusinessInfos) super.clone();

        if (businessInfoArrayList != null) {    //List
            theClone.businessInfoArrayList = (BusinessInfoArrayList) ((UDDIList) businessInfoArrayList).clone();
        }
        return theClone;
    }

    /**
     * Two instances are equal when both lists are null or the lists are equal by
     * BusinessInfoArrayList.equals.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessInfos)) return false;

        final BusinessInfos businessInfos = (BusinessInfos) o;

        if (businessInfoArrayList != null ? !businessInfoArrayList.equals(businessInfos.businessInfoArrayList) : businessInfos.businessInfoArrayList != null) return false;

        return true;
    }

    /**
     * Combines the inherited hash with the list's hash using the factor 29, adding 0 when there is
     * no list.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (businessInfoArrayList != null ? ((UDDIList) businessInfoArrayList).hashCode() : 0);
        return result;
    }
}
