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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * PortInfo class stores the access point, name and binding key of a port.
 */
public class PortInfo
        extends UDDIObject
        implements Cloneable, Serializable {

    /**
     * Access point of remote service.
     */
    protected AccessPoint accessPoint;
    /**
     * Name of the URL Port Element in the WSDL document.
     */
    protected String name;
    /**
     * Key of existing BindingTemplate.
     */
    protected String bindingKey;

    /**
     * Creates new PortInfo instance.
     */
    public PortInfo() {
    }

    /**
     * Creates new PortInfo instance..
     *
     * @param accessPoint Access point of remote service.
     * @param name        Name of the URL Port Element in the WSDL document.
     * @param bindingKey  Key of existing BindingTemplate.
     * @throws InvalidParameterException when mandatory field has null value
     */
    public PortInfo(AccessPoint accessPoint, String name, String bindingKey) throws InvalidParameterException {
        // All three fields are required. The setters reject null, so a PortInfo built here is
        // complete.
        setAccessPoint(accessPoint);
        setName(name);
        setBindingKey(bindingKey);
    }

    /**
     * Getter for attribute accessPoint.
     *
     * @return Access point of remote service.
     */
    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    /**
     * Setter for attribute accessPoint.
     *
     * @param accessPoint Access point of remote service.
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void setAccessPoint(AccessPoint accessPoint) throws InvalidParameterException {
        // A null access point is rejected so the instance never loses a required element through
        // the setter.
        if (accessPoint == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "PortInfo.accessPoint"));
        }
        this.accessPoint = accessPoint;
    }

    /**
     * Getter for attribute name.
     *
     * @return Name of the URL Port Element in the WSDL document.
     */
    public String getName() {
        return name;
    }

    /**
     * Setter for attribute name.
     *
     * @param name Name of the URL Port Element in the WSDL document.
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void setName(String name) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "PortInfo.name"));
        }
        // The name is not collapsed. The limit counts raw chars, up to 255.
        if (name != null && name.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.name = name;
    }

    /**
     * Getter for attribute bindingKey.
     *
     * @return Key of existing BindingTemplate.
     */
    public String getBindingKey() {
        return bindingKey;
    }

    /**
     * Setter for attribute bindingKey.
     *
     * @param bindingKey Key of existing BindingTemplate.
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void setBindingKey(String bindingKey) throws InvalidParameterException {
        if (bindingKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "PortInfo.bindingKey"));
        }
        if (bindingKey != null) {
            // The key is collapsed before the 255 check. The stored value is the collapsed form,
            // unlike name.
            bindingKey = StringHelper.whitespaceCollapse(bindingKey);
            if (bindingKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.bindingKey = bindingKey;
    }

    /**
     * Serializes this object into a string containing XML.
     *
     * @return the XML representation of this object
     */
    public String toXML() {
        // The namespace and local name "portInfo" must match fromXML for output to read back.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance());
    }

    /**
     * Serializes this object into a StringBuffer containing XML.
     *
     * @param buf the buffer to contain the XML
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), buf);
    }

    /**
     * Serializes this object into an XML Element.
     *
     * @param doc the document used to create the element of this object
     * @return the XML element
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), doc);
    }

    /**
     * Serializes this object into a Writer.
     *
     * @param writer the writer to contain the XML
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object into a TokenWriter.
     *
     * @param tokenWriter the token writer to contain the XML tokens
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes this object into a TokenWriter.
     *
     * @param tokenWriter the token writer to contain the XML tokens
     * @param nspaces     the mapping between URIs and prefixes
     */
    public void toXML(TokenWriter tokenWriter, Map nspaces) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoSerializer.getInstance(), tokenWriter, nspaces);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param xmlString the string representation of this object
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static PortInfo fromXML(String xmlString) throws InvalidParameterException, WrappedException {
        // The cast relies on PortInfoDeserializer building a PortInfo for "portInfo".
        return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), xmlString);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param element the XML element representation of this object
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static PortInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), element);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param reader the reader containing the XML data
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static PortInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param tokenizer the token stream representation of this object
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static PortInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param tokenizer the token stream representation of this object
     * @param nspaces   the mapping between URIs and prefixes
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static PortInfo fromXML(Tokenizer tokenizer, Map nspaces) throws InvalidParameterException, WrappedException {
        return (PortInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", PortInfoDeserializer.getInstance(), tokenizer, nspaces);
    }

    /**
     * Checks if all required fields are non-null and XSD data types are respected.
     *
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void check() throws InvalidParameterException {
        // check enforces all three fields even though the setters already do, because the no-arg
        // constructor and deserialization can leave them null.
        super.check();
        if (accessPoint == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "PortInfo.accessPoint"));
        }
        // The access point is checked only after the null test, so its own rules apply only when
        // present.
        accessPoint.check();
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "PortInfo.name"));
        }
        if (bindingKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "PortInfo.bindingKey"));
        }
    }

    /**
     * Normalizes object state by set values to null when containing empty sub object.
     *
     * @return true if all subobjects were set to null.
     */
    public boolean normalize() {
        // This returns true only when all three fields are null. Nothing is ever cleared here.
        boolean emptyArray = true;
        if (accessPoint != null) {
            // The result of accessPoint.normalize() is not used, so the access point is kept even
            // if it normalizes to empty.
            accessPoint.normalize();
            emptyArray = false;
        }
        if (name != null) {
            emptyArray = false;
        }
        if (bindingKey != null) {
            emptyArray = false;
        }
        return emptyArray;
    }

    /**
     * Creates and returns a deep copy of this object.
     * All attributes and elements of this object are also cloned.
     *
     * @return a deep copy of this object
     * @throws CloneNotSupportedException if the object's class does not support the Cloneable interface
     */
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy shares the immutable Strings. Only the access point is cloned.
        PortInfo theClone = (PortInfo) super.clone();
        if (accessPoint != null) {
            theClone.accessPoint = (AccessPoint) accessPoint.clone();
        }
        return theClone;
    }

    /**
     * Determines whether this object is equal to the specified object.
     * The object is equal to this object if it is a PortInfo and all its fields are equal.
     *
     * @param obj the reference object with which to compare
     * @return true if all parameters and subobjects match each other
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortInfo)) {
            return false;
        }
        PortInfo that = (PortInfo) obj;
        // Equality compares all three fields, with null matching only null.
        if (accessPoint != null ? !accessPoint.equals(that.accessPoint) : that.accessPoint != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (bindingKey != null ? !bindingKey.equals(that.bindingKey) : that.bindingKey != null) {
            return false;
        }
        return true;
    }

    /**
     * Hashcode for this object, combining the UDDIObject hashcode with the field values.
     *
     * @return the hashcode
     */
    public int hashCode() {
        // The fields are combined in order with multiplier 29. int overflow wraps silently.
        int result = super.hashCode();
        result = 29 * result + (accessPoint != null ? accessPoint.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);
        return result;
    }

}
