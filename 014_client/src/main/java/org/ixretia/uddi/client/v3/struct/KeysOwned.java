/*
 * Holds the fromKey/toKey pair of a UDDI v3 keysOwned element, validates it, and converts it to
 * and from XML. The setters collapse whitespace and reject values longer than 255 characters,
 * while the two-argument constructor assigns both fields as given. Every toXML overload hands this
 * object to Helper.serialize with the api_v3 namespace, the element name keysOwned and the shared
 * KeysOwnedSerializer; the fromXML overloads mirror this with KeysOwnedDeserializer. check
 * requires at least one key, and equals and hashCode cover both keys.
 */
package org.ixretia.uddi.client.v3.struct;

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
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.KeysOwnedDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeysOwnedSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class KeysOwned extends UDDIObject implements Cloneable, Serializable {


    /**
     * Both keys are protected, so subclasses and classes in this package can read and write them
     * without going through the setters.
     */
    protected String fromKey;
    protected String toKey;

    public KeysOwned() {
    }

    /**
     * Stores the arguments unchanged. Nulls and strings over 255 characters are accepted here;
     * only check() later looks at whether a key is present.
     */
    public KeysOwned(String fromKey, String toKey) throws InvalidParameterException {
        this.fromKey = fromKey;
        this.toKey = toKey;
    }


    public String getFromKey() {
        return fromKey;
    }

    /**
     * Unlike setToKey, this rejects null with E_MISSING_REQUIRED_ELEMENT. A non-null value is
     * collapsed and then length-checked.
     */
    public void setFromKey(String fromKey) throws InvalidParameterException {
        if (fromKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "KeysOwned.fromKey"));
        clearChoice();
        if (fromKey == null) {
        } else {
            // The length check runs on the collapsed result, not on the caller's original string.
            fromKey = StringHelper.whitespaceCollapse(fromKey);
            // check string length
            if (fromKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.fromKey = fromKey;
    }

    public String getToKey() {
        return toKey;
    }

    /**
     * A null toKey is stored as is, which clears the value. Non-null input goes through the same
     * collapse and 255-character check as fromKey.
     */
    public void setToKey(String toKey) throws InvalidParameterException {
        if (toKey == null) {
        } else {
            toKey = StringHelper.whitespaceCollapse(toKey);
            // check string length
            if (toKey.length() > 255) throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }
        this.toKey = toKey;
    }



    /**
     * Has no body, so the call in setFromKey leaves toKey untouched.
     */
    private void clearChoice() {
    }

    /**
     * The toXML variants differ only in destination: a returned String, an appended StringBuffer,
     * an Element for the given Document, a Writer, or a TokenWriter, optionally with a mapping
     * passed on to Helper.serialize.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map mapping) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Each static factory parses its source with KeysOwnedDeserializer for the keysOwned element
     * of the api_v3 namespace and casts the result. Problems surface as InvalidParameterException
     * or WrappedException.
     */
    public static KeysOwned fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), xml);
    }

    public static KeysOwned fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), element);
    }

    public static KeysOwned fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), reader);
    }

    public static KeysOwned fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), tokenizer);
    }

    public static KeysOwned fromXML(Tokenizer tokenizer, Map mapping) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Passes whenever fromKey is set, whatever toKey holds. When fromKey is null, it throws
     * E_UNSUPPORTED if toKey is also null, so {null, "k"} passes and {null, null} fails.
     */
    public void check() throws InvalidParameterException {
        super.check();
        // check choice
        if (fromKey != null) {
            if (toKey != null) {
            }
        } else {
            if (toKey == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "KeysOwned"));
            if (fromKey != null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "KeysOwned"));
        }
    }

    /**
     * Each assignment overwrites the previous one, so the method returns false for every instance
     * and changes no field.
     */
    public boolean normalize() {
        boolean result = true;

        result = false;

        result = false;

        result = false;

        return result;
    }

    /**
     * Adds nothing to super.clone. Both fields are Strings, which cannot be modified, so sharing
     * them does not tie the clone's state to the original.
     */
    public Object clone() throws CloneNotSupportedException {
        KeysOwned theClone = (KeysOwned) super.clone();

        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof KeysOwned)) return false;

        KeysOwned other = (KeysOwned) o;
        // Null-aware comparison: two null keys count as equal, while a null key and a non-null key
        // do not.
        if (!(fromKey == null? other.fromKey == null : fromKey.equals(other.fromKey))) return false;
        if (!(toKey == null? other.toKey == null : toKey.equals(other.toKey))) return false;

        return true;
    }

    public int hashCode() {
        // Starts from UDDIObject's hash and folds in each key with multiplier 29, a null key
        // adding 0. For example, base 1, fromKey hash 5 and a null toKey give (29*1+5)*29+0 = 986.
        int result = super.hashCode();
        result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
        result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
        return result;
    }
}
