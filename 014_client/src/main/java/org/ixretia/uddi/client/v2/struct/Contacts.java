/*
 * Holds the contact list of a UDDI version 2 record, written as a "contacts" element under
 * urn:uddi-org:api_v2 through Helper and the Contacts serializer and deserializer. The list is
 * required, but the rules are split between two places: setContactArrayList refuses null yet
 * accepts an empty list, while check() demands at least one contact. normalize() sets the list to
 * null when the list reports itself empty, after which check() fails.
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
import org.ixretia.uddi.client.v2.serialization.ContactsDeserializer;
import org.ixretia.uddi.client.v2.serialization.ContactsSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Contacts extends org.ixretia.uddi.client.base.UDDIObject
        implements Cloneable, Serializable {
    /**
     * Null until it is set or until the first addContact; the no-argument constructor leaves it
     * null.
     */
    protected ContactArrayList contactArrayList;


    public Contacts() {
    }

    /**
     * A null list throws through setContactArrayList; an empty list is accepted here and is only
     * rejected later by check().
     */
    public Contacts(ContactArrayList contactArrayList)
            throws InvalidParameterException {
        setContactArrayList(contactArrayList);
    }


    /** Adds an item to obligatory List contactArrayList. */
    public void addContact(Contact item) {
        // The list is created on the first add, so the no-argument constructor followed by
        // addContact yields a valid object without calling the setter.
        if (contactArrayList == null) {
            contactArrayList = new ContactArrayList();
        }

        contactArrayList.add(item);
    }

    /** Returns obligatory List contactArrayList. */
    public ContactArrayList getContactArrayList() {
        return contactArrayList;
    }

    /** Sets obligatory List contactArrayList. */
    public void setContactArrayList(ContactArrayList contactArrayList) throws
            InvalidParameterException {
        // Only null is refused; the list's size is not tested here.
        if (contactArrayList == null) {
            InvalidParameterException ex = new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                    "contactArrayList"));

            throw ex;
        }

        // The caller's list is stored by reference, not copied.
        this.contactArrayList = contactArrayList;
    }


    /** Returns String XML representation of object. */
    public String toXML() {
        // Every toXML overload passes the v2 namespace, the element name "contacts" and the shared
        // ContactsSerializer to Helper.serialize; only the output target varies.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "contacts",
                ContactsSerializer.getInstance());
    }

    /** Writes String XML representation of object to StringBuffer. */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contacts",
                ContactsSerializer.getInstance(), stringBuffer);
    }

    /** Returns Element XML representation of object. */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "contacts",
                ContactsSerializer.getInstance(), document);
    }

    /** Writes XML representation of object to Writer. */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contacts",
                ContactsSerializer.getInstance(), writer);
    }

    /** Writes XML representation of object to TokenWriter. */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contacts",
                ContactsSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "contacts",
                ContactsSerializer.getInstance(), tokenWriter, namespaces);
    }


    /**
     * Each fromXML overload reads a "contacts" element in the v2 namespace through
     * ContactsDeserializer and casts Helper's result to Contacts.
     */
    public static Contacts fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v2", "contacts",
                ContactsDeserializer.getInstance(), xml);
    }

    public static Contacts fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v2", "contacts",
                ContactsDeserializer.getInstance(), element);
    }

    public static Contacts fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v2", "contacts",
                ContactsDeserializer.getInstance(), reader);
    }

    public static Contacts fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v2", "contacts",
                ContactsDeserializer.getInstance(), tokenizer);
    }

    public static Contacts fromXML(Tokenizer tokenizer, Map namespaces)
            throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v2", "contacts",
                ContactsDeserializer.getInstance(), tokenizer, namespaces);
    }


    public void check() throws InvalidParameterException {
        super.check();

        // A missing list and a list with zero contacts both report E_MISSING_REQUIRED_ELEMENT; for
        // example, a Contacts built from new ContactArrayList() passes the constructor but fails
        // here.
        if (contactArrayList == null || contactArrayList.size() < 1) {
            InvalidParameterException ex = new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                    "Contacts.contactArrayList"));

            throw ex;
        }

        // Element validation is delegated to ContactArrayList.check, which forwards to
        // UDDIList.check.
        contactArrayList.check();
    }

    public boolean normalize() {
        // Returns true, meaning empty, when the list is absent or when its own normalize() reports
        // it empty, and in that second case the list is also dropped; otherwise it returns false
        // and keeps the list.
        boolean retval = true;

        if (contactArrayList != null) {
            if (contactArrayList.normalize()) {
                this.contactArrayList = null;
            }
            else {
                retval = false;
            }
        }

        return retval;
    }


    public Object clone() throws CloneNotSupportedException {
        // Gives the copy the clone() result of the list in place of the reference that
        // super.clone() copied.
        Contacts theClone = (Contacts)super.clone();

        if (contactArrayList != null) {
            theClone.contactArrayList =
                    (ContactArrayList)contactArrayList.clone();
        }

        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (! (o instanceof Contacts)) {
            return false;
        }

        final Contacts contacts = (Contacts)o;

        // The comparison is null-safe: a null list equals only another null list, and an empty
        // list is not equal to a null one.
        if (contactArrayList != null
                ? !contactArrayList.equals(contacts.contactArrayList)
                : contacts.contactArrayList != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Combines the base hash with the list hash as 29 * base + listHash, using 0 for a null
        // list.
        int result = super.hashCode();

        result = 29 * result + (contactArrayList != null
                ? contactArrayList.hashCode() : 0);

        return result;
    }

}
