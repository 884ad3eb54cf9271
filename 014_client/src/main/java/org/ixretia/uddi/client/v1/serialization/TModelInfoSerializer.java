/*
 * Writes a TModelInfo object as a tModelInfo element in the urn:uddi-org:api namespace, with its
 * tModelKey as an attribute and its name as a child element. The framework entry point picks a
 * serialization mapping from the current service endpoint or client context, or else the static
 * ExtensionMapping table. It then hands the object to a serializer registered for its runtime
 * class, or calls its own five-argument serialize. That method enters the element, writes
 * attributes, then the body, then leaves it, and TModelInfosSerializer calls it directly for each
 * unmapped list item.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfoSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so callers
     * sharing it share no per-call state.
     */
    public static final TModelInfoSerializer serializer = new TModelInfoSerializer();

    public static TModelInfoSerializer getInstance() {
		return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // check current context
        // first is looking for SEC and is used when called service
        // second is looking for SCC and is used when called client

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");

        // The client context is read after the endpoint context, so when both exist the client's
        // entry wins, even when that entry is null, and a null mapping then falls back to the
        // default table below.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        // check ExtensionMapping for mapped values

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name of data with the tModelInfo QName; a mapped value
        // supplies both the serializer and the element name to write, so a registered class can be
        // emitted under a different element.
        if ((serializationMappingValue =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "tModelInfo")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String ns = serializationMappingValue.getElement().getNamespaceURI();
            String ln = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, ns, ln, mapping);

        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api", "tModelInfo", mapping);
        }
    }

    /**
     * Casts data to TModelInfo, so any other type fails with ClassCastException; an IOException
     * from the writer is wrapped in MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String name, Map mapping) throws MessageCreatingException {

        TModelInfo uddiObject = (TModelInfo)data;

        try {
            dataWriter.enter(namespace, name);

            // Attributes are written right after the element is entered and before any child
            // content.
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, TModelInfo uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
        String tModelKey = uddiObject.getTModelKey();

        // tModelKey is written with an empty namespace and only when Helper.isNull does not report
        // it as null.
        if (!Helper.isNull(tModelKey))
            StringSerializer.serializeAttribute(dataWriter, tModelKey, "","tModelKey");
    }

    public void serializeBody(TokenWriter dataWriter, TModelInfo uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {
        String name_ = uddiObject.getName();

        // The name child is skipped when Helper.isNull reports it as null, and it always uses the
        // fixed urn:uddi-org:api namespace, whatever namespace the enclosing element was given.
        if (!Helper.isNull(name_)) {
            if (mapping.containsKey(new SerializationMappingKey(name_.getClass().getName(), new QName("urn:uddi-org:api", "name")))) {
                SerializationMappingValue serializationMappingValue =
                    (SerializationMappingValue) mapping.get(new SerializationMappingKey(name_.getClass().getName(), new QName("urn:uddi-org:api", "name")));
                StringSerializer.serialize(dataWriter, name_, "urn:uddi-org:api","name");
            } else {
                StringSerializer.serialize(dataWriter, name_, "urn:uddi-org:api","name");
            }
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable conf) {
    }

    /**
     * Returns the same mechanism string as the other serializer and the deserializer shown here.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
