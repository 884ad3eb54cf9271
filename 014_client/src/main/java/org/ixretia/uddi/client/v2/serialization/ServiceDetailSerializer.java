/*
 * Writes a ServiceDetail as an XML element, by default serviceDetail in the urn:uddi-org:api_v2
 * namespace. The chain entry point chooses a mapping table from the current endpoint or client
 * context, or ExtensionMapping.serializationMapping as a fallback. If that table registers a
 * serializer for the object's class and this element name, the whole job goes to it. Otherwise the
 * five-argument serialize opens the element, writes the generic, operator and truncated
 * attributes, then one businessService child per list entry, and closes the element. The same
 * mapping table is passed down, so each child can also be routed to a registered serializer.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.ServiceDetail;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class provides serialization of <code>ServiceDetail</code> data type.
 *  <pre>
 * Name                           : serviceDetail
 * Type of schema                 : complexType
 * Name space                     : urn:uddi-org:api_v2
 *
 * Simple static fields.
 * <ul>
 * <li>attribute generic, type=xsd:string</li>
 * <li>attribute operator, type=xsd:string</li>
 * <li>attribute truncated, type=Truncated</li>
 * <li>element businessService, type=BusinessService</li>
 * </ul>
 * Arrays of static fields:
 * <ul>
 * <li>element businessService, type=BusinessService</li>
 * </ul>
 *
 * </pre>
 */
public class ServiceDetailSerializer implements XMLSerializer, Serializer {

    /** The one and only instance of this serializer. */
    public static final ServiceDetailSerializer serializer
        = new ServiceDetailSerializer();

    /** Constructor.
     * Do not instance this class. Use <code>ServiceDetailSerializer.getInstance</code> instead.
     */
    public ServiceDetailSerializer() {
    }

    /** Get an instance. */
    public static ServiceDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * Entry point used by the serialization chain; it only resolves which serializer and element
     * name to use, then delegates the actual writing.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // The client context is read after the endpoint context, so when a client context exists
        // its value replaces the endpoint mapping, even when that value is null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        // Reached when neither context is present or neither holds a "serializationMapping" entry,
        // so a table is always available below.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the serviceDetail QName, so a registered
        // subclass of ServiceDetail can get its own serializer and element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceDetail")))) != null){
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            // The mapped serializer receives the mapping element's namespace and local name
            // instead of the defaults, so the output element may be renamed.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "serviceDetail", mapping);
        }
    }

    /**
     * Precondition: data must be a ServiceDetail, otherwise the cast below throws
     * ClassCastException before anything is written.
     */
    public void serialize (TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        ServiceDetail uddiObject = (ServiceDetail)data;

        try {
            /* Generate element header */
            dataWriter.enter (namespace, localName);

             /* Set the namespace for uddi tags */
            dataWriter.setPrefixForNamespace("", namespace);

            // Attributes are written right after enter and before any child element, while the
            // start tag is still open.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            /* Finish element serialization */
            dataWriter.leave();
        } catch(IOException e) {
            // Writer IO failures are rethrown as MessageCreatingException, the only checked
            // exception this method declares.
            throw new MessageCreatingException(e);
        }
    }


    public void serializeAttribute(TokenWriter dataWriter, ServiceDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

        // Each attribute is written only when Helper.isNull does not report it; the empty
        // namespace argument leaves the attribute unqualified.
        String generic =  uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(
                dataWriter,
                generic,
                "",
                "generic");
        }
        String operator =  uddiObject.getOperator();
        if (!Helper.isNull(operator)) {
            StringSerializer.serializeAttribute(
                dataWriter,
                operator,
                "",
                "operator");
        }
        // Truncated is written as the string value that EnumHelper.getEnumValue returns for the
        // enumeration object.
        Truncated truncated =  uddiObject.getTruncated();
        if (!Helper.isNull(truncated)) {
            try {
            StringSerializer.serializeAttribute(
                dataWriter,
                EnumHelper.getEnumValue(truncated),
                "",
                "truncated");
            } catch (Exception e) {
                // Any failure from the enum lookup or the write is wrapped, so callers see only
                // MessageCreatingException.
                throw new MessageCreatingException(e);
            }
        }

    }

    public void serializeBody(TokenWriter dataWriter, ServiceDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
        // With no list or an empty list, no businessService children are written and the element
        // carries only its attributes.
        if (!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            BusinessServiceArrayListIterator iterator = businessServiceArrayList.businessServiceArrayListIterator();
            while (iterator.hasNext()) {
                BusinessService item = iterator.next();
                // The lookup runs once per item, so entries in one list can use different
                // serializers; for example, a registered BusinessService subclass uses its mapped
                // serializer while plain entries use BusinessServiceSerializer.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessService")))) != null){
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Fallback for unmapped items writes a businessService element in
                    // urn:uddi-org:api_v2 and passes the same mapping down for nested content.
                    BusinessServiceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "businessService", mapping);
                }
            }
        }

    }

    /**
     * No references are collected for this type, so the method does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}
    // Dummy implementation.
    public void init(Configurable configurable) {}

    // Returns "ixretia:xmlser/1.0" on each call.
    public String getMechanismType() { return "ixretia:xmlser/1.0"; }

}
