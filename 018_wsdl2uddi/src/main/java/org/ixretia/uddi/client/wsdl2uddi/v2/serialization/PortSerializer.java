package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod;

public class PortSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer
{

    /**
     * Shared instance; every method keeps its working data in locals and parameters.
     */
    public static final PortSerializer serializer = new PortSerializer ();

    public static PortSerializer getInstance()
    {
        return serializer;
    }

    /**
     * A client context's mapping replaces the endpoint's, even when null, and
     * ExtensionMapping.serializationMapping is used only if neither gave one.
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

        // Keyed by the runtime class name and the base port element name, so a registered subclass
        // of Port is written by its own serializer under the element name stored in the mapping
        // value.
        if ((mapValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get (new org.ixretia.uddi.client.serialization.SerializationMappingKey (data.getClass().getName(),
                                                                                                                      new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","port")))) != null)
        {
            org.ixretia.uddi.client.serialization.Serializer serializer = mapValue.getSerializer ();
            String themespace = mapValue.getElement().getNamespaceURI ();
            String tlocalName = mapValue.getElement().getLocalPart ();

            serializer.serialize (dataWriter, data, themespace, tlocalName, mapping);
        }
        else
        {
            serialize (dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", mapping);
        }
    }

    /**
     * data must be a Port, or the cast throws ClassCastException. Attributes are written right
     * after enter and before any child, so they land on the port start tag, and leave closes it.
     * Writer IOExceptions become MessageCreatingException.
     */
    public void serialize (TokenWriter dataWriter, Object data, String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException
    {
        Port uddiObject = (Port)data;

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

    public void serializeAttribute (TokenWriter dataWriter, Port uddiObject, String namespace,
                                    String localName, java.util.Map mapping)
        throws MessageCreatingException
    {
        // name is written as an unqualified attribute, with an empty namespace, only when
        // Helper.isNull reports a value.
        String nameField = uddiObject.getName ();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull (nameField))
        {
            org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute (dataWriter, nameField, "", "name");
        }
        // The enum is written as the string value returned by EnumHelper.getEnumValue. Any failure
        // in that conversion or in the write is wrapped in MessageCreatingException.
        PublishingMethod publishingMethodField = uddiObject.getPublishingMethod ();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull (publishingMethodField))
        {
            try
            {
                org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute (dataWriter,
                                                                          com.garnetor.wasp.serialization.EnumHelper.getEnumValue (publishingMethodField),
                                                                                            "", "publishingMethod");
            }
            catch (Exception e)
            {
                throw new MessageCreatingException (e);
            }
        }
    }

    /**
     * Writes at most one child: the binding key takes precedence, and the template is consulted
     * only when the key is null. With both null, the port element has no children; for example, a
     * Port holding key "k" and a template writes only bindingKey with text k.
     */
    public void serializeBody (TokenWriter dataWriter, Port uddiObject, String namespace,
                               String localName, java.util.Map mapping) throws MessageCreatingException,
                                                                               java.io.IOException
    {
        // The key is written by StringSerializer as a text element bindingKey in the UDDI v2
        // namespace urn:uddi-org:api_v2.
        String bindingKeyField = uddiObject.getBindingKey ();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull (bindingKeyField))
        {

            if (mapping.containsKey (new org.ixretia.uddi.client.serialization.SerializationMappingKey (bindingKeyField.getClass().getName(),
                                                                                           new javax.xml.namespace.QName("urn:uddi-org:api_v2","bindingKey"))))
            {

                org.ixretia.uddi.client.serialization.SerializationMappingValue mapValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get (new org.ixretia.uddi.client.serialization.SerializationMappingKey (bindingKeyField.getClass().getName(),
                                                                                    new javax.xml.namespace.QName("urn:uddi-org:api_v2","bindingKey")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize (dataWriter, bindingKeyField,
                                                                 "urn:uddi-org:api_v2", "bindingKey");
            }
            else
            {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize (dataWriter, bindingKeyField,
                                                                 "urn:uddi-org:api_v2", "bindingKey");
            }
        }
            else
            {
                BindingTemplate bindingTemplateField = uddiObject.getBindingTemplate ();
                if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull (bindingTemplateField))

                {
                    // A serializer registered for the template's runtime class and the UDDI v2
                    // bindingTemplate name writes it under the element name stored in the mapping.
                    // The same mapping is passed down, so nested values resolve against it too.
                    if (mapping.containsKey (new org.ixretia.uddi.client.serialization.SerializationMappingKey (bindingTemplateField.getClass().getName(),
                                                              new javax.xml.namespace.QName("urn:uddi-org:api_v2","bindingTemplate"))))
                    {

                        org.ixretia.uddi.client.serialization.SerializationMappingValue mapValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get (new org.ixretia.uddi.client.serialization.SerializationMappingKey (bindingTemplateField.getClass().getName(),
                                                                                     new javax.xml.namespace.QName("urn:uddi-org:api_v2","bindingTemplate")));
                        mapValue.getSerializer().serialize (dataWriter, bindingTemplateField, mapValue.getElement().getNamespaceURI(),
                                                            mapValue.getElement().getLocalPart(), mapping);
                    }
                    else
                    {
                        // When nothing is mapped, the UDDI v2 BindingTemplateSerializer writes it
                        // as urn:uddi-org:api_v2 bindingTemplate, still using the current mapping.
                        org.ixretia.uddi.client.v2.serialization.BindingTemplateSerializer.getInstance().
                            serialize (dataWriter, bindingTemplateField,
                                       "urn:uddi-org:api_v2", "bindingTemplate", mapping);
                    }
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

    public void init(Configurable conf)
    {
    }

    /**
     * Names the serialization mechanism this serializer is registered under, the same string the
     * other serializers and deserializers here report.
     */
    public String getMechanismType ()
    {
        return "ixretia:xmlser/1.0";
    }

}
