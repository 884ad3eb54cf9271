package org.ixretia.uddi.client.custody.v3.struct;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.custody.v3.serialization.KeyBagDeserializer;
import org.ixretia.uddi.client.custody.v3.serialization.KeyBagSerializer;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * keyBag element
 */
public class KeyBag extends UDDIObject implements Cloneable, Serializable {
    // Methods

    /**
     * Constructor.
     */
    public KeyBag() {
    }

    /**
     * Constructor.
     *
     * @param initKeyArrayList
     */

    public KeyBag(StringArrayList initKeyArrayList) throws InvalidParameterException {
        // Goes through the setter, so a null list, or any item that is empty or longer than 255
        // characters after collapsing, makes the constructor throw and no object is created.
        setKeyArrayList(initKeyArrayList);
    }

    /*
    * <het_pcdata modifier="normalized" maxLength="255"/>
    */
    public void addKey(String item) throws InvalidParameterException {
        // chek if item is not null
        if (item == null) {
            // A null key is rejected before whitespace collapsing, so the collapse helper is never
            // called with null here.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList.item"));
        }

        // collapse whitespace
        item = StringHelper.whitespaceCollapse(item);

        // check if string is not longer then 255 characters
        if (item.length() > 255) {
            // The limit applies to the collapsed string. For example, "a" followed by 300 spaces
            // and then "b" collapses to three characters and is accepted.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        // check that string is not empty
        if (item.length() == 0) {
            // This check runs after collapsing, so an input made only of whitespace, such as "
            // ", collapses to an empty string and is rejected here instead of being stored.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                    ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
        }

        //intialize if necessary
        if (this.keyArrayList == null) {
            // The list is created lazily on the first added key, so a bag built with the
            // no-argument constructor has a null list until then.
            this.keyArrayList = new StringArrayList();
        }

        // finaly add value
        this.keyArrayList.add(item);
    }

    /**
     * @return KeyBag_Key
     */
    public StringArrayList getKeyArrayList() {
        // Returns the live list, not a copy. Items added through it skip the null, length and
        // emptiness rules that addKey enforces.
        return this.keyArrayList;
    }

    /**
     * Set the field with a new value
     *
     * @param keyArrayList
     */
    public void setKeyArrayList(StringArrayList keyArrayList) throws InvalidParameterException {
        // check if array mandatory element is not null
        if (keyArrayList == null) {
            // A null list is refused here. That keeps the field from being set back to null
            // through the setter, although normalize can still null it.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "keyArrayList"));
        }

        // check all items of the array
        if (keyArrayList != null) {
            // Validation walks the whole list before the field is assigned. If one item is bad,
            // the exception leaves the previous list in place.
            StringArrayListIterator addressArrayListIterator = keyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            String item;
            while (addressArrayListIterator.hasNext()) {
                // Each item is collapsed for the length checks and stored in that form in a new
                // list, as addKey does.
                item = addressArrayListIterator.next();

                // collapse whitespace
                item = StringHelper.whitespaceCollapse(item);

                // check if string is not longer then 255 characters
                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
                }

                // check that string is not empty
                if (item.length() == 0) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                            ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
                }
                normalized.add(item);
            }
            keyArrayList = normalized;
        }

        //finaly set field
        this.keyArrayList = keyArrayList;
    }

    /**
     * Serializes object into xml document, with root name "keyBag".
     *
     * @return xml document as a string
     */
    public String toXML() {
        // All toXML and fromXML overloads use the same namespace and root element name. Changing
        // one without the others would produce documents that the matching deserializer rejects.
        return Helper.serialize(this, "urn:uddi-org:custody_v3", "keyBag", KeyBagSerializer.getInstance());
    }

    /**
     * Serializes object into xml document, with root name "keyBag".
     *
     * @param writeTo string buffer to print serialized object
     */
    public void toXML(StringBuffer writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "keyBag", KeyBagSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "keyBag".
     *
     * @param document on which the serialized object has to be appended
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:custody_v3", "keyBag", KeyBagSerializer.getInstance(), document);
    }

    /**
     * Serializes object into xml document, with root name "keyBag".
     *
     * @param writeTo to print serialized object
     */
    public void toXML(Writer writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "keyBag", KeyBagSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "keyBag".
     *
     * @param writeTo token writer to print serialized object
     */
    public void toXML(TokenWriter writeTo) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "keyBag", KeyBagSerializer.getInstance(), writeTo);
    }

    /**
     * Serializes object into xml document, with root name "keyBag".
     *
     * @param writeTo    token writer to print serialized object
     * @param namespaces set of namespaces that should be declared in the most outer XML element
     */
    public void toXML(TokenWriter writeTo, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:custody_v3", "keyBag", KeyBagSerializer.getInstance(), writeTo, namespaces);
    }

    /**
     * Deserializes object from xml document, with root name "keyBag".
     *
     * @param content xml document as a string
     * @throws WrappedException
     */
    public static KeyBag fromXML(String content) throws InvalidParameterException, WrappedException {
        // The cast relies on KeyBagDeserializer producing a KeyBag for the "keyBag" root.
        return (KeyBag) Helper.deserialize("urn:uddi-org:custody_v3", "keyBag", KeyBagDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "keyBag".
     *
     * @param element which contains object
     * @throws WrappedException
     */
    public static KeyBag fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (KeyBag) Helper.deserialize("urn:uddi-org:custody_v3", "keyBag", KeyBagDeserializer.getInstance(), element);
    }

    /**
     * Deserializes object from xml document, with root name "keyBag".
     *
     * @param content xml document as reader
     * @throws WrappedException
     */
    public static KeyBag fromXML(Reader content) throws InvalidParameterException, WrappedException {
        return (KeyBag) Helper.deserialize("urn:uddi-org:custody_v3", "keyBag", KeyBagDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "keyBag".
     *
     * @param content xml document as tokenizer
     * @throws WrappedException
     */
    public static KeyBag fromXML(Tokenizer content) throws InvalidParameterException, WrappedException {
        return (KeyBag) Helper.deserialize("urn:uddi-org:custody_v3", "keyBag", KeyBagDeserializer.getInstance(), content);
    }

    /**
     * Deserializes object from xml document, with root name "keyBag".
     * Set of namespaces should be specified if compressed form of xml document is processed.
     *
     * @param content    xml document as tokenizer
     * @param namespaces set of namespaces
     * @throws WrappedException
     */
    public static KeyBag fromXML(Tokenizer content, Map namespaces) throws InvalidParameterException, WrappedException {
        return (KeyBag) Helper.deserialize("urn:uddi-org:custody_v3", "keyBag", KeyBagDeserializer.getInstance(), content, namespaces);
    }

    /**
     * Checks itself and if some mandatory elements are missing or are illegal throws an InvalidParameterException.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // The key element is declared with minOccurs="1". Both a null list and an empty list fail
        // this check, and both are reported as a missing required element.
        if (this.keyArrayList == null ||
            !(this.keyArrayList.size()>=1)
            ) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "KeyBag.keyArrayList"));
        }
    }

    /**
     * Checks itself and set itself or any of its subelement to null if there are empty.
     *
     * @return true if this element is empty
     */
    public boolean normalize() {
        boolean isEmpty = true;

        // A null list already counts as empty, so isEmpty stays true.
        if (this.keyArrayList != null) {
            // element is not a leaf, we have to check subelements for emptiness
            if (this.keyArrayList.normalize()) {
                // When the list normalizes to empty, the field is dropped to null. A later check()
                // then fails on this bag.
                this.keyArrayList = null;
            } else {
                // there is at least one non-empty subelement, we take it as non-empty
                isEmpty = false;
            }
        }

        return isEmpty;
    }

    /**
     * Cloneable interface method
     *
     * @return clone of element
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy from super.clone() would share the list. The list is cloned separately
        // so that adding keys to the clone does not change the original.
        KeyBag theClone = (KeyBag) super.clone();

        // field
        if (this.keyArrayList != null) {
            theClone.keyArrayList = (StringArrayList) this.keyArrayList.clone();
        }

        return theClone;
    }


    /**
     * Verifies element for equality
     *
     * @param that reference to UDDIObject
     * @return result of equality check
     */
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof KeyBag)) return false;

        final KeyBag theKeyBag = (KeyBag) that;

        // A null list and an empty list are not equal here. This matters because normalize turns
        // an emptied list into null.
        if (this.keyArrayList != null ? !this.keyArrayList.equals(theKeyBag.keyArrayList) : theKeyBag.keyArrayList != null) return false;

        return true;
    }

    /* @see java.lang.Object#hashCode() */
    public int hashCode() {
        int result;
        result = super.hashCode();
        // The multiplier 29 combines the parent hash with the list hash. Two bags that are equal
        // by equals() get the same contribution from keyArrayList.
        result = 29 * result + (this.keyArrayList != null ? this.keyArrayList.hashCode() : 0);
        return result;
    }

    // Elements
    /*
    * <element name="key" type="string" maxOccurs="unbounded" minOccurs="1"/>
    */
    protected StringArrayList keyArrayList;

}
