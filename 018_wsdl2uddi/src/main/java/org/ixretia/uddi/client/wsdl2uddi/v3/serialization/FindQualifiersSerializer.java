/*
 * Writes a FindQualifiers object as an element with one child element per FindQualifier in its
 * list. The framework entry point picks the serialization mapping from the client or endpoint
 * context, or else the static ExtensionMapping table. It delegates to a serializer registered for
 * the object's class and the findQualifiers element, or else uses its own
 * open-attributes-body-close sequence. The body walks the list and writes each entry through a
 * serializer registered for that entry's class and the findQualifier element. Entries with no
 * registration go to FindQualifierSerializer under the default findQualifier name. A null or empty
 * list yields an empty element.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifierArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.FindQualifiers;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class represents custom serializer for structure "findQualifiers".
 */

public class FindQualifiersSerializer implements XMLSerializer, Serializer
{

    /**
     * Shared instance returned by getInstance; the class holds no instance fields.
     */
    public static final FindQualifiersSerializer serializer = new FindQualifiersSerializer();

    /**
     * Public constructor
     */
    public FindQualifiersSerializer() {};

    /**
     * Returns a singleton instance of this class
     */
    public static FindQualifiersSerializer getInstance()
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
        // The client context's entry overrides the endpoint's, even when it is absent. A resulting
        // null falls back to ExtensionMapping.serializationMapping.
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
        // The lookup uses the runtime class name of the whole FindQualifiers object plus the
        // findQualifiers QName, so a registered subclass can be written under a different element.
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                                                        new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers")))) != null)
        {
            Serializer serializer = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String name = smv.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        }
        else
        {
            // With no registration, this class writes the default findQualifiers element itself.
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifiers", mapping);
        }
    }


    /**
     * Precondition: data must be a FindQualifiers, or the cast throws. IOException from the writer
     * is rethrown as MessageCreatingException after enter, and leave is skipped in that case.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          String elementNS,
                          String elementName,
                          Map mapping) throws MessageCreatingException
    {
        FindQualifiers uddiObject = (FindQualifiers) data;
        try
        {
            dataWriter.enter(elementNS, elementName);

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
                                   FindQualifiers uddiObject,
                                   String elementNS,
                                   String elementName,
                                   Map mapping) throws MessageCreatingException
    {
        // no attributes used for this element
    }


    /**
     * Serialize element body
     */
    public void serializeBody(TokenWriter dataWriter,
                              FindQualifiers uddiObject,
                              String elementNS,
                              String elementName,
                              Map mapping) throws MessageCreatingException, IOException
    {
        // When Helper.isNull reports the list as null, the body is left empty and the enclosing
        // element still appears.
        FindQualifierArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
        if (Helper.isNull(findQualifierArrayList))
            return;
        // An empty list also writes no children; the size test only skips creating the iterator.
        if (findQualifierArrayList.size() > 0)
        {
            Serializer serializer = null;
            String namespace = null;
            String name = null;
            SerializationMappingValue smv = null;
            FindQualifierArrayListIterator iterator = findQualifierArrayList.findQualifierArrayListIterator();
            while (iterator.hasNext())
            {
                FindQualifier fr = iterator.next();
                // The lookup is made per entry, so entries of different classes can take different
                // serializers. For example, with two entries where only the first's class is
                // registered, the first is written under its registered element and the second as
                // a default findQualifier.
                if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(fr.getClass().getName(),
                                                                                            new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifier")))) != null)
                {
                    serializer = smv.getSerializer();
                    namespace = smv.getElement().getNamespaceURI();
                    name = smv.getElement().getLocalPart();
                    serializer.serialize(dataWriter, fr, namespace, name, mapping);
                }
                else
                {
                    // Fallback writes the entry as a findQualifier element in the wsdl2uddi
                    // namespace, with the enumeration string as its text.
                    FindQualifierSerializer.getInstance().serialize(dataWriter, fr, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "findQualifier", mapping);
                }
            }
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
     * Same mechanism identifier as FindQualifierSerializer and FindQualifiersDeserializer.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }


}
