package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.io.Writer;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI extension BusinessDetailExt holds array of BusinessEntityExt elements.
 * @ddsgen:class-name=BusinessDetailExt
 * @ddsgen:namespace=urn:uddi-org:api
 * @ddsgen:root-element=businessDetailExt
 */

public class BusinessDetailExt extends UDDIObject implements Cloneable, Serializable {
    /**
     *    Construct empty object
     */
    public BusinessDetailExt() {
    }

    /**
     * Constructor from fields
     * @param   newBusinessEntityExtArrayList BusinessEntityExtArrayList
     * @param   newGeneric String
     * @param   newOperator String
     * @exception org.ixretia.uddi.InvalidParameterException
     */

    public BusinessDetailExt(BusinessEntityExtArrayList newBusinessEntityExtArrayList, String newGeneric,
            String newOperator) throws org.ixretia.uddi.InvalidParameterException {
        // Each setter rejects null with InvalidParameterException, so a constructed object never
        // holds a null list, generic or operator.
        setBusinessEntityExtArrayList(newBusinessEntityExtArrayList);
        setGeneric(newGeneric);
        setOperator(newOperator);
    }

    /**
     * Constructor from fields
     * @param   newBusinessEntityExtArrayList BusinessEntityExtArrayList
     * @param   newGeneric String
     * @param   newOperator String
     * @param   newTruncated Truncated

     * @exception org.ixretia.uddi.InvalidParameterException
     */

    public BusinessDetailExt(BusinessEntityExtArrayList newBusinessEntityExtArrayList, String newGeneric,
            String newOperator, Truncated newTruncated) throws org.ixretia.uddi.InvalidParameterException {
        setBusinessEntityExtArrayList(newBusinessEntityExtArrayList);
        setGeneric(newGeneric);
        setOperator(newOperator);
        // setTruncated accepts null, so newTruncated may be omitted by passing null.
        setTruncated(newTruncated);
    }

    /**
     * Add BusinessEntityExt to array    * @param      newBusinessEntityExt   BusinessEntityExt
     
     */

    public void addBusinessEntityExt(BusinessEntityExt newBusinessEntityExt) {
        // The list is created on first use, so entries can be added to an object built with the
        // no-argument constructor.
        if (businessEntityExtArrayList == null) {
            businessEntityExtArrayList = new BusinessEntityExtArrayList();
        }
        businessEntityExtArrayList.add(newBusinessEntityExt);
    }

    /**
     * Return BusinessEntityExt array
     * @return      BusinessEntityExtArrayList

     */

    public BusinessEntityExtArrayList getBusinessEntityExtArrayList() {
        return businessEntityExtArrayList;
    }

    /**
     *    Sets businessEntityExtArrayList
     * @param    newBusinessEntityExtArrayList   BusinessEntityExtArrayList
     * @exception       org.ixretia.uddi.InvalidParameterException     If newBusinessEntityExtArrayList is null
     
     */

    public void setBusinessEntityExtArrayList(BusinessEntityExtArrayList newBusinessEntityExtArrayList)
            throws org.ixretia.uddi.InvalidParameterException {
        if (newBusinessEntityExtArrayList == null)
            throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "businessEntityExtArrayList"));
        // The caller's list is stored as is, so later changes to it show up in this object.
        businessEntityExtArrayList = newBusinessEntityExtArrayList;
    }

    /**
     * Value of generic attribute
     * @ddsgen:type-info=BusinessDetailExt.generic @1
     */
    protected String generic = "1.0";

    /**
     * Return generic
     * @return      String

     */

    public String getGeneric() {
        return generic;
    }

    /**
     *    Sets generic
     * @param    newGeneric   String
     * @exception       org.ixretia.uddi.InvalidParameterException     If newGeneric is null
     
     */

    public void setGeneric(String newGeneric) throws org.ixretia.uddi.InvalidParameterException {
        if (newGeneric == null)
            throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.generic"));
        // Unlike operator, generic is neither trimmed nor limited in length.
        generic = newGeneric;
    }

    /**
     * Value of operator attribute
     * @ddsgen:type-info=BusinessDetailExt.operator @0
     */
    protected String operator;

    /**
     * Return operator
     * @return      String

     */

    public String getOperator() {
        return operator;
    }

    /**
     *    Sets operator
     * @param    newOperator   String
     * @exception       org.ixretia.uddi.InvalidParameterException     If newOperator is null
     
     */

    public void setOperator(String newOperator) throws org.ixretia.uddi.InvalidParameterException {
        // Null is rejected here, before trimming and the length check, so operator can only hold a
        // non-null, trimmed value.
        if (newOperator == null)
            throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.operator"));

        // Trimming happens before the length test, so surrounding whitespace never counts against
        // the limit and is never stored.
        if (newOperator != null) {
            newOperator = newOperator.trim();
            // Example: if the limit were 10, a trimmed 14-character operator is rejected with
            // E_NAME_TOO_LONG on the client, but when SERVER_FLAG is 1 it is silently cut to its
            // first 10 characters instead.
            if (newOperator.length() > Constants.L_OPERATOR[0]) {
                if (Constants.SERVER_FLAG != 1)
                    throw new org.ixretia.uddi.InvalidParameterException(
                            org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                            ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] {
                                    String.valueOf(newOperator.length()), String.valueOf(Constants.L_OPERATOR[0]) }));
                else
                    newOperator = newOperator.substring(0, Constants.L_OPERATOR[0]);
            }
        }
        operator = newOperator;
    }

    /**
     * Optionally present if search criteria resulted in truncated results

     * @ddsgen:type-info=BusinessDetailExt.truncated @0
     */
    protected Truncated truncated;

    /**
     * Return truncated
     * @return      Truncated

     */

    public Truncated getTruncated() {
        return truncated;
    }

    /**
     *    Sets truncated
     * @param    newTruncated   Truncated
            
     */

    public void setTruncated(Truncated newTruncated) {
        truncated = newTruncated;
    }

    /**    return Object as String xml   
          
     */

    public String toXML() {
        // All serializing overloads use the same namespace and root element "businessDetailExt".
        // The deserializing overloads in fromXML use the same pair, so a change here must be
        // matched there.
        return Helper.serialize(this, "urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtSerializer.getInstance());
    }

    /**    fill StringBuffer with Object xmlized data   
          @param    sb   StringBuffer
     */

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtSerializer.getInstance(), sb);
    }

    /**    fill DOM Element with Object xmlized data   
          @param    dom   Document
              @return Element
     */

    public Element toXML(Document dom) {
        return Helper
                .serialize(this, "urn:uddi-org:api", "businessDetailExt",
                        org.ixretia.uddi.client.v1.serialization.BusinessDetailExtSerializer.getInstance(), dom);
    }

    /**    fill writer with Object xmlized data   
          @param    writer   Writer
     */

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtSerializer.getInstance(), writer);
    }

    /**    fill Tokenwriter with Object xmlized data   
          @param    tokenWriter   TokenWriter
     */

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes the object using TokenWriter   
          * @param tokenWriter org.garnetor.xml.TokenWriter
     * @param context java.util.Map
     */

    public void toXML(TokenWriter tokenWriter, java.util.Map context) {
        Helper.serialize(this, "urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtSerializer.getInstance(), tokenWriter,
                context);
    }

    /**
     *    Creates instance of this class from xml in String form  
        * @param xmlString 
        * @return BusinessDetailExt
     * @exception org.ixretia.uddi.InvalidParameterException
     * @exception org.garnetor.util.WrappedException
     */

    public static BusinessDetailExt fromXML(String xmlString) throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        // The cast assumes the deserializer returns a BusinessDetailExt for this root element. Any
        // other result type raises ClassCastException.
        return (BusinessDetailExt) Helper.deserialize("urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtDeserializer.getInstance(), xmlString);
    }

    /**
     *    Creates instance of this class from xml in DOM element      
        * @param dom  
        * @return BusinessDetailExt
     * @exception org.ixretia.uddi.InvalidParameterException
     * @exception org.garnetor.util.WrappedException
     */

    public static BusinessDetailExt fromXML(Element dom) throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (BusinessDetailExt) Helper.deserialize("urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtDeserializer.getInstance(), dom);
    }

    /**
     *    Creates instance of this class from xml in Reader form  
        * @param reader
     * @return BusinessDetailExt
     * @exception org.ixretia.uddi.InvalidParameterException
     * @exception org.garnetor.util.WrappedException
     */

    public static BusinessDetailExt fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (BusinessDetailExt) Helper.deserialize("urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtDeserializer.getInstance(), reader);
    }

    /**
     *    Creates instance of this class from a Tokenizer  
        * @param tokenizer Tokenizer of xml from which we construct object from
     * @return BusinessDetailExt instance
     * @exception org.ixretia.uddi.InvalidParameterException
     * @exception org.garnetor.util.WrappedException
     */

    public static BusinessDetailExt fromXML(Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException,
            org.garnetor.util.WrappedException {
        return (BusinessDetailExt) Helper.deserialize("urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtDeserializer.getInstance(), tokenizer);
    }

    /**
     *    Creates instance of this class from a Tokenizer with context  
        * @param tokenizer Tokenizer of xml from which we construct object from
     * @param context
     * @return BusinessDetailExt instance
     * @exception org.ixretia.uddi.InvalidParameterException
     * @exception org.garnetor.util.WrappedException
     */

    public static BusinessDetailExt fromXML(Tokenizer tokenizer, java.util.Map context)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (BusinessDetailExt) Helper.deserialize("urn:uddi-org:api", "businessDetailExt",
                org.ixretia.uddi.client.v1.serialization.BusinessDetailExtDeserializer.getInstance(), tokenizer,
                context);
    }

    /**
     *    Checks if object is valid 
          
     */

    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // The superclass validation runs first, so its failures are reported before any field of
        // this class is examined.
        super.check();
        // An empty list is treated the same as a missing one: at least one BusinessEntityExt is
        // required. Only a non-empty list is asked to check its own entries.
        if ((businessEntityExtArrayList == null) || (businessEntityExtArrayList.size() < 1)) {
            throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.businessEntityExtArrayList"));
        } else
            businessEntityExtArrayList.check();
        // generic starts as "1.0" and its setter refuses null, so this only fails if the field was
        // assigned directly, for example by a subclass or deserializer.
        if (generic == null)
            throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.generic"));

        if (operator == null)
            throw new org.ixretia.uddi.InvalidParameterException(
                    org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1", "BusinessDetailExt.operator"));

        // truncated is optional; it is validated only when present.
        if (truncated != null) {
            truncated.check();
        }
    }

    /**
      *    Normalization
      * @return boolean
      */

    public boolean normalize() {
        // The flag starts true and is lowered whenever a child keeps content; the return value
        // follows this flag.
        boolean normFlag = true;

        // A child whose normalize() returns true is dropped by setting the field to null. After
        // the list is dropped, check() rejects this object because the list is required.
        if (businessEntityExtArrayList != null) {
            if (businessEntityExtArrayList.normalize()) {
                businessEntityExtArrayList = null;
            } else
                normFlag = false;
        }
        normFlag = false;
        normFlag = false;
        // truncated is optional, so dropping it here leaves the object still passing check().
        if (truncated != null) {
            if (truncated.normalize()) {
                truncated = null;
            } else
                normFlag = false;
        }

        return normFlag;
    }

    /**
     *  clone this object   
        * @return Object 
        * @exception java.lang.CloneNotSupportedException
     */

    public Object clone() throws java.lang.CloneNotSupportedException {
        // The list and truncated are cloned so the copy does not share mutable children. The
        // String fields stay shared, since they are immutable.
        BusinessDetailExt theClone = (BusinessDetailExt) super.clone();

        if (businessEntityExtArrayList != null)
            theClone.businessEntityExtArrayList = (BusinessEntityExtArrayList) businessEntityExtArrayList.clone();

        if (truncated != null)
            theClone.truncated = (Truncated) truncated.clone();

        return theClone;
    }

    /**
     * compare given object to this  
        * @param object 
        * @return boolean true if objects are equal 
     */

    public boolean equals(Object object) {

        if (this == object)
            return true;

        else if (!(object instanceof BusinessDetailExt))
            return false;

        BusinessDetailExt other = (BusinessDetailExt) object;

        // Each field is compared null-safely: two nulls are equal, and null never equals a
        // non-null value.
        if (((businessEntityExtArrayList != null) ? (!businessEntityExtArrayList.equals(other.businessEntityExtArrayList))
                : (other.businessEntityExtArrayList != null)))
            return false;

        if (((generic != null) ? (!generic.equals(other.generic)) : (other.generic != null)))
            return false;

        if (((operator != null) ? (!operator.equals(other.operator)) : (other.operator != null)))
            return false;

        if (((truncated != null) ? (!truncated.equals(other.truncated)) : (other.truncated != null)))
            return false;

        return true;
    }

    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 29. A null field
        // contributes 0. Example: with super hash 1 and all fields null the result is 29*29*29*29
        // = 707281.
        int result = super.hashCode();

        result = 29 * result + ((businessEntityExtArrayList != null) ? businessEntityExtArrayList.hashCode() : 0);

        result = 29 * result + ((generic != null) ? generic.hashCode() : 0);

        result = 29 * result + ((operator != null) ? operator.hashCode() : 0);

        result = 29 * result + ((truncated != null) ? truncated.hashCode() : 0);

        return result;
    }

    /**
     * Array of BusinessEntityExt
     * @ddsgen:type-info=BusinessDetailExt.businessEntityExtArrayList
     * @element.ref = businessEntityExt
     * @element.type = businessEntityExt
     */
    protected BusinessEntityExtArrayList businessEntityExtArrayList;
}
