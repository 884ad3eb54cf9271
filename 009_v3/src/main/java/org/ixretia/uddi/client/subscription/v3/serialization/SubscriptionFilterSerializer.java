/*
 * Writes a subscription filter object as an XML element through a TokenWriter, letting a mapping
 * table that is looked up per call swap in other serializers or element names. The framework entry
 * point chooses that table from the current endpoint or client context, or else a default, and
 * then either hands the whole object to a mapped serializer or writes it here. Writing it here
 * opens the element, adds no attributes, and writes at most one child: the first present query
 * field, in a fixed order of ten. Each child is also routed through the table before falling back
 * to its standard serializer. The same map is passed down every call, so nested serializers see
 * the same overrides.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionFilter;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.uddi.client.v3.serialization.Find_bindingSerializer;
import org.ixretia.uddi.client.v3.serialization.Find_businessSerializer;
import org.ixretia.uddi.client.v3.serialization.Find_relatedBusinessesSerializer;
import org.ixretia.uddi.client.v3.serialization.Find_serviceSerializer;
import org.ixretia.uddi.client.v3.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v3.serialization.Get_assertionStatusReportSerializer;
import org.ixretia.uddi.client.v3.serialization.Get_bindingDetailSerializer;
import org.ixretia.uddi.client.v3.serialization.Get_businessDetailSerializer;
import org.ixretia.uddi.client.v3.serialization.Get_serviceDetailSerializer;
import org.ixretia.uddi.client.v3.serialization.Get_tModelDetailSerializer;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport;
import org.ixretia.uddi.client.v3.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless, so the one shared instance can serve concurrent calls; it takes part both in the
 * framework's serializer chain (XMLSerializer) and in the mapping-driven dispatch used by sibling
 * serializers (Serializer).
 */
public class SubscriptionFilterSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; other serializers reach this class through it
     * rather than creating new objects.
     */
    public static final SubscriptionFilterSerializer serializer = new SubscriptionFilterSerializer();

    /**
     * Returns the shared instance, which is the fallback other code calls when no mapping entry
     * overrides the subscription filter element.
     */
    public static SubscriptionFilterSerializer getInstance() {
        return serializer;
    }

    /**
     * Does nothing and never calls next, so no references inside the filter are collected ahead of
     * writing.
     */
    public void grabReferences(Object object, SerializationContext context
         , SerializationChain next)
            throws MessageCreatingException {
    }

    /**
     * Ignores the configuration; the serializer has no settings to read.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Framework entry point: resolves the mapping table and the element name, then writes the
     * object; the context and chain arguments are not used.
     */
    public void serialize(TokenWriter dataWriter, Object object
         , SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        // Resolution order is endpoint context, then client context, then the default table; a
        // later non-null context overwrites whatever an earlier step found.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // Checked after the endpoint context, so when both exist the client's entry is used; if
        // the client context exists but holds no entry, mapping becomes null here and the default
        // table applies.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        // Guarantees a non-null map for every call below; the five-argument methods use mapping
        // without checking it.
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the default element name. An entry registered
        // under a superclass name therefore does not match an instance of a subclass; for example,
        // a subclass instance of SubscriptionFilter misses an entry keyed by the base class name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(object.getClass().getName(), new QName("urn:uddi-org:sub_v3", "subscriptionFilter")))) != null) { // if mapping key exist we will get value
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            // Delegates the whole object, element name included, to the mapped serializer; this
            // class writes nothing itself on this path.
            serializer.serialize(dataWriter, object, namespace, localName, mapping);
        } else {
            // No override found, so the filter is written under its standard name in the
            // subscription namespace.
            serialize(dataWriter, object, "urn:uddi-org:sub_v3", "subscriptionFilter", mapping);
        }
    }

    /**
     * Writes one complete element whose name the caller chooses; a mapped entry or a parent
     * serializer can therefore rename the element while reusing this body logic.
     */
    public void serialize(TokenWriter dataWriter, Object object
        , String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        // Throws ClassCastException for any object that is not a SubscriptionFilter; callers must
        // route only matching objects here.
        SubscriptionFilter uddiObject = (SubscriptionFilter) object;
        try {
            // enter must be paired with the leave below; attributes are written between them,
            // before any child content.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // Skipped when an IOException is thrown, so on failure the element is left open and
            // the writer's output should not be reused.
            dataWriter.leave();
        } catch (IOException e) {
            // Wraps writer I/O failures in the framework's checked exception so callers handle a
            // single failure type.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes for a subscription filter; it is kept as a separate step so the enter,
     * attributes, body, leave order matches the other serializers.
     */
    public void serializeAttribute(TokenWriter dataWriter
         , SubscriptionFilter uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
    }

    /**
     * Nested else branches make the fields mutually exclusive: only the first present field is
     * written, and the rest are never read. For example, a filter with both find_service and
     * get_tModelDetail set produces only a find_service child. If all ten fields are absent, the
     * element is written with no children.
     */
    public void serializeBody(TokenWriter dataWriter
         , SubscriptionFilter uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {

        // uddiObject.getFind_binding() - Find_binding
        Find_binding find_binding = uddiObject.getFind_binding();
        // Helper.isNull decides presence; a field it treats as absent makes the code move on to
        // the next candidate in the order.
        if (!Helper.isNull(find_binding)) {
            // Builds a second, equal key for get; the lookup works only because map lookup
            // compares keys by equals and hashCode, not by identity. Children are looked up under
            // the API namespace rather than the subscription namespace.
            if (mapping.containsKey(new SerializationMappingKey(find_binding.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_binding")))) { // if mapping key exist we will get value
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_binding.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_binding")));
                Serializer serializer = serializationMappingValue.getSerializer();
                String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                String localName2 = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, find_binding, namespace2, localName2, mapping);
            } else {
                // Fallback writes the child under its standard name with the built-in serializer;
                // the same mapping is passed on so grandchildren can still be overridden.
                Find_bindingSerializer.getInstance().serialize(dataWriter, find_binding, "urn:uddi-org:api_v3", "find_binding", mapping);
            }
        } else {

            // uddiObject.getFind_business() - Find_business
            Find_business find_business = uddiObject.getFind_business();
            // Second in order: reached only when find_binding is absent.
            if (!Helper.isNull(find_business)) {
                if (mapping.containsKey(new SerializationMappingKey(find_business.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_business")))) { // if mapping key exist we will get value
                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_business.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_business")));
                    Serializer serializer = serializationMappingValue.getSerializer();
                    String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                    String localName2 = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, find_business, namespace2, localName2, mapping);
                } else {
                    Find_businessSerializer.getInstance().serialize(dataWriter, find_business, "urn:uddi-org:api_v3", "find_business", mapping);
                }
            } else {

                // uddiObject.getFind_relatedBusinesses() - Find_relatedBusinesses
                Find_relatedBusinesses find_relatedBusinesses = uddiObject.getFind_relatedBusinesses();
                // Third in order; the lookup pattern is the same as for find_binding, keyed by
                // this value's runtime class.
                if (!Helper.isNull(find_relatedBusinesses)) {
                    if (mapping.containsKey(new SerializationMappingKey(find_relatedBusinesses.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_relatedBusinesses")))) { // if mapping key exist we will get value
                        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_relatedBusinesses.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_relatedBusinesses")));
                        Serializer serializer = serializationMappingValue.getSerializer();
                        String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                        String localName2 = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, find_relatedBusinesses, namespace2, localName2, mapping);
                    } else {
                        Find_relatedBusinessesSerializer.getInstance().serialize(dataWriter, find_relatedBusinesses, "urn:uddi-org:api_v3", "find_relatedBusinesses", mapping);
                    }
                } else {

                    // uddiObject.getFind_service() - Find_service
                    Find_service find_service = uddiObject.getFind_service();
                    // Fourth in order; reached only when all three earlier find_ fields are
                    // absent.
                    if (!Helper.isNull(find_service)) {
                        if (mapping.containsKey(new SerializationMappingKey(find_service.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_service")))) { // if mapping key exist we will get value
                            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_service.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_service")));
                            Serializer serializer = serializationMappingValue.getSerializer();
                            String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                            String localName2 = serializationMappingValue.getElement().getLocalPart();
                            serializer.serialize(dataWriter, find_service, namespace2, localName2, mapping);
                        } else {
                            Find_serviceSerializer.getInstance().serialize(dataWriter, find_service, "urn:uddi-org:api_v3", "find_service", mapping);
                        }
                    } else {

                        // uddiObject.getFind_tModel() - Find_tModel
                        Find_tModel find_tModel = uddiObject.getFind_tModel();
                        // Fifth and last of the find_ queries, checked before any get_ query.
                        if (!Helper.isNull(find_tModel)) {
                            if (mapping.containsKey(new SerializationMappingKey(find_tModel.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")))) { // if mapping key exist we will get value
                                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_tModel.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")));
                                Serializer serializer = serializationMappingValue.getSerializer();
                                String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                                String localName2 = serializationMappingValue.getElement().getLocalPart();
                                serializer.serialize(dataWriter, find_tModel, namespace2, localName2, mapping);
                            } else {
                                Find_tModelSerializer.getInstance().serialize(dataWriter, find_tModel, "urn:uddi-org:api_v3", "find_tModel", mapping);
                            }
                        } else {

                            // uddiObject.getGet_bindingDetail() - Get_bindingDetail
                            Get_bindingDetail get_bindingDetail = uddiObject.getGet_bindingDetail();
                            // First of the get_ queries, which are tried only when every find_
                            // field is absent.
                            if (!Helper.isNull(get_bindingDetail)) {
                                if (mapping.containsKey(new SerializationMappingKey(get_bindingDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_bindingDetail")))) { // if mapping key exist we will get value
                                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(get_bindingDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_bindingDetail")));
                                    Serializer serializer = serializationMappingValue.getSerializer();
                                    String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                                    String localName2 = serializationMappingValue.getElement().getLocalPart();
                                    serializer.serialize(dataWriter, get_bindingDetail, namespace2, localName2, mapping);
                                } else {
                                    Get_bindingDetailSerializer.getInstance().serialize(dataWriter, get_bindingDetail, "urn:uddi-org:api_v3", "get_bindingDetail", mapping);
                                }
                            } else {

                                // uddiObject.getGet_businessDetail() - Get_businessDetail
                                Get_businessDetail get_businessDetail = uddiObject.getGet_businessDetail();
                                // Seventh in order; a mapped entry may rename this element, since
                                // the element name comes from the mapping value.
                                if (!Helper.isNull(get_businessDetail)) {
                                    if (mapping.containsKey(new SerializationMappingKey(get_businessDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_businessDetail")))) { // if mapping key exist we will get value
                                        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(get_businessDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_businessDetail")));
                                        Serializer serializer = serializationMappingValue.getSerializer();
                                        String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                                        String localName2 = serializationMappingValue.getElement().getLocalPart();
                                        serializer.serialize(dataWriter, get_businessDetail, namespace2, localName2, mapping);
                                    } else {
                                        Get_businessDetailSerializer.getInstance().serialize(dataWriter, get_businessDetail, "urn:uddi-org:api_v3", "get_businessDetail", mapping);
                                    }
                                } else {

                                    // uddiObject.getGet_serviceDetail() - Get_serviceDetail
                                    Get_serviceDetail get_serviceDetail = uddiObject.getGet_serviceDetail();
                                    // Eighth in order, reached only after the seven earlier fields
                                    // were found absent.
                                    if (!Helper.isNull(get_serviceDetail)) {
                                        if (mapping.containsKey(new SerializationMappingKey(get_serviceDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_serviceDetail")))) { // if mapping key exist we will get value
                                            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(get_serviceDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_serviceDetail")));
                                            Serializer serializer = serializationMappingValue.getSerializer();
                                            String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                                            String localName2 = serializationMappingValue.getElement().getLocalPart();
                                            serializer.serialize(dataWriter, get_serviceDetail, namespace2, localName2, mapping);
                                        } else {
                                            Get_serviceDetailSerializer.getInstance().serialize(dataWriter, get_serviceDetail, "urn:uddi-org:api_v3", "get_serviceDetail", mapping);
                                        }
                                    } else {

                                        // uddiObject.getGet_tModelDetail() - Get_tModelDetail
                                        Get_tModelDetail get_tModelDetail = uddiObject.getGet_tModelDetail();
                                        // Ninth in order; get_tModelDetail comes before
                                        // get_assertionStatusReport.
                                        if (!Helper.isNull(get_tModelDetail)) {
                                            if (mapping.containsKey(new SerializationMappingKey(get_tModelDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_tModelDetail")))) { // if mapping key exist we will get value
                                                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(get_tModelDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_tModelDetail")));
                                                Serializer serializer = serializationMappingValue.getSerializer();
                                                String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                                                String localName2 = serializationMappingValue.getElement().getLocalPart();
                                                serializer.serialize(dataWriter, get_tModelDetail, namespace2, localName2, mapping);
                                            } else {
                                                Get_tModelDetailSerializer.getInstance().serialize(dataWriter, get_tModelDetail, "urn:uddi-org:api_v3", "get_tModelDetail", mapping);
                                            }
                                        } else {

                                            // uddiObject.getGet_assertionStatusReport() - Get_assertionStatusReport
                                            Get_assertionStatusReport get_assertionStatusReport = uddiObject.getGet_assertionStatusReport();
                                            // Last candidate in the order; if it is also absent,
                                            // no branch writes anything and the body stays empty.
                                            if (!Helper.isNull(get_assertionStatusReport)) {
                                                // Same override rule as the other children: the
                                                // runtime class name together with the standard
                                                // element name must match an entry exactly.
                                                if (mapping.containsKey(new SerializationMappingKey(get_assertionStatusReport.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_assertionStatusReport")))) { // if mapping key exist we will get value
                                                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(get_assertionStatusReport.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_assertionStatusReport")));
                                                    Serializer serializer = serializationMappingValue.getSerializer();
                                                    String namespace2 = serializationMappingValue.getElement().getNamespaceURI();
                                                    String localName2 = serializationMappingValue.getElement().getLocalPart();
                                                    serializer.serialize(dataWriter, get_assertionStatusReport, namespace2, localName2, mapping);
                                                } else {
                                                    // Final fallback in the chain; after it the nested
                                                    // branches only close, and no further output
                                                    // follows.
                                                    Get_assertionStatusReportSerializer.getInstance().serialize(dataWriter, get_assertionStatusReport, "urn:uddi-org:api_v3", "get_assertionStatusReport", mapping);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the fixed identifier of the serialization mechanism that this serializer reports to
     * the framework.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
