/*
 * Holds a UDDI error record of two required strings, an error code and a value, and converts it to
 * and from the errInfo element in the urn:uddi-org:api namespace. The setters and check both
 * reject a null field with E_MISSING_REQUIRED_ELEMENT. The no-argument constructor leaves both
 * fields null, so such an object fails check until both setters have run. Every toXML and fromXML
 * overload hands the work to Helper with the same namespace, element name and singleton serializer
 * or deserializer, and differs only in the source or target form.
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.ErrInfoDeserializer;
import org.ixretia.uddi.client.v1.serialization.ErrInfoSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ErrInfo extends UDDIObject implements Cloneable, Serializable {

    protected String errCode;  
    protected String value;  

    public ErrInfo() {
    }

    /**
     * Sets errCode before value, so a null errCode throws before value is looked at.
     */
    public ErrInfo(String errCode, String value) throws InvalidParameterException {
        setErrCode(errCode);
        setValue(value);
    }

    public String getErrCode(){
        return this.errCode;
    }

    public void setErrCode(String errCode) throws InvalidParameterException {

            if (errCode==null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                    ResourceBundle.getString("EXC_IsNull_P1","ErrInfo.errCode"));

        this.errCode = errCode;
    }

    public String getValue(){
        return this.value;
    }

    public void setValue(String value) throws InvalidParameterException {

            if (value==null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                    ResourceBundle.getString("EXC_IsNull_P1","ErrInfo.value"));

        this.value = value;
    }


    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "errInfo", ErrInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer sb) {
        Helper.serialize(this, "urn:uddi-org:api", "errInfo", ErrInfoSerializer.getInstance(), sb);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api", "errInfo", ErrInfoSerializer.getInstance(), doc);
    }

    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api", "errInfo", ErrInfoSerializer.getInstance(), w);
    }

    public void toXML(TokenWriter w) {
        Helper.serialize(this, "urn:uddi-org:api", "errInfo", ErrInfoSerializer.getInstance(), w);
    }

    public void toXML(TokenWriter w, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api", "errInfo", ErrInfoSerializer.getInstance(), w, mapping);
    }

    /**
     * The cast relies on the deserializer producing an ErrInfo for the errInfo element.
     */
    public static ErrInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ErrInfo)Helper.deserialize("urn:uddi-org:api", "errInfo", ErrInfoDeserializer.getInstance(), xml);
    }

    public static ErrInfo fromXML(Element xml) throws InvalidParameterException, WrappedException {
        return (ErrInfo)Helper.deserialize("urn:uddi-org:api", "errInfo", ErrInfoDeserializer.getInstance(), xml);
    }

    public static ErrInfo fromXML(Reader r) throws InvalidParameterException, WrappedException {
        return (ErrInfo)Helper.deserialize("urn:uddi-org:api", "errInfo", ErrInfoDeserializer.getInstance(), r);
    }

    public static ErrInfo fromXML(Tokenizer t) throws InvalidParameterException, WrappedException {
        return (ErrInfo)Helper.deserialize("urn:uddi-org:api", "errInfo", ErrInfoDeserializer.getInstance(), t);
    }

    public static ErrInfo fromXML(Tokenizer t, Map mapping) throws InvalidParameterException, WrappedException {
        return (ErrInfo)Helper.deserialize("urn:uddi-org:api", "errInfo", ErrInfoDeserializer.getInstance(), t, mapping);
    }

    /**
     * Repeats the setter checks because the fields are protected and start out null, so they can
     * be null without ever passing through a setter.
     */
    public void check() throws InvalidParameterException {
        super.check();

        // check errCode
            if (this.errCode==null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                    ResourceBundle.getString("EXC_IsNull_P1","ErrInfo.errCode"));


        // check value
            if (this.value==null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                    ResourceBundle.getString("EXC_IsNull_P1","ErrInfo.value"));


    }

    /**
     * Always returns false and changes neither field.
     */
    public boolean normalize() {
        boolean normalized=true;
        normalized=false;
        normalized=false;

    	return normalized;
    }

    /**
     * A shallow copy is enough here because both fields are immutable Strings.
     */
    public Object clone() throws CloneNotSupportedException {
        ErrInfo theClone = (ErrInfo)super.clone();

        return theClone;
    }


    /**
     * Compares only errCode and value. It does not call the superclass equals.
     */
    public boolean equals(Object obj) {
        if (this==obj) {
            return true;
        }
        if (!(obj instanceof ErrInfo)) {
            return false;
        }

        ErrInfo theObject = (ErrInfo)obj;
            // The condition is true when both errCode values are null or equal, and then falls
            // through to the empty statement. Any other case returns false. For example, "E1"
            // against null gives !(!"E1".equals(null)), which is false, so equals returns false.
            if (!(errCode!=null? !errCode.equals(theObject.errCode) : theObject.errCode!=null) )
                ;
            else
                return false;

            if (!(value!=null? !value.equals(theObject.value) : theObject.value!=null) )
                ;
            else
                return false;


        return true;
    }

    /**
     * Starts from the superclass hash, then folds in each field with multiplier 29, using 0 for
     * null. With superclass hash h, errCode hash a and value hash b, the result is 29*(29*h + a) +
     * b.
     */
    public int hashCode() {
        int result = super.hashCode();

            result = 29*result + (errCode!=null ? errCode.hashCode() : 0);

            result = 29*result + (value!=null ? value.hashCode() : 0);

        return result;
    }
}
