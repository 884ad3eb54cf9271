/*
 * Holds the parameters of a find_service request and converts them to and from XML under the
 * element name find_service in the urn:uddi-org:api_v3 namespace, handing the work to Helper with
 * the Find_serviceSerializer and Find_serviceDeserializer singletons. Setters and add methods for
 * string values collapse whitespace, enforce length limits and throw InvalidParameterException on
 * bad input. check() then validates the assembled request and its nested parts. normalize() drops
 * nested parts that report themselves empty, and clone, equals and hashCode all walk the same set
 * of fields.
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
import org.ixretia.uddi.client.v3.serialization.Find_serviceDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_serviceSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_service
        extends UDDIObject implements Cloneable, Serializable {

    /**
     * Stored exactly as given: no setter or check() applies any validation to it.
     */
    protected String authInfo;
    /**
     * Null until it is set or an item is added; any entry that reaches it through the setters is
     * whitespace-collapsed and 1 to 255 characters long.
     */
    protected StringArrayList findQualifierArrayList;
    protected NameArrayList nameArrayList;
    protected CategoryBag categoryBag;
    /**
     * Entries are collapsed and at most 255 characters long, but unlike find qualifiers an empty
     * entry is accepted.
     */
    protected StringArrayList tModelKeyArrayList;
    protected Find_tModel find_tModel;
    /**
     * Neither maxRows nor listHead is range-checked anywhere in this class, so zero or negative
     * values are stored as given.
     */
    protected Integer maxRows;
    protected String businessKey;
    protected Integer listHead;

    public Find_service() {
    }

    /**
     * Every argument goes through its setter, so a constructed object gets the same collapsing and
     * length checks as later updates, and the first setter that fails aborts construction.
     */
    public Find_service(String authInfo
                        , StringArrayList findQualifierArrayList
                        , NameArrayList nameArrayList
                        , CategoryBag categoryBag
                        , StringArrayList tModelKeyArrayList
                        , Find_tModel find_tModel
                        , Integer maxRows
                        , String businessKey
                        , Integer listHead) throws InvalidParameterException {
        setAuthInfo(authInfo);
        setFindQualifierArrayList(findQualifierArrayList);
        setNameArrayList(nameArrayList);
        setCategoryBag(categoryBag);
        setTModelKeyArrayList(tModelKeyArrayList);
        setFind_tModel(find_tModel);
        setMaxRows(maxRows);
        setBusinessKey(businessKey);
        setListHead(listHead);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * The item is collapsed before the length checks, so a string of only spaces collapses to
     * length 0 and is rejected as too short. Like the bulk setter, this method stores the
     * collapsed form. The list is created lazily on the first add.
     */
    public void addFindQualifier(String item) throws InvalidParameterException {
        // A null item is rejected with E_MISSING_REQUIRED_ELEMENT before collapsing, so it never
        // reaches the list.
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
        }
        item = StringHelper.whitespaceCollapse(item);
        if (item.length() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                    ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
        }
        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new StringArrayList();
        }
        // Duplicates are not filtered; adding the same qualifier twice stores it twice.
        findQualifierArrayList.add(item);
    }

    public StringArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    /**
     * Each entry is checked after whitespace collapsing and must be 1 to 255 characters long. A
     * new list of the collapsed entries is stored, as addFindQualifier stores them. For example,
     * "  a  b " is measured and stored as "a b" (3 characters). If any entry fails, an exception
     * is thrown and the previous list is kept.
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) throws InvalidParameterException {
        if (findQualifierArrayList != null) {
            StringArrayListIterator iter = findQualifierArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (iter.hasNext()) {
                // Each entry is validated in iteration order, so the first entry that fails
                // decides which exception the caller sees.
                String item = iter.next();
                item = StringHelper.whitespaceCollapse(item);
                if (item.length() < 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                            ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
                }
                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
                }
                normalized.add(item);
            }
            findQualifierArrayList = normalized;
        }
        // A null argument clears the field. An empty list passes the loop with zero iterations and
        // is stored as an empty new list, which check() later rejects.
        this.findQualifierArrayList = findQualifierArrayList;
    }

    /**
     * Unlike the string adders, the item is not validated here; names are only examined when
     * check() calls nameArrayList.check().
     */
    public void addName(Name item) {
        if (nameArrayList == null) {
            nameArrayList = new NameArrayList();
        }
        nameArrayList.add(item);
    }

    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /**
     * The list is stored as given, with no per-entry checks, even though the signature declares
     * InvalidParameterException.
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        this.nameArrayList = nameArrayList;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * There is no minimum length here, so "   " collapses to "" and is stored as an empty key,
     * while addFindQualifier would reject it.
     */
    public void addTModelKey(String item) throws InvalidParameterException {
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        }
        item = StringHelper.whitespaceCollapse(item);
        // The length is measured after collapsing, so "a  b" (4 characters) counts as "a b" (3
        // characters).
        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        if (tModelKeyArrayList == null) {
            tModelKeyArrayList = new StringArrayList();
        }
        tModelKeyArrayList.add(item);
    }

    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    /**
     * Each key is measured after collapsing, with a maximum of 255 characters, and stored collapsed
     * in a new list, as addTModelKey does. An exception leaves the current list unchanged.
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
        if (tModelKeyArrayList != null) {
            StringArrayListIterator iter = tModelKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();
            while (iter.hasNext()) {
                String item = iter.next();
                item = StringHelper.whitespaceCollapse(item);
                // Only the upper bound is enforced, so an entry that collapses to "" is kept in
                // the new list.
                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
                }
                normalized.add(item);
            }
            tModelKeyArrayList = normalized;
        }
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    public Find_tModel getFind_tModel() {
        return find_tModel;
    }

    public void setFind_tModel(Find_tModel find_tModel) {
        this.find_tModel = find_tModel;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Null clears the key. Otherwise the key is collapsed, measured against 255 characters and
     * stored in its collapsed form, and an empty result is accepted.
     */
    public void setBusinessKey(String businessKey) throws InvalidParameterException {
        if (businessKey != null) {
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            if (businessKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.businessKey = businessKey;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }

    /**
     * Every toXML overload passes the same namespace, element name and serializer, and they differ
     * only in where the output goes: this one returns a String.
     */
    public String toXML() {
        return Helper.serialize(this
                , "urn:uddi-org:api_v3"
                , "find_service"
                , Find_serviceSerializer.getInstance());
    }

    /**
     * Appends the serialized element to the caller's buffer instead of returning it.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(
                this
                , "urn:uddi-org:api_v3"
                , "find_service"
                , Find_serviceSerializer.getInstance()
                , stringBuffer);
    }

    /**
     * Builds the element with the given DOM Document and returns it.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(
                this
                , "urn:uddi-org:api_v3"
                , "find_service"
                , Find_serviceSerializer.getInstance()
                , doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(
                this
                , "urn:uddi-org:api_v3"
                , "find_service"
                , Find_serviceSerializer.getInstance()
                , writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(
                this
                , "urn:uddi-org:api_v3"
                , "find_service"
                , Find_serviceSerializer.getInstance()
                , writer);
    }

    /**
     * Same as the TokenWriter overload, but also passes the caller's namespace map through to
     * Helper.serialize.
     */
    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(
                this
                , "urn:uddi-org:api_v3"
                , "find_service"
                , Find_serviceSerializer.getInstance()
                , writer
                , namespaces);
    }

    /**
     * Every fromXML overload deserializes with the same namespace, element name and deserializer,
     * then casts the result to Find_service.
     */
    public static Find_service
    fromXML(String xmlString)
            throws InvalidParameterException, WrappedException {
        return (Find_service)
                Helper.deserialize(
                        "urn:uddi-org:api_v3"
                        , "find_service"
                        , Find_serviceDeserializer.getInstance()
                        , xmlString);
    }

    public static Find_service
    fromXML(Element dom)
            throws InvalidParameterException, WrappedException {
        return (Find_service)
                Helper.deserialize(
                        "urn:uddi-org:api_v3"
                        , "find_service"
                        , Find_serviceDeserializer.getInstance()
                        , dom);
    }

    public static Find_service
    fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (Find_service)
                Helper.deserialize(
                        "urn:uddi-org:api_v3"
                        , "find_service"
                        , Find_serviceDeserializer.getInstance()
                        , reader);
    }

    public static Find_service
    fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Find_service)
                Helper.deserialize(
                        "urn:uddi-org:api_v3"
                        , "find_service"
                        , Find_serviceDeserializer.getInstance()
                        , tokenizer);
    }

    /**
     * Passes the caller's namespace map through to Helper.deserialize along with the tokenizer.
     */
    public static Find_service
    fromXML(Tokenizer tokenizer, Map namespaces)
            throws InvalidParameterException, WrappedException {
        return (Find_service)
                Helper.deserialize(
                        "urn:uddi-org:api_v3"
                        , "find_service"
                        , Find_serviceDeserializer.getInstance()
                        , tokenizer
                        , namespaces);
    }

    /**
     * Runs the inherited check first, then checks fields in declaration order, so the first
     * failure found is the one thrown. authInfo, maxRows, businessKey and listHead are not
     * examined here.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // A null qualifier list is allowed, but a present list with no entries fails. For example,
        // setFindQualifierArrayList(new StringArrayList()) followed by check() throws
        // E_MISSING_REQUIRED_ELEMENT.
        if (findQualifierArrayList != null && findQualifierArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Find_service.findQualifierArrayList"));
        }
        if (nameArrayList != null) {
            nameArrayList.check();
        }
        if (categoryBag != null) {
            categoryBag.check();
        }
        // Same rule as for find qualifiers: an absent list is fine, but a present, empty one is
        // rejected.
        if (tModelKeyArrayList != null && tModelKeyArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "Find_service.tModelKeyArrayList"));
        }
        if (find_tModel != null) {
            find_tModel.check();
        }
    }

    /**
     * Returns true only if every field is null or is a nested part whose own normalize() returned
     * true. There is no early return, so every nested part is still visited and pruned after
     * result has turned false.
     */
    public boolean normalize() {
        boolean result = true;
        if (authInfo != null) {
            // Scalar fields are never cleared; a non-null value only marks the request as not
            // empty.
            result = false;
        }
        if (findQualifierArrayList != null) {
            if (findQualifierArrayList.normalize()) {
                // A nested part that reports itself empty is replaced by null. For example, an
                // object holding only an empty categoryBag ends with all fields null and returns
                // true.
                findQualifierArrayList = null;
            } else {
                result = false;
            }
        }
        if (nameArrayList != null) {
            if (nameArrayList.normalize()) {
                nameArrayList = null;
            } else {
                result = false;
            }
        }
        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            } else {
                result = false;
            }
        }
        if (tModelKeyArrayList != null) {
            if (tModelKeyArrayList.normalize()) {
                tModelKeyArrayList = null;
            } else {
                result = false;
            }
        }
        if (find_tModel != null) {
            if (find_tModel.normalize()) {
                find_tModel = null;
            } else {
                result = false;
            }
        }
        if (maxRows != null) {
            result = false;
        }
        if (businessKey != null) {
            result = false;
        }
        if (listHead != null) {
            result = false;
        }
        return result;
    }

    /**
     * Starts from super.clone() and then replaces each non-null nested part with the result of its
     * own clone(). Strings are left as they are, since they are immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Find_service theClone = (Find_service) super.clone();
        if (findQualifierArrayList != null) {
            theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
        }
        if (nameArrayList != null) {
            theClone.nameArrayList = (NameArrayList) nameArrayList.clone();
        }
        if (categoryBag != null) {
            theClone.categoryBag = (CategoryBag) categoryBag.clone();
        }
        if (tModelKeyArrayList != null) {
            theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
        }
        if (find_tModel != null) {
            theClone.find_tModel = (Find_tModel) find_tModel.clone();
        }
        if (maxRows != null) {
            // Makes new Integer objects with the same value; equals() compares by value, so the
            // clone still equals the original.
            theClone.maxRows = new Integer(maxRows.intValue());
        }
        if (listHead != null) {
            theClone.listHead = new Integer(listHead.intValue());
        }
        return theClone;
    }

    /**
     * Compares all nine fields of this class in turn and returns at the first mismatch.
     */
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof Find_service)) {
            return false;
        }
        Find_service anotherCasted = (Find_service) another;
        // Each field follows the same pattern: two nulls count as equal, one null and one non-null
        // differ, and otherwise the field's own equals decides.
        if (authInfo != null ? !authInfo.equals(anotherCasted.authInfo) : anotherCasted.authInfo != null) {
            return false;
        }
        if (findQualifierArrayList != null ? !findQualifierArrayList.equals(anotherCasted.findQualifierArrayList) : anotherCasted.findQualifierArrayList != null) {
            return false;
        }
        if (nameArrayList != null ? !nameArrayList.equals(anotherCasted.nameArrayList) : anotherCasted.nameArrayList != null) {
            return false;
        }
        if (categoryBag != null ? !categoryBag.equals(anotherCasted.categoryBag) : anotherCasted.categoryBag != null) {
            return false;
        }
        if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(anotherCasted.tModelKeyArrayList) : anotherCasted.tModelKeyArrayList != null) {
            return false;
        }
        if (find_tModel != null ? !find_tModel.equals(anotherCasted.find_tModel) : anotherCasted.find_tModel != null) {
            return false;
        }
        if (maxRows != null ? !maxRows.equals(anotherCasted.maxRows) : anotherCasted.maxRows != null) {
            return false;
        }
        if (businessKey != null ? !businessKey.equals(anotherCasted.businessKey) : anotherCasted.businessKey != null) {
            return false;
        }
        if (listHead != null ? !listHead.equals(anotherCasted.listHead) : anotherCasted.listHead != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into the inherited hash with a multiplier of 29, with a null field adding
     * 0. With all fields null the result is super.hashCode() multiplied by 29 nine times, with int
     * overflow wrapping.
     */
    public int hashCode() {
        int result = super.hashCode();
        // The order of these steps matters: swapping two lines changes the hash for objects whose
        // two fields differ.
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + (nameArrayList != null ? nameArrayList.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        result = 29 * result + (find_tModel != null ? find_tModel.hashCode() : 0);
        result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
        result = 29 * result + (businessKey != null ? businessKey.hashCode() : 0);
        result = 29 * result + (listHead != null ? listHead.hashCode() : 0);
        return result;
    }
}
