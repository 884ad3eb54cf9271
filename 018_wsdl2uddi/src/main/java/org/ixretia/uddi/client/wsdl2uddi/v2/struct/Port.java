package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;

/**
 * The Port structure holds a WSDL wsdl:port element. The port is given
 * either by a binding key or by a binding template, together with its name
 * and an optional publishing method.
 */
public class Port extends UDDIObject implements Cloneable, Serializable {

   /**
     * Holds value of property bindingKey. 
     */
    protected String bindingKey;
    
   /**
     * Holds value of property bindingTemplate. 
     */
    protected org.ixretia.uddi.client.v2.struct.BindingTemplate bindingTemplate;
    
   /**
     * Holds value of property name. 
     */
    protected String name;
    
   /**
     * Holds value of property publishingMethod. 
     */
    protected PublishingMethod publishingMethod;
    
/**
  * Constructs empty Port instance 
  * 
  */
public Port() {
}

/**
  * Constructs Port with the given values 
  * 
  * @param  bindingKey_ 
  * @param  name_ 
  * @exception InvalidParameterException 
  */
public Port(String bindingKey_, String name_) throws InvalidParameterException {
    // The key is set before the name, so a rejected key throws before any name is stored.
    setBindingKey(bindingKey_);
    setName(name_);
}

/**
  * Constructs Port with the given values 
  * 
  * @param  bindingKey_ 
  * @param  name_ 
  * @param  publishingMethod_ 
  * @exception InvalidParameterException 
  */
public Port(String bindingKey_, String name_, PublishingMethod publishingMethod_) throws InvalidParameterException {
    setBindingKey(bindingKey_);
    setName(name_);
    setPublishingMethod(publishingMethod_);
}

/**
  * Constructs Port with the given values 
  * 
  * @param  bindingTemplate_ 
  * @param  name_ 
  * @exception InvalidParameterException 
  */
public Port(org.ixretia.uddi.client.v2.struct.BindingTemplate bindingTemplate_, String name_) throws InvalidParameterException {
    // Choosing the template form clears any binding key, because setBindingTemplate calls
    // clearChoice.
    setBindingTemplate(bindingTemplate_);
    setName(name_);
}

/**
  * Constructs Port with the given values 
  * 
  * @param  bindingTemplate_ 
  * @param  name_ 
  * @param  publishingMethod_ 
  * @exception InvalidParameterException 
  */
public Port(org.ixretia.uddi.client.v2.struct.BindingTemplate bindingTemplate_, String name_, PublishingMethod publishingMethod_) throws InvalidParameterException {
    // The key and the template are exclusive. Setting the template here leaves bindingKey null.
    setBindingTemplate(bindingTemplate_);
    setName(name_);
    setPublishingMethod(publishingMethod_);
}

/**
  * Gets value of property bindingKey.
  * @return Current value of property bindingKey 
  */
public String getBindingKey() {
    return bindingKey;
}

/**
  * Sets value of property bindingKey.
  * 
  * @param  bindingKey_ New value of property bindingKey 
  * @exception InvalidParameterException If value of property bindingKey is invalid 
  */
public void setBindingKey(String bindingKey_) throws InvalidParameterException {
    // Null is refused here rather than treated as "clear the choice". The only way to drop the key
    // is to set a template instead.
    if((bindingKey_ == null)){
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","Port.bindingKey"));
    }
    // Both alternatives are wiped before the new key is stored, so a Port never carries both a key
    // and a template. If validation below throws, the Port is left with neither.
    clearChoice();
    if(bindingKey_ != null){
        // Surrounding whitespace is dropped before any length or format test. A key of only spaces
        // is stored as the empty string and skips UUID validation.
        bindingKey_ = bindingKey_.trim();
        if(bindingKey_.length() == 0)
            bindingKey_ = "";
        else {
// An over-long key is rejected when the current UDDI version is -1 or 1. For any other version it
// is silently cut to the maximum base-key length, and the cut value must still pass the UUID test
// below.
if(bindingKey_.length() > Constants.L_BASE_KEY[1]) {
    switch(UDDIVersion.getCurrentVersion()){
        case -1:
        case 1:
            throw new InvalidParameterException
                (InvalidParameterErrorCodes.E_UNSUPPORTED,
                 org.ixretia.uddi.ResourceBundle.
                 getString("EXC_InvalidKeyPassed_P2",
                           new Object[] {
                               "BaseKey", bindingKey_}));
        default:
            bindingKey_ = bindingKey_.substring
                (0, Constants.L_BASE_KEY[1]);
    }
}
{
    // The key must have exactly the UUID length. Dashes must sit at indexes 8, 13, 18 and 23, and
    // every other character must be a hex digit of either case. For example,
    // "A1B2C3D4-0000-1111-2222-333344445555" passes, and a brace-wrapped key fails.
    char[] tempChars = bindingKey_.toCharArray();
    if (tempChars.length != Constants.L_UUID[0])
        throw new InvalidParameterException (InvalidParameterErrorCodes.E_UNSUPPORTED, 
                                             org.ixretia.uddi.ResourceBundle.getString("EXC_InvalidUUIDLength"));
    for (int i=0; i != tempChars.length; i++) {
        switch (i) {
            case 8:
            case 13:
            case 18:
            case 23:
                if (tempChars[i] != '-')
                    throw new InvalidParameterException (InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey_);
                break;
            default:
                if (tempChars[i] >= '0' && tempChars[i] <= '9' ||
                    tempChars[i] >= 'a' && tempChars[i] <= 'f' ||
                    tempChars[i] >= 'A' && tempChars[i] <= 'F')
                    continue;
                else throw new InvalidParameterException (InvalidParameterErrorCodes.E_UNSUPPORTED, bindingKey_);
        }
    }
    // Keys are folded to lower case only when the server flag is 1. In other modes the caller's
    // casing is kept, which affects equals and hashCode.
    if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) bindingKey_ = bindingKey_.toLowerCase();
}
        }
    }
    this.bindingKey = bindingKey_;
}

/**
  * Gets value of property bindingTemplate.
  * @return Current value of property bindingTemplate 
  */
public org.ixretia.uddi.client.v2.struct.BindingTemplate getBindingTemplate() {
    return bindingTemplate;
}

/**
  * Sets value of property bindingTemplate.
  * 
  * @param  bindingTemplate_ New value of property bindingTemplate 
  * @exception InvalidParameterException If value of property bindingTemplate is invalid 
  */
public void setBindingTemplate(org.ixretia.uddi.client.v2.struct.BindingTemplate bindingTemplate_) throws InvalidParameterException {
    // Null is refused for the same reason as in setBindingKey: clearChoice is the only reset path.
    if((bindingTemplate_ == null)){
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","Port.bindingTemplate"));
    }
    // This drops any binding key so the exclusive-choice rule checked in check() holds.
    clearChoice();
    this.bindingTemplate = bindingTemplate_;
}

/**
  * Gets value of property name.
  * @return Current value of property name 
  */
public String getName() {
    return name;
}

/**
  * Sets value of property name.
  * 
  * @param  name_ New value of property name 
  * @exception InvalidParameterException If value of property name is invalid 
  */
public void setName(String name_) throws InvalidParameterException {
    // The name is required and may hold at most 255 characters. It is stored untrimmed, unlike the
    // binding key.
    if((name_ == null)){
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","Port.name"));
    }if((name_ != null) && (name_.length() > 255)){
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1",new Object[] {"255"}));
    }
    this.name = name_;
}

/**
  * Gets value of property publishingMethod.
  * @return Current value of property publishingMethod 
  */
public PublishingMethod getPublishingMethod() {
    return publishingMethod;
}

/**
  * Sets value of property publishingMethod.
  * 
  * @param  publishingMethod_ New value of property publishingMethod 
  */
public void setPublishingMethod(PublishingMethod publishingMethod_) {
    // Null is accepted here because the publishing method is optional. check() skips it when it is
    // absent.
    this.publishingMethod = publishingMethod_;
}

/**
 * This resets both sides of the key/template choice. Every setter of either side calls it first.
 */
private void clearChoice() {
    bindingKey = null;
    bindingTemplate = null;
}
/**
  * Serialize to XML 
  * 
  * @return serialized XML 
  */
public String toXML() {
    // All serialize and deserialize overloads share this namespace and the "port" element name.
    // Changing one side alone breaks round-tripping.
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortSerializer.getInstance());
}

/**
  * Serialize to XML using StringBuffer 
  * 
  * @param output holds serialized XML 
  */
public void toXML(StringBuffer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortSerializer.getInstance(), output);
}

/**
  * Serialize to XML using DOM Document 
  * 
  * @param doc is a target document 
  */
public org.w3c.dom.Element toXML(org.w3c.dom.Document doc) {
    return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortSerializer.getInstance(), doc);
}

/**
  * Serialize to XML using Writer 
  * 
  * @param output holds Writer that receives serialized XML 
  */
public void toXML(java.io.Writer output) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortSerializer.getInstance(), output);
}

/**
  * Serialize to XML using TokenWriter 
  * 
  * @param output holds TokenWriter that receives serialized XML 
  */
public void toXML(org.garnetor.xml.TokenWriter output) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortSerializer.getInstance(), output);
}

/**
  * Serialize to XML using TokenWriter 
  * 
  * @param output holds TokenWriter that receives serialized XML 
  * @param namespaceMap holds mapping between namespace URIs and prefixes 
  */
public void toXML(org.garnetor.xml.TokenWriter output, Map namespaceMap) {
    Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortSerializer.getInstance(), output, namespaceMap);
}

/**
  * Deserialize Port from XML 
  * 
  * @param xmlString containing serialized XML 
  * @return Port instance 
  */
public static Port fromXML(String xmlString) throws InvalidParameterException, WrappedException {
    // The cast assumes PortDeserializer always yields a Port for the "port" element.
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortDeserializer.getInstance(), xmlString);
}

/**
  * Deserialize Port from XML 
  * 
  * @param domElement holding serialized XML 
  * @return Port instance 
  */
public static Port fromXML(org.w3c.dom.Element domElement) throws InvalidParameterException, WrappedException {
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortDeserializer.getInstance(), domElement);
}

/**
  * Deserialize Port from XML 
  * 
  * @param input containing serialized XML 
  * @return Port instance 
  */
public static Port fromXML(java.io.Reader input) throws InvalidParameterException, WrappedException {
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortDeserializer.getInstance(), input);
}

/**
  * Deserialize Port from XML 
  * 
  * @param input containing serialized XML 
  * @return Port instance 
  */
public static Port fromXML(org.garnetor.xml.Tokenizer input) throws InvalidParameterException, WrappedException {
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortDeserializer.getInstance(), input);
}

/**
  * Deserialize Port from XML 
  * 
  * @param input containing serialized XML 
  * @param namespaceMap holds mapping between namespace URIs and prefixes 
  * @return Port instance 
  */
public static Port fromXML(org.garnetor.xml.Tokenizer input, Map namespaceMap) throws InvalidParameterException, WrappedException {
    return (Port)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", PortDeserializer.getInstance(), input, namespaceMap);
}

/**
  * Check if structure is valid and throw exception if not
  * 
  */
public void check() throws InvalidParameterException {
    // Exactly one of bindingKey and bindingTemplate must be set, otherwise the check fails. Only
    // the template is validated recursively.
    super.check();
    if(bindingKey != null){
        if(bindingTemplate != null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,org.ixretia.uddi.ResourceBundle.getString(
                    "EXC_CheckMethod_P1",
                    "Port"));
    } else {
        if(bindingTemplate == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,org.ixretia.uddi.ResourceBundle.getString(
                    "EXC_CheckMethod_P1",
                    "Port"));
        bindingTemplate.check();
        if(bindingKey != null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,org.ixretia.uddi.ResourceBundle.getString(
                    "EXC_CheckMethod_P1",
                    "Port"));
    }
    // The name must be present. A Port built with the no-argument constructor fails here until
    // setName is called.
    if(name == null){
        throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","Port.name"));
    }
    // The publishing method is optional and is validated only when present.
    if(publishingMethod != null)
        publishingMethod.check();
}

/**
  * Normalize this structure in such a way that all contained substructures with no 'normalizable' contents but attributes equal to nulls/false will be set to null 
  * 
  */
public boolean normalize() {
    // A template or publishing method that normalizes to empty is replaced by null.
    boolean empty = true;
    empty = false;
    if(bindingTemplate != null)
        if(bindingTemplate.normalize())
            bindingTemplate = null;
        else
            empty = false;
    empty = false;
    if(publishingMethod != null)
        if(((UDDIObject) publishingMethod).normalize())
            publishingMethod = null;
        else
            empty = false;
    return false;
}

/**
  * Returns a copy of this object with cloned binding template and publishing method 
  *
  * @return a clone of this object
  */
public Object clone() throws CloneNotSupportedException {
    // super.clone copies the strings by reference. The template and publishing method are cloned
    // so the copy can be changed without touching this Port.
    Port theClone = (Port) super.clone();
    if (bindingTemplate != null)
        theClone.bindingTemplate = (org.ixretia.uddi.client.v2.struct.BindingTemplate) bindingTemplate.clone();
    if (publishingMethod != null)
        theClone.publishingMethod = (PublishingMethod) ((UDDIObject) publishingMethod).clone();
    return theClone;
}

/**
  * Returns true if this object's fields contain the same values as the object
  * passed in.
  *
  * @param  object the object to compare to
  * @return true if this object's fields contain the same values as the object passed in
  */
public boolean equals(Object object) {
    if(this == object) return true;
    if(!(object instanceof Port)) return false;
    Port theObject = (Port) object;
    // All four fields take part in equality, including which side of the key/template choice is
    // set.
    if(bindingKey != null ? !bindingKey.equals(theObject.bindingKey) : theObject.bindingKey != null) return false;
    if(bindingTemplate != null ? !bindingTemplate.equals(theObject.bindingTemplate) : theObject.bindingTemplate != null) return false;
    if(name != null ? !name.equals(theObject.name) : theObject.name != null) return false;
    if(publishingMethod != null ? !publishingMethod.equals(theObject.publishingMethod) : theObject.publishingMethod != null) return false;
    return true;
}

/**
  * Returns a hash code for the object.
  *
  * @return  A hash code value for this object.
  */
public int hashCode() {
    // The hash starts from the superclass hash and folds in each field with multiplier 29, with
    // null counted as 0. It covers the same fields as equals.
    int theHash = super.hashCode();
    theHash = 29 * theHash + (bindingKey != null ? bindingKey.hashCode() : 0);
    theHash = 29 * theHash + (bindingTemplate != null ? bindingTemplate.hashCode() : 0);
    theHash = 29 * theHash + (name != null ? name.hashCode() : 0);
    theHash = 29 * theHash + (publishingMethod != null ? publishingMethod.hashCode() : 0);
    return theHash;
}
}
