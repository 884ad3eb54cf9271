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
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Port class.
 * <p/>
 * Contains either reference to existing {@link org.ixretia.uddi.client.v3.struct.BindingTemplate BindingTemplate}
 * identified by {@link org.ixretia.uddi.client.v3.struct.BindingTemplate#getBindingKey bindingKey} or full definitions of {@link org.ixretia.uddi.client.v3.struct.BindingTemplate BindingTemplate}.
 */
public class Port
        extends UDDIObject
        implements Cloneable, Serializable {

    /**
     * bindingKey and bindingTemplate form an xsd:choice. Each setter calls clearChoice() first, so
     * a Port built through the setters holds at most one of them.
     */
    protected String bindingKey;
    protected BindingTemplate bindingTemplate;
    protected String name;
    protected PublishingMethod publishingMethod;

    /**
     * Constructs a new instance of Port.
     */
    public Port() {
    }

    /**
     * Constructs a new instance of Port.
     *
     * @param bindingKey     key of existing BindingTemplate
     * @param name           short, human readable name of network location
     * @throws InvalidParameterException When some input parameters are invalid
     */
    public Port(String bindingKey, String name) throws InvalidParameterException {
        // setBindingKey clears bindingTemplate, so this Port refers to an existing BindingTemplate
        // by key only.
        setBindingKey(bindingKey);
        setName(name);
    }

    /**
     * Constructs a new instance of Port.
     *
     * @param bindingKey        key of existing BindingTemplate
     * @param name              short, human readable name of network location
     * @param publishingMethod  method of publishing UDDI entry
     * @throws InvalidParameterException When some input parameters are invalid
     */
    public Port(String bindingKey, String name, PublishingMethod publishingMethod) throws InvalidParameterException {
        setBindingKey(bindingKey);
        setName(name);
        setPublishingMethod(publishingMethod);
    }

    /**
     * Constructs a new instance of Port.
     *
     * @param bindingTemplate   definition of BindingTemplate
     * @param name              short, human readable name of network location
     * @throws InvalidParameterException When some input parameters are invalid
     */
    public Port(BindingTemplate bindingTemplate, String name) throws InvalidParameterException {
        // setBindingTemplate clears bindingKey, so this Port carries a full definition only.
        setBindingTemplate(bindingTemplate);
        setName(name);
    }

    /**
     * Constructs a new instance of Port.
     *
     * @param bindingTemplate   definition of BindingTemplate
     * @param name              short, human readable name of network location
     * @param publishingMethod  method of publishing UDDI entry
     * @throws InvalidParameterException When some input parameters are invalid
     */
    public Port(BindingTemplate bindingTemplate, String name, PublishingMethod publishingMethod) throws InvalidParameterException {
        setBindingTemplate(bindingTemplate);
        setName(name);
        setPublishingMethod(publishingMethod);
    }

    /**
     * Returns key of existing BindingTemplate.
     *
     * @return value
     */
    public String getBindingKey() {
        return bindingKey;
    }

    /**
     * Sets key of existing BindingTemplate.
     *
     * @param bindingKey value
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void setBindingKey(String bindingKey) throws InvalidParameterException {
        if (bindingKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Port.bindingKey"));
        }
        // This runs after the null check, so passing null leaves the current choice untouched. It
        // runs before the length check, so a key that is too long still leaves both choice fields
        // null.
        clearChoice();
        if (bindingKey != null) {
            // The 255 limit applies to the collapsed value, not the raw input. The stored key is
            // the collapsed form.
            bindingKey = StringHelper.whitespaceCollapse(bindingKey);
            // The error code E_NAME_TOO_LONG is also used for keys. The message always cites the
            // limit 255.
            if (bindingKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.bindingKey = bindingKey;
    }

    /**
     * Returns definition of {@link org.ixretia.uddi.client.v3.struct.BindingTemplate BindingTemplate}.
     *
     * @return value
     */
    public BindingTemplate getBindingTemplate() {
        return bindingTemplate;
    }

    /**
     * Sets definition of {@link org.ixretia.uddi.client.v3.struct.BindingTemplate BindingTemplate}.
     *
     * @param bindingTemplate value
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void setBindingTemplate(BindingTemplate bindingTemplate) throws InvalidParameterException {
        if (bindingTemplate == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Port.bindingTemplate"));
        }
        // Setting a template discards any previously set bindingKey.
        clearChoice();
        this.bindingTemplate = bindingTemplate;
    }

    /**
     * Returns short, human readable name of network location.
     *
     * @return value
     */
    public String getName() {
        return name;
    }

    /**
     * Sets short, human readable name of network location.
     *
     * @param name value
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void setName(String name) throws InvalidParameterException {
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Port.name"));
        }
        // The name is not whitespace-collapsed. The limit counts raw chars, so a 256-char name is
        // rejected even if it is mostly spaces.
        if (name != null && name.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.name = name;
    }

    /**
     * Returns method of publishing UDDI entry.
     *
     * @return value
     */
    public PublishingMethod getPublishingMethod() {
        return publishingMethod;
    }

    /**
     * Sets method of publishing UDDI entry.
     *
     * @param publishingMethod value
     */
    public void setPublishingMethod(PublishingMethod publishingMethod) {
        // The publishing method is optional. null is accepted, and check(), normalize(), clone()
        // and equals() all tolerate it.
        this.publishingMethod = publishingMethod;
    }

    /**
     * Clears xsd:choice field values.
     */
    private void clearChoice() {
        // This resets both branches of the choice. Callers assign the chosen branch afterwards.
        bindingKey = null;
        bindingTemplate = null;
    }

    /**
     * Serializes this object into a string containing XML.
     *
     * @return the XML representation of this object
     */
    public String toXML() {
        // The namespace and local name "port" must match the ones passed in fromXML, or serialized
        // output will not read back.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance());
    }

    /**
     * Serializes this object into a StringBuffer containing XML.
     *
     * @param buf the buffer to contain the XML
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), buf);
    }

    /**
     * Serializes this object into an XML Element.
     *
     * @param doc the document used to create the element of this object
     * @return the XML element
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), doc);
    }

    /**
     * Serializes this object into a Writer.
     *
     * @param writer the writer to contain the XML
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), writer);
    }

    /**
     * Serializes this object into a TokenWriter.
     *
     * @param tokenWriter the token writer to contain the XML tokens
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes this object into a TokenWriter.
     *
     * @param tokenWriter the token writer to contain the XML tokens
     * @param nspaces     the mapping between URIs and prefixes
     */
    public void toXML(TokenWriter tokenWriter, Map nspaces) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortSerializer.getInstance(), tokenWriter, nspaces);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param xmlString the string representation of this object
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static Port fromXML(String xmlString) throws InvalidParameterException, WrappedException {
        // The cast is valid only because PortDeserializer builds a Port for the "port" element in
        // this namespace.
        return (Port) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), xmlString);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param element the XML element representation of this object
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static Port fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Port) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), element);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param reader the reader containing the XML data
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static Port fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Port) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param tokenizer the token stream representation of this object
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static Port fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Port) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes an XML element to an object of this class.
     *
     * @param tokenizer the token stream representation of this object
     * @param nspaces   the mapping between URIs and prefixes
     * @return an object of this class
     * @throws InvalidParameterException If this method is not able to parse input XML string
     */
    public static Port fromXML(Tokenizer tokenizer, Map nspaces) throws InvalidParameterException, WrappedException {
        return (Port) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", PortDeserializer.getInstance(), tokenizer, nspaces);
    }

    /**
     * Checks if all required fields are non-null and XSD data types are respected.
     *
     * @throws InvalidParameterException when mandatory field has null value
     */
    public void check() throws InvalidParameterException {
        super.check();
        // If both choice fields are set (possible, for example, after direct field access in a
        // subclass), check rejects the Port. If neither is set, this block passes, and only name
        // is enforced below.
        if (bindingKey != null) {
            if (bindingTemplate != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_CheckMethod_P1", "Port"));
            }
        } else {
            if (bindingTemplate != null) {
                // The template is validated only when it is the chosen branch.
                bindingTemplate.check();
                if (bindingKey != null) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_CheckMethod_P1", "Port"));
                }
            }
        }
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Port.name"));
        }
        // The publishing method is validated only when present.
        if (publishingMethod != null) {
            publishingMethod.check();
        }
    }

    /**
     * Normalizes object state by set values to null when containing empty sub object.
     *
     * @return true if all subobjects were set to null.
     */
    public boolean normalize() {
        // This returns true only when every field ends up null. bindingKey and name are never
        // cleared here; they only make the result false.
        boolean emptyArray = true;
        if (bindingKey != null) {
            emptyArray = false;
        }
        if (bindingTemplate != null) {
            // A template that normalizes to empty is dropped, so an empty sub-object counts as
            // absent.
            if (bindingTemplate.normalize()) {
                bindingTemplate = null;
            } else {
                emptyArray = false;
            }
        }
        if (name != null) {
            emptyArray = false;
        }
        if (publishingMethod != null) {
            // normalize is reached through UDDIObject. A publishing method that normalizes to
            // empty is removed.
            if (((UDDIObject) publishingMethod).normalize()) {
                publishingMethod = null;
            } else {
                emptyArray = false;
            }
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
        // super.clone copies the fields shallowly. The String fields stay shared, which holds no
        // risk because String is immutable. Only the mutable sub-objects are cloned below.
        Port theClone = (Port) super.clone();
        if (bindingTemplate != null) {
            theClone.bindingTemplate = (BindingTemplate) bindingTemplate.clone();
        }
        if (publishingMethod != null) {
            theClone.publishingMethod = (PublishingMethod) ((UDDIObject) publishingMethod).clone();
        }
        return theClone;
    }

    /**
     * Determines whether this object is equal to the specified object.
     * The object is equal to this object if it is a Port and all its fields are equal.
     *
     * @param obj the reference object with which to compare
     * @return true if all parameters and subobjects match each other
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Port)) {
            return false;
        }
        Port that = (Port) obj;
        // Equality compares all four fields, with null matching only null.
        if (bindingKey != null ? !bindingKey.equals(that.bindingKey) : that.bindingKey != null) {
            return false;
        }
        if (bindingTemplate != null ? !bindingTemplate.equals(that.bindingTemplate) : that.bindingTemplate != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (publishingMethod != null ? !publishingMethod.equals(that.publishingMethod) : that.publishingMethod != null) {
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
        // The multiplier 29 mixes the fields in order. int overflow wraps silently. For example,
        // with every field null, the result is 29^4 times super.hashCode() modulo 2^32.
        int result = super.hashCode();
        result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);
        result = 29 * result + (bindingTemplate != null ? bindingTemplate.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);
        return result;
    }

}
