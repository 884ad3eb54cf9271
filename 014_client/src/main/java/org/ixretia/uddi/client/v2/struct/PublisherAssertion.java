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
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.PublisherAssertionDeserializer;
import org.ixretia.uddi.client.v2.serialization.PublisherAssertionSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Used to create associations between two businessEntity elements in the UDDI
 * registry. These assertions will not be visible to the general public until
 * both parties to an assertion have each made that same assertion return to the
 * registry. This is a restating of the assertion (from one side of the
 * relationship) to the Provider. Only the owner of both businessEntities to be
 * connected can restate this assertion about the relationship.
 *
 */
public class PublisherAssertion extends UDDIObject implements Cloneable, Serializable {

    /**
     * PublisherAssertion constructor.
     */
    public PublisherAssertion() {
    }

    /**
     * PublisherAssertion constructor.
     * 
     * @param fromKey fromKey.
     * @param toKey toKey.
     * @param keyedReference keyedReference.
     * @exception InvalidParameterException
     */
    public PublisherAssertion(String fromKey, String toKey, KeyedReference keyedReference)
    throws InvalidParameterException {
        // Each setter validates and may throw, so a failure leaves earlier fields already assigned
        // on this half-built object.
        setFromKey(fromKey);
        setToKey(toKey);
        setKeyedReference(keyedReference);
    }

    /* FromKey */
    protected String fromKey = "";

     /**
     * Get method.
     * <p>
     * Explain: The fromKey, when used in conjunction with toKey and keyedReference tModelKey 
	 * creates a unique identifier for a particular publisherAssertion.
	 * </p>
	 * 
     * @return value for FromKey property.
     */
    public String getFromKey() {
        return fromKey;
    }

    /**
     * Set method.
     * <p>
     * Explain: The fromKey, when used in conjunction with toKey and keyedReference tModelKey 
	 * creates a unique identifier for a particular publisherAssertion.
	 * </p>
	 * 
     * @param fromKey FromKey.
     * @exception InvalidParameterException
     */
    public void setFromKey(String fromKey)
    throws InvalidParameterException {
        // Null is rejected outright, while an all-blank key is accepted below and stored as an
        // empty string.
        if (fromKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.fromKey"));
        }
        if (fromKey != null) {
            fromKey = fromKey.trim();
            if (fromKey.length() != 0) {
                // Over-long keys are rejected only when the current version is -1 or 1; for any
                // other version they are cut to L_BASE_KEY[1] characters before the UUID checks
                // run.
                if (fromKey.length() > Constants.L_BASE_KEY[1]) {
                    switch(UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2",
                                            new Object[] {"BaseKey", fromKey}));
                        default:
                            fromKey = fromKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }
                // After trimming and any truncation the key must be exactly L_UUID[0] characters,
                // or it fails before any character is inspected.
                char[] ch = fromKey.toCharArray();
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                // Positions 8, 13, 18 and 23 must be hyphens and every other position a hex digit
                // in either case, giving the 8-4-4-4-12 layout, for example
                // 12345678-9abc-DEF0-1234-56789abcdef0.
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                fromKey);
                            }
                            break;
                        default:
                            if (!(ch[i] >= '0' && ch[i] <= '9' ||
                                ch[i] >= 'a' && ch[i] <= 'f' ||
                                ch[i] >= 'A' && ch[i] <= 'F')) {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                fromKey);
                            }
                    }
                }

                // Lowercasing happens only when SERVER_FLAG is 1, so on other settings two keys
                // differing only in hex case stay unequal in equals and hashCode.
                if (Constants.SERVER_FLAG == 1) {
                    fromKey = fromKey.toLowerCase();
                }
            }
            // end of - if (fromKey)
            else {
                // Whitespace-only input is normalised to the empty string, which skips all format
                // checks.
                fromKey = "";
            }
        }
        // end of - if (fromKey != null)

        this.fromKey = fromKey;
    }

    // end of - fromKey methods

    /* ToKey */
    protected String toKey = "";

     /**
     * Get method.
     * <p>
     * Explain: The toKey, when used in conjunction with fromKey and keyedReference tModelKey 
	 * creates a unique identifier for a particular publisherAssertion.
	 * </p>
	 * 
     * @return value for ToKey property.
     */
    public String getToKey() {
        return toKey;
    }

    /**
     * Set method.
     * <p>
     * Explain: The toKey, when used in conjunction with fromKey and keyedReference tModelKey 
	 * creates a unique identifier for a particular publisherAssertion.
	 * </p>
	 * 
     * @param toKey ToKey.
     * @exception InvalidParameterException
     */
    public void setToKey(String toKey)
    throws InvalidParameterException {
        // Same rules as setFromKey: null throws, blank becomes an empty string, anything else must
        // pass the hyphen and hex layout.
        if (toKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.toKey"));
        }
        if (toKey != null) {
            toKey = toKey.trim();
            if (toKey.length() != 0) {
                // Truncation versus rejection of an over-long key depends on the current version,
                // exactly as for fromKey.
                if (toKey.length() > Constants.L_BASE_KEY[1]) {
                    switch(UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[] {"BaseKey",
                                                                                                             toKey}));
                        default:
                            toKey = toKey.substring(0, Constants.L_BASE_KEY[1]);
                            break;
                    }
                }
                char[] ch = toKey.toCharArray();
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                toKey);
                            }
                            break;
                        default:
                            if (!(ch[i] >= '0' && ch[i] <= '9' ||
                                ch[i] >= 'a' && ch[i] <= 'f' ||
                                ch[i] >= 'A' && ch[i] <= 'F')) {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                                toKey);
                            }
                    }
                }

                // Case folding depends on SERVER_FLAG, so stored toKey values may keep mixed-case
                // hex.
                if (Constants.SERVER_FLAG == 1) {
                    toKey = toKey.toLowerCase();
                }
            }
            // end of - if (toKey)
            else {
                toKey = "";
            }
        }
        // end of - if (toKey != null)

        this.toKey = toKey;
    }

    // end of - toKey methods

    /* KeyedReference */
    protected KeyedReference keyedReference;

     /**
     * Get method.
     * <p>
     * Explain: KeyedReference.
	 * </p>
	 * 
     * @return value for KeyedReference property.
     */
    public KeyedReference getKeyedReference() {
        return keyedReference;
    }

    /**
     * Set method.
     * <p>
     * Explain: KeyedReference.
	 * </p>
	 * 
     * @param keyedReference KeyedReference.
     * @exception InvalidParameterException
     */
    public void setKeyedReference(KeyedReference keyedReference)
    throws InvalidParameterException {
        // Unlike the keys, a keyedReference has no empty form; it must be non-null whenever set
        // through this method.
        if (keyedReference == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.keyedReference"));
        }

        this.keyedReference = keyedReference;
    }

    // end of - keyedReference methods

    /**
     * Serialize class into string
     * 
     * @return serialized string of object.
     */
    public String toXML() {
        // Every toXML overload uses the same namespace and element name, so output from any of
        // them can be read back by the matching fromXML.
        return Helper.serialize(this, "urn:uddi-org:api_v2",
                                "publisherAssertion", PublisherAssertionSerializer.getInstance());
    }

    /**
     * Serialize class into StringBuffer.
     * 
     * @param buf StringBuffer.
     */
    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                         "publisherAssertion", PublisherAssertionSerializer.getInstance(),
                         buf);
    }

    /**
     * Serialize class into DOM.
     * 
     * @param doc Document.
     * @return DOM element.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v2",
                                "publisherAssertion", PublisherAssertionSerializer.getInstance(),
                                doc);
    }

    /**
     * Serialize class into Writer.
     * 
     * @param out Writer.
     */
    public void toXML(Writer out) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                         "publisherAssertion", PublisherAssertionSerializer.getInstance(), out);
    }

    /**
     * Serialize class into TokenWriter.
     * 
     * @param tw TokenWriter.
     */
    public void toXML(TokenWriter tw) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                         "publisherAssertion", PublisherAssertionSerializer.getInstance(), tw);
    }

    /**
     * Serialize class into TokenWriter.
     * 
     * @param tw TokenWriter.
     * @param table Map.
     */
    public void toXML(TokenWriter tw, Map table) {
        Helper.serialize(this, "urn:uddi-org:api_v2",
                         "publisherAssertion", PublisherAssertionSerializer.getInstance(),
                         tw, table);
    }

    /**
     * Deserialize string into class.
     * 
     * @param str String.
     * @return PublisherAssertion.
     */
    public static PublisherAssertion fromXML(String str)
    throws InvalidParameterException,
           WrappedException {
        // The cast holds only if the deserializer produces a PublisherAssertion for this element
        // name.
        return (PublisherAssertion)
               Helper.deserialize("urn:uddi-org:api_v2",
               "publisherAssertion", PublisherAssertionDeserializer.getInstance(), str);
    }

    /**
     * Deserialize DOM into class.
     * 
     * @param elem Element.
     * @return PublisherAssertion.
     */
    public static PublisherAssertion fromXML(Element elem)
    throws InvalidParameterException,
           WrappedException {
        return (PublisherAssertion)
               Helper.deserialize("urn:uddi-org:api_v2",
               "publisherAssertion", PublisherAssertionDeserializer.getInstance(), elem);
    }

    /**
     * Deserialize Reader into class.
     * 
     * @param in Reader.
     * @return PublisherAssertion.
     */
    public static PublisherAssertion fromXML(Reader in)
    throws InvalidParameterException,
           WrappedException {
        return (PublisherAssertion)
               Helper.deserialize("urn:uddi-org:api_v2",
               "publisherAssertion", PublisherAssertionDeserializer.getInstance(), in);
    }

    /**
     * Deserialize Tokenizer into class.
     * 
     * @param tok Tokenizer.
     * @return PublisherAssertion.
     */
    public static PublisherAssertion fromXML(Tokenizer tok)
    throws InvalidParameterException,
           WrappedException {
        return (PublisherAssertion)
               Helper.deserialize("urn:uddi-org:api_v2",
               "publisherAssertion", PublisherAssertionDeserializer.getInstance(), tok);
    }

    /**
     * Deserialize Tokenizer into class.
     * 
     * @param tok Tokenizer.
     * @param table Map.
     * @return PublisherAssertion.
     */
    public static PublisherAssertion fromXML(Tokenizer tok, Map table)
    throws InvalidParameterException,
           WrappedException {
        return (PublisherAssertion)
               Helper.deserialize("urn:uddi-org:api_v2",
               "publisherAssertion", PublisherAssertionDeserializer.getInstance(), tok, table);
    }

    /**
     * Re-checks the three required fields for objects filled without the setters, then delegates
     * validation of the keyedReference.
     */
    public void check()
    throws InvalidParameterException {
        super.check();
        if (fromKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.fromKey"));
        }
        if (toKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.toKey"));
        }
        if (keyedReference == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                                ResourceBundle.getString("EXC_IsNull_P1", "PublisherAssertion.keyedReference"));
        }
        keyedReference.check();
    }

    /**
     * ok is always false on return; when keyedReference.normalize() returns true the reference is
     * set to null, after which check() would reject this object.
     */
    public boolean normalize() {
        boolean ok = true;
        ok = false;
        ok = false;
        if (keyedReference != null) {
            if (keyedReference.normalize()) {
                keyedReference = null;
            } else {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * keyedReference is cloned so the copy can be changed independently; the key strings are
     * shared.
     */
    public Object clone()
    throws CloneNotSupportedException {
        PublisherAssertion theClone = (PublisherAssertion) super.clone();
        if (keyedReference != null) {
            theClone.keyedReference = (KeyedReference) keyedReference.clone();
        }
        return theClone;
    }

    /**
     * Equality compares only the two keys and the keyedReference, without calling super.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublisherAssertion)) {
            return false;
        }
        PublisherAssertion tmp = (PublisherAssertion) obj;
        if (fromKey != null ? !fromKey.equals(tmp.fromKey) : tmp.fromKey != null) {
            return false;
        }
        if (toKey != null ? !toKey.equals(tmp.toKey) : tmp.toKey != null) {
            return false;
        }
        if (keyedReference != null ? !keyedReference.equals(tmp.keyedReference) : tmp.keyedReference != null) {
            return false;
        }
        return true;
    }

    /**
     * The hash mixes in super.hashCode(), which equals never consults, so equal objects get equal
     * hashes only if that parent value agrees for them.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (fromKey != null ? fromKey.hashCode() : 0);
        result = 29 * result + (toKey != null ? toKey.hashCode() : 0);
        result = 29 * result + (keyedReference != null ? keyedReference.hashCode() : 0);
        return result;
    }
}
// end of - class PublisherAssertion
