package org.ixretia.uddi.client.taxonomy.v3.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.taxonomy.v3.serialization.CategoryDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.CategorySerializer;
import org.ixretia.uddi.client.taxonomy.v3.util.Helper;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Category
 *
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList
 */
public class Category extends UDDIObject implements Cloneable, Serializable {

    /**
     * Default constructor.
     */
    public Category() {}

    /**
     * Construct a Category with required fields.
     * @param p_keyName Supplied by the publisher as a human readable name for
     * the category value. The keyName is not used within UDDI to validate or check the keyValue.
     * @param p_keyValue Specifies the value of the category from the taxonomy indicated by tModelKey
     * @exception InvalidParameterException Thrown if keyName or keyValue is from UDDI point of view invalid.
     */
    public Category(
               String p_keyName,
               String p_keyValue
             ) throws InvalidParameterException {

        // Both setters run their validation, so a Category built here has a whitespace-collapsed
        // keyName of at most 255 characters and a keyValue of 1 to 255 characters.
        setKeyName(p_keyName);
        setKeyValue(p_keyValue);
    }

    /**
     * Construct a Category with all fields.
     * @param p_keyName Supplied by the publisher as a human readable name for
     * the category value. The keyName is not used within UDDI to validate or check the keyValue.
     * @param p_keyValue Specifies the value of the category from the taxonomy indicated by tModelKey
     * @param p_categoryArrayList A recursive Category element
     * @param p_disabled "true" meaning the category value has been disabled.
     * @exception InvalidParameterException Thrown if keyName or keyValue is from UDDI point of view invalid.
     */
    public Category(
               String p_keyName,
               String p_keyValue,
               CategoryArrayList p_categoryArrayList,
               Boolean p_disabled
             ) throws InvalidParameterException {

        // The child list is stored as given, not copied, so later changes through the caller's
        // reference show up in this Category.
        setKeyName(p_keyName);
        setKeyValue(p_keyValue);
        setCategoryArrayList(p_categoryArrayList);
        // A null disabled flag is accepted and leaves the attribute unset, which is distinct from
        // Boolean.FALSE.
        setDisabled(p_disabled);
    }

    //Instance variables

    protected CategoryArrayList categoryArrayList;
    protected String keyName;
    protected String keyValue;
    protected Boolean disabled;
    //Properties

    /**
     * Method which adds item to categoryArrayList field
     */
    public void addCategory ( Category item ) {
        // The child list is created lazily, so a Category with no children keeps a null list
        // rather than an empty one.
        if (categoryArrayList == null)
            categoryArrayList = new CategoryArrayList();
          categoryArrayList.add(item);
    }

    /**
     * Field categoryArrayList: A recursive Category element
     */
    public CategoryArrayList getCategoryArrayList() {
        return categoryArrayList;
    }

    /**
     * Field categoryArrayList: A recursive Category element
     * @exception InvalidParameterException
     */
    public void setCategoryArrayList(CategoryArrayList p_categoryArrayList)
        throws InvalidParameterException {

        // Null is allowed and means there are no child categories; no copy is made and the list is
        // not checked here.
        this.categoryArrayList = p_categoryArrayList;
    }

    /**
     * Field keyName: Supplied by the publisher as a human readable name for
     * the category value. The keyName is not used within UDDI to validate or check the keyValue.
     */
    public String getKeyName() {
        return keyName;
    }

    /**
     * Field keyName: Supplied by the publisher as a human readable name for
     * the category value. The keyName is not used within UDDI to validate or check the keyValue.
     * @exception InvalidParameterException
     */
    public void setKeyName(String p_keyName)
        throws InvalidParameterException {

        // A null keyName is rejected before any normalization, so the field never becomes null
        // through this setter.
        if (p_keyName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Category.keyName"));
        }

        if (p_keyName != null) {
            // The length limit applies to the collapsed text, so runs of whitespace count as a
            // single character.
            p_keyName = StringHelper.whitespaceCollapse( p_keyName );

            // An empty keyName is accepted; only the upper bound of 255 characters is enforced.
            if (p_keyName.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }

        }

        this.keyName = p_keyName;
    }

    /**
     * Field keyValue: Specifies the value of the category from the taxonomy indicated by tModelKey
     */
    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Field keyValue: Specifies the value of the category from the taxonomy indicated by tModelKey
     * @exception InvalidParameterException
     */
    public void setKeyValue(String p_keyValue)
        throws InvalidParameterException {

        if (p_keyValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Category.keyValue"));
        }

        if (p_keyValue != null) {
            // The value is collapsed before both length checks, so a value made only of whitespace
            // is rejected as too short.
            p_keyValue = StringHelper.whitespaceCollapse( p_keyValue );

            if (p_keyValue.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                                                    ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            }

            if (p_keyValue.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }

        }

        // The stored value is the collapsed form, not the caller's original string.
        this.keyValue = p_keyValue;
    }

    /**
     * Field disabled: "true" meaning the category value has been disabled.
     */
    public Boolean getDisabled() {
        return disabled;
    }

    /**
     * Field disabled: "true" meaning the category value has been disabled.
     */
    public void setDisabled(Boolean p_disabled) {
        this.disabled = p_disabled;
    }
    /**
     * Serializes struct to xml string.
     */
    public String toXML() {
        // Every serialize and deserialize overload uses the same namespace and the local name
        // "category", so output from one overload can be read back by any fromXML variant.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/taxonomy/v3/5.0",
                                "category",
                                CategorySerializer.getInstance());
    }

    /**
     *Serialize to provided StringBuffer.
     */
    public void toXML( StringBuffer p_stringBuffer ) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/taxonomy/v3/5.0",
                         "category",
                         CategorySerializer.getInstance(),
                         p_stringBuffer);
    }

    /**
     * Serialize to XML element and return it
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/taxonomy/v3/5.0",
                                "category",
                                CategorySerializer.getInstance(),
                                doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/taxonomy/v3/5.0",
                         "category",
                         CategorySerializer.getInstance(),
                         writer);
    }

    /**
     * Serialize to XML tokens by calling TokenWriter methods
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/taxonomy/v3/5.0",
                         "category",
                         CategorySerializer.getInstance(),
                         writer);
    }

    public void toXML(TokenWriter writer, Map uddiPrefixMap) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/taxonomy/v3/5.0",
                         "category",
                         CategorySerializer.getInstance(),
                         writer,
                         uddiPrefixMap);
    }

    /**
     * Creates an object Category from
     * a string conforming to the UDDI schema segment at &lt;category &gt; element
     * @param input - string to be deserialized
     */
    public static Category fromXML(String input) throws InvalidParameterException, WrappedException {
        // The cast relies on the deserializer producing a Category for the "category" element.
        return (Category) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                                             "category",
                                             CategoryDeserializer.getInstance(),
                                             input);
    }

    /**
     * Creates an object Category from
     * a DOM source conforming to the UDDI schema segment at &lt;category &gt; element
     * @param input - node to be deserialized
     */
    public static Category fromXML(Element input) throws InvalidParameterException, WrappedException {
        return (Category) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                                             "category",
                                             CategoryDeserializer.getInstance(),
                                             input);
    }

    /**
     * Creates an object Category from
     * a reader conforming to the UDDI schema segment at &lt;category &gt; element
     * @param input - reader to be deserialized
     */
    public static Category fromXML(Reader input) throws InvalidParameterException, WrappedException {
        return (Category) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                                             "category",
                                             CategoryDeserializer.getInstance(),
                                             input);
    }

    /**
     * Creates an object Category from
     * a <b>Tokenizer</b> object conforming to the UDDI schema segment at &lt;category &gt; element
     * @param input - tokenizer to be deserialized
     */
    public static Category fromXML(Tokenizer input) throws InvalidParameterException, WrappedException {
        return (Category) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                                             "category",
                                             CategoryDeserializer.getInstance(),
                                             input);
    }

    public static Category fromXML(Tokenizer input, Map uddiPrefixMap) throws InvalidParameterException, WrappedException {
        return (Category) Helper.deserialize("http://ixretia.com/uddi/taxonomy/v3/5.0",
                                             "category",
                                             CategoryDeserializer.getInstance(),
                                             input,
                                             uddiPrefixMap);
    }

    //Check and Normalize

    /**
     * Method sanity check required for sending.
     */
    public void check() throws InvalidParameterException {
        // The inherited checks run first, then the nested categories, and only then the required
        // fields of this Category.
        super.check();

        if (categoryArrayList != null) {
            // This recurses through the whole category tree, so one invalid child anywhere fails
            // the check of the root.
            categoryArrayList.check();
        }

        // These checks matter for instances made with the default constructor or built by
        // deserialization, because the setters already reject null.
        if (keyName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Category.keyName"));
        }

        if (keyValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Category.keyValue"));
        }

    }

    /**
     * Method normalizes what can be normalized in struct
     * to reduce it to smallest sendable version:
     *  - remove empty lists
     * @return true if Category will be empty after normalization
     */
    public boolean normalize() {

        boolean result = true;

        if (categoryArrayList != null) {

            // An empty child list is set to null, so it is left out on send; a non-empty list
            // marks this Category as having content.
            if (((UDDIList) categoryArrayList).normalize()) categoryArrayList = null;
            else result = false;
        }

        // the remaining fields keep the struct from being empty
        result = false;
        result = false;
        result = false;

        return result;
    }

    //Clone

    /**
     * Returns cloned Category
     */
    public Object clone() throws CloneNotSupportedException {

        // The strings are immutable, so sharing them from the shallow super.clone() is enough; the
        // child list is cloned so the two objects do not share it.
        Category theClone = (Category) super.clone();

        if (categoryArrayList != null) {
            theClone.categoryArrayList = (CategoryArrayList) categoryArrayList.clone();
        }

        if (disabled != null) {
            // A new Boolean with the same value is created, so the clone never holds the same
            // instance as the original.
            theClone.disabled = new Boolean(disabled.booleanValue());
        }

        return theClone;
    }

    //Equals

    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof Category)) return false;

        Category freeTest = (Category) o;

        // The child lists are compared with their own equals, so nested categories must match in
        // both order and content.
        if ((categoryArrayList != null ? !categoryArrayList.equals(freeTest.categoryArrayList) : freeTest.categoryArrayList != null)) return false;
        if ((keyName != null ? !keyName.equals(freeTest.keyName) : freeTest.keyName != null)) return false;
        if ((keyValue != null ? !keyValue.equals(freeTest.keyValue) : freeTest.keyValue != null)) return false;
        if ((disabled != null ? !disabled.equals(freeTest.disabled) : freeTest.disabled != null)) return false;

        return true;
    }

    //HashCode

    public int hashCode() {

        // The hash starts from the superclass hash and folds in each field with multiplier 29; for
        // example, with superclass hash h and only keyName set, the result is
        // 29*(29*(29*(29*h+0)+k)+0)+0, where k is the hash of keyName.
        int result = super.hashCode();

        result = 29 * result + (categoryArrayList != null ? categoryArrayList.hashCode() : 0);
        result = 29 * result + (keyName != null ? keyName.hashCode() : 0);
        result = 29 * result + (keyValue != null ? keyValue.hashCode() : 0);
        result = 29 * result + (disabled != null ? disabled.hashCode() : 0);

        return result;
    }
}
