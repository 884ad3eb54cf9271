/*
 * Writes a BusinessEntityExt object as XML through a TokenWriter, the reverse of the matching
 * deserializer. The WASP chaining entry point chooses a mapping from the endpoint or client
 * context, or the ExtensionMapping default. It then either delegates to a serializer registered
 * for the object's runtime class or writes a urn:uddi-org:api businessEntityExt element itself.
 * Writing opens the element, adds attributes (none are defined), emits the businessEntity child
 * through a mapped or default serializer, and closes the element.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessEntityExt;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessEntityExtSerializer implements XMLSerializer, Serializer {

    /**
     * Intentionally writes nothing, because businessEntityExt carries no attributes. It is still
     * called between enter and leave, so attributes would belong here.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessEntityExt data,
                                   String namespace, String localName, Map mapping)
            throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, BusinessEntityExt data,
                              String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {

        BusinessEntity businessEntity = data.getBusinessEntity();
        // A null business entity yields an element with no child, which the deserializer would
        // reject as missing its required businessEntity.
        if (!Helper.isNull(businessEntity)) {

            // The key combines the child's runtime class name with the declared element name, so a
            // subclass of BusinessEntity can be written by its own serializer under the element
            // name that the mapping value supplies.
            if (mapping.containsKey(new SerializationMappingKey(businessEntity.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "businessEntity")))) {
                org.ixretia.uddi.client.serialization.SerializationMappingValue mappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(businessEntity.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "businessEntity")));
                mappingValue.getSerializer().serialize(dataWriter, businessEntity, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(), mapping);
            } else {
                // Falls back to the built-in serializer under the standard businessEntity name.
                BusinessEntitySerializer.getInstance().serialize(dataWriter, businessEntity, "urn:uddi-org:api", "businessEntity", mapping);
            }

        }
    }


    public void serialize(TokenWriter dataWriter, Object object,
                          String namespace, String localName, Map mapping)
            throws MessageCreatingException {

        BusinessEntityExt uddiObject = (BusinessEntityExt) object;
        try {

            // Attributes must be written after enter and before any body content, which is why
            // serializeAttribute and serializeBody run in this order before leave closes the
            // element.
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    public static BusinessEntityExtSerializer getInstance() {
        return serializer;
    }

    public static final BusinessEntityExtSerializer serializer = new BusinessEntityExtSerializer();


    // wasp chaining

    public void serialize(TokenWriter dataWriter, Object object, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next)
            throws org.garnetor.xmlrpc.MessageCreatingException {

        SerializationMappingValue mappingValue;

        Map mapping = null;
        // Same selection as the deserializer: a client context's entry overrides the endpoint's,
        // and only null falls back to the static default.
        ServiceEndpointContext seContext = Current.getServiceEndpointContext();
        if (seContext != null) {
            mapping = (Map) seContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext scContext = Current.getServiceClientContext();
        if (scContext != null) {
            mapping = (Map) scContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        // Keyed by the object's runtime class name, so a registered subclass of BusinessEntityExt
        // is written by its own serializer, under the element name stored in the mapping value.
        if ((mappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(object.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "businessEntityExt")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer realSerializer = mappingValue.getSerializer();
            String _namespace = mappingValue.getElement().getNamespaceURI();
            String _localName = mappingValue.getElement().getLocalPart();
            realSerializer.serialize(dataWriter, object, _namespace, _localName, mapping);
        } else {
            serialize(dataWriter, object, "urn:uddi-org:api", "businessEntityExt", mapping);
        }
    }

    public void grabReferences(Object object, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        // nothing to do
    }

    public void init(Configurable cfg) {

    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
