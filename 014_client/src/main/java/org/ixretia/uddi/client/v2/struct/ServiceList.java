package org.ixretia.uddi.client.v2.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.ServiceListDeserializer;
import org.ixretia.uddi.client.v2.serialization.ServiceListSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is a UDDI-specific data structure that is returned to the caller from the
 * respective UDDI find_xx operations.  It returns a brief description of basic
 * information registered in itemized elements to make it practical to
 * view the information of many such matching results on screen.
 */
public class ServiceList extends UDDIObject implements Cloneable, Serializable
{
    /**
     * This is a UDDI-specific data structure that is returned to the caller from
     * the respective UDDI find_xx operations.  It returns a brief description of
     * basic information registered in itemized elements to make it practical to
     * view the information of many such matching results on screen.
     */
    public ServiceList()
    {
        // The operator stays null and generic keeps its "2.0" default here, so check() rejects the
        // object until setOperator is called.
        super();
    }

    /**
     * This is a UDDI-specific data structure that is returned to the caller from
     * the respective UDDI find_xx operations.  It returns a brief description of
     * basic information registered in itemized elements to make it practical to
     * view the information of many such matching results on screen.
     *
     * @param pGeneric The generic attribute must be set to the version of the
     *                 specification that determines the format of the message.
     *                 The value for this specification is "2.0."
     * @param pOperator The operator attribute must be set to the name of the
     *                  Operator site from which the information originated.
     *                  This might just be the URL of the Operator's hosting site.
     */
    public ServiceList(String pGeneric, String pOperator)
            throws InvalidParameterException
    {
        super();
        // The setters run in this order, so a null generic throws before the operator is looked
        // at. The operator is trimmed and length-limited exactly as in setOperator.
        setGeneric(pGeneric);
        setOperator(pOperator);
    }

    /**
     * This is a UDDI-specific data structure that is returned to the caller from
     * the respective UDDI find_xx operations.  It returns a brief description of
     * basic information registered in itemized elements to make it practical to
     * view the information of many such matching results on screen.
     *
     * @param pGeneric The generic attribute must be set to the version of the
     *                 specification that determines the format of the message.
     *                 The value for this specification is "2.0."
     * @param pOperator The operator attribute must be set to the name of the
     *                  Operator site from which the information originated.
     *                  This might just be the URL of the Operator's hosting site.
     * @param pServiceInfoArrayList ServiceInfo array.
     * @param pTruncated The truncated flag may be optionally returned with a
     *                   true or false setting to indicate that the registry had
     *                   to limit the result-set of a request.  In cases or
     *                   truncation, the client can refine their find criteria
     *                   so that the full-set of results will fall below registry
     *                   thresholds. "True" indicates a truncated message, "False"
     *                   or no-show indicates a complete result-set.
     */
    public ServiceList(String pGeneric, String pOperator,
                       ServiceInfoArrayList pServiceInfoArrayList,
                       Truncated pTruncated)
            throws InvalidParameterException
    {
        super();
        setGeneric(pGeneric);
        setOperator(pOperator);
        // The list is stored by reference, not copied, so the caller's later changes to it show
        // through. A null list or null truncated is accepted and means the element is absent.
        setServiceInfoArrayList(pServiceInfoArrayList);
        setTruncated(pTruncated);
    }

    /**
     * Optional. Null means no service infos, and normalize() also resets a list that normalizes to
     * empty back to null.
     */
    protected ServiceInfoArrayList serviceInfoArrayList;

    /**
     * Add an item to the serviceInfoArrayList.
     */
    public void addServiceInfo(ServiceInfo pServiceInfoArrayList)
    {
        // The list is created on first use, so adding works whether it was never set, was set to
        // null, or was cleared by normalize().
        if(serviceInfoArrayList == null) serviceInfoArrayList = new ServiceInfoArrayList();
        serviceInfoArrayList.add(pServiceInfoArrayList);
    }

    /**
     * Get the serviceInfoArrayList.
     */
    public ServiceInfoArrayList getServiceInfoArrayList()
    {
        return this.serviceInfoArrayList;
    }

    /**
     * Set the serviceInfoArrayList.
     */
    public void setServiceInfoArrayList(ServiceInfoArrayList pServiceInfoArrayList)
            throws InvalidParameterException
    {
        this.serviceInfoArrayList = pServiceInfoArrayList;
    }

    /**
     * This default is what the no-arg constructor leaves in place. setGeneric can replace it with
     * any non-null string.
     */
    protected String generic = "2.0";

    /**
     * The generic attribute must be set to the version of the specification that
     * determines the format of the message.  The value for this specification is "2.0."
     */
    public String getGeneric()
    {
        return generic;
    }

    /**
     * The generic attribute must be set to the version of the specification that
     * determines the format of the message.  The value for this specification is "2.0."
     */
    public void setGeneric(String s)
            throws InvalidParameterException
    {
        // Only null is rejected. Unlike the operator, generic is neither trimmed nor
        // length-checked, so any non-null string, including "", is kept as given.
        if (s == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.generic"));

        generic = s;


    }

    protected String operator;

    /**
     * The operator attribute must be set to the name of the Operator site from which
     * the information originated. This might just be the URL of the Operator's hosting site.
     */
    public String getOperator()
    {
        return operator;
    }

    /**
     * The operator attribute must be set to the name of the Operator site from which
     * the information originated. This might just be the URL of the Operator's hosting site.
     */
    public void setOperator(String s)
            throws InvalidParameterException
    {
        if (s == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.operator"));

        if (s != null)
        {
            // The length bound applies to the trimmed value. For example, " ab " is stored as "ab"
            // and counts as 2 characters.
            s = s.trim();
            // Element [1] of Constants.L_OPERATOR is the upper bound. On the server a value 5
            // characters over the bound loses its last 5 characters and no error is raised.
            if (s.length() > Constants.L_OPERATOR[1]) {
                // outside the server an overlong value is rejected, on the server it is cut
                if(Constants.SERVER_FLAG != 1) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                          ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(s.length()), String.valueOf(Constants.L_OPERATOR[1])}));
                else s = s.substring(0, Constants.L_OPERATOR[1]);
            }
        }
        operator = s;


    }

    /**
     * Optional. setTruncated accepts null without complaint, and check() and normalize() skip a
     * null flag.
     */
    protected Truncated truncated;

    /**
     * The truncated flag may be optionally returned with a true or false setting to
     * indicate that the registry had to limit the result-set of a request.  In cases or
     * truncation, the client can refine their find criteria so that the full-set of
     * results will fall below registry thresholds. "True" indicates a truncated message,
     * "False" or no-show indicates a complete result-set.
     */
    public Truncated getTruncated()
    {
        return truncated;
    }

    /**
     * The truncated flag may be optionally returned with a true or false setting to
     * indicate that the registry had to limit the result-set of a request.  In cases or
     * truncation, the client can refine their find criteria so that the full-set of
     * results will fall below registry thresholds. "True" indicates a truncated message,
     * "False" or no-show indicates a complete result-set.
     */
    public void setTruncated(Truncated p)
    {
        truncated = p;

    }

    /**
     * Produces the given object as a string containing an XML-document.
     * @return a string containing the XML-document
     */
    public String toXML()
    {
        // Every toXML overload passes this same namespace and element name, and every fromXML
        // passes the same pair to the deserializer. Keep them matching when changing either side.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceList", ServiceListSerializer.getInstance());
    }

    /**
     * Appends the given object as an XML-document to the StringBuffer.
     * @param b a StringBuffer
     */
    public void toXML(StringBuffer b)
    {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceList", ServiceListSerializer.getInstance(), b);
    }

    /**
     * Produces the given object as an Element of the given Document.
     * @param doc A Document
     * @return An Element
     */
    public Element toXML(Document doc)
    {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceList", ServiceListSerializer.getInstance(), doc);
    }

    /**
     * Writes the given object as an XML-document into the Writer.
     * @param w A java.io.Writer
     */
    public void toXML(Writer w)
    {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceList", ServiceListSerializer.getInstance(), w);
    }

    /**
     * Writes the object as an XML document into the given TokenWriter.
     * @param pTw the TokenWriter
     */
    public void toXML(TokenWriter pTw) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceList", ServiceListSerializer.getInstance(), pTw);
    }

    /**
     * Writes the object as an XML document into the given TokenWriter.
     * @param pTw the TokenWriter
     */
    public void toXML(TokenWriter pTw, Map pSchemaLocations) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceList", ServiceListSerializer.getInstance(), pTw, pSchemaLocations);
    }

    /**
     * Parses a xml-document and build an object out of it.
     * @param xmlDocument the xml-document (see the schema)
     * @return the resulting object
     * @exception InvalidParameterException
     * @exception WrappedException
     */
    public static ServiceList fromXML(String xmlDocument)
      throws InvalidParameterException, WrappedException
    {
      // The cast assumes ServiceListDeserializer builds a ServiceList for this element. Parse and
      // validation failures surface as the declared exceptions.
      return (ServiceList) Helper.deserialize("urn:uddi-org:api_v2", "serviceList", ServiceListDeserializer.getInstance(), xmlDocument);
    }

    /**
     * Build an object out of the given Element.
     *
     * @param pElement The Element.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static ServiceList fromXML(Element pElement)
      throws InvalidParameterException, WrappedException
    {
      return (ServiceList) Helper.deserialize("urn:uddi-org:api_v2", "serviceList", ServiceListDeserializer.getInstance(), pElement);
    }
    /**
     * Build an object out of the given java.io.Reader.
     *
     * @param r The java.io.Reader.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static ServiceList fromXML(Reader r)
        throws InvalidParameterException, WrappedException {
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v2", "serviceList", ServiceListDeserializer.getInstance(), r);
    }

    /**
     * Build an object out of the given Tokenizer.
     *
     * @param pTokenizer The Tokenizer.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static ServiceList fromXML(Tokenizer pTokenizer)
        throws InvalidParameterException, WrappedException {
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v2", "serviceList", ServiceListDeserializer.getInstance(), pTokenizer);
    }

    /**
     * Build an object out of the given Tokenizer.
     *
     * @param pTokenizer The Tokenizer.
     *
     * @return The object.
     *
     * @exception InvalidParameterException if any parameter was set to an invalid value or null.
     */
    public static ServiceList fromXML(Tokenizer pTokenizer, Map pSchemaLocations)
        throws InvalidParameterException, WrappedException {
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v2", "serviceList", ServiceListDeserializer.getInstance(), pTokenizer, pSchemaLocations);
    }

    /**
     * Check the attributes for valid values.
     *
     * @exception InvalidParameterException If an attribute was initialized with an invalid value or not at all.
     */
    public void check()
            throws InvalidParameterException
    {

        // Base-class rules are checked before this class's own fields, so a base-class failure is
        // reported first.
        super.check();

        // Optional children are only validated when present, and a null list passes.
        if (serviceInfoArrayList != null) serviceInfoArrayList.check();

        if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.generic"));

        // The operator has no default, so this fails for any instance whose operator was never
        // set.
        if (operator == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,  ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.operator"));

        if (truncated != null) truncated.check();

    }

    /**
     * Normalizes the object.
     *
     * @return true if object is empty after normalization.
     */
    public boolean normalize()
    {
        boolean res_arr_item;
        boolean result = true;
        // A child list that normalizes to empty is dropped to null rather than kept as an empty
        // list.
        if (serviceInfoArrayList != null)
        {
            res_arr_item = serviceInfoArrayList.normalize();
            if (res_arr_item) serviceInfoArrayList = null;
            else result = false;
        }
        // generic and operator are always present, so the object is never empty
        result = false;
        result = false;
        if (truncated != null)
        {
            res_arr_item = truncated.normalize();
            if (res_arr_item) truncated = null;
            else result = false;
        }
        // The earlier assignments fix result to false, so this always returns false whatever the
        // children report. The children are still normalized so that their empty parts get
        // cleared.
        return result;
    }

    /**
     * Clones the object.
     * @return the clone
     */
    public Object clone()
      throws CloneNotSupportedException
    {
        // super.clone() copies fields shallowly. The list and the truncated flag are cloned so the
        // copy can change them without touching this object. The strings are immutable and stay
        // shared.
        ServiceList theClone = (ServiceList) super.clone();
        if (serviceInfoArrayList != null) theClone.serviceInfoArrayList = (ServiceInfoArrayList) serviceInfoArrayList.clone();
        if (truncated != null) theClone.truncated = (Truncated) truncated.clone();
        return theClone;
    }

    /**
     * Checks if pObject is equal to this object.
     * This object equals pObject if both have same classes and
     * all attributes and subelements are equal.
     *
     * @param pObject The object to compare to.
     *
     * @return true if objects are equal.
     */
    public boolean equals(Object pObject)
    {
        if (this == pObject) return true;
        if (!(pObject instanceof ServiceList)) return false;
        ServiceList other = (ServiceList) pObject;
        // A field that is null on both sides counts as equal. List comparison is left to
        // ServiceInfoArrayList.equals.
        if((serviceInfoArrayList != null ? !serviceInfoArrayList.equals(other.serviceInfoArrayList) : other.serviceInfoArrayList != null)) return false;
        if((generic != null ? !generic.equals(other.generic) : other.generic != null)) return false;
        if((operator != null ? !operator.equals(other.operator) : other.operator != null)) return false;
        if((truncated != null ? !truncated.equals(other.truncated) : other.truncated != null)) return false;
        return true;
    }

    /**
     * Computes the hash code of the object.
     *
     * @return the hash code value.
     */
    public int hashCode()
    {
        int result = super.hashCode();
        // Each step multiplies the running value by 29 and adds the field's hash, with null adding
        // 0. For example, a super hash of 1 with all four fields null gives 29^4 = 707281.
        result = 29 * result + ((serviceInfoArrayList!=null)?serviceInfoArrayList.hashCode():0);
        result = 29 * result + ((generic!=null)?generic.hashCode():0);
        result = 29 * result + ((operator!=null)?operator.hashCode():0);
        result = 29 * result + ((truncated!=null)?truncated.hashCode():0);
        return result;
    }

}
