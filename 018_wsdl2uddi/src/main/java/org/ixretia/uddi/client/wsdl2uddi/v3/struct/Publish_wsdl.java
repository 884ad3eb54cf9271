/*
 * Holds the data for a publish_wsdl request: an optional authInfo string and a required
 * WsdlDetail. Both non-empty constructors go through setWsdlDetail, so a null detail is rejected
 * when the object is built. A null detail can still reach the object through the no-argument
 * constructor. The toXML overloads and the static fromXML overloads hand the object to Helper
 * together with the publish_wsdl element name and a serializer or deserializer singleton. check,
 * normalize, clone, equals and hashCode each work on both fields, and descend into the detail
 * where it is present.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Publish_wsdlDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Publish_wsdlSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Publish_wsdl extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional, and set without validation, so null or any string is accepted.
     */
    protected java.lang.String authInfo;

    protected WsdlDetail wsdlDetail;

    /**
     * Leaves wsdlDetail null, so check() throws until setWsdlDetail is called.
     */
    public Publish_wsdl() {
    }

    public Publish_wsdl(WsdlDetail wsdlDetail) throws InvalidParameterException {
        setWsdlDetail(wsdlDetail);
    }

    /**
     * The detail is set first, so a null detail throws before authInfo is assigned.
     */
    public Publish_wsdl(WsdlDetail wsdlDetail, String authInfo) throws InvalidParameterException {
        setWsdlDetail(wsdlDetail);
        setAuthInfo(authInfo);
    }

    public java.lang.String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(java.lang.String authInfo) {
        this.authInfo = authInfo;
    }

    public WsdlDetail getWsdlDetail() {
        return wsdlDetail;
    }

    /**
     * Null is rejected with E_MISSING_REQUIRED_ELEMENT, and the message is built from the
     * EXC_IsNull_P1 resource with the field path; on failure the previous value is kept.
     */
    public void setWsdlDetail(WsdlDetail wsdlDetail) throws InvalidParameterException {
        if (wsdlDetail == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Publish_wsdl.wsdlDetail"));
        this.wsdlDetail = wsdlDetail;
    }

    /**
     * Only this overload returns the XML as a string; the other overloads write into the buffer,
     * document, writer or token stream the caller passes in.
     */
    public java.lang.String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance());
    }

    public void toXML(java.lang.StringBuffer buffer) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), buffer);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), doc);
    }

    public void toXML(java.io.Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter out, Map nsAttrs) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlSerializer.getInstance(), out, nsAttrs);
    }

    /**
     * The cast relies on Publish_wsdlDeserializer producing a Publish_wsdl for the publish_wsdl
     * element.
     */
    public static Publish_wsdl fromXML(java.lang.String buffer) throws InvalidParameterException, WrappedException {
        return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), buffer);
    }

    public static Publish_wsdl fromXML(Element el) throws InvalidParameterException, WrappedException {
        return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), el);
    }

    public static Publish_wsdl fromXML(java.io.Reader in) throws InvalidParameterException, WrappedException {
        return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), in);
    }

    public static Publish_wsdl fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
        return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), in);
    }

    public static Publish_wsdl fromXML(Tokenizer in, Map resolvedNsAttrs) throws InvalidParameterException, WrappedException {
        return (Publish_wsdl) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", Publish_wsdlDeserializer.getInstance(), in, resolvedNsAttrs);
    }

    /**
     * Repeats the setter's null test because the no-argument constructor or deserialization can
     * leave wsdlDetail unset, then validates the detail itself.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (wsdlDetail == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Publish_wsdl.wsdlDetail"));
        wsdlDetail.check();
    }

    /**
     * Returns true only when both fields are null; a present detail keeps this object whatever its
     * own normalize() returns.
     */
    public boolean normalize() {
        boolean removable = true;
        // authInfo
        if (authInfo != null) removable = false;

        // wsdlDetail
        if (wsdlDetail != null) {
            wsdlDetail.normalize();
            removable = false;
        }
        return removable;
    }

    /**
     * super.clone() copies the fields; authInfo is an immutable String and can be shared, while
     * the detail is cloned so edits to the copy's detail leave the original alone.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        Publish_wsdl newObj = (Publish_wsdl) super.clone();

        if (wsdlDetail != null) newObj.wsdlDetail = (WsdlDetail) wsdlDetail.clone();
        return newObj;
    }

    /**
     * Null-safe field comparison: two instances with both fields null are equal.
     */
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof Publish_wsdl)) return false;

        Publish_wsdl obj = (Publish_wsdl) object;

        if (authInfo != null ? !authInfo.equals(obj.authInfo) : obj.authInfo != null) return false;
        if (wsdlDetail != null ? !wsdlDetail.equals(obj.wsdlDetail) : obj.wsdlDetail != null) return false;

        return true;
    }

    /**
     * Folds the superclass hash with each field at multiplier 29, counting a null field as 0.
     */
    public int hashCode() {
        int hash = super.hashCode();
        hash = 29 * hash + (authInfo != null ? authInfo.hashCode() : 0);
        hash = 29 * hash + (wsdlDetail != null ? wsdlDetail.hashCode() : 0);
        return hash;
    }

}
