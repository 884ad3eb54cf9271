/*
 * Writes a Save_tModel object as a UDDI save_tModel XML element: generic as an attribute, then
 * authInfo, each tModel and each uploadRegister as children, the same order the deserializer
 * reads. The framework entry point picks a mapping table from the current endpoint or client
 * context, or the default extension table. It uses that table to let a registered serializer and
 * element name take over the whole object or any single tModel or uploadRegister item. The lookup
 * is keyed by the item's runtime class name and the standard element name. Empty or null parts
 * produce no output.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_tModel;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelArrayList;
import org.ixretia.uddi.client.v1.struct.TModelArrayListIterator;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_tModelSerializer implements XMLSerializer, Serializer
{
    /**
     * Shared instance; no per-call state is kept in fields.
     */
    public static final Save_tModelSerializer serializer = new Save_tModelSerializer();

    public static Save_tModelSerializer getInstance()
    {
        return serializer;
    }

    public Save_tModelSerializer()
    {}

    /**
     * Framework entry point. It chooses the mapping table and then either delegates or writes the
     * standard save_tModel element.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
           mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
           }

        // As in the deserializer, a client context read second replaces the endpoint's table, and
        // a missing entry falls back to the default table.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
           mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
           }

        if (mapping == null) {
           mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key is the object's runtime class name plus the standard element name. For example,
        // a subclass registered in the table is written by its own serializer under the element
        // name stored with it.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "save_tModel")))) != null) {
           Serializer serializer = serializationMappingValue.getSerializer();
           String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
           String localPart = serializationMappingValue.getElement().getLocalPart();
           serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
           serialize(dataWriter, data, "urn:uddi-org:api", "save_tModel", mapping);
        }
    }

    /**
     * Opens the element, writes its attributes and then its children, and closes it. Write
     * failures surface as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException
    {
        Save_tModel uddiObject = (Save_tModel)data;

        try
        {
            dataWriter.enter(namespace, localName);

            // Binds the element's namespace to the empty prefix, so it becomes the default
            // namespace from this element down.
            dataWriter.setPrefixForNamespace("", namespace);

            // Attributes are written before any child element, while the start tag is still open.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        }
        catch (java.io.IOException e)
        {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Save_tModel uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException
    {
        // generic is written without a namespace, which is the only form the deserializer accepts.
        // If it is absent the attribute is left out, though reading it back requires it.
        String generic = uddiObject.getGeneric();
        if( !Helper.isNull(generic) )
        {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Save_tModel uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException
    {
        // authInfo always comes out as {urn:uddi-org:api}authInfo, whichever branch is taken.
        String authInfo = uddiObject.getAuthInfo();
        if( !Helper.isNull(authInfo) )
        {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {
               SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")));
               StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            }
            else {
               StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            }
        }


        // Each tModel is looked up by its own runtime class. A mapped one uses its registered
        // serializer and element name, and the rest go to TModelSerializer under the standard
        // name.
        TModelArrayList tModelArrayList = uddiObject.getTModelArrayList();
        if(!Helper.isNull(tModelArrayList) && (tModelArrayList.size() > 0))
        {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for(TModelArrayListIterator i = tModelArrayList.tModelArrayListIterator(); i.hasNext();)
            {
                TModel item = i.next();

                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(((Object)item).getClass().getName(), new QName("urn:uddi-org:api", "tModel")))) != null) {
                   serializer = serializationMappingValue.getSerializer();
                   namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                   localPart = serializationMappingValue.getElement().getLocalPart();
                   serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                }
                else {
                   TModelSerializer.getInstance().serialize (dataWriter, item, "urn:uddi-org:api", "tModel", mapping);
                }
            }
        }

        // uploadRegister strings follow the tModels and use the same lookup per item, or the plain
        // string writer.
        StringArrayList uploadRegisterArrayList = uddiObject.getUploadRegisterArrayList();
        if(!Helper.isNull(uploadRegisterArrayList) && (uploadRegisterArrayList.size() > 0))
        {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for(StringArrayListIterator i = uploadRegisterArrayList.stringArrayListIterator(); i.hasNext();)
            {
                String item = i.next();

                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "uploadRegister")))) != null) {
                   serializer = serializationMappingValue.getSerializer();
                   namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                   localPart = serializationMappingValue.getElement().getLocalPart();
                   serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                }
                else {
                   StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "uploadRegister");
                }
            }
        }
    }

    /**
     * Nothing is collected here, because this element is written inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
    }


    public void init(Configurable configurable) {
    }


    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
