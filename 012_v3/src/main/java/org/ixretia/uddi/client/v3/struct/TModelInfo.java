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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.TModelInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** TModelInfo.
 */
public class TModelInfo
         extends UDDIObject
         implements Cloneable, Serializable {

    // members

    protected Name name;

    /**
     * Optional and may stay null. name and tModelKey are required, and their setters refuse null.
     */
    protected DescriptionArrayList descriptionArrayList;

    /**
     * When set through setTModelKey, the key is stored after whitespace collapsing and holds at
     * most 255 characters.
     */
    protected String tModelKey;

    // constructors

    /** Default constructor. */
    public TModelInfo () {
    }

    /** Constructor with required members.
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public TModelInfo (Name newName, String newTModelKey) throws InvalidParameterException {
        // Goes through the setters, so a null name, a null key or a key over 255 characters fails
        // here rather than later in check.
        setName(newName);
        setTModelKey(newTModelKey);
    }

    /** Full constructor.
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public TModelInfo (Name newName, String newTModelKey, DescriptionArrayList newDescriptionArrayList) throws InvalidParameterException {
        // The name and key are validated before the descriptions are stored. If either fails, the
        // constructor throws before the description list is assigned.
        setName(newName);
        setTModelKey(newTModelKey);
        setDescriptionArrayList(newDescriptionArrayList);
    }

    // functions

    /**
     * Get the <b>name</b>.
     * @return Name
     */
    public Name getName () {
        return name;
    }

    /**
     * Set the <b>name</b>.
     * @param newName Name
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public void setName (Name newName) throws InvalidParameterException {
        // A null name is refused with E_MISSING_REQUIRED_ELEMENT, and the previous name is kept.
        if (newName == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name"));
        }
        name = newName;
    }

    /** Adds an item to the DescriptionArrayList list. */
    public void addDescription (Description item) {
        // The list is created on the first add, so getDescriptionArrayList returns null until an
        // item is added or a list is set.
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }

    /**
     * Get the <b>descriptionArrayList</b>.
     * @return DescriptionArrayList
     */
    public DescriptionArrayList getDescriptionArrayList () {
        return descriptionArrayList;
    }

    /**
     * Set the <b>descriptionArrayList</b>.
     * @param newDescriptionArrayList DescriptionArrayList
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public void setDescriptionArrayList (DescriptionArrayList newDescriptionArrayList) throws InvalidParameterException {
        // null is accepted because descriptions are optional.
        descriptionArrayList = newDescriptionArrayList;
    }

    /**
     * Get the <b>tModelKey</b>.
     * @return String
     */
    public String getTModelKey () {
        return tModelKey;
    }

    /**
     * Set the <b>tModelKey</b>.
     * @param newTModelKey String
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public void setTModelKey (String newTModelKey) throws InvalidParameterException {
        // A null key is refused with E_MISSING_REQUIRED_ELEMENT before any collapsing is
        // attempted.
        if (newTModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey"));
        }
        if (newTModelKey != null) {
            // The length limit is applied to the collapsed value. If collapsing shortens a raw key
            // of more than 255 characters, that key can still pass.
            newTModelKey = StringHelper.whitespaceCollapse(newTModelKey);
            // A key over 255 characters raises E_NAME_TOO_LONG, and the previously stored key is
            // kept.
            if (newTModelKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
            }
        }
        tModelKey = newTModelKey;
    }

    /** Outputs tModelInfo as XML fragment.
     * @return XML string
     */
    public String toXML () {
        // Every toXML overload writes the element tModelInfo in the UDDI v3 namespace. Only the
        // output target differs.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", TModelInfoSerializer.getInstance());
    }

    /** Outputs tModelInfo as XML fragment.
     * @param buf StringBuffer
     */
    public void toXML (StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", TModelInfoSerializer.getInstance(), buf);
    }

    /** Outputs tModelInfo as XML fragment.
     * @param doc Document
     */
    public Element toXML (Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", TModelInfoSerializer.getInstance(), doc);
    }

    /** Outputs tModelInfo as XML fragment.
     * @param wrt Writer
     */
    public void toXML (Writer wrt) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", TModelInfoSerializer.getInstance(), wrt);
    }

    /** Outputs tModelInfo as XML fragment.
     * @param tw TokenWriter
     */
    public void toXML (TokenWriter tw) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", TModelInfoSerializer.getInstance(), tw);
    }

    /** Outputs tModelInfo as XML fragment.
     * @param tw TokenWriter
     * @param prefixMap namespace prefix map
     */
    public void toXML (TokenWriter tw, Map prefixMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInfo", TModelInfoSerializer.getInstance(), tw, prefixMap);
    }

    /** Inputs tModelInfo from XML formed string.
     * @param source XML string
     * @return TModelInfo object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelInfo object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelInfo fromXML (String source) throws InvalidParameterException, WrappedException {
        // Every fromXML overload reads the same namespace and element name that toXML writes, so
        // output from one can be read back by the other.
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo",
            TModelInfoDeserializer.getInstance(),
            source);
    }

    /** Inputs tModelInfo from XML formed string.
     * @param e root element of group to load
     * @return TModelInfo object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelInfo object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelInfo fromXML (Element e) throws InvalidParameterException, WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo",
            TModelInfoDeserializer.getInstance(),
            e);
    }

    /** Inputs tModelInfo from XML formed string.
     * @param rd Reader
     * @return TModelInfo object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelInfo object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelInfo fromXML (Reader rd) throws InvalidParameterException, WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo",
            TModelInfoDeserializer.getInstance(),
            rd);
    }

    /** Inputs tModelInfo from XML formed string.
     * @param tk Tokenizer instance
     * @return TModelInfo object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelInfo object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelInfo fromXML (Tokenizer tk) throws InvalidParameterException, WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo",
            TModelInfoDeserializer.getInstance(),
            tk);
    }

    /** Inputs tModelInfo from XML formed string.
     * @param tk Tokenizer
     * @param prefixMap namespace prefix map
     * @return TModelInfo object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelInfo object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelInfo fromXML (Tokenizer tk, Map prefixMap) throws InvalidParameterException, WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInfo",
            TModelInfoDeserializer.getInstance(),
            tk, prefixMap);
    }

    /**
     * Checks members.
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public void check () throws InvalidParameterException {
        // The default constructor leaves name and tModelKey null, so check repeats the
        // required-member tests. name is tested for null before name.check() is called on it. The
        // 255-character key limit is enforced only in setTModelKey.
        super.check();
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name"));
        }
        name.check();
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey"));
        }
    }

    /**
     * Normalizes member values. This ensures, that parameter values,
     * that results from member values, will not exceed UDDI parameters
     * specification.
     * <code>xxxx.normalize()</code> before <code>xxxx.check()</code>method call.
     * @return <code>true</code>, if all object parts are valid
     * in context of UDDI V3 specification.
     *
     */
    public boolean normalize () {
        // Returns true only when every member ends up null, as on a default-constructed instance.
        // Any name or key makes the result false. The name is still normalized in place. A
        // description list whose normalize returns true is set to null.
        boolean normalized = true;
        if (name != null) {
            name.normalize();
            normalized = false;
        }
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                normalized = false;
            }
        }
        if (tModelKey != null) {
            normalized = false;
        }
        return(normalized);
    }

    /**
     * @return clonned instance of this object
     */
    public Object clone () throws CloneNotSupportedException {
        // The name and description list are cloned. tModelKey is a String and is shared as is.
        TModelInfo ret = (TModelInfo) super.clone();
        if(name != null) {
            ret.name = (Name) name.clone();
        }
        if(descriptionArrayList != null) {
            ret.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        }

        return ret;
    }

    /**
     * @param   obj         TModelInfo instance to comparate with
     * @return  <code>true</code> when objects are identicaly, <code>false</code> in other case
     */
       public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TModelInfo)) return false;
        TModelInfo lhs = (TModelInfo) obj;
        // Members are compared in a null-safe way: two nulls match, and a null never matches a
        // non-null.
        if (name != null ? !name.equals(lhs.name) : lhs.name != null) return false;
        if (descriptionArrayList != null ? !descriptionArrayList.equals(lhs.descriptionArrayList) : lhs.descriptionArrayList != null) return false;
        if (tModelKey != null ? !tModelKey.equals(lhs.tModelKey) : lhs.tModelKey != null) return false;
          return true;
    }

        public int hashCode() {
            // Folds super.hashCode and each member in with multiplier 29, and a null member adds
            // 0.
            int hash = super.hashCode();
            hash = 29 * hash + (name != null ? name.hashCode() : 0);
            hash = 29 * hash + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
            hash = 29 * hash + (tModelKey != null ? tModelKey.hashCode() : 0);
            return hash;
    }
} // TModelInfo
