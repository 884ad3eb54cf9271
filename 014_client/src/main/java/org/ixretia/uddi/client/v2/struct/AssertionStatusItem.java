/*
 * Holds one UDDI v2 assertion status entry: two keys, a keyed reference, the owned keys and a
 * completion status, and converts it to and from XML. Setters validate each value as it comes in.
 * Null is rejected for every field, and the two key setters also trim, length-check and
 * shape-check their text as a hyphenated hex UUID. The full-argument constructor runs every
 * setter, while check() re-validates a built object, including its nested structs. All XML
 * conversions go through Helper with one fixed namespace and element name, and clone, equals and
 * hashCode cover the five fields.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.v2.serialization.AssertionStatusItemDeserializer;
import org.ixretia.uddi.client.v2.serialization.AssertionStatusItemSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AssertionStatusItem extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, Serializable {

    /**
     * Leaves both keys as "" and the other three fields null, so check() on such an object fails
     * at keyedReference until those setters are called.
     */
    public AssertionStatusItem() {
    }

    /**
     * Calls each setter in field order, so constructor input passes the same validation as later
     * updates; the first rejected argument throws and no object is returned.
     */
    public AssertionStatusItem(String fromKey, String toKey, org.ixretia.uddi.client.v2.struct.KeyedReference keyedReference, org.ixretia.uddi.client.v2.struct.KeysOwned keysOwned, String completionStatus)  throws InvalidParameterException {

        setFromKey(fromKey);
        setToKey(toKey);
        setKeyedReference(keyedReference);
        setKeysOwned(keysOwned);
        setCompletionStatus(completionStatus);
    }


    /**
     * Starts empty rather than null; the setter also stores "" for blank input, and an empty key
     * skips every UUID check.
     */
    protected String fromKey = "";

    public String getFromKey() {
        return fromKey;
    }

    /**
     * Rejects null with E_MISSING_REQUIRED_ELEMENT, then trims and stores "" for blank input; any
     * other text must pass the length and character checks below before it replaces the field.
     */
    public void setFromKey(String fromKey) throws InvalidParameterException {
        if (fromKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.fromKey"));
        }

        if (fromKey != null) {
            fromKey = fromKey.trim();
            if (fromKey.length() == 0) {
                fromKey = "";
            } else {
                // Over-long keys are refused when the current UDDI version is -1 or 1; for any
                // other version the key is cut to L_BASE_KEY[1] characters and must then still
                // meet the UUID length check.
                if (fromKey.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[1]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", fromKey}));
                        default:
                            fromKey = fromKey.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[1]);
                    }

                }

                char[] ch = fromKey.toCharArray();

                // The length must equal L_UUID[0] exactly, so a key that is too short, or still
                // the wrong length after truncation, is rejected here.
                if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }

                // Indexes 8, 13, 18 and 23 must be hyphens and every other position a hex digit in
                // either case, the usual 8-4-4-4-12 UUID text layout; for example, a key with 'x'
                // at index 7 throws with the key itself as the message.
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, fromKey);
                            }
                            break;
                        default:

                            if ((ch[i] >= '0') && (ch[i] <= '9') || (ch[i] >= 'a') && (ch[i] <= 'f') || (ch[i] >= 'A') && (ch[i] <= 'F')) {
                                continue;
                            }

                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, fromKey);
                    }
                }
                // When SERVER_FLAG is 1 the stored key is lower-cased, so "ABCDEF01-..." and
                // "abcdef01-..." then compare equal in equals(); otherwise the caller's case is
                // kept.
                if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {
                    fromKey = fromKey.toLowerCase();
                }


            }

        }


        this.fromKey = fromKey;
    }

    /**
     * Same default and rules as fromKey.
     */
    protected String toKey = "";

    public String getToKey() {
        return toKey;
    }

    /**
     * Repeats setFromKey step for step, with toKey in the error messages, so any change to key
     * validation has to be made in both setters.
     */
    public void setToKey(String toKey) throws InvalidParameterException {
        if (toKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.toKey"));
        }

        if (toKey != null) {
            toKey = toKey.trim();
            if (toKey.length() == 0) {
                toKey = "";
            } else {
                if (toKey.length() > org.ixretia.uddi.client.Constants.L_BASE_KEY[1]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"BaseKey", toKey}));
                        default:
                            toKey = toKey.substring(0, org.ixretia.uddi.client.Constants.L_BASE_KEY[1]);
                    }

                }

                char[] ch = toKey.toCharArray();

                if (ch.length != org.ixretia.uddi.client.Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }

                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, toKey);
                            }
                            break;
                        default:

                            if ((ch[i] >= '0') && (ch[i] <= '9') || (ch[i] >= 'a') && (ch[i] <= 'f') || (ch[i] >= 'A') && (ch[i] <= 'F')) {
                                continue;
                            }

                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, toKey);
                    }
                }
                if (org.ixretia.uddi.client.Constants.SERVER_FLAG == 1) {
                    toKey = toKey.toLowerCase();
                }


            }

        }


        this.toKey = toKey;
    }

    protected org.ixretia.uddi.client.v2.struct.KeyedReference keyedReference;

    public org.ixretia.uddi.client.v2.struct.KeyedReference getKeyedReference() {
        return keyedReference;
    }

    /**
     * Only null is rejected; the reference's own content is validated later by check().
     */
    public void setKeyedReference(org.ixretia.uddi.client.v2.struct.KeyedReference keyedReference) throws InvalidParameterException {
        if (keyedReference == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keyedReference"));
        }

        this.keyedReference = keyedReference;
    }

    protected org.ixretia.uddi.client.v2.struct.KeysOwned keysOwned;

    public org.ixretia.uddi.client.v2.struct.KeysOwned getKeysOwned() {
        return keysOwned;
    }

    /**
     * Only null is rejected; the owned keys are validated later by check().
     */
    public void setKeysOwned(org.ixretia.uddi.client.v2.struct.KeysOwned keysOwned) throws InvalidParameterException {
        if (keysOwned == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keysOwned"));
        }

        this.keysOwned = keysOwned;
    }

    protected String completionStatus;

    public String getCompletionStatus() {
        return completionStatus;
    }

    /**
     * Accepts any non-null string, including an empty one, with no trimming or value check.
     */
    public void setCompletionStatus(String completionStatus) throws InvalidParameterException {
        if (completionStatus == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.completionStatus"));
        }

        this.completionStatus = completionStatus;
    }

    /**
     * Every toXML overload serializes under namespace urn:uddi-org:api_v2 as element
     * assertionStatusItem with the singleton serializer. They differ only in the target: a
     * returned String, an appended StringBuffer, an Element built in the given Document, a Writer,
     * or a TokenWriter with an optional prefix mapping.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map prefixMapping) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemSerializer.getInstance(), tokenWriter, prefixMapping);
    }

    /**
     * The fromXML overloads mirror toXML: Helper parses the given source with the singleton
     * deserializer for the same namespace and element, and the result is cast to
     * AssertionStatusItem.
     */
    public static AssertionStatusItem fromXML(String string) throws InvalidParameterException, WrappedException {
        return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), string);
    }

    public static AssertionStatusItem fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), element);
    }

    public static AssertionStatusItem fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), reader);
    }

    public static AssertionStatusItem fromXML(org.garnetor.xml.Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), tokenizer);
    }

    public static AssertionStatusItem fromXML(org.garnetor.xml.Tokenizer tokenizer, Map prefixMapping) throws InvalidParameterException, WrappedException {
        return (AssertionStatusItem)Helper.deserialize("urn:uddi-org:api_v2", "assertionStatusItem", AssertionStatusItemDeserializer.getInstance(), tokenizer, prefixMapping);
    }

    /**
     * Runs the base check first, then tests the fields in declaration order and stops at the first
     * null. The two nested structs are checked recursively, while the keys and completionStatus
     * are only tested for null and not re-validated for format.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
        if (fromKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.fromKey"));
        }
        if (toKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.toKey"));
        }
        if (keyedReference == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keyedReference"));
        }
        keyedReference.check();
        if (keysOwned == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.keysOwned"));
        }
        keysOwned.check();
        if (completionStatus == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "AssertionStatusItem.completionStatus"));
        }
    }

    public boolean normalize() {
        boolean normalize = true;
        
        normalize = false;
        normalize = false;
        if (keyedReference != null) {
            if (keyedReference.normalize()) {
                keyedReference = null;
            } else {
                normalize = false;
            }
        }
        if (keysOwned != null) {
            if (keysOwned.normalize()) {
                keysOwned = null;
            } else {
                normalize = false;
            }
        }
        normalize = false;

        return normalize;
    }

    /**
     * super.clone() copies the fields shallowly, so the two nested structs are cloned again and
     * the copy can change them without touching this item; the immutable String fields can be
     * shared.
     */
    public Object clone() throws CloneNotSupportedException {
        AssertionStatusItem theClone = (AssertionStatusItem)super.clone();

        if (keyedReference != null) theClone.keyedReference = (org.ixretia.uddi.client.v2.struct.KeyedReference)keyedReference.clone();
        if (keysOwned != null) theClone.keysOwned = (org.ixretia.uddi.client.v2.struct.KeysOwned)keysOwned.clone();

        return theClone;
    }

    /**
     * Two items are equal when all five fields match by equals(), with null matching only null; no
     * state of the base class is compared here.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AssertionStatusItem)) return false;
        final AssertionStatusItem other = (AssertionStatusItem)o;

        if ((fromKey != null ? !fromKey.equals(other.fromKey) : other.fromKey != null)) return false;
        if ((toKey != null ? !toKey.equals(other.toKey) : other.toKey != null)) return false;
        if ((keyedReference != null ? !keyedReference.equals(other.keyedReference) : other.keyedReference != null)) return false;
        if ((keysOwned != null ? !keysOwned.equals(other.keysOwned) : other.keysOwned != null)) return false;
        if ((completionStatus != null ? !completionStatus.equals(other.completionStatus) : other.completionStatus != null)) return false;

        return true;
    }

    /**
     * Starts from super.hashCode() and folds in each field as 29 * result + field hash, with null
     * adding 0; for example, a start of 0 and two fields hashing to 3 and 5 give 29 * (29 * 0 + 3)
     * + 5 = 92.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
        result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
        result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
        result = 29 * result + (keysOwned != null ? keysOwned.hashCode() : 0);
        result = 29 * result + (completionStatus != null ? completionStatus.hashCode() : 0);
        return result;
    }

}
