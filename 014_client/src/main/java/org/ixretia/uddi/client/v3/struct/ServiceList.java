/*
 * Holds one page of service results: an optional description of the list, an optional list of
 * ServiceInfo entries and an optional truncated flag. It converts to and from XML as the element
 * serviceList in the urn:uddi-org:api_v3 namespace, using Helper with the ServiceListSerializer
 * and ServiceListDeserializer singletons. All three fields may be null. check validates only the
 * fields that are present, and it rejects a present list that is empty. normalize removes empty
 * children but never reports the whole object as removable. clone, equals and hashCode cover all
 * three fields.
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
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.serialization.ServiceListDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceListSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * 
 * XML Schema:
 * 
 * <pre>
 * &lt;p&gt;
 *   &lt;table border=&quot;2&quot;&gt;
 *     &lt;tr&gt;
 *       &lt;td align=&quot;left&quot; bgcolor=&quot;#8FB4EE&quot;&gt;&amp;lt;?xml version=&quot;1.0&quot; encoding=&quot;UTF-8&quot;?&amp;gt;&lt;/td&gt;
 *     &lt;/tr&gt;
 *     &lt;tr&gt;
 *       &lt;td align=&quot;left&quot;&gt;
 *         &lt;table&gt;
 *           &lt;tr&gt;
 *             &lt;td valign=&quot;top&quot;&gt;&lt;font size=&quot;-1&quot;&gt;[1]&lt;/font&gt;&lt;/td&gt;
 *             &lt;td valign=&quot;top&quot; nowrap&gt;&lt;b&gt;xsd:element&lt;/b&gt;&lt;/td&gt;
 *             &lt;td valign=&quot;top&quot;&gt;
 *               name=&lt;font color=&quot;#006633&quot;&gt;&amp;quot;&lt;b&gt;serviceList&lt;/b&gt;&amp;quot;&lt;/font&gt;&lt;br&gt;type=&lt;font color=&quot;#0000CC&quot;&gt;&amp;quot;&lt;b&gt;tns:serviceList&lt;/b&gt;&amp;quot;&lt;/font&gt;&lt;br&gt;xmlns:tns=&lt;font color=&quot;#0000CC&quot;&gt;&amp;quot;&lt;b&gt;urn:uddi-org:api_v3&lt;/b&gt;&amp;quot;&lt;/font&gt;&lt;br&gt;&lt;/td&gt;
 *           &lt;/tr&gt;
 *         &lt;/table&gt;
 *       &lt;/td&gt;
 *     &lt;/tr&gt;
 *   &lt;/table&gt;
 * &lt;/p&gt;
 * </pre>
 */
public class ServiceList
    extends UDDIObject implements Cloneable, Serializable
{
    /**
     * Optional; when present it is checked, normalized and cloned along with this object.
     */
    protected ListDescription listDescription;
    /**
     * Optional, unlike in ServiceInfos; when present it must hold at least one entry to pass
     * check.
     */
    protected ServiceInfoArrayList serviceInfoArrayList;
    /**
     * Kept as a Boolean, so null means the flag is absent rather than false; check does not look
     * at it.
     */
    protected Boolean truncated;

    //----------------------------------------
    // Constructors
    //----------------------------------------

    public ServiceList() { 
    }

    /**
     * Passes each argument through its setter; none of them refuses null, so any of the three may
     * be left absent.
     */
    public ServiceList(ListDescription listDescription, ServiceInfoArrayList serviceInfoArrayList, Boolean truncated) throws InvalidParameterException { 
        setListDescription(listDescription);
        setServiceInfoArrayList(serviceInfoArrayList);
        setTruncated(truncated);
    }

    //----------------------------------------
    // Property accessors
    //----------------------------------------

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) { 
        this.listDescription = listDescription;
    }

    public void addServiceInfo(ServiceInfo item) {
        // Creates the list the first time an item is added.
        if (serviceInfoArrayList == null)
            serviceInfoArrayList = new ServiceInfoArrayList();
        serviceInfoArrayList.add(item);
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) { 
        // Accepts null, which removes the list; check then skips it.
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) { 
        this.truncated = truncated;
    }

    //----------------------------------------
    // XML serialization
    //----------------------------------------

    public String toXML() {
        // Returns the XML as a string; the overloads below write the same element into a
        // StringBuffer, a DOM Document, a Writer or a TokenWriter, and the last one also takes a
        // namespace map.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceList", 
                                ServiceListSerializer.getInstance());
    }

    public void toXML(StringBuffer buff) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceList", 
                         ServiceListSerializer.getInstance(), buff);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceList", 
                                ServiceListSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceList", 
                         ServiceListSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceList", 
                         ServiceListSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceList", 
                         ServiceListSerializer.getInstance(), tokenWriter, namespaces);
    }

    //----------------------------------------
    // XML deserialization
    //----------------------------------------

    public static ServiceList fromXML(String xmlStream) throws  InvalidParameterException, WrappedException { 
        // Parses a string into a new ServiceList; the other fromXML overloads take a DOM element,
        // a Reader or a Tokenizer with an optional namespace map, and each casts Helper's result
        // to this type.
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v3", "serviceList", 
                                                 ServiceListDeserializer.getInstance(), xmlStream);
    }

    public static ServiceList fromXML(Element root) throws InvalidParameterException, WrappedException { 
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v3", "serviceList", 
                                                 ServiceListDeserializer.getInstance(), root);
    }

    public static ServiceList fromXML(Reader reader) throws InvalidParameterException, WrappedException { 
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v3", "serviceList", 
                                                 ServiceListDeserializer.getInstance(), reader);
    }

    public static ServiceList fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException { 
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v3", "serviceList", 
                                                 ServiceListDeserializer.getInstance(), tokenizer);
    }

    public static ServiceList fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException { 
        return (ServiceList) Helper.deserialize("urn:uddi-org:api_v3", "serviceList", 
                                                 ServiceListDeserializer.getInstance(), tokenizer, namespaces);
    }

    //----------------------------------------
    // UDDIObject
    //----------------------------------------

    public void check() throws InvalidParameterException {
        super.check();

         // The description is checked only when present.
         if (listDescription != null) listDescription.check();
         if (serviceInfoArrayList != null) {
            // A list that is present but has zero entries fails with E_MISSING_REQUIRED_ELEMENT; a
            // null list passes.
            if (serviceInfoArrayList.size() < 1)
                throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "ServiceList.serviceInfoArrayList" ));
             serviceInfoArrayList.check();
        }

    }

    public boolean normalize() {
        boolean canBeRemoved = true;

        // Each child that reports it can be removed is dropped to null; any child that keeps
        // content would mark this object as needed.
        if (this.listDescription != null) {
            if (this.listDescription.normalize()) {
                this.listDescription = null;
            } else {
                canBeRemoved = false;
            }
        }
        if (this.serviceInfoArrayList != null) {
            if (((UDDIList)this.serviceInfoArrayList).normalize()) {
                this.serviceInfoArrayList = null;
            } else {
                canBeRemoved = false;
            }
        }
        // Overrides whatever the children reported, so normalize always returns false. The child
        // normalization above still runs and can set either field to null.
        canBeRemoved = false;

        return canBeRemoved;
    }

    public Object clone() throws CloneNotSupportedException {
        ServiceList theClone = (ServiceList)super.clone();

         if (this.listDescription != null) {
            // The description and the list are cloned so that the copy shares neither with the
            // original.
            theClone.listDescription = (ListDescription)this.listDescription.clone();
        }
        if (this.serviceInfoArrayList != null) {
            theClone.serviceInfoArrayList = (ServiceInfoArrayList)((UDDIList)this.serviceInfoArrayList).clone();
        }
        if (this.truncated != null) {
            // Copies the flag into a new Boolean with the same value; a null flag stays null
            // because the superclass clone already copied the null reference.
            theClone.truncated = new Boolean(this.truncated.booleanValue());
        }

        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServiceList)) return false;
        final ServiceList other = (ServiceList)obj;

         if (!(this.listDescription != null ? this.listDescription.equals(other.listDescription) : other.listDescription == null)) return false;
        if (!(this.serviceInfoArrayList != null ? this.serviceInfoArrayList.equals(other.serviceInfoArrayList) : other.serviceInfoArrayList == null)) return false;
        // All three fields must match, each compared null-safely, and nothing from the superclass
        // is compared.
        if (!(this.truncated != null ? this.truncated.equals(other.truncated) : other.truncated == null)) return false;

        return true;
    }

    public int hashCode() { 
        int result = super.hashCode();

        result = 29 * result + ( this.listDescription != null ? this.listDescription.hashCode() : 0 );
        result = 29 * result + ( this.serviceInfoArrayList != null ? this.serviceInfoArrayList.hashCode() : 0 );
        // Each field shifts the running value by 29 before its own hash is added, with 0 for a
        // null field. For example, with all three fields null the result is 29*29*29 = 24389 times
        // the superclass hash.
        result = 29 * result + ( this.truncated != null ? this.truncated.hashCode() : 0 );

        return result;
    }

}
