/*
 * Describes how a WSDL document is mapped onto UDDI data, serialized as "wsdlMapping": the owning
 * business is given either as a businessKey string or as a full BusinessEntity, together with
 * optional lists of services, bindings and port types. The two setters for the business share
 * clearChoice(), so setting one always drops the other, and check() requires exactly one of them
 * to be set. The list fields are null until they are assigned or until the first add call creates
 * them. As in the other structures, the XML methods delegate to Helper with a fixed namespace, the
 * element name and a serializer singleton, while check, normalize, clone, equals and hashCode
 * recurse into whichever fields are non-null.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlMappingDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlMappingSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This type is implements WsdlMapping.
 */
public class WsdlMapping extends UDDIObject implements Cloneable, Serializable {

    /**
     * Together with businessEntity this forms a choice; through the setters at most one of the two
     * is non-null at any time.
     */
    protected String businessKey;
    protected BusinessEntity businessEntity;
    /**
     * The three lists are optional, and each one stays null until it is set or its add method runs
     * for the first time.
     */
    protected ServiceArrayList serviceArrayList;
    protected BindingArrayList bindingArrayList;
    protected PortTypeArrayList portTypeArrayList;

    public WsdlMapping() {
    }

    /**
     * Creates a new instance of WsdlMapping filling the required items.
     */
    public WsdlMapping(String businessKey) throws InvalidParameterException {
        // Selects the key form of the choice; null or an over-long key throws before the object
        // can be used.
        setBusinessKey(businessKey);
    }

    /**
     * Creates a new instance of WsdlMapping filling the required items.
     */
    public WsdlMapping(String businessKey, ServiceArrayList serviceArrayList, BindingArrayList bindingArrayList, PortTypeArrayList portTypeArrayList) throws InvalidParameterException {
        // The key is set first, and the lists are stored as given, so null lists are accepted.
        setBusinessKey(businessKey);
        setServiceArrayList(serviceArrayList);
        setBindingArrayList(bindingArrayList);
        setPortTypeArrayList(portTypeArrayList);
    }

    /**
     * Creates a new instance of WsdlMapping filling the required items.
     */
    public WsdlMapping(BusinessEntity businessEntity) throws InvalidParameterException {
        setBusinessEntity(businessEntity);
    }

    /**
     * Creates a new instance of WsdlMapping filling the required items.
     */
    public WsdlMapping(BusinessEntity businessEntity, ServiceArrayList serviceArrayList, BindingArrayList bindingArrayList, PortTypeArrayList portTypeArrayList) throws InvalidParameterException {
        setBusinessEntity(businessEntity);
        setServiceArrayList(serviceArrayList);
        setBindingArrayList(bindingArrayList);
        setPortTypeArrayList(portTypeArrayList);
    }

    /**
     * Returns BusinessKey.
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Sets BusinessKey.
     */
    public void setBusinessKey(String businessKey)
    throws InvalidParameterException {
        // Null is rejected before clearChoice() runs, so a null argument leaves the current key or
        // entity untouched.
        if (businessKey == null) {
            throw new InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1", "WsdlMapping.businessKey"));
        }
        // Clearing here also removes any businessEntity, which keeps the two alternatives mutually
        // exclusive.
        clearChoice();
        if (businessKey != null) {
            // The 255-character limit is measured on the collapsed string rather than on the raw
            // input, and a longer value fails with the name-too-long code.
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            if (businessKey.length() > 255) {
                throw new InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString(
                        "EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.businessKey = businessKey;
    }

    /**
     * Returns BusinessEntity.
     */
    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    /**
     * Sets BusinessEntity.
     */
    public void setBusinessEntity(BusinessEntity businessEntity)
    throws InvalidParameterException {
        // A null entity is rejected before anything is cleared, so the earlier choice survives a
        // failed call.
        if (businessEntity == null) {
            throw new InvalidParameterException(
                org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1", "WsdlMapping.businessEntity"));
        }
        // Drops any previously set businessKey, so the entity becomes the only business reference.
        clearChoice();
        this.businessEntity = businessEntity;
    }

    /**
     * Adds a new Service.
     */
    public void addService(Service service) {
        // The list is created on the first add, so callers never need to initialise it; the added
        // element is not checked for null here.
        if (this.serviceArrayList == null) {
            this.serviceArrayList = new ServiceArrayList();
        }
        this.serviceArrayList.add(service);
    }

    /**
     * Returns ServiceArrayList.
     */
    public ServiceArrayList getServiceArrayList() {
        return serviceArrayList;
    }

    /**
     * Sets ServiceArrayList.
     */
    public void setServiceArrayList(ServiceArrayList serviceArrayList) {
        // Replaces the whole list, discarding anything added before; null is allowed and means "no
        // services".
        this.serviceArrayList = serviceArrayList;
    }

    /**
     * Adds a new Binding.
     */
    public void addBinding(Binding binding) {
        if (this.bindingArrayList == null) {
            this.bindingArrayList = new BindingArrayList();
        }
        this.bindingArrayList.add(binding);
    }

    /**
     * Returns BindingArrayList.
     */
    public BindingArrayList getBindingArrayList() {
        return bindingArrayList;
    }

    /**
     * Sets BindingArrayList.
     */
    public void setBindingArrayList(BindingArrayList bindingArrayList) {
        this.bindingArrayList = bindingArrayList;
    }

    /**
     * Adds a new PortType.
     */
    public void addPortType(PortType portType) {
        if (this.portTypeArrayList == null) {
            this.portTypeArrayList = new PortTypeArrayList();
        }
        this.portTypeArrayList.add(portType);
    }

    /**
     * Returns PortTypeArrayList.
     */
    public PortTypeArrayList getPortTypeArrayList() {
        return portTypeArrayList;
    }

    /**
     * Sets PortTypeArrayList.
     */
    public void setPortTypeArrayList(PortTypeArrayList portTypeArrayList) {
        this.portTypeArrayList = portTypeArrayList;
    }

    /**
     * Shared by both choice setters, so whichever setter runs last decides which form of business
     * reference is kept.
     */
    private void clearChoice() {
        businessKey = null;
        businessEntity = null;
    }

    /**
     * Serializes to string.
     */
    public String toXML() {
        // Produces the XML text for the element "wsdlMapping" in the fixed namespace; the
        // overloads below differ only in the output target.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingSerializer.getInstance());
    }

    /**
     * Serializes to StringBuffer.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingSerializer.getInstance(), sb);
    }

    /**
     * Serializes to DOM Document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingSerializer.getInstance(), document);
    }

    /**
     * Serializes to writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingSerializer.getInstance(), writer);
    }

    /**
     * Serializes to TokenWriter.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingSerializer.getInstance(), tw);
    }

    /**
     * Serializes to TokenWriter.
     */
    public void toXML(TokenWriter tw, Map prefixMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingSerializer.getInstance(), tw, prefixMap);
    }

    /**
     * Deserializes from string.
     */
    public static WsdlMapping fromXML(String data)
    throws InvalidParameterException, WrappedException {
        // Parses the input with the shared deserializer under the same namespace and element name,
        // casting the result to WsdlMapping.
        return (WsdlMapping)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingDeserializer.getInstance(), data);
    }

    /**
     * Deserializes from DOM Element.
     */
    public static WsdlMapping fromXML(Element data)
    throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingDeserializer.getInstance(), data);
    }

    /**
     * Deserializes from reader.
     */
    public static WsdlMapping fromXML(Reader reader)
    throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes from Tokenizer.
     */
    public static WsdlMapping fromXML(Tokenizer tokenizer)
    throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes from Tokenizer.
     */
    public static WsdlMapping fromXML(Tokenizer tokenizer, Map prefixMap)
    throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize(
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping",
            WsdlMappingDeserializer.getInstance(), tokenizer, prefixMap);
    }

    /**
     * Checks correctness of this structure.
     */
    public void check()
    throws InvalidParameterException {
        // Enforces the choice rule: both key and entity set, or neither set, fails with
        // E_UNSUPPORTED; with only an entity present, the entity is validated recursively.
        super.check();
        if (businessKey != null) {
            if (businessEntity != null) {
                throw new InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
                    ResourceBundle.getString(
                        "EXC_CheckMethod_P1", "WsdlMapping"));
            }
        } else {
            if (businessEntity == null) {
                throw new InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
                    ResourceBundle.getString(
                        "EXC_CheckMethod_P1", "WsdlMapping"));
            }
            businessEntity.check();
            if (businessKey != null) {
                throw new InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED,
                    ResourceBundle.getString(
                        "EXC_CheckMethod_P1", "WsdlMapping"));
            }
        }
        // Each list is validated only when present, since a missing list is allowed.
        if (serviceArrayList != null) {
            serviceArrayList.check();
        }
        if (bindingArrayList != null) {
            bindingArrayList.check();
        }
        if (portTypeArrayList != null) {
            portTypeArrayList.check();
        }
    }

    /**
     * Normalize toplevel text inlined elements by whitespace collapsing;
     * and return true if no attribute and element left (otherwise false).
     */
    public boolean normalize() {
        boolean allNull = true;

        // The key is not changed here, since whitespace collapsing happens only in setBusinessKey;
        // it simply counts as remaining content.
        if (businessKey != null) {
            allNull = false;
        }
        if (businessEntity != null) {
            // An entity whose own normalize() reports it empty is dropped rather than kept as an
            // empty element.
            if (businessEntity.normalize()) {
                businessEntity = null;
            } else {
                allNull = false;
            }
        }
        // The same pattern applies to each list: an empty list is removed, and a non-empty one
        // marks the mapping as non-empty.
        if (serviceArrayList != null) {
            if (serviceArrayList.normalize()) {
                serviceArrayList = null;
            } else {
                allNull = false;
            }
        }
        if (bindingArrayList != null) {
            if (bindingArrayList.normalize()) {
                bindingArrayList = null;
            } else {
                allNull = false;
            }
        }
        if (portTypeArrayList != null) {
            if (portTypeArrayList.normalize()) {
                portTypeArrayList = null;
            } else {
                allNull = false;
            }
        }
        return allNull;
    }

    public Object clone() throws CloneNotSupportedException {
        // businessKey stays shared with the original because Strings are immutable, while the
        // entity and every non-null list are replaced with their own clones.
        WsdlMapping d = (WsdlMapping)super.clone();
        if (businessEntity != null) {
            d.businessEntity = (BusinessEntity)businessEntity.clone();
        }
        if (serviceArrayList != null) {
            d.serviceArrayList = (ServiceArrayList)serviceArrayList.clone();
        }
        if (bindingArrayList != null) {
            d.bindingArrayList = (BindingArrayList)bindingArrayList.clone();
        }
        if (portTypeArrayList != null) {
            d.portTypeArrayList = (PortTypeArrayList)portTypeArrayList.clone();
        }
        return d;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WsdlMapping)) {
            return false;
        }
        WsdlMapping that = (WsdlMapping)o;

        // All five fields are compared null-safely, in declaration order, and state held by the
        // base class is not part of the comparison.
        if ((this.businessKey != null) ? !this.businessKey.equals(that.businessKey) : (that.businessKey != null)) {
            return false;
        }
        if ((this.businessEntity != null) ? !this.businessEntity.equals(that.businessEntity) : (that.businessEntity != null)) {
            return false;
        }
        if ((this.serviceArrayList != null) ? !this.serviceArrayList.equals(that.serviceArrayList) : (that.serviceArrayList != null)) {
            return false;
        }
        if ((this.bindingArrayList != null) ? !this.bindingArrayList.equals(that.bindingArrayList) : (that.bindingArrayList != null)) {
            return false;
        }
        if ((this.portTypeArrayList != null) ? !this.portTypeArrayList.equals(that.portTypeArrayList) : (that.portTypeArrayList != null)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starts from the base-class hash and folds in each of the five fields as result = 29 *
        // result + fieldHash, with 0 standing for a null field.
        int result = super.hashCode();

        result = 29 * result + ((businessKey != null) ? businessKey.hashCode() : 0);
        result = 29 * result + ((businessEntity != null) ? businessEntity.hashCode() : 0);
        result = 29 * result + ((serviceArrayList != null) ? serviceArrayList.hashCode() : 0);
        result = 29 * result + ((bindingArrayList != null) ? bindingArrayList.hashCode() : 0);
        result = 29 * result + ((portTypeArrayList != null) ? portTypeArrayList.hashCode() : 0);

        return result;
    }


}
