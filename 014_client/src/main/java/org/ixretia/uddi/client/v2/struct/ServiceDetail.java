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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.ServiceDetailDeserializer;
import org.ixretia.uddi.client.v2.serialization.ServiceDetailSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI <i> serviceDetail </i> data structure.
 */
public class ServiceDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * <code> businessService </code> element ArrayList.
     */
    protected BusinessServiceArrayList businessServiceArrayList;

    /**
     * <code> generic </code> attribute.
     */
    protected String generic = "2.0";

    /**
     * <code> operator </code> attribute.
     */
    protected String operator;

    /**
     * <code> truncated </code> attribute.
     */
    protected Truncated truncated;

    /**
     * Constructs <i> serviceDetail </i>.
     */
    public ServiceDetail() {

    }

    /**
     * Constructs <i> serviceDetail </i>.
     * @param generic <code> generic </code> attribute.
     * @param operator <code> operator </code> attribute.
     * @exception InvalidParameterException Thrown if a parameter is not valid.
     */
    public ServiceDetail(String generic, String operator) throws InvalidParameterException {
        // Goes through the setters so the null and length rules for generic and operator apply.
        // Null for either throws.
        this.setGeneric(generic);
        this.setOperator(operator);
    }

    /**
     * Constructs <i> serviceDetail </i>.
     * @param businessServiceArrayList .
     *                       A collection of <code> businessService </code> detail structures.
     * @param generic <code> generic </code> attribute.
     * @param operator <code> operator </code> attribute.
     * @param truncated <code> truncated </code> attribute.
     * @exception InvalidParameterException Thrown if a parameter is not valid.
     */
    public ServiceDetail(String generic, String operator, BusinessServiceArrayList businessServiceArrayList, Truncated truncated) throws InvalidParameterException {
        // Fields are set in this order, so an invalid generic or operator throws before the list
        // and truncated are assigned. The list and truncated may be null.
        this.setGeneric(generic);
        this.setOperator(operator);
        this.setBusinessServiceArrayList(businessServiceArrayList);
		this.setTruncated(truncated);
    }

    /**
     * Adds a <code> businessService </code> element.
     * @param item A set of details for the business service being described.
     */
    public void addBusinessService (BusinessService item){
        // The list is created on the first add, so null keeps meaning that no businessService was
        // ever added.
        if (businessServiceArrayList==null)
            businessServiceArrayList = new BusinessServiceArrayList();
        businessServiceArrayList.add(item);
    }

    /**
     * Gets a collection of <code> businessService </code> details. Optional.
     * @return businessServiceArrayList .
     *                       A collection of <code> businessService </code> detail structures.
     */
    public BusinessServiceArrayList getBusinessServiceArrayList() {
        // Returns the list held by this object, so changes made through it change this structure.
        // Null means none has been set or added.
        return businessServiceArrayList;
    }

    /**
     * Sets a collection of <code> businessService </code> details. Optional.
     * @param businessServiceArrayList .
     *                       A collection of <code> businessService </code> detail structures.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     */
    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) throws InvalidParameterException {
         // No validation is done here. Null is accepted and clears the list, and the reference is
         // stored as given, not copied.
         this.businessServiceArrayList = businessServiceArrayList;
    }

    /**
     * Gets <code> generic </code> attribute. Required.
     * @return  <code> generic </code> attribute.
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Sets <code> generic </code> attribute. Required.
     * @param generic  <code> generic </code> attribute.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // generic is required but, unlike operator, is neither trimmed nor length-checked.
        if (generic == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.generic"));
		this.generic = generic;
    }

    /**
     * Gets <code> operator </code> attribute. The value represents the Operator node for the registry that generated this data.
     * @return operator  <code> operator </code> attribute.
     */
	public String getOperator() {
        return operator;
    }

    /**
     * Sets <code> operator </code> attribute.  Required. The value represents the Operator node for the registry that generated this data.
     * @param operator  <code> operator </code> attribute.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     */
	public void setOperator(String operator) throws InvalidParameterException {
		// operator is required, so null is rejected here at once rather than left for check().
		if (operator == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.operator"));

        if (operator != null) {
            // Surrounding whitespace is dropped before the length test, so it neither counts
            // toward the limit nor gets stored; " node " is kept as "node".
            operator = operator.trim();
            // The maximum length is the second entry of Constants.L_OPERATOR. A value exactly that
            // long passes.
            if (operator.length()>Constants.L_OPERATOR[1]){
				// on the server an over-long value is truncated, elsewhere it is rejected
				int server_flag = Constants.SERVER_FLAG;
				// Truncation keeps the leading characters. With a limit of 10, a 12-character
				// operator keeps its first 10.
				if (server_flag == 1)
	                operator = operator.substring(0, Constants.L_OPERATOR[1]);
				else
					throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",new Object[]{String.valueOf(operator.length()),String.valueOf(Constants.L_OPERATOR[1])}));
            }
        }
		// The stored value may differ from the argument because of trimming and truncation, so
		// getOperator() need not return what was passed in.
		this.operator = operator;
	}

    /**
     * Gets <code> truncated </code> attribute.
     * @return truncated  <code> truncated </code> attribute.
     */
    public Truncated getTruncated() {
        return truncated;
    }

    /**
     * Sets <code> truncated </code> attribute.
     * @param truncated  <code> truncated </code> attribute.
     */
    public void setTruncated(Truncated truncated) {
		// truncated is optional. It is stored as given, null clears it, and it is validated only
		// in check().
		this.truncated = truncated;
    }

    /**
     * Outputs XML representation of <i> serviceDetail </i>.
     * @return XML representation of <i> serviceDetail </i>.
     */
    public String toXML() {
        // Every toXML variant writes the element serviceDetail in the namespace
        // urn:uddi-org:api_v2. fromXML reads the same pair, so the two must be changed together.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance());
    }

    /**
     * Outputs XML representation of <i> serviceDetail </i>.
     * @param stringBuffer Output XML is appended to the <code> stringBuffer </code> .
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), stringBuffer);
    }

    /**
     * Appends XML representation of <i> serviceDetail </i> to <code> element </code> .
     * @param document The reference to a DOM <code> Document </code> interface.
     * @return An new <i> serviceDetail </i> element owned by the <code> Document </code> .
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), document);
    }

    /**
     * Outputs XML representation of <i> serviceDetail </i>.
     * @param writer The reference to a <code> Writer </code> interface.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), writer);
    }

    /**
     * Outputs XML representation of <i> serviceDetail </i>.
     * @param tokenWriter The reference to the <code> TokenWriter </code> .
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), tokenWriter);
    }

    /**
     * Outputs XML representation of <i> serviceDetail </i>.
     * @param tokenWriter The reference to the <code> TokenWriter </code> .
     * @param options The reference to the map of <code> TokenWriter </code> options.
     */
    public void toXML(TokenWriter tokenWriter, Map options) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), tokenWriter, options);
    }

    /**
     * Instantiates <i> serviceDetail </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param xml XML representation of <i> serviceDetail </i>.
     * @return A new instance of <i> serviceDetail </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static ServiceDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The input must carry the serviceDetail element in the urn:uddi-org:api_v2 namespace, the
        // same pair toXML writes.
        return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v2", "serviceDetail", ServiceDetailDeserializer.getInstance(), xml);
    }

    /**
     * Instantiates <i> serviceDetail </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param element The DOM <code> Element </code> representation of <i> serviceDetail </i>.
     * @return A new instance of <i> serviceDetail </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static ServiceDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v2", "serviceDetail", ServiceDetailDeserializer.getInstance(), element);
    }

    /**
     * Instantiates <i> serviceDetail </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param reader The reference to a <code> Reader </code> interface.
     * @return A new instance of <i> serviceDetail </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static ServiceDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v2", "serviceDetail", ServiceDetailDeserializer.getInstance(), reader);
    }

    /**
     * Instantiates <i> serviceDetail </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param tokenizer The reference to a <code> tokenizer </code> interface.
     * @return A new instance of <i> serviceDetail </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static ServiceDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v2", "serviceDetail", ServiceDetailDeserializer.getInstance(), tokenizer);
    }

    /**
     * Instantiates <i> serviceDetail </i> from XML representation.
     * @exception InvalidParameterException Thrown if the parameter is not valid.
     * @param options The reference to the map of <code> TokenWriter </code> options.
     * @param tokenizer The reference to the <code> Tokenizer </code> .
     * @return A new instance of <i> serviceDetail </i>.
     * @exception WrappedException Thrown when SAX exception is raised.
     */
    public static ServiceDetail fromXML(Tokenizer tokenizer, Map options) throws InvalidParameterException, WrappedException {
        return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v2", "serviceDetail", ServiceDetailDeserializer.getInstance(), tokenizer, options);
    }
	
	/**
	 * Validates the whole structure, running the inherited checks first. The no-argument
	 * constructor leaves operator null, so this is where a missing operator is reported. The first
	 * rule that fails throws, so a bad businessService is reported before a missing operator.
	 */
	public void check() throws InvalidParameterException {
        super.check();
        if (businessServiceArrayList != null)
            businessServiceArrayList.check();
        if(generic == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.generic"));
		if(operator == null)
			throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ServiceDetail.operator"));
        if (truncated != null)
			truncated.check();
	}

	/**
	 * The list and truncated are each replaced by null when their own normalize() reports true.
	 */
	public boolean normalize() {
		boolean result = true;
		if(businessServiceArrayList != null) {
			if(((UDDIList)businessServiceArrayList).normalize())
				businessServiceArrayList = null;
			else
				result = false;
		}
		result = false;
		result = false;
		if(truncated != null) {
			if(((UDDIObject)truncated).normalize())
				truncated = null;
			else
				result = false;
		}
		return result;
	}
    /**
     * super.clone() copies field references only. The list and truncated are cloned so that
     * changing the copy does not change the original. The strings are shared because they are
     * immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        ServiceDetail theClone = (ServiceDetail) super.clone();
		if(businessServiceArrayList != null) {
			theClone.businessServiceArrayList = (BusinessServiceArrayList)((UDDIList)businessServiceArrayList).clone();
		}
		if(truncated != null) {
			theClone.truncated = (Truncated)((UDDIObject)truncated).clone();
		}
		return theClone;
    }


	/**
	 * Fields are compared by value. Two null fields count as equal; a null and a non-null field
	 * count as different.
	 */
	public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceDetail)) return false;

		ServiceDetail other = (ServiceDetail) o;
        return
		!(businessServiceArrayList!=null ?!businessServiceArrayList.equals(other.businessServiceArrayList) :other.businessServiceArrayList!=null) &&
		!(generic!=null ?!generic.equals(other.generic) :other.generic!=null) &&
		!(operator!=null ?!operator.equals(other.operator) :other.operator!=null) &&
		!(truncated!=null ?!truncated.equals(other.truncated) :other.truncated!=null);
    }
	/**
	 * Folds in the same four fields as equals(), multiplying the running value by 29 before adding
	 * each one. A null field adds 0.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29*result + (businessServiceArrayList!=null ? ((UDDIList)businessServiceArrayList).hashCode() : 0);
		result = 29*result + (generic!=null ? generic.hashCode() : 0);
		result = 29*result + (operator!=null ? operator.hashCode() : 0);
		result = 29*result + (truncated!=null ? ((UDDIObject)truncated).hashCode() : 0);
		return result;
	}
}
