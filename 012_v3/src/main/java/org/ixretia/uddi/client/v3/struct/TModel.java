/*
 * Holds one UDDI version 3 tModel: a required name, optional lists of descriptions, overview
 * documents and signature elements, optional identifier and category bags, a key and a deleted
 * flag. The setters check what they can when a value is assigned: the name must not be null, and
 * the key is collapsed and limited to 255 characters. check() then walks the whole tree of parts.
 * Every toXML overload and every fromXML factory hands the work to Helper with the v3 namespace,
 * the element name "tModel" and the singleton TModelSerializer or TModelDeserializer. normalize()
 * prunes empty children, equals and hashCode cover all eight fields, and clone copies the mutable
 * ones.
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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TModel extends UDDIObject
                  implements Cloneable, Serializable {
    /**
     * Required: setName refuses null and check() fails without it, but the no-argument constructor
     * leaves it null until setName is called.
     */
    protected Name name;
    protected DescriptionArrayList descriptionArrayList;
    protected OverviewDocArrayList overviewDocArrayList;
    protected IdentifierBag identifierBag;
    protected CategoryBag categoryBag;
    /**
     * Signatures are kept as raw DOM Elements rather than typed structures, and the list is
     * created on the first addSignature.
     */
    protected ElementArrayList SignatureArrayList;
    /**
     * Stored in its whitespace-collapsed form, at most 255 characters, or null when unset.
     */
    protected String tModelKey;

    public TModel() {}

    /**
     * Goes through setName, so a null name throws InvalidParameterException.
     */
    public TModel(Name name) 
        throws InvalidParameterException {
        setName(name);
    }

    /**
     * Each argument goes through its setter, so the key is collapsed and length-checked and a null
     * name throws. Passing null for deleted replaces the default false with null, which normalize
     * and equals then treat as absent.
     */
    public TModel(Name name,
                  DescriptionArrayList descriptionArrayList,
                  OverviewDocArrayList overviewDocArrayList,
                  IdentifierBag identifierBag,
                  CategoryBag categoryBag,
                  ElementArrayList SignatureArrayList,
                  String tModelKey,
                  Boolean deleted) 
        throws InvalidParameterException {
        setName(name);
        setDescriptionArrayList(descriptionArrayList);
        setOverviewDocArrayList(overviewDocArrayList);
        setIdentifierBag(identifierBag);
        setCategoryBag(categoryBag);
        setSignatureArrayList(SignatureArrayList);
        setTModelKey(tModelKey);
        setDeleted(deleted);
    }
    
    public Name getName() {
        return name;
    }

    public void setName(Name name) 
        throws InvalidParameterException {
        // The message is built from the field path "TModel.name", the same text check() produces
        // for a missing name.
        if (name == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "TModel.name"));        
        }
        this.name = name;
    }
    
    /**
     * The list is created only when the first description is added. The item itself is not
     * validated here.
     */
    public void addDescription(Description item) {
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }
    
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * Accepts null, which removes all descriptions. The list is stored by reference, so later
     * changes the caller makes to it show in this TModel.
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) 
        throws InvalidParameterException {
        this.descriptionArrayList = descriptionArrayList;
    }
    
    /**
     * Creates the list lazily, in the same way as addDescription.
     */
    public void addOverviewDoc(OverviewDoc item) {
        if (overviewDocArrayList == null) {
            overviewDocArrayList = new OverviewDocArrayList();
        }
        overviewDocArrayList.add(item);
    }
    
    public OverviewDocArrayList getOverviewDocArrayList() {
        return overviewDocArrayList;
    }

    /**
     * Null is allowed and clears the overview documents.
     */
    public void setOverviewDocArrayList(OverviewDocArrayList overviewDocArrayList) 
        throws InvalidParameterException {
        this.overviewDocArrayList = overviewDocArrayList;
    }

    public IdentifierBag getIdentifierBag() {
        return identifierBag;
    }

    /**
     * Null is allowed. An absent bag is skipped by check() and by normalize.
     */
    public void setIdentifierBag(IdentifierBag identifierBag) {
        this.identifierBag = identifierBag;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public void addSignature(Element item) {
        if (SignatureArrayList == null) {
            SignatureArrayList = new ElementArrayList();
        }
        SignatureArrayList.add(item);
    }
    
    public ElementArrayList getSignatureArrayList() {
        return SignatureArrayList;
    }

    /**
     * Null is allowed and clears the signatures.
     */
    public void setSignatureArrayList(ElementArrayList SignatureArrayList) 
        throws InvalidParameterException {
        this.SignatureArrayList = SignatureArrayList;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) 
        throws InvalidParameterException {
        // Null clears the key. Otherwise the limit applies after StringHelper.whitespaceCollapse,
        // so it is the collapsed length that is compared with 255. When that length is exceeded
        // the exception leaves the field with its previous value.
        if (tModelKey != null) {
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            if (tModelKey.length() > 255)
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1",
                                             new Object[] {"255"}));
        }
        this.tModelKey = tModelKey;
    }

    /**
     * Defaults to false rather than null, so normalize never reports a TModel empty unless deleted
     * has been set to null.
     */
    protected Boolean deleted = new Boolean(false);

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Returns the serialized element as a string. The other overloads write the same element into
     * a buffer, a DOM document, a writer or a token writer.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModel", TModelSerializer.getInstance());
    }
    
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel", TModelSerializer.getInstance(), stringBuffer);
    }
    
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModel", TModelSerializer.getInstance(), document);
    }
    
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel", TModelSerializer.getInstance(), writer);
    }
    
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel", TModelSerializer.getInstance(), tokenWriter);
    }
    
    /**
     * The map of custom serializers is passed through to Helper unchanged.
     */
    public void toXML(TokenWriter tokenWriter, Map customSerializers) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModel", TModelSerializer.getInstance(), tokenWriter, customSerializers);
    }
    
    /**
     * Each fromXML overload reads the "tModel" element in the v3 namespace from a different source
     * and casts Helper's result to TModel.
     */
    public static TModel fromXML(String string)
        throws InvalidParameterException, WrappedException {
        return (TModel)Helper.deserialize("urn:uddi-org:api_v3", "tModel", TModelDeserializer.getInstance(), string);
    }
    
    public static TModel fromXML(Element element)
        throws InvalidParameterException, WrappedException {
        return (TModel)Helper.deserialize("urn:uddi-org:api_v3", "tModel", TModelDeserializer.getInstance(), element);
    }
    
    public static TModel fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {
        return (TModel)Helper.deserialize("urn:uddi-org:api_v3", "tModel", TModelDeserializer.getInstance(), reader);
    }
    
    public static TModel fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {
        return (TModel)Helper.deserialize("urn:uddi-org:api_v3", "tModel", TModelDeserializer.getInstance(), tokenizer);
    }
    
    public static TModel fromXML(Tokenizer tokenizer, Map customDeserializers)
        throws InvalidParameterException, WrappedException {
        return (TModel)Helper.deserialize("urn:uddi-org:api_v3", "tModel", TModelDeserializer.getInstance(), tokenizer, customDeserializers);
    }
    
    
        /**
         * Runs the inherited check first, then requires a name and calls check on each present
         * child, skipping absent optional parts. tModelKey and deleted are not examined here; the
         * key's length rule is applied only in setTModelKey.
         */
        public void check() 
            throws InvalidParameterException {
            super.check();
            if (name == null) {
                throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "TModel.name"));        
            }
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
     * Returns true only when nothing of content is left. Each child list or bag whose own
     * normalize reports empty is dropped to null. Any remaining child, a key or a non-null deleted
     * flag makes the result false. A present name is normalized but always counts as content.
     * Example: a TModel holding a name and an empty description list loses the list and returns
     * false. A new TModel() with no other changes also returns false, because deleted defaults to
     * false.
     */
    public boolean normalize() {
        boolean result = true;
        if (name != null) {
            name.normalize();
            result = false;
        }
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            }
            else {
                result = false;
            }
        }
        if (overviewDocArrayList != null) {
            if (overviewDocArrayList.normalize()) {
                overviewDocArrayList = null;
            }
            else {
                result = false;
            }
        }
        if (identifierBag != null) {
            if (identifierBag.normalize()) {
                identifierBag = null;
            }
            else {
                result = false;
            }
        }
        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            }
            else {
                result = false;
            }
        }
        if (SignatureArrayList != null) {
            if (SignatureArrayList.normalize()) {
                SignatureArrayList = null;
            }
            else {
                result = false;
            }
        }
        if (tModelKey != null) {
            result = false;
        }
        if (deleted != null) {
            result = false;
        }
        return result;
    }

    /**
     * super.clone copies the fields shallowly. Each non-null mutable part is then replaced by its
     * own clone, so editing the copy's lists does not touch the original. tModelKey stays shared
     * because a String is immutable.
     */
    public Object clone() 
        throws CloneNotSupportedException {
        TModel theClone = (TModel)super.clone();
        if (name != null) {
            theClone.name = (Name)name.clone();
        }
        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
        }
        if (overviewDocArrayList != null) {
            theClone.overviewDocArrayList = (OverviewDocArrayList)overviewDocArrayList.clone();
        }
        if (identifierBag != null) {
            theClone.identifierBag = (IdentifierBag)identifierBag.clone();
        }
        if (categoryBag != null) {
            theClone.categoryBag = (CategoryBag)categoryBag.clone();
        }
        if (SignatureArrayList != null) {
            theClone.SignatureArrayList = (ElementArrayList)SignatureArrayList.clone();
        }
        // The copy gets its own Boolean carrying the same value.
        if (deleted != null) {
            theClone.deleted = new Boolean(deleted.booleanValue());
        }
        return theClone;
    }

    /**
     * Compares all eight fields null-safely: two nulls match, and null against non-null does not.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TModel)) {
            return false;
        }
        TModel other = (TModel)object;
        if (name != null ? !name.equals(other.name) : other.name != null) {
            return false;
        }
        if (descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null) {
            return false;
        }
        if (overviewDocArrayList != null ? !overviewDocArrayList.equals(other.overviewDocArrayList) : other.overviewDocArrayList != null) {
            return false;
        }
        if (identifierBag != null ? !identifierBag.equals(other.identifierBag) : other.identifierBag != null) {
            return false;
        }
        if (categoryBag != null ? !categoryBag.equals(other.categoryBag) : other.categoryBag != null) {
            return false;
        }
        if (SignatureArrayList != null ? !SignatureArrayList.equals(other.SignatureArrayList) : other.SignatureArrayList != null) {
            return false;
        }
        if (tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null) {
            return false;
        }
        if (deleted != null ? !deleted.equals(other.deleted) : other.deleted != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into the inherited hash with the multiplier 29, counting a null field as 0.
     * With every field null the result is 29^8 times super.hashCode(), wrapped to int.
     */
    public int hashCode() {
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
}
