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
import org.ixretia.uddi.client.v3.serialization.Find_bindingDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_bindingSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Find_binding implements UDDI find_binding structure.
 */
public class Find_binding extends UDDIObject implements Cloneable,
    Serializable {

    protected String authInfo;
    protected StringArrayList findQualifierArrayList;
    protected StringArrayList tModelKeyArrayList;
    protected Find_tModel find_tModel;
    protected CategoryBag categoryBag;
    protected Integer maxRows;
    protected String serviceKey;
    protected Integer listHead;

    public Find_binding() {
    }

    /**
     * All values go through the setters, so the same length checks apply; the first failing setter
     * throws and the later fields stay unset.
     */
    public Find_binding(String authInfo, StringArrayList findQualifierArrayList,
        StringArrayList tModelKeyArrayList, Find_tModel find_tModel, CategoryBag categoryBag,
        Integer maxRows, String serviceKey, Integer listHead) throws InvalidParameterException {

        // The order of calls follows the field order; a failure in an earlier list setter stops
        // before serviceKey is checked.
        setAuthInfo(authInfo);
        setFindQualifierArrayList(findQualifierArrayList);
        setTModelKeyArrayList(tModelKeyArrayList);
        setFind_tModel(find_tModel);
        setCategoryBag(categoryBag);
        setMaxRows(maxRows);
        setServiceKey(serviceKey);
        setListHead(listHead);
    }

        /**
     * Getter method.
     *
     * @return authInfo
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Setter method.
     *
     * @param authInfo
     * <br><br>
     * UDDI type:
     * authInfo
     *
     * <br><br>
     */
    public void setAuthInfo(String authInfo) {
        // Stored without collapse or length check, unlike serviceKey.
        this.authInfo = authInfo;
    }

    /**
     * Adds the specified item to the array list.
     *
     * @param item
     *
     * @throws InvalidParameterException
     *
     */
    public void addFindQualifier(String item) throws InvalidParameterException {
        // Unlike the list setter, a null item is rejected here with a missing-element error rather
        // than reaching the collapse step.
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "findQualifierArrayList.item"));
        }

        /* whitespace collapse */
        item = StringHelper.whitespaceCollapse(item);

        /* checking facets */
        if (item.length() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
              ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
        }

        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }

        // The list is created on first add, so a null list means no qualifier has been added or
        // set.
        if (findQualifierArrayList == null) {
            findQualifierArrayList = new StringArrayList();
        }

        findQualifierArrayList.add(item);
    }

    /**
     * Getter method.
     *
     * @return findQualifierArrayList
     */
    public StringArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    /**
     * Setter method.
     *
     * @param findQualifierArrayList
     *
     * @throws InvalidParameterException
     * <br><br>
     * UDDI type:
     * findQualifierArrayList
     *
     * <br><br>
     */
    public void setFindQualifierArrayList(StringArrayList findQualifierArrayList)
        throws InvalidParameterException {

        // Every item is checked before the field is assigned, so a failing item leaves the
        // previous list in place. A new list of the collapsed values is stored, as
        // addFindQualifier stores them.
        if (findQualifierArrayList != null) {
            StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();

            while (iterator.hasNext()) {
                String item = iterator.next();

                /* whitespace collapse */
                item = StringHelper.whitespaceCollapse(item);

                /* checking facets */
                if (item.length() < 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                      ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] {"1"}));
                }

                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                      ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
                }

                normalized.add(item);
            }
            findQualifierArrayList = normalized;
        }

        this.findQualifierArrayList = findQualifierArrayList;
    }

    /**
     * Adds the specified item to the array list.
     *
     * @param item
     *
     * @throws InvalidParameterException
     *
     */
    public void addTModelKey(String item) throws InvalidParameterException {
        // A null key is rejected; an empty string, however, passes, since only the upper length
        // limit is checked below.
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        }

        /* whitespace collapse */
        item = StringHelper.whitespaceCollapse(item);

        /* checking facets */
        if (item.length() > 255) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
              ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }

        // Created lazily on the first add, matching the null meaning "no keys".
        if (tModelKeyArrayList == null) {
            tModelKeyArrayList = new StringArrayList();
        }

        tModelKeyArrayList.add(item);
    }

    /**
     * Getter method.
     *
     * @return tModelKeyArrayList
     */
    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    /**
     * Setter method.
     *
     * @param tModelKeyArrayList
     *
     * @throws InvalidParameterException
     * <br><br>
     * UDDI type:
     * tModelKeyArrayList
     *
     * <br><br>
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList)
        throws InvalidParameterException {

        // Items are checked before assignment, so a failing item leaves the previous list
        // unchanged; a new list of the collapsed keys is stored, as addTModelKey stores them.
        if (tModelKeyArrayList != null) {
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            StringArrayList normalized = new StringArrayList();

            while (iterator.hasNext()) {
                String item = iterator.next();

                /* whitespace collapse */
                item = StringHelper.whitespaceCollapse(item);

                /* checking facets */
                if (item.length() > 255) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                      ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
                }

                normalized.add(item);
            }
            tModelKeyArrayList = normalized;
        }

        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    /**
     * Getter method.
     *
     * @return find_tModel
     */
    public Find_tModel getFind_tModel() {
        return find_tModel;
    }

    /**
     * Setter method.
     *
     * @param find_tModel
     * <br><br>
     * UDDI type:
     * find_tModel
     *
     * <br><br>
     */
    public void setFind_tModel(Find_tModel find_tModel) {
        this.find_tModel = find_tModel;
    }

    /**
     * Getter method.
     *
     * @return categoryBag
     */
    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    /**
     * Setter method.
     *
     * @param categoryBag
     * <br><br>
     * UDDI type:
     * categoryBag
     *
     * <br><br>
     */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * Getter method.
     *
     * @return maxRows
     */
    public Integer getMaxRows() {
        return maxRows;
    }

    /**
     * Setter method.
     *
     * @param maxRows
     * <br><br>
     * UDDI type:
     * maxRows
     *
     * <br><br>
     */
    public void setMaxRows(Integer maxRows) {
        // No range is enforced here; any value, including null, negative or zero, is stored as
        // given.
        this.maxRows = maxRows;
    }

    /**
     * Getter method.
     *
     * @return serviceKey
     */
    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * Setter method.
     *
     * @param serviceKey
     *
     * @throws InvalidParameterException
     * <br><br>
     * UDDI type:
     * serviceKey
     *
     * <br><br>
     */
    public void setServiceKey(String serviceKey) throws InvalidParameterException {
        // A null service key is kept as null; otherwise the collapsed value is both checked and
        // stored, limited to 255 characters.
        if (serviceKey != null) {
            /* whitespace collapse */
            serviceKey = StringHelper.whitespaceCollapse(serviceKey);

            /* checking facets */
            if (serviceKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                  ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
            }

        }

        this.serviceKey = serviceKey;
    }

    /**
     * Getter method.
     *
     * @return listHead
     */
    public Integer getListHead() {
        return listHead;
    }

    /**
     * Setter method.
     *
     * @param listHead
     * <br><br>
     * UDDI type:
     * listHead
     *
     * <br><br>
     */
    public void setListHead(Integer listHead) {
        // Stored without a range check; null means the element is left out.
        this.listHead = listHead;
    }

    /**
     * Converts this object to XML (as a String).
     *
     *
     * @return the object serialized to a String
     */
    public String toXML() {
        // Every toXML variant serializes under the UDDI v3 namespace with the element name
        // find_binding through the shared serializer instance.
        return Helper.serialize(this,
          "urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingSerializer.getInstance());
    }

    /**
     * Converts this object to XML (as a StringBuffer).
     *
     * @param out <code>StringBuffer</code> object to contain the XML data
     */
    public void toXML(StringBuffer out) {
        Helper.serialize(this,
          "urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingSerializer.getInstance(),
          out);
    }

    /**
     * Converts this object to XML (as a DOM Element).
     *
     * @param parent an existing DOM Document
     * @return DOM Element containing the serialized object's data
     */
    public Element toXML(Document parent) {
        return Helper.serialize(this,
          "urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingSerializer.getInstance(),
          parent);
    }

    /**
     * Converts this object to XML (as character stream).
     *
     * @param out Character stream where the XML is written.
     */
    public void toXML(Writer out) {
        Helper.serialize(this,
          "urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingSerializer.getInstance(),
          out);
    }

    /**
     * Converts this object to XML (as Token Writer).
     *
     * @param tWriter Token Writer
     */
    public void toXML(TokenWriter tWriter) {
        Helper.serialize(this,
          "urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingSerializer.getInstance(),
          tWriter);
    }

    /**
     * Converts this object to XML (as Token Writer) using the specified namespace map.
     *
     * @param tWriter Token Writer
     * @param nsmap map of namespace URI strings to corresponding prefixes
     */
    public void toXML(TokenWriter tWriter, Map nsmap) {
        Helper.serialize(this,
          "urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingSerializer.getInstance(),
          tWriter,
          nsmap);
    }

    /**
     * Creates an object from an XML string.
     *
     * @param in the string containing an XML representation of the object
     * @return the deserialized object
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Find_binding fromXML(String in)
        throws InvalidParameterException, WrappedException {
        // Every fromXML variant reads a find_binding element in the UDDI v3 namespace; the cast
        // holds because the deserializer for this element is used.
        return (Find_binding) Helper.deserialize("urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingDeserializer.getInstance(),
          in);
    }

    /**
     * Creates an object from an XML DOM Element.
     *
     * @param in an XML Element
     * @return the deserialized object
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Find_binding fromXML(Element in)
        throws InvalidParameterException, WrappedException {
        return (Find_binding) Helper.deserialize("urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingDeserializer.getInstance(),
          in);
    }

    /**
     * Creates an object from an XML stream.
     *
     * @param in the XML stream containing a representation of the object
     * @return the deserialized object
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Find_binding fromXML(Reader in)
        throws InvalidParameterException, WrappedException {
        return (Find_binding) Helper.deserialize("urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingDeserializer.getInstance(),
          in);
    }

    /**
     * Creates an object from an XML token stream.
     *
     * @param in a token stream
     * @return the deserialized object
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Find_binding fromXML(Tokenizer in)
        throws InvalidParameterException, WrappedException {
        return (Find_binding) Helper.deserialize("urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingDeserializer.getInstance(),
          in);
    }

        /**
     * Creates an object from an XML token stream using the specified
     * map of URIs to their prefixes in the document.
     *
     * @param in a token stream
     * @param nsmap map of namespace URI strings to corresponding prefixes
     * @return the deserialized object
     *
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static Find_binding fromXML(Tokenizer in, Map nsmap)
        throws InvalidParameterException, WrappedException {
        return (Find_binding) Helper.deserialize("urn:uddi-org:api_v3",
          "find_binding",
          Find_bindingDeserializer.getInstance(),
          in,
          nsmap);
    }

    /**
     * Checks the structure integrity of the object.
     *
     * @throws InvalidParameterException
     *
     */
    public void check() throws InvalidParameterException {
        // Runs the base checks first, then the rules of this element; an error in a nested struct
        // is reported only after the lists pass.
        super.check();

        // A list that is present must hold at least one item; null means the element is absent and
        // is accepted.
        if (findQualifierArrayList != null && findQualifierArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.findQualifierArrayList"));
        }

        if (tModelKeyArrayList != null && tModelKeyArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
              ResourceBundle.getString("EXC_IsNull_P1", "Find_binding.tModelKeyArrayList"));
        }

        // Nested structs are validated only when present; both are optional here.
        if (find_tModel != null) {
            find_tModel.check();
        }

        if (categoryBag != null) {
            categoryBag.check();
        }

    }

    /**
     * Removes all empty elements recursively.
     *
     * @return <code>true</code> if after normalization there is no element left,
     * <code>false</code> otherwise.
     *
     */
    public boolean normalize()  {
        // Starts as "empty" and is cleared by any field that survives; simple fields count as
        // content whenever they are non-null, even for an empty authInfo string or a maxRows of 0.
        boolean result = true;

        if (authInfo != null) {
            result = false;
        }

        if (findQualifierArrayList != null) {
            // A nested list or struct that normalizes to nothing is dropped to null, so an empty
            // container is never kept or serialized.
            if (findQualifierArrayList.normalize()) {
                findQualifierArrayList = null;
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

        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            } else {
                result = false;
            }
        }

        if (maxRows != null) {
            result = false;
        }

        if (serviceKey != null) {
            result = false;
        }

        if (listHead != null) {
            result = false;
        }

        return result;
    }

    /**
     * Creates a copy of the object.
     *
     */
     public  Object clone() throws CloneNotSupportedException {

        // The shallow copy from super.clone already shares authInfo and serviceKey, which is fine
        // because strings are immutable; the mutable members below get their own copies so changes
        // to the clone do not reach this object.
        Find_binding theClone = (Find_binding) super.clone();

        if (findQualifierArrayList != null) {
            theClone.findQualifierArrayList = (StringArrayList) findQualifierArrayList.clone();
        }

        if (tModelKeyArrayList != null) {
            theClone.tModelKeyArrayList = (StringArrayList) tModelKeyArrayList.clone();
        }

        if (find_tModel != null) {
            theClone.find_tModel = (Find_tModel) find_tModel.clone();
        }

        if (categoryBag != null) {
            theClone.categoryBag = (CategoryBag) categoryBag.clone();
        }

        // A fresh Integer with the same value; equals still holds between original and clone.
        if (maxRows != null) {
            theClone.maxRows = new Integer(maxRows.intValue());
        }

        if (listHead != null) {
            theClone.listHead = new Integer(listHead.intValue());
        }

        return theClone;
    }

    /**
     * Two objects are equal only when all eight fields match pairwise, with null matching only
     * null; the class of the other object may be any subclass of Find_binding.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Find_binding)) {
            return false;
        }

        final Find_binding find_binding = (Find_binding) o;

        if (authInfo != null ? !authInfo.equals(find_binding.authInfo) : find_binding.authInfo != null) {
            return false;
        }
        if (findQualifierArrayList != null ? !findQualifierArrayList.equals(find_binding.findQualifierArrayList) : find_binding.findQualifierArrayList != null) {
            return false;
        }
        if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(find_binding.tModelKeyArrayList) : find_binding.tModelKeyArrayList != null) {
            return false;
        }
        if (find_tModel != null ? !find_tModel.equals(find_binding.find_tModel) : find_binding.find_tModel != null) {
            return false;
        }
        if (categoryBag != null ? !categoryBag.equals(find_binding.categoryBag) : find_binding.categoryBag != null) {
            return false;
        }
        if (maxRows != null ? !maxRows.equals(find_binding.maxRows) : find_binding.maxRows != null) {
            return false;
        }
        if (serviceKey != null ? !serviceKey.equals(find_binding.serviceKey) : find_binding.serviceKey != null) {
            return false;
        }
        if (listHead != null ? !listHead.equals(find_binding.listHead) : find_binding.listHead != null) {
            return false;
        }


        return true;
    }

    public int hashCode() {
        // Each field is folded in with multiplier 29, so the same values in a different field give
        // a different hash; a null field adds 0.
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (findQualifierArrayList != null ? findQualifierArrayList.hashCode() : 0);
        result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        result = 29 * result + (find_tModel != null ? find_tModel.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (maxRows != null ? maxRows.hashCode() : 0);
        result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
        result = 29 * result + (listHead != null ? listHead.hashCode() : 0);


        return result;
    }

}
