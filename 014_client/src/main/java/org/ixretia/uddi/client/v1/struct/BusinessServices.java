/*
 * Holds an optional list of business services and maps it to and from the businessServices element
 * in namespace urn:uddi-org:api. Every toXML overload and every static fromXML overload passes
 * that same namespace and element name to Helper, along with the shared serializer or deserializer
 * instance, so only the target or source type differs between them. check, normalize, clone,
 * equals and hashCode each handle the null-list case first and otherwise delegate to the list. The
 * list starts null and is created on the first addBusinessService call.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.BusinessServicesDeserializer;
import org.ixretia.uddi.client.v1.serialization.BusinessServicesSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The single field may be null, and every method below treats null as having no services rather
 * than as an error.
 */
public class BusinessServices extends UDDIObject implements Cloneable, Serializable {
    protected BusinessServiceArrayList businessServiceArrayList;

    public BusinessServices() {}


    /**
     * Goes through the setter so that any rule placed there also applies at construction; the
     * setter stores the argument as given, including null.
     */
    public BusinessServices(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        setBusinessServiceArrayList(businessServiceArrayList);

    }







    /**
     * Creates the list on first use, so an instance built with the no-argument constructor keeps a
     * null list until something is added.
     */
    public void addBusinessService(BusinessService item) {
        if (businessServiceArrayList == null)
            businessServiceArrayList = new BusinessServiceArrayList();

        businessServiceArrayList.add(item);
    }

    /**
     * Returns the field itself, so changes made through the returned list are seen by this object.
     */
    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        this.businessServiceArrayList = businessServiceArrayList;
    }


    /**
     * Returns the text. The other overloads write into the given buffer, writer or token writer,
     * except the Document form, which returns the element it built.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "businessServices", BusinessServicesSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "businessServices", BusinessServicesSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "businessServices", BusinessServicesSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "businessServices", BusinessServicesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api", "businessServices", BusinessServicesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api", "businessServices", BusinessServicesSerializer.getInstance(), writer, namespaces);
    }


    /**
     * Casts Helper's result to BusinessServices, which relies on BusinessServicesDeserializer
     * producing that type for the businessServices element. Failures surface as
     * InvalidParameterException or WrappedException.
     */
    public static BusinessServices fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessServices) Helper.deserialize("urn:uddi-org:api", "businessServices", BusinessServicesDeserializer.getInstance(), xml);
    }

    public static BusinessServices fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessServices) Helper.deserialize("urn:uddi-org:api", "businessServices", BusinessServicesDeserializer.getInstance(), element);
    }

    public static BusinessServices fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (BusinessServices) Helper.deserialize("urn:uddi-org:api", "businessServices", BusinessServicesDeserializer.getInstance(), reader);
    }

    public static BusinessServices fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BusinessServices) Helper.deserialize("urn:uddi-org:api", "businessServices", BusinessServicesDeserializer.getInstance(), tokenizer);
    }

    public static BusinessServices fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (BusinessServices) Helper.deserialize("urn:uddi-org:api", "businessServices", BusinessServicesDeserializer.getInstance(), tokenizer, namespaces);
    }


    /**
     * Validates inherited state first, then the list; an absent list is allowed and skips list
     * validation.
     */
    public void check() throws InvalidParameterException {
        super.check();


        if (businessServiceArrayList != null) {
            businessServiceArrayList.check();
        }


    }


    /**
     * Returns true when nothing is left: either the list was already null, or the list reported
     * itself empty and was set to null so it drops out. Example: if the list's normalize returns
     * true, the field becomes null and this returns true; otherwise the list is kept and this
     * returns false.
     */
    public boolean normalize() {
        boolean ret = true;

        if (businessServiceArrayList != null) {
            if (businessServiceArrayList.normalize()) {
                businessServiceArrayList = null;
            } else {
                ret = false;
            }
        }


        return ret;
    }

    /**
     * super.clone copies the field reference; the list is then replaced by the result of its own
     * clone() so the copy does not keep the original reference.
     */
    public Object clone() throws CloneNotSupportedException {
        BusinessServices theClone = (BusinessServices) super.clone();


        if (businessServiceArrayList != null)
            theClone.businessServiceArrayList = (BusinessServiceArrayList) businessServiceArrayList.clone();


        return theClone;
    }

    /**
     * Equal when the other object is a BusinessServices with an equal list, and two null lists
     * count as equal; superclass state is not compared here.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessServices)) return false;

        final BusinessServices businessServices = (BusinessServices) o;


        if (businessServiceArrayList != null ? !businessServiceArrayList.equals(businessServices.businessServiceArrayList) : businessServices.businessServiceArrayList != null) return false;


        return true;
    }

    /**
     * Mixes the superclass hash with the list hash using factor 29, and a null list adds 0; a
     * superclass hash of 1 with a null list gives 29.
     */
    public int hashCode() {
        int result = super.hashCode();

        result = 29 * result + (businessServiceArrayList != null ? businessServiceArrayList.hashCode() : 0);

        return result;
    }

}
