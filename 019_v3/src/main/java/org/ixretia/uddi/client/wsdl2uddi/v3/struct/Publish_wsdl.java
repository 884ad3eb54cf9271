package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Publish_wsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Publish_wsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* <p>Class <code>Publish_wsdl</code> represents a &lt;publish_wsdl&gt;
* element.
*/
public class Publish_wsdl extends org.ixretia.uddi.client.base.UDDIObject
               implements Cloneable, java.io.Serializable{

    /**
     * Optional, and may stay null; it is stored unchecked and takes no part in check().
     */
    protected String authInfo;
    /**
     * Required: setWsdlDetail rejects null, but the default constructor and deserialization can
     * still leave this field null, so check() tests it again.
     */
    protected WsdlDetail wsdlDetail;

    /**
    * Default constructor.
    */
    public Publish_wsdl() {
    }

    /**
    * Constructs a <code>Publish_wsdl</code> object with its required data.
    *
    * @param wsdlDetail required <code>WsdlDetail</code> object, must not be null
    * @exception InvalidParameterException is thrown if there was any error
    * in wsdlDetail
    */
    public Publish_wsdl(WsdlDetail wsdlDetail)
        throws org.ixretia.uddi.InvalidParameterException {
        setWsdlDetail(wsdlDetail);
    }

    /**
    * Constructs a <code>Publish_wsdl</code> object with all
    * its data.
    *
    * @param wsdlDetail required <code>WsdlDetail</code> object, must not be null
    * @param authInfo is authentication ticket obtained by get_authToken
    * @exception InvalidParameterException is thrown if there was any error
    * in wsdlDetail
    */
    public Publish_wsdl(WsdlDetail wsdlDetail, String authInfo)
        throws org.ixretia.uddi.InvalidParameterException {
        setWsdlDetail(wsdlDetail);
        // wsdlDetail is set first, so a null detail throws before authInfo is assigned.
        setAuthInfo(authInfo);
    }

    /**
    * Returns authentication ticket obtained by get_authToken
    *
    * @return authInfo authentication ticket obtained by get_authToken
    * @see #setAuthInfo
    */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
    * Sets autherntication ticket of <code>Publish_wsdl</code> to authInfo code
    * specified.
    *
    * @param authInfo is authentication ticket obtained by get_authToken
    * @see #getAuthInfo
    */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Returns null only when the object was built by the default constructor and no detail was set
     * afterwards.
     */
    public WsdlDetail getWsdlDetail() {
        return wsdlDetail;
    }

    /**
    * Sets <code>wsdlDetail</code> object of <code>Publish_wsdl</code>
    * object.
    *
    * @param wsdlDetail is required object
    * @exception InvalidParameterException is thrown if there was any error
    * in wsdlDetail
    */
    public void setWsdlDetail(WsdlDetail wsdlDetail)
        throws org.ixretia.uddi.InvalidParameterException {
        // Rejects null at once with E_MISSING_REQUIRED_ELEMENT, using the same message key that
        // check() uses.
        if (wsdlDetail == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","Publish_wsdl.wsdlDetail"));
        }
        this.wsdlDetail = wsdlDetail;
    }

    /**
    * Gives XML representation of the object
    *
    * @return XML representation of the object
    */
    public String toXML() {
        // The namespace and element name must match what Publish_wsdlDeserializer expects, or
        // fromXML cannot read this output back.
        return Helper.serialize(this,
            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",
            Publish_wsdlSerializer.getInstance());
    }

    /**
    * Appends XML representation of the object to StringBuffer
    * Useful for its speed
    *
    * @param buffer StringBuffer to which XML will be appended
    */
    public void toXML(StringBuffer buffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",
            Publish_wsdlSerializer.getInstance(),
            buffer);
    }

    /**
    * Appends XML representation of the object to Document as a new Element.
    * Useful for its speed
    *
    * @param doc Document to which XML will be appended
    */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",
            Publish_wsdlSerializer.getInstance(),
            doc);
    }

    /**
    * Appends XML representation of the object to Writer
    * Useful for its speed
    *
    * @param writer Writer to which XML will be appended
    */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",
            Publish_wsdlSerializer.getInstance(),
            writer);
    }

    /**
    * Appends XML representation of the object to TokenWriter as a new Element.
    * Useful for its speed
    *
    * @param writer TokenWriter to which XML will be appended
    */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",
            Publish_wsdlSerializer.getInstance(),
            writer);
    }

    /**
    * Appends XML representation of the object to TokenWriter. Prefix to namespace mapping
    * provided in second argument can be used when a new Element has to be created
    * with xmlns:prefix attribute. Attributes in this map are usually stored and passed
    * from the element being deserialized.
    *
    * @param writer TokenWriter to which XML will be appended
    * @param namespaceBindings prefix to namespace mapping (parsed attributes in form alias=namespace) from the element wrapping the object
    */
    public void toXML(TokenWriter writer,Map namespaceBindings) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",
            Publish_wsdlSerializer.getInstance(),
            writer,namespaceBindings);
    }

    /**
    * Parses object from XML representation
    *
    * @param xml String containing XML representation of object
    * @return object of publish_wsdl created from given XML
    */
    public static Publish_wsdl fromXML(String xml)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Publish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",Publish_wsdlDeserializer.getInstance(),xml);
    }

    /**
    * Parses object from XML representation
    *
    * @param element Element which contains XML representation of object
    * @return object of publish_wsdl created from given XML
    */
    public static Publish_wsdl fromXML(Element element)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Publish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",Publish_wsdlDeserializer.getInstance(),element);
    }

    /**
    * Parses object from XML representation
    *
    * @param reader Reader that contains XML representation of object
    * @return object of publish_wsdl created from given XML
    */
    public static Publish_wsdl fromXML(Reader reader)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Publish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",Publish_wsdlDeserializer.getInstance(),reader);
    }

    /**
    * Parses object from XML representation
    *
    * @param tokenizer Tokenizer that is before StartElement of element that contains XML representation of object
    * @return object of publish_wsdl created from given XML
    */
    public static Publish_wsdl fromXML(Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Publish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",Publish_wsdlDeserializer.getInstance(),tokenizer);
    }

    /**
    * Parses object from XML representation
    *
    * @param tokenizer Tokenizer that is before StartElement of element that contains XML representation of object
    * @param namespaceBindings prefix to namespace mapping of element wrapping the object.
    * @return object of publish_wsdl created from given XML
    */
    public static Publish_wsdl fromXML(Tokenizer tokenizer,Map namespaceBindings)
            throws org.ixretia.uddi.InvalidParameterException,WrappedException {
        return (Publish_wsdl)Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0","publish_wsdl",Publish_wsdlDeserializer.getInstance(),tokenizer,namespaceBindings);
    }

    /**
    * Validates correctness of object.
    *
    * @exception InvalidParameterException is thrown if there was an error
    * in correctness of object
    */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
        // Repeats the setter's null test, because the default constructor can leave wsdlDetail
        // null.
        if (wsdlDetail == null) {
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1","Publish_wsdl.wsdlDetail"));
        }
        // Runs only after the null test above, so this call cannot fail on a null reference.
        wsdlDetail.check();
    }

    /**
    * Normalizes object. Normalization consists of removing
    * null or empty collections and filling empty
    * string elements with nulls.
    * @return true, if object is empty
    */
    public boolean normalize() {
        boolean isEmpty = true;
        // Any non-null authInfo counts as content here, even an empty string.
        if (authInfo != null) {
            isEmpty = false;
        }
        // The object is marked not empty whatever wsdlDetail.normalize() returns, so an empty
        // detail is never dropped; it stays because it is required.
        if (wsdlDetail != null) {
            wsdlDetail.normalize();
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
    * Returns clone of object.
    */
    public Object clone() throws CloneNotSupportedException{
        Publish_wsdl newPublish_wsdl = (Publish_wsdl)super.clone();
        // Deep-copies only wsdlDetail; authInfo is a String, which is immutable, so sharing it
        // through the shallow clone is harmless.
        if (wsdlDetail != null)
            newPublish_wsdl.wsdlDetail = (WsdlDetail)wsdlDetail.clone();
        return newPublish_wsdl;
    }

    /**
    * Returns true if object is equal to this object.
    *
    * @param obj Object of Publish_wsdl to be compared.
    * @return true if object is equal to this object
    */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Publish_wsdl)) return false;
        Publish_wsdl publish_wsdl = (Publish_wsdl)obj;
        // authInfo takes part in equality, so two requests that differ only in credentials are not
        // equal.
        if (authInfo != null ? !authInfo.equals(publish_wsdl.authInfo) : publish_wsdl.authInfo != null) return false;
        if (wsdlDetail != null ? !wsdlDetail.equals(publish_wsdl.wsdlDetail) : publish_wsdl.wsdlDetail != null) return false;
        return true;
    }

    /**
    * Returns hash code of an object
    * @return hash of an object
    */
    public int hashCode() {
        int result = super.hashCode();
        // Uses 29 as the multiplier; each null field adds 0 and the order of the fields matters.
        // For example, with the super hash 1, authInfo hash 2 and detail hash 3, the result is
        // (29*1+2)*29+3 = 902.
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (wsdlDetail != null ? wsdlDetail.hashCode() : 0);
        return result;
    }

}
