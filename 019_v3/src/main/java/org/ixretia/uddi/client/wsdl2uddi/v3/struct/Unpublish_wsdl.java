/*
 * Unpublish_wsdl is a request structure with a required WsdlDetail and an optional authInfo
 * string, converted to and from an "unpublish_wsdl" XML element through Helper and a serializer or
 * deserializer singleton. The required detail is guarded twice: setWsdlDetail rejects null on the
 * way in, and check() rejects null for instances built with the default constructor or filled some
 * other way. normalize() normalizes the detail but never drops it, and clone() gives the copy the
 * detail's own clone() result.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Unpublish_wsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Unpublish_wsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Unpublish_wsdl  extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional; stored as given with no trimming or length limit, and may be null.
     */
    protected String authInfo;
    /**
     * Required; it is null only when the default constructor was used and no setter followed.
     */
    protected WsdlDetail wsdlDetail;


    /**
    * Default constructor.
    */
    public Unpublish_wsdl() {
    }



    /**
    * Constructor that initializes struct's mandatory attributes. 
    */
    public Unpublish_wsdl(WsdlDetail wsdlDetail) throws InvalidParameterException {

            // The setter throws before assigning, so a null detail means no object is returned at
            // all.
            setWsdlDetail(wsdlDetail);
    }



    /**
    * Constructor that initializes all struct's attributes. 
    */
    public Unpublish_wsdl(WsdlDetail wsdlDetail, String authInfo) throws InvalidParameterException {

            // The detail is validated first; if it is null the exception is thrown before authInfo
            // is touched.
            setWsdlDetail(wsdlDetail);
            setAuthInfo(authInfo);
    }


    public String getAuthInfo() {
            return authInfo;
    }

    /**
    * Sets the value of field authInfo.
    */
    public void setAuthInfo(String authInfo) {

            // Any value, null included, is accepted.
            this.authInfo = authInfo;
    }


    public WsdlDetail getWsdlDetail() {
            return wsdlDetail;
    }

    /**
    * Sets the value of the mandatory field wsdlDetail.
    */
    public void setWsdlDetail(WsdlDetail wsdlDetail) throws InvalidParameterException {
        // Uses the same error code and message key, with the field path as the argument, as the
        // check in check(), so both paths report a missing detail the same way.
        if (wsdlDetail == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Unpublish_wsdl.wsdlDetail"));
        }

            this.wsdlDetail = wsdlDetail;
    }




    /**
    *  Returns xml serialization in String. 
    */
    public String toXML() {
        // Same namespace as the other structs, with element name "unpublish_wsdl"; every toXML and
        // fromXML overload must use this pair.
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                "unpublish_wsdl",
                                Unpublish_wsdlSerializer.getInstance());
    }



    /**
    * Writes xml representation of structure into specified StringBuffer. 
    */
    public void toXML(StringBuffer sb) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "unpublish_wsdl",
                         Unpublish_wsdlSerializer.getInstance(),
                         sb);
    }



    /**
    * Returns xml representation of structure as an element of specified Document. 
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this,
                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                "unpublish_wsdl",
                                Unpublish_wsdlSerializer.getInstance(),
                                doc);
    }


    /**
    * Writes xml representation of structure to the Writer.
    */
    public void toXML(Writer writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "unpublish_wsdl",
                         Unpublish_wsdlSerializer.getInstance(),
                         writer);
    }


    /**
    * Writes xml representation of structure to the TokenWriter.
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "unpublish_wsdl",
                         Unpublish_wsdlSerializer.getInstance(),
                         writer);
    }


    public void toXML(TokenWriter writer, Map nsMap) {
        Helper.serialize(this,
                         "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                         "unpublish_wsdl",
                         Unpublish_wsdlSerializer.getInstance(),
                         writer,
                         nsMap);
    }



    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Unpublish_wsdl fromXML(String xml)
      throws InvalidParameterException, WrappedException {
        // The cast relies on Unpublish_wsdlDeserializer producing an Unpublish_wsdl.
        return (Unpublish_wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "unpublish_wsdl",
                            Unpublish_wsdlDeserializer.getInstance(),
                            xml);
    }



    public static Unpublish_wsdl fromXML(Element elm)
      throws InvalidParameterException, WrappedException {
        return (Unpublish_wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "unpublish_wsdl",
                            Unpublish_wsdlDeserializer.getInstance(),
                            elm);
    }


    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Unpublish_wsdl fromXML(Reader stream)
      throws InvalidParameterException, WrappedException {

        return (Unpublish_wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "unpublish_wsdl",
                    Unpublish_wsdlDeserializer.getInstance(),
                    stream);
    }


    /**
    * Static method used for creation of instance from it's xml serialization. 
    */
    public static Unpublish_wsdl fromXML(Tokenizer tokens)
      throws InvalidParameterException, WrappedException {

        return (Unpublish_wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "unpublish_wsdl",
                    Unpublish_wsdlDeserializer.getInstance(),
                    tokens);
    }


    public static Unpublish_wsdl fromXML(Tokenizer tokens, Map nsMap)
      throws InvalidParameterException, WrappedException {

        return (Unpublish_wsdl)Helper.deserialize(
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "unpublish_wsdl",
                    Unpublish_wsdlDeserializer.getInstance(),
                    tokens,
                    nsMap);
    }


    /**
    * Checks the validity of struct instance, and it's parent structs if applicable. 
    * @throws InvalidParameterException
    */
    public void check() throws InvalidParameterException {
        // The parent's check runs before the field checks.
        super.check();

        // Needed because the default constructor leaves the detail null and the setter's guard
        // never runs in that case.
        if (wsdlDetail == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                                ResourceBundle.getString("EXC_IsNull_P1", "Unpublish_wsdl.wsdlDetail"));
        }


        // Runs only after the null test, so the nested validation cannot fail on a missing detail
        // and instead reports its own errors.
        wsdlDetail.check();


    }




    /**
    * Normalizes nested content. Returns true if object has no content.
    */
    public boolean normalize() {
        boolean retValue = true;

        // A non-null authInfo counts as content whatever its length.
        if (authInfo != null) {
            retValue = false;
        }

        // The detail's normalize return value is ignored, so a present detail always counts as
        // content and is never removed, which keeps the required field in place; for example,
        // authInfo null with a detail present gives false.
        if (wsdlDetail != null) {
            wsdlDetail.normalize();
            retValue = false;
        }


        return retValue;
    }


    public Object clone()
        throws CloneNotSupportedException {
        // super.clone shares both references; sharing the String is harmless because it is
        // immutable, while the detail is replaced below.
        Unpublish_wsdl result = (Unpublish_wsdl)super.clone();




                if (wsdlDetail != null)
                    result.wsdlDetail = (WsdlDetail)wsdlDetail.clone();


        return result;
    }


    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Unpublish_wsdl ) ) {
            return false;
        }

            final Unpublish_wsdl other = (Unpublish_wsdl)obj;



            // Each field is compared null-safely, so two instances with both fields null are
            // equal.
            if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null)
                return false;

            if (wsdlDetail != null ? !wsdlDetail.equals(other.wsdlDetail) : other.wsdlDetail != null)
                return false;


    return true;
}

public int hashCode() {
            int result = super.hashCode();


            // Each field is folded in with multiplier 29, and a null field adds 0; with both null
            // the result is 29 * 29 times the parent's hash.
            result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);

            result = 29 * result + (wsdlDetail != null ? wsdlDetail.hashCode() : 0);


    return result;

}


}
