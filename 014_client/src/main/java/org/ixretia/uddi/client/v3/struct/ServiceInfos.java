/*
 * Holds one required list of ServiceInfo entries and converts it to and from XML as the element
 * serviceInfos in the urn:uddi-org:api_v3 namespace. All serialization goes through Helper with
 * the ServiceInfosSerializer singleton, and all deserialization goes through Helper with the
 * ServiceInfosDeserializer singleton. The list can be set as a whole, which rejects null, or grown
 * one item at a time. check requires the list to exist and hold at least one entry, then passes
 * the check on to the list. normalize, clone, equals and hashCode all work on that single list
 * field.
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
import org.ixretia.uddi.client.v3.serialization.ServiceInfosDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfosSerializer;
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
 *               name=&lt;font color=&quot;#006633&quot;&gt;&amp;quot;&lt;b&gt;serviceInfos&lt;/b&gt;&amp;quot;&lt;/font&gt;&lt;br&gt;type=&lt;font color=&quot;#0000CC&quot;&gt;&amp;quot;&lt;b&gt;tns:serviceInfos&lt;/b&gt;&amp;quot;&lt;/font&gt;&lt;br&gt;xmlns:tns=&lt;font color=&quot;#0000CC&quot;&gt;&amp;quot;&lt;b&gt;urn:uddi-org:api_v3&lt;/b&gt;&amp;quot;&lt;/font&gt;&lt;br&gt;&lt;/td&gt;
 *           &lt;/tr&gt;
 *         &lt;/table&gt;
 *       &lt;/td&gt;
 *     &lt;/tr&gt;
 *   &lt;/table&gt;
 * &lt;/p&gt;
 * </pre>
 */
public class ServiceInfos
    extends UDDIObject implements Cloneable, Serializable
{
    /**
     * Stays null after the no-argument constructor until setServiceInfoArrayList or addServiceInfo
     * fills it; while it is null or empty, check throws.
     */
    protected ServiceInfoArrayList serviceInfoArrayList;

    //----------------------------------------
    // Constructors
    //----------------------------------------

    public ServiceInfos() { 
    }

    public ServiceInfos(ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException { 
        setServiceInfoArrayList(serviceInfoArrayList);
    }

    //----------------------------------------
    // Property accessors
    //----------------------------------------

    public void addServiceInfo(ServiceInfo item) {
        // Creates the list the first time an item is added, so callers need not set one first.
        if (serviceInfoArrayList == null)
            serviceInfoArrayList = new ServiceInfoArrayList();
        serviceInfoArrayList.add(item);
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        // Returns the held list itself, not a copy, so changes made through it change this object.
        return serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) throws InvalidParameterException { 
        // Only null is refused here; an empty list is accepted and is rejected later by check.
        if (serviceInfoArrayList == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "serviceInfoArrayList" ));
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    //----------------------------------------
    // XML serialization
    //----------------------------------------

    public String toXML() {
        // Returns the XML as a string; the overloads below write the same element into a
        // StringBuffer, a DOM Document, a Writer or a TokenWriter, and the last one also takes a
        // namespace map.
        return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfos", 
                                ServiceInfosSerializer.getInstance());
    }

    public void toXML(StringBuffer buff) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfos", 
                         ServiceInfosSerializer.getInstance(), buff);
    }

    /**
     * Builds the element with the given Document and returns it.
     */
    public Element toXML(Document doc) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfos", 
                                ServiceInfosSerializer.getInstance(), doc);
    }

    public void toXML(Writer writer) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfos", 
                         ServiceInfosSerializer.getInstance(), writer);
    }

    public void toXML(TokenWriter tokenWriter) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfos", 
                         ServiceInfosSerializer.getInstance(), tokenWriter);
    }

    public void toXML(TokenWriter tokenWriter, Map namespaces) {
        Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfos", 
                         ServiceInfosSerializer.getInstance(), tokenWriter, namespaces);
    }

    //----------------------------------------
    // XML deserialization
    //----------------------------------------

    public static ServiceInfos fromXML(String xmlStream) throws  InvalidParameterException, WrappedException { 
        // Parses a string into a new ServiceInfos; the other fromXML overloads take a DOM element,
        // a Reader or a Tokenizer with an optional namespace map, and each casts Helper's result
        // to this type.
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfos", 
                                                 ServiceInfosDeserializer.getInstance(), xmlStream);
    }

    public static ServiceInfos fromXML(Element root) throws InvalidParameterException, WrappedException { 
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfos", 
                                                 ServiceInfosDeserializer.getInstance(), root);
    }

    public static ServiceInfos fromXML(Reader reader) throws InvalidParameterException, WrappedException { 
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfos", 
                                                 ServiceInfosDeserializer.getInstance(), reader);
    }

    public static ServiceInfos fromXML(Tokenizer tokenizer) throws InvalidParameterException, WrappedException { 
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfos", 
                                                 ServiceInfosDeserializer.getInstance(), tokenizer);
    }

    public static ServiceInfos fromXML(Tokenizer tokenizer, Map namespaces) throws InvalidParameterException, WrappedException { 
        return (ServiceInfos) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfos", 
                                                 ServiceInfosDeserializer.getInstance(), tokenizer, namespaces);
    }

    //----------------------------------------
    // UDDIObject
    //----------------------------------------

    public void check() throws InvalidParameterException {
        super.check();

        // Runs after the superclass check. For example, a list with zero entries fails here the
        // same way a null list does, with E_MISSING_REQUIRED_ELEMENT.
        if ((serviceInfoArrayList == null) || (serviceInfoArrayList.size() < 1))
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "ServiceInfos.serviceInfoArrayList" ));
        // Runs only when the list has at least one entry, so the list's own check never sees an
        // empty list from here.
        serviceInfoArrayList.check();
    }

    public boolean normalize() {
        boolean canBeRemoved = true;

        if (this.serviceInfoArrayList != null) {
            // When the list reports that it can be removed, the field is dropped to null. After
            // that, check on this object throws until a list is set again.
            if (((UDDIList)this.serviceInfoArrayList).normalize()) {
                this.serviceInfoArrayList = null;
            } else {
                canBeRemoved = false;
            }
        }

        // True when the list was already null or was just dropped, meaning nothing is left; false
        // when the list still holds content.
        return canBeRemoved;
    }

    public Object clone() throws CloneNotSupportedException {
        // The superclass clone copies field references only, so the list is replaced below to keep
        // the clone from sharing it with the original.
        ServiceInfos theClone = (ServiceInfos)super.clone();

         if (this.serviceInfoArrayList != null) {
            // The cast to UDDIList reaches the list's clone method, and the result is cast back to
            // the typed list.
            theClone.serviceInfoArrayList = (ServiceInfoArrayList)((UDDIList)this.serviceInfoArrayList).clone();
        }

        return theClone;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServiceInfos)) return false;
        final ServiceInfos other = (ServiceInfos)obj;

         // Only the list field decides equality, compared with null-safe equals; nothing from the
         // superclass is compared.
         if (!(this.serviceInfoArrayList != null ? this.serviceInfoArrayList.equals(other.serviceInfoArrayList) : other.serviceInfoArrayList == null)) return false;

        return true;
    }

    public int hashCode() { 
        int result = super.hashCode();

        // Starts from the superclass hash and mixes in the list's hash with a factor of 29, using
        // 0 for a null list.
        result = 29 * result + ( this.serviceInfoArrayList != null ? this.serviceInfoArrayList.hashCode() : 0 );

        return result;
    }

}
