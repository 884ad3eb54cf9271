/*
 * Writes one FindQualifier enumeration value as an XML element whose text is the value's string
 * form. The framework entry point picks a serialization mapping from the current client or
 * endpoint context, or else from the static ExtensionMapping table. It then hands the object to a
 * serializer registered for the object's class and the findQualifier element, if there is one.
 * Otherwise it uses its own five-argument serialize, which opens the element, writes attributes
 * (none), then the body, and closes the element.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifier;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class represents custom serializer for structure "findQualifier".
 */

public class FindQualifierSerializer implements XMLSerializer, Serializer
{
    /**
     * Shared instance returned by getInstance. The class has no instance fields, so one object can
     * serve every call.
     */
    public static final FindQualifierSerializer serializer = new FindQualifierSerializer();

    /**
     * Public constructor
     */
    public FindQualifierSerializer() {};

    /**
     * Returns a singleton instance of this class
     */
    public static FindQualifierSerializer getInstance()
    {
        return serializer;
    }


    /**
    * Serializes the data
    */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          SerializationContext context,
                          SerializationChain next) throws MessageCreatingException
    {
        // The client context is read after the endpoint context, so when both exist the client's
        // entry wins. If the client context exists but holds no "serializationMapping", mapping
        // goes back to null and the static default is used.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
        {
            mapping = (java.util.Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
        {
            mapping = (java.util.Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null)
        {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue smv = null;
        // The key pairs the runtime class name with the findQualifier QName. This lets a subclass
        // be registered with its own serializer and its own element namespace and name.
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                                                        new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifier")))) != null)
        {
            Serializer serializer = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String name = smv.getElement().getLocalPart();
            // The chosen serializer gets the same mapping, so any lookups it makes use the same
            // table.
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        }
        else
        {
            // With no registration, the default namespace and element name are written by this
            // class itself.
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifier", mapping);
        }
    }


    /**
     * Precondition: data must be a FindQualifier, or the cast throws ClassCastException. enter and
     * leave bracket the element, and an IOException from the writer is rethrown as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          String elementNS,
                          String elementName,
                          Map mapping) throws MessageCreatingException
    {
        FindQualifier uddiObject = (FindQualifier) data;
        try
        {
            dataWriter.enter(elementNS, elementName);

            // Attributes are written before the body, while the element is still open and has no
            // content.
            serializeAttribute(dataWriter, uddiObject, elementNS, elementName, mapping);
            serializeBody(dataWriter, uddiObject, elementNS, elementName, mapping);
            dataWriter.leave();
        }
        catch (IOException ex)
        {
            throw new MessageCreatingException(ex);
        }
    }


    /**
     * Serialize attributes
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   FindQualifier uddiObject,
                                   String elementNS,
                                   String elementName,
                                   Map mapping) throws MessageCreatingException
    {
        // no attributes used for enumeration
    }


    /**
     * Serialize element body
     */
    public void serializeBody(TokenWriter dataWriter,
                              FindQualifier uddiObject,
                              String elementNS,
                              String elementName,
                              Map mapping) throws MessageCreatingException, IOException
    {
        // When Helper.isNull reports the value as null, no text is written, but the caller still
        // emits an empty element.
        if (Helper.isNull(uddiObject))
            return;
        try
        {
            // Any exception here is wrapped as MessageCreatingException, including an IOException
            // from writeContent.
            String str = EnumHelper.getEnumValue(uddiObject);
            dataWriter.writeContent(str);
        }
        catch (Exception e)
        {
            throw new MessageCreatingException(e);
        }
    }

    /**
    * No references to target
    */
    public void grabReferences(Object data,
                              SerializationContext context,
                              SerializationChain next) throws MessageCreatingException
    {
    }


    /**
    * Configurable interface
    */
    public void init(Configurable configurable)
    {
    }


    /**
     * Same mechanism identifier as the other serializers and the deserializer here.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }
}
