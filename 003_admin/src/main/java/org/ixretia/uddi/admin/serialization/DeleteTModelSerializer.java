/*
 * Writes a DeleteTModel object as XML: an optional authInfo element, then one tModelKey element
 * per key, which is the order the matching deserializer reads. The framework entry point takes a
 * serialization mapping from the current endpoint or client context, or from ExtensionMapping when
 * neither has one. It then either delegates to a serializer registered for the object's class and
 * the deleteTModel name, or writes the element itself. Writing the element opens it, makes its
 * namespace the default, emits attributes and body, and closes it.
 */
package org.ixretia.uddi.admin.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.admin.struct.DeleteTModel;
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DeleteTModelSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public static final org.ixretia.uddi.admin.serialization.DeleteTModelSerializer serializer = new DeleteTModelSerializer();

    public static org.ixretia.uddi.admin.serialization.DeleteTModelSerializer getInstance() {
        return serializer;
    }

    /* (non-Javadoc)
      * @see org.garnetor.wasp.serialization.XMLSerializer#serialize(java.lang.Object, org.garnetor.wasp.serialization.SerializationContext, org.garnetor.wasp.serialization.SerializationChain)
      */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // Checked after the endpoint context, so a client context, when present, replaces the
        // endpoint's mapping, even with null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }


        if(mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name of data plus the admin deleteTModel name; a registered
        // value supplies both the serializer and the element name it writes under.
        if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel")))) != null){
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localpart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localpart, mapping);
        }
        else{
            // With no registered value, the element is written under the admin namespace as
            // deleteTModel.
            serialize(dataWriter, data, "http://ixretia.com/uddi/administrationUtils/5.0", "deleteTModel", mapping);
        }
    }



    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localpart, Map mapping) throws MessageCreatingException {

        // The cast throws ClassCastException for anything other than a DeleteTModel, and the catch
        // below does not handle it.
        DeleteTModel uddiObject = (DeleteTModel)data;

        try {
            dataWriter.enter(namespace, localpart);
            // Maps the empty prefix to namespace, so this element and its default-namespace
            // content are written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, localpart, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localpart, mapping);

            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    /**
     * Writes nothing, so the element has no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, DeleteTModel uddiObject, String namespace, String localpart, Map mapping) throws MessageCreatingException {

    }


    public void serializeBody(TokenWriter dataWriter, DeleteTModel uddiObject, String namespace, String localpart, Map mapping) throws MessageCreatingException, IOException {

        // authInfo is written first, only when Helper.isNull does not flag it, and both branches
        // write it as the v3 authInfo element.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))){
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                    StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
            else{
                    StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }

        }

        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // An absent or empty key list writes no tModelKey, which DeleteTModelDeserializer later
        // rejects as a missing required element.
        if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI =  null;
            String localPart =  null;
            SerializationMappingValue serializationMappingValue = null;

            for (StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator(); iterator.hasNext(); ) {
                String item = iterator.next();
                // Each key is looked up by its class name, java.lang.String, together with the
                // tModelKey name. A match writes the key through the registered serializer under
                // that entry's element name; otherwise it is written as the v3 tModelKey element.
                // Example: keys k1 and k2 with no entries give two tModelKey elements in list
                // order.
                if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) != null){
                     serializer = serializationMappingValue.getSerializer();
                     namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                     localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                }
                else
                   StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelKey");
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see org.garnetor.wasp.serialization.XMLSerializer#grabReferences(java.lang.Object,
     *      org.garnetor.wasp.serialization.SerializationContext,
     *      org.garnetor.wasp.serialization.SerializationChain)
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        //  not used
    }

    /*
     * (non-Javadoc)
     * @see org.garnetor.config.Configurable#init(org.garnetor.config.Configurable)
     */
    public void init(Configurable configurable) {
        //  not used
    }

    /* (non-Javadoc)
      * @see org.garnetor.wasp.serialization.XMLSerializer#getMechanismType()
      */
    public String getMechanismType() {
        // Matches the identifier DeleteTModelDeserializer returns.
        return "ixretia:xmlser/1.0";
    }
}
