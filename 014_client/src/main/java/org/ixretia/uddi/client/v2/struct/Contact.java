/*
 * Holds one UDDI version 2 contact and converts it to and from XML as a "contact" element in the
 * urn:uddi-org:api_v2 namespace. It has a required person name, optional description, phone, email
 * and address lists, and an optional use type. Setters apply per-field rules when a value is
 * assigned: the person name must not be null, and the use type is trimmed and capped in length.
 * check() validates the whole object again and asks each list that is present to validate itself.
 * normalize() drops lists that report themselves empty, clone copies the four lists, and equals
 * and hashCode both cover the same six fields.
 */
package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.v2.serialization.ContactDeserializer;
import org.ixretia.uddi.client.v2.serialization.ContactSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Contact extends org.ixretia.uddi.client.base.UDDIObject
        implements Cloneable, Serializable {
    /**
     * Each list field stays null until it is set or until the first add call creates it, and the
     * getters return that null rather than an empty list.
     */
    protected DescriptionArrayList descriptionArrayList; // optional

    /**
     * The constructors that take a name and the setter keep this non-null, but the no-argument
     * constructor leaves it null until setPersonName is called; check() reports that case.
     */
    protected String personName; // NOT optional

    protected PhoneArrayList phoneArrayList; // optional

    protected EmailArrayList emailArrayList; // optional

    protected AddressArrayList addressArrayList; // optional

    /**
     * setUseType is the only place in this class that assigns this field, so the stored value is
     * already trimmed and no longer than Constants.L_USE_TYPE[1] characters.
     */
    protected String useType; // optional


    /**
     * Leaves every field null, including the required person name, so check() fails until
     * setPersonName has been called.
     */
    public Contact() {
    }

    /**
     * Goes through setPersonName, so a null name throws InvalidParameterException instead of
     * creating an invalid object.
     */
    public Contact(String personName) throws InvalidParameterException {
        setPersonName(personName);
    }

    public Contact(String personName,
            DescriptionArrayList descriptionArrayList,
            PhoneArrayList phoneArrayList, EmailArrayList emailArrayList,
            AddressArrayList addressArrayList, String useType)
            throws InvalidParameterException {
        // The name is set first, so a null name fails before any optional field is touched; null
        // optional lists are accepted as they are, and setUseType can still throw for a use type
        // that is too long.
        setPersonName(personName);

        setDescriptionArrayList(descriptionArrayList);
        setPhoneArrayList(phoneArrayList);
        setEmailArrayList(emailArrayList);
        setAddressArrayList(addressArrayList);
        setUseType(useType);
    }


    /** Adds an item to optional List descriptionArrayList. */
    public void addDescription(Description item) {
        // The list is created on the first add, so an unused optional list stays null and check,
        // normalize, clone and equals treat it as absent.
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }

        descriptionArrayList.add(item);
    }

    /** Returns optional List descriptionArrayList. */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /** Sets optional List descriptionArrayList. */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
            throws InvalidParameterException {
        // Null is allowed and clears the optional list; the list is stored by reference, so later
        // changes the caller makes to it show up in this contact.
        this.descriptionArrayList = descriptionArrayList;
    }

    /** Returns obligatory String personName. */
    public String getPersonName() {
        return personName;
    }

    /** Sets obligatory String personName. */
    public void setPersonName(String personName) throws
            InvalidParameterException {
        // Only null is rejected; an empty string is stored as given.
        if (personName == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                    "Contact.personName"));
        }

        this.personName = personName;
    }

    /** Adds an item to optional List phoneArrayList. */
    public void addPhone(Phone item) {
        if (phoneArrayList == null) {
            phoneArrayList = new PhoneArrayList();
        }

        phoneArrayList.add(item);
    }

    /** Returns optional List phoneArrayList. */
    public PhoneArrayList getPhoneArrayList() {
        return phoneArrayList;
    }

    /** Sets optional List phoneArrayList. */
    public void setPhoneArrayList(PhoneArrayList phoneArrayList)
            throws InvalidParameterException {
        this.phoneArrayList = phoneArrayList;
    }

    /** Adds an item to optional List emailArrayList. */
    public void addEmail(Email item) {
        if (emailArrayList == null) {
            emailArrayList = new EmailArrayList();
        }

        emailArrayList.add(item);
    }

    /** Returns optional List emailArrayList. */
    public EmailArrayList getEmailArrayList() {
        return emailArrayList;
    }

    /** Sets optional List emailArrayList. */
    public void setEmailArrayList(EmailArrayList emailArrayList)
            throws InvalidParameterException {
        this.emailArrayList = emailArrayList;
    }

    /** Adds an item to optional List addressArrayList. */
    public void addAddress(Address item) {
        if (addressArrayList == null) {
            addressArrayList = new AddressArrayList();
        }

        addressArrayList.add(item);
    }

    /** Returns optional List addressArrayList. */
    public AddressArrayList getAddressArrayList() {
        return addressArrayList;
    }

    /** Sets optional List addressArrayList. */
    public void setAddressArrayList(AddressArrayList addressArrayList)
            throws InvalidParameterException {
        this.addressArrayList = addressArrayList;
    }

    /** Returns optional String useType. */
    public String getUseType() {
        return useType;
    }

    /** Sets optional String useType. */
    public void setUseType(String useType) throws InvalidParameterException {
        if (useType != null) {
            // The value is trimmed before the length test, so surrounding whitespace never counts
            // against the limit; for example "  abc  " is stored as "abc".
            useType = useType.trim();

            // Index 1 of Constants.L_USE_TYPE is used as the maximum length.
            if (useType.length() > Constants.L_USE_TYPE[1]) {
                // Unless SERVER_FLAG is 1, a value that is too long is refused with
                // E_NAME_TOO_LONG, and the message gives the actual and the allowed length; when
                // the flag is 1 the code falls through and cuts the value instead.
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2",
                                    new Object[] {
                                            String.valueOf(useType.length()),
                                            String.valueOf(Constants.L_USE_TYPE[1])
                                    }));
                }

                // Keeps only the first L_USE_TYPE[1] characters; with a limit of 10, for example,
                // a trimmed 14-character value loses its last 4 characters.
                useType = useType.substring(0, Constants.L_USE_TYPE[1]);
            }
        }

        this.useType = useType;
    }


    /** Returns String XML representation of object. */
    public String toXML() {
        // Every toXML overload passes this object, the v2 namespace, the element name "contact"
        // and the shared ContactSerializer instance to Helper.serialize; the overloads differ only
        // in where the output goes.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "contact",
                ContactSerializer.getInstance());
    }

    /** Writes String XML representation of object to StringBuffer. */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contact",
                ContactSerializer.getInstance(), stringBuffer);
    }

    /** Returns Element XML representation of object. */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "contact",
                ContactSerializer.getInstance(), document);
    }

    /** Writes XML representation of object to Writer. */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contact",
                ContactSerializer.getInstance(), writer);
    }

    /** Writes XML representation of object to TokenWriter. */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contact",
                ContactSerializer.getInstance(), tokenWriter);
    }

    /**
     * Works like the TokenWriter form but also passes a namespaces map to the serializer.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contact",
                ContactSerializer.getInstance(), tokenWriter, namespaces);
    }


    /**
     * Each fromXML overload asks Helper.deserialize to read a "contact" element in the v2
     * namespace with ContactDeserializer and casts the result; failures surface as
     * InvalidParameterException or WrappedException.
     */
    public static Contact fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v2", "contact",
                ContactDeserializer.getInstance(), xml);
    }

    public static Contact fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v2", "contact",
                ContactDeserializer.getInstance(), element);
    }

    public static Contact fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v2", "contact",
                ContactDeserializer.getInstance(), reader);
    }

    public static Contact fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v2", "contact",
                ContactDeserializer.getInstance(), tokenizer);
    }

    public static Contact fromXML(Tokenizer tokenizer, Map namespaces)
            throws InvalidParameterException, WrappedException {
        return (Contact)Helper.deserialize("urn:uddi-org:api_v2", "contact",
                ContactDeserializer.getInstance(), tokenizer, namespaces);
    }


    /**
     * Validates the base object first, then each list that is present and the required name in
     * field order, so the first failure in that order is the one reported; absent optional lists
     * are not errors, and useType is not examined.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }

        // Repeats the setter's null test because the no-argument constructor and the protected
        // field can leave personName null.
        if (personName == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                    "Contact.personName"));
        }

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
     * Each non-null list whose own normalize() returns true is replaced by null, so empty lists
     * end up absent, while lists that still hold content are kept.
     */
    public boolean normalize() {
        boolean retval = true;

        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                this.descriptionArrayList = null;
            }
            else {
                retval = false;
            }
        }

        // the required personName keeps the contact from being empty
        retval = false;

        if (phoneArrayList != null) {
            if (phoneArrayList.normalize()) {
                this.phoneArrayList = null;
            }
            else {
                retval = false;
            }
        }

        if (emailArrayList != null) {
            if (emailArrayList.normalize()) {
                this.emailArrayList = null;
            }
            else {
                retval = false;
            }
        }

        if (addressArrayList != null) {
            if (addressArrayList.normalize()) {
                this.addressArrayList = null;
            }
            else {
                retval = false;
            }
        }

        // Forces the result to false again whatever the lists reported, so this method never
        // signals an empty contact.
        retval = false;

        return retval;
    }


    /**
     * Starts from super.clone(), which shares every field, then gives the clone the clone() result
     * of each non-null list in place of the shared reference; the two strings need no copy because
     * Java strings are immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Contact theClone = (Contact)super.clone();

        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
        }

        if (phoneArrayList != null) {
            theClone.phoneArrayList = (PhoneArrayList)phoneArrayList.clone();
        }

        if (emailArrayList != null) {
            theClone.emailArrayList = (EmailArrayList)emailArrayList.clone();
        }

        if (addressArrayList != null) {
            theClone.addressArrayList = (AddressArrayList)addressArrayList.clone();
        }

        return theClone;
    }

    /**
     * Compares all six fields with null-safe equality, so a list that is null on one side and
     * empty on the other makes the contacts unequal.
     */
    public boolean equals(Object o) {
        if (this == o) {
          return true;
        }

        if (! (o instanceof Contact)) {
          return false;
        }

        final Contact contact = (Contact)o;

        if (descriptionArrayList != null
                ? !descriptionArrayList.equals(contact.descriptionArrayList)
                : contact.descriptionArrayList != null) {
            return false;
        }

        if (personName != null
                ? !personName.equals(contact.personName)
                : contact.personName != null) {
            return false;
        }

        if (phoneArrayList != null
                ? !phoneArrayList.equals(contact.phoneArrayList)
                : contact.phoneArrayList != null) {
            return false;
        }

        if (emailArrayList != null
                ? !emailArrayList.equals(contact.emailArrayList)
                : contact.emailArrayList != null) {
            return false;
        }

        if (addressArrayList != null
                ? !addressArrayList.equals(contact.addressArrayList)
                : contact.addressArrayList != null) {
            return false;
        }

        if (useType != null
                ? !useType.equals(contact.useType)
                : contact.useType != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starts from the base hash and folds in each field with multiplier 29, using 0 for null;
        // a contact with only a name gives 29^6*base + 29^4*nameHash, wrapping on int overflow.
        int result = super.hashCode();

        result = 29 * result + (descriptionArrayList != null
                ? descriptionArrayList.hashCode() : 0);

        result = 29 * result + (personName != null
                ? personName.hashCode() : 0);

        result = 29 * result + (phoneArrayList != null
                ? phoneArrayList.hashCode() : 0);

        result = 29 * result + (emailArrayList != null
                ? emailArrayList.hashCode() : 0);

        result = 29 * result + (addressArrayList != null
                ? addressArrayList.hashCode() : 0);

        result = 29 * result + (useType != null
                ? useType.hashCode() : 0);

        return result;
    }

}
