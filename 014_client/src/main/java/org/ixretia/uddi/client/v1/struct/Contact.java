/*
 * Represents a contact with a required person name, an optional use type and four optional lists:
 * descriptions, phones, emails and addresses. It is mapped to the contact element of namespace
 * urn:uddi-org:api through Helper with the contact serializer and deserializer. personName is held
 * non-null both by its setter and by check, while useType is trimmed and length-limited as it is
 * set. Each list is created by its add method on first use and may stay null. normalize drops
 * lists that report themselves empty but never reports the contact as empty, so a containing
 * object keeps it.
 */
package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.ContactDeserializer;
import org.ixretia.uddi.client.v1.serialization.ContactSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Four list fields and two strings. Only personName is required, and the lists use null to mean
 * absent.
 */
public class Contact extends UDDIObject implements Cloneable, Serializable {
    protected DescriptionArrayList descriptionArrayList;
    /**
     * The no-argument constructor leaves this null; every other path that assigns it rejects null.
     */
    protected String personName;
    protected PhoneArrayList phoneArrayList;
    protected EmailArrayList emailArrayList;
    protected AddressArrayList addressArrayList;
    /**
     * When set through setUseType, this holds a trimmed value no longer than
     * Constants.L_USE_TYPE[0], or null.
     */
    protected String useType;

    /**
     * Leaves personName null, so check fails until setPersonName is called.
     */
    public Contact() {}


    /**
     * Only the name is set; every list and the use type stay null.
     */
    public Contact(String personName) throws InvalidParameterException {
        setPersonName(personName);

    }

    /**
     * The name is set first, so a null name throws before any other field is assigned. The lists
     * and useType may be null.
     */
    public Contact(String personName, DescriptionArrayList descriptionArrayList, PhoneArrayList phoneArrayList, EmailArrayList emailArrayList, AddressArrayList addressArrayList, String useType) throws InvalidParameterException {
        setPersonName(personName);

        setDescriptionArrayList(descriptionArrayList);
        setPhoneArrayList(phoneArrayList);
        setEmailArrayList(emailArrayList);
        setAddressArrayList(addressArrayList);
        setUseType(useType);

    }







    /**
     * Creates the description list lazily, as the other add methods do for their lists.
     */
    public void addDescription(Description item) {
        if (descriptionArrayList == null)
            descriptionArrayList = new DescriptionArrayList();

        descriptionArrayList.add(item);
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }


    public String getPersonName() {
        return personName;
    }

    /**
     * Rejects null with E_MISSING_REQUIRED_ELEMENT and names Contact.personName in the message. An
     * empty string is accepted.
     */
    public void setPersonName(String personName) throws InvalidParameterException {
        if (personName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Contact.personName"));

        this.personName = personName;
    }





    public void addPhone(Phone item) {
        if (phoneArrayList == null)
            phoneArrayList = new PhoneArrayList();

        phoneArrayList.add(item);
    }

    public PhoneArrayList getPhoneArrayList() {
        return phoneArrayList;
    }

    public void setPhoneArrayList(PhoneArrayList phoneArrayList) throws InvalidParameterException {
        this.phoneArrayList = phoneArrayList;
    }




    public void addEmail(Email item) {
        if (emailArrayList == null)
            emailArrayList = new EmailArrayList();

        emailArrayList.add(item);
    }

    public EmailArrayList getEmailArrayList() {
        return emailArrayList;
    }

    public void setEmailArrayList(EmailArrayList emailArrayList) throws InvalidParameterException {
        this.emailArrayList = emailArrayList;
    }




    public void addAddress(Address item) {
        if (addressArrayList == null)
            addressArrayList = new AddressArrayList();

        addressArrayList.add(item);
    }

    public AddressArrayList getAddressArrayList() {
        return addressArrayList;
    }

    public void setAddressArrayList(AddressArrayList addressArrayList) throws InvalidParameterException {
        this.addressArrayList = addressArrayList;
    }




    public String getUseType() {
        return useType;
    }

    /**
     * Normalizes and bounds the use type before storing it; the limit is element 0 of
     * Constants.L_USE_TYPE.
     */
    public void setUseType(String useType) throws InvalidParameterException {
        if (useType != null) {
            // Length is measured after trimming, so surrounding spaces never count toward the
            // limit; for example, a value padded with two spaces on each side of ab is stored as
            // ab.
            useType = useType.trim();
            if (useType.length() > Constants.L_USE_TYPE[0]) {
                // When SERVER_FLAG is 1, an overlong value is cut to its first limit characters.
                // Otherwise the call fails, and the message carries the trimmed length and the
                // limit. Example: a value five characters over the limit is either shortened to
                // exactly the limit or rejected with both numbers reported.
                if (Constants.SERVER_FLAG == 1)
                    useType = useType.substring(0, Constants.L_USE_TYPE[0]);
                else
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(useType.length()), String.valueOf(Constants.L_USE_TYPE[0])}));
            }
        }
        // A null argument skips the checks above and clears the field.
        this.useType = useType;
    }


    /**
     * Every toXML overload passes the contact element name and ContactSerializer to Helper; this
     * one returns the text.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "contact", ContactSerializer.getInstance());
    }

    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "urn:uddi-org:api", "contact", ContactSerializer.getInstance(), buffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "contact", ContactSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "contact", ContactSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api", "contact", ContactSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api", "contact", ContactSerializer.getInstance(), writer, namespaces);
    }


    /**
     * Casts the deserializer's result to Contact; malformed or invalid input surfaces as
     * InvalidParameterException or WrappedException.
     */
    public static Contact fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Contact) Helper.deserialize("urn:uddi-org:api", "contact", ContactDeserializer.getInstance(), xml);
    }

    public static Contact fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Contact) Helper.deserialize("urn:uddi-org:api", "contact", ContactDeserializer.getInstance(), element);
    }

    public static Contact fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Contact) Helper.deserialize("urn:uddi-org:api", "contact", ContactDeserializer.getInstance(), reader);
    }

    public static Contact fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Contact) Helper.deserialize("urn:uddi-org:api", "contact", ContactDeserializer.getInstance(), tokenizer);
    }

    public static Contact fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (Contact) Helper.deserialize("urn:uddi-org:api", "contact", ContactDeserializer.getInstance(), tokenizer, namespaces);
    }


    /**
     * Runs the checks in field order, so an invalid description list is reported before a missing
     * name. useType is not checked here.
     */
    public void check() throws InvalidParameterException {
        super.check();


        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }


        // This is required on top of the setter check because the no-argument constructor leaves
        // the name null.
        if (personName == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Contact.personName"));



        if (phoneArrayList != null) {
            phoneArrayList.check();
        }



        if (emailArrayList != null) {
            emailArrayList.check();
        }



        if (addressArrayList != null) {
            addressArrayList.check();
        }
    }


    /**
     * Each list that reports itself empty is set to null so that it is left out. The list results
     * decide only which lists are pruned, and the return value is overridden below.
     */
    public boolean normalize() {
        boolean ret = true;

        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                ret = false;
            }
        }

        // a contact is never reported as empty
        ret = false;

        if (phoneArrayList != null) {
            if (phoneArrayList.normalize()) {
                phoneArrayList = null;
            } else {
                ret = false;
            }
        }



        if (emailArrayList != null) {
            if (emailArrayList.normalize()) {
                emailArrayList = null;
            } else {
                ret = false;
            }
        }



        if (addressArrayList != null) {
            if (addressArrayList.normalize()) {
                addressArrayList = null;
            } else {
                ret = false;
            }
        }


        ret = false;

        return ret;
    }

    /**
     * The four lists are replaced by their clone() results, while personName and useType keep the
     * references copied by super.clone.
     */
    public Object clone() throws CloneNotSupportedException {
        Contact theClone = (Contact) super.clone();


        if (descriptionArrayList != null)
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();


        if (phoneArrayList != null)
            theClone.phoneArrayList = (PhoneArrayList) phoneArrayList.clone();


        if (emailArrayList != null)
            theClone.emailArrayList = (EmailArrayList) emailArrayList.clone();


        if (addressArrayList != null)
            theClone.addressArrayList = (AddressArrayList) addressArrayList.clone();




        return theClone;
    }

    /**
     * Compares all six fields with the same null-aware pattern; superclass state is not part of
     * the comparison.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contact)) return false;

        final Contact contact = (Contact) o;


        if (descriptionArrayList != null ? !descriptionArrayList.equals(contact.descriptionArrayList) : contact.descriptionArrayList != null) return false;


        if (personName != null ? !personName.equals(contact.personName) : contact.personName != null) return false;


        if (phoneArrayList != null ? !phoneArrayList.equals(contact.phoneArrayList) : contact.phoneArrayList != null) return false;



        if (emailArrayList != null ? !emailArrayList.equals(contact.emailArrayList) : contact.emailArrayList != null) return false;



        if (addressArrayList != null ? !addressArrayList.equals(contact.addressArrayList) : contact.addressArrayList != null) return false;



        if (useType != null ? !useType.equals(contact.useType) : contact.useType != null) return false;


        return true;
    }

    /**
     * Folds six fields into the hash, multiplying by 29 at each step, so the order of these lines
     * affects the result. Example: with a superclass hash of 0 and only a personName whose hash is
     * 5, the steps give 0, 5, 145, 4205, 121945, then 3536405.
     */
    public int hashCode() {
        int result = super.hashCode();

        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);

        result = 29 * result + (personName != null ? personName.hashCode() : 0);

        result = 29 * result + (phoneArrayList != null ? phoneArrayList.hashCode() : 0);



        result = 29 * result + (emailArrayList != null ? emailArrayList.hashCode() : 0);



        result = 29 * result + (addressArrayList != null ? addressArrayList.hashCode() : 0);



        result = 29 * result + (useType != null ? useType.hashCode() : 0);




        return result;
    }

}
