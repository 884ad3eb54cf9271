/*
 * Holds an integer error code together with a required text value for an errorReport element. It
 * is serialized to and from XML through Helper with the ErrorReport serializer and deserializer
 * singletons. The value is guarded twice: setValue rejects null, and check rejects null for
 * instances made with the no-argument constructor, whose value starts null. normalize never
 * reports the object as removable. equals and hashCode cover both fields.
 */
package org.ixretia.uddi.approval.v3.struct;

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
import org.ixretia.uddi.approval.v3.serialization.ErrorReportDeserializer;
import org.ixretia.uddi.approval.v3.serialization.ErrorReportSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Corresponding element: errorReport
 */
public class ErrorReport extends UDDIObject implements Serializable {

    /**
     * errorCode defaults to 0 and accepts any int. value stays null until setValue succeeds.
     */
    protected int errorCode;
    protected String value;

    public ErrorReport() {
    }

    /**
     * Goes through setValue, so a null aValue makes the constructor throw with the
     * missing-required-element code.
     */
    public ErrorReport(int aErrorCode, String aValue)
            throws InvalidParameterException {

        setErrorCode(aErrorCode);
        setValue(aValue);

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

    /**
     * Throws for null, naming the field ErrorReport.value in the localized message, and leaves any
     * earlier value in place. An empty string is accepted.
     */
    public void setValue(String aValue)
            throws InvalidParameterException {

        if (aValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrorReport.value"));
        }
        value = aValue;

    }

    /**
     * Serializes this object as the errorReport element in the uddiclient-core namespace. The
     * overloads below differ only in where the output goes.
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
     * The fromXML overloads read an errorReport element from different inputs and cast Helper's
     * result to this type.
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
     * Repeats the setter's null check because the no-argument constructor leaves value null.
     * errorCode is not range-checked.
     */
    public void check()
            throws InvalidParameterException {

        super.check();

        if (value == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ErrorReport.value"));
        }

    }

    /**
     * Both assignments set false, so this always returns false and an ErrorReport is never dropped
     * by normalization.
     */
    public boolean normalize() {

        boolean canDelete = true;

        canDelete = false;
        canDelete = false;


        return canDelete;

    }

    /**
     * Equal when the error codes match and the values are both null or equal strings. The base
     * class state is not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ErrorReport)) return false;

        final ErrorReport errorReport = (ErrorReport) obj;

        if (errorCode != errorReport.errorCode) return false;
        if (value != null ? !value.equals(errorReport.value) : errorReport.value != null) return false;

        return true;
    }

    /**
     * Combines the base hash, the raw error code and the value's hash, or 0 for a null value, with
     * the multiplier 29.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + errorCode;
        result = 29 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
