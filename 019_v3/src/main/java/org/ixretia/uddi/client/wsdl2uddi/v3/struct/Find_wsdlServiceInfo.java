/*
 * Holds a required Wsdl, exactly one of a Find_service, Find_binding or Find_tModel query, and an
 * optional authInfo string, and converts this to and from XML. The setters reject null and clear
 * the other two queries before storing one, so the three choice fields are mutually exclusive when
 * filled through them. Every toXML and fromXML overload hands the same namespace and element name
 * find_wsdlServiceInfo, plus a shared serializer or deserializer, to Helper. check() validates the
 * finished object, normalize() prunes nested queries that report themselves empty, and clone,
 * equals and hashCode cover all five fields.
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
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Find_wsdlServiceInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.serialization.Find_wsdlServiceInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Find_wsdlServiceInfo extends UDDIObject implements Cloneable, Serializable {
    /**
     * Optional and never validated: no setter or check() rejects null here, but a non-null value
     * keeps normalize() from reporting the object as deletable.
     */
    protected String authInfo;
    /**
     * Required: setWsdl and check() both throw E_MISSING_REQUIRED_ELEMENT on null.
     */
    protected Wsdl wsdl;
    /**
     * The three query fields form a choice; at most one is non-null after any setter call, and
     * check() demands exactly one.
     */
    protected Find_service find_service;
    protected Find_binding find_binding;
    protected Find_tModel find_tModel;


    /**
     * Leaves every field null, so check() fails until a Wsdl and one query are set.
     */
    public Find_wsdlServiceInfo() {
    }


    /**
     * The Wsdl is set first, so a null Wsdl throws before any query is stored; the authInfo-less
     * forms simply leave authInfo null.
     */
    public Find_wsdlServiceInfo(Wsdl wsdl, Find_service find_service)
            throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_service(find_service);
    }


    public Find_wsdlServiceInfo(Wsdl wsdl, Find_service find_service, String authInfo)
            throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_service(find_service);
        setAuthInfo(authInfo);
    }


    public Find_wsdlServiceInfo(Wsdl wsdl, Find_binding find_binding)
            throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_binding(find_binding);
    }


    public Find_wsdlServiceInfo(Wsdl wsdl, Find_binding find_binding, String authInfo)
            throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_binding(find_binding);
        setAuthInfo(authInfo);
    }


    public Find_wsdlServiceInfo(Wsdl wsdl, Find_tModel find_tModel)
            throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_tModel(find_tModel);
    }


    public Find_wsdlServiceInfo(Wsdl wsdl, Find_tModel find_tModel, String authInfo)
            throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_tModel(find_tModel);
        setAuthInfo(authInfo);
    }


    public String getAuthInfo() {
        return authInfo;
    }


    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }


    public Wsdl getWsdl() {
        return wsdl;
    }


    /**
     * Throws instead of storing null, so a built object always has a Wsdl unless the protected
     * field is assigned directly.
     */
    public void setWsdl(Wsdl wsdl)
            throws InvalidParameterException {
        if (wsdl == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.wsdl"));
        this.wsdl = wsdl;
    }


    public Find_service getFind_service() {
        return find_service;
    }


    /**
     * Clears all three queries before storing, which makes the last query setter called win:
     * setFind_binding(b) followed by setFind_service(s) leaves only s. A null argument throws
     * before clearChoice runs, so the previous choice survives a rejected call.
     */
    public void setFind_service(Find_service find_service)
            throws InvalidParameterException {
        if (find_service == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_service"));
        clearChoice();
        this.find_service = find_service;
    }


    public Find_binding getFind_binding() {
        return find_binding;
    }


    /**
     * Same null check and clearing as setFind_service, so any earlier service or tModel query is
     * dropped.
     */
    public void setFind_binding(Find_binding find_binding)
            throws InvalidParameterException {
        if (find_binding == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_binding"));
        clearChoice();
        this.find_binding = find_binding;
    }


    public Find_tModel getFind_tModel() {
        return find_tModel;
    }


    /**
     * Same null check and clearing as the other two query setters.
     */
    public void setFind_tModel(Find_tModel find_tModel)
            throws InvalidParameterException {
        if (find_tModel == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_tModel"));
        clearChoice();
        this.find_tModel = find_tModel;
    }


    /**
     * Shared reset used by each query setter before assigning its own field.
     */
    private void clearChoice() {
        find_service = null;
        find_binding = null;
        find_tModel = null;
    }


    /**
     * Returns the serialized XML as a String; the other overloads write the same element into a
     * StringBuffer, a DOM Document, a Writer or a TokenWriter.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance());
    }


    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), buf);
    }


    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), doc);
    }


    public void toXML(Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), out);
    }


    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), tokenWriter);
    }


    /**
     * The namespaceMap is passed through to Helper along with the TokenWriter.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaceMap) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoSerializer.getInstance(), tokenWriter, namespaceMap);
    }


    /**
     * Parses a find_wsdlServiceInfo element in the fixed namespace and casts Helper's result;
     * parse and validation failures surface as InvalidParameterException or WrappedException.
     */
    public static Find_wsdlServiceInfo fromXML(String buffer)
            throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), buffer);
    }


    public static Find_wsdlServiceInfo fromXML(Element el)
            throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), el);
    }


    public static Find_wsdlServiceInfo fromXML(Reader in)
            throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), in);
    }


    public static Find_wsdlServiceInfo fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), tokenizer);
    }


    public static Find_wsdlServiceInfo fromXML(Tokenizer tokenizer, Map namespaceMap)
            throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", Find_wsdlServiceInfoDeserializer.getInstance(), tokenizer, namespaceMap);
    }


    /**
     * Requires a non-null Wsdl that passes its own check(), then exactly one query. With none set,
     * the final else throws E_UNSUPPORTED. Setters cannot leave two set, but subclasses can assign
     * the protected fields directly; with service and binding both set, the first branch checks
     * the service and then throws E_UNSUPPORTED.
     */
    public void check()
            throws InvalidParameterException {
        super.check();

        if (wsdl == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.wsdl"));
        // The nested Wsdl is validated only after the null test, so a missing Wsdl reports
        // E_MISSING_REQUIRED_ELEMENT rather than failing inside wsdl.check().
        wsdl.check();

        // Each branch validates the chosen query before rejecting the presence of another one.
        if (find_service != null) {
            find_service.check();
            if (find_binding != null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
            if (find_tModel != null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
        } else if (find_binding != null) {
            find_binding.check();
            if (find_service != null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
            if (find_tModel != null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
        } else if (find_tModel != null) {
            find_tModel.check();
            if (find_service != null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
            if (find_binding != null)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
        } else
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "Find_wsdlServiceInfo"));
    }


    /**
    * Normalize object, throw out empty optional items
    *
    * @return true if object can be deleted
    */
    public boolean normalize() {
        // Starts as deletable; any field that survives normalization flips this to false, so true
        // is returned only when every field is null or was removed here.
        boolean canBeDeleted = true;

        if (authInfo != null)
            canBeDeleted = false;

        // The Wsdl's own normalize() result is ignored: a present Wsdl is kept and always makes
        // the object non-deletable.
        if (wsdl != null) {
            wsdl.normalize();
            canBeDeleted = false;
        }
        
        // A query whose normalize() returns true is nulled out. Example: authInfo null, wsdl null
        // (default constructor) and an empty find_service gives find_service = null and a return
        // of true. If the object is kept but its only query is dropped, a later check() throws
        // E_UNSUPPORTED.
        if (find_service != null) {
            if (find_service.normalize())
                find_service = null;
            else
                canBeDeleted = false;
        }
        
        if (find_binding != null) {
            if (find_binding.normalize())
                find_binding = null;
            else
                canBeDeleted = false;
        }
        
        if (find_tModel != null) {
            if (find_tModel.normalize())
                find_tModel = null;
            else
                canBeDeleted = false;
        }

        return canBeDeleted;
    }


    /**
     * Starts from a field-by-field copy from super.clone(), then replaces each non-null nested
     * reference with the result of its own clone(). authInfo stays shared, which is harmless
     * because Strings are immutable.
     */
    public Object clone() throws CloneNotSupportedException {
        Find_wsdlServiceInfo theClone = (Find_wsdlServiceInfo)super.clone();

        if (wsdl != null)
            theClone.wsdl = (Wsdl)wsdl.clone();
        if (find_service != null)
            theClone.find_service = (Find_service)find_service.clone();
        if (find_binding != null)
            theClone.find_binding = (Find_binding)find_binding.clone();
        if (find_tModel != null)
            theClone.find_tModel = (Find_tModel)find_tModel.clone();

        return theClone;
    }


    /**
     * Compares all five fields with null-safe equality; instanceof rather than a class test lets
     * subclass instances compare equal to this type.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Find_wsdlServiceInfo)) return false;

        Find_wsdlServiceInfo other = (Find_wsdlServiceInfo) obj;

        if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null)
            return false;
            
        if (wsdl != null ? !wsdl.equals(other.wsdl) : other.wsdl != null)
            return false;
            
        if (find_service != null ? !find_service.equals(other.find_service) : other.find_service != null)
            return false;
            
        if (find_binding != null ? !find_binding.equals(other.find_binding) : other.find_binding != null)
            return false;
            
        if (find_tModel != null ? !find_tModel.equals(other.find_tModel) : other.find_tModel != null)
            return false;
            
        return true;
    }


    /**
     * Starts from super.hashCode() and folds in each field in declaration order with multiplier
     * 29, a null field contributing 0. Example: with only wsdl set, result = 29 * (29 *
     * super.hashCode() + 0) + wsdl.hashCode(), then three more multiplications by 29.
     */
    public int hashCode() {
        int result = super.hashCode();

        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (wsdl != null ? wsdl.hashCode() : 0);
        result = 29 * result + (find_service != null ? find_service.hashCode() : 0);
        result = 29 * result + (find_binding != null ? find_binding.hashCode() : 0);
        result = 29 * result + (find_tModel != null ? find_tModel.hashCode() : 0);
        
        return result;
    }
}
