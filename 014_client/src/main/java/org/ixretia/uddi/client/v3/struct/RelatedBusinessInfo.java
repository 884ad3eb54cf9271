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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A model class holding "uddi:RelatedBusinessInfo" XML UDDIObject.
 *
 *
 */
public class RelatedBusinessInfo extends UDDIObject implements Cloneable, Serializable
{
    /** Field businessKey */
    protected java.lang.String businessKey;

    /** Field nameArrayList */
    protected NameArrayList nameArrayList;

    /** Field descriptionArrayList */
    protected DescriptionArrayList descriptionArrayList;

    /** Field sharedRelationshipsArrayList */
    protected SharedRelationshipsArrayList sharedRelationshipsArrayList;

    /** Default Constructor */
    public RelatedBusinessInfo() {}

    /** Parametrical constructor with all compulsory elements */
    public RelatedBusinessInfo(java.lang.String businessKey, NameArrayList nameArrayList, SharedRelationshipsArrayList sharedRelationshipsArrayList) throws InvalidParameterException {
        // Each setter validates before storing, so a null argument stops construction with
        // InvalidParameterException at the first bad field. Names and shared relationships may
        // still be empty lists here; only check() rejects those.
        setBusinessKey(businessKey);
        setNameArrayList(nameArrayList);
        setSharedRelationshipsArrayList(sharedRelationshipsArrayList);
    }

    /** Parametrical constructor with all compulsory and optional elements */
    public RelatedBusinessInfo(java.lang.String businessKey, NameArrayList nameArrayList, SharedRelationshipsArrayList sharedRelationshipsArrayList, DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        // Same rules as the three-argument constructor. The description list is optional and may
        // be null.
        setBusinessKey(businessKey);
        setNameArrayList(nameArrayList);
        setSharedRelationshipsArrayList(sharedRelationshipsArrayList);
        setDescriptionArrayList(descriptionArrayList);
    }

    /** Gets businessKey
     * @return java.lang.String businessKey */
    public java.lang.String getBusinessKey() {
        return businessKey;
    }

    /** Sets businessKey with checking of values constraints.
     * @exception InvalidParameterException if the value is null or longer than 255 characters
     * after whitespace collapsing
     * @param businessKey gets java.lang.String businessKey */
    public void setBusinessKey(java.lang.String businessKey) throws InvalidParameterException {
        // Null is rejected with the missing-element code before any collapsing. Only a non-null
        // value reaches the length limit, which reports a different code.
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.businessKey"));
        }

        if (businessKey != null) {
            // The key is collapsed before the length test, so the limit applies to the collapsed
            // form. That collapsed form, not the argument, is what gets stored. An input of 300
            // characters that collapses to 250 is accepted, and getBusinessKey then returns the
            // shorter string.
            businessKey = StringHelper.whitespaceCollapse(businessKey);
            
            if (businessKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.businessKey = businessKey;
    }

    /** Add to nameArrayList
     * @param item gets Name to be added to nameArrayList */
    public void addName(Name item) {
        // The list is created on first use, so items can be added to an object built with the
        // default constructor. The item itself is passed on without any check here.
        if (nameArrayList == null) {
            nameArrayList  = new NameArrayList();
        }

        nameArrayList.add(item);
    }

    /** Gets nameArrayList
     * @return NameArrayList nameArrayList */
    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    /** Sets nameArrayList with checking of values constraints.
     * @exception InvalidParameterException if the value is null
     * @param nameArrayList gets NameArrayList nameArrayList */
    public void setNameArrayList(NameArrayList nameArrayList) throws InvalidParameterException {
        if (nameArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "nameArrayList"));
        }

        // The caller's list is stored by reference, not copied, so later changes to that list show
        // through this object. An empty list is accepted here and fails only in check().
        this.nameArrayList = nameArrayList;
    }

    /** Add to descriptionArrayList
     * @param item gets Description to be added to descriptionArrayList */
    public void addDescription(Description item) {
        if (descriptionArrayList == null) {
            descriptionArrayList  = new DescriptionArrayList();
        }

        descriptionArrayList.add(item);
    }

    /** Gets descriptionArrayList
     * @return DescriptionArrayList descriptionArrayList */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /** Sets descriptionArrayList; null is allowed.
     * @param descriptionArrayList gets DescriptionArrayList descriptionArrayList */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws InvalidParameterException {
        
        // No constraint applies. Null clears the descriptions, and check() skips a null list.
        this.descriptionArrayList = descriptionArrayList;
    }

    /** Add to sharedRelationshipsArrayList
     * @param item gets SharedRelationships to be added to sharedRelationshipsArrayList */
    public void addSharedRelationships(SharedRelationships item) {
        if (sharedRelationshipsArrayList == null) {
            sharedRelationshipsArrayList  = new SharedRelationshipsArrayList();
        }

        sharedRelationshipsArrayList.add(item);
    }

    /** Gets sharedRelationshipsArrayList
     * @return SharedRelationshipsArrayList sharedRelationshipsArrayList */
    public SharedRelationshipsArrayList getSharedRelationshipsArrayList() {
        return sharedRelationshipsArrayList;
    }

    /** Sets sharedRelationshipsArrayList with checking of values constraints.
     * @exception InvalidParameterException if the value is null
     * @param sharedRelationshipsArrayList gets SharedRelationshipsArrayList sharedRelationshipsArrayList */
    public void setSharedRelationshipsArrayList(SharedRelationshipsArrayList sharedRelationshipsArrayList) throws InvalidParameterException {
        if (sharedRelationshipsArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "sharedRelationshipsArrayList"));
        }

        // Stored by reference like the name list. An empty list passes here but not in check().
        this.sharedRelationshipsArrayList = sharedRelationshipsArrayList;
    }

    /* inherit javadoc */
    public java.lang.String toXML() {
        // Every toXML overload uses the same namespace and element name as the fromXML methods, so
        // output from one can be read back by the other. Changing one side alone breaks that round
        // trip.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Serializer)RelatedBusinessInfoSerializer.getInstance());
    }

    /* inherit javadoc */
    public void toXML(java.lang.StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Serializer)RelatedBusinessInfoSerializer.getInstance(), stringBuffer);
    }

    /* inherit javadoc */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Serializer)RelatedBusinessInfoSerializer.getInstance(), document);
    }

    /* inherit javadoc */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Serializer)RelatedBusinessInfoSerializer.getInstance(), writer);
    }

    /* inherit javadoc */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Serializer)RelatedBusinessInfoSerializer.getInstance(), tokenWriter);
    }

    /* inherit javadoc */
    public void toXML(TokenWriter tokenWriter, java.util.Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Serializer)RelatedBusinessInfoSerializer.getInstance(), tokenWriter, mapping);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the String given to this method as XML representation of this UDDIObject.
     * If the String isn't correct XML representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param xml java.lang.String to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfo fromXML(java.lang.String xml) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer registered for this element yields a
        // RelatedBusinessInfo.
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Deserializer) RelatedBusinessInfoDeserializer.getInstance(), (java.lang.String)xml);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the Element given to this method as DOM representation of this UDDIObject.
     * If the Element isn't correct DOM representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param element Element to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Deserializer) RelatedBusinessInfoDeserializer.getInstance(), (Element)element);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the Reader given to this method as XML representation of this UDDIObject.
     * If the Reader isn't correct XML representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param reader java.io.Reader to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfo fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Deserializer) RelatedBusinessInfoDeserializer.getInstance(), (Reader)reader);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the Tokenizer given to this method as XML representation of this UDDIObject.
     * If the Tokenizer isn't correct XML representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param tokenizer Tokenizer to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfo fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Deserializer) RelatedBusinessInfoDeserializer.getInstance(), (Tokenizer)tokenizer);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the Tokenizer given to this method as XML representation of this UDDIObject.
     * If the Tokenizer isn't correct XML representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param mapping the mapping table for inner serializers of this object
    * @param tokenizer Tokenizer to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfo fromXML(Tokenizer tokenizer, java.util.Map mapping) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfo", (org.garnetor.xml.Deserializer) RelatedBusinessInfoDeserializer.getInstance(), (Tokenizer)tokenizer, mapping);
    }

    /** Check object.
     * @exception InvalidParameterException is thrown if an invalid object is found.
     */
    public void check() throws InvalidParameterException
    {
        // Inherited checks run first. The order of the field checks decides which missing element
        // is reported when several are wrong.
        super.check();
        if (businessKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.businessKey"));
        }


        // Both null and empty fail, so at least one name is required. Only a non-empty list is
        // then checked item by item.
        if ((nameArrayList == null) || (nameArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.nameArrayList"));
        }

        else {
            nameArrayList.check();
        }


        // Descriptions are optional, so only a present list is validated.
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }


        // At least one shared relationships entry is required, under the same rule as names.
        if ((sharedRelationshipsArrayList == null) || (sharedRelationshipsArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfo.sharedRelationshipsArrayList"));
        }

        else {
            sharedRelationshipsArrayList.check();
        }

    }


    /** Normalize object and nullify empty ArrayLists.
     * @return always false.
     *
     * @see UDDIObject#normalize
     */
    public boolean normalize()
    {
        boolean result;

        result = true;

        result = false;

        // A list whose normalize() returns true is replaced by null. For the required lists, a
        // later check() then reports them as missing rather than empty.
        if (nameArrayList != null) {
            if (nameArrayList.normalize()) {
                nameArrayList = null;
            }

            else { result = false;}
        }


        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            }

            else { result = false;}
        }


        if (sharedRelationshipsArrayList != null) {
            if (sharedRelationshipsArrayList.normalize()) {
                sharedRelationshipsArrayList = null;
            }

            else { result = false;}
        }


        return result;
    }


    // Cloning interface implementation

    /** Creates and returns a copy of this object. The precise meaning of
     * "copy" may depend on the class of the object. The general intent is that, for
     * any object x, the expression:
     * <blockquote>
     * <pre>
     * x.clone() != x
     * </pre></blockquote>
     * will be true, and that the expression:
     * <blockquote>
     * <pre>
     * x.clone().getClass() == x.getClass()
     * </pre></blockquote>
     * will be true, but these are not absolute requirements.
     * While it is typically the case that:
     * <blockquote>
     * <pre>
     * x.clone().equals(x)
     * </pre></blockquote>
     * will be true, this is not an absolute requirement.
     *
     * The method <code>clone</code> for class <code>RelatedBusinessInfo</code>
     * also performs a deep clone of this object by invoking <code>clone</code>
     * on its ArrayLists.
     *
     * @return     a clone of this instance.
     * @exception  java.lang.CloneNotSupportedException  the clone method is not supported by this
     * object's class or its parent class.
     * @see        java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone() copies fields shallowly. businessKey is an immutable String and can be
        // shared, but each list is replaced by its own clone, so the copy's lists can change
        // without touching this object.
        RelatedBusinessInfo theClone = (RelatedBusinessInfo) super.clone();

        if (nameArrayList != null) {
            theClone.nameArrayList = (NameArrayList) nameArrayList.clone();
        }


        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        }


        if (sharedRelationshipsArrayList != null) {
            theClone.sharedRelationshipsArrayList = (SharedRelationshipsArrayList) sharedRelationshipsArrayList.clone();
        }


        return theClone;
    }


    /** Compares this <code>RelatedBusinessInfo</code> to the specified
     * <code>Object</code>. <code>RelatedBusinessInfo</code> is equal to the
     * <code>Object</code> if the Object is of RelatedBusinessInfo and has the same
     * businessKey, nameArrayList, descriptionArrayList and
     * sharedRelationshipsArrayList values.
     *
     * @param o the Object to compare with this object.
     * @return true if this object is the same as the o argument.
     *
     * @see java.lang.Object#equals
     * @see java.util.Hashtable
     * @see #hashCode()
     */
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

            if (!(o instanceof RelatedBusinessInfo)) {
                return false;
            }

            RelatedBusinessInfo other = (RelatedBusinessInfo) o;
            // Each field pair is compared null-safely, and both null counts as equal. A null list
            // and an empty list are not equal, so nulling lists in normalize() can change the
            // result of equals.
            if ((businessKey!=null) ? (!businessKey.equals(other.businessKey)) : (other.businessKey!=null)) {
                return false;
            }

            if ((nameArrayList!=null) ? (!nameArrayList.equals(other.nameArrayList)) : (other.nameArrayList!=null)) {
                return false;
            }

            if ((descriptionArrayList!=null) ? (!descriptionArrayList.equals(other.descriptionArrayList)) : (other.descriptionArrayList!=null)) {
                return false;
            }

            if ((sharedRelationshipsArrayList!=null) ? (!sharedRelationshipsArrayList.equals(other.sharedRelationshipsArrayList)) : (other.sharedRelationshipsArrayList!=null)) {
                return false;
            }

        return true;
    }


    /** Returns a hash code value for the object. This method is supported
     *  for the benefit of hashtables such as those provided by
     *  <code>java.util.Hashtable</code>.
     *
     * @return  a hash code value for this object.
     *
     * @see java.lang.Object#hashCode()
     * @see java.lang.Object#equals(java.lang.Object)
     * @see java.util.Hashtable
     */
    public int hashCode()
    {
        int result;

        result = super.hashCode();
        // Each field folds in with multiplier 29, and a null field adds 0. With super.hashCode()
        // of 1 and all four fields null, the result is 29^4 = 707281. Larger products overflow and
        // wrap in int arithmetic, which only affects the spread of hash values.
        result = 29 * result +  ( businessKey != null ? businessKey.hashCode() : 0 );
        // The UDDIList casts do not change which hashCode runs; the list's own override is still
        // used.
        result = 29 * result + ( (UDDIList) nameArrayList != null ? ((UDDIList) nameArrayList).hashCode() : 0 );
        result = 29 * result + ( (UDDIList) descriptionArrayList != null ? ((UDDIList) descriptionArrayList).hashCode() : 0 );
        result = 29 * result + ( (UDDIList) sharedRelationshipsArrayList != null ? ((UDDIList) sharedRelationshipsArrayList).hashCode() : 0 );

        return result;
    }

}
