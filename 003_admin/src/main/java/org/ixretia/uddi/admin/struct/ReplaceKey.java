package org.ixretia.uddi.admin.struct;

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
import org.ixretia.uddi.admin.serialization.ReplaceKeyDeserializer;
import org.ixretia.uddi.admin.serialization.ReplaceKeySerializer;
import org.ixretia.uddi.admin.util.Helper;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request to replace a key. Exactly one old key, v2 or v3, must be set for check() to pass; the
 * new v2 and v3 keys are optional.
 */
public class ReplaceKey extends UDDIObject implements Serializable {

    /**
     * Force using of uddiKeyOldV2
     */
    public static final int DISC_UDDIKEYOLDV2 = 0;
    /**
     * Force using of uddiKeyOldV3
     */
    public static final int DISC_UDDIKEYOLDV3 = 1;

    protected String authInfo;
    protected String uddiKeyOldV2;
    protected String uddiKeyOldV3;
    protected String uddiKeyNewV2;
    protected String uddiKeyNewV3;

    public ReplaceKey() {
    }

    /**
     * disc picks which old-key setter receives uddiKey; any value other than DISC_UDDIKEYOLDV2 or
     * DISC_UDDIKEYOLDV3 throws E_UNSUPPORTED.
     */
    public ReplaceKey(int disc,
                      String uddiKey
    ) throws InvalidParameterException {
        int validDisc = 0;

        if (disc == DISC_UDDIKEYOLDV2) {
            validDisc++;
            setUddiKeyOldV2(uddiKey);
        }
        if (disc == DISC_UDDIKEYOLDV3) {
            validDisc++;
            setUddiKeyOldV3(uddiKey);
        }
        if (validDisc == 0) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed.");
        }
    }

   /**
    * The old key is set and validated before authInfo and the new keys, so a bad disc or old key
    * fails before the other arguments are looked at.
    */
   public ReplaceKey( int disc,
                      String uddiKey,
                      String authInfo,
                      String uddiKeyNewV2,
                      String uddiKeyNewV3 ) throws InvalidParameterException {
           int validDisc = 0;

           if ( disc == DISC_UDDIKEYOLDV2 ) {
                   validDisc++;
                   setUddiKeyOldV2( uddiKey );
           }
           if ( disc == DISC_UDDIKEYOLDV3 ) {
                   validDisc++;
                   setUddiKeyOldV3( uddiKey );
           }
           if ( validDisc == 0 ) {
                   throw new InvalidParameterException( InvalidParameterErrorCodes.E_UNSUPPORTED, "Value of discriminator is not allowed." );
           }
        // Each of the new keys may be null; the setters validate them only when they are given.
        setAuthInfo(authInfo);
        setUddiKeyNewV2(uddiKeyNewV2);
        setUddiKeyNewV3(uddiKeyNewV3);
    }

    /**
     * Return the token that identifies a valid user and must be authorized to take the requested action on the targeted data, or null.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Set the token that identifies a valid user and must be authorized to take the requested action on the targeted data.
     */
    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }


    /**
     * Return the old key in UDDI v2 (UUID) form.
     */
    public String getUddiKeyOldV2() {
        return uddiKeyOldV2;
    }

    /**
     * Set the old key in UDDI v2 (UUID) form. Clears the old v3 key.
     *
     * @throws InvalidParameterException if any structural element does not meet the requirements of conformance:<ul>
     *  <li> uddiKeyOldV2 is null (code E_MISSING_REQUIRED_ELEMENT). </li>
     *  <li> uddiKeyOldV2 does not match pattern uuid:12345678-1234-1234-1234-123456789012 or
     *      12345678-1234-1234-1234-123456789012 (code E_UNSUPPORTED). </li>
     * </ul>
     */
    public void setUddiKeyOldV2(String uddiKeyOldV2) throws InvalidParameterException {
        if (uddiKeyOldV2 == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ReplaceKey.uddiKeyOldV2"));
        }


        // only one of the old keys may be set
        clearChoice();

        if (uddiKeyOldV2 != null) {
            // Whitespace is trimmed first. A key that is only whitespace becomes "" and is stored
            // without the UUID checks.
            uddiKeyOldV2 = uddiKeyOldV2.trim();
            if (uddiKeyOldV2.length() != 0) {

                String tmpuddiKeyOldV2 = uddiKeyOldV2.toLowerCase();
                // 41 characters is "uuid:" (5) plus a 36-character UUID. The prefix is matched on
                // the lowercased copy, so "UUID:" is accepted too.
                if (tmpuddiKeyOldV2.length() == 41 && !tmpuddiKeyOldV2.startsWith("uuid:")) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"uddiKeyOldV2", uddiKeyOldV2}));
                }

                char[] ch;
                if (tmpuddiKeyOldV2.length() == 41) {
                    ch = uddiKeyOldV2.substring(5).toCharArray();
                } else {
                    ch = uddiKeyOldV2.toCharArray();
                }

                // After stripping the prefix exactly 36 characters must remain, e.g.
                // 12345678-1234-1234-1234-123456789012.
                if (ch.length != 36) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        // Hyphens must sit at positions 8, 13, 18 and 23, which gives groups of
                        // 8-4-4-4-12 hex digits.
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, uddiKeyOldV2);
                            }
                            break;
                        default:
                            // All other positions must be hex digits, and either case is accepted.
                            if (ch[i] < '0' || ch[i] > '9') {
                                if (ch[i] < 'a' || ch[i] > 'f') {
                                    if (ch[i] < 'A' || ch[i] > 'F') {
                                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, uddiKeyOldV2);
                                    }
                                }
                            }
                    }
                }
                // Only when SERVER_FLAG is 1 is the key stored in lowercase; otherwise the trimmed
                // input keeps its case.
                if (Constants.SERVER_FLAG == 1) {
                    uddiKeyOldV2 = tmpuddiKeyOldV2;
                }
            } else {
                uddiKeyOldV2 = "";
            }
        }


        this.uddiKeyOldV2 = uddiKeyOldV2;
    }


    /**
     * Return the old key in UDDI v3 form.
     */
    public String getUddiKeyOldV3() {
        return uddiKeyOldV3;
    }

    /**
     * Set the old key in UDDI v3 form. Clears the old v2 key.
     *
     * @throws InvalidParameterException if any structural element does not meet the requirements of conformance:<ul>
     *  <li> uddiKeyOldV3 is null (code E_MISSING_REQUIRED_ELEMENT). </li>
     * </ul>
     */
    public void setUddiKeyOldV3(String uddiKeyOldV3) throws InvalidParameterException {
        if (uddiKeyOldV3 == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "ReplaceKey.uddiKeyOldV3"));
        }

        // only one of the old keys may be set
        clearChoice();

        if (uddiKeyOldV3 != null) {
            // Unlike v2, the v3 key is not trimmed and has no format check; only its length must
            // be from 1 to 255.
            if (uddiKeyOldV3.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{String.valueOf(255)}));
            }

            if (uddiKeyOldV3.length() == 0) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                        ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{String.valueOf(1)}));
            }
        }

        this.uddiKeyOldV3 = uddiKeyOldV3;
    }


    /**
     * Return the new key in UDDI v2 (UUID) form.
     */
    public String getUddiKeyNewV2() {
        return uddiKeyNewV2;
    }

    /**
     * Set the new key in UDDI v2 (UUID) form.
     *
     * @throws InvalidParameterException if any structural element does not meet the requirements of conformance:<ul>
     *  <li> uddiKeyNewV2 does not match pattern uuid:12345678-1234-1234-1234-123456789012 or
     *      12345678-1234-1234-1234-123456789012 (code E_UNSUPPORTED). </li>
     * </ul>
     */
    public void setUddiKeyNewV2(String uddiKeyNewV2) throws InvalidParameterException {

        // A null new v2 key is allowed and stored as null, which is not the same value as "". The
        // validation below matches setUddiKeyOldV2.
        if (uddiKeyNewV2 != null) {

            uddiKeyNewV2 = uddiKeyNewV2.trim();
            if (uddiKeyNewV2.length() != 0) {

                String tmpuddiKeyNewV2 = uddiKeyNewV2.toLowerCase();
                if (tmpuddiKeyNewV2.length() == 41 && !tmpuddiKeyNewV2.startsWith("uuid:")) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"uddiKeyNewV2", uddiKeyNewV2}));
                }

                char[] ch;
                if (tmpuddiKeyNewV2.length() == 41) {
                    ch = uddiKeyNewV2.substring(5).toCharArray();
                } else {
                    ch = uddiKeyNewV2.toCharArray();
                }

                if (ch.length != 36) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, uddiKeyNewV2);
                            }
                            break;
                        default:
                            if (ch[i] < '0' || ch[i] > '9') {
                                if (ch[i] < 'a' || ch[i] > 'f') {
                                    if (ch[i] < 'A' || ch[i] > 'F') {
                                        throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, uddiKeyNewV2);
                                    }
                                }
                            }
                    }
                }
                if (Constants.SERVER_FLAG == 1) {
                    uddiKeyNewV2 = tmpuddiKeyNewV2;
                }
            } else {
                uddiKeyNewV2 = "";
            }
        }
        this.uddiKeyNewV2 = uddiKeyNewV2;
    }

    /**
     * Return the new key in UDDI v3 form.
     */
    public String getUddiKeyNewV3() {
        return uddiKeyNewV3;
    }

    /**
     * Set the new key in UDDI v3 form.
     *
     * @throws InvalidParameterException if uddiKeyNewV3 is longer than 255 characters (code E_NAME_TOO_LONG)
     *  or empty (code E_NAME_TOO_SHORT).
     */
    public void setUddiKeyNewV3(String uddiKeyNewV3) throws InvalidParameterException {

        // Null is allowed and stored as is; a non-null value must be 1 to 255 characters long.
        if (uddiKeyNewV3 != null) {

            if (uddiKeyNewV3.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                        ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{String.valueOf(255)}));
            }

            if (uddiKeyNewV3.length() == 0) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_SHORT,
                        ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{String.valueOf(1)}));
            }


        }


        this.uddiKeyNewV3 = uddiKeyNewV3;
    }

    /**
     * Resets both old keys, so that calling one old-key setter drops any value set through the
     * other.
     */
    private void clearChoice() {
        uddiKeyOldV2 = null;
        uddiKeyOldV3 = null;
    }

    /**
     * Serialize to XML as root element.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeySerializer.getInstance());
    }


    /**
     * Serialize to XML as root element. The output is appended to the given StringBuffer.
     */
    public void toXML(StringBuffer output) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeySerializer.getInstance(), output);
    }


    /**
     * Serialize to XML as root element with the given Document as context.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeySerializer.getInstance(), document);
    }


    /**
     * Serialize to XML as root element with the given Writer as context.
     */
    public void toXML(Writer writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeySerializer.getInstance(), writer);
    }


    /**
     * Serialize to XML as root element with the given TokenWriter as context.
     */
    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeySerializer.getInstance(), writer);
    }


    /**
     * Serialize to XML as root element with the given TokenWriter as context and the given namespace map.
     */
    public void toXML(TokenWriter writer, Map namespaces) {
        Helper.serialize(this, "http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeySerializer.getInstance(), writer, namespaces);
    }


    /**
     * Deserialize from string containing the well formed XML. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static ReplaceKey fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ReplaceKey) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeyDeserializer.getInstance(), xml);
    }


    /**
     * Deserialize from the given Element. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static ReplaceKey fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ReplaceKey) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeyDeserializer.getInstance(), element);
    }


    /**
     * Deserialize from the given Reader. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static ReplaceKey fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (ReplaceKey) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeyDeserializer.getInstance(), reader);
    }


    /**
     * Deserialize from the given Tokenizer. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static ReplaceKey fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (ReplaceKey) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeyDeserializer.getInstance(), tokenizer);
    }


    /**
     * Deserialize from the given Tokenizer with the given namespace map. If any structural element does not meet the requirements of conformance, InvalidParameterException is thrown.
     */
    public static ReplaceKey fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException {
        return (ReplaceKey) Helper.deserialize("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", ReplaceKeyDeserializer.getInstance(), tokenizer, namespaces);
    }


    /**
     * Checks structural UDDI conformance.
     */
    public void check() throws InvalidParameterException {
        super.check();

        // Fails when both old keys are set or when neither is set. Both setters call clearChoice,
        // so setting both can only happen through direct field access.
        if (uddiKeyOldV2 != null) {
            if (uddiKeyOldV3 != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "ReplaceKey"));
            }
        } else if (uddiKeyOldV3 != null) {
            if (uddiKeyOldV2 != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "ReplaceKey"));
            }
        } else {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "ReplaceKey"));
        }
    }


    /**
     * Always returns false and changes no field.
     */
    public boolean normalize() {
        boolean isEmpty = true;
        isEmpty = false;
        isEmpty = false;
        isEmpty = false;
        isEmpty = false;
        isEmpty = false;


        return isEmpty;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }


        if (!(obj instanceof ReplaceKey)) {
            return false;
        }

        ReplaceKey that = (ReplaceKey) obj;

        if (authInfo != null ? !authInfo.equals(that.authInfo) : that.authInfo != null) {
            return false;
        }

        if (uddiKeyOldV2 != null ? !uddiKeyOldV2.equals(that.uddiKeyOldV2) : that.uddiKeyOldV2 != null) {
            return false;
        }


        if (uddiKeyOldV3 != null ? !uddiKeyOldV3.equals(that.uddiKeyOldV3) : that.uddiKeyOldV3 != null) {
            return false;
        }


        if (uddiKeyNewV2 != null ? !uddiKeyNewV2.equals(that.uddiKeyNewV2) : that.uddiKeyNewV2 != null) {
            return false;
        }


        if (uddiKeyNewV3 != null ? !uddiKeyNewV3.equals(that.uddiKeyNewV3) : that.uddiKeyNewV3 != null) {
            return false;
        }


        return true;
    }


    public int hashCode() {
        int result = super.hashCode(); // Root object

        // Multiplier 29 over all five fields, matching what equals compares.
        result = 29 * result + ((authInfo != null) ? authInfo.hashCode() : 0);
        result = 29 * result + ((uddiKeyOldV2 != null) ? uddiKeyOldV2.hashCode() : 0);
        result = 29 * result + ((uddiKeyOldV3 != null) ? uddiKeyOldV3.hashCode() : 0);
        result = 29 * result + ((uddiKeyNewV2 != null) ? uddiKeyNewV2.hashCode() : 0);
        result = 29 * result + ((uddiKeyNewV3 != null) ? uddiKeyNewV3.hashCode() : 0);


        return result;
    }


}
