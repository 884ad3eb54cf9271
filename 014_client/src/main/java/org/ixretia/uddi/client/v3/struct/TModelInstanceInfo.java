/*
 * Models the UDDI version 3 tModelInstanceInfo structure: a required tModelKey plus an optional
 * description list and optional InstanceDetails, with XML conversion, validation, normalization,
 * cloning and value equality. The key setter rejects null, rewrites the value with
 * StringHelper.whitespaceCollapse and then enforces a 255-character limit, so the stored key is
 * the collapsed form. The optional parts accept null and are only validated, normalized, cloned or
 * compared when present. As in the sibling structures, every toXML and fromXML overload routes
 * through Helper with the fixed element name tModelInstanceInfo, the urn:uddi-org:api_v3 namespace
 * and this type's serializer or deserializer singleton.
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
import org.ixretia.uddi.client.v3.serialization.TModelInstanceInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelInstanceInfoSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @structure tModelInstanceInfo
 */

public class TModelInstanceInfo extends UDDIObject implements Cloneable, Serializable {

    /**
     * Optional; addDescription creates it on demand, the setter may store null, and normalize may
     * clear it.
     */
    protected DescriptionArrayList descriptionArrayList;
    /**
     * Optional child structure; normalize may clear it.
     */
    protected InstanceDetails instanceDetails;
    /**
     * Required key, stored collapsed and at most 255 characters long when it is set through
     * setTModelKey.
     */
    protected String tModelKey;

    public TModelInstanceInfo() {
    }

    /**
     * Uses the setter, so null or an over-long key throws here rather than producing a half-built
     * object.
     */
    public TModelInstanceInfo(String tModelKey)
            throws InvalidParameterException {
        super();
        setTModelKey(tModelKey);
    }

    /**
     * The key is set first, so an invalid key throws before either optional part is stored; a null
     * description list or null instance details is accepted.
     */
    public TModelInstanceInfo(String tModelKey, DescriptionArrayList descriptionArrayList, InstanceDetails instanceDetails)
            throws InvalidParameterException {
        super();
        setTModelKey(tModelKey);
        setDescriptionArrayList(descriptionArrayList);
        setInstanceDetails(instanceDetails);
    }

    /**
     * Adds part 'description' to sequence 'descriptionArrayList'.
     */
    public void addDescription(Description item) {
        // Lazy creation lets descriptions be added to an object built without a description list.
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }

    /**
     * @label descriptionArrayList
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * @label descriptionArrayList
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList)
            throws InvalidParameterException {
        // No null check, unlike the key, because descriptions are optional.
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * @label instanceDetails
     */
    public InstanceDetails getInstanceDetails() {
        return instanceDetails;
    }

    /**
     * @label instanceDetails
     */
    public void setInstanceDetails(InstanceDetails instanceDetails) {
        this.instanceDetails = instanceDetails;
    }

    /**
     * @label tModelKey
     * @maxLength 255
     */
    public String getTModelKey() {
        return tModelKey;
    }

    /**
     * @label tModelKey
     * @maxLength 255
     */
    public void setTModelKey(String tModelKey)
            throws InvalidParameterException {
        // Null fails with E_MISSING_REQUIRED_ELEMENT before any whitespace handling.
        if (tModelKey == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));
        }
        if (tModelKey != null) {
            // The collapse runs before the length test, so the 255 limit is measured on the
            // collapsed text, and that text is what gets stored: a key 256 characters long after
            // collapsing throws E_NAME_TOO_LONG, and one of 255 is accepted.
            tModelKey = StringHelper.whitespaceCollapse(tModelKey);
            if (tModelKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }
        this.tModelKey = tModelKey;
    }

    /**
     * The toXML overloads vary only in the output target; element name and namespace are fixed.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance());
    }

    public void toXML(StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), document);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map options) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), tokenWriter, options);
    }

    /**
     * Each fromXML overload casts Helper.deserialize's result, relying on the deserializer
     * singleton to build a TModelInstanceInfo.
     */
    public static TModelInstanceInfo fromXML(String xml)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), xml);
    }

    public static TModelInstanceInfo fromXML(Element element)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), element);
    }

    public static TModelInstanceInfo fromXML(Reader reader)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), reader);
    }

    public static TModelInstanceInfo fromXML(Tokenizer tokenizer)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), tokenizer);
    }

    public static TModelInstanceInfo fromXML(Tokenizer tokenizer, Map options)
            throws InvalidParameterException, WrappedException {
        return (TModelInstanceInfo) Helper.deserialize("urn:uddi-org:api_v3", "tModelInstanceInfo", TModelInstanceInfoDeserializer.getInstance(), tokenizer, options);
    }

    public void check()
            throws InvalidParameterException {
        super.check();
        // Optional parts are validated only when present, and before the key, so an invalid child
        // is reported ahead of a missing key.
        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }
        if (instanceDetails != null) {
            instanceDetails.check();
        }
        // This catches a key that was never set, for example after the no-argument constructor,
        // since the setter cannot leave it null.
        if ((tModelKey == null)) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "TModelInstanceInfo.tModelKey"));
        }
    }

    public boolean normalize() {
        boolean result = true;
        // Each optional part whose own normalize returns true is dropped by nulling its field.
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                result = false;
            }
        }
        if (instanceDetails != null) {
            if (instanceDetails.normalize()) {
                instanceDetails = null;
            } else {
                result = false;
            }
        }
        result = false;
        return result;
    }

    public Object clone()
            throws java.lang.CloneNotSupportedException {
        // super.clone shares field references; the two optional parts are replaced with their own
        // clones, while tModelKey is an immutable String and can be shared.
        TModelInstanceInfo theClone = (TModelInstanceInfo) super.clone();

        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        }
        if (instanceDetails != null) {
            theClone.instanceDetails = (InstanceDetails) instanceDetails.clone();
        }
        return theClone;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TModelInstanceInfo)) {
            return false;
        }
        final TModelInstanceInfo other = (TModelInstanceInfo) o;

        // All three fields are compared, each treating two nulls as equal.
        if ((descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null)) {
            return false;
        }
        if ((instanceDetails != null ? !instanceDetails.equals(other.instanceDetails) : other.instanceDetails != null)) {
            return false;
        }
        if ((tModelKey != null ? !tModelKey.equals(other.tModelKey) : other.tModelKey != null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

        // The fields are folded in a fixed order with factor 29. Example: with super.hashCode()
        // equal to 1 and all fields null, the steps give 29, 841 and 24389.
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (instanceDetails != null ? instanceDetails.hashCode() : 0);
        result = 29 * result + (tModelKey != null ? tModelKey.hashCode() : 0);
        return result;
    }


}
