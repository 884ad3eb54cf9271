package org.ixretia.uddi.client.v3.struct;

import java.util.Map;

import org.garnetor.util.WrappedException;
import org.w3c.dom.Element;

/**
 * InstanceDetails describes how a tModel technical specification is 
 *         implemented by a particular service within a particular
 *         bindingTemplate 
 */
public class InstanceDetails extends org.ixretia.uddi.client.base.UDDIObject implements Cloneable, java.io.Serializable {
    /**
     * Optional and may be null. No setter or constructor rejects it.
     */
    protected DescriptionArrayList descriptionArrayList;
    /**
     * The setter rejects null, but the String-only constructors leave it null. In that case
     * check() relies on instanceParms instead.
     */
    protected OverviewDocArrayList overviewDocArrayList;
    /**
     * Either null or 1 to 8192 characters long, as enforced by setInstanceParms.
     */
    protected String instanceParms;

    /**
     * Creates new instance of InstanceDetails with default constructor.<br/>The default constructor is not restricted by xml schema. Users should consider using some of the constructors with parameters.
     */
    public InstanceDetails() {
    }

    /**
     * Creates new instance of InstanceDetails with default values as defined in xml schema.<br/>The parameters of the constructor correspond to attributes with default values in xml schema or attributes/tags declared as mandatory.
     */
    public InstanceDetails(OverviewDocArrayList overviewDocArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Goes through the setter, so a null list fails here.
        setOverviewDocArrayList(overviewDocArrayList);
    }

    /**
     * Creates new instance of InstanceDetails with default values as defined in xml schema.<br/>The parameters of the constructor correspond to attributes with default values in xml schema or attributes/tags declared as mandatory.
     */
    public InstanceDetails(OverviewDocArrayList overviewDocArrayList, DescriptionArrayList descriptionArrayList, String instanceParms) throws org.ixretia.uddi.InvalidParameterException {
        // Overview docs are set first, so a null list throws before any other field is assigned.
        setOverviewDocArrayList(overviewDocArrayList);
        setDescriptionArrayList(descriptionArrayList);
        setInstanceParms(instanceParms);
    }

    /**
     * Creates new instance of InstanceDetails with default values as defined in xml schema.<br/>The parameters of the constructor correspond to attributes with default values in xml schema or attributes/tags declared as mandatory.
     */
    public InstanceDetails(String instanceParms) throws org.ixretia.uddi.InvalidParameterException {
        // No overview docs are set here. check() still passes as long as instanceParms is
        // non-null.
        setInstanceParms(instanceParms);
    }

    /**
     * Creates new instance of InstanceDetails with default values as defined in xml schema.<br/>The parameters of the constructor correspond to attributes with default values in xml schema or attributes/tags declared as mandatory.
     */
    public InstanceDetails(String instanceParms, DescriptionArrayList descriptionArrayList) throws org.ixretia.uddi.InvalidParameterException {
        setInstanceParms(instanceParms);
        setDescriptionArrayList(descriptionArrayList);
    }

    /**
     * Adds to internal structure of InstanceDetails.
     */
    public void addDescription(Description item) {
        if (descriptionArrayList == null)
            descriptionArrayList = new DescriptionArrayList();
        descriptionArrayList.add(item);
    }

    /**
     * Gets inner array of descriptions objects.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    /**
     * Sets inner array of descriptions objects.
     */
    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Null is accepted; this list is optional and its contents are only checked in check().
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * Adds to internal structure.
     */
    public void addOverviewDoc(OverviewDoc item) {
        /* choice tag handling start */
        if (overviewDocArrayList == null) overviewDocArrayList = new OverviewDocArrayList();
        // The list is held in temp across clearChoice() and put back afterwards, so the item is
        // appended to the same list that existed before the call.
        OverviewDocArrayList temp = overviewDocArrayList;
        clearChoice();
        overviewDocArrayList = temp;
        /* choice tag handling end */
        overviewDocArrayList.add(item);
    }

    /**
     * Gets attrubute with complex types.
     */
    public OverviewDocArrayList getOverviewDocArrayList() {
        return overviewDocArrayList;
    }

    /**
     * Sets attrubute with complex types.
     */
    public void setOverviewDocArrayList(OverviewDocArrayList overviewDocArrayList) throws org.ixretia.uddi.InvalidParameterException {
        // Only null is refused; an empty list passes here.
        if (overviewDocArrayList == null) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, org.ixretia.uddi.ResourceBundle.getString("EXC_IsNull_P1", "overviewDocArrayList"));

        /* choice tag handling start */
        clearChoice();
        /* choice tag handling end */

        this.overviewDocArrayList = overviewDocArrayList;
    }

    /**
     * Gets inner instance parameters
     */
    public String getInstanceParms() {
        return instanceParms;
    }

    /**
     * Sets inner instance parameters
     */
    public void setInstanceParms(String instanceParms) throws org.ixretia.uddi.InvalidParameterException {
        // Null means absent and is accepted. An empty string fails as too short. For example, 8192
        // characters pass and 8193 fail.
        if (instanceParms != null) {
            if (instanceParms.length() < 1) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_SHORT, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooShort_P1", new Object[]{"1"}));
            if (instanceParms.length() > 8192) throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_NAME_TOO_LONG, org.ixretia.uddi.ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"8192"}));
        }
        this.instanceParms = instanceParms;
    }

    /**
     * Clear choice helper
     */
    private void clearChoice() {
    }

    /**
     * Serializes InstanceDetails into String
     */
    public String toXML() {
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance());
    }

    /**
     * Serializes InstanceDetails into StringBuffer
     */
    public void toXML(StringBuffer stringBuffer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), stringBuffer);
    }

    /**
     * Serializes InstanceDetails into Element
     */
    public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
        return org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), document);
    }

    /**
     * Serializes InstanceDetails into Writer
     */
    public void toXML(java.io.Writer writer) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), writer);
    }

    /**
     * Serializes InstanceDetails into TokenWriter
     */
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), tokenWriter);
    }

    /**
     * Serializes InstanceDetails into TokenWriter
     */
    public void toXML(org.garnetor.xml.TokenWriter tokenWriter, Map mapping) {
        org.ixretia.uddi.client.v3.util.Helper.serialize(this, "urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsSerializer.getInstance(), tokenWriter, mapping);
    }

    /**
     * Deserializes InstanceDetails from String.
     */
    public static InstanceDetails fromXML(String xml) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (InstanceDetails) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), xml);
    }

    /**
     * Deserializes InstanceDetails from Element.
     */
    public static InstanceDetails fromXML(Element element) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (InstanceDetails) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), element);
    }

    /**
     * Deserializes InstanceDetails from Reader.
     */
    public static InstanceDetails fromXML(java.io.Reader reader) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (InstanceDetails) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), reader);
    }

    /**
     * Deserializes InstanceDetails from Tokenizer.
     */
    public static InstanceDetails fromXML(org.garnetor.xml.Tokenizer tokenizer) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (InstanceDetails) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), tokenizer);
    }

    /**
     * Deserializes InstanceDetails from Tokenizer.
     */
    public static InstanceDetails fromXML(org.garnetor.xml.Tokenizer tokenizer, Map mapping) throws org.ixretia.uddi.InvalidParameterException, WrappedException {
        return (InstanceDetails) org.ixretia.uddi.client.v3.util.Helper.deserialize("urn:uddi-org:api_v3", "instanceDetails", org.ixretia.uddi.client.v3.serialization.InstanceDetailsDeserializer.getInstance(), tokenizer, mapping);
    }

    /**
     * Performs logical validation of instance.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
        // Descriptions are optional and are validated only when present.
        if (descriptionArrayList != null) descriptionArrayList.check();

        /**
         * NOTE: At least one instance of overviewDoc lists should be or
         *                 instanceParms have to be specified.
         */

        if (overviewDocArrayList != null) {
            // With overview docs present, their contents are validated and instanceParms becomes
            // optional.
            overviewDocArrayList.check();
            if (instanceParms != null) {
            }
        } else if (instanceParms != null) {

            if (overviewDocArrayList != null) {
                throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "InstanceDetails"));
            }
        } else {
            // Neither overview docs nor instanceParms is set, so validation fails with
            // E_UNSUPPORTED.
            throw new org.ixretia.uddi.InvalidParameterException(org.ixretia.uddi.InvalidParameterErrorCodes.E_UNSUPPORTED, org.ixretia.uddi.ResourceBundle.getString("EXC_CheckMethod_P1", "InstanceDetails"));
        }

    }

    /**
     * Normalizes instance by removing unnecessary empty lists.
     */
    public boolean normalize() {
        // Lists that normalize to nothing are set to null, and instanceParms is left unchanged.
        // Afterwards check() may pass only through instanceParms.
        boolean result = true;
        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) descriptionArrayList = null;
            else result = false;
        }
        if (overviewDocArrayList != null) {
            if (overviewDocArrayList.normalize()) overviewDocArrayList = null;
            else result = false;
        }
        if (instanceParms != null) result = false;
        return result;
    }

    /**
     * Creates copy of instance. Clones all complex sub-objects.
     */
    public Object clone() throws CloneNotSupportedException {
        // The shallow copy shares the instanceParms String. Only the two lists get their own
        // copies below.
        InstanceDetails theClone = (InstanceDetails) super.clone();
        if (descriptionArrayList != null) theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        if (overviewDocArrayList != null) theClone.overviewDocArrayList = (OverviewDocArrayList) overviewDocArrayList.clone();
        return theClone;
    }

    /**
     * Compares two InstanceDetails objects.
     */
    public boolean equals(Object o) {
        // Two instances are equal only when both lists and instanceParms match, with null matching
        // only null.
        if (this == o) return true;
        if (!(o instanceof InstanceDetails)) return false;
        final InstanceDetails other = (InstanceDetails) o;
        if (descriptionArrayList != null ? !descriptionArrayList.equals(other.descriptionArrayList) : other.descriptionArrayList != null) return false;
        if (overviewDocArrayList != null ? !overviewDocArrayList.equals(other.overviewDocArrayList) : other.overviewDocArrayList != null) return false;
        if (instanceParms != null ? !instanceParms.equals(other.instanceParms) : other.instanceParms != null) return false;
        return true;
    }

    /**
     * Computes hash code of this InstanceDetails object.
     */
    public int hashCode() {
        // Folds in three fields, each multiplied by 29. For example, with super hash 1 and field
        // hashes 2, 3 and 4, the steps are 31, then 902, then 26162.
        int result = super.hashCode();
        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (overviewDocArrayList != null ? overviewDocArrayList.hashCode() : 0);
        result = 29 * result + (instanceParms != null ? instanceParms.hashCode() : 0);
        return result;
    }

}
