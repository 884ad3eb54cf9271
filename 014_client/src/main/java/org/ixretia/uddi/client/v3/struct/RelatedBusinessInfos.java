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
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessInfosSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A model class holding "uddi:RelatedBusinessInfos" XML UDDIObject.
 *
 *
 */
public class RelatedBusinessInfos extends UDDIObject implements Cloneable, Serializable
{
    /** Field relatedBusinessInfoArrayList */
    protected RelatedBusinessInfoArrayList relatedBusinessInfoArrayList;

    /** Default Constructor */
    public RelatedBusinessInfos() {}

    /** Parametrical constructor with all compulsory and optional elements */
    public RelatedBusinessInfos(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList) throws InvalidParameterException {
        // Only null is rejected here. An empty list is accepted and fails later in check().
        setRelatedBusinessInfoArrayList(relatedBusinessInfoArrayList);
    }

    /** Add to relatedBusinessInfoArrayList
     * @param item gets RelatedBusinessInfo to be added to relatedBusinessInfoArrayList */
    public void addRelatedBusinessInfo(RelatedBusinessInfo item) {
        // The list is created lazily, so a default-constructed object can be filled item by item.
        if (relatedBusinessInfoArrayList == null) {
            relatedBusinessInfoArrayList  = new RelatedBusinessInfoArrayList();
        }

        relatedBusinessInfoArrayList.add(item);
    }

    /** Gets relatedBusinessInfoArrayList
     * @return RelatedBusinessInfoArrayList relatedBusinessInfoArrayList */
    public RelatedBusinessInfoArrayList getRelatedBusinessInfoArrayList() {
        return relatedBusinessInfoArrayList;
    }

    /** Sets relatedBusinessInfoArrayList with checking of values constraints.
     * @exception InvalidParameterException if the value is null
     * @param relatedBusinessInfoArrayList gets RelatedBusinessInfoArrayList relatedBusinessInfoArrayList */
    public void setRelatedBusinessInfoArrayList(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList) throws InvalidParameterException {
        if (relatedBusinessInfoArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "relatedBusinessInfoArrayList"));
        }

        // Stored by reference, so the caller's later changes to the list show through this object.
        this.relatedBusinessInfoArrayList = relatedBusinessInfoArrayList;
    }

    /* inherit javadoc */
    public java.lang.String toXML() {
        // Every toXML overload uses the same namespace and element name as the fromXML methods.
        // Both sides must change together or output can no longer be read back.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Serializer)RelatedBusinessInfosSerializer.getInstance());
    }

    /* inherit javadoc */
    public void toXML(java.lang.StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Serializer)RelatedBusinessInfosSerializer.getInstance(), stringBuffer);
    }

    /* inherit javadoc */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Serializer)RelatedBusinessInfosSerializer.getInstance(), document);
    }

    /* inherit javadoc */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Serializer)RelatedBusinessInfosSerializer.getInstance(), writer);
    }

    /* inherit javadoc */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Serializer)RelatedBusinessInfosSerializer.getInstance(), tokenWriter);
    }

    /* inherit javadoc */
    public void toXML(TokenWriter tokenWriter, java.util.Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Serializer)RelatedBusinessInfosSerializer.getInstance(), tokenWriter, mapping);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the String given to this method as XML representation of this UDDIObject.
     * If the String isn't correct XML representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param xml java.lang.String to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfos fromXML(java.lang.String xml) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer registered for this element yields a
        // RelatedBusinessInfos.
        return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Deserializer) RelatedBusinessInfosDeserializer.getInstance(), (java.lang.String)xml);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the Element given to this method as DOM representation of this UDDIObject.
     * If the Element isn't correct DOM representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param element Element to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfos fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Deserializer) RelatedBusinessInfosDeserializer.getInstance(), (Element)element);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the Reader given to this method as XML representation of this UDDIObject.
     * If the Reader isn't correct XML representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param reader java.io.Reader to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Deserializer) RelatedBusinessInfosDeserializer.getInstance(), (Reader)reader);
    }

    /** Create a new instance of the UDDIObject and initialize it with content from
     * the Tokenizer given to this method as XML representation of this UDDIObject.
     * If the Tokenizer isn't correct XML representation of this UDDIObject
     * an InvalidParameterException is generated
    * @exception InvalidParameterException thrown if param is not valid
    * @exception WrappedException thrown if param can't be parsed
    * @param tokenizer Tokenizer to be deserialized
    * @return UDDIObject instance of the UDDIObject generated from param. */
    public static RelatedBusinessInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Deserializer) RelatedBusinessInfosDeserializer.getInstance(), (Tokenizer)tokenizer);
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
    public static RelatedBusinessInfos fromXML(Tokenizer tokenizer, java.util.Map mapping) throws InvalidParameterException, WrappedException {
        return (RelatedBusinessInfos) Helper.deserialize("urn:uddi-org:api_v3", "relatedBusinessInfos", (org.garnetor.xml.Deserializer) RelatedBusinessInfosDeserializer.getInstance(), (Tokenizer)tokenizer, mapping);
    }

    /** Check object.
     * @exception InvalidParameterException is thrown if an invalid object is found.
     */
    public void check() throws InvalidParameterException
    {
        // Inherited checks run before the list rule, so their errors are reported first.
        super.check();
        // At least one related business info is required. Null and empty both raise the
        // missing-element error, and only a non-empty list is checked further.
        if ((relatedBusinessInfoArrayList == null) || (relatedBusinessInfoArrayList.size() < 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "RelatedBusinessInfos.relatedBusinessInfoArrayList"));
        }

        else {
            relatedBusinessInfoArrayList.check();
        }

    }


    /** Normalize object and nullify empty ArrayLists.
     * @return true if after normalization object is empty, false otherwise.
     *
     * @see UDDIObject#normalize
     */
    public boolean normalize()
    {
        boolean result;

        // The result starts as empty and turns false only when the list survives normalization. A
        // null list therefore leaves this object reported as empty.
        result = true;


        if (relatedBusinessInfoArrayList != null) {
            // A list whose normalize() returns true is dropped, so this object then reports true
            // as well, and a later check() would fail on the missing list.
            if (relatedBusinessInfoArrayList.normalize()) {
                relatedBusinessInfoArrayList = null;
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
     * The method <code>clone</code> for class <code>RelatedBusinessInfos</code>
     * also performs a deep clone of this object by invoking <code>clone</code>
     * on its ArrayList.
     *
     * @see RelatedBusinessInfoArrayList
     *
     * @return     a clone of this instance.
     * @exception  java.lang.CloneNotSupportedException  the clone method is not supported by this
     * object's class or its parent class.
     * @see        java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone() copies the reference shallowly. The list is then replaced by its own
        // clone, so adding to the copy does not change this object.
        RelatedBusinessInfos theClone = (RelatedBusinessInfos) super.clone();

        if (relatedBusinessInfoArrayList != null) {
            theClone.relatedBusinessInfoArrayList = (RelatedBusinessInfoArrayList) relatedBusinessInfoArrayList.clone();
        }


        return theClone;
    }


    /** Compares this <code>RelatedBusinessInfos</code> to the specified
     * <code>Object</code>. <code>RelatedBusinessInfos</code> is equal to the
     * <code>Object</code> if the Object is of RelatedBusinessInfos and has the
     * same relatedBusinessInfoArrayList value.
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

            if (!(o instanceof RelatedBusinessInfos)) {
                return false;
            }

            RelatedBusinessInfos other = (RelatedBusinessInfos) o;
            // Null-safe comparison: both null counts as equal, but a null list and an empty list
            // are not.
            if ((relatedBusinessInfoArrayList!=null) ? (!relatedBusinessInfoArrayList.equals(other.relatedBusinessInfoArrayList)) : (other.relatedBusinessInfoArrayList!=null)) {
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
        // A null list adds 0. With super.hashCode() of 1 and a null list the result is 29; with a
        // list hash h it is 29 + h, wrapping on int overflow.
        result = 29 * result + ( (UDDIList) relatedBusinessInfoArrayList != null ? ((UDDIList) relatedBusinessInfoArrayList).hashCode() : 0 );

        return result;
    }

}
