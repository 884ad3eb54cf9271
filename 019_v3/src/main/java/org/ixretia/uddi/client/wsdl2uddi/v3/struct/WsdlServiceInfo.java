/*
 * Holds one WSDL service description: the document location, the service name and namespace, a
 * service key and an optional list of port entries. Setters validate values as they arrive, and
 * whitespace-collapse the location and key first. check() re-verifies the whole object, for
 * example one built with the no-argument constructor, which leaves every field null. The toXML and
 * fromXML overloads go through Helper with WsdlServiceInfoSerializer or
 * WsdlServiceInfoDeserializer under one fixed namespace and element name, so both directions must
 * keep those strings identical. normalize(), clone(), equals() and hashCode() treat the port list
 * as a nested UDDIList and the four strings as plain values.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlServiceInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlServiceInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsdlServiceInfo extends UDDIObject
        implements Cloneable, Serializable {
    /**
     * Required; when set through setWsdlLocation it holds the collapsed value, 1 to 4096
     * characters long.
     */
    protected String wsdlLocation;
    /**
     * Optional and may stay null, but check() rejects a list that is present yet empty.
     */
    protected PortInfoArrayList portInfoArrayList;
    /**
     * Required; at most 255 characters and, unlike the location and key, stored exactly as given.
     */
    protected String name;
    protected String namespace;
    /**
     * Required; its 255-character limit is applied to the collapsed value, not to the raw input.
     */
    protected String serviceKey;

    /**
     * All fields stay null, so check() throws until the required setters have run.
     */
    public WsdlServiceInfo() {
    }

    /**
     * Every value goes through its setter, so the same null and length rules apply here as for
     * later updates; the port list stays null.
     */
    public WsdlServiceInfo(String wsdlLocation, String name, String namespace, String serviceKey) throws InvalidParameterException {
        setWsdlLocation(wsdlLocation);
        setName(name);
        setNamespace(namespace);
        setServiceKey(serviceKey);
    }

    /**
     * Validates the four strings in the same way as the four-argument form, but stores the port
     * list as given, even when it is null or empty; only check() later objects to an empty list.
     */
    public WsdlServiceInfo(String wsdlLocation, String name, String namespace, String serviceKey, PortInfoArrayList portInfoArrayList) throws InvalidParameterException {
        setWsdlLocation(wsdlLocation);
        setName(name);
        setNamespace(namespace);
        setServiceKey(serviceKey);
        setPortInfoArrayList(portInfoArrayList);
    }

    public String getWsdlLocation() {
        return wsdlLocation;
    }

    /**
     * Null throws E_MISSING_REQUIRED_ELEMENT. Otherwise the collapsed string is validated: a value
     * that collapses to length 0 fails with E_NAME_TOO_SHORT, and one longer than 4096 fails with
     * E_NAME_TOO_LONG. Nothing is assigned when either check throws.
     */
    public void setWsdlLocation(String wsdlLocation) throws InvalidParameterException {
        if (wsdlLocation == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.wsdlLocation"));
        }

        if (wsdlLocation != null) {
            // The length checks below measure this collapsed value, and this value is what gets
            // stored.
            wsdlLocation = StringHelper.whitespaceCollapse(wsdlLocation);
            if (wsdlLocation.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            }

            if (wsdlLocation.length() > 4096) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"4096"}));
            }
        }

        this.wsdlLocation = wsdlLocation;
    }

    /**
     * Creates the list on first use, so a null list becomes a one-element list; the item is handed
     * to the list without any check here.
     */
    public void addPortInfo(PortInfo item) {
        if (this.portInfoArrayList == null) {
            this.portInfoArrayList = new PortInfoArrayList();
        }

        this.portInfoArrayList.add(item);
    }

    public PortInfoArrayList getPortInfoArrayList() {
        return this.portInfoArrayList;
    }

    /**
     * Stores the given reference with no emptiness check; an empty list set here only fails later,
     * in check().
     */
    public void setPortInfoArrayList(PortInfoArrayList portInfoArrayList) {
        this.portInfoArrayList = portInfoArrayList;
    }

    public String getName() {
        return name;
    }

    /**
     * The name is neither collapsed nor given a minimum length, so an empty string is stored; only
     * null or more than 255 characters throws.
     */
    public void setName(String name) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.name"));
        }

        if (name != null && name.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    /**
     * Same rules as setName: null or more than 255 characters throws, and anything else, including
     * an empty string, is stored unchanged.
     */
    public void setNamespace(String namespace) throws InvalidParameterException {
        if (namespace == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.namespace"));
        }

        if (namespace != null && namespace.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        this.namespace = namespace;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * Null throws. Otherwise the key is collapsed first, and only the collapsed length is capped
     * at 255, with no minimum, so a 300-character input that collapses to 200 characters is
     * accepted.
     */
    public void setServiceKey(String serviceKey) throws InvalidParameterException {
        if (serviceKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.serviceKey"));
        }

        if (serviceKey != null) {
            serviceKey = StringHelper.whitespaceCollapse(serviceKey);
            if (serviceKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.serviceKey = serviceKey;
    }

    /**
     * Every toXML overload names the same namespace and element as the fromXML methods, so the
     * output can be read back; this one returns the result as a string.
     */
    public String toXML() {
        return (Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance()));
    }

    /**
     * Appends to the caller's buffer instead of returning a new string.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serializes against the given DOM Document and returns the resulting Element.
     */
    public Element toXML(Document document) {
        return (Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), document));
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), tokenWriter);
    }

    /**
     * Also hands the Map to Helper, matching the fromXML(Tokenizer, Map) overload.
     */
    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * The static fromXML overloads mirror toXML, using the same namespace and element name with
     * the deserializer singleton and casting Helper's result; failures reach the caller as the
     * declared InvalidParameterException or WrappedException.
     */
    public static WsdlServiceInfo fromXML(String string) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), string);
    }

    public static WsdlServiceInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), element);
}

    public static WsdlServiceInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), reader);
    }

    public static WsdlServiceInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), tokenizer);
    }

    public static WsdlServiceInfo fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (WsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", WsdlServiceInfoDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * After super.check(), throws E_MISSING_REQUIRED_ELEMENT at the first failure in the order
     * location, port list, name, namespace, key; string lengths are not checked again here.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (wsdlLocation == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.wsdlLocation"));
        }

        // A null port list passes, but a present one must hold at least one entry and pass its own
        // check().
        if (portInfoArrayList != null) {
            if (portInfoArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.portInfoArrayList"));
            }

            portInfoArrayList.check();
        }

        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.name"));
        }

        if (namespace == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.namespace"));
        }

        if (serviceKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlServiceInfo.serviceKey"));
        }
    }

    /**
     * Returns true only when all four strings are null and the port list is either null or itself
     * normalizes to true. Example: all strings null and a list whose normalize() returns true
     * gives true and sets portInfoArrayList to null; any non-null string makes the result false.
     */
    public boolean normalize() {
        boolean result = true;

        if (wsdlLocation != null) {
            result = false;
        }

        if (portInfoArrayList != null) {
            if (portInfoArrayList.normalize()) {
                // A list that normalizes to true is discarded rather than kept as an empty
                // container.
                portInfoArrayList = null;
            } else {
                result = false;
            }
        }

        if (name != null) {
            result = false;
        }

        if (namespace != null) {
            result = false;
        }

        if (serviceKey != null) {
            result = false;
        }

        return result;
    }

    /**
     * super.clone() copies fields shallowly; the immutable strings can be shared, but the port
     * list is cloned through UDDIList so the copy and the original do not add to the same list
     * object.
     */
    public Object clone() throws CloneNotSupportedException {
        WsdlServiceInfo theClone;

        theClone = (WsdlServiceInfo) super.clone();

        if (portInfoArrayList != null) {
            theClone.portInfoArrayList = (PortInfoArrayList) ((UDDIList) portInfoArrayList).clone();
        }

        return theClone;
    }

    /**
     * Compares the five fields pairwise, with null equal only to null and the port list compared
     * through its own equals; UDDIObject.equals is not consulted.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WsdlServiceInfo)) {
            return false;
        }

        WsdlServiceInfo other = (WsdlServiceInfo) o;

        if ((wsdlLocation != null) ? wsdlLocation.equals(other.wsdlLocation) == false : other.wsdlLocation != null) {
            return false;
        }

        if ((portInfoArrayList != null) ? portInfoArrayList.equals(other.portInfoArrayList) == false : other.portInfoArrayList != null) {
            return false;
        }

        if ((name != null) ? name.equals(other.name) == false : other.name != null) {
            return false;
        }

        if ((namespace != null) ? namespace.equals(other.namespace) == false : other.namespace != null) {
            return false;
        }

        if ((serviceKey != null) ? serviceKey.equals(other.serviceKey) == false : other.serviceKey != null) {
            return false;
        }

        return true;
    }

     /**
      * Starts from UDDIObject's hash and folds in each field as result = 29 * result + fieldHash,
      * using 0 for null. With every field null and a base hash h, the result is 29^5 * h =
      * 20511149 * h in int arithmetic, which may wrap.
      */
     public int hashCode() {
        int result;

        result = super.hashCode();

        result = 29 * result + ((wsdlLocation != null) ? wsdlLocation.hashCode() : 0);

        result = 29 * result + ((portInfoArrayList != null) ? portInfoArrayList.hashCode() : 0);

        result = 29 * result + ((name != null) ? name.hashCode() : 0);

        result = 29 * result + ((namespace != null) ? namespace.hashCode() : 0);

        result = 29 * result + ((serviceKey != null) ? serviceKey.hashCode() : 0);

        return result;
    }
}
