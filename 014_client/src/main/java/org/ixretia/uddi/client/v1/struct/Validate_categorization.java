/*
 * Holds the arguments of a validate_categorization request: a tModel key, a key value, a generic
 * version string and optional business entity, business service and tModel payloads. The setters
 * for the three strings check and normalize each value as it arrives and throw
 * InvalidParameterException on bad input, while check() validates the whole object again and
 * passes the check down to each nested object that is present. Every toXML and fromXML overload
 * hands off to Helper with the "urn:uddi-org:api" namespace, the "validate_categorization" element
 * name and a singleton serializer or deserializer. clone() clones each nested object, and
 * equals/hashCode use all six fields.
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
import org.ixretia.uddi.client.v1.serialization.Validate_categorizationDeserializer;
import org.ixretia.uddi.client.v1.serialization.Validate_categorizationSerializer;
import org.ixretia.uddi.client.v1.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Validate_categorization extends UDDIObject implements Cloneable, Serializable{

    /**
     * Leaves tModelKey as "", keyValue null, generic "1.0" and the nested objects null, so check()
     * fails on keyValue until setKeyValue is called.
     */
    public Validate_categorization() {
    }

    /**
     * The setters run in the order tModelKey, keyValue, generic, and the first one that throws
     * aborts construction, so no half-built object is returned.
     */
    public Validate_categorization(String tModelKey, String keyValue, String generic) throws InvalidParameterException {
        setTModelKey(tModelKey);
        setKeyValue(keyValue);
        setGeneric(generic);
    }

    /**
     * The three nested objects are stored as given, null included; they are not validated until
     * check() runs.
     */
    public Validate_categorization(String tModelKey,
                                   String keyValue,
                                   String generic,
                                   BusinessEntity businessEntity,
                                   BusinessService businessService,
                                   TModel tModel) throws InvalidParameterException {
        setTModelKey(tModelKey);
        setKeyValue(keyValue);
        setGeneric(generic);
        setBusinessEntity(businessEntity);
        setBusinessService(businessService);
        setTModel(tModel);
    }

    /**
     * Starts as "", which check() accepts because it rejects only null.
     */
    protected String tModelKey = "";

    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * Rejects null, trims the value, turns a blank string into "", handles overlong keys by UDDI
     * version, and then requires a "uuid:" prefix followed by a UUID-shaped body.
     */
    public void setTModelKey(String tModelKey) throws InvalidParameterException {

        // required element
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_categorization.tModelKey"));
        }

        if (tModelKey != null) {
            // trim whitespaces
            tModelKey = tModelKey.trim();

            if (tModelKey.length() == 0) // if the length of the text is 0 write empty string
            {
                tModelKey = "";
            } else {
                // The length test runs on the trimmed value. Truncation happens before the prefix
                // and UUID checks, so a truncated key must still pass them.
                if (tModelKey.length() > Constants.L_TMODEL_KEY[0]) {
                    // Versions -1 and 0 reject an overlong key outright. Any other version cuts it
                    // to Constants.L_TMODEL_KEY[0] characters.
                    switch (UDDIVersion.getCurrentVersion()) {
                        case -1:
                        case 0:
                            throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
                        default:
                            // shorten the parameter length
                            tModelKey = tModelKey.substring(0, Constants.L_TMODEL_KEY[0]);
                            break;
                    }
                }

                // check the key structure
                // lowercase to accept both lower and uppercase formats
                String tmptModelKey = tModelKey.toLowerCase();

                // The prefix test uses the lowercased copy, so "UUID:" and "Uuid:" are accepted as
                // well as "uuid:".
                if (!tmptModelKey.startsWith("uuid:")) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidKeyPassed_P2", new Object[]{"TModelKey", tModelKey}));
                }

                // substring(5) drops the five-character prefix from the original-case string,
                // which is why the hex test below accepts both upper- and lowercase letters.
                char[] ch = tModelKey.substring(5).toCharArray();
                if (ch.length != Constants.L_UUID[0]) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_InvalidUUIDLength"));
                }
                // For a body such as "12345678-1234-1234-1234-123456789abc", the dashes fall at
                // indices 8, 13, 18 and 23, and every other index must hold a hex digit.
                for (int i = 0; i < ch.length; i++) {
                    switch (i) {
                        case 8: // -
                        case 13: // -
                        case 18: // -
                        case 23: // -
                            if (ch[i] != '-') {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
                            }
                            break;
                        default: // hex
                            // The empty statement lets hex characters through. Any character
                            // outside 0-9, a-f and A-F falls to the else branch and throws, using
                            // the key as the message.
                            if ((ch[i] >= '0' && ch[i] <= '9') ||
                                    (ch[i] >= 'a' && ch[i] <= 'f') ||
                                    (ch[i] >= 'A' && ch[i] <= 'F')) ;
                            else {
                                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, tModelKey);
                            }
                    }
                }
                // Only on the server is the lowercased copy stored, so "uuid:ABC…" becomes
                // "uuid:abc…". On the client the caller's case is kept.
                if (Constants.SERVER_FLAG == 1) { // lowercase the key on server side
                    tModelKey = tmptModelKey;
                }
            }
        }
        this.tModelKey = tModelKey;
    }

    /**
     * Has no default and stays null until set.
     */
    protected String keyValue;

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Rejects null and trims the value. Unlike setTModelKey, it chooses between truncating and
     * throwing by SERVER_FLAG rather than by UDDI version.
     */
    public void setKeyValue(String keyValue) throws InvalidParameterException {

        // required element
        if (keyValue == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_categorization.keyValue"));

        if (keyValue != null) {
            // trim whitespaces
            keyValue = keyValue.trim();

            // an empty keyValue is allowed
            if (keyValue.length() > Constants.L_KEY_VALUE[0]) {
                if (Constants.SERVER_FLAG == 1) { // relax constraints on server side
                    // shorten the parameter length
                    keyValue = keyValue.substring(0, Constants.L_KEY_VALUE[0]);
                } else {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_NameTooLong_P2", new Object[]{String.valueOf(keyValue.length()), String.valueOf(Constants.L_KEY_VALUE[0])}));
                }
            }
        }
        this.keyValue = keyValue;
    }

    /**
     * Optional payload. A null value is allowed here and is skipped by check(), clone() and
     * normalize().
     */
    protected BusinessEntity businessEntity;

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    protected BusinessService businessService;

    public BusinessService getBusinessService() {
        return businessService;
    }

    public void setBusinessService(BusinessService businessService) {
        this.businessService = businessService;
    }

    protected TModel tModel;

    public TModel getTModel() {
        return tModel;
    }

    public void setTModel(TModel tModel) {
        this.tModel = tModel;
    }

    /**
     * Defaults to "1.0". setGeneric stores any non-null string unchanged, with no trimming and no
     * format check.
     */
    protected String generic = "1.0";

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) throws InvalidParameterException {

        // required element
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_categorization.generic"));
        }

        this.generic = generic;
    }

    /**
     * All six toXML overloads pass the same namespace, element name and serializer and differ only
     * in target: a returned String, an appended StringBuffer, an Element built in the given
     * Document, a Writer, a TokenWriter, or a TokenWriter plus an info map.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api", "validate_categorization", Validate_categorizationSerializer.getInstance());
    }

    public void toXML(StringBuffer buf) {
        Helper.serialize(this, "urn:uddi-org:api", "validate_categorization", Validate_categorizationSerializer.getInstance(), buf);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api", "validate_categorization", Validate_categorizationSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api", "validate_categorization", Validate_categorizationSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer) {
        Helper.serialize(this, "urn:uddi-org:api", "validate_categorization", Validate_categorizationSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter writer, Map info) {
        Helper.serialize(this, "urn:uddi-org:api", "validate_categorization", Validate_categorizationSerializer.getInstance(), writer, info);
    }


    /**
     * The deserializer's result is cast to this class, so any other type from it surfaces as a
     * ClassCastException. Parse and parameter failures come back as WrappedException or
     * InvalidParameterException.
     */
    public static Validate_categorization fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Validate_categorization) Helper.deserialize("urn:uddi-org:api", "validate_categorization", Validate_categorizationDeserializer.getInstance(), xml);
    }

    public static Validate_categorization fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Validate_categorization) Helper.deserialize("urn:uddi-org:api", "validate_categorization", Validate_categorizationDeserializer.getInstance(), element);
    }

    public static Validate_categorization fromXML(Reader reader) throws InvalidParameterException, WrappedException {
        return (Validate_categorization) Helper.deserialize("urn:uddi-org:api", "validate_categorization", Validate_categorizationDeserializer.getInstance(), reader);
    }

    public static Validate_categorization fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (Validate_categorization) Helper.deserialize("urn:uddi-org:api", "validate_categorization", Validate_categorizationDeserializer.getInstance(), tokenizer);
    }


    /**
     * The info map is passed unchanged to Helper along with the tokenizer.
     */
    public static Validate_categorization fromXML(Tokenizer tokenizer, Map info) throws InvalidParameterException, WrappedException {
        return (Validate_categorization) Helper.deserialize("urn:uddi-org:api", "validate_categorization", Validate_categorizationDeserializer.getInstance(), tokenizer, info);
    }


    /**
     * Runs the superclass check first, then tests tModelKey, keyValue, the nested objects and
     * generic in that order; the first failure is the one thrown. This catches nulls that bypassed
     * the setters, for example a keyValue never set after the no-arg constructor, or a protected
     * field assigned directly.
     */
    public void check() throws InvalidParameterException {
        super.check();

        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_categorization.tModelKey"));
        }
        if (keyValue == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_categorization.keyValue"));
        }
        if (businessEntity != null) {
            businessEntity.check();
        }
        if (businessService != null) {
            businessService.check();
        }
        if (tModel != null) {
            tModel.check();
        }
        if (generic == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "Validate_categorization.generic"));
        }
    }

    /**
     * Each non-null nested object whose own normalize() returns true is replaced by null. The
     * value returned is false on every path.
     */
    public boolean normalize() {
        boolean result = true;

        result = false;
        result = false;
        if (businessEntity != null) {
            if (businessEntity.normalize()) businessEntity = null;
            else result = false;
        }
        if (businessService != null) {
            if (businessService.normalize()) businessService = null;
            else result = false;
        }
        if (tModel != null) {
            if (tModel.normalize()) tModel = null;
            else result = false;
        }
        result = false;
        return result;
    }

    /**
     * super.clone() copies the fields one by one, which shares the immutable strings. Each
     * non-null nested object is then replaced by its own clone, so the copy does not share those
     * references with the original. A CloneNotSupportedException from a nested clone propagates to
     * the caller.
     */
    public Object clone() throws CloneNotSupportedException {
        Validate_categorization theClone = (Validate_categorization) super.clone();
        if (businessEntity != null) {
            theClone.businessEntity = (BusinessEntity) businessEntity.clone();
        }
        if (businessService != null) {
            theClone.businessService = (BusinessService) businessService.clone();
        }
        if (tModel != null) {
            theClone.tModel = (TModel) tModel.clone();
        }
        return theClone;
    }

    /**
     * Compares the six fields in turn with a null-safe test in which two nulls count as equal.
     * super.equals is not consulted.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Validate_categorization)) {
            return false;
        }
        Validate_categorization that = (Validate_categorization) obj;
        if (this.tModelKey != null ? !this.tModelKey.equals(that.tModelKey) : that.tModelKey != null) {
            return false;
        }
        if (this.keyValue != null ? !this.keyValue.equals(that.keyValue) : that.keyValue != null) {
            return false;
        }
        if (this.businessEntity != null ? !this.businessEntity.equals(that.businessEntity) : that.businessEntity != null) {
            return false;
        }
        if (this.businessService != null ? !this.businessService.equals(that.businessService) : that.businessService != null) {
            return false;
        }
        if (this.tModel != null ? !this.tModel.equals(that.tModel) : that.tModel != null) {
            return false;
        }
        if (this.generic != null ? !this.generic.equals(that.generic) : that.generic != null) {
            return false;
        }
        return true;
    }

    /**
     * Starts from super.hashCode(), then folds in each field as 29 * result + fieldHash, in the
     * same field order as equals. A null field adds 0.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        result = 29 * result + (keyValue != null ? keyValue.hashCode() : 0);
        result = 29 * result + (businessEntity != null ? businessEntity.hashCode() : 0);
        result = 29 * result + (businessService != null ? businessService.hashCode() : 0);
        result = 29 * result + (tModel != null ? tModel.hashCode() : 0);
        result = 29 * result + (generic != null ? generic.hashCode() : 0);
        return result;
    }
}
