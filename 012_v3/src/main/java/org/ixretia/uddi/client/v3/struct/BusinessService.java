/*
 * Holds a UDDI v3 businessService: repeatable names and descriptions, binding templates, an
 * optional category bag, optional signatures kept as DOM Elements, and service and business keys.
 * The key setters pass each value through StringHelper.whitespaceCollapse and reject results
 * longer than 255 characters. The list setters store references as given, and the add* methods
 * create their lists on first use. XML conversion delegates to Helper with the namespace
 * "urn:uddi-org:api_v3" and the element name "businessService". check() validates present children
 * and requires at least one binding template when that list is set. normalize() prunes empty
 * children and reports whether the whole object is empty.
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
import org.ixretia.uddi.client.v3.serialization.BusinessServiceDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessServiceSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementation of UDDI v3 businessService
 */
public class BusinessService extends UDDIObject implements Cloneable, Serializable
{
    /**
     * check() sets no minimum count for names; a present list only has to pass its own check.
     */
    protected NameArrayList nameArrayList;
    protected DescriptionArrayList descriptionArrayList;
    /**
     * When non-null, it must hold at least one template, or check() throws
     * E_MISSING_REQUIRED_ELEMENT.
     */
    protected BindingTemplateArrayList bindingTemplateArrayList;
    protected CategoryBag categoryBag;
    /**
     * Signatures are held as DOM Elements in a generic ElementArrayList; addSignature creates the
     * list on first use.
     */
    protected ElementArrayList SignatureArrayList;
    /**
     * setServiceKey stores this value in collapsed form and at most 255 characters long.
     */
    protected String serviceKey;
    /**
     * setBusinessKey applies the same collapse and 255-character limit.
     */
    protected String businessKey;

    /**
     * Leaves every field null, so normalize() on a fresh instance returns true.
     */
    public BusinessService()
    {
    }

    /**
     * Constructor
     * @param _nameArrayList name, repetable
     * @param _descriptionArrayList description, may be null, repetable, optional
     * @param _bindingTemplateArrayList bindingTemplate, repetable, min. 1 if present
     * @param _categoryBag category bag, may be null, optional
     * @param _SignatureArrayList ds:Signature, may be null, repetable, optional
     * @param serviceKey businessService key, may be null, optional
     * @param businessKey businessEntity key, may be null, optional
     * @exception org.ixretia.uddi.InvalidParameterException on error
     */
    public BusinessService(NameArrayList _nameArrayList, DescriptionArrayList _descriptionArrayList, BindingTemplateArrayList _bindingTemplateArrayList, CategoryBag _categoryBag, ElementArrayList _SignatureArrayList, String serviceKey, String businessKey) throws InvalidParameterException
    {
        // Setters run in this order, so the lists and category bag are already assigned when
        // setServiceKey or setBusinessKey throws on an over-long key; the exception still aborts
        // construction, so no object is returned.
        setNameArrayList(_nameArrayList);
        setDescriptionArrayList(_descriptionArrayList);
        setBindingTemplateArrayList(_bindingTemplateArrayList);
        setCategoryBag(_categoryBag);
        setSignatureArrayList(_SignatureArrayList);
        setServiceKey(serviceKey);
        setBusinessKey(businessKey);
    }

    /**
    * Add name.
    * @param item must not be null
    */
    public void addName(Name item)
    {
        // The list is created lazily, so names can be added without calling setNameArrayList
        // first; each item is appended at the end.
        if (this.nameArrayList == null)
            this.nameArrayList = new NameArrayList();

        this.nameArrayList.add(item);
    }

    /**
    * Get nameArrayList.
    * @return nameArrayList
    */
    public NameArrayList getNameArrayList()
    {
        return nameArrayList;
    }

    /**
    * Set nameArrayList.
    * @param _NameArrayList repetable
    */
    public void setNameArrayList(NameArrayList _NameArrayList) throws InvalidParameterException
    {
        this.nameArrayList = _NameArrayList;
    }

    /**
    * Add description.
    * @param item must not be null
    */
    public void addDescription(Description item)
    {
        // Same lazy creation as addName, for descriptions.
        if (this.descriptionArrayList == null)
            this.descriptionArrayList = new DescriptionArrayList();

        this.descriptionArrayList.add(item);
    }

    /**
    * Get descriptionArrayList.
    * @return descriptionArrayList, may be null, repetable, optional
    */
    public DescriptionArrayList getDescriptionArrayList()
    {
        return descriptionArrayList;
    }

    /**
    * Set descriptionArrayList.
    * @param _DescriptionArrayList may be null, repetable, optional
    */
    public void setDescriptionArrayList(DescriptionArrayList _DescriptionArrayList) throws InvalidParameterException
    {
        this.descriptionArrayList = _DescriptionArrayList;
    }

    /**
    * Add bindingTemplate.
    * @param item must not be null
    */
    public void addBindingTemplate(BindingTemplate item)
    {
        // Adding a template always leaves the list with at least one entry, which satisfies the
        // minimum-one rule in check().
        if (this.bindingTemplateArrayList == null)
            this.bindingTemplateArrayList = new BindingTemplateArrayList();

        this.bindingTemplateArrayList.add(item);
    }

    /**
    * Get bindingTemplateArrayList.
    * @return bindingTemplateArrayList, repetable, min. 1 if present
    */
    public BindingTemplateArrayList getBindingTemplateArrayList()
    {
        return bindingTemplateArrayList;
    }

    /**
    * Set bindingTemplateArrayList.
    * @param _BindingTemplateArrayList repetable, min. 1 if present
    */
    public void setBindingTemplateArrayList(BindingTemplateArrayList _BindingTemplateArrayList)
    {
        // Accepts an empty list without complaint; the minimum-one rule is only enforced by
        // check().
        this.bindingTemplateArrayList = _BindingTemplateArrayList;
    }

    /**
    * Get categoryBag.
    * @return categoryBag, may be null, optional
    */
    public CategoryBag getCategoryBag()
    {
        return categoryBag;
    }

    /**
    * Set categoryBag.
    * @param _CategoryBag may be null, optional
    */
    public void setCategoryBag(CategoryBag _CategoryBag)
    {
        this.categoryBag = _CategoryBag;
    }

    /**
    * Add Signature.
    * @param item must not be null
    */
    public void addSignature(Element item)
    {
        // The Element is stored by reference, so later changes made to it elsewhere are visible
        // here.
        if (this.SignatureArrayList == null)
            this.SignatureArrayList = new ElementArrayList();

        this.SignatureArrayList.add(item);
    }

    /**
    * Get SignatureArrayList.
    * @return SignatureArrayList, may be null, repetable, optional
    */
    public ElementArrayList getSignatureArrayList()
    {
        return SignatureArrayList;
    }

    /**
    * Set SignatureArrayList.
    * @param _SignatureArrayList may be null, repetable, optional
    */
    public void setSignatureArrayList(ElementArrayList _SignatureArrayList) throws InvalidParameterException
    {
        this.SignatureArrayList = _SignatureArrayList;
    }

    /**
    * Get serviceKey.
    * @return serviceKey, may be null, optional
    */
    public String getServiceKey()
    {
        return serviceKey;
    }

    /**
    * Set serviceKey.
    * @param _ServiceKey may be null, optional; whitespace is collapsed, max. 255 characters
    */
    public void setServiceKey(String _ServiceKey) throws InvalidParameterException
    {
        // A null argument skips processing and clears the key.
        if (_ServiceKey != null) {
            // Collapsing happens before the length test, so the limit applies to the collapsed
            // value. Example: if collapsing turns a 260-character input into 250 characters, the
            // input is accepted and stored in its collapsed form.
            _ServiceKey = StringHelper.whitespaceCollapse(_ServiceKey);
            // Above 255 characters this throws E_NAME_TOO_LONG with the limit in the message, and
            // the field keeps its previous value because the assignment below is never reached.
            if (_ServiceKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        this.serviceKey = _ServiceKey;
    }

    /**
    * Get businessKey.
    * @return businessKey, may be null, optional
    */
    public String getBusinessKey()
    {
        return businessKey;
    }

    /**
    * Set businessKey.
    * @param _BusinessKey may be null, optional; whitespace is collapsed, max. 255 characters
    */
    public void setBusinessKey(String _BusinessKey) throws InvalidParameterException
    {
        // Same rule as setServiceKey: null clears the key, and otherwise the collapsed value must
        // not exceed 255 characters.
        if (_BusinessKey != null) {
            _BusinessKey = StringHelper.whitespaceCollapse(_BusinessKey);
            if (_BusinessKey.length() > 255)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
        }
        // Reached only when the value is null or within the limit.
        this.businessKey = _BusinessKey;
    }

    public String toXML()
    {
        // The toXML overloads differ only in their output target: a returned String, the given
        // StringBuffer, a new Element for the given Document, a Writer or a TokenWriter. Each
        // passes the shared BusinessServiceSerializer instance.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessService", BusinessServiceSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessService", BusinessServiceSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessService", BusinessServiceSerializer.getInstance(), document);
    }

    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessService", BusinessServiceSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessService", BusinessServiceSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaceMap)
    {
        // Also passes the caller's namespace map to Helper together with the token writer.
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessService", BusinessServiceSerializer.getInstance(), tokenWriter, namespaceMap);
    }

    public static BusinessService fromXML(String xmlInput)  throws InvalidParameterException, WrappedException
    {
        // The fromXML factories mirror toXML, using the BusinessServiceDeserializer singleton and
        // casting Helper's result to BusinessService; errors surface as InvalidParameterException
        // or WrappedException.
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v3", "businessService", BusinessServiceDeserializer.getInstance(), xmlInput);
    }

    public static BusinessService fromXML(Element element) throws InvalidParameterException,  WrappedException
    {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v3", "businessService", BusinessServiceDeserializer.getInstance(), element);
    }

    public static BusinessService fromXML(Reader reader) throws InvalidParameterException,  WrappedException
    {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v3", "businessService", BusinessServiceDeserializer.getInstance(), reader);
    }

    public static BusinessService fromXML(Tokenizer tokenizer) throws InvalidParameterException,  WrappedException
    {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v3", "businessService", BusinessServiceDeserializer.getInstance(), tokenizer);
    }

    public static BusinessService fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException,  WrappedException
    {
        return (BusinessService)Helper.deserialize("urn:uddi-org:api_v3", "businessService", BusinessServiceDeserializer.getInstance(), tokenizer, namespaceMap);
    }

    public void check() throws InvalidParameterException
    {
        // Superclass checks run first; after that, each child is validated only when present, so
        // absent optional parts never fail.
        super.check();

        if (nameArrayList != null)
        {
            nameArrayList.check();
        }

        if (descriptionArrayList != null)
        {
            descriptionArrayList.check();
        }

        if (bindingTemplateArrayList != null)
        {
            // Example: setBindingTemplateArrayList(new BindingTemplateArrayList()) leaves size 0
            // and makes this throw, while leaving the field null passes.
            if (bindingTemplateArrayList.size() < 1)
            {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                    "BusinessService.bindingTemplateArrayList"));
            }

            bindingTemplateArrayList.check();
        }

        if (categoryBag != null)
        {
            categoryBag.check();
        }

        if (SignatureArrayList != null)
        {
            // The signature list runs its own check, like the typed lists above.
            SignatureArrayList.check();
        }

    }

    public boolean normalize()
    {
        // result stays true only if every field ends up null; each child whose normalize() returns
        // true is replaced with null, which removes empty substructures.
        boolean result = true;

        if (nameArrayList != null)
        {
            if (nameArrayList.normalize())
                nameArrayList = null;
            else
                result = false;
        }

        if (descriptionArrayList != null)
        {
            if (descriptionArrayList.normalize())
                descriptionArrayList = null;
            else
                result = false;
        }

        if (bindingTemplateArrayList != null)
        {
            if (bindingTemplateArrayList.normalize())
                bindingTemplateArrayList = null;
            else
                result = false;
        }

        if (categoryBag != null)
        {
            if (categoryBag.normalize())
                categoryBag = null;
            else
                result = false;
        }

        if (SignatureArrayList != null)
        {
            if (SignatureArrayList.normalize())
                SignatureArrayList = null;
            else
                result = false;
        }

        // The two keys have no normalize step, so any non-null key makes the object non-empty.
        if (serviceKey != null)
            result = false;
        if (businessKey != null)
            result = false;
        return result;
    }

    /**
     * Deep clone.
     * @return an object copy
     */
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone() copies references; the lines below replace each non-null child with its
        // own clone. The two key Strings are shared between the copies, which is harmless because
        // String is immutable.
        BusinessService theClone = (BusinessService)super.clone();

        if (nameArrayList != null)
            theClone.nameArrayList = (NameArrayList)nameArrayList.clone();
        if (descriptionArrayList != null)
            theClone.descriptionArrayList = (DescriptionArrayList)descriptionArrayList.clone();
        if (bindingTemplateArrayList != null)
            theClone.bindingTemplateArrayList = (BindingTemplateArrayList)bindingTemplateArrayList.clone();
        if (categoryBag != null)
            theClone.categoryBag = (CategoryBag)categoryBag.clone();
        if (SignatureArrayList != null)
            theClone.SignatureArrayList = (ElementArrayList)SignatureArrayList.clone();
        return theClone;
    }

    /**
     * Compares BusinessService with rhs on the basis of element values.
     * @param rhs  Object value to compare with this BusinessService
     * @return true if rhs instanceof BusinessService  and  its element values equal this one's, otherwise false.
     */
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;

        if (!(rhs instanceof BusinessService))
            return false;

        BusinessService _rhs = (BusinessService)rhs;
        // Each of the seven fields is compared null-safely: two nulls match, null against non-null
        // fails, and otherwise the field's equals decides.
        if (nameArrayList != null ? !nameArrayList.equals(_rhs.nameArrayList) : _rhs.nameArrayList != null)
            return false;
        if (descriptionArrayList != null ? !descriptionArrayList.equals(_rhs.descriptionArrayList) : _rhs.descriptionArrayList != null)
            return false;
        if (bindingTemplateArrayList != null ? !bindingTemplateArrayList.equals(_rhs.bindingTemplateArrayList) : _rhs.bindingTemplateArrayList != null)
            return false;
        if (categoryBag != null ? !categoryBag.equals(_rhs.categoryBag) : _rhs.categoryBag != null)
            return false;
        if (SignatureArrayList != null ? !SignatureArrayList.equals(_rhs.SignatureArrayList) : _rhs.SignatureArrayList != null)
            return false;
        if (serviceKey != null ? !serviceKey.equals(_rhs.serviceKey) : _rhs.serviceKey != null)
            return false;
        if (businessKey != null ? !businessKey.equals(_rhs.businessKey) : _rhs.businessKey != null)
            return false;
        return true;
    }

    /**
     * Returns hashcode value of this BusinessService
     * @return integer hashcode
     */
    public int hashCode()
    {
        // Folds each of the seven fields into the superclass hash with multiplier 29, using 0 for
        // a null field. Example: with every field null the result is super.hashCode() multiplied
        // by 29 seven times, wrapping on int overflow.
        int result = super.hashCode();
        result = 29 * result + ((nameArrayList != null ? nameArrayList.hashCode() : 0));
        result = 29 * result + ((descriptionArrayList != null ? descriptionArrayList.hashCode() : 0));
        result = 29 * result + ((bindingTemplateArrayList != null ? bindingTemplateArrayList.hashCode() : 0));
        result = 29 * result + ((categoryBag != null ? categoryBag.hashCode() : 0));
        result = 29 * result + ((SignatureArrayList != null ? SignatureArrayList.hashCode() : 0));
        result = 29 * result + ((serviceKey != null ? serviceKey.hashCode() : 0));
        result = 29 * result + ((businessKey != null ? businessKey.hashCode() : 0));

        return result;
    }
}
