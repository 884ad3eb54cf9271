/*
 * Writes a Delete_service object as a delete_service element in the urn:uddi-org:api_v2 namespace,
 * the shape that Delete_serviceDeserializer reads back. The framework entry serialize picks a
 * serialization mapping from the current endpoint or client context. If that mapping registers a
 * serializer for the object's class under delete_service, that serializer writes the element under
 * the name the mapping gives. Otherwise the five-argument serialize opens the element, writes the
 * generic attribute through serializeAttribute and then the authInfo and serviceKey children
 * through serializeBody, and closes it.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.Delete_service;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_serviceSerializer
     implements XMLSerializer, Serializer
{


    /**
     * Shared instance handed out by getInstance; the class keeps no other state.
     */
    public final static Delete_serviceSerializer serializer = new Delete_serviceSerializer();

    public static Delete_serviceSerializer getInstance() {
        return serializer;
    }
    

    /**
     * The mapping is chosen the same way as in the deserializer: endpoint context first, the
     * client context replacing it when present, and ExtensionMapping.serializationMapping when
     * neither yields one.
     */
    public void serialize(TokenWriter dataWriter, Object obj, SerializationContext ctx, SerializationChain next) 
        throws MessageCreatingException
    {
        Map mapping = null;

        ServiceEndpointContext context = Current.getServiceEndpointContext();
        if (context != null)
            mapping = (Map)context.getContextData().get("serializationMapping");
        
        ServiceClientContext context2 = Current.getServiceClientContext();
        if (context2 != null)
            mapping = (Map)context2.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue mappingValue = null;
        // The key uses the runtime class name of obj, so a subclass of Delete_service is looked up
        // under its own class name.
        if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(obj.getClass().getName(), 
                                                                                               new QName("urn:uddi-org:api_v2", "delete_service")))) != null) {
            Serializer ser = mappingValue.getSerializer();
            String NS = mappingValue.getElement().getNamespaceURI();
            String LN = mappingValue.getElement().getLocalPart();

            ser.serialize(dataWriter, obj, NS, LN, mapping);
        }
        else { 
            // With no mapping entry the element gets its standard name.
            serialize(dataWriter, obj, "urn:uddi-org:api_v2", "delete_service", mapping);
        }
    }


        /**
         * Casts obj to Delete_service, so any other type fails with ClassCastException. An
         * IOException from the writer comes back as MessageCreatingException.
         */
        public void serialize(TokenWriter dataWriter, Object obj, String NS, String LN, Map mapping) 
            throws MessageCreatingException
        {
            Delete_service param = (Delete_service)obj;

            try {
                dataWriter.enter(NS, LN);
                // Binds NS to the empty prefix, making it the default namespace inside this
                // element.
                dataWriter.setPrefixForNamespace("", NS);

                //attribute serialization
                serializeAttribute(dataWriter, param, NS, LN, mapping);

                //body serialization
                serializeBody(dataWriter, param, NS, LN, mapping);

                // Closes the element opened by enter; it must run after the body so the children
                // nest inside it.
                dataWriter.leave();
            }
            catch (IOException e) {
                throw new MessageCreatingException(e);
            }
        }



            /**
             * generic is written with no namespace, the form the deserializer looks for. It is
             * left out when Helper.isNull is true for it, and the deserializer then rejects the
             * message for the missing attribute.
             */
            public void serializeAttribute(TokenWriter dataWriter, Delete_service param, String NS, String LN, Map mapping) 
                throws MessageCreatingException
            {
            //serialize attributes
                String generic = param.getGeneric();
                if (!Helper.isNull(generic))
                StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");

            }


            /**
             * Writes authInfo before the serviceKey elements, the order the deserializer requires.
             * A null or empty key list writes no serviceKey, and the deserializer then reports the
             * key list as missing.
             */
            public void serializeBody(TokenWriter dataWriter, Delete_service param, String NS, String LN, Map mapping) 
         
                throws MessageCreatingException, IOException
            {
            //serialize body elements
                String authInfo = param.getAuthInfo();
                if (!Helper.isNull(authInfo)) {

                 // Whether or not a mapping is registered for authInfo, it is written as a plain
                 // authInfo element in urn:uddi-org:api_v2.
                 if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                    SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                    StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");

                  }
                  else {
                        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
                  }
                }


                StringArrayList serviceKeyArrayList = param.getServiceKeyArrayList();
                // Keys are written in iteration order, so the deserializer rebuilds the list in
                // the same order.
                if (!Helper.isNull(serviceKeyArrayList) && serviceKeyArrayList.size() > 0) {
                Serializer ser = null;
                    String NS2 = null;
                    String LN2 = null;
                    SerializationMappingValue mappingValue = null;

                   StringArrayListIterator iter = serviceKeyArrayList.stringArrayListIterator();
                   while (iter.hasNext()) {
                     String serviceKeyArrayList_element = iter.next();
                 // Each key is looked up by its class name under serviceKey. A registered
                 // serializer writes it under the element name the mapping gives; otherwise it
                 // becomes a plain serviceKey element.
                 if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(serviceKeyArrayList_element.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceKey")))) != null) {
                    ser = mappingValue.getSerializer();
                    NS2 = mappingValue.getElement().getNamespaceURI();
                    LN2 = mappingValue.getElement().getLocalPart();
                    ser.serialize(dataWriter, serviceKeyArrayList_element, NS2, LN2, mapping);
                  }
                else {
                              StringSerializer.serialize(dataWriter, serviceKeyArrayList_element, "urn:uddi-org:api_v2", "serviceKey");
                        }
                }
              }


            }

 
    /**
     * Does nothing for this type.
     */
    public void grabReferences(Object obj, SerializationContext ctx, SerializationChain next) 
        throws MessageCreatingException
    {
    }


    /**
     * No configuration is read.
     */
    public void init(Configurable conf) { }


    /**
     * Identifies the serialization mechanism this serializer belongs to.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
