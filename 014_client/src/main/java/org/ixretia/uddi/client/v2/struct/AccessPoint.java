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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.AccessPointDeserializer;
import org.ixretia.uddi.client.v2.serialization.AccessPointSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * AccessPoint
 *
 */
public class AccessPoint extends UDDIObject implements Cloneable, Serializable {

    protected String value;
    protected URLType URLType;


    /**
     * Leaves URLType and value null; check() rejects the object until both are set.
     */
    public AccessPoint() {
    }


    /**
    * Constructor
    *
    * @param URLType Value of attribute URLType
    * @param value Value of attribute value
    */
    public AccessPoint(URLType URLType, String value)  throws InvalidParameterException {
        setURLType(URLType);
        setValue(value);
    }


    /**
     * Return value of URLType
     *
     * @return URLType
     */
    public URLType getURLType() {
        return (URLType);
    }

    /**
     * Set value of URLType
     *
     * @param URLType URLType
     */
    public void setURLType(URLType URLType)  throws InvalidParameterException {
        // Null is rejected with E_MISSING_REQUIRED_ELEMENT, so a field set through this setter is
        // never null.
        if (URLType == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.URLType"));
        else
            this.URLType = URLType;
    }


    /**
     * Return value of value
     *
     * @return value
     */
    public String getValue() {
        return (value);
    }

    /**
     * Set value of value
     *
     * @param value value
     */
    public void setValue(String value)  throws InvalidParameterException {
        // Null is rejected, but an empty string is accepted as a value.
        if (value == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.value"));
        else
            this.value = value;
    }





    /**
     * Converts text to class.<br>
     * Text is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @exception InvalidParameterException if some of parameters contains invalid value
     * @exception WrappedException if some exception occured
     * @return new AccessPoint class
     */
    public static AccessPoint fromXML(String text) throws InvalidParameterException, WrappedException {
        // Parses text expected to hold an accessPoint element in the UDDI v2 namespace; the other
        // fromXML overloads differ only in their input source.
        return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v2", "accessPoint", AccessPointDeserializer.getInstance(), text);
    }

    /**
     * Converts DOM to AccessPoint class.<br>
     * DOM is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @exception InvalidParameterException if some of parameters contains invalid value
     * @exception WrappedException if some exception occured
     * @return new AccessPoint class
     */
    public static AccessPoint fromXML(Element dom) throws InvalidParameterException, WrappedException {
        return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v2", "accessPoint", AccessPointDeserializer.getInstance(), dom);
    }

    /**
     * Converts reader to AccessPoint class.<br>
     * Reader is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @exception InvalidParameterException if some of parameters contains invalid value
     * @exception WrappedException if some exception occured
     * @return new AccessPoint class
     */
    public static AccessPoint fromXML(Reader tokenizer) throws InvalidParameterException, WrappedException {
        return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v2", "accessPoint", AccessPointDeserializer.getInstance(), tokenizer);
    }


    /**
     * Converts tokenizer to AccessPoint class.<br>
     * Tokenizer is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @exception InvalidParameterException if some of parameters contains invalid value
     * @exception WrappedException if some exception occured
     * @return new AccessPoint class
     */
    public static AccessPoint fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v2", "accessPoint", AccessPointDeserializer.getInstance(), tokenizer);
    }


    /**
     * Converts tokenizer to AccessPoint class.<br>
     * Tokenizer is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @exception InvalidParameterException if some of parameters contains invalid value
     * @exception WrappedException if some exception occured
     * @return new AccessPoint class
     */
    public static AccessPoint fromXML(Tokenizer tokenizer, Map map) throws InvalidParameterException, WrappedException {
        return (AccessPoint)Helper.deserialize("urn:uddi-org:api_v2", "accessPoint", AccessPointDeserializer.getInstance(), tokenizer, map);
    }



    /**
     * Converts class to text.<br>
     * Text is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @return text XML.
     */
    public String toXML() {
        // Writes this object as an accessPoint element in the UDDI v2 namespace; the other toXML
        // overloads differ only in their output target.
        return (Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance()));
    }

    /**
     * Converts class to text.<br>
     * Text is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @param text StringBuffer into which XML provided class will be written.
     * @exception WrappedException if some exception occured
     */
    public void toXML(StringBuffer text) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), text);
    }


    /**
     * Converts class to DOM.<br>
     * DOM is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @exception WrappedException if some exception occured
     */
    public Element toXML(Document document) {
        return (Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), document));
    }



    /**
     * Converts class to text.<br>
     * Text is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @param text Writer into which XML provided class will be written.
     * @exception WrappedException if some exception occured
     */
    public void toXML(Writer text) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), text);
    }

    /**
     * Converts class to text.<br>
     * Text is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @param text Tokenwriter into which XML provided class will be written.
     * @exception WrappedException if some exception occured
     */
    public void toXML(TokenWriter text) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), text);
    }


     /**
     * Converts class to text.<br>
     * Text is one of UDDI namespace and <i>accessPoint</i> document type<br>
     *
     * @param text Tokenwriter into which XML provided class will be written.
     * @exception WrappedException if some exception occured
     */
    public void toXML(TokenWriter text, Map map) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), text, map);
    }



    /**
    * Check struct for errors.
    *
    * @exception InvalidParameterException if some of parameters contains invalid value
    */
    public void check() throws InvalidParameterException {
        // Fields may still be null after the no-argument constructor or deserialization, so both
        // required fields are checked again here.
        super.check();
        if (URLType == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.URLType"));
        // Validation also runs on the nested URLType, after the null check that guards this call.
        URLType.check();
        if (value == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AccessPoint.value"));
    }

    /**
    * Normalize struct. Nested state structs will be set to null.
    *
    */
    public boolean normalize() {
        // Drops URLType when its own normalize reports it as empty. This method returns false in
        // every path, so the AccessPoint itself is never reported as removable.
        if (URLType != null) {
            if( ((UDDIObject)URLType).normalize() ) {
                URLType = null;
                }
            else {
                // A non-empty URLType is kept and the method stops at once.
                return(false);
            }
        }
        return(false);
    }

    /**
     * Return clone of object.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies value by reference, which is fine for an immutable String; URLType is
        // cloned separately so the copy does not share a mutable nested object.
        AccessPoint theClone = (AccessPoint)super.clone();
        if (URLType != null) {
            theClone.URLType = (URLType)((UDDIObject)URLType).clone();
        }
        return theClone;
    }



    /**
    * Indicates whether some other object is "equal to" this one.
    */
    public boolean equals(Object obj) {
        if (this==obj) {
            return true;
        } else if (!(obj instanceof AccessPoint)) {
            return false;
        } else {
            AccessPoint test = (AccessPoint)obj;
            // Two null fields count as equal; a field that is null on one side only makes the
            // objects unequal.
            if (URLType != null ? !URLType.equals(test.URLType) : test.URLType!=null) {
                return false;
            }
            if (value != null ? !value.equals(test.value) : test.value!=null) {
                return false;
            }
            return true;
        }
    }


    /**
    * Returns a hash code value for the object.
    */
    public int hashCode() {
        // Starts from the superclass hash, while equals compares only URLType and value; equal
        // objects keep equal hash codes only if the superclass hash does not vary between them.
        int pr = super.hashCode();
        // Uses multiplier 29 per field, so with the superclass hash h, a URLType hash u and a
        // value hash v the result is 29*(29*h + u) + v; a null field contributes 0.
        pr = 29*pr + (URLType != null ? ((UDDIObject)URLType).hashCode() : 0);
        pr = 29*pr + (value != null ? value.hashCode() : 0);
        return pr;
    }


}
