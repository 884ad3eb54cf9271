/*
 * Writes an Add_category struct as an add_category XML element, the inverse of
 * Add_categoryDeserializer. The framework calls the four-argument serialize, which selects a
 * serialization mapping from the current endpoint or client context and may redirect the whole
 * object to another registered serializer and element name; otherwise the element is opened, given
 * no attributes, filled by serializeBody with authInfo, category and parentKeyedReference in that
 * order, and closed.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Add_categorySerializer implements XMLSerializer, Serializer
    {
    /**
     * Shared instance; the class holds no state.
     */
    public final static Add_categorySerializer serializer = new Add_categorySerializer();

    public static Add_categorySerializer getInstance()
        { return serializer; }

    /**
     * The mapping comes from the endpoint context, replaced by the client context's value when a
     * client context exists, with ExtensionMapping as the fallback. Lookup keys combine the
     * object's runtime class name with the standard element name, so a registered subclass of
     * Add_category can be written by its own serializer under its own element.
     */
    public void serialize(final TokenWriter dataWriter, final Object data, final SerializationContext context, final org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException
        {
        Map mapping = null;

        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if(endpointContext != null)
            mapping = (Map)endpointContext.getContextData().get("serializationMapping");
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if(clientContext != null)
            mapping = (Map)clientContext.getContextData().get("serializationMapping");
        if(mapping == null)
            mapping = org.ixretia.uddi.client.category.v3.struct.ExtensionMapping.serializationMapping;
        SerializationMappingValue gms = null;
        // get returns null when no entry exists, which selects the standard add_category element
        // in the category namespace.
        if((gms = (SerializationMappingValue)mapping.get( new SerializationMappingKey( data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "add_category") ) )) != null)
            {
            Serializer serializer = gms.getSerializer();
            String namespace = gms.getElement().getNamespaceURI();
            String localPart = gms.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localPart, mapping);
            }
        else
        serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "add_category", mapping);
        }

    /**
     * data must be an Add_category, or the cast fails. enter and leave must stay paired around the
     * attribute and body writes so the element closes; an IOException from the writer becomes
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localPart, Map mapping) throws MessageCreatingException
        {
        final org.ixretia.uddi.client.category.v3.struct.Add_category object = (org.ixretia.uddi.client.category.v3.struct.Add_category)data;
        try
            {
            dataWriter.enter(namespace, localPart);
            // Binds the element's namespace as the default, so children written in that same
            // namespace need no prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, object, namespace, localPart, mapping);
            serializeBody(dataWriter, object, namespace, localPart, mapping);
            dataWriter.leave();
            }
        catch(IOException e)
            { throw new MessageCreatingException(e); }
        }

    /**
     * add_category carries no attributes, so nothing is written here.
     */
    public void serializeAttribute(final TokenWriter dataWriter, final org.ixretia.uddi.client.category.v3.struct.Add_category object, String namespace, String localPart, Map mapping) throws MessageCreatingException
        { }

    /**
     * Writes the children in the order the deserializer expects; each one that Helper.isNull
     * reports as null is left out, and nothing here insists that category is present.
     */
    public void serializeBody(final TokenWriter dataWriter, final org.ixretia.uddi.client.category.v3.struct.Add_category object, String namespace, String localPart, Map mapping) throws MessageCreatingException, IOException
        {
        java.lang.String value_authInfo = object.getAuthInfo();
        if(!org.ixretia.uddi.client.category.v3.util.Helper.isNull(value_authInfo))
            {
            // Both branches write authInfo as plain text under its standard name, so a mapping
            // entry does not change its output.
            if(mapping.containsKey(new SerializationMappingKey(value_authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo"))))
                {
                SerializationMappingValue gms = (SerializationMappingValue)mapping.get(new SerializationMappingKey(value_authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, value_authInfo, "http://ixretia.com/uddi/category/v3/5.0", "authInfo");
                }
            else StringSerializer.serialize(dataWriter, value_authInfo, "http://ixretia.com/uddi/category/v3/5.0", "authInfo");
            }
        org.ixretia.uddi.client.category.v3.struct.Category value_category = object.getCategory();
        if(!org.ixretia.uddi.client.category.v3.util.Helper.isNull(value_category))
            {
            // A mapping entry for the category's runtime class supplies both the serializer and
            // the element name; without one, CategorySerializer writes a standard category
            // element.
            if(mapping.containsKey(new SerializationMappingKey(value_category.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "category"))))
                {
                SerializationMappingValue gms = (SerializationMappingValue)mapping.get(new SerializationMappingKey(value_category.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "category")));
                gms.getSerializer().serialize(dataWriter, value_category, gms.getElement().getNamespaceURI(), gms.getElement().getLocalPart(), mapping);
                }
            else CategorySerializer.getInstance().serialize(dataWriter, value_category, "http://ixretia.com/uddi/category/v3/5.0", "category", mapping);
            }
        org.ixretia.uddi.client.v3.struct.KeyedReference value_parentKeyedReference = object.getParentKeyedReference();
        if(!org.ixretia.uddi.client.category.v3.util.Helper.isNull(value_parentKeyedReference))
            {
            // Same rule for parentKeyedReference, defaulting to the v3 KeyedReferenceSerializer.
            if(mapping.containsKey(new SerializationMappingKey(value_parentKeyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "parentKeyedReference"))))
                {
                SerializationMappingValue gms = (SerializationMappingValue)mapping.get(new SerializationMappingKey(value_parentKeyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "parentKeyedReference")));
                gms.getSerializer().serialize(dataWriter, value_parentKeyedReference, gms.getElement().getNamespaceURI(), gms.getElement().getLocalPart(), mapping);
                }
            else KeyedReferenceSerializer.getInstance().serialize(dataWriter, value_parentKeyedReference, "http://ixretia.com/uddi/category/v3/5.0", "parentKeyedReference", mapping);
            }
        }

    /**
     * Records no references; the body is written entirely by serialize.
     */
    public void grabReferences(Object data, SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException
        {
        }

    /**
     * Configuration is ignored.
     */
    public void init(Configurable initialConfiguration) {}

    /**
     * Same mechanism string as Add_categoryDeserializer.
     */
    public String getMechanismType()
        { return "ixretia:xmlser/1.0"; }
    }
