/*
 * Carries the outcome of a UDDI version 3 call as a list of result entries plus an optional
 * truncated flag, serialized as the "dispositionReport" element of "urn:uddi-org:api_v3". Each XML
 * overload passes that namespace, that element name and the serializer or deserializer singleton
 * to Helper, and differs only in target or source. containsErrno scans the results for an error
 * number. isSuccess builds on it to detect a single result with number 0, which is the shape of
 * the shared DISPOSITION_REPORT_SUCCESS instance built when the class loads.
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
import org.ixretia.uddi.client.UDDIErrorCodes;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.DispositionReportDeserializer;
import org.ixretia.uddi.client.v3.serialization.DispositionReportSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DispositionReport extends UDDIObject implements Cloneable, Serializable {

    /**
     * Null until it is set or added to. The setter refuses null yet accepts an empty list, which
     * only check() rejects.
     */
    protected ResultArrayList resultArrayList;

    /**
     * Kept as a Boolean so that null, meaning no flag is set, is distinct from an explicit false;
     * normalize and equals both rely on that difference.
     */
    protected Boolean truncated;

    public DispositionReport() {
    }

    public DispositionReport(
        ResultArrayList resultArrayList)
        throws InvalidParameterException {
        setResultArrayList(resultArrayList);
    }

    public DispositionReport(
        ResultArrayList resultArrayList,
        Boolean truncated)
        throws InvalidParameterException {
        setResultArrayList(resultArrayList);
        // The list is set first, so a null list throws before truncated is touched. truncated
        // itself may be null.
        setTruncated(truncated);
    }

    public void addResult(Result item) {
        // Creates the list on first use, so addResult works on an object built with the
        // no-argument constructor.
        if (resultArrayList == null)
            resultArrayList = new ResultArrayList();
        resultArrayList.add(item);
    }

    public ResultArrayList getResultArrayList() {
        return resultArrayList;
    }

    public void setResultArrayList(
        ResultArrayList resultArrayList)
        throws InvalidParameterException {
        if (resultArrayList == null)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "resultArrayList"));
        this.resultArrayList = resultArrayList;
    }

    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    // -- convenience methods

    /**
     Returns true if any result elements of this DispositionReport have 
     the passed error number.
     @param errno an error number
     @return true if there was such a result element, false otherwise
     */
    public boolean containsErrno(int errno) {
        // A null list returns false instead of throwing. The scan stops at the first matching
        // result.
        if (resultArrayList != null) {
            ResultArrayListIterator resultArrayListIterator =
                resultArrayList.resultArrayListIterator();
            while (resultArrayListIterator.hasNext()) {
                Result result = resultArrayListIterator.next();
                if (result.getErrno() == errno)
                    return true;
            }
        }
        return false;
    }

    /**
     Returns true if this disposition report holds exactly one result
     element and that result has error number 0.
     @return true for a single success result, false otherwise
     */
    public boolean isSuccess() {
        // Requires exactly one result. A list with two results that both have errno 0 still
        // returns false, and so does an empty or null list.
        if (resultArrayList != null && resultArrayList.size() == 1 && containsErrno(0))
            return true;
        return false;
    }

    /**
     * One instance shared by every user of the class. Its setters can still be called, so any
     * change made through it is seen by all users.
     */
    public final static DispositionReport DISPOSITION_REPORT_SUCCESS;
    static {
        DISPOSITION_REPORT_SUCCESS = new DispositionReport();
        try {
            // setResultArrayList declares the checked exception and throws only for null. A newly
            // built list is passed here, so the empty catch is not reached on this path.
            DISPOSITION_REPORT_SUCCESS.setResultArrayList(
                new ResultArrayList(
                    new Result(0, new ErrInfo(UDDIErrorCodes.getCode(0), UDDIErrorCodes.getMessage(0)), null)));
        } catch (InvalidParameterException e) { }
    }

    public String toXML() {
        // Each overload passes the same namespace and element name. Only the output target
        // differs: a returned String, a StringBuffer, a DOM Element, a Writer or a TokenWriter.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map args) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "dispositionReport", DispositionReportSerializer.getInstance(), tokenWriter, args);
    }

    public static DispositionReport fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The cast throws ClassCastException if Helper returns anything other than a
        // DispositionReport.
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), xml);
    }

    public static DispositionReport fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), element);
    }

    public static DispositionReport fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), reader);
    }

    public static DispositionReport fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), tokenizer);
    }

    public static DispositionReport fromXML(Tokenizer tokenizer, Map args) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v3", "dispositionReport", DispositionReportDeserializer.getInstance(), tokenizer, args);
    }

    public void check() throws InvalidParameterException {
        super.check();

        // An empty list fails here just as a null one does, and the message names the field
        // DispositionReport.resultArrayList.
        if (resultArrayList == null || resultArrayList.size() < 1)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString(
                    "EXC_IsNull_P1",
                    "DispositionReport.resultArrayList"));
        resultArrayList.check();
    }

    public boolean normalize() {
        // True only if nothing stays set. If the list's normalize returns true, the list is
        // dropped to null; any other list makes the result false, and a non-null truncated also
        // makes it false.
        boolean result = true;

        if (resultArrayList != null) {
            if (resultArrayList.normalize())
                resultArrayList = null;
            else
                result = false;
        }

        if (truncated != null) {
            result = false;
        }

        return result;
    }

    public Object clone()
        throws CloneNotSupportedException {
        DispositionReport theClone = (DispositionReport) super.clone();

        if (resultArrayList != null)
            theClone.resultArrayList = (ResultArrayList) resultArrayList.clone();

        // The clone gets its own Boolean with the same value, and the list above is replaced with
        // the result of the list's own clone.
        if (truncated != null) {
            theClone.truncated = new Boolean(truncated.booleanValue());
        }

        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DispositionReport))
            return false;
        final DispositionReport other = (DispositionReport) obj;

        // Both fields use a null-safe comparison: two nulls match, and null against non-null does
        // not.
        if (resultArrayList != null ? !resultArrayList.equals(other.resultArrayList) : other.resultArrayList != null)
            return false;
        if (truncated != null ? !truncated.equals(other.truncated) : other.truncated != null)
            return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (resultArrayList != null ? resultArrayList.hashCode() : 0);
        // Fields are folded in order with multiplier 29. For example, with super hash 1, list hash
        // 2 and a null truncated: 29 * 1 + 2 = 31, then 29 * 31 + 0 = 899.
        result = 29 * result + (truncated != null ? truncated.hashCode() : 0);

        return result;
    }

}
