/*
 * Holds a UDDI v3 businessList result: an optional list description, an optional list of business
 * infos and an optional truncated flag. Every toXML and fromXML overload delegates to Helper with
 * the namespace "urn:uddi-org:api_v3", the element name "businessList" and the shared serializer
 * or deserializer instance. check() validates the present children and requires a non-empty info
 * list if one is set. normalize() replaces empty children with null and reports whether the whole
 * object is empty. clone(), equals() and hashCode() each cover all three fields.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.BusinessListDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessListSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementation of UDDI v3 businessList
 */
public class BusinessList extends UDDIObject implements Cloneable, Serializable
{
    /**
     * Optional; check() validates it only when non-null, and normalize() sets it to null when its
     * own normalize() reports it empty.
     */
    protected ListDescription listDescription;
    /**
     * When non-null, check() requires at least one entry, so an empty list fails validation;
     * addBusinessInfo creates it on first use.
     */
    protected BusinessInfoArrayList businessInfoArrayList;
    /**
     * Boxed so that null means the flag is absent; any non-null value, FALSE included, makes
     * normalize() report the object as non-empty.
     */
    protected Boolean truncated;

    /**
     * Leaves all three fields null, so normalize() on a fresh instance returns true.
     */
    public BusinessList()
    {
    }

    /**
     * Constructor
     * @param listDescription listDescription, may be null, optional
     * @param _businessInfoArrayList businessInfoArrayList, repetable, min. 1 if present
     * @param _truncated truncated, may be null, optional
     * @exception org.ixretia.uddi.InvalidParameterException on error
     */
    public BusinessList(ListDescription listDescription, BusinessInfoArrayList _businessInfoArrayList, Boolean _truncated) throws InvalidParameterException
    {
        // Each argument goes through its setter, and none of them validates, so an empty info list
        // is only rejected later by check().
        setListDescription(listDescription);
        setBusinessInfoArrayList(_businessInfoArrayList);
        setTruncated(_truncated);
    }

    /**
    * Get listDescription.
    * @return listDescription, may be null, optional
    */
    public ListDescription getListDescription()
    {
        return listDescription;
    }

    /**
    * Set listDescription.
    * @param _ListDescription may be null, optional
    */
    public void setListDescription(ListDescription _ListDescription)
    {
        this.listDescription = _ListDescription;
    }

    /**
    * Add businessInfo.
    * @param item must not be null
    */
    public void addBusinessInfo(BusinessInfo item)
    {
        // The list is created lazily, so items can be added without first calling
        // setBusinessInfoArrayList; later items are appended after the current ones.
        if (this.businessInfoArrayList == null)
            this.businessInfoArrayList = new BusinessInfoArrayList();

        this.businessInfoArrayList.add(item);
    }

    /**
    * Get businessInfoArrayList.
    * @return businessInfoArrayList
    */
    public BusinessInfoArrayList getBusinessInfoArrayList()
    {
        return businessInfoArrayList;
    }

    /**
    * Set businessInfoArrayList.
    * @param _BusinessInfoArrayList repetable, min. 1 if present
    */
    public void setBusinessInfoArrayList(BusinessInfoArrayList _BusinessInfoArrayList)
    {
        // Stores the caller's reference as given, so later changes the caller makes to that list
        // are visible through this object.
        this.businessInfoArrayList = _BusinessInfoArrayList;
    }

    /**
    * Get truncated.
    * @return truncated, may be null, optional
    */
    public Boolean getTruncated()
    {
        return truncated;
    }

    /**
    * Set truncated.
    * @param _Truncated may be null, optional
    */
    public void setTruncated(Boolean _Truncated)
    {
        this.truncated = _Truncated;
    }

    public String toXML()
    {
        // The toXML overloads differ only in their output target: a returned String, the given
        // StringBuffer, a new Element for the given Document, a Writer or a TokenWriter.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessList", BusinessListSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessList", BusinessListSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document)
    {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessList", BusinessListSerializer.getInstance(), document);
    }

    public void toXML(Writer writer)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessList", BusinessListSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter)
    {
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessList", BusinessListSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaceMap)
    {
        // Also passes the caller's namespace map to Helper together with the token writer.
        Helper.serialize(this, "urn:uddi-org:api_v3", "businessList", BusinessListSerializer.getInstance(), tokenWriter, namespaceMap);
    }

    public static BusinessList fromXML(String xmlInput)  throws InvalidParameterException, WrappedException
    {
        // The fromXML factories mirror toXML and cast Helper's result to BusinessList; parse or
        // content errors surface as InvalidParameterException or WrappedException.
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v3", "businessList", BusinessListDeserializer.getInstance(), xmlInput);
    }

    public static BusinessList fromXML(Element element) throws InvalidParameterException,  WrappedException
    {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v3", "businessList", BusinessListDeserializer.getInstance(), element);
    }

    public static BusinessList fromXML(Reader reader) throws InvalidParameterException,  WrappedException
    {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v3", "businessList", BusinessListDeserializer.getInstance(), reader);
    }

    public static BusinessList fromXML(Tokenizer tokenizer) throws InvalidParameterException,  WrappedException
    {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v3", "businessList", BusinessListDeserializer.getInstance(), tokenizer);
    }

    public static BusinessList fromXML(Tokenizer tokenizer, Map namespaceMap) throws InvalidParameterException,  WrappedException
    {
        return (BusinessList)Helper.deserialize("urn:uddi-org:api_v3", "businessList", BusinessListDeserializer.getInstance(), tokenizer, namespaceMap);
    }

    public void check() throws InvalidParameterException
    {
        // Superclass checks run first; after that, each child is validated only when it is
        // present.
        super.check();

        if (listDescription != null)
        {
            listDescription.check();
        }

        if (businessInfoArrayList != null)
        {
            // Example: setBusinessInfoArrayList(new BusinessInfoArrayList()) leaves size 0 and
            // makes this throw, while a list built through addBusinessInfo has at least one item.
            if (businessInfoArrayList.size() < 1)
            {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                    "BusinessList.businessInfoArrayList"));
            }

            businessInfoArrayList.check();
        }

    }

    public boolean normalize()
    {
        // result stays true only if every field ends up null. Example: an empty listDescription, a
        // null list and a null truncated give three null fields and a return value of true.
        boolean result = true;

        if (listDescription != null)
        {
            if (listDescription.normalize())
                listDescription = null;
            else
                result = false;
        }

        if (businessInfoArrayList != null)
        {
            if (businessInfoArrayList.normalize())
                businessInfoArrayList = null;
            else
                result = false;
        }

        // truncated has no normalize step, so its presence alone makes the object non-empty.
        if (truncated != null)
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
        // own clone, so the copy does not share these child objects.
        BusinessList theClone = (BusinessList)super.clone();

        if (listDescription != null)
            theClone.listDescription = (ListDescription)listDescription.clone();
        if (businessInfoArrayList != null)
            theClone.businessInfoArrayList = (BusinessInfoArrayList)businessInfoArrayList.clone();
        if (truncated != null)
            theClone.truncated = new Boolean(truncated.booleanValue());
        return theClone;
    }

    /**
     * Compares BusinessList with rhs on the basis of element values.
     * @param rhs  Object value to compare with this BusinessList
     * @return true if rhs instanceof BusinessList  and  its element values equal this one's, otherwise false.
     */
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;

        if (!(rhs instanceof BusinessList))
            return false;

        BusinessList _rhs = (BusinessList)rhs;
        // Each field is compared null-safely: two nulls match, null against non-null fails, and
        // otherwise the field's equals decides.
        if (listDescription != null ? !listDescription.equals(_rhs.listDescription) : _rhs.listDescription != null)
            return false;
        if (businessInfoArrayList != null ? !businessInfoArrayList.equals(_rhs.businessInfoArrayList) : _rhs.businessInfoArrayList != null)
            return false;
        if (truncated != null ? !truncated.equals(_rhs.truncated) : _rhs.truncated != null)
            return false;

        return true;
    }

    /**
     * Returns hashcode value of this BusinessList
     * @return integer hashcode
     */
    public int hashCode()
    {
        // Folds each field into the superclass hash with multiplier 29, using 0 for a null field.
        // Example: with all three fields null the result is super.hashCode() multiplied by 29
        // three times, that is 24389 times it, wrapping on int overflow.
        int result = super.hashCode();
        result = 29 * result + ((listDescription != null ? listDescription.hashCode() : 0));
        result = 29 * result + ((businessInfoArrayList != null ? businessInfoArrayList.hashCode() : 0));
        result = 29 * result + ((truncated != null ? truncated.hashCode() : 0));

        return result;
    }
}
