package org.ixretia.uddi.client.v1.struct;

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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.ServiceListDeserializer;
import org.ixretia.uddi.client.v1.serialization.ServiceListSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Value object for a UDDI v1 serviceList: a required generic and operator, an optional list of
 * service infos and an optional truncated flag. XML reading and writing always goes through the
 * "urn:uddi-org:api" namespace and the "serviceList" element name.
 */
public class ServiceList extends UDDIObject implements Cloneable, Serializable {

    protected ServiceInfoArrayList serviceInfoArrayList;

    public ServiceList() {
        // empty constructor
    }

    /**
     * Both setters may throw, so a null generic or operator, or an over-long operator on a client,
     * fails construction.
     */
    public ServiceList(String generic, String operator) throws InvalidParameterException {
        setGeneric(generic);
        setOperator(operator);
    }

    public ServiceList(String generic, String operator,
                       ServiceInfoArrayList serviceInfoArrayList,
                       Truncated truncated) throws InvalidParameterException {
        setGeneric(generic);
        setOperator(operator);
        setServiceInfoArrayList(serviceInfoArrayList);
        setTruncated(truncated);
    }

    /**
     * Creates the list lazily on first add, so a null list and an empty list are both possible
     * states.
     */
    public void addServiceInfo(ServiceInfo item) {
        if (this.serviceInfoArrayList == null) {
            this.serviceInfoArrayList = new ServiceInfoArrayList();
        }
        this.serviceInfoArrayList.add(item);
    }

    /**
     * Access Method for the ServiceInfoArrayList property.
     *
     * @return the current value of the ServiceInfoArrayList
     */
    public ServiceInfoArrayList getServiceInfoArrayList() {
        return this.serviceInfoArrayList;
    }

    /**
     * Sets the value of the ServiceInfoArrayList property.
     *
     * @param serviceInfoArrayList the new value to be assigned
     */
    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException {
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    /**
     * Defaults to "1.0" so an object built with the empty constructor still passes the generic
     * check; operator has no default and stays null until set.
     */
    protected String generic = "1.0";
    protected String operator;

    protected Truncated truncated;

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) throws InvalidParameterException {
        if (value == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.generic"));

        this.generic = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) throws InvalidParameterException {
        if (value == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.operator"));
        // Always true after the null check above; the trimmed and possibly shortened value is what
        // gets stored.
        if (value != null) {
            value = value.trim();
            // Length is measured after trimming, so surrounding whitespace never counts toward the
            // L_OPERATOR[0] limit.
            if (value.length() > Constants.L_OPERATOR[0]) {
                // Clients reject an over-long operator with E_NAME_TOO_LONG; when SERVER_FLAG is 1
                // the value is silently shortened to exactly L_OPERATOR[0] characters instead.
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(value.length()), String.valueOf(Constants.L_OPERATOR[0])}));
                } else { // on the server the overflow is cut off without an error message
                    value = value.substring(0, Constants.L_OPERATOR[0]);
                }
            }
        }

        this.operator = value;
    }

    public Truncated getTruncated() {
        return truncated;
    }

    public void setTruncated(Truncated value) {
        this.truncated = value;
    }

    /**
     * Returns XML representation of this object.
     */
    public String toXML() {
        // Every toXML overload differs only in the output target; all of them use the same
        // namespace, element name and serializer.
        return Helper.serialize(this, "urn:uddi-org:api", "serviceList", ServiceListSerializer.getInstance());
    }

    /**
     * Appends XML representation of this object to the parameter.
     *
     * @param s a StringBuffer
     */
    public void toXML(StringBuffer s) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceList", ServiceListSerializer.getInstance(), s);
    }

    /**
     * Appends XML representation of this object to the parameter. An Element is
     * created in the Document <code>d</code> and returned.
     *
     * @param d a Document
     * @return an Element containing the xml
     */
    public Element toXML(Document d) {
        return Helper.serialize(this, "urn:uddi-org:api", "serviceList", ServiceListSerializer.getInstance(), d);
    }

    /**
     * Appends XML representation of this object to the parameter.
     *
     * @param w a Writer
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceList", ServiceListSerializer.getInstance(), w);
    }

    /**
     * Appends XML representation of this object to the parameter.
     *
     * @param out a TokenWriter
     */
    public void toXML(TokenWriter out) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceList", ServiceListSerializer.getInstance(), out);
    }

    /**
     * Appends XML representation of this object to the parameter.
     *
     * @param out a TokenWriter
     * @param ns  namespace mapping
     */
    public void toXML(TokenWriter out, Map ns) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceList", ServiceListSerializer.getInstance(), out, ns);
    }

    /**
     * Creates object from its XML text representation.
     *
     * @param xml the String with XML representation
     * @return the created object
     * @throws org.ixretia.uddi.InvalidParameterException in case XML validation failed
     */
    public static ServiceList fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast assumes the deserializer produces a ServiceList for this element; failed
        // validation surfaces as InvalidParameterException.
        return (ServiceList) Helper.deserialize("urn:uddi-org:api", "serviceList", ServiceListDeserializer.getInstance(), xml);
    }

    /**
     * Creates object from its XML representation.
     *
     * @param xml the Element Tree with XML representation
     * @return the created object
     * @throws org.ixretia.uddi.InvalidParameterException in case XML validation failed
     */
    public static ServiceList fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (ServiceList) Helper.deserialize("urn:uddi-org:api", "serviceList", ServiceListDeserializer.getInstance(), xml);
    }

    /**
     * Creates object by reading from the Reader <code>r</code> and
     * parsing the text found into a new object.
     *
     * @param r a Reader
     * @return the created object
     * @throws org.ixretia.uddi.InvalidParameterException in case XML validation failed
     */
    public static ServiceList fromXML(Reader r) throws InvalidParameterException, WrappedException {
        return (ServiceList) Helper.deserialize("urn:uddi-org:api", "serviceList", ServiceListDeserializer.getInstance(), r);
    }

    /**
     * Creates object from the content of a Tokenizer.
     *
     * @param in A Tokenizer
     * @return A deserialized object.
     */
    public static ServiceList fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
        return (ServiceList) Helper.deserialize("urn:uddi-org:api", "serviceList", ServiceListDeserializer.getInstance(), in);
    }

    /**
     * Creates object from the content of a Tokenizer.
     *
     * @param in A Tokenizer
     * @param ns namespace mapping
     * @return A deserialized object.
     */
    public static ServiceList fromXML(Tokenizer in, Map ns) throws InvalidParameterException, WrappedException {
        return (ServiceList) Helper.deserialize("urn:uddi-org:api", "serviceList", ServiceListDeserializer.getInstance(), in, ns);
    }

    /**
     * This function checks the required attributes, array contents, and calls check for each contained object.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Contained service infos are checked before the required fields, so an invalid child is
        // reported ahead of a missing generic or operator.
        super.check();
        if (serviceInfoArrayList != null)
            serviceInfoArrayList.check();
        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.generic"));

        if (operator == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceList.operator"));

        if (truncated != null)
            truncated.check();
    }

    /**
     * Function removes empty optional UDDI lists and UDDI objects.
     * Does also normalize all contained objects or lists.
     */
    public boolean normalize() {
        // Returns true only when nothing is left; with the required fields forced non-empty below,
        // this method always returns false.
        boolean emptyObject = true;
        if (serviceInfoArrayList != null) {
            // An optional list that normalizes to empty is dropped to null rather than kept as an
            // empty element.
            if (serviceInfoArrayList.normalize())
                serviceInfoArrayList = null;
            else
                emptyObject = false;
        }
        // the required generic and operator fields keep the object non-empty
        emptyObject = false;
        emptyObject = false;
        if (truncated != null) {
            // The optional truncated value is likewise dropped when it normalizes to empty.
            if (truncated.normalize())
                truncated = null;
            else
                emptyObject = false;
        }
        return emptyObject;
    }

    public Object clone() throws CloneNotSupportedException {
        // The shallow clone shares references, so the mutable list and truncated value are cloned
        // again; the strings are immutable and can stay shared.
        ServiceList theClone = (ServiceList) super.clone();
        if (serviceInfoArrayList != null) {
            theClone.serviceInfoArrayList = (ServiceInfoArrayList) serviceInfoArrayList.clone();
        }
        if (truncated != null) {
            theClone.truncated = (Truncated) truncated.clone();
        }
        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ServiceList))
            return false;
        else {
            ServiceList that = (ServiceList) obj;

            // Null-safe comparison: two null fields count as equal, and a null against a non-null
            // counts as different.
            if ((serviceInfoArrayList != null) ? !(serviceInfoArrayList.equals(that.serviceInfoArrayList)) : that.serviceInfoArrayList != null) return false;
            if ((generic != null) ? !(generic.equals(that.generic)) : that.generic != null) return false;
            if ((operator != null) ? !(operator.equals(that.operator)) : that.operator != null) return false;
            if ((truncated != null) ? !(truncated.equals(that.truncated)) : that.truncated != null) return false;
            return true;
        }
    }

    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 29, in the same
        // field order as equals; a null field adds 0.
        int hash = super.hashCode();
        hash = 29 * hash + ((serviceInfoArrayList != null) ? serviceInfoArrayList.hashCode() : 0);
        hash = 29 * hash + ((generic != null) ? generic.hashCode() : 0);
        hash = 29 * hash + ((operator != null) ? operator.hashCode() : 0);
        hash = 29 * hash + ((truncated != null) ? truncated.hashCode() : 0);
        return hash;
    }
}
