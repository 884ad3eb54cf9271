/*
 * Holds the search criteria of a UDDI version 3 find_business request and converts them to and
 * from XML. Setters and add methods validate string items as they arrive, and check() validates
 * the whole object afterwards, recursing into nested criteria. normalize() then removes nested
 * parts that report themselves empty. Serialization and parsing go through Helper with a fixed
 * namespace and element name, plus singleton serializer and deserializer objects. equals and
 * hashCode cover all eleven fields and clone deep-copies the nested ones, so a new field must be
 * added to each of these.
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
import org.ixretia.uddi.client.v3.serialization.Find_businessDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_businessSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Definition for find_business parameter.
 */
public class Find_business extends UDDIObject implements Cloneable, Serializable {

    //****** Fields ******

    protected String authInfo;

    /**
     * Qualifier strings. Each item is at least 1 character as given and at most 255 characters
     * after whitespace collapse. Null means no qualifiers, while check() rejects a list that is
     * present but empty.
     */
    protected StringArrayList findQualifierArrayList;

    /**
     * Name criteria, accepted without validation by addName and setNameArrayList and checked only
     * when check() delegates to the list.
     */
    protected NameArrayList nameArrayList;

    /**
     * Identifier criteria, validated only through check() and dropped by normalize() when they
     * report empty.
     */
    protected IdentifierBag identifierBag;

    /**
     * Category criteria, validated only through check() and dropped by normalize() when they
     * report empty.
     */
    protected CategoryBag categoryBag;

    /**
     * tModel keys. There is no minimum length, so an empty key is accepted, but each key is
     * limited to 255 characters after collapse. check() rejects a present but empty list.
     */
    protected StringArrayList tModelKeyArrayList;

    /**
     * Nested tModel query, checked, normalized and cloned recursively.
     */
    protected Find_tModel find_tModel;

    /**
     * Discovery URLs. check() requires a present list to hold at least one element before checking
     * the list itself.
     */
    protected DiscoveryURLArrayList discoveryURLArrayList;

    /**
     * Nested related-businesses query, checked, normalized and cloned recursively.
     */
    protected Find_relatedBusinesses find_relatedBusinesses;

    /**
     * Paging value that no method here validates, so zero or negative values are stored as given.
     */
    protected Integer maxRows;

    /**
     * Paging value that no method here validates. check() and normalize() never touch it.
     */
    protected Integer listHead;


    //****** Constructors ******

    /** Empty constructor */
    public Find_business() {
    }

    /** Constructor for all fields */
    public Find_business(
        String authInfo,
        StringArrayList findQualifierArrayList,
        NameArrayList nameArrayList,
        IdentifierBag identifierBag,
        CategoryBag categoryBag,
        StringArrayList tModelKeyArrayList,
        Find_tModel find_tModel,
        DiscoveryURLArrayList discoveryURLArrayList,
        Find_relatedBusinesses find_relatedBusinesses,
        Integer maxRows,
        Integer listHead) throws InvalidParameterException {
        // Assigning through the setters rather than the fields means the two string lists are
        // validated. The first invalid list throws, and the partly filled object is never returned
        // to the caller.
        setAuthInfo(authInfo);
        setFindQualifierArrayList(findQualifierArrayList);
        setNameArrayList(nameArrayList);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setTModelKeyArrayList(tModelKeyArrayList);
        setFind_tModel(find_tModel);
        setDiscoveryURLArrayList(discoveryURLArrayList);
        setFind_relatedBusinesses(find_relatedBusinesses);
        setMaxRows(maxRows);
        setListHead(listHead);
    } // Find_business



    //****** Property access methods ******

    // authInfo
    public String getAuthInfo() {
        return authInfo;
    } // getAuthInfo

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    } // setAuthInfo

    /**
     * Appends one qualifier and creates the list lazily on the first call. The value is validated
     * first, so a rejected item never creates an empty list.
     */
    public void addFindQualifier(String item) throws InvalidParameterException {
        // Check M1 condition
        if (item == null) {
            // The null test comes first so the length calls below cannot fail on a missing value.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
        }
        // Check minimum length
        if (item.length() < 1) {
            // The minimum is tested on the raw value, before collapsing.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
        }
        // The collapsed value replaces item, so the list stores the collapsed form and the 255
        // limit applies to it. For example, a 260-character raw value that collapses to 250
        // characters is accepted.
        item = StringHelper.whitespaceCollapse(item);
        // Check maximum length
        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        // The list is created only after every check has passed.
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new StringArrayList();
        }
        findQualifierArrayList.add(item);
    } // addFindQualifier

    public StringArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    } // getFindQualifierArrayList

    /**
     * Validates every item before replacing the field, so a failing list leaves the previous list
     * in place.
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList) throws InvalidParameterException {
        // Check reference validation conditions
        if (findQualifierArrayList != null) {
            String item;
            for (StringArrayListIterator iter = findQualifierArrayList.stringArrayListIterator(); iter.hasNext();) {
                item = iter.next();
                // Check minimum length
                if (item.length() < 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
                }
                // The collapsed string lives only in the loop variable and is used just for the
                // length test. The stored list keeps each item as the caller gave it.
                item = StringHelper.whitespaceCollapse(item);
                // Check maximum length
                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
                }
            }
        }
        // Stores the caller's list reference itself, so items added through that reference later
        // are not validated here.
        this.findQualifierArrayList = findQualifierArrayList;
    } // setFindQualifierArrayList

    // nameArrayList
    public void addName(Name name) {
        if (nameArrayList == null) {
            nameArrayList = new NameArrayList();
        }
        nameArrayList.add(name);
    } // addName

    public NameArrayList getNameArrayList() {
        return nameArrayList;
    } // getNameArrayList

    /**
     * Declares InvalidParameterException but performs no check, so a name list is only validated
     * by check().
     */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        this.nameArrayList = nameArrayList;
    } // setNameArrayList

    // identifierBag
    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    } // getIdentifierBag

    public void setIdentifierBag(IdentifierBag identifierBag) {
        this.identifierBag = identifierBag;
    } // setIdentifierBag

    // categoryBag
    public CategoryBag getCategoryBag() {
        return categoryBag;
    } // getCategoryBag

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    } // setCategoryBag

    /**
     * Appends one tModel key, creating the list lazily. Only null and the 255-character limit
     * after collapse are rejected, so an empty string passes.
     */
    public void addTModelKey(String item) throws InvalidParameterException {
        // Check M1 condition
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        }
        // The collapsed value is what gets stored and measured.
        item = StringHelper.whitespaceCollapse(item);
        // Check maximum length
        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        if (tModelKeyArrayList == null) {
            tModelKeyArrayList = new StringArrayList();
        }
        tModelKeyArrayList.add(item);
    } // addTModelKey

    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    } // getTModelKeyArrayList

    /**
     * Same pattern as the qualifier setter but without a minimum length. Nothing is assigned if
     * any item is too long.
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList) throws InvalidParameterException {
        // Check reference validation conditions
        if (tModelKeyArrayList != null) {
            String item;
            for (StringArrayListIterator iter = tModelKeyArrayList.stringArrayListIterator(); iter.hasNext();) {
                item = iter.next();
                // Only measured. The list keeps the original item text.
                item = StringHelper.whitespaceCollapse(item);
                // Check maximum length
                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
                }
            }
        }
        this.tModelKeyArrayList = tModelKeyArrayList;
    } // setTModelKeyArrayList

    // find_tModel
    public Find_tModel getFind_tModel() {
        return find_tModel;
    } // getFind_tModel

    public void setFind_tModel(Find_tModel find_tModel) {
        this.find_tModel = find_tModel;
    } // setFind_tModel

    // discoveryURLArrayList
    public void addDiscoveryURL(DiscoveryURL discoveryURL) {
        // The list is created on the first add, so a fresh object keeps a null list until then.
        if (discoveryURLArrayList == null) {
            discoveryURLArrayList = new DiscoveryURLArrayList();
        }
        discoveryURLArrayList.add(discoveryURL);
    } // addDiscoveryURL

    public DiscoveryURLArrayList getDiscoveryURLArrayList() {
        return discoveryURLArrayList;
    } // getDiscoveryURLArrayList

    public void setDiscoveryURLArrayList(DiscoveryURLArrayList discoveryURLArrayList) {
        this.discoveryURLArrayList = discoveryURLArrayList;
    } // setDiscoveryURLArrayList

    // find_relatedBusinesses
    public Find_relatedBusinesses getFind_relatedBusinesses() {
        return find_relatedBusinesses;
    } // getFind_relatedBusinesses

    public void setFind_relatedBusinesses(Find_relatedBusinesses find_relatedBusinesses) {
        this.find_relatedBusinesses = find_relatedBusinesses;
    } // setFind_relatedBusinesses

    // maxRows
    public Integer getMaxRows() {
        return maxRows;
    } // getMaxRows

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    } // setMaxRows

    // listHead
    public Integer getListHead() {
        return listHead;
    } // getListHead

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    } // setListHead

    //****** Serialization methods ******

    /**
     * Serialization method.
     *
     * @return String      Resulted XML representation.
     */
    public String toXML() {
        // Each toXML overload passes the same namespace, element name and singleton serializer,
        // and they differ only in where the output goes. This one returns the XML as a String.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "find_business", Find_businessSerializer.getInstance());
    } // toXML


    /**
     * Serialization method.
     *
     * @param to           Resulted XML representation.
     */
    public void toXML(StringBuffer to) {
        // Writes the XML into the supplied buffer instead of returning a new String.
        Helper.serialize(this,"urn:uddi-org:api_v3", "find_business", Find_businessSerializer.getInstance(), to);
    } // toXML


    /**
     * Serialization method.
     *
     * @param document Document.
     * @return Element
     */
    public Element toXML(Document document) {
        // Builds the element through the supplied DOM document and returns it.
        return Helper.serialize(this,"urn:uddi-org:api_v3", "find_business", Find_businessSerializer.getInstance(), document);
    } // toXML


    /**
     * Serialization method.
     *
     * @param writer       Resulted XML representation.
     */
    public void toXML(Writer writer) {
        // Streams the XML to the supplied writer.
        Helper.serialize(this,"urn:uddi-org:api_v3", "find_business", Find_businessSerializer.getInstance(), writer);
    } // toXML


    /**
     * Serialization method.
     *
     * @param tokenWriter  Resulted XML representation.
     */
    public void toXML(TokenWriter tokenWriter) {
        // Emits the XML as tokens through the supplied token writer.
        Helper.serialize(this,"urn:uddi-org:api_v3", "find_business", Find_businessSerializer.getInstance(), tokenWriter);
    } // toXML


    /**
     * Serialization method.
     *
     * @param tokenWriter  Resulted XML representation.
     * @param nsMap        Namespace information.
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        // Passes the caller's namespace information through, for output that is embedded in a
        // larger document.
        Helper.serialize(this,"urn:uddi-org:api_v3", "find_business", Find_businessSerializer.getInstance(), tokenWriter, nsMap);
    } // toXML


    //****** Deserialization methods ******

    /**
     * Deserialization method.
     *
     * @param from XML representation
     * @return Find_business
     */
    public static Find_business fromXML(String from)
    throws InvalidParameterException, WrappedException {
        // The cast relies on the find_business deserializer producing this class. Invalid content
        // surfaces as InvalidParameterException or WrappedException.
        return (Find_business) Helper.deserialize("urn:uddi-org:api_v3", "find_business", Find_businessDeserializer.getInstance(), from);
    } // fromXML


    /**
     * Deserialization method.
     *
     * @param from XML representation
     * @return Find_business
     */
    public static Find_business fromXML(Element from)
    throws InvalidParameterException, WrappedException {
        // Same deserializer and names, reading from a DOM element.
        return (Find_business) Helper.deserialize("urn:uddi-org:api_v3", "find_business", Find_businessDeserializer.getInstance(), from);
    } // fromXML


    /**
     * Deserialization method.
     *
     * @param from XML representation
     * @return Find_business
     */
    public static Find_business fromXML(Reader from)
    throws InvalidParameterException, WrappedException {
        // Same deserializer and names, reading character input from the reader.
        return (Find_business) Helper.deserialize("urn:uddi-org:api_v3", "find_business", Find_businessDeserializer.getInstance(), from);
    } // fromXML


    /**
     * Deserialization method.
     *
     * @param from XML representation
     * @return Find_business
     */
    public static Find_business fromXML(Tokenizer from)
    throws InvalidParameterException, WrappedException {
        // Same deserializer and names, reading from a tokenizer already positioned by the caller.
        return (Find_business) Helper.deserialize("urn:uddi-org:api_v3", "find_business", Find_businessDeserializer.getInstance(), from);
    } // fromXML


    /**
     * Deserialization method.
     *
     * @param from XML representation
     * @param nsMap Namespace information for parsing
     * @return Find_business
     */
    public static Find_business fromXML(Tokenizer from, Map nsMap)
    throws InvalidParameterException, WrappedException {
        // Passes namespace information through for parsing an element inside a larger document.
        return (Find_business) Helper.deserialize("urn:uddi-org:api_v3", "find_business", Find_businessDeserializer.getInstance(), from, nsMap);
    } // fromXML


    //****** Checking methods ******

    /**
     * Checking method.
     */
    public void check() throws InvalidParameterException {
        // The superclass checks run first, then the fields in declaration order, so the first
        // failure reported is the earliest invalid field.
        super.check();
        // Check M1 condition
        if (findQualifierArrayList != null) {
            // A null list passes. Only a present but empty list fails. For example, 0 items gives
            // E_MISSING_REQUIRED_ELEMENT and 1 item passes.
            if (findQualifierArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.findQualifierArrayList"));
            }
        }
        // Check condition for other settings
        if (nameArrayList != null) {
            // Nested parts validate themselves, so their rules are not repeated here.
            nameArrayList.check();
        }
        if (identifierBag != null) {
            identifierBag.check();
        }
        if (categoryBag != null) {
            categoryBag.check();
        }
        // Check M1 condition
        if (tModelKeyArrayList != null) {
            // Same presence rule as for the qualifiers: null passes, and an empty list fails.
            if (tModelKeyArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.tModelKeyArrayList"));
            }
        }
        // Recursion into the nested tModel query, whose own failures propagate unchanged.
        if (find_tModel != null) {
            find_tModel.check();
        }
        // Check M1 condition
        if (discoveryURLArrayList != null) {
            // The size is tested before delegating, so an empty list fails here rather than inside
            // its own check.
            if (discoveryURLArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_business.discoveryURLArrayList"));
            }
            discoveryURLArrayList.check();
        }
        if (find_relatedBusinesses != null) {
            find_relatedBusinesses.check();
        }
    } // check


    //****** Data normalization methods ******

    /**
     * Data normalization method. Nested elements that normalize to empty are nulled.
     *
     * @return Always false.
     */
    public boolean normalize() {
        // For each present nested part, normalize() returning true means the part is empty, and
        // the field is set to null so the object no longer carries it. authInfo, maxRows and
        // listHead are left untouched.
        boolean result = false;
        if (findQualifierArrayList != null) {
            if (findQualifierArrayList.normalize()) {
                // Nulling instead of keeping the empty list means a later check() no longer fails
                // on it, because check() only rejects present but empty lists.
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
        if (identifierBag != null) {
            if (identifierBag.normalize()) {
                identifierBag = null;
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
        if (discoveryURLArrayList != null) {
            if (discoveryURLArrayList.normalize()) {
                discoveryURLArrayList = null;
            } else {
                result = false;
            }
        }
        if (find_relatedBusinesses != null) {
            if (find_relatedBusinesses.normalize()) {
                find_relatedBusinesses = null;
            } else {
                result = false;
            }
        }
        return result;
    } // normalize


    //****** Cloning method ******

    /** Cloning method */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every reference shallowly, which is enough for the immutable authInfo
        // String. The lines below replace each non-null nested object with its own clone, so
        // changing the copy's lists leaves this object unchanged.
        Find_business theClone = (Find_business) super.clone();
        if (findQualifierArrayList != null) {
            theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
        }
        if (nameArrayList != null) {
            theClone.nameArrayList = (NameArrayList) nameArrayList.clone();
        }
        if (identifierBag != null) {
            theClone.identifierBag = (IdentifierBag) identifierBag.clone();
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
        if (discoveryURLArrayList != null) {
            theClone.discoveryURLArrayList = (DiscoveryURLArrayList) discoveryURLArrayList.clone();
        }
        if (find_relatedBusinesses != null) {
            theClone.find_relatedBusinesses = (Find_relatedBusinesses) find_relatedBusinesses.clone();
        }
        if (maxRows != null) {
            // The copy holds an equal Integer value, since Integer cannot be changed.
            theClone.maxRows = new Integer(maxRows.intValue());
        }
        if (listHead != null) {
            // Same treatment as maxRows.
            theClone.listHead = new Integer(listHead.intValue());
        }
        return theClone;
    } // clone



    //****** Equality ******

    /**
     * Equality operator.
     */
    public boolean equals(Object object) {
        // An object is always equal with itself
        if (this == object) {
            return true;
        }
        // An object is assumed to be different with null or other class objects.
        if (object instanceof Find_business == false) {
            // instanceof is false for null, so no separate null test is needed. Subclass instances
            // pass this test.
            return false;
        }
        Find_business temp = (Find_business) object;
        // Each line follows one rule: both null counts as equal, exactly one null is unequal, and
        // otherwise the field's own equals decides. The first difference returns false.
        if ((authInfo != null) ? !authInfo.equals(temp.authInfo) : (temp.authInfo != null)) return false;
        if ((findQualifierArrayList != null) ? !findQualifierArrayList.equals(temp.findQualifierArrayList) : (temp.findQualifierArrayList != null)) return false;
        if ((nameArrayList != null) ? !nameArrayList.equals(temp.nameArrayList) : (temp.nameArrayList != null)) return false;
        if ((identifierBag != null) ? !identifierBag.equals(temp.identifierBag) : (temp.identifierBag != null)) return false;
        if ((categoryBag != null) ? !categoryBag.equals(temp.categoryBag) : (temp.categoryBag != null)) return false;
        if ((tModelKeyArrayList != null) ? !tModelKeyArrayList.equals(temp.tModelKeyArrayList) : (temp.tModelKeyArrayList != null)) return false;
        if ((find_tModel != null) ? !find_tModel.equals(temp.find_tModel) : (temp.find_tModel != null)) return false;
        if ((discoveryURLArrayList != null) ? !discoveryURLArrayList.equals(temp.discoveryURLArrayList) : (temp.discoveryURLArrayList != null)) return false;
        if ((find_relatedBusinesses != null) ? !find_relatedBusinesses.equals(temp.find_relatedBusinesses) : (temp.find_relatedBusinesses != null)) return false;
        if ((maxRows != null) ? !maxRows.equals(temp.maxRows) : (temp.maxRows != null)) return false;
        if ((listHead != null) ? !listHead.equals(temp.listHead) : (temp.listHead != null)) return false;
        return true;
    } // equals

    /**
     * HashCode method.
     */
    public int hashCode() {
        // Starts from super.hashCode() and folds in each field with multiplier 29, with null
        // contributing 0, and int overflow simply wraps. For example, a seed of 1 and an authInfo
        // hash of 5 give 29*1+5 = 34 after the first step, and that value is then multiplied by 29
        // once for each of the ten remaining fields.
        int result = super.hashCode();
        result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29 * result + ((findQualifierArrayList != null) ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + ((nameArrayList != null) ? nameArrayList.hashCode() : 0);
        result = 29 * result + ((identifierBag != null) ? identifierBag.hashCode() : 0);
        result = 29 * result + ((categoryBag != null) ? categoryBag.hashCode() : 0);
        result = 29 * result + ((tModelKeyArrayList != null) ? tModelKeyArrayList.hashCode() : 0);
        result = 29 * result + ((find_tModel != null) ? find_tModel.hashCode() : 0);
        result = 29 * result + ((discoveryURLArrayList != null) ? discoveryURLArrayList.hashCode() : 0);
        result = 29 * result + ((find_relatedBusinesses != null) ? find_relatedBusinesses.hashCode() : 0);
        result = 29 * result + ((maxRows != null) ? maxRows.hashCode() : 0);
        result = 29 * result + ((listHead != null) ? listHead.hashCode() : 0);
        return result;
    } // hashCode

} // Find_business
