/*
 * Writes a FindQualifier enumeration value as a findQualifier element whose text is the value's
 * string form from EnumHelper. The framework entry point picks a mapping from the current context
 * or the static ExtensionMapping table. It then either delegates to a serializer registered for
 * the object's class and element name, or writes the element itself by opening it, writing its
 * body and closing it.
 */
package org.ixretia.uddi.group.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.FindQualifier;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifierSerializer implements XMLSerializer, Serializer
{
    final public static FindQualifierSerializer serializer = new FindQualifierSerializer();

    public static FindQualifierSerializer getInstance()
    {
        return serializer;
    }

    /**
     * A client context's mapping lookup overrides the endpoint's, even when it yields null, in
     * which case the static table is used. The lookup key is the runtime class name of data plus
     * the findQualifier QName.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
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

        SerializationMappingValue value = null;

        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),  new QName("http://ixretia.com/uddi/group/5.0", "findQualifier")))) != null)
        {
            Serializer ser = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();

            ser.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else
        {
            serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "findQualifier", mapping);
        }
    }

    /**
     * No default namespace prefix is bound here; the body holds only text.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
        // data must be a FindQualifier; any other type fails the cast with an unwrapped
        // ClassCastException.
        FindQualifier uddiObject = (FindQualifier)data;

        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        }
        catch (IOException ex)
        {
            throw new MessageCreatingException(ex);
        }
    }

    /**
     * FindQualifier has no XML attributes, so nothing is written.
     */
    public void serializeAttribute(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
    }

    public void serializeBody(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
    {
        // A null value leaves the element empty. Otherwise EnumHelper yields the enumeration's
        // string, which is written as text content, the form FindQualifierDeserializer reads back.
        if (!org.ixretia.uddi.group.util.Helper.isNull(uddiObject))
        {
            try
            {
                String val = EnumHelper.getEnumValue(uddiObject);
       
                dataWriter.writeContent(val);
            }
            catch (Exception ex)
            {
                throw new MessageCreatingException(ex);
            }
        }            
    }

    /**
     * Collects no references for this type.
     */
    public void grabReferences(Object dataObject, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
    }

    public void init(Configurable config)
    {
        return;
    }

    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }
}
