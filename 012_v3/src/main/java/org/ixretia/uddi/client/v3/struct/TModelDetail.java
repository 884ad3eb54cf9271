package org.ixretia.uddi.client.v3.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.TModelDetailDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** TModelDetail.
 */
public class TModelDetail
         extends UDDIObject
         implements Cloneable, Serializable {

    // members

    protected TModelArrayList tModelArrayList;

    /**
     * Left null by the default constructor. Every method here treats a null truncated value as
     * absent, including normalize, clone, equals and hashCode.
     */
    protected Boolean truncated;

    // constructors

    /** Default constructor. */
    public TModelDetail () {
    }

    /** Full constructor.
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public TModelDetail (TModelArrayList newTModelArrayList, Boolean newTruncated) throws InvalidParameterException {
        // Neither setter rejects null, so a null list or flag is stored as given.
        setTModelArrayList(newTModelArrayList);
        setTruncated(newTruncated);
    }

    // functions

    /** Adds an item to the TModelArrayList list. */
    public void addTModel (TModel item) {
        // The list is created on the first add, so getTModelArrayList returns null until an item
        // is added or a list is set.
        if (tModelArrayList == null) {
            tModelArrayList = new TModelArrayList();
        }
        tModelArrayList.add(item);
    }

    /**
     * Get the <b>tModelArrayList</b>.
     * @return TModelArrayList
     */
    public TModelArrayList getTModelArrayList () {
        return tModelArrayList;
    }

    /**
     * Set the <b>tModelArrayList</b>.
     * @param newTModelArrayList TModelArrayList
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public void setTModelArrayList (TModelArrayList newTModelArrayList) throws InvalidParameterException {
        // Stores the caller's list reference, so later changes made through either reference are
        // seen by both.
        tModelArrayList = newTModelArrayList;
    }

    /**
     * Get the <b>truncated</b>.
     * @return Boolean
     */
    public Boolean getTruncated () {
        return truncated;
    }

    /**
     * Set the <b>truncated</b>.
     * @param newTruncated Boolean
     */
    public void setTruncated (Boolean newTruncated) {
        truncated = newTruncated;
    }

    /** Outputs tModelDetail as XML fragment.
     * @return XML string
     */
    public String toXML () {
        // Every toXML overload writes the element tModelDetail in the UDDI v3 namespace. Only the
        // output target differs.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", TModelDetailSerializer.getInstance());
    }

    /** Outputs tModelDetail as XML fragment.
     * @param buf StringBuffer
     */
    public void toXML (StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", TModelDetailSerializer.getInstance(), buf);
    }

    /** Outputs tModelDetail as XML fragment.
     * @param doc Document
     */
    public Element toXML (Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", TModelDetailSerializer.getInstance(), doc);
    }

    /** Outputs tModelDetail as XML fragment.
     * @param wrt Writer
     */
    public void toXML (Writer wrt) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", TModelDetailSerializer.getInstance(), wrt);
    }

    /** Outputs tModelDetail as XML fragment.
     * @param tw TokenWriter
     */
    public void toXML (TokenWriter tw) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", TModelDetailSerializer.getInstance(), tw);
    }

    /** Outputs tModelDetail as XML fragment.
     * @param tw TokenWriter
     * @param prefixMap namespace prefix map
     */
    public void toXML (TokenWriter tw, Map prefixMap) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelDetail", TModelDetailSerializer.getInstance(), tw, prefixMap);
    }

    /** Inputs tModelDetail from XML formed string.
     * @param source XML string
     * @return TModelDetail object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelDetail object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelDetail fromXML (String source) throws InvalidParameterException, WrappedException {
        // Every fromXML overload reads the same namespace and element name that toXML writes, so
        // output from one can be read back by the other.
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail",
            TModelDetailDeserializer.getInstance(),
            source);
    }

    /** Inputs tModelDetail from XML formed string.
     * @param e root element of group to load
     * @return TModelDetail object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelDetail object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelDetail fromXML (Element e) throws InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail",
            TModelDetailDeserializer.getInstance(),
            e);
    }

    /** Inputs tModelDetail from XML formed string.
     * @param rd Reader
     * @return TModelDetail object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelDetail object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelDetail fromXML (Reader rd) throws InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail",
            TModelDetailDeserializer.getInstance(),
            rd);
    }

    /** Inputs tModelDetail from XML formed string.
     * @param tk Tokenizer instance
     * @return TModelDetail object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelDetail object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelDetail fromXML (Tokenizer tk) throws InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail",
            TModelDetailDeserializer.getInstance(),
            tk);
    }

    /** Inputs tModelDetail from XML formed string.
     * @param tk Tokenizer
     * @param prefixMap namespace prefix map
     * @return TModelDetail object
     * @exception InvalidParameterException First UDDI exception
     * encountered in TModelDetail object.
     * @exception WrappedException All other exceptions are wrapped
     * and rethrown. These exceptions may indicate problem with source XML.
     */
    public static TModelDetail fromXML (Tokenizer tk, Map prefixMap) throws InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v3", "tModelDetail",
            TModelDetailDeserializer.getInstance(),
            tk, prefixMap);
    }

    /**
     * Checks members.
     * @exception   InvalidParameterException
     * Thrown, when some parameter is invalid.
     */
    public void check () throws InvalidParameterException {
        // Only the list is validated here. truncated has no constraint, and an absent list passes.
        super.check();
        if (tModelArrayList != null) {
            tModelArrayList.check();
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
        // Returns true only when both members end up null. A list whose own normalize returns true
        // is dropped, and any truncated value keeps the result false. A parent can use a true
        // result to drop this object, just as this method drops its list.
        boolean normalized = true;
        if (tModelArrayList != null) {
            if (tModelArrayList.normalize()) {
                tModelArrayList = null;
            } else {
                normalized = false;
            }
        }
        if (truncated != null) {
            normalized = false;
        }
        return(normalized);
    }

    /**
     * @return clonned instance of this object
     */
    public Object clone () throws CloneNotSupportedException {
        // super.clone copies both references. The list is then cloned so the copy can be changed
        // without affecting this instance.
        TModelDetail ret = (TModelDetail) super.clone();
        if(tModelArrayList != null) {
            ret.tModelArrayList = (TModelArrayList) tModelArrayList.clone();
        }
        if(truncated != null) {
            // Gives the clone its own Boolean holding the same value.
            ret.truncated = new Boolean(truncated.booleanValue());
        }

        return ret;
    }

    /**
     * @param   obj         TModelDetail instance to comparate with
     * @return  <code>true</code> when objects are identicaly, <code>false</code> in other case
     */
       public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because the test is instanceof, a subclass instance with matching members compares
        // equal.
        if (!(obj instanceof TModelDetail)) return false;
        TModelDetail lhs = (TModelDetail) obj;
        // Members are compared in a null-safe way: two nulls match, and a null never matches a
        // non-null.
        if (tModelArrayList != null ? !tModelArrayList.equals(lhs.tModelArrayList) : lhs.tModelArrayList != null) return false;
        if (truncated != null ? !truncated.equals(lhs.truncated) : lhs.truncated != null) return false;
          return true;
    }

        public int hashCode() {
            // Folds each member in with multiplier 29, and a null member adds 0. For example, with
            // a base of 1, a null list and a truncated value hashing to h, the result is 29 * 29 +
            // h = 841 + h.
            int hash = super.hashCode();
            hash = 29 * hash + (tModelArrayList != null ? tModelArrayList.hashCode() : 0);
            hash = 29 * hash + (truncated != null ? truncated.hashCode() : 0);
            return hash;
    }
} // TModelDetail
