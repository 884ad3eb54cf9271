/*
 * Holds four lists of key strings and a list of publisher assertions, serialized as a "keys"
 * element in the approval namespace. Each key passes through StringHelper.whitespaceCollapse and a
 * 255-character limit whether it arrives through an add method or a setter. The add methods create
 * their list on first use. The setters store a collapsed copy of the list they are given.
 * normalize() turns empty lists back into null and reports whether every list ended up null.
 * clone() gives the copy its own list objects, and equals and hashCode cover all five lists.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Reader;
import java.io.Writer;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.approval.v3.serialization.KeysDeserializer;
import org.ixretia.uddi.approval.v3.serialization.KeysSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Keys extends UDDIObject implements  Cloneable,  java.io.Serializable {

    /**
     * Stays null until the first add or set, and normalize() returns it to null when it is empty.
     */
    protected StringArrayList tModelKeyArrayList;

    protected StringArrayList businessKeyArrayList;

    protected StringArrayList serviceKeyArrayList;

    protected StringArrayList bindingKeyArrayList;

    /**
     * Unlike the key lists, its entries get no collapsing or length test on entry; they are
     * validated only in check().
     */
    protected PublisherAssertionArrayList publisherAssertionArrayList;

    public Keys() {
        super();
    }

    /**
     * The lists are set in parameter order; if any key fails validation the constructor throws and
     * no object is returned.
     */
    public Keys(StringArrayList tModelKeyArrayList, StringArrayList businessKeyArrayList, StringArrayList serviceKeyArrayList, StringArrayList bindingKeyArrayList, PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        setTModelKeyArrayList(tModelKeyArrayList);
        setBusinessKeyArrayList(businessKeyArrayList);
        setServiceKeyArrayList(serviceKeyArrayList);
        setBindingKeyArrayList(bindingKeyArrayList);
        setPublisherAssertionArrayList(publisherAssertionArrayList);
    }

    // --- Accessors

    public void addTModelKey(String item) throws InvalidParameterException {
        // The null check comes first, so a null key fails with the missing-element code rather
        // than reaching whitespaceCollapse.
        if (item == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        // The collapsed form is both what gets measured and what gets stored.
        item = StringHelper.whitespaceCollapse(item);
        // The limit applies after collapsing, so an input longer than 255 characters passes if its
        // collapsed form is 255 or fewer.
        if (item.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                    "255"
            }));
        // The list is created on first use, so an object with no tModel keys keeps a null list.
        if(tModelKeyArrayList == null){
            tModelKeyArrayList = new StringArrayList();
        }
        tModelKeyArrayList.add(item);
    }

    /**
     * Returns the live list, so changes the caller makes to it do reach this object, unlike a list
     * passed to the setter.
     */
    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    /**
     * Items are collapsed to measure their length and stored in that form, in a new list, as
     * addTModelKey stores them. A null list is accepted and clears the field.
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
        if (tModelKeyArrayList != null) {
            // The caller's list is only read; the first item over 255 characters throws before the
            // field is assigned, leaving the previous value in place.
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (iterator.hasNext()) {
                String item = iterator.next();
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() > 255)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                            "255"
                    }));
                normalized.add(item);
            }
            // Replaces the parameter with the collapsed copy, so the assignment below stores that
            // copy.
            tModelKeyArrayList = normalized;
        }
        // A new list is stored, so later changes to the caller's list do not reach this object.
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    /**
     * Same rules as addTModelKey; only the list and the name in the null message differ.
     */
    public void addBusinessKey(String item) throws InvalidParameterException {
        if (item == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "businessKeyArrayList.item"));
        item = StringHelper.whitespaceCollapse(item);
        if (item.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                    "255"
            }));
        if(businessKeyArrayList == null){
            businessKeyArrayList = new StringArrayList();
        }
        businessKeyArrayList.add(item);
    }

    public StringArrayList getBusinessKeyArrayList() {
        return businessKeyArrayList;
    }

    /**
     * Same as setTModelKeyArrayList: items are collapsed for the length test and stored collapsed
     * in a new list.
     */
    public void setBusinessKeyArrayList(StringArrayList businessKeyArrayList) throws InvalidParameterException {
        if (businessKeyArrayList != null) {
            StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (iterator.hasNext()) {
                String item = iterator.next();
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() > 255)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                            "255"
                    }));
                normalized.add(item);
            }
            businessKeyArrayList = normalized;
        }
        // A null argument skips the loop and clears the field.
        this.businessKeyArrayList = businessKeyArrayList;
    }

    /**
     * Same rules as addTModelKey, applied to the service-key list.
     */
    public void addServiceKey(String item) throws InvalidParameterException {
        if (item == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList.item"));
        item = StringHelper.whitespaceCollapse(item);
        if (item.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                    "255"
            }));
        if(serviceKeyArrayList == null){
            serviceKeyArrayList = new StringArrayList();
        }
        serviceKeyArrayList.add(item);
    }

    public StringArrayList getServiceKeyArrayList() {
        return serviceKeyArrayList;
    }

    /**
     * Same validation and collapsed storage in a new list as the other key-list setters.
     */
    public void setServiceKeyArrayList(StringArrayList serviceKeyArrayList) throws InvalidParameterException {
        if (serviceKeyArrayList != null) {
            StringArrayListIterator iterator = serviceKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (iterator.hasNext()) {
                String item = iterator.next();
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() > 255)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                            "255"
                    }));
                normalized.add(item);
            }
            serviceKeyArrayList = normalized;
        }
        // A null argument clears the field, as in the other key setters.
        this.serviceKeyArrayList = serviceKeyArrayList;
    }

    /**
     * Same rules as addTModelKey, applied to the binding-key list.
     */
    public void addBindingKey(String item) throws InvalidParameterException {
        if (item == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList.item"));
        item = StringHelper.whitespaceCollapse(item);
        if (item.length() > 255)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                    "255"
            }));
        if(bindingKeyArrayList == null){
            bindingKeyArrayList = new StringArrayList();
        }
        bindingKeyArrayList.add(item);
    }

    public StringArrayList getBindingKeyArrayList() {
        return bindingKeyArrayList;
    }

    /**
     * Same validation and collapsed storage in a new list as the other key-list setters.
     */
    public void setBindingKeyArrayList(StringArrayList bindingKeyArrayList) throws InvalidParameterException {
        if (bindingKeyArrayList != null) {
            StringArrayListIterator iterator = bindingKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (iterator.hasNext()) {
                String item = iterator.next();
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() > 255)
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {
                            "255"
                    }));
                normalized.add(item);
            }
            bindingKeyArrayList = normalized;
        }
        this.bindingKeyArrayList = bindingKeyArrayList;
    }

    /**
     * The list is created lazily, and the assertion is added with no validation; check() validates
     * it later.
     */
    public void addPublisherAssertion(PublisherAssertion item) {
        if(publisherAssertionArrayList == null){
            publisherAssertionArrayList = new PublisherAssertionArrayList();
        }
        publisherAssertionArrayList.add(item);
    }

    public PublisherAssertionArrayList getPublisherAssertionArrayList() {
        return publisherAssertionArrayList;
    }

    /**
     * Stores the caller's list itself, with no copy and no validation, so later changes to that
     * list show up here.
     */
    public void setPublisherAssertionArrayList(PublisherAssertionArrayList publisherAssertionArrayList) throws InvalidParameterException {
        this.publisherAssertionArrayList = publisherAssertionArrayList;
    }

    // --- Serialization methods

    public String toXML() {
        // Serializes under this namespace with element name keys; the other overloads differ only
        // in the output target.
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "keys", KeysSerializer.getInstance());
    }

    public void toXML( StringBuffer sb) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "keys", KeysSerializer.getInstance(), sb);
    }

    public Element toXML( Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "keys", KeysSerializer.getInstance(), doc);
    }

    public void toXML( Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "keys", KeysSerializer.getInstance(), writer);
    }

    public void toXML( TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "keys", KeysSerializer.getInstance(), writer);
    }

    public void toXML( TokenWriter writer,  java.util.Map element_xml) {
        Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "keys", KeysSerializer.getInstance(), writer, element_xml);
    }

    // --- Deserialization methods

    public static Keys fromXML( String source) throws InvalidParameterException, org.garnetor.util.WrappedException {
        // The cast makes a result of any other type fail with ClassCastException at this call.
        return (Keys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "keys", KeysDeserializer.getInstance(), source);
    }

    public static Keys fromXML( Element source) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Keys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "keys", KeysDeserializer.getInstance(), source);
    }

    public static Keys fromXML( Reader source) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Keys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "keys", KeysDeserializer.getInstance(), source);
    }

    public static Keys fromXML( Tokenizer parser) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Keys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "keys", KeysDeserializer.getInstance(), parser);
    }

    public static Keys fromXML( Tokenizer parser,  java.util.Map element_xml) throws InvalidParameterException, org.garnetor.util.WrappedException {
        return (Keys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "keys", KeysDeserializer.getInstance(), parser, element_xml);
    }

    // --- Checking methods

    public void check() throws InvalidParameterException {
        // Key lists are not checked here, because their entries were already validated by the add
        // and set methods; only the assertion list gets a check.
        super.check();
        if (publisherAssertionArrayList != null)
            publisherAssertionArrayList.check();
    }

    // --- Normalizing methods

    /**
     * Normalizes the structure: empty lists are released and set to null.
     * @return true if the object is empty, to permit parent object releasing it too
     */
    public boolean normalize() {
        // Starts true and becomes false as soon as any list survives normalization.
        boolean _result = true;
        if (tModelKeyArrayList != null) {
            // A true result means the list is empty, so the field is set to null; otherwise the
            // object is not empty.
            boolean _r = tModelKeyArrayList.normalize();
            if (_r)
                tModelKeyArrayList = null;
            else
                _result = false;
        }
        if (businessKeyArrayList != null) {
            boolean _r = businessKeyArrayList.normalize();
            if (_r)
                businessKeyArrayList = null;
            else
                _result = false;
        }
        if (serviceKeyArrayList != null) {
            boolean _r = serviceKeyArrayList.normalize();
            if (_r)
                serviceKeyArrayList = null;
            else
                _result = false;
        }
        if (bindingKeyArrayList != null) {
            boolean _r = bindingKeyArrayList.normalize();
            if (_r)
                bindingKeyArrayList = null;
            else
                _result = false;
        }
        if (publisherAssertionArrayList != null) {
            // Normalization for the assertion list goes through UDDIList, the same way clone and
            // hashCode reach it.
            boolean _r = ((UDDIList) publisherAssertionArrayList).normalize();
            if (_r)
                publisherAssertionArrayList = null;
            else
                _result = false;
        }
        // Example: with only an empty tModel list set, that list becomes null and the method
        // returns true; if one business key is present, it returns false.
        return _result;
    }

    // --- Cloneable methods

    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the field references, so the steps below give the clone separate
        // list objects; adding to a list on the clone then leaves the original unchanged.
        Keys clone = (Keys) super.clone();
        if (tModelKeyArrayList != null)
            clone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
        if (businessKeyArrayList != null)
            clone.businessKeyArrayList = (StringArrayList) businessKeyArrayList.clone();
        if (serviceKeyArrayList != null)
            clone.serviceKeyArrayList = (StringArrayList) serviceKeyArrayList.clone();
        if (bindingKeyArrayList != null)
            clone.bindingKeyArrayList = (StringArrayList) bindingKeyArrayList.clone();
        if (publisherAssertionArrayList != null)
            clone.publisherAssertionArrayList = (PublisherAssertionArrayList) ((UDDIList) publisherAssertionArrayList).clone();
        return clone;
    }

    // --- Equals and hashcode

    public boolean equals( Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof Keys) == false)
            return false;
        Keys compare = (Keys) obj;
        // Each list is compared null-safely: two nulls are equal, and one null against a non-null
        // list is unequal.
        if ((tModelKeyArrayList != null ? tModelKeyArrayList.equals(compare.tModelKeyArrayList) == false : compare.tModelKeyArrayList != null))
            return false;
        if ((businessKeyArrayList != null ? businessKeyArrayList.equals(compare.businessKeyArrayList) == false : compare.businessKeyArrayList != null))
            return false;
        if ((serviceKeyArrayList != null ? serviceKeyArrayList.equals(compare.serviceKeyArrayList) == false : compare.serviceKeyArrayList != null))
            return false;
        if ((bindingKeyArrayList != null ? bindingKeyArrayList.equals(compare.bindingKeyArrayList) == false : compare.bindingKeyArrayList != null))
            return false;
        if ((publisherAssertionArrayList != null ? publisherAssertionArrayList.equals(compare.publisherAssertionArrayList) == false : compare.publisherAssertionArrayList != null))
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Each field multiplies the running value by 29 before adding its own hash, with null
        // lists adding 0, so the order of the fields changes the result.
        result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        result = 29 * result + (businessKeyArrayList != null ? businessKeyArrayList.hashCode() : 0);
        result = 29 * result + (serviceKeyArrayList != null ? serviceKeyArrayList.hashCode() : 0);
        result = 29 * result + (bindingKeyArrayList != null ? bindingKeyArrayList.hashCode() : 0);
        result = 29 * result + (publisherAssertionArrayList != null ? ((UDDIList) publisherAssertionArrayList).hashCode() : 0);
        return result;
    }

}
