/*
 * Describes one WSDL service to publish. It has a required name and namespace, at most one of a
 * serviceKey, a businessKey or a full BusinessService, and an optional Ports and PublishingMethod.
 * The setters for the three alternatives call clearChoice, which keeps only the latest one, and
 * key values are whitespace-collapsed and limited to 255 characters. XML conversion goes through
 * Helper with the service element name and this type's serializer and deserializer. check
 * revalidates everything, because the protected fields and the no-argument constructor can bypass
 * the setters. normalize prunes empty child objects.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.ServiceSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Service extends UDDIObject implements Cloneable, Serializable {

    /**
     * Passed as the which argument of the six-argument constructor to route the key to
     * setServiceKey (0) or setBusinessKey (1).
     */
    public static final int DISC_SERVICEKEY = 0;

    public static final int DISC_BUSINESSKEY = 1;

    /**
     * serviceKey, businessKey and businessService form a choice: the setters keep at most one
     * non-null.
     */
    protected String serviceKey;

    protected String businessKey;

    protected BusinessService businessService;

    protected Ports ports;

    protected String name;

    protected String namespace;

    protected PublishingMethod publishingMethod;

    /**
     * Leaves name and namespace null, so check() fails until both are set.
     */
    public Service() {
    }

    public Service(String name, String namespace) throws InvalidParameterException {
        setName(name);
        setNamespace(namespace);
    }

    /**
     * With which 1 and key "k", businessKey becomes "k". A which other than 0 or 1 sets neither
     * key, and key is then ignored, even if null.
     */
    public Service(String name, String namespace, String key, int which, Ports ports, PublishingMethod publishingMethod) throws InvalidParameterException {
        setName(name);
        setNamespace(namespace);
        if (DISC_SERVICEKEY == which) {
            setServiceKey(key);
        } else if (DISC_BUSINESSKEY == which) {
            setBusinessKey(key);
        }
        setPorts(ports);
        setPublishingMethod(publishingMethod);
    }

    /**
     * Sets the full BusinessService alternative instead of a key.
     */
    public Service(String name, String namespace, BusinessService businessService, Ports ports, PublishingMethod publishingMethod) throws InvalidParameterException {
        setName(name);
        setNamespace(namespace);
        setBusinessService(businessService);
        setPorts(ports);
        setPublishingMethod(publishingMethod);
    }

    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * Null is rejected before clearChoice runs, so a null argument leaves the current alternative
     * intact. A value that is too long throws only after businessKey and businessService have
     * already been cleared, while serviceKey keeps its old value.
     */
    public void setServiceKey(String serviceKey) throws InvalidParameterException {
        if (serviceKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Service.serviceKey"));
        clearChoice("serviceKey");
        if (serviceKey != null) {
            // The length limit applies to the collapsed value, and the collapsed form is what gets
            // stored.
            serviceKey = StringHelper.whitespaceCollapse(serviceKey);
            {
                // A collapsed length of 255 is accepted and 256 throws E_NAME_TOO_LONG.
                if (serviceKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.serviceKey = serviceKey;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Works like setServiceKey, but clears serviceKey and businessService; the same 255 limit
     * applies after collapsing.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        if (businessKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Service.businessKey"));
        clearChoice("businessKey");
        if (businessKey != null) {
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            {
                if (businessKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.businessKey = businessKey;
    }

    public BusinessService getBusinessService() {
        return businessService;
    }

    /**
     * Not validated here; its own check() runs only when Service.check() is called.
     */
    public void setBusinessService(BusinessService businessService) throws InvalidParameterException {
        if (businessService == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Service.businessService"));
        clearChoice("businessService");
        this.businessService = businessService;
    }

    public Ports getPorts() {
        return ports;
    }

    /**
     * Optional: null is accepted and skipped by check().
     */
    public void setPorts(Ports ports) {
        this.ports = ports;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the keys, the name is not whitespace-collapsed, so the 255 limit counts the raw
     * characters.
     */
    public void setName(String name) throws InvalidParameterException {
        if (name == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Service.name"));
        if (name != null) {
            if (name.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    /**
     * Same null and 255-character rules as setName, again without collapsing.
     */
    public void setNamespace(String namespace) throws InvalidParameterException {
        if (namespace == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Service.namespace"));
        if (namespace != null) {
            if (namespace.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        this.namespace = namespace;
    }

    public PublishingMethod getPublishingMethod() {
        return publishingMethod;
    }

    /**
     * Optional: null is accepted.
     */
    public void setPublishingMethod(PublishingMethod publishingMethod) {
        this.publishingMethod = publishingMethod;
    }

    // serviceKey, businessKey and businessService are alternatives; setting one clears the others
    private void clearChoice(String choiceId) {
        // Choice ids are matched as exact strings, and an unknown id clears nothing. The chosen
        // field itself is assigned by the caller after this returns.
        if (choiceId.equals("serviceKey")) {
            this.businessKey = null;
            this.businessService = null;
        } else if (choiceId.equals("businessKey")) {
            this.serviceKey = null;
            this.businessService = null;
        } else if (choiceId.equals("businessService")) {
            this.serviceKey = null;
            this.businessKey = null;
        }
    }

    /**
     * Returns the XML as a string; the other toXML overloads write into the sink the caller passes
     * in.
     */
    public java.lang.String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceSerializer.getInstance());
    }

    public void toXML(java.lang.StringBuffer buffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceSerializer.getInstance(), buffer);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceSerializer.getInstance(), doc);
    }

    public void toXML(java.io.Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter out, Map nsAttrs) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceSerializer.getInstance(), out, nsAttrs);
    }

    /**
     * The cast relies on ServiceDeserializer producing a Service for the service element.
     */
    public static Service fromXML(java.lang.String buffer) throws InvalidParameterException, WrappedException {
        return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceDeserializer.getInstance(), buffer);
    }

    public static Service fromXML(Element el) throws InvalidParameterException, WrappedException {
        return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceDeserializer.getInstance(), el);
    }

    public static Service fromXML(java.io.Reader in) throws InvalidParameterException, WrappedException {
        return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceDeserializer.getInstance(), in);
    }

    public static Service fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
        return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceDeserializer.getInstance(), in);
    }

    public static Service fromXML(Tokenizer in, Map resolvedNsAttrs) throws InvalidParameterException, WrappedException {
        return (Service) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", ServiceDeserializer.getInstance(), in, resolvedNsAttrs);
    }

    /**
     * Having none of the three alternatives set is allowed. Having more than one set, which only
     * direct field writes can cause, throws E_UNSUPPORTED.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (serviceKey != null) {
            if (businessKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
            if (businessService != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
        } else if (businessKey != null) {
            if (serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
            if (businessService != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
        } else if (businessService != null) {
            // Only the BusinessService alternative is validated in depth, and this runs before its
            // exclusivity tests.
            businessService.check();
            if (serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
            if (businessKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Service"));
        }

        // Repeats the setters' name and namespace rules because the no-argument constructor or
        // deserialization can leave them null; ports and publishingMethod are checked only when
        // present.
        if (ports != null) ports.check();
        if (name == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Service.name"));
        if (namespace == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Service.namespace"));
        if (publishingMethod != null) publishingMethod.check();
    }

    /**
     * Each child whose normalize() returns true is set to null, so it no longer counts. This
     * object is removable only when every field is null after that pruning. For example, a Service
     * with only an empty Ports returns true and ends with ports null.
     */
    public boolean normalize() {
        boolean removable = true;
        // serviceKey
        if (serviceKey != null) removable = false;
        // businessKey
        if (businessKey != null) removable = false;
        // businessService
        if (businessService != null) {
            if (businessService.normalize()) businessService = null;
            else removable = false;
        }
        // ports
        if (ports != null) {
            if (ports.normalize()) ports = null;
            else removable = false;
        }

        // name
        if (name != null) removable = false;
        // namespace
        if (namespace != null) removable = false;
        // publishingMethod
        if (publishingMethod != null) {
            if (publishingMethod.normalize()) publishingMethod = null;
            else removable = false;
        }

        return removable;
    }

    /**
     * The strings are shared. businessService, ports and publishingMethod are cloned through their
     * own clone(), so changing the copy's children leaves the original's children alone.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        Service newObj = (Service) super.clone();
        if (businessService != null) newObj.businessService = (BusinessService) businessService.clone();
        if (ports != null) newObj.ports = (Ports) ports.clone();
        if (publishingMethod != null) newObj.publishingMethod = (PublishingMethod) publishingMethod.clone();
        return newObj;
    }

    /**
     * All seven fields are compared null-safely, and publishingMethod is compared by discriminator
     * through its own equals.
     */
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof Service)) return false;

        Service obj = (Service) object;

        if (serviceKey != null ? !serviceKey.equals(obj.serviceKey) : obj.serviceKey != null) return false;
        if (businessKey != null ? !businessKey.equals(obj.businessKey) : obj.businessKey != null) return false;
        if (businessService != null ? !businessService.equals(obj.businessService) : obj.businessService != null) return false;

        if (ports != null ? !ports.equals(obj.ports) : obj.ports != null) return false;
        if (name != null ? !name.equals(obj.name) : obj.name != null) return false;
        if (namespace != null ? !namespace.equals(obj.namespace) : obj.namespace != null) return false;
        if (publishingMethod != null ? !publishingMethod.equals(obj.publishingMethod) : obj.publishingMethod != null) return false;

        return true;
    }

    /**
     * Folds the superclass hash with each of the seven fields at multiplier 29, in declaration
     * order, counting a null field as 0.
     */
    public int hashCode() {
        int hash = super.hashCode();
        hash = 29 * hash + (serviceKey != null ? serviceKey.hashCode() : 0);
        hash = 29 * hash + (businessKey != null ? businessKey.hashCode() : 0);
        hash = 29 * hash + (businessService != null ? businessService.hashCode() : 0);
        hash = 29 * hash + (ports != null ? ports.hashCode() : 0);
        hash = 29 * hash + (name != null ? name.hashCode() : 0);
        hash = 29 * hash + (namespace != null ? namespace.hashCode() : 0);
        hash = 29 * hash + (publishingMethod != null ? publishingMethod.hashCode() : 0);
        return hash;
    }

}
