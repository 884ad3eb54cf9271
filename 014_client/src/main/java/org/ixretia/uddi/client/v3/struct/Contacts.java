/*
 * Wraps a required list of Contact entries as the contacts element. The constructor and setter
 * reject a null list, and check() also rejects an empty one before checking the list's contents.
 * normalize() sets the list to null when the list's own normalize() returns true, and reports
 * whether the object ended up with no list. Serialization goes through Helper with the
 * ContactsSerializer and ContactsDeserializer singletons under the element name contacts in the
 * api_v3 namespace.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ContactsDeserializer;
import org.ixretia.uddi.client.v3.serialization.ContactsSerializer;
import org.ixretia.uddi.client.v3.util.Helper;

public class Contacts extends UDDIObject implements java.lang.Cloneable, java.io.Serializable {
    protected ContactArrayList contactArrayList;
 
    /**
     * Leaves the list null, so check() fails until a contact is added or a list is set.
     */
    public Contacts() {
    }
    
    public Contacts(ContactArrayList contactArrayList) throws InvalidParameterException {
        this.setContactArrayList(contactArrayList);
    }


    /**
     * Creates the list on first use, which is the only way to fill an object made with the
     * no-argument constructor without calling the setter.
     */
    public void addContact(Contact item) {
        if (this.contactArrayList == null) {
            this.contactArrayList = new ContactArrayList();
        }
        this.contactArrayList.add(item);
    }

    public ContactArrayList getContactArrayList() {
        return this.contactArrayList;
    }
        
    /**
     * Rejects only null; an empty ContactArrayList is accepted here and is caught by check()
     * instead.
     */
    public void setContactArrayList(ContactArrayList contactArrayList) throws InvalidParameterException {
        if (contactArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "contactArrayList"));
        }
        this.contactArrayList = contactArrayList;
    }
    



    /**
     * Each toXML overload differs only in its output target and uses the element name contacts.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", ContactsSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", ContactsSerializer.getInstance(), stringBuffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", ContactsSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", ContactsSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", ContactsSerializer.getInstance(), writer);
    }
    public void toXML(TokenWriter writer, java.util.Map namespaceMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", ContactsSerializer.getInstance(), writer, namespaceMap);
    }

    /**
     * Each fromXML overload reads from a different input type and casts Helper's result to
     * Contacts.
     */
    public static Contacts fromXML(String data) throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v3", "contacts", ContactsDeserializer.getInstance(), data); 
    }

    public static Contacts fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v3", "contacts", ContactsDeserializer.getInstance(), element); 
    }

    public static Contacts fromXML(java.io.Reader in) throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v3", "contacts", ContactsDeserializer.getInstance(), in); 
    }
    
    public static Contacts fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v3", "contacts", ContactsDeserializer.getInstance(), tokenizer); 
    }

    public static Contacts fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map parentNamespaceMap) throws InvalidParameterException, WrappedException {
        return (Contacts)Helper.deserialize("urn:uddi-org:api_v3", "contacts", ContactsDeserializer.getInstance(), tokenizer, parentNamespaceMap); 
    }

    /**
     * The superclass check runs first; a null or zero-size list then throws
     * E_MISSING_REQUIRED_ELEMENT naming Contacts.contactArrayList, and only a non-empty list goes
     * on to its own check().
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (this.contactArrayList == null || this.contactArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, 
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "Contacts.contactArrayList"));
        }
        this.contactArrayList.check();
    }

    /**
     * Returns true when the list was already null, or when its normalize() returned true and it
     * has now been set to null. Returns false when a list remains.
     */
    public boolean normalize() {
        boolean empty = true;
        if (this.contactArrayList!=null) {
            if (this.contactArrayList.normalize()) {
                this.contactArrayList = null;
            }
            else {
                empty = false;
            }
        }
        return empty;
    }

    /**
     * After the superclass copy, the clone holds whatever the list's clone() returned instead of
     * the original list reference.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        Contacts clone = (Contacts)super.clone();
        if (this.contactArrayList != null) {
            clone.contactArrayList = (ContactArrayList)this.contactArrayList.clone();
        }
        return clone;
    }

    /**
     * Two Contacts are equal when both lists are null or the lists are equal; the superclass state
     * is not compared.
     */
    public boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Contacts)) {
            return false;
        }
        Contacts other = (Contacts)object;

        if (this.contactArrayList != null ? !(this.contactArrayList.equals(other.contactArrayList)) : other.contactArrayList != null) return false;
        return true;
    }
    
    /**
     * For example, with a null list the result is 29 times the superclass hash, wrapping on int
     * overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (this.contactArrayList != null ? this.contactArrayList.hashCode() : 0);
        return result;
    }
}
