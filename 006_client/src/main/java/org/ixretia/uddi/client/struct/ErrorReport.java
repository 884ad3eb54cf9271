/*
 * Holds a UDDI error report: an int errorCode, a required value text and an optional id. It
 * converts to and from the errorReport element in the core client namespace. Every toXML overload
 * hands this object, that fixed namespace and local name, and ErrorReportSerializer to
 * Helper.serialize, differing only in the target. Each fromXML overload does the same with
 * ErrorReportDeserializer and Helper.deserialize, then casts the result. Because the no-argument
 * constructor leaves value null, the null rule is enforced both in setValue and again in check.
 */
package org.ixretia.uddi.client.struct;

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
import org.ixretia.uddi.client.serialization.ErrorReportDeserializer;
import org.ixretia.uddi.client.serialization.ErrorReportSerializer;
import org.ixretia.uddi.client.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Corresponding element: errorReport
 */
public class ErrorReport extends UDDIObject implements Serializable {

    /**
     * Optional id attribute. A fault carries here the id of the exception class that the
     * receiver re-creates.
     */
    protected String id;
    /**
     * Plain int with no range check; stays 0 when the no-argument constructor is used.
     */
    protected int errorCode;
    /**
     * Required text; setValue and check both reject null, but an empty string passes both.
     */
    protected String value;

    /**
     * Leaves value null and errorCode 0, so check throws until setValue supplies a value.
     */
    public ErrorReport() {
    }

    /**
     * Goes through the setters, so a null aValue throws here exactly as a later setValue call
     * would.
     */
    public ErrorReport(int aErrorCode, String aValue)
            throws InvalidParameterException {

        setErrorCode(aErrorCode);
        setValue(aValue);

    }

    public String getId() {

        return id;

    }

    public void setId(String aId) {

        id = aId;

    }

    public int getErrorCode() {

        return errorCode;

    }

    public void setErrorCode(int aErrorCode) {

        errorCode = aErrorCode;

    }

    public String getValue() {

        return value;

    }

    public void setValue(String aValue)
            throws InvalidParameterException {

        // Throws before assigning, so on rejection the field keeps its previous value; the
        // exception carries E_MISSING_REQUIRED_ELEMENT and names ErrorReport.value.
        if (aValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrorReport.value"));
        }
        value = aValue;

    }

    /**
     * Uses the same namespace and local name literals as every fromXML overload; changing them on
     * one side only would make the two disagree.
     */
    public String toXML() {

        return Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportSerializer.getInstance());

    }

    public void toXML(StringBuffer buffer) {

        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportSerializer.getInstance(), buffer);

    }

    public Element toXML(Document doc) {

        return Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportSerializer.getInstance(), doc);

    }

    public void toXML(Writer writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportSerializer.getInstance(), writer);

    }

    public void toXML(TokenWriter writer) {

        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportSerializer.getInstance(), writer);

    }

    public void toXML(TokenWriter writer, Map nsMap) {

        Helper.serialize(this, "http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportSerializer.getInstance(), writer, nsMap);

    }

    /**
     * The string must hold an errorReport element in the core namespace; Helper.deserialize's
     * result is cast to ErrorReport.
     */
    public static ErrorReport fromXML(String xmlStr)
            throws InvalidParameterException, WrappedException {

        return (ErrorReport) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportDeserializer.getInstance(), xmlStr);

    }

    public static ErrorReport fromXML(Element el)
            throws InvalidParameterException, WrappedException {

        return (ErrorReport) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportDeserializer.getInstance(), el);

    }

    public static ErrorReport fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {

        return (ErrorReport) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportDeserializer.getInstance(), reader);

    }

    public static ErrorReport fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {

        return (ErrorReport) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportDeserializer.getInstance(), tokenizer);

    }

    public static ErrorReport fromXML(Tokenizer tokenizer, Map nsMap)
            throws InvalidParameterException, WrappedException {

        return (ErrorReport) Helper.deserialize("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", ErrorReportDeserializer.getInstance(), tokenizer, nsMap);

    }


    /**
     * super.check runs first; the null test then catches a report built with the no-argument
     * constructor and never given a value, which setValue alone cannot prevent.
     */
    public void check()
            throws InvalidParameterException {

        super.check();

        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrorReport.value"));
        }

    }

    /**
     * Always returns false: errorCode and value are both required, so an error report is never
     * pruned as empty.
     */
    public boolean normalize() {

        return false;

    }

    /**
     * Compares id, errorCode and value; a null matches only another null.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ErrorReport)) return false;

        final ErrorReport errorReport = (ErrorReport) obj;

        if (id != null ? !id.equals(errorReport.id) : errorReport.id != null) return false;
        // A report from the no-argument constructor has errorCode 0, so it equals one explicitly
        // set to 0 when id and value also match.
        if (errorCode != errorReport.errorCode) return false;
        if (value != null ? !value.equals(errorReport.value) : errorReport.value != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        // Folds each field in with multiplier 29 on top of super.hashCode(). With base h, id null,
        // errorCode 5 and value null, the result is 29*(29*(29*h)+5) = 24389h+145.
        result = super.hashCode();
        result = 29 * result + (id != null ? id.hashCode() : 0);
        result = 29 * result + errorCode;
        result = 29 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
