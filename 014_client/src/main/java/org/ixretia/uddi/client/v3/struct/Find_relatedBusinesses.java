/*
 * Holds the request data for a UDDI v3 find_relatedBusinesses call and converts it to and from
 * XML. The keys businessKey, fromKey and toKey form a choice: each key setter first clears all
 * three through clearChoice, so a successful setter call leaves exactly one set, and the
 * constructors pick which one from a discriminator constant. Setters check key and find-qualifier
 * lengths as values arrive, while check() validates the whole object, requiring exactly one key
 * and a non-empty qualifier list when a list is present. Every toXML and fromXML overload hands
 * the object to Helper with the same namespace and element name plus a singleton serializer or
 * deserializer. clone, equals and hashCode each cover all the data fields.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.Find_relatedBusinessesDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_relatedBusinessesSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extends UDDIObject, whose check(), clone() and hashCode() are called first by the overrides
 * below.
 */
public class Find_relatedBusinesses extends UDDIObject implements Cloneable, Serializable {

    // constants for choice discriminator
    public static final int DISC_BUSINESSKEY = 0;
    /**
     * The discriminators are compared only in the constructors: 0 selects businessKey, 1 fromKey
     * and 2 toKey, and any other int is rejected there.
     */
    public static final int DISC_FROMKEY = 1;
    public static final int DISC_TOKEY = 2;

    protected String authInfo;
    /**
     * Null means no qualifiers; addFindQualifier creates the list lazily, check() rejects a
     * non-null list with no items, and normalize() may reset it to null.
     */
    protected StringArrayList findQualifierArrayList;
    /**
     * The choice members: after any successful key setter exactly one is non-null, and check()
     * demands exactly one.
     */
    protected String businessKey;
    protected String fromKey;
    protected String toKey;
    protected KeyedReference keyedReference;
    /**
     * Optional paging values, stored without range checks; null means absent.
     */
    protected Integer maxRows;
    protected Integer listHead;

    /**
     * By default method creates object with null choice items (businessKey, fromKey, toKey).
     */
    public Find_relatedBusinesses() {
    }

    /**
     * Method creates object with required elements (discriminator, choice item defined by discriminator), other elements are null. One cannot use this constructor to create an empty object without any choice items.
     *
     * @param disc Discriminator.
     * @param key  Value of choice item.
     */
    public Find_relatedBusinesses(int disc, String key) throws InvalidParameterException {
        // Each matching branch increments count, so count stays 0 only for an unknown
        // discriminator; e.g. disc 1 with key "uddi:a" sets only fromKey and count becomes 1.
        int count = 0;
        if (disc == DISC_BUSINESSKEY) {
            count++;
            // A null key is rejected by the setter with E_MISSING_REQUIRED_ELEMENT, before the
            // discriminator error can be reached.
            setBusinessKey(key);
        }
        if (disc == DISC_FROMKEY) {
            count++;
            setFromKey(key);
        }
        if (disc == DISC_TOKEY) {
            count++;
            setToKey(key);
        }
        // Reached with count 0 for any disc outside 0..2, e.g. 3 or -1.
        if (count == 0) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
        }
    }

    /**
     * Method creates object with given parameters.
     * If only required elements (discriminator, choice item defined by discriminator)
     * are needed, then use method without optional parameters.
     */
    public Find_relatedBusinesses(int disc, String key, String authInfo, StringArrayList findQualifierArrayList, KeyedReference keyedReference, Integer maxRows, Integer listHead) throws InvalidParameterException {
        // The choice is resolved before the optional fields, so a bad discriminator or key throws
        // before any optional field is assigned.
        int count = 0;
        if (disc == DISC_BUSINESSKEY) {
            count++;
            setBusinessKey(key);
        }
        if (disc == DISC_FROMKEY) {
            count++;
            setFromKey(key);
        }
        if (disc == DISC_TOKEY) {
            count++;
            setToKey(key);
        }
        if (count == 0) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
        }
        setAuthInfo(authInfo);
        // May throw for a qualifier that is empty or over 255 characters after collapsing, leaving
        // authInfo set but keyedReference, maxRows and listHead unassigned.
        setFindQualifierArrayList(findQualifierArrayList);
        setKeyedReference(keyedReference);
        setMaxRows(maxRows);
        setListHead(listHead);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Appends one qualifier: null is rejected first, the minimum length of 1 is checked on the raw
     * string, and only the collapsed string is checked against 255 and stored.
     */
    public void addFindQualifier(String item) throws InvalidParameterException {
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
        }
        if (item.length() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"" + 1}));
        }
        item = StringHelper.whitespaceCollapse(item);
        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"" + 255}));
        }
        // The list is created on first use, so an object that never gets a qualifier keeps a null
        // list.
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new StringArrayList();
        }
        findQualifierArrayList.add(item);
    }

    public StringArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    /**
     * Checks each item's length as addFindQualifier does, then stores the given list object
     * itself; passing null clears the qualifiers without error.
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) throws InvalidParameterException {
        if (findQualifierArrayList != null) {
            StringArrayListIterator it = findQualifierArrayList.stringArrayListIterator();
            while (it.hasNext()) {
                String item = it.next();
                if (item.length() < 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"" + 1}));
                }
                // The collapsed string is used only for the maximum-length test and is not written
                // back, so the stored items remain as the caller supplied them.
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"" + 255}));
                }
            }
        }
        // Assigned only after every item passes, so a failing list leaves the previous list in
        // place.
        this.findQualifierArrayList = findQualifierArrayList;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Null is rejected before clearChoice, so a null call keeps the current choice; past that
     * point the other keys are cleared, and an over-long collapsed value then throws with all
     * three keys null.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.businessKey"));
        }
        // Clearing here keeps an earlier fromKey or toKey from surviving alongside the new
        // businessKey, which check() would otherwise reject.
        clearChoice();
        if (businessKey != null) {
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            if (businessKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"" + 255}));
            }
        }
        this.businessKey = businessKey;
    }

    public String getFromKey() {
        return fromKey;
    }

    /**
     * Same order as setBusinessKey: null check, clearChoice, collapse, then the 255-character
     * limit; on success only fromKey is non-null.
     */
    public void setFromKey(String fromKey) throws InvalidParameterException {
        if (fromKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.fromKey"));
        }
        clearChoice();
        if (fromKey != null) {
            fromKey = StringHelper.whitespaceCollapse(fromKey);
            if (fromKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"" + 255}));
            }
        }
        this.fromKey = fromKey;
    }

    public String getToKey() {
        return toKey;
    }

    /**
     * Mirrors setFromKey for toKey; e.g. after setBusinessKey("a") then setToKey("b"), businessKey
     * is null and toKey is "b".
     */
    public void setToKey(String toKey) throws InvalidParameterException {
        if (toKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.toKey"));
        }
        clearChoice();
        if (toKey != null) {
            toKey = StringHelper.whitespaceCollapse(toKey);
            if (toKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"" + 255}));
            }
        }
        this.toKey = toKey;
    }

    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    /**
     * No validation here; the reference is checked only when check() runs.
     */
    public void setKeyedReference(KeyedReference keyedReference) {
        this.keyedReference = keyedReference;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    /**
     * Any Integer, including a negative one, is accepted as is.
     */
    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }

    /**
     * Shared by the three key setters, which call it before storing their own key.
     */
    private void clearChoice() {
        businessKey = null;
        fromKey = null;
        toKey = null;
    }

    /**
     * All toXML overloads pass the same namespace and element name with the singleton serializer
     * and differ only in the target: a returned String, an appended StringBuffer, an Element for
     * the given Document, a Writer or a TokenWriter.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance());
    }

    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), buf);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), tokenWriter);
    }

    /**
     * The extra namespaceTable is handed to Helper unchanged alongside the TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaceTable) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesSerializer.getInstance(), tokenWriter, namespaceTable);
    }

    /**
     * Each fromXML overload asks Helper to read a find_relatedBusinesses element in the v3
     * namespace with the singleton deserializer and casts the result; the declared
     * InvalidParameterException and WrappedException propagate from Helper.
     */
    public static Find_relatedBusinesses fromXML(String xmlString) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), xmlString);
    }

    public static Find_relatedBusinesses fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), element);
    }

    public static Find_relatedBusinesses fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), reader);
    }

    public static Find_relatedBusinesses fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), tokenizer);
    }

    public static Find_relatedBusinesses fromXML(Tokenizer tokenizer, Map namespaceTable) throws InvalidParameterException, WrappedException {
        return (Find_relatedBusinesses) Helper.deserialize("urn:uddi-org:api_v3", "find_relatedBusinesses", Find_relatedBusinessesDeserializer.getInstance(), tokenizer, namespaceTable);
    }

    /**
     * Checks that exactly one choice item is set and that the contained structures are valid.
     *
     * @throws org.ixretia.uddi.InvalidParameterException if the object is not acceptable.
     */
    public void check() throws InvalidParameterException {
        // The inherited checks run first, so a failure there is reported before any field-specific
        // error.
        super.check();
        // A null list is allowed, but a present list with zero items is reported as a missing
        // required element.
        if ((findQualifierArrayList != null) && (findQualifierArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_relatedBusinesses.findQualifierArrayList"));
        }
        // Whichever key is found first, the other two must be null; e.g. businessKey "a" with
        // toKey "b" throws E_UNSUPPORTED. Setters cannot create that state, but the protected
        // fields can be assigned directly.
        if (businessKey != null) {
            if (fromKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
            if (toKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
        } else if (fromKey != null) {
            if (businessKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
            if (toKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
        } else if (toKey != null) {
            if (businessKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
            if (fromKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
            }
        } else {
            // No key at all, as after the no-argument constructor, is also rejected.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_relatedBusinesses"));
        }
        // Nested validation runs only after the choice passes, and only when a reference is
        // present.
        if (keyedReference != null)
            keyedReference.check();
    }

    /**
     * Normalizes the structure.
     *
     * @return true, if object is considered empty, otherwise false.
     */
    public boolean normalize() {
        boolean isEmpty = true;

        isEmpty = false;
        // A list whose own normalize() reports it empty is replaced by null, in line with check()
        // requiring a present list to have items.
        if (findQualifierArrayList != null) {
            if (findQualifierArrayList.normalize())
                findQualifierArrayList = null;
            else
                isEmpty = false;
        }

        isEmpty = false;
        isEmpty = false;
        isEmpty = false;
        // The same treatment for keyedReference: an empty reference becomes null, so a later
        // check() skips it.
        if (keyedReference != null) {
            if (keyedReference.normalize())
                keyedReference = null;
            else
                isEmpty = false;
        }

        isEmpty = false;
        isEmpty = false;
        return isEmpty;
    }

    /**
     * Makes a copy of the object. All internal structures are cloned too.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() gives the field-by-field copy; the nested list and reference are then
        // cloned so the copy and the original do not share them.
        Find_relatedBusinesses theClone = (Find_relatedBusinesses) super.clone();

        if (findQualifierArrayList != null)
            theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
        if (keyedReference != null)
            theClone.keyedReference = (KeyedReference) keyedReference.clone();
        // The Integer values are rebuilt with new Integer, so the clone holds distinct boxes with
        // equal values.
        if (maxRows != null)
            theClone.maxRows = new Integer(maxRows.intValue());
        if (listHead != null)
            theClone.listHead = new Integer(listHead.intValue());

        return theClone;
    }

    /**
     * equals method considers that two objects are equals, if the objects' type and all data members are equals.
     */
    public boolean equals(Object obj) {
        // Compares all eight data fields null-safely: two nulls match, while a null and a non-null
        // differ.
        if (this == obj) return true;
        if (!(obj instanceof Find_relatedBusinesses)) return false;
        final Find_relatedBusinesses other = (Find_relatedBusinesses) obj;

        {
            if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null)
                return false;
        }
        {
            if (findQualifierArrayList != null ? !findQualifierArrayList.equals(other.findQualifierArrayList) : other.findQualifierArrayList != null)
                return false;
        }
        {
            if (businessKey != null ? !businessKey.equals(other.businessKey) : other.businessKey != null)
                return false;
        }
        {
            if (fromKey != null ? !fromKey.equals(other.fromKey) : other.fromKey != null)
                return false;
        }
        {
            if (toKey != null ? !toKey.equals(other.toKey) : other.toKey != null)
                return false;
        }
        {
            if (keyedReference != null ? !keyedReference.equals(other.keyedReference) : other.keyedReference != null)
                return false;
        }
        {
            if (maxRows != null ? !maxRows.equals(other.maxRows) : other.maxRows != null)
                return false;
        }
        {
            if (listHead != null ? !listHead.equals(other.listHead) : other.listHead != null)
                return false;
        }

        return true;
    }

    /**
     * hashCode method returns hashCode that is counted from all data members.
     */
    public int hashCode() {
        int result;

        // Starts from the inherited hash and folds in each field with multiplier 29, using 0 for
        // null; e.g. with inherited hash h and only businessKey k set, the result is 29^8*h +
        // 29^5*k.hashCode(), with int overflow wrapping.
        result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
        result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
        result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
        result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
        result = 29 * result + (listHead != null ? listHead.hashCode() : 0);
        return result;
    }
}
