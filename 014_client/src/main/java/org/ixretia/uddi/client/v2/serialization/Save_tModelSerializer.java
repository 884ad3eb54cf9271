/*
 * Writes a Save_tModel object as XML in the UDDI v2 namespace. The framework entry point chooses a
 * mapping, with the client context overriding the endpoint context and the static ExtensionMapping
 * table as fallback. It then either hands the object to a serializer registered for its runtime
 * class or writes a standard save_tModel element itself. That element gets a generic attribute,
 * then authInfo, each tModel and each uploadRegister string, in the order Save_tModelDeserializer
 * reads them back, and each list item can again be redirected by the mapping.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v2.struct.Save_tModel;
import org.ixretia.uddi.client.v2.util.Helper;

public class Save_tModelSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in fields.
     */
    public final static Save_tModelSerializer serializer = new Save_tModelSerializer();

    public Save_tModelSerializer() {
    }

    public static Save_tModelSerializer getInstance() {
        return serializer;
    }

    public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext serializationContext, org.garnetor.wasp.serialization.SerializationChain serializationChain)
         throws org.garnetor.xmlrpc.MessageCreatingException {

        Map mapping = null;

        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue smv = null;
        // The key pairs the object's runtime class name with the save_tModel element, so a
        // subclass can be mapped to its own serializer and element name.
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "save_tModel")))) != null) {
            Serializer ser = smv.getSerializer();
            String namespaceURI = smv.getElement().getNamespaceURI();
            String localPart = smv.getElement().getLocalPart();

            ser.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "save_tModel", mapping);
        }
    }


    /**
     * head is used as the namespace URI and tail as the local name of the element to write; a
     * mapped serializer may pass values other than the standard ones.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object anObject, String head, String tail, Map mapping)
         throws org.garnetor.xmlrpc.MessageCreatingException {

        Save_tModel uddiObject = (Save_tModel)anObject;
        try {
            dataWriter.enter(head, tail);
            // Binds the empty prefix to the element's namespace, so children written in the same
            // namespace need no prefix.
            dataWriter.setPrefixForNamespace("", head);

            // Attributes must go out right after enter and before any child content, which is why
            // serializeAttribute runs before serializeBody.
            serializeAttribute(dataWriter, uddiObject, head, tail, mapping);
            serializeBody(dataWriter, uddiObject, head, tail, mapping);

            dataWriter.leave();

        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, Save_tModel uddiObject, String head, String tail, java.util.Map mapping)
         throws org.garnetor.xmlrpc.MessageCreatingException {
        String generic = uddiObject.getGeneric();
        // A missing generic writes no attribute; Save_tModelDeserializer requires one, so a round
        // trip needs it set.
        if(!Helper.isNull(generic))
        org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
    }

    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, Save_tModel uddiObject, String head, String tail, java.util.Map mapping)
         throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
        String authInfo = uddiObject.getAuthInfo();
        // When present, authInfo becomes an authInfo child in the UDDI v2 namespace; like generic,
        // it is required when the element is read back.
        if(!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        org.ixretia.uddi.client.v2.struct.TModelArrayList tModelArrayList = uddiObject.getTModelArrayList();
        // A null or empty list writes nothing, and on reading the result back
        // Save_tModelDeserializer then creates no tModel list.
        if(!Helper.isNull(tModelArrayList) && tModelArrayList.size() > 0) {
            Serializer ser = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue smv = null;

            org.ixretia.uddi.client.v2.struct.TModelArrayListIterator i = tModelArrayList.tModelArrayListIterator();
            while (i.hasNext()) {
                org.ixretia.uddi.client.v2.struct.TModel item = i.next();
                // Each item is looked up by its own runtime class, so items in one list can go to
                // different serializers and element names; unmapped items use TModelSerializer
                // with the standard tModel element.
                if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "tModel")))) != null) {
                    ser = smv.getSerializer();
                    namespaceURI = smv.getElement().getNamespaceURI();
                    localPart = smv.getElement().getLocalPart();

                    ser.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    org.ixretia.uddi.client.v2.serialization.TModelSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "tModel", mapping);
                }
            }
        }
        StringArrayList uploadRegisterArrayList = uddiObject.getUploadRegisterArrayList();
        // Same per-item scheme for uploadRegister strings; unmapped ones are written by
        // StringSerializer as uploadRegister elements.
        if(!Helper.isNull(uploadRegisterArrayList) && uploadRegisterArrayList.size() > 0) {
            Serializer ser = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue smv = null;

            org.ixretia.uddi.client.base.StringArrayListIterator i = uploadRegisterArrayList.stringArrayListIterator();
            while (i.hasNext()) {
                String item = i.next();
                if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "uploadRegister")))) != null) {
                    ser = smv.getSerializer();
                    namespaceURI = smv.getElement().getNamespaceURI();
                    localPart = smv.getElement().getLocalPart();

                    ser.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v2", "uploadRegister");
                }
            }
        }

    }

    /**
     * Left empty, so this serializer adds nothing to the serialization context before writing.
     */
    public void grabReferences(Object o, org.garnetor.wasp.serialization.SerializationContext serializationContext, org.garnetor.wasp.serialization.SerializationChain serializationChain)
         throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void init(org.garnetor.config.Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
