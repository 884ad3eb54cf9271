/*
 * Wsdl holds a required location string and an optional DOM Element of extra content, converted to
 * and from a "wsdl" XML element through Helper. setWsdlLocation collapses whitespace and then
 * requires a length from 1 to 4096, while check() only tests for null, so the length rule is
 * applied only when the value passes through the setter. normalize() reports whether either field
 * is set without changing anything, and clone() deep-copies the DOM element with cloneNode(true).
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.WsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Wsdl  extends UDDIObject implements Cloneable, Serializable {

    /**
     * Required; when set through setWsdlLocation it holds the whitespace-collapsed, length-checked
     * value.
     */
    protected String wsdlLocation;
    /**
     * Optional extra content as a DOM Element; null when absent.
     */
    protected Element any;


    /**
    * Default constructor.
    */
    public Wsdl() {
    }



    /**
    * Constructor that initializes struct's mandatory attributes. 
    */
    public Wsdl(String wsdlLocation) throws InvalidParameterException {

            setWsdlLocation(wsdlLocation);
    }



    /**
    * Constructor that initializes all struct's attributes. 
    */
    public Wsdl(String wsdlLocation, Element any) throws InvalidParameterException {

            setWsdlLocation(wsdlLocation);
            // Runs only after the location passed its checks.
            setAny(any);
    }


    public String getWsdlLocation() {
            return wsdlLocation;
    }

    /**
    * Sets the value of the mandatory field wsdlLocation after collapsing whitespace; length must be 1 to 4096.
    */
    public void setWsdlLocation(String wsdlLocation) throws InvalidParameterException {
        // A null location is reported as a missing element before any length rule is applied.
        if (wsdlLocation == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Wsdl.wsdlLocation"));
        }

        // Always true here, because null has already thrown.
        if (wsdlLocation != null) {
            // The length checks below apply to the collapsed value, and that value, not the
            // caller's input, is what gets stored.
            wsdlLocation = StringHelper.whitespaceCollapse(wsdlLocation);
            // A location that is empty after collapsing fails with E_NAME_TOO_SHORT, with "1" as
            // the minimum in the message.
            if (wsdlLocation.length() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                                                    ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[] { "1" } ));
            }
     
            // The bound is inclusive: 4096 characters pass, 4097 fail with E_NAME_TOO_LONG.
            if (wsdlLocation.length() > 4096) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "4096" } ));
            }
        }
            // Assigned only after every check passes, so a rejected call leaves the previous
            // location unchanged.
            this.wsdlLocation = wsdlLocation;
    }

    public Element getAny() {
            return any;
    }

    /**
    * Sets the value of field any.
    */
    public void setAny(Element any) {

            // The caller's node is stored by reference, so later changes to it show through this
            // object.
            this.any = any;
    }




    /**
    *  Returns xml serialization in String. 
    */
    public String toXML() {
        // Every toXML and fromXML overload uses this namespace and the element name "wsdl".
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                "wsdl",
                                WsdlSerializer.getInstance());
    }



    /**
    * Writes xml representation of structure into specified StringBuffer. 
    */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "wsdl",
                         WsdlSerializer.getInstance(),
                         sb);
    }



    /**
    * Returns xml representation of structure as an element of specified Document. 
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                "wsdl",
                                WsdlSerializer.getInstance(),
                                doc);
    }


    /**
    * Writes xml representation of structure to the Writer.
    */
    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "wsdl",
                         WsdlSerializer.getInstance(),
                         writer);
    }


    /**
    * Writes xml representation of structure to the TokenWriter.
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "wsdl",
                         WsdlSerializer.getInstance(),
                         writer);
    }


    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "wsdl",
                         WsdlSerializer.getInstance(),
                         writer,
                         nsMap);
    }



    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Wsdl fromXML(String xml)
      throws InvalidParameterException, WrappedException {
        // The cast relies on WsdlDeserializer producing a Wsdl.
        return (Wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "wsdl",
                            WsdlDeserializer.getInstance(),
                            xml);
    }



    public static Wsdl fromXML(Element elm)
      throws InvalidParameterException, WrappedException {
        return (Wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "wsdl",
                            WsdlDeserializer.getInstance(),
                            elm);
    }


    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Wsdl fromXML(Reader stream)
      throws InvalidParameterException, WrappedException {

        return (Wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "wsdl",
                    WsdlDeserializer.getInstance(),
                    stream);
    }


    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Wsdl fromXML(Tokenizer tokens)
      throws InvalidParameterException, WrappedException {

        return (Wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "wsdl",
                    WsdlDeserializer.getInstance(),
                    tokens);
    }


    public static Wsdl fromXML(Tokenizer tokens, Map nsMap)
      throws InvalidParameterException, WrappedException {

        return (Wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "wsdl",
                    WsdlDeserializer.getInstance(),
                    tokens,
                    nsMap);
    }


    /**
    * Checks the validity of struct instance, and it's parent structs if applicable. 
    * @throws InvalidParameterException
    */
    public void check() throws InvalidParameterException {
        super.check();

        // Only the null test is repeated here; the whitespace and length rules of setWsdlLocation
        // are not.
        if (wsdlLocation == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Wsdl.wsdlLocation"));
        }


    }




    /**
    * Returns true if object has no content.
    */
    public boolean normalize() {
        // Neither field has nested content to normalize, so this only reports emptiness: true only
        // when both fields are null.
        boolean retValue = true;

        if (wsdlLocation != null) {
            retValue = false;
        }

        if (any != null) {
            retValue = false;
        }


        return retValue;
    }


    public Object clone()
        throws CloneNotSupportedException {
        // super.clone shares both references; the immutable String can stay shared, but the
        // element is replaced below.
        Wsdl result = (Wsdl)super.clone();




                // cloneNode(true) copies the whole subtree, so changing the copy's DOM content
                // does not affect the original.
                if (any != null)
                    result.any = (Element)any.cloneNode(true);


        return result;
    }


    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Wsdl ) ) {
            return false;
        }

            final Wsdl other = (Wsdl)obj;



            // Each field is compared null-safely; the element's equals decides whether two DOM
            // nodes match.
            if (wsdlLocation != null ? !wsdlLocation.equals(other.wsdlLocation) : other.wsdlLocation != null)
                return false;

            if (any != null ? !any.equals(other.any) : other.any != null)
                return false;


    return true;
}

public int hashCode() {
            int result = super.hashCode();


            // Each field is folded in with multiplier 29, and a null field adds 0.
            result = 29 * result + (wsdlLocation != null ? wsdlLocation.hashCode() : 0);

            result = 29 * result + (any != null ? any.hashCode() : 0);


    return result;

}


}
