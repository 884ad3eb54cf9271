/*
 * Writes a RelatedBusinessesList as a UDDI v3 XML element through a TokenWriter, the counterpart
 * of the list deserializer. The framework entry point chooses a serialization mapping from the
 * current service context. It then either hands the whole object to a mapped Serializer under the
 * mapped element name or writes it itself. Writing enters the element, emits the truncated
 * attribute, writes the body in the order listDescription, businessKey and a relatedBusinessInfos
 * wrapper, and then leaves. Nested objects are looked up in the mapping by their runtime class
 * name and standard element name, so classes registered there are written by their own serializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessesList;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the shared instance from getInstance serves every call.
 */
public class RelatedBusinessesListSerializer implements XMLSerializer, Serializer {

    //=========================================================================
    // XMLSerializer
    //=========================================================================

    /**
     * @see org.garnetor.wasp.serialization.XMLSerializer#serialize(org.garnetor.xml.TokenWriter, java.lang.Object, org.garnetor.wasp.serialization.SerializationContext, org.garnetor.wasp.serialization.SerializationChain) 
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        // Mapping choice mirrors the deserializer: the client context's entry, even if null,
        // overrides the endpoint's, and only null falls back to
        // ExtensionMapping.serializationMapping.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
        {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
        {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null)
        {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serMapValue = null;

        // The key uses the runtime class name, so a class registered here is written with the
        // serializer and element name stored for it, while a plain RelatedBusinessesList gets the
        // standard element.
        if((serMapValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(
                data.getClass().getName(),
                new QName("urn:uddi-org:api_v3", "relatedBusinessesList")))) != null) {

            Serializer serializer = serMapValue.getSerializer();
            String namespace = serMapValue.getElement().getNamespaceURI();
            String localName = serMapValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else {
            serialize(dataWriter, data,
                            "urn:uddi-org:api_v3", "relatedBusinessesList",
                            mapping
                           );
        }
    }



    /**
     * Method produces XML data based on the input parameters.
     *
     * @param dataWriter TokenWriter instance which contains produced XML data
     * @param data an input object
     * @param namespace an input element's namespace
     * @param localName an input element's local name
     * @param valueMap serialization mapping used for extension elements
     * @exception MessageCreatingException if an input object is invalid
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace,
    String localName, Map valueMap) throws MessageCreatingException {
        // data must be a RelatedBusinessesList or the cast throws ClassCastException before
        // anything is written.
        RelatedBusinessesList uddiObject = (RelatedBusinessesList) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace as the default namespace for this element and its
            // content.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written right after enter, while the start tag is still open, and
            // before the body adds any child element.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, valueMap);
            serializeBody(dataWriter, uddiObject, namespace, localName, valueMap);
            dataWriter.leave();
        } catch (IOException ioex) {
            throw new MessageCreatingException(ioex);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, RelatedBusinessesList uddiObject,
    String namespace, String localName, Map valueMap) throws MessageCreatingException {
        // truncated is written as an unqualified attribute, the only form the deserializer
        // accepts; when Helper.isNull reports it absent, nothing is written.
        Boolean    truncated = uddiObject.getTruncated();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(truncated)) {
            BooleanSerializer .serializeAttribute(dataWriter, truncated,
                "", "truncated");
        }
    }

    public void serializeBody(TokenWriter dataWriter, RelatedBusinessesList uddiObject,
    String namespace, String localName, Map valueMap)
    throws MessageCreatingException, IOException {
        ListDescription              listDescriptionField                   =    uddiObject.getListDescription();

        // listDescription is optional; a mapping entry for its runtime class switches both the
        // serializer and the element name.
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(listDescriptionField)) {
            if (valueMap.containsKey(new SerializationMappingKey(listDescriptionField.getClass().getName(),
                new QName("urn:uddi-org:api_v3", "listDescription")))) {
                SerializationMappingValue serializationMappingValue =
                    (SerializationMappingValue) valueMap.get(new SerializationMappingKey(
                    listDescriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")));
                Serializer    serializer     = serializationMappingValue.getSerializer();
                String        namespaceName    = serializationMappingValue.getElement().getNamespaceURI();
                String        localeName      = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, listDescriptionField, namespaceName, localeName, valueMap);
            }
            else
            ListDescriptionSerializer.getInstance().serialize(dataWriter,
                listDescriptionField, "urn:uddi-org:api_v3", "listDescription", valueMap);
        }
        String              businessKeyField                   =    uddiObject.getBusinessKey();

        // Both branches write the standard businessKey element, so a mapping entry does not change
        // the output. If the key is absent, no element is written and reading the result back
        // fails, since the deserializer requires businessKey.
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(businessKeyField)) {
            if (valueMap.containsKey(new SerializationMappingKey(businessKeyField.getClass().getName(),
                new QName("urn:uddi-org:api_v3", "businessKey")))) {
                SerializationMappingValue serializationMappingValue =
                    (SerializationMappingValue) valueMap.get(new SerializationMappingKey(
                    businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")));
                StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");
            }
            else
            StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");
        }
        RelatedBusinessInfoArrayList relatedBusinessInfoArrayListField =    uddiObject.getRelatedBusinessInfoArrayList();

        // The wrapper is written only for a non-empty list, so a null list and an empty list both
        // produce no relatedBusinessInfos element.
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(relatedBusinessInfoArrayListField)  && relatedBusinessInfoArrayListField.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "relatedBusinessInfos");

            Serializer             serializer             = null;
            String                 namespaceName          = null;
            String                 localeName             = null;
            SerializationMappingValue serializationMappingValue = null;
            RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator = relatedBusinessInfoArrayListField.relatedBusinessInfoArrayListIterator();

            while(relatedBusinessInfoArrayListIterator.hasNext()) {
                RelatedBusinessInfo relatedBusinessInfo = relatedBusinessInfoArrayListIterator.next();

                // Each item is looked up by its own runtime class, so one list can mix mapped
                // extension items with standard ones.
                if((serializationMappingValue = (SerializationMappingValue) valueMap.get(new SerializationMappingKey(
                        relatedBusinessInfo.getClass().getName(),
                        new QName("urn:uddi-org:api_v3", "relatedBusinessInfo")))) != null) {

                    serializer = serializationMappingValue.getSerializer();
                    namespaceName = serializationMappingValue.getElement().getNamespaceURI();
                    localeName = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, relatedBusinessInfo, namespaceName, localeName, valueMap);
                }
                else {
                    RelatedBusinessInfoSerializer.getInstance().serialize(dataWriter,
                    relatedBusinessInfo, "urn:uddi-org:api_v3", "relatedBusinessInfo", valueMap);
                }
            }
            // Closes relatedBusinessInfos; the outer element is closed by serialize after
            // serializeBody returns.
            dataWriter.leave();
        }
    }

    /**
     * @see org.garnetor.wasp.serialization.XMLSerializer#grabReferences(java.lang.Object, org.garnetor.wasp.serialization.SerializationContext, org.garnetor.wasp.serialization.SerializationChain) 
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public static final RelatedBusinessesListSerializer serializer = new RelatedBusinessesListSerializer();

    public static RelatedBusinessesListSerializer getInstance() {
        return serializer;
    }

    public void init(Configurable configurable) {}

    public String getMechanismType() {
        // Same mechanism identifier as the matching deserializer.
        return "ixretia:xmlser/1.0";
    }
}
