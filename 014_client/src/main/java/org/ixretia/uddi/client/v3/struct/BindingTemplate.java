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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.util.StringHelper;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents UDDI bindingTemplate.
 *
 * @see org.ixretia.uddi.client.v3.util.Helper
 * @see org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer
 * @see org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer
 */
public class BindingTemplate extends UDDIObject implements Cloneable, Serializable {
    /**
     * A usable template carries exactly one of accessPoint and hostingRedirector; check() rejects
     * both or neither, and each setter for them clears the other first.
     */
    protected DescriptionArrayList descriptionArrayList;
    protected AccessPoint accessPoint;
    protected HostingRedirector hostingRedirector;
    protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;
    protected CategoryBag categoryBag;
    protected ElementArrayList SignatureArrayList;
    protected String bindingKey;
    protected String serviceKey;
    /**
     * Constructor of BindingTemplate.
     */
    public BindingTemplate() {
    }

    /**
     * Constructor of BindingTemplate.
     * @param accessPoint Element accesspoint as an object
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT</code> - accessPoint is null</li>
     *             </ul>
     */
    public BindingTemplate(final AccessPoint accessPoint) throws InvalidParameterException {
        // A null accessPoint is rejected here, so this constructor never yields a template with
        // neither choice set.
        setAccessPoint(accessPoint);
    }

    /**
     * Constructor of BindingTemplate.
     * @param accessPoint Element accesspoint as an object
     * @param descriptionArrayList Element description as an object.
     * @param tModelInstanceInfoArrayList Element tModelInstanceInfo as an object.
     * @param categoryBag Element categoryBag as an object
     * @param SignatureArrayList SignatureArrayList Element signature as an object.
     * @param bindingKey Element bindingKey as a string
     * @param serviceKey Element serviceKey as a string
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT</code> - accessPoint is null</li>
     *             <li><code>InvalidParameterErrorCodes.E_NAME_TOO_LONG</code> - bindingKey is too long</li>
     *             <li><code>InvalidParameterErrorCodes.E_NAME_TOO_LONG</code> - serviceKey is too long</li>
     *             </ul>
     */
    public BindingTemplate(final AccessPoint accessPoint, final DescriptionArrayList descriptionArrayList, final TModelInstanceInfoArrayList tModelInstanceInfoArrayList, final CategoryBag categoryBag, final ElementArrayList SignatureArrayList, final String bindingKey, final String serviceKey)
        throws InvalidParameterException {
        // accessPoint is set first, so a null one fails before any other field is assigned. The
        // keys come last, so a too-long key throws after the lists and bag have already been
        // stored.
        setAccessPoint(accessPoint);
        setDescriptionArrayList(descriptionArrayList);
        setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
        setCategoryBag(categoryBag);
        setSignatureArrayList(SignatureArrayList);
        setBindingKey(bindingKey);
        setServiceKey(serviceKey);
    }

    /**
     * Constructor of BindingTemplate.
     * @param hostingRedirector Element hostingRedirector as an object
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT</code> - hostingRedirector is null</li>
     *             </ul>
     */
    public BindingTemplate(final HostingRedirector hostingRedirector) throws InvalidParameterException {
        // A null hostingRedirector is rejected here, so this constructor never yields a template
        // with neither choice set.
        setHostingRedirector(hostingRedirector);
    }

    /**
     * Constructor of BindingTemplate.
     * @param hostingRedirector Element hostingRedirector as an object
     * @param descriptionArrayList Element description as an object.
     * @param tModelInstanceInfoArrayList Element tModelInstanceInfo as an object.
     * @param categoryBag Element categoryBag as an object
     * @param SignatureArrayList Element signature as an object.
     * @param bindingKey Element bindingKey as a string
     * @param serviceKey Element serviceKey as a string
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT</code> - hostingRedirector is null</li>
     *             <li><code>InvalidParameterErrorCodes.E_NAME_TOO_LONG</code> - bindingKey is too long</li>
     *             <li><code>InvalidParameterErrorCodes.E_NAME_TOO_LONG</code> - serviceKey is too long</li>
     *             </ul>
     */
    public BindingTemplate(final HostingRedirector hostingRedirector, final DescriptionArrayList descriptionArrayList, final TModelInstanceInfoArrayList tModelInstanceInfoArrayList, final CategoryBag categoryBag, final ElementArrayList SignatureArrayList, final String bindingKey, final String serviceKey)
        throws InvalidParameterException {
        // Same order as the accessPoint constructor: the required choice is validated first and
        // the keys are length-checked last.
        setHostingRedirector(hostingRedirector);
        setDescriptionArrayList(descriptionArrayList);
        setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
        setCategoryBag(categoryBag);
        setSignatureArrayList(SignatureArrayList);
        setBindingKey(bindingKey);
        setServiceKey(serviceKey);
    }

    /**
     * Adds Description to this BindingTemplate.
     *
     * @param item added description.
     */
    public void addDescription(final Description item) {
        // The list is created on first add, so a template with no descriptions keeps a null field
        // rather than an empty list.
        if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
        }
        descriptionArrayList.add(item);
    }

    /**
     * Returns descriptionArrayList.
     *
     * @return descriptionArrayList.
     */
    public DescriptionArrayList getDescriptionArrayList() {
        // Returns the held list itself, so changes made through it change this template.
        return descriptionArrayList;
    }

    /**
     * Sets the descriptionArrayList to be used.
     *
     * @param descriptionArrayList descriptionArrayList to be set.
     * @throws InvalidParameterException
     */
    public void setDescriptionArrayList(final DescriptionArrayList descriptionArrayList)
        throws InvalidParameterException {
        // Stored by reference with no validation. Null means the element is absent.
        this.descriptionArrayList = descriptionArrayList;
    }

    /**
     * Returns accessPoint.
     *
     * @return accessPoint.
     */
    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    /**
     * Sets the accessPoint to be used.
     *
     * @param accessPoint accessPoint to be set.
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT</code> - accessPoint is null</li>
     *             </ul>
     */
    public void setAccessPoint(final AccessPoint accessPoint) throws InvalidParameterException {
        if (accessPoint == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.accessPoint"));
        }

        // Clearing both alternatives before assigning means setting accessPoint drops any
        // hostingRedirector set earlier.
        clearChoice();
        this.accessPoint = accessPoint;
    }

    /**
     * Returns hostingRedirector.
     *
     * @return hostingRedirector.
     */
    public HostingRedirector getHostingRedirector() {
        return hostingRedirector;
    }

    /**
     * Sets the hostingRedirector to be used.
     *
     * @param hostingRedirector hostingRedirector to be set.
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT</code> - hostingRedirector is null</li>
     *             </ul>
     */
    public void setHostingRedirector(final HostingRedirector hostingRedirector) throws InvalidParameterException {
        if (hostingRedirector == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.hostingRedirector"));
        }

        // Clearing both alternatives before assigning means setting hostingRedirector drops any
        // accessPoint set earlier.
        clearChoice();
        this.hostingRedirector = hostingRedirector;
    }

    /**
     * Adds TModelInstanceInfo to this BindingTemplate.
     *
     * @param item added tModelInstanceInfo.
     */
    public void addTModelInstanceInfo(final TModelInstanceInfo item) {
        // Created lazily, like the description list. An explicitly set empty list is kept as is,
        // and check() rejects it.
        if (tModelInstanceInfoArrayList == null) {
            tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
        }
        tModelInstanceInfoArrayList.add(item);
    }

    /**
     * Returns tModelInstanceInfoArrayList.
     *
     * @return tModelInstanceInfoArrayList.
     */
    public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
        return tModelInstanceInfoArrayList;
    }

    /**
     * Sets the tModelInstanceInfoArrayList to be used.
     *
     * @param tModelInstanceInfoArrayList tModelInstanceInfoArrayList to be set.
     */
    public void setTModelInstanceInfoArrayList(final TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
        this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
    }

    /**
     * Returns categoryBag.
     *
     * @return categoryBag.
     */
    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    /**
     * Sets the categoryBag to be used.
     *
     * @param categoryBag categoryBag to be set.
     */
    public void setCategoryBag(final CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    /**
     * Adds Signature to this BindingTemplate.
     *
     * @param item added signature.
     */
    public void addSignature(final Element item) {
        // Created lazily on the first signature.
        if (SignatureArrayList == null) {
            SignatureArrayList = new ElementArrayList();
        }
        SignatureArrayList.add(item);
    }

    /**
     * Returns signatureArrayList.
     *
     * @return signatureArrayList.
     */
    public ElementArrayList getSignatureArrayList() {
        return SignatureArrayList;
    }

    /**
     * Sets the signatureArrayList to be used.
     *
     * @param SignatureArrayList SignatureArrayList to be set.
     * @throws InvalidParameterException
     */
    public void setSignatureArrayList(final ElementArrayList SignatureArrayList) throws InvalidParameterException {
        this.SignatureArrayList = SignatureArrayList;
    }

    /**
     * Returns bindingKey.
     *
     * @return bindingKey.
     */
    public String getBindingKey() {
        return bindingKey;
    }

    /**
     * Sets the bindingKey to be used.
     *
     * @param bindingKey bindingKey to be set.
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_NAME_TOO_LONG</code> - bindingKey is too long</li>
     *             </ul>
     */
    public void setBindingKey(String bindingKey) throws InvalidParameterException {
        if (bindingKey != null) {
            // The value is collapsed before it is measured, so the 255-character limit applies to
            // the collapsed form. A null key is stored without any check.
            bindingKey = StringHelper.whitespaceCollapse(bindingKey);
            // For example, a value that is 256 characters long after collapsing is rejected, and
            // one of 255 is accepted.
            if (bindingKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.bindingKey = bindingKey;
    }

    /**
     * Returns serviceKey.
     *
     * @return serviceKey.
     */
    public String getServiceKey() {
        return serviceKey;
    }

    /**
     * Sets the serviceKey to be used.
     *
     * @param serviceKey serviceKey to be set.
     * @throws InvalidParameterException
     *             <ul>
     *             <li><code>InvalidParameterErrorCodes.E_NAME_TOO_LONG</code> - serviceKey is too long</li>
     *             </ul>
     */
    public void setServiceKey(String serviceKey) throws InvalidParameterException {
        if (serviceKey != null) {
            // Same rule as bindingKey: collapse first, then reject anything over 255 characters.
            // Null passes through.
            serviceKey = StringHelper.whitespaceCollapse(serviceKey);
            if (serviceKey.length() > 255) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG, ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
            }
        }

        this.serviceKey = serviceKey;
    }

    /**
     * Called only by the two choice setters, just before one of the alternatives is assigned.
     */
    private void clearChoice() {
        accessPoint = null;
        hostingRedirector = null;
    }

    /**
     * Returns this BindingTemplate as an XML string.<br>
     * <br>
     * Example usage:<br>
     *
     * <pre>
     *
     * BindingTemplate.toXML();
     *
     * </pre>
     *
     * Returned XML document:<br>
     *
     * <pre>
     *
     * &lt;bindingTemplate serviceKey="" bindingKey=""&gt;
     *
     * &lt;description/&gt;
     *
     * &lt;accessPoint/&gt;
     *
     * &lt;tModelInstanceDetails&gt;
     *
     * &lt;tModelInstanceInfo/&gt;
     *
     * &lt;/tModelInstanceDetails&gt;
     *
     * &lt;/bindingTemplate&gt;
     *
     * </pre>
     *
     * @return string representation bindingTemplate.
     */
    public String toXML() {
        // Every toXML overload writes element bindingTemplate in namespace urn:uddi-org:api_v3,
        // and every fromXML overload expects the same pair. Changing one side alone breaks
        // round-tripping.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance());
    }

    public void toXML(final StringBuffer stringBuffer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), stringBuffer);
    }

    public Element toXML(final Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), document);
    }

    public void toXML(final Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), writer);
    }

    public void toXML(final TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), tokenWriter);
    }

    public void toXML(final TokenWriter tokenWriter, final Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateSerializer.getInstance(), tokenWriter, namespaces);
    }

    public static BindingTemplate fromXML(final String xml) throws InvalidParameterException, WrappedException {
        // The cast relies on BindingTemplateDeserializer producing a BindingTemplate for this
        // element.
        return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), xml);
    }

    public static BindingTemplate fromXML(final Element element) throws InvalidParameterException, WrappedException {
        return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), element);
    }

    public static BindingTemplate fromXML(final Reader reader) throws InvalidParameterException, WrappedException {
        return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), reader);
    }

    public static BindingTemplate fromXML(final Tokenizer tokenizer) throws InvalidParameterException, WrappedException {
        return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), tokenizer);
    }

    public static BindingTemplate fromXML(final Tokenizer tokenizer, final Map namespaces) throws InvalidParameterException, WrappedException {
        return (BindingTemplate) Helper.deserialize("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplateDeserializer.getInstance(), tokenizer, namespaces);
    }

    public void check() throws InvalidParameterException {
        // The inherited checks run before any field of this class is examined.
        super.check();

        if (descriptionArrayList != null) {
            descriptionArrayList.check();
        }

        // The nested object is checked before the conflict test, so an invalid accessPoint reports
        // its own error even when hostingRedirector is also set.
        if (accessPoint != null) {
            accessPoint.check();
            if (hostingRedirector != null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
            }
        } else {
            // Neither alternative set is rejected with the same E_UNSUPPORTED code as both set.
            if (hostingRedirector == null) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
            } else {
                hostingRedirector.check();
                if (accessPoint != null) {
                    throw new InvalidParameterException(InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1", "BindingTemplate"));
                }
            }
        }

        // A null list is allowed and means the element is omitted. A present but empty list is
        // rejected as a missing required element.
        if (tModelInstanceInfoArrayList != null) {
            if (tModelInstanceInfoArrayList.size() < 1) {
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", "BindingTemplate.tModelInstanceInfoArrayList"));
            }
            tModelInstanceInfoArrayList.check();
        }

        if (categoryBag != null) {
            categoryBag.check();
        }

        if (SignatureArrayList != null) {
            SignatureArrayList.check();
        }
    }

    /**
     * Each nested part that normalizes to empty is dropped by setting it to null. If an empty
     * accessPoint or hostingRedirector is dropped this way, neither choice remains, and a later
     * check() rejects the template. The keys are never touched here.
     */
    public boolean normalize() {
        boolean contains = true;

        if (descriptionArrayList != null) {
            if (descriptionArrayList.normalize()) {
                descriptionArrayList = null;
            } else {
                contains = false;
            }
        }

        if (accessPoint != null) {
            if (accessPoint.normalize()) {
                accessPoint = null;
            } else {
                contains = false;
            }
        }

        if (hostingRedirector != null) {
            if (hostingRedirector.normalize()) {
                hostingRedirector = null;
            } else {
                contains = false;
            }
        }

        if (tModelInstanceInfoArrayList != null) {
            if (tModelInstanceInfoArrayList.normalize()) {
                tModelInstanceInfoArrayList = null;
            } else {
                contains = false;
            }
        }

        if (categoryBag != null) {
            if (categoryBag.normalize()) {
                categoryBag = null;
            } else {
                contains = false;
            }
        }

        if (SignatureArrayList != null) {
            if (SignatureArrayList.normalize()) {
                SignatureArrayList = null;
            } else {
                contains = false;
            }
        }

        // a bindingTemplate is never reported as empty
        contains = false;
        contains = false;

        return contains;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the fields shallowly. Each nested object is then replaced by its own
        // clone, so editing the copy's lists or choice object leaves the original unchanged.
        BindingTemplate theClone = (BindingTemplate) super.clone();

        if (descriptionArrayList != null) {
            theClone.descriptionArrayList = (DescriptionArrayList) descriptionArrayList.clone();
        }

        if (accessPoint != null) {
            theClone.accessPoint = (AccessPoint) accessPoint.clone();
        }

        if (hostingRedirector != null) {
            theClone.hostingRedirector = (HostingRedirector) hostingRedirector.clone();
        }

        if (tModelInstanceInfoArrayList != null) {
            theClone.tModelInstanceInfoArrayList = (TModelInstanceInfoArrayList) tModelInstanceInfoArrayList.clone();
        }

        if (categoryBag != null) {
            theClone.categoryBag = (CategoryBag) categoryBag.clone();
        }

        if (SignatureArrayList != null) {
            theClone.SignatureArrayList = (ElementArrayList) SignatureArrayList.clone();
        }

        //Strings are immutable, we don't need to deep copy them.

        return theClone;
    }

    /**
     * Every field takes part, including both keys. Any field added here must also go into hashCode
     * so equal templates keep equal hashes.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindingTemplate)) {
            return false;
        }

        final BindingTemplate that = (BindingTemplate) o;

        if (descriptionArrayList != null ? !descriptionArrayList.equals(that.descriptionArrayList) : that.descriptionArrayList != null) {
            return false;
        }
        if (accessPoint != null ? !accessPoint.equals(that.accessPoint) : that.accessPoint != null) {
            return false;
        }
        if (hostingRedirector != null ? !hostingRedirector.equals(that.hostingRedirector) : that.hostingRedirector
            != null) {
            return false;
        }
        if (tModelInstanceInfoArrayList != null ? !tModelInstanceInfoArrayList.equals(that.tModelInstanceInfoArrayList) : that.tModelInstanceInfoArrayList != null) {
            return false;
        }
        if (categoryBag != null ? !categoryBag.equals(that.categoryBag) : that.categoryBag != null) {
            return false;
        }
        if (SignatureArrayList != null ? !SignatureArrayList.equals(that.SignatureArrayList) : that.SignatureArrayList
            != null) {
            return false;
        }
        if (bindingKey != null ? !bindingKey.equals(that.bindingKey) : that.bindingKey != null) {
            return false;
        }
        if (serviceKey != null ? !serviceKey.equals(that.serviceKey) : that.serviceKey != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Each field folds in as 29 * result + its hash, and a null field adds 0. For example,
        // with result r and a null descriptionArrayList, the next value is 29 * r.
        int result = super.hashCode();

        result = 29 * result + (descriptionArrayList != null ? descriptionArrayList.hashCode() : 0);
        result = 29 * result + (accessPoint != null ? accessPoint.hashCode() : 0);
        result = 29 * result + (hostingRedirector != null ? hostingRedirector.hashCode() : 0);
        result = 29 * result + (tModelInstanceInfoArrayList != null ? tModelInstanceInfoArrayList.hashCode() : 0);
        result = 29 * result + (categoryBag != null ? categoryBag.hashCode() : 0);
        result = 29 * result + (SignatureArrayList != null ? SignatureArrayList.hashCode() : 0);
        result = 29 * result + (bindingKey != null ? bindingKey.hashCode() : 0);
        result = 29 * result + (serviceKey != null ? serviceKey.hashCode() : 0);

        return result;
    }
}
