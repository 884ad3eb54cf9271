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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A tModel is a uddi element that includes several fields. The <code>tModelKey</code> is the key of the tModel, at
 * most 255 characters long after whitespace collapsing.
 * Name is a human readable string. descriptionArrayList is an optional set of free form text describing this tModel.
 * OverviewDoc is an optional container for a description of the tModel in free form text with an optional link.
 * Signature is digital signature of this element using DSIG. Multiple signatures are supported. CategoryBag is a
 * container for categorization values associated with this tModel. IdentifierBag is a container for identifier values
 * can be associated with the publisher.
 */
public class TModel extends UDDIObject implements Cloneable, Serializable {

    /**
     * Constructs an empty tModel.
     */
    public TModel() {
    }

    /**
     * Constructs a tModel with the given name.
     *
     * @param name human readable string.
     * @throws InvalidParameterException when <code>name</code> is <code>null</code>.
     */
    public TModel(Name name)
            throws InvalidParameterException {
        // The name is mandatory, so this constructor cannot produce a tModel without one. The
        // no-argument constructor leaves name null until it is set or deserialized.
        setName(name);
    }

    /**
     * Constructs a tModel from all its fields.
     *
     * @param name                 human readable string.
     * @param descriptionArrayList is an optional set of free form text describing this tModel.
     * @param overviewDocArrayList is an optional container for a description of the tModel in free form text with an
     *                             optional link.
     * @param identifierBag        is a container for identifier values can be associated with the publisher.
     * @param categoryBag          is a container for categorization values associated with this tModel.
     * @param signatureArrayList   is digital signature of this element using DSIG. Multiple signatures are supported.
     * @param tModelKey            key of this tModel, at most 255 characters long.
     * @param deleted              deletion flag of this tModel.
     * @throws InvalidParameterException
     */
    public TModel(Name name,
                  DescriptionArrayList descriptionArrayList,
                  OverviewDocArrayList overviewDocArrayList,
                  IdentifierBag identifierBag,
                  CategoryBag categoryBag,
                  ElementArrayList signatureArrayList,
                  String tModelKey,
                  Boolean deleted)
            throws InvalidParameterException {
        // setName runs first, so a null name fails before any other field is assigned. A key over
        // 255 characters fails only after the lists and bags are set, and the constructor throws,
        // so no object is returned.
        setName(name);
        setDescriptionArrayList(descriptionArrayList);
        setOverviewDocArrayList(overviewDocArrayList);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setSignatureArrayList(signatureArrayList);
        setTModelKey(tModelKey);
        setDeleted(deleted);
    }

    /**
     * @return human readable string.
     */
    public Name getName() {
        return name;
    }

    /**
     * @param name is human readable string.
     * @throws InvalidParameterException
     */
    public void setName(Name name)
            throws InvalidParameterException {
        // A null name is reported with E_MISSING_REQUIRED_ELEMENT and the "TModel.name" message,
        // the same as in check(). Callers therefore see one error whether the gap is found at set
        // time or at validation.
        if (name == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModel.name"));
        }
        this.name = name;
    }

    /**
     * Adds Description to the DescriptionArrayList.
     *
     * @param item description to add.
     */
    public void addDescription(Description item) {
        // The list is created on the first add, so a null list means nothing was added or the
        // setter replaced it with null.
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }

    /**
     * @return is an optional set of free form text describing this tModel.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * @param descriptionArrayList is an optional set of free form text describing this tModel.
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
            throws InvalidParameterException {
        // Null is accepted and removes all descriptions. The caller's list is stored by reference,
        // so later changes to it show up here.
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * Adds OverviewDoc to the OverviewDocArrayList.
     *
     * @param item overview document to add.
     */
    public void addOverviewDoc(OverviewDoc item) {
        // The list is created on the first add, as for descriptions.
        if (overviewDocArrayList == null) {
            overviewDocArrayList = new OverviewDocArrayList();
        }
        overviewDocArrayList.add(item);
    }

    /**
     * @return optional container for a description of the tModel in free form text with an optional link.
     */
    public OverviewDocArrayList getOverviewDocArrayList() {
        return overviewDocArrayList;
    }

    /**
     * @param overviewDocArrayList is an optional container for a description of the tModel in free form text with an
     *                             optional link.
     */
    public void setOverviewDocArrayList(
            OverviewDocArrayList overviewDocArrayList)
            throws InvalidParameterException {
        // Null is accepted and removes all overview documents. The list is stored by reference.
        this.overviewDocArrayList = overviewDocArrayList;
    }

    /**
     * @return identifier values can be associated with the publisher.
     */
    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    }

    /**
     * @param identifierBag is a container for identifier values can be associated with the publisher.
     */
    public void setIdentifierBag(IdentifierBag identifierBag) {
        this.identifierBag = identifierBag;
    }

    /**
     * @return a container for categorization values associated with this tModel.
     */
    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    /**
     * @param categoryBag is a container for categorization values associated with this tModel.
     */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * Adds Signature to the SignatureArrayList.
     *
     * @param item signature element to add.
     */
    public void addSignature(Element item) {
        // The list is created on the first add. The field name starts with an uppercase letter and
        // is used that way throughout this class.
        if (SignatureArrayList == null) {
            SignatureArrayList = new ElementArrayList();
        }
        SignatureArrayList.add(item);
    }

    /**
     * @return digital signature of this element using DSIG. Multiple signatures are supported.
     */
    public ElementArrayList getSignatureArrayList() {
        return SignatureArrayList;
    }

    /**
     * @param signatureArrayList is digital signature of this element using DSIG. Multiple signatures are supported.
     */
    public void setSignatureArrayList(ElementArrayList signatureArrayList)
            throws InvalidParameterException {
        // The list is stored by reference. Null removes all signatures.
        SignatureArrayList = signatureArrayList;
    }

    /**
     * @return key of this tModel.
     */
    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * @param tModelKey key of this tModel; whitespace is collapsed and the result must not exceed 255 characters.
     */
    public void setTModelKey(String tModelKey)
            throws InvalidParameterException {
        // A null key skips collapsing and the length check and is stored as null, so a tModel can
        // exist without a key.
        if (tModelKey != null) {
            // The collapsed form is both measured and stored, so the 255 limit applies to the
            // value that is kept.
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            // An overlong key is reported with E_NAME_TOO_LONG. This uses the same message and
            // limit as the keys in TModelBag.
            if (tModelKey.length() > 255) {
                throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{
                                "255"
                        }));
            }
        }
        this.tModelKey = tModelKey;
    }

    /**
     * Null means the flag is unset. equals and hashCode treat null as different from
     * Boolean.FALSE.
     */
    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /* --------------------------- serialization --------------------------- */

    /**
     * Serializes tModel to a String in UDDI XML format.
     *
     * @return this serialized as String.
     */
    public String toXML() {
        // Every overload uses namespace urn:uddi-org:api_v3 and local name tModel. These must
        // match the names passed in fromXML, or serialized output cannot be read back.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModel",
                TModelSerializer.getInstance());
    }

    /**
     * Serializes tModel to a <code>StringBuffer</code> in UDDI XML format.
     *
     * @param sb object to serialize <code>tModel</code> into.
     */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel",
                TModelSerializer.getInstance(), sb);
    }

    /**
     * Serializes tModel to a <code>XML DOM document</code> in UDDI XML format.
     *
     * @param doc document to serialize <code>tModel</code> into.
     * @return element representing serialized <code>tModel</code>
     */
    public Element toXML(Document doc) {
        // The cast relies on Helper returning a DOM Element when the target is a Document.
        return (org.w3c.dom.Element) Helper.serialize(this, "urn:uddi-org:api_v3",
                "tModel", TModelSerializer.getInstance(), doc);
    }

    /**
     * Serializes tModel to a <code>Writer</code> in UDDI XML format.
     *
     * @param writer object to serialize <code>tModel</code> into.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel",
                TModelSerializer.getInstance(), writer);
    }

    /**
     * Serializes tModel to a <code>TokenWriter</code> in UDDI XML format.
     *
     * @param tw object to serialize <code>tModel</code> into.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel",
                TModelSerializer.getInstance(), tw);
    }

    /**
     * Serializes tModel to a <code>TokenWriter</code> in UDDI XML format and registers appropriated namespaces using
     * given <code>namespaceManager</code>.
     *
     * @param tw               object to serialize <code>tModel</code> into.
     * @param namespaceManager instance of <code>NamespaceManager</code>. Used to register namespaces used by this UDDI
     *                         SOAP message. Should be used only by the serializers themselves.
     */
    public void toXML(TokenWriter tw, java.util.Map namespaceManager) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel",
                TModelSerializer.getInstance(), tw, namespaceManager);
    }

    /**
     * Deserializes XML in UDDI XML format to the tModel instance.
     *
     * @param xml serialized <code>tModel</code>.
     * @return deserialized <code>tModel</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModel fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        // Helper.deserialize returns a general object. The cast relies on TModelDeserializer
        // building a TModel.
        return (TModel) Helper.deserialize("urn:uddi-org:api_v3", "tModel",
                TModelDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>tModel</code> instance.
     *
     * @param element XML DOM element with serialized <code>tModel</code>.
     * @return deserialized <code>tModel</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModel fromXML(org.w3c.dom.Element element)
            throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v3", "tModel",
                TModelDeserializer.getInstance(), element);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>tModel</code> instance.
     *
     * @param reader character reader with serialized <code>tModel</code>.
     * @return deserialized <code>tModel</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModel fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v3", "tModel",
                TModelDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>tModel</code> instance.
     *
     * @param tn character tokenizer with serialized <code>tModel</code>.
     * @return deserialized <code>tModel</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModel fromXML(Tokenizer tn)
            throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v3", "tModel",
                TModelDeserializer.getInstance(), tn);
    }

    /**
     * Deserializes XML in UDDI XML format to the <code>tModel</code> instance and registers appropriated namespaces
     * using given <code>namespaceManager</code>.
     *
     * @param tn               character tokenizer with serialized <code>tModel</code>.
     * @param namespaceManager instance of <code>NamespaceManager</code>. Used to register namespaces used by this UDDI
     *                         SOAP message. Should be used only by the deserializers themselves.
     * @return deserialized <code>tModel</code>.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static TModel fromXML(Tokenizer tn, java.util.Map namespaceManager)
            throws InvalidParameterException, WrappedException {
        return (TModel) Helper.deserialize("urn:uddi-org:api_v3", "tModel",
                TModelDeserializer.getInstance(), tn, namespaceManager);
    }

    /* ------------------------- validation, clonning ---------------------- */

    /**
     * Validates structure of this <code>TModel</code > instance.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // The base class checks run first, then the checks specific to a tModel.
        super.check();
        // Name is tested again because normalize() can set it to null. The protected field can
        // also be assigned directly, which bypasses setName.
        if (name == null) {
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModel.name"));
        }
        // Name is the only mandatory sub-structure. The others are validated only when present.
        name.check();
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }
        if (overviewDocArrayList != null) {
            overviewDocArrayList.check();
        }
        if (identifierBag != null) {
            identifierBag.check();
        }
        if (categoryBag != null) {
            categoryBag.check();
        }
        if (SignatureArrayList != null) {
            SignatureArrayList.check();
        }
    }

    /**
     * Performs normalization of this instance. Sub structures that normalize to empty are removed. Calls
     * <code>normalize</code> on sub structures.
     *
     * @return always <code>false</code>.
     */
    public boolean normalize() {
        // Each sub-structure that reports itself empty after normalizing is replaced by null, so
        // check() and the serializers see null rather than an empty container.
        boolean empty = true;
        if (name != null) {
            if (name.normalize()) {
                // Once name is null here, a later check() fails with the missing-name error.
                name = null;
            } else {
                empty = false;
            }
        }
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                empty = false;
            }
        }
        if (overviewDocArrayList != null) {
            if (overviewDocArrayList.normalize()) {
                overviewDocArrayList = null;
            } else {
                empty = false;
            }
        }
        if (identifierBag != null) {
            if (identifierBag.normalize()) {
                identifierBag = null;
            } else {
                empty = false;
            }
        }
        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            } else {
                empty = false;
            }
        }
        if (SignatureArrayList != null) {
            if (SignatureArrayList.normalize()) {
                SignatureArrayList = null;
            } else {
                empty = false;
            }
        }
        empty = false;
        empty = false;
        return empty;
    }

    /**
     * @return deep clone of the <code>TModel</code> instance.
     */
    public Object clone()
            throws CloneNotSupportedException {
        // super.clone copies every field by reference. Each mutable sub-structure is then replaced
        // by its own clone, so edits to the copy do not reach the original. tModelKey stays shared
        // because a String cannot change.
        TModel clone = (TModel) super.clone();
        if (name != null) {
            clone.name = (Name) name.clone();
        }
        if (descriptionArrayList != null) {
            clone.descriptionArrayList =
            (DescriptionArrayList) descriptionArrayList.clone();
        }
        if (overviewDocArrayList != null) {
            clone.overviewDocArrayList =
            (OverviewDocArrayList) overviewDocArrayList.clone();
        }
        if (identifierBag != null) {
            clone.identifierBag = (IdentifierBag) identifierBag.clone();
        }
        if (categoryBag != null) {
            clone.categoryBag = (CategoryBag) categoryBag.clone();
        }
        if (SignatureArrayList != null) {
            clone.SignatureArrayList = (ElementArrayList) SignatureArrayList.clone();
        }
        if (deleted != null) {
            // The copy holds the same value in a separate Boolean instance.
            clone.deleted = new Boolean(deleted.booleanValue());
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
        if (!(o instanceof TModel))
            return false;
        TModel val = (TModel) o;
        // Every field takes part, each compared null-safely: two nulls count as equal, one null
        // does not.
        if (name != null ? !name.equals(val.name) : val.name != null)
            return false;
        if (descriptionArrayList != null ? !descriptionArrayList.equals(val.descriptionArrayList) : val.descriptionArrayList != null)
            return false;
        if (overviewDocArrayList != null ? !overviewDocArrayList.equals(val.overviewDocArrayList) : val.overviewDocArrayList != null)
            return false;
        if (identifierBag != null ? !identifierBag.equals(val.identifierBag) : val.identifierBag != null)
            return false;
        if (categoryBag != null ? !categoryBag.equals(val.categoryBag) : val.categoryBag != null)
            return false;
        if (SignatureArrayList != null ? !SignatureArrayList.equals(val.SignatureArrayList) : val.SignatureArrayList != null)
            return false;
        if (tModelKey != null ? !tModelKey.equals(val.tModelKey) : val.tModelKey != null)
            return false;
        if (deleted != null ? !deleted.equals(val.deleted) : val.deleted != null)
            return false;
        return true;
    }

    /**
     * @return returns hash code of this instance.
     */
    public int hashCode() {
        // This hash combines the same fields as equals, in the same order, with multiplier 29.
        // With every field null, the result is super.hashCode() multiplied by 29 eight times,
        // wrapping on int overflow.
        int result = super.hashCode();
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (overviewDocArrayList != null ? overviewDocArrayList.hashCode() : 0);
        result = 29 * result + (identifierBag != null ? identifierBag.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (SignatureArrayList != null ? SignatureArrayList.hashCode() : 0);
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        result = 29 * result + (deleted != null ? deleted.hashCode() : 0);
        return result;
    }

    /* ------------------------ protected fields ------------------------- */

    protected Name name;
    /**
     * These fields are assigned directly by normalize() and clone(), not only through the setters
     * and their checks.
     */
    protected DescriptionArrayList descriptionArrayList;
    protected OverviewDocArrayList overviewDocArrayList;
    protected IdentifierBag identifierBag;
    protected CategoryBag categoryBag;
    protected ElementArrayList SignatureArrayList;
    protected String tModelKey;
    protected Boolean deleted;
}
