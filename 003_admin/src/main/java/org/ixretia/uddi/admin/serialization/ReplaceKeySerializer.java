/*
 * Writes a ReplaceKey as a replaceKey XML element. The framework entry point picks a serialization
 * mapping from the current call context. It then either hands off to a serializer registered for
 * the object's class and element, or writes the element itself. serializeBody emits the string
 * children in the order ReplaceKeyDeserializer reads them: authInfo, one old key, uddiKeyNewV2,
 * uddiKeyNewV3. No attributes are written.
 */
package org.ixretia.uddi.admin.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.admin.struct.ReplaceKey;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ReplaceKeySerializer implements XMLSerializer, Serializer {
    /**
     * Instance returned by getInstance; the class has no instance fields.
     */
    public final static ReplaceKeySerializer serializer = new ReplaceKeySerializer();

    public ReplaceKeySerializer() {
    }

    public static ReplaceKeySerializer getInstance() {
        return serializer;
    }

    /**
     * Mapping selection mirrors the deserializer's, using the "serializationMapping" entry. A
     * client context overrides an endpoint context even when its entry is null, and
     * ExtensionMapping's static map is the fallback.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
    
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if ( serviceEndpointContext != null ) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if ( serviceClientContext != null ) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if ( mapping == null ) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the object's runtime class name with the replaceKey name. A hit supplies
        // both the serializer and the element name, so the object can be written under a different
        // element.
        if ( (serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey")))) != null ) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey", mapping);
        }
    }

    /**
     * data must be a ReplaceKey, or the cast throws ClassCastException. The element is opened, its
     * namespace is bound to the empty prefix, and attributes then children are written before
     * leave closes it. enter and leave must stay paired, and I/O failures are rethrown as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data,String namespace, String localName, Map mapping) throws MessageCreatingException {
        ReplaceKey uddiObject = (ReplaceKey)data;

        try{
            dataWriter.enter(namespace,localName);
            dataWriter.setPrefixForNamespace("",namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch ( IOException ex) {
            throw new MessageCreatingException(ex);
        }
    }

    /**
     * ReplaceKey has no XML attributes here, so this writes nothing.
     */
    public void serializeAttribute(TokenWriter dataWriter, ReplaceKey uddiObject,String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /**
     * Each child is written only when Helper.isNull reports it present. It is always written under
     * its fixed name and namespace, whether or not the mapping has an entry for it.
     */
    public void serializeBody(TokenWriter dataWriter, ReplaceKey uddiObject,String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = null;
        SerializationMappingValue serializationMappingValue = null;
        authInfo = uddiObject.getAuthInfo();
        // authInfo goes first and in the UDDI v3 namespace, which is where the deserializer looks
        // for it.
        if( !Helper.isNull(authInfo)) {
            if ( mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo"))) ) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize( dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo" );
            } else {
                StringSerializer.serialize( dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo" );
            }
        }
        String uddiKeyOldV2 = null;
        String uddiKeyOldV3 = null;
        uddiKeyOldV2 = uddiObject.getUddiKeyOldV2();
        // Only one old key is written, and V2 wins: an object holding both yields just
        // uddiKeyOldV2, matching the deserializer, which accepts only one. If neither is set,
        // nothing is written, and the deserializer would reject the result as missing a required
        // element.
        if( !Helper.isNull(uddiKeyOldV2)) {
            if ( mapping.containsKey(new SerializationMappingKey(uddiKeyOldV2.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV2"))) ) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(uddiKeyOldV2.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV2")));
                StringSerializer.serialize( dataWriter, uddiKeyOldV2, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV2" );
            } else {
                StringSerializer.serialize( dataWriter, uddiKeyOldV2, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV2" );
            }
        } else {
            uddiKeyOldV3 = uddiObject.getUddiKeyOldV3();
            if( !Helper.isNull(uddiKeyOldV3)) {
                if ( mapping.containsKey(new SerializationMappingKey(uddiKeyOldV3.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV3"))) ) {
                    serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(uddiKeyOldV3.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV3")));
                    StringSerializer.serialize( dataWriter, uddiKeyOldV3, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV3" );
                } else {
                    StringSerializer.serialize( dataWriter, uddiKeyOldV3, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV3" );
                }
            }
        }
        String uddiKeyNewV2 = null;
        String uddiKeyNewV3 = null;
        // The new keys are independent, so both may be written. V2 comes before V3, the order the
        // deserializer expects; swapping these blocks would make the deserializer leave V2 unread.
        uddiKeyNewV2 = uddiObject.getUddiKeyNewV2();
        if( !Helper.isNull(uddiKeyNewV2)) {
            if ( mapping.containsKey(new SerializationMappingKey(uddiKeyNewV2.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV2"))) ) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(uddiKeyNewV2.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV2")));
                StringSerializer.serialize( dataWriter, uddiKeyNewV2, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV2" );
            } else {
                StringSerializer.serialize( dataWriter, uddiKeyNewV2, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV2" );
            }
        }
        // Read and written regardless of whether uddiKeyNewV2 was present.
        uddiKeyNewV3 = uddiObject.getUddiKeyNewV3();
        if( !Helper.isNull(uddiKeyNewV3)) {
            if ( mapping.containsKey(new SerializationMappingKey(uddiKeyNewV3.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV3"))) ) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(uddiKeyNewV3.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV3")));
                StringSerializer.serialize( dataWriter, uddiKeyNewV3, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV3" );
            } else {
                StringSerializer.serialize( dataWriter, uddiKeyNewV3, "http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV3" );
            }
        }
    }
    public void grabReferences(Object data,SerializationContext context,SerializationChain chain) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same identifier that ReplaceKeyDeserializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
