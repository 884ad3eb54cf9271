/*
 * Models a contact with one or more required person names, optional lists of descriptions, phones,
 * emails and addresses, and an optional use type string. Lists are filled either through the
 * setters, which replace a whole list, or through the add methods, which create the list on first
 * use. Only the person-name setter rejects null; check() then requires a non-empty person-name
 * list and runs check() on every list that is present. normalize() sets to null any list whose own
 * normalize() returns true. All toXML and fromXML overloads pass the object to Helper with the
 * ContactSerializer or ContactDeserializer singleton, the api_v3 namespace and the element name
 * contact.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.ContactDeserializer;
import org.ixretia.uddi.client.v3.serialization.ContactSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

public class Contact extends UDDIObject implements java.lang.Cloneable, java.io.Serializable {
    protected DescriptionArrayList descriptionArrayList;
    protected PersonNameArrayList personNameArrayList;
    protected PhoneArrayList phoneArrayList;
    protected EmailArrayList emailArrayList;
    protected AddressArrayList addressArrayList;
    /**
     * Stored after whitespace collapsing and limited to 255 characters by setUseType; null is
     * allowed and means no use type.
     */
    protected java.lang.String useType;
 
    /**
     * Leaves every field null, so check() fails until at least one person name has been added or
     * set.
     */
    public Contact() {
    }
    
    /**
     * Goes through setPersonNameArrayList, so a null list throws E_MISSING_REQUIRED_ELEMENT here,
     * but an empty list is accepted and only check() rejects it.
     */
    public Contact(PersonNameArrayList personNameArrayList) throws InvalidParameterException {
        this.setPersonNameArrayList(personNameArrayList);
    }

    /**
     * The person names are set first, so a null name list throws before any other field is
     * assigned; the other lists may be null, and an over-long use type throws last, after the
     * lists are already set.
     */
    public Contact(PersonNameArrayList personNameArrayList, DescriptionArrayList descriptionArrayList, PhoneArrayList phoneArrayList, EmailArrayList emailArrayList, AddressArrayList addressArrayList, java.lang.String useType) throws InvalidParameterException {

        this.setPersonNameArrayList(personNameArrayList);
        this.setDescriptionArrayList(descriptionArrayList);
        this.setPhoneArrayList(phoneArrayList);
        this.setEmailArrayList(emailArrayList);
        this.setAddressArrayList(addressArrayList);
        this.setUseType(useType);
    }


    /**
     * Creates the list on the first call, so getDescriptionArrayList returns null until something
     * has been added or set; the same lazy pattern is used by every add method below.
     */
    public void addDescription(Description item) {
        if (this.descriptionArrayList == null) {
            this.descriptionArrayList = new DescriptionArrayList();
        }
        this.descriptionArrayList.add(item);
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return this.descriptionArrayList;
    }
        
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }
    
    

    public void addPersonName(PersonName item) {
        if (this.personNameArrayList == null) {
            this.personNameArrayList = new PersonNameArrayList();
        }
        this.personNameArrayList.add(item);
    }

    public PersonNameArrayList getPersonNameArrayList() {
        return this.personNameArrayList;
    }
        
    /**
     * Only null is rejected; an empty list passes here and fails later in check(). The message key
     * EXC_IsNull_P1 takes the field name as its single argument.
     */
    public void setPersonNameArrayList(PersonNameArrayList personNameArrayList) throws InvalidParameterException {
        if (personNameArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "personNameArrayList"));
        }
        this.personNameArrayList = personNameArrayList;
    }
    
    


    public void addPhone(Phone item) {
        if (this.phoneArrayList == null) {
            this.phoneArrayList = new PhoneArrayList();
        }
        this.phoneArrayList.add(item);
    }

    public PhoneArrayList getPhoneArrayList() {
        return this.phoneArrayList;
    }
        
    public void setPhoneArrayList(PhoneArrayList phoneArrayList) throws InvalidParameterException {
        this.phoneArrayList = phoneArrayList;
    }
    
    

    public void addEmail(Email item) {
        if (this.emailArrayList == null) {
            this.emailArrayList = new EmailArrayList();
        }
        this.emailArrayList.add(item);
    }

    public EmailArrayList getEmailArrayList() {
        return this.emailArrayList;
    }
        
    public void setEmailArrayList(EmailArrayList emailArrayList) throws InvalidParameterException {
        this.emailArrayList = emailArrayList;
    }
    
    

    public void addAddress(Address item) {
        if (this.addressArrayList == null) {
            this.addressArrayList = new AddressArrayList();
        }
        this.addressArrayList.add(item);
    }

    public AddressArrayList getAddressArrayList() {
        return this.addressArrayList;
    }
        
    public void setAddressArrayList(AddressArrayList addressArrayList) throws InvalidParameterException {
        this.addressArrayList = addressArrayList;
    }
    
    

    public java.lang.String getUseType() {
        return this.useType;
    }
        
    /**
     * Null skips both the collapse and the length check and clears the field.
     */
    public void setUseType(java.lang.String useType) throws InvalidParameterException {
        if (useType != null) {
            // The 255 limit is checked against the value returned by whitespaceCollapse, not
            // against the raw argument, and it is that returned value that gets stored.
            useType = StringHelper.whitespaceCollapse(useType);
            // For example, a collapsed value of 255 characters is stored, while 256 throws
            // E_NAME_TOO_LONG and the previous use type stays in place.
            if (useType.length() > 255) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString(
                        "EXC_ValueTooLong_P1",
                        new Object[] {
                            "255"
                        }
                    )
                );
            }
        }
        this.useType = useType;
    }
    



    /**
     * Each toXML overload differs only in its output target: returned string, appended
     * StringBuffer, DOM element built in the given document, Writer, or TokenWriter with an
     * optional namespace map.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "contact", ContactSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contact", ContactSerializer.getInstance(), stringBuffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "contact", ContactSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contact", ContactSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contact", ContactSerializer.getInstance(), writer);
    }
    public void toXML(TokenWriter writer, java.util.Map namespaceMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contact", ContactSerializer.getInstance(), writer, namespaceMap);
    }

    /**
     * Each fromXML overload reads from a different input type and casts Helper's result to
     * Contact, using the same namespace and element name as toXML.
     */
    public static Contact fromXML(String data) throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v3", "contact", ContactDeserializer.getInstance(), data); 
    }

    public static Contact fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v3", "contact", ContactDeserializer.getInstance(), element); 
    }

    public static Contact fromXML(java.io.Reader in) throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v3", "contact", ContactDeserializer.getInstance(), in); 
    }
    
    public static Contact fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v3", "contact", ContactDeserializer.getInstance(), tokenizer); 
    }

    public static Contact fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map parentNamespaceMap) throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v3", "contact", ContactDeserializer.getInstance(), tokenizer, parentNamespaceMap); 
    }

    /**
     * Runs the superclass check first, then the description list, then the required person names,
     * then phones, emails and addresses, so the first failure in that order is the exception
     * thrown. Absent optional lists are skipped.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (this.descriptionArrayList!=null) {
            this.descriptionArrayList.check();
        }
        // Both null and a size of zero give the same E_MISSING_REQUIRED_ELEMENT error, naming
        // Contact.personNameArrayList.
        if (this.personNameArrayList == null || this.personNameArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "Contact.personNameArrayList"));
        }
        this.personNameArrayList.check();
        if (this.phoneArrayList!=null) {
            this.phoneArrayList.check();
        }
        if (this.emailArrayList!=null) {
            this.emailArrayList.check();
        }
        if (this.addressArrayList!=null) {
            this.addressArrayList.check();
        }
    }

    /**
     * Each present list is normalized in place and the field is set to null when that list's
     * normalize() returns true. This includes the required person-name list, so a check() run
     * after such a call throws. useType is not touched.
     */
    public boolean normalize() {
        boolean empty = true;
        if (this.descriptionArrayList!=null) {
            if (this.descriptionArrayList.normalize()) {
                this.descriptionArrayList = null;
            }
            else {
                empty = false;
            }
        }

        if (this.personNameArrayList!=null) {
            if (this.personNameArrayList.normalize()) {
                this.personNameArrayList = null;
            }
            else {
                empty = false;
            }
        }

        if (this.phoneArrayList!=null) {
            if (this.phoneArrayList.normalize()) {
                this.phoneArrayList = null;
            }
            else {
                empty = false;
            }
        }

        if (this.emailArrayList!=null) {
            if (this.emailArrayList.normalize()) {
                this.emailArrayList = null;
            }
            else {
                empty = false;
            }
        }

        if (this.addressArrayList!=null) {
            if (this.addressArrayList.normalize()) {
                this.addressArrayList = null;
            }
            else {
                empty = false;
            }
        }
        return false;
    }

    /**
     * Starts from the superclass's field-by-field copy, then replaces each non-null list reference
     * with the result of that list's clone(); useType is a String and stays shared.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        Contact clone = (Contact)super.clone();
        if (this.descriptionArrayList != null) {
            clone.descriptionArrayList = (DescriptionArrayList)this.descriptionArrayList.clone();
        }
        if (this.personNameArrayList != null) {
            clone.personNameArrayList = (PersonNameArrayList)this.personNameArrayList.clone();
        }
        if (this.phoneArrayList != null) {
            clone.phoneArrayList = (PhoneArrayList)this.phoneArrayList.clone();
        }
        if (this.emailArrayList != null) {
            clone.emailArrayList = (EmailArrayList)this.emailArrayList.clone();
        }
        if (this.addressArrayList != null) {
            clone.addressArrayList = (AddressArrayList)this.addressArrayList.clone();
        }
        return clone;
    }

    /**
     * Compares all six fields, with null matching only null. Any object that is an instance of
     * Contact can be equal, including a subclass.
     */
    public boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Contact)) {
            return false;
        }
        Contact other = (Contact)object;

        if (this.descriptionArrayList != null ? !(this.descriptionArrayList.equals(other.descriptionArrayList)) : other.descriptionArrayList != null) return false;
        if (this.personNameArrayList != null ? !(this.personNameArrayList.equals(other.personNameArrayList)) : other.personNameArrayList != null) return false;
        if (this.phoneArrayList != null ? !(this.phoneArrayList.equals(other.phoneArrayList)) : other.phoneArrayList != null) return false;
        if (this.emailArrayList != null ? !(this.emailArrayList.equals(other.emailArrayList)) : other.emailArrayList != null) return false;
        if (this.addressArrayList != null ? !(this.addressArrayList.equals(other.addressArrayList)) : other.addressArrayList != null) return false;
        if (this.useType != null ? !(this.useType.equals(other.useType)) : other.useType != null) return false;
        return true;
    }
    
    /**
     * Folds in the superclass hash and then the six fields in a fixed order, multiplying by 29 at
     * each step, with int overflow wrapping. For example, with all fields null the result is 29^6
     * = 594823321 times the superclass hash.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (this.descriptionArrayList != null ? this.descriptionArrayList.hashCode() : 0);

        result = 29 * result + (this.personNameArrayList != null ? this.personNameArrayList.hashCode() : 0);

        result = 29 * result + (this.phoneArrayList != null ? this.phoneArrayList.hashCode() : 0);

        result = 29 * result + (this.emailArrayList != null ? this.emailArrayList.hashCode() : 0);

        result = 29 * result + (this.addressArrayList != null ? this.addressArrayList.hashCode() : 0);

        result = 29 * result + (this.useType != null ? this.useType.hashCode() : 0);
        return result;
    }

}
