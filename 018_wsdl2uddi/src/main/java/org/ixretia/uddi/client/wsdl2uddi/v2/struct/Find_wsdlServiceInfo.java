/*
 * Holds a find request that pairs a required Wsdl with exactly one of three nested find queries
 * (service, binding or tModel) and an optional auth token, and converts it to and from XML. The
 * choice setters enforce the one-of-three rule as values arrive: each rejects null, wipes all
 * three choice fields and then stores its argument, so the last choice set wins. check() verifies
 * the whole structure again, including the nested objects, and normalize(), clone(), equals() and
 * hashCode() walk the same fields. Every XML conversion delegates to Helper with one fixed
 * namespace and element name and the serializer or deserializer instance for this type.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.struct.Find_binding;
import org.ixretia.uddi.client.v2.struct.Find_service;
import org.ixretia.uddi.client.v2.struct.Find_tModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Find_wsdlServiceInfoDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.Find_wsdlServiceInfoSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extends UDDIObject, whose check() and hashCode() this class calls first in its own check() and
 * hashCode().
 */
public class Find_wsdlServiceInfo extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional token; when set through setAuthInfo it is stored trimmed and no longer than
     * Constants.L_AUTH_INFO[1] characters, and null is kept as null.
     */
    protected String authInfo;
    /**
     * Required element; setWsdl refuses null, but the default constructor leaves it null and
     * normalize() can null it, so check() tests it again.
     */
    protected Wsdl wsdl;
    /**
     * First of three choice fields; because every choice setter clears all three before assigning,
     * at most one of find_service, find_binding and find_tModel is non-null after any setter call.
     */
    protected Find_service find_service;
    protected Find_binding find_binding;
    protected Find_tModel find_tModel;


    /**
     * Default constructor.
     */
    public Find_wsdlServiceInfo() {
    }

    /**
     * Constructor for required fields check.
     */
    public Find_wsdlServiceInfo(Wsdl wsdl, Find_service find_service) throws InvalidParameterException {
        // wsdl is set before the choice, so a null wsdl throws before the choice is looked at;
        // since both setters throw on null, no half-built object is returned to the caller.
        setWsdl(wsdl);
        setFind_service(find_service);
    }

    /**
     * Constructor for required fields check.
     */
    public Find_wsdlServiceInfo(Wsdl wsdl, Find_service find_service, String authInfo) throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_service(find_service);
        // authInfo is set last; outside the server an overlong token throws here, after wsdl and
        // the choice have already passed their null checks.
        setAuthInfo(authInfo);
    }

    /**
     * Constructor for required fields check.
     */
    public Find_wsdlServiceInfo(Wsdl wsdl, Find_binding find_binding) throws InvalidParameterException {
        // Same pattern as the find_service constructors, with the binding query as the single
        // choice.
        setWsdl(wsdl);
        setFind_binding(find_binding);
    }

    /**
     * Constructor for required fields check.
     */
    public Find_wsdlServiceInfo(Wsdl wsdl, Find_binding find_binding, String authInfo) throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_binding(find_binding);
        setAuthInfo(authInfo);
    }

    /**
     * Constructor for required fields check.
     */
    public Find_wsdlServiceInfo(Wsdl wsdl, Find_tModel find_tModel) throws InvalidParameterException {
        // Same pattern again with the tModel query as the choice; the three-argument forms differ
        // only by the extra setAuthInfo call.
        setWsdl(wsdl);
        setFind_tModel(find_tModel);
    }

    /**
     * Constructor for required fields check.
     */
    public Find_wsdlServiceInfo(Wsdl wsdl, Find_tModel find_tModel, String authInfo) throws InvalidParameterException {
        setWsdl(wsdl);
        setFind_tModel(find_tModel);
        setAuthInfo(authInfo);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Trims before measuring, so the limit applies to the trimmed text: with a limit of 10, "
     * abcdefghijkl " becomes 12 characters and is then either rejected or cut to "abcdefghij".
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        if (authInfo != null) {
            authInfo = authInfo.trim();

            // Only lengths strictly above Constants.L_AUTH_INFO[1] are handled; a value of exactly
            // that length is stored as is.
            if (authInfo.length() > Constants.L_AUTH_INFO[1]) {
                // outside the server an overlong value is rejected, on the server it is truncated
                if (Constants.SERVER_FLAG != 1) {
                    throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                                    ResourceBundle.getString("EXC_NameTooLong_P2",
                                    new Object[] {String.valueOf(authInfo.length()),
                                                  String.valueOf(Constants.L_AUTH_INFO[1])}));
                }

                // Reached only when Constants.SERVER_FLAG is 1, because any other value throws
                // above.
                authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[1]);
            }
        }
        // A null argument skips every check and clears the token.
        this.authInfo = authInfo;
    }

    public Wsdl getWsdl() {
        return wsdl;
    }

    public void setWsdl(Wsdl wsdl) throws InvalidParameterException {
        // The throw comes before the assignment, so a rejected call keeps the previous wsdl.
        if (wsdl == null) {
            throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.wsdl"));
        }
        this.wsdl = wsdl;
    }

    public Find_service getFind_service() {
        return find_service;
    }

    public void setFind_service(Find_service find_service) throws InvalidParameterException {
        if (find_service == null) {
            throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_service"));
        }
        
        // The null check runs before clearChoice, so a rejected call leaves the current choice
        // intact; clearing before assigning is what makes a later choice replace an earlier one,
        // for example setting find_service after find_binding leaves only find_service non-null.
        clearChoice();
        this.find_service = find_service;
    }

    public Find_binding getFind_binding() {
        return find_binding;
    }

    public void setFind_binding(Find_binding find_binding) throws InvalidParameterException {
        if (find_binding == null) {
            throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_binding"));
        }
        
        // Same order as setFind_service: validate, clear all three choices, then store the binding
        // query.
        clearChoice();
        this.find_binding = find_binding;
    }

    public Find_tModel getFind_tModel() {
        return find_tModel;
    }

    public void setFind_tModel(Find_tModel find_tModel) throws InvalidParameterException {
        if (find_tModel == null) {
            throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.find_tModel"));
        }
        
        // Same order again; after this call find_tModel is the only non-null choice.
        clearChoice();
        this.find_tModel = find_tModel;
    }

    /**
     * Clears current choice.
     */
    private void clearChoice() {
        // Touches only the three choice fields, never wsdl or authInfo; it is private and each
        // choice setter calls it just before assigning.
        find_service = null;
        find_binding = null;
        find_tModel = null;
    }

    /**
     * Returns XML serialization of the object.
     */
    public String toXML() {
        // All toXML overloads pass the same namespace, the root element name find_wsdlServiceInfo
        // and the same serializer instance; they differ only in the output target handed to
        // Helper.serialize.
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo",
                                Find_wsdlServiceInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer output) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo",
                         Find_wsdlServiceInfoSerializer.getInstance(), output);
    }

    public Element toXML(Document parent) {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo",
                                Find_wsdlServiceInfoSerializer.getInstance(), parent);
    }

    public void toXML(Writer output) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo",
                         Find_wsdlServiceInfoSerializer.getInstance(), output);
    }

    public void toXML(TokenWriter output) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo",
                         Find_wsdlServiceInfoSerializer.getInstance(), output);
    }

    /**
     * The context map is passed through to Helper.serialize as its last argument.
     */
    public void toXML(TokenWriter output, Map serializationContext) {
        Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo",
                         Find_wsdlServiceInfoSerializer.getInstance(), output, serializationContext);
    }

    /**
     * Creates Find_wsdlServiceInfo from string.
     */
    public static Find_wsdlServiceInfo fromXML(String input)
                    throws InvalidParameterException, WrappedException {
        // Each fromXML overload uses the same namespace and element name as toXML and casts the
        // object Helper.deserialize returns; parse and validation failures surface as
        // InvalidParameterException or WrappedException.
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                                                         "find_wsdlServiceInfo",
                                                         Find_wsdlServiceInfoDeserializer.getInstance(), input);
    }

    /**
     * Creates Find_wsdlServiceInfo from element.
     */
    public static Find_wsdlServiceInfo fromXML(Element input)
                    throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                                                         "find_wsdlServiceInfo",
                                                         Find_wsdlServiceInfoDeserializer.getInstance(), input);
    }

    /**
     * Creates Find_wsdlServiceInfo from reader.
     */
    public static Find_wsdlServiceInfo fromXML(Reader input)
                    throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                                                         "find_wsdlServiceInfo",
                                                         Find_wsdlServiceInfoDeserializer.getInstance(), input);
    }

    /**
     * Creates Find_wsdlServiceInfo from tokenizer.
     */
    public static Find_wsdlServiceInfo fromXML(Tokenizer input)
                    throws InvalidParameterException, WrappedException {
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                                                         "find_wsdlServiceInfo",
                                                         Find_wsdlServiceInfoDeserializer.getInstance(), input);
    }

    /**
     * Creates Find_wsdlServiceInfo from tokenizer with custom context.
     */
    public static Find_wsdlServiceInfo fromXML(Tokenizer input, Map deserializationContext)
                    throws InvalidParameterException, WrappedException {
        // The context map is passed through to Helper.deserialize unchanged.
        return (Find_wsdlServiceInfo) Helper.deserialize("http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
                                                         "find_wsdlServiceInfo",
                                                         Find_wsdlServiceInfoDeserializer.getInstance(), input,
                                                         deserializationContext);
    }

    /**
     * Checks validity of the object: wsdl is required and exactly one of
     * find_service, find_binding and find_tModel must be set.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // Base-class rules are checked before any field of this class is examined.
        super.check();

        // Needed because the default constructor and normalize() can both leave wsdl null even
        // though setWsdl refuses null.
        if (wsdl == null) {
            throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                            ResourceBundle.getString("EXC_IsNull_P1", "Find_wsdlServiceInfo.wsdl"));
        }
        // Nested objects are validated before the exclusivity test, so an invalid nested query
        // reports its own error first.
        wsdl.check();
        // The branches take the first non-null choice in the order service, binding, tModel and
        // require the other two to be null; for example, with find_service and find_tModel both
        // set, the second test in this branch throws E_UNSUPPORTED.
        if (find_service != null) {
            find_service.check();

            if (find_binding != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_CheckMethod_P1",
                                                                             "Find_wsdlServiceInfo"));
            }
            if (find_tModel != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_CheckMethod_P1",
                                                                             "Find_wsdlServiceInfo"));
            }
        } else if (find_binding != null) {
            find_binding.check();

            if (find_service != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_CheckMethod_P1",
                                                                             "Find_wsdlServiceInfo"));
            }
            if (find_tModel != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_CheckMethod_P1",
                                                                             "Find_wsdlServiceInfo"));
            }
        } else if (find_tModel != null) {
            find_tModel.check();

            if (find_service != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_CheckMethod_P1",
                                                                             "Find_wsdlServiceInfo"));
            }
            if (find_binding != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                    ResourceBundle.getString("EXC_CheckMethod_P1",
                                                                             "Find_wsdlServiceInfo"));
            }
        } else {
            // An object with no choice at all, as after the default constructor, also fails, with
            // E_UNSUPPORTED rather than a missing-element code.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                ResourceBundle.getString("EXC_CheckMethod_P1",
                                                                         "Find_wsdlServiceInfo"));
        }
    }

    /**
     * Normalizes the contained elements; elements that report themselves as
     * removable are dropped.
     */
    public boolean normalize() {
        // Since normalized is forced to false before any field is examined, the method always
        // returns false, so a caller never drops this object itself.
        boolean normalized = true;

        normalized = false;  // structure cannot be removed

        // A nested object whose own normalize() returns true is replaced by null here; authInfo is
        // not normalized.
        if (wsdl != null) {
            if (wsdl.normalize()) {
                // After this, check() throws E_MISSING_REQUIRED_ELEMENT until a new wsdl is set
                // through setWsdl.
                wsdl = null;
            } else {
                normalized = false;
            }
        }        
        
        if (find_service != null) {
            if (find_service.normalize()) {
                // If this was the only choice set, check() afterwards throws E_UNSUPPORTED because
                // no choice remains.
                find_service = null;
            } else {
                normalized = false;
            }
        }        
        
        if (find_binding != null) {
            if (find_binding.normalize()) {
                // Same handling for the binding query.
                find_binding = null;
            } else {
                normalized = false;
            }
        }        
        
        if (find_tModel != null) {
            if (find_tModel.normalize()) {
                // Same handling for the tModel query, the last field normalize visits.
                find_tModel = null;
            } else {
                normalized = false;
            }
        }        
        
        return normalized;
    }

    /**
     * Returns clone of this object. Overriden from {@link java.lang.Object}.
     */
    public Object clone() throws CloneNotSupportedException {
        Find_wsdlServiceInfo theClone;

        // super.clone() supplies the field-for-field copy; each non-null nested object is then
        // replaced by the result of its own clone(), and a CloneNotSupportedException from any of
        // them propagates to the caller.
        theClone = (Find_wsdlServiceInfo) super.clone();
        if (wsdl != null) {
            theClone.wsdl = (Wsdl) this.wsdl.clone();
        }
        if (find_service != null) {
            theClone.find_service = (Find_service) this.find_service.clone();
        }
        if (find_binding != null) {
            theClone.find_binding = (Find_binding) this.find_binding.clone();
        }
        if (find_tModel != null) {
            theClone.find_tModel = (Find_tModel) this.find_tModel.clone();
        }

        return theClone;
    }

    /**
     * Compares equality of two Find_wsdlServiceInfo objects. Overriden from
     * {@link java.lang.Object}.
     */
    public boolean equals(Object object) {
        // Identity shortcut; the instanceof test after it also returns false for null and for
        // unrelated types.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Find_wsdlServiceInfo)) {
            return false;
        }

        Find_wsdlServiceInfo other = (Find_wsdlServiceInfo) object;

        // Each field is compared null-safely: both null counts as equal, one null as different;
        // because setAuthInfo trims, tokens set as "abc" and " abc " compare equal.
        if (this.authInfo != null
            ? !this.authInfo.equals(other.authInfo)
            : other.authInfo != null) {
            return false;
        }
        if (this.wsdl != null
            ? !this.wsdl.equals(other.wsdl)
            : other.wsdl != null) {
            return false;
        }
        if (this.find_service != null
            ? !this.find_service.equals(other.find_service)
            : other.find_service != null) {
            return false;
        }
        if (this.find_binding != null
            ? !this.find_binding.equals(other.find_binding)
            : other.find_binding != null) {
            return false;
        }
        if (this.find_tModel != null
            ? !this.find_tModel.equals(other.find_tModel)
            : other.find_tModel != null) {
            return false;
        }

        return true;
    }

    /**
     * Returns hash code of the object. Overriden from
     * {@link java.lang.Object}.
     */
    public int hashCode() {
        // Fields are folded in the same order equals compares them, each step multiplying by 29
        // and adding the field's hash or 0 for null; starting from super.hashCode() h with every
        // field null the result is h*29^5, with ordinary int overflow wrapping.
        int result = super.hashCode();

        result =
                        29 * result
                        + (this.authInfo != null
                           ? this.authInfo.hashCode()
                           : 0);
        result =
                        29 * result
                        + (this.wsdl != null
                           ? this.wsdl.hashCode()
                           : 0);
        result =
                        29 * result
                        + (this.find_service != null
                           ? this.find_service.hashCode()
                           : 0);
        result =
                        29 * result
                        + (this.find_binding != null
                           ? this.find_binding.hashCode()
                           : 0);
        result =
                        29 * result
                        + (this.find_tModel != null
                           ? this.find_tModel.hashCode()
                           : 0);

        return result;
    }

}
