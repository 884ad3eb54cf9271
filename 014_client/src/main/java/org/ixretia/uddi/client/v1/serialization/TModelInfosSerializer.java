/*
 * Writes a TModelInfos object as a tModelInfos element in the urn:uddi-org:api namespace, with one
 * child element per TModelInfo in its list. As in TModelInfoSerializer, the framework entry point
 * picks a mapping from the endpoint or client context or the ExtensionMapping default. It
 * delegates to a serializer registered for the object's runtime class before falling back to its
 * own five-argument serialize. The body repeats that per-class lookup for each list item and
 * passes the chosen mapping down, so nested writers use the same table.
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelInfo;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.TModelInfos;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfosSerializer implements XMLSerializer, Serializer {

    public static final TModelInfosSerializer serializer = new TModelInfosSerializer();

    public static TModelInfosSerializer getInstance() {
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

        // A client context read second overrides the endpoint context; if its entry is missing,
        // mapping stays null and the default table is used.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        // check ExtensionMapping for mapped values

        SerializationMappingValue serializationMappingValue = null;

        // Keyed by the runtime class name of data plus the tModelInfos QName, so only classes
        // registered in the mapping are redirected.
        if ((serializationMappingValue =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "tModelInfos")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String ns = serializationMappingValue.getElement().getNamespaceURI();
            String ln = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, ns, ln, mapping);

        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api", "tModelInfos", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String name, Map mapping) throws MessageCreatingException {

        // Casts data to TModelInfos, so any other type fails with ClassCastException; writer
        // IOExceptions are wrapped in MessageCreatingException.
        TModelInfos uddiObject = (TModelInfos)data;

        try {
            dataWriter.enter(namespace, name);

            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing: the tModelInfos element carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelInfos uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, TModelInfos uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {


        TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();
        // A list that is empty or reported null by Helper.isNull yields an empty tModelInfos
        // element, since the caller has already entered it.
        if ((!Helper.isNull(tModelInfoArrayList)) && tModelInfoArrayList.size() > 0) {

            Serializer serializer = null;
            String ns = null;
            String ln = null;
            TModelInfo item = null;
            SerializationMappingValue serializationMappingValue = null;

            TModelInfoArrayListIterator iterator = tModelInfoArrayList.tModelInfoArrayListIterator();
            while (iterator.hasNext()) {

                item = iterator.next();

                // Each item is looked up by its own runtime class, so one list can mix items
                // written as plain tModelInfo with items written by a registered serializer under
                // its mapped element name.
                if ((serializationMappingValue =
                        (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "tModelInfo")))) != null) {


                    serializer = serializationMappingValue.getSerializer();
                    ns = serializationMappingValue.getElement().getNamespaceURI();
                    ln = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, ns, ln, mapping);
                } else {
                    // The unmapped fallback calls TModelInfoSerializer's five-argument serialize
                    // directly, skipping that class's own mapping lookup, which this loop has
                    // already done.
                    TModelInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "tModelInfo", mapping);
                }
            }
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable conf) {
    }

    /**
     * Returns the same mechanism string as TModelInfoSerializer and TModelInfosDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
