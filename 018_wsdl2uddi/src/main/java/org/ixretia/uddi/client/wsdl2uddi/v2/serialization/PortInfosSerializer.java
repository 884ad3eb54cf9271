package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfoArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfos;

public class PortInfosSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer
{

    /**
     * Shared instance; no per-call state is kept in fields.
     */
    public static final PortInfosSerializer serializer = new PortInfosSerializer ();

    public static PortInfosSerializer getInstance()
    {
        return serializer;
    }

    /**
     * Resolves the mapping the same way as the deserializer: a client context's value overrides
     * the endpoint's, even when null, and ExtensionMapping.serializationMapping is used only when
     * nothing was found.
     */
    public void serialize (TokenWriter dataWriter, Object data, SerializationContext context,
                           SerializationChain next) throws MessageCreatingException
    {
        java.util.Map mapping = null;

        org.ixretia.wasp.webservice.ServiceEndpointContext current = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

        if (current != null)
            mapping = (java.util.Map)current.getContextData().get("serializationMapping");

        org.ixretia.wasp.webservice.ServiceClientContext ctx = org.ixretia.wasp.webservice.Current.getServiceClientContext();

        if (ctx != null)
            mapping = (java.util.Map)ctx.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        org.ixretia.uddi.client.serialization.SerializationMappingValue mapValue = null;

        // The key is the runtime class name plus the base element name. A registered subclass of
        // PortInfos is therefore written by its own serializer under the element name stored with
        // it.
        if ((mapValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get (new org.ixretia.uddi.client.serialization.SerializationMappingKey (data.getClass().getName(),
                                                                                                                      new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","portInfos")))) != null)
        {
            org.ixretia.uddi.client.serialization.Serializer serializer = mapValue.getSerializer ();
            String themespace = mapValue.getElement().getNamespaceURI ();
            String tlocalName = mapValue.getElement().getLocalPart ();

            serializer.serialize (dataWriter, data, themespace, tlocalName, mapping);
        }
        else
        {
            serialize (dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos", mapping);
        }
    }

    /**
     * Writes one element named by namespace and localName in a fixed order: start tag, attributes,
     * children, end tag. data must be a PortInfos or the cast throws ClassCastException, and an
     * IOException from the writer becomes a MessageCreatingException.
     */
    public void serialize (TokenWriter dataWriter, Object data, String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException
    {
        PortInfos uddiObject = (PortInfos)data;

        try
        {
            dataWriter.enter (namespace, localName);

            // process attributes
            serializeAttribute (dataWriter, uddiObject, namespace, localName, mapping);

            // process body
            serializeBody (dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave ();
        }
        catch (java.io.IOException e)
        {
            throw new MessageCreatingException (e);
        }

    }

    /**
     * Writes nothing, since the element carries no attributes.
     */
    public void serializeAttribute (TokenWriter dataWriter, PortInfos uddiObject, String namespace,
                                    String localName, java.util.Map mapping)
        throws MessageCreatingException
    {
    }

    /**
     * When the list is null by Helper.isNull or has no entries, nothing is written. That leaves an
     * empty portInfos element, which PortInfosDeserializer rejects because it requires at least
     * one portInfo child.
     */
    public void serializeBody (TokenWriter dataWriter, PortInfos uddiObject, String namespace,
                               String localName, java.util.Map mapping) throws MessageCreatingException,
                                                                               java.io.IOException
    {
            PortInfoArrayList portInfoArrayListField = uddiObject.getPortInfoArrayList ();
            if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull (portInfoArrayListField) && portInfoArrayListField.size () > 0)
            {
                org.ixretia.uddi.client.serialization.Serializer serializer = null;
                String themespace = null;
                String tlocalName = null;
                org.ixretia.uddi.client.serialization.SerializationMappingValue mapValue = null;
                PortInfoArrayListIterator pit = portInfoArrayListField.portInfoArrayListIterator ();

                while (pit.hasNext ())
                {
                    PortInfo portInfo = pit.next ();

                    if ((mapValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get (new org.ixretia.uddi.client.serialization.SerializationMappingKey (portInfo.getClass().getName(),
                                     new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","portInfo")))) != null)
                    {
                        serializer = mapValue.getSerializer ();
                        themespace = mapValue.getElement().getNamespaceURI ();
                        tlocalName = mapValue.getElement().getLocalPart ();

                        serializer.serialize (dataWriter, portInfo, themespace, tlocalName, mapping);
                    }
                    else

                        PortInfoSerializer.getInstance ().serialize (dataWriter, portInfo, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0",  "portInfo", mapping);
                }
            }
    }

    /**
     * No references are collected for this type.
     */
    public void grabReferences (Object data, SerializationContext context,
                                SerializationChain next) throws MessageCreatingException
    {
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf)
    {
    }

    public String getMechanismType ()
    {
        return "ixretia:xmlser/1.0";
    }

}
