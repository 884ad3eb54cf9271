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
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.Get_serviceDetailDeserializer;
import org.ixretia.uddi.client.v2.serialization.Get_serviceDetailSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UDDI get_serviceDetail message structure. UDDI v2 spec.
 *
 */
public class Get_serviceDetail extends UDDIObject implements Cloneable, Serializable {

    /**
     * O [String].
     *
     * <p>Trimmed.
     * <p>Maximum length is Constants.L_AUTH_INFO[1].
     * <p>Maximum length will be truncated if broker server has such option.
     */
    protected String authInfo;

    /**
     * Leaves authInfo and the key list null, so check() throws until at least one key has been set
     * or added.
     */
    public Get_serviceDetail() {
    }

    /**
     * Creates Get_serviceDetail message.
     *
     * @param serviceKeyArrayList The list of UUID keys that is used to retrieve the detail of a services.
     * @param generic Version of the UDDI API.
     * @throws InvalidParameterException If a required parameter is null or a key is invalid.
     */
    public Get_serviceDetail(StringArrayList serviceKeyArrayList, String generic)
            throws InvalidParameterException {
        // The two-argument form leaves authInfo null, which is allowed because authInfo is
        // optional in this message.
        setServiceKeyArrayList(serviceKeyArrayList);
        setGeneric(generic);
    }

    /**
     * Creates Get_serviceDetail message.
     *
     * @param serviceKeyArrayList The list of UUID keys that is used to retrieve the detail of a services.
     * @param generic Version of the UDDI API.
     * @param authInfo O [String].
     * @throws InvalidParameterException If a required parameter is null or a value is invalid.
     */
    public Get_serviceDetail(StringArrayList serviceKeyArrayList, String generic, String authInfo)
            throws InvalidParameterException {
        setServiceKeyArrayList(serviceKeyArrayList);
        setGeneric(generic);
        setAuthInfo(authInfo);
    }

    /**
     * Returns message authInfo.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets authInfo.
     * <p>Maximum length is Constants.L_AUTH_INFO[1].
     * <p>If parameter is cut it does no fire InvalidParameterException,
     * only sets cutted variant.
     *
     * @throws InvalidParameterException. Its length does not fall to an interval.
     */
    public void setAuthInfo(String theAuthInfo)
            throws InvalidParameterException {
        // Null is accepted and stored as null. Any other value is trimmed before the length test.
        // Over L_AUTH_INFO[1] characters, a client throws while a server keeps only the leading
        // L_AUTH_INFO[1] characters.
        if (theAuthInfo != null) {
            theAuthInfo = theAuthInfo.trim();
            if (theAuthInfo.length() > Constants.L_AUTH_INFO[1]) {
                if (!(Constants.SERVER_FLAG == 1)) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(theAuthInfo.length()), String.valueOf(Constants.L_AUTH_INFO[1])}));
                } else {
                    theAuthInfo = theAuthInfo.substring(0, Constants.L_AUTH_INFO[1]);
                }
            }
        }
        authInfo = theAuthInfo;
    }

    /**
     * R [StringArrayList]. Required, multiple. List of keys of the services to be retrieved.
     */
    protected StringArrayList serviceKeyArrayList;

    /**
     * Adds service key to the list.
     *
     * @throws InvalidParameterException
     * <p>Not null.
     * <p>BaseKey.
     * <p>UUID.
     */
    public void addServiceKey(String item)
            throws InvalidParameterException {
        // A null key throws. A key that is empty after trimming is still added, as "", and skips
        // the base-key and UUID checks.
        if (item == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList.item"));
        }
        item = item.trim();

        if (item.length() != 0) {

            // checking BaseKey
            if (item.length() > Constants.L_BASE_KEY[1]) {


                // For versions -1 and 1 an overlong key is rejected. For any other version it is
                // cut to L_BASE_KEY[1] characters and must then still pass the UUID checks below.
                switch (UDDIVersion.getCurrentVersion()) {
                    case -1:
                    case 1:
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", item}));
                    default:
                        item = item.substring(0, Constants.L_BASE_KEY[1]);
                        break;
                }

            }


            // checking UUID
            char[] buf = item.toCharArray();

            // The length must equal L_UUID[0] exactly, so short keys fail here as well as overlong
            // ones.
            if (!(buf.length == Constants.L_UUID[0])) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
            }
            // Indexes 8, 13, 18 and 23 must hold '-', which gives leading groups of 8, 4, 4 and 4
            // characters. Every other position must be a hex digit, upper or lower case.
            for (int j = 0; j < buf.length; j++) {
                switch (j) {
                    case 8:
                    case 13:
                    case 18:
                    case 23:
                        if (buf[j] != '-') {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        }
                        break;
                    default:
                        if ((buf[j] < '0' || buf[j] > '9') && (buf[j] < 'a' || buf[j] > 'f') && (buf[j] < 'A' || buf[j] > 'F')) {
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                        }
                }
            }


            // Only a server lowercases, and only after validation, so stored keys that differ only
            // in hex case become equal there. A client keeps the caller's case.
            if (Constants.SERVER_FLAG == 1) {
                item = item.toLowerCase();
            }

        } else {
            item = "";
        }
        // The list is created lazily when the first key is added.
        if (this.serviceKeyArrayList == null) {
            this.serviceKeyArrayList = new StringArrayList();
        }
        this.serviceKeyArrayList.add(item);
    }

    /**
     * Returns list of strings contains service keys.
     */
    public StringArrayList getServiceKeyArrayList() {
        return serviceKeyArrayList;
    }

    /**
     * Sets list of strings contains serviceKeys.
     *
     * @throws InvalidParameterException
     * <p>R.
     * <p>Not null.
     * <p>Items not null.
     */
    public void setServiceKeyArrayList(StringArrayList theArr)
            throws InvalidParameterException {

        // Every item is checked as in addServiceKey. The first invalid item throws and leaves the
        // current list untouched, because the field is assigned only after the loop.
        if (theArr == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "serviceKeyArrayList"));
        }
        StringArrayList normalized = new StringArrayList();
        if (theArr != null) {
            for (StringArrayListIterator iter = theArr.stringArrayListIterator(); iter.hasNext();) {
                String item = iter.next();
                item = item.trim();

                if (item.length() != 0) {

                    // checking BaseKey
                    if (item.length() > Constants.L_BASE_KEY[1]) {


                        switch (UDDIVersion.getCurrentVersion()) {
                            case -1:
                            case 1:
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", item}));
                            default:
                                item = item.substring(0, Constants.L_BASE_KEY[1]);
                                break;
                        }

                    }


                    // checking UUID
                    char[] buf = item.toCharArray();

                    if (!(buf.length == Constants.L_UUID[0])) {
                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                    }
                    for (int j = 0; j < buf.length; j++) {
                        switch (j) {
                            case 8:
                            case 13:
                            case 18:
                            case 23:
                                if (buf[j] != '-') {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                }
                                break;
                            default:
                                if ((buf[j] < '0' || buf[j] > '9') && (buf[j] < 'a' || buf[j] > 'f') && (buf[j] < 'A' || buf[j] > 'F')) {
                                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, item);
                                }
                        }
                    }


                    if (Constants.SERVER_FLAG == 1) {
                        item = item.toLowerCase();
                    }

                } else {
                    item = "";
                }
                normalized.add(item);
            }
        }
        // A new list holding the normalized keys is stored, so later changes to the caller's
        // list do not affect this message.
        serviceKeyArrayList = normalized;
    }

    /**
     * A [String].
     *
     * <p>UDDI specification version.
     * <p>Not null.
     */
    protected String generic = "2.0";

    /**
     * Returns UDDI specification generic version.
     */
    public String getGeneric() {
        return generic;
    }

    /**
     * Sets UDDI specification generic version.
     *
     * @param theGeneric UDDI specification version.
     * @throws InvalidParameterException If generic is null.
     */
    public void setGeneric(String theGeneric)
            throws InvalidParameterException {
        // Only null is rejected; any other string, including "", is accepted as the version.
        if (theGeneric == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_serviceDetail.generic"));
        }
        generic = theGeneric;
    }

    /**
     * Returns XML text which represents message. No validation performed.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailSerializer.getInstance());
    }

    /**
     * Outputs XML text which represents message directly to given StringBuffer. No validation performed.
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailSerializer.getInstance(), buf);
    }

    /**
     * Returns XML element which represents message. No validation performed.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailSerializer.getInstance(), doc);
    }

    /**
     * Writes XML text which represents message directly to given Writer. No validation performed.
     */
    public void toXML(Writer w) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailSerializer.getInstance(), w);
    }

    /**
     * Writes XML text to TokenWriter. No validation performed.
     */
    public void toXML(TokenWriter w) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailSerializer.getInstance(), w);
    }

    /**
     * Writes XML text to TokenWriter. Performs additional namespace declarations. No validation performed.
     */
    public void toXML(TokenWriter w, Map map) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailSerializer.getInstance(), w, map);
    }

    /**
     * Reads XML text and creates Get_serviceDetail.
     *
     * @param xml XML text to read.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_serviceDetail fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail) Helper.deserialize("urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailDeserializer.getInstance(), xml);
    }

    /**
     * Reads XML element and creates Get_serviceDetail.
     *
     * @param el XML element to read.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_serviceDetail fromXML(Element el)
            throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail) Helper.deserialize("urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailDeserializer.getInstance(), el);
    }

    /**
     * Reads XML text from Reader and creates Get_serviceDetail.
     *
     * @param xml Reader with XML text to read, not null.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_serviceDetail fromXML(Reader xml)
            throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail) Helper.deserialize("urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailDeserializer.getInstance(), xml);
    }

    /**
     * Reads XML text from Tokenizer and creates Get_serviceDetail.
     *
     * @param xml Tokenizer with XML text to read, not null.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_serviceDetail fromXML(Tokenizer xml)
            throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail) Helper.deserialize("urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailDeserializer.getInstance(), xml);
    }

    /**
     * Reads XML text from Tokenizer and creates Get_serviceDetail.
     *
     * @param xml Tokenizer with XML text to read, not null.
     * @throws InvalidParameterException
     * @throws WrappedException Unexpected parsing errors.
     */
    public static Get_serviceDetail fromXML(Tokenizer xml, Map map)
            throws InvalidParameterException, WrappedException {
        return (Get_serviceDetail) Helper.deserialize("urn:uddi-org:api_v2", "get_serviceDetail", Get_serviceDetailDeserializer.getInstance(), xml, map);
    }

    /**
     * Validates object. Checks required attributes and throws UDDI v2.0 exception if attribute has invalid value.
     *
     * @throws InvalidParameterException If a required attribute is missing.
     */
    public void check()
            throws InvalidParameterException {
        super.check();

        // An empty list fails just as a null one does. Keys stored as "" still count toward the
        // minimum of one.
        if (!(serviceKeyArrayList != null && serviceKeyArrayList.size() >= 1)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_serviceDetail.serviceKeyArrayList"));
        }

        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Get_serviceDetail.generic"));
        }
    }

    /**
     * Always returns false, because the if (true) branches run unconditionally. It still
     * normalizes the key list and drops it when that call returns true, after which check() throws
     * for the missing keys.
     */
    public boolean normalize() {
        boolean canKill = true;
        if (true) {
            canKill = false;
        }
        if (serviceKeyArrayList != null) {
            if (serviceKeyArrayList.normalize()) {
                serviceKeyArrayList = null;
            } else {
                canKill = false;
            }
        }
        if (true) {
            canKill = false;
        }
        return canKill;
    }

    public Object clone()
            throws CloneNotSupportedException {
        Get_serviceDetail obj = (Get_serviceDetail) (super.clone());


        // super.clone() copies only the list reference, so the list is cloned separately to keep
        // the two messages from sharing one list object.
        if (serviceKeyArrayList != null) {
            obj.serviceKeyArrayList = (StringArrayList) serviceKeyArrayList.clone();
        }

        return obj;
    }

    /**
     * Returns true if this instance is equal to another passed as a parameter.
     * Does not compare Object.hashCode(). Compares all members recursively.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Get_serviceDetail)) {
            return false;
        }
        Get_serviceDetail other = (Get_serviceDetail) obj;

        // authInfo takes part in equality even though it is optional, and null matches only null.
        if ((authInfo != null ? !authInfo.equals(other.authInfo) : other.authInfo != null)) {
            return false;
        }


        if ((serviceKeyArrayList != null ? !serviceKeyArrayList.equals(other.serviceKeyArrayList) : other.serviceKeyArrayList != null)) {
            return false;
        }


        if ((generic != null ? !generic.equals(other.generic) : other.generic != null)) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same fields as equals, folded with multiplier 29 in the order authInfo, key list,
     * generic, and each null field adds 0: result = 29 * (29 * (29 * super + a) + k) + g.
     */
    public int hashCode() {
        int result;
        int multiplier = 29;

        result = super.hashCode();
        result = multiplier * result + (authInfo != null ? authInfo.hashCode() : 0);
        result = multiplier * result + (serviceKeyArrayList != null ? serviceKeyArrayList.hashCode() : 0);
        result = multiplier * result + (generic != null ? generic.hashCode() : 0);

        return result;
    }
}
