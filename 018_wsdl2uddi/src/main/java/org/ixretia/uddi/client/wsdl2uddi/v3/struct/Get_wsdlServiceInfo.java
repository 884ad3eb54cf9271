/*
 * Holds a get_wsdlServiceInfo request: optional authInfo plus exactly one selector, either a Wsdl
 * object or a service, binding or tModel key. The setters keep the selectors mutually exclusive by
 * clearing the other three through clearChoice before storing a value. check() later rejects any
 * state with zero or more than one selector. Every toXML and fromXML overload passes the same
 * namespace and the element name get_wsdlServiceInfo to Helper, along with the matching serializer
 * or deserializer singleton. equals, hashCode, clone and normalize cover all five fields.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Get_wsdlServiceInfo extends UDDIObject implements Cloneable, Serializable {

    /**
     * Discriminator values for the (int, String) constructors; each picks which of the three key
     * setters receives the key.
     */
    public static final int DISC_SERVICEKEY = 0;
    public static final int DISC_BINDINGKEY = 1;
    public static final int DISC_TMODELKEY = 2;

    /**
     * Independent of the selector choice: clearChoice never touches it, and it may stay null.
     */
    protected String authInfo;
    /**
     * The four selector fields are kept so that at most one is non-null after any setter call;
     * fields filled by other means are checked only by check().
     */
    protected Wsdl wsdl;
    protected String serviceKey;
    protected String bindingKey;
    protected String tModelKey;

    public Get_wsdlServiceInfo() {}

    public Get_wsdlServiceInfo(Wsdl wsdl) throws InvalidParameterException {
        setWsdl(wsdl);
    }

    public Get_wsdlServiceInfo(Wsdl wsdl, String authInfo) throws InvalidParameterException {
        setWsdl(wsdl);
        setAuthInfo(authInfo);
    }

    /**
     * Exactly one of the three comparisons can match, so i ends at 0 or 1; i stays 0 for any
     * unsupported value such as 3 or -1, and construction fails. The chosen setter still applies
     * its own null and length rules, so a null key throws E_MISSING_REQUIRED_ELEMENT instead.
     */
    public Get_wsdlServiceInfo(int disc, String key) throws InvalidParameterException {
        int i = 0;
        if (disc == DISC_SERVICEKEY) {i++; setServiceKey(key);}
        if (disc == DISC_BINDINGKEY) {i++; setBindingKey(key);}
        if (disc == DISC_TMODELKEY) {i++; setTModelKey(key);}

        if (i == 0) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
    }

    /**
     * Same discriminator handling as the two-argument form; authInfo is stored only after the key
     * was accepted, so a bad discriminator or key throws before any auth value is set.
     */
    public Get_wsdlServiceInfo(int disc, String key, String authInfo) throws InvalidParameterException {
        int i = 0;
        if (disc == DISC_SERVICEKEY) {i++; setServiceKey(key);}
        if (disc == DISC_BINDINGKEY) {i++; setBindingKey(key);}
        if (disc == DISC_TMODELKEY) {i++; setTModelKey(key);}

        if (i == 0) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");

        setAuthInfo(authInfo);
    }

    /**
     * Get the value of authInfo.
     *
     * @return The value of authInfo
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Set the value of authInfo.
     *
     * @param authInfo The value of authInfo to set.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Get the value of wsdl.
     *
     * @return The value of wsdl
     */
    public Wsdl getWsdl() {
        return wsdl;
    }

    /**
     * Set the value of wsdl.
     *
     * @param wsdl The value of wsdl to set.
     */
    public void setWsdl(Wsdl wsdl) throws InvalidParameterException {
        // The null check runs before clearChoice, so a rejected null leaves any previously chosen
        // key in place.
        if (wsdl == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.wsdl"));
        // Setting wsdl drops serviceKey, bindingKey and tModelKey; authInfo is kept.
        clearChoice("wsdl");
        this.wsdl = wsdl;
    }

    /**
     * Get the value of serviceKey.
     *
     * @return The value of serviceKey
     */
    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * Set the value of serviceKey.
     *
     * @param serviceKey The value of serviceKey to set.
     */
    public void setServiceKey(String serviceKey) throws InvalidParameterException {
        // Throwing on null first means a failed call does not clear the current selector.
        if (serviceKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.serviceKey"));
        // The other selectors are cleared before the length check, so a key that proves too long
        // still leaves wsdl, bindingKey and tModelKey null while serviceKey keeps its old value.
        clearChoice("serviceKey");
        if (serviceKey != null) {
            // The key is stored after StringHelper.whitespaceCollapse, so the getter may return a
            // string that differs from the argument.
            serviceKey = StringHelper.whitespaceCollapse(serviceKey);

            // The limit applies to the collapsed value: 255 characters are accepted and 256 throw
            // E_NAME_TOO_LONG.
            if (serviceKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }

        this.serviceKey = serviceKey;
    }

    /**
     * Get the value of bindingKey.
     *
     * @return The value of bindingKey
     */
    public String getBindingKey() {
        return bindingKey;
    }

    /**
     * Set the value of bindingKey.
     *
     * @param bindingKey The value of bindingKey to set.
     */
    public void setBindingKey(String bindingKey) throws InvalidParameterException {
        // Same rules as setServiceKey: null is rejected before any field changes.
        if (bindingKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.bindingKey"));
        // Clears wsdl, serviceKey and tModelKey before the length check runs.
        clearChoice("bindingKey");
        if (bindingKey != null) {
            bindingKey = StringHelper.whitespaceCollapse(bindingKey);

            // Length is measured after collapsing; anything above 255 characters is rejected.
            if (bindingKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }

        this.bindingKey = bindingKey;
    }

    /**
     * Get the value of tModelKey.
     *
     * @return The value of tModelKey
     */
    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * Set the value of tModelKey.
     *
     * @param tModelKey The value of tModelKey to set.
     */
    public void setTModelKey(String tModelKey) throws InvalidParameterException {
        // Same rules as the other key setters: a null argument throws before anything is cleared.
        if (tModelKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_wsdlServiceInfo.tModelKey"));
        // Clears wsdl, serviceKey and bindingKey; authInfo is untouched.
        clearChoice("tModelKey");
        if (tModelKey != null) {
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);

            // The 255-character limit is applied to the collapsed tModelKey.
            if (tModelKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] { "255" }));
        }

        this.tModelKey = tModelKey;
    }

    /**
     * Nulls every selector except the one named; an unrecognised name changes nothing, so the
     * strings here must match the literals passed by the setters.
     */
    private void clearChoice(String fieldName) {
        if (fieldName.equals("wsdl")) {
            serviceKey = null;
            bindingKey = null;
            tModelKey = null;
            return;
        }
        if (fieldName.equals("serviceKey")) {
            wsdl = null;
            bindingKey = null;
            tModelKey = null;
            return;
        }
        if (fieldName.equals("bindingKey")) {
            wsdl = null;
            serviceKey = null;
            tModelKey = null;
            return;
        }
        if (fieldName.equals("tModelKey")) {
            wsdl = null;
            serviceKey = null;
            bindingKey = null;
            return;
        }
    }

    /**
     * Serializes through Helper with the serializer singleton and returns the XML as a string; the
     * overloads below write the same element to a StringBuffer, DOM Document, Writer or
     * TokenWriter.
     */
    public String toXML() {
        return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer writer) {
        org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoSerializer.getInstance(), writer);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoSerializer.getInstance(), tokenWriter);
    }

    /**
     * The mapping argument is passed through to Helper unchanged along with the TokenWriter.
     */
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map mapping) {
        org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Parses XML into a new instance through the deserializer singleton; Helper's result is cast,
     * so an object of another type would surface as ClassCastException.
     */
    public static Get_wsdlServiceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Get_wsdlServiceInfo) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoDeserializer.getInstance(), xml);
    }

    public static Get_wsdlServiceInfo fromXML(org.w3c.dom.Element element) throws InvalidParameterException, WrappedException {
        return (Get_wsdlServiceInfo) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoDeserializer.getInstance(), element);
    }

    public static Get_wsdlServiceInfo fromXML(java.io.Reader reader) throws InvalidParameterException, WrappedException {
        return (Get_wsdlServiceInfo) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoDeserializer.getInstance(), reader);
    }

    public static Get_wsdlServiceInfo fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Get_wsdlServiceInfo) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoDeserializer.getInstance(), tokenizer);
    }

    /**
     * Tokenizer variant that also forwards a mapping to Helper.
     */
    public static Get_wsdlServiceInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (Get_wsdlServiceInfo) org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "get_wsdlServiceInfo", org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Get_wsdlServiceInfoDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Requires exactly one selector. The first non-null field in the order wsdl, serviceKey,
     * bindingKey, tModelKey picks the branch, and any other non-null selector throws
     * E_UNSUPPORTED. For example, a serviceKey plus a tModelKey fails in the serviceKey branch,
     * and all four null fails in the final else. A wsdl is also checked recursively before its
     * siblings.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (wsdl != null) {
            wsdl.check();
            if (serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (bindingKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (tModelKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
        } else if (serviceKey != null) {
            if (wsdl != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (bindingKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (tModelKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
        } else if (bindingKey != null) {
            if (wsdl != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (tModelKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
        } else if (tModelKey != null) {
            if (wsdl != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (serviceKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
            if (bindingKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
        } else {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Get_wsdlServiceInfo"));
        }
    }

    /**
     * Returns true only when nothing is left to send: authInfo and all keys null, and wsdl either
     * null or itself normalizing to true. A wsdl that normalizes to true is discarded by setting
     * it to null; with only authInfo set, the result is false.
     */
    public boolean normalize() {
        boolean result = true;
        if (authInfo != null) result = false;

        if (wsdl != null) {
            if (wsdl.normalize()) {
                wsdl = null;
            } else {
                result = false;
            }
        }

        if (serviceKey != null) result = false;
        if (bindingKey != null) result = false;
        if (tModelKey != null) result = false;
        return result;
    }

    /**
     * Make a clone of the object.
     *
     * @return A clone of the object
     * @exception CloneNotSupportedException In case the object cannot be cloned,
     *                                       due to a problem clonning one of its members.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a shallow copy; sharing the String fields is harmless because strings
        // are immutable.
        Get_wsdlServiceInfo theClone = (Get_wsdlServiceInfo) super.clone();
        // The clone gets whatever Wsdl.clone returns rather than the same Wsdl reference, and a
        // CloneNotSupportedException from it propagates.
        if (wsdl != null) theClone.wsdl = (Wsdl) wsdl.clone();
        return theClone;
    }

    /**
     * Test object for equality to some other object.
     *
     * @param o The other object to test
     * @return true if objects are equal
     */
    public boolean equals(Object o) {
        // All five fields are compared null-safely, with two nulls counting as equal; instanceof
        // also accepts subclasses.
        if (this == o)
            return true;
        if (!(o instanceof Get_wsdlServiceInfo))
            return false;

        final Get_wsdlServiceInfo get_wsdlServiceInfo = (Get_wsdlServiceInfo) o;

        if (authInfo != null ? !authInfo.equals(get_wsdlServiceInfo.authInfo) : get_wsdlServiceInfo.authInfo != null)
            return false;
        if (wsdl != null ? !wsdl.equals(get_wsdlServiceInfo.wsdl) : get_wsdlServiceInfo.wsdl != null)
            return false;
        if (serviceKey != null ? !serviceKey.equals(get_wsdlServiceInfo.serviceKey) : get_wsdlServiceInfo.serviceKey != null)
            return false;
        if (bindingKey != null ? !bindingKey.equals(get_wsdlServiceInfo.bindingKey) : get_wsdlServiceInfo.bindingKey != null)
            return false;
        if (tModelKey != null ? !tModelKey.equals(get_wsdlServiceInfo.tModelKey) : get_wsdlServiceInfo.tModelKey != null)
            return false;

        return true;
    }

    /**
     * Return a hashcode of the object.
     *
     * @return The computed hashcode
     */
    public int hashCode() {
        int result;

        // Starts from the superclass hash, then folds in each field with multiplier 29, using 0
        // for null. With every field null, the result is super.hashCode() times 29 to the fifth
        // power, wrapping on int overflow.
        result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (wsdl != null ? wsdl.hashCode() : 0);
        result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);
        result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        return result;
    }
}
