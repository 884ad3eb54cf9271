package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.ixretia.uddi.client.base.UDDIObject;

/**
 *
 * Contact information regarding an entity, service, or Technical Model (tModel).
 *
 * Information can be provided in free form or using structured elements.
 * Structured information includes a person's name, email address, telephone
 * number, postal address, and functional area of responsibility (see
 * useType).
 */
public class Contact extends UDDIObject implements Cloneable, Serializable {

    // contents

    /**
     * Constructs a new Contact object.
     */
    public Contact() {

    }

    /**
     * Constructs a new Contact object.
     *
     * @param personNameArrayList a contact's name.
     * @exception org.ixretia.uddi.InvalidParameterException raised if any parameters are invalid.
     */
    public Contact(PersonNameArrayList personNameArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Goes through the setter, so a null name list is rejected here too; an empty list is
        // accepted and only refused later by check().
        setPersonNameArrayList(personNameArrayList);
    }

    /**
     * Constructs a new Contact object.
     *
     * @param personNameArrayList a contact's name.
     * @param descriptionArrayList additional information regarding a contact.
     * @param phoneArrayList telephone number information for a contact.
     * @param emailArrayList email information for a contact.
     * @param addressArrayList address information for a contact.
     * @param useType the functional area of the contact.
     * @exception org.ixretia.uddi.InvalidParameterException raised if any parameters are invalid.
     */
    public Contact(
            PersonNameArrayList personNameArrayList,
            DescriptionArrayList descriptionArrayList,
            PhoneArrayList phoneArrayList,
            EmailArrayList emailArrayList,
            AddressArrayList addressArrayList,
            String useType
    ) throws org.ixretia.uddi.InvalidParameterException {
        // Names are assigned first, so a null name list throws before any other field is set; the
        // other lists may be null.
        setPersonNameArrayList(personNameArrayList);
        setDescriptionArrayList(descriptionArrayList);
        setPhoneArrayList(phoneArrayList);
        setEmailArrayList(emailArrayList);
        setAddressArrayList(addressArrayList);
        // useType goes through the same collapsing and length check as a later setUseType call.
        setUseType(useType);
    }

    protected DescriptionArrayList descriptionArrayList;
    /**
     * Creates the description list on first use, so a contact built with the no-argument
     * constructor can be filled item by item.
     */
    public void addDescription(Description item) {
        if (descriptionArrayList == null) descriptionArrayList = new DescriptionArrayList();
        descriptionArrayList.add(item);
    }
    /**
     * Returns the stored list itself, not a copy, so changes made through it change this contact.
     * The same holds for the other list getters.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws org.ixretia.uddi.InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }

    protected PersonNameArrayList personNameArrayList;
    public void addPersonName(PersonName item) {
        if (personNameArrayList == null) personNameArrayList = new PersonNameArrayList();
        personNameArrayList.add(item);
    }
    public PersonNameArrayList getPersonNameArrayList() {
        return personNameArrayList;
    }
    /**
     * Null is refused with E_MISSING_REQUIRED_ELEMENT, unlike the other list setters, which accept
     * null to clear the field.
     */
    public void setPersonNameArrayList(PersonNameArrayList personNameArrayList) throws org.ixretia.uddi.InvalidParameterException {
        if (personNameArrayList == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "personNameArrayList"));
        
        this.personNameArrayList = personNameArrayList;
    }

    protected PhoneArrayList phoneArrayList;
    public void addPhone(Phone item) {
        if (phoneArrayList == null) phoneArrayList = new PhoneArrayList();
        phoneArrayList.add(item);
    }
    public PhoneArrayList getPhoneArrayList() {
        return phoneArrayList;
    }
    public void setPhoneArrayList(PhoneArrayList phoneArrayList) throws org.ixretia.uddi.InvalidParameterException {
        this.phoneArrayList = phoneArrayList;
    }

    protected EmailArrayList emailArrayList;
    public void addEmail(Email item) {
        if (emailArrayList == null) emailArrayList = new EmailArrayList();
        emailArrayList.add(item);
    }
    public EmailArrayList getEmailArrayList() {
        return emailArrayList;
    }
    public void setEmailArrayList(EmailArrayList emailArrayList) throws org.ixretia.uddi.InvalidParameterException {
        this.emailArrayList = emailArrayList;
    }

    protected AddressArrayList addressArrayList;
    public void addAddress(Address item) {
        if (addressArrayList == null) addressArrayList = new AddressArrayList();
        addressArrayList.add(item);
    }
    public AddressArrayList getAddressArrayList() {
        return addressArrayList;
    }
    public void setAddressArrayList(AddressArrayList addressArrayList) throws org.ixretia.uddi.InvalidParameterException {
        this.addressArrayList = addressArrayList;
    }

    /**
     * Unlike the lists, useType is non-null by default; it becomes null only through
     * setUseType(null).
     */
    protected String useType = "";    
    /**
     * Returns the type of contact.
     *
     * @return the type of contact.
     */
    public String getUseType() {
        return useType;
    }

    /**
     * Sets an optional use type.
     *
     * @param useType the type of contact.
     * @exception org.ixretia.uddi.InvalidParameterException raised if any parameters are invalid.
     */
    public void setUseType(String useType) throws org.ixretia.uddi.InvalidParameterException {
        // Null is stored unchanged and skips both the collapsing and the length check.
        if (useType != null) {
            useType = org.ixretia.uddi.client.util.StringHelper.whitespaceCollapse(useType);
            // The 255-character limit applies to the collapsed value, so raw input longer than 255
            // passes if collapsing brings it to 255 or fewer.
            if (useType.length() > 255) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        this.useType = useType;
    }

    // serialization
    
    /**
     * Return serialized XML of the object as String
     * @see #fromXML(java.lang.String) 
     */
    public String toXML() {
        // Every serializer and deserializer here uses the same namespace and element name
        // "contact"; changing one side stops toXML output from reading back through fromXML.
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactSerializer.getInstance());
    }
    
    /**
     * Return serialized XML of the object as StringBuffer
     * @see #fromXML(java.lang.String) 
     */
    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactSerializer.getInstance(), stringBuffer);
    }
    
    
    /**
     * Return serialized XML of the object as DOM element in given document
     * @see #fromXML(org.w3c.dom.Element) 
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactSerializer.getInstance(), document);
    }

    /**
     * Serialize this object using given writer.
     * @param writer used for serialization
     * @see #fromXML(java.io.Reader)
     */
    public void toXML(Writer writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object using given writer.
     * @param writer used for serialization
     * @see #fromXML(org.garnetor.xml.Tokenizer)
     */
    public void toXML(org.garnetor.xml.TokenWriter writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object using given writer and map.
     * @param writer used for serialization
     * @param map mapping passed on to the serializer
     * @see #fromXML(org.garnetor.xml.Tokenizer, java.util.Map)
     */
    public void toXML(org.garnetor.xml.TokenWriter writer, Map map) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactSerializer.getInstance(), writer, map);
    }


    /**
     * Return an instance of this class initialized from XML data in
     * <code>String</code>
     * @param str string with XML data
     * @return object of this class deserialized from XML
     * @see #toXML()
     */
    public static Contact fromXML(String str)  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // The cast assumes ContactDeserializer yields a Contact for the "contact" element.
        return (Contact) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactDeserializer.getInstance(), str);
    }

    /**
     * Return an instance of this class initialized from XML data in Element.
     */
    public static Contact fromXML(org.w3c.dom.Element elem) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Contact) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactDeserializer.getInstance(), elem);
    }

    /**
     * Return an instance of this class deserialized from given reader. Reader
     * can be obtained by converting string or stream using StringReader or
     * InputStreamReader.
     */
    public static Contact fromXML(Reader reader)
            throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (Contact) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactDeserializer.getInstance(), reader);
    }

    /**
     * Return an instance of this class deserialized from given tokenizer.
     */
    public static Contact fromXML(org.garnetor.xml.Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (Contact) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactDeserializer.getInstance(), tokenizer);
    }

    /**
     * Return an instance of this class deserialized from given tokenizer.
     * The map is passed on to the deserializer.
     */
    public static Contact fromXML(org.garnetor.xml.Tokenizer tokenizer,
            Map map)
            throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (Contact) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contact", org.ixretia.uddi.client.v3.serialization.ContactDeserializer.getInstance(), tokenizer, map);
    }

    // validation

    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // A non-empty name list is required; all other lists are optional and are checked only
        // when present.
        super.check();
        
        if (descriptionArrayList != null) descriptionArrayList.check();
        // An empty name list is rejected the same way as a missing one, with the same error code.
        if (personNameArrayList == null || personNameArrayList.size() < 1) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
            org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Contact.personNameArrayList"));
        personNameArrayList.check();
        if (phoneArrayList != null) phoneArrayList.check();
        if (emailArrayList != null) emailArrayList.check();
        if (addressArrayList != null) addressArrayList.check();
    }

    /**
     * Clears given object from any defaults whenever possible. For example, any empty
     * vectors will be cleared, attributes with default values will be reset to defaults
     * etc. Returns 'true' if this object can be removed as well.
     */
    public boolean normalize() {
        // result stays true only if every present list normalizes away and useType is null.
        boolean result = true;
        
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else result = false;
        }
        
        if (personNameArrayList != null) {
            // A name list that normalizes away is dropped, after which check() rejects this
            // contact for lacking names.
            if (personNameArrayList.normalize()) {
                personNameArrayList = null;
            } else result = false;
        }
        
        if (phoneArrayList != null) {
            if (phoneArrayList.normalize()) {
                phoneArrayList = null;
            } else result = false;
        }
        
        if (emailArrayList != null) {
            if (emailArrayList.normalize()) {
                emailArrayList = null;
            } else result = false;
        }
        
        if (addressArrayList != null) {
            if (addressArrayList.normalize()) {
                addressArrayList = null;
            } else result = false;
        }
        
        // Any non-null useType, including the initial default, makes the contact report that it
        // cannot be removed.
        if (useType != null) result = false;
        
        return result;
    }

    // standard java methods

    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the fields shallowly. The lists are then cloned so that edits to
        // the copy's lists leave this contact's lists alone. useType is a String and is shared.
        Contact theClone = (Contact) super.clone();
        
        if (descriptionArrayList != null) theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        if (personNameArrayList != null) theClone.personNameArrayList = (PersonNameArrayList) personNameArrayList.clone();
        if (phoneArrayList != null) theClone.phoneArrayList = (PhoneArrayList) phoneArrayList.clone();
        if (emailArrayList != null) theClone.emailArrayList = (EmailArrayList) emailArrayList.clone();
        if (addressArrayList != null) theClone.addressArrayList = (AddressArrayList) addressArrayList.clone();
        
        return theClone;
    }

    public boolean equals(Object o) {
        // Each field is compared null-safely: a null field matches only a null field, so a null
        // list and an empty list are unequal.
        return (this == o
        || o instanceof Contact
        && !(descriptionArrayList != null ? !descriptionArrayList.equals(((Contact) o).descriptionArrayList) : ((Contact) o).descriptionArrayList != null)
        && !(personNameArrayList != null ? !personNameArrayList.equals(((Contact) o).personNameArrayList) : ((Contact) o).personNameArrayList != null)
        && !(phoneArrayList != null ? !phoneArrayList.equals(((Contact) o).phoneArrayList) : ((Contact) o).phoneArrayList != null)
        && !(emailArrayList != null ? !emailArrayList.equals(((Contact) o).emailArrayList) : ((Contact) o).emailArrayList != null)
        && !(addressArrayList != null ? !addressArrayList.equals(((Contact) o).addressArrayList) : ((Contact) o).addressArrayList != null)
        && !(useType != null ? !useType.equals(((Contact) o).useType) : ((Contact) o).useType != null));
    }

    public int hashCode() {
        // Fields are folded in order as result = 29 * result + fieldHash. For example, with all
        // fields null and a parent hash of 1, the result is 29^6 = 594823321.
        int result = super.hashCode();
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (personNameArrayList != null ? personNameArrayList.hashCode() : 0);
        result = 29 * result + (phoneArrayList != null ? phoneArrayList.hashCode() : 0);
        result = 29 * result + (emailArrayList != null ? emailArrayList.hashCode() : 0);
        result = 29 * result + (addressArrayList != null ? addressArrayList.hashCode() : 0);
        result = 29 * result + (useType != null ? useType.hashCode() : 0);
        return result;
    }

}
