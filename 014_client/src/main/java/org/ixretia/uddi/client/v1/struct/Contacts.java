/*
 * Holds an optional list of Contact entries and converts it to and from XML. Every toXML and
 * fromXML variant passes the element name contacts in the urn:uddi-org:api namespace, with the
 * shared ContactsSerializer or ContactsDeserializer, to Helper; the variants differ only in the
 * source or target form. The list field starts null and is created lazily by addContact. check,
 * normalize, clone, equals and hashCode each treat a null list as absent.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.ContactsDeserializer;
import org.ixretia.uddi.client.v1.serialization.ContactsSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Contacts extends UDDIObject implements Cloneable, Serializable {
    public Contacts() {
    }

    /**
     * Stores the given list reference directly; null is accepted and leaves the object with no
     * list.
     */
    public Contacts(final ContactArrayList _contactArrayList) throws InvalidParameterException {
        setContactArrayList(_contactArrayList);

    }

    /**
     * Creates the list on first use, so a default-constructed Contacts holds one entry after a
     * single call.
     */
    public void addContact(final Contact item) {
        if (contactArrayList == null) {
            contactArrayList = new ContactArrayList();
        }
        contactArrayList.add(item);
    }

    protected ContactArrayList contactArrayList;

    public ContactArrayList getContactArrayList() {
        return contactArrayList;
    }

    /**
     * No validation or copy takes place: the caller's list becomes this object's list, so later
     * changes to it show here.
     */
    public void setContactArrayList(final ContactArrayList _contactArrayList) throws InvalidParameterException {
        contactArrayList = _contactArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "contacts", ContactsSerializer.getInstance());
    }

    public void toXML(final StringBuffer __result) {
        Helper.serialize(this, "urn:uddi-org:api", "contacts", ContactsSerializer.getInstance(), __result);
    }

    public Element toXML(final Document __document) {
        return Helper.serialize(this, "urn:uddi-org:api", "contacts", ContactsSerializer.getInstance(), __document);
    }

    public void toXML(final Writer __writer) {
        Helper.serialize(this, "urn:uddi-org:api", "contacts", ContactsSerializer.getInstance(), __writer);
    }

    public void toXML(final TokenWriter __tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "contacts", ContactsSerializer.getInstance(), __tokenWriter);
    }

    public void toXML(final TokenWriter __tokenWriter, final Map __namespaceTable) {
        Helper.serialize(this, "urn:uddi-org:api", "contacts", ContactsSerializer.getInstance(), __tokenWriter, __namespaceTable);
    }

    public static Contacts fromXML(final String __text) throws InvalidParameterException, WrappedException {
        return (Contacts) Helper.deserialize("urn:uddi-org:api", "contacts", ContactsDeserializer.getInstance(), __text);
    }

    public static Contacts fromXML(final Element __element) throws InvalidParameterException, WrappedException {
        return (Contacts) Helper.deserialize("urn:uddi-org:api", "contacts", ContactsDeserializer.getInstance(), __element);
    }

    public static Contacts fromXML(final Reader __reader) throws InvalidParameterException, WrappedException {
        return (Contacts) Helper.deserialize("urn:uddi-org:api", "contacts", ContactsDeserializer.getInstance(), __reader);
    }

    public static Contacts fromXML(final Tokenizer __tokenizer) throws InvalidParameterException, WrappedException {
        return (Contacts) Helper.deserialize("urn:uddi-org:api", "contacts", ContactsDeserializer.getInstance(), __tokenizer);
    }

    public static Contacts fromXML(final Tokenizer __tokenizer, final Map __namespaceTable) throws InvalidParameterException, WrappedException {
        return (Contacts) Helper.deserialize("urn:uddi-org:api", "contacts", ContactsDeserializer.getInstance(), __tokenizer, __namespaceTable);
    }


    public void check() throws InvalidParameterException {
        super.check();
        if (contactArrayList != null) {
            contactArrayList.check();
        }

    }

    /**
     * Returns true when nothing is left. If the list's own normalize returns true, the field is
     * set to null; otherwise the result is false. A null list also yields true.
     */
    public boolean normalize() {
        boolean flag;
        flag = true;

        if (contactArrayList != null) {
            if (contactArrayList.normalize()) {
                contactArrayList = null;
            } else {
                flag = false;
            }
        }

        return flag;
    }

    /**
     * super.clone copies the field reference, so the list is cloned separately to keep the copy
     * from sharing it.
     */
    public Object clone() throws CloneNotSupportedException {
        Contacts clone = (Contacts) super.clone();

        if (contactArrayList != null) {
            clone.contactArrayList = (ContactArrayList) contactArrayList.clone();
        }

        return clone;
    }

    /**
     * Compares only the contact lists, with two null lists counting as equal; state held in
     * UDDIObject is not compared here.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contacts)) {
            return false;
        }
        final Contacts objectToCompare = (Contacts) obj;

        if (contactArrayList != null ? !contactArrayList.equals(objectToCompare.contactArrayList) : objectToCompare.contactArrayList != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // With a null list the result is 29 times super.hashCode(); otherwise the list's hash code
        // is added to that product.
        int result = super.hashCode();
        result = 29 * result + (contactArrayList != null ? contactArrayList.hashCode() : 0);
        return result;
    }

}
