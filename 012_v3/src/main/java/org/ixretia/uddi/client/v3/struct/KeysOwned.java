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

/**
 * Implementation class for &lt;keysOwned&gt; element
 */
public class KeysOwned extends UDDIObject implements Cloneable, Serializable {

    protected String fromKey;

    protected String toKey;

    /**
     * Constructor. Creates instance of object.
     * Properties are initialized with default values.
     */
    public KeysOwned() {
        super();
    }

    /**
     * Constructor. Creates instance of object with specified properties.
     *
     * @param fromKey
     * @param toKey
     */
    public KeysOwned(String fromKey, String toKey) throws InvalidParameterException {
        super();
        this.fromKey = fromKey;
        this.toKey = toKey;
    }

    /**
     * Return value of &lt;fromKey&gt; element.
     *
     * @return Return value of &lt;fromKey&gt; element.
     */
    public String getFromKey() {
        return fromKey;
    }

    /**
     * Set value of &lt;fromKey&gt; element.
     *
     * @param fromKey New value of &lt;fromKey&gt; element.
     */
    public void setFromKey(String fromKey) throws InvalidParameterException {
        // fromKey is required, so null is refused at once.
        if (fromKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1","KeysOwned.fromKey"));
        }
        clearChoice("fromKey");

        // Always true after the null check above; the collapse and limit below apply to every
        // value.
        if (fromKey != null) {
            // Collapsing runs before the length test, so the 255 limit counts the collapsed text.
            fromKey = StringHelper.whitespaceCollapse(fromKey);
            if (fromKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
            }
        }
        this.fromKey = fromKey;
    }

    /**
     * Return value of &lt;toKey&gt; element.
     *
     * @return Return value of &lt;toKey&gt; element.
     */
    public String getToKey() {
        return toKey;
    }

    /**
     * Set value of &lt;toKey&gt; element.
     *
     * @param toKey New value of &lt;toKey&gt; element.
     */
    public void setToKey(String toKey) throws InvalidParameterException {
        // toKey may be null and is then stored as null without checks.
        if (toKey != null) {
            toKey = StringHelper.whitespaceCollapse(toKey);
            if (toKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[] {"255"}));
            }
        }
        this.toKey = toKey;
    }

    /**
     * Both branches are empty, so this has no effect on either field.
     */
    private void clearChoice(String fieldName) {
        if (fieldName.equals("fromKey")) {
        }

        else if (fieldName.equals("toKey")) {
        }

    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @return XML representation of &lt;keysOwned&gt; object.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance());
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out StringBuffer in which the result will be returned
     */
    public void toXML(StringBuffer out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param document Document to contain this objects XML serialization
     * @return &lt;keysOwned&gt; element in DOM document format
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), document);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out Writer in which the result will be returned
     */
    public void toXML(Writer out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out TokenWriter in which the result will be returned
     */
    public void toXML(TokenWriter out) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), out);
    }

    /**
     * Convert this object to a XML representation spelled out in the UDDI specification.
     *
     * @param out TokenWriter in which the result will be returned
     * @param ns  Namespaces for serialization.
     */
    public void toXML(TokenWriter out, Map ns) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "keysOwned", KeysOwnedSerializer.getInstance(), out, ns);
    }

    /**
     * Return instance of created object respecting input string.
     *
     * @param in XML representation of &lt;keysOwned&gt; object.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeysOwned fromXML(String in) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Element.
     *
     * @param element Element with &lt;keysOwned&gt; element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeysOwned fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), element);
    }

    /**
     * Return instance of created object respecting input Reader.
     *
     * @param in Reader in which containing &lt;keysOwned&gt; element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeysOwned fromXML(Reader in) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Tokenizer.
     *
     * @param in Tokenizer in which containing &lt;keysOwned&gt; element.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeysOwned fromXML(Tokenizer in) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), in);
    }

    /**
     * Return instance of created object respecting input Tokenizer and given namespaces.
     *
     * @param in Tokenizer in which containing &lt;keysOwned&gt; element.
     * @param ns Namespaces for deserialization.
     * @return Instance of created object.
     * @throws InvalidParameterException
     * @throws WrappedException
     */
    public static KeysOwned fromXML(Tokenizer in, Map ns) throws InvalidParameterException, WrappedException {
        return (KeysOwned) Helper.deserialize("urn:uddi-org:api_v3", "keysOwned", KeysOwnedDeserializer.getInstance(), in, ns);
    }

    /**
     * Recursively check values for UDDI data constraints.
     *
     * @throws InvalidParameterException
     */
    public void check()
            throws InvalidParameterException {
        // Validation needs at least one key; with both keys null it throws E_UNSUPPORTED.
        super.check();
        /*
        * --------------------------------------
        * --------- simple children ------------
        * --------------------------------------
        */
        /*
        * ---------------->fromKey<----------------
        */
        if (fromKey == null) {
            /*
            * ---------------->toKey<----------------
            */
            if (toKey == null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","KeysOwned"));
            }
            /*
            * ---------------->fromKey<----------------
            */
            if (fromKey != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1","KeysOwned"));
            }
        }
        else if (true) {
            /*
            * ---------------->toKey<----------------
            */
            if (toKey == null) {
            }
        }
    }

    /**
     * Normalize this object (enlist all strings).
     *
     * @return True if normalization was successful.
     */
    public boolean normalize() {
        // Returns false whenever any key is set; true only when both keys are null.
        boolean result = true;

        if (fromKey != null) {
            result = false;
        }

        if (toKey != null) {
            result = false;
        }

        if (toKey != null) {
            result = false;
        }

        return result;
    }

    /**
     * Create a copy of this object.
     *
     * @return the copy of this object.
     */
    public Object clone()
            throws CloneNotSupportedException {
        // Only a shallow copy is needed because the fields are immutable Strings.
        KeysOwned theClone = (KeysOwned) super.clone();
        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeysOwned)) {
            return false;
        }
        KeysOwned castObj = (KeysOwned) obj;
        if (fromKey != null ? !fromKey.equals(castObj.fromKey) : castObj.fromKey != null) {
            return false;
        }
        if (toKey != null ? !toKey.equals(castObj.toKey) : castObj.toKey != null) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same two fields as equals, so equal objects share a hash code.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
        result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
        return result;
    }

}
