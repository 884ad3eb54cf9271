package org.ixretia.uddi.client.v3.ext.serialization;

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
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayList;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayListIterator;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfos;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for class ContactInfos.
 *
 */
public class ContactInfosSerializer implements XMLSerializer, Serializer {

    /**
     * serializer instance.
     */
    public static final ContactInfosSerializer serializer = new ContactInfosSerializer();

    /**
     * Return
     * ContactInfosSerializer instance.
     *
     * @return ContactInfosSerializer instance.
     */
    public static ContactInfosSerializer getInstance() {
        return serializer;
    }

    /**
     * Serializes UDDI Object including its content to passed TokenWriter,
     * using the serializer mapped for its class if there is one.
     *
     * @param dataWriter TokenWriter used for serialization.
     * @param data An Object to serialize.
     * @param context SerializationContext used for serialization
     * @param next SerializationChain as a whole.
     * @exception MessageCreatingException Is thrown when this Serializer is not able to
     * serialize object or an IOException is thrown while processing passed TokenWriter.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        // The client context mapping is read last, so it overrides the endpoint one; the static
        // extension mapping applies when neither holds one.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;


        Serializer serializer = null;
        String namespace = null;
        String localPart = null;
        SerializationMappingValue serializationMappingValue = null;


        // The key uses the runtime class, so a mapped subclass of ContactInfos is written entirely
        // by its registered serializer and element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
                data.getClass().getName(),new QName("http://ixretia.com/uddi/api/v3/ext/5.0","contactInfos")))) != null)
        {
            serializer  = serializationMappingValue.getSerializer();
            namespace  = serializationMappingValue.getElement().getNamespaceURI();
            localPart  = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localPart, mapping);

        } else
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfos", mapping);
    }


     /**
     * Serializes UDDI Object to passed TokenWriter
     * reusing existing SerializationContext.
     *
     * @param dataWriter TokenWriter used for serialization.
     * @param data An Object to serialize.
     * @param namespace namespace URI of the mapped object.
     * @param localName the name of transformed object.
     * @exception MessageCreatingException Is thrown when this Serializer is not able to
     * serialize object or an IOException is thrown while processing passed TokenWriter.
     */

    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, Map mapping) throws MessageCreatingException  {

            // A non-ContactInfos data object fails here with a ClassCastException, which is not
            // wrapped.
            ContactInfos uddiObject = (ContactInfos)data;

            try {

                // The element opened here is closed by leave only if no IOException occurs in
                // between.
                dataWriter.enter(namespace, localName);

                // ContactInfos has no attributes of its own, but the call keeps attributes before
                // children in the same order as the other serializers.
                serializeAttribute(dataWriter, uddiObject,namespace, localName,mapping);
                serializeBody(dataWriter, uddiObject,namespace, localName,mapping);

                dataWriter.leave();

            }
            catch (IOException ioe) {
                throw new MessageCreatingException(ioe);
            }

    }

    /**
     * Serializes attribute in XML attribute format.
     *
     * @param dataWriter Current TokenWriter with started transformed object element.
     * @param uddiObject An Object to serialize.
      *@param namespace namespace URI of the mapped object.
     * @param localName the name of transformed object.
     * @exception MessageCreatingException Is thrown when this Serializer is not able
     * to serialize the object.
     */
     public void serializeAttribute(TokenWriter dataWriter, ContactInfos uddiObject,String namespace, String localName,Map mapping)
             throws MessageCreatingException {



    }

    /**
    * Serializes subelements in XML tag format.
    *
     * @param dataWriter Current TokenWriter with started transformed object element.
     * @param uddiObject An Object to serialize.
     * @param localName  the name of transformed object.
     * @param namespace namespace URI of the mapped object.
     * @exception MessageCreatingException Is thrown when this Serializer is not able
     * to serialize the object.
    */
     public void serializeBody(TokenWriter dataWriter,ContactInfos uddiObject,String namespace, String localName, Map mapping)
             throws MessageCreatingException, IOException {


         // A null or empty list writes an empty contactInfos element, which
         // ContactInfosDeserializer rejects because it needs at least one contactInfo.
         ContactInfoArrayList  contactInfoArrayList  = uddiObject.getContactInfoArrayList();
         if (!Helper.isNull(contactInfoArrayList) && contactInfoArrayList.size() > 0) {

             Serializer serializer = null;
             String namespace1 = null;
             String localPart = null;
             SerializationMappingValue serializationMappingValue = null;


             ContactInfoArrayListIterator contactInfoArrayListIterator = contactInfoArrayList.contactInfoArrayListIterator();
             while( contactInfoArrayListIterator.hasNext() ) {
                 ContactInfo item = contactInfoArrayListIterator.next();

                 // Each item is looked up by its own runtime class, so a mapped ContactInfo
                 // subclass may be written under a different element name.
                 if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
                 item.getClass().getName(),new QName("http://ixretia.com/uddi/api/v3/ext/5.0","contactInfo")))) != null)
                 {
                     serializer  = serializationMappingValue.getSerializer();
                     namespace1  = serializationMappingValue.getElement().getNamespaceURI();
                     localPart  = serializationMappingValue.getElement().getLocalPart();
                     serializer.serialize(dataWriter, item, namespace1, localPart, mapping);

                 } else
                     ContactInfoSerializer.getInstance().serialize(dataWriter, item,"http://ixretia.com/uddi/api/v3/ext/5.0","contactInfo",mapping);
             }
         }
    }


    /**
     * Does nothing; this serializer has no references to grab.
     *
     * @param data Transformed object traverse graph.
     * @param context SerializationContext used for serialization.
     * @param next SerializationChain as a whole.
     * @exception MessageCreatingException Is thrown an exception occurs when transformed object
     * traverse reference graph.
     */
    public void grabReferences(Object data, SerializationContext context,
                               SerializationChain next)
            throws MessageCreatingException {
    }

    /**
     * Returns the mechanism type which is supported.
     *
     * @return mechanism type which is supported.
     */
    public String getMechanismType() {
        // This must match the deserializer's mechanism type for the pair to be used together.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Inits the serializer.
     *
     * @param configurable a Configurable object.
     */
    public void init(Configurable configurable) {
    }
}
