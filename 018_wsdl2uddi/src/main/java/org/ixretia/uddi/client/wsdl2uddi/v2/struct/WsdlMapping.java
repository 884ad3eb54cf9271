/*
 * Describes which business a WSDL maps to, either by a business key string or by a full
 * BusinessEntity, together with optional lists of services, bindings and port types. The key and
 * the entity form a choice: both setters call clearChoice() first, so setting one discards the
 * other, and check() rejects a mapping that holds both or neither. setBusinessKey trims the key
 * and validates it as a hyphenated hexadecimal string of UUID length, and its outcome depends on
 * UDDIVersion and Constants. The add methods create their lists lazily, and XML conversion goes
 * through Helper under the element name wsdlMapping.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlMappingDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlMappingSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsdlMapping extends UDDIObject implements Cloneable, Serializable {
    /**
     * Alternative to businessEntity. After a setter call at most one of the two is non-null, and a
     * stored key has already been trimmed and validated, and possibly lowercased.
     */
    protected String businessKey;
    protected BusinessEntity businessEntity;
    protected ServiceArrayList serviceArrayList;
    protected BindingArrayList bindingArrayList;
    protected PortTypeArrayList portTypeArrayList;

    public WsdlMapping() {
    }

    /**
     * Builds a key-based mapping; any rejection from setBusinessKey propagates, so no partly
     * validated object escapes.
     */
    public WsdlMapping(String businessKey) throws InvalidParameterException {
        setBusinessKey(businessKey);
    }

    /**
     * The three lists are stored as given and may be null; only the key is validated.
     */
    public WsdlMapping(String businessKey, ServiceArrayList serviceArrayList, BindingArrayList bindingArrayList, PortTypeArrayList portTypeArrayList) throws InvalidParameterException {
        setBusinessKey(businessKey);
        setServiceArrayList(serviceArrayList);
        setBindingArrayList(bindingArrayList);
        setPortTypeArrayList(portTypeArrayList);
    }

    /**
     * Entity-based counterpart of the key constructor; a null entity throws
     * E_MISSING_REQUIRED_ELEMENT.
     */
    public WsdlMapping(BusinessEntity businessEntity) throws InvalidParameterException {
        setBusinessEntity(businessEntity);
    }

    public WsdlMapping(BusinessEntity businessEntity, ServiceArrayList serviceArrayList, BindingArrayList bindingArrayList, PortTypeArrayList portTypeArrayList) throws InvalidParameterException {
        setBusinessEntity(businessEntity);
        setServiceArrayList(serviceArrayList);
        setBindingArrayList(bindingArrayList);
        setPortTypeArrayList(portTypeArrayList);
    }

// ---------- Top-Level Children ----------

    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Rejects null, clears the choice, then normalises and validates the trimmed key before
     * storing it.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlMapping.businessKey"));
        }

        // Runs before validation, so a key rejected further down still leaves the mapping holding
        // neither a key nor an entity.
        clearChoice();

        if (businessKey != null) {
            // Surrounding whitespace is removed first, so " KEY " and "KEY" are validated and
            // stored identically.
            businessKey = businessKey.trim();

            if (businessKey.length() != 0) {
                // The limit is compared after trimming, and a truncated key still has to pass the
                // UUID length check below.
                if (businessKey.length() > Constants.L_BASE_KEY[1]) {
                    // over-long keys are rejected for these versions and truncated for the others
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "BaseKey", businessKey }));

                        default:
                            businessKey = businessKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }

                // UUID check
                char[] tmp = businessKey.toCharArray();

                // Only keys of exactly the UUID length go on to the character check; any other
                // non-empty length throws EXC_InvalidUUIDLength.
                if (tmp.length == Constants.L_UUID[0]) {
                    for (int i = 0; i < tmp.length; i++) {
                        // Positions 8, 13, 18 and 23 must hold hyphens, and every other position
                        // must hold a hexadecimal digit of either case. A key with 'g' at position
                        // 0 fails, and a key with a digit at position 8 fails.
                        switch (i) {
                            case 8:
                            case 13:
                            case 18:
                            case 23:

                                if (tmp[i] != '-') {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                                } else {
                                    // Leaves the switch, so a correct hyphen is not also run
                                    // through the hex-digit test in the default branch.
                                    break;
                                }

                            default:
                                if (
                                    !(((tmp[i] >= '0') && (tmp[i] <= '9'))
                                      || ((tmp[i] >= 'a') && (tmp[i] <= 'f'))
                                      || ((tmp[i] >= 'A') && (tmp[i] <= 'F')))
                                    ) {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, businessKey);
                                }
                        }
                    }

                    // Lowercasing happens only after the whole key has passed validation, and only
                    // when the server flag equals 1; otherwise the original case is kept.
                    if (Constants.SERVER_FLAG == 1) {
                        businessKey = businessKey.toLowerCase();
                    }
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
            } else {
                // A key that is empty after trimming is stored as "" without UUID validation;
                // check() accepts it because it only tests for null.
                businessKey = "";
            }
        }

        this.businessKey = businessKey;
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    /**
     * Like setBusinessKey, this clears the choice so the key is dropped, but the entity itself is
     * not validated until check().
     */
    public void setBusinessEntity(BusinessEntity businessEntity) throws InvalidParameterException {
        if (businessEntity == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlMapping.businessEntity"));
        }

        clearChoice();
        this.businessEntity = businessEntity;
    }

    /**
     * Creates the list on first use, so the service list stays null until a service is added or a
     * list is set.
     */
    public void addService(Service service) {
        if (serviceArrayList == null) {
            serviceArrayList = new ServiceArrayList();
        }

        serviceArrayList.add(service);
    }

    public ServiceArrayList getServiceArrayList() {
        return serviceArrayList;
    }

    /**
     * Replaces the whole list, null included; the same holds for the binding and port type
     * setters.
     */
    public void setServiceArrayList(ServiceArrayList serviceArrayList) {
        this.serviceArrayList = serviceArrayList;
    }

    public void addBinding(Binding binding) {
        if (bindingArrayList == null) {
            bindingArrayList = new BindingArrayList();
        }

        bindingArrayList.add(binding);
    }

    public BindingArrayList getBindingArrayList() {
        return bindingArrayList;
    }

    public void setBindingArrayList(BindingArrayList bindingArrayList) {
        this.bindingArrayList = bindingArrayList;
    }

    public void addPortType(PortType portType) {
        if (portTypeArrayList == null) {
            portTypeArrayList = new PortTypeArrayList();
        }

        portTypeArrayList.add(portType);
    }

    public PortTypeArrayList getPortTypeArrayList() {
        return portTypeArrayList;
    }

    public void setPortTypeArrayList(PortTypeArrayList portTypeArrayList) {
        this.portTypeArrayList = portTypeArrayList;
    }

// ---------- Internal choice logic ----------

    private void clearChoice() {
        // Resets both sides of the key-or-entity choice; the setters call it so the two never
        // coexist through the public API.
        businessKey = null;
        businessEntity = null;
    }

// ---------- XML Serialization ----------

    public String toXML() {
        // All toXML overloads share the namespace, the wsdlMapping element name and the serializer
        // singleton, and differ only in where the output goes.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * The fromXML overloads mirror the toXML targets and cast the deserializer's result to
     * WsdlMapping.
     */
    public static WsdlMapping fromXML(String text) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), text);
    }

    public static WsdlMapping fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), element);
    }

    public static WsdlMapping fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), reader);
    }

    public static WsdlMapping fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), tokenizer);
    }

    public static WsdlMapping fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), tokenizer, mapping);
    }

// ---------- Internal check logic ----------

    public void check() throws InvalidParameterException {
        // Enforces the choice first. A key with an entity, or neither of them, throws
        // E_UNSUPPORTED with the EXC_CheckMethod_P1 message; a lone key is not revalidated, while
        // a lone entity runs its own check().
        super.check();

        if (businessKey != null) {
            if (businessEntity != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "WsdlMapping"));
            }
        } else {
            if (businessEntity != null) {
                businessEntity.check();

                if (businessKey != null) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "WsdlMapping"));
                }
            } else {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "WsdlMapping"));
            }
        }

        // Each optional list is checked only when present, after the key-or-entity rule has
        // passed.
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

// ---------- Internal normalize logic ----------

    public boolean normalize() {
        // A present entity or list is set to null when its own normalize() returns true.
        // businessKey is never touched here, so a key-based mapping keeps its key.
        boolean returningJob = true;
        returningJob = false;

        if (businessEntity != null) {
            if (businessEntity.normalize()) {
                businessEntity = null;
            } else {
                returningJob = false;
            }
        }

        if (serviceArrayList != null) {
            // The cast selects UDDIList's normalize(); the same pattern is used for the binding
            // and port type lists.
            if (((UDDIList)serviceArrayList).normalize()) {
                serviceArrayList = null;
            } else {
                returningJob = false;
            }
        }

        if (bindingArrayList != null) {
            if (((UDDIList)bindingArrayList).normalize()) {
                bindingArrayList = null;
            } else {
                returningJob = false;
            }
        }

        if (portTypeArrayList != null) {
            if (((UDDIList)portTypeArrayList).normalize()) {
                portTypeArrayList = null;
            } else {
                returningJob = false;
            }
        }

        return returningJob;
    }

// ---------- clone, equals and hashCode ----------

    public Object clone() throws CloneNotSupportedException {
        // businessKey is shared with the original because Strings are immutable, while the entity
        // and the three lists are cloned so that the copy can be changed independently.
        WsdlMapping theClone = (WsdlMapping)super.clone();

        if (businessEntity != null) {
            theClone.businessEntity = (BusinessEntity)businessEntity.clone();
        }

        if (serviceArrayList != null) {
            theClone.serviceArrayList = (ServiceArrayList)((UDDIList)serviceArrayList).clone();
        }

        if (bindingArrayList != null) {
            theClone.bindingArrayList = (BindingArrayList)((UDDIList)bindingArrayList).clone();
        }

        if (portTypeArrayList != null) {
            theClone.portTypeArrayList = (PortTypeArrayList)((UDDIList)portTypeArrayList).clone();
        }

        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WsdlMapping)) {
            return false;
        }

        WsdlMapping tmp = (WsdlMapping)obj;

        // Compares all five fields in a null-safe way, so a key-based mapping never equals an
        // entity-based one even when both have the same lists.
        if (businessKey != null ? !businessKey.equals(tmp.businessKey) : tmp.businessKey != null) {
            return false;
        }

        if (businessEntity != null ? !businessEntity.equals(tmp.businessEntity) : tmp.businessEntity != null) {
            return false;
        }

        if (serviceArrayList != null ? !serviceArrayList.equals(tmp.serviceArrayList) : tmp.serviceArrayList != null) {
            return false;
        }

        if (bindingArrayList != null ? !bindingArrayList.equals(tmp.bindingArrayList) : tmp.bindingArrayList != null) {
            return false;
        }

        if (portTypeArrayList != null ? !portTypeArrayList.equals(tmp.portTypeArrayList) : tmp.portTypeArrayList != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

        // Folds the five fields into the superclass hash with multiplier 29 in declaration order,
        // with null fields contributing 0, which keeps the hash consistent with the fields
        // compared in equals.
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (businessEntity != null ? businessEntity.hashCode() : 0);
        result = 29 * result + (serviceArrayList != null ? serviceArrayList.hashCode() : 0);
        result = 29 * result + (bindingArrayList != null ? bindingArrayList.hashCode() : 0);
        result = 29 * result + (portTypeArrayList != null ? portTypeArrayList.hashCode() : 0);
        return result;
    }
}
