/*
 * Writes a Validate_values object as an XML element in the UDDI v2 namespace. The framework entry
 * point resolves a serialization mapping from the current service context and either hands the
 * object to a mapped serializer or falls back to this class's own element writer. The element
 * writer emits the optional generic attribute and then child elements drawn from one of three
 * lists: business entities, business services or tModels. Each child is itself dispatched through
 * the same mapping, so custom serializers can replace any nested type.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayListIterator;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.v2.struct.TModelArrayList;
import org.ixretia.uddi.client.v2.struct.TModelArrayListIterator;
import org.ixretia.uddi.client.v2.struct.Validate_values;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Validate_valuesSerializer implements XMLSerializer, Serializer {

    /**
     * The class has no instance fields, so this single shared instance is what getInstance returns
     * and what callers reuse.
     */
    public static final Validate_valuesSerializer serializer = new Validate_valuesSerializer();

    public static Validate_valuesSerializer getInstance() {
        return serializer;
    }


    /**
     * Framework entry point. The context and chain arguments are not used; all routing goes
     * through the serialization mapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
            // The endpoint context is consulted first. Whenever a client context exists, its
            // lookup below replaces this value.
            if (serviceEndpointContext != null) {
                mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
            }
            ServiceClientContext serviceClientContext = Current.getServiceClientContext();
            if (serviceClientContext != null) {
                mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
            }
            // With neither context supplying a mapping, the static default in ExtensionMapping is
            // used, so mapping is non-null from here on.
            if (mapping == null) {
                mapping = ExtensionMapping.serializationMapping;
            }
              SerializationMappingValue serializationMappingValue  = null;
            // The key combines the object's runtime class name with the validate_values QName. A
            // registered entry supplies both the serializer and the element name to write, so a
            // mapping can rename the element as well as change how it is written.
            if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "validate_values")))) != null) {
                    Serializer serializer    = serializationMappingValue.getSerializer();
                    String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    String localPart    = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
            }
            else {
                // No mapping entry means this class writes the element itself under the default
                // namespace and local name.
                serialize(dataWriter, data, "urn:uddi-org:api_v2", "validate_values", mapping);
            }
    }


    /**
     * Intentionally empty; this serializer collects no references.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        //Do nothing
    }


    public void init(Configurable configurable) {
        //Do nothing
    }


    /**
     * Throws ClassCastException if data is not a Validate_values. The element is opened, filled
     * with attributes and then body, and closed. Any IOException from the writer surfaces as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
         Validate_values uddiObject  = (Validate_values)data;
        try {
            // Attributes must follow enter immediately, before any child content, because they
            // belong to the start tag just opened.
            dataWriter.enter(namespace, localName);
            // write attribute
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            // write structure
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ex) {
               throw new MessageCreatingException(ex);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Validate_values uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
                String generic    = uddiObject.getGeneric();
                // The generic attribute is optional and is skipped when Helper reports it as null.
                // It is written with an empty namespace, so it is unqualified.
                if ( !Helper.isNull(generic)) {
                    StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
                }
    }


   /**
    * At most one list is written. The first non-empty list, in the order entities, services,
    * tModels, produces children, and the method returns without looking at the rest. For example,
    * with no entities, two services and one tModel, two businessService elements are written and
    * the tModel is dropped. If all three lists are null or empty, the element has no children.
    */
   public void serializeBody(TokenWriter dataWriter, Validate_values uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException{


           BusinessEntityArrayList businessEntityArrayList = uddiObject.getBusinessEntityArrayList();
            if ( !Helper.isNull(businessEntityArrayList) && businessEntityArrayList.size() > 0) {
                // Declared outside the loop and overwritten on each mapped item; a value from an
                // earlier item is never used for a later unmapped one, since that path calls the
                // default serializer.
                Serializer serializer    = null;
                String namespaceURI = null;
                String localPart    = null;
                SerializationMappingValue serializationMappingValue  = null;
                for (BusinessEntityArrayListIterator iterator = businessEntityArrayList.businessEntityArrayListIterator(); iterator.hasNext(); ) {
                     BusinessEntity businessEntity = iterator.next();
                    // The lookup uses each item's own runtime class, so items of different classes
                    // in one list can go to different serializers.
                    if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessEntity.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntity")))) != null) {
                        serializer    = serializationMappingValue.getSerializer();
                        namespaceURI  = serializationMappingValue.getElement().getNamespaceURI();
                        localPart     = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, businessEntity, namespaceURI, localPart, mapping);
                    }
                    else {
                        BusinessEntitySerializer.getInstance().serialize(dataWriter, businessEntity, "urn:uddi-org:api_v2", "businessEntity", mapping);
                    }
                }
                   // This return enforces the single-list rule by stopping once business entities
                   // have been written.
                   return;
            }
          BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
            if ( !Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
                Serializer serializer    = null;
                String namespaceURI = null;
                String localPart    = null;
                SerializationMappingValue serializationMappingValue  = null;
                for (BusinessServiceArrayListIterator iterator = businessServiceArrayList.businessServiceArrayListIterator(); iterator.hasNext(); ) {
                     BusinessService businessService = iterator.next();
                    // Same per-item dispatch as for entities, keyed on the businessService element
                    // name, with BusinessServiceSerializer as the default.
                    if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessService.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessService")))) != null) {
                        serializer    = serializationMappingValue.getSerializer();
                        namespaceURI  = serializationMappingValue.getElement().getNamespaceURI();
                        localPart     = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, businessService, namespaceURI, localPart, mapping);
                    }
                    else {
                        BusinessServiceSerializer.getInstance().serialize(dataWriter, businessService, "urn:uddi-org:api_v2", "businessService", mapping);
                    }
                }
                   // The tModel list is only reached when both earlier lists are null or empty.
                   return;
            }
          TModelArrayList tModelArrayList = uddiObject.getTModelArrayList();
            if ( !Helper.isNull(tModelArrayList) && tModelArrayList.size() > 0) {
                Serializer serializer    = null;
                String namespaceURI = null;
                String localPart    = null;
                SerializationMappingValue serializationMappingValue  = null;
                for (TModelArrayListIterator iterator = tModelArrayList.tModelArrayListIterator(); iterator.hasNext(); ) {
                     TModel tModel = iterator.next();
                    // Same per-item dispatch keyed on the tModel element name; unmapped items go
                    // to TModelSerializer under the default namespace.
                    if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModel.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModel")))) != null) {
                        serializer    = serializationMappingValue.getSerializer();
                        namespaceURI  = serializationMappingValue.getElement().getNamespaceURI();
                        localPart     = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, tModel, namespaceURI, localPart, mapping);
                    }
                    else {
                        TModelSerializer.getInstance().serialize(dataWriter, tModel, "urn:uddi-org:api_v2", "tModel", mapping);
                    }
                }
                   return;
            }
      }

    /**
     * Returns a fixed identifier string for this serializer's mechanism, the same for every call.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
