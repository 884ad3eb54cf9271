/*
 * Holds one keyed reference, a keyName/keyValue pair with an optional tModelKey, and validates
 * each value in its setter before storing it. The setters trim their input. Over-long text is then
 * either cut or rejected with InvalidParameterException, depending on Constants.SERVER_FLAG and,
 * for the tModelKey, also on UDDIVersion.getCurrentVersion(). The constructors go through the same
 * setters, so a constructed object has passed the same checks. XML goes out through
 * Helper.serialize with KeyedReferenceSerializer and comes back through Helper.deserialize with
 * KeyedReferenceDeserializer. Every shown call uses namespace "urn:uddi-org:api" and element
 * "keyedReference".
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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v1.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v1.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * All state is the three protected String fields below; subclasses and same-package code can
 * assign them without the setters' checks, which is one reason check() re-tests the required ones.
 */
public class KeyedReference extends UDDIObject implements Cloneable, Serializable {

    // ==================================================================
    // constructors
    // ==================================================================

    public KeyedReference() {
    }

    /**
     * Sets keyName before keyValue, so when both are invalid the exception reports keyName;
     * tModelKey keeps its default empty string.
     */
    public KeyedReference(String keyName, String keyValue)
            throws InvalidParameterException {
        setKeyName(keyName);
        setKeyValue(keyValue);
    }

    /**
     * Same order with tModelKey last; a bad tModelKey throws only after keyName and keyValue have
     * passed, and no object reaches the caller.
     */
    public KeyedReference(String keyName, String keyValue, String tModelKey)
            throws InvalidParameterException {
        setKeyName(keyName);
        setKeyValue(keyValue);
        setTModelKey(tModelKey);
    }

    // ==================================================================
    // Property: tModelKey
    // ==================================================================

    protected String tModelKey = "";

    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * Null is stored as is, and blank or whitespace-only input becomes the empty string. Any other
     * value must be "uuid:" in any case, followed by a body of length Constants.L_UUID[0]. In that
     * body the characters at indexes 8, 13, 18 and 23 must be hyphens and every other character a
     * hex digit, as in "uuid:" plus 8-4-4-4-12 hex groups.
     */
    public void setTModelKey(String tModelKey)
            throws InvalidParameterException {
        if (tModelKey != null) {
            tModelKey = tModelKey.trim();
            if (tModelKey.length() == 0) {
                tModelKey = "";
            } else {
                // An over-long key throws when the current version value is -1 or 0. For any other
                // value the key is cut to Constants.L_TMODEL_KEY[0] characters and then still goes
                // through the prefix and UUID checks below.
                if (tModelKey.length() > Constants.L_TMODEL_KEY[0]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                    case -1:
                    case 0:
                        throw new InvalidParameterException(
                            InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", tModelKey } ));
                    default:
                        tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[0]);
                    }
                }
                // The lowercased copy makes the prefix test case-insensitive, so "UUID:" and
                // "Uuid:" both pass; the same copy is the value stored when SERVER_FLAG is 1.
                String tmptModelKey = tModelKey.toLowerCase();
                if (!tmptModelKey.startsWith("uuid:"))
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] { "TModelKey", tModelKey }));
                // substring(5) drops the five-character "uuid:" prefix; the length test runs
                // before the loop so the positional checks see a body of the expected size.
                char[] ch = tModelKey.substring(5).toCharArray();
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_UNSUPPORTED,
                        ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                // Checks every character in order, and the first mismatch throws with the key
                // itself as the message, unlike the resource-bundle messages above.
                for (int i = 0; i < ch.length; i++)
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-')
                                throw new InvalidParameterException(
                                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    tModelKey);
                            break;
                        default:
                            if (ch[i] >= '0' && ch[i] <= '9'
                                    || ch[i] >= 'a' && ch[i] <= 'f'
                                    || ch[i] >= 'A' && ch[i] <= 'F')
                                break;
                            throw new InvalidParameterException(
                                InvalidParameterErrorCodes.E_UNSUPPORTED,
                                tModelKey);
                    }
                // Only with SERVER_FLAG 1 is the key lowercased before storing; otherwise the
                // caller's case is kept, which matters because equals() compares keys
                // case-sensitively.
                if (Constants.SERVER_FLAG == 1)
                    tModelKey = tmptModelKey;
            }
        }
        this.tModelKey = tModelKey;
    }

    // ==================================================================
    // Property: keyName
    // ==================================================================

    // Required property
    protected String keyName;

    public String getKeyName() {
        return keyName;
    }

    /**
     * keyName is required: null throws E_MISSING_REQUIRED_ELEMENT, while an empty or blank string
     * is accepted and stored as empty after trimming.
     */
    public void setKeyName(String keyName)
            throws InvalidParameterException {
        if (keyName == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1",  "KeyedReference.keyName"));
        }
        if (keyName != null) {
            keyName = keyName.trim();
            // The limit is checked after trimming, so surrounding whitespace never counts. With
            // SERVER_FLAG 1 the text is cut to Constants.L_KEY_NAME[0] characters; otherwise
            // E_NAME_TOO_LONG reports the trimmed length and the limit.
            if (keyName.length() > Constants.L_KEY_NAME[0]) {
                if (Constants.SERVER_FLAG == 1) {
                    keyName = keyName.substring(0, Constants.L_KEY_NAME[0]);
                } else {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2",
                        new Object[] {String.valueOf(keyName.length()), String.valueOf(Constants.L_KEY_NAME[0])}));
                }
            }
        }
        this.keyName = keyName;
    }

    // ==================================================================
    // Property: keyValue
    // ==================================================================

    // Required property
    protected String keyValue;

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Same rules as setKeyName but with the limit Constants.L_KEY_VALUE[0]: null throws, the value
     * is trimmed, and over-long text is cut or rejected according to SERVER_FLAG.
     */
    public void setKeyValue(String keyValue)
            throws InvalidParameterException {
        if (keyValue == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1",  "KeyedReference.keyValue"));
        }
        if (keyValue != null) {
            keyValue = keyValue.trim();
            if (keyValue.length() > Constants.L_KEY_VALUE[0]) {
                if (Constants.SERVER_FLAG == 1) {
                    keyValue = keyValue.substring(0, Constants.L_KEY_VALUE[0]);
                } else {
                    throw new InvalidParameterException(
                        InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", 
                        new Object[] {String.valueOf(keyValue.length()), String.valueOf(Constants.L_KEY_VALUE[0])}));
                }
            }
        }
        this.keyValue = keyValue;
    }

    // ==================================================================
    // Method: serialize
    // ==================================================================

    /**
     * Returns XML serialized data as a String object.
     * <br>
     */
    public String toXML() {
        // Every serialize overload passes the same namespace and element name to Helper and
        // differs only in output target. A change to the element name must be made in all of them
        // and in the fromXML methods, or round trips stop matching.
        return Helper.serialize(
            this,
            "urn:uddi-org:api",
            "keyedReference",
            KeyedReferenceSerializer.getInstance());
    }

    /**
     * Serializes data into the supplied StringBuffer object.
     * <br>
     * @param stringBuffer - the buffer.
     */
    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "keyedReference",
            KeyedReferenceSerializer.getInstance(),
            stringBuffer);
    }

    /**
     * Serializes data into the supplied <code>org.w3c.dom.Document</code> object.
     * <br>
     * @param document - the document.
     */
    public org.w3c.dom.Element toXML(Document document) {
        return Helper.serialize(
            this,
            "urn:uddi-org:api",
            "keyedReference",
            KeyedReferenceSerializer.getInstance(),
            document);
    }

    /**
     * Serializes data directly into the supplied <code>java.io.Writer</code> object.
     * <br>
     * @param writer - the writer.
     */
    public void toXML(Writer writer) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "keyedReference",
            KeyedReferenceSerializer.getInstance(),
            writer);
    }

    /**
     * Serializes data directly into the supplied <code>org.garnetor.xml.TokenWriter</code> object.
     * <br>
     * @param tokenWriter - the output writer.
     */
    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "keyedReference",
            KeyedReferenceSerializer.getInstance(),
            tokenWriter);
    }

    /**
     * Serializes data directly into the supplied <code>org.garnetor.xml.TokenWriter</code> object.
     * <br>
     * @param tokenWriter - the output writer.
     * @param nsMap - the map containig alias->uri namespace prefix.
     */
    public void toXML(TokenWriter tokenWriter, Map nsMap) {
        Helper.serialize(
            this,
            "urn:uddi-org:api",
            "keyedReference",
            KeyedReferenceSerializer.getInstance(),
            tokenWriter,
            nsMap);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param string - the XML raw data.
     */
    public static KeyedReference fromXML(String string)
            throws InvalidParameterException, WrappedException {
        // The cast relies on KeyedReferenceDeserializer producing a KeyedReference for the
        // "keyedReference" element; the other fromXML overloads differ only in the input source.
        return
            (KeyedReference) Helper.deserialize(
                "urn:uddi-org:api",
                "keyedReference",
                KeyedReferenceDeserializer.getInstance(),
                string);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param element - the <code>org.w3c.dom.Element</code> to load from.
     */
    public static KeyedReference fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return
            (KeyedReference) Helper.deserialize(
                "urn:uddi-org:api",
                "keyedReference",
                KeyedReferenceDeserializer.getInstance(),
                element);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param reader - the <code>java.io.Reader</code> object.
     */
    public static KeyedReference fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return
            (KeyedReference) Helper.deserialize(
                "urn:uddi-org:api",
                "keyedReference",
                KeyedReferenceDeserializer.getInstance(),
                reader);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param tokenizer - the <code>org.garnetor.xml.Tokenizer</code> object.
     */
    public static KeyedReference fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return
            (KeyedReference) Helper.deserialize(
                "urn:uddi-org:api",
                "keyedReference",
                KeyedReferenceDeserializer.getInstance(),
                tokenizer);
    }

    /**
     * Deserializes data and constructs a given object.
     *
     * @param tokenizer - the <code>org.garnetor.xml.Tokenizer</code> object.
     * @param nsmap - the map containig alias->uri namespace prefix.
     */
    public static KeyedReference fromXML(
        Tokenizer tokenizer, Map nsmap)
            throws InvalidParameterException, WrappedException {
        return
            (KeyedReference) Helper.deserialize(
                "urn:uddi-org:api",
                "keyedReference",
                KeyedReferenceDeserializer.getInstance(),
                tokenizer,
                nsmap);
    }

    /**
     * Runs the superclass check first, then rejects a null keyName or keyValue with the same error
     * code the setters use. This catches objects built with the no-arg constructor or whose fields
     * were set directly. tModelKey is not checked, so null or empty passes.
     */
    public void check()
            throws InvalidParameterException {
        super.check();
        if (keyName == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1",  "KeyedReference.keyName"));
        }
        if (keyValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1",  "KeyedReference.keyValue"));
        }
    }

    /**
     * Returns false every time and changes no field: result starts true, the first 'result &=
     * false' makes it false, and the next two keep it false.
     */
    public boolean normalize() {
        boolean result = true;
        result &= false;
        result &= false;
        result &= false;
        return result;
    }

    /**
     * The copy comes from super.clone() with no further work; the three fields are immutable
     * Strings, so sharing them means neither object can change the other's values.
     */
    public Object clone() throws CloneNotSupportedException {
        KeyedReference theClone = (KeyedReference)super.clone();                
        return theClone;
    }

    /**
     * Compares tModelKey, keyName and keyValue with null-aware, case-sensitive String.equals. Two
     * nulls match, but a null tModelKey and the empty default do not. Superclass state is not
     * compared.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyedReference)) return false;
        KeyedReference lhs = (KeyedReference)o;
        if (((tModelKey == null) ? (lhs.tModelKey != null) : !tModelKey.equals(lhs.tModelKey)))
            return false;
        if (((keyName == null) ? (lhs.keyName != null) : !keyName.equals(lhs.keyName)))
            return false;
        if (((keyValue == null) ? (lhs.keyValue != null) : !keyValue.equals(lhs.keyValue)))
            return false;
        return true;
    }

    /**
     * Starts from super.hashCode() and folds in each field as result = 29 * result + fieldHash,
     * with null contributing 0, in the order tModelKey, keyName, keyValue.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + ((tModelKey != null) ?tModelKey.hashCode() : 0);
        result = 29 * result + ((keyName != null) ?keyName.hashCode() : 0);
        result = 29 * result + ((keyValue != null) ?keyValue.hashCode() : 0);
        return result;
    }
}
