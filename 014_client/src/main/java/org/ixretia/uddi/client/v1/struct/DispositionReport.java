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
import org.ixretia.uddi.client.UDDIErrorCodes;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.DispositionReportDeserializer;
import org.ixretia.uddi.client.v1.serialization.DispositionReportSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class to report operation results.
 *
 * Provides detailed communication of the results of an invoked operation.
 * Can be used to provide information about the successful completion of
 * an API call or the occurrence of an error during an API call. This element
 * can be used either in a body of SOAP response message or as a SOAP detail
 * element in SOAP Fault.
 */
public class DispositionReport extends UDDIObject implements Cloneable, Serializable {

    /**
     * Construct empty instance.
     */
    public DispositionReport() {
    }

    /**
     * Construct instance with required attributes.
     */
    public DispositionReport(ResultArrayList resultArrayList, String generic, String operator) throws InvalidParameterException {
        // The setters run in this order, so the first null argument decides which exception is
        // thrown.
        setResultArrayList(resultArrayList);
        setGeneric(generic);
        setOperator(operator);
    }

    /**
     * Construct instance with required attributes and with optional truncated attribute.
     */
    public DispositionReport(ResultArrayList resultArrayList, String generic, String operator, Truncated truncated) throws InvalidParameterException {
        // Validation happens in the same order as the three-argument form. A null truncated is
        // allowed and means the attribute is absent.
        setResultArrayList(resultArrayList);
        setGeneric(generic);
        setOperator(operator);
        setTruncated(truncated);
    }

    /* result */
    protected ResultArrayList resultArrayList;

    /**
     * Append new result into this object.
     *
     * @param item element to add
     */
    public void addResult(Result item) {
        // The list is created lazily, so a report built empty can collect results one at a time.
        if (this.resultArrayList == null) {
            this.resultArrayList = new ResultArrayList();
        }

        this.resultArrayList.add(item);
    }

    /**
     * Get resultArrayList.
     * @return list of elements
     */
    public ResultArrayList getResultArrayList() {
        return this.resultArrayList;
    }

    /**
     * Set resultArrayList.
     *
     * @param resultArrayList a value to set
     * @throws InvalidParameterException if resultArrayList is null
     */
    public void setResultArrayList(ResultArrayList resultArrayList) throws InvalidParameterException {
        // Only null is refused. An empty list passes here and is rejected later by check().
        if (resultArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "resultArrayList"));
        }
        this.resultArrayList = resultArrayList;
    }

    /**
     * Generic attribute, 1.0 by default.
     */
    protected String generic = "1.0";

    /**
     * Return generic attribute.
     *
     * @return generic attribute
     */
    public String getGeneric() {
        return this.generic;
    }

    /**
     * Set generic attribute.
     *
     * @param generic a value to set
     * @throws InvalidParameterException if generic is null
     */
    public void setGeneric(String generic) throws InvalidParameterException {
        // Null is refused, but the value is neither trimmed nor length-checked. The default "1.0"
        // stays if this setter is never called.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.generic"));
        }
        this.generic = generic;
    }

    /**
     * Identifies the source of the dispositionReport. Example: "Company Registry UDDI Node administrator."
     */
    protected String operator;

    /**
     * Return operator identification string.
     *
     * @return operator attribute
     */
    public String getOperator() {
        return this.operator;
    }

    /**
     * Set operator attribute.
     *
     * @param operator a value to set
     * @throws InvalidParameterException if operator is null
     */
    public void setOperator(String operator) throws InvalidParameterException {
        if (operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.operator"));
        }
        if (operator != null) {
            // Trimming happens before the length check, so surrounding whitespace neither counts
            // toward the limit nor is stored.
            operator = operator.trim();
            if (operator.length() > Constants.L_OPERATOR[0]) {
                // With SERVER_FLAG equal to 1, an over-long operator is silently cut to the limit.
                // Any other flag value makes the same input an E_NAME_TOO_LONG error, which
                // reports the trimmed length and the limit.
                if (Constants.SERVER_FLAG == 1) {
                    operator = operator.substring(0, Constants.L_OPERATOR[0]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(operator.length()), String.valueOf(Constants.L_OPERATOR[0])}));
                }
            }
        }
        this.operator = operator;
    }

    /**
     *
     * This attribute provides a means of indicating that the contents that result from a UDDI operation are incomplete.
     * When an API call that returns results is constrained from being able to return the full result set (all of the
     * qualifying results), this attribute is returned with the value "true".
     *
     * Absence of this attribute can be considered equivalent to "the result set is complete".
     *
     * Example: A query that results in more rows requested than returned would result in this attribute being set on
     * the dispositionReport. Constraints expressed by authority settings on particular Nodes can also result in this
     * attribute being returned when Node operators want to constrain the ability to use the Node for bulk retrieval,
     * or other forms of adverse activity.
     */
    protected Truncated truncated;

    /**
     * Get truncated attribute.
     *
     * @return optional truncated attribute
     */
    public Truncated getTruncated() {
        return truncated;
    }

    /**
     * Set truncated attribute.
     *
     * @param truncated optional attribute to set.
     */
    public void setTruncated(Truncated truncated) {
        // There is no validation here. Passing null clears the optional attribute.
        this.truncated = truncated;
    }

    /**
     * Helper method to check if object contains result with errno equals parameter errno
     *
     * @param errno reported error number
     * @return when errno was found in dispositionReport
     */
    public boolean containsErrno(int errno) {
        // A null list holds no results, so no errno can match. The scan stops at the first
        // matching result.
        if (resultArrayList != null) {
            ResultArrayListIterator iter = resultArrayList.resultArrayListIterator();
            while (iter.hasNext()) {
                if (iter.next().getErrno() == errno) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Helper method to detect if disposition report is a success.
     *
     * @return true if disposition report is a success
     */
    public boolean isSuccess() {
        // Success means exactly one result, and that result has errno 0. A list with an errno 0
        // result plus any other result is not a success, and neither is an empty or null list.
        if (resultArrayList != null
            && resultArrayList.size() == 1
            && containsErrno(0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Success disposition report.
     */
    public static final DispositionReport DISPOSITION_REPORT_SUCCESS;

    static {
        // This is built once when the class loads. It is a single shared mutable instance, so any
        // setter call on it is seen by every user of the constant.
        DispositionReport dr = new DispositionReport();
        try {
            // If any setter here threw, the exception would be swallowed and the constant
            // published with only the fields set before it.
            dr.setResultArrayList(new ResultArrayList(new Result(0,
                new ErrInfo(UDDIErrorCodes.getCode(0), UDDIErrorCodes.getMessage(0)), null)));
            dr.setGeneric("1.0");
            dr.setOperator("");
        } catch (InvalidParameterException e) {
            // ignored, the values above are valid
        }
        DISPOSITION_REPORT_SUCCESS = dr;
    }

    /**
     * Serialize object to string. Default namespace is set.
     *
     * @return xml string representation of this object
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "dispositionReport", DispositionReportSerializer.getInstance());
    }

    /**
     * Serialize object and put it into string buffer. Default namespace is set.
     *
     * @param stringBuffer to fill
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api", "dispositionReport", DispositionReportSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serialize object to DOM element. Default namespace is set.
     *
     * @param document instance
     * @return a DOM element
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "dispositionReport", DispositionReportSerializer.getInstance(), document);
    }

    /**
     * Serialize object and write it to the stream writer. Default namespace is set.
     *
     * @param writer to write to
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "dispositionReport", DispositionReportSerializer.getInstance(), writer);
    }

    /**
     * Serialize object and write it to token writer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled. Use this method if you need to serialize objects
     * composed with objects created from different namespaces.
     *
     * @param tokenWriter to use
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "dispositionReport", DispositionReportSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serialize object and write it to token writer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled. Use this method if you need to serialize objects
     * composed with objects created from different namespaces.
     *
     * @param tokenWriter to use
     * @param nsMap predefined namespace mapping
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api", "dispositionReport", DispositionReportSerializer.getInstance(), tokenWriter, nsMap);
    }

    /**
     * Construct an object from XML string. Default namespace is set.
     *
     * @param xml string to be parsed
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DispositionReport fromXML(String xml)
        throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api", "dispositionReport", DispositionReportDeserializer.getInstance(), xml);
    }

    /**
     * Construct an object from XML DOM element. Default namespace is set.
     *
     * @param element to be parsed
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DispositionReport fromXML(Element element)
        throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api", "dispositionReport", DispositionReportDeserializer.getInstance(), element);
    }

    /**
     * Construct an object from stream reader. Default namespace is set.
     *
     * @param reader to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DispositionReport fromXML(Reader reader)
        throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api", "dispositionReport", DispositionReportDeserializer.getInstance(), reader);
    }

    /**
     * Construct an object from tokenizer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled and must be expected at right places instead of default namespaces.
     *
     * @param tokenizer to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     */
    public static DispositionReport fromXML(Tokenizer tokenizer)
        throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api", "dispositionReport", DispositionReportDeserializer.getInstance(), tokenizer);
    }

    /**
     * Construct an object from tokenizer. Default namespace is set.
     * This is a convenience for Tokenizer based processing.
     * Namespaces will not be mangled and must be expected at right places instead of default namespaces.
     *
     * @param tokenizer to read
     * @return new instance of the class
     * @throws InvalidParameterException if any of the parameter have an invalid value
     * @throws WrappedException if parsing the xml document fails
     * @param  nsmap predefined namespace mapping
     */
    public static DispositionReport fromXML(Tokenizer tokenizer, Map nsmap)
        throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api", "dispositionReport", DispositionReportDeserializer.getInstance(), tokenizer, nsmap);
    }


    /**
     * Object check.
     *
     * @throws InvalidParameterException if resultArrayList is null or size is less than 1
     * @throws InvalidParameterException if generic is null
     * @throws InvalidParameterException if operator is null
     */
    public void check() throws InvalidParameterException {
        super.check();
        // At least one result is required. An empty list is treated the same as a missing one.
        if (resultArrayList == null || resultArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.resultArrayList"));
        }
        // The list's own check runs only after the size is known to be at least 1.
        resultArrayList.check();
        // generic and operator are checked again here because the fields are protected and the
        // no-argument constructor leaves operator null.
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.generic"));
        }
        if (operator == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "DispositionReport.operator"));
        }
        // truncated is optional, so it is validated only when present.
        if (truncated != null) {
            truncated.check();
        }
    }

    /**
     * Try to normalize this object.
     * @return whether object can be removed or not.
     *
     * Object can be removed if:
     *  - all object's elements are empty
     *  - all objects's attributes are empty
     *  - objects's < numberOfelements >= minOccurs attributes are not set
     */
    public boolean normalize() {
        boolean removeMe = true;
        boolean canRem;

        /* resultArrayList */
        if (resultArrayList != null) {
            // A list that normalizes away is dropped to null. This only prunes the field, because
            // removeMe is forced to false right below.
            canRem = resultArrayList.normalize();
            if (canRem) {
                resultArrayList = null;
            } else {
                removeMe = false;
            }
        }


        /* generic */
        removeMe = false;
        /* operator */
        removeMe = false;

        /* truncated */
        if (truncated != null) {
            // removeMe is already false at this point, so this block only prunes truncated and
            // cannot change the result.
            canRem = truncated.normalize();
            if (canRem) {
                truncated = null;
            } else {
                removeMe = false;
            }
        }

        // generic and operator are treated as always present, so this method always returns false
        // and a DispositionReport is never reported as removable.
        return removeMe;
    }

    /**
     * Clone object.
     *
     * @return copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        // The list and truncated get their own clones. The String fields are shared, which is
        // harmless because Strings are immutable.
        DispositionReport theClone = (DispositionReport) super.clone();

        if (resultArrayList != null) {
            theClone.resultArrayList = (ResultArrayList) resultArrayList.clone();
        }

        if (truncated != null) {
            theClone.truncated = (Truncated) truncated.clone();
        }

        return theClone;
    }

    /**
     * Compare object.
     *
     * @param that object to compare with
     * @return compare result
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof DispositionReport)) {
            return false;
        }

        // Every field is compared. operator is compared as stored by its setter, that is, trimmed
        // and possibly truncated.
        DispositionReport thatCast = (DispositionReport) that;

        /* resultArrayList */
        if (resultArrayList != null ? !resultArrayList.equals(thatCast.resultArrayList) : thatCast.resultArrayList != null) return false;

        /* generic */
        if (generic != null ? !generic.equals(thatCast.generic) : thatCast.generic != null) return false;

        /* operator */
        if (operator != null ? !operator.equals(thatCast.operator) : thatCast.operator != null) return false;

        /* truncated */
        if (truncated != null ? !truncated.equals(thatCast.truncated) : thatCast.truncated != null) return false;


        return true;
    }

    /**
     * Get hash code of object.
     *
     * @return the hash code
     */
    public int hashCode() {
        // Fields are folded in the same order as equals, each as 29 * result plus the field's
        // hash, with 0 for null.
        int result = super.hashCode();

        /* resultArrayList */
        result = 29 * result + (resultArrayList != null ? resultArrayList.hashCode() : 0);

        /* generic */
        result = 29 * result + (generic != null ? generic.hashCode() : 0);

        /* operator */
        result = 29 * result + (operator != null ? operator.hashCode() : 0);

        /* truncated */
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);

        return result;
    }


}
