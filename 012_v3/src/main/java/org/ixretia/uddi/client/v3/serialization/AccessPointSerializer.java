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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class is responsible for serialization of accessPoint.
 * <p>
 * Entry definition is reported below.
 *
 * <pre>
 *   &lt;xsd:element name="accessPoint" type="tns:AccessPoint" abstract="true"/&gt;
 *   &lt;xsd:complexType name="AccessPoint" mixed="true" abstract="true"&gt;
 *           &lt;xsd:simpleContent&gt;
 *                   &lt;xsd:extension base="xsd:string"&gt;
 *                           &lt;xsd:attribute name="useType" type="xsd:string" use="optional"/&gt;
 *                   &lt;/xsd:extension&gt;
 *           &lt;/xsd:simpleContent&gt;
 *   &lt;/xsd:complexType&gt;
 * </pre>
 *
 */
public class AccessPointSerializer implements XMLSerializer, Serializer {
    /**
     * One serializer for all messages -> static instance
     */
    public static final AccessPointSerializer serializer = new AccessPointSerializer();

    public static AccessPointSerializer getInstance() {
        return serializer;
    }

    /**
     * This method allows you to write rule to map class name (for serialized
     * java object) to serialize a write tag name (entry). Mapping is needed ,
     * because entry name is not specified by java class name, for example
     * entry <code>accessPoint</code> is mapped to class
     * <code>org.ixretia.uddi.client.v3.struct.AccessPoint</code>.
     * <p>
     * This method checks mapping from
     * {@link org.ixretia.wasp.webservice.ServiceClientContext#getContextData()}
     * and if it exists, use it for serialization.
     *
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext sc,
            SerializationChain chain) throws MessageCreatingException {
        Map map = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        // Same lookup order as deserialization: the client context overrides the endpoint context,
        // then the global mapping is used.
        if (sec != null) {
            map = (Map) sec.getContextData().get("serializationMapping");
        }
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            map = (Map) scc.getContextData().get("serializationMapping");
        }
        if (map == null) {
            map = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue value = null;

        // if mapping exists, retrieve right serializer and entry name for
        // seriaziling
        if ((value = (SerializationMappingValue) map.get(new SerializationMappingKey(data
                .getClass().getName(), new QName("urn:uddi-org:api_v3",
                "accessPoint")))) != null) {
            Serializer serializer = value.getSerializer();
            String namespaceURI = value.getElement().getNamespaceURI();
            String localPart = value.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, map);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3",
                    "accessPoint", map);
        }
    }

    public void serialize(TokenWriter dataWriter, Object uddiEntry, String ns, String name,
            Map map) throws MessageCreatingException {
        AccessPoint uddiObject = (AccessPoint) uddiEntry;

        try {
            // Attributes must be written right after enter and before any body content, or the
            // writer could not attach them to the start tag.
            dataWriter.enter(ns, name);

            serializeAttribute(dataWriter, uddiObject, ns, name, map);

            serializeBody(dataWriter, uddiObject, ns, name, map);

            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, AccessPoint uddiObject, String ns,
            String name, Map map) throws MessageCreatingException {
        String useType = uddiObject.getUseType();
        // A null useType, or whatever Helper.isNull treats as null, writes no attribute, matching
        // the optional use in the schema.
        if (!Helper.isNull(useType)) {
            // The empty namespace keeps useType unqualified, which the deserializer requires.
            StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
        }

    }

    public void serializeBody(TokenWriter dataWriter, AccessPoint uddiObject, String ns,
            String name, Map map) throws MessageCreatingException, IOException {
        String str = uddiObject.getValue();
        // A null value writes an empty element, which reads back as "" rather than null.
        if (str != null) {
            dataWriter.writeContent(uddiObject.getValue());
        }
    }

    public void grabReferences(Object obj, SerializationContext sc,
            SerializationChain chain) throws MessageCreatingException {
        // nothing to do
    }

    public void init(Configurable c) {
        // nothing todo
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
