/*
 * Holds an optional TModelInfoArrayList as the UDDI v2 tModelInfos element and converts it to and
 * from XML through Helper. The list starts null. It is created on the first addTModelInfo call or
 * replaced whole by the setter. check, normalize, clone, equals and hashCode each accept a null
 * list and delegate to the list when one is present.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.TModelInfosDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelInfosSerializer;
import org.ixretia.uddi.client.v2.util.Helper;

public class TModelInfos extends UDDIObject implements Cloneable, java.io.Serializable {

    //////////////////////////////////////////////////////////////////////////
    // tModelInfoArrayList
    //////////////////////////////////////////////////////////////////////////

    protected TModelInfoArrayList tModelInfoArrayList;

    /**
     * Leaves the list null, which check() accepts.
     */
    public TModelInfos() {
    }


    /**
     * Constructs an instance of TModelInfos by <code>tModelInfoArrayList</code>.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public TModelInfos(TModelInfoArrayList tModelInfoArrayList)
            throws org.ixretia.uddi.InvalidParameterException {
        // Stores the given list as is, including null; its elements are not validated here.
        setTModelInfoArrayList(tModelInfoArrayList);
    }

    /**
     * Adds an item to <code>tModelInfoArrayList</code>.
     */
    public void addTModelInfo(TModelInfo item) {
        // Creates the list lazily, so items can be added without calling the setter first; the
        // item itself is not checked here.
        if (tModelInfoArrayList == null) {
            tModelInfoArrayList = new TModelInfoArrayList();
        }
        tModelInfoArrayList.add(item);
    }

    /**
     * Returns the list of TModel summaries.
     */
    public TModelInfoArrayList getTModelInfoArrayList() {
        // Returns the field itself rather than a copy, so changes through it change this object.
        // It may be null.
        return tModelInfoArrayList;
    }

    /**
     * Sets the list of TModel summaries.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList)
            throws InvalidParameterException {

        // Keeps a reference to the caller's list, so later changes to that list show through here;
        // passing null clears it.
        this.tModelInfoArrayList = tModelInfoArrayList;
    }

    //////////////////////////////////////////////////////////////////////////
    // XML serializers and deserializers
    //////////////////////////////////////////////////////////////////////////

    public String toXML() {
        // Every toXML overload sends the same namespace, the element name tModelInfos and the
        // serializer instance to Helper, differing only in the output target.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfos", TModelInfosSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfos", TModelInfosSerializer.getInstance(), stringBuffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfos", TModelInfosSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfos", TModelInfosSerializer.getInstance(), writer);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfos", TModelInfosSerializer.getInstance(), tokenWriter);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfos", TModelInfosSerializer.getInstance(), tokenWriter, nsMap);
    }

    public static TModelInfos fromXML(String xml)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // Each fromXML overload parses with the tModelInfos deserializer and casts Helper's result
        // to TModelInfos.
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfos", TModelInfosDeserializer.getInstance(), xml);
    }

    public static TModelInfos fromXML(org.w3c.dom.Element element)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfos", TModelInfosDeserializer.getInstance(), element);
    }

    public static TModelInfos fromXML(java.io.Reader reader)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfos", TModelInfosDeserializer.getInstance(), reader);
    }

    public static TModelInfos fromXML(org.garnetor.xml.Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfos", TModelInfosDeserializer.getInstance(), tokenizer);
    }

    public static TModelInfos fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfos) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfos", TModelInfosDeserializer.getInstance(), tokenizer, nsMap);
    }

    public void check()
            throws InvalidParameterException {

        super.check();

        // A missing list passes; a present one runs its own check.
        if (tModelInfoArrayList != null) {
            tModelInfoArrayList.check();
        }
    }

    public boolean normalize() {
        boolean result = true;

        // Returns true when the list is null, or when its normalize returns true, in which case
        // the list is dropped to null. For example, a list whose normalize returns false stays in
        // place and the result is false.
        if (tModelInfoArrayList != null) {
            if (tModelInfoArrayList.normalize())
                tModelInfoArrayList = null;
            else
                result = false;
        }

        return result;
    }

    public Object clone()
            throws CloneNotSupportedException {
        TModelInfos theClone = (TModelInfos) super.clone();

        // The list is cloned so the copy gets its own list object; whether the TModelInfo elements
        // are copied too depends on the list's clone.
        if (tModelInfoArrayList != null) {
            theClone.tModelInfoArrayList = (TModelInfoArrayList) tModelInfoArrayList.clone();
        }

        return theClone;
    }

    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof TModelInfos)) {
            return false;
        }

        TModelInfos other = (TModelInfos) o;

        // Lists compare through TModelInfoArrayList.equals, meaning the same elements in the same
        // order; two null lists count as equal.
        if ((tModelInfoArrayList != null ? !tModelInfoArrayList.equals(other.tModelInfoArrayList) : (other.tModelInfoArrayList != null))) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

        // Starts from the superclass hash and folds in the list hash with multiplier 29, using 0
        // for a null list.
        result = 29 * result + (tModelInfoArrayList != null ? tModelInfoArrayList.hashCode() : 0);

        return result;
    }
}
