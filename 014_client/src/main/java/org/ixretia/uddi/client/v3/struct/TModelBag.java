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
import org.ixretia.uddi.client.v3.serialization.TModelBagDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelBagSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Collection tModel keys. A <code>tModelBag</code> is a structure defined in the API Specification. A valid
 * <code>tModelBag</code> element contains at least one <code>tModelKey</code> key.
 */
public class TModelBag extends UDDIObject implements Cloneable, Serializable {

    /**
     * Constructs an empty <code>tModelBag</code>.
     */
    public TModelBag() {
    }

    /**
     * Constructs a <code>tModelBag</code> from the given keys.
     *
     * @param tModelKeyArrayList list of tModel keys.
     * @throws InvalidParameterException
     */
    public TModelBag(StringArrayList tModelKeyArrayList)
            throws InvalidParameterException {
        // A null list is rejected here. An empty list passes and fails only in check().
        setTModelKeyArrayList(tModelKeyArrayList);
    }

    /**
     * Adds TModelKey to the TModelKeyArrayList.
     *
     * @param item tModel key to add.
     */
    public void addTModelKey(String item) throws InvalidParameterException {
        // A null key is rejected with E_MISSING_REQUIRED_ELEMENT. TModel.setTModelKey, by
        // contrast, accepts null.
        if (item == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList.item"));
        } else {
            // The collapsed key is both length-checked and stored, using the same 255 limit as
            // TModel keys.
            item = StringHelper.whitespaceCollapse(item);
            if (item.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        // The list is created on the first add, so a key can be added to a bag built with the
        // no-argument constructor.
        if (tModelKeyArrayList == null) {
            tModelKeyArrayList = new StringArrayList();
        }
        tModelKeyArrayList.add(item);
    }

    /**
     * @return list of tModel keys.
     */
    public StringArrayList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    /**
     * @param tModelKeyArrayList list of tModel keys.
     */
    public void setTModelKeyArrayList(StringArrayList tModelKeyArrayList)
            throws InvalidParameterException {
        // A null list is reported as a missing required element, the same as in check().
        if (tModelKeyArrayList == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "tModelKeyArrayList"));
        }

        if (tModelKeyArrayList != null) {
            StringArrayListIterator param = tModelKeyArrayList.stringArrayListIterator();
            for (; param.hasNext();) {
                String item = param.next();
                // Each key is measured after whitespace collapsing.
                item = StringHelper.whitespaceCollapse(item);
                // The first overlong key aborts the call. The field is assigned only after the
                // loop, so the previous list stays in place.
                if (item.length() > 255) {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{
                                    "255"
                            }));
                }
            }
            this.tModelKeyArrayList = tModelKeyArrayList;
        } else {
            this.tModelKeyArrayList = tModelKeyArrayList;
        }
    }

    /* --------------------------- serialization --------------------------- */

    /**
     * Serializes tModelBag to a String in UDDI XML format.
     *
     * @return this serialized as String.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag",
                TModelBagSerializer.getInstance());
    }

    /**
     * Serializes tModelBag to a <code>StringBuffer</code> in UDDI XML format.
     *
     * @param sb object to serialize <code>tModelBag</code> into.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag",
                TModelBagSerializer.getInstance(), sb);
    }

    /**
     * Serializes TModelBag to a <code>XML DOM document</code> in UDDI XML format.
     *
     * @param doc document to serialize <code>TModelBag</code> into.
     * @return element representing serialized <code>TModelBag</code>
     */
    public Element toXML(Document doc) {
        return (org.w3c.dom.Element) Helper.serialize(this, "urn:uddi-org:api_v3",
                "tModelBag", TModelBagSerializer.getInstance(), doc);
    }

    /**
     * Serializes tModelBag to a <code>Writer</code> in UDDI XML format.
     *
     * @param writer object to serialize <code>tModelBag</code> into.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag",
                TModelBagSerializer.getInstance(), writer);
    }

    /**
     * Serializes tModelBag to a <code>TokenWriter</code> in UDDI XML format.
     *
     * @param tw object to serialize <code>tModelBag</code> into.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag",
                TModelBagSerializer.getInstance(), tw);
    }

    /**
     * Serializes tModelBag to a <code>TokenWriter</code> in UDDI XML format and registers appropriated namespaces using
     * given <code>namespaceManager</code>.
     *
     * @param tw               object to serialize <code>tModelBag</code> into.
     * @param namespaceManager instance of <code>NamespaceManager</code>. Used to register namespaces used by this UDDI
     *                         SOAP message. Should be used only by the serializers themselves.
     */
    public void toXML(TokenWriter tw, java.util.Map namespaceManager) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelBag",
                TModelBagSerializer.getInstance(), tw, namespaceManager);
    }

    /**
     * Deserializes XML in UDDI XML format to the tModelBag instance.
     *
     * @param xml serialized <code>tModelBag</code>.
     * @return deserialized <code>tModelBag</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModelBag fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v3", "tModelBag",
                TModelBagDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>TModelBag</code> instance.
     *
     * @param element XML DOM element with serialized <code>TModelBag</code>.
     * @return deserialized <code>TModelBag</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModelBag fromXML(org.w3c.dom.Element element)
            throws InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v3", "tModelBag",
                TModelBagDeserializer.getInstance(), element);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>tModelBag</code> instance.
     *
     * @param reader character reader with serialized <code>tModelBag</code>.
     * @return deserialized <code>tModelBag</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModelBag fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v3", "tModelBag",
                TModelBagDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>tModelBag</code> instance.
     *
     * @param tn character tokenizer with serialized <code>tModelBag</code>.
     * @return deserialized <code>tModelBag</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModelBag fromXML(Tokenizer tn)
            throws InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v3", "tModelBag",
                TModelBagDeserializer.getInstance(), tn);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>tModelBag</code> instance and registers appropriated namespaces
     * using given <code>namespaceManager</code>.
     *
     * @param tn               character tokenizer with serialized <code>tModelBag</code>.
     * @param namespaceManager instance of <code>NamespaceManager</code>. Used to register namespaces used by this UDDI
     *                         SOAP message. Should be used only by the deserializers themselves.
     * @return deserialized <code>tModelBag</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModelBag fromXML(Tokenizer tn, java.util.Map namespaceManager)
            throws InvalidParameterException, WrappedException {
        return (TModelBag) Helper.deserialize("urn:uddi-org:api_v3", "tModelBag",
                TModelBagDeserializer.getInstance(), tn, namespaceManager);
    }

    /* ------------------------- validation, clonning ---------------------- */

    /**
     * Validates structure of this <code>tModelBag</code > instance.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
        // At least one key is required. This covers both a null list and an empty one, and
        // normalize() can turn an empty list into null.
        if (tModelKeyArrayList == null ||
            tModelKeyArrayList.size() < 1) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModelBag.tModelKeyArrayList"));
        }
    }

    /**
     * Performs normalization of this instance. All empty and <code>null</code> collections are removed. Calls <code>normalize</code>
     * on sub structures.
     *
     * @return if this is empty returns <code>true</code> else <code>false</code>.
     */
    public boolean normalize() {
        // Returns true when the key list is missing or normalizes to empty, so a containing
        // structure can drop the whole bag.
        boolean empty = true;
        if (tModelKeyArrayList != null) {
            if (tModelKeyArrayList.normalize()) {
                // Once the list is null, a later check() fails with the missing-element error.
                tModelKeyArrayList = null;
            } else {
                empty = false;
            }
        }
        return empty;
    }

    /**
     * @return deep clone of the <code>TModelBag</code> instance.
     */
    public Object clone()
            throws CloneNotSupportedException {
        // super.clone shares the list. Cloning it keeps adds on the copy away from the original.
        // The keys are Strings and are shared.
        TModelBag clone = (TModelBag) super.clone();
        if (tModelKeyArrayList != null) {
            clone.tModelKeyArrayList =
            (StringArrayList) tModelKeyArrayList.clone();
        }
        return clone;
    }

    /**
     * @param o instance to compare with.
     * @return return <code>true</code> if o and this represents the same data. It means that all corresponding
     *         structures are the same and there exists one to one mapping between all sub-structures.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
// The above check is optional. it only speeds up true comparison.
        if (!(o instanceof TModelBag))
            return false;
        TModelBag val = (TModelBag) o;
        // Only the key list counts. Two null lists are equal; a null list and an empty one are
        // not.
        if (tModelKeyArrayList != null ? !tModelKeyArrayList.equals(val.tModelKeyArrayList) : val.tModelKeyArrayList != null)
            return false;
        return true;
    }

    /**
     * @return returns hash code of this instance.
     */
    public int hashCode() {
        int result = super.hashCode();
        // With a null list the result is 29 times super.hashCode().
        result = 29 * result + (tModelKeyArrayList != null ? tModelKeyArrayList.hashCode() : 0);
        return result;
    }

    /* ------------------------ protected fields ------------------------- */

    protected StringArrayList tModelKeyArrayList;
}
