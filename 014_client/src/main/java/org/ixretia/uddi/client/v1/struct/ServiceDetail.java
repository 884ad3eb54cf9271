/*
 * Holds a serviceDetail structure: an optional list of business services, a required generic value
 * defaulting to "1.0", a required operator string, and an optional Truncated value. Data arrives
 * through the constructors, setters, addBusinessService or fromXML and leaves through the toXML
 * overloads. Each of those calls goes through Helper with the serviceDetail element name in the
 * urn:uddi-org:api namespace. check() validates the required fields and nested values, normalize()
 * drops nested parts that report themselves empty, and clone, equals and hashCode cover all four
 * fields.
 */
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
import org.ixretia.uddi.client.v1.serialization.ServiceDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.ServiceDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The serviceDetail structure: the &lt;businessService&gt; elements returned for a
 * &lt;get_serviceDetail&gt; message.
 */
public class ServiceDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * Leaves operator null, so check() fails until setOperator is called; generic keeps its "1.0"
     * default.
     */
    public ServiceDetail()  {
    }

    /**
     * Uses the setters, so a null generic or operator, or an over-long operator, throws during
     * construction.
     */
    public ServiceDetail(String generic,String operator) throws InvalidParameterException {
        setGeneric(generic);
        setOperator(operator);
    }

    /**
     * The service list and the truncated value are stored without validation and may be null.
     */
    public ServiceDetail(String generic,String operator,org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList businessServiceArrayList, org.ixretia.uddi.client.v1.struct.Truncated truncated) throws InvalidParameterException {
        setGeneric(generic);
        setOperator(operator);
        setBusinessServiceArrayList(businessServiceArrayList);
        setTruncated(truncated);
    }

    protected BusinessServiceArrayList businessServiceArrayList;

    /**
     * Creates the list on first use; a new object's list stays null until a service is added or a
     * list is set.
     */
    public void addBusinessService(BusinessService item) {
        if (businessServiceArrayList == null) {
            businessServiceArrayList = new org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList();
        }
        businessServiceArrayList.add(item);
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    /**
     * Accepts null, which removes all services; the list's contents are not checked here.
     */
    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
        this.businessServiceArrayList=businessServiceArrayList;
    }

    protected String generic="1.0";

    public String getGeneric() {
        return generic;
    }

    /**
     * Refuses null with E_MISSING_REQUIRED_ELEMENT but applies no trimming or length limit, unlike
     * setOperator.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.generic"));
        this.generic=generic;
    }

    protected String operator;

    public String getOperator() {
        return operator;
    }

    /**
     * Rejects null with E_MISSING_REQUIRED_ELEMENT, trims, then compares the trimmed length
     * against Constants.L_OPERATOR[0].
     */
    public void setOperator(String operator) throws InvalidParameterException {
        if (operator == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.operator"));
        if (operator != null) {
            operator = operator.trim();
            // A trimmed operator of limit+2 characters throws E_NAME_TOO_LONG, with both lengths
            // in the message, when Constants.SERVER_FLAG is not 1. When the flag is 1 it is cut to
            // its first limit characters instead.
            if (operator.length() > Constants.L_OPERATOR[0]) {
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[] { String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[0]) }));
                } else {
                    operator = operator.substring(0, Constants.L_OPERATOR[0]);
                }
            }
        }
        this.operator=operator;
    }

    protected Truncated truncated;

    public Truncated getTruncated() {
        return truncated;
    }

    /**
     * This setter declares no exception and accepts null, because truncated is optional.
     */
    public void setTruncated(Truncated truncated)  {
        this.truncated=truncated;
    }

    /**
     * Each toXML overload passes the same namespace, element name and serializer singleton to
     * Helper. They differ only in the target: a returned string, an appended buffer, a DOM element
     * in the given document, a Writer, or a TokenWriter with or without options.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "serviceDetail", ServiceDetailSerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceDetail", ServiceDetailSerializer.getInstance(), sb);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "serviceDetail", ServiceDetailSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceDetail", ServiceDetailSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceDetail", ServiceDetailSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map options) {
        Helper.serialize(this, "urn:uddi-org:api", "serviceDetail", ServiceDetailSerializer.getInstance(), tokenWriter, options);
    }

    /**
     * Each fromXML overload reads the serviceDetail element from its source through the
     * deserializer singleton and casts Helper's result to ServiceDetail.
     */
    public static ServiceDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ServiceDetail)Helper.deserialize("urn:uddi-org:api", "serviceDetail", ServiceDetailDeserializer.getInstance(), xml);
    }

    public static ServiceDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ServiceDetail)Helper.deserialize("urn:uddi-org:api", "serviceDetail", ServiceDetailDeserializer.getInstance(), element);
    }

    public static ServiceDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (ServiceDetail)Helper.deserialize("urn:uddi-org:api", "serviceDetail", ServiceDetailDeserializer.getInstance(), reader);
    }

    public static ServiceDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (ServiceDetail)Helper.deserialize("urn:uddi-org:api", "serviceDetail", ServiceDetailDeserializer.getInstance(), tokenizer);
    }

    public static ServiceDetail fromXML(Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {
        return (ServiceDetail)Helper.deserialize("urn:uddi-org:api", "serviceDetail", ServiceDetailDeserializer.getInstance(), tokenizer, options);
    }

    /**
     * Runs the inherited check, then tests the service list, generic, operator and truncated in
     * that order; the first failure raises the exception and later fields are not examined.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (businessServiceArrayList != null) businessServiceArrayList.check();
        if (generic == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.generic"));
        if (operator == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.operator"));
        if (truncated != null) truncated.check();
    }

    /**
     * Either nested part whose own normalize() returns true is set to null, so empty parts are
     * dropped; the result is false regardless.
     */
    public boolean normalize() {
        boolean emptyObject = true;
        if (businessServiceArrayList != null) {
            if (((UDDIList)businessServiceArrayList).normalize()) businessServiceArrayList = null; else emptyObject = false;
        }
        if (truncated != null) {
            if (((UDDIObject)truncated).normalize()) truncated = null; else emptyObject = false;
        }
        // required fields (generic, operator) keep the object from ever being empty
        return false;
    }

    /**
     * After super.clone() copies the references, the service list and truncated value are replaced
     * with their own clone() results, so the copy does not hold the original's objects for them.
     */
    public Object clone() throws CloneNotSupportedException {
        ServiceDetail theClone=(ServiceDetail)super.clone();
        if (businessServiceArrayList != null) theClone.businessServiceArrayList = (BusinessServiceArrayList)((UDDIList)businessServiceArrayList).clone();
        if (truncated != null) theClone.truncated = (Truncated)((UDDIObject)truncated).clone();
        return theClone;
    }

    /**
     * Compares all four fields with null-safe equality, including the optional truncated value.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceDetail)) return false;
        ServiceDetail that = (ServiceDetail) o;
        if (businessServiceArrayList != null ? !businessServiceArrayList.equals(that.businessServiceArrayList) : that.businessServiceArrayList != null) return false;
        if (generic != null ? !generic.equals(that.generic) : that.generic != null) return false;
        if (operator != null ? !operator.equals(that.operator) : that.operator != null) return false;
        if (truncated != null ? !truncated.equals(that.truncated) : that.truncated != null) return false;
        return true;
    }

    /**
     * Starts from super.hashCode() and applies result = 29 * result + fieldHash for each field,
     * with null adding 0; for a starting value h and a null service list, the first step gives
     * 29*h.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (businessServiceArrayList != null ? ((UDDIList)businessServiceArrayList).hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        result = 29 * result + (operator != null ? operator.hashCode() : 0);
        result = 29 * result + (truncated != null ? ((UDDIObject)truncated).hashCode() : 0);
        return result;
    }


}
