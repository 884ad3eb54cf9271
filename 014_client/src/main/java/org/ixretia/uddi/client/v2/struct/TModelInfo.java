/*
 * Holds a tModel summary made of a name and a key. Both values are validated as they are set, and
 * the key is also trimmed and checked for uuid form. The object converts to and from the UDDI v2
 * tModelInfo XML element through Helper, using a shared serializer or deserializer. The
 * no-argument constructor leaves name null, and check() reports that later.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.Constants;
import org.ixretia.uddi.client.UDDIVersion;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.serialization.TModelInfoDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelInfoSerializer;
import org.ixretia.uddi.client.v2.util.Helper;

public class TModelInfo extends UDDIObject implements Cloneable, java.io.Serializable {

    //////////////////////////////////////////////////////////////////////////
    // name
    //////////////////////////////////////////////////////////////////////////

    protected Name name;

    /**
     * Leaves name null and tModelKey as the empty string, so a name must be set before check()
     * passes.
     */
    public TModelInfo() {
    }


    /**
     * Constructs a TModelInfo from <code>name</code> and <code>tModelKey</code>.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public TModelInfo(Name name, String tModelKey)
            throws org.ixretia.uddi.InvalidParameterException {
        // Runs both values through the validating setters, so a null argument or a malformed key
        // throws here instead of yielding a half-built object.
        setName(name);
        setTModelKey(tModelKey);
    }

    /**
     * Returns name of this TModel.
     */
    public Name getName() {
        return name;
    }

    /**
     * Sets name of this TModel.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setName(Name name)
            throws InvalidParameterException {

        // Only null is refused here; the Name itself is checked later, in check().
        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name"));
        }

        this.name = name;
    }

    //////////////////////////////////////////////////////////////////////////
    // tModelKey
    //////////////////////////////////////////////////////////////////////////

    protected String tModelKey = "";

    /**
     * Returns UUIDKey of this TModel.
     */
    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * Sets UUIDKey of this TModel.
     *
     * @throws org.ixretia.uddi.InvalidParameterException
     */
    public void setTModelKey(String tModelKey)
            throws InvalidParameterException {

        // A null key throws E_MISSING_REQUIRED_ELEMENT, but an empty or blank key is accepted and
        // stored as the empty string with no further checks.
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey"));
        }

        if (tModelKey != null) {

            // Trimming comes first, so surrounding spaces are neither counted toward the length
            // limit nor stored; "  uuid:...  " is validated and kept without its spaces.
            tModelKey = tModelKey.trim();

            if (tModelKey.length() == 0) {
                tModelKey = "";
            } else {

                // An over-long key depends on the current UDDIVersion value. The values -1 and 1
                // throw E_UNSUPPORTED. Any other value cuts the key to the limit, and the
                // truncated key must still pass the uuid checks below.
                if (tModelKey.length() > Constants.L_TMODEL_KEY[1]) {
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 1:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                                    ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
                        default:
                            tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[1]);
                    }
                }

                // The lowercase copy makes the prefix test case-insensitive, so "UUID:" passes as
                // well as "uuid:".
                String tmptModelKey = tModelKey.toLowerCase();

                if (!tmptModelKey.startsWith("uuid:")) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
                }
                // Takes everything after the five-character prefix, whose length must equal
                // Constants.L_UUID[0] before the per-character scan.
                char[] ch = tModelKey.substring(5).toCharArray();
                if (ch.length != Constants.L_UUID[0])
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED,
                            ResourceBundle.getString("EXC_InvalidUUIDLength"));
                // Index i counts from the first character after the prefix. For example, i = 8 is
                // the ninth character after "uuid:". Positions 8, 13, 18 and 23 must be hyphens,
                // and every other position must be a hex digit in either case.
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8:
                        case 13:
                        case 18:
                        case 23:
                            if (ch[i] != '-')
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
                            continue;
                        default:
                            if ((ch[i] < '0' || ch[i] > '9') && (ch[i] < 'a' || ch[i] > 'f') && (ch[i] < 'A' || ch[i] > 'F'))
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
                    }
                }

                // When SERVER_FLAG is 1, the lowercased form is stored. Otherwise the caller's
                // casing is kept, after trimming and any truncation.
                if (Constants.SERVER_FLAG == 1)
                    tModelKey = tmptModelKey;
            }
        }

        this.tModelKey = tModelKey;
    }

    //////////////////////////////////////////////////////////////////////////
    // XML serializers and deserializers
    //////////////////////////////////////////////////////////////////////////

    public String toXML() {
        // Each toXML overload hands the same namespace, the element name tModelInfo and the
        // singleton serializer to Helper. They differ only in where the XML goes: a String, a
        // StringBuffer, a DOM Element, a Writer, or a TokenWriter with an optional namespace map.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), stringBuffer);
    }

    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), document);
    }

    public void toXML(java.io.Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), writer);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), tokenWriter);
    }

    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, java.util.Map nsMap) {
        Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), tokenWriter, nsMap);
    }

    public static TModelInfo fromXML(String xml)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        // The fromXML overloads mirror toXML: Helper parses the input against the same namespace
        // and element name with the deserializer, and the result is cast to TModelInfo.
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfo", TModelInfoDeserializer.getInstance(), xml);
    }

    public static TModelInfo fromXML(org.w3c.dom.Element element)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfo", TModelInfoDeserializer.getInstance(), element);
    }

    public static TModelInfo fromXML(java.io.Reader reader)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfo", TModelInfoDeserializer.getInstance(), reader);
    }

    public static TModelInfo fromXML(org.garnetor.xml.Tokenizer tokenizer)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfo", TModelInfoDeserializer.getInstance(), tokenizer);
    }

    public static TModelInfo fromXML(org.garnetor.xml.Tokenizer tokenizer, java.util.Map nsMap)
            throws org.ixretia.uddi.InvalidParameterException, org.garnetor.util.WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfo", TModelInfoDeserializer.getInstance(), tokenizer, nsMap);
    }

    public void check()
            throws InvalidParameterException {

        // The superclass checks run first. Then a missing name throws, which can happen after the
        // no-argument constructor, and a present name runs its own check.
        super.check();

        if (name == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.name"));
        }
        name.check();

        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInfo.tModelKey"));
        }

    }

    public boolean normalize() {
        boolean result = true;

        // A name whose own normalize returns true is dropped to null.
        if (name != null) {
            if (name.normalize())
                name = null;
            else
                result = false;
        }

        result = false;

        return result;
    }

    public Object clone()
            throws CloneNotSupportedException {
        // super.clone copies both fields by reference. Name is then cloned so the copy does not
        // share the Name instance, while the immutable String key can be shared.
        TModelInfo theClone = (TModelInfo) super.clone();

        if (name != null) {
            theClone.name = (Name) name.clone();
        }

        return theClone;
    }

    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof TModelInfo)) {
            return false;
        }

        TModelInfo other = (TModelInfo) o;

        // Compares name and tModelKey field by field, counting two nulls as equal. The key
        // comparison is case-sensitive, so keys that differ only in case are unequal unless
        // SERVER_FLAG lowercased them.
        if ((name != null ? !name.equals(other.name) : (other.name != null))) {
            return false;
        }

        if ((tModelKey != null ? !tModelKey.equals(other.tModelKey) : (other.tModelKey != null))) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

        // Starts from the superclass hash and folds in each field hash with the multiplier 29; a
        // null field adds 0.
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);

        return result;
    }
}
