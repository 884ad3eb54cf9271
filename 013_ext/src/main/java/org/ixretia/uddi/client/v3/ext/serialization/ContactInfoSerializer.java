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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.serialization.PersonNameSerializer;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayListIterator;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for class ContactInfo.
 *
 */
public class ContactInfoSerializer implements XMLSerializer, Serializer {



    /**
     * serializer instance.
     */
    public static final ContactInfoSerializer serializer = new ContactInfoSerializer();

    /**
     * Return
     * ContactInfoSerializer instance.
     *
     * @return ContactInfoSerializer instance.
     */
    public static ContactInfoSerializer getInstance() {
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
        // The mapping is looked up per call from the current request: the client context is read
        // after the endpoint context, so when both exist and both hold a mapping, the client
        // mapping wins.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        // With no mapping in either context, the static extension mapping is used, so the lookups
        // below never run against a null map.
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;


        Serializer serializer = null;
        String namespace = null;
        String localPart = null;
        SerializationMappingValue serializationMappingValue = null;


        // The lookup key is the runtime class name paired with the contactInfo element, so a
        // registered subclass is written by its own serializer under its own element name; any
        // other class falls back to this serializer and the default element.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
                data.getClass().getName(),new QName("http://ixretia.com/uddi/api/v3/ext/5.0","contactInfo")))) != null)
        {
            serializer  = serializationMappingValue.getSerializer();
            namespace  = serializationMappingValue.getElement().getNamespaceURI();
            localPart  = serializationMappingValue.getElement().getLocalPart();
            // The resolved mapping is passed on so nested values are written with the same choices
            // as this object.
            serializer.serialize(dataWriter, data, namespace, localPart, mapping);

        } else
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", mapping);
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

            // A ClassCastException here means data is not a ContactInfo; it is not wrapped as a
            // MessageCreatingException.
            ContactInfo uddiObject = (ContactInfo)data;

            try {

                // Attributes must be written after enter and before any child element, so
                // serializeAttribute has to run before serializeBody.
                dataWriter.enter(namespace, localName);

                serializeAttribute(dataWriter, uddiObject,namespace, localName,mapping);
                serializeBody(dataWriter, uddiObject,namespace, localName,mapping);

                // leave closes the element opened by enter; if an IOException interrupts the body,
                // the element stays open and the error is rethrown as MessageCreatingException.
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
     public void serializeAttribute(TokenWriter dataWriter, ContactInfo uddiObject,String namespace, String localName,Map mapping)
             throws MessageCreatingException {


         // useType goes out as an unqualified attribute with an empty namespace, and only when it
         // is not null by Helper.isNull.
         String  useType  = uddiObject.getUseType();
         if (!Helper.isNull(useType)) {
              StringSerializer.serializeAttribute(dataWriter, useType,  "","useType");
          }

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
     public void serializeBody(TokenWriter dataWriter,ContactInfo uddiObject,String namespace, String localName, Map mapping)
             throws MessageCreatingException, IOException {


         // A null or empty person name list writes no child elements, so the element may be empty.
         PersonNameArrayList  personNameArrayList  = uddiObject.getPersonNameArrayList();
         if (!Helper.isNull(personNameArrayList) && personNameArrayList.size() > 0) {

             Serializer serializer = null;
             String namespace1 = null;
             String localPart = null;
             SerializationMappingValue serializationMappingValue = null;


             PersonNameArrayListIterator personNameArrayListIterator = personNameArrayList.personNameArrayListIterator();
             while( personNameArrayListIterator.hasNext() ) {
                 PersonName item = personNameArrayListIterator.next();

                 // Each name is checked separately against the mapping, so names of different
                 // runtime classes in one list may go to different serializers and element names.
                 if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(
                 item.getClass().getName(),new QName("urn:uddi-org:api_v3","personName")))) != null)
                 {
                     serializer  = serializationMappingValue.getSerializer();
                     namespace1  = serializationMappingValue.getElement().getNamespaceURI();
                     localPart  = serializationMappingValue.getElement().getLocalPart();
                     serializer.serialize(dataWriter, item, namespace1, localPart, mapping);

                 } else
                     PersonNameSerializer.getInstance().serialize(dataWriter, item,"urn:uddi-org:api_v3","personName",mapping);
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
        // This must match the mechanism type of the paired deserializer.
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
