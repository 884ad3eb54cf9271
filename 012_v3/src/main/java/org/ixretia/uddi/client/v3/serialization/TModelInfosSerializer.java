/*
 * Writes a TModelInfos object as a UDDI v3 tModelInfos element containing one child per TModelInfo
 * in its list. The framework entry point picks a serializer map from the current endpoint or
 * client context, or else the ExtensionMapping default. A map entry for the object's runtime class
 * can replace both the serializer and the element name. The built-in path opens the element,
 * writes no attributes, writes each item through a serializer mapped for its class or through
 * TModelInfoSerializer, then closes the element.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.ixretia.uddi.client.v3.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v3.struct.TModelInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.TModelInfos;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfosSerializer
    implements XMLSerializer, Serializer
{
    /**
     * Shared instance; the class keeps no per-call state in fields.
     */
    public static final TModelInfosSerializer serializer =
        new TModelInfosSerializer();

    public static TModelInfosSerializer getInstance()
    {
        return serializer;
    }


    /**
     * When a client context exists, its serializationMapping entry replaces the endpoint's, even
     * if that entry is null; a null map then falls back to ExtensionMapping's default.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        
        SerializationMappingValue serializationMappingValue = null;

        // Keyed by the runtime class name, so a subclass of TModelInfos is matched separately from
        // TModelInfos itself; a null data fails here on getClass.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInfos")))) != null)
        {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModelInfos", mapping);
    }

    /**
     * data must be a TModelInfos or the cast throws ClassCastException. enter and leave bracket
     * the element, so the attributes and body are written inside it. An IOException on the way
     * becomes a MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
        TModelInfos uddiObject = (TModelInfos)data;

        try
        {
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        }
        catch (IOException e)
        {
            throw new MessageCreatingException(e);
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {}

    /**
     * Writes nothing, because no attributes are taken from TModelInfos.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
    {}

    /**
     * A null or empty list leaves the element with no children.
     */
    public void serializeBody(TokenWriter dataWriter, TModelInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
    {
        TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();

        if (!Helper.isNull(tModelInfoArrayList) && (tModelInfoArrayList.size() > 0))
        {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for (TModelInfoArrayListIterator iterator = tModelInfoArrayList.tModelInfoArrayListIterator(); iterator.hasNext();)
            {
                TModelInfo item = iterator.next();

                // Each item is looked up by its own class name, so items of different classes in
                // one list can go to different serializers and element names. Unmapped items are
                // written as {urn:uddi-org:api_v3}tModelInfo.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInfo")))) != null)
                {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                }
                else
                    TModelInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelInfo", mapping);
            }
        }
    }

    public void init(Configurable configurable)
    {}


    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }
}
