/*
 * Holds the parameters of a get_serviceDetail request in the urn:uddi-org:api namespace: an
 * optional authInfo token, a required list of service keys and a generic attribute. It also
 * converts the request to and from XML. The setters validate and normalize input as it arrives:
 * keys are trimmed, length-checked against Constants limits and checked for a dashed hex layout.
 * What happens to over-long values depends on Constants.SERVER_FLAG and
 * UDDIVersion.getCurrentVersion(). XML work is delegated to Helper with this class's serializer
 * and deserializer singletons, and check() enforces the required fields before a request is used.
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
import org.ixretia.uddi.client.v1.serialization.Get_serviceDetailDeserializer;
import org.ixretia.uddi.client.v1.serialization.Get_serviceDetailSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Mutable request object. clone() gives the copy its own key list object, and equals compares
 * authInfo, the key list and generic.
 */
public class Get_serviceDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional, since check() does not require it. When set through setAuthInfo it is stored
     * trimmed and at most Constants.L_AUTH_INFO[0] characters long.
     */
    protected String authInfo;

    /**
     * After validation, each entry is either an empty string or a trimmed key that passed the
     * layout check. setServiceKeyArrayList replaces the whole list, while addServiceKey appends to
     * it and creates it if needed.
     */
    protected StringArrayList serviceKeyArrayList; // BaseKey

    /**
     * Constructor.
     */


    public Get_serviceDetail() {
    }


    /**
     * Constructor.
     *
     */


    public Get_serviceDetail(StringArrayList serviceKeyArrayList
            ,String generic
            ) throws InvalidParameterException {
        // Validation runs through the setters, so a null or invalid key list, or a null generic,
        // makes construction throw. The key list is checked before generic.
        setServiceKeyArrayList(serviceKeyArrayList);
        setGeneric(generic);
    }


    /**
     * Constructor.
     *
     */


    public Get_serviceDetail(StringArrayList serviceKeyArrayList
            ,String generic
            ,String authInfo
            ) throws InvalidParameterException {
        setServiceKeyArrayList(serviceKeyArrayList);
        setGeneric(generic);
        // authInfo is set last. A too-long value throws here unless SERVER_FLAG is 1, in which
        // case it is truncated.
        setAuthInfo(authInfo);
    }


    /**
     * Get the value.
     * @return The value.
     */


    public String getAuthInfo() {
        return authInfo;
    }


    /**
     * Set the value.
     *
     *
     */


    public void setAuthInfo(String authInfo) throws InvalidParameterException {

        // BEGIN_USER_CODE
        if (authInfo != null) {

            // Trimming happens before the length check, so surrounding whitespace never counts
            // toward the limit.
            authInfo = authInfo.trim();

            if (authInfo.length() > Constants.L_AUTH_INFO[0]) {

                // With SERVER_FLAG 1 an over-long value is cut to the limit. Otherwise the caller
                // gets E_NAME_TOO_LONG, with the actual length and the limit as message arguments.
                if (Constants.SERVER_FLAG == 1) {

                    authInfo = authInfo.substring(0, Constants.L_AUTH_INFO[0]);

                } else

                    throw new InvalidParameterException(InvalidParameterErrorCodes
                            .E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",
                                    new Object[]{String.valueOf(authInfo.length()),
                                    String.valueOf(Constants.L_AUTH_INFO[0])}));
            }
        }
        // END_USER_CODE


        this.authInfo = authInfo;
    }


    /**
     * Add object.
     *
     *
     */


    public void addServiceKey(String item) throws InvalidParameterException {

        // A null key is rejected outright. An empty or blank key is not: after trimming it is
        // stored as an empty string without further checks.
        if (item == null) {

            throw new InvalidParameterException(InvalidParameterErrorCodes
                    .E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",
                            "serviceKeyArrayList.item"));
        } else {

            item = item.trim();

            // BEGIN_USER_CODE
            if (item.length() != 0) {

                // For current version -1 or 0 an over-long key is rejected. Any other version
                // truncates it to L_BASE_KEY[0] characters, and the truncated key must still pass
                // the checks below.
                if (item.length() > Constants.L_BASE_KEY[0]) {

                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1 :
                        case 0 :
                            throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                    new String[]{"BaseKey", item}));

                        default :
                            item = item.substring(0, Constants.L_BASE_KEY[0]);
                    }
                }


                char[] ch = item.toCharArray();

                // After any truncation the key must have exactly L_UUID[0] characters, or
                // E_UNSUPPORTED is thrown.
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }

                // Positions 8, 13, 18 and 23 must hold '-', and every other position must hold a
                // hex digit of either case. The key therefore reads as groups of 8, 4, 4 and 4 hex
                // digits, then the rest. For example, a 'g' at position 0 or a digit at position 8
                // throws E_UNSUPPORTED with the key as the message.
                for (int i=0; i< ch.length; i++) {
                    switch(i) {

                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-')
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            break;

                        default:
                            if ((ch[i] < '0' || ch[i] > '9')
                                    && (ch[i] < 'a' || ch[i] > 'f')
                                    && (ch[i] < 'A' || ch[i] > 'F') )
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                    }
                }

                // Keys are lowercased only when SERVER_FLAG is 1, so keys differing only in case
                // become equal strings there. Otherwise the caller's case is kept.
                if (Constants.SERVER_FLAG == 1) {

                    item = item.toLowerCase();
                }
            } else item = "";

            // END_USER_CODE
        }

        // The list is created on the first add, so a default-constructed object has a null list
        // until a key is added or set.
        if (serviceKeyArrayList == null) serviceKeyArrayList = new StringArrayList();
        serviceKeyArrayList.add(item);
    }


    /**
     * Get the value.
     * @return The value.
     */


    public StringArrayList getServiceKeyArrayList() {
        // Returns the field itself, so changes made through the returned list skip the validation
        // done by the setters.
        return serviceKeyArrayList;
    }


    /**
     * Set the value.
     *
     *
     */


    public void setServiceKeyArrayList(StringArrayList serviceKeyArrayList) throws InvalidParameterException {
        // Null is rejected, but an empty list is accepted here; only check() requires at least one
        // key.
        if (serviceKeyArrayList == null) {

            throw new InvalidParameterException(InvalidParameterErrorCodes
                    .E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",
                            "serviceKeyArrayList"));
        }

        // Keys are validated into a fresh list that is assigned only after every key passes. If
        // any key throws, this object keeps its previous list, and the caller's list is not
        // written to.
        StringArrayList normalizedList = new StringArrayList();

        if (serviceKeyArrayList != null) {

            StringArrayListIterator iterator = serviceKeyArrayList.stringArrayListIterator();

            while (iterator.hasNext()) {

                String item = iterator.next();
            // Each entry is trimmed before validation, so the stored keys carry no surrounding
            // whitespace.
            item = item.trim();

            // BEGIN_USER_CODE
            if (item.length() != 0) {

                // Same rules as addServiceKey: over-long keys are rejected for version -1 or 0 and
                // truncated for any other version.
                if (item.length() > Constants.L_BASE_KEY[0]) {

                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1 :
                        case 0 :
                            throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                    new String[]{"BaseKey", item}));

                        default :
                            item = item.substring(0, Constants.L_BASE_KEY[0]);
                    }
                }


                char[] ch = item.toCharArray();

                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }

                // Same dash positions and hex-digit rule as in addServiceKey, each failure
                // throwing E_UNSUPPORTED with the key as the message.
                for (int i=0; i< ch.length; i++) {
                    switch(i) {

                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-')
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                            break;

                        default:
                            if ((ch[i] < '0' || ch[i] > '9')
                                    && (ch[i] < 'a' || ch[i] > 'f')
                                    && (ch[i] < 'A' || ch[i] > 'F') )
                                throw new InvalidParameterException(
                                        InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                    }
                }

                // Server-side lowercasing, as in addServiceKey, applied only to non-empty keys.
                if (Constants.SERVER_FLAG == 1) {

                    item = item.toLowerCase();
                }
            } else item = "";

            // END_USER_CODE
            normalizedList.add(item);
            }
        }

        this.serviceKeyArrayList = normalizedList;
    }


    /**
     * Attribute
     */


    protected String generic = "1.0";


    /**
     * Get the value.
     * @return The value.
     */


    public String getGeneric() {
        return generic;
    }


    /**
     * Set the value.
     *
     *
     */


    public void setGeneric(String generic) throws InvalidParameterException {
        // Only null is rejected. The value is neither trimmed nor compared against known versions,
        // and the field keeps its default "1.0" until replaced.
        if (generic == null) {

            throw new InvalidParameterException(InvalidParameterErrorCodes
                    .E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",
                            "Get_serviceDetail.generic"));
        }

        this.generic = generic;
    }




    /**
     * Writes object into xml formated String.
     * @return xml formated String.
     */
    public String toXML() {
        // Every toXML overload passes the same namespace and element name to Helper.serialize with
        // the shared serializer instance; they differ only in the output target.
        return Helper.serialize(this, "urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailSerializer.getInstance());
    }

    /**
     * Writes object into xml formated StringBuffer.
     * @param stringBuffer target buffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailSerializer.getInstance(), stringBuffer);
    }

    /**
     * Writes object into xml formated DOM element.
     * @return xml formated DOM element.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailSerializer.getInstance(), document);
    }

    /**
     * Writes object into xml formated Writer.
     * @param writer target writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailSerializer.getInstance(), writer);
    }

    /**
     * Writes object into xml formated token Writer.
     * @param xml token formated Writer.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailSerializer.getInstance(), tokenWriter);
    }

    /**
     * Writes object into xml formated token Writer.
     * @param xml token formated Writer.
     */
    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        // The namespaces map is handed to Helper together with the token writer.
        Helper.serialize(this, "urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailSerializer.getInstance(), tokenWriter, namespaces);
    }

    /**
     * Deserialize xml formated String into Object.
     * @param serialized object is String.
     * @return deserialized object.
     */
    public static Get_serviceDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        // Every fromXML overload passes the same namespace and element name as toXML, so output
        // from toXML matches what fromXML looks for. Helper's result is cast to this class.
        return (Get_serviceDetail)Helper.deserialize("urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailDeserializer.getInstance(), xml);
    }

    /**
     * Deserialize xml formated DOM element into Object.
     * @param serialized object is DOM Element.
     * @return deserialized object.
     */
    public static Get_serviceDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail)Helper.deserialize("urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailDeserializer.getInstance(), element);
    }

    /**
     * Deserialize xml formated Reader into Object.
     * @param serialized object is Reader.
     * @return deserialized object.
     */
    public static Get_serviceDetail fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail)Helper.deserialize("urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailDeserializer.getInstance(), reader);
    }

    /**
     * Deserialize xml formated token Tokenizer into Object.
     * @param serialized object is token Tokenizer.
     * @return deserialized object.
     */
    public static Get_serviceDetail fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail)Helper.deserialize("urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserialize xml formated token Tokenizer into Object.
     * @param serialized object is token Tokenizer.
     * @return deserialized object.
     */
    public static Get_serviceDetail fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail)Helper.deserialize("urn:uddi-org:api", "get_serviceDetail",
                Get_serviceDetailDeserializer.getInstance(), tokenizer, namespaces);
    }


    /**
     * Check object.
     */
    public void check() throws InvalidParameterException {

        // Base-class checks run first, so their failures are reported before the missing-key
        // check.
        super.check();

        // At least one entry is required. A list holding only empty strings still passes, because
        // blank keys are stored as "" and count toward size().
        if (serviceKeyArrayList == null || serviceKeyArrayList.size() < 1) {

            throw new InvalidParameterException(InvalidParameterErrorCodes
                    .E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",
                            "Get_serviceDetail.serviceKeyArrayList"));
        }

        // Reachable only if the field was cleared without the setter, since setGeneric rejects
        // null and the default is "1.0".
        if (generic == null) {

            throw new InvalidParameterException(InvalidParameterErrorCodes
                    .E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1",
                            "Get_serviceDetail.generic"));
        }
        }

    /**
     * Normalize object.  Empty objects are replaced by null.
     */
    public boolean normalize() {

        boolean result = true;

        // The key list is set to null when its own normalize() returns true. Whatever happens to
        // the list, this method returns false on every path.
        result = false;

        if (serviceKeyArrayList != null)
            if (serviceKeyArrayList.normalize())
                serviceKeyArrayList = null;
            else
                result = false;

        result = false;

        return result;
    }



    /**
     * Deep copy of object.
     * @return Cloned object.
     */
    public Object clone() throws CloneNotSupportedException {

        // super.clone() copies the fields shallowly. The key list is then replaced by the result
        // of its own clone(), while the String fields can be shared because Strings are immutable.
        Get_serviceDetail theClone = (Get_serviceDetail) super.clone();

        if (serviceKeyArrayList != null)
            theClone.serviceKeyArrayList = (StringArrayList)serviceKeyArrayList.clone();
        return theClone;
    }


    /**
     * Indicates whether some other object is "equal to" this one.
     * @param object to compare.
     * @return true if object is equal with object.
     */
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof Get_serviceDetail)) return false;

        final Get_serviceDetail other = (Get_serviceDetail) o;
        // Each field is compared null-safely. Two objects match only if each pair is both null or
        // equal, with the key list compared by StringArrayList.equals.
        if (authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null) return false;
        if (serviceKeyArrayList != null ? !serviceKeyArrayList.equals(other.serviceKeyArrayList) : other.serviceKeyArrayList != null) return false;
        if (generic != null ? !generic.equals(other.generic) : other.generic != null) return false;

        return true;
    }

    /**
     * Returns a hash code for this object.
     * @return hash code for this object.
     */

    public int hashCode() {

        // The base hash is folded with each field using multiplier 29, in the same order as
        // equals, with a null field contributing 0.
        int result = (super.hashCode());
        result = 29 * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = 29 * result + (serviceKeyArrayList != null ? serviceKeyArrayList.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);

        return result;
    }
}
