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
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlMappingDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlMappingSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This class represents in UDDI register <b>wsdlMapping</b> element. It specifies how UDDI entities (businessEntity,businessService,bindingTemplate,tModel) descriptions will be generated from WSDL document elements.
 */
public class WsdlMapping extends UDDIObject implements Cloneable, Serializable {

    /**
     *  Key of the UDDI businessEntity entity.
     *  <p>
     *  Note that either <i>businessKey</i> or <i>businessEntity</i> has to be specified.
     *  @see         #getBusinessKey()
     *  @see         #setBusinessKey(String)
     *  @see         org.ixretia.uddi.client.v3.struct.BusinessEntity#getBusinessKey()
     *  @see         #businessEntity
     */
    protected String businessKey;

    /**
     *  UDDI businessEntity entity.
     *  <p>
     *  Note that either <i>businessKey</i> or <i>businessEntity</i> has to be specified.
     *  @see         #getBusinessEntity()
     *  @see         #setBusinessEntity(BusinessEntity)
     *  @see         org.ixretia.uddi.client.v3.struct.BusinessEntity
     *  @see         #businessKey
     */
    protected BusinessEntity businessEntity;

    /**
     *  Descriptions for businessService entities.
     *  @see         #getServices()
     *  @see         #setServices(Services)
     */
    protected Services services;

    /**
     *  Descriptions for bindingTemplate entities.
     *  @see         #getBindings()
     *  @see         #setBindings(Bindings)
     */
    protected Bindings bindings;

    /**
     *  Descriptions for portType tModel entities.
     *  @see         #getPortTypes()
     *  @see         #setPortTypes(PortTypes)
     */
    protected PortTypes portTypes;

    /**
     *  Publishing method descriptions.
     *  @see         #getPublishingMethod()
     *  @see         #setPublishingMethod(PublishingMethod)
     */
    protected PublishingMethod publishingMethod;

    /**
     *  Default constructor. Creates empty <b>WsdlMapping</b> object.
     */
    public WsdlMapping() {

    }

    /**
     *  Constructs whole object at once.
     *  @param   businessKey            {@link #setBusinessKey(String)}
     *  @param   services               {@link #setServices(Services)}
     *  @param   bindings               {@link #setBindings(Bindings)}
     *  @param   portTypes              {@link #setPortTypes(PortTypes)}
     *  @param   publishingMethod       {@link #setPublishingMethod(PublishingMethod)}
     *  @throws  InvalidParameterException  if {@link #setBusinessKey(String)} throws it.
     */
    public WsdlMapping(String businessKey, Services services, Bindings bindings, PortTypes portTypes, PublishingMethod publishingMethod) throws InvalidParameterException {
        // setBusinessKey throws on null, so this constructor cannot produce a mapping with neither
        // a key nor an entity.
        setBusinessKey(businessKey);
        setServices(services);
        setBindings(bindings);
        setPortTypes(portTypes);
        // The remaining parts are optional and may be null.
        setPublishingMethod(publishingMethod);
    }

    /**
     *  Constructs whole object at once.
     *  @param   businessEntity         {@link #setBusinessEntity(BusinessEntity)}
     *  @param   services               {@link #setServices(Services)}
     *  @param   bindings               {@link #setBindings(Bindings)}
     *  @param   portTypes              {@link #setPortTypes(PortTypes)}
     *  @param   publishingMethod       {@link #setPublishingMethod(PublishingMethod)}
     *  @throws  InvalidParameterException  if {@link #setBusinessEntity(BusinessEntity)} throws it.
     */
    public WsdlMapping(BusinessEntity businessEntity, Services services, Bindings bindings, PortTypes portTypes, PublishingMethod publishingMethod) throws InvalidParameterException {
        // setBusinessEntity throws on null and clears businessKey, so exactly one of the two is
        // set after construction.
        setBusinessEntity(businessEntity);
        setServices(services);
        setBindings(bindings);
        setPortTypes(portTypes);
        setPublishingMethod(publishingMethod);
    }

    /**
     *  Gets key of the UDDI businessEntity entity.
     *  <p>
     *  Note that either <i>businessKey</i> or <i>businessEntity</i> has to be specified.
     *  @return      the key of the UDDI businessEntity entity, or <b>null</b> if not set.
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     *  Sets key of the UDDI businessEntity entity.
     *  <p>
     *  Note that either <i>businessKey</i> or <i>businessEntity</i> has to be specified.
     *  @param   businessKey  the key of the UDDI businessEntity entity; must not be <b>null</b>.
     *  @throws  InvalidParameterException  if <i>businessKey</i> is <b>null</b> or too long.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        // check for missing required content
        if (businessKey == null) {
            // A null key is rejected instead of clearing the choice; a key is removed only by
            // setting a business entity.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlMapping.businessKey"));
        }

        // The key and the entity exclude each other: setting the key drops any entity already
        // stored. This happens before the length check, so a key that is too long still clears the
        // entity even though the key itself is not stored.
        clearChoice("businessKey");

// check key

        if (businessKey != null) {
            // collapse the white space
            businessKey = StringHelper.whitespaceCollapse(businessKey);

            // check maximal key length
            if (businessKey.length() > 255) {
                // The limit applies after whitespace collapsing, so leading, trailing and repeated
                // spaces do not count; a 260 character input collapsing to 250 is accepted.
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
            }
        }

        // The collapsed form is stored, so getBusinessKey can differ from the string passed in.
        this.businessKey = businessKey;
    }

    /**
     *  Gets UDDI businessEntity entity.
     *  <p>
     *  Note that either <i>businessKey</i> or <i>businessEntity</i> has to be specified.
     *  @return      the UDDI businessEntity entity, or <b>null</b> if not set.
     */
    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    /**
     *  Sets UDDI businessEntity entity.
     *  <p>
     *  Note that either <i>businessKey</i> or <i>businessEntity</i> has to be specified.
     *  @param   businessEntity  the UDDI businessEntity entity; must not be <b>null</b>.
     *  @throws  InvalidParameterException  if <i>businessEntity</i> is <b>null</b>.
     */
    public void setBusinessEntity(BusinessEntity businessEntity) throws InvalidParameterException {
        // check for missing required content
        if (businessEntity == null) {
            // A null entity is rejected; the entity can be removed only by setting a business key.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "WsdlMapping.businessEntity"));
        }

        // Setting the entity drops any key already stored, keeping the pair mutually exclusive.
        clearChoice("businessEntity");
        // The entity is stored by reference, so later changes to it show through this mapping.
        this.businessEntity = businessEntity;
    }

    /**
     *  Gets descriptions for businessService entities.
     *  @return      the descriptions for businessService entities, or <b>null</b> if not set.
     */
    public Services getServices() {
        return services;
    }

    /**
     *  Sets descriptions for businessService entities.
     *  @param   services  the descriptions for businessService entities, or <b>null</b> to erase.
     */
    public void setServices(Services services) {
        // Like the other optional parts, null erases and nothing is validated until check().
        this.services = services;
    }

    /**
     *  Gets descriptions for bindingTemplate entities.
     *  @return      the descriptions for bindingTemplate entities, or <b>null</b> if not set.
     */
    public Bindings getBindings() {
        return bindings;
    }

    /**
     *  Sets descriptions for bindingTemplate entities.
     *  @param   bindings  the descriptions for bindingTemplate entities, or <b>null</b> to erase.
     */
    public void setBindings(Bindings bindings) {
        this.bindings = bindings;
    }

    /**
     *  Gets descriptions for portType tModel entities.
     *  @return      the descriptions for portType tModel entities, or <b>null</b> if not set.
     */
    public PortTypes getPortTypes() {
        return portTypes;
    }

    /**
     *  Sets descriptions for portType tModel entities.
     *  @param   portTypes  the descriptions for portType tModel entities, or <b>null</b> to erase.
     */
    public void setPortTypes(PortTypes portTypes) {
        this.portTypes = portTypes;
    }

    /**
     *  Gets publishing method descriptions.
     *  @return      the publishing method descriptions, or <b>null</b> if not set.
     */
    public PublishingMethod getPublishingMethod() {
        return publishingMethod;
    }

    /**
     *  Sets publishing method descriptions.
     *  @param   publishingMethod  the publishing method descriptions, or <b>null</b> to erase.
     */
    public void setPublishingMethod(PublishingMethod publishingMethod) {
        this.publishingMethod = publishingMethod;
    }

    /**
     *  Resets the choice.
     *  @param   exceptField  the name of the member field which is not to be cleared.
     */
    private void clearChoice(String exceptField) {

// businessKey

        if (exceptField.equals("businessKey")) {
            // Only the named branch is cleared; any other field name leaves both untouched.
            businessEntity = null;
        }

// businessEntity

        else if (exceptField.equals("businessEntity")) {
            businessKey = null;
        }
    }

    /**
     *  Serializes this object to XML.
     *  @return      the XML serialization of the object.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance());
    }

    /**
     *  Serializes this object to XML and appends the result to the passed <i>buf</i> StringBuffer.
     *  @param   buf
     *                             the buffer to append XML serialization to.
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), buf);
    }

    /**
     *  Serializes this object to an XML element of the passed <i>doc</i> DOM document.
     *  @param   doc  the document used to create the XML element.
     *  @return      the created XML element.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), doc);
    }

    /**
     *  Serializes this object to XML and writes the result into the passed <i>out</i> Writer.
     *  @param   out
     *                             the Writer to output XML serialization of the object to.
     */
    public void toXML(Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), out);
    }

    /**
     *  Serializes this object to XML and writes the result into the passed <i>out</i> TokenWriter.
     *  @param   out
     *                             the TokenWriter to output XML serialization of the object to.
     */
    public void toXML(TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), out);
    }

    /**
     *  Serializes this object to XML and writes the result into the passed <i>out</i> TokenWriter.
     *  @param   out
     *                             the TokenWriter to output XML serialization of the object to.
     *  @param   ns2prefix          the associative map instance holding namespace to prefix mappings.
     */
    public void toXML(TokenWriter out, Map ns2prefix) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingSerializer.getInstance(), out, ns2prefix);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the String representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlMapping fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the DOM representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlMapping fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the Reader representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlMapping fromXML(Reader xml) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the Tokenizer representation of the object to be deserialized.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlMapping fromXML(Tokenizer xml) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), xml);
    }

    /**
     *  Deserializes XML to this object.
     *  @param   xml                the Tokenizer representation of the object to be deserialized.
     *  @param   ns2prefix          the associative map instance holding namespace to prefix mappings.
     *  @return                       new instance of XML serialized object.
     *  @throws  WrappedException         if underlying parser reports error.
     *  @throws  InvalidParameterException
     *              if resulting object does not conform to the data constraints.
     */
    public static WsdlMapping fromXML(Tokenizer xml, Map ns2prefix) throws InvalidParameterException, WrappedException {
        return (WsdlMapping)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", WsdlMappingDeserializer.getInstance(), xml, ns2prefix);
    }

    /**
     *  Checks if the stored data conforms to the UDDI constraint rules specified for the type.
     *  @throws  InvalidParameterException If data doesn't match the constraint rules.
     */
    public void check() throws InvalidParameterException {
        // The pair can break the one-of rule through deserialization or subclass access to the
        // protected fields, so it is checked here and not only in the setters.
        super.check();
        // check the businessKey-businessEntity fields
        if (businessKey != null) {
            if (businessEntity != null) {
                // Both key and entity set is rejected as an unsupported combination.
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "WsdlMapping"));
            }
        }
        else if (businessEntity != null) {
            // check contained elements
            businessEntity.check();

            // This branch is only reached when businessKey is null, so this test cannot succeed.
            if (businessKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "WsdlMapping"));
            }
        }

        // Each optional part is validated only when present; absence is valid.
        if (services != null) {
            // check contained elements
            services.check();
        }

        if (bindings != null) {
            // check contained elements
            bindings.check();
        }

        if (portTypes != null) {
            // check contained elements
            portTypes.check();
        }

        if (publishingMethod != null) {
            // check contained elements
            publishingMethod.check();
        }
    }

    /**
     *  Normalizes this structure and return true if this structure has become logically empty
     *  (i.e. it holds no data).
     *  @return      true if after normalization this structure has nothing to hold any data.
     */
    public boolean normalize() {
        // The result is true only when nothing below marks the mapping as non-empty.
        boolean empty = true;

        // check businessKey-businessEntity
        if (businessKey != null) {
            // A key has no normalize step of its own; being present is enough to count as data.
            empty = false;
        }
        if (businessEntity != null) {
            // An entity that normalizes to empty is dropped, so after this call the key-or-entity
            // pair can be left with neither.
            if (businessEntity.normalize()) {
                businessEntity = null;
            }
            else {
                empty = false;
            }
        }

        // The same pattern applies to every optional part: drop it when empty, otherwise mark the
        // mapping as holding data.
        if (services != null) {
            if (services.normalize()) {
                services = null;
            }
            else {
                empty = false;
            }
        }

        if (bindings != null) {
            if (bindings.normalize()) {
                bindings = null;
            }
            else {
                empty = false;
            }
        }

        if (portTypes != null) {
            if (portTypes.normalize()) {
                portTypes = null;
            }
            else {
                empty = false;
            }
        }

        if (publishingMethod != null) {
            if (publishingMethod.normalize()) {
                publishingMethod = null;
            }
            else {
                empty = false;
            }
        }

        // A parent such as WsdlDetail drops this mapping when this returns true.
        return empty;
    }

    /**
     *  Clones the structure.
     *  @return     copy of this structure.
     *  @throws     CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The key is an immutable String and may stay shared; every mutable part gets its own
        // clone below.
        WsdlMapping theClone = (WsdlMapping)super.clone();

        // the businessKey-businessEntity fields
        if (businessEntity != null) {
            theClone.businessEntity = (BusinessEntity)businessEntity.clone();
        }

        if (services != null) {
            theClone.services = (Services)services.clone();
        }
        if (bindings != null) {
            theClone.bindings = (Bindings)bindings.clone();
        }
        if (portTypes != null) {
            theClone.portTypes = (PortTypes)portTypes.clone();
        }
        if (publishingMethod != null) {
            theClone.publishingMethod = (PublishingMethod)publishingMethod.clone();
        }

        return theClone;
    }

    /**
     *  Checks the equality of the object with another.
     *  @param  that  another object to be compared for equality.
     *  @return       true if this and <i>that</i> objects are equal. False otherwise.
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        // A subclass instance can compare equal here, since the test is instanceof.
        if (!(that instanceof WsdlMapping)) {
            return false;
        }

        final WsdlMapping thatStruct = (WsdlMapping) that;

// the businessKey-businessEntity fields

        if (businessKey != null ? !businessKey.equals(thatStruct.businessKey) : thatStruct.businessKey != null) {
            return false;
        }
        if (businessEntity != null ? !businessEntity.equals(thatStruct.businessEntity) : thatStruct.businessEntity != null) {
            return false;
        }
        if (services != null ? !services.equals(thatStruct.services) : thatStruct.services != null) {
            return false;
        }
        if (bindings != null ? !bindings.equals(thatStruct.bindings) : thatStruct.bindings != null) {
            return false;
        }
        if (portTypes != null ? !portTypes.equals(thatStruct.portTypes) : thatStruct.portTypes != null) {
            return false;
        }
        if (publishingMethod != null ? !publishingMethod.equals(thatStruct.publishingMethod) : thatStruct.publishingMethod != null) {
            return false;
        }

        return true;
    }

    /**
     *  Calculates the hash-code for the object.
     *  @return  hash-code for the object.
     */
    public int hashCode() {
        // Every field compared in equals is folded in with the same multiplier, so equal mappings
        // give equal hashes as long as the superclass hash agrees.
        int result = super.hashCode();

// the businessKey-businessEntity fields

        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (businessEntity != null ? businessEntity.hashCode() : 0);
        result = 29 * result + (services != null ? services.hashCode() : 0);
        result = 29 * result + (bindings != null ? bindings.hashCode() : 0);
        result = 29 * result + (portTypes != null ? portTypes.hashCode() : 0);
        result = 29 * result + (publishingMethod != null ? publishingMethod.hashCode() : 0);

        return result;
    }

}
