package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Plural contacts.
 */
public class Contacts extends UDDIObject implements Cloneable, Serializable {

    // contents
    protected ContactArrayList contactArrayList;

    /**
     * Constructs a new Contacts object.
     */
    public Contacts() {

    }

    /**
     * Constructs a new Contacts object.
     *
     * @param contactArrayList the list of contacts.
     * @exception org.ixretia.uddi.InvalidParameterException raised if any parameters are invalid.
     */
    public Contacts(ContactArrayList contactArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Goes through the setter, so a null list is rejected here; an empty list is accepted and
        // only refused by check().
        setContactArrayList(contactArrayList);
    }

    /**
     * Creates the list on first use, so the no-argument constructor plus addContact builds a
     * Contacts without a setter call.
     */
    public void addContact(Contact item) {
        if (contactArrayList == null) contactArrayList = new ContactArrayList();
        contactArrayList.add(item);
    }
    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ContactArrayList getContactArrayList() {
        return contactArrayList;
    }
    public void setContactArrayList(ContactArrayList contactArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Null is refused with E_MISSING_REQUIRED_ELEMENT; the empty-list case is left to check().
        if (contactArrayList == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "contactArrayList"));
        
        this.contactArrayList = contactArrayList;
    }

    // serialization

    /**
     * Return serialized XML of the object as String
     * @see #fromXML(java.lang.String)
     */
    public String toXML() {
        // All serialization and deserialization here uses the "contacts" element in the same
        // namespace, so toXML output reads back with fromXML.
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsSerializer.getInstance());
    }

    /**
     * Return serialized XML of the object as StringBuffer
     * @see #fromXML(java.lang.String)
     */
    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsSerializer.getInstance(), stringBuffer);
    }


    /**
     * Return serialized XML of the object as DOM element in given document
     * @see #fromXML(org.w3c.dom.Element)
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsSerializer.getInstance(), document);
    }

    /**
     * Serialize this object using given writer.
     * @param writer used for serialization
     * @see #fromXML(java.io.Reader)
     */
    public void toXML(Writer writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object using given writer.
     * @param writer used for serialization
     * @see #fromXML(org.garnetor.xml.Tokenizer)
     */
    public void toXML(org.garnetor.xml.TokenWriter writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsSerializer.getInstance(), writer);
    }

    /**
     * Serialize this object using given writer and map.
     * @param writer used for serialization
     * @param map mapping passed on to the serializer
     * @see #fromXML(org.garnetor.xml.Tokenizer, java.util.Map)
     */
    public void toXML(org.garnetor.xml.TokenWriter writer, Map map) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsSerializer.getInstance(), writer, map);
    }


    /**
     * Return an instance of this class initialized from XML data in
     * <code>String</code>
     * @param str string with XML data
     * @return object of this class deserialized from XML
     * @see #toXML()
     */
    public static Contacts fromXML(String str)  throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // The cast assumes ContactsDeserializer yields a Contacts for the "contacts" element.
        return (Contacts) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsDeserializer.getInstance(), str);
    }

    /**
     * Return an instance of this class initialized from XML data in Element.
     */
    public static Contacts fromXML(org.w3c.dom.Element elem) throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (Contacts) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsDeserializer.getInstance(), elem);
    }

    /**
     * Return an instance of this class deserialized from given reader. Reader
     * can be obtained by converting string or stream using StringReader or
     * InputStreamReader.
     */
    public static Contacts fromXML(Reader reader)
            throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (Contacts) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsDeserializer.getInstance(), reader);
    }

    /**
     * Return an instance of this class deserialized from given tokenizer.
     */
    public static Contacts fromXML(org.garnetor.xml.Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (Contacts) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsDeserializer.getInstance(), tokenizer);
    }

    /**
     * Return an instance of this class deserialized from given tokenizer.
     * The map is passed on to the deserializer.
     */
    public static Contacts fromXML(org.garnetor.xml.Tokenizer tokenizer,
            Map map)
            throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (Contacts) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "contacts", org.ixretia.uddi.client.v3.serialization.ContactsDeserializer.getInstance(), tokenizer, map);
    }

    // validation

    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
        
        // At least one contact is required; an empty list fails with the same error as a missing
        // one.
        if (contactArrayList == null || contactArrayList.size() < 1) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
            org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "Contacts.contactArrayList"));
        contactArrayList.check();
    }

    /**
     * Clears given object from any defaults whenever possible. For example, any empty
     * vectors will be cleared, attributes with default values will be reset to defaults
     * etc. Returns 'true' if this object can be removed as well.
     */
    public boolean normalize() {
        // With no list, or with a list that normalizes away, this reports true so the caller may
        // drop the whole Contacts.
        boolean result = true;
        
        if (contactArrayList != null) {
            if (contactArrayList.normalize()) {
                // Once the list is dropped, a later check() rejects this object.
                contactArrayList = null;
            } else result = false;
        }
        
        return result;
    }

    // standard java methods

    public Object clone() throws CloneNotSupportedException {
        Contacts theClone = (Contacts) super.clone();
        
        // The list is cloned so the copy can gain or lose contacts without affecting this object.
        if (contactArrayList != null) theClone.contactArrayList = (ContactArrayList) contactArrayList.clone();
        
        return theClone;
    }

    public boolean equals(Object o) {
        // A null list matches only a null list; otherwise ContactArrayList.equals decides.
        return (this == o
        || o instanceof Contacts
        && !(contactArrayList != null ? !contactArrayList.equals(((Contacts) o).contactArrayList) : ((Contacts) o).contactArrayList != null));
    }

    public int hashCode() {
        // Folds the list hash into the parent hash as 29 * result + listHash, adding 0 when the
        // list is null.
        int result = super.hashCode();
        result = 29 * result + (contactArrayList != null ? contactArrayList.hashCode() : 0);;
        return result;
    }

}
