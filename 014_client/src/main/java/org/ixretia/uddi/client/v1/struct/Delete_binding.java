/*
 * Carries the fields of a delete_binding request: an authorization string, one or more binding
 * keys, and a generic version that starts as 1.0. The setters and addBindingKey validate and
 * normalize input as it arrives, throwing InvalidParameterException with an error code and a
 * ResourceBundle message. check verifies the required fields afterwards, which matters for an
 * object built with the no-argument constructor. XML conversion goes through Helper with the
 * delete_binding element in the urn:uddi-org:api namespace and the matching serializer or
 * deserializer singleton.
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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.Delete_bindingDeserializer;
import org.ixretia.uddi.client.v1.serialization.Delete_bindingSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Delete_binding extends UDDIObject implements Cloneable, Serializable {
    public Delete_binding() {
    }

    /**
     * Runs the three setters in order, so the first invalid argument stops construction with its
     * exception.
     */
    public Delete_binding(final String _authInfo, final StringArrayList _bindingKeyArrayList, final String _generic) throws InvalidParameterException {
        setAuthInfo(_authInfo);
        setBindingKeyArrayList(_bindingKeyArrayList);
        setGeneric(_generic);

    }

    protected String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Trims before measuring length. Text longer than Constants.L_AUTH_INFO[0] is cut to that
     * length when Constants.SERVER_FLAG is 1; otherwise it is rejected with E_NAME_TOO_LONG, whose
     * message carries the actual and allowed lengths.
     */
    public void setAuthInfo(final String _authInfo) throws InvalidParameterException {
        if (_authInfo == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.authInfo"));
        }
        String trimedString = _authInfo;
        if (trimedString != null) {
            trimedString = trimedString.trim();
            if (trimedString.length() > Constants.L_AUTH_INFO[0]) {
                if (Constants.SERVER_FLAG == 1) {
                    trimedString = trimedString.substring(0, Constants.L_AUTH_INFO[0]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(trimedString.length()), String.valueOf(Constants.L_AUTH_INFO[0])}));
                }
            }
        }
        authInfo = trimedString;
    }


    protected StringArrayList bindingKeyArrayList;

    /**
     * Keys are trimmed and checked as UUIDs before being appended, and the list is created on
     * first use. A blank key is stored as an empty string without any format check.
     */
    public void addBindingKey(final String item) throws InvalidParameterException {
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList.item"));
        }

        // Trimming comes first, so surrounding whitespace never counts toward the length limit or
        // the UUID format.
        String trimedString = item.trim();
        if (trimedString.length() == 0) {
            trimedString = "";
        } else {
            // An overlong key is rejected when UDDIVersion.getCurrentVersion() is -1 or 0, and cut
            // to Constants.L_BASE_KEY[0] characters for any other value; the UUID checks still
            // apply afterwards.
            if (trimedString.length() > Constants.L_BASE_KEY[0]) {
                switch (UDDIVersion.getCurrentVersion()) {
                    case -1:
                    case 0:
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", trimedString}));
                    default:
                        trimedString = trimedString.substring(0, Constants.L_BASE_KEY[0]);
                        break;
                }
            }
            //UUID consists of hex digits and 4 '-'
            final char[] chars = trimedString.toCharArray();
            // The length must equal Constants.L_UUID[0] exactly. Then indexes 8, 13, 18 and 23
            // must hold '-', and every other position must hold a hex digit in either case. For
            // example, 12345678-1234-1234-1234-123456789abc has its dashes at those indexes and
            // hex everywhere else, so it passes when its 36 characters match L_UUID[0].
            if (chars.length != Constants.L_UUID[0]) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
            }
            for (int i = 0; i < chars.length; i++) {
                switch (i) {
                    case 8:
                    case 13:
                    case 18:
                    case 23:
                        if (chars[i] != '-') {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, trimedString);
                        }
                        break;
                    default:
                        if ((chars[i] >= '0' && chars[i] <= '9') ||
                                (chars[i] >= 'a' && chars[i] <= 'f') ||
                                (chars[i] >= 'A' && chars[i] <= 'F')) {
                        } else {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, trimedString);
                        }
                }
            }
            // On the server side the key is lowercased, so keys that differ only in hex letter
            // case are stored the same; elsewhere the case is kept.
            if (Constants.SERVER_FLAG == 1) {
                trimedString = trimedString.toLowerCase();
            }
        }
        // The list is created only once a key passes all checks, so a rejected first key leaves
        // the field null.
        if (bindingKeyArrayList == null) {
            bindingKeyArrayList = new StringArrayList();
        }
        bindingKeyArrayList.add(trimedString);
    }

    public StringArrayList getBindingKeyArrayList() {
        return bindingKeyArrayList;
    }

    /**
     * Each key is checked with the same rules as addBindingKey, and the trimmed, cut or lowercased
     * form is stored in a new list.
     */
    public void setBindingKeyArrayList(final StringArrayList _bindingKeyArrayList) throws InvalidParameterException {
        if (_bindingKeyArrayList == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "bindingKeyArrayList"));
        }
        // Building into a separate list means an invalid key anywhere in the input throws before
        // the field is assigned, leaving the previous keys in place. The caller's list object is
        // never stored.
        final StringArrayList normalized = new StringArrayList();
        if (_bindingKeyArrayList != null) {
            for (final StringArrayListIterator _iter = _bindingKeyArrayList.stringArrayListIterator(); _iter.hasNext(); ) {
                String item = _iter.next();

                item = item.trim();
                if (item.length() == 0) {
                    item = "";
                } else {
                    // The same length, version and UUID rules as addBindingKey are applied to each
                    // key in turn.
                    if (item.length() > Constants.L_BASE_KEY[0]) {
                        switch (UDDIVersion.getCurrentVersion()) {
                            case -1:
                            case 0:
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", item}));
                            default:
                                item = item.substring(0, Constants.L_BASE_KEY[0]);
                                break;
                        }
                    }
                    //UUID consists of hex digits and 4 '-'
                    final char[] chars = item.toCharArray();
                    if (chars.length != Constants.L_UUID[0]) {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    }
                    for (int i = 0; i < chars.length; i++) {
                        switch (i) {
                            case 8:
                            case 13:
                            case 18:
                            case 23:
                                if (chars[i] != '-') {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                }
                                break;
                            default:
                                if ((chars[i] >= '0' && chars[i] <= '9') ||
                                        (chars[i] >= 'a' && chars[i] <= 'f') ||
                                        (chars[i] >= 'A' && chars[i] <= 'F')) {
                                } else {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                }
                        }
                    }
                    if (Constants.SERVER_FLAG == 1) {
                        item = item.toLowerCase();
                    }
                }
                // Blank entries are kept as empty strings, so they count toward the one-key
                // minimum in check.
                normalized.add(item);
            }
        }

        bindingKeyArrayList = normalized;
    }


    /**
     * Defaults to 1.0, so an object from the no-argument constructor passes the generic check
     * without a setter call.
     */
    protected String generic = "1.0";

    public String getGeneric() {
        return generic;
    }

    /**
     * Only null is rejected; the value is stored without trimming or any check of its content.
     */
    public void setGeneric(final String _generic) throws InvalidParameterException {
        if (_generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.generic"));
        }

        generic = _generic;
    }

    public String toXML() {
        // Each toXML variant serializes the same way and differs only in where the output goes: a
        // returned String, an appended StringBuffer, a DOM Element, a Writer, or a TokenWriter
        // with an optional namespace table.
        return Helper.serialize(this, "urn:uddi-org:api", "delete_binding", Delete_bindingSerializer.getInstance());
    }

    public void toXML(final StringBuffer __result) {
        Helper.serialize(this, "urn:uddi-org:api", "delete_binding", Delete_bindingSerializer.getInstance(), __result);
    }

    public Element toXML(final Document __document) {
        return Helper.serialize(this, "urn:uddi-org:api", "delete_binding", Delete_bindingSerializer.getInstance(), __document);
    }

    public void toXML(final Writer __writer) {
        Helper.serialize(this, "urn:uddi-org:api", "delete_binding", Delete_bindingSerializer.getInstance(), __writer);
    }

    public void toXML(final TokenWriter __tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "delete_binding", Delete_bindingSerializer.getInstance(), __tokenWriter);
    }

    public void toXML(final TokenWriter __tokenWriter, final Map __namespaceTable) {
        Helper.serialize(this, "urn:uddi-org:api", "delete_binding", Delete_bindingSerializer.getInstance(), __tokenWriter, __namespaceTable);
    }

    public static Delete_binding fromXML(final String __text) throws InvalidParameterException, WrappedException {
        // Each fromXML variant reads the delete_binding element from the given source and casts
        // the result to Delete_binding.
        return (Delete_binding) Helper.deserialize("urn:uddi-org:api", "delete_binding", Delete_bindingDeserializer.getInstance(), __text);
    }

    public static Delete_binding fromXML(final Element __element) throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize("urn:uddi-org:api", "delete_binding", Delete_bindingDeserializer.getInstance(), __element);
    }

    public static Delete_binding fromXML(final Reader __reader) throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize("urn:uddi-org:api", "delete_binding", Delete_bindingDeserializer.getInstance(), __reader);
    }

    public static Delete_binding fromXML(final Tokenizer __tokenizer) throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize("urn:uddi-org:api", "delete_binding", Delete_bindingDeserializer.getInstance(), __tokenizer);
    }

    public static Delete_binding fromXML(final Tokenizer __tokenizer, final Map __namespaceTable) throws InvalidParameterException, WrappedException {
        return (Delete_binding) Helper.deserialize("urn:uddi-org:api", "delete_binding", Delete_bindingDeserializer.getInstance(), __tokenizer, __namespaceTable);
    }


    /**
     * The setters already reject null, so these checks catch fields that were never set. Examples
     * are authInfo and the key list after the no-argument constructor, or a key list removed by
     * normalize. An empty key list also fails.
     */
    public void check() throws InvalidParameterException {
        super.check();
        if (authInfo == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.authInfo"));
        }
        if (bindingKeyArrayList == null || bindingKeyArrayList.size() < 1) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.bindingKeyArrayList"));
        }
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Delete_binding.generic"));
        }
    }

    /**
     * Every path returns false, because flag is set to false before and after the list step. The
     * only effect is that the key list is set to null when its own normalize returns true.
     */
    public boolean normalize() {
        boolean flag;
        flag = true;

        flag = false;

        if (bindingKeyArrayList != null) {
            if (bindingKeyArrayList.normalize()) {
                bindingKeyArrayList = null;
            } else {
                flag = flag && false;
            }
        }


        flag = false;

        return flag;
    }

    /**
     * Only the key list needs its own clone, since the other fields are immutable Strings that the
     * shallow super.clone copy may share.
     */
    public Object clone() throws CloneNotSupportedException {
        Delete_binding clone = (Delete_binding) super.clone();

        if (bindingKeyArrayList != null) {
            clone.bindingKeyArrayList = (StringArrayList) bindingKeyArrayList.clone();
        }

        return clone;
    }

    /**
     * All three fields take part, each compared so that null equals only null; UDDIObject state is
     * not compared.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Delete_binding)) {
            return false;
        }
        final Delete_binding objectToCompare = (Delete_binding) obj;

        if (authInfo != null ? !authInfo.equals(objectToCompare.authInfo) : objectToCompare.authInfo != null) {
            return false;
        }
        if (bindingKeyArrayList != null ? !bindingKeyArrayList.equals(objectToCompare.bindingKeyArrayList) : objectToCompare.bindingKeyArrayList != null) {
            return false;
        }
        if (generic != null ? !generic.equals(objectToCompare.generic) : objectToCompare.generic != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines super.hashCode with the three fields by result = 29 * result + field hash,
        // using 0 for a null field. The fields are the same ones equals compares.
        int result = super.hashCode();
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (bindingKeyArrayList != null ? bindingKeyArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        return result;
    }

}
